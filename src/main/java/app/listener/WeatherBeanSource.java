/*
 * Observable source that turns a JSON string into WeatherBean objects, stores each in the database
 * and emits the list once before completing. If the string fails the JSON check, or parsing or
 * storing throws, it emits an error instead. All work runs on whatever thread subscribes.
 */
package app.listener;

import app.weather.core.db.DaoManager;
import app.weather.core.util.StringChecks;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.norladex.weather.bean.WeatherBean;

import app.common.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class WeatherBeanSource implements ObservableOnSubscribe {
    public final String json;
    public WeatherBeanSource(String js) { json = js; }
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List<WeatherBean> list = new ArrayList<>();
        if (StringChecks.isJsonType(json)) {
            try {
                list = AppUtils.parseArray(json, WeatherBean.class);
                for (WeatherBean bean : list) {
                    // insertOrReplace lets a repeated key overwrite the stored row instead of
                    // failing.
                    DaoManager.getDaoSession().getWeatherBeanDao().insertOrReplace(bean);
                }
                // This is reached only after every bean is stored. A store failure partway leaves
                // earlier rows written while the error is emitted.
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
