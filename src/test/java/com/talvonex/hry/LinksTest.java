/*
 * Checks where the page's tappable pictures lead and how the operations card follows the chosen
 * operator head. The tall 2000 dp screen keeps every section laid out, so getChildAt reaches
 * condition and banner rows without any scrolling.
 */
package com.talvonex.hry;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@Config(qualifiers = "h2000dp")
public class LinksTest extends PageTest {
    /** "pub_update_column" opens the purchase sheet, any other identifier the link's url. */
    @Test
    public void conditionIconsAndBannersFollowTheirLinks() {
        open();
        RecyclerView conditions = list(R.id.rv_grade_condition);
        RecyclerView banners = list(R.id.rv_grade_adv);
        follow(conditions.getChildAt(0).findViewById(R.id.iv_my_member_icon), null);
        follow(conditions.getChildAt(1).findViewById(R.id.iv_my_member_icon), "https://www.example.com/fans");
        follow(banners.getChildAt(0).findViewById(R.id.iv_grade_adv), null);
        follow(banners.getChildAt(1).findViewById(R.id.iv_grade_adv), "https://www.example.com/vip");
    }

    /**
     * A null url means a popup is expected. It is dismissed afterwards because find and popup look
     * at the top layer, and the next link must be tapped on the page.
     */
    private void follow(View link, String url) {
        link.performClick();
        if (url == null) {
            waitFor(() -> popup() != null);
            popup().dismiss();
        } else {
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
    }

    /** The middle head starts selected; a tapped head is selected and refills the card. */
    @Test
    public void operationsCardFollowsTheTappedHead() {
        open();
        RecyclerView heads = list(R.id.rv_head_icon);
        assertEquals("运营官 阿青", text(R.id.tv_name));
        // The selected head is 55 dp wide and the others are 40 dp; index 1 is the middle of three
        // heads.
        assertEquals(SizeUtils.dp2px(55), heads.getChildAt(1).findViewById(R.id.civ_header).getLayoutParams().width);
        assertEquals(SizeUtils.dp2px(40), heads.getChildAt(0).findViewById(R.id.civ_header).getLayoutParams().width);
        tap(heads, 0);
        assertEquals("运营官 小林", text(R.id.tv_name));
        assertEquals("¥1280", text(R.id.tv_get_money));
        // The resize is waited for rather than asserted at once, because it shows up only after
        // the main looper has run.
        waitFor(() -> heads.getChildAt(0).findViewById(R.id.civ_header).getLayoutParams().width == SizeUtils.dp2px(55));
        assertEquals(SizeUtils.dp2px(40), heads.getChildAt(1).findViewById(R.id.civ_header).getLayoutParams().width);
        // Removing index 2 before index 1 leaves only the first operator. In the opposite order,
        // the second removal would hit what had been index 2.
        server.getData().getJSONArray("operators").remove(2);
        server.getData().getJSONArray("operators").remove(1);
        open();
        // With a single operator, the page sets no adapter on the head list but still fills the
        // card from that operator.
        assertNull(list(R.id.rv_head_icon).getAdapter());
        assertEquals("运营官 小林", text(R.id.tv_name));
    }
}
