/*
 * Holds the four views of the about screen in final fields set once by the constructor; getRoot
 * returns the same LinearLayout given as rootView.
 */
package com.norladex.weather.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_about.
 */
public final class ActivityAboutBinding {

    public final LinearLayout rootView;
    public final TextView closeButton;
    public final TextView appNameText;
    public final TextView versionText;

    /**
     * Arguments are assigned by position, and the three TextViews share a type, so a swap still
     * compiles.
     */
    public ActivityAboutBinding(LinearLayout rootView, TextView closeButton, TextView appNameText,
                                TextView versionText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.appNameText = appNameText;
        this.versionText = versionText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
