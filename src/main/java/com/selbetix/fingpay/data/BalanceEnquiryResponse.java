package com.selbetix.fingpay.data;

/**
 * Answer carrying a balance enquiry's record.
 */
public class BalanceEnquiryResponse extends GeneralResponse {
    private TransactionInfoHistory data;

    public BalanceEnquiryResponse() {
    }

    public TransactionInfoHistory getData() {
        return data;
    }

    public void setData(TransactionInfoHistory data) {
        this.data = data;
    }
}
