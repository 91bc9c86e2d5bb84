/*
 * Drives the identity step of a multi-step settle-in editor: four image slots (ID emblem side, ID
 * portrait side, hand-held ID, health card) are filled from an image selector or from the saved
 * user info, then submitted. Each slot's tap opens the selector with its own request code, and
 * onActivityResult uses that code to decide which slot shows the picked path. On "next", the
 * fragment checks that all four slots are filled and compares them with the saved values;
 * unchanged images just advance, and changed ones are uploaded through OSSUtils, then posted to
 * the server. Saved state lives in the global Constent user info, which this step reads on entry
 * and replaces after a successful post. The host must call setOnFragmentListener before the back
 * or next buttons are used.
 */
package com.welterix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welterix.R;
import com.welterix.activity.SettleinEditorAty;
import com.welterix.base.BaseFragment;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.constent.ConstentExampleImg;
import com.welterix.dialog.PhotoDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.oss.OSSUtils;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.ImgSelectorUtils;
import com.welterix.utils.StringUtils;
import com.welterix.view.SettleinSelImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证
 */
public class SeAuthenticationFragment extends BaseFragment {


    /**
     * Each SettleinSelImgView slot holds either a local path or a URL through getImgPath; the
     * TextView beside it only opens an example picture.
     */
    @BindView(R.id.ssiv_idcard_emblem)
    SettleinSelImgView ssivIdcardEmblem;
    @BindView(R.id.tv_idcard_emblem_example)
    TextView tvIdcardEmblemExample;
    @BindView(R.id.ssiv_idcard_portrait)
    SettleinSelImgView ssivIdcardPortrait;
    @BindView(R.id.tv_idcard_portrait_example)
    TextView tvIdcardPortraitExample;
    @BindView(R.id.ssiv_idcard_portrait_head)
    SettleinSelImgView ssivIdcardPortraitHead;
    @BindView(R.id.tv_idcard_portrait_head_example)
    TextView tvIdcardPortraitHeadExample;
    @BindView(R.id.ssiv_heath_card)
    SettleinSelImgView ssivHeathCard;
    @BindView(R.id.tv_heath_card_example)
    TextView tvHeathCardExample;
    @BindView(R.id.btn_before)
    Button btnBefore;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Set in injectFragment and released in onDestroyView; the bound view fields are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    // 选择 身份证 国徽面
    private final int SEL_ID_E = 111;
    // 选择 身份证 头像面
    private final int SEL_ID_P = 222;
    // 选择 手持身份证
    private final int SEL_ID_PH = 333;
    // 选择 健康证
    private final int SEL_H_C = 444;

    /**
     * Moves between editor steps; this step always calls toNext(2) to advance, whether it skips
     * the upload or commits.
     */
    SettleinEditorAty.OnFragmentListener onFragmentListener;


    public void setOnFragmentListener(SettleinEditorAty.OnFragmentListener onFragmentListener) {
        this.onFragmentListener = onFragmentListener;
    }


