/*
 * Tests each store settings screen opened from a shortcut on the store tab after signing in with a
 * stored session: business status, hourly limit, working days and hours, meal-out times, store
 * info with avatar upload, and work data. Most tests first change store 1001 in the server's
 * state, then open the screen through fromTab and check both what the screen shows and what the
 * server holds after each action. Small helpers pick times, choose dialog rows and read the store
 * info list's rows.
 */
package com.welterix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welterix.activity.EditWorkTimeAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.MealSetAty;
import com.welterix.activity.MealSetEditTimeAty;
import com.welterix.activity.SelBusinessCategoryAty;
import com.welterix.activity.StoreInfoAty;
import com.welterix.activity.WorkDataAty;
import com.welterix.activity.WorkStatusDetailAty;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.stubserver.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static com.welterix.SettleinTest.picture;
import static com.welterix.SettleinTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Store settings, each screen from the store tab's shortcut that opens it, with a stored session.
 */
public class StoreTest extends AppTest {

    private static JsonObject store() {
        return server.state.store("1001");
    }

    private static HomeAty signIn() {
        return startSignedIn("13800000001", HomeAty.class);
    }

    /** Taps the time field and sets the time on the picker it opens. */
    private static void pickTime(Activity a, int id, int hour, int minute) {
        click(a, id);
        TimePickerDialog picker = (TimePickerDialog) dialog();
        picker.updateTime(hour, minute);
        // updateTime only moves the picker; the positive button is what hands the time to the
        // screen.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps a choice of the latest dialog's list, then its button. */
    private static void choose(int i) {
        Dialog d = dialog();
        // The row is clicked first and the dialog's commit button confirms it; the dialog is read
        // once so both act on the same one.
        click(row((RecyclerView) d.findViewById(R.id.recycler), i));
        click(d.findViewById(R.id.btn_commit));
    }

    private static String content(Activity a, int i) {
        // Reads a row of the screen's recycler list; in StoreInfoAty row 0 holds the avatar, 3 the
        // name and 5 the category, as the tests below use them.
        return ((TextView) row((RecyclerView) a.findViewById(R.id.recycler), i).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void stopAndOpenBusiness() {
        // An interval covering the whole day keeps opening allowed whatever the current time.
        store().addProperty("timeInterval", "00:00~23:59");
        WorkStatusDetailAty status = fromTab(signIn(), R.id.tv_tab_store, R.id.ll_work_status, WorkStatusDetailAty.class);
        assertEquals("香扑扑小厨", text(status, R.id.tv_storeNmae));
        assertEquals("营业中", text(status, R.id.tv_status_operation));
        click(status, R.id.btn_commit);
        // Stopping needs a confirmation in a dialog; opening again below needs none.
        click(dialog().findViewById(R.id.tv_sure));
        waitFor("resting", () -> "休息中".equals(text(status, R.id.tv_status_operation)));
        assertEquals(1, store().get("businessStatus").getAsInt());
        assertEquals("开业", text(status, R.id.btn_commit));
        click(status, R.id.btn_commit);
        waitFor("open", () -> "营业中".equals(text(status, R.id.tv_status_operation)));
        // Resting is stored as 1 and open as 2.
        assertEquals(2, store().get("businessStatus").getAsInt());
    }

    @Test
    public void aLiteOpenStoreIsStopped() {
        // Status 3 shows a 停止营业 button, and stopping from it also goes to 1.
        store().addProperty("businessStatus", 3);
        WorkStatusDetailAty status = fromTab(signIn(), R.id.tv_tab_store, R.id.ll_work_status, WorkStatusDetailAty.class);
        assertEquals("停止营业", text(status, R.id.btn_commit));
        click(status, R.id.btn_commit);
        click(dialog().findViewById(R.id.tv_sure));
        waitFor("resting", () -> "休息中".equals(text(status, R.id.tv_status_operation)));
        assertEquals(1, store().get("businessStatus").getAsInt());
    }

    @Test
    public void openingOutsideWorkingDaysWaitsAndARefusalIsShown() {
        store().addProperty("businessStatus", 1);
        WorkStatusDetailAty status = fromTab(signIn(), R.id.tv_tab_store, R.id.ll_work_status, WorkStatusDetailAty.class);
        // The server is changed after the screen has loaded, so the screen still shows resting
        // while the server refuses and its message appears as a toast.
        store().addProperty("businessStatus", 2);
        click(status, R.id.btn_commit);
        assertToast("店铺不在休息中");
        assertEquals("休息中", text(status, R.id.tv_status_operation));

        store().addProperty("businessStatus", 1);
        // getDayOfWeek counts Monday 1 to Sunday 7, so value % 7 + 1 is tomorrow's number on the
        // same scale; on a Wednesday, 3, it gives 4, and on a Sunday, 7, it gives 1. Today is then
        // not a working day, so opening leaves the store waiting with status 0.
        store().addProperty("timeCycle", String.valueOf(LocalDate.now().getDayOfWeek().getValue() % 7 + 1));
        click(status, R.id.btn_commit);
        waitFor("waiting", () -> "待营业".equals(text(status, R.id.tv_status_operation)));
        assertEquals(0, store().get("businessStatus").getAsInt());
    }

    @Test
    public void hourlyOrderLimitIsSaved() {
        WorkStatusDetailAty status = fromTab(signIn(), R.id.tv_tab_store, R.id.ll_work_status, WorkStatusDetailAty.class);
        assertEquals("暂不设置", text(status, R.id.tv_max_order));
        click(status, R.id.tv_edit_max_order);
        Dialog d = dialog();
        // Row 5 of the limit list is expected to stand for 5 orders an hour, saved as
        // hourOrdersCount 5.
        click(row((RecyclerView) d.findViewById(R.id.recycler), 5).findViewById(R.id.tv));
        click(d.findViewById(R.id.btn_commit));
        waitFor("5单", () -> "5单".equals(text(status, R.id.tv_max_order)));
        assertEquals(5, store().get("hourOrdersCount").getAsInt());
    }

    @Test
    public void workDaysAndASecondIntervalAreSavedAndReloaded() {
        WorkStatusDetailAty status = fromTab(signIn(), R.id.tv_tab_store, R.id.ll_work_status, WorkStatusDetailAty.class);
        click(status, R.id.tv_edit_work_time);
        EditWorkTimeAty edit = next(EditWorkTimeAty.class);
        assertEquals("每日", text(edit, R.id.tv_workday_week));
        click(edit, R.id.btn_commit);
        // Committing an unchanged form is refused.
        assertToast("请修改了时间再提交！");

        click(edit, R.id.ll_sel_work_day);
        Dialog days = dialog();
        // Starting from every day, toggling rows 5 and 6 leaves Monday to Friday, saved as
        // 1,2,3,4,5.
        click(row((RecyclerView) days.findViewById(R.id.recycler), 5));
        click(row((RecyclerView) days.findViewById(R.id.recycler), 6));
        click(days.findViewById(R.id.btn_commit));
        assertEquals("周一,周二,周三,周四,周五", text(edit, R.id.tv_workday_week));
        click(edit, R.id.ll_add_time);
        // The added second interval is saved after the first one, joined by a vertical bar, and
        // shown the same way on the status screen.
        pickTime(edit, R.id.tv_s_time2, 22, 0);
        pickTime(edit, R.id.tv_e_time2, 23, 30);
        click(edit, R.id.btn_commit);
        waitFor("the editor closed", edit::isFinishing);
        assertEquals("1,2,3,4,5", State.str(store(), "timeCycle"));
        assertEquals("09:00~21:00|22:00~23:30", State.str(store(), "timeInterval"));
        assertEquals("09:00~21:00|22:00~23:30", text(status, R.id.tv_work_time));
    }

    @Test
    public void intervalEndsMustBeAnHourApart() {
        click(fromTab(signIn(), R.id.tv_tab_store, R.id.ll_work_status, WorkStatusDetailAty.class), R.id.rl_work_time);
        EditWorkTimeAty edit = next(EditWorkTimeAty.class);
        pickTime(edit, R.id.tv_s_time1, 8, 0);
        assertEquals("08:00", text(edit, R.id.tv_s_time1));
        pickTime(edit, R.id.tv_e_time1, 8, 30);
        // 08:00 to 08:30 is only 30 minutes, so the end time is refused and stays at its earlier
        // 21:00.
        assertToast("起始时间与结束时间必须相隔一个小时！");
        assertEquals("21:00", text(edit, R.id.tv_e_time1));
    }

    @Test
    public void mealOutTimesAreEditedAndRedrawn() {
        JsonObject minutes = new JsonObject();
        minutes.addProperty("morning", 30);
        minutes.addProperty("afternoon", 20);
        // A value of 0 is shown as 尚未设置.
        minutes.addProperty("other", 0);
        store().add("foodOfTime", minutes);
        MealSetAty meal = fromTab(signIn(), R.id.tv_tab_store, R.id.ll_send_out, MealSetAty.class);
        waitFor("the times", () -> "30分钟".equals(text(meal, R.id.tv_time1)));
        assertEquals("20分钟", text(meal, R.id.tv_time2));
        assertEquals("尚未设置", text(meal, R.id.tv_time3));
        click(meal, R.id.ll_editor);
        MealSetEditTimeAty edit = next(MealSetEditTimeAty.class);
        click(row((RecyclerView) edit.findViewById(R.id.recycler), 1));
        choose(0);
        click(row((RecyclerView) edit.findViewById(R.id.recycler), 2));
        // Row 1 is set to choice 0 and row 2 to choice 3; the saved values show choice 0 means 0
        // minutes and choice 3 means 20, giving 30,0,20.
        choose(3);
        click(edit, R.id.btn_commit);
        assertToast("保存成功");
        assertTrue(edit.isFinishing());
        JsonObject saved = store().getAsJsonObject("foodOfTime");
        assertEquals("30,0,20", saved.get("morning") + "," + saved.get("afternoon") + "," + saved.get("other"));
        // The status screen redraws with the new values after the editor closes.
        assertEquals("尚未设置", text(meal, R.id.tv_time2));
        assertEquals("20分钟", text(meal, R.id.tv_time3));
    }

    @Test
    public void refusedMealOutTimesAreShown() {
        MealSetAty meal = fromTab(signIn(), R.id.tv_tab_store, R.id.ll_send_out, MealSetAty.class);
        // Waits until no dialog, or only a closed one, is showing, so the screen has loaded before
        // the editor opens.
        waitFor("the times", () -> dialog() == null || !dialog().isShowing());
        click(meal, R.id.ll_editor);
        MealSetEditTimeAty edit = next(MealSetEditTimeAty.class);
        // Removing the store makes the server refuse the save; the editor must show the message
        // and stay open.
        server.state.stores().remove(store());
        click(edit, R.id.btn_commit);
        assertToast("店铺不存在");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void storeInfoEditsNameAvatarAndCategory() throws Exception {
        SettleinTest.picturesGoToTheStandIn();
        StoreInfoAty info = fromTab(signIn(), R.id.tv_tab_store, R.id.rl_store_info, StoreInfoAty.class);
        waitFor("the category", () -> "中餐-粤菜".equals(content(info, 5)));
        assertEquals("香扑扑小厨", content(info, 3));

        // An empty name is refused before anything is sent.
        rename(info, "");
        assertToast("请输入店铺名称！");
        rename(info, "香扑扑新厨");
        waitFor("the new name", () -> "香扑扑新厨".equals(content(info, 3)));
        assertEquals("香扑扑新厨", State.str(store(), "storeName"));

        SettleinTest.pickThrough(info, row((RecyclerView) info.findViewById(R.id.recycler), 0), picture("logo"));
        // The avatar is saved first as an address under the server's base URL, and only then shown
        // in row 0.
        waitFor("the avatar saved", () -> State.str(store(), "avatar").startsWith(server.baseUrl()));
        waitFor("the avatar shown", () -> State.str(store(), "avatar").equals(content(info, 0)));

        click(row((RecyclerView) info.findViewById(R.id.recycler), 5));
        SelBusinessCategoryAty category = next(SelBusinessCategoryAty.class);
        // Row 1 of the categories is saved as 12 and shown as 中餐-川菜.
        click(row((RecyclerView) category.findViewById(R.id.rv_category), 1));
        click(category, R.id.btn_commit);
        waitFor("the new category", () -> "中餐-川菜".equals(content(info, 5)));
        assertEquals("12", State.str(store(), "categoryMaster"));
    }

    @Test
    public void aPictureThatFailsToUploadIsToldAndTheProgressCloses() throws Exception {
        SettleinTest.picturesGoToTheStandIn();
        // The object store address is pointed at port 1 on the local machine, where the upload is
        // expected to fail; commit writes it before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("system_set", 0).edit().putString("oss_url", "http://127.0.0.1:1/").commit();
        String avatar = State.str(store(), "avatar");
        StoreInfoAty info = fromTab(signIn(), R.id.tv_tab_store, R.id.rl_store_info, StoreInfoAty.class);
        SettleinTest.pickThrough(info, row((RecyclerView) info.findViewById(R.id.recycler), 0), picture("logo"));
        assertToast("图片上传失败!请重新提交");
        // After the failure the progress dialog is gone and the stored avatar is unchanged.
        assertNull(ProgressDialogUtil.getmMyProgressDialog());
        assertEquals(avatar, State.str(store(), "avatar"));
    }

    @Test
    public void anUploadedPictureLeavesNoUploadThreadRunning() throws Exception {
        SettleinTest.picturesGoToTheStandIn();
        StoreInfoAty info = fromTab(signIn(), R.id.tv_tab_store, R.id.rl_store_info, StoreInfoAty.class);
        SettleinTest.pickThrough(info, row((RecyclerView) info.findViewById(R.id.recycler), 0), picture("logo"));
        waitFor("the avatar saved", () -> State.str(store(), "avatar").startsWith(server.baseUrl()));
        // Passes once no thread has a frame from a class whose name starts with OSSUtils$Put, so a
        // finished upload leaves no such thread behind.
        waitFor("the upload thread's end", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                java.util.Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith("com.welterix.oss.OSSUtils$Put"))));
    }

    /** Taps the name row and confirms the text in its dialog. */
    private static void rename(Activity info, String name) {
        click(row((RecyclerView) info.findViewById(R.id.recycler), 3));
        AlertDialog d = (AlertDialog) dialog();
        // The dialog's text field is found by searching its window rather than by an id.
        input(d.getWindow().getDecorView()).setText(name);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static EditText input(View v) {
        // Depth-first search that returns the first EditText in child order, or null if there is
        // none; rename would then fail at setText.
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = input(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void workDataIsComputedFromTheOrders() {
        JsonArray orders = server.state.db.getAsJsonArray("orders");
        LocalDate today = LocalDate.now();
        // Orders from index 3 on are moved to a fixed past day, so only orders 0 to 2 can count as
        // today or yesterday.
        for (int i = 3; i < orders.size(); i++) orders.get(i).getAsJsonObject().addProperty("orderTime", "2024-05-18T12:00:00");
        orders.get(0).getAsJsonObject().addProperty("orderTime", today + "T11:02:00");
        orders.get(1).getAsJsonObject().addProperty("orderTime", today + "T11:20:00");
        // Order 1 is today but has status 6, and the expected figures count only order 0 today:
        // one order, 42.50, one customer.
        orders.get(1).getAsJsonObject().addProperty("status", 6);
        orders.get(2).getAsJsonObject().addProperty("orderTime", today.minusDays(1) + "T18:30:00");
        WorkDataAty data = fromTab(signIn(), R.id.tv_tab_store, R.id.ll_work_data, WorkDataAty.class);
        waitFor("the figures", () -> "42.50".equals(text(data, R.id.tv_order_money)));
        // Today has one order and one customer; yesterday has order 2 alone, 21.00.
        assertEquals("1,1", text(data, R.id.tv_order_number) + "," + text(data, R.id.tv_order_people));
        assertEquals("1,21.00,1", text(data, R.id.tv_yesterday_order_number) + "," + text(data, R.id.tv_yesterday_order_money)
                + "," + text(data, R.id.tv_yesterday_order_people));
        assertEquals("21.00,1,21.00,1", text(data, R.id.tv_total_turnover) + "," + text(data, R.id.tv_transaction_order)
                + "," + text(data, R.id.tv_customer_price) + "," + text(data, R.id.tv_unfilled_orders));
    }
}
