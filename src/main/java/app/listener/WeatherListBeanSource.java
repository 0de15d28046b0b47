/*
 * Observable source that parses a JSON string into WeatherListBean objects, saves each one, then
 * emits the whole list once and completes. If the JSON check fails, or parsing or saving throws,
 * the subscriber gets an error and no list. All work runs on the subscribing thread.
 */
package app.listener;

import app.weather.core.db.DaoManager;
import app.weather.core.util.StringChecks;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.norladex.weather.bean.WeatherListBean;

import app.common.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class WeatherListBeanSource implements ObservableOnSubscribe {
    public final String json;
    public WeatherListBeanSource(String js) { json = js; }
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List<WeatherListBean> list = new ArrayList<>();
        if (StringChecks.isJsonType(json)) {
            try {
                list = AppUtils.parseArray(json, WeatherListBean.class);
                for (WeatherListBean bean : list) {
                    // Beans with a key already stored replace the old row instead of failing.
                    DaoManager.getDaoSession().getWeatherListBeanDao().insertOrReplace(bean);
                }
                // Emission happens only after the loop finishes. A failure during saving keeps the
                // rows already saved, but the subscriber sees only the error.
                emitter.onNext(list);
                emitter.onComplete();
                return;
            } catch (Exception e) {
                // Parse failures are reported as the error below
            }
        }
        emitter.onError(new Throwable("\u683c\u5f0f\u4e0d\u5bf9"));
    }
}
