/*
 * A RelativeLayout that adds no behaviour. Its three constructors pass straight to the parent, so
 * it can be created in code or inflated from XML.
 */
package com.game.qyGame.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the login screen.
 */
public class MyRelativeLayout extends RelativeLayout {
    public MyRelativeLayout(Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one used when the view is inflated from a layout file.
     */
    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
