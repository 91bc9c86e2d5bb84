/*
 * Shows an HTML string passed in the intent, under a title also passed in, rendered into
 * tv_richtext by the RichText library.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.zzhoujay.richtext.RichText;

/**
 * Shows an HTML text (an activity's rules) under a title bar.
 */
public class RichTextAty extends BaseAty {

    public static void newInstance(Context context, String title, String html) {
        Intent intent = new Intent(context, RichTextAty.class);
        intent.putExtra("title", title);
        intent.putExtra("html", html);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_rich_text);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // RichText's cache directory is set up before the first render in this screen.
        RichText.initCacheDir(this);
        // bind(this) ties the render to this activity, and clear(this) in onDestroy later releases
        // it under that same key.
        RichText.from(getIntent().getStringExtra("html")).bind(this).into(findViewById(R.id.tv_richtext));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the library gives up what it holds for this activity
        // while the activity is still valid.
        RichText.clear(this);
        super.onDestroy();
    }
}
