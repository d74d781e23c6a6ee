/*
 * Shows the detail screen for one order and lets the buyer act on it. init() sizes the header,
 * wires the goods list, the recommendation grid and the pull-to-refresh layout, then queryOrder()
 * fetches the order named by the "orderID" extra. The parsed result goes to SeeHandler as message
 * 1141, which fills the views, builds the action labels in showButtoom() and starts paging
 * recommended goods through queryLastGoods(). Tapped labels come back through onFlowItemClick(),
 * which opens other screens, shows a confirm prompt that ends in onConfirm(), or starts payment.
 * Payment runs onSelectPay() → getToken() → gotoPay() and then balance, Alipay or WeChat, and
 * every success path posts message 139.
 */
package com.dorrator.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.exception.SystemException;
import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.mine.gif.GiftDetailActivity;
import com.dorrator.activity.mine.gif.VipActivity;
import com.dorrator.activity.other.CompletionPaymentActivity;
import com.dorrator.adapter.mine.OrderWaitDetailAdapter;
import com.dorrator.adapter.other.CompletionPaymentAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.detail.PayOrderBean;
import com.dorrator.bean.mine.GifOrderDetailBean;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.bean.other.OrderDetail;
import com.dorrator.callback.PayOperationLinstener;
import com.dorrator.callback.PromptLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SelectPayTypeActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.dialog.offline.DistRelationShopActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenAdapterUtil;
import com.dorrator.utils.ScreenUtils;
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.FlowLayout;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for adapter row buttons, flow-layout labels, payment-mode and
 * password callbacks, WeChat responses, both refresh directions and the confirm prompt, so each of
 * those paths ends in a method of this class.
 */
