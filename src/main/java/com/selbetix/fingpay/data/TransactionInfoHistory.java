/*
 * Gson fills these fields by name from the gateway's JSON, and FingerPrintScreen.close copies four
 * of them into result extras. Fields the JSON omits keep their defaults: null strings, 0 for the
 * numbers and false for success.
 */
package com.selbetix.fingpay.data;

/**
 * One transaction record: a history row, and the data of a transaction's answer.
 */
public class TransactionInfoHistory {
    /**
     * Copied to the FINGPAY_ID extra.
     */
    private String transactionId;
    /**
     * Copied to the TRANS_ID extra.
     */
    private String merchantTransactionId;
    private double amount;
    /**
     * A primitive, so a missing balance and a zero balance both read as 0.
     */
    private double balanceAmount;
    /**
     * False both when the gateway says so and when the field is missing.
     */
    private boolean success;
    private String transactionStatus;
    private String transactionTimestamp;
    private String remarks;
    /**
     * Copied to the RRN extra.
     */
    private String bankRrn;
    /**
     * An int here, unlike the String transactionType of a request, so the JSON value must be a
     * number or numeric text for Gson to read it.
     */
    private int transactionType;

    public TransactionInfoHistory() {
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBankRrn() {
        return bankRrn;
    }

    public void setBankRrn(String bankRrn) {
        this.bankRrn = bankRrn;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }
}
