/*
 * Shows the page named by the "web_url" intent extra, titled by "web_title", with Back and Reload
 * buttons. A WebViewClient sets isError when a load fails, and onPageFinished then shows either
 * the page or the error panel. beginLoad clears the flag before every load, including reloads.
 * Touch events go to SwipeHelper before normal dispatch.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.swipe.SwipeHelper;
import com.fenrotia.c8l8k8j.widgets.ProgressWebView;

public class WebActivity extends BaseActivity implements View.OnClickListener {


    protected String webUrl;

    protected TextView tvReload, tvBack, tvError;


    private TextView tvTitle;

    private ProgressWebView webView;
    private View llError;
    /**
     * Set by onReceivedError, cleared by beginLoad, and read in onPageFinished to choose which
     * view is visible.
     */
    private boolean isError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
    }

    /**
     * init view
     **/
    protected void initView() {
        webUrl = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra("web_title");
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        webView = findViewById(R.id.webView);
        llError = findViewById(R.id.llError);
        tvReload = findViewById(R.id.tvReload);
        tvReload.setOnClickListener(this);
        tvBack = findViewById(R.id.tvBack);
        tvBack.setOnClickListener(this);
        tvError = findViewById(R.id.tvError);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TextUtils.isEmpty(view.getTitle());
            }
        });
        initWebSetting();
        beginLoad();
    }


    @Override
    protected void onDestroy() {
        // The WebView is released before the activity finishes its own teardown.
        webView.destroy();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvReload:
                beginLoad();
                break;
        }
    }

    private void initWebSetting() {
        WebSettings setting = webView.getSettings();
        // Every load goes to the network, so Reload always fetches the page again.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);
        // Together with overview mode, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(false);
        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs.
        webView.setOnLongClickListener(v -> true);
        // setWebViewClient keeps only the last client, so this one replaces the client set in
        // initView and handles all the callbacks below.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true tells WebView that
                // the app has handled the navigation.
                if (url != null) view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This only records the failure; the visible view changes when onPageFinished
                // runs.
                isError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isError) {
                    webView.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                } else {
                    llError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
        beginLoad();
    }

    protected void beginLoad() {
        // Clearing the flag first lets a reload that succeeds after a failure show the page again
        // and hide the error panel.
        isError = false;
        webView.loadUrl(webUrl);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When SwipeHelper reports that it consumed the event, the views never receive it.
        if (SwipeHelper.instance().processTouchEvent(event)) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
}
