/*
 * Runs one biometric transaction in two hops. The Capture button sends an RD service capture
 * intent built from the stored capture settings, and onActivityResult checks the PidData reply
 * before handing it to TransactionTask. The capture goes onto the request object that Globals
 * holds for the transaction type, so getRequest, the task's serialization and close all read the
 * same shared object. TransactionTask posts in the background and writes the answer to the
 * response field and to Globals; close then turns response or Globals.lastErrMsg into the result
 * extras and finishes. A failed capture leaves the screen open for another try.
 */
package com.selbetix.fingpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.fingpay.data.AuthConstantData;
import com.selbetix.fingpay.data.BalanceEnquiryResponse;
import com.selbetix.fingpay.data.BiometricTransactionDataModel;
import com.selbetix.fingpay.data.FingPayUtils;
import com.selbetix.fingpay.data.TransactionInfoHistory;
import com.selbetix.fingpay.data.TransactionResponse;
import com.selbetix.fingpay.datacache.DataSource;
import com.selbetix.fingpay.utils.Constants;
import com.selbetix.fingpay.utils.FingPayException;
import com.selbetix.fingpay.utils.Globals;
import com.selbetix.fingpay.utils.HttpRequest;
import com.selbetix.fingpay.utils.Utils;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Asks the saved scanner's RD service app for a biometric capture, puts the capture on the request
 * that PaymentScreen built, posts it, and returns the gateway's answer as this screen's result,
 * which reaches the app that started PaymentScreen.
 */
public class FingerPrintScreen extends Activity {

    /**
     * Request code that ties onActivityResult to the capture intent; results with any other code
     * are ignored.
     */
    private static final int CAPTURE_REQUEST = 1;

