/*
 * Builds SpannableStrings that color chosen ranges with ClickableSpans, found either by the first
 * literal match of a keyword through startChar or by explicit start and end offsets. Each span
 * overrides updateDrawState to set only the color, so the default link underline is not applied.
 * Only the SpanCallBean overload forwards clicks, passing the list index to a SpanCallBack; the
 * others leave onClick empty. setTextBlod is a separate typeface toggle.
 */
package com.welterix.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    public static SpannableString getSpannableString(String content, String keystr, final int color) {
        //SpannableString对象
        int start = 0;
        SpannableString msp = new SpannableString(content);
        //设置部分文字点击事件
        Integer at = startChar(content, keystr);
        // If keystr does not occur, the text comes back with no span.
        if (at == null) {
            return msp;
        }
        start = at;
        // "Agree to Terms" with key "Terms" gives start 9 and end 14.
        int end=keystr.length()+start;
        msp.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
            }

            @Override
            public void onClick(View widget) {
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static SpannableString getSpannableString(String content, final List<SpanCallBean> list, final SpanCallBack callBack) {
        //SpannableString对象
        int start = 0;
        SpannableString msp = new SpannableString(content);
        //设置部分文字点击事件
        for (int i = 0; i < list.size(); i++) {
            // Only the first occurrence of each name is colored; names not found are skipped, but
            // the others keep their list index for the callback.
            Integer at = startChar(content, list.get(i).getName());
            if (at == null) {
                continue;
            }
            start = at;
            int end=list.get(i).getName().length()+start;
            final int finalI = i;
            msp.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The color is read from the list each time the span is drawn, so a bean
                    // changed later shows its new color on the next redraw.
                    ds.setColor(list.get(finalI).getColor());
                }

                @Override
                public void onClick(View widget) {
                    // finalI is a copy of the loop index, since the anonymous class can capture
                    // only effectively final locals.
                    callBack.callBack(finalI);
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return msp;
    }

    /**
     * Offsets are used as given; setSpan throws IndexOutOfBoundsException unless 0 ≤ start ≤ end ≤
     * the content length.
     */
    public static SpannableString getSpannableString(String content, final int start, int end, final int color) {
        //SpannableString对象
        SpannableString msp = new SpannableString(content);
        //设置部分文字点击事件
        msp.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
            }

            @Override
            public void onClick(View widget) {
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * Each bean's start and end are applied unchecked, under the same bounds rule as the offset
     * overload.
     */
    public static SpannableString getSpannableString(String content, final List<SpannableStringBean> list) {
        //SpannableString对象
        SpannableString msp = new SpannableString(content);
        //设置部分文字点击事件
        for (int i = 0; i < list.size(); i++) {
            final int finalI = i;
            msp.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(list.get(finalI).color);
                }

                @Override
                public void onClick(View widget) {
                }
            }, list.get(i).start, list.get(i).end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return msp;
    }

    public static Integer startChar(String content, String keystr) {
        // 按字面文本查找，不作为正则解析
        Matcher matcher = Pattern.compile(Pattern.quote(keystr)).matcher(content);
        // Returns the index of the first match only, or null when keystr does not occur, which is
        // the case the keyword overloads skip.
        if (matcher.find()) {
            System.out.println(matcher.start());
            return matcher.start();
        } else {
            return null;
        }
    }

    public static void setTextBlod(TextView textView,boolean isblod){
        if(isblod){
            // defaultFromStyle returns the default typeface, so any custom font set on the view
            // before is replaced.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 富文本需要高亮的内容
     */
    public static class SpannableStringBean implements Serializable{
        /**
         * Package-private fields read directly by getSpannableString; end is exclusive.
         */
        int start;
        int end;
        int color;

        public SpannableStringBean(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }
    }

    /**
     * 富文本点击回调
     */
    public interface SpanCallBack {
        void callBack(int index);
    }

    /**
     * Pairs a keyword to search for with the color of its span.
     */
    public static class SpanCallBean implements Serializable {
        String name;
        int color;

        public SpanCallBean(String name, int color) {
            this.name = name;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

}
