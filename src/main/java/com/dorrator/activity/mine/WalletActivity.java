/*
 * Shows the wallet screen. init fills the balance text from the application's current user, then
 * wires click handling. onClick routes each tapped view to one of four actions: finish the screen,
 * or open the balance, bill detail or red packet screen. The layout and title come from the base
 * class hooks, and mTvRmb is assigned by WalletActivity_ViewBinding.
 */
package com.dorrator.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.activity.mine.balance.BalanceActivity;
import com.dorrator.activity.mine.bill.BillActivity;
import com.dorrator.bean.mine.UserBean;

// 我的钱包
public class WalletActivity extends BaseTitleActivity implements View.OnClickListener {
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;

    @Override
    protected int getContentResourceId() {
        return R.layout.wallet_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "我的钱包";
    }

    @Override
    protected void init() {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        // With no current user the balance text keeps whatever the layout gives it; otherwise the
        // money value is concatenated after the yuan sign, so 12.5 shows as ¥12.5.
        if (user != null) {
            mTvRmb.setText("¥" + user.getMoney());
        }

        // Every view registered here uses this activity as its listener, so each click arrives at
        // onClick below.
        setLinstener();
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    private void setLinstener(){
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_red_packet).setOnClickListener(this);
        findViewById(R.id.tv_title1).setOnClickListener(this);
        findViewById(R.id.rl_my_balance).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views with no case here fall to default and do nothing.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_my_balance: // 余额
                startActivity(new Intent(this.getApplicationContext(), BalanceActivity.class));
                break;
            case R.id.tv_title1: // 查看明细
                // The bill screen gets an integer extra under the key "type" with value 2.
                Intent intent = new Intent(this.getApplicationContext(), BillActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_red_packet: // 我的红包
                Intent intent2 = new Intent(this.getApplicationContext(), WalletShowActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }
}
