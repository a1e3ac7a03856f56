/*
 * Holds one collect-pay record as a mutable bean, placing the values sent out (amount, billNumber,
 * payerVa, note, requestedRemarks, requestedTimestamp and the merchant and terminal ids) beside
 * the values that came back, which carry a response prefix. The class never copies, compares or
 * reconciles the two groups, so responseMerchantId can differ from merchantId and responseSuccess
 * can disagree with webStatus without any error. An object is filled either by the
 * twenty-seven-argument constructor or by setters after the empty constructor, and read through
 * getters or toString. Every field is independent, and any ordering between filling the request
 * half and the response half is left to callers.
 */
package com.selbetix.fingpay.data;

public class UpiCollectPayDataModel {

    private int id;
    /**
     * A double, so toString shows 99.5 as amount=99.5 and 100 as amount=100.0, and any rounding to
     * currency units is done elsewhere.
     */
    private double amount;
    private String billNumber;
    /**
     * A free-text date with no parsing or range check.
     */
    private String collectByDate;
    /**
     * An int here, while UpiCallBackDataModel and UPITransactionHistoryData keep merchantId as a
     * String. Copying between them needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on non-digit text.
     */
    private int merchantId;
    private String merchantName;
    private String merchantTranId;
    private String note;
    private String payerVa;
    private String requestedRemarks;
    private String requestedTimestamp;
    /**
     * A single String held apart from the typed response fields below, and nothing keeps it in
     * step with them.
     */
    private String response;
    private String responseBankRrn;
    /**
     * The int response ids start at 0 and stay 0 until set, so a zero here can mean either "not
     * yet filled" or a returned value of zero.
     */
    private int responseMerchantId;
    private String responseMerchantTranId;
    private String responseMessage;
    private String responseRemarks;
    private int responseSubMerchantId;
    /**
     * Text rather than a boolean, unlike UPITransactionHistoryData.success, so callers must
     * compare strings and decide for themselves how to treat null or unexpected values.
     */
    private String responseSuccess;
    private int responseTerminalId;
    private String responseTimestamp;
    private int subMerchantId;
    private String subMerchantName;
    private int terminalId;
    /**
     * Free text, set independently of responseSuccess and response.
     */
    private String webStatus;
    private String languageCode;
    private String mobileNumber;

    /**
     * Leaves Strings null, ints 0 and amount 0.0, for code that fills the object step by step.
     */
    public UpiCollectPayDataModel() {
    }

    /**
     * Parameters follow the order in which the fields are declared, not request-then-response:
     * subMerchantId, subMerchantName and terminalId come after all the response values. Six
     * parameters are ints and most others are Strings, so swapping merchantId with subMerchantId,
     * or two adjacent Strings, compiles and stores the values in the wrong fields. Nothing is
     * validated or copied.
     */
    public UpiCollectPayDataModel(int id, double amount, String billNumber, String collectByDate, int merchantId, String merchantName, String merchantTranId, String note, String payerVa, String requestedRemarks, String requestedTimestamp, String response, String responseBankRrn, int responseMerchantId, String responseMerchantTranId, String responseMessage, String responseRemarks, int responseSubMerchantId, String responseSuccess, int responseTerminalId, String responseTimestamp, int subMerchantId, String subMerchantName, int terminalId, String webStatus, String languageCode, String mobileNumber) {
        this.id = id;
        this.amount = amount;
        this.billNumber = billNumber;
        this.collectByDate = collectByDate;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.merchantTranId = merchantTranId;
        this.note = note;
        this.payerVa = payerVa;
        this.requestedRemarks = requestedRemarks;
        this.requestedTimestamp = requestedTimestamp;
        this.response = response;
        this.responseBankRrn = responseBankRrn;
        this.responseMerchantId = responseMerchantId;
        this.responseMerchantTranId = responseMerchantTranId;
        this.responseMessage = responseMessage;
        this.responseRemarks = responseRemarks;
        this.responseSubMerchantId = responseSubMerchantId;
        this.responseSuccess = responseSuccess;
        this.responseTerminalId = responseTerminalId;
        this.responseTimestamp = responseTimestamp;
        this.subMerchantId = subMerchantId;
        this.subMerchantName = subMerchantName;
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

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getCollectByDate() {
        return collectByDate;
    }

    public void setCollectByDate(String collectByDate) {
        this.collectByDate = collectByDate;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantTranId() {
        return merchantTranId;
    }

    public void setMerchantTranId(String merchantTranId) {
        this.merchantTranId = merchantTranId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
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

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponseBankRrn() {
        return responseBankRrn;
    }

    /**
     * Stored separately from any request value; this class has no unprefixed bankRrn, unlike
     * UpiCollectQrPayDataModel.
     */
    public void setResponseBankRrn(String responseBankRrn) {
        this.responseBankRrn = responseBankRrn;
    }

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

    public String getResponseRemarks() {
        return responseRemarks;
    }

    public void setResponseRemarks(String responseRemarks) {
        this.responseRemarks = responseRemarks;
    }

    public int getResponseSubMerchantId() {
        return responseSubMerchantId;
    }

    public void setResponseSubMerchantId(int responseSubMerchantId) {
        this.responseSubMerchantId = responseSubMerchantId;
    }

    /**
     * Accepts any text, including null, and does not touch response or webStatus.
     */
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

    public int getSubMerchantId() {
        return subMerchantId;
    }

    public void setSubMerchantId(int subMerchantId) {
        this.subMerchantId = subMerchantId;
    }

    public String getSubMerchantName() {
        return subMerchantName;
    }

    public void setSubMerchantName(String subMerchantName) {
        this.subMerchantName = subMerchantName;
    }

    public int getTerminalId() {
        return terminalId;
    }

    /**
     * Sets only the request-side terminal; responseTerminalId is written solely by its own setter
     * or by the constructor.
     */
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
        // Prints every field in declaration order, with ints and amount unquoted and Strings
        // quoted, so an unset merchantId shows as merchantId=0 and an unset note as note='null'.
        return "UpiCollectPayDataModel{" +
                "id=" + id +
                ", amount=" + amount +
                ", billNumber='" + billNumber + '\'' +
                ", collectByDate='" + collectByDate + '\'' +
                ", merchantId=" + merchantId +
                ", merchantName='" + merchantName + '\'' +
                ", merchantTranId='" + merchantTranId + '\'' +
                ", note='" + note + '\'' +
                ", payerVa='" + payerVa + '\'' +
                ", requestedRemarks='" + requestedRemarks + '\'' +
                ", requestedTimestamp='" + requestedTimestamp + '\'' +
                ", response='" + response + '\'' +
                ", responseBankRrn='" + responseBankRrn + '\'' +
                ", responseMerchantId=" + responseMerchantId +
                ", responseMerchantTranId='" + responseMerchantTranId + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", responseRemarks='" + responseRemarks + '\'' +
                ", responseSubMerchantId=" + responseSubMerchantId +
                ", responseSuccess='" + responseSuccess + '\'' +
                ", responseTerminalId=" + responseTerminalId +
                ", responseTimestamp='" + responseTimestamp + '\'' +
                ", subMerchantId=" + subMerchantId +
                ", subMerchantName='" + subMerchantName + '\'' +
                ", terminalId=" + terminalId +
                ", webStatus='" + webStatus + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                '}';
    }
}
