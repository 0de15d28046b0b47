/*
 * Holds every view of the main screen in final fields filled once by the constructor: the
 * background and header images, the calendar and content areas, eleven tab rows and twelve text
 * views. getRoot returns the ScrollView passed as rootView.
 */
package com.norladex.weather.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of activity_main.
 */
public final class ActivityMainBinding {

    public final ScrollView rootView;
    public final ImageView bg;
    public final FrameLayout calendarLayout;
    public final LinearLayout container;
    /**
     * contentLayout is a ScrollView taken separately from rootView; nothing here says whether both
     * refer to the same view.
     */
    public final ScrollView contentLayout;
    public final ImageView more;
    public final ImageView recent;
    public final ImageView refresh;
    /**
     * tab1 to tab11 are eleven separate fields rather than an array, so code that treats the tabs
     * alike must name each one.
     */
    public final LinearLayout tab1;
    public final LinearLayout tab2;
    public final LinearLayout tab3;
    public final LinearLayout tab4;
    public final LinearLayout tab5;
    public final LinearLayout tab6;
    public final LinearLayout tab7;
    public final LinearLayout tab8;
    public final LinearLayout tab9;
    public final LinearLayout tab10;
    public final LinearLayout tab11;
    /**
     * The twelve TextView fields differ only by name; the type cannot catch a mix-up between, say,
     * tvLunar and tvLunarToday.
     */
    public final TextView tvJianjie;
    public final TextView tvLunarToday;
    public final TextView tvLunar;
    public final TextView tvJieqiDate;
    public final TextView tvPoem;
    public final TextView tvPoemSource;
    public final TextView tvToday;
    public final TextView tvSeason;
    public final TextView tvTemp;
    public final TextView tvXisu;
    public final TextView tvYangsheng;
    public final TextView tvYoulai;

    /**
     * Takes thirty-one arguments by position; with eleven tab LinearLayouts in a row and twelve
     * TextViews in a row, an argument moved by one place still compiles and shifts every later
     * view onto the wrong field.
     */
    public ActivityMainBinding(ScrollView rootView, ImageView bg, FrameLayout calendarLayout,
                               LinearLayout container, ScrollView contentLayout, ImageView more,
                               ImageView recent, ImageView refresh, LinearLayout tab1,
                               LinearLayout tab2, LinearLayout tab3, LinearLayout tab4,
                               LinearLayout tab5, LinearLayout tab6, LinearLayout tab7,
                               LinearLayout tab8, LinearLayout tab9, LinearLayout tab10,
                               LinearLayout tab11, TextView tvJianjie, TextView tvLunarToday,
                               TextView tvLunar, TextView tvJieqiDate, TextView tvPoem,
                               TextView tvPoemSource, TextView tvToday, TextView tvSeason,
                               TextView tvTemp, TextView tvXisu, TextView tvYangsheng,
                               TextView tvYoulai) {
        this.rootView = rootView;
        this.bg = bg;
        this.calendarLayout = calendarLayout;
        this.container = container;
        this.contentLayout = contentLayout;
        this.more = more;
        this.recent = recent;
        this.refresh = refresh;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
        this.tab6 = tab6;
        this.tab7 = tab7;
        this.tab8 = tab8;
        this.tab9 = tab9;
        this.tab10 = tab10;
        this.tab11 = tab11;
        this.tvJianjie = tvJianjie;
        this.tvLunarToday = tvLunarToday;
        this.tvLunar = tvLunar;
        this.tvJieqiDate = tvJieqiDate;
        this.tvPoem = tvPoem;
        this.tvPoemSource = tvPoemSource;
        this.tvToday = tvToday;
        this.tvSeason = tvSeason;
        this.tvTemp = tvTemp;
        this.tvXisu = tvXisu;
        this.tvYangsheng = tvYangsheng;
        this.tvYoulai = tvYoulai;
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
