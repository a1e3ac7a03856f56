/*
 * Carries one transaction-history record as a mutable bean with no logic of its own. Values go in
 * all at once through the thirteen-argument constructor, or one at a time through setters after
 * the no-argument constructor. They come out through the matching getters or the toString text.
 * Nothing is validated, derived or shared between instances, so any rule linking fields, such as
 * transactionStatus agreeing with success, must be kept by the code that fills the object.
 */
package com.selbetix.fingpay.data;

public class UPITransactionHistoryData {

    private int id;
    private String merchantId;
    private String subMerchantId;
    private String terminalId;
    private String bankRRN;
    private String merchantTranId;
    private String payeeVA;
    /**
     * Stored as a double, so toString prints Java's Double form: an amount set to 250 appears as
     * amount=250.0.
     */
    private double amount;
    private String onlineRefund;
    /**
     * Kept as raw text with no parsing or format check, so any time arithmetic or ordering is left
     * to callers.
     */
    private String transactionTimestamp;
    private String transactionStatus;
    /**
     * A primitive, so an object built with the no-argument constructor reads as false until
     * setSuccess(true) is called; the getter is isSuccess, following the JavaBeans convention for
     * booleans.
     */
    private boolean success;
    private String remarks;

    /**
     * Leaves every String null, id and amount zero and success false, for code that creates the
     * object empty and then fills it through setters.
     */
    public UPITransactionHistoryData() {
    }

    /**
     * Arguments are matched by position only, and ten of them are Strings, so passing two Strings
     * in swapped order still compiles and silently stores each in the wrong field; references are
     * stored as given, with no null checks.
     */
    public UPITransactionHistoryData(int id, String merchantId, String subMerchantId, String terminalId, String bankRRN, String merchantTranId, String payeeVA, double amount, String onlineRefund, String transactionTimestamp, String transactionStatus, boolean success, String remarks) {
        this.id = id;
        this.merchantId = merchantId;
        this.subMerchantId = subMerchantId;
        this.terminalId = terminalId;
        this.bankRRN = bankRRN;
        this.merchantTranId = merchantTranId;
        this.payeeVA = payeeVA;
        this.amount = amount;
        this.onlineRefund = onlineRefund;
        this.transactionTimestamp = transactionTimestamp;
        this.transactionStatus = transactionStatus;
        this.success = success;
        this.remarks = remarks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSubMerchantId() {
        return subMerchantId;
    }

    public void setSubMerchantId(String subMerchantId) {
        this.subMerchantId = subMerchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getBankRRN() {
        return bankRRN;
    }

    public void setBankRRN(String bankRRN) {
        this.bankRRN = bankRRN;
    }

    public String getMerchantTranId() {
        return merchantTranId;
    }

    public void setMerchantTranId(String merchantTranId) {
        this.merchantTranId = merchantTranId;
    }

    public String getPayeeVA() {
        return payeeVA;
    }

    public void setPayeeVA(String payeeVA) {
        this.payeeVA = payeeVA;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOnlineRefund() {
        return onlineRefund;
    }

    public void setOnlineRefund(String onlineRefund) {
        this.onlineRefund = onlineRefund;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers and booleans are not, so a null
        // remarks prints as remarks='null', which looks the same as the text "null"; quotes inside
        // values are printed unchanged.
        return "UPITransactionHistoryData{" +
                "id=" + id +
                ", merchantId='" + merchantId + '\'' +
                ", subMerchantId='" + subMerchantId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", bankRRN='" + bankRRN + '\'' +
                ", merchantTranId='" + merchantTranId + '\'' +
                ", payeeVA='" + payeeVA + '\'' +
                ", amount=" + amount +
                ", onlineRefund='" + onlineRefund + '\'' +
                ", transactionTimestamp='" + transactionTimestamp + '\'' +
                ", transactionStatus='" + transactionStatus + '\'' +
                ", success=" + success +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
