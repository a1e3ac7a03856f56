/*
 * Same shape as the Aadhaar Pay request: the shared biometric fields plus an amount, which Gson
 * sends as a JSON number under transactionAmount.
 */
package com.selbetix.fingpay.data;

/**
 * A cash deposit request, built by PaymentScreen.
 */
public class CashDepositDataModel extends BiometricTransactionDataModel {
    private double transactionAmount;

    public CashDepositDataModel() {
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
