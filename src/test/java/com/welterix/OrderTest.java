/*
 * Tests the home screen's orders tab against the server's orders of store 1001: lists by state,
 * paging and its retry, refresh, accepting with a printed receipt, cancelling, meal out, detail
 * dialogs, refund detail, search and going live. open starts signed in and keeps the tab's
 * RecyclerView in list; shows then polls until the adapter's order ids equal the given ones, in
 * that order. card lays a list out tall enough to bind every card and finds one by its number
 * label, and button finds a visible action on it by its text. Effects are checked on the server's
 * order records through stored and lastTrack, and on started activities through Robolectric
 * shadows.
 */
package com.welterix;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.welterix.activity.BlueDeviceListAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.OrderSetAty;
import com.welterix.activity.RefundStatusAty;
import com.welterix.activity.SearchOrderAty;
import com.welterix.adapter.OrderListAdapter;
import com.welterix.bean.OrderListBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.stubserver.OrderApi;
import com.welterix.stubserver.State;
import com.welterix.tencentim.TxPushAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The orders tab of the home screen, reached from the launcher with a stored session, against the
 * stand-in server's orders of store 1001 (seeded in every state the lists show).
 */
public class OrderTest extends AppTest {

    private HomeAty home;
    private RecyclerView list;

    private void open() {
        home = startSignedIn("13800000001", HomeAty.class);
        list = home.findViewById(R.id.rv_order);
        settle();
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data rather than views, so it counts orders whether or not they are
        // laid out.
        for (OrderListBean o : ((OrderListAdapter) list.getAdapter()).getData()) ids.add(o.getOrderId());
        return ids;
    }

    private void shows(String... orderIds) {
        // Equality of lists, so both the set of orders and their order are checked; no ids means
        // an empty list.
        waitFor("the orders " + Arrays.toString(orderIds), () -> ids(list).equals(Arrays.asList(orderIds)));
    }

