/*
 * Screen that shows the apply_invoice_activity layout through BaseActivity; init is empty, so no
 * views are wired and no data is loaded.
 */
package com.dorrator.activity.home;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;

public class ApplyInvoiceActivity extends BaseActivity {

    @Override
    protected int getContentResourceId() {
        return R.layout.apply_invoice_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
