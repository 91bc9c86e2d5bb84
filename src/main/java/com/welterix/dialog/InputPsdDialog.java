/*
 * Payment-password popup that shows an amount and collects six digits on a number pad, then hands
 * them to the listener. View lookups happen in initWindow through findId, while initView runs
 * again after each successful show() and resets the digits, rewires the ten digit buttons and
 * writes the title and amount. Because initView only uses the views that findId found, initWindow
 * must run first. Each digit or delete refreshes the dots through notifyPsdShowCount, which calls
 * onCommit when six digits are present. showError displays a message and clears the input for a
 * retry.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welterix.R;

/**输入支付密码*/
public class InputPsdDialog extends BaseDialog {
    /**
     * Digit text indexed by button position; since btns begins with btn0, index i gives digit i.
     */
    String[] strs = {"0","1","2","3","4","5","6","7","8","9"};
    /**
     * Digits entered so far, holding zero to six characters.
     */
    String psd = "";
    TextView tvTitle;
    ImageView ivX;

    TextView tvPrice;
    ImageView iv1,iv2,iv3,iv4,iv5,iv6;
    ImageView[] ivs;

    Button btnForget;
    Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn0;
    Button[] btns;
    RelativeLayout rlDel;
    TextView tvTips;


    public InputPsdDialog(Context context) {
        super(context);
    }

    public InputPsdDialog(Context context, OnDialogListener onDialogListener) {
        super(context);
        this.onDialogListener = onDialogListener;
    }

    public interface  OnDialogListener{
        void onForget();
        void onCommit(String password);
    }

    OnDialogListener onDialogListener;
    @Override
    protected int initLayoutId() {
        return R.layout.dialog_input_psd;
    }
    /**
     * Amount shown after the ￥ sign; initView reads it, so set it before show() for the first
     * display.
     */
    String price;
    /**
     * The price is stored before show() so initView already writes it. The later setText repeats
     * it only when tvPrice exists; "12.50" is shown as "￥12.50".
     */
    public void show(String price) {
        this.price =price;
        show();
        if(tvPrice!=null){
            tvPrice.setText("￥"+price);
        }
    }

    @Override
    public void show() {
        super.show();
        // Re-running initView on each show clears any digits left over from the previous time the
        // dialog was open.
        if(isShowing()){
            initView();
        }
    }

    @Override
    protected void initWindow() {
        // findId runs here rather than in initView, so the lookups and the forget, delete and
        // close listeners are set once per window setup, while initView only resets state.
        initPopWindow();
        findId();
    }

    @Override
    protected void initView() {
        tvTitle.setText("输入支付密码");
        psd = "";
        // Must match strs order: index 0 is btn0 and index 9 is btn9.
        btns = new Button[]{btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9};
        ivs = new ImageView[]{iv1,iv2,iv3,iv4,iv5,iv6};
        notifyPsdShowCount();
        setOntouchEvent();
        for (int i = 0; i < btns.length; i++) {
            final int finalI = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Input stops at six digits; further presses do nothing until a delete.
                    if(psd.length()<6){
                        psd = psd + strs[finalI];
                        notifyPsdShowCount();
                    }
                }
            });
        }
        tvPrice.setText("￥"+price);
    }

    @Override
    protected void initData() {

    }

    private void findId() {
        tvTitle = findViewById(R.id.tv_title);
        ivX = findViewById(R.id.iv_x);

        tvPrice = findViewById(R.id.tv_price);

        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        iv5 = findViewById(R.id.iv5);
        iv6 = findViewById(R.id.iv6);

        btnForget = findViewById(R.id.btn_forget);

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
        tvTips= findViewById(R.id.tv_tips);
        btnForget.setOnClickListener(this);
        rlDel.setOnClickListener(this);
        ivX.setOnClickListener(this);
    }
    /**
     * Swaps the key background on touch down and up for press feedback; returning false lets the
     * click listener still handle the tap.
     */
    private void setOntouchEvent() {
        for (int i = 0; i < btns.length; i++) {
            final int finalI = i;
            btns[i].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            btns[finalI].setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                            break;
                        case MotionEvent.ACTION_UP:
                            btns[finalI].setBackgroundResource(R.drawable.s_c_white_5);
                            break;

                    }
                    return false;
                }
            });
        }
    }

    private void notifyPsdShowCount() {
        // For psd "45", dots 0 and 1 show and dots 2 to 5 are gone.
        char ca[] = psd.toCharArray();
        for (int i = 0; i < ivs.length; i++) {
            if(i<= ca.length-1){
                ivs[i].setVisibility(View.VISIBLE);
            }else{
                ivs[i].setVisibility(View.GONE);
            }
        }
        // Only a sixth digit press can make the length exactly six here, so delete and showError
        // never trigger a commit.
        if(psd.length()==6){
            onDialogListener.onCommit(psd);
        }
        // Every dot gets the same drawable, so only visibility shows the count.
        for (int i = 0; i < ivs.length; i++) {
            ivs[i].setImageResource(R.drawable.s_c_1f1f1f_5);
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.btn_forget:
                onDialogListener.onForget();
                break;
            case R.id.rl_del:
                // Delete with no digits does nothing; otherwise the last digit is removed and the
                // dots refresh.
                if(psd.length()>0){
                    psd=psd.substring(0,psd.length()-1);
                    notifyPsdShowCount();
                }
                break;
            case R.id.iv_x:
                dismiss();
                break;
        }
    }

    /**
     * Lets the listener report a wrong password: shows the message in tvTips and clears the digits
     * so all dots hide and the user can type again.
     */
    public void showError(String text) {
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(text);
        psd = "";
        notifyPsdShowCount();

    }
}
