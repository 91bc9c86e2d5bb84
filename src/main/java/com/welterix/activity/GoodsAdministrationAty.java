package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.welterix.R;
import com.welterix.adapter.ShopDetailFoodLeftAdapter;
import com.welterix.base.BaseAty;
import com.welterix.fragment.GoodsAdminAllFragment;

/**
 * Goods management: the dishes on the shelf and those off it, each tab a GoodsAdminAllFragment
 * (categories on the left, the chosen category's dishes on the right). From here: the category
 * management, the dishes' order, the batch operations and a new dish in the chosen category.
 */
public class GoodsAdministrationAty extends BaseAty {

    private final GoodsAdminAllFragment[] fragments = {GoodsAdminAllFragment.newInstance(1), GoodsAdminAllFragment.newInstance(0)};
    private final int[] tabs = {R.id.tv_on_shelf, R.id.tv_off_shelf};
    private int current;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, GoodsAdministrationAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_goods_administration);
        ((TextView) findViewById(R.id.tv_title)).setText("商品管理");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (GoodsAdminAllFragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            findViewById(tabs[i]).setOnClickListener(v -> show(tab));
        }
        show(0);
        findViewById(R.id.tv_manage_class).setOnClickListener(v -> ManageClassAty.newInstance(getContext()));
        findViewById(R.id.tv_sort).setOnClickListener(v -> GoodsSortAty.newInstance(getContext()));
        // The batch screen loads every dish of the store itself, whichever its status.
        findViewById(R.id.tv_batch).setOnClickListener(v -> GoodsAdminBatchOperationAty.newInstance(getContext(), null));
        findViewById(R.id.tv_new_goods).setOnClickListener(v -> {
            ShopDetailFoodLeftAdapter left = fragments[current].getLeftAdapter();
            EditGoodsAty.newInstance(getContext(), left.getData().isEmpty() ? null : left.getData().get(left.getPosition()).getCategory(), EditGoodsAty.TYPE_NEW);
        });
    }

    private void show(int tab) {
        current = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == tab) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            ((TextView) findViewById(tabs[i])).setTextColor(getResources().getColor(i == tab ? R.color.colorPrimary : R.color.text_main));
        }
        transaction.commit();
    }
}
