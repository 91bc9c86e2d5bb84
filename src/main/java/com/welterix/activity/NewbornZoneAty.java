/*
 * Shows a store activity's newcomer zone: the picture comes from the StoreActiveBean passed in the
 * intent, while the introduction and the count of goods on the shelf come from a request made each
 * time the screen resumes. The back arrow closes the screen, and the one-yuan row opens
 * OneYuanOrderAty with the same bean. The response writes into the two text views found in
 * onCreate, which the lifecycle has always run by the time onResume sends the request.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bean.StoreActiveBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GlideUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人专区: the zone's introduction and the store's one-yuan ordering zone, which it opens.
 */
public class NewbornZoneAty extends BaseAty {

    StoreActiveBean storeActiveBean;
    TextView tvContent;
    TextView tvOneYuanCount;

    /**
     * Stores the bean under the key that onCreate reads back with getParcelableExtra.
     */
    public static void newInstance(Context context, StoreActiveBean storeActiveBean) {
        Intent intent = new Intent(context, NewbornZoneAty.class);
        intent.putExtra("storeActiveBean", storeActiveBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_newborn_zone);
        // The caller must pass a bean, since getPicture is called on it a few lines down.
        storeActiveBean = getIntent().getParcelableExtra("storeActiveBean");
        tvContent = findViewById(R.id.tv_content);
        tvOneYuanCount = findViewById(R.id.tv_one_yuan_count);
        ((TextView) findViewById(R.id.tv_title)).setText("新人专区");
        GlideUtils.setImage((ImageView) findViewById(R.id.iv_bg), storeActiveBean.getPicture());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_one_yuan).setOnClickListener(v -> OneYuanOrderAty.newInstance(getActivity(), storeActiveBean));
    }

    /** Loads on each return, as goods put on or off the shelf in the one-yuan zone change the count. */
    @Override
    protected void onResume() {
        super.onResume();
        // The store id from Constent selects which store's zone figures come back.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_NEW_COMERAREA(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                try {
                    // Expects a JSON object with an introduce string and an integer onlineNumber;
                    // for example, onlineNumber 3 shows 已上架3件商品. A missing or mistyped key throws
                    // JSONException, which is only printed, so a view already set keeps its new
                    // text and the rest keep their old text.
                    JSONObject object = new JSONObject(data);
                    tvContent.setText(object.getString("introduce"));
                    tvOneYuanCount.setText("已上架" + object.getInt("onlineNumber") + "件商品");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Faill(String msg, String code) {
                // On failure only the server's message is shown, and both views keep what they
                // showed before.
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
