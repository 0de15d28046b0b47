/*
 * Holds the activity_type layout's views as final fields set once by the constructor: an
 * ImageView, a RecyclerView and two TextViews. getRoot returns the outer FrameLayout.
 */
package com.norladex.weather.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_type.
 */
public final class ActivityTypeBinding {

    public final FrameLayout rootView;
    public final ImageView closeButton;
    public final RecyclerView typeRecycler;
    public final TextView disableButton;
    public final TextView editButton;

    /**
     * Each argument is stored unchanged in the field of the same name; nothing is looked up or
     * validated.
     */
    public ActivityTypeBinding(FrameLayout rootView, ImageView closeButton,
                               RecyclerView typeRecycler, TextView disableButton,
                               TextView editButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.typeRecycler = typeRecycler;
        this.disableButton = disableButton;
        this.editButton = editButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
