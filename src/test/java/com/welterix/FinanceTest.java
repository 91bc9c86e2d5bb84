/*
 * Drives the wallet screens against the test server: the overview's figures and pull-to-refresh,
 * bills grouped by month with paging and a month filter, a day's orders, the balance flow, binding
 * or replacing the account through the payment provider, setting a pay password, and withdrawing.
 * finances() writes the pay password, signs in and opens the overview from the store tab.
 * records() adds fixed orders and withdrawals whose sums several tests check. A page failure is
 * made by pointing the app at a closed port or stopping the server, then restoring it and tapping
 * the list's footer.
 */
package com.welterix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.welterix.activity.BalanceFlowAty;
import com.welterix.activity.EditPayPsdAty;
import com.welterix.activity.FinancialAdminAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.OrderStatisticsAty;
import com.welterix.activity.OrderStatisticsDetailAty;
import com.welterix.activity.WithdrawalAdminAty;
import com.welterix.activity.WithdrawalAty;
import com.welterix.activity.WithdrawalHistoryAty;
import com.welterix.activity.WithdrawalProgressAty;
import com.welterix.adapter.OrderStatisticsBaseAdapter;
import com.welterix.bean.OrderStatisticsBean;
import com.welterix.bean.WithdrawalHistoryBaseBean;
import com.welterix.bean.WithdrawalHistoryBean;
import com.welterix.constent.ConstentURL;
import com.welterix.stubserver.State;
import com.welterix.utils.ScreenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The finances, from the store tab's 钱包, signed in as store 1001 (Alipay account bound in the
 * seed).
 * Tests that check figures put their own records on the stand-in: income 41.00 two days ago,
 * 25.00 + 16.50 yesterday, 50.20 today; withdrawals of 30.00 yesterday and 10.00 that failed.
 */
public class FinanceTest extends AppTest {

    /**
     * The digit keys of the pay-password pad, indexed by digit, so keys() can look up each
     * character by c - '0'.
     */
    private static final int[] KEYS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    private static FinancialAdminAty finances(String payPassword) {
        // Written before sign-in, so every answer the app gets already reflects this pay password.
        server.state.store("1001").addProperty("payPassword", payPassword);
        FinancialAdminAty f = fromTab(startSignedIn("13800000001", HomeAty.class), R.id.tv_tab_store, R.id.ll_money_rule, FinancialAdminAty.class);
        // A balance text that is no longer empty means the overview's first answer is in.
        waitFor("the figures", () -> !text(f, R.id.tv_balance_price).isEmpty());
        return f;
    }

    private static void records() {
        // An order's income is the order amount less delivery and platform: A1 is 50.00 - 5.00 -
        // 4.00 = 41.00, B1 25.00, B2 16.50, and C1 60.00 - 5.00 - 4.80 = 50.20. The server reads
        // "today-N" as N days before the run.
        server.state.db.add("financeOrders", JsonParser.parseString("["
                + "{storeId:'1001',orderId:'A1',time:'today-2 12:00:00',orderAmount:'50.00',deliveryAmount:'5.00',platformAmount:'4.00'},"
                + "{storeId:'1001',orderId:'B1',time:'today-1 11:00:00',orderAmount:'30.00',deliveryAmount:'3.00',platformAmount:'2.00'},"
                + "{storeId:'1001',orderId:'B2',time:'today-1 18:00:00',orderAmount:'20.00',deliveryAmount:'2.00',platformAmount:'1.50'},"
                + "{storeId:'1001',orderId:'C1',time:'today-0 00:00:01',orderAmount:'60.00',deliveryAmount:'5.00',platformAmount:'4.80'}]"));
        // W1 (status 0) comes off the balance and W2 (status 2) does not, giving 41.00 + 41.50 -
        // 30.00 = 52.50.
        server.state.db.add("financeWithdrawals", JsonParser.parseString("["
                + "{id:'W1',storeId:'1001',time:'today-1 12:00:00',withdrawTotal:'30.00',status:0},"
                + "{id:'W2',storeId:'1001',time:'today-1 13:00:00',withdrawTotal:'10.00',status:2}]"));
    }

