/*
 * Gson fills qrString from the answer's JSON field of that name and leaves it null when the field
 * is missing.
 */
package com.selbetix.fingpay.data;

/**
 * The QR text that UpiQrScreen draws.
 */
public class UPICollectQrPayResponseData {
    private String qrString;

    public UPICollectQrPayResponseData() {
    }

    public String getQrString() {
        return qrString;
    }

    public void setQrString(String qrString) {
        this.qrString = qrString;
    }
}
