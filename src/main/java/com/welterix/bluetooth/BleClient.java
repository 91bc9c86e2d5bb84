/*
 * Wraps the FastBle BleManager singleton so the app can check location permission, scan, connect
 * by MAC, subscribe to notifications and write bytes. Results from the BLE library are handed to
 * the main thread through runOnMainThread. Printing runs getConnected to reuse or reconnect the
 * device stored in Constent. findUuid then lists every service characteristic, and writeTest
 * probes them with a newline until one write succeeds, remembering that pair in uuidBean. The
 * probing methods share uuidPosition as their cursor, so findUuid and test reset it before each
 * run.
 */
package com.welterix.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.welterix.base.MyApp;
import com.welterix.constent.Constent;
import com.welterix.utils.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A single-element enum, so INSTANCE is the one shared client and its fields persist across all
 * callers.
 */
public enum BleClient {


    INSTANCE;

    /**
     * Posts work to the main looper when a library callback arrives on another thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Index into the candidate list being probed. findUuid and test set it to 0 before use, and
     * the write callbacks of testEachUuid and writeTest advance it.
     */
    private int uuidPosition=1;
    /**
     * The characteristic pair that last accepted a probe write in writeTest; findUuid tries it
     * first.
     */
    UuidBean uuidBean;////使用的uuid

    public UuidBean getUuidBean() {
        return uuidBean;
    }

    public void setUuidBean(UuidBean uuidBean) {
        this.uuidBean = uuidBean;
    }

    /**
     * Initializes BleManager with the application context and allows one reconnect attempt after
     * 5000 ms. It also sets a 5000 ms operation timeout and asks to turn Bluetooth on if it is
     * off.
     */
    public void initBle() {
        BleManager.getInstance().init(MyApp.getApp());
        BleManager.getInstance().enableLog(true)
                .setReConnectCount(1, 5000)
                .setOperateTimeout(5000);
        if(!BleManager.getInstance().isBlueEnable()){
            BleManager.getInstance().enableBluetooth();
        }
    }

