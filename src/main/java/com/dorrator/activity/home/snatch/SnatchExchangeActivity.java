/*
 * Shows one prize order and lets the winner redeem it. init reads the order id from the launching
 * Intent and calls queryDetail. Each network callback posts a Message to the static handler, which
 * fills the views on the main thread. A pickup address is picked in TakePriceActivity and comes
 * back through onActivityResult. Submit then posts the address and phone, and on success queries
 * the detail again so the screen switches to its redeemed state. The loacout counter rises on each
 * successful response and tells the retry button which request to repeat.
 */
package com.dorrator.activity.home.snatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.home.snatch.PrizeInformationBean;
import com.dorrator.bean.home.snatch.TreasureShopAddressVoBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.Utils;
import com.dorrator.utils.ZXingUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc  兑换奖品
 */
public class SnatchExchangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes handled by SnatchExchangeHandler, alongside the literal codes 1006, 1110 and
     * 1001 it also switches on.
     */
    private static final int SEND_FILL_IN_INFO_SUCESSFUL_MSG = 111;
    private static final int PRIZE_INFORMATION_EXCGANGE_MSG = 222;
    private String TAG = SnatchExchangeActivity.class.getSimpleName();
    /**
     * Every callback checks this field for null before posting, and onDestroy nulls it, so
     * responses that arrive after the screen is gone are not delivered.
     */
    SnatchExchangeHandler snatchExchangeHandler = new SnatchExchangeHandler(this);
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.et_exchange_phone)
    EditText mEtExchangePhone;
    @BindView(R.id.iv3)
    View mView3;
    @BindView(R.id.tv_exchange_address)
    TextView mTvAddress;
    @BindView(R.id.rl_add_address)
    RelativeLayout rlAddAddress;
    @BindView(R.id.rl_show_exchange1)
    RelativeLayout rlShowExchange1;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.ll_show_exchange2)
    LinearLayout llShowExchange2;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Set from the detail response and passed to TakePriceActivity; null until a detail load
     * succeeds.
     */
    private String activityGoodsId;
    /**
     * Order id from the launching Intent; it is appended to the detail URL and sent with the
     * receiver info.
     */
    private String treasureOrderId;
    private String code;
    @BindView(R.id.tv_ticket_num)
    TextView mTvTicketNum;
    @BindView(R.id.rl)
    View mRl;
    @BindView(R.id.ll_state_prize)
    View mStatePrizeView;

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mRl);

        // mLoadView covers the first detail load; mLoadViewTwo is shown for later requests
        // (submission and reloads), and the handler hides both.
        initLoadingView(true);
        initLoadTwoView();
        mLoadView.setVisibility(View.VISIBLE);

        // The cursor stays hidden until the field is tapped (see onClick) and is hidden again when
        // the keyboard closes or Done is pressed.
        mEtExchangePhone.setCursorVisible(false);
        treasureOrderId = getIntent().getStringExtra("treasureOrderId");
        code = getIntent().getStringExtra("code");
        TextView mTvTitleName = (TextView) findViewById(R.id.tv_title_name);
        mTvTitleName.setText("兑换奖品");
        findViewById(R.id.ll_back).setOnClickListener(this);

        // Submit stays disabled until onActivityResult receives a chosen pickup address.
        mTvSubmit.setEnabled(false);

        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(SnatchExchangeActivity.this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        mEtExchangePhone.setCursorVisible(false);
                    }
                });

        mEtExchangePhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mEtExchangePhone.setCursorVisible(false);
                }
                // Returning false lets the default Done handling still run after the cursor is
                // hidden.
                return false;
            }
        });
        queryDetail();
    }

    private SoftKeyBoardListener mSoftKeyBoardListener;

    /**
     * Loads the order detail with a GET to treasureOrderDetails/{treasureOrderId}, and sends
     * nothing if judgeUser yields no user. The parsed PrizeInformationBean goes to the handler as
     * PRIZE_INFORMATION_EXCGANGE_MSG, and a failure posts 1006 through sendLoadFailed.
     */
    private void queryDetail() {
        UserBean userBean = DataUtil.getInstance().judgeUser(this);
        if (userBean == null) {
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/treasureOrderDetails/" + treasureOrderId,
                this, new NetCallback() {
                    @Override
                    public void onFailure(String error_code, String result) {
                        sendLoadFailed();
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // Counted before parsing, so a body that parses to null still counts as a
                        // success for the retry logic.
                        loacout++;
                        LogUtil.i(TAG, "queryDetail onResponseSuccessful: " + result);
                        PrizeInformationBean prizeInformationBeans = GetJsonDataUtil.getParesBean(result, PrizeInformationBean.class);
                        if (prizeInformationBeans != null) {
                            if (snatchExchangeHandler != null) {
                                Message msg = snatchExchangeHandler.obtainMessage(PRIZE_INFORMATION_EXCGANGE_MSG);
                                msg.obj = prizeInformationBeans;
                                snatchExchangeHandler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(snatchExchangeHandler);
                    }
                });
    }

    /**
     * Posts 1006, which shows the load-failed view and hides both loading overlays.
     */
    private void sendLoadFailed() {
        if (snatchExchangeHandler != null) {
            snatchExchangeHandler.sendEmptyMessage(1006);
        }
    }

    /**
     * ll_back is not in this list; init registers this activity as its listener directly, so both
     * paths end here.
     */
    @OnClick({R.id.tv_submit, R.id.rl_add_address, R.id.et_exchange_phone, R.id.ll_load_failed})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                fillInAddress();
                break;
            case R.id.rl_add_address:
                Intent intent = new Intent(this, TakePriceActivity.class);
                intent.putExtra("activityGoodsId", activityGoodsId);
                // Request code 1001 is matched in onActivityResult; it is unrelated to the
                // handler's message code 1001.
                startActivityForResult(intent, 1001);
                break;
            case R.id.et_exchange_phone:
                // Tapping the field brings back the cursor that init hides.
                mEtExchangePhone.setCursorVisible(true);
                break;
            // Retry after a failure, with loacout choosing what to repeat. At 0 nothing has
            // succeeded, so the detail is queried again under mLoadView. At 1 the detail has
            // loaded once, so the submission is resent. At 2 or more, the detail is queried again
            // under mLoadViewTwo.
            case R.id.ll_load_failed:
                if (loacout == 1) {
                    fillInAddress();
                    mLoadViewTwo.setVisibility(View.VISIBLE);
                } else {
                    queryDetail();
                    if (loacout == 0) {
                        mLoadView.setVisibility(View.VISIBLE);
                    } else {
                        mLoadViewTwo.setVisibility(View.VISIBLE);
                    }
                }
                mLoadFailedView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Validates and submits the pickup address and phone. Returns silently if no address is
     * chosen, shows a toast for an empty phone, and stops if Utils.isPhoneNum rejects the number.
     * On success the handler gets SEND_FILL_IN_INFO_SUCESSFUL_MSG, which reloads the detail.
     */
    private void fillInAddress() {

        if (DataUtil.isEmpty(mSelectAddressId)) {
            return;
        }
        String phone = mEtExchangePhone.getText().toString();
        if (DataUtil.isEmpty(phone)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入您的手机号码！");
            return;
        }
        if (!Utils.isPhoneNum(phone, getApplicationContext())) {
            return;
        }

        if (DataUtil.isEmpty(mSelectAddressId)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择自提地址！");
            return;
        }
        UserBean userBean = DataUtil.getInstance().judgeUser(this);
        if (userBean == null) {
            return;
        }
        // Shown before the request; the handler hides it on PRIZE_INFORMATION_EXCGANGE_MSG, 1001
        // or 1006.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("addressId", mSelectAddressId);
        paramsMap.put("phone", phone);
        paramsMap.put("treasureOrderId", treasureOrderId);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, paramsMap,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/receiverInfo", this, new NetCallback() {
                    @Override
                    public void onFailure(String error_code, String result) {
                        // An empty error code is replaced by the localized network-unstable text,
                        // so the toast shows a readable message.
                        if (error_code.equals("")) {
                            result = getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        LogUtil.i(TAG, "onFailure" + result);

                        DataUtil.getInstance().sendToastMsg(snatchExchangeHandler, result);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // Raising loacout here makes a later retry reload the detail instead of
                        // resubmitting.
                        loacout++;
                        if (snatchExchangeHandler != null) {
                            Message msg = snatchExchangeHandler.obtainMessage(SEND_FILL_IN_INFO_SUCESSFUL_MSG);
                            snatchExchangeHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(snatchExchangeHandler);

                    }
                });

    }

    /**
     * Pickup address id from TakePriceActivity; empty until onActivityResult stores one, and
     * fillInAddress will not submit while it is empty.
     */
    private String mSelectAddressId = "";

    /**
     * Width and height passed to ZXingUtils.createQRImage for the exchange-code image.
     */
    private int itew_w = 600;
    private int item_h = 600;

    /**
     * Static, so it holds no implicit reference to the activity. hadleMsg receives the activity as
     * a parameter and casts it back to reach the views.
     */
    static class SnatchExchangeHandler extends ActivityBaseHandler {

        public SnatchExchangeHandler(Activity activity) {
            super(activity);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SnatchExchangeActivity snatchExchangeActivity = (SnatchExchangeActivity) activity;
            switch (msg.what) {
                // Load failed: show the retry view and hide both overlays.
                case 1006:
                    snatchExchangeActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    snatchExchangeActivity.mLoadView.setVisibility(View.GONE);
                    snatchExchangeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // Re-login: opens the login screen and also shows the retry view with both
                // overlays hidden.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    snatchExchangeActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    snatchExchangeActivity.mLoadView.setVisibility(View.GONE);
                    snatchExchangeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // Shows msg.obj as a toast and hides the submission overlay.
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    snatchExchangeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // A submission succeeded; reloading the detail brings back the new status.
                case SEND_FILL_IN_INFO_SUCESSFUL_MSG:
                    snatchExchangeActivity.queryDetail();
                    break;
                case PRIZE_INFORMATION_EXCGANGE_MSG:
                    PrizeInformationBean prizeInformationBeans = (PrizeInformationBean) msg.obj;
                    // The handler check skips view updates once onDestroy has run; the overlays
                    // below are hidden either way.
                    if (prizeInformationBeans != null && snatchExchangeActivity.snatchExchangeHandler != null) {
                        Glide.with(snatchExchangeActivity.getApplicationContext()).load(prizeInformationBeans.getGoodsThumb()).into(snatchExchangeActivity.mIvGoodsIcon);

                        snatchExchangeActivity.mTvGoodName.setText(prizeInformationBeans.getGoodsName());
                        // The three nested small tags shrink the ¥ sign next to the price; for a
                        // price of 99 the view shows a small ¥ followed by full-size 99.
                        snatchExchangeActivity.mTvPrice.setText(Html.fromHtml("<small><small><small>¥</small></small></small>" + prizeInformationBeans.getOriginalPrice()));
                        snatchExchangeActivity.activityGoodsId = prizeInformationBeans.getActivityGoodsId();
                        snatchExchangeActivity.mTvOrderCode.setText(prizeInformationBeans.getTreasureOrderId());
                        // Status 0 leaves the form editable. Any other status locks the phone and
                        // address inputs, hides submit and shows the saved address. Status 3 then
                        // shows mStatePrizeView, and other non-zero values show the exchange code
                        // as text and as a QR image.
                        int status = prizeInformationBeans.getStatus();
                        if (status != 0) {
                            snatchExchangeActivity.mView3.setVisibility(View.GONE);
                            snatchExchangeActivity.mEtExchangePhone.setEnabled(false);
                            snatchExchangeActivity.rlAddAddress.setEnabled(false);
                            TreasureShopAddressVoBean treasureShopAddressVo = prizeInformationBeans.getTreasureShopAddressVo();
                            snatchExchangeActivity.mTvSubmit.setVisibility(View.GONE);
                            if (treasureShopAddressVo == null) {
                                snatchExchangeActivity.rlShowExchange1.setVisibility(View.GONE);
                            } else {
                                // Parts are joined with no separator, so province A, city B, town
                                // C and address D give "ABCD".
                                String address = treasureShopAddressVo.getProvince() + treasureShopAddressVo.getCity() + treasureShopAddressVo.getTown() + treasureShopAddressVo.getAddress();
                                snatchExchangeActivity.mTvAddress.setText(address);
                                snatchExchangeActivity.mEtExchangePhone.setText(treasureShopAddressVo.getPhone());
                            }

                            if (status == 3) {
                                snatchExchangeActivity.mStatePrizeView.setVisibility(View.VISIBLE);
                            } else {
                                snatchExchangeActivity.llShowExchange2.setVisibility(View.VISIBLE);
                                snatchExchangeActivity.mTvTicketNum.setText("券号：" + prizeInformationBeans.getExchangeCode());
                                // The QR bitmap encodes the same exchange code shown in the text
                                // above it.
                                snatchExchangeActivity.mIvCode.setImageBitmap(ZXingUtils.createQRImage(prizeInformationBeans.getExchangeCode(), snatchExchangeActivity.itew_w, snatchExchangeActivity.item_h));
                            }
                        }
                    }
                    snatchExchangeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    snatchExchangeActivity.mLoadView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result of the TakePriceActivity launch (request 1001) with result code 1002 and
        // data carries a chosen address. Storing its id and enabling submit with the orange
        // background is what unlocks fillInAddress.
        if (requestCode == 1001 && resultCode == 1002 && data != null) {
            String address = data.getStringExtra("address");
            mSelectAddressId = data.getStringExtra("treasureShopAddressId");
            mTvAddress.setText(address);

            mTvSubmit.setEnabled(true);
            mTvSubmit.setBackgroundResource(R.drawable.snatch_4_orang_bg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity; both requests pass it as their tag.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (snatchExchangeHandler != null) {
            // A null token clears every pending message and callback before the field is nulled,
            // so queued messages do not reach the destroyed activity.
            snatchExchangeHandler.removeCallbacksAndMessages(null);
            snatchExchangeHandler = null;
        }
        if (mSoftKeyBoardListener != null) {
            // Detaching the listener stops keyboard events from touching mEtExchangePhone after
            // destroy.
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }

    }

    @Override
    protected int getContentResourceId() {
        return R.layout.snatch_exchange_activty_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    private ViewTreeObserver.OnGlobalLayoutListener mListener;
    /**
     * Number of successful responses from either request; the retry branch in onClick uses it to
     * choose what to repeat.
     */
    private int loacout = 0;

}
