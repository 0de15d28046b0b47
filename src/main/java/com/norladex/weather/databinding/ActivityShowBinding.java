/*
 * Holds typed references to the views of the activity_show layout so callers reach them without
 * repeated lookups. The static inflate method builds the layout tree, looks up each child id
 * through find, and passes the results, together with the root cast to LinearLayout, to the
 * constructor in field order. Because find checks every id before the constructor runs, a layout
 * that lacks one of these views fails at inflation rather than at first use. All fields are final
 * and set once.
 */
package com.norladex.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.norladex.weather.R;

/**
 * Views of activity_show.
 */
public final class ActivityShowBinding {

    /**
     * The top of the tree, returned by getRoot; when built through inflate, every other field is a
     * view found beneath it.
     */
    public final LinearLayout rootView;
    public final ImageView ivChangeRb;
    public final ImageView ivCountType;
    public final ImageView ivDel;
    public final ImageView ivShare;
    public final ImageView ivTitleLeft;
    public final ImageView ivTitleRight;
    public final LinearLayout layoutActions;
    public final LinearLayout layoutRemark;
    public final LinearLayout layoutStyleFirst;
    public final LinearLayout layoutStyleSecond;
    public final LinearLayout layoutStyleThird;
    public final TextView rbJishu;
    public final ScrollView scrollContent;
    public final Space spaceToggle;
    public final TextView tvCountType;
    public final TextView tvDate;
    public final TextView tvDayHour;
    public final TextView tvDays;
    public final TextView tvMinSec;
    public final TextView tvRemark;
    public final TextView tvTitle;
    public final TextView tvTotalDays;
    public final TextView tvYears;

    /**
     * Each parameter is stored in the field of the same name, in declaration order. Nothing is
     * checked here, so a null passed in stays null in its field.
     */
    public ActivityShowBinding(LinearLayout rootView, ImageView ivChangeRb, ImageView ivCountType,
                               ImageView ivDel, ImageView ivShare, ImageView ivTitleLeft,
                               ImageView ivTitleRight, LinearLayout layoutActions,
                               LinearLayout layoutRemark, LinearLayout layoutStyleFirst,
                               LinearLayout layoutStyleSecond, LinearLayout layoutStyleThird,
                               TextView rbJishu, ScrollView scrollContent, Space spaceToggle,
                               TextView tvCountType, TextView tvDate, TextView tvDayHour,
                               TextView tvDays, TextView tvMinSec, TextView tvRemark,
                               TextView tvTitle, TextView tvTotalDays, TextView tvYears) {
        this.rootView = rootView;
        this.ivChangeRb = ivChangeRb;
        this.ivCountType = ivCountType;
        this.ivDel = ivDel;
        this.ivShare = ivShare;
        this.ivTitleLeft = ivTitleLeft;
        this.ivTitleRight = ivTitleRight;
        this.layoutActions = layoutActions;
        this.layoutRemark = layoutRemark;
        this.layoutStyleFirst = layoutStyleFirst;
        this.layoutStyleSecond = layoutStyleSecond;
        this.layoutStyleThird = layoutStyleThird;
        this.rbJishu = rbJishu;
        this.scrollContent = scrollContent;
        this.spaceToggle = spaceToggle;
        this.tvCountType = tvCountType;
        this.tvDate = tvDate;
        this.tvDayHour = tvDayHour;
        this.tvDays = tvDays;
        this.tvMinSec = tvMinSec;
        this.tvRemark = tvRemark;
        this.tvTitle = tvTitle;
        this.tvTotalDays = tvTotalDays;
        this.tvYears = tvYears;
    }

    /**
     * Returns the same object the constructor received as its first argument.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_show without a parent; a missing view throws with its resource name.
     */
    public static ActivityShowBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the tree detached, so the caller decides
        // where to place it.
        View root = inflater.inflate(R.layout.activity_show, null, false);
        // Each find call takes its type from the constructor parameter it fills, so a view of an
        // unexpected class fails with a ClassCastException here. The root itself is cast to
        // LinearLayout and fails the same way if the layout's top view is another class.
        return new ActivityShowBinding((LinearLayout) root, find(root, R.id.iv_change_rb),
                find(root, R.id.iv_count_type), find(root, R.id.iv_del), find(root, R.id.iv_share),
                find(root, R.id.iv_title_left), find(root, R.id.iv_title_right),
                find(root, R.id.layout_actions), find(root, R.id.layout_remark),
                find(root, R.id.layout_style_first), find(root, R.id.layout_style_second),
                find(root, R.id.layout_style_third), find(root, R.id.rb_jishu),
                find(root, R.id.scroll_content), find(root, R.id.space_toggle),
                find(root, R.id.tv_count_type), find(root, R.id.tv_date),
                find(root, R.id.tv_day_hour), find(root, R.id.tv_days), find(root, R.id.tv_min_sec),
                find(root, R.id.tv_remark), find(root, R.id.tv_title),
                find(root, R.id.tv_total_days), find(root, R.id.tv_years));
    }

    /**
     * Generic so one helper serves every view type. T is inferred from the call site, so
     * findViewById's result is taken as that type without a cast at each call.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the package-qualified name, in the form package:type/entry, so
            // the message names the missing id rather than a bare integer.
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
