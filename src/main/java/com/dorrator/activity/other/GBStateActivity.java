/*
 * Shows the success or failure result of a group purchase, chosen by the int "type" intent extra.
 * getTitleMess reads the extra into mType and picks the title, init then uses mType to switch the
 * panels and fills the grid, and the back row finishes the activity.
 */
package com.dorrator.activity.other;

import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.other.CompletionPaymentAdapter;
import com.dorrator.utils.DataUtil;

/**
 * 拼团成功 / 失败
 */
public class GBStateActivity extends BaseTitleActivity implements View.OnClickListener{

    @BindView(R.id.ll_success)
    View mSuccessButtomView;
    @BindView(R.id.ll_success_detail)
    View mSuccessDetailView;
    @BindView(R.id.ll_failure)
    View mFailureButtomView;
    @BindView(R.id.ll_failure_detail)
    View mFailureDetailView;
    @BindView(R.id.gv)
    GridView mGridView;

    /**
     * 0 (also the default when the extra is absent) means success, and 1 gives the failure title;
     * init reads it but never sets it.
     */
    private int mType;

    @Override
    protected String getTitleMess() {
        // mType is assigned only here, so init sees the right type only if getTitleMess has
        // already run.
        mType = getIntent().getIntExtra("type", 0);

        // Any value other than 1 takes the success branch, so the default 0 yields "拼团成功".
        return mType == 1 ? "拼团" + "失败" : "拼团" + "成功";
    }

    @Override
    public void onClick(View view) {
        // The back row is the only view given this listener, so other ids never reach here.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void init() {
        findViewById(R.id.ll_back).setOnClickListener(this);

        // Only type 0 switches the panels, showing both success views and hiding both failure
        // views; for any other type the views keep the visibility the layout gives them.
        if (mType == 0) {
            mSuccessButtomView.setVisibility(View.VISIBLE);
            mSuccessDetailView.setVisibility(View.VISIBLE);
            mFailureButtomView.setVisibility(View.GONE);
            mFailureDetailView.setVisibility(View.GONE);
        }

        // The grid is filled from DataUtil's test data, each cell using
        // completion_payment_item_layout.
        mGridView.setAdapter(new CompletionPaymentAdapter(DataUtil.getInstance().getTestDatas(), getApplicationContext(),
                R.layout.completion_payment_item_layout));
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.gb_state_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
