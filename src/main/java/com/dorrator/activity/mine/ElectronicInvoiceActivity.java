/*
 * Shows the electronic invoice screen. The back button finishes the activity, and a GridView is
 * filled by CompletionPaymentAdapter with the list from DataUtil.getTestDatas, using the
 * completion-payment item layout for each cell.
 */
package com.dorrator.activity.mine;

import android.view.View;
import android.widget.GridView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.other.CompletionPaymentAdapter;
import com.dorrator.utils.DataUtil;

public class ElectronicInvoiceActivity extends BaseTitleActivity implements  View.OnClickListener {

    private GridView mGv;

    @Override
    protected int getContentResourceId() {
        return R.layout.electronic_invoice_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
    @Override
    protected String getTitleMess() {
        return "电子发票";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        // mGv is assigned only here, so it is null until init runs.
        mGv = (GridView) findViewById(R.id.gv);
        // The adapter gets the application context and one item layout that is used for every
        // cell.
        CompletionPaymentAdapter adapter = new CompletionPaymentAdapter(DataUtil.getInstance().getTestDatas(), getApplicationContext(), R.layout.completion_payment_item_layout);
        mGv.setAdapter(adapter);
    }
}
