/*
 * Collects a store's settlement details: name, area, street address, main and secondary dish
 * categories, ordering and contact phones, and four photos (distant view, close-up, tableware,
 * logo). When the view is injected it binds widgets, wires the area picker and photo pickers,
 * prepares the OSS uploader and fetches the category tree; once that tree arrives it prefills from
 * the user info held by Constent. On commit it validates, uploads the photos only if something
 * changed, posts the store info, stores it back in Constent, broadcasts NOTIFY_USER and moves the
 * host to step 1. When the user's status is 0 the form is read-only and commit only advances.
 */
package com.welterix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.welterix.R;
import com.welterix.activity.SettleinEditorAty;
import com.welterix.base.BaseFragment;
import com.welterix.bean.AreaBean;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.constent.ConstentExampleImg;
import com.welterix.dialog.AddrWheelDialogUtil;
import com.welterix.dialog.PhotoDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.SelDishesTypeDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.dto.CategoryDto;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.oss.OSSUtils;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.ImgSelectorUtils;
import com.welterix.utils.RegexUtil;
import com.welterix.utils.StringUtils;
import com.welterix.view.SettleinSelImgView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SeShopInfoFragment extends BaseFragment {
	@BindView(R.id.ssiv_prospect)
	SettleinSelImgView ssivProspect;
	@BindView(R.id.tv_prospect_example)
	TextView tvProspectExample;
	@BindView(R.id.ssiv_close_up)
	SettleinSelImgView ssivCloseUp;
	@BindView(R.id.tv_close_up_example)
	TextView tvCloseUpExample;
	@BindView(R.id.ssiv_tableware)
	SettleinSelImgView ssivTableware;
	@BindView(R.id.tv_tableware_example)
	TextView tvTablewareExample;
	@BindView(R.id.ssiv_logo)
	SettleinSelImgView ssivLogo;
	@BindView(R.id.tv_logo_example)
	TextView tvLogoExample;
	@BindView(R.id.et_shop_name)
	EditText etShopName;
	@BindView(R.id.iv_down_sel_area)
	ImageView ivDownSelArea;
	@BindView(R.id.tv_sel_area)
	TextView tvSelArea;
	@BindView(R.id.et_addr)
	EditText etAddr;
	@BindView(R.id.tv_main_type)
	TextView tvMainType;
	@BindView(R.id.iv_down_main_type)
	ImageView ivDownMainType;
	@BindView(R.id.tv_vice_type)
	TextView tvViceType;
	@BindView(R.id.iv_down_vice_type)
	ImageView ivDownViceType;
	@BindView(R.id.et_Ordering_phone)
	EditText etOrderingPhone;
	@BindView(R.id.et_contacts_name)
	EditText etContactsName;
	@BindView(R.id.et_contacts_phone)
	EditText etContactsPhone;
	@BindView(R.id.btn_commit)
	Button btnCommit;
	Unbinder unbinder;
	List<AreaBean> listAddr = new ArrayList<>();
	AddrWheelDialogUtil addrWheelDialogUtil;
	/**
	 * Used without a null check in commit and onClick, so setOnFragmentListener must be called
	 * before the user can tap commit.
	 */
	SettleinEditorAty.OnFragmentListener onFragmentListener;

	public void setOnFragmentListener(SettleinEditorAty.OnFragmentListener onFragmentListener) {
		this.onFragmentListener = onFragmentListener;
	}

	/**
	 * Request codes passed to the image selector through selImg and matched again in
	 * onActivityResult to choose which photo view receives the picked file.
	 */
	public final int SEL_LOGO = 11;
	public final int SEL_PROSPECT = 12;
	public final int SEL_TABLEWARE = 13;
	public final int SEL_CLOSE_UP = 14;

	/**
	 * Starts empty and is replaced by the server's list in getCategory. Both gettextById and the
	 * category dialogs read it, so before the response arrives the dialogs only show a toast.
	 */
	private List<CategoryDto> listCategory = new ArrayList<>();

	/**
	 * The arguments bundle is empty; the fragment gets all its data from Constent and the network.
	 */
	public static SeShopInfoFragment newInstance() {
		SeShopInfoFragment fragment = new SeShopInfoFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getViewLayout() {
		return R.layout.fragment_se_shop_info;
	}

	@Override
	protected void injectFragment(View view) {
		// Binding has to come first because initView and the later initData calls use the bound
		// widgets.
		unbinder = ButterKnife.bind(this, view);
		initView();
		initOss();
		getCategory();
	}

	private void getCategory() {
		HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_CATEGORY(), new HttpConnection.NetWorkCall() {
			@Override
			public void OnResponse(String response, String msg) {
				listCategory = GsonUtils.INSTANCE.getBeanList(response, CategoryDto.class);
				// Prefill waits for the category list because gettextById resolves category ids to
				// names from it. The NOTIFY_USER event also calls initData; if the list is still
				// empty then, the type labels come out as "". A view destroyed meanwhile is not filled.
				if (etShopName != null) initData();
			}

			@Override
			public void Faill(String msg, String code) {
				// On failure listCategory keeps its previous contents, so category names cannot be
				// resolved and the type dialogs refuse to open.
				ToastUtil.showMessage(getActivity(), msg);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * Walks the two-level category tree and matches only child ids, returning "Parent-Child" for
	 * the first match. For example, a parent "Chinese" with a child of id "7" named "Noodles"
	 * gives "Chinese-Noodles" for "7". Parent ids and unknown ids give "". The id must be non-null
	 * because it is the receiver of equals.
	 */
	private String gettextById(String id) {
		for (int i = 0; i < listCategory.size(); i++) {
			for (int j = 0; j < listCategory.get(i).getSonList().size(); j++) {
				if (id.equals(listCategory.get(i).getSonList().get(j).getCategoryId())) {
					return listCategory.get(i).getCategoryName() + "-" + listCategory.get(i).getSonList().get(j).getCategoryName();
				}
			}
		}
		return "";
	}

	OSSUtils ossUtils;

	private void initOss() {
		// A fresh uploader is created and initialised on each view injection; toPut uses this
		// instance.
		ossUtils = new OSSUtils(getContext());
		ossUtils.initOss();
	}

	/**
	 * NOTIFY_USER is also posted by this fragment's own commit, so a successful submit refills the
	 * form from the newly stored user info.
	 */
	@Subscribe
	public void OnEvent(MyEvent event) {
		switch (event) {
			case NOTIFY_USER:
				initData();
				break;
			default:

				break;
		}
	}

	private void commit(UserInfoBean userinfo) {
		// Message 3 opens the progress dialog through the handler; both the success and failure
		// callbacks close it.
		handler.sendEmptyMessage(3);
		HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.entryStoreInfo(userinfo), new HttpConnection.NetWorkCall() {
			@Override
			public void OnResponse(String response, String msg) {
				ProgressDialogUtil.closeProgressDialog();
				// The submitted bean becomes the stored user info, which makes it the baseline for
				// the next couldPut comparison.
				Constent.setUserInfo(userinfo);
				EventBusUtils.post(MyEvent.NOTIFY_USER);
				onFragmentListener.toNext(1);
			}

			@Override
			public void Faill(String msg, String code) {
				ProgressDialogUtil.closeProgressDialog();
				ToastUtil.showMessage(getContext(), msg);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * Fills the form from the stored user info. Editability is decided before the step check, so a
	 * status-0 user with step 0 still gets a locked, empty form. Tags hold category ids for
	 * submission, and the text holds their resolved names. Province, city and county are copied
	 * into fields so that an unchanged area can be resubmitted.
	 */
	private void initData() {
		UserInfoBean userInfoBean = Constent.getUserInfo();
		setEditable(Constent.getUserInfo().getStatus() != 0);
		if (userInfoBean.getStep() <= 0)
			return;
		etShopName.setText(userInfoBean.getStoreName());
		tvSelArea.setText(userInfoBean.getProvince() + userInfoBean.getCity() + userInfoBean.getRegion());
		province = userInfoBean.getProvince();
		city = userInfoBean.getCity();
		county = userInfoBean.getRegion();
		etAddr.setText(userInfoBean.getAddress());
		etOrderingPhone.setText(userInfoBean.getStorePhone());
		etContactsName.setText(userInfoBean.getName());
		etContactsPhone.setText(userInfoBean.getPhone());
		tvMainType.setText(gettextById(Constent.getUserInfo().getCategoryMaster()));
		tvMainType.setTag(Constent.getUserInfo().getCategoryMaster());
		tvViceType.setText(gettextById(Constent.getUserInfo().getCategorySlaveOne()));
		tvViceType.setTag(Constent.getUserInfo().getCategorySlaveOne());
		// Photos are applied only when the comma-joined list splits into exactly three parts. For
		// example, "a,b,c" sets prospect=a, close-up=b, tableware=c, in the same order toPut joins
		// them; any other count leaves those three views untouched.
		String[] images = userInfoBean.getImages().split(",");
		if (images.length == 3) {
			ssivProspect.showResult(images[0]);
			ssivCloseUp.showResult(images[1]);
			ssivTableware.showResult(images[2]);
		}
		ssivLogo.showResult(userInfoBean.getAvatar());
	}

	/**
	 * Changes only focusability, photo delete buttons and the dropdown arrows. Taps on the area,
	 * type and example labels are blocked separately by the status check in onClick.
	 */
	private void setEditable(boolean editable) {
		etOrderingPhone.setFocusable(editable);
		etContactsPhone.setFocusable(editable);
		etContactsName.setFocusable(editable);
		etAddr.setFocusable(editable);
		etShopName.setFocusable(editable);
		ssivLogo.setDelEnable(editable);
		ssivTableware.setDelEnable(editable);
		ssivCloseUp.setDelEnable(editable);
		ssivProspect.setDelEnable(editable);
		if (editable) {
			ivDownMainType.setVisibility(View.VISIBLE);
			ivDownSelArea.setVisibility(View.VISIBLE);
			ivDownViceType.setVisibility(View.VISIBLE);
		} else {
			ivDownMainType.setVisibility(View.GONE);
			ivDownSelArea.setVisibility(View.GONE);
			ivDownViceType.setVisibility(View.GONE);
		}
	}

	private void initView() {
		// addressPickListener is a field initializer, so it is already set when it is handed to
		// the wheel dialog here.
		listAddr = AddrWheelDialogUtil.getAreaList(getContext());
		addrWheelDialogUtil = new AddrWheelDialogUtil(getContext(), listAddr, addressPickListener);
		ssivLogo.setOnViewListener(() -> {
			selImg(SEL_LOGO);
		});
		ssivProspect.setOnViewListener(() -> {
			selImg(SEL_PROSPECT);
		});
		ssivCloseUp.setOnViewListener(() -> {
			selImg(SEL_CLOSE_UP);
		});
		ssivTableware.setOnViewListener(() -> {
			selImg(SEL_TABLEWARE);
		});
	}

	/**
	 * The code is the request code that onActivityResult switches on to route the picked image.
	 */
	public void selImg(int code) {
		ImgSelectorUtils.selectF(this, true, 1, code);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick({R.id.tv_prospect_example, R.id.tv_sel_area, R.id.tv_main_type,
			R.id.tv_vice_type, R.id.tv_tableware_example, R.id.tv_close_up_example,
			R.id.tv_logo_example, R.id.btn_commit})
	public void onClick(View view) {
		// Status 0 means read-only. Only commit reacts, and it advances without validating,
		// comparing or uploading.
		if (Constent.getUserInfo().getStatus() == 0) {
			if (view.getId() == R.id.btn_commit) {
				onFragmentListener.toNext(1);
			}
			return;
		}
		switch (view.getId()) {
			case R.id.btn_commit:
				if (couldCommit()) {
					// postUserinfo starts from a new bean and is filled in later by toPut. Its
					// step is forced to 1 when the stored step is 0 or below.
					postUserinfo = Constent.getnewUserInfo();
					if (Constent.getUserInfo().getStep() <= 0) {
						postUserinfo.setStep(1);
					}
					// When couldPut reports no change, no network call is made and the host simply
					// moves on.
					if (couldPut()) {
						toPut();
					} else
						onFragmentListener.toNext(1);
				}
				break;
			case R.id.tv_prospect_example:
				new PhotoDialog(getActivity()).show(ConstentExampleImg.getImg("distantView"));
				break;
			case R.id.tv_sel_area:
				addrWheelDialogUtil.show();
				break;
			case R.id.tv_main_type:
				// The dialog returns a display name and a category id; the id goes into the tag
				// because couldCommit and the submit read the tag, not the text.
				if (listCategory != null && listCategory.size() > 0) {
					new SelDishesTypeDialog(getActivity()).show(listCategory, new SelDishesTypeDialog.OnDialog() {
						@Override
						public void onDialog(String name, String id) {
							tvMainType.setText(name);
							tvMainType.setTag(id);
						}
					});
				} else {
					ToastUtil.showMessage(getActivity(), "未查询到分类列表！");
				}
				break;
			case R.id.tv_vice_type:
				if (listCategory != null && listCategory.size() > 0) {
					new SelDishesTypeDialog(getActivity()).show(listCategory, new SelDishesTypeDialog.OnDialog() {
						@Override
						public void onDialog(String name, String id) {
							tvViceType.setText(name);
							tvViceType.setTag(id);
						}
					});
				} else {
					ToastUtil.showMessage(getActivity(), "未查询到分类列表！");
				}
				break;
			case R.id.tv_tableware_example:
				new PhotoDialog(getActivity()).show(ConstentExampleImg.getImg("tableware"));
				break;
			case R.id.tv_close_up_example:
				new PhotoDialog(getActivity()).show(ConstentExampleImg.getImg("closeShot"));
				break;
		}
	}

	/**
	 * Decides whether a submit is needed. When OSSUtils.ishttpUrl accepts the four current photo
	 * paths, it builds a candidate bean from the form and compares its JSON with the stored user
	 * info's JSON; a difference means a change. If the check on the paths fails, it returns true
	 * so the photos are uploaded.
	 */
	public boolean couldPut() {
		List<String> listUri = new ArrayList<>();
		listUri.add(ssivProspect.getImgPath());
		listUri.add(ssivCloseUp.getImgPath());
		listUri.add(ssivTableware.getImgPath());
		listUri.add(ssivLogo.getImgPath());
		if (OSSUtils.ishttpUrl(listUri)) {
			UserInfoBean userInfoBean = Constent.getnewUserInfo();
			userInfoBean.setStoreName(etShopName.getText().toString());
			userInfoBean.setStorePhone(etOrderingPhone.getText().toString());
			userInfoBean.setRegion(tvSelArea.getText().toString());
			userInfoBean.setAddress(etAddr.getText().toString());
			userInfoBean.setCategoryMaster((String) tvMainType.getTag());
			userInfoBean.setCategorySlaveOne(tvViceType.getTag() == null ? "" : (String) tvViceType.getTag());
			userInfoBean.setName(etContactsName.getText().toString());
			userInfoBean.setPhone(etContactsPhone.getText().toString());
			userInfoBean.setProvince(province);
			userInfoBean.setCity(city);
			userInfoBean.setRegion(county);
			return !GsonUtils.INSTANCE.gson.toJson(Constent.getUserInfo()).equals(GsonUtils.INSTANCE.gson.toJson(userInfoBean));
		}
		return true;
	}

	private UserInfoBean postUserinfo;

	private void toPut() {
		// The photo order here (prospect, close-up, tableware, logo) is the order the upload
		// callback relies on when it splits the results.
		handler.sendEmptyMessage(3);
		List<String> listUri = new ArrayList<>();
		listUri.add(ssivProspect.getImgPath());
		listUri.add(ssivCloseUp.getImgPath());
		listUri.add(ssivTableware.getImgPath());
		listUri.add(ssivLogo.getImgPath());

		ossUtils.putObjList(listUri, new OSSUtils.getimgsListener() {
			@Override
			public void getImg(List<String> listImg) {
				// The dialog is closed before the results are checked; commit reopens it with
				// message 3 for the post.
				handler.sendEmptyMessage(4);
				boolean isUpsccess = true;
				for (int i = 0; i < listImg.size(); i++) {
					if (!OSSUtils.ishttpUrl(listImg.get(i))) {
						isUpsccess = false;
						break;
					}
				}
				// Success needs exactly four results, each an http URL. For example, results
				// [p,c,t,l] give images "p,c,t" and avatar l.
				if (listImg.size() == 4 && isUpsccess) {
					List<String> imglist = new ArrayList<>();
					for (int i = 0; i < 3; i++) {
						imglist.add(listImg.get(i));
					}
					postUserinfo.setImages(StringUtils.list2Str(imglist, ","));
					postUserinfo.setStoreName(etShopName.getText().toString());
					postUserinfo.setStorePhone(etOrderingPhone.getText().toString());
					postUserinfo.setRegion(tvSelArea.getText().toString());
					postUserinfo.setAddress(etAddr.getText().toString());
					postUserinfo.setCategoryMaster((String) tvMainType.getTag());
					postUserinfo.setCategorySlaveOne(tvViceType.getTag() == null ? "" : (String) tvViceType.getTag());
					postUserinfo.setAvatar(listImg.get(3));
					postUserinfo.setName(etContactsName.getText().toString());
					postUserinfo.setPhone(etContactsPhone.getText().toString());
					postUserinfo.setProvince(province);
					postUserinfo.setCity(city);
					postUserinfo.setRegion(county);

					// The views are given the uploaded URLs so that a later couldPut sees http
					// paths and can skip re-uploading unchanged photos.
					ssivProspect.setImgurl(listImg.get(0));
					ssivCloseUp.setImgurl(listImg.get(1));
					ssivTableware.setImgurl(listImg.get(2));
					ssivLogo.setImgurl(listImg.get(3));
					commit(postUserinfo);
				} else {
					// Nothing is posted, and postUserinfo keeps its partially built state until
					// the next commit replaces it.
					ToastUtil.showMessage(getContext(), "图片上传失败!请重新提交");
				}
			}
		});
	}

	/**
	 * Checks run in a fixed order, and the first failure shows its toast and returns false. The
	 * secondary type may be left unset and then counts as "", so it only conflicts with the main
	 * type when both ids are equal. Both phone numbers must pass RegexUtil.isPhoneNumberValid.
	 */
	private boolean couldCommit() {
		if (etShopName.getText().toString().length() <= 0) {
			ToastUtil.showMessage(getActivity(), "请输入店铺名称！");
			return false;
		}
		if (tvSelArea.getText().toString().length() <= 0) {
			ToastUtil.showMessage(getActivity(), "请选择店铺所属区域！");
			return false;
		}
		if (etAddr.getText().toString().length() <= 0) {
			ToastUtil.showMessage(getActivity(), "请输入店铺小区门牌号或街道！");
			return false;
		}
		if (tvMainType.getText().toString().length() <= 0) {
			ToastUtil.showMessage(getActivity(), "请选择店铺菜品主类型！");
			return false;
		}
		String main = tvMainType.getTag() == null ? "" : (String) tvMainType.getTag();
		String vice = tvViceType.getTag() == null ? "" : (String) tvViceType.getTag();
		if (main.equals(vice)) {
			ToastUtil.showMessage(getActivity(), "菜品主副类型不能相同！");
			return false;
		}
		if (ssivProspect.getImgPath() == null || ssivProspect.getImgPath().length() <= 0) {
			ToastUtil.showMessage(getActivity(), "请选择厨房远景照！");
			return false;
		}
		if (ssivCloseUp.getImgPath() == null || ssivCloseUp.getImgPath().length() <= 0) {
			ToastUtil.showMessage(getActivity(), "请选择厨房近景照！");
			return false;
		}
		if (ssivTableware.getImgPath() == null || ssivTableware.getImgPath().length() <= 0) {
			ToastUtil.showMessage(getActivity(), "请选择厨房餐具照！");
			return false;
		}
		if (ssivLogo.getImgPath() == null || ssivLogo.getImgPath().length() <= 0) {
			ToastUtil.showMessage(getActivity(), "请选择店铺logo！");
			return false;
		}
		if (!RegexUtil.isPhoneNumberValid(etOrderingPhone.getText().toString())) {
			ToastUtil.showMessage(getActivity(), "请输入正确的订餐联系电话！");
			return false;
		}
		if (etContactsName.getText().toString().length() <= 0) {
			ToastUtil.showMessage(getActivity(), "请输入联系人姓名！");
			return false;
		}

		if (!RegexUtil.isPhoneNumberValid(etContactsPhone.getText().toString())) {
			ToastUtil.showMessage(getActivity(), "请输入正确的联系人电话！");
			return false;
		}
		return true;
	}

	/**
	 * Set either by the address picker or by initData, and read by couldPut and toPut when
	 * building the bean.
	 */
	String city;
	String province;
	String county;
	AddressPicker.OnAddressPickListener addressPickListener = new AddressPicker.OnAddressPickListener() {
		@Override
		public void onAddressPicked(Province province, City city, County county) {
			// The label is the three names joined with no separator. couldCommit only checks that
			// this label is non-empty.
			tvSelArea.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
			SeShopInfoFragment.this.province = province.getAreaName();
			SeShopInfoFragment.this.city = city.getAreaName();
			SeShopInfoFragment.this.county = county.getAreaName();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		ArrayList<String> images = data.getStringArrayListExtra("select_result");
		if (images == null || images.size() == 0) return;
		switch (requestCode) {
			case SEL_CLOSE_UP:
				ssivCloseUp.showResult(images.get(0));
				break;
			case SEL_LOGO:
				ssivLogo.showResult(images.get(0));
				break;
			case SEL_TABLEWARE:
				ssivTableware.showResult(images.get(0));
				break;
			case SEL_PROSPECT:
				ssivProspect.showResult(images.get(0));
				break;
		}
	}

	@Override
	protected boolean needRegisterEventBus() {
		return true;
	}

	/**
	 * Message 3 shows the progress dialog and 4 closes it; other values are ignored. The
	 * no-argument Handler runs on the looper of the thread that constructs the fragment.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 3:
					ProgressDialogUtil.showProgressDialog(getActivity());
					break;
				case 4:
					ProgressDialogUtil.closeProgressDialog();
					break;
			}
		}
	};
}
