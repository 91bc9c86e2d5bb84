/*
 * Base of the screens: onCreate adds the screen to ActivityStashManager and, unless
 * needRegisterEventBus returns false, registers it on EventBus; onDestroy undoes both. Subclasses
 * call super.onCreate before their own setup.
 */
package com.welterix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.welterix.event.MyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's screens: tracked by ActivityStashManager and registered on EventBus unless a
 * screen says otherwise.
 */
public abstract class BaseAty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStashManager.getInstance().addActivity(this);
        if (needRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Checked first so that screens which opted out of registration are not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStashManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * An empty subscriber, so any screen can register; screens override it to react, as
     * StoreInfoAty does for NOTIFY_USER.
     */
    @Subscribe
    public void onEvent(MyEvent event) {
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public Context getcontext() {
        return this;
    }

    /**
     * Hides the keyboard for the focused view, and does nothing when no view has focus.
     */
    protected void hideInput() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
