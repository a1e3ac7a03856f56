/*
 * Walks each scanner-choice screen through both cases, the service app missing and installed.
 * checkScanner runs once per radio button. A second screen of the same class then checks that the
 * saved preference code restores the choice.
 */
package com.selbetix.fingpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.selbetix.fingpay.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.RobolectricHost;

public class ScannerScreensTest extends ScreenTest {

    /**
     * Without the service app the store listing opens and the screen stays; the choice is saved
     * and restored; with the app installed FingerPrintScreen follows.
     */
    private void checkScanner(Class<? extends Activity> screenClass, int button, String pref, String code,
                              String packageName, boolean iris) {
        Activity screen = Robolectric.buildActivity(screenClass, new Intent().putExtra("TYPE", 1)).setup().get();
        ((RadioGroup) screen.findViewById(R.id.rg_scanner)).check(button);
        screen.findViewById(R.id.btn_next).performClick();

        // With no service app installed, next opens a market link for the package instead of
        // moving on.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + packageName, store.getDataString());
        assertFalse(screen.isFinishing());
        // The preference holds a short code for each choice, not the package name.
        assertEquals(code, RobolectricHost.preference(pref));

        // A new instance reads the saved code back into the radio group.
        Activity again = Robolectric.buildActivity(screenClass, new Intent().putExtra("TYPE", 1)).setup().get();
        assertEquals(button, ((RadioGroup) again.findViewById(R.id.rg_scanner)).getCheckedRadioButtonId());

        RobolectricHost.installServiceApp(packageName);
        again.findViewById(R.id.btn_next).performClick();
        // RobolectricHost.next returns the FingerPrintScreen started by the tap; IS_IRIS defaults
        // to the opposite of the expected value, so a missing extra fails.
        FingerPrintScreen fingerPrint = RobolectricHost.next(again, FingerPrintScreen.class);
        assertEquals(iris, fingerPrint.getIntent().getBooleanExtra("IS_IRIS", !iris));
        // The choice screen closes once it has moved on.
        assertTrue(again.isFinishing());
    }

    @Test
    public void fingerprintScannerChoice() {
        checkScanner(ScannerScreen.class, R.id.rb_mantra, "SCANNER", "4", RobolectricHost.MANTRA_PKG, false);
        // The second run overwrites the same SCANNER key, so each restore check sees only its own
        // run's code.
        checkScanner(ScannerScreen.class, R.id.rb_three_m, "SCANNER", "1", Constants.THREEM_PKG, false);
    }

    @Test
    public void irisScannerChoice() {
        checkScanner(IrisScannerScreen.class, R.id.rb_biomatiques, "IRIS_SCANNER", "102", RobolectricHost.BIOMATIQUES_PKG, true);
    }
}
