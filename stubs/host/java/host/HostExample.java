/*
 * The start example: a short host run under Robolectric. It starts the gateway stand-in, logs in
 * through HistoryScreen, opens PaymentScreen for a balance enquiry, goes through ScannerScreen and
 * FingerPrintScreen with the RD service stand-in, and prints the result extras that the calling
 * app receives. Run it with the command in the README.
 */
package host;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void balanceEnquiry() throws Exception {
        System.out.println("gateway stand-in at " + RobolectricHost.gateway().baseUrl());
        RobolectricHost.login("merchant01", "4321");
        Intent result = RobolectricHost.pay(4, "234567890124", null, false);
        System.out.println("Result extras for the calling app:");
        for (String key : result.getExtras().keySet()) {
            System.out.println("  " + key + " = " + result.getExtras().get(key));
        }
    }
}
