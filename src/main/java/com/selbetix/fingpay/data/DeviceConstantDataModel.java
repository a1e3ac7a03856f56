/*
 * Pairs one UPIConstantData with one AuthConstantData so that both can be passed around as a
 * single object. Neither part is copied or validated, and the no-argument constructor leaves both
 * null.
 */
package com.selbetix.fingpay.data;

public class DeviceConstantDataModel {
    private UPIConstantData upiConstantData;
    private AuthConstantData auth2_0ConstantData;

    public DeviceConstantDataModel() {
    }

    public DeviceConstantDataModel(UPIConstantData upiConstantData, AuthConstantData auth2_0ConstantData) {
        this.upiConstantData = upiConstantData;
        this.auth2_0ConstantData = auth2_0ConstantData;
    }

    public UPIConstantData getUpiConstantData() {
        return upiConstantData;
    }

    public void setUpiConstantData(UPIConstantData upiConstantData) {
        this.upiConstantData = upiConstantData;
    }

    public AuthConstantData getAuth2_0ConstantData() {
        return auth2_0ConstantData;
    }

    public void setAuth2_0ConstantData(AuthConstantData auth2_0ConstantData) {
        this.auth2_0ConstantData = auth2_0ConstantData;
    }

    /**
     * Embeds each part's own toString output. A null part prints as the word null instead of
     * throwing, so partly filled objects can still be logged.
     */
    @Override
    public String toString() {
        return "DeviceConstantDataModel{" +
                "upiConstantData=" + upiConstantData +
                ", auth2_0ConstantData=" + auth2_0ConstantData +
                '}';
    }
}