    private Context context;
    private DataSource dataSource;
    private Gson gson = new Gson();
    /**
     * Transaction type from the TYPE extra; it picks the title, the request object, the URL, the
     * response class and which amount close reports.
     */
    private int type;
    /**
     * Both read from the starting intent and passed unchanged to HttpRequest.postTransactionData
     * with each post.
     */
    private String superMerchId;
    private String imei;
    /**
     * Chooses the iris or fingerprint capture action, the scanner preference key and the
     * PidOptions counts, and for Aadhaar Pay the iris URL.
     */
    private boolean isIris;
    /**
     * Written by doInBackground and read by close after onPostExecute; null when the post failed
     * or returned nothing.
     */
    private TransactionResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fingerprint_screen);
        context = this;
        dataSource = new DataSource(context);

        Intent intent = getIntent();
        // A missing TYPE counts as Aadhaar Pay, which is also the fallback of the title, request
        // and URL choices, so an unknown value is handled the same way there.
        type = intent.getIntExtra("TYPE", Constants.AADHAAR_PAY);
        superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
        imei = intent.getStringExtra("IMEI");
        isIris = intent.getBooleanExtra("IS_IRIS", false);

        TextView screenTv = findViewById(R.id.tv_screen_name);
        if (type == Constants.CASH_WITHDRAWAL) {
            screenTv.setText(getString(R.string.cash_withdrawal));
        } else if (type == Constants.CASH_DEPOSIT) {
            screenTv.setText(getString(R.string.cash_deposit));
        } else if (type == Constants.BALANCE_ENQUIRY) {
            screenTv.setText(getString(R.string.balance_enq));
        } else {
            screenTv.setText(getString(R.string.aadhaar_pay));
        }

        Button captureBtn = findViewById(R.id.btn_capture);
        captureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
    }

    private void capture() {
        // Without a package the intent is implicit, so Android picks among whichever installed
        // apps answer the action.
        Intent intent = new Intent(isIris ? "in.gov.uidai.rdservice.iris.CAPTURE" : "in.gov.uidai.rdservice.fp.CAPTURE");
        String packageName = getServicePackage();
        if (Utils.isValidString(packageName)) {
            intent.setPackage(packageName);
        }
        intent.putExtra("PID_OPTIONS", getPidOptions());
        try {
            // An intent no app answers throws ActivityNotFoundException, which is shown as the
            // capture-failed alert instead of crashing the screen.
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (ActivityNotFoundException e) {
            Utils.showSimpleAlert(this, getString(R.string.capture_failed));
        }
    }

    /**
     * The service app of the scanner saved on ScannerScreen or IrisScannerScreen; null for a code
     * that names none, such as the built-in iris scanner of the Samsung tablet.
     */
    private String getServicePackage() {
        // The key follows isIris, so fingerprint and iris scanners are stored and looked up
        // separately.
        String code = dataSource.sharedPreferences.getValue(isIris ? "IRIS_SCANNER" : "SCANNER");
        switch (code) {
            case Constants.THREEM_CODE:
                return Constants.THREEM_PKG;
            case Constants.SECUGEN_CODE:
                return Constants.SECUGEN_PKG;
            case Constants.PRECISION_CODE:
                return Constants.PRECISION_PKG;
            case Constants.MANTRA_CODE:
                return Constants.MANTRA_PKG;
            case Constants.MORPHO_CODE:
                return Constants.MORPHO_PKG;
            case Constants.STARTEK_CODE:
                return Constants.STARTEK_PKG;
            case Constants.EVOLUTE_CODE:
                return Constants.EVOLUTE_PKG;
            case Constants.TATVIK_CODE:
                return Constants.TATVIK_PKG;
            case Constants.BIOMATIQUES_CODE:
                return Constants.BIOMATIQUES_PKG;
            default:
                return null;
        }
    }

    /**
     * The PidOptions XML from the capture settings PaymentScreen stored; an iris capture asks for
     * one iris and no finger.
     */
    private String getPidOptions() {
        // When nothing usable is stored, Gson yields null and a default AuthConstantData stands in
        // so the getters below can be called.
        AuthConstantData auth = gson.fromJson(dataSource.sharedPreferences.getValue("AUTH_CONSTANT_DATA"), AuthConstantData.class);
        if (auth == null) {
            auth = new AuthConstantData();
        }
        // attr turns a null setting into an empty attribute rather than the text null. For an iris
        // capture fCount is 0 and iCount 1; for a finger capture fCount comes from the settings
        // and iCount is 0; pCount is 0 in both.
        return "<PidOptions ver=\"1.0\"><Opts"
                + " fCount=\"" + (isIris ? "0" : attr(auth.getfCount())) + "\""
                + " fType=\"" + attr(auth.getfType()) + "\""
                + " iCount=\"" + (isIris ? "1" : "0") + "\""
                + " pCount=\"0\""
                + " format=\"" + attr(auth.getFormat()) + "\""
                + " pidVer=\"2.0\""
                + " timeout=\"" + attr(auth.getTimeout()) + "\""
                + " env=\"" + attr(auth.getEnv()) + "\""
                + " wadh=\"" + attr(auth.getWadh()) + "\""
                + " posh=\"" + attr(auth.getFingerpos()) + "\""
                + " /></PidOptions>";
    }

    private static String attr(String value) {
        return value == null ? "" : value;
    }

    /**
     * A PidData reply whose Resp errCode is "0" is posted; any other reply, or none, shows its
     * errInfo and leaves Capture for another try.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE_REQUEST) {
            return;
        }
        // Starts as the generic message and is replaced only by a non-blank errInfo from the Resp
        // element.
        String errInfo = getString(R.string.capture_failed);
        // The result code is not checked; what decides the path is whether a non-blank PID_DATA
        // string came back.
        String pidData = data == null ? null : data.getStringExtra("PID_DATA");
        if (Utils.isValidString(pidData)) {
            try {
                // Takes the first Resp element; a reply with none leaves resp null, and the call
                // on it falls into the catch, so the generic message is shown.
                Element resp = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new InputSource(new StringReader(pidData))).getElementsByTagName("Resp").item(0);
                if ("0".equals(resp.getAttribute("errCode"))) {
                    // pidData must be on the shared request before the task starts, because
                    // doInBackground serializes that same object.
                    getRequest().setPidData(pidData);
                    new TransactionTask().execute();
                    // Returning here skips the alert; the task's outcome closes the screen
                    // instead.
                    return;
                }
                if (Utils.isValidString(resp.getAttribute("errInfo"))) {
                    errInfo = resp.getAttribute("errInfo");
                }
            } catch (Exception e) {
                // Parse failures are only logged; the user still gets the alert below.
                Utils.logE(e.toString());
            }
        }
        Utils.showSimpleAlert(this, errInfo);
    }

    /**
     * The request that PaymentScreen built for this transaction type.
     */
    private BiometricTransactionDataModel getRequest() {
        if (type == Constants.CASH_WITHDRAWAL) {
            return Globals.cashWithdrawalDataModel;
        } else if (type == Constants.CASH_DEPOSIT) {
            return Globals.cashDepositDataModel;
        } else if (type == Constants.BALANCE_ENQUIRY) {
            return Globals.balanceInquiryDataModel;
        }
        return Globals.adhaarPayTransactionData;
    }

    /**
     * Posts the request to the URL of its transaction type; the answer, or the error, goes back
     * through close().
     */
    public class TransactionTask extends AsyncTask<Object, Object, Object> {

        protected void onPreExecute() {
            // Cleared first so a message left by an earlier post cannot reach close as this post's
            // error.
            Globals.lastErrMsg = "";
            try {
                // Utils tracks only one progress dialog, so dismissing first keeps an earlier one
                // from staying on screen untracked.
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        protected Void doInBackground(Object... params) {
            String url;
            // Aadhaar Pay, the fallback, is the only type whose URL depends on isIris.
            if (type == Constants.CASH_WITHDRAWAL) {
                url = FingPayUtils.getCwUrl();
            } else if (type == Constants.CASH_DEPOSIT) {
                url = FingPayUtils.getCdUrl();
            } else if (type == Constants.BALANCE_ENQUIRY) {
                url = FingPayUtils.getBeUrl();
            } else {
                url = isIris ? FingPayUtils.getIrisTransUrl() : FingPayUtils.getAepsTransactionUrl();
            }
            // Reset so a retry never reports the previous attempt's answer.
            response = null;
            try {
                // Balance enquiry parses into BalanceEnquiryResponse, which extends
                // TransactionResponse, so one cast covers both classes.
                response = (TransactionResponse) HttpRequest.postTransactionData(url, gson.toJson(getRequest()), context,
                        type == Constants.BALANCE_ENQUIRY ? BalanceEnquiryResponse.class : TransactionResponse.class, imei, superMerchId);
                // A null answer keeps any message already in Globals.lastErrMsg and falls back to
                // response_null only when none is there.
                if (response == null && !Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = getString(R.string.response_null);
                }
            } catch (FingPayException e) {
                // The exception's message becomes what close reports, and response stays null.
                Globals.lastErrMsg = e.getMessage();
            }
            // Stored per type even when null, so Globals never keeps an earlier answer for this
            // type after a failed post.
            if (type == Constants.BALANCE_ENQUIRY) {
                Globals.balanceEnquiryResponse = (BalanceEnquiryResponse) response;
            } else {
                Globals.transactionResponseAeps = response;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, so the dialog can be dismissed and the screen
            // finished here.
            Utils.dismissProgressDialog();
            close();
            super.onPostExecute(result);
        }
    }

    /**
     * Sends the outcome back as UpiQrScreen does: RESULT_OK when there is a message to give.
     */
    private void close() {
        // Falls back to the error message only when there is no response; a response always
        // supplies the message, even a null one.
        String message = Globals.lastErrMsg;
        boolean status = false;
        double amount = 0;
        // Balance enquiry has no amount in its request, so it reports 0.
        if (type == Constants.AADHAAR_PAY) {
            amount = Globals.adhaarPayTransactionData.getTransactionAmount();
        } else if (type == Constants.CASH_WITHDRAWAL) {
            amount = Globals.cashWithdrawalDataModel.getTransactionAmount();
        } else if (type == Constants.CASH_DEPOSIT) {
            amount = Globals.cashDepositDataModel.getTransactionAmount();
        }
        Intent intent = new Intent();
        TransactionInfoHistory responseData = response == null ? null : response.getData();
        if (response != null) {
            status = response.isStatus();
            message = response.getMessage();
        }
        if (responseData != null) {
            // Record fields map to extras as bankRrn to RRN, merchantTransactionId to TRANS_ID,
            // transactionId to FINGPAY_ID and balanceAmount to BALANCE_AMOUNT; without a record
            // these four extras are absent.
            intent.putExtra("RRN", responseData.getBankRrn());
            intent.putExtra("TRANS_ID", responseData.getMerchantTransactionId());
            intent.putExtra("FINGPAY_ID", responseData.getTransactionId());
            intent.putExtra("BALANCE_AMOUNT", responseData.getBalanceAmount());
        }
        intent.putExtra("TRANS_TYPE", type);
        intent.putExtra("TRANS_AMOUNT", amount);
        intent.putExtra("MESSAGE", message);
        intent.putExtra("TRANS_STATUS", status);

        // RESULT_OK only says a non-blank message exists, and success is in TRANS_STATUS: a failed
        // post with error text gives RESULT_OK with status false, while an answer with status true
        // but a blank message gives RESULT_CANCELED.
        if (Utils.isValidString(message)) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }
}
