/*
 * Holds fixed values shared across the SDK: key strings for stored preferences and passed data,
 * date and number patterns, numeric status and transaction-type codes, and Android package names
 * with matching scanner codes. Every member is static, so callers use them through the class
 * without creating an instance. The final members are compile-time constants. The message fields
 * such as SERVER_ERROR, OK and the dialog texts are plain mutable statics instead, and each holds
 * whatever value was last assigned to it at run time.
 */
package com.selbetix.fingpay.utils;

public class Constants {

    public static final String LOG_TAG = "FingPay SDK";
    public static final int maxProgressRange = 100;

    /**
     * These fields are neither final nor initialized here, so each one is null until code assigns
     * it, and any read before that gets null rather than text.
     */
    public static String SERVER_ERROR;
    public static String SERVER_NOT_REACHABLE;
    public static String PROBLEM_WITH_NETWORK;
    public static String NETWORK_UNAVAILABLE;
    public static String PARSEDISPMSG;
    public static String PARSEDETMSG;
    public static String CANCEL;
    public static String LOADING;
    public static String pDialogTitle;
    public static String pDialogMsg;
    public static String aDialogTitle;

    public static String OK;
    public static String DEVICE_CONNECTIVITY;
    public static String BAD_REQUEST;
    public static String INTERNAL_ERROR;
    public static String SERVER_ISSUE;

    public static final String GZIP_ENABLED = "GZIP_ENABLED";
    public static final String ENGLISH_LOCALE = "en";
    /* App Level Variable */
    public static final String DEVICE_ID_PREF = "DEVICE_ID";
    /**
     * This has the same value as IMEI further down, so both names address one entry wherever they
     * key the same store.
     */
    public static final String IMEI_PREF = "IMEI";

    /**
     * Flags are kept as upper-case strings, and String.equals is case-sensitive, so a stored
     * "true" would not match TRUE.
     */
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";

    /**
     * Single pattern letters give no zero padding, so day 5 of month 3 renders as 5/3 and the time
     * 9:07:02 renders as 9:7:2. DATE_FORMAT_NEW pads each field to two digits, giving 05/03 and
     * 09:07:02.
     */
    public static final String DATE_FORMAT = "d/M/yyyy H:m:s";
    public static final String DATE_FORMAT_NEW = "dd/MM/yyyy HH:mm:ss";
    /**
     * Year-month-day order with no time part.
     */
    public static final String DATE_FORMAT2 = "yyyy-MM-dd";


    // used for transactionhistory format
    public static final String DATE_FORMAT_HISTORY = "dd-MM-yyyy";
    /**
     * This grouped decimal pattern always shows two fraction digits, so 1234.5 formats as 1,234.50
     * and 0 formats as 0.00.
     */
    public static final String PRICE_FORMAT = "#,##0.00";
    public static final String FOLDER_NAME = "FingPay";

    public static final String MERCHANT_ID = "MERCHANT_ID";
    public static final String MERCHANT_DATA = "MERCHANT_DATA";
    public static final String USERNAME = "USERNAME";
    public static final String MERCHANT_PERMISSION_DATA = "MERCHANT_PERMISSION_DATA";

    /**
     * The status codes run consecutively from 10000. Success is a single equality test against
     * this value, and every other code in the run is a failure case.
     */
    public static final long CORRECT_STATUS_CODE = 10000;
    public static final long ERROR_TRANSACTION_LIMIT_STATUS_CODE = 10001;
    public static final long INVALID_STATUS_CODE = 10002;
    public static final long SERVER_TIME_OUT_STATUS_CODE = 10003;
    public static final long EXCEPTION_IN_SERVER_STATUS_CODE = 10004;
    public static final long ERROR_INCOMPLETE_DATA_STATUS_CODE = 10005;
    public static final long ERROR_INVAILD_SESSION_STATUS_CODE = 10006;

    public static final String FINGPAY_EXTRA_MESSAGE = "message";
    public static final String FINGPAY_DISPLAY_MESSAGE_ACTION = "com.selbetix.fingpay.HomeScreen";

    /* Shared Preference Variables */
    public static final String DATE_PREF = "DATE_PREF";
    public static final String PTYPE_DATE_PREF = "PTYPE_DATE_PREF";
    public static final String AEPS_MAX_PREF = "AEPS_MAX_PREF";
    public static final String AEPS_MIN_PREF = "AEPS_MIN_PREF";
    public static final String UPI_MAX_PREF = "UPI_MAX_PREF";
    public static final String UPI_MIN_PREF = "UPI_MIN_PREF";
    public static final String CASHDEPOSIT_MAX_PREF = "CASHDEPOSIT_MAX_PREF";
    public static final String CASHDEPOSIT_MIN_PREF = "CASHDEPOSIT_MIN_PREF";
    public static final String CASHWITHDRAWAL_MAX_PREF = "CASHWITHDRAWAL_MAX_PREF";
    public static final String CASHWITHDRAWAL_MIN_PREF = "CASHWITHDRAWAL_MIN_PREF";
    public static final String FUNDSTRANSFER_MAX_PREF = "FUNDSTRANSFER_MAX_PREF";
    public static final String FUNDSTRANSFER_MIN_PREF = "FUNDSTRANSFER_MIN_PREF";
    public static final String SCANNER = "SCANNER";
    public static final String IRIS_SCANNER = "IRIS_SCANNER";
    public static final String IS_IRIS = "IS_IRIS";

