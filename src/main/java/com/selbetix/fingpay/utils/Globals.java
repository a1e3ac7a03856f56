/*
 * Holds process-wide mutable state for the SDK: merchant data, the current transaction's inputs
 * and responses, bank and history lists, and screen metrics. Every field is static and non-final
 * with no initializer, so objects and lists start as null, numbers at zero and flags as false
 * until some code assigns them. Only one copy exists, so a reader always sees whatever was stored
 * last.
 */
package com.selbetix.fingpay.utils;

import com.selbetix.fingpay.data.AadhaarPayDataModel;
import com.selbetix.fingpay.data.BalanceEnquiryResponse;
import com.selbetix.fingpay.data.BalanceInquiryDataModel;
import com.selbetix.fingpay.data.BankDetailsMasterDataModel;
import com.selbetix.fingpay.data.CashDepositDataModel;
import com.selbetix.fingpay.data.CashWithdrawalDataModel;
import com.selbetix.fingpay.data.MerchantMasterData;
import com.selbetix.fingpay.data.MerchantPermissionData;
import com.selbetix.fingpay.data.TransactionInfoHistory;
import com.selbetix.fingpay.data.TransactionResponse;
import com.selbetix.fingpay.data.UPITransactionHistoryData;
import com.selbetix.fingpay.data.UpiCollectQrResponse;

import java.util.ArrayList;
import java.util.List;

public class Globals {

    /**
     * Only the most recent message is kept, because each assignment overwrites the previous one.
     */
    public static String lastErrMsg;
    public static int screenWidth;
    public static int screenHeight;
    public static double screenInches;

    public static String registrationId;
    public static MerchantMasterData merchantMasterData;
    public static MerchantPermissionData merchantPermissionData;

    public static AadhaarPayDataModel adhaarPayTransactionData;

    public static BalanceEnquiryResponse balanceEnquiryResponse;
    public static TransactionResponse transactionResponseAeps;

    public static CashWithdrawalDataModel cashWithdrawalDataModel;
    public static CashDepositDataModel cashDepositDataModel;
    public static BalanceInquiryDataModel balanceInquiryDataModel;

    /**
     * The list starts as null, not empty, so iterating it before assignment throws
     * NullPointerException.
     */
    public static ArrayList<BankDetailsMasterDataModel> banks;

    public static ArrayList<TransactionInfoHistory> aadhaarHistory;


    public static ArrayList<UPITransactionHistoryData> upiHistory;
    /**
     * This field is a separate reference from upiHistory, so replacing that list leaves this entry
     * unchanged.
     */
    public static UPITransactionHistoryData selectedUpiHistory;
    public static ArrayList<TransactionInfoHistory> aepsHistory;

    public static List<Double> calculatedAmountList;


    public static UpiCollectQrResponse upiResponseQr;
    public static boolean aadhaarScan;
    public static boolean toAadhaarScan;
}
