/*
 * Limits an edit's total length to a fixed maximum by trimming inserted text, and signals each
 * time input had to be cut or refused.
 */
package com.welterix.view;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxTextLengthFilter  implements InputFilter {

    private int mMaxLength;
    private CallBcak callBcak;

    public MaxTextLengthFilter(int max,CallBcak callBcak) {
        mMaxLength = max;
        this.callBcak=callBcak;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left after the replaced range is removed. For example, with max 10, 8 chars
        // present, nothing selected and 5 pasted, keep is 2: the callback fires and only the first
        // 2 chars go in.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if((keep) < (end - start)) callBcak.call();
        if (keep <= 0) {

            return "";
        } else if (keep >= end - start) {

            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }

    public interface CallBcak{
        void call();
    }
}
