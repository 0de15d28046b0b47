/*
 * Click listener that finishes the TempActivity it was built with, ignoring which view was
 * clicked.
 */
package app.listener;

import android.view.View;

import com.norladex.weather.activity.TempActivity;

public final class TempCloseListener implements View.OnClickListener {
    public final TempActivity activity;
    public TempCloseListener(TempActivity a) { activity = a; }
    @Override
    public final void onClick(View v) { activity.finish(); }
}
