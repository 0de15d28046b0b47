/*
 * Edits one ListBean event. readIntentExtras picks the passed event or a blank one, and bindData
 * fills the form. The date field opens DatePickerDialog and the type field opens TypeActivity for
 * a result. save writes the form back into the bean, stores it through DaoManager and finishes.
 * The date moves between the bean's yyyyMMdd int and the form's yyyy-MM-dd text in both
 * directions.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.listener.AddActivityCallback;
import app.ui.datepicker.DatePickerDialog;
import app.weather.core.db.DaoManager;
import app.weather.core.presenter.ActivityPresenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.norladex.weather.R;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.bean.ListBean;
import com.norladex.weather.databinding.ActivityAddBinding;

import java.util.Date;
import java.util.GregorianCalendar;

/***
 * @description 编辑事件
 */

public class AddActivity extends BaseActivity<ActivityPresenter> implements View.OnClickListener {

    /**
     * Request code for TypeActivity, checked again in onActivityResult.
     */
    public static final int REQUEST_TYPE = 10002;
    public ActivityAddBinding binding;
    /**
     * The event being edited; a new one when the intent carries no "data".
     */
    public ListBean listBean;

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBar(this);
    }

    @Override
    public void bindViews() {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_add, null, false);
        binding = new ActivityAddBinding(view, view.findViewById(R.id.close), view.findViewById(R.id.tv_save),
                view.findViewById(R.id.et_title), view.findViewById(R.id.tv_date),
                view.findViewById(R.id.tv_type), view.findViewById(R.id.et_remark));
        setContentView(view);
    }

    @Override
    public void readIntentExtras() {
        // This must run before bindData reads listBean. A missing extra gives a blank event, so
        // bindData and save never see null.
        listBean = getIntent().getParcelableExtra("data");
        if (listBean == null) {
            listBean = new ListBean();
        }
    }

    @Override
    public void bindData() {
        binding.titleEdit.setText(listBean.getHoliday_cn());
        // A new event starts on today's date.
        binding.dateText.setText(listBean.getPointDate() == 0
                ? AppUtils.dateToString(System.currentTimeMillis(), false)
                : AppUtils.formatDate(AppUtils.parseDate(String.valueOf(listBean.getPointDate()), "yyyyMMdd"), "yyyy-MM-dd"));
        // An empty type shows 无, the same default that save stores.
        binding.typeText.setText(TextUtils.isEmpty(listBean.getType()) ? "无" : listBean.getType());
        binding.remarkEdit.setText(listBean.getRemark());
    }

    @Override
    public void setListeners() {
        binding.closeButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.dateText.setOnClickListener(this);
        binding.typeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all four views, which are told apart by id.
        switch (v.getId()) {
            case R.id.close:
                // This leaves without saving, so unsaved edits are dropped.
                finish();
                break;
            case R.id.tv_date:
                // The picker writes its date back into dateText through the callback.
                DatePickerDialog picker = new DatePickerDialog(this, new AddActivityCallback(this),
                        new GregorianCalendar(1901, 0, 1).getTimeInMillis(),
                        new GregorianCalendar(2099, 11, 31).getTimeInMillis());
                // The dialog is shown only when isReady is true. Otherwise the tap does nothing.
                if (picker.isReady()) {
                    picker.dialog.show();
                }
                break;
            case R.id.tv_type:
                Intent intent = new Intent(this, TypeActivity.class);
                // The current type is passed along so TypeActivity can start from it. The chosen
                // type comes back under the same "type" key in onActivityResult.
                intent.putExtra("type", binding.typeText.getText().toString());
                startActivityForResult(intent, REQUEST_TYPE);
                break;
            case R.id.tv_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the event and closes; an empty title only shows a toast.
     */
    public final void save() {
        // The title is trimmed, so a title of only spaces counts as empty and nothing is saved.
        String title = binding.titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            AppUtils.showToast(this, "请输入事件名称");
            return;
        }
        // bindData writes dateText as yyyy-MM-dd, and dateToString gives the picker the same form,
        // so this pattern reads it back.
        Date date = AppUtils.parseDate(binding.dateText.getText().toString(), "yyyy-MM-dd");
        String type = binding.typeText.getText().toString();
        listBean.setHoliday_cn(title);
        // The date is stored as the digits of yyyyMMdd read as one number, so later dates compare
        // larger. nextOccurrence relies on this when it adds 10000 per year.
        listBean.setPointDate(Integer.parseInt(AppUtils.formatDate(date, "yyyyMMdd")));
        // The week name comes from the same parsed date, so it stays in step with pointDate.
        listBean.setWeek_cn(AppUtils.getWeekName(date));
        listBean.setRemark(binding.remarkEdit.getText().toString());
        listBean.setType(TextUtils.isEmpty(type) ? "无" : type);
        // insertOrReplace stores a new row or overwrites the one with the same key, so one call
        // covers both adding and editing.
        DaoManager.getDaoSession().getListBeanDao().insertOrReplace(listBean);
        // No result is set, so a caller that started this screen for a result gets
        // RESULT_CANCELED.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled TypeActivity, or one that returns no data, leaves the type text as it was.
        if (requestCode == REQUEST_TYPE && resultCode == RESULT_OK && data != null) {
            binding.typeText.setText(data.getStringExtra("type"));
        }
    }
}
