/*
 * Holds the ten text values of a refund request as a plain mutable bean, filled either all at once
 * through the full constructor or one field at a time through setters, and read back through
 * getters. No constructor or setter checks, trims or converts its input. A null, empty or
 * malformed value, for example a refundAmount of "abc", is stored exactly as given.
 */
package com.selbetix.fingpay.data;

public class UpiRefundRequestData {

    private String merchantId;
    private String subMerchantId;
    private String terminalId;
    private String originalBankRRN;
    private String merchantTranId;
    private String originalmerchantTranId;
    private String payeeVA;
    /**
     * The amount is kept as text, not as a number. Decimal places and format are whatever the
     * caller supplies, and nothing in this class parses or validates it.
     */
    private String refundAmount;
    private String note;
    private String onlineRefund;

    /**
     * Every field stays null until its setter is called, and toString then prints each one as
     * 'null'.
     */
    public UpiRefundRequestData()
    {
        //left blank
    }

    /**
     * All ten parameters are Strings and are assigned in declaration order. Swapping two
     * arguments, for example merchantTranId and originalmerchantTranId, still compiles and
     * silently stores each value in the other field.
     */
    public UpiRefundRequestData(final String merchantId,
                                final String subMerchantId,
                                final String terminalId,
                                final String originalBankRRN,
                                final String merchantTranId,
                                final String originalmerchantTranId,
                                final String payeeVA,
                                final String refundAmount,
                                final String note,
                                final String onlineRefund) {
        this.merchantId = merchantId;
        this.subMerchantId = subMerchantId;
        this.terminalId = terminalId;
        this.originalBankRRN = originalBankRRN;
        this.merchantTranId = merchantTranId;
        this.originalmerchantTranId = originalmerchantTranId;
        this.payeeVA = payeeVA;
        this.refundAmount = refundAmount;
        this.note = note;
        this.onlineRefund = onlineRefund;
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

    public String getOriginalBankRRN() {
        return originalBankRRN;
    }

    public void setOriginalBankRRN(String originalBankRRN) {
        this.originalBankRRN = originalBankRRN;
    }

    public String getMerchantTranId() {
        return merchantTranId;
    }

    public void setMerchantTranId(String merchantTranId) {
        this.merchantTranId = merchantTranId;
    }

    /**
     * The lowercase 'm' in originalmerchantTranId carries into the getter and setter names.
     * Bean-style property names derived from them follow that spelling.
     */
    public String getOriginalmerchantTranId() {
        return originalmerchantTranId;
    }

    public void setOriginalmerchantTranId(String originalmerchantTranId) {
        this.originalmerchantTranId = originalmerchantTranId;
    }

    public String getPayeeVA() {
        return payeeVA;
    }

    public void setPayeeVA(String payeeVA) {
        this.payeeVA = payeeVA;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOnlineRefund() {
        return onlineRefund;
    }

    public void setOnlineRefund(String onlineRefund) {
        this.onlineRefund = onlineRefund;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes on one line. A null field is written as the text
        // null, because string concatenation converts null that way. Every field is included, so
        // whatever a field holds appears wherever this string is logged.
        return "UpiRefundRequestData{" +
                "merchantId='" + merchantId + '\'' +
                ", subMerchantId='" + subMerchantId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", originalBankRRN='" + originalBankRRN + '\'' +
                ", merchantTranId='" + merchantTranId + '\'' +
                ", originalmerchantTranId='" + originalmerchantTranId + '\'' +
                ", payeeVA='" + payeeVA + '\'' +
                ", refundAmount='" + refundAmount + '\'' +
                ", note='" + note + '\'' +
                ", onlineRefund='" + onlineRefund + '\'' +
                '}';
    }
}
