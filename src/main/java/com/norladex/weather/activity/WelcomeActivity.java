/*
 * Launch screen that seeds the local database from bundled assets, then either moves on after a
 * delay or asks for privacy consent. bindViews finishes at once when an existing task was brought
 * to the front. Otherwise it inflates the layout, calls getDaoSession on a background thread, and
 * then either posts WelcomeToMainRunnable after 1300 ms or shows PrivacyDialog with a
 * WelcomeDialogCallback. bindData fills empty tables by passing asset text through loadList or
 * loadDetail. Those two methods share the same input handling and hand their observables to
 * observers that do nothing with values or errors.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.weather.core.db.DaoManager;
import app.ui.dialog.PrivacyDialog;
import app.weather.core.presenter.ActivityPresenter;
import app.rx.base.BaseObserver;
import app.listener.IoMainTransformer;
import app.listener.WeatherBeanSource;
import app.listener.WeatherListBeanSource;
import app.listener.WelcomeDialogCallback;
import app.listener.WelcomeToMainRunnable;
import app.weather.core.util.StringChecks;
import android.util.Patterns;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.Observable;

import com.norladex.weather.R;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.bean.WeatherBean;
import com.norladex.weather.bean.WeatherListBean;
import com.norladex.weather.databinding.ActivityWelcomeBinding;

import java.util.List;
import java.util.Objects;

public class WelcomeActivity extends BaseActivity<ActivityPresenter> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Wraps one FrameLayout passed as both root and container; stays null when bindViews returns
     * early.
     */
    public ActivityWelcomeBinding binding;


    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public void bindData() {

        // The whole list table is read; a null or empty result triggers seeding from list.json.
        List<WeatherListBean> weatherListBeans = DaoManager.getDaoSession().getWeatherListBeanDao().queryBuilder().list();
        if (weatherListBeans == null || weatherListBeans.size() == 0) {
            // The asset's text is passed as the url argument; loadList accepts either JSON text or
            // an address. An exception is only printed, so the detail step still runs.
            String url  = AppUtils.readAssetText(WelcomeActivity.this, "list.json");
            try {
                loadList(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked independently, so the detail table is seeded even when the list table already
        // has rows.
        List<WeatherBean> weatherBeans = DaoManager.getDaoSession().getWeatherBeanDao().queryBuilder().list();
        if (weatherBeans == null || weatherBeans.size() == 0) {
            String urlDetail  = AppUtils.readAssetText(WelcomeActivity.this, "detail.json");
            try {
                loadDetail(urlDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initStatusBar() {
        AppUtils.setTranslucentStatus(this);
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.welcome));
    }

    @Override
    public void bindViews() {
        // The flag means an existing task was resumed. Finishing here skips the layout and the
        // timer, so binding stays null.
        if ((getIntent().getFlags() & android.content.Intent
                .FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.activity_welcome, null, false);
        Objects.requireNonNull(view, "rootView");
        FrameLayout rootView = (FrameLayout) view;
        // Because container is the root itself, the delayed post below runs on the root view.
        binding = new ActivityWelcomeBinding(rootView, rootView);
        setContentView(rootView);

        // The returned session is discarded; the call is made only for its side effects inside
        // DaoManager, off the main thread.
        AsyncTask.execute(() ->{
            DaoManager.getDaoSession();
        });

        // With consent on record, the runnable receives this activity and runs 1300 ms later.
        // Otherwise the dialog's callback is given both the activity and the dialog.
        if(AppUtils.isAgreed(this)) {
            binding.container.postDelayed(new WelcomeToMainRunnable(this), 1300);
        }else{
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.callback = new WelcomeDialogCallback(this, privacyDialog);
            privacyDialog.show();
        }
    }

    public final void loadDetail(String url) {
        final IoMainTransformer transformer = IoMainTransformer.INSTANCE;
        Observable<List<WeatherBean>> observable;
        if(StringChecks.isBlank(url)){
            // Blank input leaves observable null, so nothing is subscribed and no error is raised.
            observable = null;
        } else {
            url = url.trim();
            // 只输入IP地址时，补全为默认端口的地址
            if (Patterns.IP_ADDRESS.matcher(url).matches()) {
                url = String.format("http://%s:65501", url);
            }
            if (StringChecks.isJsonType(url)) {
                observable = Observable.create(new WeatherBeanSource(url.trim()))
                        .compose(transformer);
            } else if (StringChecks.isUrl(url)) {
                observable = Observable.create(new WeatherBeanSource(StringChecks.toRequestUrl(url)))
                        .compose(transformer);
            } else {
                // The error is delivered to onError below, which takes no action.
                observable = Observable.error(new Exception("不是Json或Url格式"));
            }
        }

        if (observable != null) {
            // Subscribing is what starts the source; the empty handlers discard both the list and
            // any error.
            observable.subscribe(new BaseObserver<List<WeatherBean>>() {

                @SuppressLint("DefaultLocale")
                @Override
                public void onNext(List<WeatherBean> value) {
                }


                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * Same steps as loadDetail, but it builds WeatherListBeanSource and emits WeatherListBean
     * lists, including the IP-to-port-65501 expansion and the JSON, URL or error choice.
     */
    public final void loadList(String url) {
        final IoMainTransformer transformer = IoMainTransformer.INSTANCE;
        Observable<List<WeatherListBean>> observable;
        if(StringChecks.isBlank(url)){
            observable = null;
        } else {
            url = url.trim();
            // 只输入IP地址时，补全为默认端口的地址
            if (Patterns.IP_ADDRESS.matcher(url).matches()) {
                url = String.format("http://%s:65501", url);
            }
            if (StringChecks.isJsonType(url)) {
                observable = Observable.create(new WeatherListBeanSource(url.trim()))
                        .compose(transformer);
            } else if (StringChecks.isUrl(url)) {
                observable = Observable.create(new WeatherListBeanSource(StringChecks.toRequestUrl(url)))
                        .compose(transformer);
            } else {
                observable = Observable.error(new Exception("不是Json或Url格式"));
            }
        }

        // The subscription starts the work; the empty handlers take no action on results or
        // failures.
        if (observable != null) {
            observable.subscribe(new BaseObserver<List<WeatherListBean>>() {

                @SuppressLint("DefaultLocale")
                @Override
                public void onNext(List<WeatherListBean> value) {
                }


                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }
}
