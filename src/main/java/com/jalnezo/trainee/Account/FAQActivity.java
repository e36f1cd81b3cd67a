package com.jalnezo.trainee.Account;

import com.jalnezo.trainee.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * FAQ / help page opened from every tab's title bar. The backend has no FAQ endpoint, so the page
 * is the app's own res/raw/faq.html.
 */
public class FAQActivity extends WebViewActivity {

    @Override
    protected void load() {
        tvTitle.setText(R.string.faq);
        String html = "";
        try {
            InputStream in = getResources().openRawResource(R.raw.faq);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            html = out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
