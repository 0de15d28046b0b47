/*
 * HourAdapter item click listener that takes a TempActivity but keeps no reference to it.
 */
package app.listener;

import com.norladex.weather.activity.TempActivity;
import com.norladex.weather.adapter.HourAdapter;

public class TempHourCallback implements HourAdapter.OnItemClickListener {
    public TempHourCallback(TempActivity a) { }
}
