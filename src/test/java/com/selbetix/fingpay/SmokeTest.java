package com.selbetix.fingpay;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void opens() {
        Activation a = Robolectric.buildActivity(Activation.class).setup().get();
        assertNotNull(a.findViewById(R.id.btn_activate_license));
    }
}
