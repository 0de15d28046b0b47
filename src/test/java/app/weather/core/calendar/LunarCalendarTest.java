/*
 * Converts a table of Gregorian dates with LunarCalendar and compares the lunar year followed by
 * the month and day text against the expected strings.
 */
package app.weather.core.calendar;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

public class LunarCalendarTest {

    /** Known days: new years at the range's start, around leap months, month ends and festivals. */
    @Test
    public void knownDays() {
        String[][] days = {
                {"1900-01-31", "1900正月初一"}, {"2000-02-05", "2000正月初一"},
                {"2020-05-23", "2020闰四月初一"}, {"2020-06-21", "2020五月初一"},
                {"2023-03-22", "2023闰二月初一"}, {"2023-04-20", "2023三月初一"},
                {"2024-02-09", "2023腊月三十"}, {"2024-02-10", "2024正月初一"},
                {"2024-02-19", "2024正月初十"}, {"2024-02-29", "2024正月二十"},
                {"2025-01-28", "2024腊月廿九"}, {"2025-10-06", "2025八月十五"},
                {"2026-12-17", "2026冬月初九"}};
        for (String[] day : days) {
            String[] ymd = day[0].split("-");
            // GregorianCalendar months are zero-based, hence the minus one. 23:59 puts each
            // instant at the very end of its day, so a conversion that slipped into the next day
            // would fail.
            Calendar calendar = new GregorianCalendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1,
                    Integer.parseInt(ymd[2]), 23, 59);
            LunarCalendar lunar = new LunarCalendar(calendar);
            // The Gregorian date is the failure message. lunar.year is prefixed so that dates
            // before the lunar new year show the previous year, as 2024-02-09 gives 2023.
            assertEquals(day[0], day[1], lunar.year + lunar.toString());
        }
    }
}
