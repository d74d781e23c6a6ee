/*
 * Shows the shipping progress of one order and, below it, a paged grid of goods. Loading runs as a
 * chain. init picks the order or return-order request from the intent's type. That response stores
 * the shipping code and number and starts the logistics request. The logistics result, or a skip
 * when there is nothing to query, makes the handler show the tracks and start the bottom
 * refresher, whose listener fetches goods pages. Network callbacks never touch views themselves;
 * they post messages to LogisticsHandler, and loadCount tells the retry view which stage to
 * restart.
 */
package com.dorrator.activity.mine.order;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.CheckLogisticsAdapter;
import com.dorrator.adapter.other.CompletionPaymentAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.mine.GifOrderDetailBean;
import com.dorrator.bean.mine.LogisticsBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.DetailLogisticsBean;
import com.dorrator.bean.order.ReturnDetailBean;
import com.dorrator.bean.other.OrderDetail;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.widget.CustomScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des: 查看物流
 */
public class CheckLogisticsActivity extends BaseTitleActivity implements ISingleRefreshListener, View.OnClickListener {

    private String TAG = CheckLogisticsActivity.class.getSimpleName();

    /**
     * Receives every result from the network callbacks below. It is set to null in onDestroy,
     * which is why each success callback checks it before posting.
     */
    private Handler mHandler = new LogisticsHandler(this);

    private static final int SEND_QUERY_REFUND_DETAIL_MSG = 145;//发送查询退款订单信息消息

    /**
     * Carries the goods picture URL in obj; it is an empty string when the detail response could
     * not be parsed.
     */
    private static final int SEND_IMG_MSG = 1112;//发送商品图片消息

    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;

    private GridView mGridView;

    private CompletionPaymentAdapter mCompletionPaymentAdapter;

    /**
     * Next goods page to request. It starts at 1 and advances only after a page parses.
     */
    private int mPage = 1;

    /**
     * Page count reported by the last goods response. Starting at 1 lets the first request pass
     * the mTotal < mPage check.
     */
    private int mTotal = 1;

    private int mSize = 10;

    /**
     * Count of successful loading stages: 0 before the detail loads, 1 after it, 2 after logistics
     * loads or is skipped, and one more for each goods page. The retry click and the handler's
     * failure cases both branch on it.
     */
    private int loadCount = 0;

    /**
     * Only the bottom (negative) refresher is used, and each pull asks for the next goods page.
     */
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    private ListView mLv;

    /**
     * Shows either only the newest track or, after expanding, every track.
     */
    private CheckLogisticsAdapter mLogisticsAdapter;

    /**
     * Expand button, hidden once the full list is shown or when there are no tracks.
     */
    private View mExpandView;

    private CustomScrollView mSv;

    /**
     * Container of the track list, hidden when the logistics response has no tracks.
     */
    @BindView(R.id.ll_logistic)
    View mLogisticsView;

    @BindView(R.id.tv_logistics)
    TextView mTvLogisticsName;

    @BindView(R.id.tv_logistics_number)
    TextView mTvLogisticsNum;

    @BindView(R.id.tv_logistics_phone)
    TextView mTvLogisticsPhone;

