/*
 * Holds the thirteen views of the detail screen in final fields set once through the constructor,
 * and returns the ScrollView given as rootView from getRoot.
 */
package com.norladex.weather.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of activity_detail.
 */
public final class ActivityDetailBinding {

    public final ScrollView rootView;
    public final ImageView iconImage;
    public final FrameLayout headerLayout;
    /**
     * A second ScrollView field beside rootView; the constructor takes them separately and does
     * not check whether they are the same view.
     */
    public final ScrollView scrollView;
    public final ImageView closeButton;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutMore;
    public final LinearLayout leftItem;
    public final LinearLayout rightItem;
    public final TextView tvContent;
    public final TextView tvLeft;
    public final TextView tvRight;
    public final TextView tvTitle;

    /**
     * Thirteen positional parameters with repeated types, such as the four TextViews tvContent,
     * tvLeft, tvRight and tvTitle, so only the order of arguments decides which field gets which
     * view.
     */
    public ActivityDetailBinding(ScrollView rootView, ImageView iconImage, FrameLayout headerLayout,
                                 ScrollView scrollView, ImageView closeButton,
                                 LinearLayout layoutContent, LinearLayout layoutMore,
                                 LinearLayout leftItem, LinearLayout rightItem, TextView tvContent,
                                 TextView tvLeft, TextView tvRight, TextView tvTitle) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.layoutContent = layoutContent;
        this.layoutMore = layoutMore;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
