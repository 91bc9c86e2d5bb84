/*
 * Runs a singleton BLE client over android.bluetooth and must be initialised with init before any
 * other call. A scan runs until the rule's timeout or cancelScan, with at most one at a time, and
 * skips devices missing any of the rule's service UUIDs. Each connection is a Link that joins the
 * shared links map only after service discovery succeeds, and is retried after a failure until
 * reConnectCount is spent. A Link's writes queue up and go out one at a time in 20-byte packets.
 * The next packet is sent only when the previous one's answer arrives, or fails after
 * operateTimeout. All platform callbacks are posted to the main handler, so the shared state is
 * only changed there.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for FastBle's BleManager (com.clj.fastble), which can't be had: the members BleClient
 * calls, a small BLE client handing on to the platform's android.bluetooth. It scans with the LE
 * scanner for the scan rule's time, keeping the devices that advertise all of the rule's services;
 * connects with connectGatt and counts a device connected once its services are discovered,
 * retrying a failed connection as set; writes a payload in packets of 20 bytes, each after the
 * previous one's answer, one write after another, failing a packet that gets no answer within the
 * operation timeout; turns notifications on through the characteristic's client configuration
 * descriptor. The platform's answers are handled, and the callbacks called, on the main thread.
 */
public class BleManager {

    private static final String TAG = "BleManager";
    private static final int PACKET_SIZE = 20;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Scan scan;
    /** The connected devices, by MAC. */
    private final Map<String, Link> links = new HashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Starts afresh: connections and scans of an earlier start of the app are gone. */
    public void init(Application app) {
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        links.clear();
        scan = null;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMs) {
        reConnectCount = count;
        reConnectInterval = intervalMs;
        return this;
    }

    public BleManager setOperateTimeout(int ms) {
        operateTimeout = ms;
        return this;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        if (adapter != null) {
            adapter.enable();
        }
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || scan != null) {
            callback.onScanStarted(false);
            return;
        }
        scan = new Scan(scanner, callback);
        callback.onScanStarted(true);
        scanner.startScan(scan);
        main.postDelayed(scan, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        if (scan != null) {
            scan.run();
        }
    }

    public boolean isConnected(BleDevice device) {
        return isConnected(device.getMac());
    }

