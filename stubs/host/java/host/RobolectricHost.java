/*
 * The host's part under Robolectric, the Android host that the tests and the start example run the
 * library in. It starts the gateway stand-in once per JVM and points fingpay.baseUrl at it, runs
 * the main looper while the screens' AsyncTasks work, starts each screen with the intent the one
 * before it sent, marks a scanner's service app installed, and hands the RD service stand-in's
 * reply to FingerPrintScreen as the capture's activity result.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.selbetix.fingpay.FingerPrintScreen;
import com.selbetix.fingpay.HistoryScreen;
import com.selbetix.fingpay.IrisScannerScreen;
import com.selbetix.fingpay.PaymentScreen;
import com.selbetix.fingpay.R;
import com.selbetix.fingpay.ScannerScreen;
import com.selbetix.fingpay.datacache.DataSource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import gateway.GatewayStandIn;
import rdservice.RdServiceStandIn;

public class RobolectricHost {

    public static final String SUPER_MERCHANT_ID = "SM001";
    public static final String IMEI = "358240051111110";
    public static final String MANTRA_PKG = "com.mantra.rdservice";
    public static final String BIOMATIQUES_PKG = "com.biomatiques.rdservice.iris";

    private static GatewayStandIn gateway;
    private static int txnCounter;
    /** The result code of the last screen that capture() saw close. */
    public static int lastResultCode;

    /** The gateway stand-in, started on first use, with fingpay.baseUrl pointed at it. */
    public static synchronized GatewayStandIn gateway() throws Exception {
        if (gateway == null) {
            gateway = new GatewayStandIn();
            System.setProperty("fingpay.baseUrl", gateway.baseUrl());
        }
        return gateway;
    }

    /** Runs the main looper until done holds, while the background tasks work. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no progress dialog is showing. */
    public static void settle() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof ProgressDialog && d.isShowing());
        });
    }

    public static String preference(String key) {
        return new DataSource(RuntimeEnvironment.getApplication()).sharedPreferences.getValue(key);
    }

    /** Starts HistoryScreen with the merchant's id and PIN, as a calling app logs in. */
    public static HistoryScreen login(String merchantId, String pin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryScreen.class)
                .putExtra("SUPER_MERCHANTID", SUPER_MERCHANT_ID)
                .putExtra("MERCHANT_USERID", merchantId)
                .putExtra("MERCHANT_PASSWORD", pin)
                .putExtra("IMEI", IMEI);
        HistoryScreen screen = Robolectric.buildActivity(HistoryScreen.class, intent).setup().get();
        settle();
        return screen;
    }

    /** The intent a calling app starts PaymentScreen with, the customer's details filled in. */
    public static Intent paymentIntent(int type, String aadhaar, String mobile, String amount) {
        return new Intent(RuntimeEnvironment.getApplication(), PaymentScreen.class)
                .putExtra("TYPE", type)
                .putExtra("SUPER_MERCHANTID", SUPER_MERCHANT_ID)
                .putExtra("SUB_MERCHANTID", "SUB01")
                .putExtra("MERCHANT_USERID", "merchant01")
                .putExtra("AADHAAR_NUMBER", aadhaar)
                .putExtra("MOBILE_NUMBER", mobile)
                .putExtra("AMOUNT", amount)
                .putExtra("REMARKS", "counter sale")
                .putExtra("TXN_ID", "TXN" + (++txnCounter))
                .putExtra("IMEI", IMEI);
    }

    /** Opens PaymentScreen and waits for its session check, bank list and capture settings. */
    public static PaymentScreen openPayment(Intent intent) {
        PaymentScreen screen = Robolectric.buildActivity(PaymentScreen.class, intent).setup().get();
        waitFor(() -> preference("AUTH_CONSTANT_DATA").length() > 0);
        settle();
        return screen;
    }

    /** Starts the screen that from asked for, with the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void installServiceApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Presses Capture and hands the RD service stand-in's reply to the screen as the capture's
     * result. A capture that was read is posted; the screen's result is then returned.
     */
    public static Intent capture(FingerPrintScreen screen, boolean read) throws Exception {
        screen.findViewById(R.id.btn_capture).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        String pidData = RdServiceStandIn.capture(request.intent.getStringExtra("PID_OPTIONS"), read);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", pidData));
        if (!read) {
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        }
        waitFor(screen::isFinishing);
        lastResultCode = shadowOf(screen).getResultCode();
        return shadowOf(screen).getResultIntent();
    }

    /**
     * Ticks the terms on an open PaymentScreen, presses Next, picks the Mantra fingerprint
     * scanner (or the Biomatiques iris scanner) with its service app installed, and returns the
     * FingerPrintScreen that follows.
     */
    public static FingerPrintScreen toCapture(PaymentScreen payment, boolean iris) {
        ((CheckBox) payment.findViewById(R.id.cb_pay)).setChecked(true);
        if (iris) {
            ((RadioGroup) payment.findViewById(R.id.rg_auth_type)).check(R.id.rb_iris);
        }
        payment.findViewById(R.id.btn_next).performClick();
        Activity scanner = iris ? next(payment, IrisScannerScreen.class) : next(payment, ScannerScreen.class);
        installServiceApp(iris ? BIOMATIQUES_PKG : MANTRA_PKG);
        ((RadioGroup) scanner.findViewById(R.id.rg_scanner)).check(iris ? R.id.rb_biomatiques : R.id.rb_mantra);
        scanner.findViewById(R.id.btn_next).performClick();
        return next(scanner, FingerPrintScreen.class);
    }

    /** A whole job as a calling app runs it; returns the result extras the app receives. */
    public static Intent pay(int type, String aadhaar, String amount, boolean iris) throws Exception {
        PaymentScreen payment = openPayment(paymentIntent(type, aadhaar, "9876543210", amount));
        return capture(toCapture(payment, iris), true);
    }
}
