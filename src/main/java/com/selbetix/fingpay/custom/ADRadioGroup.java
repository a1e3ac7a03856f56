package com.selbetix.fingpay.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The history type selector, a RadioGroup inflated from XML.
 */
public class ADRadioGroup extends RadioGroup {

    public ADRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
