package com.welterix;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.v2.V2TIMManager;
import com.welterix.activity.EditPayPsdAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.LoginAty;
import com.welterix.activity.MealSetAty;
import com.welterix.activity.OrderSetAty;
import com.welterix.activity.PrintSetAty;
import com.welterix.activity.SetAty;
import com.welterix.activity.SetMsgAty;
import com.welterix.activity.SetPsdAty;
import com.welterix.activity.StoreInfoAty;
import com.welterix.activity.WriteUrlAddrAty;
import com.welterix.constent.Constent;
import com.welterix.constent.ConstentURL;
import com.welterix.dialog.CallCustomerDialog;
import com.welterix.dialog.UpdateAppDialog;
import com.welterix.fragment.MineFragment;
import com.welterix.stubserver.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab from the launcher with a stored session of store 1001: header and pay-password
 * banner, the settings rows, the server address, and the app settings (passwords, messages,
 * update, logout).
 */
public class MineTest extends AppTest {

    /** The home screen on its Mine tab, and the tab's view. */
    private static View mineTab(HomeAty home) {
        click(home, R.id.tv_tab_mine);
        // Searches the fragment manager's fragments for the MineFragment and returns its view; if
        // none is found the test fails with an AssertionError.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    private static View row(View tab, int i) {
        RecyclerView list = tab.findViewById(R.id.recycler);
        // Exact 1080×4000 specs followed by a layout make the RecyclerView create child views.
        // Children are counted from the top, so i is a row position only because the list is never
        // scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    /** The screen the app started last. */
    private static Intent started() {
        Intent last = null, i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) last = i;
        return last;
    }

    private static String startedClass() {
        return started().getComponent().getClassName();
    }

    /** The contact dialog of a row: its texts; 确定 is tapped and the dialled number returned. */
    private static String dialled(View tab, int i, String road) {
        click(row(tab, i));
        waitFor("the contact dialog", () -> dialog() instanceof CallCustomerDialog && dialog().isShowing());
        Dialog call = dialog();
        // The dialog title must equal road, for example 联系业务经理 for row 4, before 确定 is tapped.
        assertEquals(road, ((TextView) call.findViewById(R.id.tv_title)).getText().toString());
        click(call.findViewById(R.id.tv_sure));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Returns the part of the dial URI after its scheme, which is the number compared by the
        // callers.
        return dial.getData().getSchemeSpecificPart();
    }

    @Test
    public void headerCopiesAccountAndBannerLeavesOncePayPasswordIsSet() {
        View tab = mineTab(startSignedIn("13800000001", HomeAty.class));
        assertEquals("王大厨", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        View banner = tab.findViewById(R.id.rl_no_pay_psd);
        waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE);

        click(tab.findViewById(R.id.ll_copy));
        assertToast("已复制到剪切板！");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(tab.findViewById(R.id.tv_set));
        EditPayPsdAty set = next(EditPayPsdAty.class);
        // The dialog's 5 key is tapped twelve times. Afterwards the server holds 555555 (six
        // digits) as the store's pay password, the banner hides, and EditPayPsdAty finishes.
        for (int n = 0; n < 12; n++) click(dialog().findViewById(R.id.btn_5));
        waitFor("the banner gone", () -> banner.getVisibility() == View.GONE);
        assertTrue(set.isFinishing());
        assertEquals("555555", server.state.store("1001").get("payPassword").getAsString());
    }

