/*
 * Shows the after-sales (refund or return-and-refund) detail for one return order and lets the
 * user cancel, modify, add return tracking, contact the shop or view history. init reads the
 * intent extras and calls queryOrderDetail, whose network callbacks never touch views directly but
 * post messages to RefunDetailHandler. The handler converts the server's remaining-seconds fields
 * into absolute end times, stores the bean in mReturnDetailBean and calls showDetail, which picks
 * the layout by return status and type. Countdowns refresh once a minute through self-reposting
 * 1003 messages until they reach zero or onDestroy clears the handler.
 */
package com.dorrator.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.ReturnDetailBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenAdapterUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.CustomScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

/**
 * 售后详情界面
 */

public class RefundDetailTwoActivity extends BaseActivity implements CustomScrollView.ScrollViewListener{

    /**
     * Log tag for the raw detail response and the handler's debug lines.
     */
    private static final String TAG = RefundDetailTwoActivity.class.getSimpleName();

    @BindView(R.id.iv_shop_icon)
    ImageView mIvShopIcon;
    @BindView(R.id.sv)
    CustomScrollView mSv;
    @BindView(R.id.ll_top)
    View mTopView;
    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_specification)
    TextView mTvSpec;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_refund_price)
    TextView mTvRefundPrice;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_code)
    TextView mTvReturnCode;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.ll_wait_merchant_processing)
    View mWaitProView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_bottom)
    View mBottomView;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_logistics_time)
    TextView mTvLogisticsTime;
    @BindView(R.id.tv_rmb)
    TextView mTvRefundRmb;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_mess)
    TextView mTvMess;
    @BindView(R.id.sv1)
    CustomScrollView mSv1;
    @BindView(R.id.tv_refund_good_name)
    TextView mTvRefundGoodName;
    @BindView(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @BindView(R.id.tv_refund_code)
    TextView mTvRefundCode;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReson;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_operation_1)
    TextView mTvOperation1;
    @BindView(R.id.tv_operation_2)
    TextView mTvOperation2;
    @BindView(R.id.rl_title)
    View mTitleOneView;
    @BindView(R.id.rl_title1)
    View mTopView1;
    @BindView(R.id.rl_refund_successful)
    View mRefundOneSucView;
    @BindView(R.id.tv_goods_status)
    TextView mTvGoodSatus;
    @BindView(R.id.tv_logistics_mess)
    TextView mTvLogisticsMess;
    @BindView(R.id.tv_tracking_number)
    TextView mTvTarckingNum;
    @BindView(R.id.tv_mess2)
    TextView mTvMess2;
    @BindView(R.id.tv_mess1)
    TextView mTvMess1;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_mess3)
    View mMess3View;
    @BindView(R.id.tv_wait)
    TextView mTvWait;
    @BindView(R.id.rl_address)
    View mAddressView;
    @BindView(R.id.rl_logistics)
    View mLogistiscView;
    @BindView(R.id.tv_mess3)
    TextView mTvMess3;

    private String mOrderID;
    /**
     * Message what for a finished detail request; msg.obj carries the parsed ReturnDetailBean,
     * which may be null if parsing failed.
     */
    private static final int SEND_QUERY_REFUND_DETAIL_MSG = 145;
    /**
     * Message what posted only after the cancel request succeeds; it carries no payload.
     */
    private static final int SEND_CANCEL_REFUND_ORDER_MSG = 146;
    /**
     * Every UI change after a network reply goes through this handler. onDestroy sets it to null,
     * so each callback checks it before posting.
     */
    private Handler mHandler = new RefunDetailHandler(this);
    /**
     * mPrice, mAttrNum and mGoodsID come from the launching intent and are only forwarded to
     * RefundWayActivity when an application is modified.
     */
    private double mPrice;
    private int mAttrNum;
    private String mGoodsID;
    /**
     * Stays true until the first successful detail response. A later re-login message then shows
     * the failure view only if no detail was ever loaded.
     */
    private boolean isLoadDetail = true;
    /**
     * Null until a detail response parses; every click that needs return data returns early while
     * it is null. The handler sets it before calling showDetail, so inside showDetail it is the
     * same object as the bean argument.
     */
    private ReturnDetailBean mReturnDetailBean;
    //判断是否有设置resultcode
    boolean isSetResultCode;
    /**
     * While true, scroll events leave the title bar background unchanged.
     */
    boolean isShowSuccessful = false;

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * One handler for every clickable view of both layouts (the in-progress one and the
     * refund-only success one), which is why paired ids share a branch.
     */
    @OnClick({R.id.ll_back, R.id.ll_back1, R.id.ll_bottom,
            R.id.ll_negotiation_history, R.id.rl_logistics,
           R.id.tv_operation_1, R.id.tv_operation_2, R.id.ll_relation,
            R.id.ll_load_failed, R.id.ll_negotiation_history_1})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back1:
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.ll_negotiation_history:
            case R.id.ll_negotiation_history_1:
                //协商历史
                if (mReturnDetailBean == null) return;
                Intent intent = new Intent(getApplicationContext(),
                        NegotiationHistoryActivity.class);
                intent.putExtra("img_url", mReturnDetailBean.getShopQrCode());
                intent.putExtra("orderReturnId", mReturnDetailBean.getOrderReturnId());
                startActivity(intent);
                break;
            case R.id.ll_relation:
            case R.id.ll_bottom:
                //联系商家
                if(mReturnDetailBean == null) return;
                DataUtil.sweepVerification(getApplicationContext(),
                        mReturnDetailBean.getShopQrCode(), 404);
                break;
            case R.id.ll_load_failed:
                // Retry after a failed load: show the spinner, hide the failure view and request
                // the detail again.
                mLoadView.setVisibility(View.VISIBLE);
                mLoadFailedView.setVisibility(View.GONE);
                queryOrderDetail();
                break;
            case R.id.rl_logistics:
                //查看物流
                if (mReturnDetailBean == null) return;
                // Opens logistics by return order id; the 1 is passed through to DataUtil
                // unchanged.
                DataUtil.checkLogistics(getApplicationContext(),
                        1, mReturnDetailBean.getOrderReturnId());
                break;
            case R.id.tv_operation_1:
                //撤销申请
                if (mReturnDetailBean != null) {
                    // Sends the cancel request; on success the handler sets result 100 and closes
                    // this screen.
                    requestWithdrawClaim(mReturnDetailBean.getOrderReturnId());
                }
                break;
            case R.id.tv_operation_2:
                //修改申请或填写物流单号
                if (mReturnDetailBean != null) {
                    // The action depends on the label showDetail last wrote: status 0 sets the
                    // modify label, status 1 with type 1 sets the tracking label. Any other text
                    // does nothing.
                    String buttonText = mTvOperation2.getText().toString();
                    if (buttonText.equals("修改申请")) {
                        // Calls the private two-argument startActivity below, not the framework
                        // method, with the current return type and id.
                        startActivity(mReturnDetailBean.getReturnType(),
                                mReturnDetailBean.getOrderReturnId());
                    } else if (buttonText.equals("填写物流单号")){
                        // Reuses the intent variable declared in the history case, which is
                        // visible because all cases share the switch scope. The whole bean is
                        // passed so the tracking form has the return data, and request code 100
                        // routes its result to onActivityResult.
                        intent = new Intent(getApplicationContext(), FillInRefundInfoActivity.class);
                        intent.putExtra("bean", mReturnDetailBean);
                        startActivityForResult(intent, 100);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 撤销申请
     */
    private void requestWithdrawClaim(String orderReturnId) {
        // Without a logged-in user nothing happens, not even the loading view.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) return;
        mLoadView.setVisibility(View.VISIBLE);
        // GET to the cancel endpoint with user id, token and app version headers. The activity is
        // passed as the tag that onDestroy uses to cancel pending requests.
        OkHttpUtils.getInstance().requestGetWayAddHeader(
                userBean.getUserId(),
                userBean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL +
                        "/order/returnOrder/returnOrderCancel/" + orderReturnId, this,
                new NetCallback() {
                    @Override
                    public void onFailure(String error, String errorMess) {
                        // An empty error string gets the generic unstable-network string resource;
                        // otherwise the server's errorMess is shown through the handler's toast
                        // message.
                        DataUtil.getInstance().sendToastMsg(mHandler, error.equals("")
                                ? RefundDetailTwoActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later)
                                : errorMess);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // The reply can arrive after onDestroy has nulled the handler, so nothing
                        // is posted then.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SEND_CANCEL_REFUND_ORDER_MSG);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * 启动申请页面
     * @param type 0：退款，1:退货退款
     * @param orderReturnId 申请ID
     */
    private void startActivity(int type, String orderReturnId) {
        // Opens the application form pre-filled with the values read in init. Passing
        // orderReturnId lets it edit the existing application instead of creating one.
        Intent intent = new Intent(getApplicationContext(), RefundWayActivity.class);
        intent.putExtra("attrNum", mAttrNum);//商品数量
        intent.putExtra("orderGoodsId", mGoodsID);//订单商品ID
        intent.putExtra("price", mPrice);//商品价格
        intent.putExtra("type", type);//退款方式，0：退款，1：退货退款
        intent.putExtra("orderReturnId", orderReturnId);//申请ID
        // Request code 100 is the only one onActivityResult acts on.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100 with result 1001 or 1002 triggers a reload; any other result leaves the
        // screen as it was.
        if (requestCode == 100 &&
                (resultCode == 1001 |
                        resultCode == 1002)) {
            mLoadView.setVisibility(View.VISIBLE);
            // Drops the countdown message still queued from the last showDetail. Without this, the
            // reload would start a second one-minute chain alongside the old one.
            mHandler.removeMessages(1003);
            queryOrderDetail();
            // Only 1002 marks that the caller must be told on exit; 1001 just refreshes.
            if (resultCode == 1002) {
                isSetResultCode = true;
            }
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted on key down so that finishActivity can set the result before
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        // Result 100 is sent only after a child returned 1002; otherwise the activity finishes
        // with no result set.
        if (isSetResultCode) {
            setResult(100);
        }
        this.finish();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.refund_detail_two_activity_layout;
    }

    @Override
    protected void init() {
        //判断是否是刘海屏
        if (ScreenAdapterUtil.hasNotchInScreen(this)) {
            // Devices with a notch get a taller first title bar, fixed at the dp_74 dimension.
            ViewGroup.LayoutParams layoutParams = mTitleOneView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_74);
            mTitleOneView.setLayoutParams(layoutParams);
        }
        ShowViewtil.goWithBangs(this, mTopView1);
        // Loading and failure views come from BaseActivity; the failure view is given a white
        // background to match this layout.
        initLoadingView(false);
        mLoadFailedView.setBackgroundResource(R.color.white);
        mTopView1.setBackgroundResource(R.drawable.toolbar_bg);
        mLoadView.setVisibility(View.VISIBLE);
        // The detail scroll area and bottom bar stay hidden until showDetail decides which parts
        // to show.
        mSv.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);

        // orderID builds the detail URL. Missing price or attrNum extras default to 0.0 and 0.
        mOrderID = getIntent().getStringExtra("orderID");
        mPrice = getIntent().getDoubleExtra("price", 0.0);
        mAttrNum = getIntent().getIntExtra("attrNum", 0);
        mGoodsID = getIntent().getStringExtra("orderGoodsId");
        // Only the first scroll view drives the title background; mSv1 has no listener.
        mSv.setScrollViewListener(this);
        queryOrderDetail();
    }

    /**
     * 查询退款订详情
     */
    private void queryOrderDetail() {
        // Without a user the request is skipped and the failure view shown at once, so a retry tap
        // just repeats this check.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean != null) {
            // GET to the detail endpoint with the order id, tagged with this activity like the
            // cancel request.
            OkHttpUtils.getInstance().requestGetWayAddHeader(
                    userBean.getUserId(),
                    userBean.getToken(), Contants.APP_VERSION,
                    HttpContants.REQUEST_ORDER_BASE_HEADER_URL +
                            "/order/returnOrder/returnOrderInfo/" + mOrderID, this,
                    new NetCallback() {
                        @Override
                        public void onFailure(String error, String errorMess) {
                            // Failure is reported through the handler so the failure view is shown
                            // by the handler's code rather than from the callback.
                            DataUtil.sendLoadFailed(mHandler);
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            // Cleared on any successful reply, even one whose body fails to parse.
                            isLoadDetail = false;
                            LogUtil.i(TAG, "onResponseSuccessful: " + result);
                            // A null result is not handled here; it reaches the handler as msg.obj
                            // and produces the failure view there.
                            ReturnDetailBean returnDetailBean = GetJsonDataUtil.getParesBean(result, ReturnDetailBean.class);
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage(SEND_QUERY_REFUND_DETAIL_MSG);
                                message.obj = returnDetailBean;
                                mHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        } else {
            // No user: skip the request and show the failure view directly.
            mLoadView.setVisibility(View.GONE);
            mLoadFailedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages stops any pending countdown. Nulling the field makes late network
        // callbacks skip posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Cancels requests started with this activity as their tag.
        OkHttpUtils.getInstance().cannelRequestTag(this);
    }

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
        //滑动事件监听，根据位置切换标题栏背景
        if (isShowSuccessful) return;
        // At the very top the title bar is transparent over the header art; any downward scroll (y
        // > 0) switches to the solid toolbar background.
        if (y <= 0) {
            mTopView1.setBackgroundResource(R.color.transparent);
        } else {
            mTopView1.setBackgroundResource(R.drawable.toolbar_bg);
        }
    }

    /**
     * Static nested handler so it holds no implicit reference to the activity; ActivityBaseHandler
     * supplies the activity to hadleMsg, which is cast back to reach its fields.
     */
    static class RefunDetailHandler extends ActivityBaseHandler{

        public RefunDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            RefundDetailTwoActivity refundActivity = (RefundDetailTwoActivity) activity;
            // Reused for two purposes: the current clock in the detail branch and the remaining
            // milliseconds in the countdown branch.
            long time = 0L;
            switch (msg.what){
                case SEND_QUERY_REFUND_DETAIL_MSG:
                    ReturnDetailBean detailBean = (ReturnDetailBean) msg.obj;
                    refundActivity.mLoadView.setVisibility(View.GONE);
                    if (detailBean == null) {
                        refundActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    } else {
                        refundActivity.mReturnDetailBean = detailBean;
                        // The server sends these as seconds remaining, not timestamps; they become
                        // absolute end times in epoch milliseconds.
                        long handleTimeSecond = detailBean.getShopHandleTime();
                        long shippingTimeSecond = detailBean.getUserShippingTime();
                        long returnTimeSecond = detailBean.getShopReturnTime();
                        // For example, shopHandleTime 3600 with now = T gives an end time of T +
                        // 3,600,000 ms. Later countdowns subtract the then-current clock from it.
                        time = System.currentTimeMillis();
                        // Zero or negative seconds leave that end time at whatever the bean
                        // already holds, so its countdown shows zero.
                        if (handleTimeSecond > 0) {
                            detailBean.setOrderSetHandleEndTime(handleTimeSecond * 1000L + time);
                        }
                        if (shippingTimeSecond > 0) {
                            LogUtil.i(TAG, "hadleMsg: ddewwq");
                            detailBean.setOrderSetShippingEndTime(shippingTimeSecond * 1000L + time);
                        }
                        if (returnTimeSecond > 0) {
                            LogUtil.i(TAG, "hadleMsg: ..........dada");
                            detailBean.setOrderSetReturnEndTime(returnTimeSecond * 1000L + time);
                        }
                        // Runs only after mReturnDetailBean is assigned, because showDetail reads
                        // some fields through that field.
                        refundActivity.showDetail(detailBean);
                    }
                    break;
                case SEND_CANCEL_REFUND_ORDER_MSG:
                    // Result 100 tells the caller the list needs refreshing; the screen then
                    // closes without going through finishActivity.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "撤销申请成功！");
                    refundActivity.setResult(100);
                    refundActivity.finish();
                    break;
                case 1006://加载失败
                    refundActivity.mLoadView.setVisibility(View.GONE);
                    refundActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1001://提示消息
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    refundActivity.mLoadView.setVisibility(View.GONE);
                    break;
                case 1110://重新登录
                    refundActivity.mLoadView.setVisibility(View.GONE);
                    // Shows the failure view only if the detail never loaded, so a failed cancel
                    // after a good load keeps the content visible.
                    if (refundActivity.isLoadDetail) refundActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1003://刷新剩余时间
                    // Countdown tick: arg1 is the return status and arg2 the return type, as sent
                    // by sendRefreshTime. The deadline chosen per status matches the one
                    // showDetail used for that status.
                    if (refundActivity.mReturnDetailBean == null) break;
                    switch (msg.arg1) {
                        case 0://申请阶段
                            if (msg.arg2 == 0) {//申请退款
                                // Status 0 with type 0 counts to the return end time; any other
                                // type uses the handle end time, as in showDetail.
                                time = refundActivity.mReturnDetailBean.getOrderSetReturnEndTime() - System.currentTimeMillis();
                            } else {
                                time = refundActivity.mReturnDetailBean.getOrderSetHandleEndTime() - System.currentTimeMillis();
                            }
                            break;
                        case 1://等待买家发货
                            time = refundActivity.mReturnDetailBean.getOrderSetShippingEndTime() - System.currentTimeMillis();
                            break;
                        case 5://等待商家收货
                            time = refundActivity.mReturnDetailBean.getOrderSetReturnEndTime() - System.currentTimeMillis();
                            break;
                        default:
                            // Any other status yields 0, which ends the chain.
                            time = 0L;
                            break;
                    }
                    // Reposts only while time remains, so each chain ends at the first tick that
                    // finds the deadline passed.
                    if (time > 0) {
                        refundActivity.mTvTime.setText("还剩余" + DateUtil.formatChinessTime(time));
                        // Reads the activity's handler field again, so after onDestroy the null
                        // check in sendRefreshTime stops the chain.
                        refundActivity.sendRefreshTime(refundActivity.mHandler, msg.arg1, msg.arg2);
                    } else {
                        refundActivity.mTvTime.setText("还剩余00小时00分");
                    }
                    break;
            }
        }
    }

    /**
     * Queues one 1003 message 60 * 1000 = 60,000 ms later. The remaining-time text therefore
     * updates once a minute, not every second.
     */
    private void sendRefreshTime(Handler mHandler, int arg1, int arg2) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(1003);
            message.arg1 = arg1;
            message.arg2 = arg2;
            mHandler.sendMessageDelayed(message, 60 * 1000);
        }
    }


    /**
     * 根据状态显示
     *
     * @param bean 退款Bean
     */
    private void showDetail(ReturnDetailBean bean) {
        //根据状态值判断显示界面
        int state = bean.getReturnStatus();
        // Status drives the layout: 0 waiting for the shop, 1 shop agreed, 5 waiting for the shop
        // to receive the goods, 2 refused, 3 succeeded. Type 0 is refund only and 1 is return and
        // refund, per startActivity's doc.
        long time = 0L;
        int type = bean.getReturnType();
        // The title starts transparent because the page is at the top when the content first
        // appears.
        if (state == 0) {//等待商家处理
            mTopView1.setBackgroundResource(R.color.transparent);
            mBottomView.setVisibility(View.VISIBLE);
            mSv.setVisibility(View.VISIBLE);
            mTvMess.setText("您已经成功发起退款申请，请耐心等待商家处理");
            // Refund-only counts to the return end time, return-and-refund to the handle end time.
            // If the server sent 0 seconds for the chosen field, time is not positive and the text
            // shows zero.
            if (type == 0) {
                time = bean.getOrderSetReturnEndTime() - System.currentTimeMillis();
            } else {
                time = bean.getOrderSetHandleEndTime() - System.currentTimeMillis();
            }
            if (time > 0) {
                mTvTime.setText("还剩余" + DateUtil.formatChinessTime(time));
                // Starts the one-minute chain with arg1 = 0 and arg2 = type, which the handler's
                // case 0 maps back to the same deadline.
                sendRefreshTime(mHandler, state, type);
            } else {
                mTvTime.setText("还剩余00天00小时00分");
            }
            // Refund-only replaces both hint lines and hides the third; return-and-refund keeps
            // the layout's default texts and shows the third hint.
            if (type == 0) {
                mMess3View.setVisibility(View.GONE);
                mTvMess1.setText("商家同意或超时未处理，系统将退款给您");
                mTvMess2.setText("如商家拒绝，您可以修改申请后再次发起，商家会重新处理");
            } else {
                mMess3View.setVisibility(View.VISIBLE);
            }
            // Both cancel and modify are available while the shop has not acted; the modify label
            // makes the second button open RefundWayActivity.
            mTvOperation2.setVisibility(View.VISIBLE);
            mTvOperation1.setVisibility(View.VISIBLE);
            mTvOperation2.setText("修改申请");
            mAddressView.setVisibility(View.GONE);
            mLogistiscView.setVisibility(View.GONE);
        } else if (state == 1) {//商家同意处理
            // Cancel stays available after the shop agrees; the logistics row stays hidden because
            // nothing has been shipped.
            mTvOperation1.setVisibility(View.VISIBLE);
            mTvOperation1.setVisibility(View.VISIBLE);
            mTopView1.setBackgroundResource(R.color.transparent);
            mBottomView.setVisibility(View.VISIBLE);
            mSv.setVisibility(View.VISIBLE);
            mLogistiscView.setVisibility(View.GONE);
            // Only return-and-refund gets the address, tracking button and countdown; for type 0
            // the rest of this view is left as previously set.
            if (type == 1) {
                mTvMess.setText("商家已同意退货申请，请尽早退货。");
                mMess3View.setVisibility(View.GONE);
                mTvMess1.setText("未与商家协商一致，请勿使用到付或平邮，以免商家拒签货物");
                mTvMess2.setText("请填写真实退货物流信息，逾期未填写，退货申请将关闭");
                mAddressView.setVisibility(View.VISIBLE);
                String province = mReturnDetailBean.getReceiverProvince();
                String city = mReturnDetailBean.getReceiverCity();
                String county = mReturnDetailBean.getReceiverTown();
                String detailAddress = mReturnDetailBean.getReceiverAddress();
                // The shop's return address is built by joining province, city, town and street
                // with no separators.
                String address = province + city + county + detailAddress;
                mTvAddress.setText(address);
                mTvPhone.setText(mReturnDetailBean.getPhone());
                mTvUserName.setText(mReturnDetailBean.getReceiverName());
                mTvOperation2.setVisibility(View.VISIBLE);
                // This label makes the second button open FillInRefundInfoActivity instead of the
                // application form.
                mTvOperation2.setText("填写物流单号");
                mTvWait.setText("请退货并填写物流信息");
                // Counts to the shipping end time; the handler's case 1 uses the same field.
                time = bean.getOrderSetShippingEndTime() - System.currentTimeMillis();
                if (time > 0) {
                    mTvTime.setText("还剩余" + DateUtil.formatChinessTime(time));
                    sendRefreshTime(mHandler, state, type);
                } else {
                    mTvTime.setText("还剩余00天00小时00分");
                }
            }
        } else if (state == 5) {//等待商家收货
            // Goods have been shipped back, so cancel and the second action are hidden and the
            // logistics row shows carrier and tracking number.
            mBottomView.setVisibility(View.VISIBLE);
            // Counts to the return end time, matching the handler's case 5.
            time = bean.getOrderSetReturnEndTime() - System.currentTimeMillis();
            mTvOperation1.setVisibility(View.GONE);
            if (time > 0) {
                mTvTime.setText("还剩余" + DateUtil.formatChinessTime(time));
                sendRefreshTime(mHandler, state, type);
            } else {
                mTvTime.setText("还剩余00天00小时00分");
            }
            mMess3View.setVisibility(View.GONE);
            mSv.setVisibility(View.VISIBLE);
            mTvWait.setText("请等待商家收货并退款");
            mTvMess.setText("如果商家收到货后并验货无误，将操作退款给您");
            mAddressView.setVisibility(View.GONE);
            mLogistiscView.setVisibility(View.VISIBLE);
            mTvLogisticsMess.setText(bean.getShippingName());
            mTvTarckingNum.setText(bean.getShippingSn());
            mTvMess1.setText("未与商家协商一致，请勿使用到付或平邮，以免商家拒签货物");
            mTvMess2.setText("请填写真实退货物流信息，逾期未填写，退货申请将关闭");
            mTvOperation2.setVisibility(View.GONE);
        } else if (state == 2) {//商家拒绝

        } else if (state == 3) {//成功
            // Return-and-refund success reuses the main scroll view with the countdown cleared;
            // refund-only success shows the separate success panel instead.
            if (type == 1) {
                mTopView1.setBackgroundResource(R.color.transparent);
                mSv.setVisibility(View.VISIBLE);
                mTvWait.setText("退货退款成功");
                mTvTime.setText("");
                mWaitProView.setVisibility(View.GONE);
            } else {
                // The success panel repeats the refund amount, shop, goods and reason, and labels
                // the type as refund only.
                mRefundOneSucView.setVisibility(View.VISIBLE);
                mTvPrice.setText("您的退款" + mReturnDetailBean.getReturnMoney() + "元,已原路退回，请查收！");
                GlideUtils.portrait(getApplicationContext(), mReturnDetailBean.getShopLogo(), mIvShopIcon);
                mTvStoreName.setText(mReturnDetailBean.getShopName());
                mTvRefundGoodName.setText(bean.getGoodsName());
                mTvRefundTime.setText(bean.getCreateTime());
                mTvGoodSatus.setText(bean.getGoodsStatus());
                mTvRefundCode.setText(bean.getOrderReturnId());
                mTvRefundReson.setText(bean.getReturnReason());
                mTvType.setText("仅退款");
                mTvRefundPrice.setText("¥" + mReturnDetailBean.getReturnMoney());
            }
        }
        // The shared goods section is filled only when a branch above made the main scroll view
        // visible, so the refund-only success panel skips it.
        if (mSv.getVisibility() == View.VISIBLE) {
            GlideUtils.portrait(getApplicationContext(), bean.getGoodsPic(), mIvGoodsIcon);
            mTvGoodName.setText(bean.getGoodsName());
            // Builds the specification text from the attribute field, with both flags off.
            mTvSpec.setText(GetJsonDataUtil.getAttrinputNames(bean.getAttrInputName(), false, false));
            mTvReason.setText(bean.getReturnReason());
            mTvReturnCode.setText(bean.getOrderReturnId());
            mTvRefundRmb.setText("¥" + bean.getReturnMoney());
            // Concatenating with an empty string turns the integer count into text for setText.
            mTvCount.setText("" + bean.getAttrNum());
            mTvApplyTime.setText(bean.getCreateTime());
        }
    }
}
