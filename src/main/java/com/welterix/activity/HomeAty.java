/*
 * Hosts four tab fragments in one container and switches between them with select(). The
 * system-message listener is registered only after TX_LOGIN_SUC arrives and
 * ChatIdUtils.getSystemId calls back. It is removed again in onDestroy. An unread count for the
 * system account is kept at class level and reached through static accessors.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.event.MyEvent;
import com.welterix.fragment.MineFragment;
import com.welterix.fragment.MsgFragment;
import com.welterix.fragment.OrderFragment;
import com.welterix.fragment.StoreFragment;
import com.welterix.tencentim.ChatIdUtils;
import com.welterix.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * The home screen: the orders, store, messages and mine tabs. All four fragments are made at
 * start and shown one at a time. Once the IM login succeeds, a new message from the system
 * account (a new order's notice) posts SYSTEM_AUTO_ORDER, which reloads the orders.
 */
public class HomeAty extends BaseAty {

    /**
     * Static, so the count outlives this activity instance and is shared by every caller of the
     * accessors.
     */
    private static int systemUnRead;

    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;

    /**
     * Only one-to-one messages count: a group message has a group id and is skipped before
     * getUserID is compared with the system account's id.
     */
    private final V2TIMAdvancedMsgListener systemMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg.getGroupID() == null && msg.getUserID().equals(Constent.getSystemId())) {
                EventBusUtils.post(MyEvent.SYSTEM_AUTO_ORDER);
            }
        }
    };

    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, HomeAty.class);
        activity.startActivity(intent);
    }

    public static int getSystemUnRead() {
        return systemUnRead;
    }

    public static void setSystemUnRead(int unRead) {
        systemUnRead = unRead;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_home);
        fragments[0] = OrderFragment.newInstance();
        fragments[1] = StoreFragment.newInstance();
        fragments[2] = MsgFragment.newInstance();
        fragments[3] = MineFragment.newInstance();
        // The tab order here must match the fragments array, since select() uses one index for
        // both.
        tabs = new TextView[]{findViewById(R.id.tv_tab_order), findViewById(R.id.tv_tab_store),
                findViewById(R.id.tv_tab_msg), findViewById(R.id.tv_tab_mine)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Each fragment is added and hidden in the same transaction. commitNow applies it at
            // once, so select(0) can show the first fragment straight after.
            transaction.add(R.id.fl_content, fragment).hide(fragment);
        }
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> select(index));
        }
        select(0);
    }

    @Subscribe
    @Override
    public void onEvent(MyEvent event) {
        if (event == MyEvent.TX_LOGIN_SUC) {
            // The listener is added only after the system id has been fetched, since
            // onRecvNewMessage compares against Constent.getSystemId().
            ChatIdUtils.getSystemId(this, id -> V2TIMManager.getMessageManager().addAdvancedMsgListener(systemMsgListener));
        }
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(systemMsgListener);
        super.onDestroy();
    }

    /**
     * Marks one tab selected and shows only its fragment; the others stay added, so their state is
     * kept across switches.
     */
    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
