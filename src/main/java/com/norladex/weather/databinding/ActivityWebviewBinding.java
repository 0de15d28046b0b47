/*
 * Holds the activity_webview layout's views as final fields: an ImageView, a ProgressBar, a
 * TextView, a SwipeRefreshLayout and a WebView. getRoot returns the root LinearLayout.
 */
package com.norladex.weather.databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of activity_webview.
 */
public final class ActivityWebviewBinding {

    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final ProgressBar progressBar;
    public final TextView tvTitle;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;

    /**
     * Arguments are stored as given in matching fields. The SwipeRefreshLayout and the WebView are
     * kept as separate references, so callers reach each one directly.
     */
    public ActivityWebviewBinding(LinearLayout rootView, ImageView ivBack, ProgressBar progressBar,
                                  TextView tvTitle, SwipeRefreshLayout swipeRefresh,
                                  WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
