package com.zzhoujay.richtext;

import android.widget.TextView;

/**
 * Stand-in for RichText's settings (com.zzhoujay.richtext): the builder that RichText.from()
 * hands back, with the members the app calls. See RichText.
 */
public class RichTextConfig {

    public static class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild bind(Object tag) {
            return this;
        }

        public void into(TextView textView) {
            RichText.render(source, textView);
        }
    }
}
