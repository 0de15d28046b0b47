/*
 * Holds the activity_welcome layout's root FrameLayout and a second FrameLayout, container, both
 * set once by the constructor. getRoot returns the first.
 */
package com.norladex.weather.databinding;

import android.widget.FrameLayout;

/**
 * Views of activity_welcome.
 */
public final class ActivityWelcomeBinding {

    public final FrameLayout rootView;
    public final FrameLayout container;

    public ActivityWelcomeBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
