package com.talvonex.hry;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.talvonex.hry.ui.upgrade.RenewalManagementActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UpgradePageTest extends PageTest {
    /** J1: all five sections are drawn from the server's data, and the header fills the title bar. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void pageDrawsEverySectionAndTheTitleBar() {
        open();
        assertEquals(5, list(R.id.rv_upgrade_main).getChildCount());
        List<String> texts = new ArrayList<>();
        collect(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小禾", "白银会员", "黄金会员", "55%", "累计订单", "12", "/30",
                "自购佣金", "10%", "运营官 阿青", "¥2360")));
        assertEquals("会员升级", text(R.id.tv_title));
        assertEquals("续费管理", text(R.id.right));
        assertEquals(View.VISIBLE, find(R.id.right).getVisibility());
        assertEquals(0xFFFF8A00, ((ColorDrawable) find(R.id.rl_top).getBackground()).getColor() | 0xFF000000);
    }

    @Test
    public void renewLinkHiddenWithoutAutoRenewal() {
        server.getData().getJSONObject("user").put("is_auto", "0");
        open();
        assertEquals(View.GONE, find(R.id.right).getVisibility());
    }

    /** J2 */
    @Test
    public void bottomButtonTakesTheServersLook() {
        open();
        assertEquals("立即升级", text(R.id.tv_bottom));
        assertEquals(0xFFFFFFFF, ((TextView) find(R.id.tv_bottom)).getCurrentTextColor());
        waitFor(() -> find(R.id.ll_bottom).getBackground() instanceof BitmapDrawable);
    }

    /** J8 */
    @Test
    @Config(qualifiers = "xhdpi")
    public void titleBarClosesOpensRenewalAndFadesIn() {
        open();
        find(R.id.right).performClick();
        assertEquals(RenewalManagementActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(0, find(R.id.rl_top).getBackground().getAlpha());
        list(R.id.rv_upgrade_main).scrollBy(0, 200);
        assertEquals(127, find(R.id.rl_top).getBackground().getAlpha(), 1);
        list(R.id.rv_upgrade_main).scrollBy(0, 250);
        assertEquals(255, find(R.id.rl_top).getBackground().getAlpha());
        find(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    /** J11: a failure answer shows the server's message, no server a network message; nothing is drawn. */
    @Test
    public void failedRequestsShowTheirMessageAndNothingElse() {
        System.setProperty("hry.server", server.getBase() + "gone/");
        open();
        waitForToast("没有这个接口");
        assertEquals(0, list(R.id.rv_upgrade_main).getAdapter().getItemCount());
        assertEquals("", text(R.id.tv_bottom));
        server.stop();
        open();
        waitForToast("网络连接失败，请稍后再试");
        assertEquals(0, list(R.id.rv_upgrade_main).getAdapter().getItemCount());
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
