/*
 * Lists nearby BLE devices and lets the user connect to or disconnect from each one. Every scan
 * clears the list, adds the current printer first if BleClient reports it connected, and then adds
 * each found device once, keyed by MAC. Connecting stores the device and its MAC in Constent.
 * Disconnecting from a row clears only the stored device, and mark updates the matching row. Any
 * running scan is cancelled before a new one starts and when the screen is destroyed.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.welterix.R;
import com.welterix.adapter.BlueDeviceListAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bluetooth.BleClient;
import com.welterix.bluetooth.ConnectCallback;
import com.welterix.bluetooth.ScanCallback;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose a printer: the BLE devices the scan finds (the printer connected now first), each with
 * connect or disconnect. The device connected here becomes the printer, and its MAC is kept so
 * that printing reconnects to it.
 */
public class BlueDeviceListAty extends BaseAty {

    /**
     * Each row pairs a BleDevice with a connected flag. The list is rebuilt at the start of every
     * scan.
     */
    private BlueDeviceListAdapter adapter;
    /**
     * Its text shows the scan state: "搜索中…" while scanning and "重新搜索" once the scan has finished.
     */
    private Button btnScan;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, BlueDeviceListAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_blue_device_list);
        ((TextView) findViewById(R.id.tv_title)).setText("选择打印机");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        btnScan = findViewById(R.id.btn_scan);
        btnScan.setOnClickListener(v -> scan());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlueDeviceListAdapter(new ArrayList<>());
        adapter.setOnItemListener(new BlueDeviceListAdapter.OnItemListener() {
            @Override
            public void onConnect(BleDevice device, int position) {
                connect(device);
            }

            @Override
            public void onDisconnect(BleDevice device, int position) {
                // Only the shared device is cleared here; setBleMac is not called.
                BleClient.INSTANCE.disconnect(device);
                Constent.setBleDevice(null);
                mark(device.getMac(), false);
            }
        });
        recycler.setAdapter(adapter);
        BleClient.INSTANCE.setRulesBle(null);
        scan();
    }

    private void scan() {
        // Stopping any running scan first means a tap during a scan restarts it instead of
        // starting a second one.
        BleClient.INSTANCE.cancleBleScan();
        BleClient.INSTANCE.ScanBle(this, new ScanCallback() {
            @Override
            public void onStart() {
                btnScan.setText("搜索中…");
                // Every scan starts from an empty list, so devices no longer in range disappear
                // from it.
                adapter.setList(new ArrayList<>());
                BleDevice printer = Constent.getBleDevice();
                // The printer is listed first only when BleClient still reports it connected. If
                // the scan also finds it later, add skips that duplicate.
                if (printer != null && BleClient.INSTANCE.isConnected(printer)) {
                    add(printer);
                }
            }

            @Override
            public void onScanning(BleDevice result) {
                add(result);
            }

            @Override
            public void onScanFinished(List<BleDevice> devices) {
                btnScan.setText("重新搜索");
                // An empty list at this point means that even the connected printer was not
                // listed.
                if (adapter.getData().isEmpty()) {
                    ToastUtil.showMessage(getContext(), "没有找到蓝牙设备");
                }
            }
        });
    }

    /**
     * Keeps one row per MAC. For example, if two scan results share a MAC, only the first becomes
     * a row. The connected flag is read once, when the row is added.
     */
    private void add(BleDevice device) {
        for (BlueDeviceListAdapter.BlueDeviceBean bean : adapter.getData()) {
            if (bean.getBleDevice().getMac().equals(device.getMac())) {
                return;
            }
        }
        adapter.addData(new BlueDeviceListAdapter.BlueDeviceBean(device, BleClient.INSTANCE.isConnected(device)));
    }

    /** Shows the row of the device as connected or not. */
    private void mark(String mac, boolean connected) {
        // Updates every row whose MAC matches (add keeps at most one such row) and redraws only
        // those rows.
        List<BlueDeviceListAdapter.BlueDeviceBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getBleDevice().getMac().equals(mac)) {
                data.get(i).setConnect(connected);
                adapter.notifyItemChanged(i);
            }
        }
    }

    private void connect(BleDevice device) {
        // The progress dialog opens when the connection attempt starts and closes on success or on
        // failure.
        BleClient.INSTANCE.ConnectBle(device, new ConnectCallback() {
            @Override
            public void onStartConnect() {
                ProgressDialogUtil.showProgressDialog(getActivity());
            }

            @Override
            public void onFailedConnect() {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(getContext(), "连接失败");
            }

            @Override
            public void onSuccessConnect(BleDevice bleDevice) {
                ProgressDialogUtil.closeProgressDialog();
                // Both the MAC and the device are stored before the row is shown as connected.
                Constent.setBleMac(bleDevice.getMac());
                Constent.setBleDevice(bleDevice);
                mark(bleDevice.getMac(), true);
                ToastUtil.showMessage(getContext(), "连接成功");
            }

            @Override
            public void onDisConnect(boolean isActiveDisConnected, BleDevice device) {
                // Any disconnect reported for this connection only changes the row; the shared
                // device in Constent is left untouched here.
                mark(device.getMac(), false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the scan so its callbacks do not keep updating this closed screen's adapter.
        BleClient.INSTANCE.cancleBleScan();
        super.onDestroy();
    }
}
