/*
 * Hosts the IM conversation list page. injectFragment binds the layout, sets the title bar and
 * logs in to the IM service. Only on success is the default UI built, the list loaded and click
 * handlers installed. While loading, each conversation is compared with the system account id.
 * That conversation's unread count is copied to HomeAty and announced with REFRESH_SYSTEM_COUNT.
 * Conversations whose id contains "lite" are deleted on the server and then from the list, and a
 * DISMISS_GROUP event repeats that removal. Taps open a single chat; long presses ask before
 * deleting.
 */
package com.welterix.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welterix.R;
import com.welterix.activity.HomeAty;
import com.welterix.base.BaseFragment;
import com.welterix.constent.Constent;
import com.welterix.dialog.CustomerDialog;
import com.welterix.event.MyEvent;
import com.welterix.tencentim.ChatAty;
import com.welterix.tencentim.ChatIdUtils;
import com.welterix.tencentim.MConversationLayout;
import com.welterix.tencentim.MConversationListAdapter;
import com.welterix.tencentim.MConversationListLayout;
import com.welterix.tencentim.TuiKitUtils;
import com.welterix.utils.EventBusUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class MsgFragment extends BaseFragment {
    @BindView(R.id.conversation_layout)
    MConversationLayout mConversationLayout;
    Unbinder unbinder;

    public static MsgFragment newInstance() {
        MsgFragment msgFragment = new MsgFragment();
        Bundle bundle = new Bundle();
        msgFragment.setArguments(bundle);
        return msgFragment;
    }

    /**
     * Returns true so that OnEvent below receives posted MyEvent values.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void OnEvent(MyEvent event){
        switch (event){
            case DISMISS_GROUP:
                initListLayout();
                break;
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_msg;
    }

    /**
     * (1)初始化会话首页面
     */
    @Override
    protected void injectFragment(View view) {
        // Binding comes first because initTitle and the login callback both use
        // mConversationLayout.
        unbinder = ButterKnife.bind(this, view);
        // The title is set once right after binding and again after login. List data, click
        // handlers and the default UI are set only after login succeeds. A failed login is told,
        // and leaves the list unfilled.
        TuiKitUtils.login(Constent.getUserInfo().getImIdentifier(), Constent.getUserInfo().getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // TX_LOGIN_SUC is posted before the layout is set up, which a view destroyed
                // meanwhile no longer has.
                EventBusUtils.post(MyEvent.TX_LOGIN_SUC);
                if (mConversationLayout == null) return;
                //设置默认UI
                mConversationLayout.initDefault();

                //初始化标题栏
                initTitle();

                //初始化列表数据到列表界面
                initListData();

                //初始化列表点击等事件
                initClickEvent();

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The message is read from the TUIKit application context rather than from this
                // fragment.
                ToastUtil.toastLongMessage(TUIKit.getAppContext().getString(R.string.load_msg_error) + "：" + errMsg);
            }
        });

        initTitle();
    }

    /**
     * Registers an unread watcher whose callback does nothing, then loads the conversations once.
     * The loop below acts on each loaded row.
     */
    private void initListData() {
        /**
         * (1)监听消息未读总数
         */
        ConversationManagerKit.getInstance().addUnreadWatcher(new ConversationManagerKit.MessageUnreadWatcher() {
            /**
             * 消息未读总数监听回调
             * @param count 全部会话的未读数
             */
            @Override
            public void updateUnread(int count) {

            }
        });
        /**
         * (2)加载会话列表
         */
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                for (int i = 0; i < provider.getDataSource().size(); i++) {
                    // The row is taken now: by the time the listener runs, "lite" rows may have
                    // been deleted from the same list and the index may point elsewhere.
                    ConversationInfo info = provider.getDataSource().get(i);
                    // Each row gets its own getSystemId listener. Only the row whose id equals the
                    // system id updates HomeAty's counter. For example, with five rows there are
                    // five lookups, and the rows that match post REFRESH_SYSTEM_COUNT.
                    ChatIdUtils.getSystemId(getActivity(), new ChatIdUtils.GetSystemIdListener() {
                        @Override
                        public void onGet(String id) {
                            if (info.getId().equals(id)){
                                // This unread value is what MineFragment.refreshSystemCount
                                // compares with zero.
                                HomeAty.setSystemUnRead(info.getUnRead());
                                EventBusUtils.post(MyEvent.REFRESH_SYSTEM_COUNT);
                            }
                        }
                    });

                    // Matches "lite" anywhere in the id, not only as a prefix.
                    if (provider.getDataSource().get(i).getId().contains("lite")){

                        V2TIMManager.getConversationManager().deleteConversation(provider.getDataSource().get(i).getConversationId(), new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                // Both error and success call initListLayout, so the shown list
                                // loses a row even when the server delete failed.
                                initListLayout();
                            }

                            @Override
                            public void onSuccess() {
                                initListLayout();
                            }
                        });



                    }

                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(getContext().getString(R.string.load_msg_error));
            }
        });
    }

    /**
     * The left group is shown and then hidden again, so both groups end up hidden. The title is
     * centred in opaque white on an opaque background colour.
     */
    private void initTitle() {
        /**
         * 自己设置标题栏
         */
        TitleBarLayout titleBarLayout = mConversationLayout.findViewById(R.id.conversation_title);
        titleBarLayout.getLeftGroup().setVisibility(View.VISIBLE);
        titleBarLayout.getRightGroup().setVisibility(View.GONE);

        titleBarLayout.getLeftGroup().setVisibility(View.GONE);
        titleBarLayout.setTitle("消息", ITitleBarLayout.POSITION.MIDDLE);
        titleBarLayout.getMiddleTitle().setTextColor(0xFFFFFFFF);
        titleBarLayout.setBackgroundColor(0xFF37BAA0);
    }

    /**
     * 删除聊天会话
     */
    private void initListLayout(){
        // Removes only the first row whose id contains "lite", then stops. For example, with ids
        // a, x_lite_1 and x_lite_2 only index 1 goes, so each call removes at most one row.
        MConversationListAdapter adapter = mConversationLayout.getConversationList().getAdapter();
            for (int i = 0; i<adapter.getmDataSource().size() ;i++){
                if (adapter.getmDataSource().get(i).getId().contains("lite")){
                    mConversationLayout.deleteConversation(i, adapter.getmDataSource().get(i));
                    break;
                }
            }
    }


    /**
     * (2)会话点击事件回调
     */
    private void initClickEvent() {
        // Both handlers are set on the adapter the layout holds at this moment.
        MConversationListAdapter adapter = mConversationLayout.getConversationList().getAdapter();
        /**
         * 设置点击事件
         */
        adapter.setOnItemClickListener(new MConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // Each tap logs the whole ConversationInfo as JSON under the tag httpmsglist
                // before the chat opens.
                Log.w("httpmsglist",new Gson().toJson(messageInfo));
                startConversation(messageInfo);
            }
        });
        /**
         * 设置长按事件
         */
        adapter.setOnItemLongClickListener(new MConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                CustomerDialog customerDialog = new CustomerDialog(getActivity());
                customerDialog.show("是否删除该条记录？", new CustomerDialog.Listener() {
                    @Override
                    public void onSure() {
                        // position and messageInfo are those of the row that was long-pressed when
                        // the dialog opened.
                        mConversationLayout.deleteConversation(position, messageInfo);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

    }

    /**
     * (3)启动聊天页面
     */
    public void startConversation(ConversationInfo conversationInfo) {
        // Type is always set to 1, whatever the conversation is. Only id and title are copied from
        // the row.
        ChatInfo chatInfo = new ChatInfo();
        //单聊
        chatInfo.setType(1);
        chatInfo.setId(conversationInfo.getId());
        //会话标题
        chatInfo.setChatName(conversationInfo.getTitle());
        ChatAty.newInstance(getContext(),chatInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call mConversationLayout is null; the login success callback checks for that
        // before using it.
        unbinder.unbind();
    }
}
