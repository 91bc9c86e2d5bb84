package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for TUIKit (see TUIKit): the chat's notice strip; nothing fills it here, so it stays hidden. */
public class NoticeLayout extends LinearLayout {
    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
