/*
 * Serialized inside a request under cardnumberORUID, with its field names, spelled as they stand,
 * as the JSON keys. The no-argument constructor lets Gson build it from JSON and leaves
 * indicatorforUID at 0 and both strings null.
 */
package com.selbetix.fingpay.data;

/**
 * The customer's Aadhaar number with the IIN of the bank picked for it (empty when none was).
 */
public class P2CardnumberORUID {
    private String nationalBankIdentificationNumber;
    private int indicatorforUID;
    private String adhaarNumber;

    public P2CardnumberORUID() {
    }

    /**
     * Sets all three fields at once in field order; swapping the two string arguments still
     * compiles but sends the Aadhaar number as the IIN.
     */
    public P2CardnumberORUID(String nationalBankIdentificationNumber, int indicatorforUID, String adhaarNumber) {
        this.nationalBankIdentificationNumber = nationalBankIdentificationNumber;
        this.indicatorforUID = indicatorforUID;
        this.adhaarNumber = adhaarNumber;
    }

    public String getNationalBankIdentificationNumber() {
        return nationalBankIdentificationNumber;
    }

    public void setNationalBankIdentificationNumber(String nationalBankIdentificationNumber) {
        this.nationalBankIdentificationNumber = nationalBankIdentificationNumber;
    }

    public int getIndicatorforUID() {
        return indicatorforUID;
    }

    public void setIndicatorforUID(int indicatorforUID) {
        this.indicatorforUID = indicatorforUID;
    }

    public String getAdhaarNumber() {
        return adhaarNumber;
    }

    public void setAdhaarNumber(String adhaarNumber) {
        this.adhaarNumber = adhaarNumber;
    }
}
