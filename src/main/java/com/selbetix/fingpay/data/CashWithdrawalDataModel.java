/*
 * Joins the shared biometric fields with both a sub-merchant id and an amount; Gson sends both
 * under their field names, and leaves the sub-merchant id out of the JSON while it is null.
 */
package com.selbetix.fingpay.data;

/**
 * A cash withdrawal request, built by PaymentScreen.
 */
public class CashWithdrawalDataModel extends BiometricTransactionDataModel {
    private String subMerchantId;
    private double transactionAmount;

    public CashWithdrawalDataModel() {
    }

    public String getSubMerchantId() {
        return subMerchantId;
    }

    public void setSubMerchantId(String subMerchantId) {
        this.subMerchantId = subMerchantId;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
