/*
 * Robolectric tests drive the home screen's message tab and the chat screen against StandInCloud,
 * which seeds messages between accounts and returns each account's history for checks. Each test
 * seeds messages first, then opens the tab through messageTab, which returns only once the IM
 * login as STORE has finished. Lists are read by laying them out at a fixed size and flattening
 * each visible row's TextViews into one string, so assertions compare plain text such as name,
 * last message and unread count. Static state in HomeAty and MyEvent outlives activities, so it is
 * reset before every test.
 */
package com.welterix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.welterix.activity.HomeAty;
import com.welterix.bean.TxLiteMsgBean;
import com.welterix.constent.Constent;
import com.welterix.event.MyEvent;
import com.welterix.tencentim.ChatAty;
import com.welterix.tencentim.TuiKitUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Messages and chat: the message tab's conversation list over the IM stand-in, the chat screen,
 * deleting a conversation, the system-notice chat and the live room's group.
 */
public class MsgTest extends AppTest {

    /**
     * IM user id the store account logs in as; messageTab waits for it, and the store's histories
     * in StandInCloud are keyed by it.
     */
    private static final String STORE = "store_1001";

    /**
     * Both values are static, so a count or event left by an earlier test could satisfy the
     * system-unread wait or the group-message cast without this test's own traffic.
     */
    @Before
    public void clearStatics() {
        HomeAty.setSystemUnRead(0);
        MyEvent.RECV_GROUP_TEXT_MSG.setData(null);
    }

    /** The home screen on its message tab, once the list has loaded. */
    private static HomeAty messageTab() {
        HomeAty home = startSignedIn("13800000001", HomeAty.class);
        click(home, R.id.tv_tab_msg);
        // Tests poll the list after this returns, so they see only what arrives after the login.
        waitFor("IM login", () -> STORE.equals(V2TIMManager.getInstance().getLoginUser()));
        return home;
    }

