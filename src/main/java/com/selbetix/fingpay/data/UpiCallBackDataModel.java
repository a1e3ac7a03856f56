/*
 * Holds the values of one callback record as a mutable bean, with every payment field kept as a
 * String and only id numeric. It is filled either by the fourteen-argument constructor or by
 * setters after the empty constructor, and read back through getters or toString. Field names
 * start with capitals (BankRRN, PayerVA, TxnStatus) while accessors use mixed case (getBankRrn,
 * getPayerVa), so the JavaBeans property names are bankRrn, payerVa and so on, while the field
 * names and the toString labels keep the capitalised spellings. No field is checked, parsed or
 * derived from another.
 */
package com.selbetix.fingpay.data;

public class UpiCallBackDataModel {
    private int id;

    private String BankRRN;
    private String merchantId;
    private String merchantTranId;
    /**
     * Held as text, not a number: a value such as "100.50" is kept exactly as written, and any
     * conversion, for example to the double amount used by the other data classes, is up to the
     * caller.
     */
    private String PayerAmount;
    private String PayerMobile;
    private String PayerName;
    private String PayerVA;
    private String remarks;
    private String subMerchantId;
    private String terminalId;
    /**
     * Both dates are plain Strings, and nothing checks their format or that completion comes after
     * initiation.
     */
    private String TxnCompletionDate;
    private String TxnInitDate;
    private String TxnStatus;

    /**
     * Leaves id at 0 and every other field null until the setters run.
     */
    public UpiCallBackDataModel() {
    }

    /**
     * Capitalised fields are assigned without "this." because each parameter differs from its
     * field in case (bankRrn versus BankRRN). If a parameter were renamed to the field's exact
     * spelling, the line would assign the parameter to itself and the field would stay null. The
     * thirteen String parameters are matched by position only.
     */
    public UpiCallBackDataModel(int id, String bankRrn, String merchantId, String merchantTranId, String payerAmount, String payerMobile, String payerName, String payerVa, String remarks, String subMerchantId, String terminalId, String txnCompletionDate, String txnInitDate, String txnStatus) {
        this.id = id;
        BankRRN = bankRrn;
        this.merchantId = merchantId;
        this.merchantTranId = merchantTranId;
        PayerAmount = payerAmount;
        PayerMobile = payerMobile;
        PayerName = payerName;
        PayerVA = payerVa;
        this.remarks = remarks;
        this.subMerchantId = subMerchantId;
        this.terminalId = terminalId;
        TxnCompletionDate = txnCompletionDate;
        TxnInitDate = txnInitDate;
        TxnStatus = txnStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessor name differs from the field BankRRN, so code that looks the value up by its
     * field name and code that uses the bean property bankRrn see different keys.
     */
    public String getBankRrn() {
        return BankRRN;
    }

    public void setBankRrn(String bankRrn) {
        BankRRN = bankRrn;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantTranId() {
        return merchantTranId;
    }

    public void setMerchantTranId(String merchantTranId) {
        this.merchantTranId = merchantTranId;
    }

    public String getPayerAmount() {
        return PayerAmount;
    }

    public void setPayerAmount(String payerAmount) {
        PayerAmount = payerAmount;
    }

    public String getPayerMobile() {
        return PayerMobile;
    }

    public void setPayerMobile(String payerMobile) {
        PayerMobile = payerMobile;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }

    public String getPayerVa() {
        return PayerVA;
    }

    public void setPayerVa(String payerVa) {
        PayerVA = payerVa;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getTxnCompletionDate() {
        return TxnCompletionDate;
    }

    public void setTxnCompletionDate(String txnCompletionDate) {
        TxnCompletionDate = txnCompletionDate;
    }

    public String getTxnInitDate() {
        return TxnInitDate;
    }

    public void setTxnInitDate(String txnInitDate) {
        TxnInitDate = txnInitDate;
    }

    public String getTxnStatus() {
        return TxnStatus;
    }

    public void setTxnStatus(String txnStatus) {
        TxnStatus = txnStatus;
    }

    @Override
    public String toString() {
        // Labels come from the field spellings (BankRRN, PayerVA), not the accessor-based property
        // names, and a null field prints as 'null' inside quotes.
        return "UpiCallBackDataModel{" +
                "id=" + id +
                ", BankRRN='" + BankRRN + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", merchantTranId='" + merchantTranId + '\'' +
                ", PayerAmount='" + PayerAmount + '\'' +
                ", PayerMobile='" + PayerMobile + '\'' +
                ", PayerName='" + PayerName + '\'' +
                ", PayerVA='" + PayerVA + '\'' +
                ", remarks='" + remarks + '\'' +
                ", subMerchantId='" + subMerchantId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", TxnCompletionDate='" + TxnCompletionDate + '\'' +
                ", TxnInitDate='" + TxnInitDate + '\'' +
                ", TxnStatus='" + TxnStatus + '\'' +
                '}';
    }
}
