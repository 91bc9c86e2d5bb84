/*
 * Drives the store's marketing screens end to end against the test server's seed: the task centre
 * with its rules page and invite code, the newcomer zone leading to one-yuan goods moved between
 * shelves, and advanced tasks with a daily check-in. Each test starts at the home screen from
 * signIn, starts a screen through its newInstance helper and builds it with next. It then waits
 * with waitFor for the server's answers before checking texts. Some tests also read or change
 * server.state.db to see what the app stored or received.
 */
package com.welterix;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.welterix.activity.AdvanceTaskAty;
import com.welterix.activity.BusinessTaskAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.NewbornZoneAty;
import com.welterix.activity.OneYuanOrderAty;
import com.welterix.activity.RichTextAty;
import com.welterix.activity.ShareBuisnessAty;
import com.welterix.bean.StoreActiveBean;
import com.welterix.dialog.TaskRuleDialog;
import com.welterix.dialog.TipsDialog;
import com.welterix.fragment.OneYuanOrderFragment;
import com.welterix.stubserver.State;
import com.welterix.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The marketing activities. The store tab lists them and its cards open these screens
 * (StoreTabTest); each test here starts, signed in, at the screen a card opens.
 */
public class ActivityTest extends AppTest {

    private HomeAty home;

    @Before
    public void signIn() {
        // The account must exist in the seed. startSignedIn stores that store's session and
        // returns the home screen that the launcher opens.
        home = startSignedIn("13800000001", HomeAty.class);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row at a position, laid out. */
    private static View row(RecyclerView list, int position) {
        // measure(0, 0) passes unspecified specs, and the layout into 1080x4000 then binds the
        // rows that fit. A position outside that area has no holder, and reading itemView from it
        // throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's data rather than the laid-out children, so it works before any
        // layout.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private BusinessTaskAty taskCentre(String activityId) {
        // newInstance only records the start intent; next finds that intent and builds the
        // activity from it.
        BusinessTaskAty.newInstance(home, activityId);
        return next(BusinessTaskAty.class);
    }

    @Test
    public void taskCentreShowsTotalsAndPanels() {
        BusinessTaskAty centre = taskCentre("2002");
        // The totals arrive with the server's answer, so the test waits for one of them before
        // reading the rest.
        waitFor("the totals", () -> "3".equals(text(centre, R.id.tv_total_number)));
        assertEquals("1", text(centre, R.id.tv_finish_number));
        assertEquals("2", text(centre, R.id.tv_no_finish_number));
        assertEquals("活动进行中...", text(centre, R.id.tv_status_settle));
        assertEquals("已完成任务香厨：1人", text(centre, R.id.tv_settle_persion_num));
        assertEquals("活动结束时间：2099-12-31 23:59:59", text(centre, R.id.tv_settle_time));
        assertEquals("进度 30/30单", text(centre, R.id.tv_settle_progress));
        assertEquals("已结束", text(centre, R.id.tv_receive_order_status));
        assertEquals("每推荐一人奖励：20元", text(centre, R.id.tv_share_price));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_share).getVisibility());
    }

    @Test
    public void taskCentreWithoutTasksTellsSoAndCloses() {
        BusinessTaskAty centre = taskCentre("2004");
        // dialog() returns the latest dialog created, so it is checked both for its type and for
        // being shown.
        waitFor("the notice", () -> dialog() instanceof TipsDialog && dialog().isShowing());
        assertEquals("获取不到商家任务！", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        assertEquals(View.GONE, centre.findViewById(R.id.rl_settle).getVisibility());
        click(dialog().findViewById(R.id.tv_sure));
        // The click idles the main looper, so the finish caused by confirming the notice has
        // already happened.
        assertTrue(centre.isFinishing());
    }

    @Test
    public void activityRulesOpenAsRichText() {
        click(taskCentre("2002"), R.id.tv_right);
        RichTextAty rules = next(RichTextAty.class);
        assertEquals("活动规则", text(rules, R.id.tv_title));
        assertTrue(text(rules, R.id.tv_richtext).contains("3. 推荐任务：每推荐一家商家入驻即得奖励。"));
        // The rules arrive as HTML. No literal tag in the text shows that it was rendered, not
        // printed.
        assertFalse(text(rules, R.id.tv_richtext).contains("<p>"));
    }

    @Test
    public void inviteCodeIsShownAndCopied() {
        click(taskCentre("2002"), R.id.tv_to_share);
        ShareBuisnessAty share = next(ShareBuisnessAty.class);
        waitFor("the invite code", () -> "INV1001".equals(text(share, R.id.tv_code)));
        click(share, R.id.tv_copy);
        assertToast("已复制到剪切板！");
        // The code is read back from the clipboard service, which proves the copy itself and not
        // just the toast.
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV1001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static RecyclerView goods(OneYuanOrderAty zone, int status) {
        // Both tabs are OneYuanOrderFragments told apart by getStatus: this test reads status 0 as
        // on the shelf and 1 as off it. An unknown status fails the test.
        for (Fragment f : zone.getSupportFragmentManager().getFragments()) {
            if (f instanceof OneYuanOrderFragment && ((OneYuanOrderFragment) f).getStatus() == status) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /**
     * Reads a good's state straight from the server's data, so the test checks what the server
     * stored. Returns null when no good has that dishesId.
     */
    private static String state(String dishesId) {
        for (JsonElement e : server.state.db.getAsJsonArray("oneYuanGoods")) {
            if (dishesId.equals(State.str(e.getAsJsonObject(), "dishesId"))) return State.str(e.getAsJsonObject(), "state");
        }
        return null;
    }

    @Test
    public void newcomerZoneLeadsToOneYuanGoodsThatMoveBetweenShelves() {
        // Changed before any screen opens, so every answer the app gets already carries the empty
        // specification list.
        server.state.db.getAsJsonArray("oneYuanGoods").get(2).getAsJsonObject().add("specification", new JsonArray());
        // Builds the bean from the first seeded activity with the app's own Gson helper, so the
        // field mapping matches what the store tab would pass.
        StoreActiveBean newcomer = GsonUtils.INSTANCE.getBean(server.state.db.getAsJsonArray("activities").get(0).toString(), StoreActiveBean.class);
        NewbornZoneAty.newInstance(home, newcomer);
        NewbornZoneAty zone = next(NewbornZoneAty.class);
        // The zone's count of goods on the shelf is 2 in this seed.
        waitFor("the zone", () -> "已上架2件商品".equals(text(zone, R.id.tv_one_yuan_count)));

        click(zone, R.id.rl_one_yuan);
        OneYuanOrderAty oneYuan = next(OneYuanOrderAty.class);
        RecyclerView online = goods(oneYuan, 0);
        waitFor("the goods on the shelf", () -> count(online) == 2);
        // Row 1 is read before row 0 is tapped, because that tap removes row 0 and shifts the
        // list.
        View potatoes = row(online, 1);
        assertEquals("酸辣土豆丝", text(potatoes, R.id.tv_name));
        assertEquals("库存30", text(potatoes, R.id.tv_stock_count));
        assertEquals("下架", text(potatoes, R.id.tv_todo));

        // This one tap takes good 3001 off the shelf: the toast appears, the list drops from 2
        // rows to 1, and the server's state for it turns to "1".
        click(row(online, 0));
        assertToast("下架成功！");
        assertEquals(1, count(online));
        assertEquals("1", state("3001"));

        // Switching tabs loads the off-shelf list, which now holds the good just moved plus one
        // already there, 2 rows in all.
        click(oneYuan, R.id.rl_offline);
        RecyclerView offline = goods(oneYuan, 1);
        waitFor("the goods off the shelf", () -> count(offline) == 2);
        View rice = row(offline, 0);
        assertEquals("招牌卤肉饭", text(rice, R.id.tv_name));
        assertEquals("库存0 0", text(row(offline, 1), R.id.tv_stock_count) + " " + text(row(offline, 1), R.id.tv_price));
        // Tapping the rice row puts 3001 back on the shelf, and its state returns to "0".
        click(rice);
        assertToast("上架成功！");
        assertEquals("0", state("3001"));

        click(oneYuan, R.id.tv_right);
        assertTrue(text(next(RichTextAty.class), R.id.tv_richtext).contains("一元点餐专区"));
    }

    @Test
    public void advancedTasksCheckInOnceADay() {
        AdvanceTaskAty.newInstance(home, "2003");
        AdvanceTaskAty tasks = next(AdvanceTaskAty.class);
        RecyclerView list = tasks.findViewById(R.id.recycler);
        // Both the three rows and the check-in button must be filled before any row is read.
        waitFor("the tasks", () -> count(list) == 3 && "立即打卡".equals(text(tasks, R.id.tv_checkin)));
        assertEquals("进度 2天", text(row(list, 0), R.id.tv_progress));
        assertEquals("任务进行中...", text(row(list, 0), R.id.tv_status));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_order_count).getVisibility());
        assertEquals("未达条件", text(row(list, 2), R.id.tv_status));

        click(tasks, R.id.tv_checkin);
        assertToast("打卡成功！");
        // After the check-in, row 0 goes from 2 days to 3 while row 1 stays at 2.
        waitFor("the check-in", () -> "今日已打卡".equals(text(tasks, R.id.tv_checkin)) && "进度 3天".equals(text(row(list, 0), R.id.tv_progress)));
        assertEquals("进度 2天", text(row(list, 1), R.id.tv_progress));
        // The button stays disabled once the day is checked in, so no second check-in can be sent
        // from this screen.
        assertFalse(tasks.findViewById(R.id.tv_checkin).isEnabled());

        // The question mark opens that task's rule in a TaskRuleDialog, whose text is read from
        // the dialog's window.
        click(row(list, 0).findViewById(R.id.iv_question));
        assertTrue(dialog() instanceof TaskRuleDialog);
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.tv_richtext).contains("每日在线满4小时"));

        // A second screen fetches the tasks anew, so the checked-in state it shows must come from
        // the server.
        AdvanceTaskAty.newInstance(home, "2003");
        AdvanceTaskAty again = next(AdvanceTaskAty.class);
        waitFor("the status kept", () -> "今日已打卡".equals(text(again, R.id.tv_checkin)));
    }
}
