/*
 * Drives the password screens reached from the settings screen against the stub server's state for
 * store 1001, then reads that state back to see what was saved. settings seeds the store's pay
 * password and waits until the settings row shows the matching label. keys types digits on
 * whichever keypad dialog is up, prompt reads the keypad's title, and payPassword reads the stored
 * value. Each test follows one flow: setting then changing the pay password, rejected pay entries,
 * changing the login password and signing in with it, and resetting a forgotten pay password with
 * an SMS code.
 */
package com.welterix;

import android.app.Dialog;
import android.widget.TextView;

import com.welterix.activity.EditPayPsdAty;
import com.welterix.activity.ForgetPsdAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.LoginAty;
import com.welterix.activity.LoginCodeAty;
import com.welterix.activity.LoginloginAty;
import com.welterix.activity.ResetLoginPsdAty;
import com.welterix.activity.ResetPayPsdAty;
import com.welterix.activity.SetAty;
import com.welterix.activity.SetPsdAty;
import com.welterix.stubserver.State;
import com.welterix.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The password settings, from the Mine tab's settings screen, signed in as store 1001.
 */
public class PasswordTest extends AppTest {

    /**
     * Indexed by digit value, so KEYS[c - '0'] turns a character '0' to '9' into its keypad
     * button; for example '7' gives index 7, which is R.id.btn_7.
     */
    private static final int[] KEYS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    /**
     * The pay password is seeded before any screen opens, so the settings screen loads it on the
     * way in. Waiting for label ensures the row has loaded before a test taps it: an empty
     * password goes with the unset label and a six-digit one with the set label.
     */
    private static SetPsdAty settings(String payPassword, String label) {
        server.state.store("1001").addProperty("payPassword", payPassword);
        click(fromTab(startSignedIn("13800000001", HomeAty.class), R.id.tv_tab_mine, R.id.iv_set, SetAty.class), R.id.rl_psd);
        SetPsdAty set = next(SetPsdAty.class);
        waitFor("the pay row", () -> label.equals(text(set, R.id.tv_pay_content)));
        return set;
    }

    /** Six digits on the keypad dialog that is showing. */
    private static void keys(String digits) {
        Dialog keypad = dialog();
        // Each character must be a digit, because any other character falls outside indexes 0 to 9
        // of KEYS.
        for (char c : digits.toCharArray()) click(keypad.findViewById(KEYS[c - '0']));
    }

    private static String prompt(EditPayPsdAty a) {
        // The title view is looked up inside psd_view rather than from the activity root.
        return ((TextView) a.findViewById(R.id.psd_view).findViewById(R.id.tv_title)).getText().toString();
    }

    private static String payPassword() {
        return State.str(server.state.store("1001"), "payPassword");
    }

    @Test
    public void payPasswordSetThenChanged() {
        // Setting a fresh pay password takes two entries of the same six digits: the new password
        // and its repeat.
        SetPsdAty set = settings("", "去设置");
        click(set, R.id.rl_pay_psd);
        EditPayPsdAty first = next(EditPayPsdAty.class);
        keys("123456");
        keys("123456");
        waitFor("the label", () -> "已设置，去修改".equals(text(set, R.id.tv_pay_content)));
        assertTrue(first.isFinishing());
        assertEquals("123456", payPassword());

        // Changing a pay password takes three entries: the current one, then the new one twice.
        click(set, R.id.rl_pay_psd);
        EditPayPsdAty change = next(EditPayPsdAty.class);
        keys("123456");
        keys("222222");
        keys("222222");
        waitFor("the change", change::isFinishing);
        assertEquals("222222", payPassword());
    }

    @Test
    public void payPasswordWrongOldOrUnequalRepeatStartsOver() {
        SetPsdAty set = settings("111111", "已设置，去修改");
        click(set, R.id.rl_pay_psd);
        EditPayPsdAty change = next(EditPayPsdAty.class);
        // A wrong old password is followed by a full, matching new pair. Afterwards the toast
        // shows and the prompt is back at the first step.
        keys("999999");
        keys("222222");
        keys("222222");
        assertToast("支付密码错误");
        assertEquals("请输入原支付密码", prompt(change));

        // With the right old password but repeats that differ, the prompt only goes back to the
        // new-password step, and the stored value stays 111111.
        keys("111111");
        keys("222222");
        keys("333333");
        assertToast("两次输入的密码不一致");
        assertEquals("请输入新的支付密码", prompt(change));
        assertEquals("111111", payPassword());
    }

    @Test
    public void loginPasswordChangedWithTheOldOne() {
        click(settings("", "去设置"), R.id.rl_login_psd);
        ResetLoginPsdAty reset = next(ResetLoginPsdAty.class);
        // The new password "short" has five characters, so the 6 to 18 length check refuses it
        // even though the old password is right.
        type(reset, R.id.et_old_psd, "abc12345");
        type(reset, R.id.et_psd, "short");
        click(reset, R.id.btn_commit);
        assertToast("请输入6~18的密码！");
        type(reset, R.id.et_old_psd, "wrong123");
        type(reset, R.id.et_psd, "newpass88");
        click(reset, R.id.btn_commit);
        assertToast("原密码错误");
        // et_psd still holds newpass88, so only the old-password field is typed again.
        type(reset, R.id.et_old_psd, "abc12345");
        click(reset, R.id.btn_commit);
        waitFor("the change", reset::isFinishing);

        // This value is stored before LoginAty is launched, so that screen sees it from the start.
        SharedUtils.putInt(RuntimeEnvironment.getApplication(), "CLICK_LOGIN_TIME", 1);
        click(launch(LoginAty.class), R.id.btn_login);
        LoginloginAty login = next(LoginloginAty.class);
        // Taps span 0 of the tips text before switching to password login.
        tapSpan((TextView) login.findViewById(R.id.tv_tips), 0);
        click(login, R.id.ll_psd_login);
        type(login, R.id.et_phone_psd, "13800000001");
        type(login, R.id.et_psd, "abc12345");
        click(login, R.id.btn_login);
        // The old password now fails and the new one reaches the home screen, which shows the
        // change reached the server state.
        assertToast("账号或密码错误");
        type(login, R.id.et_psd, "newpass88");
        click(login, R.id.btn_login);
        next(HomeAty.class);
    }

    @Test
    public void forgottenPayPasswordIsReset() {
        click(settings("111111", "已设置，去修改"), R.id.rl_pay_psd);
        EditPayPsdAty change = next(EditPayPsdAty.class);
        click(change, R.id.tv_forget);
        click(next(ForgetPsdAty.class), R.id.btn_commit);
        LoginCodeAty code = next(LoginCodeAty.class);
        ((TextView) code.findViewById(R.id.et_code)).setText(server.state.lastSms("13800000001"));
        idle();
        ResetPayPsdAty reset = next(ResetPayPsdAty.class);
        keys("333333");
        keys("333333");
        waitFor("the reset", reset::isFinishing);
        // Finishing the reset also closes the code screen and the change screen.
        assertTrue(code.isFinishing() && change.isFinishing());
        assertEquals("333333", payPassword());
    }
}