    private static String day(int daysAgo) {
        // An ISO date, yyyy-MM-dd, the same form as the date part of the times the app shows.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    private static RecyclerView laidOut(View list) {
        // Exact specs give the list a fixed 1080x6000 area, so its adapter binds the rows that fit
        // and getChildAt can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return (RecyclerView) list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static List<?> data(View list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    private static void keys(Dialog pad, String digits) {
        // Each character maps to its key by c - '0', so '7' taps KEYS[7].
        for (char c : digits.toCharArray()) click(pad.findViewById(KEYS[c - '0']));
    }

    /** Pulls the list down, as the user would. */
    private static void pull(Activity a) throws Exception {
        // Reads SwipeRefreshLayout's private listener and calls it directly, which starts the same
        // reload as a pull without faking the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swipe))).onRefresh();
    }

    /** Like next(), for a screen the test pauses and resumes. */
    private static <T extends Activity> ActivityController<T> opened(Class<T> c) {
        // Unlike next(), this drains every started intent and keeps the last match. It returns the
        // controller so the test can pause and resume the screen, and it does not add the screen
        // to the list that closeScreens ends.
        Intent[] found = new Intent[1];
        waitFor("the start of " + c.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(c, found[0]).setup();
    }

    /** The payment provider, given the app's authorization address, visits it on the user's consent. */
    private static void consent() throws Exception {
        // Picks the intent the app sends to the provider's app by its alipayqr scheme and takes
        // the authorization address from its qrcode parameter.
        String[] url = new String[1];
        waitFor("the provider's app", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getData() != null && "alipayqr".equals(i.getData().getScheme())) {
                url[0] = i.getData().getQueryParameter("qrcode");
            }
            return url[0] != null;
        });
        // Fetching the address does what the provider would do on consent. The server must answer
        // with code 200 for the later checks to see the account bound.
        try (InputStream in = new URL(url[0]).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"code\":200"));
        }
    }

    private static String alipay() {
        // The first account record's alipay field, read so a replacement can be shown to change
        // it.
        return State.str(server.state.db.getAsJsonArray("financeAccounts").get(0).getAsJsonObject(), "alipay");
    }

    @Test
    public void overviewShowsTheFiguresAndRefreshes() throws Exception {
        records();
        FinancialAdminAty f = finances("");
        // 52.50 is the balance worked out under records(), and 41.50 is yesterday's B1 + B2.
        assertEquals("52.50", text(f, R.id.tv_balance_price));
        assertEquals("41.50", text(f, R.id.tv_yesterday_price));
        // Today's 50.20 from C1 is listed as pending, apart from the balance.
        assertEquals("￥ 50.20", text(f, R.id.tv_wait_price));
        assertEquals("1单", text(f, R.id.tv_today_count));
        assertEquals("支付宝：王大厨(138****0001)", text(f, R.id.tv_card_num));
        // One bill per day: two days ago, yesterday and today.
        waitFor("the bills", () -> data(f.findViewById(R.id.recycler)).size() == 3);

        // C2 adds 10.00 - 0.00 - 1.00 = 9.00 today, so after the pull the count is 2 and the
        // pending sum is 50.20 + 9.00 = 59.20.
        server.state.db.getAsJsonArray("financeOrders").add(JsonParser.parseString(
                "{storeId:'1001',orderId:'C2',time:'today-0 00:00:02',orderAmount:'10.00',deliveryAmount:'0.00',platformAmount:'1.00'}"));
        pull(f);
        waitFor("the refresh", () -> "2单".equals(text(f, R.id.tv_today_count)));
        assertEquals("￥ 59.20", text(f, R.id.tv_wait_price));
        // Bills come newest first, so item 0 is today, now with two orders.
        waitFor("the bills", () -> ((OrderStatisticsBean) data(f.findViewById(R.id.recycler)).get(0)).getOrderNumber() == 2);
    }

    @Test
    public void billsGroupByMonthWithHeadersPagesAndMonthFilter() {
        FinancialAdminAty f = finances("");
        click(f, R.id.ll_to_all_order);
        OrderStatisticsAty os = next(OrderStatisticsAty.class);
        RecyclerView list = os.findViewById(R.id.recycler);
        waitFor("the first page", () -> !data(list).isEmpty());
        laidOut(list);
        // The first row's top equals 31 dp, the room the month header keeps above the first bill
        // of a group.
        assertEquals(ScreenUtil.dip2px(os, 31), list.getChildAt(0).getTop());
        // The seed has bills on 35 days: 20 a page, the second merged into the months.
        waitFor("the second page", () -> rows(list) == 35);
        // Each month must appear only once, which shows the second page's bills joined their month
        // group rather than adding a second one. A header sums only bills with status 1: a month
        // with 10.00 entered and 5.00 not yet entered shows 10.00, and a month with none shows
        // "0".
        Set<String> months = new HashSet<>();
        for (Object o : data(list)) {
            OrderStatisticsBaseAdapter.OrderBillBean group = (OrderStatisticsBaseAdapter.OrderBillBean) o;
            assertTrue(months.add(group.getTime()));
            BigDecimal entered = BigDecimal.ZERO;
            for (OrderStatisticsBean bill : group.getList()) {
                assertEquals(group.getTime(), bill.getDate().substring(0, 4) + "年" + bill.getDate().substring(5, 7) + "月");
                if (bill.getStatus() == 1) entered = entered.add(bill.getAmount());
            }
            int index = data(list).indexOf(group);
            assertEquals("已入账￥" + (entered.signum() == 0 ? "0" : entered), text(os.getGroupHeadView(index), R.id.tv_price));
        }

        // Confirming the calendar without moving it picks the current month. The result is one
        // group holding at least min(days so far, 20) bills and at most one per day so far: 5 rows
        // on the 5th, and between 20 and 25 on the 25th.
        click(os, R.id.iv_calendar);
        click(dialog().findViewById(R.id.tv_sure));
        String month = day(0).substring(0, 7);
        int days = LocalDate.now().getDayOfMonth();
        waitFor("this month's bills", () -> data(list).size() == 1 && rows(list) >= Math.min(days, 20));
        assertTrue(rows(list) <= days);
        for (OrderStatisticsBean bill : ((OrderStatisticsBaseAdapter.OrderBillBean) data(list).get(0)).getList()) {
            assertTrue(bill.getDate().startsWith(month));
        }
    }

    @Test
    public void aFailedPageOfBillsOrOfADaysOrdersIsOfferedAgain() {
        // Nine extra orders between 20:00 and 20:08 yesterday bring that day to 11 orders, 10 on
        // its first page and 1 on the second. The number of days with bills stays at 35.
        for (int i = 0; i < 9; i++) server.state.db.getAsJsonArray("financeOrders").add(JsonParser.parseString(
                "{storeId:'1001',orderId:'E" + i + "',time:'today-1 20:0" + i + ":00',orderAmount:'10.00',deliveryAmount:'1.00',platformAmount:'1.00'}"));
        FinancialAdminAty f = finances("");
        click(f, R.id.ll_to_all_order);
        RecyclerView bills = next(OrderStatisticsAty.class).findViewById(R.id.recycler);
        // The first page of bills holds 20 rows.
        waitFor("the first page", () -> rows(bills) == 20);
        failAPage(bills);
        waitFor("the second page", () -> rows(bills) == 35);

        // Child 1 of the overview's list is the day with the nine added orders.
        waitFor("the days", () -> data(f.findViewById(R.id.recycler)).size() == 10);
        click(laidOut(f.findViewById(R.id.recycler)).getChildAt(1));
        RecyclerView orders = next(OrderStatisticsDetailAty.class).findViewById(R.id.recycler);
        waitFor("the day's first page", () -> data(orders).size() == 10);
        failAPage(orders);
        waitFor("the day's second page", () -> data(orders).size() == 11);
    }

    /** The next page lost to the network, then offered again: its footer tapped. */
    private static void failAPage(RecyclerView list) {
        // Port 1 on loopback refuses connections, so the next page request fails quickly.
        ConstentURL.saveTestUrl("http://127.0.0.1:1/");
        // Laying the list out reaches its end and asks for the next page.
        laidOut(list);
        // settle waits for the failing call and its handling, so the footer is in its retry state
        // before the address is restored.
        settle();
        ConstentURL.saveTestUrl(server.baseUrl());
        // The last child is the load-more footer, and tapping it asks the restored server again.
        click(laidOut(list).getChildAt(list.getChildCount() - 1));
    }

    private static int rows(RecyclerView list) {
        int n = 0;
        // data() holds one entry per month, so bills are summed across groups.
        for (Object group : data(list)) n += ((OrderStatisticsBaseAdapter.OrderBillBean) group).getList().size();
        return n;
    }

    @Test
    public void aDaysBillOpensItsOrders() {
        records();
        FinancialAdminAty f = finances("");
        RecyclerView bills = f.findViewById(R.id.recycler);
        waitFor("the bills", () -> data(bills).size() == 3);
        // Child 1 is yesterday, which holds B1 and B2: 25.00 + 16.50 = 41.50.
        click(laidOut(bills).getChildAt(1));
        OrderStatisticsDetailAty detail = next(OrderStatisticsDetailAty.class);
        waitFor("the day", () -> "￥ 41.50".equals(text(detail, R.id.tv_today_price)));
        String yesterday = day(1);
        assertEquals(yesterday.substring(0, 4) + "年" + yesterday.substring(5, 7) + "月" + yesterday.substring(8) + "日", text(detail, R.id.tv_time));
        // Sums for B1 + B2: orders 30.00 + 20.00, delivery 3.00 + 2.00, platform 2.00 + 1.50.
        assertEquals("￥ 50.00", text(detail, R.id.tv_all_price));
        assertEquals("￥ 5.00", text(detail, R.id.tv_send_price));
        assertEquals("￥ 3.50", text(detail, R.id.tv_platform_price));
        RecyclerView orders = detail.findViewById(R.id.recycler);
        waitFor("the orders", () -> data(orders).size() == 2);
        View first = laidOut(orders).getChildAt(0);
        assertEquals("订单编号：B1", text(first, R.id.tv_order_number));
        // B1 gives 30.00 - 3.00 - 2.00 = 25.00.
        assertEquals("￥25.00", text(first, R.id.tv_income_price));
    }

    @Test
    public void balanceFlowShowsMoneyInAndOutWithTheBalanceAfter() {
        records();
        FinancialAdminAty f = finances("");
        click(f, R.id.ll_balance_flow);
        BalanceFlowAty flow = next(BalanceFlowAty.class);
        View in = flow.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        waitFor("the income", () -> data(in).size() == 2);
        View row = laidOut(in).getChildAt(0);
        assertEquals("入账收入", text(row, R.id.tv_name));
        assertEquals("+￥41.50", text(row, R.id.tv_price));
        // A day's income is entered at 23:59:59. The balance after it is 41.00 + 41.50 - 30.00 =
        // 52.50, and today's C1 is not yet listed.
        assertEquals(day(1) + " 23:59:59", text(row, R.id.tv_time));
        assertEquals("余额：￥52.50", text(row, R.id.tv_balance));

        click(flow, R.id.tv_tab_out);
        View out = flow.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler);
        waitFor("the withdrawals", () -> data(out).size() == 1);
        row = laidOut(out).getChildAt(0);
        assertEquals("提现支出", text(row, R.id.tv_name));
        assertEquals("-￥30.00", text(row, R.id.tv_price));
        assertEquals(day(1) + " 12:00:00", text(row, R.id.tv_time));
        // At W1's time only the 41.00 from two days ago was entered, so 41.00 - 30.00 = 11.00. The
        // failed W2 is not listed.
        assertEquals("余额：￥11.00", text(row, R.id.tv_balance));
    }

    @Test
    public void aFailedBalanceFlowPageIsOfferedAgain() throws Exception {
        JsonArray days = new JsonArray();
        // Twenty past days with one order each, so the income spans two pages of 10.
        for (int d = 1; d <= 20; d++) days.add(JsonParser.parseString("{storeId:'1001',orderId:'D" + d + "',time:'today-" + d + " 12:00:00',orderAmount:'10.00',deliveryAmount:'1.00',platformAmount:'1.00'}"));
        server.state.db.add("financeOrders", days);
        click(finances(""), R.id.ll_balance_flow);
        BalanceFlowAty flow = next(BalanceFlowAty.class);
        View in = flow.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        waitFor("the first page", () -> data(in).size() == 10);
        // The server is stopped instead of pointed away. The finally block restarts it on the same
        // port, so the app's stored address works again even if the wait fails.
        int port = new URL(server.baseUrl()).getPort();
        server.stop();
        try {
            laidOut(in);
            settle();
        } finally {
            server.start(port);
        }
        click(laidOut(in).getChildAt(((RecyclerView) in).getChildCount() - 1));
        waitFor("the second page, the last", () -> data(in).size() == 20);
    }

    @Test
    public void bindingGoesThroughTheProviderAndTheOverviewFollows() throws Exception {
        server.state.db.getAsJsonArray("financeAccounts").get(0).getAsJsonObject().addProperty("alipay", "");
        FinancialAdminAty f = finances("");
        assertEquals("未绑定第三方账号", text(f, R.id.tv_card_num));
        // While no account is bound, the balance flow is refused with a toast and no screen opens.
        click(f, R.id.ll_balance_flow);
        assertToast("请绑定第三方账号！");

        click(f, R.id.ll_bank_card_admin);
        // Keeps the controller so the screen can be paused and resumed around the provider's
        // visit.
        ActivityController<WithdrawalAdminAty> admin = opened(WithdrawalAdminAty.class);
        WithdrawalAdminAty a = admin.get();
        waitFor("the accounts", () -> "立即绑定".equals(text(a, R.id.tv_alipay_opera)));
        assertEquals("未绑定", text(a, R.id.tv_alipay_status));
        click(a, R.id.tv_alipay_opera);
        consent();
        // The pause and resume act as the return from the provider's app, and the screen then
        // shows the account as bound.
        admin.pause().resume();
        waitFor("the bound account", () -> "已绑定".equals(text(a, R.id.tv_alipay_status)));
        assertEquals("更换账号", text(a, R.id.tv_alipay_opera));

        // Closing the account screen brings back the overview, which shows the bound account
        // without a pull.
        click(a, R.id.iv_back);
        admin.pause().stop().destroy();
        waitFor("the overview", () -> "支付宝：王大厨(138****0001)".equals(text(f, R.id.tv_card_num)));
        click(f, R.id.ll_balance_flow);
        next(BalanceFlowAty.class);
    }

    @Test
    public void replacingTheAccountAsksForThePayPasswordFirst() throws Exception {
        FinancialAdminAty f = finances("123456");
        click(f, R.id.ll_bank_card_admin);
        ActivityController<WithdrawalAdminAty> admin = opened(WithdrawalAdminAty.class);
        WithdrawalAdminAty a = admin.get();
        // isSetPsd is private, so it is read by reflection. The test waits until the screen knows
        // a pay password exists before it taps replace.
        Field isSet = WithdrawalAdminAty.class.getDeclaredField("isSetPsd");
        isSet.setAccessible(true);
        waitFor("the accounts and the pay password", () -> {
            try {
                return "更换账号".equals(text(a, R.id.tv_alipay_opera)) && isSet.getBoolean(a);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        click(a, R.id.tv_alipay_opera);
        Dialog pad = dialog();
        // A wrong password keeps the pad open with a tip. The right one on the same pad leads on
        // to the provider.
        keys(pad, "111111");
        waitFor("the refusal", () -> "支付密码错误".equals(text(pad, R.id.tv_tips)));
        String old = alipay();
        keys(pad, "123456");
        consent();
        admin.pause().resume();
        // The server stored a new value for the account.
        assertNotEquals(old, alipay());
        waitFor("the account", () -> "已绑定".equals(text(a, R.id.tv_alipay_status)));
    }

    @Test
    public void cashOutAsksToSetAPayPasswordFirst() {
        FinancialAdminAty f = finances("");
        click(f, R.id.btn_cash_out);
        waitFor("the prompt", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_content) != null);
        assertEquals("请先设置支付密码！", text(dialog(), R.id.tv_content));
        click(dialog().findViewById(R.id.tv_sure));
        EditPayPsdAty set = next(EditPayPsdAty.class);
        // The password is typed twice, once to set it and once to confirm it, and EditPayPsdAty
        // then finishes.
        keys(dialog(), "123456");
        keys(dialog(), "123456");
        waitFor("the password", set::isFinishing);
        click(f, R.id.btn_cash_out);
        next(WithdrawalAty.class);
    }

    @Test
    public void withdrawalIsCheckedByTheServerAndLowersTheBalance() {
        records();
        FinancialAdminAty f = finances("123456");
        click(f, R.id.btn_cash_out);
        WithdrawalAty w = next(WithdrawalAty.class);
        waitFor("the balance", () -> "52.50".equals(text(w, R.id.tv_balance)));
        assertEquals("支付宝", text(w, R.id.tv_way));
        assertEquals("王大厨(138****0001)", text(w, R.id.tv_bank));
        assertEquals("52.50", text(w, R.id.et_money));
        type(w, R.id.et_money, "");
        click(w, R.id.btn_withdrawal_all);
        // Withdraw-all fills in the balance without its trailing zero: 52.50 becomes 52.5.
        assertEquals("52.5", text(w, R.id.et_money));

        // 60 is above the 52.50 balance. The app still sends it, and the server's refusal shows on
        // the pad.
        type(w, R.id.et_money, "60");
        click(w, R.id.btn_commit);
        Dialog pad = dialog();
        assertEquals("￥60", text(pad, R.id.tv_price));
        keys(pad, "123456");
        waitFor("the refusal", () -> "提现金额超出可提现余额".equals(text(pad, R.id.tv_tips)));
        // The pad reference is kept across the second commit, so that commit shows the same dialog
        // object again.
        click(pad.findViewById(R.id.iv_x));
        type(w, R.id.et_money, "20");
        click(w, R.id.btn_commit);
        keys(pad, "111111");
        waitFor("the refusal", () -> "支付密码错误".equals(text(pad, R.id.tv_tips)));
        keys(pad, "123456");

        WithdrawalProgressAty progress = next(WithdrawalProgressAty.class);
        assertTrue(w.isFinishing());
        waitFor("the progress", () -> "处理中".equals(text(progress, R.id.tv_status)));
        assertEquals("￥20.00", text(progress, R.id.tv_price));
        // 52.50 - 20.00 = 32.50 shows up on the overview after the withdrawal.
        waitFor("the new balance", () -> "32.50".equals(text(f, R.id.tv_balance_price)));
    }

    @Test
    public void aBoundWeChatAccountIsChosenAndWithdrawnTo() {
        records();
        com.google.gson.JsonObject account = server.state.db.getAsJsonArray("financeAccounts").get(0).getAsJsonObject();
        account.addProperty("weChat", "wx1001");
        account.addProperty("weChatName", "王大厨(微信)");
        FinancialAdminAty f = finances("123456");
        click(f, R.id.btn_cash_out);
        WithdrawalAty w = next(WithdrawalAty.class);
        waitFor("the balance", () -> "52.50".equals(text(w, R.id.tv_balance)));
        click(w, R.id.rl_way);
        Dialog ways = dialog();
        // Child 1 of the choice list is the second way, the one whose account is written just
        // above.
        click(laidOut(ways.findViewById(R.id.recycler)).getChildAt(1));
        click(ways.findViewById(R.id.btn_commit));
        assertEquals("微信", text(w, R.id.tv_way));
        waitFor("the WeChat account", () -> "王大厨(微信)".equals(text(w, R.id.tv_bank)));
        type(w, R.id.et_money, "20");
        click(w, R.id.btn_commit);
        keys(dialog(), "123456");
        next(WithdrawalProgressAty.class);
        com.google.gson.JsonArray all = server.state.db.getAsJsonArray("financeWithdrawals");
        // The server records the chosen way and its account name together as toAccount.
        assertEquals("微信 王大厨(微信)", State.str(all.get(all.size() - 1).getAsJsonObject(), "toAccount"));
    }

    @Test
    public void aWithdrawalThatCannotBeMadeIsRefused() {
        FinancialAdminAty f = finances("123456");
        click(f, R.id.btn_cash_out);
        WithdrawalAty w = next(WithdrawalAty.class);
        settle();
        // A lone "." is no amount at all, and the screen refuses it with a toast.
        type(w, R.id.et_money, ".");
        click(w, R.id.btn_commit);
        assertToast("当前没有提现金额！");
        click(w, R.id.iv_back);

        // The accounts fail to load: there is no way or account to choose, and no withdrawal.
        com.welterix.constent.ConstentURL.saveTestUrl("http://127.0.0.1:1/");
        click(f, R.id.btn_cash_out);
        WithdrawalAty offline = next(WithdrawalAty.class);
        // The failed account load is reported with a network toast.
        assertToast("网络连接失败");
        click(offline, R.id.rl_bank);
        click(offline, R.id.rl_way);
        // With no accounts loaded, tapping the way opens no choice dialog.
        assertTrue(!(dialog() instanceof com.welterix.dialog.SelWithdrawalWayDialog));
        type(offline, R.id.et_money, "10");
        click(offline, R.id.btn_commit);
        // The commit then stops for lack of an account, even though the amount is valid.
        assertToast("请选择银行卡！");
    }

    @Test
    public void historyGroupsWithdrawalsByMonthAndOpensOne() {
        FinancialAdminAty f = finances("123456");
        click(f, R.id.btn_cash_out);
        click(next(WithdrawalAty.class), R.id.iv_history);
        WithdrawalHistoryAty history = next(WithdrawalHistoryAty.class);
        RecyclerView list = history.findViewById(R.id.recycler);
        waitFor("the withdrawals", () -> !data(list).isEmpty());
        // The seed's four withdrawals, newest first: in progress, failed, paid out, paid out.
        StringBuilder statuses = new StringBuilder();
        View failed = null;
        // Each month group's row holds its own nested list of withdrawals, so the outer list is
        // laid out once and the inner rows are read per group.
        laidOut(list);
        for (int g = 0; g < data(list).size(); g++) {
            WithdrawalHistoryBaseBean group = (WithdrawalHistoryBaseBean) data(list).get(g);
            ViewGroup rows = list.getChildAt(g).findViewById(R.id.recycler);
            for (int i = 0; i < group.getList().size(); i++) {
                WithdrawalHistoryBean bean = group.getList().get(i);
                String month = bean.getCreateTime().substring(0, 4) + "年" + bean.getCreateTime().substring(5, 7) + "月";
                assertEquals(month, group.getTime());
                statuses.append(text(rows.getChildAt(i), R.id.tv_status)).append(' ');
                // Status 2 is the withdrawal whose label reads as failed, and it is kept so it can
                // be opened next.
                if (bean.getStatus() == 2) failed = rows.getChildAt(i);
            }
        }
        assertEquals("处理中 提现失败 已到账 已到账 ", statuses.toString());
        click(failed);
        WithdrawalProgressAty progress = next(WithdrawalProgressAty.class);
        waitFor("the progress", () -> "提现失败".equals(text(progress, R.id.tv_status)));
        // The third row of the progress list holds the reason for the failure.
        View reason = laidOut(progress.findViewById(R.id.recycler)).getChildAt(2);
        assertEquals("失败原因", text(reason, R.id.tv_left));
        assertEquals("收款账户状态异常", text(reason, R.id.tv_right));
    }
}
