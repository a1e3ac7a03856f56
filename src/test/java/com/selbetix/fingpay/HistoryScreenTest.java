/*
 * Covers HistoryScreen: sign-in, listing and totalling past transactions per tab, the detail
 * popups, the date-range filter and the date comparator. transactionHistory makes four payments,
 * signs in again, and then reads the list on the default tab, on the rb_aeps tab and for a picked
 * range from yesterday to today.
 */
package com.selbetix.fingpay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selbetix.fingpay.data.TransactionInfoHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.RobolectricHost;

public class HistoryScreenTest extends ScreenTest {

    /** Position of the first row with the given amount. */
    private static int row(ListAdapter adapter, double amount) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((TransactionInfoHistory) adapter.getItem(i)).getAmount() == amount) {
                return i;
            }
        }
        throw new AssertionError("no row of " + amount);
    }

    @Test
    public void transactionHistory() throws Exception {
        RobolectricHost.login("merchant01", "4321");
        // The 250 Aadhaar pay succeeds and the 500 one against the 300 balance fails; a 200
        // withdrawal and a 1000 deposit follow.
        RobolectricHost.pay(1, AADHAAR_5000, "250", false);
        RobolectricHost.pay(1, AADHAAR_300, "500", false);
        RobolectricHost.pay(2, AADHAAR_1200, "200", false);
        RobolectricHost.pay(3, AADHAAR_300, "1000", false);

        HistoryScreen screen = RobolectricHost.login("merchant01", "4321");
        ListView list = screen.findViewById(R.id.lv_history);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_history).getVisibility());
        // The default tab lists both type 1 rows, but the total is 250.00 because the failed 500
        // adds nothing.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Total : 250.00", text(screen, R.id.tv_total));

        list.performItemClick(null, row(list.getAdapter(), 500), 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_history_popup).getVisibility());
        assertEquals("500.00", text(screen, R.id.tv_amount_details));
        assertEquals("FAILED", text(screen, R.id.tv_status_details));
        screen.findViewById(R.id.btn_ok_details).performClick();

        screen.findViewById(R.id.rb_aeps).performClick();
        RobolectricHost.settle();
        assertEquals(2, list.getAdapter().getCount());
        // The AEPS tab holds the withdrawal and the deposit: 200 + 1000 shows as 1,200.00, with a
        // thousands separator.
        assertEquals("Total : 1,200.00", text(screen, R.id.tv_total));
        list.performItemClick(null, row(list.getAdapter(), 200), 0);
        // Rows on this tab also open a transaction-type section, here with the cash-withdrawal
        // label.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_trans_type).getVisibility());
        assertEquals(string(R.string.cash_withdrawal), text(screen, R.id.tv_trans_type));
        screen.findViewById(R.id.btn_ok_details).performClick();

        screen.findViewById(R.id.rb_select_date).performClick();
        // The range from yesterday to today covers every payment made above; choosing rb_aadhaar
        // afterwards reloads the list for that range.
        pickDate(screen, R.id.tv_from, 1);
        pickDate(screen, R.id.tv_to, 0);
        screen.findViewById(R.id.rb_aadhaar).performClick();
        RobolectricHost.settle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Total : 250.00", text(screen, R.id.tv_total));
    }

    @Test
    public void rowWhoseTimestampDoesNotParseSortsLast() {
        List<TransactionInfoHistory> rows = new ArrayList<>();
        for (String time : new String[] {"05-03-2026 10:00:00", "2026-03-06", "06-03-2026 09:30:00"}) {
            TransactionInfoHistory row = new TransactionInfoHistory();
            row.setTransactionTimestamp(time);
            rows.add(row);
        }

        // aadhaarByDate puts the latest day-first timestamp at the top and the one in another
        // format at the bottom.
        Collections.sort(rows, HistoryScreen.aadhaarByDate);

        assertEquals("06-03-2026 09:30:00", rows.get(0).getTransactionTimestamp());
        assertEquals("2026-03-06", rows.get(2).getTransactionTimestamp());
    }

    @Test
    public void wrongPinIsRefused() {
        // 0000 is not the 4321 PIN used elsewhere, so sign-in is refused and the main layout stays
        // hidden.
        HistoryScreen screen = RobolectricHost.login("merchant01", "0000");

        assertEquals("Invalid merchant id or PIN", latestDialogText());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_main).getVisibility());
    }

    @Test
    public void pickedRangeWhoseFromDateIsNotBeforeItsToDateIsStopped() {
        Intent intent = new Intent().putExtra("IMEI", RobolectricHost.IMEI);
        HistoryScreen screen = Robolectric.buildActivity(HistoryScreen.class, intent).setup().get();
        screen.findViewById(R.id.rb_select_date).performClick();
        // Both ends are set to today, so an equal from and to date is stopped as well, not only a
        // later from date.
        pickDate(screen, R.id.tv_from, 0);
        pickDate(screen, R.id.tv_to, 0);

        screen.findViewById(R.id.iv_go).performClick();

        assertEquals(string(R.string.from_to), latestDialogText());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_history).getVisibility());
    }
}
