/*
 * RecyclerView adapter for per-date weather rows, with a second holder type for a trailing row
 * built from recyclerview_last. getItemViewType returns 0 for every position, so
 * onCreateViewHolder only ever builds DateViewHolder. DateViewHolder caches ten views, from the
 * container to visibility, that onBindViewHolder never fills. The listener set by setOnClick is
 * stored but never read here, and its interface declares no methods.
 */
package com.norladex.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.R;

public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener listener;


    public void setOnClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DateAdapter() {

    }

    @Override
    public int getItemViewType(int position) {
        // The last-position branch is empty, so every position, including the last, gets type 0.
        if (position == getItemCount() - 1) {

        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 maps to recyclerview_date; any other value maps to recyclerview_last.
        if (viewType == 0) {
            return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_date, parent, false));
        } else {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_last, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The trailing row has nothing to bind, so only date rows reach the else branch.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        } else {
            ((DateViewHolder) holder).getAdapterPosition();
            // 没有可绑定的数据，抛出 NullPointerException
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        // 没有数据列表，抛出 NullPointerException
        throw null;
    }

    /**
     * Static because it uses no adapter state. It looks up empty_view but keeps no reference to
     * it.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            FrameLayout emptyView = itemView.findViewById(R.id.empty_view);
        }
    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView iconView;
        public TextView date;

        public TextView week;
        public TextView weather;
        public TextView windDirection;
        public TextView windPower;
        public TextView humidity;
        public TextView pressure;
        public TextView visibility;

        public DateViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_container);
            iconView = itemView.findViewById(R.id.date_icon);
            week = itemView.findViewById(R.id.date_week);
            date = itemView.findViewById(R.id.date_date);
            weather = itemView.findViewById(R.id.date_weather);
            windDirection = itemView.findViewById(R.id.date_windDirection);
            windPower = itemView.findViewById(R.id.date_windPower);
            humidity = itemView.findViewById(R.id.date_humidity);
            pressure = itemView.findViewById(R.id.date_pressure);
            visibility = itemView.findViewById(R.id.date_visibility);
        }
    }

    /**
     * Declares no methods, so a stored listener cannot be called through this type.
     */
    public interface OnItemClickListener {
    }
}
