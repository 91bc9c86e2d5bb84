/*
 * Title bar built in code: the left group holds the back word and the left click listener, the
 * middle title takes the remaining width, and the right group starts empty.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/**
 * Stand-in for TUIKit (see TUIKit): the title bar, built in code: a left group with a back word,
 * the middle title and a right group with a word of its own.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final LinearLayout leftGroup;
    private final LinearLayout rightGroup;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));
        leftGroup = group();
        leftTitle = text(leftGroup, "返回", 15);
        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setTextColor(0xFF333333);
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightGroup = group();
        rightTitle = text(rightGroup, "", 15);
    }

    private LinearLayout group() {
        LinearLayout g = new LinearLayout(getContext());
        g.setMinimumWidth(dp(64));
        g.setPadding(dp(12), dp(12), dp(12), dp(12));
        addView(g, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return g;
    }

    private TextView text(LinearLayout group, String word, int sp) {
        TextView t = new TextView(getContext());
        t.setText(word);
        t.setTextColor(0xFF333333);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        group.addView(t);
        return t;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    @Override
    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    @Override
    public TextView getMiddleTitle() {
        return middleTitle;
    }

    /**
     * A null position falls through to the middle title.
     */
    @Override
    public void setTitle(String title, POSITION position) {
        (position == POSITION.LEFT ? leftTitle : position == POSITION.RIGHT ? rightTitle : middleTitle).setText(title);
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }
}