    public boolean isConnected(String mac) {
        return links.containsKey(mac);
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        Link link = links.get(device.getMac());
        return link == null ? null : link.gatt;
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onConnectFail(null, new BleException("蓝牙未开启"));
            return null;
        }
        Link link = new Link(new BleDevice(adapter.getRemoteDevice(mac)), callback);
        callback.onStartConnect();
        return link.open();
    }

    public void disconnect(BleDevice device) {
        Link link = links.get(device.getMac());
        if (link != null) {
            link.active = true;
            link.gatt.disconnect();
        }
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Link link = links.get(device.getMac());
        BluetoothGattCharacteristic characteristic = link == null ? null : link.characteristic(serviceUuid, writeUuid);
        if (characteristic == null) {
            callback.onWriteFailure(new BleException("没有这个特征: " + serviceUuid + " " + writeUuid));
            return;
        }
        link.writes.add(new Write(characteristic, data, callback));
        link.next();
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Link link = links.get(device.getMac());
        BluetoothGattCharacteristic characteristic = link == null ? null : link.characteristic(serviceUuid, notifyUuid);
        BluetoothGattDescriptor config = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIG);
        if (config == null || !link.gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException("不能通知: " + serviceUuid + " " + notifyUuid));
            return;
        }
        link.notifies.put(characteristic.getUuid(), callback);
        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(config)) {
            link.notifies.remove(characteristic.getUuid());
            callback.onNotifyFailure(new BleException("不能通知: " + serviceUuid + " " + notifyUuid));
        }
    }

    private void log(String message) {
        if (log) {
            Log.d(TAG, message);
        }
    }

    /** A running scan; run() ends it and reports the devices found. */
    private class Scan extends ScanCallback implements Runnable {
        final BluetoothLeScanner scanner;
        final BleScanCallback callback;
        final List<BleDevice> found = new ArrayList<>();

        Scan(BluetoothLeScanner scanner, BleScanCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            main.post(() -> {
                if (scan != this) {
                    return;
                }
                List<ParcelUuid> services = result.getScanRecord() == null ? null : result.getScanRecord().getServiceUuids();
                for (UUID uuid : scanRule.getServiceUuids() == null ? new UUID[0] : scanRule.getServiceUuids()) {
                    if (services == null || !services.contains(new ParcelUuid(uuid))) {
                        return;
                    }
                }
                BleDevice device = new BleDevice(result.getDevice());
                callback.onLeScan(device);
                for (BleDevice known : found) {
                    if (known.getMac().equals(device.getMac())) {
                        return;
                    }
                }
                log("found " + device.getMac());
                found.add(device);
                callback.onScanning(device);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("scan failed " + errorCode);
            main.post(this);
        }

        @Override
        public void run() {
            if (scan != this) {
                return;
            }
            scan = null;
            main.removeCallbacks(this);
            scanner.stopScan(this);
            callback.onScanFinished(found);
        }
    }

    /** A payload and how many of its packets are written. */
    private static class Write {
        final BluetoothGattCharacteristic characteristic;
        final byte[] data;
        final BleWriteCallback callback;
        int sent;

        Write(BluetoothGattCharacteristic characteristic, byte[] data, BleWriteCallback callback) {
            this.characteristic = characteristic;
            this.data = data;
            this.callback = callback;
        }

        int total() {
            return Math.max(1, (data.length + PACKET_SIZE - 1) / PACKET_SIZE);
        }

        byte[] packet(int index) {
            return Arrays.copyOfRange(data, index * PACKET_SIZE, Math.min(data.length, (index + 1) * PACKET_SIZE));
        }
    }

    /** One device's connection, from connectGatt to its end. */
    private class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean active;
        int retries;
        final ArrayDeque<Write> writes = new ArrayDeque<>();
        Write writing;
        final Map<UUID, BleNotifyCallback> notifies = new HashMap<>();
        final Runnable timeout = () -> written(false);

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        BluetoothGatt open() {
            BluetoothDevice remote = device.getDevice();
            gatt = Build.VERSION.SDK_INT >= 23
                    ? remote.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
                    : remote.connectGatt(context, false, this);
            return gatt;
        }

        /** The connection could not be made: try again while retries are left. */
        void failed(BluetoothGatt g, int status) {
            log("connect failed " + device.getMac() + " status " + status);
            gatt = null;
            g.disconnect();
            g.close();
            if (retries++ < reConnectCount) {
                main.postDelayed(this::open, reConnectInterval);
            } else {
                callback.onConnectFail(device, new BleException("连接失败 status " + status));
            }
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String uuid) {
            try {
                BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
                return service == null ? null : service.getCharacteristic(UUID.fromString(uuid));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!connected && !g.discoverServices()) {
                        failed(g, status);
                    }
                } else if (connected) {
                    connected = false;
                    links.remove(device.getMac());
                    g.close();
                    callback.onDisConnected(active, device, g, status);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    failed(g, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (g != gatt || connected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failed(g, status);
                    return;
                }
                connected = true;
                links.put(device.getMac(), this);
                callback.onConnectSuccess(device, g, status);
            });
        }

        void next() {
            if (writing != null || writes.isEmpty()) {
                return;
            }
            writing = writes.poll();
            send();
        }

        void send() {
            writing.characteristic.setValue(writing.packet(writing.sent));
            main.postDelayed(timeout, operateTimeout);
            if (!gatt.writeCharacteristic(writing.characteristic)) {
                written(false);
            }
        }

        /** The answer to the packet in flight. */
        void written(boolean ok) {
            main.removeCallbacks(timeout);
            Write w = writing;
            if (w == null) {
                return;
            }
            if (!ok) {
                writing = null;
                w.callback.onWriteFailure(new BleException("写入失败 " + w.characteristic.getUuid()));
                next();
                return;
            }
            byte[] packet = w.packet(w.sent++);
            boolean last = w.sent == w.total();
            if (last) {
                writing = null;
            }
            w.callback.onWriteSuccess(w.sent, w.total(), packet);
            if (last) {
                next();
            } else {
                send();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            main.post(() -> {
                if (g == gatt && writing != null && writing.characteristic == characteristic) {
                    written(status == BluetoothGatt.GATT_SUCCESS);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> {
                BleNotifyCallback notify = notifies.get(descriptor.getCharacteristic().getUuid());
                if (notify == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notify.onNotifySuccess();
                } else {
                    notifies.remove(descriptor.getCharacteristic().getUuid());
                    notify.onNotifyFailure(new BleException("不能通知 status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            main.post(() -> {
                BleNotifyCallback notify = notifies.get(characteristic.getUuid());
                if (notify != null) {
                    notify.onCharacteristicChanged(value);
                }
            });
        }
    }
}
