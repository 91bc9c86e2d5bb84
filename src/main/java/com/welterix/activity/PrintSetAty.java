/*
 * Print settings screen. The printer row opens the Bluetooth device list, the test button asks
 * BleClient to print a test, and onResume refreshes the printer label, so a choice made in the
 * list shows when the user comes back.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bluetooth.BleClient;
import com.welterix.constent.Constent;
import com.welterix.utils.StringUtils;

/**
 * Print settings: the printer in use (tap to choose one in the printer list) and a test print
 * through it.
 */
public class PrintSetAty extends BaseAty {

    private TextView tvPrinter;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, PrintSetAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_print_set);
        ((TextView) findViewById(R.id.tv_title)).setText("打印设置");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvPrinter = findViewById(R.id.tv_printer);
        findViewById(R.id.ll_printer).setOnClickListener(v -> BlueDeviceListAty.newInstance(getActivity()));
        findViewById(R.id.btn_test).setOnClickListener(v -> BleClient.INSTANCE.test());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BleDevice printer = Constent.getBleDevice();
        // Three cases, checked in order: a saved device that BleClient reports as connected shows
        // its name with 已连接. Failing that, a saved MAC address shows that address with 未连接. With
        // neither, the label reads 未选择.
        if (printer != null && BleClient.INSTANCE.isConnected(printer)) {
            tvPrinter.setText(printer.getName() + " 已连接");
        } else if (!StringUtils.isEmpt(Constent.getBleMac())) {
            tvPrinter.setText(Constent.getBleMac() + " 未连接");
        } else {
            tvPrinter.setText("未选择");
        }
    }
}
