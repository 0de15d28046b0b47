/*
 * Drives the date picker dialog under Robolectric by dragging its year, month and day PickerView
 * columns with synthetic touch events. It then checks that each column's list and selection follow
 * the bounds given when the dialog opens. drag plays one gesture and advances the main looper so
 * the settle animation and any follow-up updates run; picked reads the three current selections.
 * The test confirms a clamped choice into AddActivity, then reopens the dialog, cancels it, and
 * checks that the confirmed date text is unchanged.
 */
package app.ui.datepicker;

import android.view.MotionEvent;

import app.listener.AddActivityCallback;

import com.norladex.weather.R;
import com.norladex.weather.activity.AddActivity;
import com.norladex.weather.datepicker.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {

    /** Drags the column by whole rows (up brings later values) and lets the lists follow. */
    public static void drag(PickerView p, int rows) {
        // Idling first lets pending layout run, so the view has a real height. Without it, the row
        // size used below would be zero.
        shadowOf(getMainLooper()).idle();
        assertTrue(p.getHeight() > 0);
        // The drag starts at mid-height and moves by rows times a fifth of the height, the row
        // size PickerView uses. For example, with rows 1 on a 500 px view, y is 250 and to is 150:
        // an upward drag of one row.
        float y = p.getHeight() / 2f, to = y - rows * p.getHeight() / 5f;
        // A single ACTION_MOVE carries the whole distance, and PickerView steps through all the
        // rows within that one event.
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, to, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, to, 0));
        // 500 ms of looper time outlasts the 150 ms settle animation, so offset is back at zero
        // before the next drag.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static List<String> range(int from, int to) {
        // Inclusive at both ends and zero-padded to two digits: range(1, 2) gives "01", "02".
        return IntStream.rangeClosed(from, to).mapToObj(i -> String.format("%02d", i)).collect(Collectors.toList());
    }

    /** The picked year, month and day. */
    static String picked(DatePickerDialog d) {
        PickerView[] columns = {d.yearPicker, d.monthPicker, d.dayPicker};
        return Arrays.stream(columns).map(p -> p.dataList.get(p.selected)).collect(Collectors.joining(" "));
    }

    static DatePickerDialog show(AddActivity add) {
        // GregorianCalendar months start at 0, so the bounds are 20 November 2024 and 10 February
        // 2025.
        DatePickerDialog picker = new DatePickerDialog(add, new AddActivityCallback(add),
                new GregorianCalendar(2024, 10, 20).getTimeInMillis(), new GregorianCalendar(2025, 1, 10).getTimeInMillis());
        picker.dialog.show();
        return picker;
    }

    @Test
    public void columnsFollowTheChosenYearAndMonthWithinARangeOverNewYear() {
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        DatePickerDialog picker = show(add);
        // Within the first year only November and December are offered, and within November only
        // the 20th to the 30th.
        assertEquals(List.of(List.of("2024", "2025"), range(11, 12), range(20, 30)),
                List.of(picker.yearPicker.dataList, picker.monthPicker.dataList, picker.dayPicker.dataList));

        // One row up moves from month 11 to 12. December is not the first month of the range, so
        // the day list widens to 1–31 while the day stays 20.
        drag(picker.monthPicker, 1);
        assertEquals(range(1, 31), picker.dayPicker.dataList);
        assertEquals("2024 12 20", picked(picker));
        // Eleven rows up from day 20 lands on 31.
        drag(picker.dayPicker, 11);
        // Past the last year the column stops at 2025; 31 December becomes the stop, 10 February.
        drag(picker.yearPicker, 3);
        assertEquals("2025 02 10", picked(picker));
        // In the last year only January and February remain, and in February only days up to the
        // 10th.
        assertEquals(List.of(range(1, 2), range(1, 10)), List.of(picker.monthPicker.dataList, picker.dayPicker.dataList));
        // Confirming writes the picked date as year, month and day joined by hyphens, and closes
        // the dialog.
        picker.dialog.findViewById(R.id.tv_confirm_date).performClick();
        assertEquals("2025-02-10", add.binding.dateText.getText().toString());
        assertFalse(picker.dialog.isShowing());

        picker = show(add);
        drag(picker.yearPicker, 1);
        drag(picker.monthPicker, -1);
        assertEquals("2025 01 10", picked(picker));
        // January of the last year is not its final month, so all 31 days are offered, unlike
        // February's 1–10.
        assertEquals(range(1, 31), picker.dayPicker.dataList);
        // Moving back to 2024 restores the first year's limits and pulls month and day onto its
        // start, 11 and 20.
        drag(picker.yearPicker, -1);
        assertEquals("2024 11 20", picked(picker));
        assertEquals(List.of(range(11, 12), range(20, 30)), List.of(picker.monthPicker.dataList, picker.dayPicker.dataList));
        // Cancelling closes the dialog without writing, so the text keeps the date confirmed
        // earlier.
        picker.dialog.findViewById(R.id.tv_cancel_date).performClick();
        assertFalse(picker.dialog.isShowing());
        assertEquals("2025-02-10", add.binding.dateText.getText().toString());
    }
}
