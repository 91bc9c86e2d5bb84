/*
 * Creates or edits one goods item (a dish). The form is filled from intent extras, and the name,
 * category, specification and attribute values come back from child screens as bus events. On
 * submit the form is validated, the picked image is uploaded, and the bean is posted to the
 * backend. onCreate reads the extras in initView before initAdapter runs, because initAdapter
 * needs goodsBean already set. commit uploads ssic's image through OSSUtils, and only in the
 * upload callback copies the form into goodsBean and calls the create or update request chosen by
 * type.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.adapter.EditGoodsAttributeAdapter;
import com.welterix.adapter.EditGoodsSpecificationsAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.CategoryBean;
import com.welterix.bean.GoodsBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.oss.OSSUtils;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.ImgSelectorUtils;
import com.welterix.utils.RecyclerUtils;
import com.welterix.utils.StringUtils;
import com.welterix.view.MaxTextLengthFilter;
import com.welterix.view.SettleinSelImgView;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EditGoodsAty extends BaseAty {

    /**
     * Mode values passed as the "type" extra. They pick the title, whether initData prefills the
     * form, and which request commit sends.
     */
    public static final int TYPE_NEW = 11;
    public static final int TYPE_EDIT = 22;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_single)
    ImageView ivSingle;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.iv_set_meal)
    ImageView ivSetMeal;
    @BindView(R.id.ll_set_meal)
    LinearLayout llSetMeal;
    @BindView(R.id.et_meal_content)
    EditText etMealContent;
    @BindView(R.id.ll_meal_content)
    LinearLayout llMealContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_baseinfo)
    TextView tvBaseinfo;
    @BindView(R.id.ssic)
    SettleinSelImgView ssic;
    @BindView(R.id.et_material)
    EditText etMaterial;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_detailinfo)
    TextView tvDetailinfo;
    @BindView(R.id.rv_specifications)
    RecyclerView rvSpecifications;
    @BindView(R.id.tv_edit_specifications)
    TextView tvEditSpecifications;
    @BindView(R.id.rv_attribute)
    RecyclerView rvAttribute;
    @BindView(R.id.tv_stock_price)
    TextView tvStockPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Mode read from the intent in initView; commit's upload callback switches on it again to
     * choose between postNewGoods and postEditGoods.
     */
    int type;
    /**
     * The bean that gets submitted. In new mode it is a fresh GoodsBean; in edit mode it is the
     * one passed in, so fields this form never sets are sent back as received.
     */
    private GoodsBean goodsBean;
    EditGoodsSpecificationsAdapter specificationsAdapter;
    EditGoodsAttributeAdapter attributeAdapter;
    /**
     * Latest category from the intent or a SEL_GOODS_CLASS event. The submitted id is read from
     * tvClass's tag, not from this field.
     */
    private CategoryBean categoryBean;
    /**
     * Created and initialized in initView; commit uploads the picked image through it.
     */
    private OSSUtils ossUtils;

    /**
     * Edit launch: passes the goods to prefill and its category. initData calls
     * categoryBean.getName(), so in TYPE_EDIT the category must not be null.
     */
    public static void newInstance(Context context,GoodsBean bean, CategoryBean category, int type) {
        Intent intent = new Intent(context, EditGoodsAty.class);
        intent.putExtra("type",type);
        intent.putExtra("goodsBean",bean);
        intent.putExtra("categoryBean",category);
        context.startActivity(intent);
    }

    /**
     * Launch without goods; the category may be null, and then the class row stays empty until a
     * SEL_GOODS_CLASS event fills it.
     */
    public static void newInstance(Context context, CategoryBean bean, int type) {
        Intent intent = new Intent(context, EditGoodsAty.class);
        intent.putExtra("type",type);
        intent.putExtra("categoryBean",bean);
        context.startActivity(intent);
    }

    /**
     * Receives results from the screens this activity opens. SEL_GOODS_CLASS brings the chosen
     * category, EDIT_GOODS_NAME the edited name, and EDIT_SPEC_SUC and EDIT_ATTRIBUTE_SUC lists
     * that replace the adapters' data. couldCommit and commit read these views and adapters later.
     */
    @Subscribe
    public void OnEvent(MyEvent event) {
        switch (event) {
            case SEL_GOODS_CLASS:
                categoryBean = (CategoryBean) event.getData();
                tvClass.setText(categoryBean.getName());
                // The tag carries the category id: a tv_class click hands it back to
                // SelGoodsClassAty as the current choice, and commit submits it.
                tvClass.setTag(categoryBean.getCategoryId());
                break;
            case EDIT_GOODS_NAME:
                tvName.setText((String) event.getData());
                break;
            case EDIT_SPEC_SUC:
                // Logs the new specification list as JSON under the tag "httpsss" before it
                // replaces the adapter's list.
                Log.w("httpsss", new Gson().toJson(event.getData()));
                specificationsAdapter.setList((List) event.getData());
                break;
            case EDIT_ATTRIBUTE_SUC:
                attributeAdapter.setList((List) event.getData());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_edit_goods);
        ButterKnife.bind(this);
        // initView must run first: it assigns goodsBean, whose specification and attribute lists
        // initAdapter hands to the adapters.
        initView();
        initAdapter();
    }

    private void initAdapter() {
        rvAttribute.setLayoutManager(RecyclerUtils.getNoScrollLinearLayoutManager(getContext()));
        rvSpecifications.setLayoutManager(RecyclerUtils.getNoScrollLinearLayoutManager(getContext()));
        // From here on the adapters hold the lists; the editing screens and commit read them
        // through getData().
        specificationsAdapter = new EditGoodsSpecificationsAdapter(goodsBean.getSpecification());
        rvSpecifications.setAdapter(specificationsAdapter);
        attributeAdapter = new EditGoodsAttributeAdapter(goodsBean.getAttributes());
        rvAttribute.setAdapter(attributeAdapter);
    }

    private void initView() {
        ossUtils = new OSSUtils(getContext());
        ossUtils.initOss();
        // A missing "type" extra falls back to TYPE_NEW.
        type = getIntent().getIntExtra("type", TYPE_NEW);
        goodsBean = getIntent().getParcelableExtra("goodsBean");
        categoryBean = getIntent().getParcelableExtra("categoryBean");
        // Both modes hide the base-info, detail-info and stock/price links. New mode replaces
        // goodsBean with a fresh instance even if one was passed; only edit mode prefills through
        // initData.
        switch (type) {
            case TYPE_NEW:
                tvTitle.setText("新建商品");
                tvBaseinfo.setVisibility(View.GONE);
                tvDetailinfo.setVisibility(View.GONE);
                tvStockPrice.setVisibility(View.GONE);
                goodsBean = new GoodsBean();
                if (categoryBean != null) {
                    tvClass.setText(categoryBean.getName());
                    tvClass.setTag(categoryBean.getCategoryId());
                }
                break;
            case TYPE_EDIT:
                tvTitle.setText("商品编辑");
                tvBaseinfo.setVisibility(View.GONE);
                tvDetailinfo.setVisibility(View.GONE);
                tvStockPrice.setVisibility(View.GONE);
                initData();
                break;
        }
        ssic.setOnViewListener(new SettleinSelImgView.OnViewListener() {
            @Override
            public void onAdd() {
                // The picked image comes back in onActivityResult under request code 1, and the
                // first path is shown in ssic.
                ImgSelectorUtils.select(getActivity(), true, 1, 1);
            }
        });
        // Material is limited to 30 characters and description and remarks to 100; each
        // MaxTextLengthFilter gets a callback that toasts the limit message.
        etMaterial.setFilters(new InputFilter[]{new MaxTextLengthFilter(30, () -> ToastUtil.showMessage(getActivity(), "最多只能输入30个字"))});
        etDescribe.setFilters(new InputFilter[]{new MaxTextLengthFilter(100, () -> ToastUtil.showMessage(getActivity(), "最多只能输入100个字"))});
        etRemark.setFilters(new InputFilter[]{new MaxTextLengthFilter(100, () -> ToastUtil.showMessage(getActivity(), "最多只能输入100个字"))});
    }

    /**
     * Set-meal mode is inferred from a non-empty comboMealContent: the set-meal icon is selected
     * and the content row shown with that text; otherwise single is selected and the text cleared.
     * The row's visibility later decides whether couldCommit requires meal content.
     */
    private void initData() {
        if (!StringUtils.isEmpt(goodsBean.getComboMealContent())) {
            ivSingle.setImageResource(R.mipmap.ic_nor);
            ivSetMeal.setImageResource(R.mipmap.ic_sel);
            llMealContent.setVisibility(View.VISIBLE);
            etMealContent.setText(goodsBean.getComboMealContent());
        } else {
            ivSingle.setImageResource(R.mipmap.ic_sel);
            ivSetMeal.setImageResource(R.mipmap.ic_nor);
            etMealContent.setText("");
        }
        tvName.setText(goodsBean.getName());
        tvClass.setText(categoryBean.getName());
        tvClass.setTag(categoryBean.getCategoryId());
        // commit later uploads whatever ssic.getImgPath() returns, so this image goes through
        // upload again on save.
        ssic.showResult(goodsBean.getImage());
        etMaterial.setText(goodsBean.getMaterial());
        etDescribe.setText(goodsBean.getDescription());
        etRemark.setText(goodsBean.getRemarks());
    }

    @OnClick({R.id.iv_back, R.id.ll_single, R.id.ll_set_meal, R.id.tv_name, R.id.tv_class, R.id.tv_edit_specifications, R.id.tv_attribute, R.id.btn_commit,
            R.id.tv_baseinfo, R.id.tv_detailinfo, R.id.tv_stock_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Choosing single clears the meal text and hides its row. commit then sends an empty
            // comboMealContent, and couldCommit skips the meal check.
            case R.id.ll_single:
                ivSingle.setImageResource(R.mipmap.ic_sel);
                ivSetMeal.setImageResource(R.mipmap.ic_nor);
                etMealContent.setText("");
                llMealContent.setVisibility(View.GONE);
                break;
            // Choosing set meal shows the row and keeps any text already typed; the content
            // becomes required by couldCommit.
            case R.id.ll_set_meal:
                ivSingle.setImageResource(R.mipmap.ic_nor);
                ivSetMeal.setImageResource(R.mipmap.ic_sel);
                llMealContent.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_name:
                EditGoodsNameAty.newInstance(getContext(), tvName.getText().toString());
                break;
            case R.id.tv_class:
                // The tag is null until a category is set from the intent, initData or an event,
                // so an empty id is passed in that case.
                String id = tvClass.getTag() != null ? (String) tvClass.getTag() : "";
                SelGoodsClassAty.newInstance(getContext(), id);
                break;
            case R.id.tv_attribute:
                // The child screen gets the current attribute list; its result returns as an
                // EDIT_ATTRIBUTE_SUC event handled in OnEvent.
                AttributeAty.newInstance(getContext(), attributeAdapter.getData());
                break;
            case R.id.tv_edit_specifications:
                // The child screen gets the current specification list; its result returns as an
                // EDIT_SPEC_SUC event.
                EditSpecAty.newInstance(getContext(), specificationsAdapter.getData());
                break;
            case R.id.btn_commit:
                if (couldCommit()) {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        // The dialog stays up until the upload's error callback or the request's onFinish closes
        // it.
        ProgressDialogUtil.showProgressDialog(getActivity());
        // goodsBean is filled only inside this callback, so the stored image is the uploaded URI,
        // not the local path. All fields are read at callback time, not at click time.
        ossUtils.putObj(ssic.getImgPath(), new OSSUtils.getimgListener() {
            @Override
            public void getImg(String uri) {
                goodsBean.setName(tvName.getText().toString());
                goodsBean.setCategoryId((String) tvClass.getTag());
                goodsBean.setImage(uri);
                goodsBean.setComboMealContent(etMealContent.getText().toString());
                goodsBean.setMaterial(etMaterial.getText().toString());
                goodsBean.setDescription(etDescribe.getText().toString());
                goodsBean.setRemarks(etRemark.getText().toString());
                goodsBean.setAttributes(attributeAdapter.getData());
                goodsBean.setSpecification(specificationsAdapter.getData());
                // The store id comes from Constent rather than from the form.
                goodsBean.setStoreId(Constent.getStoreId());
                switch (type) {
                    case TYPE_NEW:
                        postNewGoods(goodsBean);
                        break;
                    case TYPE_EDIT:
                        postEditGoods(goodsBean);
                        break;
                }
            }

            @Override
            public void error(String failMsg) {
                ToastUtil.showMessage(getActivity(), failMsg);
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void postEditGoods(GoodsBean bean) {
        // The update goes through NetAdapter.Put.updateDishes but is sent with Post. On success
        // the response is parsed and posted as EDIT_DISHES so other screens can refresh, then this
        // screen finishes. Faill only toasts and leaves the form open for another try.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.updateDishes(bean), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                ToastUtil.showMessage(getActivity(), "编辑菜品成功！");
                GoodsBean bean = GsonUtils.INSTANCE.getBean(data, GoodsBean.class);
                EventBusUtils.post(MyEvent.EDIT_DISHES.setData(bean));
                finish();
            }

            @Override
            public void onFinish() {
                // Closes the dialog on every outcome of the request, success or failure.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String failMsg, String code) {
                ToastUtil.showMessage(getActivity(), failMsg);
            }
        });
    }

    private void postNewGoods(GoodsBean bean) {
        // Same flow as postEditGoods, but through createDishes, and the parsed result is posted as
        // NEW_DISHES.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.createDishes(bean), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                ToastUtil.showMessage(getActivity(), "新增菜品成功！");
                GoodsBean bean = GsonUtils.INSTANCE.getBean(data, GoodsBean.class);
                EventBusUtils.post(MyEvent.NEW_DISHES.setData(bean));
                finish();
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String failMsg, String code) {
                ToastUtil.showMessage(getActivity(), failMsg);
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure, toasting its message: name,
     * category text, image path, meal content (only while its row is visible), material,
     * description, then at least one specification. Remarks and attributes are optional.
     */
    private boolean couldCommit() {
        if (StringUtils.isEmpt(tvName.getText().toString())) {
            ToastUtil.showMessage(getActivity(), "请输入商品名称！");
            return false;
        }
        if (StringUtils.isEmpt(tvClass.getText().toString())) {
            ToastUtil.showMessage(getActivity(), "请选择菜品所属分类！");
            return false;
        }
        if (StringUtils.isEmpt(ssic.getImgPath())) {
            ToastUtil.showMessage(getActivity(), "请选择商品图片！");
            return false;
        }
        if (llMealContent.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpt(etMealContent.getText().toString())) {
                ToastUtil.showMessage(getActivity(), "请输入套餐内容！");
                return false;
            }
        }
        if (StringUtils.isEmpt(etMaterial.getText().toString())) {
            ToastUtil.showMessage(getActivity(), "请输入菜品原料！");
            return false;
        }

        if (StringUtils.isEmpt(etDescribe.getText().toString())) {
            ToastUtil.showMessage(getActivity(), "请输入菜品描述！");
            return false;
        }

        // An empty specification list (size 0) blocks the commit, even when every text field is
        // filled.
        if (specificationsAdapter.getData().size() <= 0) {
            ToastUtil.showMessage(getActivity(), "请添加规格！");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data returns early; a missing or empty
        // "select_result" list also leaves the image unchanged.
        if (data == null) {
            return;
        }
        List<String> result = data.getStringArrayListExtra("select_result");
        if (result == null || result.size() == 0) {
            return;
        }
        switch (requestCode) {
            // Only request code 1 is handled; it shows the first selected path in ssic, and other
            // codes are ignored.
            case 1:
                ssic.showResult(result.get(0));
                break;
        }
    }

}
