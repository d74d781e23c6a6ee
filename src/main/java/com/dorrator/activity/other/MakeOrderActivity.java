/*
 * Runs the order confirmation screen. It takes the pending cart entries held by DataUtil and shows
 * them with a total. It loads the user's address and payment types, quotes freight per shop, then
 * creates orders and pays them by balance, WeChat or Alipay. Most network callbacks post their
 * result to OrderHandler as a message, so most UI updates run in hadleMsg. Startup runs as a
 * chain: address reply, then pay-type query, then freight query, with loadCount counting the first
 * two replies. Payment runs startPayment, order creation, sendMakeOrderSuccess, startPay, getToken
 * and gotoPay, which share mOrderIDs, mPayType, sExpressId and mIsPaying.
 */
package com.dorrator.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.exception.SystemException;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.activity.mine.ManageAddressManageActivity;
import com.dorrator.activity.mine.order.MyOrderActivity;
import com.dorrator.activity.mine.order.SendGoodsDetailActivity;
import com.dorrator.adapter.mine.PaymentAdapter;
import com.dorrator.adapter.other.MakeOrderAdapter;
import com.dorrator.bean.home.detail.FreightBean;
import com.dorrator.bean.home.detail.MakeGroupOrder;
import com.dorrator.bean.home.detail.MakeOrderBean;
import com.dorrator.bean.home.detail.OrderGoodsInfoBean;
import com.dorrator.bean.home.detail.OrderInfoBean;
import com.dorrator.bean.home.detail.PayOrderBean;
import com.dorrator.bean.home.detail.QueryLogiFeeBean;
import com.dorrator.bean.mine.AddressBean;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.bean.shoppingCart.CartGoodsBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.callback.OrderManageLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.AddAddressActivity;
import com.dorrator.dialog.EditShopCatNumActivity;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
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
 * Description：确认订单
 */

