/*
 * Shows a UPI collect QR code for an amount passed in by the caller and reports back when the user
 * leaves. onCreate reads AMOUNT, TXN_ID, REMARKS, IMEI, MOBILE_NUMBER and SUPER_MERCHANTID, shows
 * the formatted amount and starts QrTask. QrTask builds an UpiCollectQrPayDataModel from those
 * values and stored preferences, posts it off the main thread and leaves the reply in
 * Globals.upiResponseQr and any error text in Globals.lastErrMsg. On the main thread it then
 * either shows the error or calls drawQr, which renders the QR string with getQRCodeAsBitmap. Back
 * is ignored, so the home button leads to close, which turns the stored reply into the activity
 * result.
 */
package com.selbetix.fingpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.selbetix.fingpay.custom.CustomDialog;
import com.selbetix.fingpay.data.FingPayUtils;
import com.selbetix.fingpay.data.UPICollectQrPayResponseData;
import com.selbetix.fingpay.data.UPIConstantData;
import com.selbetix.fingpay.data.UpiCollectQrPayDataModel;
import com.selbetix.fingpay.data.UpiCollectQrResponse;
import com.selbetix.fingpay.datacache.DataSource;
import com.selbetix.fingpay.utils.Constants;
import com.selbetix.fingpay.utils.Globals;
import com.selbetix.fingpay.utils.HttpRequest;
import com.selbetix.fingpay.utils.Utils;

import java.util.Date;

public class UpiQrScreen extends Activity {

