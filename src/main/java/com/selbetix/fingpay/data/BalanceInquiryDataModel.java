/*
 * Adds only a sub-merchant id to the shared biometric fields; unlike the other requests it carries
 * no amount, so close reports 0.
 */
package com.selbetix.fingpay.data;

/**
 * A balance enquiry request, built by PaymentScreen.
 */
public class BalanceInquiryDataModel extends BiometricTransactionDataModel {
    private String subMerchantId;

    public BalanceInquiryDataModel() {
    }

    public String getSubMerchantId() {
        return subMerchantId;
    }

    public void setSubMerchantId(String subMerchantId) {
        this.subMerchantId = subMerchantId;
    }
}