    /**
     * Takes a comma-separated list. An entry without exactly five dash-separated groups becomes
     * null instead of reaching UUID.fromString. For example, "1-2-3-4-5" splits into 5 groups and
     * is parsed. The scan rule gets the parsed service UUIDs and a 2500 ms timeout.
     */
    public void setRulesBle(String serviceUUIDs) {

        String[] splitServiceUUIDS;
        // An empty or missing list leaves serviceUuids null, so no service UUIDs are set on the
        // rule.
        if (StringUtils.isEmpt(serviceUUIDs)) {
            splitServiceUUIDS = null;
        } else {
            splitServiceUUIDS = serviceUUIDs.split(",");
        }

        UUID[] serviceUuids = null;
        if (splitServiceUUIDS != null && splitServiceUUIDS.length > 0) {
            serviceUuids = new UUID[splitServiceUUIDS.length];
            for (int i = 0; i < splitServiceUUIDS.length; i++) {
                //转化UUID格式的字符串长度为5
                String[] parts = splitServiceUUIDS[i].split("-");
                if (parts.length != 5) {
                    serviceUuids[i] = null;
                } else {
                    serviceUuids[i] = UUID.fromString(splitServiceUUIDS[i]);
                }
            }
        }

        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)
                .setScanTimeOut(2500)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }


    /**
     * Public entry point that delegates to scanBle, which asks for permission before scanning.
     */
    public void ScanBle(Context context, ScanCallback scanCallback) {
        scanBle(context, scanCallback);
    }

    /**
     * Requests fine and coarse location. onRes fires only when all of them are granted; a partial
     * grant reports onFail.
     */
    public void getPermission(Context context,BlePermissionCallBack callBack){
        XXPermissions.with(context)
                // 申请多个权限
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if(all){
                            callBack.onRes();
                        }else {
                            callBack.onFail();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On permanent denial the permission settings screen opens, and callBack
                        // receives no call at all.
                        if(never){
                            XXPermissions.startPermissionActivity(MyApp.getContext(), permissions);
                        }else {
                            callBack.onFail();
                        }
                    }
                });
    }

    /**
     * A cached device is returned while it is still connected. Otherwise this reconnects to the
     * stored MAC and caches both device and MAC on success. A disconnect after onRes clears the
     * cached device and also reports onFail.
     */
    public void getConnected(GetConnectedCallBack callBack){
        if(Constent.getBleDevice()!=null&&isConnected(Constent.getBleDevice())){
            callBack.onRes(Constent.getBleDevice());
            return;
        }
        String bleMac = Constent.getBleMac();
        if(StringUtils.isEmpt(bleMac)){
            callBack.onFail();
        }else {
            // connectBle delivers these callbacks on the main thread.
            connectBle(bleMac,new ConnectCallback() {
                @Override
                public void onStartConnect() {

                }

                @Override
                public void onFailedConnect() {
                    callBack.onFail();
                }

                @Override
                public void onSuccessConnect(BleDevice bleDevice) {
                    // Storing both the MAC and the device lets the next call take the
                    // cached-device path at the top.
                    Constent.setBleMac(bleDevice.getMac());
                    Constent.setBleDevice(bleDevice);
                    callBack.onRes(bleDevice);
                }

                @Override
                public void onDisConnect(boolean isActiveDisConnected, BleDevice device) {
                    Constent.setBleDevice(null);
                    callBack.onFail();
                }
            });
        }
    }

    //扫描
    private void scanBle(Context context, ScanCallback scanCallback) {
        // Scanning waits for the permission result and uses whatever rule setRulesBle last
        // installed.
        getPermission(context, new BlePermissionCallBack() {
            @Override
            public void onRes() {
                BleManager.getInstance().scan(new BleScanCallback() {
                    @Override
                    public void onScanStarted(boolean success) {
                        // The success flag is not passed on, so onStart fires whether or not the
                        // scan actually started.
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                scanCallback.onStart();
                            }
                        });

                    }

                    @Override
                    public void onLeScan(BleDevice bleDevice) {

                        super.onLeScan(bleDevice);
                    }

                    @Override
                    public void onScanning(BleDevice bleDevice) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                scanCallback.onScanning(bleDevice);
                            }
                        });
                    }

                    @Override
                    public void onScanFinished(List<BleDevice> scanResultList) {

                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                scanCallback.onScanFinished(scanResultList);
                            }
                        });
                    }
                });
            }
            @Override
            public void onFail() {
                // A denied or partial permission ends the scan at once with an empty list. This
                // call is made directly rather than through runOnMainThread.
                scanCallback.onScanFinished(new ArrayList<>());
            }
        });

    }

    //停止扫描
    public void cancleBleScan() {
        BleManager.getInstance().cancelScan();
    }


    //判断是否连接
    public boolean isConnected(BleDevice bleDevice) {
        return BleManager.getInstance().isConnected(bleDevice);
    }

    //判断是否连接
    public boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }

    //断开连接
    public void disconnect(BleDevice bleDevice) {
        BleManager.getInstance().disconnect(bleDevice);
    }

    //连接
    public void ConnectBle(BleDevice bleDevice, ConnectCallback connectCallback) {
        // Connects by the device's MAC, so scanned devices and stored MACs take the same path.
        connectBle(bleDevice.getMac(), connectCallback);
    }

    //连接
    public void ConnectBle(String mac, ConnectCallback connectCallback) {
        connectBle(mac, connectCallback);
    }


    //连接
    private void connectBle(String mac, ConnectCallback callback) {
        // Each GATT event goes to the matching ConnectCallback method on the main thread. The
        // exception, gatt and status values are dropped.
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStartConnect();
                    }
                });
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailedConnect();
                    }
                });
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccessConnect(bleDevice);
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDisConnect(isActiveDisConnected, bleDevice);
                    }
                });
            }
        });
    }


    //通知
    public void NotifyBle(BleDevice device, String uuid_service, String uuid_notify, NotifyCallback callback) {
        notifyBle(device, uuid_service, uuid_notify, callback);
    }

    //通知
    private void notifyBle(BleDevice device, String uuid_service, String uuid_notify, NotifyCallback callback) {
        BleManager.getInstance().notify(
                device,
                uuid_service,
                uuid_notify,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d("BleActivity", "onNotifySuccess  " + device.getMac());
                        // Success is reported from a worker thread after a 100 ms pause and then
                        // handed to the main thread. If the sleep is interrupted, onNotifySuccess
                        // is not called.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(100);
                                    runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onNotifySuccess();
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Notify failures reach the caller through onFailureSuccess.
                                callback.onFailureSuccess(exception);
                            }
                        });
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Logs the payload as spaced hex before passing the raw bytes on.
                        Log.d("BleActivity", "接到通知: " + HexUtil.formatHexString(data, true));
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCharacteristicChanged(data);
                            }
                        });
                    }
                });
    }

    //写数据
    public void WriteBle(BleDevice device, String uuid_service, String uuid_write, byte[] datas, WriteCallback callback) {
        writeBle(device, uuid_service, uuid_write, datas, callback);
    }


    //写数据
    private void writeBle(BleDevice device, String uuid_service, String uuid_write, byte[] datas, WriteCallback callback) {
        // current and total in onWriteSuccess let the caller tell which packet of datas has just
        // been written.
        BleManager.getInstance().write(
                device,
                uuid_service,
                uuid_write,
                datas,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onWriteSuccess(current, total, justWrite);
                            }
                        });
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onWriteFailed(exception);
                            }
                        });
                    }
                });
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    //切换线程
    private void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            if (mHandler != null) {
                mHandler.post(runnable);
            }
        }
    }

    /**
     * Builds one UuidBean per characteristic of every service the GATT connection lists, in
     * service order. For example, two services with three characteristics each give six entries.
     */
    public List<UuidBean> getUuids(BleDevice device){
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(device);
        List<UuidBean> uuids =new ArrayList<>();
        for (BluetoothGattService service : bluetoothGatt.getServices()) {
            UUID serviceUUID = service.getUuid();
            for (BluetoothGattCharacteristic cha : service.getCharacteristics()) {
                uuids.add(new UuidBean(serviceUUID,cha.getUuid()));
            }
        }
        return uuids;
    }


    /**
     * If getConnected fails, only onNoDevice is reported. Otherwise the text is sent to the first
     * characteristic that accepts a probe write. onNoDevice can also follow a later disconnect,
     * because getConnected reports that as onFail.
     */
    public void startPrint(String content,PrintCallBack callback){
        getConnected(new GetConnectedCallBack() {
            @Override
            public void onRes(BleDevice bleDevice) {
                findUuid(new FindUuidCallBack() {
                   @Override
                   public void findSuc(UuidBean uuidBean) {
                       try {
                           // The text is encoded as GBK before writing; if that charset is
                           // unavailable, nothing is printed.
                           byte[] bytes = content.getBytes("gbk");
                           print(uuidBean,bytes);
                       } catch (UnsupportedEncodingException e) {
                           e.printStackTrace();
                       }
                   }
               });
            }

            @Override
            public void onFail() {
                callback.onNoDevice();
            }
        });
    }

    /**
     * Reads the characteristics of the device cached in Constent, so it relies on getConnected
     * having stored that device.
     */
    public void findUuid(FindUuidCallBack callBack){
        List<UuidBean> uuids = BleClient.INSTANCE.getUuids(Constent.getBleDevice());
        uuidPosition=0;
        // A pair found earlier is inserted at index 0 so it is probed first. It also stays at its
        // own place later in the list.
        if(uuidBean!=null){
            //如果以前有就用之前的
            uuids.add(0,getUuidBean());
            }
        writeTest(uuids,callBack);
    }

    /**
     * Writes the bytes to the given pair on the cached device; both success and failure are
     * ignored.
     */
    public void print(UuidBean uuidBean, byte[] bytes){
        BleClient.INSTANCE.WriteBle(Constent.getBleDevice(), uuidBean.getUuid_service_str(), uuidBean.getUuid_chara_str(), bytes, new WriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }

            @Override
            public void onWriteFailed(BleException exception) {

            }
        });
    }

    /**
     * After getConnected succeeds, writes a sample line to every characteristic in turn. Nothing
     * happens if getConnected fails.
     */
    public void test(){
        getConnected(new GetConnectedCallBack() {
            @Override
            public void onRes(BleDevice bleDevice) {
                List<UuidBean> uuids = BleClient.INSTANCE.getUuids(Constent.getBleDevice());
                uuidPosition=0;
                testEachUuid(uuids);
            }

            @Override
            public void onFail() {

            }
        });
    }

    public void testEachUuid(List<UuidBean> uuidBeans){

        // The sample is rebuilt and re-encoded on each recursive step.
        String sample = PrintContentUtils.printThreeData("牛肉面啊啊啊牛肉面啊啊啊", "888", "98886.00");

        try {
            byte[] bytes = sample.getBytes("gbk");
            // Stops once the cursor passes the last index. With 3 entries, positions 0, 1 and 2
            // are written and position 3 returns.
            if(uuidPosition>uuidBeans.size()-1){
                return;
            }
            BleClient.INSTANCE.WriteBle(Constent.getBleDevice(), uuidBeans.get(uuidPosition).getUuid_service_str(), uuidBeans.get(uuidPosition).getUuid_chara_str(), bytes, new WriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    // A line split into packets moves on once its last packet is written.
                    if (current == total) {
                        uuidPosition++;
                        testEachUuid(uuidBeans);
                    }
                }
                @Override
                public void onWriteFailed(BleException exception) {
                    // A failed write still advances the cursor, so one unusable characteristic
                    // does not end the run.
                    uuidPosition++;
                    testEachUuid(uuidBeans);

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An encoding failure also skips to the next entry instead of stopping.
            uuidPosition++;
            testEachUuid(uuidBeans);
        }
    }

    /**
     * Probes characteristics with a single GBK newline. The first one whose write succeeds is
     * saved in uuidBean and passed to findSuc, and later entries are not tried.
     */
    public void writeTest(List<UuidBean> uuidBeans, FindUuidCallBack callBack) {
        try {
            byte[] bytes = "\n".getBytes("gbk");
            // If every entry fails, the cursor runs off the end and findSuc is never called, so
            // startPrint prints nothing.
            if(uuidPosition>uuidBeans.size()-1){
                return;
            }
            BleClient.INSTANCE.WriteBle(Constent.getBleDevice(), uuidBeans.get(uuidPosition).getUuid_service_str(), uuidBeans.get(uuidPosition).getUuid_chara_str(), bytes, new WriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {///找到可用的uuid
                    //找到可用的保存
                    BleClient.INSTANCE.setUuidBean(uuidBeans.get(uuidPosition));
                    // uuidPosition still indexes the entry just written, because nothing advances
                    // it on success.
                    callBack.findSuc(uuidBeans.get(uuidPosition));
                }

                @Override
                public void onWriteFailed(BleException exception) {///找到下一个uuid继续找
                    // On failure, moves to the next candidate and recurses from inside the
                    // callback.
                    uuidPosition++;
                    writeTest(uuidBeans,callBack);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            uuidPosition++;
            writeTest(uuidBeans,callBack);
        }
    }

}