    /**
     * h together with aaa gives a 12-hour clock with an AM/PM marker, so 14:05 renders as 2:05 PM,
     * unlike the 24-hour HH patterns above.
     */
    public static final String DATE_FORMAT_UPI = "dd/MM/yyyy h:mm aaa";
    public static final String SCANNER_CHANGE = "SCANNER_CHANGE";
    public static final String IRIS_SCANNER_CHANGE = "IRIS_SCANNER_CHANGE";

    public static final String SESSION_ID = "SESSION_ID";
    public static final String TOKEN = "TOKEN";
    public static final String UPI_CONSTANT_DATA = "UPI_CONSTANT_DATA";
    public static final String AUTH_CONSTANT_DATA = "AUTH_CONSTANT_DATA";
    public static final String UPI_HISTORY = "UPI_HISTORY";


    /**
     * These are Android application package names, each paired by name with a string code further
     * down, for example THREEM_PKG with THREEM_CODE "1".
     */
    public static final String THREEM_PKG = "com.rd.gemalto.com.rdserviceapp";
    public static final String SECUGEN_PKG = "com.secugen.rdservice";
    public static final String PRECISION_PKG = "com.precision.pb510.rdservice";
    public static final String MANTRA_PKG = "com.mantra.rdservice";
    public static final String MORPHO_PKG = "com.scl.rdservice";
    public static final String STARTEK_PKG = "com.acpl.registersdk";
    public static final String EVOLUTE_PKG = "com.evolute.rdservice";
    public static final String TATVIK_PKG = "com.tatvik.bio.tmf20";
    public static final String BIOMATIQUES_PKG = "com.biomatiques.rdservice.iris";


    /**
     * The transaction kinds are distinct int values, so each can serve as its own switch case.
     */
    public static final String TYPE = "TYPE";
    public static final int AADHAAR_PAY = 1;
    public static final int CASH_WITHDRAWAL = 2;
    public static final int CASH_DEPOSIT = 3;
    public static final int BALANCE_ENQUIRY = 4;


    /**
     * The value 10 differs from every transaction-kind value above, so it never collides with a
     * single kind.
     */
    public static final int BOTH = 10;


    public static final int UPI = 8;
    public static final int UPI_QR = 9;

    /**
     * These short strings share name stems with the int kinds above, for example CW_TRANSTYPE "CW"
     * beside CASH_WITHDRAWAL.
     */
    public static final String APAY_TRANSTYPE = "M";
    public static final String CW_TRANSTYPE = "CW";
    public static final String CD_TRANSTYPE = "CD";
    public static final String BE_TRANSTYPE = "BE";
    public static final String BANK_PAYMENTTYPE = "B";
    public static final String LASTUSED_PAYMENTTYPE = "LU";
    /**
     * The value begins with a space, so appending it directly after a label already leaves a gap.
     */
    public static final String ZERO_AMOUNT = " 0.00";

    /**
     * The codes are strings, not ints, so comparisons need equals. Codes 1 to 8 pair with the
     * package names above, and the codes from 101 up belong to the iris-related entries.
     */
    public static final String THREEM_CODE = "1";
    public static final String SECUGEN_CODE = "2";
    public static final String PRECISION_CODE = "3";
    public static final String MANTRA_CODE = "4";
    public static final String MORPHO_CODE = "5";
    public static final String STARTEK_CODE = "6";
    public static final String EVOLUTE_CODE = "7";
    public static final String TATVIK_CODE = "8";
    /**
     * This is the only code here with no matching package constant above.
     */
    public static final String SAMSUNGIRISTAB_CODE = "101";
    public static final String BIOMATIQUES_CODE = "102";

    public static final String UPI_REFUNDREQ = "refund-request";
    public static final String PENDING = "PENDING";


    /**
     * Each key's value is its own constant name spelled in upper case.
     */
    public static final String SUPER_MERCHANTID = "SUPER_MERCHANTID";
    public static final String SUB_MERCHANTID = "SUB_MERCHANTID";
    public static final String MERCHANT_USERID = "MERCHANT_USERID";
    public static final String MERCHANT_PASSWORD = "MERCHANT_PASSWORD";

    public static final String AADHAAR_NUMBER = "AADHAAR_NUMBER";
    public static final String AMOUNT = "AMOUNT";
    public static final String AMOUNT_EDITABLE = "AMOUNT_EDITABLE";
    public static final String REMARKS = "REMARKS";
    public static final String TXN_ID = "TXN_ID";
    public static final String MOBILE_NUMBER = "MOBILE_NUMBER";
    public static final String IMEI = "IMEI";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String FINGPAY_ID = "FINGPAY_ID";
    public static final String TRANS_ID = "TRANS_ID";
    public static final String TRANS_AMOUNT = "TRANS_AMOUNT";
    public static final String RRN = "RRN";
    public static final String MESSAGE = "MESSAGE";
    public static final String TRANS_STATUS = "TRANS_STATUS";
    public static final String TRANS_TYPE = "TRANS_TYPE";
    public static final String BALANCE_AMOUNT = "BALANCE_AMOUNT";
    /**
     * This matches DATE_FORMAT_HISTORY but adds a padded 24-hour time, so 9:07:02 renders as
     * 09:07:02.
     */
    public static final String DATE_FORMAT_NEW_HISTORY = "dd-MM-yyyy HH:mm:ss";
    public static final String NEXT = "NEXT";
}