    /** Each row of a list as the texts it shows, joined by spaces. */
    static List<String> rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // A RecyclerView has no child views until it is measured and laid out; 1080 by 4000 px
        // attaches every row these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows beyond 4000 px would be left out; trim drops
        // the space after the last text.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)).trim());
        return rows;
    }

    /**
     * Hidden views add nothing, not even their children; each visible TextView adds its text plus
     * one space. For example, a row with name, last message and a badge of 1 gives "张小姐 还有位置吗 1 ".
     */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Lays the list out through rows first so the child at the given position exists and is bound.
     */
    private static View row(Activity a, int index) {
        rows(a, R.id.conversation_list);
        return ((RecyclerView) a.findViewById(R.id.conversation_list)).getChildAt(index);
    }

    @Test
    public void listLeavesOutLiveRoomsAndPassesSystemUnread() {
        // A system notice whose data is a JSON string holding a title, a buyer's text, and a live
        // room group with one message from a joined member.
        StandInCloud.sendC2CCustom("system_notice", STORE, "{\"data\":\"{\\\"title\\\":\\\"店铺审核通过\\\"}\"}", "system");
        StandInCloud.sendC2CText("user_2001", STORE, "还有位置吗");
        StandInCloud.createGroup(STORE, "lite1001", "香扑扑小厨");
        StandInCloud.joinGroup("user_2002", "lite1001");
        StandInCloud.sendGroupText("user_2002", "lite1001", "主播好");

        HomeAty home = messageTab();
        // Only two rows may stay: the buyer's and the system notice, with the group left out.
        waitFor("the live room's row gone", () -> rows(home, R.id.conversation_list).size() == 2);
        // The buyer's row comes before the system row; the trailing 1 in each is the unread count.
        assertEquals(Arrays.asList("张小姐 还有位置吗 1", "系统通知 店铺审核通过 1"), rows(home, R.id.conversation_list));
        assertTrue(StandInCloud.history(STORE, "group_lite1001").isEmpty());
        assertEquals("消息", ((TitleBarLayout) home.findViewById(R.id.conversation_title)).getMiddleTitle().getText().toString());

        // The system conversation's unread count is copied to HomeAty, and its account id to
        // Constent.
        waitFor("the system unread count", () -> HomeAty.getSystemUnRead() == 1);
        assertEquals("system_notice", Constent.getSystemId());
    }

    @Test
    public void chatShowsHistorySendsTypedAndUpdatesList() {
        StandInCloud.sendC2CText("user_2001", STORE, "还有位置吗");
        HomeAty home = messageTab();
        waitFor("the buyer's row", () -> rows(home, R.id.conversation_list).size() == 1);
        click(row(home, 0));
        ChatAty chat = next(ChatAty.class);
        assertEquals("张小姐", ((TitleBarLayout) chat.findViewById(R.id.chat_title_bar)).getMiddleTitle().getText().toString());
        waitFor("the history", () -> rows(chat, R.id.chat_message_layout).equals(Arrays.asList("还有位置吗")));

        type(chat, R.id.chat_message_input, "有的");
        click(chat, R.id.send_btn);
        // The sent text must appear as the second bubble, after the history.
        waitFor("the sent message", () -> rows(chat, R.id.chat_message_layout).equals(Arrays.asList("还有位置吗", "有的")));
        assertEquals("", text(chat, R.id.chat_message_input));
        // The store's message lands in the buyer's history under the conversation "c2c_" plus
        // STORE; the last entry is checked because the buyer's own earlier message is in it too.
        List<V2TIMMessage> buyerSide = StandInCloud.history("user_2001", "c2c_" + STORE);
        assertEquals("有的", buyerSide.get(buyerSide.size() - 1).getTextElem().getText());

        StandInCloud.sendC2CText("user_2001", STORE, "好的");
        waitFor("the reply", () -> rows(chat, R.id.chat_message_layout).size() == 3);
        // With the chat open, the buyer's reply updates the row's last message and leaves no
        // unread count after it.
        waitFor("the list's row read and current", () -> rows(home, R.id.conversation_list).equals(Arrays.asList("张小姐 好的")));
        // The title bar's left group acts as back and finishes the chat.
        click(((TitleBarLayout) chat.findViewById(R.id.chat_title_bar)).getLeftGroup());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void longPressDeletesOnlyAfterConfirm() {
        StandInCloud.sendC2CText("user_2001", STORE, "还有位置吗");
        StandInCloud.sendC2CText("user_2002", STORE, "几点送到");
        HomeAty home = messageTab();
        waitFor("two rows", () -> rows(home, R.id.conversation_list).size() == 2);

        // idle runs the posted work so the confirm dialog exists before it is read.
        row(home, 0).performLongClick();
        idle();
        assertEquals("是否删除该条记录？", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        click(dialog().findViewById(R.id.tv_cancel));
        assertEquals(2, rows(home, R.id.conversation_list).size());

        row(home, 0).performLongClick();
        idle();
        click(dialog().findViewById(R.id.tv_sure));
        // Row 0 is the newer conversation, user_2002's, so it is the one removed, and the store's
        // side of its history is empty afterwards.
        assertEquals(Arrays.asList("张小姐 还有位置吗 1"), rows(home, R.id.conversation_list));
        assertTrue(StandInCloud.history(STORE, "c2c_user_2002").isEmpty());
    }

    /** Opened from its row here; the bells of the Mine and Store tabs open it too (StoreTabTest). */
    @Test
    public void systemNoticeChatOpensWithTheSystemAccountsNameAndShowsEachNotice() {
        StandInCloud.sendC2CCustom("system_notice", STORE, "{\"data\":\"{\\\"title\\\":\\\"店铺已上架新活动\\\"}\"}", "system");
        StandInCloud.sendC2CCustom("system_notice", STORE, "{\"data\":\"{\\\"title\\\":\\\"您有新的订单：1\\\"}\"}", "system");
        // A custom message whose data is not JSON, then a plain text from the same account.
        StandInCloud.sendC2CCustom("system_notice", STORE, "不是通知", "system");
        StandInCloud.sendC2CText("system_notice", STORE, "您的店铺已通过审核");
        HomeAty home = messageTab();
        waitFor("the notices' row", () -> rows(home, R.id.conversation_list).size() == 1);
        click(row(home, 0));
        ChatAty chat = next(ChatAty.class);
        assertEquals("系统通知", ((TitleBarLayout) chat.findViewById(R.id.chat_title_bar)).getMiddleTitle().getText().toString());
        // Titles are shown from the parsed notices, "系统消息" for the one that does not parse, and
        // the plain text as sent.
        waitFor("the notices", () -> rows(chat, R.id.chat_message_layout).equals(Arrays.asList("店铺已上架新活动", "您有新的订单：1", "系统消息", "您的店铺已通过审核")));
    }

    @Test
    public void aFailedImLoginIsTold() {
        // An empty userSig in the store's server record makes the IM login fail; the toast appends
        // the login error to its own prefix.
        server.state.store("1001").addProperty("userSig", "");
        click(startSignedIn("13800000001", HomeAty.class), R.id.tv_tab_msg);
        assertToast("加载消息失败：invalid userID or userSig");
    }

    /** The home screen closed before the IM login and the pay-password answer come (MineFragment). */
    @Test
    public void homeClosedBeforeItsAnswersComeIsLeftAlone() {
        startSignedIn("13800000001", HomeAty.class);
        // While this thread holds server.state's monitor, any server code that synchronizes on it
        // must wait, so the second home screen is created and destroyed before its requests are
        // answered; settle then delivers those answers to the closed screen, and the test passes
        // if nothing throws.
        synchronized (server.state) {
            Robolectric.buildActivity(HomeAty.class).create().start().stop().destroy();
        }
        settle();
    }

    /** The live screen creates, talks in and dismisses the group behind its licence check: done here as it does. */
    @Test
    public void liveRoomGroupPostsItsTextAndLeavesTheListWhenDismissed() {
        HomeAty home = messageTab();
        TuiKitUtils.creatGroup("香扑扑小厨", "lite1001", null);
        StandInCloud.joinGroup("user_2001", "lite1001");
        StandInCloud.sendGroupText("user_2001", "lite1001", "主播好");
        waitFor("the live room's row", () -> rows(home, R.id.conversation_list).size() == 1);
        // The last group text received is published on this event; clearStatics emptied it, so the
        // bean here comes from this test's message.
        TxLiteMsgBean msg = (TxLiteMsgBean) MyEvent.RECV_GROUP_TEXT_MSG.getData();
        assertEquals(Arrays.asList("lite1001", "user_2001", "张小姐", "主播好"), Arrays.asList(msg.getGroidId(), msg.getId(), msg.getName(), msg.getContent()));

        TuiKitUtils.dismissGroup("lite1001");
        // Dismissing the group removes its conversation row from the list.
        waitFor("the row gone", () -> rows(home, R.id.conversation_list).isEmpty());
    }
}
