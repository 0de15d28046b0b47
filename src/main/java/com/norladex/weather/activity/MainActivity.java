/*
 * Drives the main screen: it inflates and binds the layout by hand, shows one stored entry from
 * the local database together with today's and that entry's lunar dates, and asks for location so
 * a temperature label can be filled. bindViews must run before the other methods, because it
 * creates binding and locationManager, which setListeners, loadLocalWeather, requestLocation and
 * onDestroy all dereference. Data flows from loadLocalWeather or onActivityResult into
 * weatherListBean, and refreshWeatherView then resolves weatherBean from it. After the permission
 * check, requestLocation hands a Location to fetchWeatherByLocation, which either shows the held
 * tempRequestBean or starts an asynchronous HTTP request. Clicks open detail, list and temperature
 * screens, carrying weatherBean and tempRequestBean.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.weather.core.RequestInterceptor;
import app.weather.core.calendar.LunarCalendar;
import app.listener.LocationWeatherCallback;
import app.listener.MainActivityCallback;
import app.listener.MainDeferredPoster;
import app.listener.MainDismissListener;
import app.listener.WeatherDiffComparator;
import app.ui.dialog.MorePopupWindow;
import app.weather.core.presenter.ActivityPresenter;
import app.weather.core.db.DaoManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.norladex.weather.MApplication;
import com.norladex.weather.R;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.bean.TempRequestBean;
import com.norladex.weather.bean.WeatherBean;
import com.norladex.weather.bean.WeatherListBean;
import com.norladex.weather.dao.WeatherBeanDao;
import com.norladex.weather.databinding.ActivityMainBinding;
import com.tencent.bugly.beta.Beta;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Handles clicks for its own views, so onClick is the single dispatch point for every listener
 * that setListeners registers.
 */
