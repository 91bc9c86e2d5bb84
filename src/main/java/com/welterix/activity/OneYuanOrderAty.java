/*
 * A screen that shows one-yuan ordering activity orders on two swipeable pages, one for each order
 * status. Each page also has a tappable header made of a label and an indicator image. A header
 * tap or a swipe changes the ViewPager page, and onPageSelected then calls setPage. setPage tells
 * that page's fragment to load and restyles the headers. Both fragments share one callback, so a
 * status reported by one page marks the other page for refresh. The title bar's right button
 * fetches the rules for the activity in the passed-in StoreActiveBean and opens them in a
 * rich-text screen.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.adapter.InstiAdapter;
import com.welterix.base.BaseAty;
import com.welterix.base.BaseFragment;
import com.welterix.bean.StoreActiveBean;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.fragment.OneYuanOrderFragment;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneYuanOrderAty extends BaseAty {
    /**
     * Status codes handed to the fragments, which also match page positions: UP_ORDER (0) is the
     * first page and DOWN_ORDER (1) the second. The click handler uses the literal positions 0 and
     * 1, so these values and the page order must stay in step.
     */
    public static final int DOWN_ORDER = 1;
    public static final int UP_ORDER = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * tvOnline and ivOnline form the header for page 0; tvOffline and ivOffline form the header
     * for page 1.
     */
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.iv_online)
    ImageView ivOnline;
    @BindView(R.id.rl_online)
    RelativeLayout rlOnline;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.iv_offline)
    ImageView ivOffline;
    @BindView(R.id.rl_offline)
    RelativeLayout rlOffline;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The index in this list is the ViewPager position. setPage and the refresh callback both cast
     * every entry to OneYuanOrderFragment, so only that type may be added.
     */
    private ArrayList<BaseFragment> baseFragments = new ArrayList<>();
    private InstiAdapter mInstiadapter;
    /**
     * These two lists run in parallel, with index i meaning page i. setPage loops over the size of
     * the text list and indexes the image list with the same i, so both lists must be filled to
     * the same length and in page order.
     */
    private List<TextView> list_tv_status = new ArrayList<>();
    private List<ImageView> list_iv_status = new ArrayList<>();
    /**
     * Read from the launching Intent in initView. loadRule calls getActivityId on it, so the
     * screen must be opened with this extra, as newInstance does.
     */
    StoreActiveBean storeActiveBean;
    boolean refreshEnable = false;
    String rule = "<p>\n" +
            "    作者：Jane Doe<br/>链接：https://answers.example/question/1/answer/1<br/>来源：知乎<br/>著作权归作者所有。商业转载请联系作者获得授权，非商业转载请注明出处。<br/><br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    最近网红小美和大伟的事情大家也都听说了，这个是<strong>一个男人吃软饭、出轨还各种打压女友</strong>的故事，怪不得大家都这么义愤填膺。花花也跟着火了，很多人都想看小编扒她的整形史。\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    说实话她的面部架构跟IU有点雷同，然后穿衣风格呢，又有点类似朵朵。\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic2.zhimg.com/50/v2-c8b8f3b8df983eec678627aa0dd0cf7b_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"1080\"/><img src=\"https://pic2.zhimg.com/80/v2-c8b8f3b8df983eec678627aa0dd0cf7b_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"1080\"/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    ▲左：IU，右：花花\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pica.zhimg.com/50/v2-a1314f6e0fc4981b84654b50a880073f_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"1080\"/><img src=\"https://pica.zhimg.com/80/v2-a1314f6e0fc4981b84654b50a880073f_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"1080\"/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    ▲左：朵朵，右：花花\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <strong>花花在这次算不上光彩的网络事件中收获了大几十万的粉丝？</strong>然后虎扑步行街发起的投票里，大波直男觉得她的颜值身材非常可以，小编猜想这几十万粉丝里可能有大量宅粉吧。\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic1.zhimg.com/50/v2-e98bfe21497e63445de837e5e52a45fb_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"675\"/><img src=\"https://pic1.zhimg.com/80/v2-e98bfe21497e63445de837e5e52a45fb_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"675\"/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    ▲虎扑街直男投票\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    直男好像确实抵抗不了这种女孩。<strong>她们和真正的软妹还是有区别的，真正的青春期女孩，多多少少会有一点点内向和青春期特有的敏感</strong>，花花这类型更多的是<strong>纯又欲</strong>。\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic1.zhimg.com/50/v2-f37f20e39a4d95652a626509ff94b179_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"676\"/><img src=\"https://pic1.zhimg.com/80/v2-f37f20e39a4d95652a626509ff94b179_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"676\"/>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <strong>小编不由得想起一些列关于直男审美的梗。</strong>比如每年都要火几波的“斩男桃花色”，真的被直男看到了，他只会关心你是不是哭了，然后伸手揭掉你的双眼皮贴。\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic2.zhimg.com/50/v2-3d7ad67c0c59baba2edc30414e206b7a_720w.gif?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"500\"/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img class=\"ztext-gif\" src=\"https://pic4.zhimg.com/50/v2-3d7ad67c0c59baba2edc30414e206b7a_720w.jpg?source=1940ef5c\"/>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    关于男女刻板印象的话题是老生常谈了就不跟大家展开了。但是<strong>为什么直男抵抗不了花花这种纯欲女孩？小编</strong>觉得还是可以讨论一下的。\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <strong>纯欲女孩都是白瘦幼，这种审美最大众化</strong>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <strong>先问是不是，再问为什么。</strong>就在大量的人唾弃花花出轨别人男友这种行为的同时，还混进了不少有意思的讨论。<strong>“我知道她很渣，但是我还想看她的照片。”</strong>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic1.zhimg.com/50/v2-097c7a3f57fad328287bc9bef376bac9_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"828\"/><img src=\"https://pic1.zhimg.com/80/v2-097c7a3f57fad328287bc9bef376bac9_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"828\"/><img src=\"https://pic1.zhimg.com/50/v2-942a47f2bc10c5811d327b42a5ab583d_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"1080\"/><img src=\"https://pic1.zhimg.com/80/v2-942a47f2bc10c5811d327b42a5ab583d_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"1080\"/>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <strong>其实，要不是花花做出这种事情，大多数人都觉得她是好看的。</strong>翻阅她的微博评论，有大量声音是说之前很喜欢她，觉得她很甜，没想到她是这种人。而且都是女孩的评论。<strong>说明单纯只说她的外形还是能戳中大部分人的审美点的。</strong>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic2.zhimg.com/50/v2-5fc3235ffe3f4a9cd2e182abe8f1915d_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"1004\"/><img src=\"https://pic2.zhimg.com/80/v2-5fc3235ffe3f4a9cd2e182abe8f1915d_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"1004\"/>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    当然，<strong>她这种外形很难说不是一种策略。这种策略成功就成功在，不止直男抵抗不了，女人也抵抗不了。</strong>在这件事情上，男男女女都是口嫌体正直，“白瘦幼”是审美门槛最低的。\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic2.zhimg.com/50/v2-f79c082c5f9b04d3be8895fc8b9bc03d_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"721\"/><img src=\"https://pic2.zhimg.com/80/v2-f79c082c5f9b04d3be8895fc8b9bc03d_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"721\"/>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    叔觉得<strong>她这种风格更像是人畜无害版的好嫁风，利用的是我们对幼齿生物的偏好。</strong>轮廓流畅饱满，无明显棱角，幼态架构，下颌角低，婴儿肥明显，是典型的幼幼脸，像是十四岁女孩子的脸，整体没有攻击性和心机感。\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pica.zhimg.com/50/v2-4c126a56a42d57dc9fc5b189d27ef7ae_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"1080\"/><img src=\"https://pica.zhimg.com/80/v2-4c126a56a42d57dc9fc5b189d27ef7ae_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"1080\"/>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <strong>桃花眼加上果冻唇，毛发浓密，皮肤白，质感像棉花糖。</strong>整体呈现是一种弱势的美，激发人们的保护欲和同情心。社会环境节奏很快，看到这样的女孩我们会感觉很放松，很治愈，感觉就像吃了一颗糖。\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic1.zhimg.com/50/v2-f733fc2193179d7bf27dae2bdac98983_720w.jpg?source=1940ef5c\" class=\"content_image\" width=\"413\"/><img src=\"https://pic1.zhimg.com/80/v2-f733fc2193179d7bf27dae2bdac98983_720w.jpg?source=1940ef5c\" class=\"content_image lazy\" width=\"413\"/>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <strong>她聪明就聪明在，她并没有对同性的攻击性。</strong>跟好嫁风不一样的是，好嫁风的精髓是又土又纯带着一点诱惑，而这种女孩主打的是治愈感和阳光感，不展露出非常明显的企图心。大概就是<strong>看起来不太聪明的同时低龄化又很清纯</strong>，也不会太招致同性的讨厌。\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic1.zhimg.com/50/v2-9ef9bae4f2b037e6575c8339085880af_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"1080\"/><img src=\"https://pic1.zhimg.com/80/v2-9ef9bae4f2b037e6575c8339085880af_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"1080\"/>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    当然，<strong>这是建立在无论同性或是异性都对她的真实事迹不了解的情况之下</strong>。女生知道她的所做作为之后，大多<strong>立马转变态度觉得她太绿茶太讨厌了</strong>，而<strong>直男“嗯，但是我还是想看她的照片”</strong>。这是为什么？\n" +
            "</p>\n" +
            "<p>\n" +
            "    <img src=\"https://pic1.zhimg.com/50/v2-edfe9826e29b02a0d4f81a26ca78f8f7_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb\" width=\"1080\"/><img src=\"https://pic1.zhimg.com/80/v2-edfe9826e29b02a0d4f81a26ca78f8f7_720w.jpg?source=1940ef5c\" class=\"origin_image zh-lightbox-thumb lazy\" width=\"1080\"/>\n" +
            "</p>\n" +
            "<p class=\"ztext-empty-paragraph\">\n" +
            "    <br/>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <strong>价值观滤镜很难击败生物本能</strong>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <br/>\n" +
            "</p>";


    // Marks every tab other than the one with the given status for refresh
    OneYuanOrderFragment.CallBack fragmentCallback = new OneYuanOrderFragment.CallBack() {
        // Only a page whose status differs from the reported one is changed. For example, if page
        // 0 reports status 0, page 1 (status 1) gets setRefreshEnable(true) and page 0 is left as
        // it is.
        @Override
        public void onRefreshEnable(int status) {
            for (int i = 0; i < baseFragments.size(); i++) {
                OneYuanOrderFragment fragment = (OneYuanOrderFragment) baseFragments.get(i);
                if (fragment.getStatus() != status) {
                    fragment.setRefreshEnable(true);
                }
            }
        }
    };

    /**
     * Start helper. The bean goes in under the key "storeActiveBean", which is the exact key
     * initView reads back with getParcelableExtra, so the two strings must stay identical.
     */
    public static void newInstance(Context context, StoreActiveBean storeActiveBean) {
        Intent intent = new Intent(context, OneYuanOrderAty.class);
        intent.putExtra("storeActiveBean", storeActiveBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_one_yuan_order);
        // Binding must come before initView, because initView writes to the bound title views and
        // puts the header views into the status lists.
        ButterKnife.bind(this);
        initView();
        // initFragment runs after initView, because its final setPage(0) walks the header lists
        // that initView fills. If the order were swapped, the first page would load but no header
        // would be highlighted.
        initFragment();
    }

    private void initView() {
        // If the screen was started without this extra, the field stays null.
        storeActiveBean = getIntent().getParcelableExtra("storeActiveBean");
        tvTitle.setText("一元点餐专区");
        tvRight.setText("活动规则");
        tvRight.setVisibility(View.VISIBLE);
        // The order of these adds (online first, then offline) is what links each header to its
        // page index.
        list_tv_status.add(tvOnline);
        list_tv_status.add(tvOffline);
        list_iv_status.add(ivOnline);
        list_iv_status.add(ivOffline);
    }

    private void initFragment() {
        // The fragments are created in page order, and each one's status equals its position. Both
        // receive the same callback, so either page can mark the other for refresh.
        baseFragments.add(OneYuanOrderFragment.newInstance(UP_ORDER,fragmentCallback));
        baseFragments.add(OneYuanOrderFragment.newInstance(DOWN_ORDER,fragmentCallback));
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), baseFragments);
        mInstiadapter.setmFragments(baseFragments);
        viewpager.setAdapter(mInstiadapter);
        viewpager.addOnPageChangeListener(onPageChangeListener);
        // Setting the adapter does not fire onPageSelected for the first page, so page 0 is loaded
        // and highlighted explicitly here.
        setPage(0);
    }


    /**
     * Loads the fragment at the given position first, then restyles every header: the selected one
     * gets a bold label and a visible indicator, and the rest get a normal label and a hidden
     * indicator. For example, position 1 leaves tvOnline normal with ivOnline hidden, and makes
     * tvOffline bold with ivOffline shown. The position must be 0 or 1, or the list lookup throws.
     */
    public void setPage(int position) {
        ((OneYuanOrderFragment) baseFragments.get(position)).atyToLoad();
        for (int i = 0; i < list_tv_status.size(); i++) {
            if (i == position) {
                list_tv_status.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                list_iv_status.get(i).setVisibility(View.VISIBLE);
            } else {
                list_tv_status.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the
                // headers do not shift when the selection moves.
                list_iv_status.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Header taps only move the ViewPager. Loading and restyling happen through onPageSelected,
     * which does not fire when the tapped header's page is already shown, so that case reloads
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_online, R.id.rl_offline,R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_online:
                viewpager.setCurrentItem(0);
                break;
            case R.id.rl_offline:
                viewpager.setCurrentItem(1);
                break;

            // The right-hand title text, labelled as the activity rules in initView, fetches and
            // shows the rules.
            case R.id.tv_right:
                loadRule();
                break;
        }
    }


    /**
     * Only page selection matters here; it fires for both swipes and setCurrentItem calls, and
     * routes both to setPage. The scroll callbacks are intentionally empty.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Shows a progress dialog, then makes a GET request whose URL is built from the current
     * activity's id. On success the "rule" string is read from the returned JSON and opened in
     * RichTextAty under the title "活动规则". On failure the server message is shown as a toast. The
     * dialog is closed in onFinish.
     */
    private void loadRule() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_RULE_OF_ACTIVITY(storeActiveBean.getActivityId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data,String msg) {
                String rule = "";
                try {
                    // data must be a JSON object that has a "rule" string. Otherwise a
                    // JSONException is caught and only its stack trace is printed: no rules screen
                    // opens and no toast appears, and the dialog is still left for onFinish to
                    // close.
                    JSONObject jsonObject = new JSONObject(data);
                    rule = jsonObject.getString("rule");
                    RichTextAty.newInstance(getActivity(),"活动规则",rule);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Faill(String msg, String code) {
                // The message passed in by HttpConnection is shown to the user as is; the code
                // argument is not used.
                ToastUtil.showMessage(getActivity(),msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
