/*
 * Tests the store tab of the home screen against the test server: its header, today's and
 * yesterday's figures, activity cards, notice bell and shortcuts. Each test changes the server's
 * data, opens the tab through storeTab, which also keeps the tab's root view in the tab field, and
 * then reads views from that field. pull reruns the tab's refresh the way a swipe would, so tests
 * can change the server and see the tab reload.
 */
package com.welterix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.welterix.activity.AdvanceTaskAty;
import com.welterix.activity.BusinessTaskAty;
import com.welterix.activity.EvaluateAdminAty;
import com.welterix.activity.FinancialAdminAty;
import com.welterix.activity.GoodsAdministrationAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.MealSetAty;
import com.welterix.activity.NewbornZoneAty;
import com.welterix.activity.StoreInfoAty;
import com.welterix.activity.WorkDataAty;
import com.welterix.activity.WorkStatusDetailAty;
import com.welterix.bean.StoreActiveBean;
import com.welterix.constent.Constent;
import com.welterix.fragment.StoreFragment;
import com.welterix.tencentim.ChatAty;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;

import static com.welterix.SettleinTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The store tab of the home screen, from the launcher with a stored session.
 */
public class StoreTabTest extends AppTest {

    /**
     * Set by storeTab; every helper that reads views relies on storeTab having run first.
     */
    private View tab;

    private static JsonObject store() {
        return server.state.store("1001");
    }

    /** Signs in, opens the store tab and waits for its first requests to be answered. */
    private HomeAty storeTab() {
        HomeAty home = startSignedIn("13800000001", HomeAty.class);
        click(home, R.id.tv_tab_store);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The tab's view is taken from whichever fragment is a StoreFragment; if none is found
            // tab keeps its earlier value.
            if (f instanceof StoreFragment) tab = f.getView();
        }
        // settle waits for the tab's first requests, so the header and figures are filled when
        // storeTab returns.
        settle();
        return home;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void pull() throws Exception {
        // The refresh listener is reached through SwipeRefreshLayout's private mListener field and
        // called directly, which runs the same reload as a swipe without playing the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.swipe))).onRefresh();
        settle();
    }

    private String figures() {
        // Joins today's order count, takings and customers with yesterday's, in that order, so one
        // string compares all six figures.
        return text(tab, R.id.tv_today_order_count) + "," + text(tab, R.id.tv_today_price) + "," + text(tab, R.id.tv_today_people)
                + "," + text(tab, R.id.tv_yesterday_order) + "," + text(tab, R.id.tv_yesterday_price) + "," + text(tab, R.id.tv_yesterday_people);
    }

