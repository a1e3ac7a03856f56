/*
 * Holds a merchant ID and PIN as two strings, set together by the constructor or separately by
 * setters. Neither value is checked.
 */
package com.selbetix.fingpay.data;

public class MerchantRegistrationData {
    private String merchantId;
    private String merchantPin;

    public MerchantRegistrationData() {
    }

    /**
     * Both arguments are strings, so swapping ID and PIN compiles. Leading zeros in either value
     * are kept as typed.
     */
    public MerchantRegistrationData(String merchantId, String merchantPin) {
        this.merchantId = merchantId;
        this.merchantPin = merchantPin;
    }

    /**
     * Returns the ID as text; callers needing a number must parse it.
     */
    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantPin() {
        return merchantPin;
    }

    public void setMerchantPin(String merchantPin) {
        this.merchantPin = merchantPin;
    }

    @Override
    public String toString() {
        return "MerchantRegistrationData{" +
                "merchantId='" + merchantId + '\'' +
                ", merchantPin='" + merchantPin + '\'' +
                '}';
    }
}
