/*
 * Gives a listener the IM id of the system account. The id is taken from Constent when it is
 * already stored; otherwise the server is asked for it and the answer is stored. If the request or
 * the parsing fails, the listener is never called.
 */
package com.welterix.tencentim;

import android.app.Activity;
import android.util.Log;

import com.welterix.constent.Constent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IM id of the system account that sends the notices: asked of the server once, then kept in
 * Constent.getSystemId().
 */
public class ChatIdUtils {

    public static void getSystemId(Activity activity, GetSystemIdListener listener) {
        // A stored id is returned right away, on the caller's thread, with no request.
        if (!StringUtils.isEmpt(Constent.getSystemId())) {
            listener.onGet(Constent.getSystemId());
            return;
        }
        HttpConnection.getInstance().Get(activity, NetAdapter.Get.GET_SYSTEM_SMSID(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                try {
                    // data must be a JSON object with imIdentifier. If the key is missing, a
                    // JSONException is printed and the id is not stored.
                    String id = new JSONObject(data).getString("imIdentifier");
                    Constent.setSystemId(id);
                    listener.onGet(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Faill(String msg, String code) {
                // A failure is only logged, and the listener gets no call.
                Log.w("ChatIdUtils", "getSystemSmsId: " + msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public interface GetSystemIdListener {
        void onGet(String id);
    }
}
