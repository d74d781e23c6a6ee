/*
 * Asks the user to confirm that a prize order has been received. Cancel only finishes the dialog.
 * Confirm posts with no body parameters to orderReceiver/ followed by the treasureOrderId taken
 * from the intent. The callbacks hand their results to confirmReceiptHandler: success finishes
 * with result 100, failure hides the loading view and shows a toast, and relogin opens the relogin
 * screen and finishes. onDestroy cancels the tagged requests and clears the handler.
 */
package com.dorrator.dialog.snatch;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * 确认收货
 */
public class ConfirmReceiptActivity extends BaseDialogActivity implements View.OnClickListener {

    /**
     * The what-code posted on success and matched in ConfirmReceiptHandler.
     */
    private static final int CONFIRM_RECEIPT_MGS = 111;
    private String TAG = ConfirmReceiptActivity.class.getSimpleName();
    private String treasureOrderId;

    @BindView(R.id.ll_loading_two)
    View mLoadView;

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected int setRootResID() {
        return R.layout.activity_confirm_receipt;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    /**
     * The height is 0.38 of the display height, truncated; for example, 1920 × 0.38 = 729.6 gives
     * 729. The width uses 0.9 of the display width.
     */
    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.38);
    }

    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth() * 0.9);
    }


    @Override
    protected void initView() {
        // The id is joined straight into the request path, so a missing extra puts the text "null"
        // at the end of the URL.
        treasureOrderId = getIntent().getStringExtra("treasureOrderId");
    }

    @OnClick({R.id.btn_cancle, R.id.btn_confirmation})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_confirmation:
                confirmReceipt();
                break;
        }
    }

    /**
     * The request is sent only when judgeUser returns a user. The loading view shown here stays
     * visible until a failure message hides it or the dialog finishes.
     */
    private void confirmReceipt() {
        UserBean userBean = DataUtil.getInstance().judgeUser(this);
        if (userBean != null) {
            mLoadView.setVisibility(View.VISIBLE);
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId
                    (), userBean.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_MALL_BASE_HEADER_URL +
                    "/mall/treasure/orderReceiver/" + treasureOrderId, ConfirmReceiptActivity.this,
                    new NetCallback() {
                        @Override
                        public void onFailure(String code, String json) {
                            // An empty code means no server message is available, so the local
                            // unstable-network text is shown instead of the json.
                            if (code.equals("")) {
                                json = getString(R.string
                                        .the_network_is_unstable_please_try_again_later);
                            }
                            DataUtil.getInstance().sendToastMsg(confirmReceiptHandler, json);
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            // Logs the whole response body under the class's simple name.
                            LogUtil.i(TAG, "成功了" + result);
                            // The null check drops the success message once onDestroy has cleared
                            // the handler.
                            if (confirmReceiptHandler != null) {
                                Message obtain = confirmReceiptHandler.obtainMessage
                                        (CONFIRM_RECEIPT_MGS);
                                confirmReceiptHandler.sendMessage(obtain);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(confirmReceiptHandler);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (confirmReceiptHandler != null) {
            confirmReceiptHandler.removeCallbacksAndMessages(null);
            confirmReceiptHandler = null;
        }
    }

    /**
     * Created with the activity when the instance is constructed; it is the only route by which
     * the network callbacks change the UI.
     */
    ConfirmReceiptHandler confirmReceiptHandler = new ConfirmReceiptHandler(this);

    static class ConfirmReceiptHandler extends ActivityBaseHandler {

        public ConfirmReceiptHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            ConfirmReceiptActivity cra = (ConfirmReceiptActivity) activity;
            switch (msg.what) {
                case CONFIRM_RECEIPT_MGS:
                    // The caller receives result code 100 only after the server accepts the
                    // receipt; cancel finishes without setting a result.
                    cra.setResult(100);
                    cra.finish();
                    break;
                // toast message of a failed request
                case 1001:
                    cra.mLoadView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg
                            .obj);
                    break;
                // login expired
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    cra.finish();
                    break;
            }
        }
    }
}
