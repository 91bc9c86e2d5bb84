/*
 * Adds both fragments to one container once, then shows one at a time by hiding the other. Each
 * fragment therefore keeps its state and loaded data while the user switches tabs. Index i pairs
 * tabs[i] with fragments[i], where 0 is money in and 1 is money out.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.fragment.BalanceFlowFragment;

/**
 * The balance flow: money in (incomes, type 2) and money out (withdrawals, type 1), one
 * BalanceFlowFragment per tab, shown one at a time.
 */
public class BalanceFlowAty extends BaseAty {

    /**
     * Built when the activity object is created, before onCreate. The order must match the order
     * of tabs, because select walks both arrays with one index.
     */
    private final Fragment[] fragments = {BalanceFlowFragment.newInstance(2), BalanceFlowFragment.newInstance(1)};
    private TextView[] tabs;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, BalanceFlowAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_balance_flow);
        ((TextView) findViewById(R.id.tv_title)).setText("资金流水");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tabs = new TextView[]{findViewById(R.id.tv_tab_in), findViewById(R.id.tv_tab_out)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment).hide(fragment);
        }
        // commitNow attaches both fragments before select's own transaction shows one of them.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> select(index));
        }
        // Opens on the money-in tab.
        select(0);
    }

    /**
     * For example, select(1) marks the out tab as selected, shows the type 1 fragment and hides
     * the type 2 one.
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
