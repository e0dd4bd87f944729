/*
 * Carries one payment answer code, fixed at construction, to whoever receives the event.
 */
package com.talvonex.hry.event;

/**
 * WeChat Pay's answer code (0 paid), posted by WXPayEntryActivity.
 */
public class WXPayEvent {
    private final int respCode;

    public WXPayEvent(int respCode) {
        this.respCode = respCode;
    }

    public int getRespCode() {
        return respCode;
    }
}