public class MainActivity extends BaseActivity<ActivityPresenter> implements
        View.OnClickListener {

    /**
     * Built only by bindViews. Every method that touches a view goes through it, so it is null
     * until bindViews has returned normally.
     */
    public ActivityMainBinding binding;
    /**
     * Database row whose jieqiid matches weatherListBean, loaded in refreshWeatherView. It is
     * passed as "data" to DetailActivity and TempActivity and stays null until a matching row has
     * been found.
     */
    public WeatherBean weatherBean;
    /**
     * Replaced by a new popup each time the "more" button is clicked.
     */
    public MorePopupWindow menuPopup;
    /**
     * Obtained at the end of a successful bindViews. requestLocation and onDestroy use it without
     * a null check.
     */
    public LocationManager locationManager;
    /**
     * Set by requestLocation to the network provider when it is enabled, otherwise to GPS. It
     * stays unset when neither is enabled.
     */
    public String locationProvider;
    /**
     * Position read from the sorted list in loadLocalWeather, so the entry that
     * WeatherDiffComparator places first is the one shown.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Entry currently displayed. It is set from the sorted database list at startup or from the
     * "data" extra returned by WeatherActivity.
     */
    public WeatherListBean weatherListBean;
    /**
     * Starts at 0, so the first back press always shows the exit hint: the current time minus 0 is
     * far above the 2000 ms window.
     */
    public long lastBackPressTime = 0;
    /**
     * Temperature result. While it is non-null, fetchWeatherByLocation reuses it for the label
     * instead of starting a network request, and onClick opens TempActivity only when its
     * getResult() is also non-null.
     */
    public TempRequestBean tempRequestBean;

    @Override
    public void onReady() {

    }

    /**
     * Seven views get this activity as their click listener. tab1, tab6 to tab11, refresh and the
     * other views are not registered here, so clicks on them never reach onClick.
     */
    @Override
    public void setListeners() {
        binding.recent.setOnClickListener(this);
        binding.more.setOnClickListener(this);
        binding.tab2.setOnClickListener(this);
        binding.tab5.setOnClickListener(this);
        binding.tab4.setOnClickListener(this);
        binding.tab3.setOnClickListener(this);
        binding.tvTemp.setOnClickListener(this);
    }

    /**
     * Posting through a view places the runnable on the UI thread's message queue, so
     * MainDeferredPoster runs after this callback has returned and the layout is attached.
     */
    @Override
    public void bindData() {
        // 检查App更新
        Beta.checkUpgrade();
        // 保证运行在主线程中
        binding.tab8.post(new MainDeferredPoster(this));
    }

    /**
     * Computes for each stored entry the days left until its time, and marks past or current
     * entries with 365. It then sorts the entries, shows the first one if it passes the checks,
     * and always ends with the location permission check, whatever happened to the data.
     */
    @Override
    public void loadLocalWeather() {
        List<WeatherListBean> weatherListBeans = DaoManager.getDaoSession()
                .getWeatherListBeanDao().queryBuilder()
                .list();
        // An empty or null table skips the display step and only shows the data-lost toast, but
        // the permission check below still runs.
        if (weatherListBeans != null && weatherListBeans.size() != 0) {
            List<WeatherListBean> list = DaoManager.getDaoSession()
                    .getWeatherListBeanDao().queryBuilder()
                    .list();
            if (list != null && list.size() > 0) {

                for (WeatherListBean bean : list) {
                    // Only a strictly positive day count is stored. For example, an entry 3 days
                    // ahead gets diffNow 3, while one due today or already past falls to the else
                    // branch.
                    if (AppUtils.daysUntil(bean.getTime(), "yyyy-MM-dd HH:mm:sss") > 0) {
                        bean.setDiffNow(AppUtils.daysUntil(bean.getTime(), "yyyy-MM-dd HH:mm:sss"));
                    } else {
                        // 365 is the marker for "not upcoming". The check after sorting treats it
                        // as a failure, alongside non-positive values.
                        bean.setDiffNow(365);
                    }
                }

                // WeatherDiffComparator decides the order using the diffNow values set just above,
                // so those values must be assigned before this sort.
                Collections.sort(list, new WeatherDiffComparator(this));
                weatherListBean = list.get(DEFAULT_INDEX);
                // The head entry is rejected when it is missing, has a non-positive diffNow, or
                // carries the 365 marker. For example, if every stored entry is in the past, every
                // diffNow is 365 and the toast is shown instead of the view.
                if (weatherListBean == null
                        || weatherListBean.getDiffNow() <= 0
                        || weatherListBean.getDiffNow() == 365) {
                    AppUtils.showToast(getApplicationContext(), "数据丢失，请重新打开软件");
                } else {
                    refreshWeatherView();
                }
            } else {
                AppUtils.showToast(getApplicationContext(), "数据丢失，请重新打开软件");
            }
        } else {
            AppUtils.showToast(getApplicationContext(), "数据丢失，请重新打开软件");
        }

        // Collects only the location permissions not yet granted, so the system dialog asks for
        // nothing that is already held.
        List<String> permissionList = new ArrayList<>();

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // With both permissions held, location starts at once. Otherwise the missing ones are
        // requested under code 1024, which onRequestPermissionsResult matches before it calls
        // requestLocation.
        if (permissionList.size() == 0) {
            requestLocation();
        } else {
            // The array is sized exactly to the list so toArray fills it in place.
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            requestPermissions(permissions, 1024);
        }

    }

    /**
     * Opens the settings screen through AppUtils, using this activity as the context.
     */
    @Override
    public void openSettingsPage() {
        AppUtils.openSettings(this);
    }

    /**
     * Inflates the layout without a parent and looks up each required view in a fixed order,
     * nesting one null check per view. id always holds the last identifier tried, so when a lookup
     * fails the exception after the nest names exactly that view. On success it builds the
     * binding, installs the root as the content view, obtains the location service and returns
     * early.
     */
    @Override
    public void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int id = R.id.bg;
        ImageView bg = view.findViewById(id);
        if (bg != null) {
            id = R.id.calendar_layout;
            FrameLayout calendarLayout = view.findViewById(id);
            if (calendarLayout != null) {
                id = R.id.container;
                LinearLayout container = view.findViewById(id);
                if (container != null) {
                    // The root view itself is used as the content layout, so the layout's root
                    // must be a ScrollView, or this cast throws ClassCastException.
                    ScrollView contentLayout = (ScrollView) view;
                    id = R.id.more;
                    ImageView more = view.findViewById(id);
                    if (more != null) {
                        id = R.id.recent;
                        ImageView recent = view.findViewById(id);
                        if (recent != null) {
                            id = R.id.refresh;
                            ImageView refresh = view.findViewById(id);
                            if (refresh != null) {
                                id = R.id.tab1;
                                LinearLayout tab1 = view.findViewById(id);
                                if (tab1 != null) {
                                    id = R.id.tab2;
                                    LinearLayout tab2 = view.findViewById(id);
                                    if (tab2 != null) {
                                        id = R.id.tab3;
                                        LinearLayout tab3 = view.findViewById(id);
                                        if (tab3 != null) {
                                            id = R.id.tab4;
                                            LinearLayout tab4 = view.findViewById(id);
                                            if (tab4 != null) {
                                                id = R.id.tab5;
                                                LinearLayout tab5 = view.findViewById(id);
                                                if (tab5 != null) {
                                                    id = R.id.tab6;
                                                    LinearLayout tab6 = view.findViewById(id);
                                                    if (tab6 != null) {
                                                        id = R.id.tab7;
                                                        LinearLayout tab7 = view.findViewById(id);
                                                        if (tab7 != null) {
                                                            id = R.id.tab8;
                                                            LinearLayout tab8 = view.findViewById(id);
                                                            if (tab8 != null) {
                                                                id = R.id.tab9;
                                                                LinearLayout tab9 = view.findViewById(id);
                                                                if (tab9 != null) {
                                                                    id = R.id.tab10;
                                                                    LinearLayout tab10 = view.findViewById(id);
                                                                    if (tab10 != null) {
                                                                        id = R.id.tab11;
                                                                        LinearLayout tab11 = view.findViewById(id);
                                                                        if (tab11 != null) {
                                                                            id = R.id.tv_jianjie;
                                                                            TextView tvJianjie = view.findViewById(id);
                                                                            if (tvJianjie != null) {
                                                                                id = R.id.tv_lunar_today;
                                                                                TextView tvLunarToday = view.findViewById(id);
                                                                                if (tvLunarToday != null) {
                                                                                    id = R.id.tv_lunar;
                                                                                    TextView tvLunar = view.findViewById(id);
                                                                                    if (tvLunar != null) {
                                                                                        id = R.id.tv_jieqi_date;
                                                                                        TextView tvJieqiDate = view.findViewById(id);
                                                                                        if (tvJieqiDate != null) {
                                                                                            id = R.id.tv_poem;
                                                                                            TextView tvPoem = view.findViewById(id);
                                                                                            if (tvPoem != null) {
                                                                                                id = R.id.tv_poem_source;
                                                                                                TextView tvPoemSource = view.findViewById(id);
                                                                                                if (tvPoemSource != null) {
                                                                                                    id = R.id.tv_today;
                                                                                                    TextView tvToday = view.findViewById(id);
                                                                                                    if (tvToday != null) {
                                                                                                        id = R.id.tv_season;
                                                                                                        TextView tvSeason = view.findViewById(id);
                                                                                                        if (tvSeason != null) {
                                                                                                            id = R.id.tv_temp;
                                                                                                            TextView tvTemp = view.findViewById(id);
                                                                                                            if (tvTemp != null) {
                                                                                                                id = R.id.tv_xisu;
                                                                                                                TextView tvXisu = view.findViewById(id);
                                                                                                                if (tvXisu != null) {
                                                                                                                    id = R.id.tv_yangsheng;
                                                                                                                    TextView tvYangsheng = view.findViewById(id);
                                                                                                                    if (tvYangsheng != null) {
                                                                                                                        id = R.id.tv_youlai;
                                                                                                                        TextView tvYoulai = view.findViewById(id);
                                                                                                                        if (tvYoulai != null) {
                                                                                                                            // Argument order must match the ActivityMainBinding
                                                                                                                            // constructor. The root ScrollView is passed both as
                                                                                                                            // the root and as contentLayout.
                                                                                                                            binding = new ActivityMainBinding((ScrollView) view, bg, calendarLayout, container, contentLayout, more, recent, refresh, tab1, tab2, tab3, tab4, tab5, tab6, tab7, tab8, tab9, tab10, tab11, tvJianjie, tvLunarToday, tvLunar, tvJieqiDate, tvPoem, tvPoemSource, tvToday, tvSeason, tvTemp, tvXisu, tvYangsheng, tvYoulai);
                                                                                                                            // contentLayout is the inflated root, so the whole
                                                                                                                            // inflated tree becomes the activity's content.
                                                                                                                            setContentView(contentLayout);
                                                                                                                            // The location service is fetched only on this
                                                                                                                            // success path, before the early return. A failed
                                                                                                                            // lookup throws before reaching it.
                                                                                                                            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                                                                                                            return;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName gives the
        // "package:id/name" form of that id, so a missing tv_poem, for example, is reported by its
        // full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Of its four callbacks, only onLocationChanged acts: it forwards each fix to
     * fetchWeatherByLocation. requestLocation registers it only when no last-known location
     * exists, and onDestroy unregisters it.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            fetchWeatherByLocation(location);
        }
    };

    /**
     * Callers reach this only after the location permissions are granted (loadLocalWeather with
     * none missing, or onRequestPermissionsResult with coarse location held), which is why the
     * missing-permission lint is suppressed. Only enabled providers are considered, and the
     * network provider wins over GPS when both are on.
     */
    @SuppressLint("MissingPermission")
    public final void requestLocation() {
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            // When no enabled provider exists, a toast is shown and nothing is registered, so the
            // temperature label is never filled in this run.
            Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            return;
        }

        // A cached fix is used immediately so the request can start without waiting for a new
        // reading.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            fetchWeatherByLocation(location);
        } else {
            // Minimum time 0 and minimum distance 0 ask for every update the provider delivers.
            // Each update calls fetchWeatherByLocation again until onDestroy removes the listener.
            locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
        }
    }

    /**
     * When tempRequestBean is already held, the label is filled from it and no request is made.
     * For example, a low of 18 and a high of 26 display as "18/26℃". Otherwise it builds the
     * shared HTTP client on first use and sends an asynchronous query that carries the
     * coordinates.
     */
    public final void fetchWeatherByLocation(Location location) {
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();

        if (tempRequestBean != null) {
            binding.tvTemp.setText(tempRequestBean.getResult().getTemplow() + "/" + tempRequestBean.getResult().getTemphigh() + "℃");
        } else {
            // The client is stored in MApplication.httpClient and reused on later calls for as
            // long as that field is non-null, so its interceptor, timeouts and cache are fixed by
            // the first caller.
            if (MApplication.httpClient == null) {
                File cacheDirectory = MApplication.instance.getExternalCacheDir();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

                clientBuilder.addInterceptor(new RequestInterceptor());
                // Connect, write and read each time out after 5 seconds, and redirects are
                // followed.
                clientBuilder.followRedirects(true)
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .writeTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS);

                // getExternalCacheDir can return null when external storage is unavailable. In
                // that case the client is built without a disk cache rather than failing.
                if (cacheDirectory != null && cacheDirectory.exists()) {
                    // The cache limit is 20480 * 1024 = 20,971,520 bytes, that is 20 MiB.
                    clientBuilder.cache(new Cache(cacheDirectory.getAbsoluteFile(), 20480 * 1024));
                }

                MApplication.httpClient = clientBuilder.build();
            }

            OkHttpClient client = MApplication.httpClient;
            // The coordinates are appended as "latitude,longitude". For example, latitude 39.9 and
            // longitude 116.4 end the URL with "location=39.9,116.4".
            StringBuilder stringBuilder = new StringBuilder("https://api.jisuapi.com/weather/query?appkey=YOUR_APP_KEY&location=");
            stringBuilder.append(currentLatitude);
            stringBuilder.append(",");
            stringBuilder.append(currentLongitude);
            Request request = new Request.Builder().url(stringBuilder.toString()).build();
            Call call = client.newCall(request);
            // enqueue returns at once and OkHttp calls LocationWeatherCallback later on one of its
            // own worker threads. The callback gets this activity and the location that triggered
            // the request.
            call.enqueue(new LocationWeatherCallback(this, location));
        }
    }

    /**
     * Request code 10001 matches the WeatherActivity launch in onClick. Only an OK result with a
     * non-null "data" extra replaces weatherListBean and redraws. A cancel, or a result without
     * data, leaves the current screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK && data != null && data.getParcelableExtra("data") != null) {
                weatherListBean = data.getParcelableExtra("data");
                refreshWeatherView();
            }
        }
    }

    /**
     * Does nothing when weatherListBean is null. Otherwise it loads the database row with the same
     * jieqiid and repaints every field from that row's name and texts. When no row matches, it
     * shows the data-lost toast and leaves the views as they were.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshWeatherView() {
        if (weatherListBean != null) {
            weatherBean = DaoManager.getDaoSession().getWeatherBeanDao().queryBuilder()
                    .where(WeatherBeanDao.Properties.Jieqiid.eq(weatherListBean.getJieqiid()))
                    .unique();
            if (weatherBean != null) {
                if (weatherBean != null) {
                    // Background colour and main image both come from AppUtils lookups keyed on
                    // the stored name.
                    binding.calendarLayout.setBackgroundColor(AppUtils.getColorForName(weatherBean.getName()));
                    binding.bg.setImageDrawable(AppUtils.getIconForName(this, weatherBean.getName()));
                    // Covers 23 of the 24 solar-term names explicitly. 冬至, and any name not
                    // listed, falls to the default icon.
                    switch (weatherBean.getName()) {
                        case "芒种":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_mangzhong));
                            break;
                        case "谷雨":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_guyu));
                            break;
                        case "立夏":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_lixia));
                            break;
                        case "小满":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_xiaoman));
                            break;
                        case "白露":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_bailu));
                            break;
                        case "秋分":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_qiufen));
                            break;
                        case "寒露":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_hanlu));
                            break;
                        case "霜降":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_shuangjiang));
                            break;
                        case "立冬":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_lidong));
                            break;
                        case "小雪":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_xiaoxue));
                            break;
                        case "大雪":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_daxue));
                            break;
                        case "小寒":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_xiaohan));
                            break;
                        case "大寒":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_dahan));
                            break;
                        case "立春":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_lichun));
                            break;
                        case "雨水":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_yushui));
                            break;
                        case "惊蛰":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_jingzhe));
                            break;
                        case "春分":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_chunfen));
                            break;
                        case "清明":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_qingming));
                            break;
                        case "处暑":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_chushu));
                            break;
                        case "小暑":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_xiaoshu));
                            break;
                        case "大暑":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_dashu));
                            break;
                        case "夏至":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_xiazhi));
                            break;
                        case "立秋":
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_liqiu));
                            break;
                        default:
                            binding.refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_dongzhi));
                            break;

                    }
                    // Six names each select the spring, summer and autumn backgrounds. The five
                    // listed winter names share the default branch, so 冬至 and any unlisted name
                    // also get the snow background.
                    switch (weatherBean.getName()) {
                        case "谷雨":
                        case "惊蛰":
                        case "春分":
                        case "清明":
                        case "立春":
                        case "雨水":
                            binding.tvSeason.setBackground(getResources().getDrawable(R.drawable.bg_spring));
                            break;
                        case "芒种":
                        case "大暑":
                        case "夏至":
                        case "小暑":
                        case "立夏":
                        case "小满":
                            binding.tvSeason.setBackground(getResources().getDrawable(R.drawable.bg_summer));
                            break;
                        case "寒露":
                        case "霜降":
                        case "白露":
                        case "立秋":
                        case "处暑":
                        case "秋分":
                            binding.tvSeason.setBackground(getResources().getDrawable(R.drawable.bg_autumn));
                            break;
                        case "大雪":
                        case "小寒":
                        case "大寒":
                        case "小雪":
                        case "立冬":
                        default:
                            binding.tvSeason.setBackground(getResources().getDrawable(R.drawable.bg_snow));
                            break;
                    }
                    // Shows today as month and day followed by two spaces and AppUtils.formatTime
                    // of the current time, for example "06月05日  " plus the formatted time.
                    binding.tvToday.setText(new SimpleDateFormat("MM月dd日").format(new Date()) + "  " + AppUtils.formatTime(System.currentTimeMillis()));
                    // 获取当前时间的Calendar对象
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    LunarCalendar lunarCalendar = new LunarCalendar(calendar);

                    // 十二生肖
                    String[] animalSigns = new String[]{"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
                    // The animal is (lunar year - 4) mod 12 in the animalSigns order. For example,
                    // 2024 gives 2020 % 12 = 4, which is "龙".
                    int startYear = 4;
                    int yearIndex = (lunarCalendar.year - startYear) % 12;
                    String shengXiao = animalSigns[yearIndex];
                    String shengXiaoWithYu = shengXiao + "年";

                    // 将数字转换为文字表示
                    String monthText = LunarCalendar.MONTH_NAMES[lunarCalendar.month - 1];
                    String dayText = LunarCalendar.formatDay(lunarCalendar.day);

                    // 显示日期
                    String date = shengXiaoWithYu + monthText + dayText;
                    // The label joins the animal, "年", the lunar month name and the day text.
                    // MONTH_NAMES is read with month - 1 because the lunar month counts from 1, so
                    // month 1 uses MONTH_NAMES[0].
                    binding.tvLunarToday.setText(date);

                    // The entry's time is parsed with the same pattern loadLocalWeather uses, then
                    // reformatted as year, month and day for the date label.
                    binding.tvJieqiDate.setText(AppUtils.reformatDate(AppUtils.parseMillis(weatherListBean.getTime(), "yyyy-MM-dd HH:mm:sss"), "yyyy年MM月dd"));

                    // 获取特定时间的农历信息
                    Calendar calendar1 = Calendar.getInstance();
                    // Builds a second lunar calendar from the entry's own time, so tvLunar shows
                    // that date in lunar form while tvLunarToday shows today.
                    calendar1.setTimeInMillis(AppUtils.parseMillis(weatherListBean.getTime(), "yyyy-MM-dd HH:mm:sss"));
                    LunarCalendar lunarCalendar1 = new LunarCalendar(calendar1);
                    binding.tvLunar.setText(lunarCalendar1.toString());

                    // Same name set as the icon switch: 23 names have their own verse, and 冬至 or
                    // any unlisted name gets the default verse.
                    switch (weatherBean.getName()) {
                        case "立春":
                            binding.tvPoem.setText("春已归来，看美人头上，袅袅春幡。");
                            break;
                        case "雨水":
                            binding.tvPoem.setText("好雨知时节，当春乃发生。");
                            break;
                        case "惊蛰":
                            binding.tvPoem.setText("昨夜春雷作，荷锄理南陂。杏花将及候，农事不可迟。 ");
                            break;
                        case "春分":
                            binding.tvPoem.setText("春日迟迟，卉木萋萋。仓庚喈喈，采蘩祁祁。");
                            break;
                        case "清明":
                            binding.tvPoem.setText("清明时节雨纷纷，路上行人欲断魂。");
                            break;
                        case "谷雨":
                            binding.tvPoem.setText("惆怅阶前红牡丹，晚来唯有两枝残。");
                            break;
                        case "立夏":
                            binding.tvPoem.setText("四月清和雨乍晴，南山当户转分明。");
                            break;
                        case "小满":
                            binding.tvPoem.setText("夜莺啼绿柳，皓月醒长空。");
                            break;
                        case "芒种":
                            binding.tvPoem.setText("时雨及芒种，四野皆插秧。");
                            break;
                        case "夏至":
                            binding.tvPoem.setText("小荷才露尖尖角，早有蜻蜓立上头。");
                            break;
                        case "小暑":
                            binding.tvPoem.setText("荷风送香气，竹露滴清响。");
                            break;
                        case "大暑":
                            binding.tvPoem.setText("眼前无长物，窗下有清风。");
                            break;
                        case "立秋":
                            binding.tvPoem.setText("乳鸦啼散玉屏空，一枕新凉一扇风。");
                            break;
                        case "处暑":
                            binding.tvPoem.setText("疾风驱急雨，残暑扫除空。");
                            break;
                        case "白露":
                            binding.tvPoem.setText("清风吹枕席，白露湿衣裳。");
                            break;
                        case "秋分":
                            binding.tvPoem.setText("自古逢秋悲寂寥， 我言秋日胜春朝。");
                            break;
                        case "寒露":
                            binding.tvPoem.setText("桂魄初生秋露微，轻罗已薄未更衣。");
                            break;
                        case "霜降":
                            binding.tvPoem.setText("霜降三旬后，蓂馀一叶秋。");
                            break;
                        case "立冬":
                            binding.tvPoem.setText("孟冬寒气至，北风何惨栗。");
                            break;
                        case "小雪":
                            binding.tvPoem.setText("花雪随风不厌看，更多还肯失林峦。");
                            break;
                        case "大雪":
                            binding.tvPoem.setText("夜深知雪重，时闻折竹声。");
                            break;
                        case "小寒":
                            binding.tvPoem.setText("辛苦孤花破小寒，花心应似客心酸。");
                            break;
                        case "大寒":
                            binding.tvPoem.setText("明朝换新律，梅柳待阳春。");
                            break;
                        default:
                            binding.tvPoem.setText("邯郸驿里逢冬至，抱膝灯前影伴身。");
                            break;
                    }
                    // Cases match the verse switch above one for one, so each verse keeps its
                    // attribution. Adding or changing a name in one switch needs the same change
                    // in the other.
                    switch (weatherBean.getName()) {
                        case "立春":
                            binding.tvPoemSource.setText("——《汉宫春·立春日》·宋·辛弃疾");
                            break;
                        case "雨水":
                            binding.tvPoemSource.setText("——《春夜喜雨》·唐·杜甫");
                            break;
                        case "惊蛰":
                            binding.tvPoemSource.setText("——《田家四时》·宋·梅尧臣");
                            break;
                        case "春分":
                            binding.tvPoemSource.setText("——诗经·小雅·出车");
                            break;
                        case "清明":
                            binding.tvPoemSource.setText("——《清明》·唐·杜牧");
                            break;
                        case "谷雨":
                            binding.tvPoemSource.setText("——《惜牡丹花》·唐·白居易");
                            break;
                        case "立夏":
                            binding.tvPoemSource.setText("——《客中初夏》·宋·司马光");
                            break;
                        case "小满":
                            binding.tvPoemSource.setText("——《五绝·小满》·宋·欧阳修");
                            break;
                        case "芒种":
                            binding.tvPoemSource.setText("——《时雨》·宋·陆游");
                            break;
                        case "夏至":
                            binding.tvPoemSource.setText("——《小池》·宋·杨万里");
                            break;
                        case "小暑":
                            binding.tvPoemSource.setText("——《夏日南亭怀辛大》·唐·孟浩然");
                            break;
                        case "大暑":
                            binding.tvPoemSource.setText("——《消暑诗》·唐·白居易");
                            break;
                        case "立秋":
                            binding.tvPoemSource.setText("——《立秋》·宋·刘翰");
                            break;
                        case "处暑":
                            binding.tvPoemSource.setText("——《处暑后风雨》·宋·仇远");
                            break;
                        case "白露":
                            binding.tvPoemSource.setText("——《凉夜有怀》·唐·白居易");
                            break;
                        case "秋分":
                            binding.tvPoemSource.setText("——《秋词》·唐·刘禹锡");
                            break;
                        case "寒露":
                            binding.tvPoemSource.setText("——《秋夜曲》·唐·王维");
                            break;
                        case "霜降":
                            binding.tvPoemSource.setText("——《赋得九月尽(秋字)》·唐·元稹");
                            break;
                        case "立冬":
                            binding.tvPoemSource.setText("——《孟冬寒气至》·两汉·佚名");
                            break;
                        case "小雪":
                            binding.tvPoemSource.setText("——《小雪》·唐·戴叔伦");
                            break;
                        case "大雪":
                            binding.tvPoemSource.setText("——《夜雪》·唐·白居易");
                            break;
                        case "小寒":
                            binding.tvPoemSource.setText("——《窗前木芙蓉》·宋·范成大");
                            break;
                        case "大寒":
                            binding.tvPoemSource.setText("——《咏廿四气诗 大寒十二月中》·唐·元稹");
                            break;
                        default:
                            binding.tvPoemSource.setText("——《邯郸冬至夜思家》·唐·白居易");
                            break;
                    }
                    // The four text panels are copied straight from the database row, with no
                    // formatting.
                    binding.tvJianjie.setText(weatherBean.getJianjie());
                    binding.tvYoulai.setText(weatherBean.getYoulai());
                    binding.tvYangsheng.setText(weatherBean.getYangsheng());
                    binding.tvXisu.setText(weatherBean.getXisu());
                }
            } else {
                // Shown when the entry's jieqiid has no matching row. weatherBean is now null, so
                // detail screens opened afterwards receive a null "data" extra.
                AppUtils.showToast(getApplicationContext(), "数据丢失，请重新打开软件");
            }
        }
    }

    /**
     * Returns null, so this activity runs without a presenter.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uses a fresh Intent for each click, and the view id decides the target. The four tabs all
     * open DetailActivity with the same weatherBean and differ only in the "type" extra.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.more:
                // A new popup is built on each click, with MainActivityCallback handling its
                // actions and MainDismissListener its dismissal. dimBackground is called only when
                // the popup is actually shown.
                menuPopup = new MorePopupWindow(this, new MainActivityCallback(this));
                menuPopup.setOnDismissListener(new MainDismissListener(this));
                if (!menuPopup.isShowing()) {
                    menuPopup.showAtLocation(binding.contentLayout, Gravity.BOTTOM, 0, 0);
                    dimBackground();
                }
                break;
            case R.id.recent:
                intent.setClass(this, WeatherActivity.class);
                // Launched for a result under code 10001, so the entry chosen there comes back
                // through onActivityResult.
                startActivityForResult(intent, 10001);
                break;
            case R.id.tab2:
                intent.setClass(this, DetailActivity.class);
                // The mapping is tab2 to type 1, tab5 to 2, tab4 to 3 and tab3 to 4, which does
                // not follow the tab numbering. DetailActivity reads the type to choose what it
                // shows.
                intent.putExtra("type", 1);
                intent.putExtra("data", weatherBean);
                startActivity(intent);
                break;
            case R.id.tab5:
                intent.setClass(this, DetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("data", weatherBean);
                startActivity(intent);
                break;
            case R.id.tab4:
                intent.setClass(this, DetailActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("data", weatherBean);
                startActivity(intent);
                break;
            case R.id.tab3:
                intent.setClass(this, DetailActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("data", weatherBean);
                startActivity(intent);
                break;
            case R.id.tv_temp:
                // Without a temperature result, which needs a location and a completed request,
                // the user gets a hint about the location permission instead of the temperature
                // screen.
                if (tempRequestBean == null || tempRequestBean.getResult() == null) {
                    AppUtils.showToast(this, "天气温度功能需要定位权限，请前往设置开启");
                } else {
                    intent.setClass(this, TempActivity.class);
                    intent.putExtra("data", weatherBean);
                    intent.putExtra("temp", tempRequestBean);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * Unregisters the listener that requestLocation may have registered, so no more fixes reach
     * this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Back must be pressed twice within 2000 ms to finish. For example, a press at 10,000 ms shows
     * the hint and records that time, and a press at 11,500 ms (1,500 ms later) finishes. A second
     * press at 13,000 ms instead shows the hint again and restarts the window. Returning true
     * consumes the key, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1024 is the one used by loadLocalWeather when it requests the missing location
        // permissions.
        switch (requestCode) {
            case 1024:
                // Location starts only while coarse location is held, which is enough for the
                // network provider even when precise location is denied. A cancelled dialog (an
                // empty `grantResults` array) grants nothing.
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                    return;
                }
                break;
            default:
                break;
        }
        // Reached for any other request code and while coarse location is not held.
        AppUtils.showToast(this, "天气功能需要定位权限，请前往设置开启");
    }

}
