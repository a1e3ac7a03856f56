package com.selbetix.fingpay.data;

/**
 * Answer carrying an Aadhaar Pay, cash withdrawal or deposit's record.
 */
public class TransactionResponse extends GeneralResponse {
    private TransactionInfoHistory data;

    public TransactionResponse() {
    }

    public TransactionInfoHistory getData() {
        return data;
    }

    public void setData(TransactionInfoHistory data) {
        this.data = data;
    }
}
