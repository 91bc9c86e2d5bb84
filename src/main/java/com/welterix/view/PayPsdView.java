/*
 * Shows up to six password or PIN characters in slots inflated from a layout. Each slot pairs a
 * text view with an image view, collected into two arrays. initType picks the mode. SHOW_PSD shows
 * the text views and writes each character into one. HIDE_PSD hides the text views and later shows
 * one image per entered character. Callers pass the whole current string to notifyChangePsd, which
 * redraws the slots for the mode last given to initType. Characters beyond the sixth are not
 * shown.
 */
package com.welterix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welterix.R;

public class PayPsdView extends LinearLayout {

    TextView tvTitle;
    TextView tvPay1;
    ImageView ivPay1;
    TextView tvPay2;
    ImageView ivPay2;
    TextView tvPay3;
    ImageView ivPay3;
    TextView tvPay4;
    ImageView ivPay4;
    TextView tvPay5;
    ImageView ivPay5;
    TextView tvPay6;
    ImageView ivPay6;
    String title;
    String content = "";
    /**
     * Defaults to SHOW_PSD, so notifyChangePsd fills the text slots even if initType was never
     * called.
     */
    int type = SHOW_PSD;
    public static final int SHOW_PSD = 0;
    public static final int HIDE_PSD = 1;

    /**
     * @param title 提示
     * @param type  类型
     */
    public void initType(String title, int type) {
        this.type = type;
        this.title = title;
        // Mode setup must run before any redraw so that slot visibility matches the mode the next
        // notifyChangePsd call draws for.
        initType();
        tvTitle.setText(title);

    }

    public String getContent() {
        return content;
    }

    private void initType() {

        // Images start hidden in both modes; in HIDE_PSD they become visible only once
        // notifyChangePsd reports entered characters.
        for (int i = 0; i < ivPays.length; i++) {
            ivPays[i].setVisibility(GONE);
        }

        // A type other than the two constants leaves the text slots as the layout set them.
        switch (type) {
            case SHOW_PSD:
                initShowPsd();

                break;
            case HIDE_PSD:
                initHidePsd();
                break;
        }


    }

    /**
     * 内容改变了
     */
    public void notifyChangePsd(String content) {
        // The string is stored before redrawing; for a type that is neither constant nothing is
        // redrawn.
        this.content = content;
        switch (type) {
            case SHOW_PSD:
                setShowPsd();
                break;
            case HIDE_PSD:
                setHidePsd();
                break;

        }

    }

    private void setHidePsd() {

        for (int i = 0; i < ivPays.length; i++) {
            // Slot i is filled when the string has more than i characters. For example, "123"
            // makes the images at 0 to 2 visible and hides those at 3 to 5.
            if (i <= content.length() - 1) {
                ivPays[i].setVisibility(VISIBLE);
            } else {
                ivPays[i].setVisibility(GONE);
            }

        }
    }

    private void setShowPsd() {
        for (int i = 0; i < tvPays.length; i++) {
            if (i <= content.length() - 1) {
                // One character per slot; slots past the end of the string are blanked, so
                // shortening the string clears the trailing slots.
                tvPays[i].setText(""+content.charAt(i));

            } else {
                tvPays[i].setText("");
            }

        }
    }

    private void initHidePsd() {
        // Only the image views are visible in this mode.
        for (int i = 0; i < tvPays.length; i++) {
            tvPays[i].setVisibility(GONE);
        }
    }

    private void initShowPsd() {
        for (int i = 0; i < tvPays.length; i++) {
            tvPays[i].setVisibility(VISIBLE);
        }
    }

    private TextView[] tvPays;
    private ImageView[] ivPays;
    private Context context;


    public PayPsdView(Context context) {
        super(context);
        this.context = context;
        finidView();
    }


    public PayPsdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        finidView();
    }

    public PayPsdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        finidView();
    }


    private void finidView() {
        // Inflating with this view as the root attaches the layout's children here, which is what
        // lets the findViewById calls below find them.
        View.inflate(context, R.layout.view_pay_psd, this);
        tvTitle = findViewById(R.id.tv_title);
        tvPay1 = findViewById(R.id.tv_pay1);
        ivPay1 = findViewById(R.id.iv_pay1);
        tvPay2 = findViewById(R.id.tv_pay2);
        ivPay2 = findViewById(R.id.iv_pay2);
        tvPay3 = findViewById(R.id.tv_pay3);
        ivPay3 = findViewById(R.id.iv_pay3);
        tvPay4 = findViewById(R.id.tv_pay4);
        ivPay4 = findViewById(R.id.iv_pay4);
        tvPay5 = findViewById(R.id.tv_pay5);
        ivPay5 = findViewById(R.id.iv_pay5);
        tvPay6 = findViewById(R.id.tv_pay6);
        ivPay6 = findViewById(R.id.iv_pay6);
        // The array order fixes which slot shows which character position: index 0 is the first
        // character.
        tvPays = new TextView[]{tvPay1, tvPay2, tvPay3, tvPay4, tvPay5, tvPay6};
        ivPays = new ImageView[]{ivPay1, ivPay2, ivPay3, ivPay4, ivPay5, ivPay6};
    }

}
