/*
 * Routes single-character backward deletions requested through the input connection to the view's
 * OnKeyListener as a backspace key-down event. The listener given to setOnKeyListener is stored as
 * well as registered, because the input connection wrapper created in onCreateInputConnection must
 * call it directly. If the listener returns true, the deletion itself is skipped. Otherwise it
 * passes to the wrapped connection unchanged.
 */
package com.welterix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class KeyDelEditText extends EditText {
    /**
     * Same listener as the one registered with the superclass; null until setOnKeyListener is
     * called, in which case deletions are never intercepted.
     */
    private OnKeyListener mKeyListener;


    public KeyDelEditText(Context context) {
        super(context);
    }

    public KeyDelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KeyDelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setOnKeyListener(OnKeyListener mKeyListener) {
        this.mKeyListener = mKeyListener;
        // Registering with the superclass as well keeps ordinary hardware key events flowing to
        // the same listener.
        super.setOnKeyListener(mKeyListener);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wrapping with mutable set to true lets the wrapper take over the connection the
        // framework built, so every edit the keyboard requests passes through
        // deleteSurroundingText below.
        return new InnerInputConnection(super.onCreateInputConnection(outAttrs), true);

    }

    private class InnerInputConnection extends InputConnectionWrapper {
        public InnerInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // deleting one character before the cursor is treated as a backspace key press
            if (beforeLength == 1 && afterLength == 0) {
                // 回调OnKeyListener的onKey方法
                if (mKeyListener != null
                        && mKeyListener.onKey(KeyDelEditText.this, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))) {
                    // Consumed: the character is not deleted, so the listener decides what a
                    // backspace does.
                    return true;
                }
            }
            // Multi-character or forward deletions, and backspaces the listener declines, are
            // performed normally.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
