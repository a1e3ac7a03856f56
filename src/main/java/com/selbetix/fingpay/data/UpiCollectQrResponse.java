/*
 * Wraps the QR data in GeneralResponse's status and message; data stays null when the gateway
 * sends no data object.
 */
package com.selbetix.fingpay.data;

/**
 * Answer carrying the UPI QR.
 */
public class UpiCollectQrResponse extends GeneralResponse {
    private UPICollectQrPayResponseData data;

    public UpiCollectQrResponse() {
    }

    public UPICollectQrPayResponseData getData() {
        return data;
    }

    public void setData(UPICollectQrPayResponseData data) {
        this.data = data;
    }
}
