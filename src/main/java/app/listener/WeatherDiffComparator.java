/*
 * Orders WeatherListBean items by getDiffNow, ascending. Long.compare avoids the overflow that
 * subtracting two longs could cause. Example: diffs −3 and 5 give a negative result, so −3 sorts
 * first.
 */
package app.listener;

import com.norladex.weather.activity.MainActivity;
import com.norladex.weather.bean.WeatherListBean;

import java.util.Comparator;

public final class WeatherDiffComparator implements Comparator {
    public final MainActivity activity;
    public WeatherDiffComparator(MainActivity a) { activity = a; }
    @Override
    public final int compare(Object t, Object t2) {
        WeatherListBean bean = (WeatherListBean) t;
        WeatherListBean bean2 = (WeatherListBean) t2;
        return Long.compare(bean.getDiffNow(), bean2.getDiffNow());
    }
}
