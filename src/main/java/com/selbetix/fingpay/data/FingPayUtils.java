/*
 * Builds each server address the app calls by appending a fixed path tag to one shared base URL.
 * No getter checks or encodes its arguments. Most getters take no arguments. The bank-list and
 * auth-constant getters append an int merchant ID, and the three history getters append from, to
 * and the merchant ID as path segments.
 */
package com.selbetix.fingpay.data;

public class FingPayUtils {
    /**
     * Each URL is baseUrl plus a tag. baseUrl ends in "/", so tags must not start with one or the
     * path gets "//". The fingpay.baseUrl system property, read once, replaces the default.
     */
    public static final String baseUrl = System.getProperty("fingpay.baseUrl", "https://gateway.example/fpaepsservice/");
    public static final String loginUrlTag = "auth/authenticate/login/v2";
    public static final String devRegUrlTag = "api/posdevice/saveDeviceInfo";
    public static final String aepsTransUrlTag = "api/aadhaarPay/pay";
    public static final String irisTransUrlTag = "api/IRISServices/withdrawal";
    public static final String cwUrlTag = "api/cashWithdrawal/sdk/withdrawal";
    public static final String cdUrlTag = "api/CashDeposit/deposit";
    public static final String beUrlTag = "api/balanceInquiry/getBalance";
    /**
     * Ends in "/", so getBanksUrl can append the merchant ID directly as the last segment. The
     * same holds for paymentTypeTag and the three history tags.
     */
    public static final String banksListUrlTag = "api/bankdata/bank/";
    public static final String paymentTypeTag = "api/constant/auth2_0ConstantData/";
    public static final String collectPayTag = "api/upi/collect";
    public static final String qrPayServiceTag = "api/upiqr/collect";
    /**
     * This tag and refundUrlTag begin with "fingpay/" instead of "api/", yet they are still
     * resolved against the same baseUrl.
     */
    public static final String statusCheckUrlTag = "fingpay/transactionStatusCheckServiceV2";
    public static final String refundUrlTag = "fingpay/upiRefundRequestServiceV2";
    public static final String historyTag = "api/transactionHistory/aadhaarPayHistory/";
    public static final String upiTransHistoryUrlTag = "api/transactionHistory/UPIHistory/";
    public static final String aepsHistoryTag = "api/transactionHistory/withdrawalHistory/";
    public static final String fromTag = "&fromDate=";
    public static final String toTag = "&toDate=";
    public static final String appSessionCheckerTag = "auth/authenticate/sessionCheck";
    public static final String logoutTag = "auth/authenticate/logout";

    /**
     * Plain concatenation on each call. Because baseUrl is final and read once, each getter
     * returns the same string for the whole run.
     */
    public static String getLoginUrl() {
        return baseUrl + loginUrlTag;
    }


    public static String getDeviceRegUrl() {
        return baseUrl + devRegUrlTag;
    }

    public static String getAepsTransactionUrl() {
        return baseUrl + aepsTransUrlTag;
    }

    public static String getIrisTransUrl() {
        return baseUrl + irisTransUrlTag;
    }

    public static String getCwUrl() {
        return baseUrl + cwUrlTag;
    }

    public static String getCdUrl() {
        return baseUrl + cdUrlTag;
    }

    public static String getBeUrl() {
        return baseUrl + beUrlTag;
    }

    /**
     * With merchantId 42 this returns baseUrl + "api/bankdata/bank/42". A negative ID is appended
     * with its minus sign as-is.
     */
    public static String getBanksUrl(int merchantId) {
        return baseUrl + banksListUrlTag + merchantId;
    }

    public static String getPaymentTypeUrl(int merchantId) {
        return baseUrl + paymentTypeTag + merchantId;
    }

    public static String getCollectPayUrl() {
        return baseUrl + collectPayTag;
    }

    public static String getQrPayServiceUrl() {
        return baseUrl + qrPayServiceTag;
    }

    public static String getStatusCheckUrl() {
        return baseUrl + statusCheckUrlTag;
    }

    public static String getRefundUrl() {
        return baseUrl + refundUrlTag;
    }

    /**
     * The path order is from, to, then merchant ID, which differs from the parameter order. For
     * example, getHistoryUrl("7", "a", "b") ends in "aadhaarPayHistory/a/b/7". Dates are inserted
     * verbatim, so a "/" inside one adds an extra path segment.
     */
    public static String getHistoryUrl(String merchantId, String from, String to) {
        return baseUrl + historyTag + from + "/" + to + "/" + merchantId;
    }

    /**
     * Same segment order as getHistoryUrl: from, to, then merchant ID, each taken verbatim.
     */
    public static String getUpiHistoryUrl(String merchantId, String from, String to) {
        return baseUrl + upiTransHistoryUrlTag + from + "/" + to + "/" + merchantId;
    }

    /**
     * Same from/to/merchant layout as the other two history getters, under the withdrawal-history
     * tag.
     */
    public static String getAepsHistoryUrl(String merchantId, String from, String to) {
        return baseUrl + aepsHistoryTag + from + "/" + to + "/" + merchantId;
    }

    public static String getSessionCheckUrl() {
        return baseUrl + appSessionCheckerTag;
    }

    public static String getLogoutUrl() {
        return baseUrl + logoutTag;
    }
}
