/*
 * Static helpers for laying content out under the status bar. setStateBarTransparent lets the
 * window draw beneath a transparent bar. setViewPaddingStateBarHeight then pushes one view's
 * content down by the bar's height, so that content is not hidden behind it. getViewWidth reports
 * a view's measured size once, after its next layout pass.
 */
package com.talvonex.hry.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

public class StatusBarUtils {
    public interface OnViewListener {
        void onView(int width, int height);
    }

    /**
     * Draws the content under a transparent status bar.
     */
    public static void setStateBarTransparent(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Moves the view's content below the status bar.
     */
    public static void setViewPaddingStateBarHeight(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The bar height is added to the padding already there, so calling this twice on one view
        // shifts its content down twice. The id must be present in the activity's current layout.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtil.getStateHeight(activity), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Tells the view's measured size once it has been laid out.
     */
    public static void getViewWidth(View view, OnViewListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before reporting, so the caller is told once and not on
                // every later layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onView(view.getMeasuredWidth(), view.getMeasuredHeight());
            }
        });
    }
}
