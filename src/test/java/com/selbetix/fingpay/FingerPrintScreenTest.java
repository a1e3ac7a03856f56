/*
 * Checks the capture request that FingerPrintScreen sends to the scanner service, and how the
 * screen handles a failed capture. captureRequest drives a type 1 payment through to the capture
 * screen, taps capture and returns the intent started for a result. The tests compare its action,
 * target package and PID_OPTIONS XML for finger and iris.
 */
package com.selbetix.fingpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import host.RobolectricHost;
import rdservice.RdServiceStandIn;

public class FingerPrintScreenTest extends ScreenTest {

    private static Intent captureRequest(boolean iris) {
        PaymentScreen payment = RobolectricHost.openPayment(RobolectricHost.paymentIntent(1, AADHAAR_5000, "9876543210", "100"));
        FingerPrintScreen screen = RobolectricHost.toCapture(payment, iris);
        screen.findViewById(R.id.btn_capture).performClick();
        // Each call builds new payment and capture screens, so the intent read here is always the
        // one from this tap.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        return request.intent;
    }

    @Test
    public void pidOptionsFollowTheMerchantsCaptureSettingsAndTheScanner() {
        // Logs in first so the merchant's capture settings are in place before the options are
        // built.
        RobolectricHost.login("merchant01", "4321");

        Intent finger = captureRequest(false);
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", finger.getAction());
        assertEquals(RobolectricHost.MANTRA_PKG, finger.getPackage());
        assertEquals("<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"0\""
                + " pidVer=\"2.0\" timeout=\"10000\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\" /></PidOptions>",
                finger.getStringExtra("PID_OPTIONS"));

        Intent iris = captureRequest(true);
        assertEquals("in.gov.uidai.rdservice.iris.CAPTURE", iris.getAction());
        assertEquals(RobolectricHost.BIOMATIQUES_PKG, iris.getPackage());
        // For iris the finger count drops to 0 and the iris count rises to 1; only that fragment
        // of the XML is compared.
        assertTrue(iris.getStringExtra("PID_OPTIONS").contains(" fCount=\"0\" fType=\"0\" iCount=\"1\" "));
    }

    @Test
    public void failedCaptureShowsItsErrInfoAndLeavesCaptureForAnotherTry() throws Exception {
        RobolectricHost.login("merchant01", "4321");
        PaymentScreen payment = RobolectricHost.openPayment(RobolectricHost.paymentIntent(4, AADHAAR_1200, "9876543210", null));
        FingerPrintScreen screen = RobolectricHost.toCapture(payment, false);

        // The call with false leads to the error dialog carrying NOT_READ_INFO, and the screen
        // does not finish, so capture can be tried again on it.
        RobolectricHost.capture(screen, false);
        assertEquals(RdServiceStandIn.NOT_READ_INFO, latestDialogText());
        assertFalse(screen.isFinishing());

        // Retrying with true on the same screen returns a result whose TRANS_STATUS is true.
        Intent result = RobolectricHost.capture(screen, true);
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
    }
}
