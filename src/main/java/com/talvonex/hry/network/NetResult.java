/*
 * Turns a NetAccess callback's arguments into one boolean, so a transport failure and a server
 * refusal are handled alike.
 */
package com.talvonex.hry.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.hry.utils.T;

/**
 * Whether an answer of the server is a success ({"success":"1",...}); otherwise shows why.
 */
public class NetResult {
    public static boolean isSuccess(Context context, boolean isSuccess, String result, VolleyError error) {
        // Returns before parsing, since result is null on a transport failure.
        if (!isSuccess) {
            T.showMessage(context, "网络连接失败，请稍后再试");
            return false;
        }
        JSONObject json = JSON.parseObject(result);
        // A missing success key reads as null and counts as a refusal.
        if ("1".equals(json.getString("success"))) {
            return true;
        }
        T.showMessage(context, json.getString("msg"));
        return false;
    }
}
