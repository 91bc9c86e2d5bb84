/*
 * Drives the store sign-up wizard with Robolectric against the test server and checks both the
 * screens and the server's stored state. Each test reaches SettleinEditorAty through wizardBySms
 * or the register screen, fills a page through its fragment's views, and reads the ViewPager index
 * to see where the wizard went. The wizard reopens on the step the server holds for the account,
 * so tests can also set that state up front. Picture slots are filled by pickThrough, which plays
 * the selector and the platform picker and passes their results back in order. The helpers are
 * static, so StoreTest and StoreTabTest reuse picture, pickThrough and row.
 */
package com.welterix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welterix.activity.HomeAty;
import com.welterix.activity.LoginAty;
import com.welterix.activity.LoginCodeAty;
import com.welterix.activity.LoginloginAty;
import com.welterix.activity.ReadyOpenShopAty;
import com.welterix.activity.RemindSettleinAty;
import com.welterix.activity.SelBusinessCategoryAty;
import com.welterix.activity.SettleinEditorAty;
import com.welterix.activity.SettleinRegistAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.PhotoDialog;
import com.welterix.dialog.SelDishesTypeDialog;
import com.welterix.dto.CategoryDto;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.SharedUtils;
import com.welterix.view.NoScrollViewPager;
import com.welterix.view.SettleinSelImgView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server field and the click, next, type, idle, waitFor and assertToast helpers used
 * unqualified here are inherited from AppTest.
 */
public class SettleinTest extends AppTest {

    @Before
    public void setUpDevice() {
        // StartTest shows that accepting the agreement dialog stores 1 under CLICK_LOGIN_TIME, so
        // presetting it lets each login tap here go on without that dialog.
        SharedUtils.putInt(RuntimeEnvironment.getApplication(), "CLICK_LOGIN_TIME", 1);
        picturesGoToTheStandIn();
    }

