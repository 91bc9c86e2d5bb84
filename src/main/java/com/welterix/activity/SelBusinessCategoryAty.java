/*
 * Lets a store pick a business category from a two-level list and saves the pick to the user's
 * profile. The caller passes a mode and the top-level entries. The left list shows those entries,
 * and the right list shows the children of whichever entry is picked there, starting with the
 * first entry's children. On commit, the picked child's category id is written into either the
 * master or the first slave category of the user info, and the bean is posted to the server. On
 * success the bean is stored locally, NOTIFY_USER is broadcast and the screen closes.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.SelDishesTypeDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.dto.CategoryDto;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class SelBusinessCategoryAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cuisine)
    TextView tvCuisine;
    @BindView(R.id.rv_cuisine)
    RecyclerView rvCuisine;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.btn_commit)
    Button btnCommit;


    /**
     * Starts the screen with a mode (TYPE_MAIN or TYPE_VICE) and the top-level categories;
     * onCreate reads both extras back under the same keys. The cast requires listCategory to be an
     * ArrayList at runtime.
     */
    public static void newInstance(Context context, int type, List<CategoryDto> listCategory) {
        Intent intent = new Intent(context, SelBusinessCategoryAty.class);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("listCategory", (ArrayList<? extends Parcelable>) listCategory);
        context.startActivity(intent);
    }

    /**
     * Both lists use the dialog's adapter, whose selected position is -1 when nothing is picked.
     * Commit reads only viceAdapter's selection.
     */
    SelDishesTypeDialog.SelDishesTypeAdapter mainAdapter;
    SelDishesTypeDialog.SelDishesTypeAdapter viceAdapter;

    /**
     * Top-level categories taken from the intent; initAdapter reads its first entry, so it needs
     * at least one element.
     */
    List<CategoryDto> listCategory = new ArrayList<>();
    int type = TYPE_MAIN;
    /**
     * The mode decides which profile field couldCommit compares and onClick writes: TYPE_MAIN uses
     * categoryMaster, TYPE_VICE uses categorySlaveOne.
     */
    public static final int TYPE_MAIN = 1;
    public static final int TYPE_VICE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_sel_business_category);
        ButterKnife.bind(this);
        tvTitle.setText("选择分类");
        // A missing extra falls back to TYPE_MAIN.
        type = getIntent().getIntExtra("type", TYPE_MAIN);
        listCategory = getIntent().getParcelableArrayListExtra("listCategory");
        // Must run after the extras are read, since both adapters are built from listCategory.
        initAdapter();
    }

    private void initAdapter() {
        rvCuisine.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainAdapter = new SelDishesTypeDialog.SelDishesTypeAdapter(listCategory);
        viceAdapter = new SelDishesTypeDialog.SelDishesTypeAdapter(listCategory.get(0).getSonList());
        rvCuisine.setAdapter(mainAdapter);
        rvCategory.setAdapter(viceAdapter);
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // notifyDataSetChanged redraws every row, so the old highlight clears as the new
                // one appears.
                mainAdapter.setSelPosition(position);
                mainAdapter.notifyDataSetChanged();
                // Picking a top-level entry replaces the child list with that entry's children,
                // with no child picked among them.
                viceAdapter.setSelPosition(-1);
                viceAdapter.setList(mainAdapter.getData().get(position).getSonList());
            }
        });

        viceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child selection counts for commit; picking a top-level entry alone
                // leaves nothing to save.
                viceAdapter.setSelPosition(position);
                viceAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // couldCommit shows its own toast when it refuses, so no message is needed here.
                if (couldCommit()) {
                    if (viceAdapter.getSelPosition() != -1) {
                        // The bean from Constent.getnewUserInfo() carries the other profile
                        // fields; only the field chosen by type is overwritten before the whole
                        // bean is sent.
                        UserInfoBean bean = Constent.getnewUserInfo();
                        switch (type) {
                            case TYPE_MAIN:
                                bean.setCategoryMaster(viceAdapter.getData().get(viceAdapter.getSelPosition()).getCategoryId());
                                break;
                            case TYPE_VICE:
                                bean.setCategorySlaveOne(viceAdapter.getData().get(viceAdapter.getSelPosition()).getCategoryId());
                                break;
                        }
                        uploadUserInfo(bean);
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Posts the bean through modifyStoreInfo behind a progress dialog, which onFinish closes
     * whether the call succeeds or fails.
     */
    private void uploadUserInfo(UserInfoBean userInfoBean) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.modifyStoreInfo(userInfoBean), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String message) {
                // The local copy is replaced only after the server accepts the change, and
                // NOTIFY_USER then tells listeners to re-read it.
                Constent.setUserInfo(userInfoBean);
                EventBusUtils.post(MyEvent.NOTIFY_USER);
                finish();
            }

            @Override
            public void Faill(String msg, String code) {
                // On failure the screen stays open, and the server's message is shown so the user
                // can retry.
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }


    /**
     * Refuses a commit, with a toast, when no child is picked or when the picked child's id equals
     * the one already stored for this mode. Example: with TYPE_VICE and a stored categorySlaveOne
     * of "12", picking a child whose id is "12" shows the second toast and returns false.
     */
    private boolean couldCommit() {
        String currentId = "";
        switch (type) {
            case TYPE_MAIN:
                currentId = Constent.getUserInfo().getCategoryMaster();
                break;
            case TYPE_VICE:
                currentId = Constent.getUserInfo().getCategorySlaveOne();
                break;
        }
        if (viceAdapter.getSelPosition() == -1) {
            ToastUtil.showMessage(getActivity(), "您还未选择类别！");
            return false;
        }

        // equals is called on the picked child's id, so that id must not be null; a null currentId
        // simply fails the match.
        if (viceAdapter.getData().get(viceAdapter.getSelPosition()).getCategoryId().equals(currentId)) {
            ToastUtil.showMessage(getActivity(), "您还未选择新的分类！");
            return false;
        }


        return true;
    }

}
