/*
 * Displays an order's dishes and price summary in a pop-style dialog. show(bean) stores the
 * OrderDishesBean. findView, called from initView, then binds the dish list and fills the
 * tableware, delivery, packing, total and discount labels from that bean. The bean must be stored
 * before initView runs, since every label reads it.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.CommodityListAdapter;
import com.welterix.bean.OrderDishesBean;
import com.welterix.utils.StringUtils;

public class CommodityListDialog extends BaseDialog {
    CommodityListAdapter adapter;
    RecyclerView recycler;
    ImageView ivX;
    OrderDishesBean orderDishesBean;
    TextView tvTablewareCount,tvSendPrice,tvPackingPrice,tvAllPrice,tvCount,tvCouponPrice;
    RelativeLayout rlDiscountPrice;

    public CommodityListDialog(Context context) {
        super(context);
    }

    /**
     * This is the only place orderDishesBean is set, and findView reads it directly.
     */
    public void show(OrderDishesBean orderDishesBean){
        this.orderDishesBean = orderDishesBean;
        show();
    }


    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        findView();
    }

    private void findView() {
        ivX = findViewById(R.id.iv_x);
        recycler = findViewById(R.id.recycler);
        tvTablewareCount = findViewById(R.id.tv_tableware_count);
        tvSendPrice = findViewById(R.id.tv_send_price);
        tvPackingPrice = findViewById(R.id.tv_packing_price);
        tvAllPrice = findViewById(R.id.tv_all_price);
        tvCount = findViewById(R.id.tv_count);
        rlDiscountPrice = findViewById(R.id.rl_discount_price);
        tvCouponPrice = findViewById(R.id.tv_coupon_price);
        ivX.setOnClickListener(this);


        adapter = new CommodityListAdapter(orderDishesBean.getDishesList());
        // The layout manager reports that it cannot scroll vertically, so the RecyclerView itself
        // does not scroll.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);

        // Prices get a ￥ prefix and the tableware count a 份 suffix. Each is concatenated from the
        // bean's getter value as returned.
        tvTablewareCount.setText(orderDishesBean.getTablewareCount()+"份");
        tvSendPrice.setText("￥"+orderDishesBean.getDeliveryPrice());
        tvPackingPrice.setText("￥"+orderDishesBean.getPackagePrice());
        tvAllPrice.setText("￥"+orderDishesBean.getTotalPrice());
        tvCouponPrice.setText("￥"+orderDishesBean.getOrderDiscountSumPrice());
        // The item total sums the parsed count strings and skips empty ones. For example, counts
        // "2", "" and "3" give 5 and the label 共5件商品. A null or empty list shows 0.
        if(orderDishesBean.getDishesList()!=null&&orderDishesBean.getDishesList().size()>0){
            int count = 0 ;
            for (int i=0;i<orderDishesBean.getDishesList().size();i++){
                if(!StringUtils.isEmpt(orderDishesBean.getDishesList().get(i).getCount()))
                    count += Integer.parseInt(orderDishesBean.getDishesList().get(i).getCount());
            }
            tvCount.setText("共"+count+"件商品");
        }else {
            tvCount.setText("共0件商品");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
       return R.layout.dialog_commodity_list;
    }

    /**
     * Only the close icon is registered for clicks, and it just dismisses.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.iv_x:
                dismiss();
                break;
        }
    }
}
