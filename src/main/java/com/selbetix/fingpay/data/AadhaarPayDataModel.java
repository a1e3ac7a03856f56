/*
 * Extends the shared biometric request with only an amount, which FingerPrintScreen.close reads
 * back into TRANS_AMOUNT for an Aadhaar Pay result.
 */
package com.selbetix.fingpay.data;

/**
 * An Aadhaar Pay request, built by PaymentScreen.
 */
public class AadhaarPayDataModel extends BiometricTransactionDataModel {
    private double transactionAmount;

    public AadhaarPayDataModel() {
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
