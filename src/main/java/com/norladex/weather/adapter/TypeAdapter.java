/*
 * Displays a list of TypeBean entries and lets the user pick one or, in edit mode, add and delete
 * them. getItemCount and getItemViewType both read editMode, so edit mode adds one extra footer
 * row at the end that inflates the add layout instead of a type row. Clicks reach the hosting
 * screen by casting clickListener to TypeAdapterListener and using its activity: picking sets the
 * activity result and finishes, adding opens an InputDialog, and deleting opens a confirmation
 * dialog. Outside edit mode, the row whose type equals selectedType shows the highlighted circle.
 */
package com.norladex.weather.adapter;

import app.ui.dialog.InputDialog;
import app.listener.TypeAdapterListener;
import app.listener.TypeDeleteConfirm;
import app.listener.TypeDialogCallback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.R;
import com.norladex.weather.activity.TypeActivity;
import com.norladex.weather.bean.TypeBean;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 普通entryType
     */
    public int normalViewType = 1;

    /**
     * 增加一种按钮的布局
     */
    public int footerViewType = 2;

    public List<TypeBean> types;

    public Activity activity;

    public TypeClickListener clickListener;

    /**
     * When true, the list gains the trailing add row, delete buttons replace the selection icons,
     * and tapping a row no longer returns a result.
     */
    public boolean editMode = false;

    /**
     * Compared with each row's type in normal mode to choose the highlighted circle drawable.
     */
    public String selectedType = "";

    public TypeAdapter(Activity mActivity, List<TypeBean> typeArrayList) {
        this.activity = mActivity;
        this.types = typeArrayList;
    }

    public void setOnClick(TypeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with three types, edit mode reports 4 rows, and position 3 becomes the footer.
        if (editMode)
            return types.size() + 1;
        else
            return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position only while editMode is on. With editMode off, every
        // position maps to a type.
        if (editMode && position == getItemCount() - 1)
            return footerViewType;
        else
            return normalViewType;
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView typeIcon, deleteButton;
        public TextView nameText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.type_icon);
            deleteButton = itemView.findViewById(R.id.type_delete);
            nameText = itemView.findViewById(R.id.type_name);
        }
    }

    public static class AddTypeViewHolder extends RecyclerView.ViewHolder {

        public AddTypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides the branch, so this relies on
        // onCreateViewHolder having built an AddTypeViewHolder for the footer view type.
        if (holder instanceof AddTypeViewHolder) {
            AddTypeViewHolder viewHolder = (AddTypeViewHolder) holder;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Open the dialog for adding a new type
                        TypeActivity typeActivity = ((TypeAdapterListener) clickListener).activity;
                        InputDialog dialog = new InputDialog(typeActivity);
                        dialog.callback = new TypeDialogCallback(typeActivity, dialog);
                        dialog.show();
                    }
                }
            });
        } else {
            final TypeViewHolder viewHolder = (TypeViewHolder) holder;
            if (editMode) {
                // The type named "无" never gets a delete button, so it cannot be removed from this
                // screen.
                if (!types.get(viewHolder.getAdapterPosition()).getType().equals("无")){
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.deleteButton.setVisibility(View.GONE);
                }
                viewHolder.typeIcon.setVisibility(View.GONE);
            } else {
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.typeIcon.setVisibility(View.VISIBLE);
                if (selectedType.equals(types.get(viewHolder.getAdapterPosition()).getType()))
                    viewHolder.typeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_type_circle_on));
                else
                    viewHolder.typeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_type_circle));
            }
            viewHolder.nameText.setText(types.get(viewHolder.getAdapterPosition()).getType());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode, taps on the row itself do nothing and only the delete button
                    // reacts.
                    if (editMode) return;
                    if (clickListener != null) {
                        // Return the chosen type to the caller and close the screen
                        TypeBean bean = types.get(viewHolder.getAdapterPosition());
                        TypeAdapterListener listener = (TypeAdapterListener) clickListener;
                        // The extra goes into the activity's result intent before setResult, and
                        // finish follows so the caller receives it.
                        listener.activity.intent.putExtra("type", bean.getType());
                        listener.activity.setResult(Activity.RESULT_OK, listener.activity.intent);
                        listener.activity.finish();
                    }
                }
            });
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        TypeBean bean = types.get(viewHolder.getAdapterPosition());
                        TypeAdapterListener listener = (TypeAdapterListener) clickListener;
                        // Removal is left to TypeDeleteConfirm, which receives the listener and
                        // the bean, so nothing is deleted until the dialog is confirmed.
                        listener.activity.showConfirmDialog("确定删除该分类？", "取消", "确定",
                                false, new TypeDeleteConfirm(listener, bean));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than normalViewType gets the add-row layout. Inflating with
        // attachToRoot false lets RecyclerView attach the view itself.
        if (viewType == normalViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
            return new TypeViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_add, parent, false);
            return new AddTypeViewHolder(view);
        }
    }

    /**
     * Declares no methods; the adapter casts it to TypeAdapterListener to reach the activity.
     */
    public interface TypeClickListener {
    }

}
