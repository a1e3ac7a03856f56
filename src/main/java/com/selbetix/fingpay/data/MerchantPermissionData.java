/*
 * Mutable holder for a merchant's per-service switches, amount limits and two version strings.
 * Values are filled by the full constructor or by setters. The class only stores and returns them:
 * it never compares a minimum with its maximum, interprets a switch value or compares versions.
 * Any such checks belong to callers.
 */
package com.selbetix.fingpay.data;

public class MerchantPermissionData {

    /**
     * The switches are ints, not booleans, and this class attaches no meaning to any particular
     * value. Any int, including negatives, is stored unchanged.
     */
    private int aepsEnable;
    private int cashWithdrawEnable;
    private int upiEnable;
    private int upiQREnable;
    private int fundTransferEnable;
    private int cashDepositEnable;
    private int balanceEnquiryEnable;

    /**
     * Limits come in minimum/maximum pairs per service, stored as doubles. Nothing enforces
     * minimum <= maximum, so a pair such as 500.0 and 100.0 is kept exactly as given.
     */
    private double aepsMaximumAmount;
    private double aepsMinimumAmount;
    private double cashMaximumAmount;
    private double cashMinimumAmount;
    private double cashDepositMaximumAmount;
    private double cashDepositMinimumAmount;
    /**
     * Cash withdrawal has its own pair, separate from the general cash pair above. Each setter
     * changes only its own field.
     */
    private double cashWithdrawalMaximumAmount;
    private double cashWithdrawalMinimumAmount;
    private double fundTransferMaximumAmount;
    private double fundTransferMinimumAmount;
    private double upiMaximumAmount;
    private double upiMinimumAmount;

    // App version
    private String minVersion;
    /**
     * Held as text, so comparing two versions with String.compareTo orders them by character, not
     * by number: "1.10".compareTo("1.9") is negative.
     */
    private String currVersion;

    /**
     * Leaves every switch and amount at 0 (0.0 for doubles) and both versions null.
     */
    public MerchantPermissionData() {
    }

    /**
     * The 21 arguments are 7 switch ints, 12 limit doubles in max/min pairs, then two version
     * strings. Java widens int to double, so placing a switch value in an amount slot still
     * compiles.
     */
    public MerchantPermissionData(int aepsEnable, int cashWithdrawEnable, int upiEnable, int upiQREnable, int fundTransferEnable, int cashDepositEnable, int balanceEnquiryEnable, double aepsMaximumAmount, double aepsMinimumAmount, double cashMaximumAmount, double cashMinimumAmount, double cashDepositMaximumAmount, double cashDepositMinimumAmount, double cashWithdrawalMaximumAmount, double cashWithdrawalMinimumAmount, double fundTransferMaximumAmount, double fundTransferMinimumAmount, double upiMaximumAmount, double upiMinimumAmount, String minVersion, String currVersion) {
        this.aepsEnable = aepsEnable;
        this.cashWithdrawEnable = cashWithdrawEnable;
        this.upiEnable = upiEnable;
        this.upiQREnable = upiQREnable;
        this.fundTransferEnable = fundTransferEnable;
        this.cashDepositEnable = cashDepositEnable;
        this.balanceEnquiryEnable = balanceEnquiryEnable;
        this.aepsMaximumAmount = aepsMaximumAmount;
        this.aepsMinimumAmount = aepsMinimumAmount;
        this.cashMaximumAmount = cashMaximumAmount;
        this.cashMinimumAmount = cashMinimumAmount;
        this.cashDepositMaximumAmount = cashDepositMaximumAmount;
        this.cashDepositMinimumAmount = cashDepositMinimumAmount;
        this.cashWithdrawalMaximumAmount = cashWithdrawalMaximumAmount;
        this.cashWithdrawalMinimumAmount = cashWithdrawalMinimumAmount;
        this.fundTransferMaximumAmount = fundTransferMaximumAmount;
        this.fundTransferMinimumAmount = fundTransferMinimumAmount;
        this.upiMaximumAmount = upiMaximumAmount;
        this.upiMinimumAmount = upiMinimumAmount;
        this.minVersion = minVersion;
        this.currVersion = currVersion;
    }

    /**
     * Returns the raw stored int; callers decide which values count as enabled.
     */
    public int getAepsEnable() {
        return aepsEnable;
    }

    public void setAepsEnable(int aepsEnable) {
        this.aepsEnable = aepsEnable;
    }

    public int getCashWithdrawEnable() {
        return cashWithdrawEnable;
    }

    public void setCashWithdrawEnable(int cashWithdrawEnable) {
        this.cashWithdrawEnable = cashWithdrawEnable;
    }

    public int getUpiEnable() {
        return upiEnable;
    }

    public void setUpiEnable(int upiEnable) {
        this.upiEnable = upiEnable;
    }

    public int getUpiQREnable() {
        return upiQREnable;
    }

    public void setUpiQREnable(int upiQREnable) {
        this.upiQREnable = upiQREnable;
    }

    public int getFundTransferEnable() {
        return fundTransferEnable;
    }

    public void setFundTransferEnable(int fundTransferEnable) {
        this.fundTransferEnable = fundTransferEnable;
    }

    public int getCashDepositEnable() {
        return cashDepositEnable;
    }

    public void setCashDepositEnable(int cashDepositEnable) {
        this.cashDepositEnable = cashDepositEnable;
    }

    public int getBalanceEnquiryEnable() {
        return balanceEnquiryEnable;
    }

