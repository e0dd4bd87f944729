/*
 * Checks how the page draws the server's answer: the text and colors of each section, the title
 * bar's link, color and scroll fade, the bottom button's look, and what is left when requests
 * fail. Expected figures come from the data file; for example, 55% progress means the fill bar is
 * 55% as wide as its track.
 */
package com.talvonex.hry;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.talvonex.hry.ui.upgrade.RenewalManagementActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradePageTest extends PageTest {
    /** All five sections are drawn from the server's data, and the header fills the title bar. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void pageDrawsEverySectionAndTheTitleBar() {
        open();
        // All five children exist only because the tall 2000 dp screen lets every section be laid
        // out at once.
        assertEquals(5, list(R.id.rv_upgrade_main).getChildCount());
        String[][] shown = {{"小禾", text(R.id.tv_grade_name)}, {"白银会员", text(R.id.grade_now)}, {"55%", text(R.id.tv_jd)},
                {"累计订单", text(R.id.tv_my_member)}, {"/30", text(R.id.tv_condition_jd_all)}, {"10%", text(R.id.tv_num)}, {"¥2360", text(R.id.tv_get_money)}};
        for (String[] pair : shown) {
            assertEquals(pair[0], pair[1]);
        }
        assertEquals("会员升级", text(R.id.tv_title));
        assertEquals("续费管理", text(R.id.right));
        assertEquals(View.VISIBLE, find(R.id.right).getVisibility());
        // OR-ing in full alpha compares only the RGB part, since the bar's alpha changes with
        // scrolling.
        assertEquals(0xFFFF8A00, ((ColorDrawable) find(R.id.rl_top).getBackground()).getColor() | 0xFF000000);
        SuperButton fill = (SuperButton) find(R.id.cb_now_jd);
        // The fill is sized after layout, so its width is waited for. The cast truncates, so a
        // 0.55 share of the track's width is rounded down to whole pixels.
        waitFor(() -> fill.getWidth() == (int) (find(R.id.cb_bg_jd).getWidth() * 0.55f));
        assertEquals(0xFFFF6A00, ((GradientDrawable) fill.getBackground()).getColor().getDefaultColor());
        // For example, (320 / 2 − 50) × 0.4 = 110 × 0.4 = 44 px wide.
        assertEquals((int) ((320 / 2 - 50) * 0.4), find(R.id.iv_sp_condition).getLayoutParams().width);
    }

    @Test
    public void renewLinkHiddenWithoutAutoRenewal() {
        // With is_auto set to 0, the server answers is_show_renew 0, so the renewal link is
        // hidden.
        server.getData().getJSONObject("user").put("is_auto", "0");
        open();
        assertEquals(View.GONE, find(R.id.right).getVisibility());
    }

    @Test
    public void bottomButtonTakesTheServersLook() {
        open();
        assertEquals("立即升级", text(R.id.tv_bottom));
        assertEquals(0xFFFFFFFF, ((TextView) find(R.id.tv_bottom)).getCurrentTextColor());
        // The background image is fetched from the server after the page opens, so the test waits
        // until it becomes a BitmapDrawable.
        waitFor(() -> find(R.id.ll_bottom).getBackground() instanceof BitmapDrawable);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void titleBarClosesOpensRenewalAndFadesIn() {
        open();
        find(R.id.right).performClick();
        assertEquals(RenewalManagementActivity.class.getName(), started().getComponent().getClassName());
        // At the top of the list the title bar is fully transparent. Its alpha rises with
        // scrolling, to about 127 after 200 px and to 255 after 450 px at xhdpi.
        assertEquals(0, find(R.id.rl_top).getBackground().getAlpha());
        list(R.id.rv_upgrade_main).scrollBy(0, 200);
        // A delta of 1 is allowed because the half-way value of 255 may round either way.
        assertEquals(127, find(R.id.rl_top).getBackground().getAlpha(), 1);
        list(R.id.rv_upgrade_main).scrollBy(0, 250);
        assertEquals(255, find(R.id.rl_top).getBackground().getAlpha());
        find(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    /** A failure answer shows the server's message, no server a network message; nothing is drawn and the bottom button does nothing. */
    @Test
    public void failedRequestsShowTheirMessageAndNothingElse() {
        // The gone/ prefix makes every path unknown to the server, which answers each request with
        // success 0 and its message.
        System.setProperty("hry.server", server.getBase() + "gone/");
        open();
        waitForToast("没有这个接口");
        assertEquals(0, list(R.id.rv_upgrade_main).getAdapter().getItemCount());
        assertEquals("", text(R.id.tv_bottom));
        find(R.id.ll_bottom).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        // With the server stopped, requests fail at the connection and the network message shows
        // instead.
        server.stop();
        open();
        waitForToast("网络连接失败，请稍后再试");
        assertEquals(0, list(R.id.rv_upgrade_main).getAdapter().getItemCount());
    }
}
