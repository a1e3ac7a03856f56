/*
 * Gson serializes this object by its runtime class, so a subclass's own fields, such as an amount,
 * travel in the same JSON object as these shared ones. With default Gson settings each field name,
 * spelled as it stands, is the JSON key, and null fields are left out of the output.
 */
package com.selbetix.fingpay.data;

/**
 * The fields that every Aadhaar-authenticated request carries. pidData holds the PidData XML
 * block of the biometric capture that FingerPrintScreen puts on the request.
 */
public class BiometricTransactionDataModel {
    /**
     * Sent under the key marchantId; renaming the field changes the key the gateway receives.
     */
    private int marchantId;
    private String timestamp;
    private String mobileNumber;
    private String transactionType;
    private String paymentType;
    /**
     * Serialized as a nested JSON object, and left out while null.
     */
    private P2CardnumberORUID cardnumberORUID;
    /**
     * Primitive doubles default to 0, so an unset position is sent as 0 rather than omitted.
     */
    private double latitude;
    private double longitude;
    private String languageCode;
    private String requestRemarks;
    private String merchantTransactionId;
    /**
     * Null, and so absent from the JSON, until a capture whose Resp errCode is 0 is stored here.
     */
    private String pidData;

    public BiometricTransactionDataModel() {
    }

    public int getMarchantId() {
        return marchantId;
    }

    public void setMarchantId(int marchantId) {
        this.marchantId = marchantId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public P2CardnumberORUID getCardnumberORUID() {
        return cardnumberORUID;
    }

    public void setCardnumberORUID(P2CardnumberORUID cardnumberORUID) {
        this.cardnumberORUID = cardnumberORUID;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getRequestRemarks() {
        return requestRemarks;
    }

    public void setRequestRemarks(String requestRemarks) {
        this.requestRemarks = requestRemarks;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public String getPidData() {
        return pidData;
    }

    public void setPidData(String pidData) {
        this.pidData = pidData;
    }
}
