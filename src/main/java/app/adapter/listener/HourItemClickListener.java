/*
 * Click handler bound to one row of an HourAdapter. On click it reads the adapter's listener, and
 * only when one is set does it look up the hour entry at the stored position and cast the listener
 * to TempHourCallback.
 */
package app.adapter.listener;

import app.listener.TempHourCallback;

import android.view.View;

import com.norladex.weather.adapter.HourAdapter;
import com.norladex.weather.bean.TempRequestBean;

public final class HourItemClickListener implements View.OnClickListener
{
    public final HourAdapter adapter;
    /**
     * The position is fixed when the row is bound; if the hours list shrinks afterwards, get
     * throws IndexOutOfBoundsException.
     */
    public final int position;

    public HourItemClickListener(HourAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        HourAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            TempRequestBean.ResultBean.HourlyBean hourBean = adapter.hours.get(position);
            // The adapter's listener must be a TempHourCallback, or this cast throws
            // ClassCastException.
            TempHourCallback callback = (TempHourCallback) listener;
        }
    }
}
