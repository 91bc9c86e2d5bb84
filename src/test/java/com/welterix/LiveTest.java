package com.welterix;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.hjq.permissions.Permission;
import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.welterix.activity.HomeAty;
import com.welterix.constent.Constent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.tencentim.TxPushAty;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live streaming. The orders tab opens the live screen from an order's 开启直播 (OrderTest): the
 * tests here fetch the push address and open the screen as it does. No push licence is configured, so the push
 * SDK's stand-in refuses every push (-5), as the SDK does.
 */
public class LiveTest extends AppTest {

    /** The live screen for the order, opened from the home screen as the orders tab opens it. */
    private static TxPushAty openLive(String orderId) {
        HomeAty home = startSignedIn("13800000001", HomeAty.class);
        HttpConnection.getInstance().Get(home, NetAdapter.Get.GET_PUSHSTREAM_URL(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String body, String msg) {
                try {
                    Constent.setLitePushUrl(new JSONObject(body).getString("pushStream"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                TxPushAty.newInstance(home, orderId);
            }

            @Override
            public void Faill(String msg, String code) {
            }

            @Override
            public void onFinish() {
            }
        });
        return next(TxPushAty.class);
    }

    private static int status(String orderId) {
        for (JsonElement e : server.state.db.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) return e.getAsJsonObject().get("status").getAsInt();
        }
        throw new AssertionError(orderId);
    }

    @Test
    public void liveAsksCameraAndMicThenClosesOnTheLicenceRefusal() {
        TxPushAty live = openLive("202405200002");
        assertEquals("rtmp://127.0.0.1/live/1001", Constent.getLitePushUrl());
        ShadowActivity.PermissionsRequest asked = shadowOf(live).getLastRequestedPermission();
        assertEquals(Arrays.asList(Permission.RECORD_AUDIO, Permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.RECORD_AUDIO, Permission.CAMERA);
        live.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        idle();

        assertEquals("开启直播失败！", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        click(dialog().findViewById(R.id.tv_sure));
        assertTrue(live.isFinishing());
        // nothing behind the check ran: no live room, the order still waiting to go live
        assertEquals(0, StandInCloud.memberCount(Constent.getGroupId()));
        assertEquals(10, status("202405200002"));
    }

    /** Minimising is reached while the refusal's dialog is up (behind it on a device). */
    @Test
    public void minimiseAsksForTheOverlayThenItsRefusedPushClosesTheWindow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.RECORD_AUDIO, Permission.CAMERA);
        TxPushAty live = openLive("202405200002");
        click(live, R.id.iv_min);
        assertToast("没有权限，无法最小化！");
        Intent settings = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertFalse(live.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(live).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(live.isFinishing());
        assertToast("开启直播失败！");
        assertFalse(((ShadowWindowManagerImpl) shadowOf(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews().stream().anyMatch(v -> v instanceof TXCloudVideoView));
    }

    /** With the camera and microphone refused there is no push: minimising still closes the screen, the overlay granted on its page or before. */
    @Test
    public void minimiseAfterCameraAndMicAreRefusedClosesTheScreen() {
        for (String p : Arrays.asList(Permission.RECORD_AUDIO, Permission.CAMERA)) shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        TxPushAty live = refusedLive();
        click(live, R.id.iv_min);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(live).receiveResult(shadowOf(live).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(live.isFinishing());

        live = refusedLive();
        click(live, R.id.iv_min);
        assertTrue(live.isFinishing());
    }

    private static TxPushAty refusedLive() {
        TxPushAty live = openLive("202405200002");
        ShadowActivity.PermissionsRequest asked = shadowOf(live).getLastRequestedPermission();
        live.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        assertToast("开启麦克风、相机权限才能开启直播！");
        return live;
    }
}