    /** Lays the whole list out (its cards, and the paging row at its end). */
    private static void layOut(RecyclerView list) {
        // 20000 px attaches every card and the paging row at the end; failAPage relies on this
        // layout to bring the paging row into view and so ask for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static View card(RecyclerView list, String orderId) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_order_number);
            // Rows without a number label, such as the paging row, are skipped; the label must
            // match "单号: " plus the id exactly.
            if (number != null && number.getText().toString().equals("单号: " + orderId)) return list.getChildAt(i);
        }
        throw new AssertionError("no card of " + orderId);
    }

    private String label(String orderId) {
        return ((TextView) card(list, orderId).findViewById(R.id.tv_status)).getText().toString();
    }

    private static View button(RecyclerView list, String orderId, String name) {
        View card = card(list, orderId);
        // A card has three button slots and only visible ones count, so an action is found by its
        // text wherever it sits.
        for (int id : new int[]{R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3}) {
            TextView b = card.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(name)) return b;
        }
        throw new AssertionError("no " + name + " on " + orderId);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static JsonObject stored(String orderId) {
        // Returns the element itself, so edits such as a new status or an empty track land in
        // server.state.db.
        for (JsonElement e : server.state.db.getAsJsonArray("orders")) {
            if (State.str(e.getAsJsonObject(), "orderId").equals(orderId)) return e.getAsJsonObject();
        }
        throw new AssertionError(orderId);
    }

    private static String lastTrack(String orderId) {
        JsonArray track = stored(orderId).getAsJsonArray("track");
        // The last track entry is the most recent step recorded for the order.
        return State.str(track.get(track.size() - 1).getAsJsonObject(), "trackRecord");
    }

    /**
     * Every order built here uses the phone 13900000099, which the paging test of the search looks
     * for.
     */
    private static JsonObject customerOrder() {
        return JsonParser.parseString("{\"userName\":\"新顾客\",\"phone\":\"13900000099\",\"address\":\"天河路1号\",\"dishesList\":"
                + "[{\"name\":\"牛肉面\",\"count\":\"1\",\"dishesPrice\":\"18.00\"}]}").getAsJsonObject();
    }

    private static Intent dialled() {
        // getNextStartedActivity takes the intent off the queue, so a second call returns the next
        // dial.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        return i;
    }

    @Test
    public void tabsListTheOrdersOfEachState() {
        open();
        // Nine seeded orders in the current states; the tabs below show subsets, each in the
        // list's order.
        shows("202405200015", "202405200014", "202405200004", "202405200002", "202405200001", "202405200005", "202405200006", "202405200008", "202405200009");
        assertEquals("直播中...", label("202405200004"));
        assertEquals("已送达", label("202405200009"));
        click(home, R.id.rl_p_tobereceived);
        shows("202405200014", "202405200001");
        click(home, R.id.rl_p_tobelive);
        shows("202405200015", "202405200004", "202405200002");
        click(home, R.id.rl_p_nopickup);
        shows("202405200005", "202405200006");
        assertEquals("等待骑手取货", label("202405200006"));
        click(home, R.id.rl_p_sending);
        shows("202405200008");

        click(home, R.id.tv_history_order);
        shows("202405190011", "202405190007", "202405190010", "202405180012", "202405180013");
        assertEquals("订单已取消", label("202405190010"));
        click(home, R.id.rl_h_cancelorder);
        shows("202405190010");
        assertEquals("商品已售完", ((TextView) card(list, "202405190010").findViewById(R.id.tv_refund_reason)).getText().toString());
        click(home, R.id.rl_h_refundorder);
        shows("202405190011", "202405180012", "202405180013");
        assertEquals("退款失败", label("202405180013"));

        // The booking list is empty until a day is chosen: day 2 shows 202405200015 and day 1
        // shows 202405200014.
        click(home, R.id.tv_appointment_order);
        shows();
        RecyclerView days = home.findViewById(R.id.rv_appoint);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 200);
        click(days.getChildAt(2));
        shows("202405200015");
        click(days.getChildAt(1));
        shows("202405200014");
    }

    /** The next page refused (the session gone), then offered again: its footer tapped once the session is back. */
    private static void failAPage(RecyclerView list) {
        // With no session the next page is refused with "请先登录"; restoring the token for store 1001
        // and laying out again brings the paging row back, and its tap retries.
        server.state.sessions.clear();
        layOut(list);
        assertToast("请先登录");
        server.state.sessions.put(Constent.getToken(), "1001");
        layOut(list);
        click(list.getChildAt(list.getChildCount() - 1));
    }

    @Test
    public void aFailedPageIsOfferedAgain() {
        // Ten new orders plus the nine seeded make 19; the first page holds 10 and the retried
        // page the other 9, and the set size of 19 proves the retry added no duplicate.
        for (int i = 0; i < 10; i++) OrderApi.place(server.state, "1001", customerOrder());
        open();
        waitFor("the first page", () -> ids(list).size() == 10);
        failAPage(list);
        waitFor("the second page", () -> ids(list).size() == 19);
        assertEquals(19, new HashSet<>(ids(list)).size());
    }

    @Test
    public void aFailedPageOfTheSearchIsOfferedAgain() {
        // Eleven orders match the phone, so the search's first page holds 10 and the retried page
        // the 11th.
        for (int i = 0; i < 11; i++) OrderApi.place(server.state, "1001", customerOrder());
        open();
        click(home, R.id.iv_search);
        SearchOrderAty search = next(SearchOrderAty.class);
        RecyclerView found = search.findViewById(R.id.rv_order);
        type(search, R.id.et_search, "13900000099");
        click(search, R.id.btn_search);
        waitFor("the first page", () -> ids(found).size() == 10);
        failAPage(found);
        waitFor("the second page", () -> ids(found).size() == 11);
    }

    @Test
    public void aNewOrderIsListedAsItArrivesAndNoticed() {
        open();
        waitFor("the orders", () -> ids(list).size() == 9);
        // place returns the new order's record; it must appear on top without a pull, and a system
        // notice naming it shows with unread count 1.
        String orderId = OrderApi.place(server.state, "1001", customerOrder()).get("orderId").getAsString();
        waitFor("the new order on top without a pull", () -> ids(list).get(0).equals(orderId));
        click(home, R.id.tv_tab_msg);
        waitFor("the notice", () -> MsgTest.rows(home, R.id.conversation_list).equals(Arrays.asList("系统通知 您有新的订单：" + orderId + " 1")));
    }

    @Test
    public void pullToRefreshShowsANewOrderThatAcceptedItself() throws Exception {
        open();
        waitFor("the orders", () -> ids(list).size() == 9);
        V2TIMManager.getInstance().logout(null); // no notice reaches the app: only the pull lists the order
        // With auto-accept on, the placed order is accepted by the server, which the track and the
        // label check below.
        server.state.store("1001").addProperty("autoOrder", "1");
        String orderId = OrderApi.place(server.state, "1001", customerOrder()).get("orderId").getAsString();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it runs
        // the app's refresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the new order on top", () -> ids(list).get(0).equals(orderId));
        assertEquals("等待直播", label(orderId));
        assertEquals("商家已自动接单", lastTrack(orderId));
        // The spinner must be stopped once the refresh has loaded.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void acceptPrintsTheReceiptAndTheOrderWaitsToGoLive() {
        ByteArrayOutputStream paper = new ByteArrayOutputStream();
        // The receipt's bytes are written to paper, and the GATT callback does nothing; setting
        // the MAC makes the app print to this printer.
        PrintTest.printerInRange(paper, gatt -> {
        });
        Constent.setBleMac(PrintTest.MAC);
        open();
        shows("202405200015", "202405200014", "202405200004", "202405200002", "202405200001", "202405200005", "202405200006", "202405200008", "202405200009");
        click(button(list, "202405200001", "打印接单"));
        // Printing and accepting both happen: the receipt carries the delivery address, then the
        // order waits to go live.
        waitFor("the receipt", () -> PrintTest.printed(paper).contains("配送地址：天河路100号2栋1203"));
        waitFor("the order accepted", () -> "等待直播".equals(label("202405200001")));
        assertEquals("商家已接单", lastTrack("202405200001"));
        assertTrue(button(list, "202405200001", "出餐").isShown());
    }

    @Test
    public void cancelWithTheChosenReason() {
        open();
        shows("202405200015", "202405200014", "202405200004", "202405200002", "202405200001", "202405200005", "202405200006", "202405200008", "202405200009");
        click(button(list, "202405200001", "取消接单"));
        // idle lets the reasons list bind before it is laid out; row 1 is the reason written into
        // the track below.
        Dialog reasons = dialog();
        RecyclerView rows = reasons.findViewById(R.id.recycler);
        idle();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1000);
        click(rows.getChildAt(1));
        click(reasons.findViewById(R.id.btn_commit));
        waitFor("the order gone", () -> !ids(list).contains("202405200001"));
        assertEquals("商家取消订单：店铺太忙，无法接单", lastTrack("202405200001"));

        // The cancelled order moves to the history's cancelled list, before the older one, showing
        // its reason.
        click(home, R.id.tv_history_order);
        settle();
        click(home, R.id.rl_h_cancelorder);
        shows("202405200001", "202405190010");
        assertEquals("店铺太忙，无法接单", ((TextView) card(list, "202405200001").findViewById(R.id.tv_refund_reason)).getText().toString());
    }

    @Test
    public void mealOutThenPrintingWithNoPrinterOpensThePrinterList() {
        open();
        shows("202405200015", "202405200014", "202405200004", "202405200002", "202405200001", "202405200005", "202405200006", "202405200008", "202405200009");
        click(button(list, "202405200002", "出餐"));
        waitFor("the meal out", () -> "等待骑手接单".equals(label("202405200002")));
        // After meal out, the first button slot is hidden.
        assertEquals(View.GONE, card(list, "202405200002").findViewById(R.id.tv_btn1).getVisibility());
        click(button(list, "202405200004", "打印订单"));
        // Printing an order with no printer set opens the printer list instead.
        next(BlueDeviceListAty.class);
    }

    /** An order that changed meanwhile (here accepted elsewhere) is refused; no printing follows. */
    @Test
    public void refusedAcceptShowsTheServersWord() {
        open();
        shows("202405200015", "202405200014", "202405200004", "202405200002", "202405200001", "202405200005", "202405200006", "202405200008", "202405200009");
        // Status 10 makes the server refuse the accept; no progress dialog may be left and no
        // activity, such as the printer list, may start.
        stored("202405200001").addProperty("status", 10);
        click(button(list, "202405200001", "打印接单"));
        assertToast("该订单不能接单");
        assertNull(ProgressDialogUtil.getmMyProgressDialog());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void detailsOfAnOrder() {
        open();
        shows("202405200015", "202405200014", "202405200004", "202405200002", "202405200001", "202405200005", "202405200006", "202405200008", "202405200009");
        View card = card(list, "202405200001");
        click(card.findViewById(R.id.ll_see));
        waitFor("the dishes", () -> dialog() != null && dialog().findViewById(R.id.tv_all_price) != null);
        // The item count sits in the same block as the total price, two levels up.
        View fees = (View) dialog().findViewById(R.id.tv_all_price).getParent().getParent();
        assertEquals("共3件商品", ((TextView) fees.findViewById(R.id.tv_count)).getText().toString());
        // 202405200001 has 3 items in 2 dish rows, totalling 45.50.
        assertEquals("￥45.50", text(dialog(), R.id.tv_all_price));
        assertEquals(2, ((RecyclerView) dialog().findViewById(R.id.recycler)).getAdapter().getItemCount());

        // The tracking dialog replaces the dishes dialog; it has a list but no total price, and
        // one track entry.
        click(card.findViewById(R.id.ll_track_order));
        waitFor("the tracking", () -> dialog().findViewById(R.id.tv_all_price) == null && dialog().findViewById(R.id.recycler) != null);
        assertEquals(1, ((RecyclerView) dialog().findViewById(R.id.recycler)).getAdapter().getItemCount());

        click(card.findViewById(R.id.ll_remark));
        assertEquals("少放辣", text(dialog(), R.id.tv_content));

        click(card.findViewById(R.id.ll_income));
        // The income dialog shows the order's four amounts as formatted by the app, each with "￥ "
        // and a minus sign on the platform fee.
        assertEquals("￥ 45.50", text(dialog(), R.id.tv_estimate_estimate));
        assertEquals("-￥ 1.80", text(dialog(), R.id.tv_platform_link));
        assertEquals("￥ 35.70", text(dialog(), R.id.tv_real_income));
        assertEquals("￥ 42.50", text(dialog(), R.id.tv_real_pay));

        // Copying puts the bare order id, without the "单号: " prefix, on the clipboard.
        click(card.findViewById(R.id.iv_copy));
        assertToast("已复制到剪切板！");
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("202405200001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The phone icons dial with ACTION_DIAL: the customer's number on this card, the rider's
        // on 202405200006.
        click(card.findViewById(R.id.iv_phone));
        assertEquals("tel:13900000011", dialled().getDataString());
        click(card(list, "202405200006").findViewById(R.id.iv_rider_phone));
        assertEquals("tel:13700000001", dialled().getDataString());
    }

    @Test
    public void noRemarkOrNoTrackingIsSaid() {
        open();
        shows("202405200015", "202405200014", "202405200004", "202405200002", "202405200001", "202405200005", "202405200006", "202405200008", "202405200009");
        click(card(list, "202405200002").findViewById(R.id.ll_remark));
        assertToast("该订单没有备注！");
        // An empty track array makes the tracking tap show a toast instead of a dialog.
        stored("202405200001").add("track", new JsonArray());
        click(card(list, "202405200001").findViewById(R.id.ll_track_order));
        assertToast("暂时没有订单跟踪！");
    }

    @Test
    public void refundDetailOfARefusedAndARunningRefund() {
        open();
        click(home, R.id.tv_history_order);
        settle();
        click(home, R.id.rl_h_refundorder);
        shows("202405190011", "202405180012", "202405180013");
        // Row 3 of a refused refund gives the reason on its right.
        click(card(list, "202405180013").findViewById(R.id.ll_refund_detail));
        RefundStatusAty refused = next(RefundStatusAty.class);
        waitFor("the refund", () -> text(refused, R.id.tv_status).equals("退款失败"));
        assertEquals("￥22.00", text(refused, R.id.tv_price));
        RecyclerView rows = refused.findViewById(R.id.recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        assertEquals("餐品已送达，不支持退款", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_right)).getText().toString());

        click(card(list, "202405190011").findViewById(R.id.ll_refund_detail));
        RefundStatusAty running = next(RefundStatusAty.class);
        waitFor("the refund", () -> text(running, R.id.tv_status).equals("退款中"));
        rows = running.findViewById(R.id.recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // Row 3 of a running refund gives its expected arrival time instead.
        assertEquals("预计到账", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_left)).getText().toString());
        assertEquals("2024-05-22 20:20:00", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_right)).getText().toString());
    }

    @Test
    public void searchFindsOrdersAndItsActionReloadsTheTab() {
        open();
        shows("202405200015", "202405200014", "202405200004", "202405200002", "202405200001", "202405200005", "202405200006", "202405200008", "202405200009");
        click(home, R.id.iv_search);
        SearchOrderAty search = next(SearchOrderAty.class);
        RecyclerView found = search.findViewById(R.id.rv_order);
        // A dish name finds the order holding it, here in the history; the phone search is started
        // by the keyboard's search action instead of the button.
        type(search, R.id.et_search, "云吞");
        click(search, R.id.btn_search);
        waitFor("the dish's order", () -> ids(found).equals(Arrays.asList("202405190011")));
        type(search, R.id.et_search, "13900000012");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the phone's order", () -> ids(found).equals(Arrays.asList("202405200002")));

        // An action taken in the search results reloads the home tab, whose card then shows the
        // new label.
        click(button(found, "202405200002", "出餐"));
        waitFor("the tab reloaded", () -> "等待骑手接单".equals(label("202405200002")));
    }

    @Test
    public void liveAndSettingsOpenFromTheTab() {
        open();
        shows("202405200015", "202405200014", "202405200004", "202405200002", "202405200001", "202405200005", "202405200006", "202405200008", "202405200009");
        // Going live starts the push screen with the order id, after the push URL for store 1001
        // is set in Constent.
        click(button(list, "202405200002", "开启直播"));
        TxPushAty live = next(TxPushAty.class);
        assertEquals("rtmp://127.0.0.1/live/1001", Constent.getLitePushUrl());
        assertEquals("202405200002", live.getIntent().getStringExtra("orderId"));
        click(home, R.id.iv_set);
        next(OrderSetAty.class);
    }
}
