/*
 * Shows a titleless modal message with a single OK button, styled by the app's dialog theme. The
 * constructor only stores the owning activity, the text and two flags, and onCreate inflates the
 * layout and fills it in. Pressing OK dismisses the dialog and, if either flag is true, finishes
 * the owning activity, so the two flags behave the same way here.
 */
package com.selbetix.fingpay.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selbetix.fingpay.R;

public class CustomDialog extends Dialog {

    Activity activity;

    private TextView messageTv;
    private String msg;

    private Button okBtn;

    private boolean close;
    private boolean logout;


    public CustomDialog(Activity activity, String msg, boolean close, boolean logout) {
        super(activity, R.style.CustomAlertDialog);

        this.activity = activity;

        this.msg = msg;

        this.close = close;
        this.logout = logout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.custom_dialog);

        messageTv = findViewById(R.id.tv_message);
        messageTv.setText(msg);

        okBtn = findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();

                // Close the owning screen when the dialog signals logout or close
                if(logout || close)
                    activity.finish();

            }
        });


    }


}
