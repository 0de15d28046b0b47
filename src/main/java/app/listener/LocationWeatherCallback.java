/*
 * OkHttp callback for a weather request tied to one Location. A successful body is parsed with
 * fastjson into a TempRequestBean, stored on MainActivity, and then the activity is asked to fetch
 * weather for the same location. Failures end in a toast. Every UI step goes through
 * runOnUiThread.
 */
package app.listener;

import android.location.Location;

import com.alibaba.fastjson.JSON;
import com.norladex.weather.activity.MainActivity;
import com.norladex.weather.bean.TempRequestBean;

import app.common.core.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LocationWeatherCallback implements Callback {
    public final MainActivity activity;
    public final Location location;
    public LocationWeatherCallback(MainActivity a, Location l) { activity = a; location = l; }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        activity.runOnUiThread(() -> AppUtils.showToast(activity, "获取天气失败"));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-success HTTP status shows nothing; the response is only closed below.
        if (response.isSuccessful()) {
            try {
                TempRequestBean requestBean = JSON.parseObject(response.body().string(), TempRequestBean.class);
                if (requestBean != null) {
                    // Only status 0 with a result counts as success; any other response shows its
                    // own message. A null parse result is ignored silently.
                    if (requestBean.getStatus() == 0 && requestBean.getResult() != null) {
                        // This is assigned before the post, so fetchWeatherByLocation already sees
                        // the new bean when it runs.
                        activity.tempRequestBean = requestBean;
                        activity.runOnUiThread(() -> activity.fetchWeatherByLocation(location));
                    } else {
                        activity.runOnUiThread(() -> AppUtils.showToast(activity, requestBean.getMsg()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> AppUtils.showToast(activity, "获取天气失败"));
            }
        }
        // The response is closed on every path, including after a caught parse failure.
        response.close();
    }
}
