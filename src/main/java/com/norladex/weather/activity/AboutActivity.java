/*
 * A screen that inflates activity_about by hand, shows the installed version name, and closes when
 * the close button is tapped.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.weather.core.presenter.ActivityPresenter;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import com.norladex.weather.R;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.databinding.ActivityAboutBinding;

/**
 * Shows the app name and version.
 */
public class AboutActivity extends BaseActivity<ActivityPresenter> {

    public ActivityAboutBinding binding;

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public void initStatusBar() {
        // This sets a light status bar with dark icons and keeps the bar's current colour.
        AppUtils.setStatusBar(this);
    }

    @Override
    public void bindViews() {
        // The layout is inflated without a parent, so its root LinearLayout becomes the content
        // view unchanged.
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // The arguments follow the binding constructor's order: root, close button, app name and
        // version text. Only closeButton and versionText are used below.
        binding = new ActivityAboutBinding(view, view.findViewById(R.id.close),
                view.findViewById(R.id.tv_app_name), view.findViewById(R.id.tv_version));
        setContentView(view);
    }

    @Override
    public void bindData() {
        try {
            // This needs the binding from bindViews. On NameNotFoundException only the stack trace
            // is printed, and the text keeps whatever the layout gave it.
            binding.versionText.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListeners() {
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
