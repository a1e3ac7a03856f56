package com.selbetix.fingpay.data;

/**
 * One bank of the bank list, as the gateway sends it and the BANKS table caches it.
 */
public class BankDetailsMasterDataModel {
    private int id;
    private int activeFlag;
    private String bankName;
    private String iinno;
    private String details;
    private String remarks;
    private String timestamp;

    public BankDetailsMasterDataModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIinno() {
        return iinno;
    }

    public void setIinno(String iinno) {
        this.iinno = iinno;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The bank search filters on this text, so it is the bank name alone.
     */
    @Override
    public String toString() {
        return bankName;
    }
}
