/*
 * Drives the bottom button and the purchase sheet against the local UpgradeServer. Each branch is
 * chosen by editing the server's user record and reopening the page with open, which fetches the
 * new state. Outcomes are read from three places: the started-activity queue, the popup on top of
 * the window, and the server data that a submit changed.
 */
package com.talvonex.hry;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.talvonex.hry.ui.blockcoin.v2.NewVipLiftLevelActivity;
import com.talvonex.hry.ui.member.UpgradeMemberActivity;
import com.talvonex.hry.ui.upgrade.UpgradeAuditActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BuyTest extends PageTest {
    /** Pending audit, then the tip popup, then jumpType. */
    @Test
    public void bottomButtonRoutes() {
        JSONObject user = server.getData().getJSONObject("user");
        // audit holds the id of a level under review, and upgraded holds the id of a fresh
        // upgrade. While audit is set, the button opens the audit screen with level 4's message,
        // even though a tip is also pending.
        user.put("audit", "4");
        user.put("upgraded", "3");
        open();
        find(R.id.ll_bottom).performClick();
        Intent audit = started();
        assertEquals(UpgradeAuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("您申请的铂金会员正在审核中，请耐心等待", audit.getStringExtra("msg"));
        // Clearing audit leaves upgraded at 3, so the same button now shows the upgrade tip popup
        // for level 3.
        user.put("audit", "");
        open();
        find(R.id.ll_bottom).performClick();
        assertEquals("恭喜您升级为黄金会员", text(R.id.tv_tip1));
        user.put("upgraded", "");
        // With neither audit nor upgraded set, update_goods_onoff chooses the destination: 1 opens
        // UpgradeMemberActivity and 2 opens NewVipLiftLevelActivity.
        user.put("update_goods_onoff", "1");
        open();
        find(R.id.ll_bottom).performClick();
        assertEquals(UpgradeMemberActivity.class.getName(), started().getComponent().getClassName());
        user.put("update_goods_onoff", "2");
        open();
        find(R.id.ll_bottom).performClick();
        assertEquals(NewVipLiftLevelActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The sheet follows the chosen grade, the switch flips the button, submit sends the choice. */
    @Test
    public void purchaseSheetFollowsChoicesAndSubmits() {
        open();
        RecyclerView grades = openSheet();
        // There are four tiles because the server lists only the levels above the user's current
        // one.
        assertEquals(4, grades.getAdapter().getItemCount());
        assertEquals(View.GONE, find(R.id.ll_buy_type).getVisibility());
        tap(grades, 0);
        assertEquals(View.VISIBLE, find(R.id.rv_pay_type).getVisibility());
        assertEquals(2, list(R.id.rv_buy_type).getAdapter().getItemCount());
        // Grade 3 has nothing to pay, so the pay-type list is hidden again.
        tap(grades, 3);
        assertEquals(View.GONE, find(R.id.rv_pay_type).getVisibility());
        RecyclerView packages = list(R.id.rv_buy_type);
        // A package tile fills the list's width less a 4 dp margin on each side. Each margin is
        // rounded to whole pixels before it is doubled.
        assertEquals(packages.getWidth(), tap(packages, 0).getWidth() + 2 * Math.round(4 * page.getResources().getDisplayMetrics().density));
        assertEquals("确认开通并自动续费", text(R.id.tv_immediate_recharge));
        // Turning auto-renewal off changes both the button text and the switch image.
        find(R.id.iv_automatic_renewal_btn).performClick();
        assertEquals("确认开通", text(R.id.tv_immediate_recharge));
        assertEquals(R.drawable.release_close, shadowOf(((ImageView) find(R.id.iv_automatic_renewal_btn)).getDrawable()).getCreatedFromResId());
        submit();
        JSONObject user = server.getData().getJSONObject("user");
        // The submit is answered asynchronously. The server raises the user to level 6 and stores
        // is_auto from the request, which is 0 here because renewal was switched off.
        waitFor(() -> user.getIntValue("lv") == 6);
        assertEquals("0", user.getString("is_auto"));
    }

    /** With nothing to pay, an audit level opens the audit screen, any other shows the success popup. */
    @Test
    public void nothingToPayOpensAuditOrSuccess() {
        open();
        RecyclerView grades = openSheet();
        // Grade 1 costs nothing but needs an audit, so the server files the audit and the page
        // opens the audit screen with that level's message.
        tap(grades, 1);
        submit();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("您申请的铂金会员正在审核中，请耐心等待", started().getStringExtra("msg"));
        // Grade 3 with package 0 costs nothing and needs no audit, so the user is upgraded on the
        // spot and the success popup shows with its second tip line hidden.
        tap(grades, 3);
        tap(list(R.id.rv_buy_type), 0);
        submit();
        waitFor(() -> find(R.id.tv_tip1) != null);
        assertEquals("恭喜您升级为至尊会员", text(R.id.tv_tip1));
        assertEquals(View.INVISIBLE, find(R.id.tv_tip2).getVisibility());
        find(R.id.iv_continue).performClick();
        assertEquals(R.id.rl_all_bg, popup().getPopupContentView().getId());
    }

    @Test
    public void submitPromptsForEachMissingChoice() {
        open();
        RecyclerView grades = openSheet();
        // Submit checks the choices in order (grade, then package, then pay type) and shows a
        // toast for the first one missing. Package 1 of grade 0 has a price, so a pay type is
        // still required.
        submit();
        waitForToast("请先选择升级等级");
        tap(grades, 0);
        submit();
        waitForToast("请先选择升级套餐");
        tap(list(R.id.rv_buy_type), 1);
        submit();
        waitForToast("请先选择支付类型");
    }
}
