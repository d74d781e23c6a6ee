/*
 * Shows a bottom-anchored, full-width dialog that lists payment methods and returns the chosen one
 * to the caller. Loading runs as a fixed chain. initData requests the user's property, and each of
 * that request's callbacks posts SEND_COIN_MSG to the handler. The handler copies balance and coin
 * into the adapter when a bean is present, then starts the payment-type request, whose result
 * arrives as message 127 and fills the list. The chosen type is kept in mType, set from the first
 * list entry or by a tap, and returned on submit. Network callbacks reach the UI only through
 * mHandler, which onDestroy clears.
 */
package com.dorrator.dialog.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.adapter.mine.PaymentAdapter;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.UserPropertyBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;

/**
 * 选择支付方式
 */
public class AdvSelectPayTypeActivity extends BaseDialogActivity implements AdapterView.OnItemClickListener{

    private String TAG = AdvSelectPayTypeActivity.class.getSimpleName();

    /**
     * Marks the property result and also triggers the payment-type query, so each network callback
     * of queryCoinInfo posts it to keep the chain going.
     */
    private static final int SEND_COIN_MSG = 4588;

    /**
     * Returned on submit; stays 0 until a list with at least one entry arrives or the user taps a
     * row.
     */
    private int mType;//支付类型
    /**
     * Read from the "enterType" extra with default 0; 0 picks the ad payment-type endpoint, and
     * any other value picks the general one.
     */
    private int mEnterType;//跳转进来的方式
    @BindView(R.id.lv)
    ListView mLv;
    PaymentAdapter mPayTypeAdapter;
    /**
     * Carries network results to the UI thread; onDestroy sets it to null, which is why every
     * callback checks it before sending.
     */
    private Handler mHandler = new AdvPayTypeHadler(this);;

