/*
 * Robolectric tests of the type picker: each test writes types and events through DaoManager,
 * opens TypeActivity with a "type" extra, reads the recycler's rows after forcing a layout, and
 * checks the result the screen has set. In edit mode a trailing add row follows the types, which
 * names() writes as "+".
 */
package com.norladex.weather.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.InputDialog;
import app.weather.core.db.DaoManager;

import com.norladex.weather.R;
import com.norladex.weather.bean.ListBean;
import com.norladex.weather.bean.TypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its list and result are
     * ready on return.
     */
    static TypeActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(TypeActivity.class, intent).setup().get();
    }

    /** The recycler's i-th row after a layout pass. */
    static View row(TypeActivity a, int i) {
        RecyclerView rv = a.binding.typeRecycler;
        // Exact 480 by 800 specs and a layout make the recycler create child views without a
        // window; only rows that fit that height are returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.getChildAt(i);
    }

    /** The rows' names, "+" for the add row. */
    static String names(TypeActivity a) {
        StringBuilder names = new StringBuilder();
        // getChildAt past the last child returns null, which ends the loop; each row() call lays
        // the list out again.
        for (int i = 0; row(a, i) != null; i++) {
            TextView name = row(a, i).findViewById(R.id.type_name);
            // Only the add row has no type_name view; the leading space each name gets is trimmed
            // on return.
            names.append(name == null ? " +" : " " + name.getText());
        }
        return names.toString().trim();
    }

    static String result(TypeActivity a) {
        // -1 is Activity.RESULT_OK; this throws if the screen has set no result intent.
        return shadowOf(a).getResultCode() + " " + shadowOf(a).getResultIntent().getStringExtra("type");
    }

    @Test
    public void makesNoneWhenEmptyListsOldestFirstAndHandsBackTheTappedType() {
        TypeActivity first = open(null);
        assertEquals("无", names(first));
        // With nothing tapped, the screen has already handed back "无", the row it made for an
        // empty table.
        assertEquals("-1 无", result(first));
        // The third value orders the rows, smaller first, so 工作 (2000) lists before 生活 (3000), and
        // the "无" made by the first open comes last.
        DaoManager.getDaoSession().getTypeBeanDao().insert(new TypeBean(null, "生活", 3000));
        DaoManager.getDaoSession().getTypeBeanDao().insert(new TypeBean(null, "工作", 2000));
        TypeActivity a = open("生活");
        assertEquals("工作 生活 无", names(a));
        row(a, 0).performClick();
        assertTrue(a.isFinishing());
        assertEquals("-1 工作", result(a));
    }

    @Test
    public void editModeDeletesAfterAskingAndAddsNewNamesOnly() {
        DaoManager.getDaoSession().getTypeBeanDao().insert(new TypeBean(null, "无", 1000));
        DaoManager.getDaoSession().getTypeBeanDao().insert(new TypeBean(null, "工作", 2000));
        ListBean event = new ListBean(null, "周会", 20250106, "星期一", "", "工作", false);
        DaoManager.getDaoSession().getListBeanDao().insert(event);
        TypeActivity a = open("工作");
        a.binding.editButton.performClick();
        assertEquals("无 工作 +", names(a));
        // The "无" row has no delete button, so it can't be removed.
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.type_delete).getVisibility());

        row(a, 1).findViewById(R.id.type_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("无 +", names(a));
        // Deleting a type moves its events to "无". Because 工作 was the type passed in, the result
        // falls back to "无" as well.
        assertEquals("无", DaoManager.getDaoSession().getListBeanDao().load(event.getId()).getType());
        assertEquals("-1 无", result(a));

        // Row 1 is now the add row. The first name already exists and the second is new; the
        // dialog closes in both cases.
        for (String name : new String[]{"无", "学习"}) {
            row(a, 1).performClick();
            InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
            input.inputText.setText(name);
            input.confirmButton.performClick();
            assertFalse(input.isShowing());
        }
        // The duplicate's toast is still the latest one, and the table holds only 无 and 学习.
        assertEquals("已存在该分类，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(2, DaoManager.getDaoSession().getTypeBeanDao().count());
        assertEquals("无 学习 +", names(a));
        // Leaving edit mode drops the add row.
        a.binding.disableButton.performClick();
        assertEquals("无 学习", names(a));
    }
}
