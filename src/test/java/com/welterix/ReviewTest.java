/*
 * Checks the review management screen of store 1001, reading the list through its adapter data and
 * checking both the drawn rows and the stub server's review records. open goes there from the
 * store tab and waits for the first page of ten. ids, row and review map an appraise id to its
 * list position, its laid-out row and its server record, and pull fires the swipe-refresh listener
 * directly. home is signed in before each test, while admin is set only by open, which is why
 * every test calls open first. The tests cover paging, refresh and its failure, the reply and star
 * filters, the day filter, replies, appeals, the detail screen, photos and opening a chat with the
 * reviewer.
 */
package com.welterix;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.welterix.activity.AppealEvaluateAty;
import com.welterix.activity.ApplyEvaluateAty;
import com.welterix.activity.EvaluateAdminAty;
import com.welterix.activity.EvaluateDetailAty;
import com.welterix.activity.HomeAty;
import com.welterix.constent.ConstentURL;
import com.welterix.dialog.CustomerDialog;
import com.welterix.dialog.PhotoDialog;
import com.welterix.dialog.SelCalendarDialog;
import com.welterix.dto.AppraiseDTO;
import com.welterix.stubserver.State;
import com.welterix.tencentim.ChatAty;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reviews, from the store tab's review row, signed in as store 1001.
 */
public class ReviewTest extends AppTest {

    private HomeAty home;
    private EvaluateAdminAty admin;

    @Before
    public void signIn() {
        home = startSignedIn("13800000001", HomeAty.class);
    }

    private void open() {
        admin = fromTab(home, R.id.tv_tab_store, R.id.ll_evaluate_rule, EvaluateAdminAty.class);
        // The first page holds ten reviews; the list can grow past that as more pages load.
        waitFor("the reviews", () -> ids().size() == 10);
    }

