/*
 * Confirm handler of InputDialog that adds a new type. It reads the typed text and reloads all
 * stored TypeBeans into the TypeActivity's typeList, newest first. It then either shows a toast
 * saying the type already exists, or inserts a TypeBean stamped with the current time and calls
 * loadTypes. The dialog is dismissed in both cases.
 */
package app.ui.dialog;

import app.common.core.util.AppUtils;
import app.listener.TypeDialogCallback;
import app.weather.core.db.DaoManager;

import android.view.View;

import com.norladex.weather.MApplication;
import com.norladex.weather.activity.TypeActivity;
import com.norladex.weather.bean.TypeBean;
import com.norladex.weather.dao.TypeBeanDao;

public class AddTypeClickListener implements View.OnClickListener
{
    public final InputDialog inputDialog;

    public AddTypeClickListener(InputDialog dialog)
    {
        this.inputDialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // While callback is null, nothing happens and the dialog stays open.
        InputDialog.InputCallback callback = inputDialog.callback;
        if (callback != null)
        {
            String content = inputDialog.inputText.getText().toString();
            // The callback must be a TypeDialogCallback; otherwise the cast throws
            // ClassCastException.
            TypeDialogCallback dialogCallback = (TypeDialogCallback) callback;
            append(dialogCallback, content);
            dialogCallback.dialog.dismiss();
        }
    }

    private void append(TypeDialogCallback dialogCallback, String type)
    {
        TypeActivity activity = dialogCallback.activity;
        activity.typeList = DaoManager.getDaoSession()
                .getTypeBeanDao()
                .queryBuilder()
                .orderDesc(TypeBeanDao.Properties.Time)
                .list();

        boolean exist = false;
        for (TypeBean typeBean : activity.typeList)
        {
            // The match is exact and case-sensitive, so "Rain" and "rain " count as different
            // types. An empty input is checked and stored like any other.
            if (typeBean.getType().equals(type))
            {
                exist = true;
                break;
            }
        }
        if (exist)
        {
            AppUtils.showToast(MApplication.instance, "已存在该分类，请重新输入");
        }
        else
        {
            TypeBean typeBean = new TypeBean();
            typeBean.setType(type);
            // The time stamp is what orderDesc sorts on, so the new type comes first in the next
            // query.
            typeBean.setTime(System.currentTimeMillis());
            DaoManager.getDaoSession().getTypeBeanDao().insertOrReplace(typeBean);
            dialogCallback.activity.loadTypes();
        }
    }
}