    @Test
    public void headerShowsTheStoredStoreAndPullReloadsIt() throws Exception {
        storeTab();
        assertEquals("香扑扑小厨", text(tab, R.id.tv_name));
        assertEquals("营业中", text(tab, R.id.tv_status));
        store().addProperty("storeName", "香扑扑新厨");
        // businessStatus 1 is shown as 休息中 and the starting data as 营业中, as the asserts around it
        // check.
        store().addProperty("businessStatus", 1);
        pull();
        assertEquals("香扑扑新厨", text(tab, R.id.tv_name));
        assertEquals("休息中", text(tab, R.id.tv_status));
        // The reload also updates the user info held by Constent, not only the header.
        assertEquals("香扑扑新厨", Constent.getUserInfo().getStoreName());
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.swipe)).isRefreshing());
    }

    @Test
    public void figuresCountTodaysAndYesterdaysOrdersAndPullRecounts() throws Exception {
        JsonArray orders = server.state.db.getAsJsonArray("orders");
        String today = LocalDate.now() + "T10:00:00";
        orders.get(0).getAsJsonObject().addProperty("orderTime", today);
        orders.get(1).getAsJsonObject().addProperty("orderTime", today);
        // Three orders are moved to today, but the expected figures count one of them; order 1 is
        // given status 6 here.
        orders.get(1).getAsJsonObject().addProperty("status", 6);
        orders.get(3).getAsJsonObject().addProperty("orderTime", today);
        storeTab();
        assertEquals("1,42.50,1,2,65.00,2", figures());

        // Order 4 joins today with order 0's phone: count goes from 1 to 2 and takings from 42.50
        // to 67.50, while customers stay 1 because the same phone is counted once.
        orders.get(4).getAsJsonObject().addProperty("orderTime", today);
        orders.get(4).getAsJsonObject().addProperty("phone", orders.get(0).getAsJsonObject().get("phone").getAsString());
        pull();
        assertEquals("2,67.50,1,2,65.00,2", figures());
    }

    @Test
    public void aRefusedReloadIsShownAndStopsTheSpinner() throws Exception {
        storeTab();
        // With the store removed from the server, the reload is refused; the toast shows the
        // server's message, the header keeps its earlier text and the spinner still stops.
        server.state.stores().remove(store());
        pull();
        assertToast("店铺不存在");
        assertEquals("香扑扑小厨", text(tab, R.id.tv_name));
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.swipe)).isRefreshing());
    }

    @Test
    public void activityCardsOpenTheirScreensByType() {
        storeTab();
        RecyclerView list = tab.findViewById(R.id.rv_active);
        View newcomer = row(list, 0);
        // The first card carries the newcomer label; the second hides its label; the third is
        // labelled 进阶任务.
        assertEquals("一元点餐，新客进店 新人专享 点击进入参加活动", text(newcomer, R.id.tv_content) + " " + text(newcomer, R.id.tv_label) + " " + text(newcomer, R.id.tv_todo));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_label).getVisibility());
        assertEquals("点击进入查看任务", text(row(list, 1), R.id.tv_todo));
        assertEquals("进阶任务", text(row(list, 2), R.id.tv_label));

        click(row(list, 0));
        // Each card type opens its own screen: the newcomer card passes the whole StoreActiveBean
        // as a parcelable, the two task cards only the activity id.
        assertEquals("2001", ((StoreActiveBean) next(NewbornZoneAty.class).getIntent().getParcelableExtra("storeActiveBean")).getActivityId());
        click(row(list, 1));
        assertEquals("2002", next(BusinessTaskAty.class).getIntent().getStringExtra("activityId"));
        click(row(list, 2));
        assertEquals("2003", next(AdvanceTaskAty.class).getIntent().getStringExtra("activityId"));
    }

    @Test
    public void noActivitiesShowTheEmptyNotice() {
        server.state.db.add("activities", new JsonArray());
        storeTab();
        // With an empty activity list the list shows one row whose first child holds the notice
        // text.
        assertEquals("暂无营销活动", ((TextView) ((ViewGroup) row(tab.findViewById(R.id.rv_active), 0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void shortcutsOpenTheirScreensAndTheNoticeBellItsChat() {
        // A message sent to store_1001 before the tab opens is what makes the unread dot appear
        // and the bell open the chat titled 系统通知.
        StandInCloud.sendC2CText("system_notice", "store_1001", "您的店铺已通过审核");
        storeTab();
        waitFor("the unread dot", () -> tab.findViewById(R.id.tv_unread).getVisibility() == View.VISIBLE);
        click(tab.findViewById(R.id.iv_notic));
        ChatAty chat = next(ChatAty.class);
        assertEquals("系统通知", ((TitleBarLayout) chat.findViewById(R.id.chat_title_bar)).getMiddleTitle().getText().toString());

        // ids and screens are paired by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.ll_work_status, R.id.rl_store_info, R.id.ll_send_out, R.id.ll_work_data, R.id.ll_evaluate_rule,
                R.id.ll_commodity_rule, R.id.ll_money_rule};
        Class<?>[] screens = {WorkStatusDetailAty.class, StoreInfoAty.class, MealSetAty.class, WorkDataAty.class, EvaluateAdminAty.class,
                GoodsAdministrationAty.class, FinancialAdminAty.class};
        for (int i = 0; i < ids.length; i++) {
            click(tab.findViewById(ids[i]));
            next(screens[i].asSubclass(android.app.Activity.class));
        }
    }
}
