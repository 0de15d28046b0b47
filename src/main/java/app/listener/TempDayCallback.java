/*
 * DayAdapter item click listener that takes a TempActivity but keeps no reference to it.
 */
package app.listener;

import com.norladex.weather.activity.TempActivity;
import com.norladex.weather.adapter.DayAdapter;

public class TempDayCallback implements DayAdapter.OnItemClickListener {
    public TempDayCallback(TempActivity a) { }
}
