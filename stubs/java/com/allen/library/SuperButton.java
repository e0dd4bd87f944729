/* Stand-in for SuperButton (not served by a registry here): a Button filled with a solid rounded shape. */
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {
    private int shapeSolidColor;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton setShapeSolidColor(int color) {
        shapeSolidColor = color;
        return this;
    }

    public void setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(shapeSolidColor);
        // The radius is fixed at 100; the library's SuperButton takes its corners from XML
        // attributes.
        shape.setCornerRadius(100);
        setBackground(shape);
    }
}
