/*
 * An IWXAPI handle built in onCreate passes each intent that WeChat delivers to onReq or onResp.
 * onReq ignores requests, while onResp posts the answer's code on the default EventBus and closes
 * the screen.
 */
package com.talvonex.hry.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvonex.hry.event.WXPayEvent;
import com.talvonex.hry.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this screen with its pay answer; the answer's code goes to the page as a
 * WXPayEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is read from shared preferences under WeChatAppID, so it must be stored there
        // before WeChat answers; if it is missing, an empty id is used.
        api = WXAPIFactory.createWXAPI(this, SPUtils.getPrefString(this, "WeChatAppID", ""));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when a later answer reuses this activity instead of
        // creating a new one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every code is forwarded, including cancels and errors; the subscriber decides what each
        // one means.
        EventBus.getDefault().post(new WXPayEvent(resp.errCode));
        finish();
    }
}
