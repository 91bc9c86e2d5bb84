/*
 * Tests the order settings screen and the booking-days screen, each reached from the orders tab's
 * settings icon on a signed-in home screen, and proves each change by reading the server's record
 * of store 1001. stored looks a key up in that record, so a test passes only when the server saved
 * the value, not just when the UI changed. ticked reads the booking adapter's selection as
 * comma-joined positions, the same form in which bookingSet is stored, so the two compare
 * directly.
 */
package com.welterix;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.welterix.activity.HomeAty;
import com.welterix.activity.OrderSetAty;
import com.welterix.activity.SetAppointmentOrderAty;
import com.welterix.adapter.SetAppointmentOrderAdapter;
import com.welterix.stubserver.State;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Order settings and booking days, from the orders tab's settings icon, signed in.
 */
public class OrderSetTest extends AppTest {

    private HomeAty home;

    @Before
    public void signedIn() {
        home = startSignedIn("13800000001", HomeAty.class);
    }

    /** Order settings from the orders tab's settings icon. */
    private OrderSetAty orderSet() {
        // Opens the orders tab, taps its settings icon and expects OrderSetAty to start.
        return fromTab(home, R.id.tv_tab_order, R.id.iv_set, OrderSetAty.class);
    }

    /** Booking days from the order settings' booking row. */
    private SetAppointmentOrderAty bookingDays() {
        OrderSetAty set = orderSet();
        // The rows come with the server's answer; row 0 holds the auto-accept switch and row 1 the
        // booking row.
        waitFor("the rows", () -> row(set, 1) != null);
        click(row(set, 1));
        return next(SetAppointmentOrderAty.class);
    }

    private static JsonObject store() {
        return server.state.store("1001");
    }

    private static String stored(String key) {
        return State.str(store(), key);
    }

    private static View row(Activity a, int i) {
        RecyclerView list = a.findViewById(R.id.recycler);
        // A spec of 0 is UNSPECIFIED, so the list measures freely; the layout then attaches its
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(i);
    }

    /** The days ticked on the booking screen, as the server writes them. */
    private static String ticked(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler);
        StringBuilder days = new StringBuilder();
        // Positions are read from the adapter's data, not from views. For example, items 0 and 1
        // selected give "0,1"; none selected gives "".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((SetAppointmentOrderAdapter) list.getAdapter()).getData().get(i).isSel()) {
                days.append(days.length() == 0 ? "" : ",").append(i);
            }
        }
        return days.toString();
    }

    private static void loaded() {
        // Done once no dialog is up or the last one is hidden, which the screens show while a
        // request runs.
        waitFor("the answer", () -> dialog() == null || !dialog().isShowing());
    }

    @Test
    public void autoAcceptSwitchSavesAndBookingRowOpensDays() {
        // Seeded before the screen opens so the switch starts checked.
        store().addProperty("autoOrder", "1");
        OrderSetAty set = orderSet();
        SwitchButton sb = row(set, 0).findViewById(R.id.sb);
        waitFor("the switch on", sb::isChecked);
        // Each toggle is saved at once: off stores "0", on stores "1".
        sb.toggle();
        waitFor("auto-accept off", () -> "0".equals(stored("autoOrder")));
        sb.toggle();
        waitFor("auto-accept on", () -> "1".equals(stored("autoOrder")));
        click(row(set, 1));
        next(SetAppointmentOrderAty.class);
    }

    @Test
    public void refusedSwitchGoesBack() {
        OrderSetAty set = orderSet();
        loaded();
        // With the store removed from the server, the save is refused with "店铺不存在" and the switch
        // must end unchecked.
        server.state.stores().remove(store());
        SwitchButton sb = row(set, 0).findViewById(R.id.sb);
        sb.toggle();
        assertToast("店铺不存在");
        assertFalse(((SwitchButton) row(set, 0).findViewById(R.id.sb)).isChecked());
    }

    @Test
    public void storedDaysAreTickedAndSaved() {
        SetAppointmentOrderAty days = bookingDays();
        // The seeded bookingSet ticks days 0 and 1.
        waitFor("days 0 and 1 ticked", () -> "0,1".equals(ticked(days)));
        click(row(days, 2));
        click(days, R.id.tv_right);
        waitFor("the screen closed", days::isFinishing);
        // Ticking day 2 extends the run, saved as "0,1,2".
        assertEquals("0,1,2", stored("bookingSet"));
    }

    @Test
    public void gapIsRefusedAndNoDaySendsMinusOne() {
        SetAppointmentOrderAty days = bookingDays();
        waitFor("days 0 and 1 ticked", () -> "0,1".equals(ticked(days)));
        // Unticking day 0 and ticking day 3 leaves days 1 and 3, a gap, so saving is refused, the
        // stored value stays "0,1" and the screen stays open.
        click(row(days, 0));
        click(row(days, 3));
        click(days, R.id.tv_right);
        assertToast("只连续选择，不可隔天选择！");
        loaded();
        assertEquals("0,1", stored("bookingSet"));
        assertFalse(days.isFinishing());

        // Unticking days 1 and 3 leaves none, saved as "-1"; reopening ticks nothing, so "-1"
        // reads back as no day.
        click(row(days, 1));
        click(row(days, 3));
        click(days, R.id.tv_right);
        waitFor("no day saved", () -> "-1".equals(stored("bookingSet")));
        SetAppointmentOrderAty again = launch(SetAppointmentOrderAty.class);
        loaded();
        assertEquals("", ticked(again));
    }
}
