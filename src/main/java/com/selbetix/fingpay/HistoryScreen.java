/*
 * Shows a merchant's transaction history in three modes, Aadhaar, UPI and AEPS, for today,
 * yesterday or a picked date range. onCreate closes the screen when the IMEI extra is missing.
 * When a merchant id and password are present, it starts RegTask, which logs in, stores
 * MERCHANT_ID in preferences and, on success, checks the Aadhaar option so that its listener
 * starts the first fetch. The get methods check the date choice, then start AadhaarHistoryTask
 * (for Aadhaar and AEPS) or UpiHistoryTask, which fill the shared Globals lists in the background.
 * On completion, each task either shows the message left in Globals.lastErrMsg or copies the list
 * into a local backing list, sorts it newest first, totals the successful amounts and binds a
 * fresh adapter to the single list view. Tapping a row fills one of two popups, picked by the
 * checked history type.
 */
package com.selbetix.fingpay;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.fingpay.custom.ADRadioGroup;
import com.selbetix.fingpay.custom.CustomDialog;
import com.selbetix.fingpay.custom.NonScrollableListView;
import com.selbetix.fingpay.data.FingPayUtils;
import com.selbetix.fingpay.data.HistoryResponse;
import com.selbetix.fingpay.data.MerchantLoginData;
import com.selbetix.fingpay.data.MerchantMasterData;
import com.selbetix.fingpay.data.MerchantRegistrationData;
import com.selbetix.fingpay.data.MerchantRegistrationResponse;
import com.selbetix.fingpay.data.TransactionInfoHistory;
import com.selbetix.fingpay.data.UPITransactionHistoryData;
import com.selbetix.fingpay.data.UpiHistoryResponse;
import com.selbetix.fingpay.datacache.DataSource;
import com.selbetix.fingpay.utils.Globals;
import com.selbetix.fingpay.utils.HttpRequest;
import com.selbetix.fingpay.utils.Utils;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HistoryScreen extends Activity {

    /**
     * Holds this activity; it is passed to the adapters, the progress dialogs, the HTTP calls and
     * the DataSource.
     */
    private Context context;
    /**
     * Preference store: RegTask writes MERCHANT_ID and the login data here, and both history tasks
     * read MERCHANT_ID back to build their request URLs.
     */
    private DataSource dataSource;
    private TextView screenTv;

    /**
     * Selects the history type; its checked id decides which fetch runs, which row type the click
     * listener casts to and whether the transaction-type row can appear.
     */
    private ADRadioGroup radioGroup;
    /**
     * Shows the sum of the successful amounts for whichever list was loaded last.
     */
    private TextView totalTv;
    /**
     * One list view serves all three modes; reloadAadhaarData and reloadUpiData set a new adapter
     * on it for each load.
     */
    private NonScrollableListView aadhaarListView;

    /**
     * Selects today, yesterday or a custom range; its checked id reaches the history tasks as
     * their first argument.
     */
    private RadioGroup dateRg;
    private LinearLayout selectDateLayout;
    private TextView fromTv, toTv;
    private ImageView goIv;

    private LinearLayout historyLayout;

    /**
     * Backing lists for the adapters; each reload clears them and refills them from the Globals
     * lists, so no adapter is built on a Globals list itself.
     */
    private List<TransactionInfoHistory> aadhaarList = new ArrayList<>();
    private HistoryAdapter adapter;
    private List<UPITransactionHistoryData> upiList = new ArrayList<>();
    private UpiAdapter upiAdapter;
    private List<TransactionInfoHistory> aepsHistoryList = new ArrayList<>();
    private CustomDialog errDlg;
    private boolean isUpi = false;
    /**
     * Set in a task's onPreExecute and cleared in its onPostExecute; while set, the matching get
     * method does not start another task. Aadhaar and AEPS share isAdhInProgress because both run
     * AadhaarHistoryTask.
     */
    private boolean isUpiInProgress = false;
    private boolean isAdhInProgress = false;

    /**
     * Popup for an Aadhaar or AEPS row, filled by itemClickListener and hidden by okBtn or the
     * back key.
     */
    private RelativeLayout historyDetailsLayout;
    private TextView amountTv, transIdTv, statusTv, dateTimeTv, remarksTv, bankRrnTv, transTypeTv;
    private LinearLayout transTypeLayout;
    private Button okBtn;
    private View blurView;
    /**
     * Read from the launching intent; the password goes into the login request only as the output
     * of Utils.getMDHash.
     */
    private String merchId, password;

    /**
     * Second popup, used for UPI rows, with its own fields for the payee VPA, the merchant
     * transaction id and the RRN.
     */
    private RelativeLayout upiHistoryDetailsLayout;
    private TextView vpaTv, idTv, rrnTv, upiAmountTv, upiStatusTv, timeTv;
    private Button okUpiBtn;
    private View blurViewUpi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_screen);
        context = this;
        dataSource = new DataSource(context);
        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.transaction_history));
        // Extras may be absent: the IMEI check further down closes the screen when no IMEI is
        // present, and login runs only when both the id and the password are present.
        Intent in = getIntent();
        if (in != null) {
            superMerchId = in.getStringExtra("SUPER_MERCHANTID");
            merchId = in.getStringExtra("MERCHANT_USERID");
            password = in.getStringExtra("MERCHANT_PASSWORD");
            imei = in.getStringExtra("IMEI");

        }
        mainLayout = findViewById(R.id.layout_main);
        radioGroup = findViewById(R.id.rg_history_options);
        // Changing the history type fetches again at once with the current date option; RegTask's
        // check of the Aadhaar option also arrives here when it changes the selection.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_aadhaar) {
                    getAadhaar();
                } else if (checkedId == R.id.rb_upi) {
                    getUpi();
                } else if (checkedId == R.id.rb_aeps) {
                    getAeps();
                }
            }
        });
        totalTv = findViewById(R.id.tv_total);
        aadhaarListView = findViewById(R.id.lv_history);
        aadhaarListView.setOnItemClickListener(itemClickListener);
        dateRg = findViewById(R.id.rg_date_options);
        // Today and yesterday fetch the current history type at once; the custom range only shows
        // the date fields and hides the old results, and nothing loads until the go icon is
        // tapped.
        dateRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_today) {
                    selectDateLayout.setVisibility(View.GONE);
                    int rbId = radioGroup.getCheckedRadioButtonId();
                    if (rbId == R.id.rb_aadhaar) {
                        getAadhaar();
                    } else if (rbId == R.id.rb_upi) {
                        getUpi();
                    } else if (rbId == R.id.rb_aeps) {
                        getAeps();
                    }
                } else if (checkedId == R.id.rb_yesterday) {
                    selectDateLayout.setVisibility(View.GONE);
                    int rbId = radioGroup.getCheckedRadioButtonId();
                    if (rbId == R.id.rb_aadhaar) {
                        getAadhaar();
                    } else if (rbId == R.id.rb_upi) {
                        getUpi();
                    } else if (rbId == R.id.rb_aeps) {
                        getAeps();
                    }
                } else if (checkedId == R.id.rb_select_date) {
                    selectDateLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                }
            }
        });
        selectDateLayout = findViewById(R.id.layout_select_date);
        fromTv = findViewById(R.id.tv_from);
        // Both date labels open the same picker; the flag says whether the picked day goes into
        // fromDate or toDate.
        fromTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(true);
            }
        });
        toTv = findViewById(R.id.tv_to);
        toTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(false);
            }
        });
        goIv = findViewById(R.id.iv_go);
        // getData checks the range before dispatching, and the get methods then run the same
        // checks again.
        goIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        historyLayout = findViewById(R.id.layout_history);
        historyDetailsLayout = findViewById(R.id.layout_history_popup);
        amountTv = findViewById(R.id.tv_amount_details);
        transIdTv = findViewById(R.id.tv_tr_id_details);
        statusTv = findViewById(R.id.tv_status_details);
        dateTimeTv = findViewById(R.id.tv_trans_time_details);
        remarksTv = findViewById(R.id.tv_remarks_details);
        bankRrnTv = findViewById(R.id.tv_bank_rrn);
        transTypeTv = findViewById(R.id.tv_trans_type);
        transTypeLayout = findViewById(R.id.layout_trans_type);
        blurView = findViewById(R.id.view_blur);
        // consume touches so the screen behind the popup can't be used
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Hides the Aadhaar/AEPS details popup; onKeyUp does the same for the back key.
        okBtn = findViewById(R.id.btn_ok_details);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyDetailsLayout.setVisibility(View.GONE);
            }
        });
        upiHistoryDetailsLayout = findViewById(R.id.layout_history_popup_upi);
        vpaTv = findViewById(R.id.tv_vpa);
        idTv = findViewById(R.id.tv_tr_id);
        rrnTv = findViewById(R.id.tv_rrn);
        upiAmountTv = findViewById(R.id.tv_amount);
        upiStatusTv = findViewById(R.id.tv_status);
        timeTv = findViewById(R.id.tv_trans_time);
        blurViewUpi = findViewById(R.id.view_upi_blur);
        // Absorbs touches behind the UPI popup in the same way as the other blur view.
        blurViewUpi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        okUpiBtn = findViewById(R.id.btn_ok_upi_details);
        okUpiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upiHistoryDetailsLayout.setVisibility(View.GONE);
            }
        });
        // The Globals history lists live beyond this activity; emptying them at start keeps rows
        // from an earlier load off this screen.
        if (Utils.isValidArrayList(Globals.aadhaarHistory)) {
            Globals.aadhaarHistory.clear();
        }
        if (Utils.isValidArrayList(Globals.upiHistory)) {
            Globals.upiHistory.clear();
        }
        if (Utils.isValidArrayList(Globals.aepsHistory)) {
            Globals.aepsHistory.clear();
        }
        // Without an IMEI the screen closes and no login starts.
        if (!Utils.isValidString(imei)) {
            Utils.showToast(context, "Invalid IMEI");
            finish();
            return;
        }

        // The PIN is sent as a hash of the password. If either value is missing, no login runs,
        // MERCHANT_ID keeps whatever an earlier login stored, and no history type is checked
        // automatically.
        if (Utils.isValidString(merchId)
                && Utils.isValidString(password)) {
            MerchantRegistrationData data = new MerchantRegistrationData();
            data.setMerchantId(merchId);
            data.setMerchantPin(Utils.getMDHash(password));
            new RegTask().execute(data);
        }

    }

    /**
     * Runs when the go icon is tapped. Each failed check shows its own alert and stops: a missing
     * from date, then a missing to date, then a range that Utils.isBefore rejects. Only a range
     * that passes all three is dispatched to the checked history type.
     */
    private void getData() {
        if (Utils.isValidString(fromDate)) {
            if (Utils.isValidString(toDate)) {
                if (Utils.isBefore(fromDate, toDate)) {
                    int rbId = radioGroup.getCheckedRadioButtonId();
                    if (rbId == R.id.rb_aadhaar) {
                        getAadhaar();
                    } else
                        if (rbId == R.id.rb_upi) {
                        getUpi();
                    } else if (rbId == R.id.rb_aeps) {
                        getAeps();
                    }
                } else {
                    Utils.showSimpleAlert(this, getString(R.string.from_to));
                }
            } else {
                Utils.showSimpleAlert(this, getString(R.string.valid_to));
            }
        } else {
            Utils.showSimpleAlert(this, getString(R.string.valid_from));
        }
    }

    /**
     * Set only by the date picker, as day-month-year text, and empty until a day is picked. When
     * the custom range is chosen, both history tasks read these fields from the outer instance on
     * their background thread.
     */
    private String fromDate = "", toDate = "";

    /**
     * The picker opens on today's date each time, not on the day picked before.
     */
    private void showDatePickerDialog(final boolean from) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so one is added. The parts are not
                        // zero-padded: day 5 of month index 2 gives "5-3-" followed by the year.
                        // This differs from the padded dd-MM-yyyy text the tasks build for today
                        // and yesterday.
                        String date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        if (from) {
                            fromTv.setText(date);
                            fromDate = date;
                        } else {
                            toTv.setText(date);
                            toDate = date;
                        }
                    }
                }, mYear, mMonth, mDay);
        // Caps the picker at the current moment, so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    /**
     * For a custom range, runs the same three checks as getData and shows the same alerts; today
     * and yesterday skip them. It then empties the shared Aadhaar list and starts
     * AadhaarHistoryTask with the date option and the checked history type.
     */
    private void getAadhaar() {
        int rbId = dateRg.getCheckedRadioButtonId();
        boolean go = false;
        if (rbId == R.id.rb_select_date) {
            if (Utils.isValidString(fromDate)) {
                if (Utils.isValidString(toDate)) {
                    if (Utils.isBefore(fromDate, toDate)) {
                        go = true;
                    } else {
                        Utils.showSimpleAlert(this, getString(R.string.from_to));
                    }
                } else {
                    Utils.showSimpleAlert(this, getString(R.string.valid_to));
                }
            } else {
                Utils.showSimpleAlert(this, getString(R.string.valid_from));
            }
        } else {
            go = true;
        }
        if (go) {
            if (Utils.isValidArrayList(Globals.aadhaarHistory)) {
                Globals.aadhaarHistory.clear();
            }
            // Only notifies the current adapter; the rows on screen come from the local backing
            // list, which is replaced when the task finishes.
            refreshAadhaar();
            // While a fetch is running, no second one starts. The list is still emptied and
            // hidden, and the running task's own result is what gets shown.
            if (!isAdhInProgress) {
                new AadhaarHistoryTask().execute(rbId, radioGroup.getCheckedRadioButtonId());
            }
            // Stays hidden until a reload method shows it again; when the task ends with an error
            // dialog, it stays hidden.
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same checks as getAadhaar, but it starts UpiHistoryTask with only the date option, since
     * that task fetches one kind of history.
     */
    private void getUpi() {
        int rbId = dateRg.getCheckedRadioButtonId();
        boolean go = false;
        if (rbId == R.id.rb_select_date) {
            if (Utils.isValidString(fromDate)) {
                if (Utils.isValidString(toDate)) {
                    if (Utils.isBefore(fromDate, toDate)) {
                        go = true;
                    } else {
                        Utils.showSimpleAlert(this, getString(R.string.from_to));
                    }
                } else {
                    Utils.showSimpleAlert(this, getString(R.string.valid_to));
                }
            } else {
                Utils.showSimpleAlert(this, getString(R.string.valid_from));
            }
        } else {
            go = true;
        }
        if (go) {
            if (Utils.isValidArrayList(Globals.upiHistory)) {
                Globals.upiHistory.clear();
            }
            refreshUpi();
            if (!isUpiInProgress) {
                new UpiHistoryTask().execute(rbId);
            }
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * AEPS uses the same task, refresh and adapter type as Aadhaar; the task finds rb_aeps in its
     * second argument and switches to the AEPS URL and Globals.aepsHistory.
     */
    private void getAeps() {
        int rbId = dateRg.getCheckedRadioButtonId();
        boolean go = false;
        if (rbId == R.id.rb_select_date) {
            if (Utils.isValidString(fromDate)) {
                if (Utils.isValidString(toDate)) {
                    if (Utils.isBefore(fromDate, toDate)) {
                        go = true;
                    } else {
                        Utils.showSimpleAlert(this, getString(R.string.from_to));
                    }
                } else {
                    Utils.showSimpleAlert(this, getString(R.string.valid_to));
                }
            } else {
                Utils.showSimpleAlert(this, getString(R.string.valid_from));
            }
        } else {
            go = true;
        }
        if (go) {
            if (Utils.isValidArrayList(Globals.aepsHistory)) {
                Globals.aepsHistory.clear();
            }
            refreshAadhaar();
            // Shares the Aadhaar in-progress flag, so an Aadhaar fetch in flight also stops an
            // AEPS fetch from starting, and the other way round.
            if (!isAdhInProgress) {
                new AadhaarHistoryTask().execute(rbId, radioGroup.getCheckedRadioButtonId());
            }
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logs in again with the merchant id and hashed PIN, then stores MERCHANT_DATA and
     * MERCHANT_PERMISSION_DATA (as JSON), USERNAME and MERCHANT_ID in preferences. Both history
     * tasks read MERCHANT_ID to build their URLs. Failures are reported only through
     * Globals.lastErrMsg.
     */
    class RegTask extends AsyncTask<MerchantRegistrationData, Object, Object> {
        /**
         * Clears any message left from before, so that only this login's failure is reported, then
         * closes any progress dialog before opening one for this request.
         */
        @Override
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
        protected Object doInBackground(MerchantRegistrationData... params) {
            try {
                String url = FingPayUtils.getLoginUrl();
                MerchantRegistrationData model = params[0];
                if (Utils.isValidString(url)
                        && model != null) {
                    String data = gson.toJson(model);
                    if (Utils.isValidString(data)) {
                        // Posts the JSON body together with the IMEI and super merchant id taken
                        // from the intent.
                        InputStream response = HttpRequest.postData(url, data, context, imei, superMerchId);
                        // A null stream sets no message, so onPostExecute treats that case as a
                        // successful login.
                        if (response != null) {
                            MerchantRegistrationResponse registrationResponse = Utils.parseResponse(response, MerchantRegistrationResponse.class);
                            if (registrationResponse != null) {
                                if (registrationResponse.isStatus() && registrationResponse.getData() != null) {
                                    MerchantLoginData merchantLoginData = registrationResponse.getData();
                                    MerchantMasterData masterData = merchantLoginData.getMerchantMasterData();
                                    if (masterData != null) {
                                        Globals.merchantMasterData = masterData;
                                        String s = gson.toJson(Globals.merchantMasterData);
                                        dataSource.sharedPreferences.set("MERCHANT_DATA", s);
                                    }
                                    if (merchantLoginData.getMerchantPermissionData() != null) {
                                        Globals.merchantPermissionData = merchantLoginData.getMerchantPermissionData();
                                        dataSource.sharedPreferences.set("MERCHANT_PERMISSION_DATA", gson.toJson(Globals.merchantPermissionData));
                                    }
                                    if (merchantLoginData != null) {
                                        Utils.logD(merchantLoginData.toString());
                                        dataSource.sharedPreferences.set("USERNAME", model.getMerchantId());
                                        // The id comes from Globals.merchantMasterData, which
                                        // still holds an earlier login's data when this response
                                        // carried no master data.
                                        int id = Globals.merchantMasterData.getId();
                                        dataSource.sharedPreferences.set("MERCHANT_ID", String.valueOf(id));
                                    }
                                } else {
                                    // A false status keeps the server's message for the error
                                    // dialog.
                                    Globals.lastErrMsg = registrationResponse.getMessage();
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A message set earlier takes precedence over the exception text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                Utils.dismissProgressDialog();
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
            // On success, shows the main layout and checks the Aadhaar option, whose listener
            // starts the first history load; on failure, only the error dialog appears.
            if (showLoginErrorDialog()) {
                mainLayout.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.rb_aadhaar);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Returns true when no message is pending. Otherwise it shows the message in a dialog that
     * cannot be cancelled, clears Globals.lastErrMsg so the message is not shown twice, and
     * returns false. When the activity is finishing, no dialog is shown and true is returned.
     * Exceptions are only logged.
     */
    private boolean showLoginErrorDialog() {
        boolean isNotErr = true;
        if (!isFinishing()) {
            try {
                if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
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
     * Views of one history row; getView fills a holder and stores it as the row's tag.
     */
    public class ViewHolder {
        public TextView date;
        public ImageView statusIv;
        public TextView amount;
    }


    /**
     * Shows the date, the amount and a success or failure icon for each Aadhaar or AEPS entry.
     */
    public class HistoryAdapter extends ArrayAdapter<TransactionInfoHistory> {

        private int layoutId;
        private LayoutInflater inflater;

        public HistoryAdapter(Context context, int id, List<TransactionInfoHistory> list) {
            // Resource 0 is passed because getView inflates layoutId itself and never uses
            // ArrayAdapter's own row view.
            super(context, 0, list);
            layoutId = id;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView.
            convertView = inflater.inflate(layoutId, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.date = convertView.findViewById(R.id.tv_date);
            holder.statusIv = convertView.findViewById(R.id.iv_status);
            holder.amount = convertView.findViewById(R.id.tv_am);
            convertView.setTag(holder);
            TransactionInfoHistory data = getItem(position);
            String da = data.getTransactionTimestamp();
            // A blank timestamp leaves the date text as the freshly inflated layout defines it.
            if (Utils.isValidString(da)) {
                holder.date.setText(da);
            }
            double am = data.getAmount();
            holder.amount.setText(Utils.getFormattedPrice(am));
            if (data.isSuccess()) {
                holder.statusIv.setImageResource(R.drawable.right_icon);
            } else {
                holder.statusIv.setImageResource(R.drawable.cancle_icon);
            }
            return convertView;
        }
    }

    /**
     * Fetches Aadhaar or AEPS history for one day or the picked range in the background. It
     * returns the history type id, which onPostExecute uses to pick the list to show.
     */
    public class AadhaarHistoryTask extends AsyncTask<Integer, Integer, Integer> {

        protected void onPreExecute() {
            // Raised before the request starts so that the get methods do not start a second task;
            // lowered again in onPostExecute.
            isAdhInProgress = true;
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            Utils.getProgressDialog(context);
        }

        // id[0] is the selected date option, id[1] the selected history type
        @Override
        protected Integer doInBackground(Integer... id) {
            // Stays 0 when an exception occurs before the second argument is read; onPostExecute
            // then reloads nothing.
            int rbId = 0;
            try {
                int rbDate = id[0];
                String fromDate, toDate;
                // Today and yesterday use zero-padded dd-MM-yyyy text for both ends of the range;
                // yesterday is the current time moved back one calendar day.
                if (rbDate == R.id.rb_today) {
                    fromDate = Utils.getDate(new Date(), "dd-MM-yyyy");
                    toDate = fromDate;
                } else if (rbDate == R.id.rb_yesterday) {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -1);
                    Date d = cal.getTime();
                    fromDate = Utils.getDate(d, "dd-MM-yyyy");
                    toDate = fromDate;
                } else {
                    fromDate = HistoryScreen.this.fromDate;
                    toDate = HistoryScreen.this.toDate;
                }
                boolean isAeps = false;
                rbId = id[1];
                // Any id other than rb_aeps, including rb_aadhaar, leaves isAeps false and fetches
                // Aadhaar history.
                if (rbId == R.id.rb_aadhaar) {
                    isAeps = false;
                } else if (rbId == R.id.rb_aeps) {
                    isAeps = true;
                }
                // Clearing before replacing also empties the old list object for anything else
                // that still holds it; the fresh list is filled below.
                if (isAeps) {
                    if (Utils.isValidArrayList(Globals.aepsHistory)) {
                        Globals.aepsHistory.clear();
                    }
                    Globals.aepsHistory = new ArrayList<>();
                } else {
                    if (Utils.isValidArrayList(Globals.aadhaarHistory)) {
                        Globals.aadhaarHistory.clear();
                    }
                    Globals.aadhaarHistory = new ArrayList<>();
                }
                String merchantId = dataSource.sharedPreferences.getValue("MERCHANT_ID");
                // Both URLs are built from the stored MERCHANT_ID and the two date strings; for
                // AEPS the AEPS URL replaces the Aadhaar one.
                String url = FingPayUtils.getHistoryUrl(merchantId, fromDate, toDate);
                if (isAeps) {
                    url = FingPayUtils.getAepsHistoryUrl(merchantId, fromDate, toDate);
                }
                if (Utils.isValidString(url)) {
                    // The IMEI and super merchant id go with the GET request, as they do with the
                    // login.
                    InputStream httpResponse = HttpRequest.getInputStreamFromUrl(url, context, imei, superMerchId);
                    if (httpResponse != null) {
                        HistoryResponse response = Utils.parseResponse(httpResponse, HistoryResponse.class);
                        if (response != null) {
                            if (response.isStatus()) {
                                Utils.logD(response.toString());
                                List<TransactionInfoHistory> history = response.getData();
                                // An empty or missing list is reported as "no history" through the
                                // error dialog rather than shown as an empty list.
                                if (Utils.isValidArrayList((ArrayList<?>) history)) {
                                    for (TransactionInfoHistory h : history) {
                                        if (isAeps) {
                                            Globals.aepsHistory.add(h);
                                        } else {
                                            Globals.aadhaarHistory.add(h);
                                        }
                                    }
                                } else {
                                    Globals.lastErrMsg = getString(R.string.no_history);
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
            } catch (Exception ex) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            // Returns the history type rather than a status; errors travel through
            // Globals.lastErrMsg.
            return rbId;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Reloads only when no error dialog was needed and the type is known.
            if (showErrorDialog()) {
                if (result != 0) {
                    if (result == R.id.rb_aadhaar) {
                        reloadAadhaarData(Globals.aadhaarHistory, false);
                    } else if (result == R.id.rb_aeps) {
                        reloadAadhaarData(Globals.aepsHistory, true);
                    }
                }
            }
            isAdhInProgress = false;
            Utils.dismissProgressDialog();
            super.onPostExecute(result);
        }
    }

    /**
     * Works like showLoginErrorDialog but has no isFinishing check or exception guard, and passes
     * false as the dialog's third argument; it too clears the message and returns false when it
     * shows a dialog.
     */
    private boolean showErrorDialog() {
        boolean isNotErr = true;
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            errDlg = new CustomDialog(HistoryScreen.this, Globals.lastErrMsg, false, false);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            isNotErr = false;
            errDlg.show();
        }
        return isNotErr;
    }

    /**
     * Empties the AEPS or Aadhaar backing list in place, creating it only if it is null, and
     * notifies the adapter, so rows bound to that list disappear before new ones are added.
     */
    private void clearAadhaarList(boolean isAeps) {
        if (isAeps) {
            if (aepsHistoryList != null) {
                aepsHistoryList.clear();
            } else {
                aepsHistoryList = new ArrayList<>();
            }
        } else {
            if (aadhaarList != null) {
                aadhaarList.clear();
            } else {
                aadhaarList = new ArrayList<>();
            }
        }
        refreshAadhaar();
    }

    private void refreshAadhaar() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Serializes the login request and the login data stored in preferences.
     */
    private Gson gson = new Gson();
    /**
     * Made visible by RegTask after a successful login.
     */
    private LinearLayout mainLayout;
    /**
     * Sent with every request; onCreate closes the screen when it is missing.
     */
    private String imei;
    private String superMerchId;
    /**
     * Copies the non-null entries into the AEPS or Aadhaar backing list and adds up only the
     * successful amounts. For example, entries of 100 (successful), 50 (failed) and 25
     * (successful) give three rows and a total of 125. A non-empty list is sorted newest first and
     * bound through a new HistoryAdapter; an empty one only resets the total. The history layout
     * is shown either way.
     */
    private void reloadAadhaarData(List<TransactionInfoHistory> data, boolean isAeps) {
        clearAadhaarList(isAeps);
        double total = 0;
        if (Utils.isValidArrayList((ArrayList<?>) data)) {
            for (TransactionInfoHistory m : data) {
                if (m != null) {
                    double amount = m.getAmount();
                    if (m.isSuccess()) {
                        total += amount;
                    }
                    if (isAeps) {
                        aepsHistoryList.add(m);
                    } else {
                        aadhaarList.add(m);
                    }
                }
            }
        }

        if (isAeps) {
            if (Utils.isValidArrayList((ArrayList<?>) aepsHistoryList)) {
                Collections.sort(aepsHistoryList, aadhaarByDate);
                adapter = new HistoryAdapter(context, R.layout.history_child_new, aepsHistoryList);
                aadhaarListView.setAdapter(adapter);
                // The total is formatted by Utils.getFormattedPrice; the empty case writes 0.00
                // directly.
                totalTv.setText(getString(R.string.total) + " " + Utils.getFormattedPrice(total));
                refreshAadhaar();
            } else {
                totalTv.setText(getString(R.string.total) + " 0.00");
            }
        } else {
            if (Utils.isValidArrayList((ArrayList<?>) aadhaarList)) {
                Collections.sort(aadhaarList, aadhaarByDate);
                adapter = new HistoryAdapter(context, R.layout.history_child_new, aadhaarList);
                aadhaarListView.setAdapter(adapter);
                totalTv.setText(getString(R.string.total) + " " + Utils.getFormattedPrice(total));
                refreshAadhaar();
            } else {
                totalTv.setText(getString(R.string.total) + " 0.00");
            }
        }
        historyLayout.setVisibility(View.VISIBLE);
    }

    // newest first
    static final Comparator<TransactionInfoHistory> aadhaarByDate = new Comparator<TransactionInfoHistory>() {

        // One formatter serves every comparison; a timestamp must be day-month-year with 24-hour
        // time to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        @Override
        public int compare(TransactionInfoHistory first,
                           TransactionInfoHistory second) {
            // A timestamp that does not parse counts as the oldest.
            Date d1 = new Date(0), d2 = new Date(0);
            try {
                d1 = sdf.parse(first.getTransactionTimestamp());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                d2 = sdf.parse(second.getTransactionTimestamp());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return d2.compareTo(d1);
        }
    };

    /**
     * The same three row views as ViewHolder, used for UPI rows.
     */
    public class UpiViewHolder {
        public TextView date;
        public ImageView statusIv;
        public TextView amount;
    }

    /**
     * Uses the same row layout as HistoryAdapter; a non-successful UPI entry shows the pending icon.
     */
    public class UpiAdapter extends ArrayAdapter<UPITransactionHistoryData> {

        private int layoutId;
        private LayoutInflater inflater;

        public UpiAdapter(Context context, int id, List<UPITransactionHistoryData> list) {
            super(context, 0, list);
            layoutId = id;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Like HistoryAdapter, builds a fresh row and a fresh holder on every call.
            convertView = inflater.inflate(layoutId, parent, false);
            UpiViewHolder holder = new UpiViewHolder();
            holder.date = convertView.findViewById(R.id.tv_date);
            holder.amount = convertView.findViewById(R.id.tv_am);
            holder.statusIv = convertView.findViewById(R.id.iv_status);
            convertView.setTag(holder);
            UPITransactionHistoryData data = getItem(position);
            double am = data.getAmount();
            String da = data.getTransactionTimestamp();
            holder.amount.setText(Utils.getFormattedPrice(am));
            if (data.isSuccess()) {
                holder.statusIv.setImageResource(R.drawable.right_icon);
            } else {
                holder.statusIv.setImageResource(R.drawable.upi_pending);
            }
            if (Utils.isValidString(da)) {
                holder.date.setText(da);
            }
            return convertView;
        }
    }

    /**
     * Picks the row type from the checked history option, casts the adapter item to match and
     * fills one of the two popups. Each blank field is set to an empty string so that values from
     * the row opened before do not remain.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb_upi) {
                UPITransactionHistoryData historyData = (UPITransactionHistoryData) av.getAdapter().getItem(pos);
                if (historyData != null) {
                    String time = historyData.getTransactionTimestamp();
                    if (Utils.isValidString(time)) {
                        timeTv.setText(time);
                    } else {
                        timeTv.setText("");
                    }
                    String st = historyData.getTransactionStatus();
                    if (Utils.isValidString(st)) {
                        upiStatusTv.setText(st);
                    } else {
                        upiStatusTv.setText("");
                    }
                    String tId = historyData.getMerchantTranId();
                    if (Utils.isValidString(tId)) {
                        idTv.setText(tId);
                    } else {
                        idTv.setText("");
                    }
                    String vpa = historyData.getPayeeVA();
                    if (Utils.isValidString(vpa)) {
                        vpaTv.setText(vpa);
                    } else {
                        vpaTv.setText("");
                    }
                    String rrn = historyData.getBankRRN();
                    if (Utils.isValidString(rrn)) {
                        rrnTv.setText(rrn);
                    } else {
                        rrnTv.setText("");
                    }
                    // The amount is written every time, formatted by Utils.getFormattedPrice.
                    double am = historyData.getAmount();
                    upiAmountTv.setText(Utils.getFormattedPrice(am));
                    upiHistoryDetailsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                TransactionInfoHistory historyData = (TransactionInfoHistory) av.getAdapter().getItem(pos);
                if (historyData != null) {
                    String tId = historyData.getTransactionId();
                    double am = historyData.getAmount();
                    String st = historyData.getTransactionStatus();
                    String da = historyData.getTransactionTimestamp();
                    String remarks = historyData.getRemarks();
                    if (Utils.isValidString(tId)) {
                        transIdTv.setText(tId);
                    } else {
                        transIdTv.setText("");
                    }
                    amountTv.setText(Utils.getFormattedPrice(am));
                    if (Utils.isValidString(st)) {
                        statusTv.setText(st);
                    } else {
                        statusTv.setText("");
                    }
                    if (Utils.isValidString(da)) {
                        dateTimeTv.setText(da);
                    } else {
                        dateTimeTv.setText("");
                    }
                    if (Utils.isValidString(remarks)) {
                        remarksTv.setText(remarks);
                    } else {
                        remarksTv.setText("");
                    }
                    String rrn = historyData.getBankRrn();
                    if (Utils.isValidString(rrn)) {
                        bankRrnTv.setText(rrn);
                    } else {
                        bankRrnTv.setText("");
                    }
                    // The transaction-type row appears only for AEPS entries of type 1, with the
                    // cash-withdrawal label; every other case hides it, Aadhaar rows included.
                    if (radioGroup.getCheckedRadioButtonId() == R.id.rb_aeps) {
                        int type = historyData.getTransactionType();
                        if (type == 1) {
                            String s = getString(R.string.cash_withdrawal);
                            transTypeTv.setText(s);
                            transTypeLayout.setVisibility(View.VISIBLE);
                        } else {
                            transTypeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        transTypeLayout.setVisibility(View.GONE);
                    }
                    historyDetailsLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Fetches UPI history for the chosen day or range and makes the parsed list itself the new
     * Globals.upiHistory.
     */
    public class UpiHistoryTask extends AsyncTask<Integer, Object, Object> {

        @Override
        protected void onPreExecute() {
            Globals.lastErrMsg = "";
            isUpiInProgress = true;
            Utils.dismissProgressDialog();
            Utils.getProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Integer... id) {
            try {
                int rbDate = id[0];
                String fromDate, toDate;
                if (rbDate == R.id.rb_today) {
                    fromDate = Utils.getDate(new Date(), "dd-MM-yyyy");
                    toDate = fromDate;
                } else if (rbDate == R.id.rb_yesterday) {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -1);
                    Date d = cal.getTime();
                    fromDate = Utils.getDate(d, "dd-MM-yyyy");
                    toDate = fromDate;
                } else {
                    fromDate = HistoryScreen.this.fromDate;
                    toDate = HistoryScreen.this.toDate;
                }
                String merchantId = dataSource.sharedPreferences.getValue("MERCHANT_ID");
                String url = FingPayUtils.getUpiHistoryUrl(merchantId, fromDate, toDate);
                if (Utils.isValidString(url)) {
                    InputStream httpResponse = HttpRequest.getInputStreamFromUrl(url, context, imei, superMerchId);
                    if (httpResponse != null) {
                        UpiHistoryResponse response = Utils.parseResponse(httpResponse, UpiHistoryResponse.class);
                        if (response != null) {
                            if (response.isStatus()) {
                                List<UPITransactionHistoryData> history = response.getData();
                                if (Utils.isValidArrayList((ArrayList<?>) history)) {
                                    // Replaces the Globals list with the parsed list instead of
                                    // copying entries into it, unlike the Aadhaar task.
                                    Globals.upiHistory = (ArrayList<UPITransactionHistoryData>) history;
                                } else {
                                    Globals.lastErrMsg = getString(R.string.no_history);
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
            } catch (Exception ex) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Cleared before the dialog check, so a new UPI fetch can start even while an error
            // dialog is showing.
            isUpiInProgress = false;
            if (showErrorDialog()) {
                // Reloads from Globals.upiHistory only when no message was pending.
                reloadUpiData(Globals.upiHistory);
            }
            Utils.dismissProgressDialog();
            super.onPostExecute(result);
        }
    }

    /**
     * Empties the UPI backing list in place and notifies its adapter.
     */
    private void clearUpiList() {
        if (upiList != null) {
            upiList.clear();
        } else {
            upiList = new ArrayList<>();
        }
        refreshUpi();
    }

    private void refreshUpi() {
        if (upiAdapter != null) {
            upiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same steps as reloadAadhaarData, for UPI: it skips nulls, totals only the
     * successful amounts, sorts newest first and binds a new UpiAdapter to the shared list view.
     */
    private void reloadUpiData(List<UPITransactionHistoryData> data) {
        clearUpiList();
        double total = 0;
        if (Utils.isValidArrayList((ArrayList<?>) data)) {
            for (UPITransactionHistoryData m : data) {
                if (m != null) {
                    double amount = m.getAmount();
                    if (m.isSuccess()) {
                        total += amount;
                    }
                    upiList.add(m);
                }
            }
        }
        if (Utils.isValidArrayList((ArrayList<?>) upiList)) {
            Collections.sort(upiList, upiByDate);
            upiAdapter = new UpiAdapter(context, R.layout.history_child_new, upiList);
            aadhaarListView.setAdapter(upiAdapter);
            totalTv.setText(getString(R.string.total) + " " + Utils.getFormattedPrice(total));
            refreshUpi();
        } else {
            totalTv.setText(getString(R.string.total) + " " + "0.00");
        }
        historyLayout.setVisibility(View.VISIBLE);
    }

    // newest first
    static final Comparator<UPITransactionHistoryData> upiByDate = new Comparator<UPITransactionHistoryData>() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        @Override
        public int compare(UPITransactionHistoryData first,
                           UPITransactionHistoryData second) {
            // A timestamp that does not parse counts as the oldest.
            Date d1 = new Date(0), d2 = new Date(0);
            try {
                d1 = sdf.parse(first.getTransactionTimestamp());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                d2 = sdf.parse(second.getTransactionTimestamp());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return d2.compareTo(d1);
        }
    };

    // back is handled on key up
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back press keeps the activity's default back handling from running, so
        // onKeyUp alone decides what back does; other keys go to the activity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes the Aadhaar/AEPS details popup if it is open and otherwise finishes
        // the screen. The UPI popup is not checked, so pressing back while it is open finishes the
        // screen. Every other key release is consumed as well.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (historyDetailsLayout.getVisibility() == View.VISIBLE) {
                    historyDetailsLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
                return true;
            }
            default: {
                return true;
            }
        }
    }
}
