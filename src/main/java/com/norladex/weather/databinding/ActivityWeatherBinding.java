/*
 * Keeps the activity_weather layout's root LinearLayout, an ImageView and a RecyclerView as final
 * fields. The constructor assigns them once; the root is also exposed through getRoot.
 */
package com.norladex.weather.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_weather.
 */
public final class ActivityWeatherBinding {

    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final RecyclerView weatherRecycler;

    /**
     * Stores its three arguments as given, without null checks.
     */
    public ActivityWeatherBinding(LinearLayout rootView, ImageView closeButton,
                                  RecyclerView weatherRecycler) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.weatherRecycler = weatherRecycler;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
