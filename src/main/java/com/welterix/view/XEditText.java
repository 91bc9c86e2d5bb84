package com.welterix.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;

/**
 * An amount input: setMaxmumFilter keeps its text a decimal number no greater than the maximum,
 * with no more than the given decimals; an input that would break that is refused.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxmumFilter(double max, int decimals) {
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            if (text.isEmpty() || text.equals(".")) return null;
            if (!text.matches("\\d*(\\.\\d{0," + decimals + "})?")
                    || new BigDecimal(text.endsWith(".") ? text + "0" : text).compareTo(BigDecimal.valueOf(max)) > 0) {
                return dest.subSequence(dstart, dend);
            }
            return null;
        }});
    }
}
