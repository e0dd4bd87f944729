/*
 * Stand-in for XPopup's popups (not served by a registry here): a dimmed layer over the
 * activity's window holding the layout of getImplLayoutId, placed by gravity. A tap on the dimmed
 * part dismisses it.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private final int gravity;
    private View content;

    BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public View getPopupContentView() {
        return content;
    }

    public BasePopupView show() {
        content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        ((LayoutParams) content.getLayoutParams()).gravity = gravity;
        content.setClickable(true);
        addView(content);
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The popup is attached and onCreate is called at once, whereas XPopup attaches and
        // animates asynchronously.
        onCreate();
        return this;
    }

    /**
     * The popup is removed at once, whereas XPopup first plays a dismiss animation.
     */
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
