package com.selbetix.fingpay;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.selbetix.fingpay.utils.Globals;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import host.RobolectricHost;

/**
 * Runs each test in the Robolectric host against a gateway stand-in reset to its data file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    static final String AADHAAR_5000 = "234567890124";
    static final String AADHAAR_1200 = "345678901238";
    static final String AADHAAR_300 = "456789012341";

    @Before
    public void resetHost() throws Exception {
        RobolectricHost.gateway().reset();
        // statics outlive a test in the same sandbox
        Globals.merchantMasterData = null;
        Globals.merchantPermissionData = null;
        Globals.upiResponseQr = null;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last (CustomDialog's tv_message). */
    static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    /** Taps a date field and picks the day daysAgo before today in its picker. */
    static void pickDate(android.app.Activity screen, int fieldId, int daysAgo) {
        screen.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
