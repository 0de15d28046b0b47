/*
 * Lists the types stored in the database, marks the current one and offers an edit mode toggled
 * from the header. readIntentExtras takes the current type from the intent and loads the stored
 * types through loadTypes, which inserts a "无" type when the table is empty. bindData then hands
 * that list and the current selection to TypeAdapter. The shared intent field carries the result
 * back to the caller.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.weather.core.db.DaoManager;
import app.listener.TypeAdapterListener;
import app.weather.core.presenter.ActivityPresenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.R;
import com.norladex.weather.adapter.TypeAdapter;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.bean.TypeBean;
import com.norladex.weather.dao.TypeBeanDao;
import com.norladex.weather.databinding.ActivityTypeBinding;

import java.util.ArrayList;
import java.util.List;

/***
 * @description 自定类型
 */

public class TypeActivity extends BaseActivity<ActivityPresenter> implements View.OnClickListener {

    public static final int NO_RESULT = 0;
    public ActivityTypeBinding binding;
    public String type;
    public TypeAdapter typeAdapter;
    public List<TypeBean> typeList = new ArrayList<>();
    /**
     * Reused as the result intent; bindData puts the default type into it before any choice is
     * made.
     */
    public Intent intent = new Intent();

    @Override
    public void onClick(View view) {
        // The edit and disable buttons swap visibility so only one shows at a time, and each sets
        // the adapter's editMode and redraws every row; without an adapter the click does nothing.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.disable:
                if (typeAdapter != null) {
                    binding.disableButton.setVisibility(View.GONE);
                    binding.editButton.setVisibility(View.VISIBLE);
                    typeAdapter.editMode = false;
                    typeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.edit:
                if (typeAdapter != null) {
                    binding.editButton.setVisibility(View.GONE);
                    binding.disableButton.setVisibility(View.VISIBLE);
                    typeAdapter.editMode = true;
                    typeAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void setListeners() {

        binding.closeButton.setOnClickListener(this);
        binding.editButton.setOnClickListener(this);
        binding.disableButton.setOnClickListener(this);

    }


    @Override
    public void bindData() {
        binding.typeRecycler.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new TypeAdapter(this, typeList);
        // An empty or null type is shown as "无", so the adapter always has a selection to mark.
        typeAdapter.selectedType = TextUtils.isEmpty(type) ? "无" : type;
        typeAdapter.setOnClick(new TypeAdapterListener(this));
        binding.typeRecycler.setAdapter(typeAdapter);

        // When no real type came in, RESULT_OK with "无" is set in advance, so leaving without
        // choosing still returns a type.
        if (TextUtils.isEmpty(type) || type.equals("无")) {
            intent.putExtra("type", "无");
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void readIntentExtras() {
        type = getIntent().getStringExtra("type");
        // If this runs before bindData, typeAdapter is still null and loadTypes only replaces
        // typeList, which bindData then wraps.
        loadTypes();
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBar(this);
    }


    @Override
    public void bindViews() {
        // The inflated layout becomes the content view only after all four views are found.
        View view = getLayoutInflater().inflate(2131427363, null, false);
        int missingId;
        // Looks up every required view; a missing one breaks out with its id
        missing:
        {
            missingId = 2131230922;
            ImageView closeButton = (ImageView) view.findViewById(missingId);
            if (closeButton == null) {
                break missing;
            }
            missingId = 2131231052;
            RecyclerView typeRecycler = (RecyclerView) view.findViewById(missingId);
            if (typeRecycler == null) {
                break missing;
            }
            missingId = 2131231159;
            TextView disableButton = (TextView) view.findViewById(missingId);
            if (disableButton == null) {
                break missing;
            }
            missingId = 2131231168;
            TextView editButton = (TextView) view.findViewById(missingId);
            if (editButton == null) {
                break missing;
            }
            FrameLayout rootView = (FrameLayout) view;
            binding = new ActivityTypeBinding(rootView, closeButton, typeRecycler, disableButton, editButton);
            setContentView(rootView);
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void loadTypes() {
        // Stored types come back oldest first by their Time field. A null or empty result stores
        // one "无" type stamped with the current time and reads the table again, this time newest
        // first; that branch leaves any existing adapter untouched.
        typeList = DaoManager.getDaoSession().getTypeBeanDao().queryBuilder().orderAsc(TypeBeanDao.Properties.Time).list();
        if (typeList != null && typeList.size() != 0) {
            if (typeAdapter != null) {
                typeAdapter.types = typeList;
                typeAdapter.notifyDataSetChanged();
            }
        } else {
            TypeBean type = new TypeBean();
            type.setType("无");
            type.setTime(System.currentTimeMillis());
            DaoManager.getDaoSession().getTypeBeanDao().insertOrReplace(type);
            typeList = DaoManager.getDaoSession().getTypeBeanDao().queryBuilder().orderDesc(TypeBeanDao.Properties.Time).list();
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

}
