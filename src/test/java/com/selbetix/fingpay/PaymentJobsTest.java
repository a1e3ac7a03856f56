/*
 * Runs each payment type end to end through RobolectricHost.pay and checks the result extras
 * handed back to the calling app, along with PaymentScreen's session check and bank choice.
 * Balances follow the amount in each Aadhaar constant's name; for example, 5000 less a 250 payment
 * leaves 4750.
 */
package com.selbetix.fingpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selbetix.fingpay.data.BankDetailsMasterDataModel;
import com.selbetix.fingpay.utils.Globals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.RobolectricHost;

public class PaymentJobsTest extends ScreenTest {

    /** Checks the result extras that the calling app receives. */
    private static void assertResult(Intent result, int type, double amount, boolean status, String message, double balance) {
        // Failed payments also end with RESULT_OK; the outcome is carried in TRANS_STATUS and
        // MESSAGE.
        assertEquals(Activity.RESULT_OK, RobolectricHost.lastResultCode);
        assertEquals(type, result.getIntExtra("TRANS_TYPE", -1));
        assertEquals(amount, result.getDoubleExtra("TRANS_AMOUNT", -1), 0.001);
        // The default is the opposite of the expected status, so a missing extra fails the check
        // instead of passing by chance.
        assertEquals(status, result.getBooleanExtra("TRANS_STATUS", !status));
        assertEquals(message, result.getStringExtra("MESSAGE"));
        assertEquals(balance, result.getDoubleExtra("BALANCE_AMOUNT", -1), 0.001);
        assertTrue(result.getStringExtra("TRANS_ID").startsWith("TXN"));
        assertTrue(result.getStringExtra("FINGPAY_ID").startsWith("FP"));
        assertTrue(result.getStringExtra("RRN").matches("[0-9]{12}"));
    }

    @Test
    public void aadhaarPayByFingerprint() throws Exception {
        RobolectricHost.login("merchant01", "4321");
        assertResult(RobolectricHost.pay(1, AADHAAR_5000, "250", false), 1, 250, true, "Transaction successful", 4750);
    }

    @Test
    public void aadhaarPayByIris() throws Exception {
        RobolectricHost.login("merchant01", "4321");
        // The iris path debits the same account: 5000 − 100 = 4900.
        assertResult(RobolectricHost.pay(1, AADHAAR_5000, "100", true), 1, 100, true, "Transaction successful", 4900);
    }

    @Test
    public void cashWithdrawal() throws Exception {
        RobolectricHost.login("merchant01", "4321");
        assertResult(RobolectricHost.pay(2, AADHAAR_1200, "200", false), 2, 200, true, "Transaction successful", 1000);
    }

    @Test
    public void cashDeposit() throws Exception {
        RobolectricHost.login("merchant01", "4321");
        // A deposit adds to the balance: 300 + 1000 = 1300.
        assertResult(RobolectricHost.pay(3, AADHAAR_300, "1000", false), 3, 1000, true, "Transaction successful", 1300);
    }

    @Test
    public void balanceEnquiry() throws Exception {
        RobolectricHost.login("merchant01", "4321");
        // Withdrawing 500 first means the enquiry reports 1200 − 500 = 700; an enquiry carries no
        // amount, so TRANS_AMOUNT is 0.
        RobolectricHost.pay(2, AADHAAR_1200, "500", false);
        assertResult(RobolectricHost.pay(4, AADHAAR_1200, null, false), 4, 0, true, "Balance enquiry successful", 700);
    }

    @Test
    public void debitBeyondTheBalanceComesBackAsAFailedResult() throws Exception {
        RobolectricHost.login("merchant01", "4321");
        // 500 is more than the 300 balance, so the status is false, the message reports
        // insufficient balance, and the balance is unchanged.
        assertResult(RobolectricHost.pay(2, AADHAAR_300, "500", false), 2, 500, false, "Insufficient balance", 300);
    }

    @Test
    public void failedSessionCheckShowsItsDialogAndLoadsNothing() {
        // No login comes first here, so the session check fails.
        PaymentScreen screen = Robolectric.buildActivity(PaymentScreen.class,
                RobolectricHost.paymentIntent(4, AADHAAR_5000, "9876543210", null)).setup().get();
        RobolectricHost.settle();

        assertEquals("Session expired", latestDialogText());
        // The bank list gets no adapter, and the auth preference stays empty.
        assertNull(((ListView) screen.findViewById(R.id.lv_banks)).getAdapter());
        assertEquals("", RobolectricHost.preference("AUTH_CONSTANT_DATA"));
    }

    @Test
    public void bankShownWithoutATapIsTheOneSent() {
        RobolectricHost.login("merchant01", "4321");
        // fetched banks first, then the cached ones
        for (int open = 0; open < 2; open++) {
            PaymentScreen screen = RobolectricHost.openPayment(RobolectricHost.paymentIntent(4, AADHAAR_5000, "9876543210", null));
            // The first bank is shown before any tap, and toCapture must send that bank's IIN with
            // payment type B for this type 4 payment.
            assertEquals("State Bank of India", text(screen, R.id.tv_bank));

            RobolectricHost.toCapture(screen, false);
            assertEquals("B", Globals.balanceInquiryDataModel.getPaymentType());
            assertEquals("607094", Globals.balanceInquiryDataModel.getCardnumberORUID().getNationalBankIdentificationNumber());
        }
    }

    @Test
    public void bankSearchAndPick() {
        RobolectricHost.login("merchant01", "4321");
        PaymentScreen screen = RobolectricHost.openPayment(RobolectricHost.paymentIntent(4, AADHAAR_5000, "9876543210", null));
        ListView banks = screen.findViewById(R.id.lv_banks);
        // The unfiltered list holds four banks.
        assertEquals(4, banks.getAdapter().getCount());

        screen.findViewById(R.id.tv_bank).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_spinner_popup).getVisibility());
        ((EditText) screen.findViewById(R.id.et_search)).setText("baroda");
        // Lower-case search text still finds the bank, and the filtered count may change only
        // after the text is set, so the test waits for it instead of reading it at once.
        RobolectricHost.waitFor(() -> banks.getAdapter().getCount() == 1);
        assertEquals("Bank of Baroda", ((BankDetailsMasterDataModel) banks.getAdapter().getItem(0)).getBankName());

        banks.performItemClick(null, 0, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_spinner_popup).getVisibility());
        assertEquals("Bank of Baroda", text(screen, R.id.tv_bank));

        RobolectricHost.toCapture(screen, false);
        assertEquals("B", Globals.balanceInquiryDataModel.getPaymentType());
        // The picked bank's IIN, not the default one, goes out together with the typed Aadhaar
        // number.
        assertEquals("606985", Globals.balanceInquiryDataModel.getCardnumberORUID().getNationalBankIdentificationNumber());
        assertEquals(AADHAAR_5000, Globals.balanceInquiryDataModel.getCardnumberORUID().getAdhaarNumber());
    }
}
