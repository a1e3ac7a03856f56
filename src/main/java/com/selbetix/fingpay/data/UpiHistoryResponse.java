/*
 * Pairs the shared status and message with a list of UPITransactionHistoryData rows, which is null
 * rather than empty when none are sent.
 */
package com.selbetix.fingpay.data;

import java.util.List;

/**
 * Answer carrying UPI history.
 */
public class UpiHistoryResponse extends GeneralResponse {
    private List<UPITransactionHistoryData> data;

    public UpiHistoryResponse() {
    }

    public List<UPITransactionHistoryData> getData() {
        return data;
    }

    public void setData(List<UPITransactionHistoryData> data) {
        this.data = data;
    }
}
