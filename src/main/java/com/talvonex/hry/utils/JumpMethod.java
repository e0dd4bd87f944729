/*
 * Opens a link by handing its url to the system as a view intent.
 */
package com.talvonex.hry.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvonex.hry.enty.HomeData;

/**
 * The app's shared link routine: opens the link's url.
 */
public class JumpMethod {
    public static void jump(Activity activity, String view_type, String is_need_login, String SkipUIIdentifier, String url, String name,
                            String goodslist_img, String goodslist_str, String shop_type,
                            String fnuo_id, String start_price, String end_price,
                            String commission, String goods_sales, String keyword,
                            String goods_type_name, String show_type_str, HomeData homeData, String jsonInfo) {
        // Of all the arguments, only activity and url affect the result: a null or empty url does
        // nothing, and any other is parsed and started as ACTION_VIEW.
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
