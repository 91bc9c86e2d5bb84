package com.welterix.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the screens drawn under a transparent status bar, with no top bar of the system's.
 */
public abstract class BaseNoTopAty extends BaseAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
