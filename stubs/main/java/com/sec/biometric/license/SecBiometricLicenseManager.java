/*
 * Stand-in for the vendor's iris licence manager, which only the vendor's tablets carry. Like any
 * licence server stand-in it always refuses: every activation is answered with the
 * edm.intent.action.license.status broadcast, status "fail" and an error code. A device build
 * leaves this file out and links the vendor's own class.
 */
package com.sec.biometric.license;

import android.content.Context;
import android.content.Intent;

public class SecBiometricLicenseManager {

    public static final String ACTION_LICENSE_STATUS = "edm.intent.action.license.status";
    public static final String EXTRA_LICENSE_STATUS = "edm.intent.extra.license.status";
    public static final String EXTRA_LICENSE_ERROR_CODE = "edm.intent.extra.license.errorcode";
    /** The licence key was not accepted. */
    public static final int ERROR_INVALID_LICENSE = 201;

    private static SecBiometricLicenseManager instance;
    private final Context context;

    private SecBiometricLicenseManager(Context context) {
        this.context = context;
    }

    public static synchronized SecBiometricLicenseManager getInstance(Context context) {
        if (instance == null) {
            instance = new SecBiometricLicenseManager(context.getApplicationContext());
        }
        return instance;
    }

    public void activateLicense(String key, String packageName) {
        Intent status = new Intent(ACTION_LICENSE_STATUS);
        status.putExtra(EXTRA_LICENSE_STATUS, "fail");
        status.putExtra(EXTRA_LICENSE_ERROR_CODE, ERROR_INVALID_LICENSE);
        context.sendBroadcast(status);
    }
}
