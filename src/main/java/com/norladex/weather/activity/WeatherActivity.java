/*
 * Shows every stored WeatherListBean in a three-column grid. readIntentExtras reads the rows from
 * the database rather than from the intent and sorts them with WeatherJieqiComparator. bindViews
 * builds the binding from the inflated layout, and bindData attaches the sorted list to a
 * WeatherAdapter whose clicks go to WeatherAdapterCallback.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.weather.core.db.DaoManager;
import app.listener.WeatherAdapterCallback;
import app.listener.WeatherCloseListener;
import app.listener.WeatherJieqiComparator;
import app.weather.core.presenter.ActivityPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.adapter.WeatherAdapter;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.bean.WeatherListBean;
import com.norladex.weather.databinding.ActivityWeatherBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeatherActivity extends BaseActivity<ActivityPresenter> {


    public static final int NO_POSITION = 0;
    public ActivityWeatherBinding binding;
    /**
     * Starts as an empty list so the field is never null; readIntentExtras replaces it with the
     * database rows.
     */
    public List<WeatherListBean> weatherList = new ArrayList<>();
    public WeatherAdapter weatherAdapter;

    @Override
    public void bindData() {
        //返回至上级界面
        binding.closeButton.setOnClickListener(new WeatherCloseListener(this));

        // 栅格布局器
        binding.weatherRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid set just above has three spans per row, so seven entries lay out as rows of 3,
        // 3 and 1.
        weatherAdapter = new WeatherAdapter(this, weatherList);
        // 回调点击事件
        weatherAdapter.setOnClick(new WeatherAdapterCallback(this));
        binding.weatherRecycler.setAdapter(weatherAdapter);
    }

    @Override
    public void readIntentExtras() {
        weatherList = DaoManager.getDaoSession().getWeatherListBeanDao().queryBuilder().list();
        // Sorting is skipped for a null or empty result, so the comparator only ever sees a
        // non-empty list.
        if (weatherList != null && weatherList.size() > 0) {
            Collections.sort(weatherList, new WeatherJieqiComparator(this));
        }
    }

    @Override
    public void initStatusBar() {
        // The status bar colour is set first, then AppUtils.setStatusBar applies its common
        // settings.
        AppUtils.setStatusBarColor(this, getResources().getColor(2131034335));
        AppUtils.setStatusBar(this);
    }

    @Override
    public void bindViews() {
        View view = getLayoutInflater().inflate(2131427364, null, false);
        int missingId;
        // Looks up every required view; a missing one breaks out with its id
        missing:
        {
            missingId = 2131230922;
            ImageView closeButton = (ImageView) view.findViewById(missingId);
            if (closeButton == null) {
                break missing;
            }
            missingId = 2131231053;
            RecyclerView weatherRecycler = (RecyclerView) view.findViewById(missingId);
            if (weatherRecycler == null) {
                break missing;
            }
            // The root is cast to LinearLayout only after both lookups succeed.
            LinearLayout rootView = (LinearLayout) view;
            binding = new ActivityWeatherBinding(rootView, closeButton, weatherRecycler);
            setContentView(rootView);
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
    public ActivityPresenter createPresenter() {
        return null;
    }
}
