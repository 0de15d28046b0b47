/*
 * Confirm-dialog callback that deletes one TypeBean from the database. On confirm, it moves every
 * ListBean of that type to a fixed fallback type and deletes the type. It then writes the same
 * fallback into TypeActivity's result intent and reloads the type list. Cancel only closes the
 * dialog.
 */
package app.listener;

import android.app.Activity;
import android.app.Dialog;

import app.weather.core.db.DaoManager;
import app.weather.core.dialog.ConfirmDialog;

import com.norladex.weather.MApplication;
import com.norladex.weather.bean.ListBean;
import com.norladex.weather.bean.TypeBean;
import com.norladex.weather.dao.ListBeanDao;

import app.common.core.util.AppUtils;

import java.util.List;

public class TypeDeleteConfirm implements ConfirmDialog.Callback {
    public final TypeAdapterListener owner;
    public final TypeBean typeBean;
    
    public TypeDeleteConfirm(TypeAdapterListener o, TypeBean tb) {
        owner = o;
        typeBean = tb;
    }
    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // The dialog is dismissed first, so it closes even if the database work below throws.
        List<ListBean> listBeanList = DaoManager.getDaoSession().getListBeanDao().queryBuilder()
                .where(ListBeanDao.Properties.Type.eq(typeBean.getType())).list();
        for (ListBean listBean : listBeanList) {
            // Items are reassigned before the type is deleted, so none keep a type that no longer
            // exists. Each item is written back on its own.
            listBean.setType("无");
            DaoManager.getDaoSession().getListBeanDao().insertOrReplace(listBean);
        }
        DaoManager.getDaoSession().getTypeBeanDao().delete(typeBean);
        AppUtils.showToast(MApplication.instance, "删除成功");
        owner.activity.intent.putExtra("type", "无");
        // RESULT_OK with the fallback type lets the caller of TypeActivity see the changed value
        // once it finishes.
        owner.activity.setResult(Activity.RESULT_OK, owner.activity.intent);
        owner.activity.loadTypes();
    }
    @Override
    public void onCancel(Dialog dialog) { dialog.dismiss(); }
}
