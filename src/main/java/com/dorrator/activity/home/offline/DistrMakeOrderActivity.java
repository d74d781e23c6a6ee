/*
 * Builds the confirm-order screen for arrival (到货) and same-city delivery goods: it loads the
 * goods list, payment types, freight and full-reduction amounts, lets the user change quantities
 * and remarks, creates the orders on the server and then pays for them by balance, WeChat or
 * Alipay. Request callbacks hand their results to DisreMakeOrderHandler as numbered messages, and
 * the handler starts the next request. Loading therefore runs address, cart, payment types,
 * freight, full count in that order, skipping the steps that do not apply, while loadCount holds
 * the step to retry. mData is a flat list in which each shop is a header row, then its goods rows,
 * then one bottom summary row; freight, full count, quantity edits and order creation all reach
 * the bottom row by counting from its header. Created order ids in mOrderIDs are reused by a later
 * tap on pay until a quantity or remark edit clears them, and successful payments end in message
 * 139 while cancellations or SDK failures end in 441.
 */
package com.dorrator.activity.home.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.exception.SystemException;
import com.google.gson.Gson;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.offline.order.DistrMakeOrderAdapter;
import com.dorrator.adapter.mine.PaymentAdapter;
import com.dorrator.bean.home.detail.FreightBean;
import com.dorrator.bean.home.detail.MakeOrderBean;
import com.dorrator.bean.home.detail.OrderGoodsInfoBean;
import com.dorrator.bean.home.detail.OrderInfoBean;
import com.dorrator.bean.home.detail.PayOrderBean;
import com.dorrator.bean.home.offline.FullCountBean;
import com.dorrator.bean.home.offline.OffAddressBean;
import com.dorrator.bean.home.offline.QueryFullCountBean;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.bean.shoppingCart.CartGoodsBean;
import com.dorrator.bean.shoppingCart.ShopingCartInfoBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.callback.DistrAddressLinstener;
import com.dorrator.callback.InputPayPasswordLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.dialog.offline.DistSelectAddressAcitvity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.Utils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到货生成订单界面
 */
public class DistrMakeOrderActivity extends BaseActivity implements DistrAddressLinstener, InputPayPasswordLinstener, IWXAPIEventHandler {
    private static final String TAG = DistrMakeOrderActivity.class.getSimpleName();
    /**
     * Posted by sendMakeOrderSuccess once createOrder returns at least one order id; the handler
     * then notifies the cart listeners and calls startPay.
     */
    private static final int SEND_MAKE_ORDER_MSG = 0x0081;  //成功生成订单
    @BindView(R.id.lv)
    ListView mLv; //支付方式
    @BindView(R.id.tv_rmb1)
    TextView mTvCountPrice; //合计
    @BindView(R.id.et_phone)
    EditText mEtphone; //电话
    @BindView(R.id.ll_afhalen)
    View mAfhalenView; //自取布局
    @BindView(R.id.ll_same_city)
    View mSameCityView; //同城配送头部
    @BindView(R.id.rl_select_address)
    View mSelectAddressView; //已经添加地址,显示地址
    @BindView(R.id.rl_add_address)
    View mAddAddressView; //没有添加地址，显示添加地址按钮

    @BindView(R.id.tv_address)
    TextView mTvAddress; //收货地址
    @BindView(R.id.tv_phone_number)
    TextView mTvPhone; //收货人电话
    @BindView(R.id.tv_user_name)
    TextView mTvUserName; //收货人
    @BindView(R.id.rl)
    View mTopView; //沉侵布局
    /**
     * Distance and coordinates come from the launching intent and are only forwarded as extras to
     * the screens this one opens; nothing here computes with them.
     */
    protected String mDinstance;
    protected String mLatitude;
    protected String mLongitude;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    /**
     * Flat row list shared with the adapter: item type 0 is a shop header (ShoppingCartItemBean),
     * 1 a goods row (CartGoodsBean) and 2 the shop's bottom summary (ShoppingCartItemBottomBean).
     * The code here expects each header to be followed by its sub items and then its bottom row,
     * so bottom index = header index + 1 + number of sub items; anything that inserts or removes
     * rows must keep that layout.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();
    /**
     * Expandable adapter over mData; expandAll is called after each bulk change so the goods rows
     * stay listed under their headers.
     */
    private DistrMakeOrderAdapter mMakeOrderAdapter;
    /**
     * Payment type list; its data arrives in message 127, and its selected item decides mPayType.
     */
    private PaymentAdapter mPayTypeAdapter;
    /**
     * WeChat API handle, created on the first WeChat payment and detached in onDestroy.
     */
    private IWXAPI iwxapi;
    /**
     * Entry mode from the intent: 0 buy now, 1 from the cart, 2 batch pre-order. Modes 0 and 2
     * take their rows from DataUtil's waiting order list, while 1 loads them with
     * queryShoppingCart.
     */
    private int mType;
    /**
     * Shop id from the intent; it filters the cart request, and when it is empty the same-city
     * load skips the cart step.
     */
    private String mShopID;
    /**
     * Posted when getFullCount returns; the handler applies the amounts to the bottom rows and
     * ends loading.
     */
    private static final int SEND_QUERY_FULL_COUNT_MSG = 0x00b2;//查询满减

    /**
     * Created with the activity and set to null in onDestroy; every sender checks for null first,
     * so responses that arrive after destruction are dropped.
     */
    private Handler mHandler = new DisreMakeOrderHandler(this);

    /**
     * Posted when a freight query for a newly picked address fails, so that the previous address
     * is restored.
     */
    private static final int SENE_QUERY_POSTAGE_FAILURE_MSG = 0x5fc;//查询邮费失败
    /**
     * Goods type from the intent: "2" means same-city delivery with an address and freight, "3"
     * skips the freight query, and other values use the arrival flow with a typed phone number. It
     * is dereferenced with equals in many places, so the intent must carry it.
     */
    private String mGoodType;
    /**
     * Adapter position of the goods row whose + or - button was tapped; read by addGoodCount and
     * subGoodCount.
     */
    private int mGoodsSelectPosition;
    /**
     * Express id of the shown address, "" when there is none. Besides its initial value it is
     * written only by showAddress and onDeleteAddress. An empty value makes queryPostageFee skip
     * the request and makes same-city payment ask for an address.
     */
    private String mExpressID = "";
    /**
     * Load step to retry from the failure view: 0 the initial request, 1 cart, 2 payment types, 3
     * freight, 4 full count. Each step sets it just before or as its request runs.
     */
    private int loadCount = 0; //已经加载了多少个布局
    /**
     * Starts at 0 to match message 127, which marks the first payment type as selected.
     */
    private int mPaySelectPostion = 0; //当前选中的支付类型坐标
    /**
     * Stays -1 until a payment type is loaded or chosen; startPayment refuses to continue while it
     * is -1.
     */
    private int mPayType = -1; //支付方式
    private boolean isLogistics = false; //是否是同城物流
    /**
     * Positions of header rows, rebuilt by queryPostageFee and read by updateFreight to place each
     * returned freight.
     */
    private List<Integer> mTitleIndexs = new ArrayList<>();
    /**
     * Positions of bottom rows in the same order as mQueryFullCountBeans, so the i-th full-count
     * result goes to the row at mBottomIndexs.get(i).
     */
    private List<Integer> mBottomIndexs = new ArrayList<>();
    /**
     * Address shown before the latest pick, restored if the freight query for the new pick fails.
     */
    private OffAddressBean mLastAddressBean = null; //上一次选中的地址
    private OffAddressBean mSelectAddressBean = null; //当前选中的地址
    private SoftKeyBoardListener mSoftKeyBoardListener;
    private EditText mEtRemark = null;
    /**
     * Set in init only for type 2 when at least two shop headers are present; read when payment is
     * cancelled.
     */
    private boolean mIsMoreShop = false;  //是否多商铺，true多商铺跳转到订单列表界面，false单商铺跳转订单详情界面
    private double mTotalPrice = 0d; //实际付款总商品价格,满减算进去了
    /**
     * Area of the shop or goods, forwarded to the address selector and to the screens opened
     * later.
     */
    private String mAreaID;
    private String mSelectAareID = ""; //所选择地址所属地区 areaId
    /**
     * Request body for getFullCount: one entry per bottom row, holding the row's goods money plus
     * pack money and its shop id.
     */
    private List<QueryFullCountBean> mQueryFullCountBeans = new ArrayList<>();

