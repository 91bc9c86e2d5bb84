/*
 * Shows a numeric keypad dialog that builds a digit string of at most maxLenth characters and
 * reports each change to an OnDilaogListener. A show overload stores the limit, the listener and
 * optionally a starting string, then opens the dialog; initView looks up the views and wires
 * clicks and touch feedback. Digit buttons append to psd, the delete area removes its last
 * character and the close icon dismisses, so psd is the one piece of state all handlers share.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welterix.R;

public class InputPsdOnlyDialog extends BaseDialog {

    public InputPsdOnlyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_input_psd_only;
    }

    @Override
    protected void initWindow() {
        initPopWindow();
        initNobg();
    }

    TextView tvTitle;
    ImageView ivX;

    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    Button btn5;
    Button btn6;
    Button btn7;
    Button btn8;
    Button btn9;
    Button btn0;
    Button[] btns;
    RelativeLayout rlDel;

    /**
     * Indexed by button position, so strs[i] is the digit typed by btns[i].
     */
    String[] strs = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    String psd = "";
    OnDilaogListener onDilaogListener;
    int maxLenth = 6;

    public void show(int maxLenth, OnDilaogListener onDilaogListener) {
        this.onDilaogListener = onDilaogListener;
        this.maxLenth = maxLenth;
        show();
    }

    /**
     * psd seeds the entry; for example, "12" under a limit of 4 lets two more digits be typed,
     * while a seed at or over the limit blocks digit presses until characters are deleted.
     */
    public void show(int maxLenth, String psd, OnDilaogListener onDilaogListener) {
        this.psd = psd;
        this.onDilaogListener = onDilaogListener;
        this.maxLenth = maxLenth;
        show();
    }

    @Override
    protected void initView() {
        findId();
        tvTitle.setText("输入密码");
        setOntouchEvent();
    }

    private void findId() {
        tvTitle = findViewById(R.id.tv_title);
        ivX = findViewById(R.id.iv_x);
        btn1 = findViewById(R.id.btn_1);
        btn2 = findViewById(R.id.btn_2);
        btn3 = findViewById(R.id.btn_3);
        btn4 = findViewById(R.id.btn_4);
        btn5 = findViewById(R.id.btn_5);
        btn6 = findViewById(R.id.btn_6);
        btn7 = findViewById(R.id.btn_7);
        btn8 = findViewById(R.id.btn_8);
        btn9 = findViewById(R.id.btn_9);
        btn0 = findViewById(R.id.btn_0);
        rlDel = findViewById(R.id.rl_del);
        rlDel.setOnClickListener(this);
        ivX.setOnClickListener(this);

        // Ordered from btn0 to btn9 so each button's array index equals its digit and can index
        // strs directly.
        btns = new Button[]{btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9};
        for (int i = 0; i < btns.length; i++) {
            // Copied into an effectively final local so the anonymous listener captures this
            // iteration's index.
            int index = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With maxLenth 6 and psd "12345", pressing 7 gives "123456"; later presses
                    // are ignored and no callback fires.
                    if (psd.length() < maxLenth) {
                        psd = psd + strs[index];
                        onDilaogListener.onPsdChange(psd);
                    }
                }
            });
        }
    }

    private void setOntouchEvent() {
        for (int i = 0; i < btns.length; i++) {
            int index = i;
            btns[i].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            btns[index].setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                            break;
                        case MotionEvent.ACTION_UP:
                            btns[index].setBackgroundResource(R.drawable.s_c_white_5);
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the click listener set in
                    // findId still runs after the pressed-state swap.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
            case R.id.rl_del:
                // On "123" this leaves "12"; an empty psd is left as is and the listener is not
                // called.
                if (psd.length() > 0) {
                    psd = psd.substring(0, psd.length() - 1);
                    onDilaogListener.onPsdChange(psd);
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    public interface OnDilaogListener {
        void onPsdChange(String psd);
    }


}
