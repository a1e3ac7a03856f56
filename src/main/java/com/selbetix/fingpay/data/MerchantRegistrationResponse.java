/*
 * Status and message come from GeneralResponse; Gson decodes the data object into
 * MerchantLoginData and leaves it null when absent.
 */
package com.selbetix.fingpay.data;

/**
 * Answer carrying the login's merchant data.
 */
public class MerchantRegistrationResponse extends GeneralResponse {
    private MerchantLoginData data;

    public MerchantRegistrationResponse() {
    }

    public MerchantLoginData getData() {
        return data;
    }

    public void setData(MerchantLoginData data) {
        this.data = data;
    }
}
