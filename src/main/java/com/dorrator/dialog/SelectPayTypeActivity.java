/*
 * Shows a dialog list of payment methods fetched from the server, and hands the tapped one to a
 * pay-operation listener held by the DataUtil singleton. initData sets up the adapter and starts
 * the request. The network callback does not touch views; it posts the parsed list to
 * SelectPayHandler, which fills the adapter. Tapping a row calls the registered listener and
 * closes, while the back control clears that listener and closes without a choice. onDestroy drops
 * queued messages and cancels the pending call.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.os.Message;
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
import java.util.List;

import okhttp3.Call;

/**
 * 描述:选择支付方式的activity
 */
public class SelectPayTypeActivity extends BaseDialogActivity implements AdapterView.OnItemClickListener {

    private String TAG = SelectPayTypeActivity.class.getSimpleName();
    @BindView(R.id.lv)
    ListView mLv;

    PaymentAdapter mPayTypeAdapter;
    /**
     * Shared between the network callback and onDestroy; it is set to null on destroy, so a late
     * successful response posts nothing.
     */
    private SelectPayHandler mHandler = new SelectPayHandler(this);
    /**
     * Kept so that onDestroy can cancel the request if it is still running.
     */
    private Call mCall;

    @Override
    protected void initView() {

    }

    @Override
    protected int setRootResID() {
        return R.layout.select_pay_type_dialog_layout;
    }

    @Override
    protected int setWidth() {
        // The dialog spans 80 percent of the display width, e.g. 864 pixels on a 1080-pixel-wide
        // display.
        return (int) (mDisplay.getWidth() * 0.8);
    }

    @Override
    protected int setHeight() {
        return 0;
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
    protected float setAlph() {
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @OnClick({R.id.ll_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // The listener is cleared before closing, so going back delivers no payment method
                // to it.
                DataUtil.getInstance().setPayOperationLinstener(null);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        mPayTypeAdapter = new PaymentAdapter(getApplicationContext(), R.layout.gift_confirmation_lv_item_layout);
        mPayTypeAdapter.setType(1);
        mLv.setAdapter(mPayTypeAdapter);
        mLv.setOnItemClickListener(this);
        queryPlayType();
    }

    //查询支付方式
    private void queryPlayType() {
        // The request is sent only when judgeUser returns a user; otherwise nothing fills the
        // adapter.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean != null) {
            LogUtil.i(TAG, "queryPlayType: ");
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getPayType", this, new NetCallback() {

                @Override
                public void onFailure(String tag, String msg) {
                    LogUtil.i(TAG, "queryPlayType onFailure: " + msg);
                    // An empty tag selects the generic unstable-network text; any other tag shows
                    // the message passed to the callback.
                    DataUtil.getInstance().sendToastMsg(mHandler, tag.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    LogUtil.i(TAG, "queryPlayType onResponseSuccessful: " + result);
                    if (result == null) {
                        return;
                    }
                    List<PaymentModeBean> list = GetJsonDataUtil.getParseList(result, PaymentModeBean.class);
                    if (mHandler != null) {
                        // Message code 127 is the one SelectPayHandler treats as a list refresh.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into the adapter's data list, so rows and data must stay in
        // the same order.
        PaymentModeBean paymentModeBean = (PaymentModeBean) mPayTypeAdapter.getDataList().get(position);
        if (DataUtil.getInstance().getPayOperationLinstener() != null) {
            DataUtil.getInstance().getPayOperationLinstener().onSelectPay(paymentModeBean);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
    }

    static class SelectPayHandler extends ActivityBaseHandler {

        public SelectPayHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message message, Activity activity) {
            SelectPayTypeActivity selectPayActivity = (SelectPayTypeActivity) activity;
            switch (message.what) {
                case 127: //刷新
                    List<PaymentModeBean> payModeList = (ArrayList<PaymentModeBean>) message.obj;
                    // A null list or a missing adapter ends handling here, and an empty list
                    // leaves the current adapter data untouched rather than clearing it.
                    if (payModeList == null || selectPayActivity.mPayTypeAdapter == null) {
                        return;
                    }
                    if (payModeList.size() > 0) {
                        selectPayActivity.mPayTypeAdapter.setDataList(payModeList);
                    }
                    break;
                case 1001: //请求数据失败
                    DataUtil.getInstance().showToast(selectPayActivity, (String) message.obj);
                    break;
            }
        }
    }
}
