/*
 * Shows the app-upgrade dialog for Bugly's Beta module and drives its download. readIntentExtras
 * narrows the window and reads upgradeType, and bindViews applies a theme and builds the binding.
 * bindData fills the labels from Beta's upgrade info and strategy task, wires the start and cancel
 * buttons, and registers a download listener that keeps the button text in step with the task.
 * updateDownloadButton maps a task status to that text, and onDestroy removes the listener again.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.weather.core.presenter.ActivityPresenter;

import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.norladex.weather.R;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.databinding.DialogUpgradeBinding;
import com.norladex.weather.weight.ScrollTextView;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

/***
 * @description 更新弹框
 *
 */

public class UpgradeActivity extends BaseActivity<ActivityPresenter> {

    public static final int DEFAULT_FLAG = 0;
    public DialogUpgradeBinding binding;
    /**
     * Defaults to 2 when the extra is absent; 2 hides the cancel button, and since onKeyDown
     * swallows Back, no other control shown here calls finish.
     */
    public int upgradeType;

    @Override
    public void bindData() {
        if (upgradeType == 2) {
            binding.cancelButton.setVisibility(View.GONE);
            binding.startButton.setBackground(getResources().getDrawable(2131165318));
        }
        // The button label reflects the strategy task's status when the dialog opens, before any
        // click.
        updateDownloadButton(Beta.getStrategyTask());
        // Each label keeps the text the layout gave it and has a value appended, so the layout
        // supplies the caption and Beta the figure; the progress line shows the bytes already
        // saved, formatted by AppUtils.formatSize.
        binding.progressText.setText(binding.progressText.getText().toString() + AppUtils.formatSize(Beta.getStrategyTask().getSavedLength()));

        binding.titleText.setText(binding.titleText.getText().toString() + Beta.getUpgradeInfo().title);

        binding.versionText.setText(binding.versionText.getText().toString() + Beta.getUpgradeInfo().versionName);

        binding.sizeText.setText(binding.sizeText.getText().toString() + AppUtils.formatSize(Beta.getUpgradeInfo().fileSize));

        binding.timeText.setText(binding.timeText.getText().toString() + Beta.getUpgradeInfo().publishTime);

        // The release notes replace the text outright instead of being appended.
        binding.contentText.setText(Beta.getUpgradeInfo().newFeature);


        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download itself is handled by Beta.startDownload; the click only refreshes
                // the label from the task it returns.
                DownloadTask task = Beta.startDownload();
                updateDownloadButton(task);
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download is cancelled before the dialog closes.
                Beta.cancelDownload();
                finish();
            }
        });

        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                // While bytes arrive the button shows the saved size instead of a status word,
                // until the next updateDownloadButton call sets the status text again.
                binding.startButton.setText("" + AppUtils.formatSize(Beta.getStrategyTask().getSavedLength()));
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                updateDownloadButton(downloadTask);
                Beta.startDownload(); // 开始安装
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                updateDownloadButton(downloadTask);
                // Replaces the whole progress line, caption included.
                binding.progressText.setText("failed");
            }
        });

    }

    @Override
    public void readIntentExtras() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 80% of the display, truncated by the int cast: a 1080-pixel display gives 864,
        // and 1081 gives 864.8, stored as 864.
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        getWindow().setAttributes(lp);

        upgradeType = getIntent().getIntExtra("upgradeType", 2);
    }

    @Override
    public void bindViews() {
        // The theme is set before inflation so the inflated views pick it up.
        setTheme(2131689473);
        View view = getLayoutInflater().inflate(2131427386, null, false);
        int missingId;
        // Looks up every required view; a missing one breaks out with its id
        missing:
        {
            missingId = 2131230813;
            Button cancelButton = (Button) view.findViewById(missingId);
            if (cancelButton == null) {
                break missing;
            }
            missingId = R.id.content;
            ScrollTextView contentText = (ScrollTextView) view.findViewById(missingId);
            if (contentText == null) {
                break missing;
            }
            FrameLayout rootView = (FrameLayout) view;
            missingId = 2131231076;
            ShadowLayout shadowLayout = (ShadowLayout) view.findViewById(missingId);
            if (shadowLayout == null) {
                break missing;
            }
            missingId = 2131231082;
            TextView sizeText = (TextView) view.findViewById(missingId);
            if (sizeText == null) {
                break missing;
            }
            missingId = R.id.start;
            Button startButton = (Button) view.findViewById(missingId);
            if (startButton == null) {
                break missing;
            }
            missingId = R.id.time;
            TextView timeText = (TextView) view.findViewById(missingId);
            if (timeText == null) {
                break missing;
            }
            missingId = R.id.title;
            TextView titleText = (TextView) view.findViewById(missingId);
            if (titleText == null) {
                break missing;
            }
            missingId = 2131231155;
            TextView progressText = (TextView) view.findViewById(missingId);
            if (progressText == null) {
                break missing;
            }
            missingId = 2131231212;
            TextView versionText = (TextView) view.findViewById(missingId);
            if (versionText == null) {
                break missing;
            }
            // rootView fills two parameters, the binding's root and a separate field, and the
            // order must match the DialogUpgradeBinding constructor.
            binding = new DialogUpgradeBinding(rootView, cancelButton, contentText, rootView, shadowLayout,
                    sizeText, startButton, timeText, titleText, progressText, versionText);
            setContentView(rootView);
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setListeners() {

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The anonymous listener holds this activity and its binding, so it is removed when the
        // activity is destroyed.
        Beta.unregisterDownloadListener();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * COMPLETE shows install, DOWNLOADING pause, PAUSED continue, and INIT, DELETED and FAILED
     * start. Any other value leaves the text as it is.
     */
    public final void updateDownloadButton(DownloadTask task) {
        // task must be non-null, since its status is read straight away.
        switch (task.getStatus()) {
            case DownloadTask.COMPLETE:
                binding.startButton.setText("安装");
                break;
            case DownloadTask.DOWNLOADING:
                binding.startButton.setText("暂停");
                break;
            case DownloadTask.PAUSED:
                binding.startButton.setText("继续下载");
                break;
            case DownloadTask.INIT:
            case DownloadTask.DELETED:
            case DownloadTask.FAILED:
                binding.startButton.setText("开始下载");
                break;
            default:
                break;
        }
    }
}