    @Override
    protected int setRootResID() {
        return R.layout.adv_select_pay_dialog_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setWidth() {
        return mDisplay.getWidth();
    }

    @Override
    protected int setHeight() {
        // Besides returning the height, this sets the window gravity so the dialog sits at the
        // bottom edge of the screen.
        Window window = AdvSelectPayTypeActivity.this.getWindow();
        window.setGravity(Gravity.BOTTOM);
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
    protected void initData() {
        mPayTypeAdapter = new PaymentAdapter(getApplicationContext(),R.layout.gift_confirmation_lv_item_layout);
        mPayTypeAdapter.setType(7);
        mLv.setAdapter(mPayTypeAdapter);
        mLv.setOnItemClickListener(this);
        //查询用户余额
        //查询支付方式
        mEnterType = getIntent().getIntExtra("enterType",0);
        // Starts the load chain; the payment-type list is requested only after this call's result
        // has been handled.
        queryCoinInfo();
    }

    private void queryCoinInfo() {
        UserBean login = DataUtil.getInstance().judgeUser(getApplicationContext());
        // Without a logged-in user nothing is posted, so the payment list is never requested and
        // stays empty.
        if (login == null) {
            DataUtil.getInstance().showToast(getApplicationContext(), "用户未登录");
            return;
        }
        OkHttpUtils.getInstance()
                .requestGetWayAddHeader(login.getUserId(), login.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getUserProperty", this, new NetCallback() {
                    @Override
                    public void onFailure(String errorMsg, String failMsg) {
                        // An empty errorMsg shows the generic unstable-network string; otherwise
                        // failMsg is shown. The empty SEND_COIN_MSG that follows still lets the
                        // handler go on to the payment-type query, only without balance.
                        DataUtil.getInstance().sendToastMsg(mHandler, errorMsg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : failMsg);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SEND_COIN_MSG);
                        }
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        Log.i(TAG, "queryCoinInfo  onResponseSuccessful: ");
                        // The parsed bean may be null; the handler then skips setting balance and
                        // coin but still queries payment types.
                        UserPropertyBean parseBean = GetJsonDataUtil.getParesBean(response, UserPropertyBean.class);

                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(SEND_COIN_MSG);
                            msg.obj = parseBean;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        // A re-login is signalled, and the chain still continues to the
                        // payment-type query through the message below.
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SEND_COIN_MSG);
                        }
                    }
                });

    }

    private void queryPlayType() {
        UserBean login = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (login != null) {
            String url = "";
            // Example: enterType 0 gives REQUEST_ORDER_BASE_HEADER_URL +
            // "/order/order/getPayType/ad"; enterType 2 gives the same path without "/ad".
            if(mEnterType==0){
                url=HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getPayType/ad";
            }else{
                url=HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getPayType";
            }
            OkHttpUtils.getInstance()
                    .requestGetWayAddHeader(login.getUserId(), login.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
                        @Override
                        public void onFailure(String errorMsg, String failMsg) {
                            LogUtil.i(TAG, "queryPlayType onFailure: " + failMsg);
                            DataUtil.getInstance().sendToastMsg(mHandler, errorMsg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : failMsg);
                        }

                        @Override
                        public void onResponseSuccessful(String response) {
                            LogUtil.i(TAG, "queryPlayType onResponseSuccessful: " + response);
                            // A null body returns without posting, so the list and mType stay as
                            // they were.
                            if (response == null) {
                                return;
                            }
                            ArrayList<PaymentModeBean> parseBean = GetJsonDataUtil.getParseList(response, PaymentModeBean.class);

                            if (mHandler != null) {
                                // 127 is the code the handler reads as the payment-type list.
                                Message msg = mHandler.obtainMessage(127);
                                msg.obj = parseBean;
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
        // Reads the tapped entry from the adapter's own data list, so position must index that
        // list. The highlight and mType are updated together so the highlighted row is what submit
        // returns.
        PaymentModeBean paymentModeBean = (PaymentModeBean) mPayTypeAdapter.getDataList().get(position);
        mPayTypeAdapter.setSelectPostion(position);
        mPayTypeAdapter.notifyDataSetChanged();
        mType = paymentModeBean.getType();
    }

    /**
     * A static nested class holds no implicit reference to the activity; the base class passes the
     * activity into hadleMsg instead.
     */
    static class AdvPayTypeHadler extends ActivityBaseHandler{

        public AdvPayTypeHadler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {

            AdvSelectPayTypeActivity advSelectPayTypeActivity=(AdvSelectPayTypeActivity)activity;

            switch (msg.what) {
                case 127://查询支付列表

                    ArrayList<PaymentModeBean> listDatas = (ArrayList<PaymentModeBean>) msg.obj;

                    // A null or empty list leaves the adapter and mType unchanged. Otherwise the
                    // first entry becomes the default: a list of three types selects position 0,
                    // and mType takes that entry's type.
                    if (listDatas != null && advSelectPayTypeActivity.mPayTypeAdapter != null) {
                        if(listDatas!=null && listDatas.size()>0){
                            advSelectPayTypeActivity.mType=listDatas.get(0).getType();
                            advSelectPayTypeActivity.mPayTypeAdapter.setSelectPostion(0);
                            advSelectPayTypeActivity.mPayTypeAdapter.setDataList(listDatas);
                            advSelectPayTypeActivity.mPayTypeAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
                case SEND_COIN_MSG://获得用户余额

                    //查询支付方式
                    UserPropertyBean userPropertyBean = (UserPropertyBean) msg.obj;
                    // Balance and coin are copied only when the property request produced a bean;
                    // the payment-type query below runs in every case.
                    if (userPropertyBean != null && advSelectPayTypeActivity.mPayTypeAdapter != null) {
                        advSelectPayTypeActivity.mPayTypeAdapter.setBalance(userPropertyBean.getRealMoney());
                        advSelectPayTypeActivity.mPayTypeAdapter.setCurrency(userPropertyBean.getCoin());
                    }
                    advSelectPayTypeActivity.queryPlayType();
                    break;
                // Shows msg.obj, which must be a String, as a toast.
                case 1001://弹出提示语

                    DataUtil.getInstance().showToast(advSelectPayTypeActivity, (String) msg.obj);
                    break;
            }

        }
    }


    @OnClick({R.id.ll_back, R.id.tv_submit})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_back://关闭页面
                // Back closes with result code 8888 and no intent, so the caller receives no type.
                setResult(8888);
                finish();
                break;
            case R.id.tv_submit://确定
                // Submit returns code 200 with the "type" extra holding mType, which is still 0 if
                // nothing was loaded or tapped.
                Intent intent = new Intent();
                intent.putExtra("type",mType);
                setResult(200,intent);
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, then drops queued messages and nulls
        // mHandler so late callbacks post nothing to a finished screen.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
