/*
 * Shows the mailing details of a won prize and lets the user choose a delivery address for it. It
 * first loads the prize order by treasureOrderId, then uses the order status to decide what to
 * load next: the user's address list for status 0, or the shipping traces for status 2 and 3.
 * Network callbacks do not touch views; they post messages to the static SnatchSuccessfulHandler,
 * which updates the views. That handler also starts the next request in the chain. The fields
 * loadCount and mStatus record how far the chain got, and the retry button resumes from there.
 * Address picks arrive through the SnatchAddressClickLinsenter callbacks, which init registers
 * with DataUtil and onDestroy removes.
 */
package com.dorrator.activity.home.snatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.snatch.SnatchLogisticsAdapter;
import com.dorrator.bean.home.snatch.PrizeInformationBean;
import com.dorrator.bean.mine.AddressBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.DetailLogisticsBean;
import com.dorrator.callback.SnatchAddressClickLinsenter;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.AddAddressActivity;
import com.dorrator.dialog.snatch.ComfirmAddressActivity;
import com.dorrator.dialog.snatch.ConfirmReceiptActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 领奖品详情(邮寄)
 */
public class SnatchMailWriteDetailActivity extends BaseActivity implements SnatchAddressClickLinsenter {
    //    获取商品详情,然后再获取默认收获地址
    protected static final String TAG = SnatchMailWriteDetailActivity.class.getSimpleName();
    /**
     * Message codes posted by this class's own callbacks. The handler also switches on 1006, 1110,
     * 1002 and 1001, so a new code must not reuse any of those values.
     */
    private static final int PRIZE_INFORMATION_MSG = 333;//获取获奖信息
    private static final int INIT_LOGISTICS_MSG = 555;//物流详情
    private static final int SEND_ADD_ADDRESS_SUCCESSFUL_MSG = 128;//发送添加地址成功


    @BindView(R.id.rl)
    View mTopView;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;//用户名
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;// 手机号码
    @BindView(R.id.tv_address)
    TextView mTvAddress;// 地址
    @BindView(R.id.iv6)
    View mView6;//虚线框(底部)
    @BindView(R.id.rl_select_address)
    View mSelectAddressView;//选中地址


