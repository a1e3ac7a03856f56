/*
 * Holds one MerchantMasterData and one MerchantPermissionData side by side so both can be passed
 * as one unit. Neither part is copied or validated, and the no-argument constructor leaves both
 * null.
 */
package com.selbetix.fingpay.data;

public class MerchantLoginData {
    private MerchantMasterData merchantMasterData;
    private MerchantPermissionData merchantPermissionData;

    public MerchantLoginData() {
    }

    public MerchantLoginData(MerchantMasterData merchantMasterData, MerchantPermissionData merchantPermissionData) {
        this.merchantMasterData = merchantMasterData;
        this.merchantPermissionData = merchantPermissionData;
    }

    public MerchantMasterData getMerchantMasterData() {
        return merchantMasterData;
    }

    public void setMerchantMasterData(MerchantMasterData merchantMasterData) {
        this.merchantMasterData = merchantMasterData;
    }

    public MerchantPermissionData getMerchantPermissionData() {
        return merchantPermissionData;
    }

    public void setMerchantPermissionData(MerchantPermissionData merchantPermissionData) {
        this.merchantPermissionData = merchantPermissionData;
    }

    /**
     * Nests both parts' own toString output, so its content depends on those classes. A null part
     * prints as null instead of failing.
     */
    @Override
    public String toString() {
        return "MerchantLoginData{" +
                "merchantMasterData=" + merchantMasterData +
                ", merchantPermissionData=" + merchantPermissionData +
                '}';
    }
}
