/*
 * Shows a web page from the "url" extra in an in-app WebView. The title bar follows the page's own
 * title through onReceivedTitle. Back first moves through the WebView's history and only closes
 * the page once there is nothing left to go back to.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ant.start.R;

/**
 * 打开 extras "url" 指向的网页（店务报表），标题取网页标题。
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private TextView tv_title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        webView = findViewById(R.id.webView);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on so that scripted pages that keep local state can run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time a loaded page reports its title, so the header changes as the
                // user moves between pages.
                tv_title_name.setText(title);
            }
        });
    }

    @Override
    protected void initDate() {
        String url = getIntent().getStringExtra("url");
        // A missing extra loads "" rather than passing null to loadUrl.
        webView.loadUrl(url == null ? "" : url);
    }

    @Override
    public void onBackPressed() {
        // Each back press steps one page back in the WebView's history. Only once it cannot go
        // back does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
