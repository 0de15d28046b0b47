/*
 * Adapter showing one daily forecast row per DailyBean in the list it is given; every row uses a
 * single view type. onCreateViewHolder delegates to a createViewHolder(ViewGroup) overload that
 * inflates recyclerview_day. Binding fills weekday, a high/low temperature string, daytime weather
 * and an icon. A new DayItemClickListener carries this adapter and the row position.
 */
package com.norladex.weather.adapter;

import app.common.core.util.AppUtils;
import app.adapter.listener.DayItemClickListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.R;
import com.norladex.weather.bean.TempRequestBean;

import java.util.List;

public class DayAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Held by reference, not copied; its size is the item count, so it must be non-null.
     */
    public List<TempRequestBean.ResultBean.DailyBean> days;
    public OnItemClickListener listener;


    public void setOnClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DayAdapter(Activity activity, List<TempRequestBean.ResultBean.DailyBean> days) {
        this.activity = activity;
        this.days = days;
    }

    @NonNull
    public DayViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_day, parent, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DayViewHolder)holder).weekView.setText(days.get(position).getWeek());
        ((DayViewHolder)holder).tempView.setText(days.get(position).getDay().getTemphigh() + "/" + days.get(position).getNight().getTemplow() + "℃");
        ((DayViewHolder)holder).weatherView.setText(days.get(position).getDay().getWeather());
        // Icon code "99" hides the icon with GONE, so it takes no space. A null code throws
        // NullPointerException on equals.
        if (days.get(position).getDay().getImg().equals("99")) {
            ((DayViewHolder)holder).iconView.setVisibility(View.GONE);
        } else {
            ((DayViewHolder)holder).iconView.setVisibility(View.VISIBLE);
            ((DayViewHolder)holder).iconView.setImageDrawable(AppUtils.getWeatherIcon(activity, days.get(position).getDay().getImg()));
        }
        ((DayViewHolder)holder).itemView.setOnClickListener(new DayItemClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return this.days.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView weekView;
        public TextView weatherView;
        public ImageView iconView;
        public TextView tempView;

        public DayViewHolder(View itemView) {
            super(itemView);
            weekView = itemView.findViewById(R.id.day_week);
            weatherView = itemView.findViewById(R.id.day_weather);
            iconView = itemView.findViewById(R.id.item_icon);
            tempView = itemView.findViewById(R.id.item_temperature);
        }
    }

    public interface OnItemClickListener {
    }
}
