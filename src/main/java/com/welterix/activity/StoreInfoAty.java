/*
 * Shows the stored store as eleven rows and saves changes to the pictures, the name and the
 * notice, each with its own request. The rows are rebuilt from Constent.getUserInfo() on create,
 * when the category list arrives, and on every NOTIFY_USER event. The category rows show "" until
 * that list loads. A picture row opens the image picker with the row as request code;
 * onActivityResult uploads the first chosen path through OSSUtils and sets the returned URL on the
 * bean from Constent.getnewUserInfo(). save() posts that bean and, on success, stores it and posts
 * NOTIFY_USER, which redraws these rows.
 */
package com.welterix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.StoreInfoAdapter;
import com.welterix.adapter.StoreInfoAdapter.StoreInfoBean;
import com.welterix.adapter.StoreInfoAdapter.StoreInfoType;
import com.welterix.base.BaseAty;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.dto.CategoryDto;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.oss.OSSUtils;
import com.welterix.utils.ClipUtils;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.ImgSelectorUtils;
import com.welterix.utils.StatusUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Store info: the stored store's rows. Pictures (avatar, cover, photo) are picked, uploaded and
 * saved with their own request, as are the name and the notice; the categories are changed on
 * SelBusinessCategoryAty. Every saved change is stored and posted as NOTIFY_USER, which redraws.
 */
public class StoreInfoAty extends BaseAty {
    /** Rows, in the order shown. */
    private static final int AVATAR = 0, COVER = 1, PHOTO = 2, NAME = 3, PLACARD = 4, CATEGORY_MAIN = 5,
            CATEGORY_VICE = 6, ACCOUNT = 10;