    @Test
    public void rowsOpenTheSettingsAndCallTheManager() {
        View tab = mineTab(startSignedIn("13800000001", HomeAty.class));
        List<String> labels = new ArrayList<>();
        // Reads the labels of the first seven rows in list order, and the expected list fixes that
        // order.
        for (int i = 0; i < 7; i++) labels.add(((TextView) row(tab, i).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Arrays.asList("店铺设置", "订单设置", "打印设置", "出餐设置", "联系业务经理", "联系客服", "设置地址"), labels);
        Class<?>[] screens = {StoreInfoAty.class, OrderSetAty.class, PrintSetAty.class, MealSetAty.class};
        for (int i = 0; i < 4; i++) {
            // started() drains the queue on each pass, so startedClass reports the screen opened
            // by this row's click.
            click(row(tab, i));
            assertEquals(screens[i].getName(), startedClass());
        }
        // 02066668888 is the default manager number for store 1001 in the main server's data.
        assertEquals("02066668888", dialled(tab, 4, "联系业务经理"));
    }

    @Test
    public void storeWithoutManagerIsToldSoAndNothingIsDialled() {
        // Removes store 1001's manager on the server before sign-in, so the tab loads with no
        // manager.
        server.state.db.getAsJsonObject("businessManagers").remove("1001");
        View tab = mineTab(startSignedIn("13800000001", HomeAty.class));
        // Drains the starts made during sign-in so the assertNull below sees only what row 5's
        // click started.
        started();
        click(row(tab, 5));
        assertToast("暂未分配业务经理");
        assertFalse(dialog() instanceof CallCustomerDialog);
        assertNull(started());
    }

    @Test
    public void serverAddressIsSavedResetAndFollowedByTheCalls() throws Exception {
        StandInServer other = new StandInServer();
        // Port 0 lets the system pick a free port; the finally block stops this server even when
        // an assertion fails.
        other.start(0);
        try {
            // A manager number unique to the second server shows which server answered the call
            // after the address changes.
            other.state.db.getAsJsonObject("businessManagers").addProperty("1001", "02011112222");
            View tab = mineTab(startSignedIn("13800000001", HomeAty.class));
            click(row(tab, 6));
            WriteUrlAddrAty addr = next(WriteUrlAddrAty.class);
            assertEquals(server.baseUrl(), text(addr, R.id.et_url));
            click(addr, R.id.btn_reset);
            // Reset puts the default address both in the field and in the stored test URL that
            // ConstentURL returns.
            assertEquals("https://server.example/", text(addr, R.id.et_url));
            assertEquals("https://server.example/", ConstentURL.getTestUrl());

            type(addr, R.id.et_url, other.baseUrl());
            click(addr, R.id.btn_commit);
            assertTrue(addr.isFinishing());
            // After commit the contact lookup is answered by the other server, which returns its
            // own number.
            assertEquals("02011112222", dialled(tab, 4, "联系业务经理"));

            click(row(tab, 6));
            WriteUrlAddrAty back = next(WriteUrlAddrAty.class);
            type(back, R.id.et_url, server.baseUrl());
            click(back, R.id.btn_commit);
            // Writing the first server's address back restores its manager number, showing the
            // saved address is read on every call.
            assertEquals("02066668888", dialled(tab, 4, "联系业务经理"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void settingsOpenPasswordsAndSaveTheLiveMessageSwitchOnLeaving() {
        View tab = mineTab(startSignedIn("13800000001", HomeAty.class));
        click(tab.findViewById(R.id.iv_set));
        SetAty set = next(SetAty.class);
        click(set, R.id.rl_psd);
        assertEquals(SetPsdAty.class.getName(), startedClass());

        click(set, R.id.rl_msg);
        SetMsgAty msg = next(SetMsgAty.class);
        SwitchButton live = msg.findViewById(R.id.sb_live);
        // The switch starts on, loaded from the server, which holds 1 for store 1001, as the next
        // test confirms.
        waitFor("the switch on", live::isChecked);
        live.toggle();
        waitFor("the switch off", () -> !live.isChecked());
        // Leaving with the back key is what saves the switch; the server must then hold 0 for
        // store 1001.
        msg.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        waitFor("the screen closed", msg::isFinishing);
        assertEquals("0", server.state.db.getAsJsonObject("liveMessage").get("1001").getAsString());

        click(set, R.id.rl_msg);
        SetMsgAty again = next(SetMsgAty.class);
        settle();
        // A fresh SetMsgAty loads the saved 0, so its switch comes up off.
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_live)).isChecked());
    }

    @Test
    public void aLiveMessageSettingThatFailedToLoadIsNotOverwrittenOnLeaving() {
        View tab = mineTab(startSignedIn("13800000001", HomeAty.class));
        click(tab.findViewById(R.id.iv_set));
        SetAty set = next(SetAty.class);
        settle();
        // Points calls at an address the settings load can't reach, so SetMsgAty opens without a
        // loaded value.
        ConstentURL.saveTestUrl("http://127.0.0.1:1/");
        click(set, R.id.rl_msg);
        SetMsgAty msg = next(SetMsgAty.class);
        settle();
        // The real address is put back before leaving, so any save would reach the server; the
        // value still being 1 shows nothing was written.
        ConstentURL.saveTestUrl(server.baseUrl());
        msg.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        waitFor("the screen closed", msg::isFinishing);
        assertEquals("1", server.state.db.getAsJsonObject("liveMessage").get("1001").getAsString());
    }

    @Test
    public void newerVersionIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        // Storage permissions are granted up front because the download is written under external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View tab = mineTab(startSignedIn("13800000001", HomeAty.class));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_set_point).getVisibility());
        click(tab.findViewById(R.id.iv_set));
        SetAty set = next(SetAty.class);
        // The version row shows v1.0.2, the newer entry in the server's appVersions.
        waitFor("the version", () -> "发现新版本 v1.0.2".equals(text(set, R.id.tv_version)));

        click(set, R.id.rl_version);
        waitFor("the update dialog", () -> dialog() instanceof UpdateAppDialog);
        Dialog update = dialog();
        assertEquals("发现新版本 v1.0.2", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        click(update.findViewById(R.id.btn_update));
        View install = update.findViewById(R.id.btn_install);
        // The install button appears once the download finishes, and the progress bar must then
        // read 100.
        waitFor("the download", () -> install.getVisibility() == View.VISIBLE);
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.pb_update)).getProgress());
        click(install);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The install intent carries the apk MIME type and a content URI from the app's file
        // provider.
        assertEquals("com.welterix.fileprovider", intent.getData().getAuthority());
        byte[] served;
        // The bytes the server serves come from its classpath resource.
        try (InputStream in = StandInServer.class.getResourceAsStream("/files/apk/welterix-1.0.2.apk")) {
            served = in.readAllBytes();
        }
        // The local copy is looked up under external storage at file/apk/ with the URI's last path
        // segment as the file name, and it must match those bytes exactly.
        byte[] got = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "file/apk/" + intent.getData().getLastPathSegment()).toPath());
        assertArrayEquals(served, got);

        restart();
        // After a restart, iv_set_point on the Mine tab is visible, where it was GONE before the
        // update check.
        View after = mineTab(next(HomeAty.class));
        assertEquals(View.VISIBLE, after.findViewById(R.id.iv_set_point).getVisibility());
    }

    @Test
    public void anUpdateFileTheServerLacksIsToldAndNotOfferedToInstall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Points appVersions[1] at a file name the server has no file for, so the download fails.
        server.state.db.getAsJsonArray("appVersions").get(1).getAsJsonObject().addProperty("fileName", "welterix-9.9.9.apk");
        click(mineTab(startSignedIn("13800000001", HomeAty.class)).findViewById(R.id.iv_set));
        SetAty set = next(SetAty.class);
        click(set, R.id.rl_version);
        waitFor("the update dialog", () -> dialog() instanceof UpdateAppDialog);
        click(dialog().findViewById(R.id.btn_update));
        assertToast("下载失败");
        assertEquals(View.GONE, dialog().findViewById(R.id.btn_install).getVisibility());
    }

    @Test
    public void installedLatestVersionOffersNoUpdate() {
        // Removing appVersions[1] leaves only v1.0.1. The version row keeps that label, the toast
        // reports no update, and no update dialog opens.
        server.state.db.getAsJsonArray("appVersions").remove(1);
        View tab = mineTab(startSignedIn("13800000001", HomeAty.class));
        click(tab.findViewById(R.id.iv_set));
        SetAty set = next(SetAty.class);
        click(set, R.id.rl_version);
        assertToast("已是最新版本");
        assertEquals("v1.0.1", text(set, R.id.tv_version));
        assertFalse(dialog() instanceof UpdateAppDialog);
    }

    @Test
    public void logoutClearsTheSessionAndARestartOpensLogin() throws Exception {
        HomeAty home = startSignedIn("13800000001", HomeAty.class);
        // Waits for the IM login as store_1001, so its clearing by logout can be checked below.
        waitFor("IM login", () -> "store_1001".equals(V2TIMManager.getInstance().getLoginUser()));
        click(mineTab(home).findViewById(R.id.iv_set));
        SetAty set = next(SetAty.class);
        click(set, R.id.btn_logout);
        next(LoginAty.class);
        // Logout finishes both HomeAty and SetAty, leaves user info null and the token an empty
        // string, and logs the IM user out.
        assertTrue(home.isFinishing() && set.isFinishing());
        assertNull(Constent.getUserInfo());
        assertEquals("", Constent.getToken());
        assertNull(V2TIMManager.getInstance().getLoginUser());

        // With the session cleared, a restart must land on LoginAty rather than home.
        restart();
        next(LoginAty.class);
    }
}