    private Context context;
    private ImageView qrIv;
    private Button homeBtn;
    private TextView amountTv;
    private String amount;
    private String txnId;
    private String remarks;
    private String imei;
    private String mobileNumber;
    private String superMerchId;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upi_qr_screen);
        context = this;
        qrIv = findViewById(R.id.iv_qr);
        amountTv = findViewById(R.id.tv_amount);
        homeBtn = findViewById(R.id.btn_home);

        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            if (Utils.isValidString(amount)) {
                // AMOUNT is parsed with Double.valueOf, so it must be numeric text such as "150.5"
                // before it is formatted for display.
                amountTv.setText(getString(R.string.amount) + " : " + Utils.getFormattedPrice(Double.valueOf(amount)));
            }
            txnId = intent.getStringExtra("TXN_ID");
            remarks = intent.getStringExtra("REMARKS");
            imei = intent.getStringExtra("IMEI");
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
        }

        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHome();
            }
        });

        // The request starts as soon as the screen is built; the QR appears only after QrTask's
        // onPostExecute finds no error.
        new QrTask().execute();
    }

    /**
     * Draws the QR of Globals.upiResponseQr once QrTask has it.
     */
    private void drawQr() {
        // Each level of the reply is checked, so a missing reply, data block or QR string leaves
        // the image empty instead of throwing.
        if (Globals.upiResponseQr != null) {
            UPICollectQrPayResponseData responseData = Globals.upiResponseQr.getData();
            if (responseData != null) {
                String qrStr = responseData.getQrString();
                if (Utils.isValidString(qrStr)) {
                    try {
                        Bitmap bitmap = getQRCodeAsBitmap(qrStr);
                        if (bitmap != null) {
                            qrIv.setImageBitmap(bitmap);
                        }
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Asks the gateway for the QR of this collect. On success the QR is drawn; an error is shown in
     * a CustomDialog.
     */
    public class QrTask extends AsyncTask<Object, Object, Object> {

        protected void onPreExecute() {
            // Cleared first because doInBackground and onPostExecute treat any non-empty text as a
            // failure of this run.
            Globals.lastErrMsg = "";
            try {
                // Any dialog still showing is dismissed before a new one opens, so only one
                // progress dialog is ever on screen.
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        protected Void doInBackground(Object... params) {
            // Cleared so that, if this request fails, neither drawQr nor close picks up a reply
            // left from an earlier run.
            Globals.upiResponseQr = null;
            try {
                DataSource dataSource = new DataSource(context);
                UpiCollectQrPayDataModel data = new UpiCollectQrPayDataModel();
                data.setAmount(Double.valueOf(amount));
                data.setMerchantTranId(txnId);
                data.setRequestedRemarks(remarks);
                data.setDeviceImei(imei);
                data.setMobileNumber(mobileNumber);
                String id = dataSource.sharedPreferences.getValue("MERCHANT_ID");
                if (Utils.isValidString(id)) {
                    // MERCHANT_ID is stored as text and parsed to int; if it is absent the model's
                    // merchant id is simply not set.
                    data.setFingpayMerchantId(Integer.parseInt(id));
                }
                String upi = dataSource.sharedPreferences.getValue("UPI_CONSTANT_DATA");
                if (Utils.isValidString(upi)) {
                    // UPI_CONSTANT_DATA is stored as JSON whose ids are strings; a non-numeric id
                    // makes parseInt throw, and the catch below turns that into the error text.
                    UPIConstantData constantData = gson.fromJson(upi, UPIConstantData.class);
                    data.setMerchantId(Integer.parseInt(constantData.getUpiMerchantId()));
                    data.setTerminalId(Integer.parseInt(constantData.getUpiTerminalId()));
                }
                // The timestamp is the device's current time in day/month/year order with a
                // 24-hour clock.
                data.setRequestedTimestamp(Utils.getDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
                data.setLanguageCode("en");
                Globals.upiResponseQr = (UpiCollectQrResponse) HttpRequest.postUpiData(FingPayUtils.getQrPayServiceUrl(),
                        gson.toJson(data), context, UpiCollectQrResponse.class, superMerchId);
                // An error text already set while the request ran is kept; only an empty one is
                // replaced by the generic response_null message.
                if (Globals.upiResponseQr == null) {
                    if (!Utils.isValidString(Globals.lastErrMsg)) {
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                } else if (!Globals.upiResponseQr.isStatus()) {
                    // A reply with status false becomes an error, so its QR is not drawn even if
                    // one was returned.
                    Globals.lastErrMsg = Globals.upiResponseQr.getMessage();
                }
            } catch (Exception e) {
                // The same rule holds for exceptions: the first error recorded during this run
                // wins over the exception text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            Utils.dismissProgressDialog();
            // Empty error text means success; the text is cleared before the dialog shows so the
            // next run starts empty.
            if (Utils.isValidString(Globals.lastErrMsg)) {
                CustomDialog errDlg = new CustomDialog(UpiQrScreen.this, Globals.lastErrMsg, false, false);
                errDlg.setCancelable(false);
                Globals.lastErrMsg = "";
                errDlg.show();
            } else {
                drawQr();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * The requested width and height in pixels; ZXing scales the code's modules to fill this, so
     * the bitmap is normally 650 by 650.
     */
    int QRCODE_IMAGE_SIZE = 650;

    /**
     * Get qr code bitmap
     *
     * @param contents String
     * @return Bitmap
     * @throws WriterException WriterException
     */
    public Bitmap getQRCodeAsBitmap(String contents) throws WriterException {
        if (contents == null) {
            return null;
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            // No hints are given, so ZXing uses its default encoding settings.
            result = writer.encode(contents, BarcodeFormat.QR_CODE, QRCODE_IMAGE_SIZE, QRCODE_IMAGE_SIZE);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Pixels are stored row by row, so point (x, y) sits at y * width + x; with width 650,
        // point (3, 2) lands at index 1303.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Only dark modules are painted; the rest stay transparent so the ImageView's
                // background shows through as the light part.
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.TRANSPARENT;
            }
        }

        // ARGB_8888 keeps an alpha channel, which the transparent pixels above need.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * Left empty so the screen can only be left through the home button, which always sets a
     * result in close.
     */
    @Override
    public void onBackPressed() {

    }

    private void goHome() {
        close();
    }

    /**
     * The result carries TRANS_STATUS and MESSAGE from the last reply; with no reply and no
     * AMOUNT, it sends status false, an empty message and amount 0.
     */
    private void close() {
        String message = "";
        boolean status = false;
        double transAmount = 0;
        if (Utils.isValidString(amount)) {
            transAmount = Double.valueOf(amount);
        }
        Intent intent = new Intent();
        if (Globals.upiResponseQr != null) {
            status = Globals.upiResponseQr.isStatus();
            message = Globals.upiResponseQr.getMessage();
        }

        intent.putExtra("TRANS_TYPE", Constants.UPI_QR);
        intent.putExtra("TRANS_AMOUNT", transAmount);
        intent.putExtra("MESSAGE", message);
        intent.putExtra("TRANS_STATUS", status);

        // The result code depends on the message text, not on status: a failed reply that has a
        // message still returns RESULT_OK with TRANS_STATUS false.
        if (Utils.isValidString(message)) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }
}
