/*
 * Bottom-anchored date picker limited to the span between two epoch-millisecond times. The
 * constructor splits both ends into year, month, day, hour and minute fields and fills the year,
 * month and day PickerViews from the start time, which also becomes currentTime. Each pick goes to
 * onSelect, which moves currentTime and starts a delayed chain: updateMonths rebuilds months and
 * posts updateDays, which rebuilds days and posts updateHours. Confirm writes currentTime into the
 * AddActivityCallback's date text, and both confirm and cancel dismiss the dialog. The
 * constructor's fillPickers call reads columnMask as it stands then, which is 3.
 */
package app.ui.datepicker;

import app.common.core.util.AppUtils;
import app.listener.AddActivityCallback;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norladex.weather.R;
import com.norladex.weather.datepicker.PickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog implements View.OnClickListener, PickerView.OnSelectListener
{

    public Context context;
    public boolean isLooping;
    /**
     * Set true once the constructor has built the dialog; it stays false when start is not before
     * stop.
     */
    public boolean initialized;
    public DateCallback callback;
    public Dialog dialog;

    public PickerView yearPicker;
    public PickerView monthPicker;
    public PickerView dayPicker;

    /**
     * Months, days, hours and minutes are held as zero-padded strings ("05"), and years as plain
     * numbers; onSelect parses them back with Integer.parseInt.
     */
    public List<String> yearList = new ArrayList<>();
    public List<String> monthList = new ArrayList<>();
    public List<String> dayList = new ArrayList<>();
    public List<String> hourList = new ArrayList<>();
    public List<String> minuteList = new ArrayList<>();

    /**
     * startTime and endTime hold the bounds. currentTime is the selection; it begins at startTime
     * and is moved by onSelect and the update methods.
     */
    public Calendar startTime;
    public Calendar endTime;
    public Calendar currentTime;

    /**
     * The month is stored 1-based (Calendar.MONTH + 1), and the end fields below use the same
     * scale.
     */
    public int startYear;
    public int startMonth;
    public int startDay;
    public int startHour;
    public int startMinute;

    public int endYear;
    public int endMonth;
    public int endDay;
    public int endHour;
    public int endMinute;
    public DecimalFormat df = new DecimalFormat("00");
    // bit 1 enables the hour column, bit 2 the minute column
    public int columnMask = 3;

    public DatePickerDialog(Context context, DateCallback callback, long start, long stop)
    {
        // A start not before stop leaves the dialog and every other field null or zero, so isReady
        // returns false.
        if (start >= stop)
        {
            initialized = false;
        }
        else
        {
            this.context = context;
            this.callback = callback;
            this.startTime = Calendar.getInstance();
            this.startTime.setTimeInMillis(start);
            this.endTime = Calendar.getInstance();
            this.endTime.setTimeInMillis(stop);
            this.currentTime = Calendar.getInstance();
            dialog = new Dialog(this.context, 2131690174);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131427385);
            // getWindow can return null, so the bottom gravity and full-width layout are applied
            // only when a window exists.
            Window window = dialog.getWindow();
            if (window != null)
            {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wlp);
            }
            dialog.findViewById(R.id.tv_cancel_date).setOnClickListener(this);
            dialog.findViewById(R.id.tv_confirm_date).setOnClickListener(this);
            yearPicker = dialog.findViewById(R.id.pk_year);
            yearPicker.setOnSelectListener(this);
            monthPicker = dialog.findViewById(R.id.pk_month);
            monthPicker.setOnSelectListener(this);
            dayPicker = dialog.findViewById(R.id.pk_day);
            dayPicker.setOnSelectListener(this);
            // The selection starts at the start time, matching index 0, which fillPickers selects
            // in every column.
            this.currentTime.setTimeInMillis(this.startTime.getTimeInMillis());
            startYear = this.startTime.get(Calendar.YEAR);
            startMonth = this.startTime.get(Calendar.MONTH) + 1;
            startDay = this.startTime.get(Calendar.DAY_OF_MONTH);
            startHour = this.startTime.get(Calendar.HOUR_OF_DAY);
            startMinute = this.startTime.get(Calendar.MINUTE);
            endYear = this.endTime.get(Calendar.YEAR);
            endMonth = this.endTime.get(Calendar.MONTH) + 1;
            endDay = this.endTime.get(Calendar.DAY_OF_MONTH);
            endHour = this.endTime.get(Calendar.HOUR_OF_DAY);
            endMinute = this.endTime.get(Calendar.MINUTE);
            // The if-chain below takes the first true flag, so the coarsest differing field
            // decides the ranges. Example: start 10 March and stop 25 March of one year give sy
            // and sm false and sd true, so months are 03..03 and days 10..25.
            boolean sy = startYear != endYear;
            boolean sm = !sy && startMonth != endMonth;
            boolean sd = !sm && startDay != endDay;
            boolean sh = !sd && startHour != endHour;
            boolean sn = !sh && startMinute != endMinute;
            if (sy)
            {
                // Across different years, months run from the start month to 12 and days to the
                // end of the start month, because the first visible year and month are the start
                // ones.
                fillPickers(12, startTime.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59);
            }
            else if (sm)
            {
                // Within one year, months stop at endMonth and days still run to the end of the
                // start month.
                fillPickers(endMonth, startTime.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59);
            }
            else if (sd)
            {
                fillPickers(endMonth, endDay, 23, 59);
            }
            else if (sh)
            {
                fillPickers(endMonth, endDay, endHour, 59);
            }
            else if (sn)
            {
                fillPickers(endMonth, endDay, endHour, endMinute);
            }
            // This is set even when no branch above ran; that happens when start and stop fall in
            // the same minute, and it leaves every list empty.
            initialized = true;
        }
    }

    public final boolean isReady()
    {
        // Both conditions fail together after the constructor's early exit, and both hold after a
        // full build.
        return initialized && dialog != null;
    }

    /**
     * Appends each start..max range to its list and hands the lists to the pickers. It does not
     * clear the lists first, so every call makes them longer.
     */
    public final void fillPickers(int maxMonth, int maxDayOfMonth, int maxHour, int maxMinute)
    {
        for (int i = startYear; i <= endYear; i++)
        {
            yearList.add(String.valueOf(i));
        }
        for (int i = startMonth; i <= maxMonth; i++)
        {
            monthList.add(df.format(i));
        }
        for (int i = startDay; i <= maxDayOfMonth; i++)
        {
            dayList.add(df.format(i));
        }

        // With the hour bit clear, the list holds just the start hour; with it set, it holds
        // startHour..maxHour. Example: start hour 09 with maxHour 23 gives 15 entries.
        if ((this.columnMask & 1) != 1)
        {
            hourList.add(df.format(startHour));
        }
        else
        {
            for (int i = startHour; i <= maxHour; i++)
            {
                hourList.add(df.format(i));
            }
        }

        // The minute column follows the same rule with bit 2: either the single start minute, or
        // startMinute..maxMinute.
        if ((this.columnMask & 2) != 2)
        {
            minuteList.add(df.format(startMinute));
        }
        else
        {
            for (int i = startMinute; i <= maxMinute; i++)
            {
                minuteList.add(df.format(i));
            }
        }

        yearPicker.setDataList(yearList);
        // Index 0 is the start value, which equals currentTime after the constructor.
        yearPicker.setSelected(0);
        monthPicker.setDataList(monthList);
        monthPicker.setSelected(0);
        dayPicker.setDataList(dayList);
        dayPicker.setSelected(0);
        // A column with a single value is locked against scrolling.
        yearPicker.setCanScroll(yearList.size() > 1);
        monthPicker.setCanScroll(monthList.size() > 1);
        dayPicker.setCanScroll(dayList.size() > 1);
    }

    public interface DateCallback
    {
    }

    /**
     * Each argument is XORed into the mask, so it toggles bits rather than setting them. From 3,
     * setColumnMask(1) gives 2 (hours off), and setColumnMask(1, 1) leaves 3. Calling it with no
     * arguments restores 3, and a null element throws NullPointerException on unboxing.
     */
    public final void setColumnMask(Integer... args)
    {
        if (args.length == 0)
        {
            columnMask = 3;
        }
        else
        {
            for (int arg : args)
            {
                columnMask = columnMask ^ arg;
            }
        }
    }

    /**
     * Rebuilds the day list for currentTime's year and month, clamps currentTime's day into it and
     * selects that day. It then posts updateHours on dayPicker after delay milliseconds.
     */
    public final void updateDays(final boolean animate, final long delay)
    {
        int selectYear = currentTime.get(Calendar.YEAR);
        int selectMonth = currentTime.get(Calendar.MONTH) + 1;
        int min;
        int max;

        // If start and end share a month, only startDay..endDay is allowed. Otherwise the start
        // month begins at startDay, the end month stops at endDay, and any month between is full.
        // Example: start 20 January and stop 5 March; picking February gives 01..28, or 01..29 in
        // a leap year.
        if (startYear == endYear && startMonth == endMonth)
        {
            min = startDay;
            max = endDay;
        }
        else if (selectYear == startYear && selectMonth == startMonth)
        {
            min = startDay;
            max = currentTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        else if (selectYear == endYear && selectMonth == endMonth)
        {
            min = 1;
            max = endDay;
        }
        else
        {
            min = 1;
            max = currentTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        dayList.clear();
        for (int i = min; i <= max; i++)
        {
            dayList.add(df.format(i));
        }
        dayPicker.setDataList(dayList);
        int day = currentTime.get(Calendar.DAY_OF_MONTH);
        // Example clamp: with range 20..31 and day 5, the day becomes 20, and the picker index is
        // 20 - 20 = 0.
        day = day < min ? min : day <= max ? day : max;
        currentTime.set(Calendar.DAY_OF_MONTH, day);
        dayPicker.setSelected(day - min);
        if (animate)
        {
            dayPicker.playSelectAnimation();
        }
        // The hour rebuild runs later, after this pass. The delay comes from the caller and is 100
        // ms from onSelect.
        dayPicker.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                updateHours();
            }
        }, delay);
    }

    /**
     * Recomputes hourList for currentTime's day using the same start-day and end-day rules as
     * updateDays, with 0..23 as the full range. While the hour bit of columnMask is clear,
     * hourList is left unchanged.
     */
    public final void updateHours()
    {
        if ((columnMask & 1) == 1)
        {

            int selectYear = currentTime.get(Calendar.YEAR);
            int selectMonth = currentTime.get(Calendar.MONTH) + 1;
            int selectDay = currentTime.get(Calendar.DAY_OF_MONTH);
            int min;
            int max;

            if (startYear == endYear && startMonth == endMonth && startDay == endDay)
            {
                min = startHour;
                max = endHour;
            }
            else if (selectYear == startYear && selectMonth == startMonth && selectDay == startDay)
            {
                min = startHour;
                max = 23;
            }
            else if (selectYear == endYear && selectMonth == endMonth && selectDay == endDay)
            {
                min = 0;
                max = endHour;
            }
            else
            {
                min = 0;
                max = 23;
            }
            hourList.clear();
            for (int i = min; i <= max; i++)
            {
                hourList.add(df.format(i));
            }
        }
    }

    /**
     * Month counterpart of updateDays: it rebuilds months for the selected year, clamps
     * currentTime's month, selects it, and posts updateDays with the same animate and delay. A
     * year pick therefore cascades to months, then days, then hours.
     */
    public final void updateMonths(final boolean animate, final long delay)
    {
        int minMonth;
        int maxMonth;
        int selectYear = currentTime.get(Calendar.YEAR);
        if (this.startYear == this.endYear)
        {
            minMonth = startMonth;
            maxMonth = endMonth;
        }
        else if (selectYear == startYear)
        {
            minMonth = startMonth;
            maxMonth = 12;
        }
        else if (selectYear == endYear)
        {
            minMonth = 1;
            maxMonth = endMonth;
        }
        else
        {
            minMonth = 1;
            maxMonth = 12;
        }
        monthList.clear();
        for (int i = minMonth; i <= maxMonth; i++)
        {
            monthList.add(df.format(i));
        }
        monthPicker.setDataList(monthList);
        int month = this.currentTime.get(Calendar.MONTH) + 1;
        // Example: the years differ and the selected year is the end year, with endMonth 4 and
        // current month 9. The range is 01..04, the month clamps to 4, and the index is 4 - 1 = 3.
        month = month < minMonth ? minMonth : month > maxMonth ? maxMonth : month;
        // Calendar months are 0-based, hence the - 1.
        this.currentTime.set(Calendar.MONTH, month - 1);
        monthPicker.setSelected(month - minMonth);
        if (animate)
        {
            monthPicker.playSelectAnimation();
        }
        monthPicker.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                updateDays(animate, delay);
            }
        }, delay);
    }

    @Override
    public void onClick(View v)
    {
        // Only the confirm view writes the date; the cancel view falls through to the dismiss
        // below.
        if (v.getId() == R.id.tv_confirm_date)
        {
            if (this.callback != null)
            {
                // The callback must be an AddActivityCallback, or the cast on the next line throws
                // ClassCastException.
                long selectedTime = currentTime.getTimeInMillis();
                ((AddActivityCallback) this.callback).activity.binding.dateText.setText(AppUtils.dateToString(selectedTime, false));
            }
        }
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * Moves currentTime to the value picked in a column. A new year rebuilds the months (and
     * then the days), a new month rebuilds the days. The day is kept within the new month's
     * length first, so 31 January moved to February stays in February.
     */
    @Override
    public void onSelect(View view, String selected)
    {
        // Picker strings are the numbers built above, so "05" parses to 5.
        int value = Integer.parseInt(selected);
        if (view.getId() == R.id.pk_day)
        {
            // A day pick cannot change which months or days are valid, so it moves the day and
            // rebuilds nothing.
            currentTime.set(Calendar.DAY_OF_MONTH, value);
            return;
        }
        // The day is saved and set to 1 so that a year or month change cannot roll past the
        // month's end under lenient Calendar arithmetic.
        int day = currentTime.get(Calendar.DAY_OF_MONTH);
        currentTime.set(Calendar.DAY_OF_MONTH, 1);
        if (view.getId() == R.id.pk_year)
        {
            currentTime.set(Calendar.YEAR, value);
            // The month is brought within the new year's part of start..stop while the day is 1;
            // updateMonths would move it with the day kept, and 31 February is 3 March.
            int month = Math.min(currentTime.get(Calendar.MONTH) + 1, value == endYear ? endMonth : 12);
            currentTime.set(Calendar.MONTH, Math.max(month, value == startYear ? startMonth : 1) - 1);
        }
        else
        {
            currentTime.set(Calendar.MONTH, value - 1);
        }
        currentTime.set(Calendar.DAY_OF_MONTH, Math.min(day, currentTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // A year pick rebuilds months first, which then rebuild days; a month pick rebuilds days
        // directly. Both animate and wait 100 ms between stages.
        if (view.getId() == R.id.pk_year)
        {
            updateMonths(true, 100);
        }
        else
        {
            updateDays(true, 100);
        }
    }
}