    /**
     * Lays the list out in a 1080 by 20000 box, tall enough that every loaded row gets bound, so
     * findViewHolderForAdapterPosition finds rows far down the list.
     */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The review ids the list holds, in order. */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data instead of its views, so it sees every loaded item whether or
        // not it is laid out.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) admin.findViewById(R.id.recycler)).getAdapter()).getData()) {
            ids.add(((AppraiseDTO) o).getAppraiseId());
        }
        return ids;
    }

    /** The row of a review, laid out. */
    private View row(String appraiseId) {
        // Layout runs first so the holder for that position exists. indexOf gives -1 for an id
        // that is not loaded, and then there is no holder.
        return list(admin, R.id.recycler).findViewHolderForAdapterPosition(ids().indexOf(appraiseId)).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the stub server's reviews array in order and returns the live JsonObject, so edits
     * to it show on the next load. Returns null when no review has that id.
     */
    private static JsonObject review(String appraiseId) {
        for (JsonElement e : server.state.db.getAsJsonArray("reviews")) {
            if (appraiseId.equals(State.str(e.getAsJsonObject(), "appraiseId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Pulls the list down, as the user does, and waits for the reload to end. */
    private void pull() throws Exception {
        SwipeRefreshLayout swipe = admin.findViewById(R.id.swipe);
        // SwipeRefreshLayout keeps its listener private, so it is fetched by reflection and called
        // as a pull would call it, skipping the drag gesture. The reload counts as done once
        // isRefreshing turns false.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the reload", () -> !swipe.isRefreshing());
    }

    @Test
    public void listShowsScoresAndReviewsPagesOnAndRefreshes() throws Exception {
        open();
        assertEquals("评价管理", text(admin, R.id.tv_title));
        assertEquals(Arrays.asList("3.9", "4", "4", "64.0"), Arrays.asList(text(admin, R.id.tv_all),
                text(admin, R.id.tv_taste), text(admin, R.id.tv_packing), text(admin, R.id.tv_send)));
        View first = row("5001");
        assertEquals("张小姐", text(first, R.id.tv_user_name));
        assertEquals("2024-06-11 12:30:00", text(first, R.id.tv_time));
        assertEquals("菜量很足，味道很好", text(first, R.id.tv_content));
        assertEquals("申诉", text(first, R.id.tv_appeal));
        assertEquals(View.GONE, first.findViewById(R.id.rl_my_reply).getVisibility());
        View anonymous = row("5003");
        assertEquals("匿名用户", text(anonymous, R.id.tv_user_name));
        assertEquals("感谢您的支持！", text(anonymous, R.id.tv_reply_content));
        assertEquals(View.GONE, anonymous.findViewById(R.id.rl_btn).getVisibility());

        // The list grows to eleven without another tap; the added review, 5011, comes last.
        waitFor("the second page", () -> ids().size() == 11);
        assertEquals("5011", ids().get(10));

        // The server record is edited, and then the pull reloads a fresh first page of ten that
        // carries the new reply.
        review("5002").addProperty("storeReview", "抱歉，已提醒骑手");
        pull();
        assertEquals(10, ids().size());
        assertEquals("抱歉，已提醒骑手", text(row("5002"), R.id.tv_reply_content));
    }

    @Test
    public void aFailedRefreshEndsAndAFailedPageIsOfferedAgain() throws Exception {
        open();
        // Nothing listens on port 1 of localhost, so the refresh fails with the network toast.
        ConstentURL.saveTestUrl("http://127.0.0.1:1/");
        pull();
        assertToast("网络连接失败");
        // After the failed load, the last child of the list is tapped to retry the next page. The
        // server URL is restored first so the retry succeeds.
        list(admin, R.id.recycler);
        settle();
        ConstentURL.saveTestUrl(server.baseUrl());
        RecyclerView list = list(admin, R.id.recycler);
        click(list.getChildAt(list.getChildCount() - 1));
        waitFor("the second page", () -> ids().size() == 11);
    }

    @Test
    public void filtersByReplyAndStarsTogether() {
        open();
        // Choosing unreplied leaves nine reviews, because only 5003 and 5011 have replies. The
        // choice also closes the menu.
        click(admin, R.id.ll_all_evaluate);
        assertEquals(View.VISIBLE, admin.findViewById(R.id.ll_all_evalute).getVisibility());
        click(admin, R.id.ll_no_reply);
        waitFor("the unreplied reviews", () -> ids().size() == 9);
        assertFalse(ids().contains("5003") || ids().contains("5011"));
        assertEquals("未回复", text(admin, R.id.tv_all_evaluate));
        assertEquals(View.GONE, admin.findViewById(R.id.rl_menu_bg).getVisibility());

        click(admin, R.id.ll_all_evaluate);
        click(admin, R.id.ll_replied);
        waitFor("the replied reviews", () -> ids().equals(Arrays.asList("5003", "5011")));

        click(admin, R.id.ll_all_star);
        // Position 5 of the star menu is the five-star choice, as the label shows afterwards. It
        // combines with the replied filter, leaving only 5011.
        click(list(admin, R.id.rv_star).findViewHolderForAdapterPosition(5).itemView);
        waitFor("the replied five-star review", () -> ids().equals(Arrays.asList("5011")));
        assertEquals("5星", text(admin, R.id.tv_all_star));

        click(admin, R.id.ll_all_evaluate);
        // Resetting the reply filter keeps the five-star filter, giving all five five-star
        // reviews.
        click(admin, R.id.ll_menu_all_evaluate);
        waitFor("all five-star reviews", () -> ids().equals(Arrays.asList("5001", "5004", "5007", "5009", "5011")));
    }

    @Test
    public void dayFilterShowsThatDayAndRefusesALaterOne() throws Exception {
        // Moves 5002 to today so that a one-day filter has exactly one match. Confirming the
        // calendar without tapping a day picks today.
        review("5002").addProperty("createTime", LocalDate.now() + "T09:30:00");
        open();
        click(admin, R.id.iv_calendar);
        SelCalendarDialog calendar = (SelCalendarDialog) dialog();
        click(calendar.findViewById(R.id.tv_sure));
        waitFor("today's review", () -> ids().equals(Arrays.asList("5002")));

        // A later day can't be picked in the calendar at the end of a year: hand it to the
        // screen's listener as the calendar does.
        Field listener = SelCalendarDialog.class.getDeclaredField("onSelTime");
        listener.setAccessible(true);
        // The listener is reached by reflection as in pull, and the label string follows the
        // calendar's year-month-day format.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        ((SelCalendarDialog.OnSelTime) listener.get(calendar)).OnSel(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth(),
                String.format("%d年%02d月%02d日", tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth()));
        assertToast("所选时间大于当前时间！");
        // The refused day leaves the filter on today, and it still holds after a reload.
        pull();
        assertEquals(Arrays.asList("5002"), ids());
    }

    @Test
    public void aBlankDayCellPicksNoDay() {
        open();
        click(admin, R.id.iv_calendar);
        SelCalendarDialog calendar = (SelCalendarDialog) dialog();
        RecyclerView days = calendar.findViewById(R.id.rv_day);
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 2000);
        // The calendar's day data holds an empty string for a blank cell. Tapping that cell and
        // confirming closes the dialog and leaves the list unfiltered at ten reviews.
        click(days.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().indexOf("")).itemView);
        click(calendar.findViewById(R.id.tv_sure));
        assertFalse(calendar.isShowing());
        assertEquals(10, ids().size());
    }

    @Test
    public void replyShowsInTheListAndDeletingItRemovesIt() {
        open();
        click(row("5001").findViewById(R.id.tv_apply));
        ApplyEvaluateAty reply = next(ApplyEvaluateAty.class);
        assertEquals("菜量很足，味道很好", text(reply, R.id.tv_content));
        // An empty reply is refused with a toast, and the screen stays open.
        click(reply, R.id.tv_submit);
        assertToast("请输入回复内容");
        assertFalse(reply.isFinishing());

        type(reply, R.id.et_content, "谢谢惠顾");
        click(reply, R.id.tv_submit);
        assertToast("回复成功");
        assertTrue(reply.isFinishing());
        waitFor("the reply in the list", () -> "谢谢惠顾".equals(text(row("5001"), R.id.tv_reply_content)));
        assertEquals(View.VISIBLE, row("5001").findViewById(R.id.rl_my_reply).getVisibility());
        assertEquals(View.GONE, row("5001").findViewById(R.id.rl_btn).getVisibility());

        // Deleting goes through a CustomerDialog confirmation. Afterwards the reply block hides,
        // the buttons return and the server record's storeReview is empty.
        click(row("5001").findViewById(R.id.iv_del));
        assertTrue(dialog() instanceof CustomerDialog);
        click(dialog().findViewById(R.id.tv_sure));
        assertToast("删除回复成功");
        waitFor("the buttons again", () -> row("5001").findViewById(R.id.rl_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row("5001").findViewById(R.id.rl_my_reply).getVisibility());
        assertEquals("", State.str(review("5001"), "storeReview"));
    }

    @Test
    public void appealThenCancelIt() {
        open();
        click(row("5006").findViewById(R.id.tv_appeal));
        AppealEvaluateAty appeal = next(AppealEvaluateAty.class);
        type(appeal, R.id.et_content, "顾客没有下过单");
        click(appeal, R.id.tv_submit);
        assertToast("申诉成功！");
        waitFor("the appeal in the list", () -> "取消申诉".equals(text(row("5006"), R.id.tv_appeal)));
        assertEquals("顾客没有下过单", State.str(review("5006"), "storeAppeal"));

        // The same button toggles: once an appeal exists, tapping it again cancels the appeal and
        // clears storeAppeal.
        click(row("5006").findViewById(R.id.tv_appeal));
        assertToast("取消申诉成功！");
        waitFor("the appeal button again", () -> "申诉".equals(text(row("5006"), R.id.tv_appeal)));
        assertEquals("", State.str(review("5006"), "storeAppeal"));
    }

    /** How many of a star view's five stars are lit. */
    private static int stars(View v, int id) {
        // A star counts as lit when its drawable was created from ic_star_sel. The five star ids
        // are looked up inside the view named by id because every star view reuses them.
        int lit = 0;
        for (int star : new int[]{R.id.iv_star_vsc_1, R.id.iv_star_vsc_2, R.id.iv_star_vsc_3, R.id.iv_star_vsc_4, R.id.iv_star_vsc_5}) {
            android.widget.ImageView iv = v.findViewById(id).findViewById(star);
            if (shadowOf(iv.getDrawable()).getCreatedFromResId() == R.mipmap.ic_star_sel) lit++;
        }
        return lit;
    }

    @Test
    public void detailShowsTheScoresAndTheReply() {
        open();
        click(row("5003"));
        EvaluateDetailAty detail = next(EvaluateDetailAty.class);
        waitFor("the review", () -> "匿名用户".equals(text(detail, R.id.tv_user_name)));
        View root = detail.getWindow().getDecorView();
        // The four star views hold the overall, taste, packing and rider scores.
        assertEquals(Arrays.asList(4, 4, 4, 5), Arrays.asList(stars(root, R.id.scv), stars(root, R.id.scv_taste), stars(root, R.id.scv_wrap), stars(root, R.id.scv_rider)));
        assertEquals("商家回复：感谢您的支持！", text(detail, R.id.tv_reply_content));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_appeal_content).getVisibility());
    }

    @Test
    public void pictureOpensAndContactOpensTheChatWithTheReviewer() {
        open();
        View first = row("5001");
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_2).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_3).getVisibility());
        click(first.findViewById(R.id.iv_1));
        assertTrue(dialog() instanceof PhotoDialog && dialog().isShowing());
        dialog().dismiss();

        // Waits until the IM SDK reports the store's user as logged in before contact is tapped.
        waitFor("IM login", () -> "store_1001".equals(V2TIMManager.getInstance().getLoginUser()));
        click(row("5001").findViewById(R.id.tv_contact));
        ChatAty chat = next(ChatAty.class);
        // The chat's title bar shows the reviewer's name.
        assertEquals("张小姐", ((TitleBarLayout) chat.findViewById(R.id.chat_title_bar)).getMiddleTitle().getText().toString());
    }
}
