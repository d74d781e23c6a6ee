/*
 * Bottom-anchored dialog activity for choosing a VIP payment method. initData attaches a
 * PaymentAdapter and calls queryPlayType, which sends a GET carrying the user's id and token. Its
 * callback parses the JSON into a PaymentModeBean list and posts it as message 127. The handler
 * then preselects the first entry and fills the adapter. Row taps move the selection and mType,
 * and submit returns mType under extra "type" with result code 2000. onDestroy cancels requests
 * tagged with this activity and nulls the handler, so late callbacks post nothing.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.adapter.mine.PaymentAdapter;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;

/**
 * @Description 选择Vip支付方式
 */

public class SelectVipPayTypeActivity extends BaseDialogActivity implements AdapterView.OnItemClickListener {
    private final static String TAG = SelectVipPayTypeActivity.class.getSimpleName();
    @BindView(R.id.lv)
    ListView mLv;
    /**
     * onDestroy sets this to null, which is why every callback checks it before posting.
     */
    private Handler mHandler = new VipPayTypeHadler(this);
    PaymentAdapter mPayTypeAdapter;
    /**
     * Selected pay type; it stays 0 until the list loads or a row is tapped, so an early submit
     * returns 0.
     */
    private int mType;

    @Override
    protected int setRootResID() {
        return R.layout.select_vip_pay_type_dialog_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mPayTypeAdapter = new PaymentAdapter(getApplicationContext(), R.layout.gift_confirmation_lv_item_layout);
        mPayTypeAdapter.setType(8);
        mLv.setAdapter(mPayTypeAdapter);
        mLv.setOnItemClickListener(this);
        // The adapter is already attached before the request starts, so the handler's update has a
        // list to fill.
        queryPlayType();
    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                Intent intent = new Intent();
                intent.putExtra("type", mType);
                // Callers read result code 2000 and the "type" extra; ll_back finishes without
                // setting any result.
                setResult(2000, intent);
                finish();
                break;

        }
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setHeight() {
        // The window is anchored to the bottom as a side effect of supplying the height.
        getWindow().setGravity(Gravity.BOTTOM);
        return 0;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setWidth() {
        // The dialog spans the full display width.
        return mDisplay.getWidth();
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes the adapter's data list, and the cast expects every entry to be a
        // PaymentModeBean.
        PaymentModeBean paymentModeBean = (PaymentModeBean) mPayTypeAdapter.getDataList().get(i);
        mPayTypeAdapter.setSelectPostion(i);
        mPayTypeAdapter.notifyDataSetChanged();
        mType = paymentModeBean.getType();
    }

    private void queryPlayType() {
        // With no logged-in user nothing is requested, and the list stays empty.
        UserBean user = DataUtil.getInstance().judgeUser(this.getApplicationContext());
        if (user != null) {
            String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getPayType";
            OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    LogUtil.i(TAG, "queryPlayType onFailure: " + errorMsg);
                    // An empty error code is shown as the generic unstable-network message;
                    // otherwise the server's message is shown.
                    String msg = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                    DataUtil.getInstance().sendToastMsg(mHandler, msg);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    LogUtil.i(TAG, "queryPlayType onResponseSuccessful: " + result);
                    if (result == null) {
                        return;
                    }
                    ArrayList<PaymentModeBean> list = GetJsonDataUtil.getParseList(result, PaymentModeBean.class);
                    if (mHandler != null) {
                        // The parsed list goes to the handler as message 127, so the adapter is
                        // changed only in the handler's hadleMsg.
                        Message msg = mHandler.obtainMessage(127);
                        msg.obj = list;
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels the request sent with this activity as its tag, so its callbacks do not run
        // against a destroyed screen.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Pending messages are dropped first; the field is then nulled so later callbacks skip
            // posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * ActivityBaseHandler passes the activity into hadleMsg, where it is cast back to
     * SelectVipPayTypeActivity.
     */
    static class VipPayTypeHadler extends ActivityBaseHandler {
        public VipPayTypeHadler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity context) {
            SelectVipPayTypeActivity activity = (SelectVipPayTypeActivity) context;
            switch (msg.what) {
                case 127:
                    ArrayList<PaymentModeBean> list = (ArrayList<PaymentModeBean>) msg.obj;
                    // A null or empty list leaves the adapter, its selection and mType unchanged.
                    if (list != null) {
                        if (activity.mPayTypeAdapter != null) {
                            if (list.size() > 0) {
                                // For a list [A, B], mType becomes A's type and row 0 is
                                // highlighted, so submit works without a tap.
                                activity.mType = list.get(0).getType();
                                activity.mPayTypeAdapter.setSelectPostion(0);
                                activity.mPayTypeAdapter.setDataList(list);
                                activity.mPayTypeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 1001:
                    // The message's obj must be the toast text.
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    break;
            }
        }
    }
}
