/*
 * Click handler bound to one row of a WeatherAdapter. When the adapter's clickListener is set, it
 * takes the item at the stored position and returns it as the "data" extra with RESULT_OK to the
 * WeatherAdapterCallback's activity. It then finishes that activity, so whatever started it for a
 * result receives the chosen item.
 */
package app.adapter.listener;

import app.listener.WeatherAdapterCallback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norladex.weather.adapter.WeatherAdapter;
import com.norladex.weather.bean.WeatherListBean;

public final class WeatherItemClickListener implements View.OnClickListener
{
    public final WeatherAdapter adapter;
    /**
     * The position is fixed at bind time; if weatherList shrinks later, get throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    public WeatherItemClickListener(WeatherAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        WeatherAdapter.WeatherClickListener listener = adapter.clickListener;
        if (listener != null) {
            WeatherListBean weatherBean = adapter.weatherList.get(position);
            // The clickListener must be a WeatherAdapterCallback; any other type throws
            // ClassCastException.
            WeatherAdapterCallback callback = (WeatherAdapterCallback) listener;
            Intent resultIntent = new Intent();
            resultIntent.putExtra("data", weatherBean);
            callback.activity.setResult(Activity.RESULT_OK, resultIntent);
            callback.activity.finish();
        }
    }
}
