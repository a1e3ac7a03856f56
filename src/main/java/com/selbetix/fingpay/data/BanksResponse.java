/*
 * Gson fills data from the gateway's JSON and leaves it null when the answer has no data field.
 */
package com.selbetix.fingpay.data;

import java.util.List;

/**
 * Answer carrying the bank list.
 */
public class BanksResponse extends GeneralResponse {
    private List<BankDetailsMasterDataModel> data;

    public BanksResponse() {
    }

    public List<BankDetailsMasterDataModel> getData() {
        return data;
    }

    public void setData(List<BankDetailsMasterDataModel> data) {
        this.data = data;
    }
}