    /**
     * Backs the adapter. Each row's index must equal its constant, because onRow and editText read
     * list.get(row). For example, the account row is the eleventh added, index 10, which is
     * ACCOUNT.
     */
    private final List<StoreInfoBean> list = new ArrayList<>();
    private StoreInfoAdapter adapter;
    /**
     * Parent categories with their children, replaced whole when loaded. While it is empty,
     * categoryName returns "" and the two category rows do nothing when tapped.
     */
    private ArrayList<CategoryDto> listCategory = new ArrayList<>();
    /**
     * Uploader for picked pictures; initOss runs in onCreate before any pick can return.
     */
    private OSSUtils ossUtils;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, StoreInfoAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_store_info);
        ((TextView) findViewById(R.id.tv_title)).setText("店铺设置");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds list itself, so showRows only has to refill it and notify.
        adapter = new StoreInfoAdapter(list);
        adapter.setOnItemClickListener((a, view, position) -> onRow(position));
        recycler.setAdapter(adapter);
        ossUtils = new OSSUtils(this);
        ossUtils.initOss();
        // Draws the rows first with no categories, then loadCategory redraws them with category
        // names once the server answers.
        showRows();
        loadCategory();
    }

    @Subscribe
    @Override
    public void onEvent(MyEvent event) {
        // Only NOTIFY_USER redraws; save posts it after a change is stored.
        if (event == MyEvent.NOTIFY_USER) {
            showRows();
        }
    }

    private void showRows() {
        // Read with no null check, so this screen needs a stored session.
        UserInfoBean user = Constent.getUserInfo();
        list.clear();
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "店铺头像", user.getAvatar(), StoreInfoType.IMG));
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "店铺封面", user.getCover(), StoreInfoType.IMG));
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "店铺照片", user.getPhoto(), StoreInfoType.IMG));
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "店铺名称", user.getStoreName(), StoreInfoType.RIGHT));
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "店铺公告", user.getPlacard(), StoreInfoType.RIGHT));
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "主营品类", categoryName(user.getCategoryMaster()), StoreInfoType.RIGHT));
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "辅营品类", categoryName(user.getCategorySlaveOne()), StoreInfoType.RIGHT));
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "营业状态", StatusUtils.getBusinessStatus(user.getBusinessStatus()), StoreInfoType.STATUS));
        // The address row joins province, city, region and address with no separator.
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "店铺地址", user.getProvince() + user.getCity() + user.getRegion() + user.getAddress(), StoreInfoType.NORMAL));
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "店铺电话", user.getStorePhone(), StoreInfoType.NORMAL));
        list.add(new StoreInfoBean(StoreInfoAdapter.LEFT_IMG_GONE, "登录账号", user.getAccount(), StoreInfoType.COPY));
        // Full redraw, because every row may have changed.
        adapter.notifyDataSetChanged();
    }

    /** "parent-child" of a child category id, as the settle-in form shows it; "" until loaded. */
    private String categoryName(String categoryId) {
        // Only child ids are matched. For example, a child named B under a parent named A gives
        // "A-B", while a parent's own id matches nothing and gives "".
        for (CategoryDto parent : listCategory) {
            for (CategoryDto son : parent.getSonList()) {
                if (son.getCategoryId().equals(categoryId)) {
                    return parent.getCategoryName() + "-" + son.getCategoryName();
                }
            }
        }
        return "";
    }

    private void loadCategory() {
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_CATEGORY(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                // Kept as an ArrayList, the type the field holds and the category screen is given.
                listCategory = new ArrayList<>(GsonUtils.INSTANCE.getBeanList(data, CategoryDto.class));
                // Redraws so the category rows get names for the stored ids.
                showRows();
            }

            @Override
            public void Faill(String msg, String code) {
                // On failure the list stays empty, so the category rows stay blank and cannot be
                // opened.
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void onRow(int position) {
        // position matches the row constants. Rows 7 to 9 (status, address, phone) have no case
        // and do nothing.
        switch (position) {
            case AVATAR:
            case COVER:
            case PHOTO:
                // The request code is the row, so the result knows which picture it is.
                ImgSelectorUtils.select(getActivity(), true, 1, position);
                break;
            case NAME:
            case PLACARD:
                editText(position);
                break;
            case CATEGORY_MAIN:
            case CATEGORY_VICE:
                // Opening waits for the loaded list, which the category screen is given.
                if (!listCategory.isEmpty()) {
                    SelBusinessCategoryAty.newInstance(getActivity(), position == CATEGORY_MAIN
                            ? SelBusinessCategoryAty.TYPE_MAIN : SelBusinessCategoryAty.TYPE_VICE, listCategory);
                }
                break;
            case ACCOUNT:
                // Copies the account text as shown in its row.
                ClipUtils.copy(getActivity(), list.get(ACCOUNT).getContent());
                ToastUtil.showMessage(getActivity(), "已复制到剪切板！");
                break;
        }
    }

    private void editText(final int row) {
        // Prefilled with the row's current value so the user edits it in place.
        final EditText input = new EditText(this);
        input.setText(list.get(row).getContent());
        new AlertDialog.Builder(this)
                .setTitle(list.get(row).getName())
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The bean to send; the stored store changes only when save's request
                    // succeeds.
                    UserInfoBean bean = Constent.getnewUserInfo();
                    // Closed by save's onFinish, whether the request succeeds or fails.
                    ProgressDialogUtil.showProgressDialog(getActivity());
                    if (row == NAME) {
                        // Trimmed before sending; an empty result is still sent.
                        bean.setStoreName(input.getText().toString().trim());
                        save(NetAdapter.Put.modifyStoreName(bean), bean);
                    } else {
                        bean.setPlacard(input.getText().toString().trim());
                        save(NetAdapter.Put.modifyStorePlacard(bean), bean);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data or no paths, and the method returns before any dialog
        // is shown.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra("select_result");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Closed either by save's onFinish or by error below.
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Only the first picked path is uploaded.
        ossUtils.putObj(paths.get(0), new OSSUtils.getimgListener() {
            @Override
            public void getImg(String url) {
                // A result that is not an http URL is passed to error as its message and saves
                // nothing.
                if (!OSSUtils.ishttpUrl(url)) {
                    error(url);
                    return;
                }
                UserInfoBean bean = Constent.getnewUserInfo();
                // requestCode is the row given to the picker in onRow, so it decides which picture
                // field takes the URL.
                switch (requestCode) {
                    case AVATAR:
                        bean.setAvatar(url);
                        save(NetAdapter.Put.modifyStoreAvatar(bean), bean);
                        break;
                    case COVER:
                        bean.setCover(url);
                        save(NetAdapter.Put.modifyStoreCover(bean), bean);
                        break;
                    case PHOTO:
                        bean.setPhoto(url);
                        save(NetAdapter.Put.modifyStorePhoto(bean), bean);
                        break;
                }
            }

            @Override
            public void error(String e) {
                // Runs the dialog and toast on the UI thread, whatever thread calls error.
                runOnUiThread(() -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(getActivity(), "图片上传失败!请重新提交");
                });
            }
        });
    }

    /** Sends the edited copy; once the server takes it, it becomes the stored store. */
    private void save(Request request, final UserInfoBean bean) {
        // Every field save on this screen goes through this one callback.
        HttpConnection.getInstance().Post(getActivity(), request, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                // Stored only after success, so a failed request leaves the stored store and the
                // rows unchanged.
                Constent.setUserInfo(bean);
                // Reaches onEvent here and on every other registered screen.
                EventBusUtils.post(MyEvent.NOTIFY_USER);
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened before the upload or the edit, on success or failure.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
