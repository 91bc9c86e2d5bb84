package com.welterix;

import android.app.Dialog;
import android.widget.TextView;

import com.welterix.activity.ChangePsdAty;
import com.welterix.activity.ForgetPsdAty;
import com.welterix.activity.HandleSucAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.LoginAty;
import com.welterix.activity.LoginCodeAty;
import com.welterix.activity.LoginloginAty;
import com.welterix.activity.ReadyOpenShopAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.PhotoReadyOpenShopDialog;
import com.welterix.dialog.TipsDialog;
import com.welterix.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /**
     * Runs before each test and stores 1 under CLICK_LOGIN_TIME through SharedUtils, so every test
     * starts from the same stored value.
     */
    @Before
    public void agreementAccepted() {
        SharedUtils.putInt(RuntimeEnvironment.getApplication(), "CLICK_LOGIN_TIME", 1);
    }

    private LoginloginAty loginScreen() {
        // Taps the login button on the launched LoginAty, then takes the LoginloginAty it opens.
        click(launch(LoginAty.class), R.id.btn_login);
        LoginloginAty screen = next(LoginloginAty.class);
        // Taps the first span of the tips text before the screen is handed to the test.
        tapSpan((TextView) screen.findViewById(R.id.tv_tips), 0);
        return screen;
    }

    private void passwordLogin(LoginloginAty screen, String account, String password) {
        // Switches to the password form first; et_phone_psd and et_psd belong to that form, not to
        // the SMS form used by askCode.
        click(screen, R.id.ll_psd_login);
        type(screen, R.id.et_phone_psd, account);
        type(screen, R.id.et_psd, password);
        click(screen, R.id.btn_login);
    }

    private LoginCodeAty askCode(LoginloginAty screen, String phone) {
        type(screen, R.id.et_phone_sms, phone);
        click(screen, R.id.btn_login);
        return next(LoginCodeAty.class);
    }

    private static void enterCode(LoginCodeAty screen, String code) {
        ((TextView) screen.findViewById(R.id.et_code)).setText(code);
        // Setting the text is the only trigger here, with no submit tap, so idling lets whatever
        // the code field starts reach the server and open the next screen.
        idle();
    }

    @Test
    public void passwordLoginOpensHomeAndSurvivesRestart() throws Exception {
        LoginloginAty screen = loginScreen();
        // The wrong password must raise the error toast and keep the screen open, so the second
        // attempt below can run on the same screen.
        passwordLogin(screen, "13800000001", "wrong123");
        assertToast("账号或密码错误");
        assertFalse(screen.isFinishing());

        passwordLogin(screen, "13800000001", "abc12345");
        next(HomeAty.class);
        assertEquals("1001", Constent.getStoreId());

        // After the restart the stored session alone must reach HomeAty again, with no login
        // screen in between.
        restart();
        next(HomeAty.class);
    }

    @Test
    public void aShownPasswordStaysTextOnLoginAndOnReset() {
        // This is the input type of a text field whose password is shown; both eye toggles must
        // switch to exactly this value.
        int shown = android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        LoginloginAty screen = loginScreen();
        click(screen, R.id.ll_psd_login);
        type(screen, R.id.et_psd, "abc12345");
        click(screen, R.id.iv_psd_watch);
        assertEquals(shown, ((TextView) screen.findViewById(R.id.et_psd)).getInputType());

        click(screen, R.id.tv_forget);
        ForgetPsdAty forget = next(ForgetPsdAty.class);
        type(forget, R.id.et_phone, "13800000001");
        click(forget, R.id.btn_commit);
        // The reset path sends its code to the same number, so the latest SMS the server recorded
        // is the valid one.
        enterCode(next(LoginCodeAty.class), server.state.lastSms("13800000001"));
        ChangePsdAty change = next(ChangePsdAty.class);
        type(change, R.id.et_psd, "newpass88");
        click(change, R.id.iv_psd_watch);
        assertEquals(shown, ((TextView) change.findViewById(R.id.et_psd)).getInputType());
    }

    @Test
    public void smsLoginWithWrongThenRightCode() throws Exception {
        LoginCodeAty code = askCode(loginScreen(), "13800000001");
        String sent = server.state.lastSms("13800000001");
        // Picks a code that can't match: if the server sent 0000 the test types 1111, otherwise it
        // types 0000.
        enterCode(code, sent.equals("0000") ? "1111" : "0000");
        waitFor("the error dialog", () -> dialog() instanceof TipsDialog && dialog().isShowing());
        click(dialog().findViewById(R.id.tv_sure));
        // Dismissing the error dialog must clear the code field so a new code can be typed.
        assertEquals("", text(code, R.id.et_code));

        // Shortens the countdown so that resend becomes available without waiting the full time.
        lastSecond(code);
        waitFor("the countdown's end", () -> "重新获取".equals(text(code, R.id.tv_reading)));
        click(code, R.id.tv_reading);
        settle();
        // smsCodes counts every code the server issued: one from askCode and one from the resend.
        assertEquals("a second code was sent", 2, server.state.smsCodes.size());

        enterCode(code, server.state.lastSms("13800000001"));
        next(HomeAty.class);
        assertEquals("1001", Constent.getStoreId());
    }

    /** Lets the code screen's countdown reach its last second. */
    private static void lastSecond(LoginCodeAty code) throws Exception {
        // Reflection reaches the private countdown object and sets its recLen to 1, so the
        // countdown finishes after its next step.
        Field f = LoginCodeAty.class.getDeclaredField("secondReadingUtils");
        f.setAccessible(true);
        Object countdown = f.get(code);
        Field left = countdown.getClass().getDeclaredField("recLen");
        left.setAccessible(true);
        left.setInt(countdown, 1);
    }

    @Test
    public void aResentCodeKeepsResendLockedAfterTheFirstCountdownsEnd() throws Exception {
        LoginCodeAty code = askCode(loginScreen(), "13800000001");
        lastSecond(code);
        waitFor("the countdown's end", () -> code.findViewById(R.id.tv_reading).isClickable());
        // Real sleeps let the first countdown's timing run on after it ended. Resending then
        // starts a second countdown, and 700 ms later the link must still be locked, so the first
        // countdown's end can't unlock the second.
        Thread.sleep(500);
        click(code, R.id.tv_reading);
        settle();
        Thread.sleep(700);
        idle();
        assertFalse(code.findViewById(R.id.tv_reading).isClickable());
    }

    @Test
    public void storeUnderReviewGoesToOpenShopMaterials() {
        // 13800000002 is the account whose login leads to ReadyOpenShopAty instead of home.
        LoginCodeAty code = askCode(loginScreen(), "13800000002");
        enterCode(code, server.state.lastSms("13800000002"));
        ReadyOpenShopAty ready = next(ReadyOpenShopAty.class);
        RecyclerView list = ready.findViewById(R.id.recycler);
        waitFor("the materials", () -> list.getAdapter().getItemCount() == 4);
        // The list is measured and laid out by hand so that getChildAt(0) has a view to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        click(list.getChildAt(0));
        Dialog photo = dialog();
        assertTrue(photo instanceof PhotoReadyOpenShopDialog);
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginloginAty screen = loginScreen();
        click(screen, R.id.tv_forget);
        ForgetPsdAty forget = next(ForgetPsdAty.class);
        type(forget, R.id.et_phone, "13800000001");
        click(forget, R.id.btn_commit);
        LoginCodeAty code = next(LoginCodeAty.class);
        enterCode(code, server.state.lastSms("13800000001"));
        ChangePsdAty change = next(ChangePsdAty.class);
        type(change, R.id.et_psd, "newpass88");
        click(change, R.id.btn_commit);
        click(next(HandleSucAty.class), R.id.btn_commit);

        LoginloginAty again = next(LoginAty.class) == null ? null : loginScreen();
        passwordLogin(again, "13800000001", "abc12345");
        assertToast("账号或密码错误");
        passwordLogin(again, "13800000001", "newpass88");
        next(HomeAty.class);
    }
}
