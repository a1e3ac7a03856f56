/*
 * Plain holder for six UPI text settings, set together by the full constructor or singly through
 * setters. The no-argument constructor leaves all of them null, and nothing validates or trims
 * them. An instance is one of the two parts carried by DeviceConstantDataModel, whose toString
 * prints this class's toString inline.
 */
package com.selbetix.fingpay.data;

public class UPIConstantData {
    private String upiMerchantId;
    private String upiMerchantName;
    private String upiNote;
    private String upiSubMerchantId;
    private String upiSubMerchantName;
    private String upiTerminalId;

    public UPIConstantData() {
    }

    /**
     * All six arguments are strings, so passing them in the wrong order compiles and only shows up
     * as wrong stored values.
     */
    public UPIConstantData(String upiMerchantId, String upiMerchantName, String upiNote, String upiSubMerchantId, String upiSubMerchantName, String upiTerminalId) {
        this.upiMerchantId = upiMerchantId;
        this.upiMerchantName = upiMerchantName;
        this.upiNote = upiNote;
        this.upiSubMerchantId = upiSubMerchantId;
        this.upiSubMerchantName = upiSubMerchantName;
        this.upiTerminalId = upiTerminalId;
    }

    public String getUpiMerchantId() {
        return upiMerchantId;
    }

    public void setUpiMerchantId(String upiMerchantId) {
        this.upiMerchantId = upiMerchantId;
    }

    public String getUpiMerchantName() {
        return upiMerchantName;
    }

    public void setUpiMerchantName(String upiMerchantName) {
        this.upiMerchantName = upiMerchantName;
    }

    public String getUpiNote() {
        return upiNote;
    }

    public void setUpiNote(String upiNote) {
        this.upiNote = upiNote;
    }

    public String getUpiSubMerchantId() {
        return upiSubMerchantId;
    }

    public void setUpiSubMerchantId(String upiSubMerchantId) {
        this.upiSubMerchantId = upiSubMerchantId;
    }

    public String getUpiSubMerchantName() {
        return upiSubMerchantName;
    }

    public void setUpiSubMerchantName(String upiSubMerchantName) {
        this.upiSubMerchantName = upiSubMerchantName;
    }

    /**
     * Returned unchanged; null if neither the full constructor nor setUpiTerminalId supplied it.
     */
    public String getUpiTerminalId() {
        return upiTerminalId;
    }

    public void setUpiTerminalId(String upiTerminalId) {
        this.upiTerminalId = upiTerminalId;
    }

    /**
     * Each field is wrapped in single quotes, so an empty value prints as '' and a null one as
     * 'null'.
     */
    @Override
    public String toString() {
        return "UPIConstantData{" +
                "upiMerchantId='" + upiMerchantId + '\'' +
                ", upiMerchantName='" + upiMerchantName + '\'' +
                ", upiNote='" + upiNote + '\'' +
                ", upiSubMerchantId='" + upiSubMerchantId + '\'' +
                ", upiSubMerchantName='" + upiSubMerchantName + '\'' +
                ", upiTerminalId='" + upiTerminalId + '\'' +
                '}';
    }
}
