/*
 * Holds one status-check record as a mutable bean of twenty fields, mixing int identifiers with
 * String text. Several identifiers appear twice, once plain and once with a response prefix. The
 * class never compares the two copies or fills one from the other, so keeping them consistent is
 * left to callers. Values go in through the full constructor or the setters and come out through
 * the getters and toString. No method validates or converts anything.
 */
package com.selbetix.fingpay.data;

public class UpiTransactionStatusCheckModel {

    /**
     * An int cannot be null, so a record built by the no-arg constructor reports 0 until set. That
     * 0 cannot be told apart from a real id of 0.
     */
    private int id;
    /**
     * merchantId, subMerchantId and terminalId are ints here, while UpiRefundRequestData holds
     * same-named values as Strings. Moving a value between the two classes needs an explicit parse
     * or conversion, and a non-numeric id cannot be stored in this class at all.
     */
    private int merchantId;
    private String merchantTranId;
    private String requestRemarks;
    /**
     * Both timestamps are free text with no enforced format. They cannot be ordered or compared as
     * times without parsing them first.
     */
    private String requestTimestamp;
    /**
     * The whole response is kept as one String next to the broken-out response fields. Nothing
     * here derives those fields from it or checks that they agree.
     */
    private String response;
    private int responseMerchantId;
    private String responseMerchantTranId;
    private String responseMessage;
    private String responseOriginalBankRrn;
    private String responseRemarks;
    private String responseStatus;
    private int responseSubMerchantId;
    /**
     * Success is kept as text rather than a boolean. A caller must compare its content itself, and
     * both null and empty are possible values.
     */
    private String responseSuccess;
    private int responseTerminalId;
    private String responseTimestamp;
    private int subMerchantId;
    private int terminalId;
    /**
     * webStatus and languageCode are stored as given, with no restriction on their values.
     */
    private String webStatus;
    private String languageCode;


    /**
     * Leaves every int field at 0 and every String field at null.
     */
    public UpiTransactionStatusCheckModel() {
        //left blank
    }


    /**
     * Takes all twenty values in declaration order. Adjacent parameters of the same type can be
     * swapped without a compile error: subMerchantId and terminalId are both int, and
     * requestRemarks, requestTimestamp and response are all String.
     */
    public UpiTransactionStatusCheckModel(final int id,
                                          final int merchantId,
                                          final String merchantTranId,
                                          final String requestRemarks,
                                          final String requestTimestamp,
                                          final String response,
                                          final int responseMerchantId,
                                          final String responseMerchantTranId,
                                          final String responseMessage,
                                          final String responseOriginalBankRrn,
                                          final String responseRemarks,
                                          final String responseStatus,
                                          final int responseSubMerchantId,
                                          final String responseSuccess,
                                          final int responseTerminalId,
                                          final String responseTimestamp,
                                          final int subMerchantId,
                                          final int terminalId,
                                          final String webStatus,
                                          final String languageCode) {
        this.id = id;
        this.merchantId = merchantId;
        this.merchantTranId = merchantTranId;
        this.requestRemarks = requestRemarks;
        this.requestTimestamp = requestTimestamp;
        this.response = response;
        this.responseMerchantId = responseMerchantId;
        this.responseMerchantTranId = responseMerchantTranId;
        this.responseMessage = responseMessage;
        this.responseOriginalBankRrn = responseOriginalBankRrn;
        this.responseRemarks = responseRemarks;
        this.responseStatus = responseStatus;
        this.responseSubMerchantId = responseSubMerchantId;
        this.responseSuccess = responseSuccess;
        this.responseTerminalId = responseTerminalId;
        this.responseTimestamp = responseTimestamp;
        this.subMerchantId = subMerchantId;
        this.terminalId = terminalId;
        this.webStatus = webStatus;
        this.languageCode = languageCode;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMerchantId() {
        return merchantId;
    }

    /**
     * Accepts any int, including 0 and negatives. No range check is made here or in the other int
     * setters.
     */
    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantTranId() {
        return merchantTranId;
    }

    public void setMerchantTranId(String merchantTranId) {
        this.merchantTranId = merchantTranId;
    }

    public String getRequestRemarks() {
        return requestRemarks;
    }

    public void setRequestRemarks(String requestRemarks) {
        this.requestRemarks = requestRemarks;
    }

    public String getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setRequestTimestamp(String requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public String getResponse() {
        return response;
    }

    /**
     * Replaces the stored response text only. The separate response fields keep their earlier
     * values until each is set on its own.
     */
    public void setResponse(String response) {
        this.response = response;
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

    public String getResponseOriginalBankRrn() {
        return responseOriginalBankRrn;
    }

    public void setResponseOriginalBankRrn(String responseOriginalBankRrn) {
        this.responseOriginalBankRrn = responseOriginalBankRrn;
    }

    public String getResponseRemarks() {
        return responseRemarks;
    }

    public void setResponseRemarks(String responseRemarks) {
        this.responseRemarks = responseRemarks;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getResponseSubMerchantId() {
        return responseSubMerchantId;
    }

    public void setResponseSubMerchantId(int responseSubMerchantId) {
        this.responseSubMerchantId = responseSubMerchantId;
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

    public int getSubMerchantId() {
        return subMerchantId;
    }

    public void setSubMerchantId(int subMerchantId) {
        this.subMerchantId = subMerchantId;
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


    @Override
    public String toString() {
        // Ints are printed bare and Strings in quotes, so an unset id shows as id=0 and an unset
        // merchantTranId as merchantTranId='null'. The full response text is included, so this
        // string can be long.
        return "UpiTransactionStatusCheckModel{" +
                "id=" + id +
                ", merchantId=" + merchantId +
                ", merchantTranId='" + merchantTranId + '\'' +
                ", requestRemarks='" + requestRemarks + '\'' +
                ", requestTimestamp='" + requestTimestamp + '\'' +
                ", response='" + response + '\'' +
                ", responseMerchantId=" + responseMerchantId +
                ", responseMerchantTranId='" + responseMerchantTranId + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", responseOriginalBankRrn='" + responseOriginalBankRrn + '\'' +
                ", responseRemarks='" + responseRemarks + '\'' +
                ", responseStatus='" + responseStatus + '\'' +
                ", responseSubMerchantId=" + responseSubMerchantId +
                ", responseSuccess='" + responseSuccess + '\'' +
                ", responseTerminalId=" + responseTerminalId +
                ", responseTimestamp='" + responseTimestamp + '\'' +
                ", subMerchantId=" + subMerchantId +
                ", terminalId=" + terminalId +
                ", webStatus='" + webStatus + '\'' +
                ", languageCode='" + languageCode + '\'' +
                '}';
    }
}
