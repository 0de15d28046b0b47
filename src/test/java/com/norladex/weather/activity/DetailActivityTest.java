/*
 * Checks that each tab on MainActivity's term card opens DetailActivity for that section of the
 * nearest term ahead, which is 立夏 after seed(1, 24). It also checks that the detail screen offers
 * two other terms for the same section, drawn at random. Each tab's intent is taken from the main
 * screen's shadow and built into a real DetailActivity. The last detail's two side items are then
 * opened in turn and closed.
 */
package com.norladex.weather.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void tabsOpenTheirSectionOfTheTermAndTwoOthers() {
        MainActivityTest.seed(1, 24);
        MainActivity main = MainActivityTest.start();
        // Activities started during setup are dropped, so the next started activity is the one the
        // tab opens.
        shadowOf(main).clearNextStartedActivities();
        List<String> terms = Arrays.asList(MainActivityTest.TERMS);
        Set<String> pairs = new HashSet<>();
        DetailActivity detail = null;
        String label = null;
        String[] others = null;
        for (int i = 0; i < main.binding.tab1.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) main.binding.tab1.getChildAt(i);
            // The tab's first child holds its label; the detail title must equal it, and the
            // content is the term name followed by it, matching the seeded text.
            label = ((TextView) tab.getChildAt(0)).getText().toString();
            tab.performClick();
            detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals(label, detail.binding.tvTitle.getText().toString());
            assertEquals("立夏" + label, detail.binding.tvContent.getText().toString());
            others = new String[]{detail.binding.tvLeft.getText().toString(), detail.binding.tvRight.getText().toString()};
            for (int k = 0; k < 2; k++) {
                assertTrue(others[k], others[k].endsWith("的" + label));
                // Strips the trailing 的 and the label: for a two-character label this removes
                // three characters and leaves the other term's name.
                others[k] = others[k].substring(0, others[k].length() - label.length() - 1);
                // Each suggestion must be a real term and never the term being shown.
                assertTrue(others[k], terms.contains(others[k]) && !others[k].equals("立夏"));
            }
            assertFalse(others[0].equals(others[1]));
            // The pair is recorded in order; more than one distinct pair across the tabs shows the
            // draw is not fixed.
            pairs.add(others[0] + others[1]);
        }
        // At random: four openings do not all give the same two.
        assertTrue(pairs.size() > 1);

        // Each of the two opens its own detail of the same section on top; close returns.
        View[] items = {detail.binding.leftItem, detail.binding.rightItem};
        for (int k = 0; k < 2; k++) {
            items[k].performClick();
            // The side item's detail keeps the section label but shows the other term's text for
            // it.
            DetailActivity other = Robolectric.buildActivity(DetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            assertEquals(label, other.binding.tvTitle.getText().toString());
            assertEquals(others[k] + label, other.binding.tvContent.getText().toString());
            other.binding.closeButton.performClick();
            assertTrue(other.isFinishing());
        }
        // Closing the upper detail finishes only that one; the detail beneath stays open.
        assertFalse(detail.isFinishing());
        detail.binding.closeButton.performClick();
        assertTrue(detail.isFinishing());
    }
}
