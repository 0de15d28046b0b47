/*
 * Groups the views of the activity_temp layout as public final fields. The constructor fills them
 * once from views the caller has already found; this class performs no lookup and no null checks.
 * It holds two RecyclerViews alongside the text and image views. getRoot exposes the outermost
 * FrameLayout, which is a separate field from rootLayout.
 */
package com.norladex.weather.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_temp.
 */
public final class ActivityTempBinding {

    /**
     * Returned by getRoot. The constructor receives rootLayout as a separate argument, so the two
     * fields are set independently.
     */
    public final FrameLayout rootView;
    public final ImageView backgroundImage;
    public final FrameLayout backgroundLayout;
    public final FrameLayout rootLayout;
    public final ImageView closeButton;
    public final ImageView weatherIcon;
    /**
     * dayRecycler and hourRecycler are stored as given; no adapter or layout manager is attached
     * to either in this class.
     */
    public final RecyclerView dayRecycler;
    public final RecyclerView hourRecycler;
    public final TextView windPowerText;
    public final TextView windSpeedText;
    public final TextView windDirectionText;
    public final TextView tempRangeText;
    public final TextView cityText;
    public final TextView pressureText;
    public final TextView humidityText;
    public final TextView weatherText;
    public final TextView tempText;
    public final TextView qualityText;
    public final TextView noteText;

    /**
     * Parameters map one to one onto the fields in declaration order. Since no argument is
     * checked, a null passed here stays null in the matching field.
     */
    public ActivityTempBinding(FrameLayout rootView, ImageView backgroundImage,
                               FrameLayout backgroundLayout, FrameLayout rootLayout,
                               ImageView closeButton, ImageView weatherIcon,
                               RecyclerView dayRecycler, RecyclerView hourRecycler,
                               TextView windPowerText, TextView windSpeedText,
                               TextView windDirectionText, TextView tempRangeText,
                               TextView cityText, TextView pressureText, TextView humidityText,
                               TextView weatherText, TextView tempText, TextView qualityText,
                               TextView noteText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundLayout = backgroundLayout;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.weatherIcon = weatherIcon;
        this.dayRecycler = dayRecycler;
        this.hourRecycler = hourRecycler;
        this.windPowerText = windPowerText;
        this.windSpeedText = windSpeedText;
        this.windDirectionText = windDirectionText;
        this.tempRangeText = tempRangeText;
        this.cityText = cityText;
        this.pressureText = pressureText;
        this.humidityText = humidityText;
        this.weatherText = weatherText;
        this.tempText = tempText;
        this.qualityText = qualityText;
        this.noteText = noteText;
    }

    /**
     * Returns the same object passed as the constructor's first argument.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
