package com.selbetix.fingpay.data;

/**
 * Answer carrying the merchant's UPI and capture settings.
 */
public class PTypeResponse extends GeneralResponse {
    private DeviceConstantDataModel data;

    public PTypeResponse() {
    }

    public DeviceConstantDataModel getData() {
        return data;
    }

    public void setData(DeviceConstantDataModel data) {
        this.data = data;
    }
}
