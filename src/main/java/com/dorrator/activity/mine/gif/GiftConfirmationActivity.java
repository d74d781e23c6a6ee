/*
 * Drives the order confirmation screen for a gift product: it shows the product and freight, loads
 * the payment types and then the user's delivery addresses, and lets the user pick a referrer,
 * voucher use, address and payment type. Every network callback posts a Message to
 * ConfirmateHandler, which updates the views on the main thread; the shared state includes
 * sExpressId, mCurrentIvUser, mPayType, mOrderID and loadCount. Startup runs in a fixed chain:
 * queryPlayType, then message 127, then getAddressList. Paying first creates the order, then
 * fetches a dynamic key through getToken, then calls gotoPay. Payment type 3 first asks for a pay
 * password, while types 2 and 1 skip the password and hand off to the WeChat or Alipay SDK. A
 * confirmed success ends at message 139, which opens the completion screen.
 */
package com.dorrator.activity.mine.gif;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.exception.SystemException;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.activity.mine.ManageAddressManageActivity;
import com.dorrator.activity.other.CompletionPaymentActivity;
import com.dorrator.adapter.mine.PaymentAdapter;
import com.dorrator.bean.mine.AddressBean;
import com.dorrator.bean.mine.GifInfoBean;
import com.dorrator.bean.mine.InviteUserBean;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.callback.OrderManageLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.AddAddressActivity;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通会员订单确认
 */

