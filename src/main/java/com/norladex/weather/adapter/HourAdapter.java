/*
 * Adapter showing one hourly forecast item per HourlyBean, with time, temperature and a weather
 * icon. onBindViewHolder first resets the item's margins by position and then fills the views. The
 * first and last items get a wider 23.5 dp outer margin; all others get 10 dp on both sides, with
 * 16 dp top and 20 dp bottom. Clicks go to an HourItemClickListener built from this adapter and
 * the position.
 */
package com.norladex.weather.adapter;

import app.common.core.util.AppUtils;
import app.adapter.listener.HourItemClickListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.R;
import com.norladex.weather.bean.TempRequestBean;

import java.util.List;

public class HourAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Held by reference; its size sets the item count and the last-item margin check.
     */
    public List<TempRequestBean.ResultBean.HourlyBean> hours;
    public OnItemClickListener listener;


    public void setOnClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HourAdapter(Activity activity, List<TempRequestBean.ResultBean.HourlyBean> hours) {
        this.activity = activity;
        this.hours = hours;
    }

    @NonNull
    public HourViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new HourViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_hour, parent, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All four margins are set in every branch, so a recycled holder never keeps margins from
        // an earlier position. Position 0 gives 23.5/16/10/20 dp, the last gives 10/16/23.5/20,
        // and the rest 10/16/10/20. In a one-item list, position 0 wins and only the left side
        // widens. The cast requires container to be the item's root view under the RecyclerView.
        if (position == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) ((HourViewHolder) holder).container.getLayoutParams();
            layoutParams.setMargins(AppUtils.dp2px(this.activity, 23.5), AppUtils.dp2px(this.activity, 16), AppUtils.dp2px(this.activity, 10), AppUtils.dp2px(this.activity, 20));
            ((HourViewHolder) holder).container.setLayoutParams(layoutParams);
        } else if (position == hours.size() - 1) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) ((HourViewHolder) holder).container.getLayoutParams();
            layoutParams.setMargins(AppUtils.dp2px(this.activity, 10), AppUtils.dp2px(this.activity, 16), AppUtils.dp2px(this.activity, 23.5), AppUtils.dp2px(this.activity, 20));
            ((HourViewHolder) holder).container.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) ((HourViewHolder) holder).container.getLayoutParams();
            layoutParams.setMargins(AppUtils.dp2px(this.activity, 10), AppUtils.dp2px(this.activity, 16), AppUtils.dp2px(this.activity, 10), AppUtils.dp2px(this.activity, 20));
            ((HourViewHolder) holder).container.setLayoutParams(layoutParams);
        }
        ((HourViewHolder) holder).timeView.setText(hours.get(position).getTime());
        ((HourViewHolder) holder).tempView.setText(hours.get(position).getTemp() + "℃");

        // Icon code "99" uses INVISIBLE, so the icon keeps its space in the item. A null code
        // throws NullPointerException on equals.
        if (hours.get(position).getImg().equals("99")) {
            ((HourViewHolder) holder).iconView.setVisibility(View.INVISIBLE);
        } else {
            ((HourViewHolder) holder).iconView.setVisibility(View.VISIBLE);
            ((HourViewHolder) holder).iconView.setImageDrawable(AppUtils.getWeatherIcon(activity, hours.get(position).getImg()));
        }
        ((HourViewHolder)holder).itemView.setOnClickListener(new HourItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.hours.size();
    }

    /**
     * Caches the item container and the three views filled on each bind.
     */
    public class HourViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView timeView;
        public TextView tempView;
        public ImageView iconView;

        public HourViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_container);
            timeView = itemView.findViewById(R.id.hour_time);
            tempView = itemView.findViewById(R.id.item_temperature);
            iconView = itemView.findViewById(R.id.item_icon);
        }
    }

    public interface OnItemClickListener {
    }
}