    /**
     * Reads the launch extras, fills the row list, sets up the payment list and the keyboard
     * listener, and starts the first request of the load chain. The load view stays visible until
     * loadCompelete or a failure hides it.
     */
    @Override
    protected void init() {
        // Registers this activity with the DataUtil singleton as the address listener and the
        // pay-password listener; onDestroy removes both registrations.
        DataUtil.getInstance().setDistrAddressLinstener(this);
        ShowViewtil.goWithBangs(this, mTopView);
        initLoadTwoView();
        DataUtil.getInstance().setInputPayPasswordLinstener(this);
        // Both views are shown and hidden by the load chain; the failure view is also a button
        // that retries the step held in loadCount.
        mLoadFailedView = findViewById(R.id.ll_load_failed);
        mLoadView = findViewById(R.id.ll_loading1);
        mLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        mLoadFailedView.setBackgroundColor(getResources().getColor(R.color.white));
        mLoadView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRlv.setLayoutManager(layoutManager);
        mGoodType = getIntent().getStringExtra("goodType");
        mType = getIntent().getIntExtra("type", 0);  //如果是从购物车点击结算，type=1,如果是从商品详情点击立即购买，type=0
        mShopID = getIntent().getStringExtra("shopID");
        mAreaID = getIntent().getStringExtra("areaId"); //商铺或商品所在的地区id
        String address = getIntent().getStringExtra("address");
        String phone = getIntent().getStringExtra("phone");
        mDinstance = getIntent().getStringExtra("distance");
        mLatitude = getIntent().getStringExtra("latitude");
        mLongitude = getIntent().getStringExtra("longitude");
        mMakeOrderAdapter = new DistrMakeOrderAdapter(mData, mGoodType);
        mRlv.setAdapter(mMakeOrderAdapter);
        mRlv.setNestedScrollingEnabled(false);
        mRlv.setHasFixedSize(true);
        mMakeOrderAdapter.expandAll();
        initOrderList();
        // Buy-now and pre-order rows are handed over through DataUtil rather than the intent. They
        // are copied into mData here, and the shared list is cleared at the end of init.
        if ((mType == 0 || mType == 2) && DataUtil.getInstance().getWaitOrderList() != null && mMakeOrderAdapter != null && mData != null) //type=0立即购买，type=2预购
        {
            mData.addAll(DataUtil.getInstance().getWaitOrderList());
            mMakeOrderAdapter.notifyDataSetChanged();
            mMakeOrderAdapter.expandAll();
            if (mType == 2) //批量预订,判断商铺是否超过1个以上
            {
                // Counts shop headers, stopping at two. For example, the rows header, goods,
                // bottom, header stop at count 2, which marks the order as multi-shop, so a cancel
                // opens the order list instead of a single order.
                int count = 0;
                for (MultiItemEntity data : mData) {
                    if (!(data.getItemType() == 0)) continue;
                    count++;
                    if (count == 2) break;  //只需要判断到2个就行了
                }
                if (count > 1) mIsMoreShop = true;
            }
        }
        // Shop contact details are shown when a shop id was passed and the goods are type "3" or
        // are bought directly.
        if (!TextUtils.isEmpty(mShopID) && (mGoodType.equals("3") || mType == 0)) {
            mMakeOrderAdapter.setShopEnter(address, phone);
        }
        mPayTypeAdapter = new PaymentAdapter(getApplicationContext(), R.layout.gift_confirmation_lv_item_layout);
        mPayTypeAdapter.setType(1);
        mLv.setAdapter(mPayTypeAdapter);
        // Moves the selection flag from the old position to the tapped one and takes the new
        // item's type as mPayType. Tapping the already selected item does nothing, and a position
        // past the list size is ignored.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPaySelectPostion == position) return;
                List<PaymentModeBean> dataList = mPayTypeAdapter.getDataList();
                if (dataList != null && dataList.size() > position) {
                    PaymentModeBean mPaymentModeBean = dataList.get(mPaySelectPostion);
                    mPaymentModeBean.setSelect(false);
                    PaymentModeBean paymentModeBean = dataList.get(position);
                    paymentModeBean.setSelect(true);
                    mPayTypeAdapter.notifyDataSetChanged();
                    mPaySelectPostion = position;
                    mPayType = paymentModeBean.getType();
                }
            }
        });
        // Same-city delivery starts by loading the user's address. Other types start with the cart
        // (type 1) or with the payment types, and hide the delivery header.
        if (mGoodType.equals("2")) //同城配送
        {
            mAfhalenView.setVisibility(View.GONE);
            querySameCityAddress();
        } else {
            if (mType == 1) queryShoppingCart(); //type=1表示从购物车点击结算过来
            else queryPlayType();
            mSameCityView.setVisibility(View.GONE);
        }
        // When the keyboard closes, the remark being typed is committed to its bottom row.
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                setRemarkContent();
            }
        });
        // Cleared after the copy above so that a later screen does not pick up the same rows.
        DataUtil.getInstance().setWaitOrderList(null);
    }

    /**
     * 获取可用满减
     */
    private void queryFullCount() {
        // Fetches the full-reduction amounts for each shop as the last step of the load chain; the
        // handler applies them on SEND_QUERY_FULL_COUNT_MSG. loadCount is set first so that a
        // failure retries this step.
        Log.i(TAG, "queryFullCount: ..............");
        loadCount = 4;
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        // Without a user no request is sent, and a toast message is posted instead.
        if (user == null || mData == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            return;
        }
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getFullCount";  //查询满减
        if (mQueryFullCountBeans == null) mQueryFullCountBeans = new ArrayList<>();
        // The request list and mBottomIndexs are rebuilt together on each call from the current
        // mData, so every call sends the current amounts in the same index order.
        mQueryFullCountBeans.clear();
        if (mBottomIndexs != null) mBottomIndexs.clear();
        if (mQueryFullCountBeans.size() == 0) {
            if (mBottomIndexs == null) {
                mBottomIndexs = new ArrayList<>();
            }
            for (int i = 0; i < mData.size(); i++) {
                MultiItemEntity multiItemEntity = mData.get(i);
                // Only bottom rows contribute, and the amount is goods money plus pack money, so a
                // row with totalMoney 48 and totalPackPrice 3 sends 51.0 for its shop.
                if (multiItemEntity.getItemType() == 2) {
                    ShoppingCartItemBottomBean itemBottomBean = (ShoppingCartItemBottomBean) multiItemEntity;
                    mBottomIndexs.add(i);
                    double totalMoney = itemBottomBean.getTotalPackPrice() + itemBottomBean.getTotalMoney();
                    mQueryFullCountBeans.add(new QueryFullCountBean(totalMoney, itemBottomBean.getShopID()));
                }
            }
        }
        Gson gson = GetJsonDataUtil.getGson();
        String s = gson.toJson(mQueryFullCountBeans);
        Log.i(TAG, "queryFullCount: " + s);
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, s, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String error) {
                // An empty code is taken as a network failure and gets the generic
                // unstable-network text; otherwise the server's error is shown. A load failure is
                // then reported through DataUtil.sendLoadFailed.
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {
                Log.i(TAG, "queryFullCount   onResponseSuccessful: " + result);
                // The parsed list is passed on as it is; a null or empty list leaves the bottom
                // rows unchanged in setFullPrice.
                ArrayList<FullCountBean> beans = GetJsonDataUtil.getParseList(result, FullCountBean.class);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(SEND_QUERY_FULL_COUNT_MSG);
                    msg.obj = beans;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                DataUtil.sendLoadFailed(mHandler);
            }
        });
    }

    /**
     * 查询购物车
     */
    private void queryShoppingCart() {
        // Loads the user's cart for this goods type and shop, one page of up to 100 entries; the
        // rows are appended to mData in message 1211.
        UserBean user = DataUtil.judgeUser(DistrMakeOrderActivity.this);
        if (user == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            return;
        }
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/getCartList";  //查询购物车
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", mGoodType);
        hashMap.put("page", 1 + "");
        hashMap.put("size", 100 + "");
        hashMap.put("shopId", mShopID);
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, hashMap, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String error) {
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "queryShoppingCart  onResponseSuccessful:------------> " + result);
                // The response becomes a bean whose list of MultiItemEntity rows is appended to
                // mData by message 1211.
                ShopingCartInfoBean shoppingCartInfoBean = GetJsonDataUtil.getShopCatList(result);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(1211);
                    msg.obj = shoppingCartInfoBean;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                DataUtil.sendLoadFailed(mHandler);
            }
        });
    }

    /**
     * 查询同城地址
     */
    private void querySameCityAddress() {
        // Loads the user's saved delivery addresses; message 141 shows the first one and continues
        // the load chain. Without a user, the failure view is shown directly and no request is
        // sent.
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            mLoadView.setVisibility(View.GONE);
            return;
        }
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getUserExpress/0";
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String error) {
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {
                ArrayList<OffAddressBean> parseBeans = GetJsonDataUtil.getParseList(result, OffAddressBean.class);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(141);
                    msg.obj = parseBeans;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                DataUtil.sendLoadFailed(mHandler);
            }
        });
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.distr_make_order_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * Handles the back, pay, address-pick and retry taps.
     */
    @OnClick({R.id.ll_back, R.id.tv_payment, R.id.ll_same_city, R.id.ll_load_failed})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_payment:
                startPayment();
                break;
            case R.id.ll_same_city: //选择地址
                // Opens the address selector with the current express id, the coordinates, the
                // shop area and the area of the chosen address. This activity is registered with
                // DataUtil as the DistrAddressLinstener, whose methods below update the shown
                // address.
                Intent intent = new Intent(getApplicationContext(), DistSelectAddressAcitvity.class);
                intent.putExtra("expressId", mExpressID);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("areaId", mAreaID);
                intent.putExtra("selectAreaID", mSelectAareID);
                startActivity(intent);
                break;
            case R.id.ll_load_failed: //加载失败,重新加载
                // Retries the step recorded in loadCount. Step 0 restarts the first request of the
                // page, and step 3 is skipped for goodType "3", which has no freight.
                if (loadCount == 0) {
                    if (mGoodType.equals("2"))
                        querySameCityAddress();
                    else if (mType == 1)
                        queryShoppingCart();
                    else
                        queryPlayType();
                } else if (loadCount == 1) {
                    queryShoppingCart();
                } else if (loadCount == 2) {
                    queryPlayType();
                } else if (loadCount == 3) {
                    if (!mGoodType.equals("3"))
                        queryPostageFee(false);
                } else if (loadCount == 4) {
                    queryFullCount();
                }
                // Swaps the failure view for the spinner while the retried request runs.
                mLoadFailedView.setVisibility(View.GONE);
                mLoadView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens DistrOrderActivity either for one order or, with orderId "" and count 1, on the
     * order-list path used for multi-shop orders. The count travels as the string extra "type".
     */
    private void startOrderInfo(String orderId, int count, String expressPrice, String totalPackPrice, String distrType) {
        Intent intent = new Intent(getApplicationContext(), DistrOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("goodType", distrType);
        intent.putExtra("type", count + "");
        intent.putExtra("expressPrice", expressPrice + "");
        intent.putExtra("totalPackPrice", totalPackPrice + "");
        intent.putExtra("areaId", mAreaID);
        intent.putExtra("latitude", mLatitude);
        intent.putExtra("longitude", mLongitude);
        intent.putExtra("distance", mDinstance);
        startActivity(intent);
    }


    /**
     * Called with a newly picked address. The old address is kept in mLastAddressBean, and the new
     * one is shown, which sets mExpressID. Freight is then queried with isEdit true, so a failed
     * query restores the old address. A successful query also re-runs queryFullCount through
     * message 1028.
     */
    @Override
    public void onSelectAddress(OffAddressBean bean) {
        mLastAddressBean = mSelectAddressBean;
        mSelectAddressBean = bean;
        showAddress(DistrMakeOrderActivity.this, bean);
        queryPostageFee(true);
        mSelectAddressView.setVisibility(View.VISIBLE);
        mAddAddressView.setVisibility(View.GONE);
    }

    /**
     * Refreshes the shown address and its ids after an edit; freight is not queried again here.
     */
    @Override
    public void onEditAddress(OffAddressBean bean) {
        showAddress(this, bean);
    }

    /**
     * Clears the address and both remembered beans, so a later freight failure has nothing to
     * restore. It also empties mExpressID, so payment asks for an address.
     */
    @Override
    public void onDeleteAddress() {
        mSelectAddressBean = null;
        mLastAddressBean = null;
        mSelectAddressView.setVisibility(View.GONE);
        mExpressID = "";
        mSelectAareID = "";
        mAddAddressView.setVisibility(View.VISIBLE);
    }

    /**
     * Pay-password dialog callback; the typed password goes on to encryption and the payOrder
     * request.
     */
    @Override
    public void onUserInputPassword(String input) {
        inputPayPsw(input);
    }

    /**
     * 用户输入支付密码
     *
     * @param input
     */
    private void inputPayPsw(String input) {
        // The second spinner covers the payment request. Payment is only requested when orders
        // already exist.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        if (mOrderIDs != null && mOrderIDs.size() > 0) //已经生成了订单
        {
            getToken(input);  //获取密钥
            return;
        }
    }

    /**
     * The password dialog was dismissed without paying, which is handled the same way as a
     * cancelled payment.
     */
    @Override
    public void onUserCancel() {
        cancelPay();
    }

    /**
     * 用户取消支付，
     */
    private void cancelPay() {
        // Posts message 441 after 200 ms; that message leaves this screen for the order list or
        // the order detail and finishes it.
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(441, 200);
    }

    /**
     * WeChat payment result for IWXAPIEventHandler. errCode 0 is the SDK's success code and leads
     * to message 139; any other code is handled as a cancel.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        if (errCode != 0)  //支付失败
        {
            cancelPay();
        } else {
            if (mHandler != null) mHandler.sendEmptyMessage(139);  //支付成功
        }
    }

    /**
     * 加载全额满减,更新界面
     *
     * @param result
     */
    private void setFullPrice(ArrayList<FullCountBean> result) {
        // Writes shop and system full-reduction money into the bottom rows, pairing result i with
        // mBottomIndexs.get(i). The server's list must therefore follow the order of the request
        // built by queryFullCount and must not be longer than it. The instanceof check skips a
        // position that no longer holds a bottom row, and the total is recomputed even when result
        // is empty.
        if (mMakeOrderAdapter != null && mData != null) {
            if (result != null && result.size() > 0 && mBottomIndexs != null && mBottomIndexs.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    //更新满减
                    int index = mBottomIndexs.get(i);
                    FullCountBean fullCountBean = result.get(i);
                    MultiItemEntity multiItemEntity = mData.get(index);
                    if (multiItemEntity instanceof ShoppingCartItemBottomBean) {
                        ShoppingCartItemBottomBean itemBottomBean = (ShoppingCartItemBottomBean) multiItemEntity;
                        itemBottomBean.setShopFullMoney(fullCountBean.getShopFullMoney());
                        itemBottomBean.setSysFullMoney(fullCountBean.getSysFullMoney());
                    }
                }
            }
            mMakeOrderAdapter.notifyDataSetChanged();
            setTotalPrice();
        }
    }

    /**
     * Dispatcher for request results and payment outcomes. The base class passes the activity into
     * hadleMsg, and each case reads or writes that activity's fields.
     */
    static class DisreMakeOrderHandler extends ActivityBaseHandler {
        public DisreMakeOrderHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            final DistrMakeOrderActivity mActivity = (DistrMakeOrderActivity) activity;
            switch (msg.what) {
                // Addresses loaded: the first one becomes the selected address. The chain then
                // goes to the cart when a shop id was passed from the cart (type 1), and otherwise
                // straight to the payment types, since types 0 and 2 already have their rows.
                case 141:   //获取地址
                    ArrayList<OffAddressBean> parseBeans = (ArrayList<OffAddressBean>) msg.obj;
                    if (parseBeans == null || parseBeans.size() == 0) {
                        mActivity.mSelectAddressView.setVisibility(View.GONE);
                    } else {
                        OffAddressBean addressBean = parseBeans.get(0);
                        mActivity.mSelectAddressBean = addressBean;
                        mActivity.showAddress(mActivity, addressBean);
                        mActivity.mAddAddressView.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(mActivity.mShopID) || mActivity.mType != 1) {
                        mActivity.loadCount = 2;
                        mActivity.queryPlayType();  //加载支付类型
                    } else {
                        mActivity.loadCount = 1;
                        mActivity.queryShoppingCart();  //加载订单详情
                    }
                    break;
                // Cart rows arrive as ready-made header, goods and bottom rows and are appended.
                // Payment types are loaded next even if the cart came back empty.
                case 1211: //请求购物车
                    ShopingCartInfoBean shoppingCartInfoBean = (ShopingCartInfoBean) msg.obj;
                    if (shoppingCartInfoBean != null && shoppingCartInfoBean.getList() != null && mActivity.mMakeOrderAdapter != null && mActivity.mData != null) {
                        List<MultiItemEntity> list = shoppingCartInfoBean.getList();
                        mActivity.mData.addAll(list);
                        mActivity.mMakeOrderAdapter.notifyDataSetChanged();
                        mActivity.mMakeOrderAdapter.expandAll();
                    }
                    mActivity.queryPlayType();
                    break;
                // A text in msg.obj is shown as a toast, and both spinners are hidden.
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    loadCompelete(mActivity);
                    break;
                // Login expired: the re-login screen is opened, and the failure view is left
                // showing for a retry.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    loadCompelete(mActivity);
                    mActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                // Shows the failure view; the spinners are not changed here.
                case 1006:
                    mActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                // Payment types loaded: the first one is marked selected and becomes mPayType,
                // which matches mPaySelectPostion 0. goodType "3" skips freight and goes to full
                // count. The other types query freight, which for an empty mExpressID only
                // computes the total and hides the spinners.
                case 127:
                    ArrayList<PaymentModeBean> result = (ArrayList<PaymentModeBean>) msg.obj;
                    if (result != null && mActivity.mPayTypeAdapter != null && result.size() > 0) {
                        PaymentModeBean paymentModeBean = result.get(0);
                        paymentModeBean.setSelect(true);
                        mActivity.mPayType = paymentModeBean.getType();
                        mActivity.mPayTypeAdapter.setDataList(result);
                    }
                    mActivity.loadCount = 3;
                    if (!mActivity.mGoodType.equals("3"))  //二手到货自取不需要查询运费
                    {
                        mActivity.queryPostageFee(false);
                    } else {
                        mActivity.queryFullCount(); //获取满减
                    }
                    break;
                // Posted by the Alipay thread in gotoAlipay with the result map from payV2. Only
                // resultStatus "9000" counts as success, and anything else is handled as a cancel.
                case 1: //支付宝支付，返回成功，并不一定保证到账
                    Map<String, String> resultInfo = (Map<String, String>) msg.obj;
                    String resultStatus = resultInfo.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) //支付成功
                    {
                        if (mActivity.mHandler != null)
                            mActivity.mHandler.sendEmptyMessage(139);  //支付成功
                    } else //支付失败
                    {
                        mActivity.cancelPay();  //取消支付
                    }
                    break;
                // Orders exist now. The listeners registered in DataUtil are told which shops'
                // carts changed, and then payment starts with the chosen type.
                case SEND_MAKE_ORDER_MSG: //订单生成成功，可以支付了
                    List<String> shopIds = (List<String>) msg.obj;
                    if (DataUtil.getInstance().getDistrShopInfoChangeLinstener() != null)
                        DataUtil.getInstance().getDistrShopInfoChangeLinstener().onShoppingCartChange(shopIds);//购物车变化
                    if (DataUtil.getInstance().getDistrShoppingCartChangLinstener() != null)
                        DataUtil.getInstance().getDistrShoppingCartChangLinstener().onShoppingCartChange();
                    mActivity.startPay(activity);
                    break;
                // Paid: opens the completion screen with the totals and finishes this one.
                case 139: //支付成功
                    startComActivity(activity, mActivity);
                    activity.finish();
                    break;
                // Cancelled or failed payment: the unpaid orders are shown, as the list for
                // multi-shop orders or as the first order's detail otherwise, which needs
                // mOrderIDs to hold at least one id. Result code 2000 is set for the caller before
                // finishing.
                case 441: //取消支付
                    if (mActivity.mIsMoreShop) {
                        LogUtil.i(TAG, "hadleMsg:多个跳转订单列表 ");
                        mActivity.startOrderInfo("", 1, "", "", mActivity.mGoodType);
                    } else {
                        LogUtil.i(TAG, "hadleMsg: 单个跳转订单详情");
                        mActivity.startOrderInfo(mActivity.mOrderIDs.get(0), 0, "" + mActivity.expressPrice, mActivity.totalPackPrice + "", mActivity.mGoodType);
                    }
                    activity.setResult(2000);
                    mActivity.finish();
                    break;
                // Applies the amounts and hides both spinners, which ends the load chain.
                case SEND_QUERY_FULL_COUNT_MSG: //查询全额满减成功
                    mActivity.setFullPrice((ArrayList<FullCountBean>) msg.obj);
                    mActivity.setTotalPrice();
                    loadCompelete(mActivity);
                    break;
                // Restores the address shown before the failed pick. showAddress also restores
                // mExpressID and the area id from it, or clears them if there was no earlier
                // address.
                case SENE_QUERY_POSTAGE_FAILURE_MSG:
                    mActivity.mSelectAddressBean = mActivity.mLastAddressBean;
                    mActivity.showAddress(mActivity, mActivity.mSelectAddressBean);
                    break;
                // Freight arrived: the bottom rows get their freight, and then full count is
                // fetched, which ends the chain.
                case 1028: //请求邮费成功
                    mActivity.updateFreight(msg, mActivity);
                    mActivity.queryFullCount(); //获取满减
                    break;
            }
        }
    }

    /**
     * Hides both the page spinner and the payment spinner.
     */
    private static void loadCompelete(DistrMakeOrderActivity mActivity) {
        mActivity.mLoadView.setVisibility(View.GONE);
        mActivity.mLoadViewTwo.setVisibility(View.GONE);
    }

    /**
     * Opens the completion screen. With zero or one order the type extra is 0, with more orders it
     * is 3, and with a null mOrderIDs it stays 3. The order id, pack and freight extras are added
     * only for exactly one order. For example, two created orders send type 3 and only the shared
     * extras.
     */
    private static void startComActivity(Activity activity, DistrMakeOrderActivity mActivity) {
        Intent mIntent = new Intent(activity.getApplicationContext(), DistrCompleteOrderActivity.class);
        mIntent.putExtra("goodType", mActivity.mGoodType);
        mIntent.putExtra("distance", mActivity.mDinstance);
        mIntent.putExtra("latitude", mActivity.mLatitude);
        mIntent.putExtra("longitude", mActivity.mLongitude);
        mIntent.putExtra("areaId", mActivity.mAreaID);
        mIntent.putExtra("price", mActivity.mTotalPrice + "");
        int type = 3;
        if (mActivity.mOrderIDs != null && mActivity.mOrderIDs.size() <= 1) //说明是一个订单
        {
            type = 0;
        }
        if (type == 0 && mActivity.mOrderIDs != null && mActivity.mOrderIDs.size() == 1) {
            mIntent.putExtra("totalPackPrice", mActivity.totalPackPrice + "");
            mIntent.putExtra("expressPrice", mActivity.expressPrice + "");
            mIntent.putExtra("orderId", mActivity.mOrderIDs.get(0));
        }
        mIntent.putExtra("type", type);
        activity.startActivity(mIntent);
    }

    /**
     * @param bean
     */
    private void showAddress(DistrMakeOrderActivity mActivity, OffAddressBean bean) {
        // A null bean puts the page back in the no-address state and empties mExpressID and
        // mSelectAareID, which the freight query and the payment check read.
        if (bean == null) {
            mActivity.mSelectAddressView.setVisibility(View.GONE);
            mActivity.mExpressID = "";
            mActivity.mSelectAareID = "";
            mActivity.mAddAddressView.setVisibility(View.VISIBLE);
        } else {
            mActivity.mAddAddressView.setVisibility(View.GONE);
            mActivity.mSelectAddressView.setVisibility(View.VISIBLE);
            // The freight query and the selector receive these ids. The address line is the
            // location name followed by the detailed address.
            mActivity.mExpressID = bean.getExpressId();
            mActivity.mSelectAareID = bean.getAreaId();
            String address = bean.getAddress();
            mActivity.mTvAddress.setText(bean.getLocationName() + address);
            mActivity.mTvPhone.setText(bean.getMobile());
            mActivity.mTvUserName.setText(bean.getName());
        }
    }


    /**
     * Releases everything that can call back into this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity. mHandler is then nulled, so any callback
        // that still fires finds no handler and drops its result.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        DataUtil.getInstance().setDistrAddressLinstener(null);
        DataUtil.getInstance().setInputPayPasswordLinstener(null);
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
        // The static WeChat handler is cleared only if it still points here; if another handler
        // has been stored since, it is left in place.
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
        if (mBottomIndexs != null) {
            mBottomIndexs.clear();
            mBottomIndexs = null;
        }
        if (mQueryFullCountBeans != null) {
            mQueryFullCountBeans.clear();
            mQueryFullCountBeans = null;
        }
    }

    /**
     * 获取支付类型
     */
    private void queryPlayType() {
        // Loads the available payment types; message 127 selects the first. Without a user, the
        // failure view is shown and no request is sent.
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            mLoadView.setVisibility(View.GONE);
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getPayType";  //获取支付方式
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String error) {
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {
                ArrayList<PaymentModeBean> parseList = GetJsonDataUtil.getParseList(result, PaymentModeBean.class);
                loadCount = 2;
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(127);
                    message.obj = parseList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                DataUtil.sendLoadFailed(mHandler);
            }
        });
    }

    /**
     * Asks for the freight of every shop to the selected address. isEdit is true when the user has
     * just picked an address: the payment spinner is shown, and a failure restores the previous
     * address instead of showing the failure view used during the first load.
     */
    private void queryPostageFee(boolean isEdit) {
        // Without an address there is nothing to price. The total is computed without freight,
        // loading ends here, and full count is not fetched.
        if (TextUtils.isEmpty(mExpressID)) {
            setTotalPrice();
            mLoadViewTwo.setVisibility(View.GONE);
            mLoadView.setVisibility(View.GONE);
            return;

        }
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        // Without a user, the failure view is shown only during the first load; after a pick, no
        // request is sent and no failure view appears.
        if (user == null || mTitleIndexs == null) {
            mLoadView.setVisibility(View.GONE);
            if (!isEdit) {
                mLoadFailedView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (isEdit) {
            mLoadViewTwo.setVisibility(View.VISIBLE);
        }
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/shipping/getExpressPrice";
        ArrayList<HashMap<String, String>> mQueryFreightBeans = new ArrayList<>();
        // Header positions are rebuilt along with the request body, one entry per shop header, so
        // updateFreight can find the header of each returned shop id.
        mTitleIndexs.clear();
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                MultiItemEntity entity = mData.get(i);
                if (entity.getItemType() == 0) {
                    mTitleIndexs.add(i);
                    ShoppingCartItemBean itemBottomBean = (ShoppingCartItemBean) mData.get(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("shopId", itemBottomBean.getShopId());
                    map.put("expressId", mExpressID);
                    mQueryFreightBeans.add(map);
                }
            }
        }
        String result = GetJsonDataUtil.getGson().toJson(mQueryFreightBeans);
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, result, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String error) {
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                if (isEdit) {
                    if (mHandler != null)
                        mHandler.sendEmptyMessage(SENE_QUERY_POSTAGE_FAILURE_MSG);
                } else {
                    DataUtil.sendLoadFailed(mHandler);
                }
            }

            @Override
            public void onResponseSuccessful(String result) {
                if (result == null) return;
                ArrayList<FreightBean> freightBean = GetJsonDataUtil.getFreightBean(result);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1028);
                    message.obj = freightBean;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                if (isEdit) {
                    if (mHandler != null) mHandler.sendEmptyMessage(SENE_QUERY_POSTAGE_FAILURE_MSG);
                } else {
                    DataUtil.sendLoadFailed(mHandler);
                }
            }
        });

    }

    /**
     * 刷新邮费
     *
     * @param message
     * @param mActivity
     */
    private void updateFreight(Message message, DistrMakeOrderActivity mActivity) {
        // For each returned freight, finds the header with the same shop id and writes the price
        // as a string on that shop's bottom row. For example, a header at index 4 with 2 goods has
        // its goods at 5 and 6 and its bottom row at 4 + 1 + 2 = 7. Shops the server omits keep
        // their old freight.
        if (mMakeOrderAdapter != null && mData != null) {
            mActivity.isLogistics = false;
            ArrayList<FreightBean> freightBeans = (ArrayList<FreightBean>) message.obj;
            if (freightBeans != null && freightBeans.size() > 0) {
                for (FreightBean bean : freightBeans) {
                    for (Integer index : mTitleIndexs) {
                        ShoppingCartItemBean itemBottomBean = (ShoppingCartItemBean) mData.get(index);
                        if (itemBottomBean.getShopId().equals(bean.getShopId())) {
                            int mBottomIndex = index + 1 + itemBottomBean.getSubItems().size();
                            ShoppingCartItemBottomBean multiItemEntity = (ShoppingCartItemBottomBean) mData.get(mBottomIndex);
                            multiItemEntity.setFreight(bean.getExpressPrice() + "");
                            break;
                        }
                    }
                }
            }
            mMakeOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置总价
     */
    private void setTotalPrice() {
        // Recomputes the payable amount shown at the bottom. expressPrice holds the shown grand
        // total, totalPackPrice the same-city pack fees, and mTotalPrice the goods money minus
        // full reductions, without freight or pack fees.
        if (mData != null) {
            expressPrice = 0d;
            totalPackPrice = 0d;
            mTotalPrice = 0d;
            for (MultiItemEntity multiItemEntity : mData) {
                if (mGoodType.equals("2")) //同城配送
                {
                    if (multiItemEntity.getItemType() == 1) {
                        // Packs to pay for = ceil(quantity / items per pack), and the fee is packs
                        // x pack price. Adding 0f forces float division; integer division would
                        // drop the partial pack. With 5 items, 2 per pack and a pack price of 1.5,
                        // that is ceil(2.5) = 3 packs and 4.5. A pack count of 0 (none sent) means no
                        // pack cost.
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) multiItemEntity;
                        //获取商品的总包装件数
                        int payNum = cartGoodsBean.getPackPriceNum() > 0 ? (int) Math.ceil((cartGoodsBean.getAttrNum() + 0f) / cartGoodsBean.getPackPriceNum()) : 0;

                        double packPriceCount = payNum * cartGoodsBean.getPackPrice();//所有的包装费用总和
                        totalPackPrice += packPriceCount;
                        expressPrice += packPriceCount;
                    } else if (multiItemEntity.getItemType() == 2) {
                        // Per shop, goods money plus freight minus the shop and system full
                        // reductions goes into the shown total. For example, totalMoney 50,
                        // freight "8" and reductions of 5 and 2 add 51 to expressPrice and 43 to
                        // mTotalPrice; with 4.5 of pack fees from the goods rows, 55.5 is shown. A
                        // missing freight counts as 0.
                        ShoppingCartItemBottomBean itemBottomBean = (ShoppingCartItemBottomBean) multiItemEntity;
                        String freight = itemBottomBean.getFreight();
                        if (DataUtil.isEmpty(freight)) freight = "0";
                        double fullMoney = itemBottomBean.getShopFullMoney() + itemBottomBean.getSysFullMoney();
                        expressPrice += (itemBottomBean.getTotalMoney() + Double.valueOf(freight)) - fullMoney;
                        mTotalPrice += itemBottomBean.getTotalMoney() - fullMoney; //只算商品总价格,不算邮费
                    }
                } else // 到货
                {
                    // Arrival goods carry no freight or pack fee, so the shown total and
                    // mTotalPrice both grow by goods money minus reductions.
                    if (multiItemEntity.getItemType() == 2) {
                        ShoppingCartItemBottomBean itemBottomBean = (ShoppingCartItemBottomBean) multiItemEntity;
                        double fullMoney = itemBottomBean.getShopFullMoney() + itemBottomBean.getSysFullMoney();
                        expressPrice += itemBottomBean.getTotalMoney() - fullMoney;
                        mTotalPrice += itemBottomBean.getTotalMoney() - fullMoney;
                    }
                }
            }
            // Going through String.valueOf gives the decimal that the double prints as, which is
            // then rounded half up to two places, so 12.345 is shown as ¥12.35.
            BigDecimal b = new BigDecimal(String.valueOf(expressPrice));
            BigDecimal bigDecimal = b.setScale(2, BigDecimal.ROUND_HALF_UP);
            mTvCountPrice.setText("¥" + bigDecimal.toString());
        }
    }

    /**
     * Order ids from the last createOrder call, null before any. Quantity and remark edits clear
     * it so that the next pay tap creates fresh orders; while it is non-empty, a pay tap pays
     * these ids.
     */
    private List<String> mOrderIDs; //生成的订单id集合

    /**
     * Shown grand total from setTotalPrice, also forwarded as the freight extra for a single
     * order.
     */
    private double expressPrice;
    /**
     * Sum of the same-city pack fees from setTotalPrice, forwarded to the single-order screens.
     */
    private double totalPackPrice;

    /**
     * 初始化监听器
     */
    private void initOrderList() {
        // Handles the quantity buttons and the remark fields inside the order rows.
        mMakeOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_sub: //减少商品数量
                        mGoodsSelectPosition = position;
                        subGoodCount();
                        break;
                    case R.id.iv_add: //增加商品数量
                        mGoodsSelectPosition = position;
                        addGoodCount();
                        break;
                    case R.id.et_remark: //填写留言
                        // Editing a remark makes existing orders stale, so they are dropped, and
                        // any remark still open is saved before this field becomes the current
                        // one. The row at position must be a bottom row, since it is cast to
                        // ShoppingCartItemBottomBean.
                        if (mOrderIDs != null) {
                            mOrderIDs.clear();
                        }
                        setRemarkContent();
                        mEtRemark = (EditText) view;
                        mBottomBean = (ShoppingCartItemBottomBean) mData.get(position);
                        mEtRemark.setFocusable(true);
                        mEtRemark.setCursorVisible(true);
                        mEtRemark.setFocusableInTouchMode(true);
                        mEtRemark.requestFocus();
                        ShowViewtil.showSoftKeyboard(getApplicationContext(), mEtRemark);
                        break;
                }
            }
        });
    }

    /**
     * 设置留言
     */
    private void setRemarkContent() {
        // Saves the open remark into its bottom row and makes the field non-focusable again. A
        // remark containing emoji is rejected with a toast, and the field is reset to the saved
        // remark. Both references are cleared afterwards, so a second call, such as the keyboard
        // hiding again, does nothing.
        if (mEtRemark != null && mBottomBean != null) {
            String s = mEtRemark.getText().toString().trim();
            if (Utils.hasEmoji(s)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "不能输入表情");
                mEtRemark.setText(mBottomBean.getRemark());
            } else {
                mBottomBean.setRemark(s);
            }
            mEtRemark.setFocusable(false);
            mEtRemark.setFocusableInTouchMode(false);
        }
        mEtRemark = null;
        mBottomBean = null;
    }

    /**
     * Bottom row whose remark field is being edited, paired with mEtRemark.
     */
    private ShoppingCartItemBottomBean mBottomBean;


    /**
     * 减少商品数量
     */
    private void subGoodCount() {
        // Lowers the tapped goods row by one, never below 1, and updates its shop's bottom row:
        // the count drops by 1 and the money by the unit price. The full-reduction amounts stored
        // on the row are not fetched again; setTotalPrice uses them as they are.
        if (mData != null && mMakeOrderAdapter != null) {
            CartGoodsBean cartGoodsBean = (CartGoodsBean) mData.get(mGoodsSelectPosition);
            int attrNum = cartGoodsBean.getAttrNum();  //数量
            if (attrNum == 1) {
                DataUtil.getInstance().showToast(getApplicationContext(), "已经超过最小范围了~");
                return;
            }
            if (mOrderIDs != null) {
                mOrderIDs.clear();
            }
            // The parent header's position locates the bottom row; for example, a header at 0 with
            // 3 goods gives bottom row 4.
            int parentPosition = mMakeOrderAdapter.getParentPosition(cartGoodsBean);
            int mBottomIndex = parentPosition + 1 + ((ShoppingCartItemBean) mData.get(parentPosition)).getSubItems().size();
            attrNum = attrNum - 1;
            cartGoodsBean.setAttrNum(attrNum);
            ShoppingCartItemBottomBean multiItemEntity = (ShoppingCartItemBottomBean) mData.get(mBottomIndex);
            multiItemEntity.setTotalCount(multiItemEntity.getTotalCount() - 1);
            multiItemEntity.setTotalMoney(multiItemEntity.getTotalMoney() - cartGoodsBean.getPrice());
            mMakeOrderAdapter.notifyDataSetChanged();
            setTotalPrice();
        }
    }

    /**
     * 添加商品数量
     */
    private void addGoodCount() {
        // Raises the tapped goods row by one, up to its stock, and adds its unit price to the
        // shop's bottom row; freight and reductions are left as stored.
        if (mData != null && mMakeOrderAdapter != null) {
            CartGoodsBean cartGoodsBean = (CartGoodsBean) mData.get(mGoodsSelectPosition);
            int attrNum = cartGoodsBean.getAttrNum();  //数量
            int store = cartGoodsBean.getStore();  //库存
            if (attrNum == store) {
                DataUtil.getInstance().showToast(getApplicationContext(), "已经超过最大范围了~");
                return;
            }
            if (mOrderIDs != null) {
                mOrderIDs.clear();
            }
            attrNum++;
            cartGoodsBean.setAttrNum(attrNum);
            int parentPosition = mMakeOrderAdapter.getParentPosition(cartGoodsBean);
            int mBottomIndex = parentPosition + 1 + ((ShoppingCartItemBean) mData.get(parentPosition)).getSubItems().size();
            ShoppingCartItemBottomBean multiItemEntity = (ShoppingCartItemBottomBean) mData.get(mBottomIndex);
            multiItemEntity.setTotalCount(multiItemEntity.getTotalCount() + 1);
            multiItemEntity.setTotalMoney(cartGoodsBean.getPrice() + multiItemEntity.getTotalMoney()); //只算商品不算邮费
            setTotalPrice();
            mMakeOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 支付
     */
    private void startPayment() {
        // Pays existing orders directly. Otherwise it checks the payment type, then an address for
        // same-city goods or a valid phone for arrival goods, and creates the orders.
        if (mOrderIDs != null && mOrderIDs.size() > 0) //支付订单
        {
            startPay(this);
            return;
        }
        if (mPayType == -1) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择支付类型");
            return;
        }
        String phone = null;
        if (mGoodType.equals("2")) //同城配送
        {
            // Both the id and the bean are needed, since makeOrder reads the bean's mobile number.
            if (mExpressID.equals("") || mSelectAddressBean == null) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请选择收货地址");
                return;
            }
        } else //到货
        {
            phone = mEtphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请填写您的联系电话");
                return;
            }
            // An invalid number stops here without creating orders.
            if (!Utils.isPhoneNum(phone, getApplicationContext())) return;
        }
        // The order and payment requests use getUser_2 from the application; without it, nothing
        // happens.
        UserBean user_2 = PkmbApplication.getInstance().getUser_2();
        if (user_2 == null) return;
        // The payment spinner stays up through order creation and payment.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        makeOrder(user_2); //开始生成订单
    }

    /***
     * 开始生成订单
     *
     * @param user_2
     */
    private void makeOrder(UserBean user_2) {
        // Builds one order entry per shop header, holding its goods, the remark from its bottom
        // row and the shop id, and posts them all to createOrder in one request. The shop ids are
        // kept for the cart-change listeners.
        if (mData == null) return;
        // 封装参数
        ArrayList<MakeOrderBean.OrderInfoList> orderInfoLists = new ArrayList<>();
        List<String> shopIds = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            MultiItemEntity multiItemEntity = mData.get(i);
            if (multiItemEntity.getItemType() == 0) {
                ArrayList<OrderGoodsInfoBean> subItems = new ArrayList<>();
                ShoppingCartItemBean shoppingCartItemBean = (ShoppingCartItemBean) multiItemEntity;
                shopIds.add(shoppingCartItemBean.getShopId());
                List<CartGoodsBean> subItems1 = shoppingCartItemBean.getSubItems();
                for (CartGoodsBean goodsBean : subItems1) {
                    OrderGoodsInfoBean orderGoodsInfoBean = new OrderGoodsInfoBean(goodsBean.getAttrId(), goodsBean.getAttrNum(), goodsBean.getGoodsId(), goodsBean.getReceiveId(), goodsBean.getInviteNumber(), goodsBean.getCartId());
                    subItems.add(orderGoodsInfoBean);
                }
                // Bottom row of this shop, found by the same rule of header + 1 + sub item count.
                int mBottomIndex = i + 1 + shoppingCartItemBean.getSubItems().size();
                ShoppingCartItemBottomBean multiItemEntity1 = (ShoppingCartItemBottomBean) mData.get(mBottomIndex);
                MakeOrderBean.OrderInfoList orderInfoList = null;
                // Same-city orders carry the express id and the address's mobile number with a
                // last argument of 2. Other orders carry no express id, the typed phone and a last
                // argument of 3.
                if (mGoodType.equals("2")) {
                    orderInfoList = new MakeOrderBean.OrderInfoList(mExpressID, "", subItems, multiItemEntity1.getRemark(), shoppingCartItemBean.getShopId(), mSelectAddressBean.getMobile(), 2);
                } else {
                    orderInfoList = new MakeOrderBean.OrderInfoList("", "", subItems, multiItemEntity1.getRemark(), shoppingCartItemBean.getShopId(), mEtphone.getText().toString().trim(), 3);
                }
                orderInfoLists.add(orderInfoList);
            }
        }
        MakeOrderBean makeOrderBean = new MakeOrderBean(orderInfoLists);
        String json = GetJsonDataUtil.getGson().toJson(makeOrderBean);
        OkHttpUtils.getInstance().postHeaderJsonString(user_2.getUserId(), user_2.getToken(), Contants.APP_VERSION, json, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/createOrder", this, new NetCallback() {
            @Override
            public void onFailure(String code, String error) {
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
            }

            @Override
            public void onResponseSuccessful(String result) {
                // Order ids are stored, and message SEND_MAKE_ORDER_MSG continues with payment.
                sendMakeOrderSuccess(result, shopIds);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 开始支付
     */
    private void startPay(Activity activity) {
        // Starts the chosen payment for the ids in mOrderIDs. Balance payment needs a pay
        // password: without one, SetPayPasswordActivity is opened with request code 100; otherwise
        // the password dialog opens, and its result comes back in onUserInputPassword. WeChat and
        // Alipay need no password and fetch the key at once.
        UserBean bean = PkmbApplication.getInstance().getUser_2();
        if (bean == null) {
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }
        if (mPayType == 3) //支付类型：1支付宝，2微信，3余额
        {
            if (bean.getIsSetPayPassword() == 0) {
                Intent intent = new Intent(activity.getApplicationContext(), SetPayPasswordActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), InputPayPasswordActivity.class);
                activity.startActivity(intent);
            }
        } else if (mPayType == 2) //微信支付
        {
            getToken("");  //开始调取支付
        } else if (mPayType == 1) //支付宝支付
        {
            getToken("");  //开始调取支付
        }
    }

    /**
     * 发送下订单成功消息
     *
     * @param result
     */
    private void sendMakeOrderSuccess(String result, List<String> shopIds) {
        // Parses the created orders. Their ids replace mOrderIDs in response order, so
        // mOrderIDs.get(0) is the first order returned. With no orders in the response, no message
        // is sent.
        if (result == null) return;
        OrderInfoBean orderInfoBean = GetJsonDataUtil.getParesBean(result, OrderInfoBean.class); //获取订单号
        if (mHandler != null && orderInfoBean != null && orderInfoBean.getOrderInfoVoList() != null && orderInfoBean.getOrderInfoVoList().size() > 0) {
            List<OrderInfoBean.OrderInfoVoListBean> orderInfoVoList = orderInfoBean.getOrderInfoVoList();
            mOrderIDs = new ArrayList<>();
            for (OrderInfoBean.OrderInfoVoListBean orderInfoVoListBean : orderInfoVoList) {
                mOrderIDs.add(orderInfoVoListBean.getOrderId());
            }
            Message message = mHandler.obtainMessage(SEND_MAKE_ORDER_MSG);
            message.obj = shopIds;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 获取公钥
     */
    private void getToken(String password) {
        // Fetches a fresh key pair for this payment without the user headers and passes tokenKey,
        // userKey and the password to gotoPay. Each payment attempt fetches its own pair.
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            return;
        }
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";   //获取公钥
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String error) {
                if (code.equals("")) error = getString(R.string.the_network_is_unstable_please_try_again_later);
                DataUtil.getInstance().sendToastMsg(mHandler, error);
                LogUtil.e(TAG, "获取密钥 " + error);
            }

            @Override
            public void onResponseSuccessful(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String tokenKey = jsonObj.optString("tokenKey");
                    String userKey = jsonObj.optString("userKey");
                    gotoPay(tokenKey, userKey, password);
                } catch (JSONException e) {
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mHandler, "支付出现未知错误！");
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 支付
     *
     * @param tokenKey
     * @param userKey
     * @param password
     */
    private void gotoPay(String tokenKey, String userKey, String password) {
        // Encrypts the password with tokenKey through AESUtil and posts it to payOrder with the
        // pay type, userKey and all order ids. If encryption yields null, payment stops with a
        // toast and the spinner hidden.
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "用户未登录");
            return;
        }
        String jiamiJson = null;
        try {
            jiamiJson = AESUtil.aesEncode(password, tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        if (jiamiJson == null) {
            mLoadViewTwo.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getApplicationContext(), "支付出现未知错误！");
            return;
        }
        PayOrderBean payOrderBean = new PayOrderBean(jiamiJson, mPayType + "", userKey, mOrderIDs);
        String s = GetJsonDataUtil.getGson().toJson(payOrderBean);
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, s, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/payOrder", this, new NetCallback() {
            @Override
            public void onFailure(String code, String error) {
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
            }

            @Override
            public void onResponseSuccessful(String result) {
                // Balance payment completes on the server, so success goes straight to message
                // 139. WeChat and Alipay instead receive signed order data to hand to their SDKs.
                if (mPayType == 3) //余额
                {
                    if (mHandler != null)
                        mHandler.sendEmptyMessage(139);  //支付成功
                } else if (mPayType == 2) //微信支付
                {
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(result, PayInfoBean.class);
                    gotoWXPay(payInfoBean.getWxUnifiedOrderVo());
                } else if (mPayType == 1) //支付宝支付
                {
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(result, PayInfoBean.class);
                    gotoAlipay(payInfoBean.getAliUnifiedOrderVo());
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 调取支付宝支付
     */
    private void gotoAlipay(PayInfoBean.AliUnifiedOrderVoBean aliUnifiedOrderVo) {
        // Runs Alipay's payV2 on a new thread because it blocks until the user finishes, then
        // posts its result map as message 1 for the handler.
        final String orderInfo = aliUnifiedOrderVo.getAliPayBody();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                if (mHandler != null) {
                    PayTask alipay = new PayTask(DistrMakeOrderActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // The handler is copied into a local so that a null set by onDestroy between
                    // the check and the send cannot be dereferenced.
                    Handler handler = mHandler;
                    if (handler != null) handler.sendMessage(msg);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调取微信
     *
     * @param wxUnifiedOrderVo
     */
    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean wxUnifiedOrderVo) {
        // Builds a PayReq from the server's signed fields and sends it through the WeChat API.
        // This activity is stored in WXPayEntryActivity.weixinHandler, and onResp above maps the
        // result to 139 or 441.
        WXPayEntryActivity.weixinHandler = this;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true); // 初始化微信api
        }
        PayReq request = new PayReq();
        request.appId = wxUnifiedOrderVo.getAppid();
        request.partnerId = wxUnifiedOrderVo.getPartnerid();
        request.prepayId = wxUnifiedOrderVo.getPrepayid();
        request.nonceStr = wxUnifiedOrderVo.getNoncestr();
        request.timeStamp = wxUnifiedOrderVo.getTimeStamp();
        request.packageValue = wxUnifiedOrderVo.getPackageStr();
        request.sign = wxUnifiedOrderVo.getSign();
        iwxapi.sendReq(request);
    }


    /**
     * Request 100 is the SetPayPasswordActivity launch from startPay. A result code of 100 from it
     * opens the password dialog so the balance payment continues.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            mLoadViewTwo.setVisibility(View.VISIBLE);
            Intent intent = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Incoming WeChat requests are not handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

}
