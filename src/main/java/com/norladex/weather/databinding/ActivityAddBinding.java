/*
 * Keeps the seven views of the add-event screen, fixed at construction, and returns the root
 * LinearLayout from getRoot.
 */
package com.norladex.weather.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_add.
 */
public final class ActivityAddBinding {

    public final LinearLayout rootView;
    public final TextView closeButton;
    public final TextView saveButton;
    public final EditText titleEdit;
    public final TextView dateText;
    public final TextView typeText;
    public final EditText remarkEdit;

    /**
     * Matched by position only: four TextViews and two EditTexts share types, so passing two of
     * them in the wrong order compiles and wires the wrong view.
     */
    public ActivityAddBinding(LinearLayout rootView, TextView closeButton, TextView saveButton,
                              EditText titleEdit, TextView dateText, TextView typeText, EditText remarkEdit) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.titleEdit = titleEdit;
        this.dateText = dateText;
        this.typeText = typeText;
        this.remarkEdit = remarkEdit;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