    @Override
    protected void init() {
        initLoadTwoView();

        initLoadingView(true);

        // Pull-down is turned off, so the bottom refresher is the only trigger. This activity is
        // registered as its listener, so onRefresh runs each time it fires.
        mRefreshRelativeLayout.setPositiveEnable(false);

        mRefreshRelativeLayout.setNegativeOverlayUsed(false);

        mRefreshRelativeLayout.setNegativeRefresher(new PositiveRefresherWithText(false));

        mRefreshRelativeLayout.addNegativeRefreshListener(this);

        mGridView = findViewById(R.id.gv);

        // Retry view; onClick restarts whichever stage loadCount points at.
        findViewById(R.id.ll_load_failed).setOnClickListener(this);

        mCompletionPaymentAdapter = new CompletionPaymentAdapter(getApplicationContext(), R.layout.completion_payment_item_layout);

        mGridView.setAdapter(mCompletionPaymentAdapter);

        mLv = (ListView) findViewById(R.id.lv);

        mLogisticsAdapter = new CheckLogisticsAdapter(getApplicationContext(), R.layout.check_logistics_item_layout);

        mLv.setAdapter(mLogisticsAdapter);

        findViewById(R.id.tv_copy).setOnClickListener(this);

        findViewById(R.id.ll_back).setOnClickListener(this);

        mExpandView = findViewById(R.id.ll_expand);

        mExpandView.setOnClickListener(this);

        mSv = (CustomScrollView) findViewById(R.id.sv);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the adapter's data list, whose items are the GoodBean
                // objects added by message 1005.
                GoodBean goodBean = (GoodBean) mCompletionPaymentAdapter.getDataList().get(position);

                DataUtil.getInstance().startGoodsDetail(getApplicationContext(), goodBean.getShopId(), goodBean.getGoodsId(), "", "");
            }
        });

        // type selects the detail request: 1 a return order, 0 an order detail, 2 a product order.
        mType = getIntent().getIntExtra("type",0);
        mOrderID = getIntent().getStringExtra("orderID");

        if(mType==1){
            queryOrderReturnDetail();
        }else {
            queryOrder();
        }
    }

    private String mOrderID;
    private int mType;

    /**
     * Loads the return-order detail, the first stage for type 1. Without a logged-in user it shows
     * the failed view at once and sends nothing. On success it stores the shipping code and number
     * for queryLogistics and a later retry, then posts the goods picture.
     */
    private void queryOrderReturnDetail() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());

        if (userBean == null) {
            mLoadView.setVisibility(View.GONE);

            mLoadFailedView.setVisibility(View.VISIBLE);

            return;
        }

        mLoadView.setVisibility(View.VISIBLE);

        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/returnOrder/returnOrderInfo/" + mOrderID, this, new NetCallback() {
                    @Override
                    public void onFailure(String ecode, String emsg) {
                        // An empty error code means there is no server message, so a generic
                        // network text is shown instead. The toast message also makes the handler
                        // show the failed view while loadCount is under 3.
                        DataUtil.getInstance().sendToastMsg(mHandler, ecode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : emsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // Counted before parsing, so even an unparsable body moves the retry
                        // target past this stage; skipLogistics then adds one more.
                        loadCount++;

                        LogUtil.i(TAG, "onResponseSuccessful: " + result);

                        ReturnDetailBean returnDetailBean = GetJsonDataUtil.getParesBean(result, ReturnDetailBean.class);

                        String img = "";

                        if(returnDetailBean!=null){
                            img = returnDetailBean.getGoodsPic();

                            mShippingCode = returnDetailBean.getShippingCode();

                            mShippingSn = returnDetailBean.getShippingSn();

                            queryLogistics(mShippingCode,mShippingSn,mType);
                        } else {
                            // Without a detail there is no tracking number to query, so the
                            // logistics stage is marked done and goods loading starts.
                            skipLogistics();
                        }

                        // mHandler is null after onDestroy, so a response arriving later is
                        // dropped here.
                        if (mHandler == null) {
                            return;
                        }

                        // The picture is posted even when empty, and the empty string is handed to
                        // GlideUtils as is.
                        Message msg = mHandler.obtainMessage(SEND_IMG_MSG);

                        msg.obj = img;

                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * 没有物流信息时不展示展开按钮 和 物流信息
     */
    private void showLogistics(){

        // A null bean, from a failed parse or a skipped stage, returns before any view changes, so
        // the expand button and labels stay as laid out.
        if(mLogisticsBean==null){
            return;
        }

        List<DetailLogisticsBean.OrderTracesVoListBean> orderTracesVoList = mLogisticsBean.getOrderTracesVoList();

        if(orderTracesVoList!=null&&orderTracesVoList.size()>0){
            // With more than one track only the first is shown. For example, five tracks show one
            // row until ll_expand swaps in the full list. subList returns a view of the bean's
            // list, not a copy.
            if(orderTracesVoList.size()>1){
                List<DetailLogisticsBean.OrderTracesVoListBean> orderTracesVoListBeans = orderTracesVoList.subList(0, 1);
                mLogisticsAdapter.setDataList(orderTracesVoListBeans);
            }else {
                mLogisticsAdapter.setDataList(orderTracesVoList);
            }
        }else {
            mExpandView.setVisibility(View.GONE);
            mLogisticsView.setVisibility(View.GONE);
        }

        // Carrier name, tracking number and phone are set even when the track list is empty,
        // although their container is hidden then.
        mTvLogisticsName.setText(mLogisticsBean.getShippingName());
        mTvLogisticsNum.setText(mLogisticsBean.getShippingSn());
        mTvLogisticsPhone.setText(mLogisticsBean.getShippingPhone());

    }


    /**
     * Returns a fixed list of eleven entries ordered newest first by their time text. Nothing here
     * reads the network or mLogisticsBean.
     */
    private ArrayList<LogisticsBean> initLogistics(){

        ArrayList<LogisticsBean> datas = new ArrayList<>();

        datas.add(new LogisticsBean("广西省玉林 已发出 下一站 广西省玉林万达分部"," 2019年10月22日 下午4:38:21"));

        datas.add(new LogisticsBean("玉林中转 已发出 下一站 广西省玉林","2019年10月22日 下午4:30:07"));

        datas.add(new LogisticsBean("广西省玉林公司 已收入","2019年10月22日 下午4:28:53"));

        datas.add(new LogisticsBean("玉林中转公司 已收入","2019年10月22日 下午4:10:07"));

        datas.add(new LogisticsBean("南宁转运中心 已发出 下一站 玉林中转","2019年10月21日 下午9:17:53"));

        datas.add(new LogisticsBean("南宁转运中心公司 已收入","2019年10月21日 下午9:16:59"));

        datas.add(new LogisticsBean("泉州转运中心 已发出 下一站 南宁转运中心","2019年10月20日 上午4:51:30"));

        datas.add(new LogisticsBean("泉州转运中心公司 已收入","2019年10月20日 上午4:48:13"));

        datas.add(new LogisticsBean("三明转运中心 已发出 下一站 泉州转运中心","2019年10月19日 下午8:28:58"));

        datas.add(new LogisticsBean("三明转运中心公司 已收入","2019年10月19日 下午8:27:15"));

        datas.add(new LogisticsBean("福建省三明市沙县公司 已收件 取件人: 李明 (13800000000)","2019年10月19日 下午6:32:59"));

        return datas;
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.check_logistics_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected String getTitleMess() {
        return "查看物流";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // Reads the number label rather than mLogisticsBean, so it copies whatever
                // showLogistics last set there.
                DataUtil.getInstance().copyData(getApplicationContext(),mTvLogisticsNum);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_expand:
                // Replaces the one-row list with every track and hides the button, so expanding
                // happens once.
                if (mLogisticsAdapter != null&&mLogisticsBean!=null) {

                    mExpandView.setVisibility(View.GONE);

                    mLogisticsAdapter.setDataList(mLogisticsBean.getOrderTracesVoList());
                }

                break;
            case R.id.ll_load_failed:
                // Example: if the detail loaded (loadCount 1) but the logistics request failed,
                // the click resends queryLogistics with the stored code and number. At 2 or more
                // the goods request is repeated for the current mPage.
                if (loadCount == 0) {
                    // 第一层数据加载失败 请求第一层数据
                    if (mType==1){
                        queryOrderReturnDetail();
                    }else {
                        queryOrder();
                    }
                } else if (loadCount == 1) {
                    mLoadView.setVisibility(View.VISIBLE);

                    queryLogistics(mShippingCode,mShippingSn,mType);
                } else {
                    mLoadView.setVisibility(View.VISIBLE);

                    // 加载商品失败 加载商品
                    queryLastGoods();
                }

                // The failed view is hidden in every branch, even though a query without a
                // logged-in user shows it again right away.
                mLoadFailedView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 处理消息
     */
    static class LogisticsHandler extends ActivityBaseHandler {

        public LogisticsHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity mActivity) {
            CheckLogisticsActivity activity = (CheckLogisticsActivity) mActivity;
            switch (msg.what) {
                case 1110://重新登录
                    // Below 3 no goods page has loaded yet, so a failure replaces the content with
                    // the failed view. From the first goods page on (loadCount 3), a failure only
                    // ends the refresh.
                    if (activity.loadCount < 3) {
                        activity.loadFailed();
                    }

                    activity.mRefreshRelativeLayout.negativeRefreshComplete();

                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1001://展示消息
                    // Same rule as the relogin case. obj holds the text chosen by the callback's
                    // onFailure.
                    if (activity.loadCount < 3) {
                        activity.loadFailed();
                    }

                    activity.mRefreshRelativeLayout.negativeRefreshComplete();

                    DataUtil.getInstance().showToast(mActivity.getApplicationContext(), (String) msg.obj);
                    break;
                case SEND_IMG_MSG:
                    String url = (String) msg.obj;

                    // Loads the URL from the detail response into the goods icon.
                    GlideUtils.portrait(mActivity.getApplicationContext(),url,activity.mIvGoodsIcon);

                    break;
                case 1005://商品列表加载成功
                    activity.mRefreshRelativeLayout.negativeRefreshComplete();

                    // obj may be null when the page could not be parsed. The refresh still
                    // completes and the loading view is still hidden.
                    GoodsList goodsLists = (GoodsList) msg.obj;

                    if (goodsLists != null) {
                        if (goodsLists.getList() != null) {
                            if (activity.mCompletionPaymentAdapter != null) {
                                // Each page's list is passed to addNewList; a null list is
                                // skipped.
                                activity.mCompletionPaymentAdapter.addNewList(goodsLists.getList());
                            }
                        }
                    }

                    activity.mLoadView.setVisibility(View.GONE);
                    break;
                case 1142://物流信息加载成功
                    // Runs both for a logistics response and for skipLogistics. msg.obj is not
                    // read here, because showLogistics uses mLogisticsBean, which the callback set
                    // before posting.
                    activity.showLogistics();

                    // Starting the negative refresh calls onRefresh, which fetches the first goods
                    // page. The goods list therefore loads only after logistics succeeds or is skipped.
                    activity.mRefreshRelativeLayout.startNegativeRefresh();

                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mLogisticsAdapter != null) {
            mLogisticsAdapter = null;
        }

        if (mHandler != null) {
            // Drops queued messages so no handler case runs after destruction. Nulling the field
            // makes late callbacks stop before posting.
            mHandler.removeCallbacksAndMessages(null);

            mHandler = null;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Called by the bottom refresher, both on user pulls and on the startNegativeRefresh from
        // message 1142.
        queryLastGoods();
    }

    private void queryLastGoods() {
        // Example: once a response reports pages = 3 and three pages have parsed, mPage is 4. 3 <
        // 4 then ends the refresh, disables the bottom refresher and shows the no-more-data toast
        // without sending a request.
        if (mTotal < mPage) {
            mRefreshRelativeLayout.negativeRefreshComplete();

            mRefreshRelativeLayout.setNegativeEnable(false);

            DataUtil.getInstance().showToast(getApplicationContext(), "已经没有更多数据了");
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        map.put("page", mPage + "");
        map.put("size", mSize + "");

        // Unlike the detail and logistics requests, this one sends no user id or token.
        OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList",
                Contants.APP_VERSION, this, new NetCallback() {
                    @Override
                    public void onFailure(String ecode, String emsg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, ecode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : emsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // Counted before the null check, so the retry branch for loadCount 2 and
                        // above keeps pointing at the goods request.
                        loadCount++;

                        if (result == null) {
                            return;
                        }

                        GoodsList goodsList = GetJsonDataUtil.getPromotionGoods(result);

                        // Only a parsed page advances mPage and updates mTotal. After a failed
                        // parse both stay the same, so the next pull asks for the same page.
                        if (goodsList != null) {
                            mTotal = goodsList.getPages();

                            mPage++;
                        }

                        if (mHandler == null) {
                            return;
                        }

                        Message msg = mHandler.obtainMessage(1005);

                        msg.obj = goodsList;

                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }


    /**
     * First stage for types other than 1. It picks the endpoint by mType and needs a logged-in
     * user. On success it takes the shipping code and number from the response, starts the
     * logistics stage, and posts the goods picture.
     */
    private void queryOrder(){
        LogUtil.i(TAG,"queryOrder: "+mOrderID+"     "+mType);

        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());

        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);

            mLoadView.setVisibility(View.GONE);

            return;
        }

        mLoadView.setVisibility(View.VISIBLE);

        String url = "";
        // Type 0 reads the order detail and type 2 the product order; the order id is appended to
        // either path.
        if(mType==0){
            url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getOrderDetail/";
        }else if(mType==2){
            url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/product/getProductOrder/";
        }

        LogUtil.i(TAG,"queryOrder: "+url);

        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, url + mOrderID, this, new NetCallback() {
                    @Override
                    public void onFailure(String ecode, String emsg) {
                        LogUtil.i(TAG,"queryOrder  onFailure: "+emsg);
                        DataUtil.getInstance().sendToastMsg(mHandler, ecode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : emsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // A null body is dropped before loadCount changes, so a retry still
                        // targets this stage.
                        if (result == null) {
                            return;
                        }

                        loadCount++;

                        String img = "";
                        if(mType==0){
                            OrderDetail bean = GetJsonDataUtil.getParesBean(result, OrderDetail.class);

                            // A null bean yields a null list, so an unparsable response takes the
                            // skip branch.
                            List<OrderDetail.OrderShippingVoListBean> orderShippingVoList = bean != null ? bean.getOrderShippingVoList() : null;

                            // Only the first shipping record is queried. An order with two records
                            // shows the tracks of the first.
                            if (orderShippingVoList != null && orderShippingVoList.size() > 0) {
                                List<OrderDetail.OrderGoodsVoListBean> orderGoodsVoList = bean.getOrderGoodsVoList();

                                // The picture comes from the first goods entry and stays empty
                                // when there are no goods.
                                if(orderGoodsVoList!=null&&orderGoodsVoList.size()>0){
                                    img = orderGoodsVoList.get(0).getPicture();
                                }

                                OrderDetail.OrderShippingVoListBean shippingVoListBean = orderShippingVoList.get(0);

                                mShippingCode = shippingVoListBean.getShippingCode();

                                mShippingSn = shippingVoListBean.getShippingSn();

                                queryLogistics(mShippingCode,mShippingSn,mType);
                            } else {
                                skipLogistics();
                            }
                        }else if(mType==2){
                            GifOrderDetailBean gifOrderDetailBean = GetJsonDataUtil.getParesBean(result, GifOrderDetailBean.class);

                            if(gifOrderDetailBean!=null){
                                img = gifOrderDetailBean.getProductPicture();

                                mShippingCode = gifOrderDetailBean.getShippingCode();

                                mShippingSn = gifOrderDetailBean.getShippingSn();

                                queryLogistics(mShippingCode,mShippingSn,mType);
                            } else {
                                skipLogistics();
                            }
                        }


                        if (mHandler == null) {
                            return;
                        }

                        // Posted for both types, with an empty string when no picture was found.
                        Message msg = mHandler.obtainMessage(SEND_IMG_MSG);
                        msg.obj = img;

                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Marks the logistics stage as done without a request and moves on to loading goods.
     */
    private void skipLogistics() {
        // mLogisticsBean is left as it is. The 1142 message still starts the goods refresh after
        // showLogistics.
        loadCount++;

        if (mHandler != null) {
            mHandler.sendEmptyMessage(1142);
        }
    }

    /**
     * Set by the logistics response and read by showLogistics and the expand click.
     */
    private DetailLogisticsBean mLogisticsBean;
    /**
     * Kept so that a retry at loadCount 1 can resend queryLogistics with the same values.
     */
    private String mShippingCode;
    private String mShippingSn;

    /**
     * Second stage: posts the shipping code, the tracking number and the current type, with the
     * user's id and token. It does not show the loading view itself; the detail query and the
     * retry branch have already done that.
     */
    private void queryLogistics(String shippingCode, String shippingSn, int type) {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());

        if (userBean == null) {
            mLoadView.setVisibility(View.GONE);

            mLoadFailedView.setVisibility(View.VISIBLE);

            return;
        }

        HashMap<String, String> map = new HashMap<>();

        map.put("shippingCode", shippingCode);
        map.put("shippingSn", shippingSn);
        map.put("type", type + "");

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, map, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/shipping/shippingInfo", this, new NetCallback() {
                    @Override
                    public void onFailure(String ecode, String emsg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, ecode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : emsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        if (result == null) {
                            return;
                        }

                        // Counted after the null check. The parsed bean may still be null, and
                        // then showLogistics leaves the views unchanged.
                        loadCount++;

                        LogUtil.i(TAG, "gueryLogistics onResponseSuccessful: " + result);

                        mLogisticsBean = GetJsonDataUtil.getParesBean(result, DetailLogisticsBean.class);


                        if (mHandler == null) {
                            return;
                        }

                        // The handler shows the tracks and then starts loading the goods.
                        Message msg = mHandler.obtainMessage(1142);

                        msg.obj = mLogisticsBean;

                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

}
