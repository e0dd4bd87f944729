/*
 * Answers two screen sizes in pixels from the platform's resources.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {
    public static int getStateHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Without the platform's status_bar_height resource, the height is 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        // Reflects the current configuration, so the value changes on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
