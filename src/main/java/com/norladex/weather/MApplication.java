package com.norladex.weather;

import app.common.core.util.AppUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.norladex.weather.activity.UpgradeActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.OkHttpClient;

public class MApplication extends Application {

    /**
     * Bugly app id; a placeholder, replaced in a real build.
     */
    public static final String BUGLY_APP_ID = "YOUR_APP_ID";

    public static MApplication instance;
    /**
     * Built once by MainActivity on its first weather request.
     */
    public static OkHttpClient httpClient;
    /**
     * The resumed activity, or null between a pause and the next resume.
     */
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        // Without stored consent the SDKs wait until the privacy dialog is agreed to.
        if (AppUtils.isAgreed(this)) {
            initThirdPartySdks();
        }
    }

    /**
     * Starts Bugly. An offered upgrade opens UpgradeActivity; the listener must be set before init.
     */
    public void initThirdPartySdks() {
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                if (strategy != null) {
                    Intent intent = new Intent(instance, UpgradeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("upgradeType", strategy.upgradeType);
                    startActivity(intent);
                }
            }
        };
        // A setting (system property bugly.server, a URL) points Bugly's reports and upgrade checks
        // at another server, such as one on this machine; unset, Bugly uses its own.
        if (System.getProperty("bugly.server") != null) {
            CrashReport.setServerUrl(System.getProperty("bugly.server"));
        }
        Bugly.init(this, BUGLY_APP_ID, false);
    }

    /**
     * Keeps currentActivity on the resumed activity.
     */
    public class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
