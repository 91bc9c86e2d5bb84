package com.welterix;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.welterix.activity.LoginAty;
import com.welterix.activity.LoginloginAty;
import com.welterix.activity.WebAty;
import com.welterix.constent.ConstentURL;
import com.welterix.dialog.LoginTipsDialog;
import com.welterix.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.welterix");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        Robolectric.buildActivity(Class.forName(launchers.get(0).activityInfo.name).asSubclass(android.app.Activity.class)).setup();

        LoginAty login = next(LoginAty.class);
        assertEquals("香扑扑厨房商家版", text(login, R.id.tv_name));
        assertEquals("登录", text(login, R.id.btn_login));
        assertEquals("入驻", text(login, R.id.btn_settlein));
    }

    @Test
    public void agreementDialogComesOnceAndOpensItsPages() {
        LoginAty login = launch(LoginAty.class);
        click(login, R.id.btn_login);
        Dialog tips = dialog();
        assertTrue(tips instanceof LoginTipsDialog);

        tapSpan((TextView) tips.findViewById(R.id.tv_content), ((TextView) tips.findViewById(R.id.tv_content)).getText().toString().indexOf("《用户协议》"));
        WebAty web = next(WebAty.class);
        assertEquals("用户协议", text(web, R.id.tv_title));
        assertEquals(ConstentURL.USER_AGREEMENT_URL, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        click(tips.findViewById(R.id.btn_sure));
        next(LoginloginAty.class);
        assertEquals(1, SharedUtils.getInt(login, "CLICK_LOGIN_TIME", 0));

        click(login, R.id.btn_login);
        assertTrue(dialog() == tips && !tips.isShowing());
        next(LoginloginAty.class);
    }
}
