/*
 * Shows one tile per WeatherListBean with the item's name, a background chosen from that name, a
 * lunar calendar line and a reformatted date. All rows share one view type, so onCreateViewHolder
 * always delegates to the one-argument createViewHolder. The bean's time string is parsed to
 * milliseconds, and that value feeds both the LunarCalendar text and the date label. Tile spacing
 * depends on position modulo 3, and each row's click goes to a WeatherItemClickListener built with
 * this adapter and the bound position.
 */
package com.norladex.weather.adapter;

import app.common.core.util.AppUtils;
import app.adapter.listener.WeatherItemClickListener;
import app.weather.core.calendar.LunarCalendar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.R;
import com.norladex.weather.bean.WeatherListBean;

import java.util.Calendar;
import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter {

    public List<WeatherListBean> weatherList;

    public Activity activity;

    public WeatherClickListener clickListener;

    public WeatherAdapter(Activity activity, List<WeatherListBean> weatherList) {
        this.activity = activity;
        this.weatherList = weatherList;
    }

    public void setOnClick(WeatherClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    public WeatherViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather, parent, false);
        return new WeatherViewHolder(view);
    }

    public class WeatherViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView nameText, timeText, calendarText;

        public WeatherViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_container);
            nameText = itemView.findViewById(R.id.text_name);
            timeText = itemView.findViewById(R.id.text_time);
            calendarText = itemView.findViewById(R.id.text_calendar);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeatherAdapter.WeatherViewHolder weatherViewHolder = (WeatherViewHolder) holder;
        // Positions 2, 5, 8 and so on get only a 1.5dp bottom margin, while every other position
        // also gets a 1.5dp right margin. For example, position 4 gives 4 % 3 = 1, so it gets
        // both. The params are set back on the container so the change takes effect.
        if (position % 3 == 2) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) weatherViewHolder.container.getLayoutParams();
            params.setMargins(0, 0, 0, AppUtils.dp2px(activity, 1.5));
            weatherViewHolder.container.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) weatherViewHolder.container.getLayoutParams();
            params.setMargins(0, 0, AppUtils.dp2px(activity, 1.5), AppUtils.dp2px(activity, 1.5));
            weatherViewHolder.container.setLayoutParams(params);
        }
        // The background is looked up by exact name match, so any name not listed falls back to
        // the default drawable.
        weatherViewHolder.container.setBackground(setWeatherBackground(weatherList.get(position).getName(), activity));
        weatherViewHolder.nameText.setText(weatherList.get(position).getName());

        // A fresh Calendar set to the parsed time is handed to LunarCalendar, whose toString
        // supplies the calendar label. The same string is parsed again for the date label.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AppUtils.parseMillis(weatherList.get(position).getTime(), "yyyy-MM-dd HH:mm:sss"));
        LunarCalendar lunarCalendar = new LunarCalendar(calendar);
        weatherViewHolder.calendarText.setText(lunarCalendar.toString());
        weatherViewHolder.timeText.setText(AppUtils.reformatDate(AppUtils.parseMillis(weatherList.get(position).getTime(), "yyyy-MM-dd HH:mm:sss"),
                "yyyy年MM月dd"));

        // The listener captures the position at bind time rather than reading the holder's
        // position when clicked.
        weatherViewHolder.itemView.setOnClickListener(new WeatherItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return weatherList.size();
    }

    // 节气
    private Drawable setWeatherBackground(String weather, Context context) {
        // Maps a solar-term name to its drawable. Java's switch on a String throws
        // NullPointerException when the name is null.
        Resources resources = context.getResources();
        switch (weather) {
            case "清明":
                return resources.getDrawable(R.drawable.qingming);
            case "谷雨":
                return resources.getDrawable(R.drawable.guyu);
            case "白露":
                return resources.getDrawable(R.drawable.bailu);
            case "霜降":
                return resources.getDrawable(R.drawable.shuangjiang);
            case "寒露":
                return resources.getDrawable(R.drawable.hanlu);
            case "雨水":
                return resources.getDrawable(R.drawable.yushui);
            case "大寒":
                return resources.getDrawable(R.drawable.dahan);
            case "小寒":
                return resources.getDrawable(R.drawable.xiaohan);
            case "大雪":
                return resources.getDrawable(R.drawable.daxue);
            case "小雪":
                return resources.getDrawable(R.drawable.xiaoxue);
            case "大暑":
                return resources.getDrawable(R.drawable.dashu);
            case "小暑":
                return resources.getDrawable(R.drawable.xiaoshu);
            case "处暑":
                return resources.getDrawable(R.drawable.chushu);
            case "惊蛰":
                return resources.getDrawable(R.drawable.jingzhe);
            case "秋分":
                return resources.getDrawable(R.drawable.qiufen);
            case "小满":
                return resources.getDrawable(R.drawable.xiaoman);
            case "夏至":
                return resources.getDrawable(R.drawable.xiaman);
            case "春分":
                return resources.getDrawable(R.drawable.yisanjiuchun);
            case "芒种":
                return resources.getDrawable(R.drawable.vivo_vivo_ditu);
            case "立冬":
                return resources.getDrawable(R.drawable.lidong);
            case "立夏":
                return resources.getDrawable(R.drawable.lixia);
            case "立春":
                return resources.getDrawable(R.drawable.lichun);
            case "立秋":
                return resources.getDrawable(R.drawable.liqiu);
            // Any name not matched above, including an unexpected spelling, gets bg_default.
            default:
                return resources.getDrawable(R.drawable.bg_default);
        }
    }

    /**
     * Declares no methods; it is only stored through setOnClick.
     */
    public interface WeatherClickListener {
    }

}
