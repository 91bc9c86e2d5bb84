/*
 * Sends the app's HTTP requests through one shared OkHttp client and unwraps the server's reply.
 * Get and Delete build the request from BASE_URL plus a path, with the token header. Post takes a
 * request that is already built. execute queues the call, and each outcome goes through deliver.
 * deliver runs the callback on the main thread, calling either OnResponse or Faill and then
 * onFinish.
 */
package com.welterix.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welterix.constent.Constent;
import com.welterix.constent.ConstentURL;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the app's requests and unwraps the server's answer {"code":200,"msg":"…","data":…}:
 * OnResponse gets the data as JSON text, Faill the message of any other code or of a failed
 * call; onFinish follows either. All three run on the main thread.
 */
public class HttpConnection {

    /**
     * The single instance, so every request shares one client and its connection pool.
     */
    private static final HttpConnection INSTANCE = new HttpConnection();

    /**
     * A connection has to open within 15 seconds, and a read may wait up to 30 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Bound to the main looper, so the callbacks can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpConnection getInstance() {
        return INSTANCE;
    }

    public void Get(Activity activity, String path, NetWorkCall call) {
        execute(new Request.Builder().url(ConstentURL.BASE_URL() + path).addHeader("token", Constent.getToken()).get().build(), call);
    }

    public void Post(Activity activity, Request request, NetWorkCall call) {
        // A null request fails at once with code "-1" and no network call. onFinish still runs.
        if (request == null) {
            deliver(call, null, "请求无效", "-1");
            return;
        }
        execute(request, call);
    }

    public void Delete(Activity activity, String path, NetWorkCall call) {
        execute(new Request.Builder().url(ConstentURL.BASE_URL() + path).addHeader("token", Constent.getToken()).delete().build(), call);
    }

    private void execute(Request request, final NetWorkCall call) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Every I/O failure, such as a timeout or no connection, is reported as code "-1".
                deliver(call, null, "网络连接失败", "-1");
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // A body that is not a JSON object throws here and is caught below.
                    JSONObject body = new JSONObject(response.body().string());
                    String code = body.optString("code");
                    // The code is compared as text: optString turns both 200 and "200" into "200".
                    if ("200".equals(code)) {
                        // A missing or null data field becomes "", so OnResponse still runs. An
                        // object or array arrives as JSON text, and a string arrives as its plain
                        // value.
                        deliver(call, body.isNull("data") ? "" : body.get("data").toString(), body.optString("msg"), code);
                    } else {
                        deliver(call, null, body.optString("msg"), code);
                    }
                } catch (Exception e) {
                    // When parsing fails, the HTTP status is passed as the code, for example
                    // "500".
                    deliver(call, null, "服务器数据异常", String.valueOf(response.code()));
                }
            }
        });
    }

    private void deliver(final NetWorkCall call, final String data, final String msg, final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A non-null data value chooses OnResponse. onFinish always runs after either
                // callback.
                if (data != null) {
                    call.OnResponse(data, msg);
                } else {
                    call.Faill(msg, code);
                }
                call.onFinish();
            }
        });
    }

    public interface NetWorkCall {
        void OnResponse(String data, String msg);

        void Faill(String msg, String code);

        void onFinish();
    }
}
