/*
 * Dialog-style screen where the user picks how many coupons to spend on a treasure-draw item and
 * submits that count. initView reads the goods id, purchase limit and coupon balance from the
 * launching intent and wires the close and join buttons. initData then caps the allowed count at
 * the smaller of limit and balance and wires the plus and minus stepper. Submitting posts the
 * count to the joinTreasure endpoint; the network callbacks only post messages to
 * JoinSnatchHandler, which shows toasts, returns the count to the caller or sends the user to log
 * in again.
 */
package com.dorrator.dialog.snatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目名称：PKMB
 * 参与夺宝弹窗
 */
public class JoinSnatchActivity extends BaseDialogActivity implements View.OnClickListener {

    private String TAG = JoinSnatchActivity.class.getSimpleName();
    /**
     * Goods id from the intent, sent as the activityGoodsId request parameter.
     */
    private String activityGoodsId;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.et_sing_in_put_into)
    EditText mEtSingInPutInto;
    @BindView(R.id.tv_sing_in_have)
    TextView mTvSingInHave;
    @BindView(R.id.tv_sing_in_usable)
    TextView mTvSingInUsable;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.subtract)
    Button subtract;
    @BindView(R.id.plus)
    Button plus;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    /**
     * Upper bound for the count. Both the plus button and the submit check compare against it, and
     * a value of 0 means no count can be submitted.
     */
    private int mMaxValue = 0;
    /**
     * Instance field built with this activity, so every network callback routes its result back
     * through one handler tied to this screen.
     */
    JoinSnatchHandler joinSnatchHandler = new JoinSnatchHandler(this);
    private int limitBuy;
    private int myFpCouponNum;
    /**
     * Message code for a successful join; the joined count travels in arg1.
     */
    private static final int REQUEST_SUSSEFUL = 111;

    @Override
    protected int setRootResID() {
        return R.layout.join_snatch_dialog_layout;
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
        // Side effect inside a size getter: the window is anchored to the top before the width
        // (90% of the display) is returned.
        getWindow().setGravity(Gravity.TOP);
        return (int) (mDisplay.getWidth() * 0.9);
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        // Tapping outside does not dismiss this dialog, unlike the coupon-shortage dialog; it
        // closes through ll_close or when the handler finishes it.
        return false;
    }

    @Override
    protected float setAlph() {
        return -1.0f;
    }

    @Override
    protected void initData() {
        // Shows the full coupon balance, even when the purchase limit is lower.
        mTvSingInHave.setText("" + myFpCouponNum);
        // limitBuy and myFpCouponNum are filled in initView, and the usable count is their
        // minimum. A limit of 5 with 3 coupons gives 3; a limit of 2 with 3 coupons gives 2. Equal
        // values take the else branch and give the same result.
        if (limitBuy < myFpCouponNum) {
            mMaxValue = limitBuy;
        } else {
            mMaxValue = myFpCouponNum;
        }
        // The cursor stays hidden until the field itself is tapped (see the click listener below).
        mEtSingInPutInto.setCursorVisible(false);
        mTvSingInUsable.setText("" + mMaxValue);
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, so the first tap shows 1. A tap that would pass
                // mMaxValue leaves the text unchanged and shows a toast instead; with mMaxValue 0
                // that happens on every tap.
                int num = 0;
                String ce = mEtSingInPutInto.getText().toString();
                if (!DataUtil.isEmpty(ce)) {
                    num = Integer.valueOf(ce);
                }
                num = num + 1;
                if (num <= mMaxValue) {
                    mEtSingInPutInto.setText(num + "");
                    // Moves the cursor to the end of the new number.
                    mEtSingInPutInto.setSelection((num + "").length());

                } else {
                    DataUtil.getInstance().showToast(getApplicationContext(), "超出范围了~");
                }

            }
        });
        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 1, so minus never goes below 1. From 3 it shows 2, and
                // from 1 or an empty field it writes 1.
                int num = 1;
                String ce = mEtSingInPutInto.getText().toString();
                if (!DataUtil.isEmpty(ce)) {
                    num = Integer.valueOf(ce);
                }
                if (num > 1) {
                    num = num - 1;
                    mEtSingInPutInto.setText(num + "");
                    mEtSingInPutInto.setSelection((num + "").length());
                } else {
                    mEtSingInPutInto.setText(num + "");
                }


            }
        });

        mEtSingInPutInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSingInPutInto.setCursorVisible(true);
            }
        });


    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_close).setOnClickListener(this);
        findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserData();
            }
        });
        // Extras default to 0 when absent, which leaves mMaxValue at 0 in initData.
        activityGoodsId = getIntent().getStringExtra("activityGoodsId");
        limitBuy = getIntent().getIntExtra("limitNum", 0);
        myFpCouponNum = getIntent().getIntExtra("myFpCouponNum", 0);

    }

    /**
     * Submits the chosen count. It returns silently when no user is logged in. It shows a toast
     * when the field is empty or outside 1..mMaxValue. Otherwise it passes activityGoodsId and
     * fpCouponNum to postHeaderJson, together with the user id, token and app version.
     */
    private void UserData() {

        UserBean userBean = DataUtil.getInstance().judgeUser(JoinSnatchActivity.this);
        if (userBean == null) {
            return;
        }
        String ce = mEtSingInPutInto.getText().toString();
        if (DataUtil.isEmpty(ce)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入福屏劵数量~");
            return;
        }
        final int count = Integer.valueOf(ce);
        if (count > mMaxValue || count < 1) {
            DataUtil.getInstance().showToast(getApplicationContext(), "超出范围了~");
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("activityGoodsId", activityGoodsId);
        params.put("fpCouponNum", count + "");
        // Join is disabled before the request so it cannot be sent twice. The handler's 1001 case
        // enables it again, while the success and relogin cases finish the screen.
        tvJoin.setEnabled(false);
        if (userBean != null) {

            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/joinTreasure", this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // An empty error code is replaced by the generic unstable-network string;
                    // otherwise the server's message is shown.
                    DataUtil.getInstance().sendToastMsg(joinSnatchHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMessage);
                    LogUtil.i(TAG, "onFailure" + errorMessage);
                }

                @Override
                public void onResponseSuccessful(String response) {
                    // count is final so the callback can hand it on in arg1.
                    Message msgGoodsList = joinSnatchHandler.obtainMessage(REQUEST_SUSSEFUL, count, 0);
                    if (joinSnatchHandler != null) {
                        joinSnatchHandler.sendMessage(msgGoodsList);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(joinSnatchHandler);

                }
            });


        }
    }

    /**
     * Only ll_close is routed here; the join button has its own listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }

    }


    /**
     * Receives the messages posted by the network callbacks and acts on the activity handed over
     * by ActivityBaseHandler. It casts that activity back to JoinSnatchActivity to reach its
     * views.
     */
    static class JoinSnatchHandler extends ActivityBaseHandler {
        public JoinSnatchHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            JoinSnatchActivity subActivity = (JoinSnatchActivity) activity;
            switch (msg.what) {
                case REQUEST_SUSSEFUL:
                    DataUtil.getInstance().showToast(activity, "参与成功");
                    Intent intent = new Intent();
                    // The joined count is carried in arg1 of the message. It is returned as the
                    // "position" extra with result code 1102 and also passed to
                    // resposnUseFbChange.
                    Integer position = msg.arg1;
                    intent.putExtra("position", position);
                    subActivity.setResult(1102, intent);
                    DataUtil.getInstance().resposnUseFbChange(position);

                    // Finishing after setResult delivers the 1102 result to the caller.
                    activity.finish();
                    break;
                // toast message
                case 1001:
                    // msg.obj must hold the text to show. The loading view is hidden and Join is
                    // re-enabled so the user can retry.
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    subActivity.mLoadingView.setVisibility(View.GONE);
                    subActivity.tvJoin.setEnabled(true);
                    break;
                // login again
                case 1110:
                    // Opens the login flow and closes this dialog, so the user has to reopen it
                    // after logging in.
                    DataUtil.getInstance().startReloginActivity(activity);
                    activity.finish();
                    break;
            }
        }
    }

}
