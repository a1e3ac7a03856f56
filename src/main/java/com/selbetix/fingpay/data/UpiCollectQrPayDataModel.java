/*
 * Holds one QR collect-pay record as a mutable bean, pairing request values (amount, billNumber,
 * deviceImei, both merchant ids, terminalId, requestedRemarks, requestedTimestamp) with returned
 * values carrying a response prefix. It differs from UpiCollectPayDataModel in keeping bankRrn
 * unprefixed, adding responseRefId, responseResponse, deviceImei and fingpayMerchantId, and having
 * no sub-merchant or payer fields. Code that moves data between the two classes must map these
 * fields by hand. The object is filled by the twenty-three-argument constructor or by setters, and
 * no field is checked against another.
 */
package com.selbetix.fingpay.data;

public class UpiCollectQrPayDataModel {

    private int id;
    /**
     * A double, so 250 prints as amount=250.0 and any currency rounding happens outside this
     * class.
     */
    private double amount;
    private String bankRrn;
    private String billNumber;
    /**
     * Stored as given, with no length or format check.
     */
    private String deviceImei;
    /**
     * fingpayMerchantId and merchantId are separate ints that nothing links, so setting one never
     * updates the other, and both read 0 until set.
     */
    private int fingpayMerchantId;
    private int merchantId;
    private String merchantTranId;
    private String requestedRemarks;
    private String requestedTimestamp;
    private int responseMerchantId;
    private String responseMerchantTranId;
    private String responseMessage;
    /**
     * Only this model has a ref id; it stays null after the empty constructor until
     * setResponseRefId is called.
     */
    private String responseRefId;
    private String responseRemarks;
    /**
     * A raw response String kept beside the typed response fields, with no parsing and no link to
     * responseSuccess.
     */
    private String responseResponse;
    /**
     * Text rather than a boolean, so callers decide how to read it, including when it is null.
     */
    private String responseSuccess;
    private int responseTerminalId;
    private String responseTimestamp;
    private int terminalId;
    private String webStatus;
    private String languageCode;
    private String mobileNumber;

    /**
     * Leaves Strings null, ints 0 and amount 0.0 for step-by-step filling.
     */
    public UpiCollectQrPayDataModel() {
    }

