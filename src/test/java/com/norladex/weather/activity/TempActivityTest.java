/*
 * Tests how TempActivity handles a weather reply passed as the "temp" extra: image code 99 hides
 * icons in three different ways, and a missing extra leaves both lists without adapters.
 */
package com.norladex.weather.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.norladex.weather.R;
import com.norladex.weather.bean.TempRequestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TempActivityTest {

    static int iconVisibility(RecyclerView list, int position) {
        // Reads the icon visibility of an item; the view holder exists only for positions that
        // have been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_icon).getVisibility();
    }

    /** Code 99 hides the weather icon (GONE), an hour's icon (INVISIBLE, keeps its place) and a day's icon (GONE). */
    @Test
    public void code99HidesTheIcons() {
        // fastjson accepts unquoted keys and single-quoted strings; each list has one entry with
        // code 99 and one with an ordinary code, so hidden and shown icons can be told apart.
        TempRequestBean reply = JSON.parseObject("{status:0,msg:'ok',result:{city:'某地',temp:'5',weather:'未知',templow:'1',"
                + "temphigh:'8',pressure:'1000',windspeed:'1.0',winddirect:'北风',windpower:'1级',humidity:'50',img:'99',"
                + "aqi:{quality:'优'},hourly:[{time:'08:00',temp:'5',img:'99'},{time:'09:00',temp:'6',img:'1'}],"
                + "daily:[{week:'星期一',day:{weather:'未知',temphigh:'8',img:'99'},night:{templow:'1'}},"
                + "{week:'星期二',day:{weather:'晴',temphigh:'9',img:'0'},night:{templow:'2'}}]}}", TempRequestBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempActivity.class).putExtra("temp", reply);
        TempActivity temp = Robolectric.buildActivity(TempActivity.class, intent).setup().get();

        assertEquals(View.GONE, temp.binding.weatherIcon.getVisibility());
        assertEquals(View.INVISIBLE, iconVisibility(temp.binding.hourRecycler, 0));
        assertEquals(View.VISIBLE, iconVisibility(temp.binding.hourRecycler, 1));
        assertEquals(View.GONE, iconVisibility(temp.binding.dayRecycler, 0));
        assertEquals(View.VISIBLE, iconVisibility(temp.binding.dayRecycler, 1));
    }

    /** Opened without a temperature result: the screen shows, its lists empty. */
    @Test
    public void opensWithoutATemperatureResult() {
        TempActivity temp = Robolectric.buildActivity(TempActivity.class).setup().get();
        // Without the extra, neither list gets an adapter.
        assertNull(temp.binding.hourRecycler.getAdapter());
        assertNull(temp.binding.dayRecycler.getAdapter());
    }
}
