/*
 * Keeps one current view that id replaces, and every later call in a chain acts on it. So id must
 * come first, and an id absent from the layout leaves the view null.
 */
package com.talvonex.hry.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvonex.hry.utils.ColorUtils;

/**
 * Chains calls on one view, found by id in an activity or under a root view, and starts requests.
 */
public class MQuery {
    private final Activity activity;
    private final View root;
    private View view;

    public MQuery(Activity activity) {
        this.activity = activity;
        this.root = null;
    }

    public MQuery(View root) {
        this.activity = null;
        this.root = root;
    }

    public MQuery id(int id) {
        // root is null only when built from an activity, so this picks either the activity's whole
        // window or the subtree under root.
        view = root == null ? activity.findViewById(id) : root.findViewById(id);
        return this;
    }

    public MQuery clicked(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Casts the current view, so it must be a TextView or a subclass; the textColor methods do the
     * same.
     */
    public MQuery text(CharSequence text) {
        ((TextView) view).setText(text);
        return this;
    }

    public MQuery textColor(String color) {
        return textColor(ColorUtils.colorStr2Color(color));
    }

    public MQuery textColor(int color) {
        ((TextView) view).setTextColor(color);
        return this;
    }

    public MQuery visibility(int visibility) {
        view.setVisibility(visibility);
        return this;
    }

    public View getView() {
        return view;
    }

    public NetAccess request() {
        // A root's own context is used, so a request started from a view needs no activity
        // reference.
        Context context = root == null ? activity : root.getContext();
        return new NetAccess(context);
    }
}
