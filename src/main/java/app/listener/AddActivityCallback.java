/*
 * Keeps a reference to the AddActivity it is built with, so a date picker callback can reach that
 * screen.
 */
package app.listener;

import app.ui.datepicker.DatePickerDialog;

import com.norladex.weather.activity.AddActivity;

public class AddActivityCallback implements DatePickerDialog.DateCallback {
    public final AddActivity activity;
    
    public AddActivityCallback(AddActivity a) {
        activity = a;
    }
}
