package com.selbetix.fingpay.data;

/**
 * Answer carrying a balance enquiry's record, the same shape as a transaction's answer.
 */
public class BalanceEnquiryResponse extends TransactionResponse {

    public BalanceEnquiryResponse() {
    }
}
