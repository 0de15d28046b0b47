/*
 * Inflates item_type_pop rows and wraps each one in a PopViewHolder holding an indicator view and
 * a name label. A PopClickListener can be stored through setOnClick, but that interface declares
 * no methods, so any use of it needs a cast to a concrete type.
 */
package com.norladex.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.R;

public class TypePopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public PopClickListener clickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_pop, parent,false);
        return new TypePopAdapter.PopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        PopViewHolder viewHolder = (PopViewHolder) holder;
        throw new NullPointerException();
    }

    @Override
    public int getItemCount() {
        throw new NullPointerException();
    }

    /**
     * Looks up the row's views by id once per inflated row so later binds can reuse them. As an
     * inner class, each holder keeps a reference to its adapter.
     */
    public class PopViewHolder extends RecyclerView.ViewHolder {
        public View indicator;
        public TextView nameText;

        public PopViewHolder(View itemView) {
            super(itemView);
            LinearLayout container = itemView.findViewById(R.id.layout_container);
            indicator = itemView.findViewById(R.id.view_indicator);
            nameText = itemView.findViewById(R.id.type_name);
        }
    }

    public void setOnClick(PopClickListener listener){
        this.clickListener = listener;
    }
    public interface PopClickListener {
    }

}
