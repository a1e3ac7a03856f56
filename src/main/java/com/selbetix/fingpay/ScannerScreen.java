/*
 * Lets the user pick one of eight fingerprint scanners, stores that scanner's code under the
 * SCANNER preference and hands the transaction on to FingerPrintScreen. onCreate checks the radio
 * button of the last saved code and reads TYPE, TXN_ID, SUPER_MERCHANTID, IMEI and IS_IRIS from
 * the launching intent. next maps the checked button to a scanner code and the package of that
 * scanner's app. It then either opens the store page for a missing app or starts FingerPrintScreen
 * with the extras and IS_IRIS false, forwarding its result to this screen's caller.
 */
package com.selbetix.fingpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.selbetix.fingpay.datacache.DataSource;
import com.selbetix.fingpay.utils.Constants;
import com.selbetix.fingpay.utils.Utils;

public class ScannerScreen extends Activity {
    private Context context;
    private DataSource dataSource;
    private RadioGroup radioGroup;
    private Button nextBtn;
    int type;
    private String txnId;
    private String superMerchId;
    private String imei;
    boolean isIris;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_screen);
        context = this;
        dataSource = new DataSource(context);

        radioGroup = findViewById(R.id.rg_scanner);
        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        // The saved code is compared without regard to case; an unknown or empty value leaves
        // every button unchecked.
        String scanner = dataSource.sharedPreferences.getValue("SCANNER");

        if (Utils.isValidString(scanner)) {
            if (scanner.equalsIgnoreCase(Constants.THREEM_CODE)) {
                radioGroup.check(R.id.rb_three_m);
            } else if (scanner.equalsIgnoreCase(Constants.SECUGEN_CODE)) {
                radioGroup.check(R.id.rb_secugen);
            } else if (scanner.equalsIgnoreCase(Constants.PRECISION_CODE)) {
                radioGroup.check(R.id.rb_precision);
            } else if (scanner.equalsIgnoreCase(Constants.MANTRA_CODE)) {
                radioGroup.check(R.id.rb_mantra);
            } else if (scanner.equalsIgnoreCase(Constants.MORPHO_CODE)) {
                radioGroup.check(R.id.rb_morpho);
            } else if (scanner.equalsIgnoreCase(Constants.STARTEK_CODE)) {
                radioGroup.check(R.id.rb_startek);
            } else if (scanner.equalsIgnoreCase(Constants.EVOLUTE_CODE)) {
                radioGroup.check(R.id.rb_evolute);
            } else if (scanner.equalsIgnoreCase(Constants.TATVIK_CODE)) {
                radioGroup.check(R.id.rb_tatvik);
            }
        }


        Intent intent = getIntent();
        if (intent != null) {
            // If the extras are missing, TYPE falls back to Constants.AADHAAR_PAY and IS_IRIS
            // falls back to false.
            type = intent.getIntExtra("TYPE", Constants.AADHAAR_PAY);
            txnId = intent.getStringExtra("TXN_ID");
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            imei = intent.getStringExtra("IMEI");
            isIris = intent.getBooleanExtra("IS_IRIS", false);
        }
        nextBtn.setText(getString(R.string.done));
    }

    private void next() {
        int selRbId = radioGroup.getCheckedRadioButtonId();

        // View.NO_ID is the value RadioGroup returns when no button is checked.
        if (selRbId == 0 || selRbId == View.NO_ID) {
            Utils.showToast(context, getString(R.string.sel_scanner));
        } else {
            // Each branch below pairs one button with a stored scanner code and the package name
            // that the install check after the chain tests.
            String packageName = null;
            if (selRbId == R.id.rb_three_m) {
                // The code is written before the install check, so a user sent to the store first
                // still finds this scanner preselected next time.
                dataSource.sharedPreferences.set("SCANNER", Constants.THREEM_CODE);
                packageName = Constants.THREEM_PKG;
            } else if (selRbId == R.id.rb_secugen) {
                dataSource.sharedPreferences.set("SCANNER", Constants.SECUGEN_CODE);
                packageName = Constants.SECUGEN_PKG;
            } else if (selRbId == R.id.rb_precision) {
                dataSource.sharedPreferences.set("SCANNER", Constants.PRECISION_CODE);
                packageName = Constants.PRECISION_PKG;
            } else if (selRbId == R.id.rb_mantra) {
                dataSource.sharedPreferences.set("SCANNER", Constants.MANTRA_CODE);
                packageName = Constants.MANTRA_PKG;
            } else if (selRbId == R.id.rb_morpho) {
                dataSource.sharedPreferences.set("SCANNER", Constants.MORPHO_CODE);
                packageName = Constants.MORPHO_PKG;
            } else if (selRbId == R.id.rb_startek) {
                dataSource.sharedPreferences.set("SCANNER", Constants.STARTEK_CODE);
                packageName = Constants.STARTEK_PKG;
            } else if (selRbId == R.id.rb_evolute) {
                dataSource.sharedPreferences.set("SCANNER", Constants.EVOLUTE_CODE);
                packageName = Constants.EVOLUTE_PKG;
            } else if (selRbId == R.id.rb_tatvik) {
                dataSource.sharedPreferences.set("SCANNER", Constants.TATVIK_CODE);
                packageName = Constants.TATVIK_PKG;
            }

            // When the app is missing, only the store page opens and this screen stays, so the
            // user taps next again after installing.
            if (!Utils.appInstalledOrNot(context, packageName)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, FingerPrintScreen.class);
                // The forwarded result flag plus the finish below make FingerPrintScreen answer
                // this screen's caller directly.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("TYPE", type);
                intent.putExtra("TXN_ID", txnId);
                intent.putExtra("SUPER_MERCHANTID", superMerchId);
                intent.putExtra("IMEI", imei);
                // Always false here, whatever IS_IRIS this screen was started with, since every
                // choice on this screen is a fingerprint scanner.
                intent.putExtra("IS_IRIS", false);
                startActivity(intent);
                finish();
            }
        }
    }
}
