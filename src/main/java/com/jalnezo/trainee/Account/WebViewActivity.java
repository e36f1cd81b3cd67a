/*
 * Hosts a WebView under a title bar whose left icon triggers the same back handling as the
 * hardware key. onCreate enables JavaScript and DOM storage and copies each received page title
 * into tvTitle. It then calls load, which subclasses override to supply other content. The WebView
 * is destroyed before the base activity's teardown.
 */
package com.jalnezo.trainee.Account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.trainee.R;

/**
 * H5 page of a server-defined work item: loads the Bundle "url" and takes the page title as its
 * own. Back goes back in the page history first.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Protected so that subclasses' load methods can fill the page and set the title directly.
     */
    protected WebView webView;
    protected TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        tvTitle = (TextView) findViewById(R.id.titlebar_title);
        ImageView ivTitleBarLeft = (ImageView) findViewById(R.id.titlebar_left);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        ivTitleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links stay inside this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // Called last, after the views, settings and clients exist, so overrides of load can use
        // webView and tvTitle.
        load();
    }

    protected void load() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras, a missing url or an empty url leaves the page blank without any error.
        String url = bundle == null ? null : bundle.getString("url");
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy runs the activity unregistering and task cancelling.
        webView.destroy();
        super.onDestroy();
    }
}