    public void setBalanceEnquiryEnable(int balanceEnquiryEnable) {
        this.balanceEnquiryEnable = balanceEnquiryEnable;
    }

    /**
     * Returns whatever was last set, with no rounding; 0.0 if never set.
     */
    public double getAepsMaximumAmount() {
        return aepsMaximumAmount;
    }

    public void setAepsMaximumAmount(double aepsMaximumAmount) {
        this.aepsMaximumAmount = aepsMaximumAmount;
    }

    public double getAepsMinimumAmount() {
        return aepsMinimumAmount;
    }

    /**
     * Accepts any double, including negatives, NaN and values above the matching maximum.
     */
    public void setAepsMinimumAmount(double aepsMinimumAmount) {
        this.aepsMinimumAmount = aepsMinimumAmount;
    }

    public double getCashMaximumAmount() {
        return cashMaximumAmount;
    }

    public void setCashMaximumAmount(double cashMaximumAmount) {
        this.cashMaximumAmount = cashMaximumAmount;
    }

    public double getCashMinimumAmount() {
        return cashMinimumAmount;
    }

    public void setCashMinimumAmount(double cashMinimumAmount) {
        this.cashMinimumAmount = cashMinimumAmount;
    }

    public double getCashDepositMaximumAmount() {
        return cashDepositMaximumAmount;
    }

    public void setCashDepositMaximumAmount(double cashDepositMaximumAmount) {
        this.cashDepositMaximumAmount = cashDepositMaximumAmount;
    }

    public double getCashDepositMinimumAmount() {
        return cashDepositMinimumAmount;
    }

    public void setCashDepositMinimumAmount(double cashDepositMinimumAmount) {
        this.cashDepositMinimumAmount = cashDepositMinimumAmount;
    }

    /**
     * Independent of getCashMaximumAmount; setting one never changes the other.
     */
    public double getCashWithdrawalMaximumAmount() {
        return cashWithdrawalMaximumAmount;
    }

    public void setCashWithdrawalMaximumAmount(double cashWithdrawalMaximumAmount) {
        this.cashWithdrawalMaximumAmount = cashWithdrawalMaximumAmount;
    }

    public double getCashWithdrawalMinimumAmount() {
        return cashWithdrawalMinimumAmount;
    }

    public void setCashWithdrawalMinimumAmount(double cashWithdrawalMinimumAmount) {
        this.cashWithdrawalMinimumAmount = cashWithdrawalMinimumAmount;
    }

    public double getFundTransferMaximumAmount() {
        return fundTransferMaximumAmount;
    }

    public void setFundTransferMaximumAmount(double fundTransferMaximumAmount) {
        this.fundTransferMaximumAmount = fundTransferMaximumAmount;
    }

    public double getFundTransferMinimumAmount() {
        return fundTransferMinimumAmount;
    }

    public void setFundTransferMinimumAmount(double fundTransferMinimumAmount) {
        this.fundTransferMinimumAmount = fundTransferMinimumAmount;
    }

    /**
     * Paired with getUpiMinimumAmount; the two are stored separately and never compared here.
     */
    public double getUpiMaximumAmount() {
        return upiMaximumAmount;
    }

    public void setUpiMaximumAmount(double upiMaximumAmount) {
        this.upiMaximumAmount = upiMaximumAmount;
    }

    public double getUpiMinimumAmount() {
        return upiMinimumAmount;
    }

    public void setUpiMinimumAmount(double upiMinimumAmount) {
        this.upiMinimumAmount = upiMinimumAmount;
    }

    /**
     * May be null if this object came from the no-argument constructor and was never set.
     */
    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getCurrVersion() {
        return currVersion;
    }

    public void setCurrVersion(String currVersion) {
        this.currVersion = currVersion;
    }

    /**
     * Doubles print through Double.toString, so 10000 shows as 10000.0 and ten million as 1.0E7.
     * Only the two version strings are quoted.
     */
    @Override
    public String toString() {
        return "MerchantPermissionData{" +
                "aepsEnable=" + aepsEnable +
                ", cashWithdrawEnable=" + cashWithdrawEnable +
                ", upiEnable=" + upiEnable +
                ", upiQREnable=" + upiQREnable +
                ", fundTransferEnable=" + fundTransferEnable +
                ", cashDepositEnable=" + cashDepositEnable +
                ", balanceEnquiryEnable=" + balanceEnquiryEnable +
                ", aepsMaximumAmount=" + aepsMaximumAmount +
                ", aepsMinimumAmount=" + aepsMinimumAmount +
                ", cashMaximumAmount=" + cashMaximumAmount +
                ", cashMinimumAmount=" + cashMinimumAmount +
                ", cashDepositMaximumAmount=" + cashDepositMaximumAmount +
                ", cashDepositMinimumAmount=" + cashDepositMinimumAmount +
                ", cashWithdrawalMaximumAmount=" + cashWithdrawalMaximumAmount +
                ", cashWithdrawalMinimumAmount=" + cashWithdrawalMinimumAmount +
                ", fundTransferMaximumAmount=" + fundTransferMaximumAmount +
                ", fundTransferMinimumAmount=" + fundTransferMinimumAmount +
                ", upiMaximumAmount=" + upiMaximumAmount +
                ", upiMinimumAmount=" + upiMinimumAmount +
                ", minVersion='" + minVersion + '\'' +
                ", currVersion='" + currVersion + '\'' +
                '}';
    }
}
