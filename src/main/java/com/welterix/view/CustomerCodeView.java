/*
 * Builds a code entry from an inflated layout with one EditText and four TextViews. After every
 * edit, a watcher copies the first four characters into the boxes and tells the listener whether
 * the edit shortened the text. Callers read the code with getEditContent, and clearEditText
 * empties it through the same watcher.
 */
package com.welterix.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welterix.R;

/**
 * The four boxes of an SMS code. One hidden field takes the typing; each box shows its digit.
 */
public class CustomerCodeView extends RelativeLayout {

    private EditText etCode;
    private TextView[] tvCodes;
    private InputCompleteListener inputCompleteListener;

    public CustomerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_customer_code, this);
        etCode = findViewById(R.id.et_code);
        tvCodes = new TextView[]{findViewById(R.id.tv_code1), findViewById(R.id.tv_code2),
                findViewById(R.id.tv_code3), findViewById(R.id.tv_code4)};
        etCode.addTextChangedListener(new TextWatcher() {
            // Holds the length just before an edit, so afterTextChanged can spot a deletion: going
            // from 3 characters to 2 reports deleteContent(true).
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < tvCodes.length; i++) {
                    // Boxes past the end of the text are blanked, so a deletion clears the last
                    // filled box. Characters past the fourth are never shown.
                    tvCodes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // Any edit that keeps or grows the length calls inputComplete, so it fires
                    // after the first digit as well as after the fourth.
                    if (s.length() < before) {
                        inputCompleteListener.deleteContent(true);
                    } else {
                        inputCompleteListener.inputComplete();
                    }
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return etCode.getText().toString();
    }

    public void clearEditText() {
        // Clearing a code that is not empty goes through the watcher, which blanks every box and
        // calls deleteContent(true) if a listener is set.
        etCode.setText("");
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }
}
