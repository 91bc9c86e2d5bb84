/*
 * Hosts a four-step form in a pager whose pages are fragments, with each step drawn as a pair of
 * selected and normal labels. setBottomSel is the one place that switches which label of each pair
 * shows and moves the pager; it is reached from page changes, from the fragments through
 * OnFragmentListener, and from initSelPostion, which picks the step from the stored user info at
 * start and on NOTIFY_USER. The back key needs two presses within two seconds, then calls
 * ActivityStashManager's finishAllActivity and finishes this screen.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.adapter.InstiAdapter;
import com.welterix.base.ActivityStashManager;
import com.welterix.base.BaseAty;
import com.welterix.base.BaseFragment;
import com.welterix.constent.Constent;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.fragment.SeAreaStyleFragment;
import com.welterix.fragment.SeAuthenticationFragment;
import com.welterix.fragment.SePsdFragment;
import com.welterix.fragment.SeShopInfoFragment;
import com.welterix.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SettleinEditorAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView      ivBack;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.viewpager)
    NoScrollViewPager  viewpager;
    /**
     * List order is the page index: 0 shop info, 1 authentication, 2 area style, 3 password,
     * matching the order of the label lists.
     */
    public ArrayList<BaseFragment> fragments             =new ArrayList<>();
    private InstiAdapter         mInstiadapter;
    SeShopInfoFragment shopInfoFragment;
    SeAuthenticationFragment authenticationFragment;
    SeAreaStyleFragment areaStyleFragment;
    SePsdFragment       psdFragment;
    public static void newInstance(Activity context) {
        Intent intent=new Intent(context,SettleinEditorAty.class);
        context.startActivity(intent);
    }
    @BindView(R.id.tv_shop_info_sel)
    TextView tvShopInfoSel;
    @BindView(R.id.tv_shop_info_nor)
    TextView         tvShopInfoNor;
    @BindView(R.id.tv_authentication_sel)
    TextView         tvAuthenticationSel;
    @BindView(R.id.tv_authentication_nor)
    TextView         tvAuthenticationNor;
    @BindView(R.id.tv_area_style_sel)
    TextView         tvAreaStyleSel;
    @BindView(R.id.tv_area_style_nor)
    TextView         tvAreaStyleNor;
    @BindView(R.id.tv_psd_sel)
    TextView         tvPsdSel;
    @BindView(R.id.tv_psd_nor)
    TextView         tvPsdNor;
    /**
     * Parallel to btnBottomsNor: index i in both lists is step i, and setBottomSel relies on both
     * having the same length.
     */
    private List<TextView> btnBottomsSel = new ArrayList<>();
    private List<TextView> btnBottomsNor = new ArrayList<>();

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void OnEvent(MyEvent event) {
        switch (event) {
            case NOTIFY_USER:
             initSelPostion();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_settlein_editor);
        ButterKnife.bind(this);
        initView();
        initPage();
    }

    /**
     * Fills the label lists and sets the adapter before initSelPostion, because setBottomSel walks
     * those lists and moves the pager.
     */
    private void initPage() {
        btnBottomsSel.add(tvShopInfoSel);
        btnBottomsSel.add(tvAuthenticationSel);
        btnBottomsSel.add(tvAreaStyleSel);
        btnBottomsSel.add(tvPsdSel);
        btnBottomsNor.add(tvShopInfoNor);
        btnBottomsNor.add(tvAuthenticationNor);
        btnBottomsNor.add(tvAreaStyleNor);
        btnBottomsNor.add(tvPsdNor);
        shopInfoFragment=SeShopInfoFragment.newInstance();
        authenticationFragment=SeAuthenticationFragment.newInstance();
        areaStyleFragment=SeAreaStyleFragment.newInstance();
        psdFragment=SePsdFragment.newInstance();
        // All four fragments share one listener, through which they move the pager back one page
        // or to a given page.
        shopInfoFragment.setOnFragmentListener(onFragmentListener);
        authenticationFragment.setOnFragmentListener(onFragmentListener);
        areaStyleFragment.setOnFragmentListener(onFragmentListener);
        psdFragment.setOnFragmentListener(onFragmentListener);
        fragments.add(shopInfoFragment);
        fragments.add(authenticationFragment);
        fragments.add(areaStyleFragment);
        fragments.add(psdFragment);
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(mInstiadapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setBottomSel(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initSelPostion();
    }
/**
 * Status 0 jumps to page 3; any other status uses getStep as the page index, so step 1 opens
 * authentication. A step outside 0 to 3 leaves every label normal and the pager where it was.
 */
public void initSelPostion(){
    if(Constent.getUserInfo().getStatus()==0){
        setBottomSel(3);
    }else{
        setBottomSel(Constent.getUserInfo().getStep());
    }
}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Zero at start, so the first press always gets the toast.
     */
    long exitTime=0;
    private void exit() {
        // Example: a press at time t shows the toast; one at t+1500 ms exits, while one at t+2500
        // ms shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showMessage(getActivity(),"再点击一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            ActivityStashManager.getInstance().finishAllActivity();
            finish();
        }
    }

    private void initView() {
        tvTitle.setText("基本信息");
        // A limit of 3 keeps every page within three of the current one, which with four pages is
        // all of them, so no step's fragment view is destroyed when moving between steps.
        viewpager.setOffscreenPageLimit(3);
    }

    /**
     * Shows the selected label only at position and the normal one elsewhere, and moves the pager
     * there; e.g. position 2 selects area style and hides its normal label.
     */
    private void setBottomSel(int position) {
        for (int i=0;i<btnBottomsSel.size();i++) {
            if(i==position){
                btnBottomsSel.get(i).setVisibility(View.VISIBLE);
                btnBottomsNor.get(i).setVisibility(View.GONE);
                viewpager.setCurrentItem(position);
            }else{
                btnBottomsSel.get(i).setVisibility(View.GONE);
                btnBottomsNor.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // The back icon finishes only this screen, without the two-press check of the back key.
        finish();
    }

    /**
     * toNext takes an absolute page index, not an offset.
     */
    public interface OnFragmentListener{
        void toPrevious();
        void toNext(int position);
    }
    OnFragmentListener onFragmentListener=new OnFragmentListener() {
        @Override
        public void toPrevious() {
         // Steps back from whatever page the pager currently shows.
         setBottomSel(viewpager.getCurrentItem()-1);
        }

        @Override
        public void toNext(int position) {
            setBottomSel(position);
        }
    };
}
