/*
 * Shown when the user has no coupons. It displays a fixed HTML message with the zero count and the
 * ways to earn more highlighted in #FF5300, plus a single button. The button notifies the
 * user-ticket listener held by DataUtil, if one is set, and then closes the dialog.
 */
package com.dorrator.dialog.snatch;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.utils.DataUtil;

/**
 * 项目名称：PKMB
 * 参与夺宝弹窗 福屏不足
 */
public class JoinSnatchNullActivity extends BaseDialogActivity {

    @BindView(R.id.te)
    TextView te;
    @BindView(R.id.tv_join)
    Button tvJoin;


    @Override
    protected int setRootResID() {
        return R.layout.activity_join_snatch_null;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return DataUtil.getDpValue(150, getApplicationContext());
    }

    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.38);
    }

    @Override
    protected int setWidth() {
        getWindow().setGravity(Gravity.TOP);
        return (int) (mDisplay.getWidth() * 0.9);
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        // Unlike the join dialog, tapping outside dismisses this one; only the button path
        // notifies the listener.
        return true;
    }

    @Override
    protected float setAlph() {
        return -1.0f;
    }

    @Override
    protected void initData() {
        // Html.fromHtml turns the font tags into colored spans. The count shown is the literal 0,
        // not a value from the intent.
        te.setText(Html.fromHtml("您的福屏券数量为<font color=#FF5300>0</font>" + "，每天" + "<font color=#FF5300>签到</font>" + "或参与" +
                "<font color=#FF5300>商城购物</font>" + "以及" +
                "<font color=#FF5300>邀请注册</font>" + "可获得更多哦"));
    }


    @Override
    protected void initView() {
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog close normally when no listener is registered.
                if (DataUtil.getInstance().getUserTicketLinstener() != null) {
                    DataUtil.getInstance().getUserTicketLinstener().onUserTicket();
                }
                finish();
            }
        });

    }

}
