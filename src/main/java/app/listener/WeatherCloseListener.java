/*
 * Click listener that finishes the WeatherActivity it was built with, whichever view was clicked.
 */
package app.listener;

import android.view.View;

import com.norladex.weather.activity.WeatherActivity;

public final class WeatherCloseListener implements View.OnClickListener {
    public final WeatherActivity activity;
    public WeatherCloseListener(WeatherActivity a) { activity = a; }
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
