/*
 * Groups the views of the dialog_upgrade layout as final fields set once by the constructor, with
 * getRoot returning the outer FrameLayout. Besides platform widgets, it holds a ShadowLayout from
 * the com.lihang library and the app's own ScrollTextView. The second lets the content text scroll
 * vertically when it is longer than its view.
 */
package com.norladex.weather.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.norladex.weather.weight.ScrollTextView;

/**
 * Views of dialog_upgrade.
 */
public final class DialogUpgradeBinding {

    public final FrameLayout rootView;
    public final Button cancelButton;
    /**
     * Typed as ScrollTextView rather than TextView, so callers get the scrolling movement method
     * that this type installs in its constructor.
     */
    public final ScrollTextView contentText;
    public final FrameLayout rootLayout;
    public final ShadowLayout shadowLayout;
    public final TextView sizeText;
    public final Button startButton;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView progressText;
    public final TextView versionText;

    /**
     * Takes views in field order and stores them unchanged. rootView and rootLayout arrive as
     * separate arguments, so they need not refer to the same view.
     */
    public DialogUpgradeBinding(FrameLayout rootView, Button cancelButton,
                                ScrollTextView contentText, FrameLayout rootLayout,
                                ShadowLayout shadowLayout, TextView sizeText, Button startButton,
                                TextView timeText, TextView titleText, TextView progressText,
                                TextView versionText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.contentText = contentText;
        this.rootLayout = rootLayout;
        this.shadowLayout = shadowLayout;
        this.sizeText = sizeText;
        this.startButton = startButton;
        this.timeText = timeText;
        this.titleText = titleText;
        this.progressText = progressText;
        this.versionText = versionText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
