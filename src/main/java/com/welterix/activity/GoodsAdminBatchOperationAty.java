/*
 * Shows a store's dish categories in a left list and the current category's dishes in a right
 * list, where the user can tick dishes and then delete them, move them to another category, or put
 * them on or off shelves in one request. Groups come from the launching intent or, when it carries
 * none, from a category request, and loadEvent fills both adapters either way. The left adapter's
 * position picks the current category, and most actions read it, so the selection flags live on
 * the GoodsBean items of that category's dish list. Delete and move build a new group layout, send
 * it in one post, and show it only on success.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welterix.R;
import com.welterix.adapter.ShopDetailFoodLeftAdapter;
import com.welterix.adapter.ShopDetailFoodRight2Adapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.GoodsAdminBean;
import com.welterix.bean.GoodsBean;
import com.welterix.bean.UpdateGoodsSortBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.CustomerDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.SelDishesClassDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.StringUtils;
import com.welterix.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理批量操作
 */
public class GoodsAdminBatchOperationAty extends BaseAty {
    /**
     * Groups shown on the left, each with its category and dish list. onCreate replaces it with
     * the intent extra, and loadData replaces it with the parsed response.
     */
    List<GoodsAdminBean> list = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.tv_dishes_title)
    TextView tvDishesTitle;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_on_shelves)
    LinearLayout llOnShelves;
    @BindView(R.id.ll_off_shelves)
    LinearLayout llOffShelves;
    @BindView(R.id.ll_edit_group)
    LinearLayout llEditGroup;
    @BindView(R.id.ll_del_goods)
    LinearLayout llDelGoods;
    @BindView(R.id.iv_sel)
    ImageView ivSel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_goods_admin_batch_operation);
        ButterKnife.bind(this);

        // getParcelableArrayListExtra returns null when the extra is absent, which sends control
        // to loadData below.
        list = getIntent().getParcelableArrayListExtra("list");

        // Views and adapters must exist before loadEvent or loadData runs, since both fill the
        // adapters created in initAdapter.
        initView();
        initAdapter();
        if (list != null && list.size() > 0){
            loadEvent();
        }else {
            loadData();
        }
    }

    /**
     * Puts list into the left adapter and shows the dishes of the category at its current position
     * on the right. When that group or its dish list is null, the right side shows an empty list
     * instead.
     */
    private void loadEvent() {
        leftAdapter.setList(list);
        if (list != null && list.size() > 0 && list.get(leftAdapter.getPosition()) != null && list.get(leftAdapter.getPosition()).getDishList() != null){
            rightAdapter.setList(list.get(leftAdapter.getPosition()).getDishList());
        }else {
            rightAdapter.setList(new ArrayList<>());
        }
        tvDishesTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the store's categories with their dishes. The progress dialog opened here is closed
     * in onFinish.
     */
    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        //获取分组分类数
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_CATEGORY_DISESLIST(Constent.getStoreId(), -1), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String results, String message) {
                // The response is parsed as a list of groups and replaces list before both
                // adapters are refilled.
                list = GsonUtils.INSTANCE.getBeanList(results, GoodsAdminBean.class);
                loadEvent();
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getContext(), msg);
            }
        });
    }

    /**
     * The left adapter holds the groups and reports the current category through getPosition. The
     * right adapter shows that category's dishes.
     */
    ShopDetailFoodLeftAdapter leftAdapter;
    ShopDetailFoodRight2Adapter rightAdapter;
    private void initAdapter() {
        leftAdapter = new ShopDetailFoodLeftAdapter(new ArrayList<>());
        rvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLeft.setAdapter(leftAdapter);
        // Tapping a category shows its dishes on the right only when the category has a name, and
        // a null dish list shows as empty. The tick-all icon is refreshed in either case.
        leftAdapter.setOnItemListener(new ShopDetailFoodLeftAdapter.OnItemListener() {
            @Override
            public void onItemListener(int position) {
                if (leftAdapter.getData().get(position).getCategory().getName()!=null) {
                    if (leftAdapter.getData().get(position).getDishList() == null) {
                        rightAdapter.setList(new ArrayList<>());
                    } else {
                        rightAdapter.setList(leftAdapter.getData().get(position).getDishList());
                    }
                }
                notifySelAll();
            }

        });


        rightAdapter = new ShopDetailFoodRight2Adapter(new ArrayList<>());
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.setAdapter(rightAdapter);
        rightAdapter.setCouldSel(true);
        // A tap flips isSel on the dish at that position in the current category's dish list. That
        // list is then handed to the right adapter again so the rows redraw, and the tick-all icon
        // is refreshed.
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //选中
                leftAdapter.getData().get(leftAdapter.getPosition()).getDishList().get(position).setSel(!leftAdapter.getData().get(leftAdapter.getPosition()).getDishList().get(position).isSel());

                rightAdapter.setList(leftAdapter.getData().get(leftAdapter.getPosition()).getDishList());

                notifySelAll();
            }
        });
    }

    /**
     * Shows the ticked icon only when the current category has at least one dish and every one of
     * them has isSel set. An empty or null dish list shows the unticked icon. Example: flags true,
     * false, true stop the loop at index 1 and give the unticked icon.
     */
    private void notifySelAll(){
        boolean isAll = false;
        if (leftAdapter.getData().get(leftAdapter.getPosition()).getDishList() != null && leftAdapter.getData().get(leftAdapter.getPosition()).getDishList().size() > 0){
            isAll = true;

            for (int i = 0; i < leftAdapter.getData().get(leftAdapter.getPosition()).getDishList().size(); i++){
                if (leftAdapter.getData().get(leftAdapter.getPosition()).getDishList().get(i).isSel()){
                    continue;
                }else{
                    isAll = false;
                    break;
                }

            }
        }
        if (isAll){
            ivSel.setImageResource(R.mipmap.ic_sel);
        }else {
            ivSel.setImageResource(R.mipmap.ic_nor);
        }
    }

    private void initView() {
        tvTitle.setText("批量操作");
    }

    /**
     * Delete and edit group check the selection before opening a dialog. The shelf actions leave
     * that check to onOffShelf.
     */
    @OnClick({R.id.iv_back, R.id.ll_del_goods, R.id.ll_edit_group, R.id.ll_on_shelves, R.id.ll_off_shelves, R.id.ll_sel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_del_goods:
                //删除
                if (StringUtils.isEmpt(getSelIds())){
                    ToastUtil.showMessage(getContext(), "请先选择商品！");
                    return;
                }
                // The delete layout is built and posted only after the user confirms. Delete and
                // move share editGroup: a delete sends the layout without the removed dishes to
                // the same sort-or-delete call.
                new CustomerDialog(getContext()).show(TextUtils.getSpannableString("您确定要删除所选中的商品吗？", "删除所选中的商品", 0xFFFF6764), new CustomerDialog.Listener() {
                    @Override
                    public void onSure() {
                        List<GoodsAdminBean> delBody = getDelBody();
                        editGroup(getPutBody(delBody), delBody);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.ll_edit_group:
                //编辑分组
                if (StringUtils.isEmpt(getSelIds())){
                    ToastUtil.showMessage(getContext(), "请先选择商品！");
                    return;
                }
                // The dialog is given all groups and returns the chosen category id, which
                // getEditGroupBody matches against each group's category id.
                new SelDishesClassDialog(getContext()).show(leftAdapter.getData(), new SelDishesClassDialog.OnDialogListener() {
                    @Override
                    public void onDialog(String category) {
                        List<GoodsAdminBean> beans = getEditGroupBody(category);
                        editGroup(getPutBody(beans), beans);
                    }
                });
                break;
            case R.id.ll_on_shelves:
                //选中商品上架
                onOffShelf(getSelIds(), 1);
                break;
            case R.id.ll_off_shelves:
                //选中商品下架
                onOffShelf(getSelIds(), 0);
                break;
            case R.id.ll_sel:
                // Returns early when no groups are loaded or the current category has no dish
                // list, so the loop below never reads a missing list.
                if (leftAdapter.getData().isEmpty() || leftAdapter.getData().get(leftAdapter.getPosition()).getDishList() == null){return;}
                //全选
                for (int i = 0; i < leftAdapter.getData().get(leftAdapter.getPosition()).getDishList().size(); i++){
                    leftAdapter.getData().get(leftAdapter.getPosition()).getDishList().get(i).setSel(true);
                }
                rightAdapter.setList(leftAdapter.getData().get(leftAdapter.getPosition()).getDishList());
                notifySelAll();
                break;
        }
    }

    //编辑分组
    private List<GoodsAdminBean> getEditGroupBody(String category) {
        // Builds the layout sent when moving dishes. The current category's selected dishes are
        // unflagged, removed from its list, and appended to the group whose category id equals
        // category. Example: current A [d1*, d2, d3*] and target B [d4] give A [d2] and B [d4, d1,
        // d3]. If no id matches, the dishes are only removed.
        List<GoodsAdminBean> list = new ArrayList<>();
        List<GoodsBean> selList = new ArrayList<>();
        // The new list holds copies of the adapter's groups, so the removal and move below leave
        // the shown data as it is until the server takes them.
        list.addAll(copyGroups());

        // Selected dishes are gathered first and removed afterwards, so the loop never shrinks the
        // list it is indexing.
        for (int i = 0; i < list.get(leftAdapter.getPosition()).getDishList().size(); i++){
            if (list.get(leftAdapter.getPosition()).getDishList().get(i).isSel()){
                list.get(leftAdapter.getPosition()).getDishList().get(i).setSel(false);
                selList.add(list.get(leftAdapter.getPosition()).getDishList().get(i));
            }
        }
        list.get(leftAdapter.getPosition()).getDishList().removeAll(selList);

        // Only the first group with a matching id receives the dishes; the break stops the search
        // there.
        for (int i = 0; i < list.size(); i++){
            if (list.get(i).getCategory().getCategoryId().equals(category)){
                list.get(i).getDishList().addAll(selList);
                break;
            }
        }
        return list;
    }

    /**
     * Works like the move layout, except the selected dishes are only dropped from the current
     * category and not added anywhere else.
     */
    private List<GoodsAdminBean> getDelBody() {
        List<GoodsAdminBean> list = new ArrayList<>();
        List<GoodsBean> selList = new ArrayList<>();
        list.addAll(copyGroups());

        for (int i = 0; i < list.get(leftAdapter.getPosition()).getDishList().size(); i++){
            if (list.get(leftAdapter.getPosition()).getDishList().get(i).isSel()){
                list.get(leftAdapter.getPosition()).getDishList().get(i).setSel(false);
                selList.add(list.get(leftAdapter.getPosition()).getDishList().get(i));
            }
        }
        list.get(leftAdapter.getPosition()).getDishList().removeAll(selList);

        return list;
    }

    /**
     * Copies of the shown groups, each with a list of its own (empty for a group with no dish
     * list), for a body that must not change the shown groups before the server replies.
     */
    private List<GoodsAdminBean> copyGroups() {
        List<GoodsAdminBean> copies = new ArrayList<>();
        for (GoodsAdminBean group : leftAdapter.getData()) {
            // A null group stays null in the copy, so indexes still line up with the adapter's
            // positions that later code reads.
            GoodsAdminBean copy = null;
            if (group != null) {
                copy = new GoodsAdminBean();
                copy.setCategory(group.getCategory());
                copy.setDishList(group.getDishList() == null ? new ArrayList<>() : new ArrayList<>(group.getDishList()));
            }
            copies.add(copy);
        }
        return copies;
    }

    /**
     * Turns each non-null group into one request entry. An entry holds the group's category id
     * and, in order, each dish's id, with the dish's own category id sent as the old category.
     * Example: group B holding d4 (category B) and moved d1 (category A) yields entry B with
     * [d4/B, d1/A]. Null groups are skipped, so there can be fewer entries than groups.
     */
    public List<UpdateGoodsSortBean> getPutBody(List<GoodsAdminBean> list) {
        List<UpdateGoodsSortBean> updateGoodsSortBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                UpdateGoodsSortBean bean = new UpdateGoodsSortBean();
                bean.setCategortId(list.get(i).getCategory().getCategoryId());
                List<UpdateGoodsSortBean.DishesListBean> dishesList = new ArrayList<>();
                for (int j = 0; j < list.get(i).getDishList().size(); j++) {
                    UpdateGoodsSortBean.DishesListBean dishesListBean = new UpdateGoodsSortBean.DishesListBean();
                    dishesListBean.setDishesId(list.get(i).getDishList().get(j).getDishesId());
                    dishesListBean.setOldCategortId(list.get(i).getDishList().get(j).getCategoryId());
                    dishesList.add(dishesListBean);
                }
                bean.setDishesList(dishesList);
                updateGoodsSortBeans.add(bean);
            }
        }
        return updateGoodsSortBeans;
    }

    /**
     * On success other screens are told of the new order and the local layout is redrawn. On
     * failure the message is shown and the untouched groups are redrawn, the selection cleared.
     */
    private void editGroup(List<UpdateGoodsSortBean> updateGoodsSortBeans, List<GoodsAdminBean> beans) {
        ProgressDialogUtil.showProgressDialog(getActivity());

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.updateSortOrDel(Constent.getStoreId(), updateGoodsSortBeans), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String results, String message) {
                EventBusUtils.post(MyEvent.GOODS_SORT);

                // The right list is filled from the group in beans at the index the left adapter
                // reports as current.
                leftAdapter.setList(beans);
                rightAdapter.setList(beans.get(leftAdapter.getPosition()).getDishList());
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
                cleanSel();
            }
        });
    }

    /**
     * 批量上下架
     */
    private void onOffShelf(String dishesIds, int status) {
        // An empty id string means nothing is ticked in the right list, so no request is sent.
        if (StringUtils.isEmpt(dishesIds)){
            ToastUtil.showMessage(getContext(), "请先选择商品！");
            return;
        }
        ProgressDialogUtil.showProgressDialog(getActivity());

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.upperLowerFrame(dishesIds, status), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String results, String message) {
                // The event carries the current category's id. The flags are then cleared so the
                // next batch starts with nothing ticked.
                EventBusUtils.post(MyEvent.UP_DOWN_GOODS_ADMIN.setData(leftAdapter.getData().get(leftAdapter.getPosition()).getCategory().getCategoryId()));
                if (status == 1){
                    ToastUtil.showMessage(getContext(), "批量上架成功");
                }else{
                    ToastUtil.showMessage(getContext(), "批量下架成功");
                }
                cleanSel();
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });
    }

    //获取选中商品Id
    private String getSelIds() {
        // Collects the ticked dishes shown in the right list and joins their ids with commas, with
        // no comma at either end. Example: ticked ids 7 and 9 give "7,9". With nothing ticked the
        // result is an empty string, which callers treat as no selection.
        List<GoodsBean> selList = new ArrayList<>();
        for (int i = 0; i < rightAdapter.getData().size(); i++){
            if (rightAdapter.getData().get(i).isSel()){
                selList.add(rightAdapter.getData().get(i));
            }
        }

        String dishesId = "";
        for (int i = 0; i < selList.size(); i++){
            if (i==0){
                dishesId += selList.get(i).getDishesId();
            }else {
                dishesId += ","+selList.get(i).getDishesId();
            }
        }

        return dishesId;
    }

    /**
     * Starts this screen with the groups in the "list" extra, which onCreate reads back. list must
     * be an ArrayList, or the cast throws ClassCastException.
     */
    public static void newInstance(Context context, List<GoodsAdminBean> list){
        Intent intent = new Intent(context, GoodsAdminBatchOperationAty.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }

    /**
     * Unflags every dish in the current category and refills the right list. The tick-all icon is
     * refreshed even when that category has no dish list.
     */
    public void cleanSel() {
        if (leftAdapter.getData().get(leftAdapter.getPosition()).getDishList() != null){
            for (int i = 0; i < leftAdapter.getData().get(leftAdapter.getPosition()).getDishList().size(); i++){
                leftAdapter.getData().get(leftAdapter.getPosition()).getDishList().get(i).setSel(false);
            }
            rightAdapter.setList(leftAdapter.getData().get(leftAdapter.getPosition()).getDishList());
        }
        notifySelAll();
    }
}
