/*
 * Checks the solar-term grid that MainActivity opens for a result. The grid's tiles are checked
 * against MainActivityTest's helpers, and its result is fed back into MainActivity by hand, so the
 * main screen's update is checked end to end.
 */
package com.norladex.weather.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.norladex.weather.activity.MainActivityTest.TERMS;
import static com.norladex.weather.activity.MainActivityTest.date;
import static com.norladex.weather.activity.MainActivityTest.day;
import static com.norladex.weather.activity.MainActivityTest.lunarOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    static String text(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    @Test
    public void gridListsTheTermsByIdAndHandsBackTheTappedOne() {
        // seed(1, 24) and start() come from MainActivityTest and put 24 terms in place before the
        // main screen opens.
        MainActivityTest.seed(1, 24);
        MainActivity main = MainActivityTest.start();
        main.binding.recent.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The grid is opened with startActivityForResult under request code 10001. The same intent
        // builds the grid here, so it gets exactly what MainActivity sent.
        assertEquals(10001, opened.requestCode);
        WeatherActivity grid = Robolectric.buildActivity(WeatherActivity.class, opened.intent).setup().get();
        // Tall enough for all 24 tiles.
        RecyclerView list = grid.binding.weatherRecycler;
        // The width is kept and only the height is raised to 4000, so no tile is recycled and each
        // adapter position still has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), 4000);
        assertEquals(24, list.getAdapter().getItemCount());
        View[] tiles = new View[24];
        for (int i = 0; i < 24; i++) {
            tiles[i] = list.findViewHolderForAdapterPosition(i).itemView;
            // Tile i shows term id i + 1: its name, lunar date and date, through the same helpers
            // the main-screen test uses.
            assertEquals(TERMS[i], text(tiles[i], R.id.text_name));
            assertEquals(lunarOf(day(i + 1)).toString(), text(tiles[i], R.id.text_calendar));
            assertEquals(date(day(i + 1)), text(tiles[i], R.id.text_time));
            // Three to a row.
            assertEquals(tiles[i - i % 3].getTop(), tiles[i].getTop());
            // A row's first tile (i = 3, 6, …) must sit below the tile before it; any other tile
            // must sit right of its neighbour.
            assertTrue(i % 3 == 0 ? i == 0 || tiles[i].getTop() > tiles[i - 1].getTop() : tiles[i].getLeft() > tiles[i - 1].getLeft());
        }
        // Tile 14 is term id 15, which assertShows then expects on the main screen.
        tiles[14].performClick();
        assertTrue(grid.isFinishing());
        // Robolectric doesn't deliver results on its own, so the grid's result code and intent are
        // passed to MainActivity here.
        shadowOf(main).receiveResult(opened.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        MainActivityTest.assertShows(main, 15, R.drawable.bg_bailu, R.drawable.ic_bailu, R.drawable.bg_autumn,
                "清风吹枕席，白露湿衣裳。", "——《凉夜有怀》·唐·白居易");

        // Close hands nothing back: the screen keeps 白露.
        main.binding.recent.performClick();
        opened = shadowOf(main).getNextStartedActivityForResult();
        grid = Robolectric.buildActivity(WeatherActivity.class, opened.intent).setup().get();
        grid.binding.closeButton.performClick();
        assertTrue(grid.isFinishing());
        shadowOf(main).receiveResult(opened.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The main screen still shows 白露's intro, so closing left the earlier pick in place.
        assertEquals("白露简介", main.binding.tvJianjie.getText().toString());
    }
}
