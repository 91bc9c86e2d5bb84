/*
 * Checks receipt printing against a simulated Bluetooth LE printer. Before each test,
 * printerInRange puts one named device into the scan results and intercepts every GATT connection
 * to it, so each characteristic write is appended to the paper buffer, which printed decodes as
 * GBK. The tests drive the device list, the print settings screen and printOrder. They then check
 * the receipt text and the connection state held statically in Constent. printerGatt holds the
 * newest connection so a test can drop it or check that it closed, and listOpened records whether
 * printing fell back to opening the device list.
 */
package com.welterix;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.welterix.activity.BlueDeviceListAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.PrintSetAty;
import com.welterix.bluetooth.BleClient;
import com.welterix.bluetooth.GetConnectedCallBack;
import com.welterix.bluetooth.PrintContentUtils;
import com.welterix.constent.Constent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Receipt printing over the platform's simulated Bluetooth: a printer that advertises, accepts a
 * connection and keeps what is written to it. PrintSetAty, which the Mine tab's 打印设置 row opens
 * (MineTest), is started here directly so that its pause and resume can be driven; printing calls
 * PrintContentUtils.printOrder from the home screen as the orders tab does.
 */
public class PrintTest extends AppTest {

    /**
     * Package-private, like printerInRange and printed, so other test classes in the package can
     * reuse the same simulated printer.
     */
    static final String MAC = "00:11:22:33:44:55";
    private static final UUID SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");

    /**
     * Holds every byte written to the printer during a test; reset clears it between receipts.
     */
    private final ByteArrayOutputStream paper = new ByteArrayOutputStream();
    /**
     * Replaced on every connection through the connected consumer, so after a reconnect it holds
     * the newest GATT.
     */
    private BluetoothGatt printerGatt;
    /**
     * Set only by the onFail callback in printOrder.
     */
    private boolean listOpened;

    @Before
    public void printerInRange() {
        printerInRange(paper, gatt -> printerGatt = gatt);
    }

