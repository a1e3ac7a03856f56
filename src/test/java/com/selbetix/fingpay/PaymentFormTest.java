/*
 * Checks PaymentScreen's form checks in order: the Aadhaar check digit, the mobile number length,
 * the terms box, and then the merchant's amount limits. Each blocked tap on next must show its
 * alert and start no activity.
 */
package com.selbetix.fingpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.RobolectricHost;

public class PaymentFormTest extends ScreenTest {

    private static void type(PaymentScreen screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Checking both the alert and that nothing started means a check that alerts but still moves
     * on fails the test.
     */
    private static void next(PaymentScreen screen, String expectedAlert) {
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(expectedAlert, latestDialogText());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void badAadhaarShortMobileAndUntickedTermsAreStoppedWithTheirAlert() {
        Intent intent = new Intent().putExtra("TYPE", 4).putExtra("IMEI", RobolectricHost.IMEI);
        PaymentScreen screen = Robolectric.buildActivity(PaymentScreen.class, intent).setup().get();
        RobolectricHost.settle();

        type(screen, R.id.et_aadhaar_one, "2345");
        type(screen, R.id.et_aadhaar_two, "6789");
        type(screen, R.id.et_aadhaar_three, "0125");
        // The alert appears as soon as the third group is typed, before next is tapped.
        assertEquals(string(R.string.not_valid_adh), latestDialogText());
        next(screen, string(R.string.not_valid_adh));

        // Changing the last digit from 5 to 4 gives AADHAAR_5000, which passes, so the mobile
        // check is the next one reached.
        type(screen, R.id.et_aadhaar_three, "0124");
        type(screen, R.id.et_mob_num, "98765");
        next(screen, string(R.string.valid_mobile));

        // A ten-digit number passes, and the terms box is still unticked.
        type(screen, R.id.et_mob_num, "9876543210");
        next(screen, string(R.string.agree_terms));
    }

    @Test
    public void amountOutsideTheMerchantsLimitsIsStopped() {
        RobolectricHost.login("merchant01", "4321");
        // 50 is outside this merchant's limits for a type 2 payment, so the amount check stops it
        // even with the terms ticked.
        PaymentScreen screen = RobolectricHost.openPayment(RobolectricHost.paymentIntent(2, AADHAAR_5000, "9876543210", "50"));
        ((CheckBox) screen.findViewById(R.id.cb_pay)).setChecked(true);

        next(screen, string(R.string.out_of_range));
    }
}
