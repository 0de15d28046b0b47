/*
 * Drives the edit path end to end: a stored event is opened in ShowActivity, its edit button
 * starts AddActivity with that event, and every field is changed through the real widgets before
 * saving. The type is chosen by starting TypeActivity for a result, and that result is handed back
 * to AddActivity by hand. ShowActivity is paused while AddActivity runs and resumed afterwards, so
 * the last assertion depends on its resume showing the values just saved.
 */
package com.norladex.weather.activity;

import android.app.Dialog;
import android.content.Intent;

import app.weather.core.db.DaoManager;

import com.norladex.weather.R;
import com.norladex.weather.bean.ListBean;
import com.norladex.weather.bean.TypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static app.ui.datepicker.DatePickerDialogTest.drag;
import static java.time.temporal.ChronoUnit.DAYS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    @Test
    public void editsTitleDateTypeAndRemarkAndShowActivityShowsThemOnReturn() {
        // The type table gets one row so the type picker has a first row to tap; stored events
        // start with type 无, as the first assertion shows.
        DaoManager.getDaoSession().getTypeBeanDao().insert(new TypeBean(null, "工作", 1000));
        ListBean bean = ShowActivityTest.store("旧名", LocalDate.of(2020, 5, 4), "旧备注", false);
        ActivityController<ShowActivity> show = ShowActivityTest.open(bean);
        show.get().binding.ivTitleRight.performClick();
        // The click only records the intent in the shadow; the edit screen is then built from that
        // intent here.
        Intent edit = shadowOf(show.get()).getNextStartedActivity();
        show.pause();
        AddActivity add = Robolectric.buildActivity(AddActivity.class, edit).setup().get();
        assertEquals("旧名 2020-05-04 无 旧备注", add.binding.titleEdit.getText() + " " + add.binding.dateText.getText() + " "
                + add.binding.typeText.getText() + " " + add.binding.remarkEdit.getText());

        // A title of a single space counts as empty: saving shows the toast and the screen stays
        // open.
        add.binding.titleEdit.setText(" ");
        add.binding.saveButton.performClick();
        assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        add.binding.titleEdit.setText("新名");

        // The picker runs from 1901: 89 rows on is 1990.
        add.binding.dateText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Only the year wheel is dragged; month and day keep their first entries, which gives
        // 1990-01-01.
        drag(picker.findViewById(R.id.pk_year), 89);
        picker.findViewById(R.id.tv_confirm_date).performClick();
        assertEquals("1990-01-01", add.binding.dateText.getText().toString());

        add.binding.typeText.performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(TypeActivity.class.getName(), pick.getComponent().getClassName());
        // The type now shown travels as the "type" extra, and the picker is built with it.
        TypeActivity types = TypeActivityTest.open(pick.getStringExtra("type"));
        TypeActivityTest.row(types, 0).performClick();
        // The picker's result code and intent are fed into AddActivity's result handling here.
        shadowOf(add).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("工作", add.binding.typeText.getText().toString());

        add.binding.remarkEdit.setText("新备注");
        add.binding.saveButton.performClick();
        assertTrue(add.isFinishing());
        // Loading by the original id shows the row was updated in place rather than inserted
        // again.
        ListBean saved = DaoManager.getDaoSession().getListBeanDao().load(bean.getId());
        // The date is stored as the integer 19900101 and the weekday is recomputed from it:
        // 1990-01-01 was a Monday.
        assertEquals("新名 19900101 星期一 工作 新备注", saved.getHoliday_cn() + " " + saved.getPointDate() + " " + saved.getWeek_cn()
                + " " + saved.getType() + " " + saved.getRemark());

        show.resume();
        // Days are counted from the new date up to today, because the edited event now lies in the
        // past.
        long days = DAYS.between(LocalDate.of(1990, 1, 1), LocalDate.now());
        assertTrue(ShowActivityTest.shown(show.get()).startsWith("距离新名已过去|" + days + "|1990-01-01  星期一|新备注|"));
    }
}
