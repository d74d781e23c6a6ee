/*
 * Shows one bill record passed in by BillActivity: picture, title, payment method, time, code,
 * remark, status and a signed amount, with a link to the related order's detail. init reads the
 * record only when the type extra is 2. For any other type it returns after wiring the clicks and
 * leaves the layout's defaults. mOrderID links init and onClick, carrying the record's id to the
 * order detail screen.
 */
package com.dorrator.activity.mine.bill;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.activity.mine.order.SendGoodsDetailActivity;
import com.dorrator.bean.mine.BillBean;
import com.dorrator.utils.GlideUtils;

public class BillDetailActivity extends BaseTitleActivity implements View.OnClickListener {


    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_pro_info)
    TextView mTvInfo;
    @BindView(R.id.tv_payment_state)
    TextView mTvStatus;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.rl_see_detail)
    View mSeeDetailView;

    @BindView(R.id.tv_rmb)
    TextView mTvRmb;


    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.bill_detail_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "账单详情";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.rl_see_detail:
                Intent intent1 = new Intent(getApplicationContext(),SendGoodsDetailActivity.class);
                // Sends the id stored by init, or the empty default when init returned early.
                intent1.putExtra("orderID",mOrderID);
                startActivity(intent1);
                break;
        }

    }

    private String mOrderID = "";
    @Override
    protected void init() {
        findViewById(R.id.rl_see_detail).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        // Defaults to 2, the value BillActivity sends.
        int type = getIntent().getIntExtra("type",2);
        BillBean bean;
        if(type == 2)
            bean = getIntent().getParcelableExtra("bean");
        else
            return;

        mOrderID =  bean.getAllId();
        GlideUtils.portrait(this.getApplicationContext(),bean.getPicture(),mIvGoodsIcon);
        mTvName.setText(bean.getTitle());
        String s;

        // Payment codes 1 to 4 map to four labels; any other code leaves the field empty.
        if(bean.getPayType() == 1)
            s= "支付宝支付";
        else if(bean.getPayType() == 2)
            s= "微信支付";
        else if(bean.getPayType() == 3)
            s= "余额支付";
        else if(bean.getPayType() == 4)
            s= "银联支付";
        else
            s="";

        mTvPayWay.setText(s);
        mTvTime.setText(bean.getCreateTime());
        mTvCode.setText(bean.getAllId());
        mTvInfo.setText(bean.getRemark());
        // The status label keeps its layout text unless the record has a non-empty status name.
        if(!bean.getStatusName().equals("")){
            mTvStatus.setText(bean.getStatusName());
        }
        mTvName.setTextColor(Color.parseColor("#999999"));
        // The order link is hidden when the record's isOrder is 0.
        if(bean.getIsOrder() == 0)
                mSeeDetailView.setVisibility(View.GONE);

        // Log type 1 is shown with a minus sign and any other type with a plus. Money 12.5 with
        // log type 1 shows -12.5.
        if(bean.getLogType() == 1){
            mTvRmb.setText("-"+bean.getMoney());
            mTvRmb.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        }else {
            mTvRmb.setText("+"+bean.getMoney());
            mTvRmb.setTextColor(getResources().getColor(R.color.color_D82D11));
        }

    }
}