    /**
     * A printer in range on the simulated Bluetooth that keeps on the paper what is written to it;
     * each connection made to it is handed to connected.
     */
    static void printerInRange(ByteArrayOutputStream paper, Consumer<BluetoothGatt> connected) {
        // Location permissions are granted up front because Bluetooth LE scanning on Android needs
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Clears the statically held device and the UUID choice left by earlier tests, since both
        // live on static or singleton state that outlasts a test.
        Constent.setBleDevice(null);
        BleClient.INSTANCE.setUuidBean(null);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("票据打印机");
        // A notify-only characteristic comes first: printing must find the writable one.
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Runs on each connect. It adds the service so discovery finds it, then wraps the app's
        // callback so writes are recorded before the app hears of them.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt g = shadowOf(gatt);
            g.addDiscoverableService(service);
            BluetoothGattCallback app = g.getGattCallback();
            g.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    // Passed through unchanged, so the app sees connection changes as usual.
                    app.onConnectionStateChange(gatt, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    app.onServicesDiscovered(gatt, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                    // getValue holds the bytes just written. They are copied to paper before the
                    // app is told, so the record is in place by the time the app sends its next
                    // chunk.
                    paper.write(c.getValue(), 0, c.getValue().length);
                    app.onCharacteristicWrite(gatt, c, status);
                }
            });
            // Handed over before notifyConnection, so printerGatt is already set when the app gets
            // its connected callback.
            connected.accept(gatt);
            g.notifyConnection(MAC);
        });
        // Gives RSSI -50 and timestamp 0. This is the only scan result, which is why the list
        // tests wait for exactly one item.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** What the printer has printed. */
    static String printed(ByteArrayOutputStream paper) {
        // Decoded as GBK so the Chinese receipt text can be compared as strings. Control bytes
        // come through as their own characters.
        return new String(paper.toByteArray(), Charset.forName("GBK"));
    }

    private String printed() {
        return printed(paper);
    }

    private void printOrder(Activity screen, String orderId) {
        // onRes does nothing, since a successful print shows up only on paper. onFail records the
        // fallback and opens the device list from the same screen.
        PrintContentUtils.printOrder(screen, orderId, new GetConnectedCallBack() {
            @Override
            public void onRes(BleDevice device) {
            }

            @Override
            public void onFail() {
                listOpened = true;
                BlueDeviceListAty.newInstance(screen);
            }
        });
    }

    private static View row(RecyclerView list, int index, int id) {
        // Measures and lays out in a fixed 1080 by 2000 box so the RecyclerView creates its child
        // views; before layout getChildAt has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(index).findViewById(id);
    }

    @Test
    public void choosePrinterThenLetItGo() {
        // Built through a controller instead of launched, so the test can pause and resume it; the
        // printer label is checked only after a pause and resume.
        ActivityController<PrintSetAty> settings = Robolectric.buildActivity(PrintSetAty.class).setup();
        assertEquals("未选择", text(settings.get(), R.id.tv_printer));
        click(settings.get(), R.id.ll_printer);
        BlueDeviceListAty screen = next(BlueDeviceListAty.class);
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor("the printer in the list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("票据打印机", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
        assertEquals(MAC, ((TextView) row(list, 0, R.id.tv_code)).getText().toString());
        // Moving the main looper on by 2.5 seconds lets the scan run its course, after which the
        // scan button offers to search again.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("重新搜索", text(screen, R.id.btn_scan));

        // Tapping the row's status handle connects; a second tap on the same handle, further down,
        // disconnects.
        click(row(list, 0, R.id.tv_status_handle));
        waitFor("the connection", () -> Constent.getBleDevice() != null);
        assertEquals(MAC, Constent.getBleMac());
        assertToast("连接成功");
        assertEquals(View.VISIBLE, row(list, 0, R.id.tv_status).getVisibility());
        // The settings label is read again only after the screen is paused and resumed, so this
        // cycle is needed to see the new connection.
        settings.pause().resume();
        assertEquals("票据打印机 已连接", text(settings.get(), R.id.tv_printer));

        click(row(list, 0, R.id.tv_status_handle));
        idle();
        assertNull(Constent.getBleDevice());
        // The GATT link itself is closed, not just the app's reference cleared.
        assertFalse(shadowOf(printerGatt).isConnected());
        assertEquals("连接", ((TextView) row(list, 0, R.id.tv_status_handle)).getText().toString());
        settings.pause().resume();
        assertEquals(MAC + " 未连接", text(settings.get(), R.id.tv_printer));
    }

    @Test
    public void printOrderReceiptReachesThePrinter() {
        // Only the MAC is saved, with no connected device, so printOrder has to connect by MAC
        // before writing.
        Constent.setBleMac(MAC);
        HomeAty home = startSignedIn("13800000001", HomeAty.class);
        printOrder(home, "202405200001");
        waitFor("the receipt", () -> printed().contains("配送地址：天河路100号2栋1203"));
        String receipt = printed();
        // The receipt opens with a newline followed by ESC @, the ESC/POS initialize command.
        assertTrue(receipt, receipt.startsWith("\n\u001b@"));
        assertTrue(receipt, receipt.contains("香扑扑小厨\n"));
        assertTrue(receipt, receipt.contains("订单编号：202405200001\n下单时间：2024-05-20 11:02:00\n"));
        // Expected rows are built with printThreeData and printTwoData themselves, so the column
        // padding is not restated here.
        assertTrue(receipt, receipt.contains(PrintContentUtils.printThreeData("红烧牛肉面", "2", "36")));
        assertTrue(receipt, receipt.contains(PrintContentUtils.printTwoData("优惠金额", "￥3.00")));
        assertTrue(receipt, receipt.contains("总计：42.50\n"));
        // With a known printer MAC, printing connects directly and never falls back to the device
        // list.
        assertFalse(listOpened);
    }

    @Test
    public void receiptPrintsOnADeviceWhoseDecimalSeparatorIsAComma() {
        // Germany uses a comma as its decimal separator. The rows must still match ones built from
        // dot amounts such as 2.5. The default locale is process-wide, so finally puts it back.
        java.util.Locale device = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            Constent.setBleMac(MAC);
            printOrder(startSignedIn("13800000001", HomeAty.class), "202405200001");
            waitFor("the receipt", () -> printed().contains("配送地址：天河路100号2栋1203"));
            assertTrue(printed(), printed().contains(PrintContentUtils.printThreeData("卤蛋", "1", "2.5")));
            assertTrue(printed(), printed().contains(PrintContentUtils.printTwoData("优惠金额", "￥3.00")));
        } finally {
            java.util.Locale.setDefault(device);
        }
    }

    @Test
    public void printerThatDroppedIsReconnected() {
        Constent.setBleMac(MAC);
        HomeAty home = startSignedIn("13800000001", HomeAty.class);
        printOrder(home, "202405200002");
        // Dropping the link clears Constent's device, so the second print must open a new
        // connection, which shows up as a different printerGatt.
        waitFor("the first receipt", () -> printed().contains("扬州炒饭"));
        BluetoothGatt first = printerGatt;
        shadowOf(first).notifyDisconnection(MAC);
        idle();
        assertNull(Constent.getBleDevice());
        // Cleared so the second receipt is checked on its own.
        paper.reset();
        printOrder(home, "202405200002");
        waitFor("the second receipt", () -> printed().contains("配送地址：体育东路8号"));
        assertTrue(printerGatt != first);
        // This order's receipt has no discount row.
        assertFalse(printed().contains("优惠金额"));
    }

    @Test
    public void progressClosedByBackIsNotShownAgainOverThePrinterList() {
        HomeAty home = startSignedIn("13800000001", HomeAty.class);
        printOrder(home, "202405200001");
        // No MAC is set, and printing ends on the device list. After the progress dialog is closed
        // with back, connecting from the list must show its dialog on the list screen, not on the
        // home screen.
        dialog().onBackPressed();
        BlueDeviceListAty screen = next(BlueDeviceListAty.class);
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor("the printer in the list", () -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0, R.id.tv_status_handle));
        assertTrue(screen == ((android.content.ContextWrapper) dialog().getContext()).getBaseContext());
    }

    @Test
    public void unknownOrderOrNoPrinter() {
        HomeAty home = startSignedIn("13800000001", HomeAty.class);
        // An unknown order gives a toast and does not fall back to the list. A real order with no
        // printer chosen opens the list, and nothing is written.
        printOrder(home, "202405200003");
        assertToast("订单不存在");
        assertFalse(listOpened);

        printOrder(home, "202405200001");
        next(BlueDeviceListAty.class);
        assertEquals(0, paper.size());
    }

    @Test
    public void testPrintFromSettings() {
        // A saved MAC that is not yet connected still lets the test print connect on demand;
        // afterwards the connected device carries that MAC.
        Constent.setBleMac(MAC);
        PrintSetAty settings = launch(PrintSetAty.class);
        assertEquals(MAC + " 未连接", text(settings, R.id.tv_printer));
        click(settings, R.id.btn_test);
        waitFor("the test print", () -> printed().contains(PrintContentUtils.printThreeData("牛肉面啊啊啊牛肉面啊啊啊", "888", "98886.00")));
        assertEquals(MAC, Constent.getBleDevice().getMac());
    }
}
