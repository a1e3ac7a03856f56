/*
 * Stateless helpers apart from two static fields: one Gson used by every parse and permission
 * restore, and the one ProgressDialog that getProgressDialog shows and dismissProgressDialog
 * closes, so those two calls pair up across screens. Amount checks read merchant limits cached in
 * Globals, restoring them from shared preferences the first time; the daily bank-list check and
 * its stamp share DATE_PREF and one date pattern. Other helpers log under one tag, test strings,
 * read device and package details, format dates and prices, hash passwords and show dialogs.
 */
package com.selbetix.fingpay.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selbetix.fingpay.custom.CustomDialog;
import com.selbetix.fingpay.data.MerchantPermissionData;
import com.selbetix.fingpay.datacache.DataSource;

import org.apache.http.HttpResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.GZIPInputStream;

/**
 * Static helpers shared by the screens and the HTTP calls.
 */
public class Utils {

    /**
     * Gson instances are thread-safe, so this one is shared by every parse.
     */
    private static Gson gson = new Gson();
    /**
     * Only the most recent dialog is referenced; showing a new one without dismissing the old
     * leaves the old one on screen with nothing to close it.
     */
    private static ProgressDialog progressDialog;

    public static void logD(String msg) {
        // String.valueOf turns a null message into the text null before it reaches Log; the other
        // log helpers do the same.
        Log.d(Constants.LOG_TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(Constants.LOG_TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(Constants.LOG_TAG, String.valueOf(msg));
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static boolean isValidString(String s) {
        // Blank text fails too: a string of only spaces trims to length 0 and is invalid.
        return s != null && s.trim().length() > 0;
    }

    public static boolean isValidArrayList(ArrayList<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A missing package, or any runtime failure of the lookup, reads as not installed.
            return false;
        }
    }

    public static void checkScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Globals.screenWidth = dm.widthPixels;
        Globals.screenHeight = dm.heightPixels;
        // Pixels over dots per inch gives each side in inches; for 1080 by 1920 pixels at 480 dpi
        // that is 2.25 and 4.0, and the diagonal is sqrt(5.0625 + 16), about 4.59.
        double x = dm.widthPixels / dm.xdpi;
        double y = dm.heightPixels / dm.ydpi;
        Globals.screenInches = Math.sqrt(x * x + y * y);
    }

    public static String getFormattedPrice(double price) {
        return new DecimalFormat(Constants.PRICE_FORMAT).format(price);
    }

    public static String getDate(Date date, String pattern) {
        // SimpleDateFormat is not thread-safe, so a new one per call avoids sharing it; it formats
        // in the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUniqueDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Empty when the device has no IMEI or does not let this app read it.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static <T> T parseResponse(InputStream in, Class<T> classOfT) throws Exception {
        return parseResponse(in, classOfT, false);
    }

    public static <T> T parseResponse(InputStream in, Class<T> classOfT, boolean gzip) throws Exception {
        // With gzip the stream is inflated while Gson reads it; closing the reader also closes the
        // wrapped stream.
        InputStream stream = gzip ? new GZIPInputStream(in) : in;
        try (InputStreamReader reader = new InputStreamReader(stream, "UTF-8")) {
            return gson.fromJson(reader, classOfT);
        }
    }

    public static <T> T parseResponse(HttpResponse response, Class<T> classOfT) throws Exception {
        return parseResponse(response.getEntity().getContent(), classOfT);
    }

    public static boolean isAEPSAmountValid(Context context, String amount) {
        MerchantPermissionData data = getPermissionData(context);
        // All three amount checks fail outright when no permission data can be found.
        return data != null && inRange(amount, data.getAepsMinimumAmount(), data.getAepsMaximumAmount());
    }

    public static boolean isCwAmountValid(Context context, String amount) {
        MerchantPermissionData data = getPermissionData(context);
        return data != null && inRange(amount, data.getCashWithdrawalMinimumAmount(), data.getCashWithdrawalMaximumAmount());
    }

    public static boolean isCdAmountValid(Context context, String amount) {
        MerchantPermissionData data = getPermissionData(context);
        return data != null && inRange(amount, data.getCashDepositMinimumAmount(), data.getCashDepositMaximumAmount());
    }

    /**
     * The logged-in merchant's limits, restored from MERCHANT_PERMISSION_DATA when the global is
     * empty.
     */
    private static MerchantPermissionData getPermissionData(Context context) {
        // Restored once into Globals; later calls return that cached object and do not reread the
        // preference. A blank preference leaves it null.
        if (Globals.merchantPermissionData == null) {
            String s = new DataSource(context).sharedPreferences.getValue(Constants.MERCHANT_PERMISSION_DATA);
            if (isValidString(s)) {
                Globals.merchantPermissionData = gson.fromJson(s, MerchantPermissionData.class);
            }
        }
        return Globals.merchantPermissionData;
    }

    private static boolean inRange(String amount, double min, double max) {
        try {
            // Limits are inclusive: with a range of 100 to 10000, both 100 and 10000 pass, while
            // 10000.5 and non-numeric text fail.
            double value = Double.parseDouble(amount);
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void dismissKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSimpleAlert(Activity activity, String msg) {
        CustomDialog dialog = new CustomDialog(activity, msg, false, false);
        // Back presses and outside taps cannot close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static ProgressDialog getProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            logE(e.toString());
        }
        // Cleared even when dismiss throws, so the next call starts with no dialog tracked.
        progressDialog = null;
    }

    /**
     * True when DATE_PREF holds today's date, so the bank list is fetched once a day.
     */
    public static boolean checkIfCalledTodayDate(Context context) {
        String today = getDate(new Date(), Constants.DATE_FORMAT2);
        // today comes first in equals, so a missing stored date gives false rather than an
        // exception.
        return today.equals(new DataSource(context).sharedPreferences.getValue(Constants.DATE_PREF));
    }

    public static void updateTimeStamp(Context context) {
        // Written with the same DATE_FORMAT2 pattern that checkIfCalledTodayDate compares against;
        // the two must stay in step for the strings to match.
        new DataSource(context).sharedPreferences.set(Constants.DATE_PREF, getDate(new Date(), Constants.DATE_FORMAT2));
    }

    /**
     * SHA-256 of the password as 64 lower-case hex digits.
     */
    public static String getMDHash(String password) {
        try {
            // BigInteger with signum 1 reads the digest as unsigned, and %064x restores leading
            // zeros, so a digest beginning with a zero byte still gives 64 digits.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, a null password included, ends here and yields an empty string.
            logE(e.toString());
            return "";
        }
    }

    /**
     * Dates as the picker writes them, "d-M-yyyy". False when either does not parse.
     */
    public static boolean isBefore(String from, String to) {
        SimpleDateFormat sdf = new SimpleDateFormat("d-M-yyyy");
        try {
            // before is strict, so the same day for both gives false; the parser is lenient by
            // default, so a day such as 32 rolls into the next month instead of failing.
            return sdf.parse(from).before(sdf.parse(to));
        } catch (Exception e) {
            return false;
        }
    }
}
