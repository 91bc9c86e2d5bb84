/*
 * Binds each outer row to a nested vertical RecyclerView that holds a goods adapter, and hands the
 * shared food listener down to that inner adapter. The inner layout manager refuses vertical
 * scrolling, so gestures go to the outer list and the inner list is meant to sit at its full
 * height inside the row.
 */
package com.welterix.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailFoodRight1Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This listener is read when each row is bound, so it must be set before the rows are bound,
     * or the inner adapters receive null.
     */
    ShopDetailFoodRight2Adapter.OnFoodListener onFoodListener;

    public void setOnFoodListener(ShopDetailFoodRight2Adapter.OnFoodListener onFoodListener) {
        this.onFoodListener = onFoodListener;
    }

    public ShopDetailFoodRight1Adapter(List<String> data) {
        super(R.layout.item_shop_detail_food_right1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RecyclerView recycler=helper.getView(R.id.recycler);
        // A new layout manager and adapter are created on every bind, so a recycled row drops its
        // previous inner list.
        recycler.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<String>list= new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        // The inner adapter starts with an empty list of goods and shares the listener that was
        // set on this adapter.
        ShopDetailFoodRight2Adapter rightAdapter = new ShopDetailFoodRight2Adapter(new ArrayList<>());
        rightAdapter.setOnFoodListener(onFoodListener);
        recycler.setAdapter(rightAdapter);
    }
}
