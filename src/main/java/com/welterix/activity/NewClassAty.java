/*
 * Creates, edits or deletes a category, made of a name and a content line, for the current store.
 * The launch type picks the mode. TYPE_CREATE shows empty fields and hides the delete icon, while
 * TYPE_EDIT fills the fields from the passed CategoryBean and shows the icon. Commit validates
 * both fields, then sends a create or an update request depending on the mode, and delete asks for
 * confirmation first. Each request that succeeds posts EDIT_CLASS_SUC and closes the screen.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bean.CategoryBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.CustomerDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.TextUtils;
import com.welterix.view.MaxTextLengthFilter;

/**
 * @ClassName: NewClassAty
 * @PackageName: com.welterix.activity
 * @Description: 新建分类
 */
public class NewClassAty extends BaseAty {
    /**
     * Create mode needs no category, so categoryBean is null in the new screen.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, NewClassAty.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Edit mode must use this overload, because edit and delete read the category's id and fields.
     */
    public static void newInstance(Context context, CategoryBean categoryBean, int type) {
        Intent intent = new Intent(context, NewClassAty.class);
        intent.putExtra("type", type);
        intent.putExtra("categoryBean", categoryBean);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_del)
    ImageView ivDel;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    int type;
    CategoryBean categoryBean;

    /**
     * These are stored under the "type" extra. Any other value leaves the title unset and makes
     * commit do nothing.
     */
    public static final int TYPE_CREATE = 11;
    public static final int TYPE_EDIT = 22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_new_class);
        ButterKnife.bind(this);
        // A missing type falls back to create mode.
        type = getIntent().getIntExtra("type", TYPE_CREATE);
        categoryBean = getIntent().getParcelableExtra("categoryBean");
        initView();
    }

    private void initView() {
        // Each filter gets its limit, 6 for the name and 10 for the content, and a callback that
        // shows the matching limit toast.
        etTitle.setFilters(new InputFilter[]{new MaxTextLengthFilter(6, () -> ToastUtil.showMessage(getActivity(), "最多只能输入6个字"))});
        etContent.setFilters(new InputFilter[]{new MaxTextLengthFilter(10, () -> ToastUtil.showMessage(getActivity(), "最多只能输入10个字"))});
        switch (type) {
            case TYPE_CREATE:
                tvTitle.setText("新建分类");
                ivDel.setVisibility(View.GONE);
                break;
            case TYPE_EDIT:
                tvTitle.setText("编辑分类");
                ivDel.setVisibility(View.VISIBLE);
                // This dereferences categoryBean, so TYPE_EDIT requires the bean extra.
                etTitle.setText(categoryBean.getName());
                etContent.setText(categoryBean.getTitle());
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.iv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Validation runs before either request, so an empty field never reaches the
                // server.
                if (couldCommit()) {
                    switch (type) {
                        case TYPE_CREATE:
                            create();
                            break;
                        case TYPE_EDIT:
                            edit();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.iv_del:
                // The warning says the category's goods will be moved out of it, and the phrase
                // 删除此分类 is passed to getSpannableString with a colour for highlighting. Only
                // onSure triggers the request; cancelling does nothing.
                new CustomerDialog(getContext()).show(TextUtils.getSpannableString("您确定要删除此分类吗？删除后其内部商品将被移出分类。", "删除此分类", 0XFFFF6764), new CustomerDialog.Listener() {
                    @Override
                    public void onSure() {
                        delete();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * All three requests follow the same pattern. A progress dialog opens first and closes in
     * onFinish. Success posts EDIT_CLASS_SUC and closes the screen. Failure toasts the server's
     * message and keeps the screen open.
     */
    private void delete() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // This needs the category id, which only edit mode has; the delete icon is hidden in
        // create mode.
        HttpConnection.getInstance().Delete(getActivity(),
                NetAdapter.Delect.DEL_CATEGORY(Constent.getStoreId(), categoryBean.getCategoryId()),
                new HttpConnection.NetWorkCall() {

                    @Override
                    public void OnResponse(String json, String msg) {
                        EventBusUtils.post(MyEvent.EDIT_CLASS_SUC);
                        ToastUtil.showMessage(getActivity(), "删除分类成功！");

                        finish();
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

    private void edit() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Sends the existing category id together with the edited name, the edited content and the
        // store id.
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.Put.updateCategory(categoryBean.getCategoryId(),
                        etTitle.getText().toString(), etContent.getText().toString(),
                        Constent.getStoreId()),
                new HttpConnection.NetWorkCall() {

                    @Override
                    public void OnResponse(String json, String msg) {
                        EventBusUtils.post(MyEvent.EDIT_CLASS_SUC);
                        ToastUtil.showMessage(getContext(), "编辑分类成功！");

                        finish();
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


    private void create() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Sends the same fields as edit, but without an id.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.createCategory(etTitle.getText().toString(), etContent.getText().toString(), Constent.getStoreId()), new HttpConnection.NetWorkCall() {

            @Override
            public void OnResponse(String json, String msg) {
                EventBusUtils.post(MyEvent.EDIT_CLASS_SUC);
                ToastUtil.showMessage(getActivity(), "新建分类成功！");
                finish();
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
     * Checks only for empty text, testing the name before the content. An empty field fails with a
     * prompt naming it, while a single space has length 1 and passes.
     */
    private boolean couldCommit() {
        if (etTitle.getText().toString().length() <= 0) {
            ToastUtil.showMessage(getContext(), "请输入分类名称");
            return false;
        }
        if (etContent.getText().toString().length() <= 0) {
            ToastUtil.showMessage(getContext(), "请输入分类内容");
            return false;
        }
        return true;
    }
}