    public static SeAuthenticationFragment newInstance() {
        // The argument bundle stays empty; all state comes from Constent.getUserInfo() in
        // initData.
        Bundle bundle = new Bundle();

        SeAuthenticationFragment fragment = new SeAuthenticationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectFragment(View rootView) {
        // Binding must come first because initView and initData dereference the bound slots;
        // ossUtils is created here, so putImg always has a client.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initOss();
        initData();
    }

    /**
    * @Description: 设置进来的时候为不可编辑状态
    */
    private void initData() {
        // Status 0 turns off deletion on all four slots, and onClick then advances without
        // validating or uploading; any other status keeps them editable.
        setEditable(Constent.getUserInfo().getStatus() != 0);
        // A step of 1 or lower means no images were saved yet, so the slots stay empty and the
        // split below is skipped.
        if (Constent.getUserInfo().getStep() <= 1) {
            return;
        }
        // 以逗号分隔
        String idCardPictures = Constent.getUserInfo().getIdCardPicture();
        // The saved value is three URLs joined by commas in the order emblem, portrait, hand-held,
        // the same order putImg writes them; for example, "a,b,c" puts a in the emblem slot, b in
        // portrait and c in hand-held.
        String[] split = idCardPictures.split(",");
        ssivIdcardEmblem.showResult(split[0]);
        ssivIdcardPortrait.showResult(split[1]);
        ssivIdcardPortraitHead.showResult(split[2]);
        // The health certificate is stored as its own single value, not in the comma list.
        ssivHeathCard.showResult(Constent.getUserInfo().getHealthCertificate());
    }

    private void setEditable(boolean editable) {
        ssivIdcardEmblem.setDelEnable(editable);
        ssivIdcardPortraitHead.setDelEnable(editable);
        ssivIdcardPortrait.setDelEnable(editable);
        ssivHeathCard.setDelEnable(editable);
    }

    OSSUtils ossUtils;

    /**
     * initOss runs right after construction, before any putObjList call.
     */
    private void initOss() {
        ossUtils = new OSSUtils(getContext());
        ossUtils.initOss();
    }

    private void initView() {
        // Each lambda passes a different request code, which is the only link between a selector
        // launch and the slot that later receives the result.
        ssivHeathCard.setOnViewListener(() -> {
            selImg(SEL_H_C);
        });
        ssivIdcardEmblem.setOnViewListener(() -> {
            selImg(SEL_ID_E);
        });
        ssivIdcardPortrait.setOnViewListener(() -> {
            selImg(SEL_ID_P);
        });
        ssivIdcardPortraitHead.setOnViewListener(() -> {
            selImg(SEL_ID_PH);
        });
    }


    public void selImg(int requestCode) {
        // The requestCode given here comes back in onActivityResult, where it picks the slot that
        // gets the picked path.
        ImgSelectorUtils.selectF(this, true, 1, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field and click listener, so no view field may be used after this
        // point.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_idcard_emblem_example, R.id.tv_idcard_portrait_example, R.id.tv_idcard_portrait_head_example, R.id.tv_heath_card_example, R.id.btn_before, R.id.btn_next})
    public void onClick(View view) {
        // The four example texts open a PhotoDialog for a fixed key, the back button steps back,
        // and next runs the submit flow.
        switch (view.getId()) {
            case R.id.tv_idcard_emblem_example:
                new PhotoDialog(getActivity()).show(ConstentExampleImg.getImg("emblem"));
                break;
            case R.id.tv_idcard_portrait_example:
                new PhotoDialog(getActivity()).show(ConstentExampleImg.getImg("portrait"));
                break;
            case R.id.tv_idcard_portrait_head_example:
                new PhotoDialog(getActivity()).show(ConstentExampleImg.getImg("hand"));
                break;
            case R.id.tv_heath_card_example:
                new PhotoDialog(getActivity()).show(ConstentExampleImg.getImg("health"));
                break;
            case R.id.btn_before:
                onFragmentListener.toPrevious();
                break;
            case R.id.btn_next:
                // With status 0 the slots can't be edited, so nothing is checked or sent.
                if (Constent.getUserInfo().getStatus() == 0) {
                    onFragmentListener.toNext(2);
                    break;
                }
                // The step is raised to 2 only when the saved step is 1 or lower; otherwise the
                // bean keeps whatever getnewUserInfo returned.
                UserInfoBean postUserinfoBean = Constent.getnewUserInfo();
                if (couldNext()) {
                    if (Constent.getUserInfo().getStep() <= 1) {
                        postUserinfoBean.setStep(2);
                    }

                    // When every slot still holds exactly the saved strings, no upload or post is
                    // needed.
                    if (couldToNext()) {
                        onFragmentListener.toNext(2);
                        break;
                    }
                    putImg(postUserinfoBean);
                }
                break;

        }
    }
    /**
    * @Description: 批量上传图片，返回地址
    */
    private void putImg(UserInfoBean postUserinfoBean) {
        // The order of this list fixes the order of the returned URLs: indices 0 to 2 are the ID
        // card images and index 3 is the health card.
        List<String> imglist = new ArrayList<>();
        imglist.add(ssivIdcardEmblem.getImgPath());
        imglist.add(ssivIdcardPortrait.getImgPath());
        imglist.add(ssivIdcardPortraitHead.getImgPath());
        imglist.add(ssivHeathCard.getImgPath());
        // This dialog is closed either on the upload-failure branch below or in commit's onFinish.
        ProgressDialogUtil.showProgressDialog(getActivity());
        ossUtils.putObjList(imglist, new OSSUtils.getimgsListener() {
            @Override
            public void getImg(List<String> imgurls) {
                // The upload succeeds only if exactly four strings come back and each passes
                // ishttpUrl; for example, three results, or a path that is not a URL, shows the
                // toast and posts nothing.
                boolean isUrl = true;
                for (int i = 0; i < imgurls.size(); i++) {
                    if (!OSSUtils.ishttpUrl(imgurls.get(i))) {
                        isUrl = false;
                        break;
                    }
                }
                if (imgurls.size() != 4 || !isUrl) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(getContext(), "图片上传失败!请重新提交");
                    return;
                }
                List<String> idCardUrls = new ArrayList<>();
                // The first three URLs are joined with commas, so initData can split them back
                // into the same three slots.
                for (int i = 0; i < 3; i++) {
                    idCardUrls.add(imgurls.get(i));
                }
                postUserinfoBean.setIdCardPicture(StringUtils.list2Str(idCardUrls, ","));
                postUserinfoBean.setHealthCertificate(imgurls.get(3));
                // Putting the uploaded URLs into the slots lets a later couldToNext match them
                // against the saved info once commit stores it.
                ssivIdcardEmblem.setImgurl(imgurls.get(0));
                ssivIdcardPortrait.setImgurl(imgurls.get(1));
                ssivIdcardPortraitHead.setImgurl(imgurls.get(2));
                ssivHeathCard.setImgurl(imgurls.get(3));
                commit(postUserinfoBean);
            }
        });
    }

    /**
    * @Description:判断图片是否与已保存的一致
     * true 可以直接下一步
     * false 先提交一次
    */
    private boolean couldToNext() {
        // Builds "emblem,portrait,hand,health" from the current slots and compares it with the
        // saved picture list plus "," plus the health certificate; equality needs every slot to
        // hold the same string in the same position.
        String idcard = ssivIdcardEmblem.getImgPath() + "," + ssivIdcardPortrait.getImgPath() + "," + ssivIdcardPortraitHead.getImgPath() + "," + ssivHeathCard.getImgPath();
        String preId = Constent.getUserInfo().getIdCardPicture() + "," + Constent.getUserInfo().getHealthCertificate();
        return idcard.equals(preId);
    }

    /**
     * @Description: 提交
     */
    private void commit(UserInfoBean postUserinfoBean) {

        // On success the posted bean becomes the global user info, so later visits and couldToNext
        // see the new URLs; the event then tells other parts of the app about the change before
        // the step advances.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.entryStoreInfo(postUserinfoBean), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                Constent.setUserInfo(postUserinfoBean);
                EventBusUtils.post(MyEvent.NOTIFY_USER);
                onFragmentListener.toNext(2);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String error, String code) {
                // On failure only the server's message is shown; the fragment stays on this step,
                // and the user info is left unchanged.
                ToastUtil.showMessage(getContext(), error);
            }
        });
    }

    /**
     * @Description: 判断是否选择齐全
     */
    private boolean couldNext() {
        // The slots are checked in screen order and the first null or empty path stops the check,
        // so only one message is shown at a time.
        if (ssivIdcardEmblem.getImgPath() == null || ssivIdcardEmblem.getImgPath().length() <= 0) {
            ToastUtil.showMessage(getActivity(), "请上传清晰完整身份证国徽面！");
            return false;
        }
        if (ssivIdcardPortrait.getImgPath() == null || ssivIdcardPortrait.getImgPath().length() <= 0) {
            ToastUtil.showMessage(getActivity(), "请上传清晰完整身份证人像面！");
            return false;
        }
        if (ssivIdcardPortraitHead.getImgPath() == null || ssivIdcardPortraitHead.getImgPath().length() <= 0) {
            ToastUtil.showMessage(getActivity(), "请上传清晰完整手持身份证人像照！");
            return false;
        }
        if (ssivHeathCard.getImgPath() == null || ssivHeathCard.getImgPath().length() <= 0) {
            ToastUtil.showMessage(getActivity(), "请上传清晰完整健康证外部及内部照片！");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or an empty result leaves every slot unchanged.
        if (data == null) {
            return;
        }
        // Only the first selected path is used, and selImg asks for a single image anyway.
        List<String> images = data.getStringArrayListExtra("select_result");
        if (images == null || images.size() == 0) {
            return;
        }
        switch (requestCode) {
            case SEL_ID_E:
                // 身份证 国徽面

                ssivIdcardEmblem.showResult(images.get(0));

                break;
            case SEL_ID_P:
                // 选择 身份证 头像面
                ssivIdcardPortrait.showResult(images.get(0));
                break;
            case SEL_ID_PH:
                // 选择 手持身份证
                ssivIdcardPortraitHead.showResult(images.get(0));
                break;
            case SEL_H_C:
                // 选择 健康证
                ssivHeathCard.showResult(images.get(0));
                break;
        }


    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_se_authentication;
    }


}
