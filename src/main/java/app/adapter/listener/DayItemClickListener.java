/*
 * Click handler bound to one row of a DayAdapter. On click it reads the adapter's listener, and
 * only when one is set does it look up the day entry at the stored position and cast the listener
 * to TempDayCallback.
 */
package app.adapter.listener;

import app.listener.TempDayCallback;

import android.view.View;

import com.norladex.weather.adapter.DayAdapter;
import com.norladex.weather.bean.TempRequestBean;

public final class DayItemClickListener implements View.OnClickListener
{
    public final DayAdapter adapter;
    /**
     * The position is fixed when the row is bound; if the days list shrinks afterwards, get throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    public DayItemClickListener(DayAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        DayAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            TempRequestBean.ResultBean.DailyBean dayBean = adapter.days.get(position);
            // The adapter's listener must be a TempDayCallback, or this cast throws
            // ClassCastException.
            TempDayCallback callback = (TempDayCallback) listener;
        }
    }
}
