/*
 * Shows the details of one balance log entry on its own screen. The entry arrives as a parcelable
 * in the launching Intent, and init copies its fields into the bound text views. The back control
 * closes the screen.
 */
package com.dorrator.activity.mine.balance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.bean.mine.BalanceInfoBean;
import com.dorrator.utils.ShowViewtil;

/**
 * <p>
 * 余额明细页
 */
public class BalanceDetailsActivity extends BaseTitleActivity {

    @BindView(R.id.tv_title1)
    TextView mTvTimeName;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_odd)
    TextView mTvOdd;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.rl)
    View mTopView;

    @Override
    protected int getContentResourceId() {
        return R.layout.balance_details_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "余额明细";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        Intent intent = getIntent();
        // Precondition: the launching Intent carries the entry under the "bean" key, and every
        // line below reads from it.
        BalanceInfoBean.ResultPageBean.ListBean beans = intent.getParcelableExtra("bean");
        mTvBalance.setText("¥" + beans.getRealMoney());
        mTvTimeName.setText(beans.getTitle());
        mTvIncome.setText(beans.getTypeName());
        // 0：增加，其他：减少
        if (beans.getLogType() == 0) {
            mTvRmb.setText("+" + beans.getMoney());
        } else {
            mTvRmb.setText("-" + beans.getMoney());
        }
        mTvTime.setText(beans.getCreateTime());
        mTvRemark.setText(beans.getRemark());
        // The log id is shown in the mTvOdd view.
        mTvOdd.setText(beans.getLogId());
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        // Only ll_back is routed here by the click binding, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
