/*
 * A list of history rows decoded by Gson; data is null, not empty, when the answer carries no data
 * field.
 */
package com.selbetix.fingpay.data;

import java.util.List;

/**
 * Answer carrying Aadhaar Pay or AePS history.
 */
public class HistoryResponse extends GeneralResponse {
    private List<TransactionInfoHistory> data;

    public HistoryResponse() {
    }

    public List<TransactionInfoHistory> getData() {
        return data;
    }

    public void setData(List<TransactionInfoHistory> data) {
        this.data = data;
    }
}
