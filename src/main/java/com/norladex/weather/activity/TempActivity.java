/*
 * Shows a detail screen for one location's temperature. readIntentExtras takes a weather bean and
 * a temperature result from the launching intent. bindViews inflates the layout and collects its
 * views into an ActivityTempBinding, and bindData fills that binding. The weather bean only
 * colours the background and sets its image by name. The temperature result fills the text fields
 * and the condition icon, and supplies two lists, an hourly strip and a daily column, each with
 * its own click callback. bindData reads the binding and both extras, so bindViews and
 * readIntentExtras must run before it.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.listener.TempCloseListener;
import app.listener.TempDayCallback;
import app.listener.TempHourCallback;
import app.weather.core.presenter.ActivityPresenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.adapter.DayAdapter;
import com.norladex.weather.adapter.HourAdapter;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.bean.TempRequestBean;
import com.norladex.weather.bean.WeatherBean;
import com.norladex.weather.databinding.ActivityTempBinding;

/***
 * @description 温度详情
 *
 */

public class TempActivity extends BaseActivity<ActivityPresenter> {

    /**
     * Built by bindViews; every method that touches views goes through it, so it must be set
     * before setListeners or bindData runs.
     */
    public ActivityTempBinding binding;
    /**
     * Read from the "data" extra and used only for the background colour and image, both looked up
     * by the bean's name; null leaves the layout's own background.
     */
    public WeatherBean weather;
    /**
     * Comes from the "temp" extra and may be null, in which case the text fields keep their layout
     * defaults and bindData sets up no hourly or daily list.
     */
    public TempRequestBean tempRequest;
    /**
     * Created in bindData only when tempRequest is present, so both adapters stay null when the
     * "temp" extra is missing.
     */
    public HourAdapter hourAdapter;
    public DayAdapter dayAdapter;

    @Override
    public void setListeners() {
        //关闭界面
        binding.closeButton.setOnClickListener(new TempCloseListener(this));
    }

    /**
     * Only the background depends on weather and only the text fields on tempRequest, so each
     * extra can be missing on its own. The two lists at the end also need tempRequest.
     */
    @Override
    public void bindData() {
        //动态配置背景
        if (weather != null) {
            binding.backgroundLayout.setBackgroundColor(AppUtils.getColorForName(weather.getName()));
            binding.backgroundImage.setImageDrawable(AppUtils.getIconForName(this, weather.getName()));
        }
        if (tempRequest != null) {
            binding.cityText.setText(tempRequest.getResult().getCity());
            // Numbers are joined as text with a degree sign: a temp of 18 shows as "18℃", and on
            // the next line a low of 12 and a high of 20 give "12/20℃".
            binding.tempText.setText(tempRequest.getResult().getTemp() + "℃");
            binding.weatherText.setText(tempRequest.getResult().getWeather());
            binding.tempRangeText.setText(tempRequest.getResult().getTemplow() + "/" + tempRequest.getResult().getTemphigh() + "℃");
            binding.pressureText.setText(tempRequest.getResult().getPressure());
            binding.windSpeedText.setText(tempRequest.getResult().getWindspeed());
            binding.windDirectionText.setText(tempRequest.getResult().getWinddirect());
            binding.windPowerText.setText(tempRequest.getResult().getWindpower());
            binding.humidityText.setText(tempRequest.getResult().getHumidity());
            // getAqi() is read without a check, so the result must carry an air-quality object
            // whenever tempRequest is present.
            binding.qualityText.setText(tempRequest.getResult().getAqi().getQuality());
            //动态配置天气图标
            if (tempRequest.getResult().getImg().equals("99")) {
                // An img code of "99" hides the icon, and any other code is passed to
                // AppUtils.getWeatherIcon; equals is called on getImg(), so it must not be null.
                // VISIBLE is set again in the other branch so an icon hidden earlier reappears.
                binding.weatherIcon.setVisibility(View.GONE);
            } else {
                binding.weatherIcon.setVisibility(View.VISIBLE);
                binding.weatherIcon.setImageDrawable(AppUtils.getWeatherIcon(this, tempRequest.getResult().getImg()));
            }
        }
        // Without a temperature result the two lists stay empty; from here on its result must be
        // non-null, because getHourly() and getDaily() are read without a check.
        if (tempRequest == null) {
            return;
        }
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView; the hourly list scrolls sideways and the daily list
        // up and down.
        LinearLayoutManager manageHour = new LinearLayoutManager(this);
        manageHour.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.hourRecycler.setLayoutManager(manageHour);
        // The adapter receives the result's hourly list as given, and row clicks go to
        // TempHourCallback, which is handed this activity.
        hourAdapter = new HourAdapter(this, tempRequest.getResult().getHourly());
        hourAdapter.setOnClick(new TempHourCallback(this));
        binding.hourRecycler.setAdapter(hourAdapter);

        LinearLayoutManager manageDay = new LinearLayoutManager(this);
        manageDay.setOrientation(LinearLayoutManager.VERTICAL);
        binding.dayRecycler.setLayoutManager(manageDay);
        dayAdapter = new DayAdapter(this, tempRequest.getResult().getDaily());

        dayAdapter.setOnClick(new TempDayCallback(this));
        binding.dayRecycler.setAdapter(dayAdapter);
    }

