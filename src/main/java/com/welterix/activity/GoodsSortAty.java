/*
 * Loads all categories with their dishes in one GET and shows them in two linked lists. Tapping a
 * category swaps its dishes into the right adapter, and the first category's dishes appear on
 * load. toTop works on a copy of the current category's dish list and builds an
 * UpdateGoodsSortBean holding the whole new order, then posts it. Only on success does it write
 * the copy back to the category bean and the right list. The left adapter's getPosition() ties a
 * tap on the right list to the category it belongs to.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.GoodsAdminSortRightAdapter;
import com.welterix.adapter.ShopDetailFoodLeftAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.GoodsAdminBean;
import com.welterix.bean.GoodsBean;
import com.welterix.bean.UpdateGoodsSortBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dishes' order: categories on the left, the chosen one's dishes (on the shelf or off) on the
 * right. A dish's 置顶 moves it to the top of its category and saves that category's order at
 * once; GOODS_SORT then tells the goods lists.
 */
public class GoodsSortAty extends BaseAty {

    /**
     * Both adapters are fields because the left adapter's listener and toTop reach the right one,
     * and toTop reads the left one's current position.
     */
    ShopDetailFoodLeftAdapter leftAdapter;
    GoodsAdminSortRightAdapter rightAdapter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, GoodsSortAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_goods_sort);
        ((TextView) findViewById(R.id.tv_title)).setText("商品排序");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        leftAdapter = new ShopDetailFoodLeftAdapter(new ArrayList<>());
        RecyclerView rvLeft = findViewById(R.id.rv_left);
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemListener(position -> rightAdapter.setList(leftAdapter.getData().get(position).getDishList()));
        rightAdapter = new GoodsAdminSortRightAdapter(new ArrayList<>());
        RecyclerView rvRight = findViewById(R.id.rv_right);
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemListener(this::toTop);
        // Loads every category with its dish list; this load shows no progress dialog.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_CATEGORY_DISESLIST(Constent.getStoreId(), -1), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                List<GoodsAdminBean> list = GsonUtils.INSTANCE.getBeanList(data, GoodsAdminBean.class);
                leftAdapter.setList(list);
                // Guards get(0) for a store with no categories, which leaves the right list empty.
                if (list.size() > 0) {
                    rightAdapter.setList(list.get(0).getDishList());
                }
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * position indexes the right list, which always holds the current category's dish list, so it
     * indexes that list too.
     */
    private void toTop(int position) {
        GoodsAdminBean group = leftAdapter.getData().get(leftAdapter.getPosition());
        // Works on a copy so that a failed request leaves the category and the right list in their
        // old order.
        List<GoodsBean> dishes = new ArrayList<>(group.getDishList());
        // remove returns the dish, and add(0, …) reinserts it at the head: order A,B,C,D with
        // position 2 becomes C,A,B,D, while position 0 sends the order unchanged.
        dishes.add(0, dishes.remove(position));
        UpdateGoodsSortBean bean = new UpdateGoodsSortBean();
        bean.setCategortId(group.getCategory().getCategoryId());
        // Every dish of the category is sent, not just the moved one, so the server receives the
        // full order; each entry also carries the dish's current category id as its old category.
        List<UpdateGoodsSortBean.DishesListBean> dishesList = new ArrayList<>();
        for (GoodsBean dish : dishes) {
            UpdateGoodsSortBean.DishesListBean dishesListBean = new UpdateGoodsSortBean.DishesListBean();
            dishesListBean.setDishesId(dish.getDishesId());
            dishesListBean.setOldCategortId(dish.getCategoryId());
            dishesList.add(dishesListBean);
        }
        bean.setDishesList(dishesList);
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Only this one category is sent, wrapped in a single-element list.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.updateSortOrDel(Constent.getStoreId(), Collections.singletonList(bean)), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                // Writing the copy back into the group means a later 置顶 in the same category
                // starts from the saved order.
                group.setDishList(dishes);
                rightAdapter.setList(dishes);
                EventBusUtils.post(MyEvent.GOODS_SORT);
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