public class GiftConfirmationActivity extends BaseTitleActivity implements OrderManageLinstener,
        IWXAPIEventHandler,OrderManageLinstener.OrderAddAddressLinstener{
    private String TAG = GiftConfirmationActivity.class.getSimpleName();
    @BindView(R.id.ll_content)
    View mContentView;
    /**
     * Kept so that clearData can remove the keyboard layout listener that addLayoutListener
     * installs.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mListener;
    @BindView(R.id.lv)
    ListView mLv;
    private PaymentAdapter mPaymentAdapter;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_rmb3)
    TextView mTvResultRmb;
    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tv_food_name)
    TextView mTvGoodName;
    /**
     * All network callbacks reach the UI through this handler; clearData sets it to null, which is
     * why every callback checks it before sending.
     */
    private Handler mHandler = new ConfirmateHandler(this);
    @BindView(R.id.rl_add_address)
    View mAddAddressView;
    @BindView(R.id.cb_yes)
    CheckBox mCbYes;
    @BindView(R.id.cb_no)
    CheckBox mCbNo;
    @BindView(R.id.ll_show_referrer)
    View mShowReferrerView;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R.id.tv_invitation_name)
    TextView mTvInvitationName;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.rl_select_ticket)
    View mSelectTicketView;
    @BindView(R.id.cb_ti_yes)
    CheckBox mCbTiYes;
    @BindView(R.id.cb_ti_no)
    CheckBox mCbTiNo;
    /**
     * Index of the highlighted payment row. It starts at 0 because message 127 marks the first
     * item of a freshly loaded list as selected.
     */
    private int mSelectPostion = 0;
    /**
     * Stays -1 until the payment types load. makeOrder's success branch only continues for 1, 2 or
     * 3, so with -1 an order is created but no payment follows.
     */
    private int mPayType = -1;
    private GifInfoBean mGifInfoBean;
    /**
     * Written by showSwitchTicket; the order request reads mCbTiYes directly instead of this flag.
     */
    boolean mIsUserTicket = false;
    /**
     * Referrer whose invite number is sent with the order; makeOrder refuses to proceed unless it
     * is non-null and its select flag is true.
     */
    private InviteUserBean mCurrentIvUser;
    @BindView(R.id.rl_select_address)
    View mSelectAddressView;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhNum;
    /**
     * Blocks a second address save while one is in flight; both callbacks clear it again.
     */
    private boolean isSaving = false;
    private InviteUserBean mDefaultInviteUserBean;
    private static final int SEND_INVITE_MSG = 130;
    private static final int SEND_MAKE_ORDER_MSG=129;
    @BindView(R.id.tv_rmb1)
    TextView mTvTotalRmb1;
    /**
     * Static, so it outlives this activity, which is why init resets it. An empty value means no
     * address is chosen, and makeOrder then refuses to continue.
     */
    private static String sExpressId="";
    private static final int SEND_ADD_ADDRESS_SUCCESSFUL_MSG = 128;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.rl_select_inv)
    View mSelectInvView;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    private IWXAPI iwxapi;
    /**
     * Filled from the createProductOrder response body; gotoPay stops if it is still empty.
     */
    private String mOrderID="";//订单的id，用来支付
    /**
     * Counts successful startup loads, with the payment types first and the addresses second. The
     * retry button and the failure branches of the handler choose their action from this count.
     */
    private int loadCount=0;
    @Override
    protected int getContentResourceId() {
        return R.layout.gift_confirmation_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "订单确认";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        initLoadingView(true);
        initLoadTwoView();
        // Clears any address id left over from an earlier instance, because the field is static.
        sExpressId="";
        // Registers for address selection and pay-password callbacks; clearData unregisters it.
        DataUtil.getInstance().setOrderManageLinstener(this);
        String content="<font color="+getResources().getColor(R.color.color_D82D11)+">《开通协议》</font>。";
        mTvProtocol.setText(Html.fromHtml(content));
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        mGifInfoBean = getIntent().getParcelableExtra("bean");
        // A logged-in user's own invite fields become the default referrer. It is preselected,
        // with the selection marker shown.
        if (userBean!=null){
            LogUtil.i(TAG, "init: ......................");
            mDefaultInviteUserBean = new InviteUserBean(userBean.getInviteHeadPortrait(),
                    userBean.getInviteInviteNumber(),
                    userBean.getInviteNickName(),
                    "", userBean.getInviteUserId());

            mDefaultInviteUserBean.setSelect(true);
            mCurrentIvUser = mDefaultInviteUserBean;
            mTvSelect.setVisibility(View.VISIBLE);
            showInviteUserInfo(mDefaultInviteUserBean);
            if (userBean.getRoleGrade()>0){//如果用户已经是vip则不能选择推荐人
                mSelectInvView.setVisibility(View.GONE);
            }else {
                mSelectInvView.setVisibility(View.VISIBLE);
            }
        }

        // An isExchange value of 0 shows the voucher switch; any other value hides it.
        if (mGifInfoBean.getIsExchange()==0){
            mSelectTicketView.setVisibility(View.VISIBLE);
        }else{
            mSelectTicketView.setVisibility(View.GONE);
        }
        String s1;
        // Uses an exact comparison with 0.0. For example, 0.0 gives "免运费" and 12.5 gives "¥12.5".
        if (mGifInfoBean.getExpressCost()==0.0){
            s1="免运费";
        }else {
            s1 = "¥"+mGifInfoBean.getExpressCost();
        }
        mTvFreight.setText(s1);
        mTvGoodName.setText(mGifInfoBean.getProductName());
        mTvRmb.setText("¥" + mGifInfoBean.getProductPrice());
        mTvTotalRmb1.setText("¥" + mGifInfoBean.getProductPrice());
        // Shows the price followed by the freight text, without adding them: a price of 99.0 with
        // freight of 10.0 displays "¥99.0  ¥10.0".
        mTvResultRmb.setText("¥" + mGifInfoBean.getProductPrice()+"  "+s1);
        GlideUtils.portrait(getApplicationContext(), mGifInfoBean.getProductPicture(), mIvGoodsIcon);
        TextView mess= (TextView) findViewById(R.id.tv_mess);
        mess.setText(mGifInfoBean.getTipTitle()+"\n"+mGifInfoBean.getTipContent());

        mPaymentAdapter = new PaymentAdapter(getApplicationContext(), R.layout.gift_confirmation_lv_item_layout);
        mLv.setAdapter(mPaymentAdapter);
        // Moves the select flag from the old row to the tapped row and records that row's pay
        // type; a tap on the current row is ignored. The handler relies on mSelectPostion indexing
        // the adapter's current list.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                if (mSelectPostion == postion)
                    return;
                PaymentModeBean oldpBean = (PaymentModeBean) mPaymentAdapter.getDataList().get(mSelectPostion);
                oldpBean.setSelect(false);
                PaymentModeBean newpBean = (PaymentModeBean) mPaymentAdapter.getDataList().get(postion);
                newpBean.setSelect(true);
                mPaymentAdapter.notifyDataSetChanged();
                mSelectPostion = postion;
                mPayType = newpBean.getType();
            }
        });

        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action triggers a lookup. Returning false leaves the event
                // unconsumed, so default IME handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏软键盘
                    String code = mEtCode.getText().toString().trim();
                    if (!code.equals("")) {
                        ShowViewtil.hideSoftKeyboard(GiftConfirmationActivity.this);
                        queryInviteInfo(code);
                    } else {
                        DataUtil.getInstance().showToast(getApplicationContext(), "请输入用户邀请码或者手机号码");
                    }

                }
                return false;
            }
        });
        // Scrolls the content so that the code field stays above the soft keyboard.
        addLayoutListener(mContentView, mEtCode);
        // Starts the startup chain; the address load follows from the handler once the payment
        // types arrive.
        queryPlayType();
    }

    /**
     * Fills only the avatar, invite number and nickname; the selection marker and flag are left as
     * they are.
     */
    private void showInviteUserInfo(InviteUserBean userBean) {
        LogUtil.i(TAG, "showInviteUserInfo: ");
        GlideUtils.portrait(getApplicationContext(), userBean.getHeadPortrait(), mIvUserIcon);
        mTvInvitationCode.setText(userBean.getInviteNumber());
        mTvInvitationName.setText(userBean.getNickName());
    }

    /**
     * The invite code or phone number travels in the URL path. On success the parsed
     * InviteUserBean is posted as SEND_INVITE_MSG.
     */
    private void queryInviteInfo(String code) {
        LogUtil.i(TAG, "queryInviteInfo: " + code);
        DataUtil.getInstance();
        final UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null)
            return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("inviteNum", code);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getInviteUserInfo/" + code;
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String s) {
                LogUtil.i(TAG, "queryInviteInfo onFailure: " + s);
                // An empty failure code is shown as a generic poor-network text instead of the
                // server message.
                DataUtil.getInstance().sendToastMsg(mHandler,code.equals("")?"网络不好":s);
            }

            @Override
            public void onResponseSuccessful(String s) {
                LogUtil.i(TAG, "onResponseSuccessful: " + s);
                if (s == null) return;
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_INVITE_MSG);
                    message.obj = GetJsonDataUtil.getParesBean(s, InviteUserBean.class);
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });

    }

    private void queryPlayType(){
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean!=null){
            mLoadView.setVisibility(View.VISIBLE);
            OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(),
                    Contants.APP_VERSION, HttpContants.REQUEST_ORDER_BASE_HEADER_URL +
                            "/order/order/getPayType", this, new NetCallback() {
                        @Override
                        public void onFailure(String code, String s) {
                            LogUtil.i(TAG, "queryPlayType onFailure: " + s);
                            // With an empty failure code the toast text is empty.
                            DataUtil.getInstance().sendToastMsg(mHandler,code.equals("")?"":s);
                        }

                        @Override
                        public void onResponseSuccessful(String s) {
                            LogUtil.i(TAG, "queryPlayType onResponseSuccessful: " + s);
                            if (s == null) return;
                            ArrayList<PaymentModeBean> list = GetJsonDataUtil.getParseList(s, PaymentModeBean.class);
                            if (mHandler != null) {
                                // Message 127 carries the parsed list; the handler selects the
                                // first entry and then chains getAddressList.
                                Message message = mHandler.obtainMessage(127);
                                message.obj = list;
                                mHandler.sendMessage(message);
                            }
                            loadCount++;
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        }else {
            mLoadFailedView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.cb_yes, R.id.cb_no, R.id.rl_select,
            R.id.cb_ti_yes, R.id.cb_ti_no, R.id.ll_back,
            R.id.rl_add_address, R.id.rl_select_address,
            R.id.tv_pay,R.id.ll_load_failed})
    public void onClick(View view) {
        // Each branch either updates local selection state or starts another screen or request;
        // payment starts only from tv_pay.
        switch (view.getId()) {
            case R.id.rl_add_address://跳转到添加地址
                DataUtil.getInstance().setOrderAddAddressLinstener(this);
                Intent intent = new Intent(getApplicationContext(), AddAddressActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.cb_yes:
                showSwitchReferrer(true);
                break;
            case R.id.cb_no:
                showSwitchReferrer(false);
                break;
            // Toggles the current referrer's select flag, and mTvSelect visibility tracks it:
            // selected is visible, unselected is hidden. makeOrder rejects an unselected referrer.
            case R.id.rl_select:
                if (mCurrentIvUser != null) {
                    if (mCurrentIvUser.isSelect()) {
                        mTvSelect.setVisibility(View.GONE);
                    } else {
                        mTvSelect.setVisibility(View.VISIBLE);
                    }
                    mCurrentIvUser.setSelect(!mCurrentIvUser.isSelect());
                }

                break;
            case R.id.cb_ti_yes:
                showSwitchTicket(true);
                break;
            case R.id.cb_ti_no:
                showSwitchTicket(false);
                break;
            case R.id.ll_back:
                // Releases listeners, requests and the handler before leaving, so that late
                // callbacks find a null handler.
                clearData();
                finish();
                break;
            case R.id.rl_select_address://选择收货地址
                Intent intent1 = new Intent(getApplicationContext(), ManageAddressManageActivity.class);
                intent1.putExtra("type",3);
                startActivity(intent1);
                break;
            case R.id.tv_pay://付款，提交订单
                makeOrder();
                break;
            case R.id.ll_load_failed:
                // A loadCount of 0 means the payment types never loaded, so the whole chain
                // restarts; otherwise only the address list is fetched again.
                if (loadCount==0){
                    queryPlayType();
                }else{
                    getAddressList();
                }

                break;
        }
    }

    /**
     * Keeps the two voucher checkboxes behaving as a radio pair; using a voucher hides the payment
     * type list.
     */
    private void showSwitchTicket(boolean isOpen) {
        mIsUserTicket = isOpen;
        if (isOpen) {
            mCbTiNo.setChecked(false);
            mCbTiYes.setChecked(true);
            mLv.setVisibility(View.GONE);
        }else {
            mCbTiNo.setChecked(true);
            mCbTiYes.setChecked(false);
            mLv.setVisibility(View.VISIBLE);
        }

    }

    private void makeOrder(){
        LogUtil.i(TAG, "makeOrder: ...........");
        // Checks run in order: address, then referrer, then logged-in user. Each of the first two
        // shows a toast and stops.
        if (sExpressId.equals("")){
            DataUtil.getInstance().sendToastMsg(mHandler,"请选择收货地址");
            return;
        }
        if (mCurrentIvUser==null||!mCurrentIvUser.isSelect()){
            DataUtil.getInstance().sendToastMsg(mHandler,"请选择推荐人");
            return;
        }

        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean==null)return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        Map<String,String> map=new HashMap<>();
        map.put("expressId",sExpressId);
        map.put("inviteNumber",mCurrentIvUser.getInviteNumber());
        // The voucher flag is sent as "1" when the yes box is checked and "0" otherwise.
        String isUserExtChange =mCbTiYes.isChecked()?"1":"0";
        LogUtil.i(TAG, "makeOrder:三姑父  "+mCurrentIvUser.getInviteNumber());
        map.put("isUserExChange",isUserExtChange);
        map.put("productId",mGifInfoBean.getProductId());
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, map,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL+
                        "/order/product/createProductOrder", this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String e) {
                        LogUtil.i(TAG, "onFailure: makeOrder "+e);
                        // Shows the raw failure text, even when it is empty.
                        DataUtil.getInstance().sendToastMsg(mHandler,e);
                    }

                    @Override
                    public void onResponseSuccessful(String s) {
                        LogUtil.i(TAG, "makeOrder  onResponseSuccessful: "+s);

                        if (s==null)return;
                        // The whole response body is taken as the order id that gotoPay later
                        // sends as productOrderId.
                        mOrderID=s;
                        // Type 3 goes through the pay-password screens via the handler. Types 2
                        // and 1 go straight to getToken with an empty password. Any other type
                        // stops after the order is created.
                        if (mPayType==3) {
                            if (mHandler!=null){
                                mHandler.sendEmptyMessage(SEND_MAKE_ORDER_MSG);
                            }
                        }else if (mPayType==2||mPayType==1){
                            getToken("");
                        }

                    }

                    @Override
                    public void onReLogin() {
                        LogUtil.i(TAG, "makeOrder onReLogin: ");
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Both branches reset the current referrer to the default and mark it selected. Choosing "no"
     * therefore still sends the default referrer's invite number, and only hides the panel and the
     * keyboard.
     */
    private void showSwitchReferrer(boolean isOpen) {
        if (isOpen) {
            mCbNo.setChecked(false);
            mCbYes.setChecked(true);
            mShowReferrerView.setVisibility(View.VISIBLE);
            mDefaultInviteUserBean.setSelect(true);
            mCurrentIvUser = mDefaultInviteUserBean;
            showInviteUserInfo(mCurrentIvUser);
            mEtCode.setText("");
        } else {
            mShowReferrerView.setVisibility(View.GONE);
            mCbNo.setChecked(true);
            mCbYes.setChecked(false);
            ShowViewtil.hideSoftKeyboard(this, mEtCode);
            mDefaultInviteUserBean.setSelect(true);
            mCurrentIvUser = mDefaultInviteUserBean;
            mTvSelect.setVisibility(View.VISIBLE);
        }

    }

    private void getAddressList(){
        // Reads the user from PkmbApplication instead of DataUtil.judgeUser; when there is none,
        // the failure view replaces the loading view.
        UserBean userBean = PkmbApplication.getInstance().getUser_2();
        if (userBean==null){
            mLoadView.setVisibility(View.GONE);
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        LogUtil.i(TAG, "getAddressList: "+userBean.getUserId());
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getUserExpress", this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String s) {
                        LogUtil.i(TAG, "getAddressList  onFailure: "+s);
                        String mess=code.equals("")?getString(R.string.the_network_is_unstable_please_try_again_later):s;
                        DataUtil.getInstance().sendToastMsg(mHandler, mess);
                    }

                    @Override
                    public void onResponseSuccessful(String s) {
                        LogUtil.i(TAG, "获取收货地址  "+s);
                        // Counted as the second startup load. After this, failures no longer bring
                        // back the failure view, because that view needs a loadCount below 2.
                        loadCount++;
                        ArrayList<AddressBean> list = GetJsonDataUtil.getAddressList(s);
                        // DataUtil.sendRefreshData hands the list to the handler; the 1002 branch
                        // reads a parcelable list stored under "list" in the message data.
                        DataUtil.getInstance().sendRefreshData(mHandler, list);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    public void onAddAddress(String address, String area, String areaId, String city, String cityId, String isDefault, String mobile, String mobileCode, String province, String provinceId) {
        // Unregisters first, so that each registration made by the rl_add_address click delivers
        // at most one add event here.
        DataUtil.getInstance().setOrderAddAddressLinstener(null);
        addAddress(address, area, areaId, city, cityId, isDefault, mobile, mobileCode, province, provinceId);
    }

    /**
     * 保存信息
     */
    private void addAddress(String address, String area, String areaId, String city, String cityId, String isDefault, String mobile,
                            String mobileCode, String province, String provinceId) {
        // Ignores a call while a save is still in flight; isSaving is cleared on every exit path,
        // including the no-user return.
        if (isSaving)
            return;
        isSaving = true;
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user==null){
            isSaving = false;
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL+"/user/address/saveUserExpress";
        Map<String, String> map=new HashMap<>();
        map.put("address",address);
        map.put("area",area);
        map.put("areaId",areaId);

        map.put("city",city);
        map.put("cityId",cityId);
        map.put("isDefault",isDefault);
        map.put("mobile",mobile);
        // The "name" field is filled from the mobileCode parameter.
        map.put("name",mobileCode);
        map.put("province",province);
        map.put("provinceId",provinceId);
        map.put("userId",user.getUserId());
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(),
                Contants.APP_VERSION, map, url, this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String s) {
                        isSaving = false;
                        String mess=code.equals("")?getString(R.string.the_network_is_unstable_please_try_again_later):s;
                        DataUtil.getInstance().sendToastMsg(mHandler, mess);
                    }

                    @Override
                    public void onResponseSuccessful(String s) {
                        isSaving = false;
                        if (s == null)
                            return;
                        LogUtil.i(TAG, "添加收货地址 " + s);
                        // The saved address comes back as an AddressBean.
                        // SEND_ADD_ADDRESS_SUCCESSFUL_MSG hides the add entry, stores its
                        // expressId and shows it.
                        AddressBean bean = GetJsonDataUtil.getParesBean(s, AddressBean.class);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(SEND_ADD_ADDRESS_SUCCESSFUL_MSG);
                            message.obj = bean;
                            mHandler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    public void onSelectAddress(AddressBean addressBean) {
        LogUtil.i(TAG, "onSelectAddress: "+addressBean.toString());
        String expressId=addressBean.getExpressId();
        // Reselecting the address already in use does nothing; any other address replaces
        // sExpressId and the displayed details.
        if(expressId.equals(sExpressId))return;
        sExpressId=expressId;
        showAddress(this,addressBean);
    }

    @Override
    public void onInputPayPassword(String payPassword) {
        // For type 3 the typed password is encrypted in gotoPay, after getToken has fetched the
        // key.
        inputPayPsw(payPassword);
    }

    private void inputPayPsw(String pwd){
        getToken(pwd);
    }

    @Override
    public void onUserCancelInput() {
        // Hides the overlay that stays up while the password screens are open.
        mLoadViewTwo.setVisibility(View.GONE);
    }

    @Override
    public void onUserCancelSetPassword() {
        mLoadViewTwo.setVisibility(View.GONE);
    }

    @Override
    public void onEditAddress(AddressBean addressBean) {
        // 只在编辑的是当前选中的地址时刷新显示
        if (addressBean.getExpressId().equals(sExpressId)) {
            showAddress(this, addressBean);
        }
    }

    static class ConfirmateHandler extends ActivityBaseHandler {
        public ConfirmateHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The activity comes from ActivityBaseHandler and is cast here; each branch reads and
            // writes the activity's fields directly.
            GiftConfirmationActivity giftConfirmationActivity= (GiftConfirmationActivity) activity;
            switch (msg.what){
                case 127:
                    ArrayList<PaymentModeBean> list= (ArrayList<PaymentModeBean>) msg.obj;
                    // A null or empty list leaves the adapter and mPayType unchanged, but the
                    // address load still runs. The first entry is selected to match mSelectPostion
                    // 0.
                    if (list!=null&&giftConfirmationActivity.mPaymentAdapter!=null&&list.size()>0) {
                        PaymentModeBean bean= list.get(0);
                        bean.setSelect(true);
                        giftConfirmationActivity.mPayType=bean.getType();
                        giftConfirmationActivity.mPaymentAdapter.setDataList(list);
                    }
                    //获取收货地址
                    giftConfirmationActivity.getAddressList();

                    break;
                case 1001:
                    giftConfirmationActivity.mLoadViewTwo.setVisibility(View.GONE);
                    // Message 1001 carries its toast text in obj. The failure view appears only
                    // before both startup loads have succeeded: with payment types loaded
                    // (loadCount 1) and a failed address load, it shows, and the retry then calls
                    // getAddressList.
                    if (giftConfirmationActivity.loadCount<2){
                        giftConfirmationActivity.loadFailed();
                    }
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1002:
                    giftConfirmationActivity.mLoadView.setVisibility(View.GONE);
                    giftConfirmationActivity.mLoadViewTwo.setVisibility(View.GONE);
                    ArrayList<AddressBean> addressList = msg.getData().getParcelableArrayList("list");
                    // The first returned address becomes the chosen one; an empty or null list
                    // shows the add-address entry instead.
                    if (addressList!=null&&addressList.size()>0){
                        AddressBean firstAddress = addressList.get(0);
                        giftConfirmationActivity.sExpressId=firstAddress.getExpressId();
                        showAddress(giftConfirmationActivity,firstAddress);
                        giftConfirmationActivity.mSelectAddressView.setVisibility(View.VISIBLE);
                    }else{
                        giftConfirmationActivity.mAddAddressView.setVisibility(View.VISIBLE);
                    }
                    break;
                case SEND_ADD_ADDRESS_SUCCESSFUL_MSG:
                    giftConfirmationActivity.mAddAddressView.setVisibility(View.GONE);
                    giftConfirmationActivity.mLoadViewTwo.setVisibility(View.GONE);
                    AddressBean addressBean= (AddressBean) msg.obj;
                    // A newly saved address becomes the chosen one at once.
                    giftConfirmationActivity.sExpressId=addressBean.getExpressId();
                    showAddress(giftConfirmationActivity,addressBean);
                    break;
                case SEND_INVITE_MSG:
                    InviteUserBean bean= (InviteUserBean) msg.obj;
                    // A null lookup result keeps the previous referrer; in both cases the loading
                    // overlay is hidden.
                    if(bean!=null){
                        giftConfirmationActivity.mTvSelect.setVisibility(View.GONE);
                        giftConfirmationActivity.mCurrentIvUser=bean;
                        giftConfirmationActivity.showInviteUserInfo(bean);
                    }
                    giftConfirmationActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1110:
                    //重新登录
                    if (giftConfirmationActivity.loadCount<2){
                        giftConfirmationActivity.loadFailed();
                    }
                    DataUtil.getInstance().startReloginActivity(activity);
                    giftConfirmationActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case SEND_MAKE_ORDER_MSG:
                    UserBean userBean= PkmbApplication.getInstance().getUser_2();
                    if (userBean==null)return;
                    // A user without a pay password (flag 0) must first set one, with request code
                    // 100, which onActivityResult picks up. Otherwise the password input screen
                    // opens and the overlay stays until its callback or a cancel.
                    if (userBean.getIsSetPayPassword()==0){
                        Intent intent = new Intent(activity.getApplicationContext(), SetPayPasswordActivity.class);
                        intent.putExtra("type",2);
                        activity.startActivityForResult(intent,100);
                        giftConfirmationActivity.mLoadViewTwo.setVisibility(View.GONE);
                    }else{
                        Intent intent=new Intent(activity.getApplicationContext(), InputPayPasswordActivity.class);
                        activity.startActivity(intent);
                    }
                    break;
                case 1:
                    Map<String,String> result= (Map<String, String>) msg.obj;
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = result.get("resultStatus");
                    // The code treats only resultStatus "9000" as success and forwards it to 139;
                    // every other status is reported as a cancelled payment.
                    if (TextUtils.equals(resultInfo, "9000") ){
                        if (giftConfirmationActivity.mHandler!=null) {
                            giftConfirmationActivity.mHandler.sendEmptyMessage(139);
                        }
                    }else{
                        giftConfirmationActivity.mLoadViewTwo.setVisibility(View.GONE);
                        DataUtil.getInstance().showToast(activity.getApplicationContext(),"您取消了支付");
                    }
                    break;
                case 139:
                    // Opens the completion screen with type 2 and closes this one.
                    Intent intent = new Intent(activity.getApplicationContext(), CompletionPaymentActivity.class);
                    intent.putExtra("type",2);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
            }
        }
    }

    private static void showAddress(GiftConfirmationActivity activity,AddressBean addressBean) {
        activity.mSelectAddressView.setVisibility(View.VISIBLE);
        // Joins province, city, area and street with no separators between them.
        String address = addressBean.getProvince() + addressBean.getCity() +
                addressBean.getArea() +
                addressBean.getAddress();
        activity.mTvAddress.setText(address);
        activity.mTvPhNum.setText(addressBean.getMobile());
        activity.mTvUserName.setText(addressBean.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearData also runs on the back button, so after a back press it runs twice; each step
        // checks for null or only clears a registration.
        clearData();

    }

    private void clearData() {
        DataUtil.getInstance().setOrderAddAddressLinstener(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mGifInfoBean != null)
            mGifInfoBean = null;
        DataUtil.getInstance().setOrderManageLinstener(null);
        if (iwxapi!=null){
            iwxapi.detach();
            iwxapi=null;
        }
        // The static WeChat handler is cleared only while it still points at this instance.
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        if (mListener != null && mEtCode != null) {
            mEtCode.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
            mListener = null;
        }
    }

    /**
     * 界面显示位于软键盘的上边
     *
     * @param rootView       最外层的view
     * @param scrollToView   要输入文字的view
     */
    public void addLayoutListener(final View rootView, final View scrollToView) {
        // Compares the root height with the bottom of the visible frame. On a 1920 px root with a
        // visible bottom at 1100, the difference of 820 exceeds 480 (a quarter), so a keyboard is
        // assumed. If the field's bottom sits at 1250, the content scrolls by 150; otherwise the
        // scroll resets to 0.
        mListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > screenHeight / 4) { // if more than
                    // 1/4 of the
                    // screen, its
                    // probably a
                    // keyboard...
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    int srollHeight = (location[1] + scrollToView.getHeight()) - r.bottom;

                    rootView.scrollBy(0, srollHeight);

                } else { // keyboard probably just became hidden
                    rootView.scrollTo(0, 0);
                }
            }

        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    //获取密钥
    private void getToken(final String pwd) {
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        // With no user, it hides the overlay and stops, because later steps need the user's token.
        if (userBean==null){
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        // The key request is sent without the user id and token headers, unlike the other calls
        // here.
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String s) {
                String mess=code.equals("")?getString(R.string.the_network_is_unstable_please_try_again_later):s;
                DataUtil.getInstance().sendToastMsg(mHandler, mess);
                LogUtil.e(TAG, "获取密钥 " + mess);
            }

            @Override
            public void onResponseSuccessful(String s) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey  ");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString yields an empty string for a missing key; a body that is not valid
                    // JSON falls into the catch block and shows a toast.
                    String tokenKey=jsonObject.optString("tokenKey");
                    String userKey=jsonObject.optString("userKey");
                    gotoPay(tokenKey,userKey,pwd);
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

    //支付
    private void gotoPay(String tokenKey,String userKey,String pwd){
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean==null){
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }
        //加密密码
        String payPassword= null;
        // The password is AES-encoded with tokenKey. For types 1 and 2 it is the empty string from
        // makeOrder; a SystemException leaves payPassword null, and payment stops.
        try {
            payPassword = AESUtil.aesEncode(pwd,tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        if (payPassword==null){
            DataUtil.getInstance().showToast(getApplicationContext(),"支付出现未知错误！");
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }
        if (mOrderID.equals("")){
            mLoadViewTwo.setVisibility(View.GONE);
            Log.e(TAG, "gotoPay: 订单没有id");
            return;
        }
        LogUtil.i(TAG, "gotoPay: id    "+mOrderID);
        Map<String,String> map=new HashMap<>();
        map.put("payPassword",payPassword);
        // The pay type is sent as a string, for example 2 becomes "2"; wxPayType "0" marks an
        // in-app WeChat payment.
        map.put("payType",""+mPayType);
        map.put("productOrderId",mOrderID);
        map.put("userKey",userKey);
        map.put("wxPayType","0");//app 微信支付
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, map,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL+
                "/order/product/payOrder", this, new NetCallback() {
            @Override
            public void onFailure(String code, String s) {
                LogUtil.i(TAG, "gotoPay  onFailure: "+s);
                String mess = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : s;
                DataUtil.getInstance().sendToastMsg(mHandler, mess);
            }

            @Override
            public void onResponseSuccessful(String s) {
                LogUtil.i(TAG, "gotoPay  onResponseSuccessful: "+s);
                // For type 3 the server response itself confirms the payment, so the flow goes
                // straight to 139; types 2 and 1 parse PayInfoBean and hand off to their SDK.
                if (mPayType == 3) {
                    // 支付成功
                    if (mHandler!=null)
                    mHandler.sendEmptyMessage(139);
                }

                if(mPayType==2){
                    //微信
                    PayInfoBean bean = GetJsonDataUtil.getGson().fromJson(s, PayInfoBean.class);
                    gotoWXPay(bean.getWxUnifiedOrderVo());
                }else if (mPayType==1){
                    //支付宝
                    PayInfoBean bean = GetJsonDataUtil.getGson().fromJson(s, PayInfoBean.class);
                    gotoAlipay(bean.getAliUnifiedOrderVo());
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    //微信支付
    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean bean) {
        // Registers this instance in WXPayEntryActivity's static field, which clearData clears
        // when it still points here. One IWXAPI instance is created and reused for later payments.
        WXPayEntryActivity.weixinHandler = this;
        if (iwxapi==null){
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
        }
        // Every field of PayReq is copied as-is from the server's unified order, including the
        // sign.
        PayReq payReq = new PayReq();
        payReq.appId = bean.getAppid();
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.nonceStr = bean.getNoncestr();
        payReq.timeStamp = bean.getTimeStamp();
        payReq.packageValue = bean.getPackageStr();
        payReq.sign = bean.getSign();
        iwxapi.sendReq(payReq);
    }

    //支付宝支付
    // 开启一个线程调用支付接口
    private void gotoAlipay(PayInfoBean.AliUnifiedOrderVoBean bean) {
        final String orderInfo = bean.getAliPayBody();   // 订单信息
        // payV2 blocks, so it runs on a new thread. mHandler is copied into a local and checked
        // again after the call, because clearData may null it while the payment UI is open.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (mHandler!=null) {
                    PayTask alipay = new PayTask(GiftConfirmationActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // An errCode of 0 counts as paid and leads to 139; any other code is reported as a
        // cancelled payment.
        if (baseResp.errCode==0){
            if (mHandler!=null) {
                mHandler.sendEmptyMessage(139);
            }
        }else {
            mLoadViewTwo.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getApplicationContext(),"您取消了支付");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the set-password screen; a result of 100 restores the
        // overlay and moves on to password input.
        if (requestCode==100&&resultCode==100){
            mLoadViewTwo.setVisibility(View.VISIBLE);
            Intent intent=new Intent(getApplicationContext(), InputPayPasswordActivity.class);
            startActivity(intent);
        }
    }
}
