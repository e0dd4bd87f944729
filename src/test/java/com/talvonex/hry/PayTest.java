/*
 * Runs both payment routes of the purchase sheet. The Alipay route depends on the status that
 * PayTask.setResultStatus leaves behind. The WeChat route feeds answers straight into
 * WXPayEntryActivity, whose EventBus post reaches the open page.
 */
package com.talvonex.hry;

import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.talvonex.hry.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayTest extends PageTest {
    /** Unpaid shows the failure; paid (set by this test) reaches the answer's success popup. */
    @Test
    public void alipay() {
        open();
        RecyclerView grades = openSheet();
        tap(grades, 2);
        tap(list(R.id.rv_pay_type), 0);
        submit();
        waitForToast("支付失败!");
        // 9000 counts as paid. The second submit reuses the grade and pay type already chosen.
        PayTask.setResultStatus("9000");
        try {
            submit();
            waitFor(() -> find(R.id.tv_tip1) != null);
            assertEquals("恭喜您升级为钻石会员", text(R.id.tv_tip1));
        } finally {
            // The status is static and outlives this test, so 6001 is restored in finally for the
            // tests that come after.
            PayTask.setResultStatus("6001");
        }
    }

    /** WeChat's answer through WXPayEntryActivity; code 0 reaches judgeJump, a cancel does nothing. */
    @Test
    public void wechatPay() {
        open();
        RecyclerView grades = openSheet();
        tap(grades, 0);
        tap(list(R.id.rv_buy_type), 1);
        tap(list(R.id.rv_pay_type), 1);
        submit();
        // The dialog shown during the order request must be gone before the answers are fed in.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertNull(find(R.id.tv_tip1));
        answer(BaseResp.ErrCode.ERR_OK);
        assertEquals("恭喜您升级为黄金会员", text(R.id.tv_tip1));
    }

    private void answer(int errCode) {
        // A fresh entry activity is built for each answer, since onResp finishes the activity
        // every time.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }
}
