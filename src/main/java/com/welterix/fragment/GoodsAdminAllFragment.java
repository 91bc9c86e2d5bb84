/*
 * Shows the store's dishes of one status in two panes, with categories on the left and the
 * selected category's dishes on the right. loadData fetches every category with its dishes for
 * that status, and loadEvent fills both panes and selects the first category. Event bus messages
 * keep the panes current: an edited or new dish, or a shelf change, patches one category in place,
 * while category edits and re-sorting reload everything. Stock edits and shelf toggles started
 * from the right pane go to the server, and their success comes back as events, so the same
 * handlers update the panes.
 */
package com.welterix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.activity.EditGoodsAty;
import com.welterix.adapter.ShopDetailFoodLeftAdapter;
import com.welterix.adapter.ShopDetailFoodRight2Adapter;
import com.welterix.base.BaseFragment;
import com.welterix.bean.GoodsAdminBean;
import com.welterix.bean.GoodsBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.EditGoodsSpecStockDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GoodsAdminAllFragment extends BaseFragment {

    RecyclerView rvLeft;
    RecyclerView rvRight;
    LinearLayout llBg;
    TextView tvTitle;

    /**
     * Last fetched categories; each loadData response replaces it.
     */
    List<GoodsAdminBean> list = new ArrayList<>();

    ShopDetailFoodLeftAdapter leftAdapter;
    ShopDetailFoodRight2Adapter rightAdapter;
    /**
     * Dish status this instance shows, read from the "status" argument; it filters both the fetch
     * and incoming dish events.
     */
    int status;

    public ShopDetailFoodLeftAdapter getLeftAdapter() {
        return leftAdapter;
    }

    public static GoodsAdminAllFragment newInstance(int status) {
        GoodsAdminAllFragment fragment = new GoodsAdminAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_goods_admin_all;
    }

    @Override
    protected void injectFragment(View view) {
        // Read first because loadData sends status with the request.
        status = getArguments().getInt("status");
        findView();
        initAdapter();
        loadData();
    }

    @Subscribe
    public void OnEvent(MyEvent event) {
        // The payload type depends on the constant: a GoodsBean for dish edits and additions, a
        // category id string for shelf changes.
        switch (event) {
            case EDIT_DISHES:
                EditDishes((GoodsBean) event.getData());
                break;

            case NEW_DISHES:
                newDishes((GoodsBean) event.getData());
                break;

            case UP_DOWN_GOODS_ADMIN://上下架通知更新数据
                upDataCategoryforDishes((String) event.getData());
                break;

            // Falls through to GOODS_SORT, so both events reload the whole list.
            case EDIT_CLASS_SUC://编辑分类成功刷新

            case GOODS_SORT://菜品排序刷新
                loadData();
                break;
        }
    }

    /**
     * Re-fetches the store's categories for this fragment's status and updates only the one
     * category, keeping the selection.
     */
    private void upDataCategoryforDishes(String categoryId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_CATEGORY_AND_DISESLIST(Constent.getStoreId(), status), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String message) {
                // Each returned category whose id matches is copied into the left pane; if none
                // matches, the panes stay unchanged.
                for (GoodsAdminBean bean : GsonUtils.INSTANCE.getBeanList(data, GoodsAdminBean.class)) {
                    if (categoryId.equals(bean.getCategory().getCategoryId())) {
                        notifyCategoryforDishes(categoryId, bean.getDishList());
                    }
                }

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

    /**
     * Swaps in the dish list of the first left-pane category with this id, then reloads the right
     * pane from whichever category is selected, which may be a different one.
     */
    private void notifyCategoryforDishes(String categoryId, List<GoodsBean> list) {
        for (int i = 0; i < leftAdapter.getData().size(); i++) {
            if (categoryId.equals(leftAdapter.getData().get(i).getCategory().getCategoryId())) {
                leftAdapter.getData().get(i).setDishList(list);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.setList(leftAdapter.getData().get(leftAdapter.getPosition()).getDishList());
                break;
            }
        }
    }

    /**
     * 新增商品
     */
    private void newDishes(GoodsBean goodsBean) {
        // Only the tab of the dish's status shows it.
        if (goodsBean.getStatus() != status) {
            return;
        }
        // With no categories loaded there is nothing to append to, so a full reload picks up the
        // new dish.
        if (leftAdapter.getData().size() == 0) {
            loadData();
            return;
        }
        // Appends to the first category whose id matches; if none matches, the dish does not
        // appear until a reload.
        for (int i = 0; i < leftAdapter.getData().size(); i++) {
            if (leftAdapter.getData().get(i).getCategory().getCategoryId().equals(goodsBean.getCategoryId())) {

                leftAdapter.getData().get(i).getDishList().add(goodsBean);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.setList(leftAdapter.getData().get(leftAdapter.getPosition()).getDishList());
                break;
            }
        }

    }

    /**
     * Applies an edited dish when its status matches this tab. Example: dish d1 moved from
     * category A to B is removed from A by the first loop, not found in B by the second loop, and
     * so appended to B.
     */
    private void EditDishes(GoodsBean goodsBean) {
        if (goodsBean.getStatus() != status) {
            return;
        }
        // A dish moved to another category leaves its old one.
        for (GoodsAdminBean bean : leftAdapter.getData()) {
            // Runs backwards so each removal does not shift the indexes still to be checked.
            for (int j = bean.getDishList().size() - 1; j >= 0; j--) {
                if (!bean.getCategory().getCategoryId().equals(goodsBean.getCategoryId()) && bean.getDishList().get(j).getDishesId().equals(goodsBean.getDishesId())) {
                    bean.getDishList().remove(j);
                }
            }
        }
        // Set when the dish already sits in its target category; otherwise it is appended there.
        boolean replaced = false;
        for (int i = 0; i < leftAdapter.getData().size(); i++) {
            if (leftAdapter.getData().get(i).getCategory().getCategoryId().equals(goodsBean.getCategoryId())) {
//遍历分类下的菜品
                for (int j = 0; j < leftAdapter.getData().get(i).getDishList().size(); j++) {
                    if (leftAdapter.getData().get(i).getDishList().get(j).getDishesId().equals(goodsBean.getDishesId())) {

                        leftAdapter.getData().get(i).getDishList().set(j, goodsBean);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.setList(leftAdapter.getData().get(leftAdapter.getPosition()).getDishList());
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    leftAdapter.getData().get(i).getDishList().add(goodsBean);
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.setList(leftAdapter.getData().get(leftAdapter.getPosition()).getDishList());
                }

                // Only the first category with the matching id is updated.
                break;
            }
        }

    }

    /**
     * Fetches all categories and dishes of this status for the store; a failure only shows a toast
     * and leaves the panes as they were.
     */
    private void loadData() {
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_CATEGORY_AND_DISESLIST(Constent.getStoreId(), status), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String message) {
                // The field is replaced before loadEvent runs. A null result leaves both panes and
                // the title as they were; an empty one empties both panes and hides the title.
                list = GsonUtils.INSTANCE.getBeanList(data, GoodsAdminBean.class);
                loadEvent();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getContext(), msg);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The first category becomes the selection and the title, and its dishes fill the right pane;
     * a null dish list there gives an empty right pane.
     */
    private void loadEvent() {
        if (list != null) {
            if (list.size() > 0) {

                List<GoodsAdminBean> categories = new ArrayList<>();
                List<GoodsBean> dishes = new ArrayList<>();
                // The adapter gets a new container instead of the field list, so a later loadData
                // replacing the field does not alter what is shown.
                categories.addAll(list);
                if (categories.get(0).getDishList() != null) {
                    dishes.addAll(categories.get(0).getDishList());
                }


                // Resets the selection to the first category, matching the dishes placed on the
                // right.
                leftAdapter.setPosition(0);
                leftAdapter.setList(categories);
                rightAdapter.setList(dishes);
                tvTitle.setText(categories.get(0).getCategory().getTitle());
                tvTitle.setVisibility(View.VISIBLE);

            } else {
                leftAdapter.setList(new ArrayList<>());
                rightAdapter.setList(new ArrayList<>());
                tvTitle.setVisibility(View.GONE);
            }

        }


    }

    private void initAdapter() {
        leftAdapter = new ShopDetailFoodLeftAdapter(new ArrayList<>());
        rvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemListener(new ShopDetailFoodLeftAdapter.OnItemListener() {
            @Override
            public void onItemListener(int position) {
                // Dishes are read at leftAdapter.getPosition() rather than at position; the two
                // agree only if the adapter updates its selection before this callback.
                if (leftAdapter.getData().get(position).getCategory() != null) {
                    tvTitle.setText(leftAdapter.getData().get(position).getCategory().getTitle());
                    rightAdapter.setList(leftAdapter.getData().get(leftAdapter.getPosition()).getDishList());

                }
            }
        });


        rightAdapter = new ShopDetailFoodRight2Adapter(new ArrayList<>());
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.setAdapter(rightAdapter);
        rightAdapter.setOnFoodListener(foodListener);


    }

    /**
     * Handles actions from the dish rows; each one either opens an editor or calls the server.
     */
    ShopDetailFoodRight2Adapter.OnFoodListener foodListener = new ShopDetailFoodRight2Adapter.OnFoodListener() {
        @Override
        public void onStock(GoodsBean goodsBean) {//修改库存
            new EditGoodsSpecStockDialog(getContext()).show(goodsBean, new EditGoodsSpecStockDialog.OnDialogListener() {
                @Override
                public void onDialog(GoodsBean goodsBean) {
                    postEditGoods(goodsBean);
                }
            });
        }

        @Override
        public void onOnshelf(GoodsBean goodsBean) {//上架
            // Type 1 puts the dish on the shelf and 0 takes it off, as onOffShelf sends it.
            onOffShelf(goodsBean.getDishesId(), 1);
        }

        @Override
        public void onOffshelf(GoodsBean goodsBean) {//下架
            onOffShelf(goodsBean.getDishesId(), 0);
        }

        @Override
        public void onEdit(GoodsBean goodsBean) {//编辑
            // Passes the selected category to the editor as the dish's category, since the right
            // pane shows only that category's dishes.
            EditGoodsAty.newInstance(getActivity(), goodsBean, leftAdapter.getData().get(leftAdapter.getPosition()).getCategory(), EditGoodsAty.TYPE_EDIT);
        }
    };


    /**
     * Sends the shelf change, then posts the selected category's id; OnEvent passes it to
     * upDataCategoryforDishes, which re-fetches that category and refreshes only it.
     */
    private void onOffShelf(String id, int type) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.upperLowerFrame(id, type), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String message) {
                EventBusUtils.post(MyEvent.UP_DOWN_GOODS_ADMIN.setData(leftAdapter.getData().get(leftAdapter.getPosition()).getCategory().getCategoryId()));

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


    /**
     * Saves the stock edit, then posts the dish the server returns, not the local one, as
     * EDIT_DISHES so that EditDishes applies it.
     */
    private void postEditGoods(GoodsBean goodsBean) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.updateDishes(goodsBean), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String message) {
                ToastUtil.showMessage(getActivity(), "编辑菜品成功！");
                GoodsBean goodsBean = GsonUtils.INSTANCE.getBean(data, GoodsBean.class);
                EventBusUtils.post(MyEvent.EDIT_DISHES.setData(goodsBean));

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

    /**
     * Must run before initAdapter, which attaches the adapters to these views.
     */
    private void findView() {
        rvLeft = (RecyclerView) findViewById(R.id.rv_left);
        rvRight = (RecyclerView) findViewById(R.id.rv_right);
        llBg = (LinearLayout) findViewById(R.id.ll_bg);
        tvTitle = (TextView) findViewById(R.id.tv_title);

    }


}
