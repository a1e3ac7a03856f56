/*
 * Collects an Aadhaar number, mobile number, amount, remarks and bank for one of four transaction
 * types picked by the TYPE extra, checks them, and passes a filled request model on to a scanner
 * activity. onCreate reads the launch extras, shows or hides the amount and auth-type sections for
 * that type, prefills fields, and starts SessionTask. A successful session check leads to loading
 * the bank list, either from the local cache or through BanksTask, and may then run PTypeTask to
 * store constant data in shared preferences. The three tasks share Globals.lastErrMsg: each clears
 * it in onPreExecute, sets it in the background on failure, and the dialog helpers show it and
 * clear it. The Next button runs one builder per type, which stores its model in a Globals field
 * and calls goNext to open the scanner screen and finish this one.
 */
package com.selbetix.fingpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.fingpay.custom.CustomDialog;
import com.selbetix.fingpay.data.AadhaarPayDataModel;
import com.selbetix.fingpay.data.AuthConstantData;
import com.selbetix.fingpay.data.BalanceInquiryDataModel;
import com.selbetix.fingpay.data.BankDetailsMasterDataModel;
import com.selbetix.fingpay.data.BanksResponse;
import com.selbetix.fingpay.data.CashDepositDataModel;
import com.selbetix.fingpay.data.CashWithdrawalDataModel;
import com.selbetix.fingpay.data.DeviceConstantDataModel;
import com.selbetix.fingpay.data.FingPayUtils;
import com.selbetix.fingpay.data.GeneralResponse;
import com.selbetix.fingpay.data.MerchantMasterData;
import com.selbetix.fingpay.data.P2CardnumberORUID;
import com.selbetix.fingpay.data.PTypeResponse;
import com.selbetix.fingpay.data.UPIConstantData;
import com.selbetix.fingpay.datacache.DataSource;
import com.selbetix.fingpay.utils.Constants;
import com.selbetix.fingpay.utils.Globals;
import com.selbetix.fingpay.utils.HttpRequest;
import com.selbetix.fingpay.utils.Utils;
import com.selbetix.fingpay.utils.VerhoeffAlgorithm;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentScreen extends Activity {

    /**
     * The activity itself. It is passed to DataSource, the HTTP calls, the progress dialog helpers
     * and the bank adapter.
     */
    private Context context;
    private TextView screenTv;
    private EditText mobileNumEt;
    private EditText amountEt;
    private EditText remarksEt;
    private EditText aadhaar1Et;
    private EditText aadhaar2Et;
    private EditText aadhaar3Et;
    private ImageView validatedAdhIv;
    private TextView bankTv;
    private TextView termsTv;
    private CheckBox termsCb;
    private Button nextBtn;
    private LinearLayout amountLayout;
    private LinearLayout authTypeLayout;
    private RadioGroup radioGroup;
    private RelativeLayout spinnerPopup;
    private EditText searchEt;
    private ListView banksLv;
    private BanksAdapter adapter;
    /**
     * Backing list shared with the current BanksAdapter. reloadData empties and refills this same
     * instance, so the adapter and this field always point at the same rows.
     */
    private List<BankDetailsMasterDataModel> list = new ArrayList<>();
    private DataSource dataSource;
    /**
     * One of the four Constants transaction values, read from the TYPE extra with AADHAAR_PAY as
     * the default. It decides which layouts are visible, which builder the Next button runs and
     * which scanner goNext opens. It is set only when the launching intent is non-null.
     */
    private int type;
    /**
     * Dialog for BanksTask and PTypeTask failures, created again each time showTaskErrorDialog has
     * a message to show.
     */
    private CustomDialog errDlg;
    /**
     * Dialog for SessionTask failures, created by showErrorDialogSession.
     */
    private CustomDialog errDlgSession;
    /**
     * Read and reset only in showTaskErrorDialog, where it selects which pair of flags the error
     * dialog is built with.
     */
    private boolean isLogout = false;
    private Gson gson = new Gson();
    /**
     * Sent in the body of the builders' requests for withdrawal and balance enquiry. Other types
     * do not use it.
     */
    private String superMerchId;
    private String submerchantId;
    private String merchId;
    private String aadhaarNumber;
    private String mobileNumber;
    private String amount;
    private String remarks;
    /**
     * Copied into every request model as the merchant transaction id and forwarded to the scanner
     * screen. It stays null when the extra is absent.
     */
    private String txnId;
    /**
     * Sent with every HTTP request together with superMerchId and forwarded to the next screen.
     */
    private String imei;
    /**
     * Only takes effect when a usable AMOUNT extra was prefilled. It then decides whether the
     * amount field stays editable.
     */
    private boolean amountEditable = false;
    /**
     * Both coordinates fall back to 0 when the LATITUDE or LONGITUDE extras are missing, and they
     * are copied into every request model.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_screen);
        context = this;
        dataSource = new DataSource(context);
        Intent intent = getIntent();

        // Text extras that fail Utils.isValidString are replaced with an empty string. Later code
        // can then call string methods on them without a null check. TXN_ID and IMEI get no such
        // default.
        if (intent != null) {
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            submerchantId = intent.getStringExtra("SUB_MERCHANTID");
            Utils.logD("sbi" + submerchantId);
            merchId = intent.getStringExtra("MERCHANT_USERID");
            aadhaarNumber = intent.getStringExtra("AADHAAR_NUMBER");
            if (!Utils.isValidString(aadhaarNumber)) {
                aadhaarNumber = "";
            }
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            if (!Utils.isValidString(mobileNumber)) {
                mobileNumber = "";
            }
            amount = intent.getStringExtra("AMOUNT");
            if (!Utils.isValidString(amount)) {
                amount = "";
            }
            remarks = intent.getStringExtra("REMARKS");
            if (!Utils.isValidString(remarks)) {
                remarks = "";
            }
            txnId = intent.getStringExtra("TXN_ID");
            imei = intent.getStringExtra("IMEI");
            amountEditable = intent.getBooleanExtra("AMOUNT_EDITABLE", false);
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
        }

        screenTv = findViewById(R.id.tv_screen_name);

        aadhaar1Et = findViewById(R.id.et_aadhaar_one);
        aadhaar1Et.addTextChangedListener(aadhaar1Watcher);

        aadhaar2Et = findViewById(R.id.et_aadhaar_two);
        aadhaar2Et.addTextChangedListener(aadhaar2Watcher);

        aadhaar3Et = findViewById(R.id.et_aadhaar_three);
        aadhaar3Et.addTextChangedListener(aadhaar3Watcher);

        validatedAdhIv = findViewById(R.id.iv_valid_adh);

        amountLayout = findViewById(R.id.layout_amount);
        authTypeLayout = findViewById(R.id.layout_auth_type);

        radioGroup = findViewById(R.id.rg_auth_type);

        mobileNumEt = findViewById(R.id.et_mob_num);

        amountEt = findViewById(R.id.et_amount);
        remarksEt = findViewById(R.id.et_remarks);

        bankTv = findViewById(R.id.tv_bank);
        termsTv = findViewById(R.id.tv_pay_terms);
        termsCb = findViewById(R.id.cb_pay);
        nextBtn = findViewById(R.id.btn_next);

        // AADHAAR_PAY shows both the amount and auth-type sections. Withdrawal and deposit show
        // only the amount section. Balance enquiry hides both, because it sends no amount. A value
        // matching no case leaves the sections as the layout file defines them.
        if (intent != null) {
            type = intent.getIntExtra("TYPE", Constants.AADHAAR_PAY);
            switch (type) {

                case Constants.AADHAAR_PAY:
                    showView(amountLayout);
                    showView(authTypeLayout);
                    screenTv.setText(getString(R.string.aadhaar_pay));
                    break;

                case Constants.CASH_WITHDRAWAL:
                    showView(amountLayout);
                    hideView(authTypeLayout);
                    screenTv.setText(getString(R.string.cash_withdrawal));
                    break;

                case Constants.CASH_DEPOSIT:
                    showView(amountLayout);
                    hideView(authTypeLayout);
                    screenTv.setText(getString(R.string.cash_deposit));
                    break;

                case Constants.BALANCE_ENQUIRY:
                    hideView(amountLayout);
                    hideView(authTypeLayout);
                    screenTv.setText(getString(R.string.balance_enq));
                    break;
            }
        }

        // The bank picker is an in-screen overlay, not a dialog. It is shown by tapping bankTv and
        // hidden when a row is picked.
        spinnerPopup = findViewById(R.id.layout_spinner_popup);
        searchEt = findViewById(R.id.et_search);
        searchEt.addTextChangedListener(searchWatcher);
        banksLv = findViewById(R.id.lv_banks);
        banksLv.setOnItemClickListener(itemClickListener);

        // Restores the merchant record from its stored JSON when Globals has none. BanksTask and
        // PTypeTask read its id, and each builder uses it when no MERCHANT_ID preference exists.
        if (Globals.merchantMasterData == null) {

            String s = dataSource.sharedPreferences.getValue("MERCHANT_DATA");
            if (Utils.isValidString(s)) {

                MerchantMasterData mdata = gson.fromJson(s, MerchantMasterData.class);
                if (mdata != null) {
                    Globals.merchantMasterData = mdata;
                }
            }
        }

        // execute() runs onPreExecute right away on this thread, so the progress dialog appears
        // before the listeners below are attached. onPostExecute runs only after onCreate has
        // returned and every view has been bound.
        new SessionTask().execute();

        // Clearing the search text fires searchWatcher, which resets the adapter filter so the
        // popup opens on the full bank list once the adapter exists.
        bankTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                searchEt.setText("");
                searchEt.requestFocus();

                spinnerPopup.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the terms label flips the checkbox, so the label acts as a larger touch target
        // for the same state.
        termsTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (termsCb.isChecked()) {
                    termsCb.setChecked(false);
                } else {
                    termsCb.setChecked(true);
                }
            }
        });

        // Each type has its own builder. All of them run the same checks in the same order and
        // stop at the first failed check with an alert.
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (type) {

                    case Constants.AADHAAR_PAY:
                        aadhaarPay();
                        break;

                    case Constants.CASH_WITHDRAWAL:
                        cashWithdrawal();
                        break;

                    case Constants.CASH_DEPOSIT:
                        cashDeposit();
                        break;

                    case Constants.BALANCE_ENQUIRY:
                        balanceEnquiry();
                        break;
                }
            }
        });

        // A prefilled number is accepted only if, after spaces are removed, it passes the Verhoeff
        // check and is exactly 12 characters long. For example, "1234 5678 9012" becomes
        // "123456789012" and splits into "1234", "5678" and "9012" if it passes. In every other
        // case the three fields are cleared and left editable.
        if (Utils.isValidString(aadhaarNumber)) {

            aadhaarNumber = aadhaarNumber.replaceAll(" ", "");
            if (VerhoeffAlgorithm.validateVerhoeff(aadhaarNumber.trim())) {

                if (aadhaarNumber.length() == 12) {
                    // setText on each group fires its watcher. Filling the first group moves focus
                    // to the second, filling the second moves it to the third, and filling the
                    // third runs doAadhaarCheck with all three groups present, which shows the
                    // tick icon.
                    List<String> l = splitStringEqually(aadhaarNumber, 4);
                    Utils.logD(l.toString());
                    // splitStringEqually builds an ArrayList, so this cast holds.
                    if (Utils.isValidArrayList((ArrayList<String>) l)) {
                        String s1 = l.get(0);
                        if (Utils.isValidString(s1)) {
                            aadhaar1Et.setText(s1);
                        }
                        String s2 = l.get(1);
                        if (Utils.isValidString(s2)) {
                            aadhaar2Et.setText(s2);
                        }
                        String s3 = l.get(2);
                        if (Utils.isValidString(s3)) {
                            aadhaar3Et.setText(s3);
                        }
                    }

                    // The fields are locked after prefilling, so a number supplied by the caller
                    // and already checked cannot be edited on this screen.
                    disableView(aadhaar1Et);
                    disableView(aadhaar2Et);
                    disableView(aadhaar3Et);
                } else {

                    aadhaar1Et.setText("");
                    aadhaar2Et.setText("");
                    aadhaar3Et.setText("");

                    enableView(aadhaar1Et);
                    enableView(aadhaar2Et);
                    enableView(aadhaar3Et);
                }
            } else {

                aadhaar1Et.setText("");
                aadhaar2Et.setText("");
                aadhaar3Et.setText("");

                enableView(aadhaar1Et);
                enableView(aadhaar2Et);
                enableView(aadhaar3Et);
            }
        } else {

            aadhaar1Et.setText("");
            aadhaar2Et.setText("");
            aadhaar3Et.setText("");

            enableView(aadhaar1Et);
            enableView(aadhaar2Et);
            enableView(aadhaar3Et);
        }

        // The mobile number is prefilled only when it has exactly 10 characters. Otherwise the
        // field keeps its layout default.
        if (Utils.isValidString(mobileNumber) && mobileNumber.length() == 10) {

            mobileNumEt.setText(mobileNumber);
        }

        // An amount of "0" or "." counts as absent. Then the field is emptied and made editable,
        // whatever amountEditable says.
        if (Utils.isValidString(amount) && !amount.equalsIgnoreCase("0") && !amount.equalsIgnoreCase(".")) {

            amountEt.setText(amount);
            if (amountEditable) {
                enableView(amountEt);
            } else {
                disableView(amountEt);
            }
        } else {

            amountEt.setText("");
            enableView(amountEt);
        }

        if (Utils.isValidString(remarks)) {

            remarksEt.setText(remarks);
        }
    }

    /**
     * Full opacity marks the field as editable, matching the half opacity that disableView uses
     * for locked fields.
     */
    private void enableView(View view) {

        view.setEnabled(true);
        view.setAlpha(1.0f);
    }

    private void disableView(View view) {

        view.setEnabled(false);
        view.setAlpha(0.5f);
    }

    /**
     * Cuts text into consecutive pieces of size characters, and the last piece may be shorter. The
     * capacity is the ceiling of length divided by size. For a 10-character text and size 4, it is
     * (10 + 3) / 4 = 3, giving pieces of 4, 4 and 2 characters. Empty text gives an empty list.
     * size must be positive, because zero throws ArithmeticException in the capacity division.
     */
    public static List<String> splitStringEqually(String text, int size) {
        List<String> result = new ArrayList<String>((text.length() + size - 1) / size);
        for (int i = 0; i < text.length(); i += size) {
            result.add(text.substring(i, Math.min(text.length(), i + size)));
        }
        return result;
    }

    /**
     * GONE also removes the view from layout, so the remaining sections close up instead of
     * leaving a gap.
     */
    private void hideView(View view) {

        view.setVisibility(View.GONE);
    }

    private void showView(View view) {

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Only afterTextChanged acts. When the first group reaches four characters after trimming, it
     * runs the full-number check and moves focus to the second group, so typing flows across the
     * three fields.
     */
    private TextWatcher aadhaar1Watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (aadhaar1Et.getText().toString().trim().length() == 4) {

                doAadhaarCheck();
                aadhaar2Et.requestFocus();
            }
        }
    };

    /**
     * Same as the first watcher, but for the second group, and it moves focus on to the third
     * group.
     */
    private TextWatcher aadhaar2Watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (aadhaar2Et.getText().toString().trim().length() == 4) {

                doAadhaarCheck();
                aadhaar3Et.requestFocus();
            }
        }
    };

    /**
     * The last group has no next field, so reaching four characters here only runs the check.
     */
    private TextWatcher aadhaar3Watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (aadhaar3Et.getText().toString().trim().length() == 4) {

                doAadhaarCheck();
            }
        }
    };

    /**
     * Does nothing until all three groups hold exactly four characters. Until then the tick icon
     * keeps its current state. A complete 12-digit number that fails the Verhoeff check hides the
     * tick and shows an alert. A passing number shows the tick. The builders run the same check
     * again, so the tick is only a hint.
     */
    private void doAadhaarCheck() {

        String s1 = aadhaar1Et.getText().toString().trim();
        String s2 = aadhaar2Et.getText().toString().trim();
        String s3 = aadhaar3Et.getText().toString().trim();

        if (Utils.isValidString(s1) && s1.length() == 4 && Utils.isValidString(s2) && s2.length() == 4 && Utils.isValidString(s3) && s3.length() == 4) {

            String aadhaar = s1 + s2 + s3;
            boolean isValidAa = VerhoeffAlgorithm.validateVerhoeff(aadhaar);
            if (!isValidAa) {

                validatedAdhIv.setVisibility(View.GONE);
                Utils.showSimpleAlert(this, getString(R.string.not_valid_adh));
            } else {
                validatedAdhIv.setVisibility(View.VISIBLE);
            }
        }
    }

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // the adapter only exists once the bank list has been loaded
            if (adapter != null) {
                // ArrayAdapter's built-in filter matches each bank's toString() value against the
                // typed text. The visible rows then come from the filtered copy, not from list.
                adapter.getFilter().filter(s);
            }
        }
    };

    /**
     * The bank whose IIN goes into the request. It is set to the first loaded bank and replaced
     * when a row is tapped. While it is null or has no IIN, the builders fall back to the "LU"
     * form of the request.
     */
    private BankDetailsMasterDataModel selectedModel;

    /**
     * Checks run in this order: three four-character groups, the Verhoeff check on the joined 12
     * digits, a 10-character mobile number, an amount other than empty, "0" or ".",
     * Utils.isAEPSAmountValid, and then the terms checkbox. Only when all of them pass is the
     * request model built and goNext called.
     */
    private void aadhaarPay() {

        String s1 = aadhaar1Et.getText().toString().trim();
        String s2 = aadhaar2Et.getText().toString().trim();
        String s3 = aadhaar3Et.getText().toString().trim();
        String mobNum = mobileNumEt.getText().toString().trim();
        String amount = amountEt.getText().toString().trim();
        String remarks = remarksEt.getText().toString().trim();

        if (Utils.isValidString(s1) && s1.length() == 4 && Utils.isValidString(s2) && s2.length() == 4 && Utils.isValidString(s3) && s3.length() == 4) {

            String adhaar = s1 + s2 + s3;
            boolean isValidAa = VerhoeffAlgorithm.validateVerhoeff(adhaar);
            if (isValidAa) {
                if (Utils.isValidString(mobNum) && mobNum.length() == 10) {

                    if (Utils.isValidString(amount) && !amount.equalsIgnoreCase("0") && !amount.equalsIgnoreCase(".")) {

                        if (Utils.isAEPSAmountValid(context, amount)) {

                            if (termsCb.isChecked()) {
                                try {
                                    Utils.dismissKeyboard(mobileNumEt);
                                    AadhaarPayDataModel data = new AadhaarPayDataModel();
                                    Date d = new Date();

                                    // A stored MERCHANT_ID takes priority. If it is not numeric,
                                    // the parse error is only logged and the merchant id is left
                                    // unset. The cached merchant record is used only when the
                                    // preference is empty, and if that record is also null the
                                    // exception reaches the outer catch, which shows it in an
                                    // alert, and no screen opens.
                                    String id = dataSource.sharedPreferences.getValue("MERCHANT_ID");
                                    if (Utils.isValidString(id)) {
                                        try {
                                            int i = Integer.parseInt(id);
                                            data.setMarchantId(i);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        data.setMarchantId(Globals.merchantMasterData.getId());
                                    }
                                    // The timestamp is the device's current time formatted as
                                    // day/month/year with 24-hour time, for example 05/03/2024
                                    // 14:07:09 for five past two in the afternoon.
                                    data.setTimestamp(Utils.getDate(d, "dd/MM/yyyy HH:mm:ss"));
                                    if (Utils.isValidString(mobNum)) {

                                        data.setMobileNumber(mobNum);
                                    }

                                    // A non-numeric amount throws here. The outer catch shows
                                    // it in an alert.
                                    data.setTransactionAmount(Double.valueOf(amount));
                                    data.setTransactionType("M");

                                    // With a picked bank that has an IIN, the request carries
                                    // payment type "B" and that IIN. Otherwise it carries "LU" and
                                    // an empty IIN. The Aadhaar number and the indicator value 0
                                    // are the same in both forms.
                                    BankDetailsMasterDataModel model = selectedModel;
                                    if (model != null && Utils.isValidString(model.getIinno())) {

                                        data.setPaymentType("B");
                                        if (model != null) {
                                            P2CardnumberORUID p = new P2CardnumberORUID();
                                            p.setNationalBankIdentificationNumber(model.getIinno());
                                            p.setAdhaarNumber(adhaar);
                                            p.setIndicatorforUID(0);

                                            data.setCardnumberORUID(p);
                                        }
                                    } else {

                                        // The three-argument constructor fills the IIN, the
                                        // indicator and the Aadhaar number in one step, matching
                                        // what the setters do in the other branch.
                                        P2CardnumberORUID p = new P2CardnumberORUID("", 0, adhaar);
                                        data.setCardnumberORUID(p);

                                        data.setPaymentType("LU");
                                    }

                                    data.setLatitude(latitude);
                                    data.setLongitude(longitude);

                                    data.setLanguageCode("en");
                                    if (Utils.isValidString(remarks)) {

                                        data.setRequestRemarks(remarks);
                                    }

                                    data.setMerchantTransactionId(txnId);
                                    // The model reaches the next screen through this Globals
                                    // field, not through the intent. goNext forwards only TXN_ID,
                                    // TYPE, SUPER_MERCHANTID, IMEI and IS_IRIS.
                                    Globals.adhaarPayTransactionData = data;
                                    goNext();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    Utils.showSimpleAlert(this, e.toString());
                                }
                            } else {
                                Utils.showSimpleAlert(this, getString(R.string.agree_terms));
                            }
                        } else {
                            Utils.showSimpleAlert(this, getString(R.string.out_of_range));
                        }
                    } else {
                        Utils.showSimpleAlert(this, getString(R.string.valid_amount));
                    }
                } else {
                    Utils.showSimpleAlert(this, getString(R.string.valid_mobile));
                }
            } else {
                Utils.showSimpleAlert(this, getString(R.string.not_valid_adh));
            }
        } else {
            Utils.showSimpleAlert(this, getString(R.string.valid_aadhaar));
        }
    }

    /**
     * Runs the same checks in the same order as aadhaarPay, but validates the amount with
     * Utils.isCwAmountValid. It stores a CashWithdrawalDataModel with the transaction type code
     * "CW" and the sub-merchant id from the SUB_MERCHANTID extra.
     */
    private void cashWithdrawal() {

        String s1 = aadhaar1Et.getText().toString().trim();
        String s2 = aadhaar2Et.getText().toString().trim();
        String s3 = aadhaar3Et.getText().toString().trim();
        String mobNum = mobileNumEt.getText().toString().trim();
        String amount = amountEt.getText().toString().trim();
        String remarks = remarksEt.getText().toString().trim();

        if (Utils.isValidString(s1) && s1.length() == 4 && Utils.isValidString(s2) && s2.length() == 4 && Utils.isValidString(s3) && s3.length() == 4) {

            String adhaar = s1 + s2 + s3;
            boolean isValidAa = VerhoeffAlgorithm.validateVerhoeff(adhaar);
            if (isValidAa) {
                if (Utils.isValidString(mobNum) && mobNum.length() == 10) {

                    if (Utils.isValidString(amount) && !amount.equalsIgnoreCase("0") && !amount.equalsIgnoreCase(".")) {

                        if (Utils.isCwAmountValid(context, amount)) {

                            if (termsCb.isChecked()) {
                                try {
                                    Utils.dismissKeyboard(mobileNumEt);
                                    CashWithdrawalDataModel data = new CashWithdrawalDataModel();

                                    // The payment type and IIN are chosen from selectedModel with
                                    // the same rule as in aadhaarPay.
                                    BankDetailsMasterDataModel model = selectedModel;

                                    if (model != null && Utils.isValidString(model.getIinno())) {

                                        data.setPaymentType("B");
                                        if (model != null) {
                                            P2CardnumberORUID p = new P2CardnumberORUID();
                                            p.setNationalBankIdentificationNumber(model.getIinno());
                                            p.setAdhaarNumber(adhaar);
                                            p.setIndicatorforUID(0);

                                            data.setCardnumberORUID(p);
                                        }
                                    } else {

                                        P2CardnumberORUID p = new P2CardnumberORUID("", 0, adhaar);
                                        data.setCardnumberORUID(p);

                                        data.setPaymentType("LU");
                                    }

                                    // The merchant id is resolved as in aadhaarPay. A numeric
                                    // MERCHANT_ID preference wins, and only an empty preference
                                    // falls back to the cached merchant record.
                                    String id = dataSource.sharedPreferences.getValue("MERCHANT_ID");
                                    if (Utils.isValidString(id)) {
                                        try {
                                            int i = Integer.parseInt(id);
                                            data.setMarchantId(i);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        data.setMarchantId(Globals.merchantMasterData.getId());
                                    }
                                    data.setSubMerchantId(submerchantId);
                                    Utils.logD("submerchant id :" + submerchantId);
                                    if (Utils.isValidString(mobNum)) {
                                        data.setMobileNumber(mobNum);
                                    }
                                    Utils.logD("mobile num:" + mobNum);
                                    Date d = new Date();

                                    data.setTimestamp(Utils.getDate(d, "dd/MM/yyyy HH:mm:ss"));
                                    data.setTransactionType("CW");

                                    data.setLatitude(latitude);
                                    data.setLongitude(longitude);
                                    if (Utils.isValidString(remarks)) {

                                        data.setRequestRemarks(remarks);
                                    }
                                    data.setLanguageCode("en");
                                    // Double.valueOf throws on text it cannot parse. The Throwable
                                    // catch below then shows the error, and no screen is opened.
                                    data.setTransactionAmount(Double.valueOf(amount));
                                    data.setMerchantTransactionId(txnId);
                                    // The withdrawal model is handed over through
                                    // Globals.cashWithdrawalDataModel before goNext finishes this
                                    // activity.
                                    Globals.cashWithdrawalDataModel = data;
                                    goNext();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    Utils.showSimpleAlert(this, e.toString());
                                }
                            } else {
                                Utils.showSimpleAlert(this, getString(R.string.agree_terms));
                            }
                        } else {
                            Utils.showSimpleAlert(this, getString(R.string.out_of_range));
                        }
                    } else {

                        Utils.showSimpleAlert(this, getString(R.string.valid_amount));
                    }
                } else {
                    Utils.showSimpleAlert(this, getString(R.string.valid_mobile));
                }
            } else {

                Utils.showSimpleAlert(this, getString(R.string.not_valid_adh));
            }
        } else {
            Utils.showSimpleAlert(this, getString(R.string.valid_aadhaar));
        }
    }

    /**
     * Runs the same check chain as the other builders, but validates the amount with
     * Utils.isCdAmountValid. It stores a CashDepositDataModel with type code "CD". Unlike
     * withdrawal and balance enquiry, it sets no sub-merchant id.
     */
    private void cashDeposit() {

        String s1 = aadhaar1Et.getText().toString().trim();
        String s2 = aadhaar2Et.getText().toString().trim();
        String s3 = aadhaar3Et.getText().toString().trim();
        String mobNum = mobileNumEt.getText().toString().trim();
        String amount = amountEt.getText().toString().trim();
        String remarks = remarksEt.getText().toString().trim();

        if (Utils.isValidString(s1) && s1.length() == 4 && Utils.isValidString(s2) && s2.length() == 4 && Utils.isValidString(s3) && s3.length() == 4) {

            String adhaar = s1 + s2 + s3;
            boolean isValidAa = VerhoeffAlgorithm.validateVerhoeff(adhaar);
            if (isValidAa) {
                if (Utils.isValidString(mobNum) && mobNum.length() == 10) {

                    if (Utils.isValidString(amount) && !amount.equalsIgnoreCase("0") && !amount.equalsIgnoreCase(".")) {

                        if (Utils.isCdAmountValid(context, amount)) {

                            if (termsCb.isChecked()) {
                                try {
                                    Utils.dismissKeyboard(mobileNumEt);
                                    CashDepositDataModel data = new CashDepositDataModel();

                                    // The bank choice follows the same "B" or "LU" rule as the
                                    // other builders.
                                    BankDetailsMasterDataModel model = selectedModel;
                                    if (model != null && Utils.isValidString(model.getIinno())) {

                                        data.setPaymentType("B");
                                        if (model != null) {
                                            P2CardnumberORUID p = new P2CardnumberORUID();
                                            p.setNationalBankIdentificationNumber(model.getIinno());
                                            p.setAdhaarNumber(adhaar);
                                            p.setIndicatorforUID(0);

                                            data.setCardnumberORUID(p);
                                        }
                                    } else {

                                        P2CardnumberORUID p = new P2CardnumberORUID("", 0, adhaar);
                                        data.setCardnumberORUID(p);

                                        data.setPaymentType("LU");
                                    }

                                    // Same merchant id resolution as the other builders: a numeric
                                    // preference first, then the cached merchant record.
                                    String id = dataSource.sharedPreferences.getValue("MERCHANT_ID");
                                    if (Utils.isValidString(id)) {
                                        try {
                                            int i = Integer.parseInt(id);
                                            data.setMarchantId(i);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        data.setMarchantId(Globals.merchantMasterData.getId());
                                    }
                                    if (Utils.isValidString(mobNum)) {
                                        data.setMobileNumber(mobNum);
                                    }
                                    Date d = new Date();

                                    data.setTimestamp(Utils.getDate(d, "dd/MM/yyyy HH:mm:ss"));
                                    data.setTransactionType("CD");

                                    data.setLatitude(latitude);
                                    data.setLongitude(longitude);
                                    if (Utils.isValidString(remarks)) {

                                        data.setRequestRemarks(remarks);
                                    }
                                    data.setLanguageCode("en");
                                    data.setTransactionAmount(Double.valueOf(amount));
                                    data.setMerchantTransactionId(txnId);
                                    // The deposit model is handed over through
                                    // Globals.cashDepositDataModel.
                                    Globals.cashDepositDataModel = data;
                                    goNext();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    Utils.showSimpleAlert(this, e.toString());
                                }
                            } else {
                                Utils.showSimpleAlert(this, getString(R.string.agree_terms));
                            }
                        } else {
                            Utils.showSimpleAlert(this, getString(R.string.out_of_range));
                        }
                    } else {

                        Utils.showSimpleAlert(this, getString(R.string.valid_amount));
                    }
                } else {
                    Utils.showSimpleAlert(this, getString(R.string.valid_mobile));
                }
            } else {

                Utils.showSimpleAlert(this, getString(R.string.not_valid_adh));
            }
        } else {
            Utils.showSimpleAlert(this, getString(R.string.valid_aadhaar));
        }
    }

    /**
     * Has no amount step, since the amount section is hidden for this type. It checks the Aadhaar
     * groups, the Verhoeff result, a 10-character mobile number and the terms box. It then stores
     * a BalanceInquiryDataModel with type code "BE", the sub-merchant id and no transaction
     * amount.
     */
    private void balanceEnquiry() {

        String s1 = aadhaar1Et.getText().toString().trim();
        String s2 = aadhaar2Et.getText().toString().trim();
        String s3 = aadhaar3Et.getText().toString().trim();
        String mobNum = mobileNumEt.getText().toString().trim();
        String remarks = remarksEt.getText().toString().trim();

        if (Utils.isValidString(s1) && s1.length() == 4 && Utils.isValidString(s2) && s2.length() == 4 && Utils.isValidString(s3) && s3.length() == 4) {

            String adhaar = s1 + s2 + s3;
            boolean isValidAa = VerhoeffAlgorithm.validateVerhoeff(adhaar);
            if (isValidAa) {
                if (Utils.isValidString(mobNum) && mobNum.length() == 10) {

                    if (termsCb.isChecked()) {
                        try {
                            Utils.dismissKeyboard(mobileNumEt);
                            BalanceInquiryDataModel data = new BalanceInquiryDataModel();

                            // The bank choice follows the same "B" or "LU" rule as the other
                            // builders.
                            BankDetailsMasterDataModel model = selectedModel;
                            if (model != null && Utils.isValidString(model.getIinno())) {

                                data.setPaymentType("B");
                                if (model != null) {
                                    P2CardnumberORUID p = new P2CardnumberORUID();
                                    p.setNationalBankIdentificationNumber(model.getIinno());
                                    p.setAdhaarNumber(adhaar);
                                    p.setIndicatorforUID(0);

                                    data.setCardnumberORUID(p);
                                }
                            } else {

                                P2CardnumberORUID p = new P2CardnumberORUID("", 0, adhaar);
                                data.setCardnumberORUID(p);

                                data.setPaymentType("LU");
                            }

                            // The merchant id comes from the MERCHANT_ID preference when it is
                            // numeric, and otherwise from the cached merchant record.
                            String id = dataSource.sharedPreferences.getValue("MERCHANT_ID");
                            if (Utils.isValidString(id)) {
                                try {
                                    int i = Integer.parseInt(id);
                                    data.setMarchantId(i);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                data.setMarchantId(Globals.merchantMasterData.getId());
                            }
                            if (Utils.isValidString(mobNum)) {
                                data.setMobileNumber(mobNum);
                            }
                            Date d = new Date();

                            data.setTimestamp(Utils.getDate(d, "dd/MM/yyyy HH:mm:ss"));
                            data.setTransactionType("BE");
                            data.setSubMerchantId(submerchantId);
                            Utils.logD("be submerchant :" + submerchantId);
                            data.setLatitude(latitude);
                            data.setLongitude(longitude);
                            if (Utils.isValidString(remarks)) {

                                data.setRequestRemarks(remarks);
                            }
                            data.setLanguageCode("en");
                            data.setMerchantTransactionId(txnId);
                            // The enquiry model is handed over through
                            // Globals.balanceInquiryDataModel before goNext runs.
                            Globals.balanceInquiryDataModel = data;
                            goNext();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            Utils.showSimpleAlert(this, e.toString());
                        }
                    } else {
                        Utils.showSimpleAlert(this, getString(R.string.agree_terms));
                    }
                } else {

                    Utils.showSimpleAlert(this, getString(R.string.valid_mobile));
                }
            } else {

                Utils.showSimpleAlert(this, getString(R.string.not_valid_adh));
            }
        } else {

            Utils.showSimpleAlert(this, getString(R.string.valid_aadhaar));
        }
    }

    /**
     * First link of the startup chain. It asks the server whether the session is valid and, only
     * if no error is recorded, moves on to loading banks.
     */
    public class SessionTask extends AsyncTask<Object, Object, Object> {

        /**
         * Clearing the shared message first keeps an earlier task's error from being mistaken for
         * this one's. The old progress dialog is dismissed before a new one is created, so only
         * one is open at a time.
         */
        protected void onPreExecute() {

            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);

            } catch (Exception e) {
                Utils.logE(e.toString());
            }

        }

        /**
         * A false status stores the server's message. A null stream or an unparsed body stores the
         * response_null string. An exception is recorded only if no message was already set, so a
         * specific server message is never overwritten. If the URL fails Utils.isValidString,
         * nothing is recorded, and the chain carries on as if the check had passed.
         */
        @Override
        protected Void doInBackground(Object... params) {

            try {
                String url = FingPayUtils.getSessionCheckUrl();

                if (Utils.isValidString(url)) {

                    InputStream httpResponse = HttpRequest.getInputStreamFromUrl(url, context, imei, superMerchId);
                    if (httpResponse != null) {
                        GeneralResponse response = Utils.parseResponse(httpResponse, GeneralResponse.class);
                        if (response != null) {
                            if (!response.isStatus()) {
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    } else {
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        /**
         * Continues only when showErrorDialogSession found no message. On error, the session
         * dialog stays up and no bank loading starts.
         */
        @Override
        protected void onPostExecute(Object result) {

            if (showErrorDialogSession()) {

                try {
                    Utils.dismissProgressDialog();
                } catch (Exception e) {
                    Utils.logE(e.toString());
                }
                // When Utils.checkIfCalledTodayDate returns false, the bank list is fetched again.
                // Otherwise the cached banks are used if they pass Utils.isValidArrayList, and
                // BanksTask is the fallback for an empty or invalid cache.
                if (!Utils.checkIfCalledTodayDate(context)) {

                    new BanksTask().execute();
                } else {

                    List<BankDetailsMasterDataModel> l = dataSource.banks.getAllBanks();
                    // The cast requires getAllBanks to return an ArrayList. Any other List type
                    // would throw here on the UI thread, where nothing catches it.
                    if (!Utils.isValidArrayList((ArrayList<BankDetailsMasterDataModel>) l)) {

                        new BanksTask().execute();
                    } else {

                        // Cached banks are published to Globals.banks, just as a fresh download
                        // does in BanksTask.
                        Globals.banks = (ArrayList<BankDetailsMasterDataModel>) l;
                        // The first bank is shown and taken as the picked one until a row is tapped.
                        selectedModel = l.get(0);
                        bankTv.setText(l.get(0).getBankName());
                        reloadData(l);

                        // On the cached path, payment-type data is fetched only when no
                        // AUTH_CONSTANT_DATA is stored. BanksTask's success path always fetches
                        // it.
                        String authConstantData = dataSource.sharedPreferences.getValue("AUTH_CONSTANT_DATA");
                        if (!Utils.isValidString(authConstantData)) {
                            new PTypeTask().execute();
                        }
                    }
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Returns true when there is no message to show, and callers then go on. When there is one, it
     * shows a non-cancelable dialog with both flags set, clears the message so it is shown once,
     * closes the progress dialog and returns false. While the activity is finishing, it shows
     * nothing and returns true.
     */
    private boolean showErrorDialogSession() {
        boolean isNotErr = true;

        if (!isFinishing()) {
            try {
                if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {

                    errDlgSession = new CustomDialog(this, Globals.lastErrMsg, true, true);

                    errDlgSession.setTitle(getString(R.string.alert_dialog_title));
                    errDlgSession.setCancelable(false);
                    Globals.lastErrMsg = "";
                    Utils.dismissProgressDialog();
                    isNotErr = false;
                    errDlgSession.show();
                }
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }
        return isNotErr;
    }

    /**
     * Downloads the bank list for the cached merchant's id, publishes it to Globals.banks and
     * writes it to the local bank cache. On success, onPostExecute goes on to PTypeTask.
     */
    public class BanksTask extends AsyncTask<Object, Object, Object> {

        /**
         * Same reset as SessionTask: the shared message is cleared and a fresh progress dialog
         * replaces any earlier one.
         */
        protected void onPreExecute() {

            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);

            } catch (Exception e) {
                Utils.logE(e.toString());
            }

        }

        @Override
        protected Void doInBackground(Object... params) {

            try {
                // A null merchant record throws here. The catch below records the exception text,
                // which then appears in the error dialog.
                int id = Globals.merchantMasterData.getId();
                String url = FingPayUtils.getBanksUrl(id);

                if (Utils.isValidString(url)) {

                    InputStream httpResponse = HttpRequest.getInputStreamFromUrl(url, context, imei, superMerchId);
                    if (httpResponse != null) {
                        // Whether the body is gzip-compressed is not read from the response. It
                        // comes from the GZIP_ENABLED preference, which must equal "TRUE" in any
                        // letter case.
                        boolean isGzip = false;
                        String gzip = dataSource.sharedPreferences.getValue("GZIP_ENABLED");
                        if (Utils.isValidString(gzip) && gzip.equalsIgnoreCase("TRUE")) {
                            isGzip = true;
                        }
                        Utils.logD("isGZIP");
                        BanksResponse response = Utils.parseResponse(httpResponse, BanksResponse.class, isGzip);
                        if (response != null) {
                            Utils.logD(response.toString());
                            if (response.isStatus()) {

                                List<BankDetailsMasterDataModel> banks = response.getData();
                                // Only a list that passes Utils.isValidArrayList is published and
                                // cached. Otherwise the fixed message "No Banks" is recorded as
                                // the error.
                                if (Utils.isValidArrayList((ArrayList<BankDetailsMasterDataModel>) banks)) {

                                    Globals.banks = (ArrayList<BankDetailsMasterDataModel>) banks;
                                    dataSource.banks.cacheBanks(banks);
                                } else {

                                    Globals.lastErrMsg = "No Banks";
                                }
                            } else {

                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    } else {
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        /**
         * On success, it stamps the fetch time through Utils.updateTimeStamp, refills the picker,
         * selects the first bank and starts PTypeTask. The progress dialog is dismissed whether or
         * not an error was shown.
         */
        @Override
        protected void onPostExecute(Object result) {

            if (showTaskErrorDialog()) {

                try {
                    Utils.dismissProgressDialog();
                } catch (Exception e) {
                    Utils.logE(e.toString());
                }

                Utils.updateTimeStamp(context);
                reloadData(Globals.banks);
                selectedModel = Globals.banks.get(0);
                bankTv.setText(Globals.banks.get(0).getBankName());

                new PTypeTask().execute();
            }
            Utils.dismissProgressDialog();

            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the merchant's payment-type data. It stores its UPI part under UPI_CONSTANT_DATA and
     * its auth part under AUTH_CONSTANT_DATA as JSON. A stored AUTH_CONSTANT_DATA is what lets
     * later cached-bank startups skip this task.
     */
    public class PTypeTask extends AsyncTask<Object, Object, Object> {

        protected void onPreExecute() {

            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);

            } catch (Exception e) {
                Utils.logE(e.toString());
            }

        }

        @Override
        protected Void doInBackground(Object... params) {

            try {
                int id = Globals.merchantMasterData.getId();
                String url = FingPayUtils.getPaymentTypeUrl(id);

                if (Utils.isValidString(url)) {

                    InputStream httpResponse = HttpRequest.getInputStreamFromUrl(url, context, imei, superMerchId);
                    if (httpResponse != null) {
                        boolean isGzip = false;
                        String gzip = dataSource.sharedPreferences.getValue("GZIP_ENABLED");
                        if (Utils.isValidString(gzip) && gzip.equalsIgnoreCase("TRUE")) {
                            isGzip = true;
                        }
                        PTypeResponse response = Utils.parseResponse(httpResponse, PTypeResponse.class, isGzip);
                        if (response != null) {
                            if (response.isStatus()) {

                                DeviceConstantDataModel m = response.getData();
                                // A successful response with null data stores nothing and records
                                // no error. A missing UPI or auth part only skips that preference.
                                if (m != null) {

                                    UPIConstantData constantData = m.getUpiConstantData();
                                    if (constantData != null) {
                                        String upiData = gson.toJson(constantData);
                                        if (Utils.isValidString(upiData)) {
                                            dataSource.sharedPreferences.set("UPI_CONSTANT_DATA", upiData);
                                        }
                                    }

                                    AuthConstantData authConstantData = m.getAuth2_0ConstantData();
                                    if (authConstantData != null) {
                                        String auth = gson.toJson(authConstantData);
                                        if (Utils.isValidString(auth)) {
                                            dataSource.sharedPreferences.set("AUTH_CONSTANT_DATA", auth);
                                        }
                                    }
                                }
                            } else {
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    } else {
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        /**
         * On success, it closes the progress dialog and stamps the time again. On failure,
         * showTaskErrorDialog has already closed it.
         */
        @Override
        protected void onPostExecute(Object result) {

            if (showTaskErrorDialog()) {

                try {
                    Utils.dismissProgressDialog();
                } catch (Exception e) {
                    Utils.logE(e.toString());
                }

                Utils.updateTimeStamp(context);
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Keeps the row's bank-name view as the row's tag.
     */
    class ViewHolder {

        public TextView bankNameTv;
    }

    /**
     * The superclass gets resource 0 because rows are inflated here from layoutId, not by
     * ArrayAdapter's default view code.
     */
    public class BanksAdapter extends ArrayAdapter<BankDetailsMasterDataModel> {

        private LayoutInflater inflater;
        private int layoutId;

        public BanksAdapter(Context context, int resource, List<BankDetailsMasterDataModel> list) {
            super(context, 0, list);
            layoutId = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Each call inflates a new row from layoutId and binds the bank name of the item at
         * position. getItem reads the filtered rows when a search filter is active.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            convertView = inflater.inflate(layoutId, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.bankNameTv = convertView.findViewById(R.id.tv_bank);
            convertView.setTag(holder);

            BankDetailsMasterDataModel item = getItem(position);
            holder.bankNameTv.setText(item.getBankName());

            return convertView;
        }
    }

    /**
     * Empties the shared list in place so the current adapter sees the change, then notifies it. A
     * fresh list is created only if the field was ever null.
     */
    private void clearList() {

        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<BankDetailsMasterDataModel>();
        }
        refresh();
    }

    private void refresh() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies every bank into the shared list and attaches a new BanksAdapter to the list view. Any
     * earlier search filter is therefore dropped. data must be non-null, because the loop
     * dereferences it.
     */
    private void reloadData(List<BankDetailsMasterDataModel> data) {

        clearList();

        for (BankDetailsMasterDataModel m : data) {
            list.add(m);
        }

        adapter = new BanksAdapter(context, R.layout.bank_child, list);
        banksLv.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        refresh();
    }

    /**
     * The item is read through the adapter, so position refers to the filtered rows on screen, not
     * to the unfiltered list. Picking a row replaces selectedModel, updates the label and closes
     * the popup.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            BankDetailsMasterDataModel model = (BankDetailsMasterDataModel) parent.getAdapter().getItem(position);
            if (model != null) {

                selectedModel = model;
                bankTv.setText(selectedModel.getBankName());
                spinnerPopup.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Same contract as showErrorDialogSession: true means no message, so the caller goes on. The
     * dialog's two flags are reversed when isLogout is set, and isLogout is cleared so the
     * reversed pair applies to one dialog only.
     */
    private boolean showTaskErrorDialog() {
        boolean isNotErr = true;

        if (!isFinishing()) {
            try {
                if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {

                    if (isLogout) {
                        isLogout = false;
                        errDlg = new CustomDialog(this, Globals.lastErrMsg, false, true);
                    } else
                        errDlg = new CustomDialog(this, Globals.lastErrMsg, true, false);

                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    Globals.lastErrMsg = "";
                    Utils.dismissProgressDialog();
                    isNotErr = false;
                    errDlg.show();
                }
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }
        return isNotErr;
    }

    /**
     * For AADHAAR_PAY, the checked radio button picks the screen. Fingerprint opens ScannerScreen
     * with IS_IRIS false, and iris opens IrisScannerScreen with IS_IRIS true. If neither is
     * checked, nothing opens, this screen stays, and the stored model is left in Globals. Every
     * other type always opens ScannerScreen. FLAG_ACTIVITY_FORWARD_RESULT, together with finish(),
     * passes this activity's result target on to the new screen.
     */
    private void goNext() {

        if (type == Constants.AADHAAR_PAY) {

            int id = radioGroup.getCheckedRadioButtonId();
            if (id == R.id.rb_fingerprint) {
                Intent intent = new Intent(context, ScannerScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("TXN_ID", txnId);
                intent.putExtra("TYPE", type);
                intent.putExtra("SUPER_MERCHANTID", superMerchId);
                intent.putExtra("IMEI", imei);
                intent.putExtra("IS_IRIS", false);
                startActivity(intent);
                finish();
            } else if (id == R.id.rb_iris) {
                Intent intent = new Intent(context, IrisScannerScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("TXN_ID", txnId);
                intent.putExtra("TYPE", type);
                intent.putExtra("SUPER_MERCHANTID", superMerchId);
                intent.putExtra("IMEI", imei);
                intent.putExtra("IS_IRIS", true);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(context, ScannerScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("TYPE", type);
            intent.putExtra("TXN_ID", txnId);
            intent.putExtra("SUPER_MERCHANTID", superMerchId);
            intent.putExtra("IMEI", imei);
            intent.putExtra("IS_IRIS", false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key-down stops the framework's default back handling, so leaving is
        // decided in onKeyUp alone.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // Handle the back button
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity when the key is released. Every other key-up is also reported
        // as handled, so none reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // Handle the back button
            finish();
            return true;
        }
        return true;
    }
}
