/*
 * Builds a UPI QR from intent extras, reads it back with ZXing, and follows the transaction into
 * the UPI history tab. The QR text, the result returned on home and the pending history row must
 * all agree on the amount and on TXN_ID.
 */
package com.selbetix.fingpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.RobolectricHost;

public class UpiQrScreenTest extends ScreenTest {

    /** Reads the QR back; the transparent background counts as white. */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills one ARGB int per pixel, row by row, using the width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // The top byte is alpha; any pixel with alpha 0 becomes opaque white, so the reader
            // sees dark modules on a light ground.
            pixels[i] = (pixels[i] >>> 24) == 0 ? 0xFFFFFFFF : pixels[i];
        }
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it; if
        // no QR is found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void qrIsDrawnReturnedOnHomeAndPendingInTheUpiHistory() throws Exception {
        // Login supplies the merchant's payee address and name, which appear in the QR.
        RobolectricHost.login("merchant01", "4321");
        Intent intent = new Intent()
                .putExtra("AMOUNT", "150.50")
                .putExtra("TXN_ID", "UPI77")
                .putExtra("REMARKS", "tea")
                .putExtra("IMEI", RobolectricHost.IMEI)
                .putExtra("MOBILE_NUMBER", "9876543210")
                .putExtra("SUPER_MERCHANTID", RobolectricHost.SUPER_MERCHANT_ID);
        UpiQrScreen screen = Robolectric.buildActivity(UpiQrScreen.class, intent).setup().get();
        // settle lets queued work finish before the image view is read.
        RobolectricHost.settle();

        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // The payee address and name are percent-encoded, the amount keeps the two decimals it was
        // passed with, tr comes from TXN_ID and tn from REMARKS.
        assertEquals("upi://pay?pa=sharmastore%40upi&pn=Sharma%20General%20Store&am=150.50&tr=UPI77&tn=tea&cu=INR", decode(qr));
        assertEquals("Amount : 150.50", text(screen, R.id.tv_amount));

        screen.findViewById(R.id.btn_home).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Home finishes with RESULT_OK, TRANS_TYPE 9 and a true status even though the payment is
        // only pending.
        assertEquals(9, result.getIntExtra("TRANS_TYPE", -1));
        assertEquals(150.5, result.getDoubleExtra("TRANS_AMOUNT", -1), 0.001);
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
        assertEquals("QR generated, waiting for the payment", result.getStringExtra("MESSAGE"));

        HistoryScreen history = RobolectricHost.login("merchant01", "4321");
        history.findViewById(R.id.rb_upi).performClick();
        RobolectricHost.settle();
        ListView list = history.findViewById(R.id.lv_history);
        assertEquals(1, list.getAdapter().getCount());
        // The one row is pending, so the total stays 0.00 even though its amount is 150.50.
        assertEquals("Total : 0.00", text(history, R.id.tv_total));
        ImageView status = list.getAdapter().getView(0, null, list).findViewById(R.id.iv_status);
        // The row's status icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.upi_pending, shadowOf(status.getDrawable()).getCreatedFromResId());
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.layout_history_popup_upi).getVisibility());
        assertEquals("PENDING", text(history, R.id.tv_status));
        assertEquals("UPI77", text(history, R.id.tv_tr_id));
    }
}