    /**
     * Arguments are matched by position in field-declaration order. fingpayMerchantId and
     * merchantId are adjacent ints, so passing them swapped compiles silently, and the same holds
     * for neighbouring Strings such as bankRrn and billNumber. Values are stored as given.
     */
    public UpiCollectQrPayDataModel(int id, double amount, String bankRrn, String billNumber, String deviceImei, int fingpayMerchantId, int merchantId, String merchantTranId, String requestedRemarks, String requestedTimestamp, int responseMerchantId, String responseMerchantTranId, String responseMessage, String responseRefId, String responseRemarks, String responseResponse, String responseSuccess, int responseTerminalId, String responseTimestamp, int terminalId, String webStatus, String languageCode, String mobileNumber) {
        this.id = id;
        this.amount = amount;
        this.bankRrn = bankRrn;
        this.billNumber = billNumber;
        this.deviceImei = deviceImei;
        this.fingpayMerchantId = fingpayMerchantId;
        this.merchantId = merchantId;
        this.merchantTranId = merchantTranId;
        this.requestedRemarks = requestedRemarks;
        this.requestedTimestamp = requestedTimestamp;
        this.responseMerchantId = responseMerchantId;
        this.responseMerchantTranId = responseMerchantTranId;
        this.responseMessage = responseMessage;
        this.responseRefId = responseRefId;
        this.responseRemarks = responseRemarks;
        this.responseResponse = responseResponse;
        this.responseSuccess = responseSuccess;
        this.responseTerminalId = responseTerminalId;
        this.responseTimestamp = responseTimestamp;
        this.terminalId = terminalId;
        this.webStatus = webStatus;
        this.languageCode = languageCode;
        this.mobileNumber = mobileNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBankRrn() {
        return bankRrn;
    }

    public void setBankRrn(String bankRrn) {
        this.bankRrn = bankRrn;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public int getFingpayMerchantId() {
        return fingpayMerchantId;
    }

    public void setFingpayMerchantId(int fingpayMerchantId) {
        this.fingpayMerchantId = fingpayMerchantId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantTranId() {
        return merchantTranId;
    }

    public void setMerchantTranId(String merchantTranId) {
        this.merchantTranId = merchantTranId;
    }

    public String getRequestedRemarks() {
        return requestedRemarks;
    }

    public void setRequestedRemarks(String requestedRemarks) {
        this.requestedRemarks = requestedRemarks;
    }

    public String getRequestedTimestamp() {
        return requestedTimestamp;
    }

    public void setRequestedTimestamp(String requestedTimestamp) {
        this.requestedTimestamp = requestedTimestamp;
    }

    /**
     * Reads 0 until set, which cannot be told apart from a returned id of zero.
     */
    public int getResponseMerchantId() {
        return responseMerchantId;
    }

    public void setResponseMerchantId(int responseMerchantId) {
        this.responseMerchantId = responseMerchantId;
    }

    public String getResponseMerchantTranId() {
        return responseMerchantTranId;
    }

    public void setResponseMerchantTranId(String responseMerchantTranId) {
        this.responseMerchantTranId = responseMerchantTranId;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseRefId() {
        return responseRefId;
    }

    public void setResponseRefId(String responseRefId) {
        this.responseRefId = responseRefId;
    }

    public String getResponseRemarks() {
        return responseRemarks;
    }

    public void setResponseRemarks(String responseRemarks) {
        this.responseRemarks = responseRemarks;
    }

    public String getResponseResponse() {
        return responseResponse;
    }

    public void setResponseResponse(String responseResponse) {
        this.responseResponse = responseResponse;
    }

    public String getResponseSuccess() {
        return responseSuccess;
    }

    public void setResponseSuccess(String responseSuccess) {
        this.responseSuccess = responseSuccess;
    }

    public int getResponseTerminalId() {
        return responseTerminalId;
    }

    public void setResponseTerminalId(int responseTerminalId) {
        this.responseTerminalId = responseTerminalId;
    }

    public String getResponseTimestamp() {
        return responseTimestamp;
    }

    public void setResponseTimestamp(String responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public String getWebStatus() {
        return webStatus;
    }

    public void setWebStatus(String webStatus) {
        this.webStatus = webStatus;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public String toString() {
        // Lists all twenty-three fields in declaration order; ints and amount appear unquoted and
        // Strings quoted, so a null bankRrn prints as bankRrn='null'.
        return "UpiCollectQrPayDataModel{" +
                "id=" + id +
                ", amount=" + amount +
                ", bankRrn='" + bankRrn + '\'' +
                ", billNumber='" + billNumber + '\'' +
                ", deviceImei='" + deviceImei + '\'' +
                ", fingpayMerchantId=" + fingpayMerchantId +
                ", merchantId=" + merchantId +
                ", merchantTranId='" + merchantTranId + '\'' +
                ", requestedRemarks='" + requestedRemarks + '\'' +
                ", requestedTimestamp='" + requestedTimestamp + '\'' +
                ", responseMerchantId=" + responseMerchantId +
                ", responseMerchantTranId='" + responseMerchantTranId + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", responseRefId='" + responseRefId + '\'' +
                ", responseRemarks='" + responseRemarks + '\'' +
                ", responseResponse='" + responseResponse + '\'' +
                ", responseSuccess='" + responseSuccess + '\'' +
                ", responseTerminalId=" + responseTerminalId +
                ", responseTimestamp='" + responseTimestamp + '\'' +
                ", terminalId=" + terminalId +
                ", webStatus='" + webStatus + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                '}';
    }
}
