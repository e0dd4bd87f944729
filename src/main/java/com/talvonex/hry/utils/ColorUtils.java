/*
 * Converts server colour text into an Android colour int.
 */
package com.talvonex.hry.utils;

import android.graphics.Color;

public class ColorUtils {
    /**
     * The server's colour ("#FF6A00", or without the "#") as a colour int.
     */
    public static int colorStr2Color(String color) {
        // Adding "#" only when it is absent makes "#FF6A00" and "FF6A00" parse alike.
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
