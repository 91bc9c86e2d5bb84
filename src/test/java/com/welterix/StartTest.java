/*
 * Checks the app's entry: the launcher declared in the manifest leads to the login screen, and the
 * agreement dialog before the first login shows once, opens its two pages from the test server and
 * remembers its acceptance in CLICK_LOGIN_TIME.
 */
package com.welterix;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.welterix.activity.LoginAty;
import com.welterix.activity.LoginloginAty;
import com.welterix.activity.StartPageAty;
import com.welterix.activity.WebAty;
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
        // Exactly one launcher activity is expected, which StartApp relies on when it takes the
        // first match.
        assertEquals(1, launchers.size());
        Robolectric.buildActivity(Class.forName(launchers.get(0).activityInfo.name).asSubclass(android.app.Activity.class)).setup();

        LoginAty login = next(LoginAty.class);
        assertEquals("香扑扑厨房商家版", text(login, R.id.tv_name));
        assertEquals("登录", text(login, R.id.btn_login));
        assertEquals("入驻", text(login, R.id.btn_settlein));
    }

    @Test
    public void agreementDialogComesOnceAndOpensItsPagesFromTheServer() throws Exception {
        launch(StartPageAty.class);
        LoginAty login = next(LoginAty.class);
        click(login, R.id.btn_login);
        // Unlike the other tests, CLICK_LOGIN_TIME is not preset here, so the first login tap
        // shows the agreement dialog.
        Dialog tips = dialog();
        assertTrue(tips instanceof LoginTipsDialog);

        TextView content = tips.findViewById(R.id.tv_content);
        assertPage(content, "《用户协议》", "用户协议", "files/agreement/user.html");
        assertPage(content, "《隐私协议》", "隐私政策", "files/agreement/privacy.html");

        click(tips.findViewById(R.id.btn_sure));
        next(LoginloginAty.class);
        // Accepting the dialog stores 1, the value SettleinTest presets to skip it.
        assertEquals(1, SharedUtils.getInt(login, "CLICK_LOGIN_TIME", 0));

        click(login, R.id.btn_login);
        // The second tap opens no new dialog: the latest dialog is still the accepted one and it
        // is closed.
        assertTrue(dialog() == tips && !tips.isShowing());
        next(LoginloginAty.class);
    }

    /** Taps the link in the text: WebAty opens the page under the server's address, which serves it. */
    private static void assertPage(TextView content, String link, String title, String path) throws Exception {
        // The tap offset is where the link's text starts in the dialog's content, so it lands on
        // that link's span.
        tapSpan(content, content.getText().toString().indexOf(link));
        WebAty web = next(WebAty.class);
        assertEquals(title, text(web, R.id.tv_title));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page address is the server's base URL joined with the path, so the path carries no
        // leading slash.
        assertEquals(server.baseUrl() + path, url);
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The page is fetched from the server and read as UTF-8; its title element must carry
            // the same title the screen shows.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<title>" + title + "</title>"));
        }
    }
}
