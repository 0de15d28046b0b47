/*
 * Extends TextView so that every instance, through whichever constructor it is built, installs a
 * scrolling movement method and enables its vertical scrollbar.
 */
package com.norladex.weather.weight;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text scrolls vertically when it is taller than the view.
 */
public class ScrollTextView extends TextView {

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        // Delegates with the platform textViewStyle attribute, so views built from XML still pick
        // up the theme's default TextView style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getInstance returns a shared movement method; installing it lets touch drags scroll text
        // that overflows the view.
        setMovementMethod(ScrollingMovementMethod.getInstance());
        setVerticalScrollBarEnabled(true);
    }
}
