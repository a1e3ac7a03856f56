package com.selbetix.fingpay.data;

/**
 * The logged-in merchant's record; its id goes into every request URL and body.
 */
public class MerchantMasterData {
    private int id;

    public MerchantMasterData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
