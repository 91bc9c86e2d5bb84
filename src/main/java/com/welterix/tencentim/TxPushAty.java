/*
 * Runs a live broadcast screen for a store. Once microphone and camera are granted, a TXLivePusher
 * streams the camera to Constent's push URL. A screen with no orderId then only reads the viewer
 * count; with one, it first creates the IM group and reports the start to the server. IM join and
 * leave callbacks are passed through the handler so the join/leave list and viewer count change on
 * the main thread. Chat arrives through the event bus or this screen's own sends. Order dialog
 * actions call the server and reload the order list. Closing, minimising and destruction each stop
 * the pusher.
 */
package com.welterix.tencentim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.welterix.R;
import com.welterix.activity.BlueDeviceListAty;
import com.welterix.adapter.LiteInoutAdapter;
import com.welterix.adapter.LiteMsgAdapter;
import com.welterix.base.BaseNoTopAty;
import com.welterix.base.MyApp;
import com.welterix.bean.LiteOrderBean;
import com.welterix.bean.TxLiteMsgBean;
import com.welterix.bluetooth.GetConnectedCallBack;
import com.welterix.bluetooth.PrintContentUtils;
import com.welterix.constent.Constent;
import com.welterix.dialog.CancelOrderDialog;
import com.welterix.dialog.LiteOrderDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.TipsDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the anonymous Handler field below, an inner class that keeps a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class TxPushAty extends BaseNoTopAty {

    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_name_shop)
    TextView tvNameShop;
    @BindView(R.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R.id.iv_min)
    ImageView ivMin;
    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.rv_inout)
    RecyclerView rvInout;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.et_send_msg)
    EditText etSendMsg;
    TXLivePushConfig mLivePushConfig;
    TXLivePusher mLivePusher;
    /**
     * Empty until onCreate reads it from Constent; the same id is used to create, count, message
     * and dismiss the IM group.
     */
    String groupId = "";
    /**
     * Viewer count written both by the handler (joins and leaves) and by getLiveNumber (server
     * total); it can drop below zero, so display goes through getOnlineCount.
     */
    long onLineCount = 0;
    LiteMsgAdapter msgAdapter;
    LiteInoutAdapter inoutAdapter;
    LinearLayoutManager llmMsg;
    LinearLayoutManager llmInout;
    /**
     * One dialog instance is reused for every order list load, created in initView before any load
     * can run.
     */
    LiteOrderDialog liteOrderDialog;

    String orderId;
    public static final String GROUP_FIRST_S = "lite";
    /**
     * Message what codes telling the handler which Bundle key to read: "list" for a batch of
     * joins, "content" for a single leave.
     */
    private final int IN_GROUP=0x01;
    private final int OUT_GROUP=0X02;

    /**
     * Only RECV_GROUP_TEXT_MSG is handled: its data is cast to TxLiteMsgBean, appended to the chat
     * list and scrolled into view; any other event value falls through the switch unchanged.
     */
    @Subscribe
    public void OnEvent(MyEvent event) {
        switch (event) {
            case RECV_GROUP_TEXT_MSG:
                TxLiteMsgBean item= (TxLiteMsgBean) event.getData();
                msgAdapter.addData(item);
                // Targets the last index with a very large negative offset, so the newest entry is
                // scrolled into view at the end of the list.
                llmMsg.scrollToPositionWithOffset(msgAdapter.getItemCount()-1,Integer.MIN_VALUE);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_tx_push);
        // Panning instead of resizing keeps the video view's size when the keyboard opens for
        // chat, and the keep-screen-on flag holds for the whole broadcast.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ButterKnife.bind(this);
        groupId = Constent.getGroupId();
        // Null when started through newInstance(Context); startPush later uses this to choose
        // between only counting viewers and creating the group first.
        orderId = getIntent().getStringExtra("orderId");
        // initView needs only the bound views, so it runs now; everything that uses the pusher,
        // adapters or group listener waits for the permission grant.
        initView();
        initPermission();
    }

    /**
     * Asks for microphone and camera in one request; a partial grant or plain denial only shows a
     * toast and the screen stays open with no pusher, adapters or group listener.
     */
    private void initPermission() {
        XXPermissions.with(getActivity())
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Order matters: initPush must create the pusher before startPush uses
                            // it, and the adapters must exist before the group listener or chat
                            // callbacks add to them.
                            initPush();
                            startPush();
                            initAdapter();
                            setGroupListener();
                            initStorInfo();
                            MyApp.stopAlert();
                        } else {
                            ToastUtil.showMessage(getActivity(), "开启麦克风、相机权限才能开启直播！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            // When the user chose never to be asked again, the app's permission
                            // settings page is opened so both can be granted there.
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        } else {
                            ToastUtil.showMessage(getActivity(), "开启麦克风、相机权限才能开启直播！");
                        }
                    }
                });
    }

    /**
     * Starts the screen for one order; its permissions are requested later in onCreate.
     */
    public static void newInstance(Context context, String orderId) {
        Intent intent = new Intent(context, TxPushAty.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen without an order, and only after the microphone permission is granted; an
     * ordinary denial does nothing, a permanent one opens the settings page.
     */
    public static void newInstance(Context context) {
        XXPermissions.with(context)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(context, TxPushAty.class);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });

    }

    private void initStorInfo() {
        // Avatar corners are rounded by 5 dp converted to pixels, with R.mipmap.ic_sj as the
        // placeholder.
        GlideUtils.setCornersImage(ivShop, Constent.getUserInfo().getAvatar(), (int) BannerUtils.dp2px(5), R.mipmap.ic_sj);
        tvNameShop.setText(Constent.getUserInfo().getStoreName());
    }

    /**
     * Created during field initialisation, which happens on the main thread, so it handles
     * messages on the main looper; every join/leave list and count change from the IM listener
     * happens here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IN_GROUP:
                    List<String> list = msg.getData().getStringArrayList("list");
                    inoutAdapter.addData(list);
                    // Each joining member adds one, e.g. a count of 3 and a batch of 2 welcome
                    // lines gives 5.
                    onLineCount += list.size();
                    tvWatchCount.setText(getOnlineCount()+"观看");
                    llmInout.scrollToPositionWithOffset(inoutAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                    break;
                case OUT_GROUP:
                    String content = msg.getData().getString("content");
                    inoutAdapter.addData(content);
                    // A leave subtracts one even if that member was never counted, so the field
                    // can reach -1 or lower.
                    onLineCount--;
                    tvWatchCount.setText(getOnlineCount()+"观看");
                    llmInout.scrollToPositionWithOffset(inoutAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                    break;
            }
        }
    };

    /**
     * Clamps only what is shown: an onLineCount of -1 displays as 0 while the field keeps -1.
     */
    private long getOnlineCount(){
        return onLineCount<0? 0:onLineCount;
    }

    /***
     * 群聊监听
     */

    private void setGroupListener() {
        // Installs the listener on the shared V2TIMManager; callbacks are handled without looking
        // at groupID, and build only text, leaving the UI work to the handler.
        V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                // One welcome line per entering member, sent as a single message so the list and
                // count update once per callback.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < memberList.size(); i++) {
                    list.add("欢迎" + memberList.get(i).getNickName() + "进入直播间");
                }
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                // The cast holds because list was created as an ArrayList just above, and the
                // Bundle call needs that type.
                bundle.putStringArrayList("list", (ArrayList<String>) list);
                message.setData(bundle);
                message.what = IN_GROUP;
                message.sendToTarget();

            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("content", member.getNickName() + "离开直播间");
                message.setData(bundle);
                message.what = OUT_GROUP;
                message.sendToTarget();
            }
        });
    }


    private void createGroup() {
        // Creates the group named after the store with groupId as its id.
        TuiKitUtils.creatGroup(Constent.getUserInfo().getStoreName(), groupId, new V2TIMValueCallback<String>() {
            @Override
            public void onError(int code, String desc) {
                // Error code 10025 is handled like success and goes on to openLite; any other
                // error shows a dialog whose confirm closes the screen.
                if (code == 10025) {
                    openLite(orderId);
                } else {
                    new TipsDialog(getActivity()).show("创建聊天群组失败！", new TipsDialog.OnDialogListener() {
                        @Override
                        public void onSure() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(String s) {
                openLite(orderId);
            }
        });
    }

    private void openLite(String orderId) {
        // Reports the live start with store id, order id, group id and push URL; reused by the
        // order dialog's open-live action with that item's order id.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.startLive(Constent.getStoreId(), orderId, groupId, Constent.getLitePushUrl()),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(String body, String msg) {
                        // NOTIFY_ORDER goes out before the reloads, then the viewer count and
                        // order list are refreshed; a failure only shows the server's message.
                        EventBusUtils.post(MyEvent.NOTIFY_ORDER);
                        getLiveNumber();
                        loadOrderList();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void Faill(String errorMsg, String code) {
                        ToastUtil.showMessage(getActivity(), errorMsg);
                    }
                });
    }


    private void initView() {
        liteOrderDialog = new LiteOrderDialog(getActivity());
        // Enter sends the chat text; checking ACTION_DOWN means one send per key press, and
        // returning false leaves the key to the EditText's own handling.
        etSendMsg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideInput();
                    sendMsg();
                }
                return false;
            }
        });
    }

    /**
     * Both lists start empty and are filled only by the event bus, sendMsg and the handler.
     */
    private void initAdapter() {
        llmMsg = new LinearLayoutManager(getActivity());
        rvMsg.setLayoutManager(llmMsg);
        msgAdapter = new LiteMsgAdapter(new ArrayList<>());
        rvMsg.setAdapter(msgAdapter);

        llmInout = new LinearLayoutManager(getActivity());
        rvInout.setLayoutManager(llmInout);
        inoutAdapter = new LiteInoutAdapter(new ArrayList<>());
        rvInout.setAdapter(inoutAdapter);
    }

    private void sendMsg() {
        // The text is copied before sending because the field is cleared only in onSuccess; this
        // copy is what the local chat entry shows.
        String content = etSendMsg.getText().toString();
        TuiKitUtils.sendGroupTextMsg(etSendMsg.getText().toString(), groupId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showMessage(getActivity(),desc);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The local entry uses the sender id returned with the message and the signed-in
                // user's name and avatar; on error the SDK's description is toasted and the text
                // stays in the field.
                TxLiteMsgBean item = new TxLiteMsgBean(groupId,v2TIMMessage.getUserID(),Constent.getUserInfo().getName(),Constent.getUserInfo().getAvatar(),content);
                msgAdapter.addData(item);
                llmMsg.scrollToPositionWithOffset(msgAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                etSendMsg.setText("");
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requires initPush to have set mLivePusher; the camera preview starts in videoView before
     * pushing begins.
     */
    private void startPush() {
        mLivePusher.startCameraPreview(videoView);
        int ret = mLivePusher.startPusher(Constent.getLitePushUrl());
        // A return of -5 shows a dialog whose confirm finishes the screen; every other return
        // value carries on with the group and server setup below.
        if (ret == -5) {
            Log.i("TAG_TX_LITE_http", "startRTMPPush: license 校验失败");
            new TipsDialog(getActivity()).show("开启直播失败！", new TipsDialog.OnDialogListener() {
                @Override
                public void onSure() {
                    finish();
                }
            });
        } else {
            Log.i("TAG_TX_LITE_http", "startRTMPPush: license 成功");
            // Without an orderId only the viewer count is fetched; with one, createGroup runs,
            // then openLite, which also fetches the count and order list.
            if (StringUtils.isEmpt(orderId)) {
                getLiveNumber();
            } else {
                createGroup();
            }
        }
    }

    public void getLiveNumber() {
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_LIVEBROADCASTS_NUMBER(groupId),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(String body, String msg) {
                        try {
                            JSONObject result = new JSONObject(body);
                            // Stores lineMemberNum minus one and overwrites the count kept by the
                            // handler, e.g. 5 shows 4 and 0 stores -1, shown as 0; a parse error
                            // or failed request leaves the count as it was.
                            onLineCount = result.getInt("lineMemberNum") - 1;
                            tvWatchCount.setText(getOnlineCount()+"观看");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void Faill(String errorMsg, String code) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void initPush() {
        mLivePushConfig = new TXLivePushConfig();
        // The pusher takes this activity as its context and a default TXLivePushConfig.
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same teardown as the close button, and false is returned instead
        // of passing the key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onFinish() {
        // finish() only schedules destruction, so the pusher stops and the group is dismissed
        // within this same call.
        finish();
        // the pusher only exists once the camera and microphone were granted
        if (mLivePusher != null) {
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
        }
        // The group is dismissed only here; toMin and onDestroy stop the pusher but leave the
        // group as it is.
        TuiKitUtils.dismissGroup(groupId);
    }


    @Override
    protected void onDestroy() {
        // However the screen ends, its push and preview stop and the IM no longer calls it.
        if (mLivePusher != null) {
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
        }
        V2TIMManager.getInstance().setGroupListener(null);
        super.onDestroy();
    }

    public void toMin() {
        // Minimising needs the overlay permission; once granted, this screen's push and preview
        // stop and the activity finishes before MyApp.ShowAlert is given the same push URL.
        XXPermissions.with(this)
                .permission(Permission.SYSTEM_ALERT_WINDOW)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // the pusher only exists once the camera and microphone were granted
                            if (mLivePusher != null) {
                                mLivePusher.stopPusher();
                                mLivePusher.stopCameraPreview(true);
                            }
                            finish();
                            MyApp.ShowAlert(Constent.getLitePushUrl());
                        } else {
                            ToastUtil.showMessage(getActivity(), "没有权限，无法最小化！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Any denial shows a toast; a permanent one also opens the settings page.
                        ToastUtil.showMessage(getActivity(), "没有权限，无法最小化！");
                        if (never) {
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        }
                    }
                });
    }

    @OnClick({R.id.ll_order, R.id.iv_min, R.id.iv_x, R.id.ll_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the order list, minimises, or closes through onFinish, according to the tapped
            // view.
            case R.id.ll_order:
                loadOrderList();
                break;
            case R.id.iv_min:
                toMin();
                break;
            case R.id.iv_x:
                onFinish();
                break;
        }
    }

    private void loadOrderList() {
        // Fetches the store's live orders into listOrder and shows them in the shared dialog with
        // onDialogListener; a null or empty result only shows a toast.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_LIVEORDER_LIST(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String body, String msg) {
                listOrder = GsonUtils.INSTANCE.getBeanList(body, LiteOrderBean.class);
                if(listOrder!=null&&listOrder.size()>0){
                    liteOrderDialog.show(listOrder, onDialogListener);
                }else {
                    ToastUtil.showMessage(getActivity(),"当前查询不到订单！");
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void Faill(String errorMsg, String code) {
                ToastUtil.showMessage(getActivity(), errorMsg);
            }
        });
    }

    /**
     * Holds the last fetched orders; each load replaces the whole list.
     */
    List<LiteOrderBean> listOrder = new ArrayList<>();
    /**
     * Routes each order dialog action to its server call; the receive, cancel and out-meal calls
     * reload the list on success, and open-live does so through openLite.
     */
    LiteOrderDialog.OnLiteItemListener onDialogListener = new LiteOrderDialog.OnLiteItemListener() {
        @Override
        public void onOutMeal(LiteOrderBean item) {
            outMeal(item.getOrderId());
        }

        @Override
        public void onOpenLite(LiteOrderBean item) {
            openLite(item.getOrderId());
        }

        @Override
        public void onPrintRecive(LiteOrderBean item) {
            receiverOrder(item);
        }

        @Override
        public void onCancelOrder(LiteOrderBean item) {
            // A second dialog collects the reason, and cancelOrder runs with the order id it hands
            // back.
            new CancelOrderDialog(getActivity()).show(item.getOrderId(), new CancelOrderDialog.OnselListener() {
                @Override
                public void onSel(String reason, String orderId) {
                    cancelOrder(orderId, reason);
                }
            });


        }

        @Override
        public void onPrintOrder(LiteOrderBean item) {
            // Prints without changing the order; either outcome closes the progress dialog, and a
            // failed printer connection opens the Bluetooth device list so a printer can be
            // chosen.
            PrintContentUtils.printOrder(getActivity(), item.getOrderId(), new GetConnectedCallBack() {
                @Override
                public void onRes(BleDevice device) {
                    ProgressDialogUtil.closeProgressDialog();
                }

                @Override
                public void onFail() {
                    ProgressDialogUtil.closeProgressDialog();
                    BlueDeviceListAty.newInstance(getActivity());
                }
            });
        }
    };

    private void receiverOrder(LiteOrderBean item) {
        // The progress dialog is closed in onFinish and again when printing ends, as the print
        // runs only after the receive request succeeds.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.receivingOrder(item.getOrderId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String body, String msg) {
                EventBusUtils.post(MyEvent.NOTIFY_ORDER);
                loadOrderList();
                // Printing starts only after the server accepts the receive, following the notify
                // and reload.
                PrintContentUtils.printOrder(getActivity(), item.getOrderId(), new GetConnectedCallBack() {
                    @Override
                    public void onRes(BleDevice device) {
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void onFail() {
                        ProgressDialogUtil.closeProgressDialog();
                        BlueDeviceListAty.newInstance(getActivity());
                    }
                });
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String errorMsg, String code) {
                ToastUtil.showMessage(getActivity(), errorMsg);
            }
        });
    }


    private void cancelOrder(String orderId, String reason) {
        // Sends the order id with the chosen reason; onFinish closes the progress dialog whatever
        // the outcome, and success notifies other screens and reloads the list.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.cancelOrder(orderId, reason), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String body, String msg) {
                EventBusUtils.post(MyEvent.NOTIFY_ORDER);
                loadOrderList();
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String errorMsg, String code) {
                ToastUtil.showMessage(getActivity(), errorMsg);

            }
        });
    }

    private void outMeal(String storeOrderId) {
        // Same flow as cancelOrder, for the outFoodOrder request on the given order id.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.outFoodOrder(storeOrderId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String body, String msg) {
                EventBusUtils.post(MyEvent.NOTIFY_ORDER);
                loadOrderList();
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String errorMsg, String code) {
                ToastUtil.showMessage(getActivity(), errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 1025 is handled; the overlay permission is checked again, and if
        // granted the same teardown as in toMin follows.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Permission.SYSTEM_ALERT_WINDOW)) {
                if (mLivePusher != null) {
                    mLivePusher.stopPusher();
                    mLivePusher.stopCameraPreview(true);
                }
                finish();
                MyApp.ShowAlert(Constent.getLitePushUrl());
            } else {
                ToastUtil.showMessage(getActivity(), "没有权限，无法最小化！");
            }
        }
    }
}
