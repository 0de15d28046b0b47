/*
 * Shows one saved event, a ListBean whose date is an int in yyyyMMdd form, with day and year
 * counts and a live day, hour, minute and second display. The record first comes from the "data"
 * intent extra, but onResume calls refreshView, which reloads it from the database by id and
 * finishes the screen if the row is gone. refreshView then fills the views, either counting down
 * to the next occurrence or counting up from the date, and restarts a one-second Timer. Each tick
 * posts a TickEvent to TickConsumer on the main thread, while updateCountdownText works out the
 * time parts through the timeDifference and show helpers. Clicks handle back, cycling three layout
 * styles, editing, toggling and saving the count mode, deleting after confirmation and sharing a
 * screenshot.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.weather.core.db.DaoManager;
import app.weather.core.dialog.ConfirmDialog;
import app.weather.core.event.TickConsumer;
import app.weather.core.event.TickEvent;
import app.weather.core.presenter.ActivityPresenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.norladex.weather.MApplication;
import com.norladex.weather.R;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.bean.ListBean;
import com.norladex.weather.dao.ListBeanDao;
import com.norladex.weather.databinding.ActivityShowBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ShowActivity extends BaseActivity<ActivityPresenter> implements View.OnClickListener {

    /**
     * Floor for the years figure in refreshView when the event's year is already past.
     */
    public static final int ZERO = 0;
    /**
     * Starts as the intent extra and is replaced by the database copy on every refreshView call.
     */
    public ListBean listBean;
    public ActivityShowBinding binding;

    /**
     * A cancelled Timer cannot take new tasks, so refreshView swaps in a fresh one each time and
     * onDestroy cancels the last one.
     */
    public Timer timer = new Timer();

    /**
     * All six views route to onClick, which switches on the view id.
     */
    @Override
    public void setListeners() {
        binding.ivTitleLeft.setOnClickListener(this);
        binding.ivDel.setOnClickListener(this);
        binding.ivChangeRb.setOnClickListener(this);
        binding.rbJishu.setOnClickListener(this);
        binding.ivTitleRight.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
    }

    @Override
    public void finishIfMissingData() {
        // Without the "data" extra there is no id for refreshView to reload by.
        if (listBean == null) {
            finish();
        }
    }

    @Override
    public void readIntentExtras() {
        // Same key that the edit button in onClick passes to AddActivity.
        listBean = getIntent().getParcelableExtra("data");
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBar(this);
    }


    @Override
    public void bindViews() {
        binding = ActivityShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public ActivityPresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    public final void refreshView() {
        // Reloads by id so that changes made in other screens show on return; a missing row gives
        // null, which is handled just below.
        listBean = DaoManager.getDaoSession().getListBeanDao().queryBuilder()
                .where(ListBeanDao.Properties.Id.eq(listBean.getId()))
                .unique();

        if (listBean == null) {
            finish();
            return;
        }

        // INVISIBLE rather than GONE keeps the remark block's space in the layout, and the text
        // still gets a placeholder when the remark is empty.
        binding.layoutRemark.setVisibility(TextUtils.isEmpty(listBean.getRemark()) ? View.INVISIBLE : View.VISIBLE);
        binding.tvRemark.setText(TextUtils.isEmpty(listBean.getRemark()) ? "暂无备注" : listBean.getRemark());

        // The date is compared at its midnight; a positive result takes the branch for a date
        // still ahead.
        long diff =
                AppUtils.compareWithNow(
                        listBean.getPointDate() + " 00:00:00", null);
        if (diff > 0) {
            // An event ahead counts down; the flag is set in memory only, as the toggle is hidden.
            listBean.setCountDown(true);
            binding.rbJishu.setVisibility(View.GONE);
            binding.spaceToggle.setVisibility(View.GONE);
            binding.tvCountType.setText("累计");
            binding.tvTitle.setText("距离" + listBean.getHoliday_cn() + "还有");
            binding.tvDays.setText(String.valueOf(AppUtils.daysUntil(listBean.getPointDate())));
            binding.tvDate.setText(
                    AppUtils.formatDate(
                            AppUtils.parseDate(String.valueOf(AppUtils.nextOccurrence(listBean.getPointDate())), null),
                            "yyyy-MM-dd")
                            + "  "
                            + AppUtils.getWeekName(
                            AppUtils.parseDate(String.valueOf(AppUtils.nextOccurrence(listBean.getPointDate())), null)));
        } else {
            // For a date already reached the user chooses the mode, so the toggle is shown and the
            // stored countDown flag picks the branch.
            binding.rbJishu.setVisibility(View.VISIBLE);
            binding.spaceToggle.setVisibility(View.VISIBLE);
            if (listBean.getCountDown()) {
                binding.tvCountType.setText("累计");
                binding.tvTitle.setText("距离" + listBean.getHoliday_cn() + "还有");
                binding.tvDays.setText(String.valueOf(AppUtils.daysUntil(listBean.getPointDate())));
                // Only the two past-date branches set this icon; the ahead branch leaves it as it
                // was.
                binding.ivCountType.setImageDrawable(getResources().getDrawable(R.drawable.img_welcome_up));
                binding.tvDate.setText(
                        AppUtils.formatDate(
                                AppUtils.parseDate(String.valueOf(AppUtils.nextOccurrence(listBean.getPointDate())), null),
                                "yyyy-MM-dd")
                                + "  "
                                + AppUtils.getWeekName(
                                AppUtils.parseDate(String.valueOf(AppUtils.nextOccurrence(listBean.getPointDate())), null)));
            } else {
                binding.tvCountType.setText("倒数");
                binding.tvTitle.setText("距离" + listBean.getHoliday_cn() + "已过去");
                // Counting up uses days since the original date, which is shown with its stored
                // week name rather than a computed one.
                binding.tvDays.setText(String.valueOf(AppUtils.daysSince(System.currentTimeMillis(), listBean.getPointDate())));
                binding.ivCountType.setImageDrawable(getResources().getDrawable(R.drawable.img_welcome_down));
                binding.tvDate.setText(
                        AppUtils.formatDate(
                                AppUtils.parseDate(String.valueOf(listBean.getPointDate()), null), "yyyy-MM-dd")
                                + "  "
                                + listBean.getWeek_cn());
            }
        }
        // Fills the seconds-level text at once, before the timer starts ticking.
        updateCountdownText();
        if (timer != null) {
            timer.cancel();// 将原任务从队列中移除
            // A cancelled Timer rejects new tasks, so a fresh one is needed before scheduling.
            timer = new Timer();
        }
        RefreshTask refreshTask = new RefreshTask();
        // Delay 0 and period 1000 ms give a first tick right away, then one per second.
        timer.schedule(refreshTask, 0, 1000);

        if (listBean.getCountDown()) {
            // Example: 20270101 viewed in 2024 gives 2027 − 2024 = 3. A count-down set on a date
            // from an earlier year would go negative and is clamped to 0.
            int years = Integer.parseInt(String.valueOf(listBean.getPointDate()).substring(0, 4)) - AppUtils.currentYear();
            if (years < 0) {
                years = ZERO;
            }
            binding.tvYears.setText(String.valueOf(years));
            binding.tvTotalDays.setText(String.valueOf(AppUtils.daysUntil(listBean.getPointDate())));
        } else {
            // Whole years and the days since the last anniversary: the next one (yyyyMMdd + 10000 a
            // year) less a year when it is still ahead, so 20200315 on 2024-03-01 gives 20230315.
            int last = AppUtils.nextOccurrence(listBean.getPointDate());
            last = AppUtils.compareWithNow(last + " 00:00:00", null) > 0 ? last - 10000 : last;
            // Example: (20230315 − 20200315) / 10000 = 3 full years, because the integer division
            // drops the MMdd part.
            binding.tvYears.setText(String.valueOf((last - listBean.getPointDate()) / 10000));
            binding.tvTotalDays.setText(String.valueOf(AppUtils.daysBetween(System.currentTimeMillis(), last + " 00:00:00", null)));
        }
    }

    /**
     * Runs on the Timer's own background thread, not the UI thread.
     */
    public class RefreshTask extends TimerTask {
        @Override
        public void run() {

            // 每秒在主线程分发一次计时事件
            Observable.just(new TickEvent() {})
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TickConsumer.INSTANCE);

        }
    }


    /**
     * In countDown mode the days come from daysUntil and the hour, minute and second parts come
     * from the show helpers, which roll the target forward whole years. Otherwise the text shows
     * the time elapsed since the date's midnight, using the timeDifference helpers.
     */
    public final void updateCountdownText() {
        if (listBean.getCountDown()) {
            binding.tvDayHour.setText(
                    AppUtils.daysUntil(listBean.getPointDate()) + "天" + showTime(listBean.getPointDate()) + "时");
            binding.tvMinSec.setText(
                    showMin(listBean.getPointDate()) + "分" + showMi(listBean.getPointDate()) + "秒");
        } else {
            binding.tvDayHour.setText(
                    AppUtils.daysBetween(
                            System.currentTimeMillis(), listBean.getPointDate() + " 00:00:00", null)
                            + "天"
                            + timeDifference(System.currentTimeMillis(), listBean.getPointDate() + " 00:00:00")
                            + "时");
            binding.tvMinSec.setText(
                    timeDifferenceMin(System.currentTimeMillis(), listBean.getPointDate() + " 00:00:00")
                            + "分"
                            + timeDifferenceMi(System.currentTimeMillis(), listBean.getPointDate() + " 00:00:00")
                            + "秒");
        }
    }


    /**
     * Returns the hour part of the time elapsed from kaishi to now; the Min and Mi variants repeat
     * the same arithmetic and return the minute and seconds parts instead. A parse failure returns
     * 0.
     */
    private long timeDifference(long now, String kaishi) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long s = 0;
        // Formatting now and parsing it back drops the milliseconds, so diff is whole seconds.
        // kaishi must fit the pattern, as in "20200315 00:00:00".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:sss");
        String time1 = dateFormat.format(new Date(now));
        String time2 = kaishi;
        try {
            long diff = dateFormat.parse(time1).getTime() - dateFormat.parse(time2).getTime();
            // Example: a diff of 93,784,000 ms gives day 1, hour 2, min 3 and s 4. Java division
            // truncates toward zero, so a date still ahead gives parts that are zero or negative.
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            s =
                    (diff / 1000
                            - day * 24 * 60 * 60
                            - hour * 60 * 60
                            - min * 60);
        } catch (ParseException e) {
            hour = 0;
            e.printStackTrace();
        }
        return hour;
    }

    /**
     * Minute part of the same elapsed time, or 0 on a parse failure.
     */
    private long timeDifferenceMin(long now, String kaishi) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long s = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:sss");
        String time1 = dateFormat.format(new Date(now));
        String time2 = kaishi;
        try {
            long diff = dateFormat.parse(time1).getTime() - dateFormat.parse(time2).getTime();
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            s =
                    (diff / 1000
                            - day * 24 * 60 * 60
                            - hour * 60 * 60
                            - min * 60);
        } catch (ParseException e) {
            min = 0;
            e.printStackTrace();
        }
        return min;
    }

    /**
     * Seconds part of the same elapsed time, or 0 on a parse failure.
     */
    private long timeDifferenceMi(long now, String kaishi) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long s = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:sss");
        String time1 = dateFormat.format(new Date(now));
        String time2 = kaishi;
        try {
            long diff = dateFormat.parse(time1).getTime() - dateFormat.parse(time2).getTime();
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            s =
                    (diff / 1000
                            - day * 24 * 60 * 60
                            - hour * 60 * 60
                            - min * 60);
        } catch (ParseException e) {
            s = 0;
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Hour part of the time left until the next midnight on riqi's month and day. Each loop pass
     * moves the date on one year until no part is negative.
     */
    private long showTime(int riqi) {

        long day = 0;
        // Starting at -1 forces at least one pass. Each pass tries the date one year later, until
        // none of the hour, minute and seconds parts of target minus now is negative.
        long hour = -1;
        long min = 0;
        long s = 0;
        int yearOffset = 0;

        // 目标日期已过时顺延一年，直到差值不为负
        while (hour < 0 || min < 0 || s < 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:sss");
            String time1 = dateFormat.format(new Date(System.currentTimeMillis()));
            // riqi + yearOffset is added as ints before the string is joined, left to right, so
            // 20200315 + 40000 gives "20240315 00:00:00". SimpleDateFormat is lenient by default,
            // so a rolled date such as 20210229 parses as 1 March.
            String time2 = riqi + yearOffset + " 00:00:00";
            long diff;
            try {
                diff = dateFormat.parse(time2).getTime() - dateFormat.parse(time1).getTime();
                day = diff / (24 * 60 * 60 * 1000);
                hour = (diff / (60 * 60 * 1000) - day * 24);
                min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                s =
                        (diff / 1000
                                - day * 24 * 60 * 60
                                - hour * 60 * 60
                                - min * 60);
            } catch (ParseException e) {
                // On a first-pass failure min and s are still 0, so the loop ends and 0 is
                // returned.
                hour = 0;
                e.printStackTrace();
            }
            // Moves the target one year on for the next pass.
            yearOffset += 10000;
        }
        return hour;
    }

    /**
     * Minute part of the time left, found with the same loop.
     */
    private long showMin(int riqi) {

        long day = 0;
        long hour = 0;
        // Same year-rolling loop as showTime, but only the minute and seconds parts decide
        // whether to stop.
        long min = -1;
        long s = 0;
        int yearOffset = 0;

        // 目标日期已过时顺延一年，直到差值不为负
        while (min < 0 || s < 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:sss");
            String time1 = dateFormat.format(new Date(System.currentTimeMillis()));
            String time2 = riqi + yearOffset + " 00:00:00";
            long diff;
            try {
                diff = dateFormat.parse(time2).getTime() - dateFormat.parse(time1).getTime();
                day = diff / (24 * 60 * 60 * 1000);
                hour = (diff / (60 * 60 * 1000) - day * 24);
                min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                s =
                        (diff / 1000
                                - day * 24 * 60 * 60
                                - hour * 60 * 60
                                - min * 60);
            } catch (ParseException e) {
                min = 0;
                e.printStackTrace();
            }
            yearOffset += 10000;
        }
        return min;
    }

    /**
     * Seconds part of the time left; here only the seconds part decides when the loop stops.
     */
    private long showMi(int riqi) {

        long day = 0;
        long hour = 0;
        long min = 0;
        // Starts at -1 to force at least one pass.
        long s = -1;
        int yearOffset = 0;

        // 目标日期已过时顺延一年，直到差值不为负
        while (s < 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:sss");
            String time1 = dateFormat.format(new Date(System.currentTimeMillis()));
            String time2 = riqi + yearOffset + " 00:00:00";
            long diff;
            try {
                diff = dateFormat.parse(time2).getTime() - dateFormat.parse(time1).getTime();
                day = diff / (24 * 60 * 60 * 1000);
                hour = (diff / (60 * 60 * 1000) - day * 24);
                min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                s =
                        (diff / 1000
                                - day * 24 * 60 * 60
                                - hour * 60 * 60
                                - min * 60);
            } catch (ParseException e) {
                s = 0;
                e.printStackTrace();
            }
            yearOffset += 10000;
        }
        return s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            // Cycles the styles first, then second, then third, then back to first; if none is
            // visible, the final else shows the first.
            case R.id.iv_change_rb:
                if (binding.layoutStyleFirst.getVisibility() == View.VISIBLE) {
                    binding.layoutStyleFirst.setVisibility(View.GONE);
                    binding.layoutStyleSecond.setVisibility(View.VISIBLE);
                    binding.layoutStyleThird.setVisibility(View.GONE);
                } else {
                    if (binding.layoutStyleSecond.getVisibility() == View.VISIBLE) {
                        binding.layoutStyleFirst.setVisibility(View.GONE);
                        binding.layoutStyleSecond.setVisibility(View.GONE);
                        binding.layoutStyleThird.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutStyleFirst.setVisibility(View.VISIBLE);
                        binding.layoutStyleSecond.setVisibility(View.GONE);
                        binding.layoutStyleThird.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_title_right:
                Intent intent = new Intent(this, AddActivity.class);
                intent.putExtra("data", listBean);
                startActivity(intent);
                break;
            case R.id.rb_jishu:
                // Saved before refreshView because refreshView reloads the row from the database
                // and would lose a flag that was not stored.
                listBean.setCountDown(!listBean.getCountDown());
                DaoManager.getDaoSession().getListBeanDao().insertOrReplace(listBean);
                refreshView();
                break;
            case R.id.iv_del:
                showConfirmDialog("确定删除该事件？", "取消", "确定", false, new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // The row is deleted and the screen closes only on confirm; cancel just
                        // dismisses the dialog.
                        DaoManager.getDaoSession().getListBeanDao().delete(listBean);
                        AppUtils.showToast(MApplication.instance, "删除成功");
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_share:
                // Hidden so the action buttons stay out of the capture, and shown again on both
                // the failure path and the success path.
                binding.layoutActions.setVisibility(View.GONE);
                Bitmap bitmap = getScrollViewBitmap(binding.scrollContent);
                // Saving can fail, for example without storage permission; nothing is shared then.
                String imageUri = MediaStore.Images.Media.insertImage(
                        getContentResolver(), bitmap, null, null);
                if (imageUri == null) {
                    binding.layoutActions.setVisibility(View.VISIBLE);
                    AppUtils.showToast(this, "分享失败");
                    break;
                }
                Intent share_intent = new Intent();
                share_intent.putExtra(
                        Intent.EXTRA_STREAM,
                        Uri.parse(imageUri));
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("image/*");
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // createChooser wraps the send intent, so the user picks the target app each time.
                share_intent = Intent.createChooser(share_intent, "分享到");
                startActivity(share_intent);
                binding.layoutActions.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 页面截屏为bitmap
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView) {
        // Sums the children's heights, so the bitmap covers the whole scrollable content and not
        // only the visible part.
        int height = 0;
        Bitmap bitmap;

        for (int i = 0; i < scrollView.getChildCount(); i++) {

            height += scrollView.getChildAt(i).getHeight();

        }

        // RGB_565 keeps no alpha and uses 2 bytes per pixel, so 1080 × 3000 takes 6,480,000 bytes.
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        bitmap =
                Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        // draw renders the whole view tree into the bitmap right away.
        scrollView.draw(canvas);

        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick thread so that no more events are posted after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so edits made elsewhere show here and a deleted row
        // closes the screen.
        refreshView();
    }
}
