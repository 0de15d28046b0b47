/*
 * Keeps the WeatherActivity it is built with, so WeatherAdapter click callbacks can reach that
 * screen.
 */
package app.listener;

import com.norladex.weather.activity.WeatherActivity;
import com.norladex.weather.adapter.WeatherAdapter;

public class WeatherAdapterCallback implements WeatherAdapter.WeatherClickListener {
    public final WeatherActivity activity;
    public WeatherAdapterCallback(WeatherActivity weatherActivity) {
        activity = weatherActivity;
    }
}