    /** Camera and storage granted; the object store setting points at the stand-in server (AppTest). */
    static void picturesGoToTheStandIn() {
        // Granted in Robolectric's application shadow so the picture paths are not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A picture on the device, as the platform's picker would hand it over. */
    static File picture(String name) throws Exception {
        // createTempFile already creates the empty file, which is why the copy below needs
        // REPLACE_EXISTING; without it Files.copy would fail because the target exists.
        File file = File.createTempFile("pick", ".png");
        file.deleteOnExit();
        // The resource is read from the test classpath under /files/example/; a missing name gives
        // a null stream and the copy fails.
        try (InputStream in = SettleinTest.class.getResourceAsStream("/files/example/" + name + ".png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Taps the empty slot and picks the file through the selector and the platform's picker. */
    static void pick(Activity host, SettleinSelImgView slot, File file) {
        pickThrough(host, slot.findViewById(R.id.rl_add), file);
    }

    /** Taps the view that opens the selector and picks the file through it and the platform's picker. */
    static void pickThrough(Activity host, View tap, File file) {
        // The tap makes the host start the selector for a result; that recorded intent is taken
        // from the host's shadow and used to build the real selector activity.
        click(tap);
        ShadowActivity.IntentForResult toSelector = shadowOf(host).getNextStartedActivityForResult();
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, toSelector.intent).setup().get();
        // The selector in turn asks the platform picker for a result, which is answered here with
        // RESULT_OK and the file's Uri.
        ShadowActivity.IntentForResult toPicker = shadowOf(selector).getNextStartedActivityForResult();
        shadowOf(selector).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The selector's result is read only after it has handled the picker's answer, then handed
        // to the host under the host's own request, so the order of these two receiveResult calls
        // matters.
        shadowOf(host).receiveResult(toSelector.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // idle lets the host run what the result triggers, such as an upload, before the caller
        // checks anything.
        idle();
    }

    /** The row of a list, laid out as on the screen. */
    static View row(RecyclerView list, int i) {
        // A RecyclerView creates no child views until it is measured and laid out, so the list is
        // given a fixed 1080 by 2000 size first; only rows that fit in that height exist, and i
        // counts from the first laid-out row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(i);
    }

    /** From the launcher to the wizard: SMS login of the phone's store, open-shop page, 去开店. */
    static SettleinEditorAty wizardBySms(String phone) {
        // With CLICK_LOGIN_TIME preset, the login button leads straight to LoginloginAty.
        click(launch(LoginAty.class), R.id.btn_login);
        LoginloginAty login = next(LoginloginAty.class);
        // Tapping the tips text at offset 0 ticks the agreement, as
        // registeringOpensANewStoreAndTheWizard shows: the agreement toast comes before that tap
        // and not after.
        tapSpan((TextView) login.findViewById(R.id.tv_tips), 0);
        type(login, R.id.et_phone_sms, phone);
        click(login, R.id.btn_login);
        LoginCodeAty code = next(LoginCodeAty.class);
        ((TextView) code.findViewById(R.id.et_code)).setText(server.state.lastSms(phone));
        // The code is taken from the last SMS the server sent to the phone; no button is pressed,
        // so setting the text and letting the main looper run is what moves on to
        // ReadyOpenShopAty.
        idle();
        click(next(ReadyOpenShopAty.class), R.id.btn_commit);
        return next(SettleinEditorAty.class);
    }

    /**
     * Index of the wizard page now shown: 0 shop info, 1 authentication pictures, 2 submission, 3
     * review and password, as the tests below reach them.
     */
    static int page(SettleinEditorAty wizard) {
        return ((NoScrollViewPager) wizard.findViewById(R.id.viewpager)).getCurrentItem();
    }

    /** The page of the wizard's fragment, to find its views. */
    static View page(SettleinEditorAty wizard, int index) {
        // Reads the fragment from the wizard's fragments list by position, so index must match the
        // page order above.
        return wizard.fragments.get(index).getView();
    }

    static void set(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
        // idle after setText lets text watchers and anything they post run before the next step
        // reads the form.
        idle();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void registeringOpensANewStoreAndTheWizard() {
        click(launch(LoginAty.class), R.id.btn_settlein);
        click(next(RemindSettleinAty.class), R.id.btn_commit);
        SettleinRegistAty regist = next(SettleinRegistAty.class);
        type(regist, R.id.et_phone, "13900000009");
        click(regist, R.id.btn_login);
        // The agreement is not yet ticked, so the first attempt is stopped before any code is
        // sent.
        assertToast("请先勾选同意相关协议、条款和隐私政策！");

        tapSpan((TextView) regist.findViewById(R.id.tv_tips), 0);
        type(regist, R.id.et_invite_code, "INV9999");
        click(regist, R.id.btn_login);
        // INV9999 is refused by the server; INV1001 below is accepted and ends up as invitedBy on
        // the new store.
        assertToast("邀请码无效");

        type(regist, R.id.et_invite_code, "INV1001");
        click(regist, R.id.btn_login);
        LoginCodeAty code = next(LoginCodeAty.class);
        ((TextView) code.findViewById(R.id.et_code)).setText(server.state.lastSms("13900000009"));
        idle();
        click(next(ReadyOpenShopAty.class), R.id.btn_commit);
        // A newly registered store opens the wizard on page 0.
        assertEquals(0, page(next(SettleinEditorAty.class)));
        JsonObject store = server.state.storeByAccount("13900000009");
        // The server keeps a new store at status -1 until it is submitted; the submission test
        // later sees status 0.
        assertEquals(-1, store.get("status").getAsInt());
        assertEquals("INV1001", store.get("invitedBy").getAsString());
    }

    @Test
    public void shopInfoIsUploadedSavedAndShownAgain() throws Exception {
        SettleinEditorAty wizard = wizardBySms("13900000008");
        View shop = page(wizard, 0);
        // With an empty form the shop name is the first field checked.
        click(shop.findViewById(R.id.btn_commit));
        assertToast("请输入店铺名称！");

        set(shop, R.id.et_shop_name, "阿香小厨");
        // The area dialog's positive button takes its preselected area, which the asserts below
        // see saved as 天河区 and shown as 广东省广州市天河区.
        click(shop.findViewById(R.id.tv_sel_area));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        set(shop, R.id.et_addr, "天河路8号");
        click(shop.findViewById(R.id.tv_main_type));
        // The category dialog appears only after its data arrives, so the test waits for it
        // instead of reading dialog() at once.
        waitFor("the categories", () -> dialog() instanceof SelDishesTypeDialog);
        // Left row 1 and then right row 0 choose the category that the server later holds as 21
        // and that the form shows as 小吃-面食.
        click(row(dialog().findViewById(R.id.rv_left), 1));
        click(row(dialog().findViewById(R.id.rv_right), 0));
        click(dialog().findViewById(R.id.btn_commit));
        set(shop, R.id.et_Ordering_phone, "13900000008");
        set(shop, R.id.et_contacts_name, "阿香");
        set(shop, R.id.et_contacts_phone, "13900000008");
        // Four slots are filled; three of them end up in images and logo becomes avatar, as the
        // asserts after the upload check.
        pick(wizard, shop.findViewById(R.id.ssiv_prospect), picture("prospect"));
        pick(wizard, shop.findViewById(R.id.ssiv_close_up), picture("closeup"));
        pick(wizard, shop.findViewById(R.id.ssiv_tableware), picture("tableware"));
        pick(wizard, shop.findViewById(R.id.ssiv_logo), picture("logo"));

        // The network is down during the upload: nothing is saved, the form stays to send again.
        int port = new URL(server.baseUrl()).getPort();
        // The port is kept so the server comes back on the same address and the URLs the app
        // already holds still reach it.
        server.stop();
        try {
            click(shop.findViewById(R.id.btn_commit));
            assertToast("图片上传失败!请重新提交");
            // The failed upload's PutListRunnable thread must be gone before the server restarts,
            // so it cannot reach the server that comes back and save anything.
            waitFor("the upload's thread to end", () -> Thread.getAllStackTraces().values().stream().noneMatch(t -> Arrays.toString(t).contains("PutListRunnable")));
        } finally {
            server.start(port);
        }
        // Step 0 on the server proves the failed attempt saved nothing.
        assertEquals(0, server.state.storeByAccount("13900000008").get("step").getAsInt());
        // The same form, still filled, is sent again and this time moves the wizard to page 1.
        click(shop.findViewById(R.id.btn_commit));
        waitFor("step 2", () -> page(wizard) == 1);
        JsonObject store = server.state.storeByAccount("13900000008");
        assertEquals(1, store.get("step").getAsInt());
        assertEquals("天河区", store.get("region").getAsString());
        assertEquals("21", store.get("categoryMaster").getAsString());
        // images is one comma-separated string; three parts mean prospect, close-up and tableware
        // were each stored.
        assertEquals(3, store.get("images").getAsString().split(",").length);
        String avatar = store.get("avatar").getAsString();
        try (InputStream in = new URL(avatar).openStream()) {
            // The avatar URL is fetched over HTTP and its bytes must equal the file the server
            // stored under the path that starts at xpp-data-android/.
            assertArrayEquals(server.state.files.get(avatar.substring(avatar.indexOf("xpp-data-android/"))), in.readAllBytes());
        }

        // Logging in again rebuilds the wizard, so page 0 shows what the server returns rather
        // than what was typed.
        View again = page(wizardBySms("13900000008"), 0);
        waitFor("the saved name", () -> "阿香小厨".equals(text(again, R.id.et_shop_name)));
        assertEquals("广东省广州市天河区", text(again, R.id.tv_sel_area));
        waitFor("the category's name", () -> "小吃-面食".equals(text(again, R.id.tv_main_type)));
    }

    @Test
    public void authenticationPicturesAreUploadedAndExamplesShown() throws Exception {
        SettleinEditorAty wizard = wizardBySms("13800000003");
        // This account's store is already past step 0, so the wizard opens on page 1.
        assertEquals(1, page(wizard));
        View auth = page(wizard, 1);
        click(auth.findViewById(R.id.tv_idcard_emblem_example));
        assertTrue(dialog() instanceof PhotoDialog && dialog().isShowing());
        // Tapping the picture inside the example dialog closes it.
        click(dialog().findViewById(R.id.photo_view));
        assertFalse(dialog().isShowing());

        click(auth.findViewById(R.id.btn_next));
        // With no pictures the emblem side of the ID card is the first one asked for.
        assertToast("请上传清晰完整身份证国徽面！");
        pick(wizard, auth.findViewById(R.id.ssiv_idcard_emblem), picture("emblem"));
        pick(wizard, auth.findViewById(R.id.ssiv_idcard_portrait), picture("portrait"));
        pick(wizard, auth.findViewById(R.id.ssiv_idcard_portrait_head), picture("hand"));
        pick(wizard, auth.findViewById(R.id.ssiv_heath_card), picture("health"));
        click(auth.findViewById(R.id.btn_next));
        waitFor("step 3", () -> page(wizard) == 2);
        JsonObject store = server.state.store("1003");
        assertEquals(2, store.get("step").getAsInt());
        // The three ID card pictures go into idCardPicture; the health card is stored separately,
        // which is why the server holds four files in all.
        assertEquals(3, store.get("idCardPicture").getAsString().split(",").length);
        assertEquals(4, server.state.files.size());
    }

    @Test
    public void submittedStoreIsApprovedThenSetsItsPassword() {
        JsonObject store = server.state.store("1003");
        // Setting step 2 and the ID pictures straight in the server's state lets the wizard open
        // on the submission page without uploading.
        store.addProperty("step", 2);
        store.addProperty("idCardPicture", "files/example/emblem.png,files/example/portrait.png,files/example/hand.png");
        SettleinEditorAty wizard = wizardBySms("13800000003");
        assertEquals(2, page(wizard));
        click(page(wizard, 2).findViewById(R.id.btn_next));
        waitFor("the review's page", () -> page(wizard) == 3);
        assertEquals("审核中", text(page(wizard, 3), R.id.tv_status));
        // Submitting moves the store to status 0, which the review page shows as 审核中.
        assertEquals(0, store.get("status").getAsInt());

        // The server approves the store; a fresh login then opens the wizard on page 3 with the
        // password form.
        server.state.audit("1003", true, null);
        View psd = page(wizardBySms("13800000003"), 3);
        assertEquals("审核已通过", text(psd, R.id.tv_status));
        assertEquals("13800000003", text(psd, R.id.tv_account));
        set(psd, R.id.et_psd1, "mypass99");
        set(psd, R.id.et_psd2, "mypass98");
        click(psd.findViewById(R.id.btn_commit));
        // Passwords that differ are refused locally; the matching pair then leads to HomeAty.
        assertToast("两次密码不相同！");
        set(psd, R.id.et_psd2, "mypass99");
        click(psd.findViewById(R.id.btn_commit));
        next(HomeAty.class);

        // The password set in the wizard must also work for a normal password login.
        click(launch(LoginAty.class), R.id.btn_login);
        LoginloginAty login = next(LoginloginAty.class);
        tapSpan((TextView) login.findViewById(R.id.tv_tips), 0);
        click(login, R.id.ll_psd_login);
        type(login, R.id.et_phone_psd, "13800000003");
        type(login, R.id.et_psd, "mypass99");
        click(login, R.id.btn_login);
        next(HomeAty.class);
    }

    @Test
    public void aShownPasswordStaysText() {
        server.state.audit("1002", true, null);
        View psd = page(wizardBySms("13800000002"), 3);
        set(psd, R.id.et_psd1, "mypass99");
        click(psd.findViewById(R.id.iv_psd1_watch));
        // After the eye is tapped the field must use a visible-password text type, so the password
        // shows as plain text.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((TextView) psd.findViewById(R.id.et_psd1)).getInputType());
    }

    @Test
    public void rejectedStoreSeesTheReasonAndGoesBack() {
        server.state.audit("1002", false, "门脸照不清晰");
        SettleinEditorAty wizard = wizardBySms("13800000002");
        View psd = page(wizard, 3);
        assertEquals("审核失败", text(psd, R.id.tv_status));
        // The rejection reason given to audit is appended to the status tips.
        assertTrue(text(psd, R.id.tv_status_tips).endsWith("门脸照不清晰"));
        click(psd.findViewById(R.id.btn_commit));
        // Confirming on the rejected review page sends the wizard back to page 2 for another
        // submission.
        assertEquals(2, page(wizard));
    }

    @Test
    public void aWizardClosedBeforeTheCategoriesComeIsLeftAlone() {
        wizardBySms("13800000003");
        // Holding the lock on server.state keeps any server code that synchronizes on the same
        // object waiting, so no answer reaches the new wizard before it is destroyed.
        synchronized (server.state) {
            Robolectric.buildActivity(SettleinEditorAty.class).setup().pause().stop().destroy();
        }
        // settle then lets the held answers arrive; the test passes if they do not disturb the
        // destroyed wizard.
        settle();
    }

    @Test
    public void businessCategoryIsChanged() {
        HomeAty home = startSignedIn("13800000001", HomeAty.class);
        SelBusinessCategoryAty.newInstance(home, SelBusinessCategoryAty.TYPE_MAIN,
                GsonUtils.INSTANCE.getBeanList(server.state.db.get("businessCategories").toString(), CategoryDto.class));
        SelBusinessCategoryAty screen = next(SelBusinessCategoryAty.class);
        // With nothing picked the commit is refused.
        click(screen, R.id.btn_commit);
        assertToast("您还未选择类别！");
        click(row(screen.findViewById(R.id.rv_category), 0));
        click(screen, R.id.btn_commit);
        // Row 0 of the categories is the store's current one, so picking it counts as no change.
        assertToast("您还未选择新的分类！");
        // Another cuisine drops the category picked under the first.
        click(row(screen.findViewById(R.id.rv_cuisine), 2));
        click(screen, R.id.btn_commit);
        assertToast("您还未选择类别！");

        // Cuisine 1 and category 1 give 22, which must reach both the server and the user info
        // held by Constent.
        click(row(screen.findViewById(R.id.rv_cuisine), 1));
        click(row(screen.findViewById(R.id.rv_category), 1));
        click(screen, R.id.btn_commit);
        waitFor("the screen to close", screen::isFinishing);
        assertEquals("22", server.state.store("1001").get("categoryMaster").getAsString());
        assertEquals("22", Constent.getUserInfo().getCategoryMaster());
    }
}
