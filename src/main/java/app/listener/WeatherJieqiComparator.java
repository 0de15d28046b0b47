/*
 * Orders WeatherListBean items by getJieqiid, ascending, using Long.compare. Equal ids compare as
 * 0. Any item of another type makes the cast throw ClassCastException.
 */
package app.listener;

import com.norladex.weather.activity.WeatherActivity;
import com.norladex.weather.bean.WeatherListBean;

import java.util.Comparator;

public final class WeatherJieqiComparator implements Comparator {
    public final WeatherActivity activity;
    public WeatherJieqiComparator(WeatherActivity a) { activity = a; }
    @Override
    public final int compare(Object t, Object t2) {
        WeatherListBean bean = (WeatherListBean) t;
        WeatherListBean bean2 = (WeatherListBean) t2;
        return Long.compare(bean.getJieqiid(), bean2.getJieqiid());
    }
}
