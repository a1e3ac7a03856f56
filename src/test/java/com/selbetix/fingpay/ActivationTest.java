/*
 * Activates the license with no prior setup and checks how a refusal is handled: the status and
 * error code appear in a toast, and the screen stays open for another attempt.
 */
package com.selbetix.fingpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ActivationTest extends ScreenTest {

    @Test
    public void refusedActivationShowsStatusAndErrorCodeAndAllowsAnotherTry() {
        Activation screen = Robolectric.buildActivity(Activation.class).setup().get();
        Button activate = screen.findViewById(R.id.btn_activate_license);

        activate.performClick();
        // Draining the main looper lets queued work finish before the toast and the button state
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Status = fail , Error code = 201", ShadowToast.getTextOfLatestToast());
        // An enabled button is what allows a second attempt after the refusal.
        assertTrue(activate.isEnabled());
        assertFalse(screen.isFinishing());
    }
}