public class SendGoodsDetailActivity extends BaseActivity implements OrderWaitDetailAdapter.onClickItemChildLinstener, FlowLayout.OnItemClickListener, PayOperationLinstener,
        IWXAPIEventHandler, IRefreshListener, PromptLinstener {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_payment_time)
    TextView mTvPaymentTime;
    @BindView(R.id.tv_delivery_time)
    TextView mTvDeliveryTime;
    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_discount_stores)
    TextView mTvDiscountStores;
    @BindView(R.id.tv_red_packet)
    TextView mTvRedPacket;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_total_rmb)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_result)
    TextView mTvResultPrice;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv)
    TextView mTvOrderStatus;
    @BindView(R.id.flow)
    FlowLayout mFlowLayout;
    @BindView(R.id.iv_order_stauts_icon)
    ImageView mIvOrderStatus;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    @BindView(R.id.gv)
    GridView mGridView;
    @BindView(R.id.ll_top)
    View mLlTop;
    @BindView(R.id.rl_top)
    View mRlTop;
    @BindView(R.id.rl_code)
    View mViewClose;
    @BindView(R.id.rl_send_time)
    View mViewSendTime;
    @BindView(R.id.rl_create_time)
    View mViewCreateTime;
    @BindView(R.id.tv_order_end_time)
    TextView mTvOrderEndTime;
    @BindView(R.id.tv_closing_time)
    TextView mTvClosingTime;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.srv)
    CustomScrollView mScrollView;
    @BindView(R.id.rl_pay_time)
    View mPlaytimeView;
    @BindView(R.id.rl_deal_time)
    View mDealTimeView;
    @BindView(R.id.rl_express_way)
    View mExpressWay;
    @BindView(R.id.tv_express_way)
    TextView mTvExpressWay;
    @BindView(R.id.rl_logistics)
    View mLogisticsView;
    @BindView(R.id.tv_shipped_time)
    TextView mTvShippedTime;
    @BindView(R.id.tv_logistics_information)
    TextView mTvLogisticsInformation;
    @BindView(R.id.rl_tracking_number)
    View mTrackNumView;
    @BindView(R.id.tv_tracking_number)
    TextView mTvTrackNum;
    @BindView(R.id.ll_shop_name)
    View mShopNameView;
    @BindView(R.id.ll_order_ordinary)
    View mOrderOrdinaryView;
    private String TAG = SendGoodsDetailActivity.class.getSimpleName();
    /**
     * Holds the goods rows: OrderDetail goods for ordinary orders, or the single gift bean itself
     * for gift orders.
     */
    private OrderWaitDetailAdapter mAdapter;
    /**
     * 启动申请售后界面
     */
    private static final int START_APPLY_REFUND_CODE = 500;
    /**
     * 启动申请退货界面
     */
    private static final int START_RETURN_ORDER_CODE = 200;
    /**
     * Message code for the remind-shipping label. No request is made for it; the message arrives
     * 800 ms after the tap, hides the loading view and shows a toast.
     */
    private static final int SEND_PUSH_MSG = 0X461;
    /**
     * Created at field initialisation so it already exists when init() calls queryOrder().
     * clearData() sets it to null, and every path that checks it for null then stops posting
     * results.
     */
    private Handler mSeeHandler = new SeeHandler(this);
    /**
     * IWXAPI 是第三方app和微信通信的openapi接口
     */
    private IWXAPI iwxapi;
    /**
     * 刷新倒计时时间
     */
    private boolean isRefreshTime = false;
    /**
     * Order kind from the "type" extra, default 0. Value 0 selects the ordinary-order URLs and
     * OrderDetail parsing, and 2 selects the product-order URL. Any non-zero value is parsed as a
     * GifOrderDetailBean and handled by the gift branches.
     */
    private int mType;
    /**
     * The pay and key request handles are only stored here and reset to null in clearData().
     */
    private Call mPayCall;
    private Call mGoTokenCall;
    /**
     * Read again from the intent on every queryOrder() call, and appended as the last path segment
     * of every order URL.
     */
    private String mOrderID;
    /**
     * Assigned only by message 1141 when mType is 0. Several label and row actions return early
     * while it is still null.
     */
    private OrderDetail mOrderDetail;
    private GifOrderDetailBean mGifOrderDetailBean;
    /**
     * Order IDs sent in the pay request. getToken() builds this list once from mOrderDetail, and
     * later payment attempts reuse it.
     */
    private List<String> mOrderIDs;
    private CompletionPaymentAdapter mCompletionPaymentAdapter;
    /**
     * Recommended goods collected across pages. Pull-to-refresh clears it and clearData() drops
     * it.
     */
    private List<GoodBean> mRecommentList;
    /**
     * Keeps queryLastGoods from starting a second page request while one is in flight; each of the
     * three callback paths resets it.
     */
    private boolean isLoading = false;//是否触发正在加载的逻辑
    /**
     * Next page to request. It starts at 1 and advances only when a response parses. mTotal holds
     * the page count from the last response, and mSize is the page size sent with each request.
     */
    private int mPage = 1;
    private int mTotal = 1;
    private int mSize = 10;
    /**
     * Set once mPage passes mTotal. From then on queryLastGoods refuses to load and disables
     * load-more until onPositiveRefresh clears the flag.
     */
    private boolean isFinish = false;//是否触发请求完毕
    /**
     * Selected payment mode. The value -1 means nothing is chosen yet, and gotoPay rejects it. The
     * values 1, 2 and 3 pick the Alipay, WeChat and balance paths.
     */
    private int mPaymentModeBeanType = -1;
    /**
     * True from the moment the WeChat request is sent until onResp arrives. While it is set,
     * onResume hides the loading view when the user comes back to this screen.
     */
    private boolean isWxPay;
    /**
     * 操作类型
     */
    private int mOperationType;

    @Override
    protected int getContentResourceId() {
        return R.layout.send_goods_detail_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Order matters here. The notch adjustment runs before the header height is read, so the fade
     * range below includes the extra height. The scroll view stays hidden until message 1005 shows
     * it after the first recommendations arrive.
     */
    @Override
    protected void init() {

        //判断是否是刘海屏
        if(ScreenAdapterUtil.hasNotchInScreen(this)){
            ViewGroup.LayoutParams layoutParams = mLlTop.getLayoutParams();
            layoutParams.height = (int) (layoutParams.height+getResources().getDimension(R.dimen.dp_20));
            mLlTop.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = mRlTop.getLayoutParams();
            layoutParams2.height = (int) (layoutParams2.height+getResources().getDimension(R.dimen.dp_10));
            mRlTop.setLayoutParams(layoutParams2);

        }

        mRecommentList = new ArrayList<>();
        mScrollView.setVisibility(View.GONE);
        //顶部布局高度
        ViewGroup.LayoutParams layoutParams = mLlTop.getLayoutParams();
        //获取系统状态栏高度
        int statusHeight = ScreenUtils.getStatusHeight(this);
        // The fade range is the header height minus the status-bar height minus 104 px. For
        // example, a 400 px header with a 60 px status bar gives 236, so the bar reaches full
        // colour after 236 px of scrolling.
        final int height = layoutParams.height;
        //计算有效渐变区间
        final int finalHeight = height - statusHeight-104;

        mAdapter = new OrderWaitDetailAdapter(getApplicationContext(), R.layout.send_goods_item_layout);
        mAdapter.setOnClickItemChildLinstener(this);
        // Must be read before queryOrder() runs, because queryOrder() picks the URL from it and
        // the parser type from it.
        mType = getIntent().getIntExtra("type", 0);
        mLv.setAdapter(mAdapter);

        mScrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Inside the range, scale = y / finalHeight blends from 0x000000, which is
                // transparent black, toward color_D82D11. For example, y = 59 with a range of 236
                // gives 0.25, so an opaque target colour comes out at about a quarter alpha. Past
                // the range the scale is pinned at 1.
                if (y <= finalHeight) {
                    float scale = (float) y / finalHeight;
                    //根据滑动距离动态设置状态栏的透明度
                    mRlTop.setBackgroundColor(ColorUtils.blendARGB(0x000000, ContextCompat.getColor(SendGoodsDetailActivity.this
                            .getApplicationContext(), R.color.color_D82D11), scale));
                } else {
                    //设置状态栏完全不透明
                    mRlTop.setBackgroundColor(ColorUtils.blendARGB(0x000000, ContextCompat.getColor(SendGoodsDetailActivity.this
                            .getApplicationContext(), R.color.color_D82D11), 1f));
                }
            }
        });

        mCompletionPaymentAdapter = new CompletionPaymentAdapter(getApplicationContext(), R.layout.completion_payment_item_layout);
        mGridView.setAdapter(mCompletionPaymentAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped item from the recommendation adapter's own list, not from
                // mRecommentList, and opens its goods detail with empty extra arguments.
                GoodBean item = (GoodBean) mCompletionPaymentAdapter.getDataList().get(position);
                DataUtil.getInstance().startGoodsDetail(getApplicationContext(), item.getShopId(), item.getGoodsId(), "", "");
            }
        });

        // The loading view stays up until message 1005 (recommendations) or one of the failure
        // messages hides it.
        mLoadingView.setVisibility(View.VISIBLE);

        queryOrder();

        mRefreshRelativeLayout.addRefreshListener(this);
        // A positive refresh re-queries the order, and a negative refresh loads the next page of
        // recommendations; both overlays are turned off.
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        mRefreshRelativeLayout.setNegativeOverlayUsed(false);
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);

    }

    /**
     * Fetches the order with the user's id and token in the request headers.
     */
    private void queryOrder() {
        mOrderID = getIntent().getStringExtra("orderID");
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        // With no logged-in user, both refresh animations are ended before returning, so a
        // pull-to-refresh does not keep spinning.
        if (userBean == null) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        String orderUrl = "";
        // Type 0 uses getOrderDetail and type 2 uses getProductOrder; the order ID is appended to
        // either base.
        if (mType == 0) {
            orderUrl = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getOrderDetail/";
        } else if (mType == 2) {
            orderUrl = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/product/getProductOrder/";
        }
        LogUtil.i(TAG, "queryOrder: " + orderUrl + mOrderID);
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                orderUrl + mOrderID, this, new NetCallback() {
                    @Override
                    public void onFailure(String ex, String message) {
                        LogUtil.i(TAG, "onFailure: " + message);
                        DataUtil.getInstance().sendToastMsg(mSeeHandler, ex.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
                    }

                    @Override
                    public void onResponseSuccessful(String message) {

                        if (message == null) {
                            return;
                        }
                        LogUtil.i(TAG, "queryOrder   onResponseSuccessful: " + message);
                        if (mSeeHandler != null) {
                            // arg1 carries mType so the handler knows which bean type obj holds.
                            // The parse result may be null, and the handler checks for that before
                            // showing anything.
                            Message obtain = mSeeHandler.obtainMessage(1141);
                            obtain.arg1 = mType;
                            if (mType == 0) {
                                obtain.obj = GetJsonDataUtil.getParesBean(message, OrderDetail.class);
                            } else {
                                obtain.obj = GetJsonDataUtil.getParesBean(message, GifOrderDetailBean.class);
                            }
                            mSeeHandler.sendMessage(obtain);
                        }
                    }
                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mSeeHandler);
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_relation, R.id.rl_logistics})
    void onClick(View v) {
        // Back runs clearData() before finish() so pending messages, listeners and requests are
        // dropped first. The contact action needs a loaded OrderDetail for the shop phone.
        switch (v.getId()) {
            case R.id.ll_back:
                clearData();
                finish();
                break;
            case R.id.rl_logistics:
                DataUtil.getInstance().checkLogistics(getApplicationContext(), mType, mOrderID);
                break;
            case R.id.ll_relation:
                if (mOrderDetail == null) {
                    return;
                }
                Intent intent1 = new Intent(getApplicationContext(), DistRelationShopActivity.class);
                intent1.putExtra("phoneNumber", mOrderDetail.getShopPhone());
                startActivity(intent1);
                break;
        }

    }

    @Override
    public void onShare(OrderDetail.OrderGoodsVoListBean orderGoodsVoListBean) {
        // The share link is the user's goods URL when the order type is 0 and the group URL
        // otherwise, followed by goodsId, inviteNum and an empty receiveId. For example, goods 12
        // and invite number 7 append "&goodsId=12&inviteNum=7&receiveId=". The order type is read
        // from mOrderDetail.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        intent.putExtra("title", orderGoodsVoListBean.getGoodsName());
        intent.putExtra("description", orderGoodsVoListBean.getGoodsName());
        intent.putExtra("thumbString", orderGoodsVoListBean.getPicture());
        intent.putExtra("goodsId", orderGoodsVoListBean.getGoodsId());
        if (mOrderDetail.getOrderType() == 0) {
            intent.putExtra("urlString", userBean.getGoodsUrl() + "&goodsId=" + orderGoodsVoListBean.getGoodsId() + "&inviteNum=" + userBean.getInviteNumber() + "&receiveId=");
        } else {
            intent.putExtra("urlString", userBean.getGroupUrl() + "&goodsId=" + orderGoodsVoListBean.getGoodsId() + "&inviteNum=" + userBean.getInviteNumber() + "&receiveId=");
        }
        startActivity(intent);
    }

    @Override
    public void onApplyRefund(OrderDetail.OrderGoodsVoListBean orderGoodsVoListBean) {
        // Refund and after-sale open the same screen with request code 500. onActivityResult
        // refreshes the order when that screen returns result code 100.
        Intent intent = new Intent(getApplicationContext(), ApplyReimburseAcitvity.class);
        intent.putExtra("bean", orderGoodsVoListBean);
        startActivityForResult(intent, START_APPLY_REFUND_CODE);
    }

    @Override
    public void onAfterSale(OrderDetail.OrderGoodsVoListBean orderGoodsVoListBean) {
        Intent intent = new Intent(getApplicationContext(), ApplyReimburseAcitvity.class);
        intent.putExtra("bean", orderGoodsVoListBean);
        startActivityForResult(intent, START_APPLY_REFUND_CODE);
    }

    @Override
    public void onSeeNoGifDetail(OrderDetail.OrderGoodsVoListBean orderGoodsVoListBean, int position) {
        // The GoodBean only carries the IDs into startGoodsDetail. The goods ID comes from the row
        // and the shop ID from the loaded order.
        GoodBean item = new GoodBean();
        item.setGoodsId(orderGoodsVoListBean.getGoodsId());
        item.setBeGroup(mOrderDetail.getOrderType());
        item.setShopId(mOrderDetail.getShopId());
        DataUtil.getInstance().startGoodsDetail(getApplicationContext(), item.getShopId(), item.getGoodsId(), "", "");
    }

    @Override
    public void onSeeGifDeatil(String goodsId, int position) {
        Intent intent = new Intent(getApplicationContext(), GiftDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }

    @Override
    public void onRefund(OrderDetail.OrderGoodsVoListBean orderGoodsVoListBean, int position) {
        // Opens the refund detail for the row's return record with request code 200; result code
        // 100 triggers a refresh.
        Intent intent = new Intent(getApplicationContext(), RefundDetailTwoActivity.class);
        intent.putExtra("orderID", orderGoodsVoListBean.getOrderReturnId());
        intent.putExtra("attrNum", orderGoodsVoListBean.getAttrNum());
        intent.putExtra("price", orderGoodsVoListBean.getPrice());
        intent.putExtra("orderGoodsId", orderGoodsVoListBean.getOrderGoodsId());
        startActivityForResult(intent, START_RETURN_ORDER_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the WeChat app after a request was sent hides the loading view even if
        // onResp has not arrived yet.
        if (isWxPay) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // clearData() also runs on the back button. Each of its steps is guarded by a null check
        // or is a plain reassignment, so running it a second time changes nothing.
        super.onDestroy();
        clearData();
    }

    /**
     * 清楚资源
     */
    private void clearData() {
        // Cancels every request tagged with this activity, which is the tag passed to each
        // OkHttpUtils call in this class.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mSeeHandler != null) {
            // Drops queued countdown ticks, delayed reminder messages and any results not yet
            // handled before the handler is released.
            mSeeHandler.removeCallbacksAndMessages(null);
            mSeeHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout = null;
        }

        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
        // The static WeChat handler is cleared only if it still points at this instance, so a
        // screen that registered later is not unhooked.
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        // Releases the global pay and prompt listeners that this activity registered in DataUtil.
        DataUtil.getInstance().setPayOperationLinstener(null);
        DataUtil.getInstance().setPromptLinstener(null);

        mGoTokenCall = null;
        mPayCall = null;

        if (mAdapter != null) {
            mAdapter.setOnClickItemChildLinstener(null);
            mAdapter = null;
        }

        if (mRecommentList != null) {
            mRecommentList.clear();
            mRecommentList = null;
        }

        mOrderDetail = null;

        if (mOrderIDs != null) {
            mOrderIDs.clear();
            mOrderIDs = null;
        }

    }

    @Override
    public void onFlowItemClick(String item, int position) {
        // The dispatch compares the exact label strings built in showButtoom(), including padding
        // spaces as in " 去支付 " and "  评价  ". Changing a label in one place without the other
        // silently disables its action. position is the label's index in the flow layout.
        if (item.equals(" 去支付 ")) {

            UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
            if (userBean == null) {
                return;
            }

            // Registers this activity as the payment listener before showing the pay-type picker,
            // so onSelectPay and the password callbacks come back to this screen.
            DataUtil.getInstance().setPayOperationLinstener(this);

            Intent intent = new Intent(getApplicationContext(), SelectPayTypeActivity.class);
            startActivity(intent);

        } else if (item.equals("取消订单")) {
            startPrompt("是否取消订单？", 0);
        } else if (item.equals("扫码核销") || item.equals("礼包核销")) {

            // Verification needs the bean of the current order kind. The exchange code comes from
            // OrderDetail when mType is 0 and from the gift bean otherwise, and is passed on with
            // request code 401.
            if (mType == 0 && mOrderDetail == null) {
                return;
            }

            if (mType == 2 && mGifOrderDetailBean == null) {
                return;
            }

            String exchangeCode = "";

            if (mType == 0) {
                exchangeCode = mOrderDetail.getExchangeCode();
            }else {
                exchangeCode = mGifOrderDetailBean.getExchangeCode();
            }

            DataUtil.getInstance().sweepVerification(getApplicationContext(), exchangeCode, 401);
        } else if (item.equals("兑换礼包")) {
            Intent intent = new Intent(getApplicationContext(), VipActivity.class);
            startActivity(intent);
            finish();
        } else if (item.equals(" 催发货 ")) {//提醒发货

            // Copies the handler to a local first because clearData() may set the field to null.
            // The loading view is shown until the delayed message arrives.
            final Handler sendHandler = mSeeHandler;
            if (sendHandler != null) {
                final long time = 800;
                sendHandler. sendEmptyMessageDelayed(SEND_PUSH_MSG,time);
            }
            mLoadingView.setVisibility(View.VISIBLE);
        } else if (item.equals("联系卖家")) {

            if (mOrderDetail == null) {
                return;
            }

            Intent intent1 = new Intent(getApplicationContext(), DistRelationShopActivity.class);
            // Same contact path as the ll_relation click: it needs a loaded OrderDetail and passes
            // on the shop phone.
            intent1.putExtra("phoneNumber", mOrderDetail.getShopPhone());
            startActivity(intent1);

        } else if (item.equals("再次购买")) {

        } else if (item.equals("邀请好友")) {

            UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
            if (userBean == null) {
                return;
            }

            Intent intent = new Intent(getApplicationContext(), ShareActivity.class);

            intent.putExtra("title", mOrderDetail.getOrderGoodsVoList().get(position).getGoodsName());
            intent.putExtra("description", mOrderDetail.getOrderGoodsVoList().get(position).getGoodsName());
            intent.putExtra("thumbString", mOrderDetail.getOrderGoodsVoList().get(position).getPicture());
            intent.putExtra("goodsId", mOrderDetail.getOrderGoodsVoList().get(position).getGoodsId());
            if (mOrderDetail.getOrderType() == 0) {
                intent.putExtra("urlString", userBean.getGoodsUrl() + "&goodsId=" + mOrderDetail.getOrderGoodsVoList().get(position).getGoodsId() + "&inviteNum=" + userBean.getInviteNumber() + "&receiveId=");
            } else {
                intent.putExtra("urlString", userBean.getGroupUrl() + "&goodsId=" + mOrderDetail.getOrderGoodsVoList().get(position).getGoodsId() + "&inviteNum=" + userBean.getInviteNumber() + "&receiveId=");
            }

            startActivity(intent);

        } else if (item.equals("查看物流")) {

            // Uses the same logistics call as the rl_logistics click, keyed by order kind and
            // order ID.
            DataUtil.getInstance().checkLogistics(getApplicationContext(), mType, mOrderID);

        } else if (item.equals("延长收货")) {
            startPrompt("是否延长收货？", 2);
        } else if (item.equals("  评价  ")) {
            DataUtil.getInstance().showToast(getApplicationContext(), "功能尚未开发");
        } else if (item.equals("分享给好友")) {

            if (mOrderDetail == null) {
                return;
            }

            UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
            if (userBean == null) {
                return;
            }

            Intent intent = new Intent(getApplicationContext(), ShareActivity.class);

            intent.putExtra("title", mOrderDetail.getOrderGoodsVoList().get(position).getGoodsName());
            intent.putExtra("description", mOrderDetail.getOrderGoodsVoList().get(position).getGoodsName());
            intent.putExtra("thumbString", mOrderDetail.getOrderGoodsVoList().get(position).getPicture());
            intent.putExtra("goodsId", mOrderDetail.getOrderGoodsVoList().get(position).getGoodsId());
            if (mOrderDetail.getOrderType() == 0) {
                intent.putExtra("urlString", userBean.getGoodsUrl() + "&goodsId=" + mOrderDetail.getOrderGoodsVoList().get(position).getGoodsId() + "&inviteNum=" + userBean.getInviteNumber() + "&receiveId=");
            } else {
                intent.putExtra("urlString", userBean.getGroupUrl() + "&goodsId=" + mOrderDetail.getOrderGoodsVoList().get(position).getGoodsId() + "&inviteNum=" + userBean.getInviteNumber() + "&receiveId=");
            }

            startActivity(intent);


        } else if (item.equals("确认收货")) {
            startPrompt("是否确认收货？", 1);
        }
    }

    @Override
    public void onSelectPay(PaymentModeBean paymentModeBean) {
        // Choosing balance (type 3) while isSetPayPassword is 0 opens password setup with request
        // code 100. That branch returns before the loading view is shown, and onActivityResult
        // continues to password entry when setup returns result code 100.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        mPaymentModeBeanType = paymentModeBean.getType();
        LogUtil.i(TAG, "onSelectPay: " + mPaymentModeBeanType);
        if ((userBean.getIsSetPayPassword() == 0) && mPaymentModeBeanType == 3) {//跳转设置支付密码界面
            Intent intent = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 100);
            return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        // The balance path waits for onInputPassword to supply the password. The Alipay and WeChat
        // paths fetch the key right away with an empty password.
        if (mPaymentModeBeanType == 3) {//余额支付

            Intent intent = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
            startActivity(intent);

        } else if (mPaymentModeBeanType == 1) {//支付宝支付
            getToken("");
        } else if (mPaymentModeBeanType == 2) {//微信支付
            getToken("");
        }
    }

    @Override
    public void onInputPassword(String password) {
        // The pay listener is released before the key request, then the entered password is passed
        // through to encryption in gotoPay.
        DataUtil.getInstance().setPayOperationLinstener(null);
        getToken(password);
    }

    @Override
    public void onCanncel() {

    }

    @Override
    public void onUserCannelIntPsw() {
        // The user dismissed password entry, so the listener is released and the loading view
        // shown by onSelectPay is hidden.
        DataUtil.getInstance().setPayOperationLinstener(null);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onPositiveRefresh() {
        queryOrder();
        mPage = 1;
        isLoading = false;
        isFinish = false;
        mRefreshRelativeLayout.setNegativeEnable(true);
        mTotal = 1;
        mFlowLayout.removeAll();
        if (mSeeHandler != null) {
            mSeeHandler.removeMessages(1003);
        }
        if (mRecommentList != null) {
            mRecommentList.clear();
        }
        mCompletionPaymentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNegativeRefresh() {
        // Loads page mPage; queryLastGoods itself refuses when a load is running or every page is
        // in.
        queryLastGoods(mPage, mSize);
    }

    @Override
    public void onConfirm() {
        // mOperationType is set by startPrompt: 0 cancels the order, 1 confirms receipt and 2
        // extends receipt. Any other value does nothing.
        if (mOperationType == 0) {
            cancalOrder();
        } else if (mOperationType == 1) {
            confirmOrder();
        } else if (mOperationType == 2) {
            extendReceiving();
        }
    }

    /**
     * 显示火礼订单详情数据
     *
     * @param mGifOrderDetailBean
     */
    private void showOrderGifDeatil(GifOrderDetailBean mGifOrderDetailBean) {
        // Gift orders have no logistics block or shop name in this view. The bean itself is the
        // only list row, and an empty delivery time hides the deal-time row.
        LogUtil.i(TAG, "showOrderGifDeatil: gueryLogistics " + mGifOrderDetailBean.getStatus());

        mTvAddress.setText(mGifOrderDetailBean.getReceiverAddress());
        mTvUserName.setText(mGifOrderDetailBean.getReceiverName());
        mTvPhoneNum.setText(mGifOrderDetailBean.getReceiverPhone());

        //火礼暂时没有  物流信息  暂时先隐藏
        mOrderOrdinaryView.setVisibility(View.GONE);

        // A zero shipping cost shows "免运费" (free shipping); any other cost is prefixed with ¥.
        mTvFreight.setText(mGifOrderDetailBean.getShippingCost() == 0 ? "免运费" : "¥" + mGifOrderDetailBean.getShippingCost());

        mTvTotalPrice.setText("¥" + mGifOrderDetailBean.getTotalPrice());
        mTvResultPrice.setText("¥" + mGifOrderDetailBean.getNeedPayment());

        //火礼隐藏  店铺
        mShopNameView.setVisibility(View.GONE);
        // The raw ArrayList lets the gift bean stand as the single adapter row, in the same list
        // that takes OrderDetail goods for ordinary orders.
        ArrayList orderGoodsVoList = new ArrayList<>();
        orderGoodsVoList.add(mGifOrderDetailBean);
        mAdapter.setDataList(orderGoodsVoList);
        // showButtoom() reads mGifOrderDetailBean, which message 1141 assigns before calling this
        // method.
        showButtoom();

        showOrderInfo(mGifOrderDetailBean.getCreateTime(), mGifOrderDetailBean.getOrderSn(), mGifOrderDetailBean.getPaymentTime(), mGifOrderDetailBean.getSendTime(), "");

    }

    /**
     * 显示订单详情
     *
     * @param orderDetail
     */
    private void showOrderDeatil(OrderDetail orderDetail) {

        // Discounts are shown with a "-¥" prefix. Only the first shipping record is displayed, and
        // the logistics row becomes visible only when at least one record exists.
        List<OrderDetail.OrderShippingVoListBean> orderShippingVoList = orderDetail.getOrderShippingVoList();
        mTvAddress.setText(orderDetail.getReceiverAddress());
        mTvUserName.setText(orderDetail.getReceiverName());
        mTvPhoneNum.setText(orderDetail.getReceiverPhone());

        mTvDeduction.setText("-¥" + orderDetail.getSilverDiscount());
        mTvFreight.setText("¥" + orderDetail.getShippingCost());
        mTvDiscountStores.setText("-¥" + orderDetail.getShopDiscount());
        mTvRedPacket.setText("-¥" + orderDetail.getRedPacketDiscount());
        mTvStoreName.setText(orderDetail.getShopName());
        mTvTotalPrice.setText("¥" + orderDetail.getTotalPrice());
        mTvResultPrice.setText("¥" + orderDetail.getNeedPayment());

        List<OrderDetail.OrderGoodsVoListBean> orderGoodsVoList = orderDetail.getOrderGoodsVoList();
        // The order type and purchase limit are given to the adapter before its data, so the rows
        // are built with them.
        mAdapter.setOrderType(orderDetail.getOrderType());
        mAdapter.setLimitNum(orderDetail.getLimitNum());
        if (orderShippingVoList != null && orderShippingVoList.size() > 0) {
            OrderDetail.OrderShippingVoListBean orderShippingVoListBean = orderShippingVoList.get(0);
            mLogisticsView.setVisibility(View.VISIBLE);
            mTvLogisticsInformation.setText(orderShippingVoListBean.getShippingName() + "  " + orderShippingVoListBean.getShippingSn());
            mTvShippedTime.setText(orderShippingVoListBean.getSendTime());
        }

        if (orderGoodsVoList != null) {
            // Each row's attribute text is rewritten in place. The full form goes into
            // attrInputName, and the short form, built with the second flag set to true, goes into
            // simAttrInputName.
            for (OrderDetail.OrderGoodsVoListBean goodBean : orderGoodsVoList) {
                String attrinputNames = GetJsonDataUtil.getAttrinputNames(goodBean.getAttrInputName(), false, false);
                String simAttrinputNames = GetJsonDataUtil.getAttrinputNames(goodBean.getAttrInputName(), true, false);
                goodBean.setAttrInputName(attrinputNames);
                goodBean.setSimAttrInputName(simAttrinputNames);
            }
        }

        mAdapter.setDataList(orderGoodsVoList);
        showButtoom();
        // The expire time fills the deal-time row, which stays hidden when that string is empty.
        showOrderInfo(orderDetail.getCreateTime(), orderDetail.getOrderSn(), orderDetail.getPaymentTime(), orderDetail.getSendTime(), orderDetail.getExpireTime());
    }

    /**
     * 显示订单数据
     *
     * @param createTime
     * @param code
     * @param paymentTime
     * @param sendTime
     * @param deliveryTime
     */
    private void showOrderInfo(String createTime, String code, String paymentTime, String sendTime, String deliveryTime) {

        // Each time row is hidden when its string is empty and shown otherwise, so the strings
        // must be non-null because equals is called on them. The payment time fills
        // mTvPaymentTime, the send time fills mTvDeliveryTime and the last argument fills
        // mTvClosingTime.
        mTvCreateTime.setText(createTime);
        mTvCode.setText(code);
        if (paymentTime.equals("")) {
            mPlaytimeView.setVisibility(View.GONE);
        } else {
            mTvPaymentTime.setText(paymentTime);
            mPlaytimeView.setVisibility(View.VISIBLE);
        }
        if (sendTime.equals("")) {
            mViewSendTime.setVisibility(View.GONE);
        } else {
            mTvDeliveryTime.setText(sendTime);
            mViewSendTime.setVisibility(View.VISIBLE);
        }
        if (deliveryTime.equals("")) {
            mDealTimeView.setVisibility(View.GONE);
        } else {
            mTvClosingTime.setText(deliveryTime);
            mDealTimeView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示底部状态按钮
     */
    private void showButtoom() {
        // The bean for the current order kind must already be set, because mOrderDetail or
        // mGifOrderDetailBean is read without a null check.
        ArrayList<String> itemName = new ArrayList<>();

        int status = 0;
        // For ordinary orders the labels depend on status. Status 1 shows the shipping reminder
        // for order type 0 and the invite label otherwise. Statuses 4 and 10 show rating and
        // logistics only while buyerRate is 0, and statuses without a case get no labels.
        if (mType == 0) {
            status = mOrderDetail.getStatus();
            switch (status) {
                case 0://待支付
                    itemName.add(" 去支付 ");

                    itemName.add("取消订单");
                    itemName.add("联系卖家");
                    break;
                case 1://已支付
                    if (mType == 0) {
                        if (mOrderDetail.getOrderType() == 0) {
                            itemName.add(" 催发货 ");
                        } else {
                            itemName.add("邀请好友");
                        }
                    } else {
                        itemName.add(" 催发货 ");
                    }
                    break;
                case 3://已发货
                    itemName.add("确认收货");
                    itemName.add("查看物流");
                    itemName.add("延长收货");
                    break;
                case 4://买家已收货
                case 10://交易完成
                    if (mType == 0) {
                        if (mOrderDetail.getBuyerRate() == 0) {
                            itemName.add("  评价  ");
                            itemName.add("查看物流");
                        }
                    }
                    break;
            }
            mIvOrderStatus.setVisibility(View.VISIBLE);
        } else {

            status = mGifOrderDetailBean.getStatus();
            // Exchange gift orders show only the redeem label, and only while isExchangeUsed is 0.
            // Other gift orders get their labels from status 1, 3 or 4.
            if (mGifOrderDetailBean.getIsExchange() == 1) {//兑换订单
                if (mGifOrderDetailBean.getIsExchangeUsed() == 0) {
                    itemName.add("兑换礼包");
                }
            } else {
                switch (mGifOrderDetailBean.getStatus()) {
                    case 1://没有核销没有发货
                        itemName.add("礼包核销");
                        itemName.add(" 催发货 ");
                        break;
                    case 3://已发货

                        itemName.add("确认收货");
                        itemName.add("查看物流");
                        itemName.add("礼包核销");
                        break;
                    case 4://交易成功
                        itemName.add("分享给好友");
                        itemName.add("查看物流");
                        break;
                }
            }
        }

        mFlowLayout.setFlowLayout(itemName, this);
        // Gift orders pass 0 for the end time and group fields. A gift order with status 0
        // therefore gets the "剩00小时00分自动关闭" text at once, because 0 minus the current time is
        // never positive.
        mTvOrderStatus.setText(showTopTransactionStatus(mType, mType == 0 ? mOrderDetail.getOrderSetEndTime() : 0, status, mType == 0 ? mOrderDetail.getOrderType() : 0, mType == 0 ? mOrderDetail.getGroupStatus() : 0));

        // The icon depends only on status. Statuses 0 and 9 share the waiting icon, and 2, 6, 8
        // and 10 use the closed icon. Any other status, such as 5, 7 or 11, falls back to the
        // waiting icon.
        switch (status) {
            case 0://待支付
            case 9://等待卖家同意退货
                mIvOrderStatus.setImageResource(R.drawable.order_img_waitingfopayment);
                break;
            case 1://已支付
                mIvOrderStatus.setImageResource(R.drawable.order_img_paymenthasbeen);
                break;
            case 2://交易取消
            case 6://交易关闭
            case 8://交易关闭
            case 10://交易完成

                mIvOrderStatus.setImageResource(R.drawable.order_img_close);
                break;
            case 3://已发货

                mIvOrderStatus.setImageResource(R.drawable.order_img_delivery);
                break;
            case 4://买家已收货
                mIvOrderStatus.setImageResource(R.drawable.order_img_dealsaredone);
                break;

            default:

                mIvOrderStatus.setImageResource(R.drawable.order_img_waitingfopayment);
                break;
        }

    }

    /**
     * 获取交易状态
     *
     * @param status
     * @return
     */
    private String showTopTransactionStatus(int orderType, long orderSetEndTime, int status, int orderTypeGroup, int groupStatus) {
        // Only status 0 starts the countdown; every other branch clears the end-time text. Status
        // 1 becomes "等待成团" when the group order type is non-zero and groupStatus is 0. An unknown
        // status returns an empty title.
        String transactionStatus = "";
        switch (status) {
            case 0://待支付
                transactionStatus = "等待买家付款";
                showEndTime(orderSetEndTime);
                break;
            case 1://已支付
                transactionStatus = "买家已付款";
                if (orderTypeGroup != 0) {
                    if (groupStatus == 0) {
                        transactionStatus = "等待成团";
                    }
                }
                mTvOrderEndTime.setText("");
                break;
            case 2://交易取消
                transactionStatus = "交易取消";
                mTvOrderEndTime.setText("");
                break;
            case 3://已发货
                transactionStatus = "卖家已发货";
                mTvOrderEndTime.setText("");
                break;
            case 4://买家已收货
                transactionStatus = "买家已收货";
                mTvOrderEndTime.setText("");
                break;
            case 5://退款中
            case 7://退款中
                transactionStatus = "退款中";
                mTvOrderEndTime.setText("");
                break;
            case 6://交易关闭
            case 8://交易关闭
                transactionStatus = "交易关闭";
                mTvOrderEndTime.setText("");
                break;
            case 9://等待卖家同意退货
                transactionStatus = "等待卖家同意退货";
                mTvOrderEndTime.setText("");
                break;
            case 10://交易完成
                transactionStatus = "交易完成";
                mTvOrderEndTime.setText("");
                break;
            case 11://等待买家填写物流信息
                transactionStatus = "等待买家填写物流信息";
                mTvOrderEndTime.setText("");
                break;
            default:
                mTvOrderEndTime.setText("");
                break;
        }
        return transactionStatus;
    }

    /**
     * 显示倒计时
     *
     * @param orderDealTime<-订单交易时间>
     */
    private long showEndTime(long orderDealTime) {

        // The remaining time is in milliseconds. At zero or below, the zero text is shown and no
        // tick is scheduled, so the countdown stops.
        long endTime = orderDealTime - System.currentTimeMillis();
        if (endTime <= 0) {
            mTvOrderEndTime.setText("剩00小时00分自动关闭");
            endTime = 0;
            return endTime;
        }

        isRefreshTime = true;
        Handler seeHandler = mSeeHandler;
        if (seeHandler != null) {
            // Any queued tick is replaced, so at most one tick waits at a time. For example, with
            // 30 minutes left the text is redrawn every 60 s until it reaches zero.
            seeHandler.removeMessages(1003);
            final long time = 60000;
            seeHandler.sendEmptyMessageDelayed(1003, time);
        }
        mTvOrderEndTime.setText("剩" + DateUtil.formatChinessTime(endTime) + "自动关闭");

        return endTime;
    }

    /**
     * Runs the activity-side work for the message codes posted from network callbacks, timers and
     * the Alipay thread. It is a static class and gets the activity as a parameter of hadleMsg
     * instead of holding it as an outer instance.
     */
    static class SeeHandler extends ActivityBaseHandler {

        public SeeHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SendGoodsDetailActivity sendGoodsDetailActivity = (SendGoodsDetailActivity) activity;

            switch (msg.what) {
                // Ends every spinner (loading view, both refresh directions and load-more) before
                // showing the text carried in obj.
                case 1001://请求失败
                    LogUtil.i("SendGoodsDetailActivity", "hadleMsg: " + (String) msg.obj);
                    sendGoodsDetailActivity.mLoadingView.setVisibility(View.GONE);
                    sendGoodsDetailActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    sendGoodsDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    sendGoodsDetailActivity.mScrollView.setLoadMoreComplete();
                    DataUtil.getInstance().showToast(sendGoodsDetailActivity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1003://刷新倒计时
                    if (sendGoodsDetailActivity.mOrderDetail != null) {
                        sendGoodsDetailActivity.showEndTime(sendGoodsDetailActivity.mOrderDetail.getOrderSetEndTime());
                    }
                    break;
                case 1141://订单详情查询成功

                    // The server's orderEndTime is a count of seconds, converted here into an
                    // absolute end time in milliseconds. For example, 1800 gives now plus
                    // 1,800,000 ms, so the countdown starts at 30 minutes. Recommendations are
                    // queried even when parsing returned null.
                    if (msg.arg1 == 0) {
                        sendGoodsDetailActivity.mOrderDetail = (OrderDetail) msg.obj;
                        if (sendGoodsDetailActivity.mOrderDetail != null) {
                            sendGoodsDetailActivity.mOrderDetail.setOrderSetEndTime(sendGoodsDetailActivity.mOrderDetail.getOrderEndTime() * 1000L + System.currentTimeMillis());
                            sendGoodsDetailActivity.showOrderDeatil(sendGoodsDetailActivity.mOrderDetail);
                        }

                    } else {
                        sendGoodsDetailActivity.mGifOrderDetailBean = (GifOrderDetailBean) msg.obj;
                        if (sendGoodsDetailActivity.mGifOrderDetailBean != null) {
                            sendGoodsDetailActivity.showOrderGifDeatil(sendGoodsDetailActivity.mGifOrderDetailBean);
                        }
                    }

                    sendGoodsDetailActivity.queryLastGoods(sendGoodsDetailActivity.mPage, sendGoodsDetailActivity.mSize);
                    break;
                // Confirmed receipt notifies the order-list listener with code 1, opens the
                // completion screen with the message, order kind and order ID, and closes this
                // screen.
                case 1124://确认收货成功
                    if (DataUtil.getInstance().getOrderDetailOperateLinstener() != null) {
                        DataUtil.getInstance().getOrderDetailOperateLinstener().onOrderDetailOperate(1);
                    }
                    Intent intent = new Intent(activity.getApplicationContext(), CompletionPaymentActivity.class);
                    intent.putExtra("mess", "确认收货");
                    intent.putExtra("type", sendGoodsDetailActivity.mType);
                    intent.putExtra("orderID", sendGoodsDetailActivity.mOrderID);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                // Re-login requested: every spinner is stopped so the screen is left idle.
                case 1110://未登录
                    sendGoodsDetailActivity.mLoadingView.setVisibility(View.GONE);
                    sendGoodsDetailActivity.mScrollView.setLoadMoreComplete();
                    sendGoodsDetailActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    sendGoodsDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                // The first arrival reveals the scroll view that init() hid. The accumulated
                // recommendation list is then handed to the grid adapter.
                case 1005://查询推荐商品
                    sendGoodsDetailActivity.mScrollView.setVisibility(View.VISIBLE);
                    sendGoodsDetailActivity.mLoadingView.setVisibility(View.GONE);
                    sendGoodsDetailActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    sendGoodsDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    if (sendGoodsDetailActivity.mRecommentList != null && sendGoodsDetailActivity.mCompletionPaymentAdapter != null) {
                        sendGoodsDetailActivity.mCompletionPaymentAdapter.addDataList(sendGoodsDetailActivity.mRecommentList);
                    }
                    break;

                case 1://支付宝支付结果

                    // Only the Alipay result status "9000" leads to the success message 139; any
                    // other status just hides the loading view.
                    String result = (String) ((Map) msg.obj).get("resultStatus");
                    if (TextUtils.equals(result, "9000")) {
                        if (sendGoodsDetailActivity.mSeeHandler != null) {
                            sendGoodsDetailActivity.mSeeHandler.sendEmptyMessage(139);
                        }
                    } else {
                        sendGoodsDetailActivity.mLoadingView.setVisibility(View.GONE);
                    }

                    break;
                case 139://支付成功

                    // All three payment paths converge here. The listener gets code 3, and the
                    // completion screen receives only the order ID.
                    if (DataUtil.getInstance().getOrderDetailOperateLinstener() != null) {
                        DataUtil.getInstance().getOrderDetailOperateLinstener().onOrderDetailOperate(3);
                    }

                    Intent intent1 = new Intent(activity.getApplicationContext(), CompletionPaymentActivity.class);
                    intent1.putExtra("orderID", sendGoodsDetailActivity.mOrderID);
                    activity.startActivity(intent1);
                    activity.finish();
                    break;
                case 1122://取消订单成功

                    // The listener gets code 0 for a cancelled order; the completion screen
                    // receives the cancel message and the order ID, and this screen closes.
                    sendGoodsDetailActivity.mLoadingView.setVisibility(View.GONE);

                    if (DataUtil.getInstance().getOrderDetailOperateLinstener() != null) {
                        DataUtil.getInstance().getOrderDetailOperateLinstener().onOrderDetailOperate(0);
                    }

                    Intent intent2 = new Intent(activity.getApplicationContext(), CompletionPaymentActivity.class);
                    intent2.putExtra("mess", "已取消订单");
                    intent2.putExtra("orderID", sendGoodsDetailActivity.mOrderID);
                    activity.startActivity(intent2);
                    activity.finish();
                    break;
                case SEND_PUSH_MSG://催发货
                    sendGoodsDetailActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "催发货成功");
                    break;

            }

        }
    }
    /**
     * 刷新商品数据
     */
    private void queryLastGoods(int page, int size) {

        // Also disables load-more while a request is still in flight, not only when every page has
        // been loaded.
        if (isLoading || isFinish) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
            return;
        }

        isLoading = true;

        HashMap<String, String> map = new HashMap<>();
        // Page and size are sent as strings in the JSON body.
        map.put("page", "" + page);
        map.put("size", "" + size);

        OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String ex, String message) {
                isLoading = false;
                LogUtil.i(TAG, "queryLastGoods onFailure: " + message);
                DataUtil.getInstance().sendToastMsg(mSeeHandler, ex.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
            }

            @Override
            public void onResponseSuccessful(String message) {
                isLoading = false;
                if (message == null) {
                    return;
                }
                LogUtil.i(TAG, " queryLastGoods onResponse: " + message);

                // Paging example: with 3 pages, page 1 sets mPage to 2, page 2 sets it to 3, and
                // page 3 sets it to 4, which exceeds 3 and sets isFinish. A null parse leaves
                // paging unchanged but still posts 1005.
                GoodsList goodsList = GetJsonDataUtil.getPromotionGoods(message);
                if (mRecommentList != null && goodsList != null) {
                    mTotal = goodsList.getPages();
                    mPage++;
                    if (mPage > mTotal) {
                        isFinish = true;
                    }

                    if (goodsList.getList() != null) {
                        mRecommentList.addAll(goodsList.getList());
                    }

                }
                if (mSeeHandler != null) {
                    mSeeHandler.sendEmptyMessage(1005);
                }
            }

            @Override
            public void onReLogin() {
                isLoading = false;
                DataUtil.getInstance().sendReLoginMsg(mSeeHandler);

            }
        });
    }
    /**
     * 获取token
     *
     * @param psw<-支付密码>
     */
    private void getToken(final String psw) {

        // Without a logged-in user the text is passed to sendToastMsg and the payment stops before
        // any request is made.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mSeeHandler, "用户未登录");
            return;

        }
        // The ID list is filled only for ordinary orders whose detail has loaded. Later payment
        // attempts keep the same list.
        if (mOrderIDs == null && mOrderDetail != null) {
            mOrderIDs = new ArrayList<>();
            mOrderIDs.add(mOrderDetail.getOrderId());
        }

        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        // The one-time key is fetched without the user headers. optString gives an empty string
        // for a missing field, so gotoPay still runs in that case.
        mGoTokenCall = OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String ex, String message) {
                if (ex.equals("")) {
                    message = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mSeeHandler, message);
                LogUtil.e(TAG, "获取密钥 " + message);
            }

            @Override
            public void onResponseSuccessful(String message) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey  ");
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String tokenKey = jsonObject.optString("tokenKey");
                    String userKey = jsonObject.optString("userKey");

                    gotoPay(tokenKey, userKey, psw);

                } catch (JSONException e) {
                    // A malformed key response is logged and reported, which also hides the
                    // loading view.
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mSeeHandler, "支付出现未知错误！");
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mSeeHandler);
            }
        });

    }

    /**
     * 发起支付
     *
     * @param tokenKey<秘钥>
     * @param psw        <支付密码>
     */
    private void gotoPay(String tokenKey, String userKey, String psw) {

        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }

        // A payment with no mode chosen stops here with a toast.
        if (mPaymentModeBeanType == -1) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择支付类型");
            return;
        }

        String data = null;
        try {
            // The password is encrypted with the one-time tokenKey. If encryption throws, data
            // stays null and the branch below hides the loading view and stops.
            data = AESUtil.aesEncode(psw, tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        if (data == null) {
            mLoadingView.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getApplicationContext(), "支付出现未知错误！");
            return;
        }

        // The mode goes into the request as a string, for example 2 becomes "2", together with the
        // userKey and the order ID list.
        final PayOrderBean payOrder = new PayOrderBean(data, "" + mPaymentModeBeanType, userKey, mOrderIDs);

        String postJson = GetJsonDataUtil.getGson().toJson(payOrder);

        mPayCall = OkHttpUtils.getInstance().postHeaderJsonString(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, postJson, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/payOrder", this, new NetCallback() {
            @Override
            public void onFailure(String ex, String message) {
                DataUtil.getInstance().sendToastMsg(mSeeHandler, ex.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
            }

            @Override
            public void onResponseSuccessful(String message) {
                LogUtil.i(TAG, mPaymentModeBeanType + "  onResponseSuccessful:gotoPay   " + message);
                // A balance payment is complete once the request succeeds, so it goes straight to
                // message 139. Alipay and WeChat first need the unified-order payload parsed from
                // the response.
                if (mPaymentModeBeanType == 3) {
                    if (mSeeHandler != null) {
                        mSeeHandler.sendEmptyMessage(139);
                    }
                } else if (mPaymentModeBeanType == 1) {
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(message, PayInfoBean.class);
                    if (payInfoBean == null) {
                        DataUtil.getInstance().sendToastMsg(mSeeHandler, "调起支付宝支付异常");
                        return;
                    }
                    gotoAlipay(payInfoBean.getAliUnifiedOrderVo());
                } else if (mPaymentModeBeanType == 2) {
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(message, PayInfoBean.class);
                    // WeChat needs the nested WxUnifiedOrderVo object; if it or the parsed
                    // response is null, the user is told and no request is sent.
                    if (payInfoBean == null || payInfoBean.getWxUnifiedOrderVo() == null) {
                        DataUtil.getInstance().sendToastMsg(mSeeHandler, "调起微信支付异常");
                        return;
                    }
                    gotoWXPay(payInfoBean.getWxUnifiedOrderVo());
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mSeeHandler);
            }
        });

    }

    /**
     * 调用微信支付
     *
     * @param wxPayInfoBean
     */
    private void gotoWXPay(final PayInfoBean.WxUnifiedOrderVoBean wxPayInfoBean) {
        // Publishes this activity in the static weixinHandler field. clearData() clears that field
        // only while it still points here.
        WXPayEntryActivity.weixinHandler = this;

        if (iwxapi == null) {
            // The API object is created on first use and reused for later payments until
            // clearData() detaches it.
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        }
        PayReq req = new PayReq();
        // Every request field is copied as-is from the server's unified order.
        req.appId = wxPayInfoBean.getAppid();
        req.partnerId = wxPayInfoBean.getPartnerid();
        req.prepayId = wxPayInfoBean.getPrepayid();
        req.nonceStr = wxPayInfoBean.getNoncestr();
        req.timeStamp = wxPayInfoBean.getTimeStamp();
        req.packageValue = wxPayInfoBean.getPackageStr();
        req.sign = wxPayInfoBean.getSign();

        iwxapi.sendReq(req);
        // Set after sending so that onResume and onResp can tell a WeChat payment is pending.
        isWxPay = true;
    }

    /**
     * 调用支付宝支付
     *
     * @param aliUnifiedOrderVoBean
     */
    private void gotoAlipay(final PayInfoBean.AliUnifiedOrderVoBean aliUnifiedOrderVoBean) {

        // The Alipay call runs on a new thread, and its result map reaches the handler as message
        // 1.
        final String orderInfo = aliUnifiedOrderVoBean.getAliPayBody();   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                if (mSeeHandler != null) {
                    PayTask alipay = new PayTask(SendGoodsDetailActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // The handler is read again after payV2 returns, because clearData() may have
                    // nulled it while the payment UI was open.
                    Handler seeHandler = mSeeHandler;
                    if (seeHandler != null) {
                        seeHandler.sendMessage(msg);
                    }
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 对订单进行操作
     *
     * @param mess
     * @param operation <0:取消订单  1：确认收货  2：延长收货>
     */
    private void startPrompt(String mess, int operation) {

        // The operation code must be stored before the prompt opens, because onConfirm reads it
        // when the user accepts.
        mOperationType = operation;

        DataUtil.getInstance().setPromptLinstener(this);
        DataUtil.getInstance().startPrompt(this, mess);

    }

    /**
     * 取消订单
     */
    private void cancalOrder() {
        // Cancels by posting with no body and the order ID in the path; a successful response
        // posts message 1122.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/orderCancel/" + mOrderID, this, new NetCallback() {
            @Override
            public void onFailure(String ex, String message) {
                LogUtil.i(TAG, "取消订单 onFailure: " + message);
                DataUtil.getInstance().sendToastMsg(mSeeHandler, ex.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
            }

            @Override
            public void onResponseSuccessful(String message) {
                LogUtil.i(TAG, "取消订单 onResponseSuccessful: " + message);
                if (mSeeHandler != null) {
                    mSeeHandler.sendEmptyMessage(1122);
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mSeeHandler);
                LogUtil.i(TAG, "取消订单 onReLogin: ");
            }
        });
    }

    /**
     * 延长收货
     */
    private void extendReceiving() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }

        mLoadingView.setVisibility(View.VISIBLE);

        // A successful extension only shows a toast. The order is not queried again, so the screen
        // keeps its current data.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/orderExtend/" + mOrderID, this, new NetCallback() {
            @Override
            public void onFailure(String ex, String message) {
                LogUtil.i(TAG, "onFailure: 延长收货 " + message);
                DataUtil.getInstance().sendToastMsg(mSeeHandler, ex.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
            }

            @Override
            public void onResponseSuccessful(String message) {
                LogUtil.i(TAG, "onResponseSuccessful: 延长收货" + message);
                DataUtil.getInstance().sendToastMsg(mSeeHandler, "延长收货成功！");
            }

            @Override
            public void onReLogin() {
                LogUtil.i(TAG, "onReLogin:延长收货 ");
                DataUtil.getInstance().sendReLoginMsg(mSeeHandler);
            }
        });

    }

    /**
     * 确定收货
     */
    private void confirmOrder() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        String url = "";
        // Type 0 confirms through the ordinary-order endpoint and every other type through the
        // product-order one; success posts message 1124.
        if (mType == 0) {
            url = "/order/order/orderReceiver/";
        } else {
            url = "/order/product/productOrderReceiver/";
        }
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + url + mOrderID, this, new NetCallback() {
            @Override
            public void onFailure(String ex, String message) {
                LogUtil.i(TAG, "确定收货 onFailure: " + message);
                DataUtil.getInstance().sendToastMsg(mSeeHandler, ex.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
            }

            @Override
            public void onResponseSuccessful(String message) {
                LogUtil.i(TAG, "确定收货 onResponseSuccessful: " + message);
                if (mSeeHandler != null) {
                    mSeeHandler.sendEmptyMessage(1124);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mSeeHandler);
                LogUtil.i(TAG, "确定收货 onReLogin: ");
            }
        });

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.i("iwxapi", "微信支付回调");
        if (baseResp.errCode != 0) {
            isWxPay = false;
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }

        } else {
            isWxPay = false;
            if (mSeeHandler != null) {
                mSeeHandler.sendEmptyMessage(139);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result code 100 is the success signal for all three request codes. The refund screens
        // trigger a positive refresh, and password setup (request 100) goes on to password entry.
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据界面
        if (requestCode == START_APPLY_REFUND_CODE && resultCode == 100) {
            mRefreshRelativeLayout.startPositiveRefresh();
        } else if (requestCode == START_RETURN_ORDER_CODE && resultCode == 100) {
            mRefreshRelativeLayout.startPositiveRefresh();
        } else if (requestCode == 100 && resultCode == 100) {
            //支付密码设置完成后输入支付密码
            mLoadingView.setVisibility(View.VISIBLE);
            Intent intent = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
            startActivity(intent);
        }
    }
}
