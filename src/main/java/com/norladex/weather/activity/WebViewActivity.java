/*
 * Shows a web page inside the app, with a title bar, a back button and pull-to-refresh.
 * readIntentExtras fills url and title from the launching Intent, bindViews inflates the layout
 * and builds the binding, and bindData uses all three. bindData therefore relies on the other two
 * having run first, or it dereferences a null binding. Both the back button and the hardware back
 * key walk back through the WebView history before the activity is left. A refresh reloads the
 * starting url, and the spinner is cleared once page progress reaches 100.
 */
package com.norladex.weather.activity;

import app.common.core.util.AppUtils;
import app.weather.core.presenter.ActivityPresenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norladex.weather.R;
import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.databinding.ActivityWebviewBinding;

public class WebViewActivity extends BaseActivity<ActivityPresenter> {

    /**
     * Set only from the "url" extra; stays null when the Intent carries no extras.
     */
    public String url;
    public String title;

    /**
     * Null until bindViews finds every required view; all later methods dereference it.
     */
    public ActivityWebviewBinding binding;

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListeners() {
        // Each tap pops one page from the WebView history; the activity finishes only when there
        // is no earlier page.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void bindData() {
        binding.tvTitle.setText(title);
        binding.webView.loadUrl(url);
        // onPageStarted and onPageFinished only defer to the default client; the override that
        // matters is URL loading.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The clicked url is loaded into this same WebView, so links open in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                binding.webView.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // Progress values below 100 are ignored; at 100 the refresh spinner is stopped, and the
        // isRefreshing check skips the call when no pull is active.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress == 100){
                    if(binding.swipeRefresh.isRefreshing()) {
                        binding.swipeRefresh.setRefreshing(false);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // JavaScript and DOM storage are on for pages that need them. Single-column layout with
        // overview mode fits content to the screen width, and pinch zoom works while the on-screen
        // zoom buttons stay hidden.
        WebSettings setting = binding.webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        setting.setDomStorageEnabled(true);

        // Reloads the url from the extras, not the page currently shown, so a refresh after
        // following links returns to the start page.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.webView.loadUrl(url);
            }
        });
    }

    @Override
    public void readIntentExtras() {
        // Without extras, both fields keep their current values, which are null on first creation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
    }

    @Override
    public void initStatusBar() {
        // Same translucent status bar and welcome colour as the launch screen.
        AppUtils.setTranslucentStatus(this);
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.welcome));
    }

    @Override
    public void bindViews() {
        // Inflated with no parent; the root is later cast to LinearLayout, which throws
        // ClassCastException if the layout root is another type.
        View rootView = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        // 逐个查找必需的视图，缺失时抛出异常
        int id = 2131230802;
        ImageView ivBack = rootView.findViewById(2131230802);
        if (ivBack != null) {
            id = 2131231035;
            ProgressBar progressBar = rootView.findViewById(2131231035);
            if (progressBar != null) {
                id = 2131231193;
                TextView tvTitle = rootView.findViewById(2131231193);
                if (tvTitle != null) {
                    id = 2131231215;
                    SwipeRefreshLayout swipeRefresh = rootView.findViewById(2131231215);
                    if (swipeRefresh != null) {
                        id = 2131231216;
                        WebView webView = rootView.findViewById(2131231216);
                        if (webView != null) {
                            LinearLayout root = (LinearLayout) rootView;
                            binding = new ActivityWebviewBinding(root, ivBack, progressBar, tvTitle, swipeRefresh, webView);
                            setContentView(root);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The back key is consumed (returns true) only while the WebView has history; otherwise
     * default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