    @Override
    public void readIntentExtras() {
        // getParcelableExtra returns null for an absent key, which is why bindData checks each
        // field separately.
        weather = getIntent().getParcelableExtra("data");
        tempRequest = getIntent().getParcelableExtra("temp");
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBar(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindViews() {
        // The layout is inflated with no parent and becomes the content view only at the end,
        // after every lookup has succeeded.
        View view = getLayoutInflater().inflate(2131427362, null, false);
        int missingId;
        // Looks up every required view; a missing one breaks out with its id
        missing:
        {
            missingId = 2131230807;
            ImageView backgroundImage = (ImageView) view.findViewById(missingId);
            if (backgroundImage == null) {
                break missing;
            }
            missingId = 2131230893;
            FrameLayout backgroundLayout = (FrameLayout) view.findViewById(missingId);
            if (backgroundLayout == null) {
                break missing;
            }
            // The cast of the inflated root to FrameLayout sits between the lookups; a root of
            // another type throws ClassCastException here instead of reaching the binding.
            FrameLayout root = (FrameLayout) view;
            missingId = 2131230922;
            ImageView closeButton = (ImageView) view.findViewById(missingId);
            if (closeButton == null) {
                break missing;
            }
            missingId = 2131230929;
            ImageView weatherIcon = (ImageView) view.findViewById(missingId);
            if (weatherIcon == null) {
                break missing;
            }
            missingId = 2131231050;
            RecyclerView dayRecycler = (RecyclerView) view.findViewById(missingId);
            if (dayRecycler == null) {
                break missing;
            }
            missingId = 2131231051;
            RecyclerView hourRecycler = (RecyclerView) view.findViewById(missingId);
            if (hourRecycler == null) {
                break missing;
            }
            missingId = 2131231169;
            TextView windPowerText = (TextView) view.findViewById(missingId);
            if (windPowerText == null) {
                break missing;
            }
            missingId = 2131231170;
            TextView windSpeedText = (TextView) view.findViewById(missingId);
            if (windSpeedText == null) {
                break missing;
            }
            missingId = 2131231171;
            TextView windDirectionText = (TextView) view.findViewById(missingId);
            if (windDirectionText == null) {
                break missing;
            }
            missingId = 2131231172;
            TextView tempRangeText = (TextView) view.findViewById(missingId);
            if (tempRangeText == null) {
                break missing;
            }
            missingId = 2131231176;
            TextView cityText = (TextView) view.findViewById(missingId);
            if (cityText == null) {
                break missing;
            }
            missingId = 2131231184;
            TextView pressureText = (TextView) view.findViewById(missingId);
            if (pressureText == null) {
                break missing;
            }
            missingId = 2131231187;
            TextView humidityText = (TextView) view.findViewById(missingId);
            if (humidityText == null) {
                break missing;
            }
            missingId = 2131231190;
            TextView weatherText = (TextView) view.findViewById(missingId);
            if (weatherText == null) {
                break missing;
            }
            missingId = 2131231193;
            TextView tempText = (TextView) view.findViewById(missingId);
            if (tempText == null) {
                break missing;
            }
            missingId = 2131231200;
            TextView qualityText = (TextView) view.findViewById(missingId);
            if (qualityText == null) {
                break missing;
            }
            missingId = 2131231205;
            TextView noteText = (TextView) view.findViewById(missingId);
            if (noteText == null) {
                break missing;
            }
            // The argument order must match the ActivityTempBinding constructor, because many
            // views share a type and a swap would still compile; root fills both the root slot and
            // a separate field.
            binding = new ActivityTempBinding(root, backgroundImage, backgroundLayout, root, closeButton,
                    weatherIcon, dayRecycler, hourRecycler, windPowerText, windSpeedText, windDirectionText,
                    tempRangeText, cityText, pressureText, humidityText, weatherText, tempText, qualityText,
                    noteText);
            setContentView(root);
            return;
        }
        // missingId still holds the id of the lookup that failed, so getResourceName turns it into
        // the view's resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }
}
