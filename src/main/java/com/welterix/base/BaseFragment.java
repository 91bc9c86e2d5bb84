/*
 * Inflates the subclass's layout without attaching it to the container and keeps its root. When
 * the subclass opts in, the fragment subscribes itself to the default EventBus before
 * injectFragment binds views. It unsubscribes in onDestroyView, so each view lifetime has at most
 * one registration.
 */
package com.welterix.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welterix.event.MyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's fragments: inflates getViewLayout() and hands the root to injectFragment.
 * EventBus registration is off unless a fragment asks for it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until onCreateView runs, so findViewById called before then throws
     * NullPointerException.
     */
    private View root;

    protected abstract int getViewLayout();

    protected abstract void injectFragment(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(getViewLayout(), container, false);
        // The isRegistered check matters when the view is created again, since EventBus throws if
        // one subscriber registers twice.
        if (needRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registration comes first, so events posted while injectFragment binds views already
        // arrive.
        injectFragment(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    protected boolean needRegisterEventBus() {
        return false;
    }

    @Subscribe
    public void onEvent(MyEvent event) {
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }
}