public class MakeOrderActivity extends BaseTitleActivity implements OrderManageLinstener, IWXAPIEventHandler, OrderManageLinstener.OrderAddAddressLinstener, View.OnClickListener {
    private String TAG = MakeOrderActivity.class.getSimpleName();
    /**
     * Message codes that OrderHandler.hadleMsg switches on; they must stay distinct from each
     * other and from Alipay_PAY_FLAG and FINISH_MAKE_ORDER_ACTIVITY_MSG, which go through the same
     * switch.
     */
    private static final int SEND_ADD_ADDRESS_SUCCESSFUL_MSG = 128;
    private static final int SEND_MAKE_ORDER_MSG = 129;
    private static final int QUERY_PAY_TYPE_MSG = 127;
    private static final int SUCCESSFUL_BALANCE_MSG = 139;
    private static final int TOAST_MSG = 1001;
    private static final int QUERY_ADDRESS = 1002;
    private static final int QUERY_FREIGHT_SUCCESS = 1028;
    private static final int QUERY_FREIGHT_FAILED = 1029;
    private static final int USER_NO_LOGIN = 1110;
    /**
     * Prompt shown when the user has no saved address; showAddress and a successful add hide it
     * again.
     */
    @BindView(R.id.rl_add_address)
    View mAddAddressView;
    /**
     * Overlay loader used once the page is already showing (order creation, payment, freight after
     * an edit), as opposed to the full-page mLoadView used during the first load.
     */
    @BindView(R.id.ll_loading_two)
    View mLoadTwoView;
    private PaymentAdapter mPayTypeAdapter;
    private MakeOrderAdapter mMakeOrderAdapter;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv_rmb1)
    TextView mTvResultRmb;
    @BindView(R.id.rl_select_address)
    View mSelectAddressView;
    @BindView(R.id.tv_freight1)
    TextView mTvFreight1;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Alipay_PAY_FLAG is the message code the Alipay worker thread posts its result map with.
     */
    private static final int Alipay_PAY_FLAG = 1;
    private static final int Alipay_AUTH_FLAG = 2;
    /**
     * activityFinish sets this to null, so most senders check it before posting; a reply that
     * arrives after that is then dropped.
     */
    private OrderHandler mOrderHandler = new OrderHandler(this);
    /**
     * Static, so the static OrderHandler can assign it directly; init resets it to empty because a
     * value from an earlier screen would otherwise still be here, and startPayment reads empty as
     * no address chosen.
     */
    private static String sExpressId = "";//收件人地址id
    private IWXAPI iwxapi;
    /**
     * Flat list shown by the adapter: for each shop a header (item type 0, ShoppingCartItemBean),
     * its goods (CartGoodsBean), then a footer (item type 2, ShoppingCartItemBottomBean). A footer
     * sits at header index + 1 + goods count; a header at 0 with two goods puts its footer at 3. A
     * single-goods order is exactly three entries, which the quantity code relies on.
     */
    private ArrayList<MultiItemEntity> mData;
    /**
     * Footer whose remark box is being edited; paired with mEtRemark and cleared by
     * setRemarkContent.
     */
    private ShoppingCartItemBottomBean mBottomBean;
    private SoftKeyBoardListener mSoftKeyBoardListener;
    /**
     * Mode from the "type" extra: 1 creates a group order, 2 means the screen was opened from the
     * shopping cart, which is told to refresh when the screen closes; any other value gives a
     * normal order.
     */
    private int mType;
    private ShoppingCartItemBottomBean mSelectBottomBean;
    private AddressBean mAddressBean;
    private List<String> mOrderIDs;//已创建的订单id，不为空时不再重复创建订单
    /**
     * Counts successful startup replies (address list and pay types). Below 2 means the first load
     * is not done: errors then show the full failure view, and showAddress leaves the freight
     * query to the pay-type reply.
     */
    private int loadCount = 0;
    /**
     * True from the start of getToken until the key or payment reply, so repeated taps on the pay
     * button cannot start a second payment.
     */
    private boolean mIsPaying;
    private int mPaySelectPostion = 0;//支付方式被选中位置
    /**
     * Blocks a second addAddress request while one is waiting for its reply.
     */
    private boolean isSaving = false;
    private int mPayType = -1;//支付类型，-1为无支付类型，1为支付宝支付，2为微信支付，3为零钱支付
    /**
     * Adapter position of the last tapped quantity control; the quantity methods themselves read
     * entries 1 and 2 of mData.
     */
    private int mGoodsSelectPosition;
    /**
     * Quantity before the latest change, kept so QUERY_FREIGHT_FAILED can restore it when the
     * freight quote for the new quantity fails.
     */
    private int mAttrnum;
    /**
     * Set true when a freight query starts and false when its reply is applied; the retry click
     * uses it to repeat the freight query instead of the pay-type query.
     */
    private boolean isLogistics = false;
    /**
     * Positions of the shop headers in mData, rebuilt by each queryLogisticsFee so that
     * updateFreight can map freight replies back to shops.
     */
    private List<Integer> mTitleIndexs = new ArrayList<>();

    @Override
    protected int getContentResourceId() {
        return R.layout.make_order_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "确认订单";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Builds the screen from the pending list, shows its total, wires the list, the buttons and
     * the payment picker, and starts the address, pay-type and freight chain through initData.
     */
    @Override
    protected void init() {
        // The base-class loading view is set up and then hidden; getAddressList shows it again
        // once it knows a user is logged in.
        initLoadingView(true);
        mLoadView.setVisibility(View.GONE);
        mType = getIntent().getIntExtra("type", 0);
        sExpressId = "";
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            // Hiding the keyboard is the point where a typed remark is committed to its footer
            // bean.
            @Override
            public void keyBoardHide(int height) {
                setRemarkContent();
            }
        });
        mData = new ArrayList<>();
        // The pending list is copied here and cleared in DataUtil below, so these entries are
        // consumed once. Only footers add to the total: shop footers of 30.0 and 19.9 give 49.9.
        ArrayList<MultiItemEntity> waitOrderList = DataUtil.getInstance().getWaitOrderList();
        double totalPrice = 0.0;
        if (waitOrderList != null && waitOrderList.size() > 0) {
            mData.addAll(waitOrderList);
            for (MultiItemEntity item : waitOrderList) {
                if (item.getItemType() == 2) {//店铺底部数据
                    ShoppingCartItemBottomBean bottomBean = (ShoppingCartItemBottomBean) item;
                    totalPrice += bottomBean.getTotalMoney();
                }
            }
        }
        // Going through String.valueOf keeps binary noise out of the BigDecimal, and scale 2 with
        // HALF_UP gives two decimals: 0.1 + 0.2 is 0.30000000000000004 and shows as ¥0.30.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(totalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
        mTvResultRmb.setText("¥" + bigDecimal.toString());
        DataUtil.getInstance().setWaitOrderList(null);
        initOrderList();
        // Starts the startup chain with the address query.
        initData();
        findViewById(R.id.rl_add_address).setOnClickListener(this);
        findViewById(R.id.rl_select_address).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_payment).setOnClickListener(this);
        // The payment list starts empty; QUERY_PAY_TYPE_MSG fills it and preselects row 0.
        mPayTypeAdapter = new PaymentAdapter(getApplicationContext(), R.layout.gift_confirmation_lv_item_layout);
        mPayTypeAdapter.setType(1);
        mLv.setAdapter(mPayTypeAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected row does nothing. Otherwise the old row is deselected, the
                // new one selected and mPayType read from it. This relies on row 0 being the
                // selected one when the list arrives, which matches mPaySelectPostion starting at
                // 0.
                if (mPaySelectPostion == position) {
                    return;
                }
                List<PaymentModeBean> dataList = mPayTypeAdapter.getDataList();
                // Guards against taps arriving before the pay types are loaded, or outside the
                // loaded list.
                if (dataList == null || dataList.size() <= position) {
                    return;
                }
                PaymentModeBean select = dataList.get(mPaySelectPostion);
                select.setSelect(false);
                PaymentModeBean newSelect = dataList.get(position);
                newSelect.setSelect(true);
                mPayTypeAdapter.notifyDataSetChanged();
                mPaySelectPostion = position;
                mPayType = newSelect.getType();//获取支付类型
            }
        });
    }

    /**
     * 初始化订单列表
     */
    private void initOrderList() {
        mRlv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mMakeOrderAdapter = new MakeOrderAdapter(mData);
        mRlv.setAdapter(mMakeOrderAdapter);
        mMakeOrderAdapter.expandAll();
        // Turning nested scrolling off lets the list move with its enclosing scroll layout rather
        // than scrolling on its own.
        mRlv.setNestedScrollingEnabled(false);
        mMakeOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping a remark box first commits any other box being edited, then makes
                    // this one editable and opens the keyboard. Order IDs are cleared so that
                    // startPayment creates fresh orders carrying the changed remark.
                    case R.id.et_remark:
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
                        if (mOrderIDs != null) {
                            mOrderIDs.clear();
                        }
                        break;
                    // Quantity taps record the position; the count change itself acts on the
                    // single-goods entries of mData.
                    case R.id.iv_add:
                        mGoodsSelectPosition = position;
                        addGoodCount();
                        break;
                    case R.id.iv_sub:
                        mGoodsSelectPosition = position;
                        subGoodCount();
                        break;
                    case R.id.tv_change_count:
                        mGoodsSelectPosition = position;
                        // Request code 90 is matched in onActivityResult, which reads the new
                        // count from the dialog's result.
                        startActivityForResult(new Intent(getApplicationContext(), EditShopCatNumActivity.class), 90);
                        break;
                }
            }
        });
    }

    /**
     * Remark box that is currently editable, or null when none is.
     */
    private EditText mEtRemark = null;

    /**
     * 设置编辑留言框的内容
     */
    private void setRemarkContent() {
        // Text containing emoji is rejected and the box is reset to the footer's saved remark;
        // otherwise the trimmed text becomes the remark. In both cases the box loses focusability.
        // Both references are then cleared, so a later keyboard hide has nothing to commit.
        if (mEtRemark != null && mBottomBean != null) {
            String s1 = mEtRemark.getText().toString().trim();
            boolean b = Utils.hasEmoji(s1);
            LogUtil.i(TAG, "setRemarkContent: " + b);
            if (b) {
                DataUtil.getInstance().showToast(getApplicationContext(), "不能输入表情");
                mEtRemark.setText(mBottomBean.getRemark());
            } else {
                mBottomBean.setRemark(s1);
            }
            mEtRemark.setFocusable(false);
            mEtRemark.setFocusableInTouchMode(false);
        }
        mEtRemark = null;
        mBottomBean = null;
    }

    private void initData() {
        // Registering with DataUtil lets the password, address and pay-password dialogs reach the
        // listener methods below.
        DataUtil.getInstance().setOrderManageLinstener(this);
        getAddressList();
    }

    /**
     * 查询支付方式
     */
    private void queryPlayType() {
        // Asks the order service for the available payment types. A reply with a body counts
        // toward loadCount and is posted as QUERY_PAY_TYPE_MSG. With no logged-in user, the
        // failure view is shown instead.
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (user != null) {
            OkHttpUtils.getInstance().
                    requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                            HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getPayType", this,
                            new NetCallback() {
                                @Override
                                public void onFailure(String code, String errorInfo) {
                                    // An empty error code means no server answer, so the generic
                                    // network message replaces the server's text; the same rule is
                                    // used in every failure callback here.
                                    String s = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorInfo;
                                    DataUtil.getInstance().sendToastMsg(mOrderHandler, s);
                                }

                                @Override
                                public void onResponseSuccessful(String json) {
                                    LogUtil.i(TAG, "queryPlayType onResponseSuccessful: " + json);
                                    if (json == null) return;
                                    ArrayList<PaymentModeBean> list = GetJsonDataUtil.getParseList(json, PaymentModeBean.class);
                                    loadCount++;
                                    if (mOrderHandler != null) {
                                        Message message = mOrderHandler.obtainMessage(QUERY_PAY_TYPE_MSG);
                                        message.obj = list;
                                        mOrderHandler.sendMessage(message);
                                    }
                                }

                                @Override
                                public void onReLogin() {
                                    DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                                }
                            });
        } else {
            mLoadView.setVisibility(View.GONE);
            mLoadFailedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取收货地址
     */
    private void getAddressList() {
        // Fetches the saved addresses. The reply counts toward loadCount and goes to
        // DataUtil.sendRefreshData together with the handler. The handler's QUERY_ADDRESS branch
        // then uses the list stored under "list" in the message bundle.
        UserBean currentUser = PkmbApplication.getInstance().getUser_2();
        if (currentUser == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().requestGetWayAddHeader(currentUser.getUserId(), currentUser.getToken(),
                Contants.APP_VERSION, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getUserExpress",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorInfo) {
                        String errorMsg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorInfo;
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, errorMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        LogUtil.i(TAG, "获取收货地址  " + json);
                        loadCount++;
                        ArrayList<AddressBean> addressList = GetJsonDataUtil.getAddressList(json);
                        DataUtil.getInstance().sendRefreshData(mOrderHandler, addressList);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                    }
                });
    }

    @Override
    public void onAddAddress(String address, String area, String areaId, String city,
                             String cityId, String isDefault, String mobile, String name, String province, String provinceId) {
        // The add-address listener is registered only by the add-address row's click, and is
        // removed here before saving, so one click leads to one save.
        DataUtil.getInstance().setOrderAddAddressLinstener(null);
        addAddress(address, area, areaId, city, cityId, isDefault, mobile, name, province, provinceId);
    }

    @Override
    public void onSelectAddress(AddressBean bean) {
        LogUtil.i(TAG, "onSelectAddress: " + bean.toString());
        String expressId = bean.getExpressId();
        // Picking the address that is already selected is ignored, so freight is not quoted again.
        if (expressId.equals(sExpressId)) {
            return;
        }
        sExpressId = expressId;
        showAddress(this, bean);
    }

    @Override
    public void onInputPayPassword(String password) {//输入支付密码之后的回调
        inputPayPsw(password);
    }

    @Override
    public void onUserCancelInput() {//用户取消输入支付密码
        cancelPay();
    }

    /**
     * 取消支付之后前往我的--》订单页面
     */
    private void cancelPay() {
        // If orders exist, the user is sent to them. More than three entries means several goods
        // or shops, so the order list opens at position 1. A single-goods order ([header, goods,
        // footer]) opens the detail of mOrderIDs.get(0). The screen then closes after 200 ms
        // through FINISH_MAKE_ORDER_ACTIVITY_MSG.
        if (mOrderIDs != null && mOrderIDs.size() > 0) {
            if (mData != null && mData.size() > 3) {
                Intent intent = new Intent(getApplicationContext(), MyOrderActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), SendGoodsDetailActivity.class);
                intent.putExtra("orderID", mOrderIDs.get(0));
                startActivity(intent);
            }
        }
        if (mOrderHandler != null) {
            mOrderHandler.sendEmptyMessageDelayed(FINISH_MAKE_ORDER_ACTIVITY_MSG, 200);
        }
    }

    @Override
    public void onUserCancelSetPassword() {//用户取消设置密码的回调
        cancelPay();
    }

    @Override
    public void onEditAddress(AddressBean bean) {
        // Only an edit to the selected address refreshes the display and the freight.
        if (bean.getExpressId().equals(sExpressId)) {
            showAddress(this, bean);
        }
    }

    /**
     * 输入支付密码方法
     *
     * @param payPassword
     */
    private void inputPayPsw(String payPassword) {
        // The overlay loader shows at once; the key request follows only when created orders exist
        // to pay for.
        mLoadTwoView.setVisibility(View.VISIBLE);
        if (mOrderIDs != null && mOrderIDs.size() > 0) {
            getToken(payPassword);
        }
    }

    /**
     * Handler code for closing the screen; cancelPay posts it with a 200 ms delay.
     */
    private static final int FINISH_MAKE_ORDER_ACTIVITY_MSG = 441;

    /**
     * 添加收货地址   /user/address/saveUserExpress
     *
     */
    private void addAddress(String address, String area, String areaId, String city,
                            String cityId, String isDefault, String mobile, String name, String province, String provinceId) {
        // isSaving is cleared when no user is logged in and in the success and failure callbacks,
        // so a new save is possible after either reply.
        if (isSaving) return;
        isSaving = true;
        UserBean currentUser = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (currentUser == null) {
            isSaving = false;
            return;
        }
        mLoadTwoView.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/saveUserExpress";
        HashMap<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("area", area);
        params.put("areaId", areaId);
        params.put("city", city);
        params.put("cityId", cityId);
        params.put("isDefault", isDefault);
        params.put("mobile", mobile);
        params.put("name", name);
        params.put("province", province);
        params.put("provinceId", provinceId);
        params.put("userId", currentUser.getUserId());

        OkHttpUtils.getInstance().postHeaderJson(currentUser.getUserId(), currentUser.getToken(), Contants.APP_VERSION, params, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorInfo) {
                isSaving = false;
                String errorMsg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorInfo;
                DataUtil.getInstance().sendToastMsg(mOrderHandler, errorMsg);
            }

            @Override
            public void onResponseSuccessful(String json) {
                isSaving = false;
                if (json == null) {
                    return;
                }
                LogUtil.i(TAG, "添加收货地址 " + json);
                // The saved address comes back from the server and is posted as
                // SEND_ADD_ADDRESS_SUCCESSFUL_MSG, whose branch makes it the selected address.
                AddressBean addressResultBean = GetJsonDataUtil.getParesBean(json, AddressBean.class);
                if (mOrderHandler != null) {
                    Message message = mOrderHandler.obtainMessage(SEND_ADD_ADDRESS_SUCCESSFUL_MSG);
                    message.obj = addressResultBean;
                    mOrderHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
            }
        });
    }

    /**
     * 更新运费
     *
     * @param msg
     * @param activity
     */
    private void updateFreight(Message msg, MakeOrderActivity activity) {
        // Each freight entry is matched through mTitleIndexs to the header with the same shopId.
        // Its footer is found at header + 1 + goods count and given its own label, and the costs
        // add up to the bottom total. Shops costing 0 and 8 get footers reading "免运费" and "¥8",
        // and the total reads "¥8". Shops missing from the reply keep their previous label.
        if (mMakeOrderAdapter == null || mData == null) {
            return;
        }
        activity.isLogistics = false;
        activity.mLoadView.setVisibility(View.GONE);
        activity.mLoadTwoView.setVisibility(View.GONE);
        ArrayList<FreightBean> obj = ((ArrayList<FreightBean>) msg.obj);
        int freigth = 0;
        if (obj != null && obj.size() > 0) {

            for (FreightBean item : obj) {
                for (Integer position : mTitleIndexs) {
                    ShoppingCartItemBean topBean = (ShoppingCartItemBean) mData.get(position);
                    if (topBean.getShopId().equals(item.getShopId())) {
                        int index = position + 1 + topBean.getSubItems().size();
                        ShoppingCartItemBottomBean bottomBean = (ShoppingCartItemBottomBean) mData.get(index);
                        freigth += item.getShippingCost();
                        bottomBean.setFreight(item.getShippingCost() == 0 ? "免运费" : "¥" + item.getShippingCost());
                        break;
                    }
                }
            }
        }
        activity.mTvFreight1.setText(freigth == 0 ? "免运费" : "¥" + freigth);
        mMakeOrderAdapter.notifyDataSetChanged();
    }

    /**
     * 获取动态密钥
     */
    private void getToken(String payPassword) {
        // Fetches a one-time key pair without user headers: tokenKey encrypts the password and
        // userKey travels with the payment request. Each failure path here clears mIsPaying, and a
        // good reply passes to gotoPay, which clears it on each of its own outcomes.
        if (mIsPaying) return;
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        mIsPaying = true;
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorInfo) {
                mIsPaying = false;
                String errorMsg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorInfo;
                DataUtil.getInstance().sendToastMsg(mOrderHandler, errorMsg);
                LogUtil.e(TAG, "获取密钥 " + errorMsg);
            }

            @Override
            public void onResponseSuccessful(String json) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    String tokenKey = jsonObject.optString("tokenKey");
                    String userKey = jsonObject.optString("userKey");
                    gotoPay(tokenKey, userKey, payPassword);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mIsPaying = false;
                    DataUtil.getInstance().sendToastMsg(mOrderHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                }
            }

            @Override
            public void onReLogin() {
                mIsPaying = false;
                DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
            }
        });
    }

    /**
     * 获取密钥之后前往支付
     *
     * @param tokenKey
     * @param userKey
     * @param payPassword
     */
    private void gotoPay(String tokenKey, String userKey, String payPassword) {
        UserBean currentUser = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (currentUser == null) {
            mIsPaying = false;
            DataUtil.getInstance().sendToastMsg(mOrderHandler, "用户未登录");
            return;
        }
        // startPay passes an empty password for WeChat and Alipay, and that empty value goes
        // through the same encryption step. A null result stops payment with a toast and hides the
        // loader.
        String encodedPassword = null;
        try {
            encodedPassword = AESUtil.aesEncode(payPassword, tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        if (encodedPassword == null) {
            mIsPaying = false;
            mLoadTwoView.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getApplicationContext(), "支付出现未知错误！");
            return;
        }
        // The request carries the encrypted password, the pay type as text, userKey and every
        // order ID from the last order creation, all in one call.
        PayOrderBean payOrderBean = new PayOrderBean(encodedPassword, mPayType + "", userKey, mOrderIDs);
        OkHttpUtils.getInstance().postHeaderJsonString(currentUser.getUserId(), currentUser.getToken(), Contants.APP_VERSION,
                GetJsonDataUtil.getGson().toJson(payOrderBean), HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/payOrder",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorInfo) {
                        LogUtil.i(TAG, "onFailure:gotoPay  " + errorInfo);
                        mIsPaying = false;
                        String errorMsg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorInfo;
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, errorMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        LogUtil.i(TAG, "onResponseSuccessful:gotoPay  " + json);
                        // mPayType decides how the reply is used. For 3 (balance), the reply
                        // itself counts as success. For 2 and 1, the reply is parsed for WeChat or
                        // Alipay parameters and handed to that SDK.
                        mIsPaying = false;
                        //零钱支付回调
                        if (mPayType == 3) {
                            if (mOrderHandler != null) {
                                mOrderHandler.sendEmptyMessage(SUCCESSFUL_BALANCE_MSG);
                            }
                        }
                        //前往微信支付
                        else if (mPayType == 2) {
                            PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(json, PayInfoBean.class);
                            gotoWXPay(payInfoBean.getWxUnifiedOrderVo());
                        }
                        //前往支付宝支付  aliUnifiedOrderVo
                        else if (mPayType == 1) {
                            PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(json, PayInfoBean.class);
                            gotoAlipay(payInfoBean.getAliUnifiedOrderVo());
                        }
                    }

                    @Override
                    public void onReLogin() {
                        mIsPaying = false;
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                    }
                });
    }

    /**
     * 前往微信支付
     *
     * @param wxUnifiedOrderVo
     */
    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean wxUnifiedOrderVo) {
        // Stores this activity in WXPayEntryActivity's static weixinHandler so the WeChat result
        // can reach onResp; activityFinish clears the slot only if it still points here. The API
        // object is created once and reused, and each PayReq field is copied from the server's
        // unified-order data.
        WXPayEntryActivity.weixinHandler = this;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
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
     * 前往支付宝支付
     *
     * @param aliUnifiedOrderVo
     */
    private void gotoAlipay(PayInfoBean.AliUnifiedOrderVoBean aliUnifiedOrderVo) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread, and its
        // result map goes back to the main thread as Alipay_PAY_FLAG. The handler is copied to a
        // local and checked again after payV2, because the activity may have been destroyed and
        // the field nulled in the meantime.
        final String orderInfo = aliUnifiedOrderVo.getAliPayBody();   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                if (mOrderHandler == null) {
                    return;
                }
                PayTask alipay = new PayTask(MakeOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = Alipay_PAY_FLAG;
                msg.obj = result;
                OrderHandler handler = mOrderHandler;
                if (handler == null) {
                    return;
                }
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付回调，返回结果
     *
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only errCode 0 counts as success; every other code, including a user cancel, goes
        // through cancelPay.
        LogUtil.i("iwxapi", baseResp.toString());
        if (baseResp.errCode != 0) {
            cancelPay();
        } else {
            if (mOrderHandler != null) {
                mOrderHandler.sendEmptyMessage(SUCCESSFUL_BALANCE_MSG);
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Static nested handler, so it holds no implicit reference to the activity; hadleMsg receives
     * the activity as a parameter and reaches its fields through it.
     */
    static class OrderHandler extends ActivityBaseHandler {

        public OrderHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            MakeOrderActivity makeOrderActivity = (MakeOrderActivity) activity;
            switch (msg.what) {
                // Posted by sendMakeOrderSuccess once mOrderIDs holds the new orders.
                case SEND_MAKE_ORDER_MSG://确认订单成功
                    makeOrderActivity.startPay(activity);
                    break;
                case SEND_ADD_ADDRESS_SUCCESSFUL_MSG://添加收货地址成功
                    // A newly saved address becomes the selected one, which hides the add prompt
                    // and quotes freight once startup is done.
                    makeOrderActivity.mAddAddressView.setVisibility(View.GONE);
                    makeOrderActivity.mLoadTwoView.setVisibility(View.GONE);
                    AddressBean addressBean = (AddressBean) msg.obj;
                    sExpressId = addressBean.getExpressId();
                    makeOrderActivity.showAddress(makeOrderActivity, addressBean);
                    break;
                case Alipay_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // Success reuses SUCCESSFUL_BALANCE_MSG, so all three payment methods finish
                    // through the same branch.
                    String resultInfo = result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        if (makeOrderActivity.mOrderHandler != null) {
                            makeOrderActivity.mOrderHandler.sendEmptyMessage(SUCCESSFUL_BALANCE_MSG);
                        }
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        makeOrderActivity.cancelPay();
                    }
                    break;
                }
                case QUERY_ADDRESS://查询用户地址
                    // The first address in the list becomes the selected one; with none, the
                    // add-address prompt shows. The pay-type query follows either way, continuing
                    // the startup chain. On the first load loadCount is 1 here, so showAddress
                    // does not quote freight; the pay-type reply does.
                    Bundle data = msg.getData();
                    ArrayList<AddressBean> list = data.getParcelableArrayList("list");
                    if (list != null && list.size() > 0) {
                        AddressBean addressBean1 = list.get(0);
                        sExpressId = addressBean1.getExpressId();
                        makeOrderActivity.showAddress(makeOrderActivity, addressBean1);
                    } else {
                        makeOrderActivity.mAddAddressView.setVisibility(View.VISIBLE);
                    }
                    makeOrderActivity.queryPlayType();
                    break;
                case SUCCESSFUL_BALANCE_MSG://支付成功
                    // Tells the shopping cart to refresh when the screen came from it, then opens
                    // the completion screen and closes this one.
                    if (makeOrderActivity.mType == 2 && DataUtil.getInstance().getShoppingCartChangeLinstener() != null) {
                        DataUtil.getInstance().getShoppingCartChangeLinstener().onShoppingCartChange();
                    }
                    Intent intent = new Intent(activity.getApplicationContext(), CompletionPaymentActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case FINISH_MAKE_ORDER_ACTIVITY_MSG://关闭确认订单Activity
                    //判断是否是从购物车界面到本界面的 ，如果是，通知购物车刷新
                    if (makeOrderActivity.mType == 2 && DataUtil.getInstance().getShoppingCartChangeLinstener() != null) {
                        DataUtil.getInstance().getShoppingCartChangeLinstener().onShoppingCartChange();
                    }
                    activity.finish();
                    break;
                case USER_NO_LOGIN://用户未登录或者在别处登录
                    // Hides both loaders. The full failure view shows only if startup loading has
                    // not finished, and the relogin screen opens in either case.
                    makeOrderActivity.mLoadView.setVisibility(View.GONE);
                    makeOrderActivity.mLoadTwoView.setVisibility(View.GONE);
                    if (makeOrderActivity.loadCount < 2) {
                        makeOrderActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case TOAST_MSG:
                    // Shows the message text and hides the loaders; the failure view appears only
                    // when fewer than two startup replies have succeeded.
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    makeOrderActivity.mLoadView.setVisibility(View.GONE);
                    makeOrderActivity.mLoadTwoView.setVisibility(View.GONE);
                    if (makeOrderActivity.loadCount < 2) {
                        makeOrderActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    break;
                case QUERY_PAY_TYPE_MSG:
                    // The first pay type is preselected and becomes mPayType, matching
                    // mPaySelectPostion's start of 0. Freight is queried next even when the list
                    // is empty; with no address yet, queryLogisticsFee only hides the loaders.
                    ArrayList<PaymentModeBean> list1 = (ArrayList<PaymentModeBean>) msg.obj;
                    if (list1 != null && makeOrderActivity.mPayTypeAdapter != null && list1.size() > 0) {
                        PaymentModeBean paymentModeBean = list1.get(0);
                        paymentModeBean.setSelect(true);
                        makeOrderActivity.mPayType = paymentModeBean.getType();
                        makeOrderActivity.mPayTypeAdapter.setDataList(list1);
                    }
                    makeOrderActivity.queryLogisticsFee(makeOrderActivity.mAddressBean, false);
                    break;
                case QUERY_FREIGHT_FAILED://查询运费失败，恢复修改前的商品数量
                    // Only a single-goods order (three entries) is rolled back. The count is
                    // restored from mAttrnum, and the footer count and total are recomputed as
                    // price × count: a price of 12.5 with a restored count of 2 gives ¥25.00.
                    if (makeOrderActivity.mData != null && makeOrderActivity.mData.size() == 3
                            && makeOrderActivity.mMakeOrderAdapter != null) {
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) makeOrderActivity.mData.get(1);
                        cartGoodsBean.setAttrNum(makeOrderActivity.mAttrnum);
                        ShoppingCartItemBottomBean shoppingCartItemBottomBean = (ShoppingCartItemBottomBean) makeOrderActivity.mData.get(2);
                        shoppingCartItemBottomBean.setTotalCount(makeOrderActivity.mAttrnum);
                        double money = cartGoodsBean.getPrice() * makeOrderActivity.mAttrnum;
                        shoppingCartItemBottomBean.setTotalMoney(money);
                        makeOrderActivity.mMakeOrderAdapter.notifyDataSetChanged();
                        BigDecimal bigDecimal = new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP);
                        makeOrderActivity.mTvResultRmb.setText("¥" + bigDecimal.toString());
                    }
                    break;
                case QUERY_FREIGHT_SUCCESS://查询运费
                    makeOrderActivity.updateFreight(msg, makeOrderActivity);
                    break;
            }
        }
    }

    /**
     * 前往支付
     *
     * @param activity
     */
    private void startPay(Activity activity) {
        // Balance payment needs a pay password. If one is set, the input dialog opens and its
        // result returns through onInputPayPassword. If not, the set-password dialog opens for
        // request 100, and onActivityResult opens the input dialog afterwards. WeChat and Alipay
        // skip the password and go straight to getToken with an empty one.
        UserBean currentUser = PkmbApplication.getInstance().getUser_2();
        if (currentUser == null) {
            mLoadTwoView.setVisibility(View.GONE);
            return;
        }
        if (mPayType == 3) {//零钱支付
            if (currentUser.getIsSetPayPassword() != 0) {//已经设置密码，这里直接前往输入密码界面
                Intent intent1 = new Intent(activity.getApplicationContext(), InputPayPasswordActivity.class);
                activity.startActivity(intent1);
            } else {//并未设置密码,这里需要先前往设置密码界面
                Intent intent = new Intent(activity.getApplicationContext(), SetPayPasswordActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 100);
            }
        } else if (mPayType == 2) {//微信支付
            getToken("");

        } else if (mPayType == 1) {//支付宝支付
            getToken("");
        }
    }

    /**
     * 显示收货地址
     *
     * @param activity
     * @param addressBean
     */
    private void showAddress(MakeOrderActivity activity, AddressBean addressBean) {
        // Joins province, city, area and street with no separators, keeps the bean in
        // mAddressBean, and quotes freight again only once startup loading is done (loadCount ≥
        // 2), because during startup the pay-type reply makes that call.
        activity.mSelectAddressView.setVisibility(View.VISIBLE);
        activity.mAddAddressView.setVisibility(View.GONE);
        LogUtil.i("MakeOrderActivity", "showAddress: ");
        String s = addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress();
        activity.mTvAddress.setText(s);
        activity.mTvPhNum.setText(addressBean.getMobile());
        activity.mTvUserName.setText(addressBean.getName());
        mAddressBean = addressBean;
        if (loadCount >= 2) {
            activity.queryLogisticsFee(addressBean, false);
        }
    }

    /**
     * 物流费用查询
     *
     * @param bean
     */
    private void queryLogisticsFee(AddressBean bean, boolean isEdit) {
        // Without an address or a list there is nothing to quote, so the loaders are just hidden.
        if (bean == null || mData == null || mMakeOrderAdapter == null || mTitleIndexs == null) {
            mLoadView.setVisibility(View.GONE);
            mLoadTwoView.setVisibility(View.GONE);
            return;
        }
        LogUtil.i(TAG, "queryLogisticsFee: " + loadCount);
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        isLogistics = true;
        if (user != null) {
            // Quantity edits, and any query after startup, use the overlay loader; the first quote
            // uses the full-page loader.
            if (isEdit) {
                mLoadTwoView.setVisibility(View.VISIBLE);
            } else {
                if (loadCount >= 2) {
                    mLoadTwoView.setVisibility(View.VISIBLE);
                } else {
                    mLoadView.setVisibility(View.VISIBLE);
                }
            }
            // mTitleIndexs is rebuilt on each call so that it matches mData when the reply reaches
            // updateFreight. Each shop becomes one shipping entry holding the selected address id,
            // its shopId, and each goods' count (as text) and goodsId.
            mTitleIndexs.clear();
            ArrayList<QueryLogiFeeBean.OrderShippingInfoList> shippingInfoLists = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                MultiItemEntity item = mData.get(i);
                if (item.getItemType() == 0) {//店铺头部数据
                    mTitleIndexs.add(i);
                    ShoppingCartItemBean top = (ShoppingCartItemBean) item;
                    List<CartGoodsBean> subItems = top.getSubItems();
                    ArrayList<QueryLogiFeeBean.OrderShippingInfoList.OrderGoodsShippingList> goodsShippingLists = new ArrayList<>();
                    for (CartGoodsBean bottom : subItems) {
                        String goodsId = bottom.getGoodsId();
                        QueryLogiFeeBean.OrderShippingInfoList.OrderGoodsShippingList goodsShippingList = new QueryLogiFeeBean.OrderShippingInfoList.OrderGoodsShippingList("" + bottom.getAttrNum(), goodsId);
                        goodsShippingLists.add(goodsShippingList);
                    }
                    QueryLogiFeeBean.OrderShippingInfoList infoList = new QueryLogiFeeBean.OrderShippingInfoList(bean.getExpressId(), top.getShopId(), goodsShippingLists);
                    shippingInfoLists.add(infoList);
                }
            }
            QueryLogiFeeBean feeBean = new QueryLogiFeeBean(shippingInfoLists);
            String json = GetJsonDataUtil.getGson().toJson(feeBean);
            LogUtil.i(TAG, "queryLogisticsFee: ---------------->json  " + json);
            OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, json,
                    HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/shipping/shippingCost", this,
                    new NetCallback() {
                        @Override
                        public void onFailure(String code, String errorInfo) {
                            String msg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorInfo;
                            DataUtil.getInstance().sendToastMsg(mOrderHandler, msg);
                            // Only quantity edits (isEdit) ask the handler to roll back the count;
                            // other failures just show the toast.
                            if (mOrderHandler != null && isEdit) {
                                mOrderHandler.sendEmptyMessage(QUERY_FREIGHT_FAILED);
                            }
                            LogUtil.i(TAG, "queryLogisticsFee onFailure: " + errorInfo);
                        }

                        @Override
                        public void onResponseSuccessful(String json) {
                            LogUtil.i(TAG, "queryLogisticsFee onResponseSuccessful: " + json);
                            if (json == null) return;
                            ArrayList<FreightBean> freightBeen = GetJsonDataUtil.getFreightBean(json);
                            if (mOrderHandler != null) {
                                Message message = mOrderHandler.obtainMessage(QUERY_FREIGHT_SUCCESS);
                                message.obj = freightBeen;
                                mOrderHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                        }
                    });
        } else {
            mLoadFailedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases listeners, requests and references; the back paths may already have done this
        // before onDestroy.
        activityFinish();
    }

    /**
     * finish本Activity
     */
    private void activityFinish() {
        // Detaches everything that could call back into this activity: the DataUtil listeners,
        // requests tagged with this activity, queued handler messages, the WeChat handler slot and
        // the API object. Each step checks its field and then nulls it, so a second call from
        // onDestroy finds nothing left to release.
        DataUtil.getInstance().setOrderAddAddressLinstener(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mOrderHandler != null) {
            mOrderHandler.removeCallbacksAndMessages(null);
            mOrderHandler = null;
        }
        DataUtil.getInstance().setOrderManageLinstener(null);
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
        if (mMakeOrderAdapter != null) {
            mMakeOrderAdapter.setOnItemChildClickListener(null);
            mMakeOrderAdapter = null;
        }
        if (mOrderIDs != null) {
            mOrderIDs.clear();
            mOrderIDs = null;
        }
        if (mData != null) {
            mData.clear();
            mData = null;
            if (mMakeOrderAdapter != null) {
                mMakeOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishes and releases at once rather than waiting for onDestroy, so replies that
            // come late are not handled.
            case R.id.ll_back:
                this.finish();
                activityFinish();
                break;
            // Retry after a failure: with no startup reply yet, the address query restarts.
            // Otherwise an outstanding freight query is repeated if one was in progress, and the
            // pay-type query is repeated if not.
            case R.id.ll_load_failed:
                if (loadCount == 0) {
                    mLoadView.setVisibility(View.VISIBLE);
                    getAddressList();
                } else {
                    if (isLogistics) {
                        if (mAddressBean != null) {
                            queryLogisticsFee(mAddressBean, false);
                        }
                    } else {
                        queryPlayType();
                        mLoadView.setVisibility(View.VISIBLE);
                    }
                }
                mLoadFailedView.setVisibility(View.GONE);
                break;
            case R.id.rl_add_address:
                // Registers this activity so the add-address dialog's result reaches onAddAddress,
                // which unregisters it again.
                DataUtil.getInstance().setOrderAddAddressLinstener(MakeOrderActivity.this);
                Intent intent = new Intent(getApplicationContext(), AddAddressActivity.class);
                intent.putExtra("type", 2);
                this.startActivity(intent);
                break;
            case R.id.rl_select_address:
                Intent intent1 = new Intent(getApplicationContext(), ManageAddressManageActivity.class);
                intent1.putExtra("type", 3);
                this.startActivity(intent1);
                break;
            case R.id.tv_payment:
                startPayment();
                break;
        }
    }

    /**
     * 执行支付
     */
    private void startPayment() {
        // Orders that already exist and were not cleared by an edit are paid again without being
        // created again. Otherwise a pay type and an address are required. mType 1 creates a group
        // order; any other value creates one order per shop.
        if (mOrderIDs != null && mOrderIDs.size() > 0 && !mIsPaying) {
            LogUtil.i(TAG, "已经创建过订单并且处于非支付状态");
            startPay(this);
        } else {
            if (mIsPaying)
                return;
            if (mPayType == -1) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请选择支付类型");
                return;
            }
            if (sExpressId.equals("")) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请选择收货地址");
                return;
            }
            UserBean user = PkmbApplication.getInstance().getUser_2();
            if (user == null) return;
            if (mType == 1) {//拼单
                mLoadTwoView.setVisibility(View.VISIBLE);
                makeGroupOrder(user);
            } else {//普通订单
                mLoadTwoView.setVisibility(View.VISIBLE);
                makeOrder(user);
            }
        }
    }

    /**
     * 创建拼团订单
     *
     * @param user
     */
    private void makeGroupOrder(UserBean user) {
        LogUtil.i(TAG, "makeGroupOrder: ...................");
        // A group order holds a single goods item, so entries 0, 1 and 2 are read as header, goods
        // and footer. The empty-string arguments are passed as given.
        if (mData == null) return;
        //获取店铺信息
        ShoppingCartItemBean shoppingCartItemBean = (ShoppingCartItemBean) mData.get(0);
        //获取商品信息和商品件数
        CartGoodsBean cartGoodsBean = (CartGoodsBean) mData.get(1);
        //界面底部数据，订单留言、运费、一共几件商品、一共多少钱
        ShoppingCartItemBottomBean bottomBean = (ShoppingCartItemBottomBean) mData.get(2);
        //商品信息
        OrderGoodsInfoBean orderGoodsInfoBean = new OrderGoodsInfoBean(cartGoodsBean.getAttrId(), cartGoodsBean.getAttrNum(),
                cartGoodsBean.getGoodsId(), cartGoodsBean.getReceiveId(), cartGoodsBean.getInviteNumber(), cartGoodsBean.getCartId());
        MakeGroupOrder groupOrder = new MakeGroupOrder(sExpressId, "", orderGoodsInfoBean, "", "", mPayType + "",
                "", bottomBean.getRemark(), shoppingCartItemBean.getShopId());
        String json = GetJsonDataUtil.getGson().toJson(groupOrder);
        LogUtil.i(TAG, "makeGroupOrder: " + json);
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, json,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/createGroupOrder",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorInfo) {
                        LogUtil.i(TAG, "onFailure: makeGroupOrder " + errorInfo);
                        String s = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorInfo;
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, s);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        LogUtil.i(TAG, "makeGroupOrder onResponseSuccessful: " + json);
                        // Creation replies from both order kinds go through sendMakeOrderSuccess,
                        // which records the order IDs and moves on to payment.
                        sendMakeOrderSuccess(json);

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                    }
                });

    }

    /**
     * 创建普通订单
     */
    private void makeOrder(UserBean user) {
        LogUtil.i(TAG, "makeOrder: ");
        if (mData == null) return;
        // One OrderInfoList per shop header holds its goods, the remark from its footer, the shop
        // id and the selected address's mobile number; all of them are sent in a single
        // createOrder request.
        ArrayList<MakeOrderBean.OrderInfoList> orderInfoLists = new ArrayList<>();


        for (int i = 0; i < mData.size(); i++) {
            MultiItemEntity entity = mData.get(i);
            if (entity.getItemType() == 0) {//店铺头部数据
                ArrayList<OrderGoodsInfoBean> orderGoodsInfoBeans = new ArrayList<>();
                //获取店铺信息
                ShoppingCartItemBean shoppingCartItemBean = (ShoppingCartItemBean) entity;
                List<CartGoodsBean> subItems = shoppingCartItemBean.getSubItems();
                for (CartGoodsBean item : subItems) {
                    //商品信息
                    OrderGoodsInfoBean orderGoodsInfoBean = new OrderGoodsInfoBean(item.getAttrId(),
                            item.getAttrNum(), item.getGoodsId(), item.getReceiveId(), item.getInviteNumber(),
                            item.getCartId());
                    orderGoodsInfoBeans.add(orderGoodsInfoBean);
                }
                //界面底部数据，订单留言、运费、一共几件商品、一共多少钱
                int index = i + 1 + shoppingCartItemBean.getSubItems().size();
                ShoppingCartItemBottomBean bottomBean = (ShoppingCartItemBottomBean) mData.get(index);
                MakeOrderBean.OrderInfoList orderInfoList = new MakeOrderBean.OrderInfoList(sExpressId, "",
                        orderGoodsInfoBeans, bottomBean.getRemark(), shoppingCartItemBean.getShopId(), mAddressBean.getMobile(), 0);
                orderInfoLists.add(orderInfoList);
            }
        }
        MakeOrderBean makeOrderBean = new MakeOrderBean(orderInfoLists);
        String json = GetJsonDataUtil.getGson().toJson(makeOrderBean);
        LogUtil.i(TAG, "makeOrder: ---------------》" + json);
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, json,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/createOrder",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorInfo) {
                        LogUtil.i(TAG, "onFailure: makeOrder  " + errorInfo);
                        String s = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorInfo;
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, s);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        LogUtil.i(TAG, "onResponseSuccessful:makeOrder  " + json);
                        sendMakeOrderSuccess(json);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                    }
                });
    }

    /**
     * 订单创建成功
     *
     * @param json
     */
    private void sendMakeOrderSuccess(String json) {
        // A reply with at least one order replaces mOrderIDs with the returned IDs, in reply
        // order, and posts SEND_MAKE_ORDER_MSG, which calls startPay. A reply without orders posts
        // nothing.
        if (json == null) return;
        LogUtil.i(TAG, "makeOrder onResponseSuccessful: " + json);
        OrderInfoBean orderInfoBean = GetJsonDataUtil.getParesBean(json, OrderInfoBean.class);
        if (mOrderHandler != null && orderInfoBean != null && orderInfoBean.getOrderInfoVoList() != null
                && orderInfoBean.getOrderInfoVoList().size() > 0) {
            List<OrderInfoBean.OrderInfoVoListBean> list = orderInfoBean.getOrderInfoVoList();
            mOrderIDs = new ArrayList<>();
            for (OrderInfoBean.OrderInfoVoListBean item : list) {
                mOrderIDs.add(item.getOrderId());
            }
            Message message = mOrderHandler.obtainMessage(SEND_MAKE_ORDER_MSG);
            mOrderHandler.sendMessage(message);
        }
    }

    /**
     * 增加商品数量
     */
    private void addGoodCount() {
        if (mData == null || mMakeOrderAdapter == null) {
            return;
        }
        // Works on the single-goods layout: entry 1 is the goods and entry 2 its footer. Once the
        // count equals the stock, it cannot be raised further.
        CartGoodsBean cartGoodsBean = (CartGoodsBean) mData.get(1);
        int attrNum = cartGoodsBean.getAttrNum();
        if (attrNum == cartGoodsBean.getStore()) {
            DataUtil.getInstance().showToast(getApplicationContext(), "已经超过最大范围了~");
            return;
        }
        // Clearing the order IDs makes the next payment create new orders with the new quantity.
        if (mOrderIDs != null) {
            mOrderIDs.clear();
        }
        // The old count goes to mAttrnum for rollback. The total grows by one unit price: 25.0 at
        // price 12.5 becomes 37.5 and shows ¥37.50. Freight is then quoted again as an edit.
        mAttrnum = attrNum;
        attrNum++;
        cartGoodsBean.setAttrNum(attrNum);
        ShoppingCartItemBottomBean bean2 = (ShoppingCartItemBottomBean) mData.get(2);
        bean2.setTotalCount(attrNum);
        double money = bean2.getTotalMoney();
        money += cartGoodsBean.getPrice();
        bean2.setTotalMoney(money);
        mMakeOrderAdapter.notifyDataSetChanged();
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP);
        mTvResultRmb.setText("¥" + bigDecimal.toString());
        queryLogisticsFee(mAddressBean, true);
    }


    /**
     * 减少商品数量
     */
    private void subGoodCount() {
        if (mData == null || mMakeOrderAdapter == null) {
            return;
        }
        CartGoodsBean cartGoodsBean = (CartGoodsBean) mData.get(1);
        int attrNum = cartGoodsBean.getAttrNum();
        // The count cannot drop below 1. Otherwise this mirrors addGoodCount: the old count is
        // kept for rollback, the total falls by one unit price, and freight is quoted again as an
        // edit.
        if (attrNum == 1) {
            DataUtil.getInstance().showToast(getApplicationContext(), "已经超过最小范围了~");
            return;
        }
        if (mOrderIDs != null) {
            mOrderIDs.clear();
        }
        mAttrnum = attrNum;
        attrNum--;
        cartGoodsBean.setAttrNum(attrNum);
        ShoppingCartItemBottomBean bean2 = (ShoppingCartItemBottomBean) mData.get(2);
        bean2.setTotalCount(attrNum);
        double money = bean2.getTotalMoney();
        money -= cartGoodsBean.getPrice();
        bean2.setTotalMoney(money);
        mMakeOrderAdapter.notifyDataSetChanged();
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP);
        mTvResultRmb.setText("¥" + bigDecimal.toString());
        queryLogisticsFee(mAddressBean, true);
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes and releases at once, the same as the back button, and consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            MakeOrderActivity.this.finish();
            activityFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 4501 from the quantity dialog carries the new count in "position". Only
        // single-goods orders change. Zero or the same count changes nothing, and counts above the
        // stock are cut to the stock: 8 with 5 in stock becomes 5. The total is recomputed as
        // price × count rather than adjusted step by step.
        if (requestCode == 90) {
            if (resultCode == 4501) {
                if (mData != null && mData.size() == 3 && mMakeOrderAdapter != null) {
                    int position = data.getIntExtra("position", 0);
                    if (position > 0) {
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) mData.get(1);
                        int attrNum = cartGoodsBean.getAttrNum();
                        if (attrNum == position) {
                            return;
                        }
                        if (mOrderIDs != null) {
                            mOrderIDs.clear();
                        }
                        if (position > cartGoodsBean.getStore()) {
                            position = cartGoodsBean.getStore();
                        }
                        mAttrnum = attrNum;
                        cartGoodsBean.setAttrNum(position);
                        ShoppingCartItemBottomBean bottomBean = (ShoppingCartItemBottomBean) mData.get(2);
                        bottomBean.setTotalCount(position);
                        double money = cartGoodsBean.getPrice() * position;
                        bottomBean.setTotalMoney(money);
                        BigDecimal bigDecimal = new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP);
                        mTvResultRmb.setText("¥" + bigDecimal.toString());
                        queryLogisticsFee(mAddressBean, true);
                    }
                }
            }
        } else if (requestCode == 100) {
            // A pay password was just set from startPay's balance path, so the input dialog opens
            // to continue the same payment.
            if (resultCode == 100) {//设置密码成功
                Intent intent1 = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
                startActivity(intent1);
            }
        }
    }
}
