/*
 * Adapter skeleton for history rows with a title and a date, inflated from recyclerview_history by
 * a createViewHolder(ViewGroup) overload. Click and long-click listeners are stored through
 * setOnClick and setOnLongClick, but neither is read here. Both listener interfaces declare no
 * methods.
 */
package com.norladex.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.R;

public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Written only by setOnClick and setOnLongClick; nothing in this class reads them.
     */
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;


    public HistoryAdapter() {
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public HistoryViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The title view is fetched, but nothing is assigned before the throw.
        TextView titleView = ((HistoryViewHolder)holder).titleView;
        // 没有可绑定的数据，抛出 NullPointerException
        throw null;
    }

    @Override
    public int getItemCount() {
        // 没有数据列表，抛出 NullPointerException
        throw null;
    }

    public void setOnClick(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnLongClick(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Caches the title and date text views so binding skips repeated lookups.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.history_title);
            dateView = itemView.findViewById(R.id.history_date);
        }
    }

    public interface OnItemClickListener {
    }

    public interface OnItemLongClickListener {
    }
}