    @BindView(R.id.ll_state_prize)
    View mStatePrizeView;//状态,物流,送达
    @BindView(R.id.tv_deliver_good)
    TextView mTvDeliverGood;//发货,送达
    @BindView(R.id.ll_logistics)
    View mLogisticsView;//物流父布局
    @BindView(R.id.lv)
    ListView mLv;


    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;//商品图标
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;//名字
    @BindView(R.id.tv_price)
    TextView mTvPrice;//价格
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;//订单号
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;// 提交
    @BindView(R.id.rl_add_address)
    View mAddAddressView;//添加地址布局
    @BindView(R.id.iv_add_address)
    ImageView mIvAddAddress;
    @BindView(R.id.iv5)
    ImageView mIvLocation;
    @BindView(R.id.tv_add_info)
    TextView mTvAddInfo;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Read from the launch intent in init. It is appended to the detail URL path and passed on to
     * both confirmation screens, and it is null if the extra is missing.
     */
    private String treasureOrderId;//订单编号
    /**
     * Filled by the address-list message, or replaced by a one-item list after a new address is
     * saved. The address row opens the picker only while this is non-null.
     */
    private ArrayList<AddressBean> mAddressBeans;
    /**
     * Set to null in onDestroy. That is why the success callbacks check it before obtaining a
     * message.
     */
    SnatchSuccessfulHandler snatchSuccessfulHandler = new SnatchSuccessfulHandler(this);
    private SnatchLogisticsAdapter logisticsAdapter;//物流详情适配器
    /**
     * Set on any successful response before the body is parsed: 1 after the detail request, 2
     * after the logistics request. onActivityResult resets it to 0.
     */
    private int loadCount = 0;//默认未加载,0:奖品详情,1:收货地址,2:物流
    private boolean isHaveLogistics = false;
    /**
     * Copied from the prize detail before the status branches run. The retry and picker paths read
     * it to tell whether the order still accepts an address.
     */
    private int mStatus = 0;//0:待填写邮寄信息,1:待发货,2:已发货,3:已完成
    /**
     * Copied from the detail for status 2 and 3 only. initLogistics needs both this and shippingSn
     * to be non-empty before it sends a request.
     */
    private String shippingCode;
    private String shippingSn;

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * The loading view is shown and the address listener is registered before the first request. A
     * selection made in the picker therefore reaches onSelectAddress.
     */
    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);// 沉浸式
        mView6.setVisibility(View.GONE);
        mIvLocation.setImageResource(R.drawable.snatch_location);
        mIvAddAddress.setImageResource(R.drawable.snatch_location);
        mTvTitleName.setText("奖品邮寄信息");
        mTvAddInfo.setText("您还没有收货地址哦，快去添加领奖品吧！");
        treasureOrderId = getIntent().getStringExtra("treasureOrderId");
        initLoadingView(true);
        mLoadView.setVisibility(View.VISIBLE);
        DataUtil.getInstance().setSnatchAddressClickLinsenter(this);//设置地址点击监听
        // Starts the request chain. Every later request is started by the handler once the
        // previous step's result arrives.
        querySnatchOrderDetail();//先获取奖品详情，再获取收货地址
        logisticsAdapter = new SnatchLogisticsAdapter(getApplicationContext(), R.layout.snatch_logistics_item_layout);
        mLv.setAdapter(logisticsAdapter);
    }

    /**
     * 获取请求物流详情数据
     */
    private void initLogistics() {
        UserBean user = DataUtil.judgeUser(this);
        if (user == null) {
            return;
        }
        // A status 2 or 3 order without both shipping values hides the loading view and sends no
        // request, so the trace list stays empty.
        if (DataUtil.isEmpty(shippingCode) || DataUtil.isEmpty(shippingSn)) {
            mLoadView.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shippingCode", this.shippingCode);
        map.put("shippingSn", this.shippingSn);
        map.put("type", "3");
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                map, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/shipping/shippingInfo", this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        LogUtil.i(TAG, "initLogistics  onFailure: " + errorMsg);
                        DataUtil.sendLoadFailed(snatchSuccessfulHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "initLogistics  onResponseSuccessful: " + result);
                        // Set before the null check. A response that parses to null still counts
                        // as a reached step, and a later retry goes to initLogistics.
                        loadCount = 2;
                        DetailLogisticsBean bean = GetJsonDataUtil.getParesBean(result, DetailLogisticsBean.class);
                        if (bean != null && snatchSuccessfulHandler != null) {
                            Message msg = snatchSuccessfulHandler.obtainMessage(INIT_LOGISTICS_MSG);
                            msg.obj = bean;
                            snatchSuccessfulHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(snatchSuccessfulHandler);
                        LogUtil.i(TAG, "onReLogin");
                    }
                });

    }

    /**
     * 获取收货地址列表
     */
    private void getAddressList() {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getUserExpress", this,
                new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        LogUtil.i(TAG, "onFailure:getAddressList  " + errorMsg);
                        DataUtil.sendLoadFailed(snatchSuccessfulHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "获取收货地址  " + result);
                        ArrayList<AddressBean> list = GetJsonDataUtil.getAddressList(result);
                        DataUtil.getInstance().sendRefreshData(snatchSuccessfulHandler, list);//收货地址数据显示
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(snatchSuccessfulHandler);
                    }
                });
    }

    /**
     * 获取奖品详情
     */
    private void querySnatchOrderDetail() {
        UserBean user = DataUtil.judgeUser(this);
        if (user == null) {
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/treasureOrderDetails/" + treasureOrderId, this,
                new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        LogUtil.i(TAG, "querySnatchOrderDetail  onFailure: " + errorMsg);
                        DataUtil.sendLoadFailed(snatchSuccessfulHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "onResponseSuccessful: querySnatchOrderDetail " + result);
                        // Marks the detail step as done, so the retry button next runs
                        // getAddressList (when status is 0) or initLogistics.
                        loadCount = 1;
                        PrizeInformationBean bean = GetJsonDataUtil.getParesBean(result, PrizeInformationBean.class);
                        if (bean != null && snatchSuccessfulHandler != null) {
                            Message msg = snatchSuccessfulHandler.obtainMessage(PRIZE_INFORMATION_MSG);
                            msg.obj = bean;
                            snatchSuccessfulHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(snatchSuccessfulHandler);
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.rl_select_address, R.id.tv_goods, R.id.rl_add_address, R.id.ll_load_failed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_load_failed://加载失败
                mLoadView.setVisibility(View.VISIBLE);
                mLoadFailedView.setVisibility(View.GONE);
                // Retry resumes at the step that last failed, using loadCount and mStatus. Detail success sets
                // it to 1 and logistics success sets it to 2. A failure before the detail ever
                // loads leaves it at 0, so the chain restarts from the prize details.
                if (loadCount == 0) {
                    querySnatchOrderDetail();
                } else if (loadCount == 1 && mStatus == 0) {
                    getAddressList();
                } else {
                    initLogistics();
                }
                break;
            case R.id.rl_add_address://添加地址布局
                // Opens the add-address screen with type 2. A saved address is handled by
                // onAddAddress below.
                Intent addAddress = new Intent(getApplicationContext(), AddAddressActivity.class);
                addAddress.putExtra("type", 2);
                startActivity(addAddress);
                break;
            case R.id.rl_select_address://选择地址
                // The picker opens only once the address list has loaded and the order is still
                // awaiting mailing info. Otherwise the tap is ignored.
                if (mAddressBeans != null && mStatus == 0) {
                    Intent addresses = new Intent(getApplicationContext(), MailingAddressActivity.class);
                    addresses.putParcelableArrayListExtra("list", mAddressBeans);
                    startActivity(addresses);
                }
                break;
            case R.id.tv_goods://确认收货
                Intent confirm = new Intent(this, ConfirmReceiptActivity.class);
                confirm.putExtra("treasureOrderId", treasureOrderId);
                // Request code 1103 is not checked in onActivityResult; only the result code
                // decides whether the page reloads.
                startActivityForResult(confirm, 1103);
                break;
            case R.id.tv_submit:
                // A selected address comes from the first list entry, a picker choice or a newly
                // saved address. With none of these, submit does nothing.
                if (mSelectAddressBean == null) {
                    return;
                }
                Intent comfirm = new Intent(this, ComfirmAddressActivity.class);
                // The address parts are joined with no separators, matching the text showAddress
                // puts on screen.
                comfirm.putExtra("address", mSelectAddressBean.getProvince()
                        + mSelectAddressBean.getCity()
                        + mSelectAddressBean.getArea()
                        + mSelectAddressBean.getAddress());
                comfirm.putExtra("mobile", mSelectAddressBean.getMobile());
                comfirm.putExtra("name", mSelectAddressBean.getName());
                comfirm.putExtra("treasureOrderId", treasureOrderId);
                comfirm.putExtra("expressId", mSelectAddressBean.getExpressId());
                startActivityForResult(comfirm, 1201);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            mLoadView.setVisibility(View.VISIBLE);
            loadCount = 0;
            querySnatchOrderDetail();
        } else if(resultCode == 200){
            mLoadView.setVisibility(View.VISIBLE);
            loadCount = 0;
            LogUtil.i(TAG, "onActivityResult: 200回调");
            querySnatchOrderDetail();
        }
    }

    @Override
    public void onAddAddress(String address, String area, String areaId, String city, String cityId, String isDefault, String mobile, String name, String province, String provinceId) {
//        添加收货地址
        DataUtil.getInstance().setOrderAddAddressLinstener(null);
        addAddress(address, area, areaId, city, cityId, isDefault, mobile, name, province, provinceId);
    }

    /**
     * 添加收货地址
     */
    private void addAddress(String address, String area, String areaId, String city, String cityId, String isDefault, String mobile, String name, String province, String provinceId) {
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        // Shown here because the save is started from a callback while the page is idle. The
        // handler hides it on success.
        mLoadView.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/saveUserExpress";
        HashMap<String, String> map = new HashMap<>();
        map.put("address", address);
        map.put("area", area);
        map.put("areaId", areaId);
        map.put("city", city);
        map.put("cityId", cityId);
        map.put("isDefault", isDefault);
        map.put("mobile", mobile);
        map.put("name", name);
        map.put("province", province);
        map.put("provinceId", provinceId);
        map.put("userId", user.getUserId());
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, url, this,
                new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // An empty error code is replaced by the generic unstable-network string,
                        // so the toast is never blank for that case.
                        if (errorCode.equals("")) {
                            errorMsg = SnatchMailWriteDetailActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        DataUtil.getInstance().sendToastMsg(snatchSuccessfulHandler, errorMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "添加收货地址 " + result);
                        AddressBean bean = GetJsonDataUtil.getParesBean(result, AddressBean.class);
                        if (snatchSuccessfulHandler != null && bean != null) {
                            // Assigned inside the callback, before the handler message is sent, so
                            // submit can use the new address immediately.
                            mSelectAddressBean = bean;
                            Message msg = snatchSuccessfulHandler.obtainMessage(SEND_ADD_ADDRESS_SUCCESSFUL_MSG);
                            msg.obj = bean;
                            snatchSuccessfulHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(snatchSuccessfulHandler);
                    }
                });
    }

    /**
     * The address that submit sends. showAddress displays it, but does not set it.
     */
    private AddressBean mSelectAddressBean;

    @Override
    public void onSelectAddress(AddressBean bean) {
        LogUtil.i(TAG, "onSelectAddress: " + bean.toString());
        String expressId = bean.getExpressId();
        if (expressId.equals(sExpressId)) {
            return;
        }
        sExpressId = expressId;
        mSelectAddressBean = bean;
        showAddress(this, bean);
    }

    /**
     * Static, so its value is shared by all instances of this activity and outlives a destroyed
     * one. It is reassigned when a list loads with entries, when a picker choice differs, or when
     * a new address is saved.
     */
    private static String sExpressId = "";

    /**
     * 显示选中的收货地址
     */
    private static void showAddress(SnatchMailWriteDetailActivity activity, AddressBean bean) {
        activity.mSelectAddressView.setVisibility(View.VISIBLE);
        String address = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress();
        activity.mTvAddress.setText(address);
        activity.mTvPhoneNumber.setText(bean.getMobile());
        activity.mTvUserName.setText(bean.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        DataUtil.getInstance().setSnatchAddressClickLinsenter(null);//移除地址点击监听
        if (snatchSuccessfulHandler != null) {
            snatchSuccessfulHandler.removeCallbacksAndMessages(null);
            snatchSuccessfulHandler = null;
        }
    }

    /**
     * A static nested handler, so it keeps no implicit reference to the activity. The base class
     * passes the activity into hadleMsg, and this subclass casts it back to reach the views and
     * fields.
     */
    static class SnatchSuccessfulHandler extends ActivityBaseHandler {

        public SnatchSuccessfulHandler(Activity activity) {
            super(activity);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SnatchMailWriteDetailActivity activity1 = (SnatchMailWriteDetailActivity) activity;
            switch (msg.what) {
                case 1006://加载失败
                    activity1.mLoadView.setVisibility(View.GONE);
                    activity1.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1110://重新登录
                    activity1.mLoadView.setVisibility(View.GONE);
                    activity1.mLoadFailedView.setVisibility(View.VISIBLE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1002://收货地址列表
                    // The list arrives in the message Bundle under "list", not in msg.obj.
                    ArrayList<AddressBean> list = msg.getData().getParcelableArrayList("list");
                    if (list != null && list.size() > 0) {
                        // The first entry is preselected, and sExpressId is updated so that
                        // picking it again is ignored. The submit button gets its orange
                        // background only once an address exists.
                        activity1.mSelectAddressBean = list.get(0);
                        sExpressId = activity1.mSelectAddressBean.getExpressId();
                        showAddress(activity1, activity1.mSelectAddressBean);
                        activity1.mTvSubmit.setBackgroundResource(R.drawable.snatch_4_orang_bg);
                        activity1.mAddressBeans = list;
                    } else {
                        // An empty or missing list shows the add-address layout instead.
                        activity1.mAddAddressView.setVisibility(View.VISIBLE);
                    }
                    activity1.mLoadView.setVisibility(View.GONE);
                    break;
                case 1001://提示信息
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    activity1.mLoadView.setVisibility(View.GONE);
                    activity1.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case PRIZE_INFORMATION_MSG://获取获奖信息
                    PrizeInformationBean bean = (PrizeInformationBean) msg.obj;
                    if (bean != null) {
                        Glide.with(activity1.getApplicationContext()).load(bean.getGoodsThumb()).into(activity1.mIvGoodsIcon);
                        activity1.mTvGoodName.setText(bean.getGoodsName());
                        // The ¥ sign is wrapped in three nested small tags, so Html.fromHtml
                        // renders it much smaller than the price digits.
                        activity1.mTvPrice.setText(Html.fromHtml("<small><small><small>¥</small></small></small>" + bean.getOriginalPrice()));
                        activity1.mTvOrderCode.setText(bean.getTreasureOrderId());
                        activity1.mTvCreateTime.setText(bean.getCreateTime());
                        int status = bean.getStatus();//状态,0待填写邮寄信息,1待发货,2已发货,3已完成

                        // An order that already has a receiver shows that saved receiver on the
                        // order, instead of an entry from the address list.
                        if (!DataUtil.isEmpty(bean.getReceiverName())) {//有收货地址数据
                            activity1.mSelectAddressView.setVisibility(View.VISIBLE);
                            String address = bean.getReceiverProvince() + bean.getReceiverCity() + bean.getReceiverTown() + bean.getReceiverAddress();
                            activity1.mTvAddress.setText(address);
                            activity1.mTvPhoneNumber.setText(bean.getReceiverPhone());
                            activity1.mTvUserName.setText(bean.getReceiverName());
                        }

                        // Stored before branching, so retry and the picker see the current status.
                        // For status 0 and 1 the submit button stays visible and the loading view
                        // hides after the address list arrives. For status 1 the submit button is
                        // hidden and the loading view is hidden at once. Status 2 and 3 load
                        // traces, with the bottom bar shown only for 2. Any other value leaves the
                        // loading view visible.
                        activity1.mStatus = status;
                        if (status == 0) {//如果该订单状态为待填写邮寄信息,则获取收货地址列表，
                            activity1.getAddressList();
                            activity1.mStatePrizeView.setVisibility(View.GONE);//状态隐藏
                            activity1.mView6.setVisibility(View.VISIBLE);//虚线框显示
                        } else if (status == 1) {//待发货
                            activity1.mStatePrizeView.setVisibility(View.VISIBLE);//状态显示
                            activity1.mTvDeliverGood.setText("待发货");//状态显示
                            activity1.mTvSubmit.setVisibility(View.GONE);//提交按钮隐藏
                            activity1.mLoadView.setVisibility(View.GONE);//加载view隐藏
                        } else if (status == 2) {//已发货
                            activity1.mStatePrizeView.setVisibility(View.VISIBLE);//状态显示
                            activity1.mTvDeliverGood.setText("已发货");//状态显示
                            activity1.mLogisticsView.setVisibility(View.VISIBLE);
                            activity1.mTvSubmit.setVisibility(View.GONE);
                            activity1.llBottom.setVisibility(View.VISIBLE);
                            activity1.shippingCode = bean.getShippingCode();
                            activity1.shippingSn = bean.getShippingSn();
                            activity1.initLogistics();
                        } else if (status == 3) {
                            activity1.mTvDeliverGood.setText("已完成");//状态显示
                            activity1.mStatePrizeView.setVisibility(View.VISIBLE);//状态显示
                            activity1.mLogisticsView.setVisibility(View.VISIBLE);
                            activity1.llBottom.setVisibility(View.GONE);
                            activity1.mTvSubmit.setVisibility(View.GONE);
                            activity1.shippingCode = bean.getShippingCode();
                            activity1.shippingSn = bean.getShippingSn();
                            activity1.initLogistics();
                        }

                    } else {
                        activity1.mLoadView.setVisibility(View.GONE);
                        activity1.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    break;
                case INIT_LOGISTICS_MSG://物流详情
                    DetailLogisticsBean logisticsBean = (DetailLogisticsBean) msg.obj;
                    // The adapter is updated only when a trace list is present. The loading view
                    // is hidden either way, so an empty result simply shows no rows.
                    if (logisticsBean != null && logisticsBean.getOrderTracesVoList() != null) {
                        if (activity1.logisticsAdapter != null) {
                            activity1.logisticsAdapter.setDataList(logisticsBean.getOrderTracesVoList());
                        }
                    }
                    activity1.mLoadView.setVisibility(View.GONE);
                    break;
                case SEND_ADD_ADDRESS_SUCCESSFUL_MSG://发送添加地址成功
                    AddressBean bean2 = (AddressBean) msg.obj;
                    // Replaces any loaded list with just the saved address, so until the next
                    // reload the picker offers only that one entry.
                    activity1.mAddressBeans = new ArrayList<>();
                    activity1.mAddressBeans.add(bean2);
                    activity1.mLoadView.setVisibility(View.GONE);
                    activity1.mAddAddressView.setVisibility(View.GONE);
                    sExpressId = bean2.getExpressId();
                    showAddress(activity1, bean2);
                    activity1.mTvSubmit.setBackgroundResource(R.drawable.snatch_4_orang_bg);
                    break;
            }
        }


    }

    @Override
    protected int getContentResourceId() {
        // Layout inflated by BaseActivity; ButterKnife binds the fields above from it.
        return R.layout.snatch_success_activity_layout;
    }

}
