/*
 * Activates an iris biometric license through SecBiometricLicenseManager when the user taps the
 * activate button. The tap disables the button and calls activateIrisLicense, which registers
 * mReceiver for the license status broadcast and then asks the manager to activate with the key
 * and this app's package name. The outcome arrives later in mReceiver: success closes the screen,
 * while any other status shows the status and error code and enables the button again. If the
 * request throws, activate unregisters the receiver and finishes at once.
 */
package com.selbetix.fingpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sec.biometric.license.SecBiometricLicenseManager;
import com.selbetix.fingpay.utils.Utils;

public class Activation extends Activity {

    private Context context;
    private SecBiometricLicenseManager mLicenseMgr;
    private Button activateBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.logD(">>> onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activation);
        context = this;
        mLicenseMgr = SecBiometricLicenseManager.getInstance(context);
        activateBtn = (Button) findViewById(R.id.btn_activate_license);

        activateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate();
            }
        });
    }

    private void activate() {
        // Disabled so a second tap cannot start another activation while a status broadcast is
        // pending; only the receiver's failure branch enables it again.
        activateBtn.setEnabled(false);
        if (!activateIrisLicense()) {
            unregisterReceiver(mReceiver);
            finish();
        }
    }


    protected Boolean activateIrisLicense() {
        boolean ret = false;
        String key = "";
        String packageName = "";

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("edm.intent.action.license.status");
            filter.addAction("edm.intent.action.license.status");
            // Registered before activateLicense is called so a status broadcast sent in reply
            // cannot arrive before anyone listens.
            registerReceiver(mReceiver, filter);
            key = "YOUR_IRIS_LICENSE_KEY";
            packageName = getApplicationContext().getPackageName();
            Utils.logI("Activation packageName: " + packageName);
            mLicenseMgr.activateLicense(key, packageName);
            // True only means the request was handed to the manager; whether activation worked is
            // learned asynchronously in mReceiver.
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(context, getString(R.string.fail_status));
        }
        return ret;
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.logD("Received " + intent.getAction());
            String action = intent.getAction();
            if (action.equals("edm.intent.action.license.status")) {
                // The receiver removes itself on the first status broadcast, so a retry from the
                // button registers it afresh in activateIrisLicense.
                unregisterReceiver(mReceiver);
                Bundle b = intent.getExtras();
                String status = b.getString("edm.intent.extra.license.status");
                int err_code = b.getInt("edm.intent.extra.license.errorcode");
                // Only the exact lowercase text "success" counts as activated; every other status
                // keeps the screen open for another try.
                if (status.equals("success")) {
                    Utils.showToast(context, getString(R.string.status_equals) + status + " ,  " + getString(R.string.license_activated));
                    finish();
                } else {
                    Utils.showToast(context, getString(R.string.status_equals) + status + " , " + getString(R.string.error_code) + err_code);
                    activateBtn.setEnabled(true);
                }
            }
        }
    };

}
