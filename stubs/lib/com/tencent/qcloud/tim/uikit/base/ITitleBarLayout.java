package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for TUIKit (see TUIKit): a title bar with left, middle and right parts. */
public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    TextView getMiddleTitle();

    void setTitle(String title, POSITION position);

    void setOnLeftClickListener(View.OnClickListener listener);
}
