/*
 * Lets the user pick an iris scanner, remembers the choice under the IRIS_SCANNER preference and
 * passes the transaction extras on to FingerPrintScreen. onCreate restores the saved choice into
 * the radio group, shows the Samsung option only on screens of 7 inches or more, and reads TXN_ID,
 * TYPE, SUPER_MERCHANTID, IMEI and IS_IRIS from the launching intent. next saves the selection.
 * The Samsung choice goes straight on, while the Biomatiques choice first checks that its app is
 * installed and otherwise opens its store page. FLAG_ACTIVITY_FORWARD_RESULT lets
 * FingerPrintScreen's result reach whoever started this screen.
 */
package com.selbetix.fingpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selbetix.fingpay.datacache.DataSource;
import com.selbetix.fingpay.utils.Constants;
import com.selbetix.fingpay.utils.Globals;
import com.selbetix.fingpay.utils.Utils;

public class IrisScannerScreen extends Activity {

    private Context context;
    private DataSource dataSource;
    private Button nextBtn;
    int type;
    private String txnId;
    private String superMerchId;
    private String imei;
    boolean isIris;
    private RadioButton samsungRb;
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iris_scanner_screen);
        context = this;
        dataSource = new DataSource(context);

        radioGroup = findViewById(R.id.rg_scanner);
        samsungRb = findViewById(R.id.rb_samsung);
        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        Utils.checkScreenSize(context);
        // Globals.screenInches is read right after checkScreenSize runs; for example, 10 keeps the
        // Samsung option and 5.5 hides it.
        if (Globals.screenInches >= 7) {
            samsungRb.setVisibility(View.VISIBLE);
        } else {
            samsungRb.setVisibility(View.GONE);
        }

        String scanner = dataSource.sharedPreferences.getValue("IRIS_SCANNER");

        // A saved code that matches neither constant leaves the group unchecked, so next asks the
        // user to choose again.
        if (Utils.isValidString(scanner)) {
            if (scanner.equalsIgnoreCase(Constants.SAMSUNGIRISTAB_CODE)) {
                radioGroup.check(R.id.rb_samsung);
            } else if (scanner.equalsIgnoreCase(Constants.BIOMATIQUES_CODE)) {
                radioGroup.check(R.id.rb_biomatiques);
            }
        }


        Intent intent = getIntent();
        if (intent != null) {
            txnId = intent.getStringExtra("TXN_ID");
            // When the extras are missing, TYPE falls back to Constants.AADHAAR_PAY and IS_IRIS
            // falls back to true.
            type = intent.getIntExtra("TYPE", Constants.AADHAAR_PAY);
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            imei = intent.getStringExtra("IMEI");
            isIris = intent.getBooleanExtra("IS_IRIS", true);
        }
        nextBtn.setText(getString(R.string.done));
    }

    private void next() {
        int selRbId = radioGroup.getCheckedRadioButtonId();

        // View.NO_ID is the value RadioGroup returns when no button is checked.
        if (selRbId == 0 || selRbId == View.NO_ID) {
            Utils.showToast(context, getString(R.string.sel_scanner));
        } else {
            String packageName = null;
            if (selRbId == R.id.rb_samsung) {
                dataSource.sharedPreferences.set("IRIS_SCANNER", Constants.SAMSUNGIRISTAB_CODE);
                Intent intent = new Intent(context, FingerPrintScreen.class);
                // With this flag, the result FingerPrintScreen sets goes to this screen's caller,
                // which is why this screen can finish right away.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("TYPE", type);
                intent.putExtra("TXN_ID", txnId);
                intent.putExtra("SUPER_MERCHANTID", superMerchId);
                intent.putExtra("IMEI", imei);
                intent.putExtra("IS_IRIS", true);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving FingerPrintScreen
                // returns to the caller instead of here.
                finish();
            } else if (selRbId == R.id.rb_biomatiques) {
                dataSource.sharedPreferences.set("IRIS_SCANNER", Constants.BIOMATIQUES_CODE);
                packageName = Constants.BIOMATIQUES_PKG;
                // The choice is saved before this check, so after installing the app and coming
                // back, a second tap on next proceeds.
                if (!Utils.appInstalledOrNot(context, packageName)) {
                    checkApp(packageName);
                } else {
                    Intent intent = new Intent(context, FingerPrintScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("TYPE", type);
                    intent.putExtra("TXN_ID", txnId);
                    intent.putExtra("SUPER_MERCHANTID", superMerchId);
                    intent.putExtra("IMEI", imei);
                    intent.putExtra("IS_IRIS", true);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    private void checkApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
