/*
 * Opens a server page under a title bar. newInstance puts a title and a path into the intent, and
 * onCreate shows the title and loads BASE_URL() followed by that path in a WebView.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.ConstentURL;

/**
 * Shows a web page of the server, its path under ConstentURL.BASE_URL(), under a title bar.
 */
public class WebAty extends BaseAty {

    public static void newInstance(Activity activity, String title, String url) {
        // The "title" and "url" keys must match the ones onCreate reads. "url" holds a path that
        // is appended to BASE_URL(), not a full address.
        Intent intent = new Intent(activity, WebAty.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ConstentURL.BASE_URL() + getIntent().getStringExtra("url"));
    }
}
