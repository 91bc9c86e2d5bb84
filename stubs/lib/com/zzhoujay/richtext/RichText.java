package com.zzhoujay.richtext;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/**
 * Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: the members the app
 * calls. The HTML is rendered by the platform's Html (through androidx HtmlCompat) into the
 * TextView, links made tappable. Pictures are not fetched, so there is no cache to place and
 * nothing held under a tag to clear.
 */
public class RichText {

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static void initCacheDir(Context context) {
    }

    public static void clear(Object tag) {
    }

    static void render(String source, TextView textView) {
        textView.setText(HtmlCompat.fromHtml(source == null ? "" : source, HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
