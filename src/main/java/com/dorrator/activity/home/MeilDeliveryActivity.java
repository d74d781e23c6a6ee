/*
 * Shows the goods from a prize order together with a shipping address, lets the user add or pick
 * an address, and passes the chosen address on to a confirmation screen. Each time the screen
 * resumes, it requests the order details and the user's address list over HTTP. The network
 * callbacks post their results as messages to a static handler, which updates the views on the
 * activity. Address changes also come in through the two listener interfaces registered with
 * DataUtil. onAddAddress sends a save request whose result comes back through the same handler,
 * while onSelectAddress updates the views directly. The current address is held in addressBean and
 * its id in the static sExpressId; the handler and onSelectAddress both read and write them.
 */
package com.dorrator.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.mine.ManageAddressManageActivity;
import com.dorrator.bean.home.snatch.PrizeInformationBean;
import com.dorrator.bean.mine.AddressBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.OrderManageLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.AddAddressActivity;
import com.dorrator.dialog.snatch.ComfirmAddressActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;

//收货页面
public class MeilDeliveryActivity extends BaseActivity implements OrderManageLinstener, OrderManageLinstener.OrderAddAddressLinstener {

    /**
     * This and the next three listener callbacks have empty bodies, so edit-address and
     * pay-password events change nothing on this screen.
     */
    @Override
    public void onEditAddress(final AddressBean addressBean) {

    }

    @Override
    public void onUserCancelSetPassword() {

    }

    @Override
    public void onInputPayPassword(String password) {

    }

    @Override
    public void onUserCancelInput() {

    }

    /**
     * Message codes that hadleMsg switches on; the address-list case is matched by the literal
     * 1002 instead of a constant.
     */
    private static final int SEND_ADD_ADDRESS_SUCCESSFUL_MSG = 0x80;
    private static final int PRIZE_INFORMATION_MSG = 0x14d;//获取中奖信息
    /**
     * Set while a save request is in flight so that addAddress ignores a second call; every
     * callback outcome resets it, and so does the early return when no user is found.
     */
    private boolean isSaving = false;//是否正在保存地址

    /**
     * Static, so it is shared by every instance of this screen and outlives any one of them; it
     * starts as "" and is compared in onSelectAddress to ignore a reselection of the current
     * address.
     */
    private static String sExpressId = "";

    @BindView(R.id.snacth_meil_finsh)//取消
            ImageView snacthMeilFinsh;
    @BindView(R.id.rl_add_address)//添加收货地址
            View mAddAddressView;
    @BindView(R.id.rl_select_address)//选择收货地址
            View mSelectAddressView;

    @BindView(R.id.ll_back)//返回
            RelativeLayout llBack;

    @BindView(R.id.emil_iv_icon)//商品图标
            ImageView emilIvIcon;
    @BindView(R.id.emil_tv_name)//商品名称
            TextView emilTvName;
    @BindView(R.id.yang)
            TextView yang;
    @BindView(R.id.emil_tv_price)//价格
            TextView emilTvPrice;
    @BindView(R.id.iv_add_address)//添加地址图标
            ImageView ivAddAddress;
    @BindView(R.id.iv5)
            android.widget.ImageView iv5;
    @BindView(R.id.tv_user_name)//用户名
            TextView tvUserName;
    @BindView(R.id.tv_phone_number)//用户手机号
            TextView tvPhoneNumber;
    @BindView(R.id.iv6)
            android.widget.ImageView iv6;
    @BindView(R.id.tv_address)//用户收货地址
            TextView tvAddress;
    @BindView(R.id.emil_message)//留言
            TextView emilMessage;
    @BindView(R.id.emil_rela)//留言
            RelativeLayout emilRela;
    @BindView(R.id.meil_submit)//提交
            Button meilSubmit;


    /**
     * Read from the "treasureOrderId" intent extra in init and appended to the order-details URL.
     */
    private String treasureOrderId;//夺宝订单id
    /**
     * The current shipping address; it stays null until the list or a save returns one, and the
     * submit button does nothing while it is null.
     */
    private AddressBean addressBean;
    /**
     * Constructed with this activity, which is handed back to hadleMsg as the activity argument.
     */
    private MeilDeliveryHandler meilDeliveryHandler = new MeilDeliveryHandler(this);


    /**
     * Being a static nested class, it holds no implicit reference to the outer instance and
     * reaches the activity only through the argument passed to hadleMsg.
     */
    static class MeilDeliveryHandler extends ActivityBaseHandler {

        public MeilDeliveryHandler(Activity activity) {
            super(activity);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The cast holds because the only instance is created by the field initializer with a
            // MeilDeliveryActivity.
            MeilDeliveryActivity meilDeliveryActivity = (MeilDeliveryActivity) activity;
            switch (msg.what) {
                case SEND_ADD_ADDRESS_SUCCESSFUL_MSG://添加地址成功
                    AddressBean addressBean = (AddressBean) msg.obj;
                    // Null when the save response could not be parsed into an AddressBean; the
                    // views are then left as they were.
                    if (addressBean == null) {
                        break;
                    }
                    // Hides the add entry, and showAddress then makes the selected-address view
                    // visible in its place.
                    meilDeliveryActivity.mAddAddressView.setVisibility(View.GONE);
                    meilDeliveryActivity.addressBean = addressBean;
                    // Recording the id makes a later selection of this same address a no-op in
                    // onSelectAddress.
                    sExpressId = addressBean.getExpressId();
                    showAddress(meilDeliveryActivity, addressBean);
                    //更改背景
                    meilDeliveryActivity.meilSubmit.setBackgroundColor(meilDeliveryActivity.getResources().getColor(R.color.color_FFFF5200));
                    break;

                // Expects the address list under the bundle key "list". The entry matching the
                // current address is kept, otherwise the first entry becomes the current address.
                // A missing or empty list only shows the add-address entry.
                case 1002:// 获取收货地址
                    Bundle bundle = msg.getData();
                    ArrayList<AddressBean> mAddressList = bundle.getParcelableArrayList("list");
                    if (mAddressList != null && mAddressList.size() > 0) {
                        // Example: list [A, B] with a current address that has B's id keeps B;
                        // with no current address or no matching id, A is used. Entries whose id
                        // is null never match.
                        AddressBean selected = mAddressList.get(0);
                        if (meilDeliveryActivity.addressBean != null) {
                            for (AddressBean item : mAddressList) {
                                if (item.getExpressId() != null && item.getExpressId().equals(meilDeliveryActivity.addressBean.getExpressId())) {
                                    selected = item;
                                    break;
                                }
                            }
                        }
                        meilDeliveryActivity.addressBean = selected;
                        sExpressId = meilDeliveryActivity.addressBean.getExpressId();
                        showAddress(meilDeliveryActivity, meilDeliveryActivity.addressBean);
                        //更改背景
                        meilDeliveryActivity.meilSubmit.setBackgroundColor(meilDeliveryActivity.getResources().getColor(R.color.color_FFFF5200));
                    } else {
                        meilDeliveryActivity.mAddAddressView.setVisibility(View.VISIBLE);
                    }
                    break;
                case PRIZE_INFORMATION_MSG://获取中奖信息
                    PrizeInformationBean prizeInformationBean = (PrizeInformationBean) msg.obj;
                    if (prizeInformationBean != null && meilDeliveryActivity.meilDeliveryHandler != null) {
                        Glide.with(meilDeliveryActivity.getApplicationContext()).load(prizeInformationBean.getGoodsThumb()).into(meilDeliveryActivity.emilIvIcon);//商品图标
                        meilDeliveryActivity.emilTvName.setText(prizeInformationBean.getGoodsName());//商品名称
                        // Appending "" turns the price into a String, so setText receives text
                        // rather than a number.
                        meilDeliveryActivity.emilTvPrice.setText(prizeInformationBean.getOriginalPrice()+"");//商品原价
                    }
                    break;
            }
        }
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void init() {
        // init reruns on every resume, so both requests repeat each time, for example after the
        // add-address or address-management screen closes.
        treasureOrderId = getIntent().getStringExtra("treasureOrderId");
        initData();
        getAddressList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    /**
     * Fetches the order details only when judgeUser returns a user; the order-manage listener is
     * registered either way.
     */
    private void initData() {
        UserBean user = DataUtil.getInstance().judgeUser(this);
        if (user != null) {
            OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/treasureOrderDetails/" + treasureOrderId, this, new NetCallback() {

                @Override
                public void onFailure(String code, String data) {
                    // An empty code produces a generic network message; otherwise the server's
                    // text is shown. In both cases the toast goes through the handler.
                    String showMessage = (code.equals("")) ? "网络出现问题了" : data;
                    DataUtil.getInstance().sendToastMsg(meilDeliveryHandler, showMessage);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    PrizeInformationBean bean = GetJsonDataUtil.getParesBean(result, PrizeInformationBean.class);//获取中奖信息
                    // Only a bean that parsed successfully is posted, so a failed parse leaves the
                    // goods views unchanged.
                    if (bean != null && meilDeliveryHandler != null) {
                        Message msg = meilDeliveryHandler.obtainMessage(PRIZE_INFORMATION_MSG);
                        msg.obj = bean;
                        meilDeliveryHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(meilDeliveryHandler);
                }
            });
        }

        // Cleared again in onDestroy so that DataUtil does not keep calling this activity after it
        // is gone.
        DataUtil.getInstance().setOrderManageLinstener(this);
    }

    //获取收货地址
    private void getAddressList() {
        // Without a logged-in user, no request is made and the address views stay as they are.
        UserBean userBean = PkmbApplication.getInstance().getUser_2();
        if (userBean == null) {//没有登陆的情况
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getUserExpress", this, new NetCallback() {
            @Override
            public void onFailure(String code, String data) {
                String showMessage = (code.equals("")) ? "网络出现问题了" : data;
                DataUtil.getInstance().sendToastMsg(meilDeliveryHandler, showMessage);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "获取收货地址  " + result);
                ArrayList<AddressBean> mAddressList = GetJsonDataUtil.getAddressList(result);
                // The parsed list goes to sendRefreshData with the handler, so the views are
                // updated from the handler rather than from this callback.
                DataUtil.getInstance().sendRefreshData(meilDeliveryHandler, mAddressList);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(meilDeliveryHandler);
            }
        });

    }

    //显示收货地址
    private static void showAddress(MeilDeliveryActivity meilDeliveryActivity, com.dorrator.bean.mine.AddressBean addressBean) {
        // Only shows the selected-address view; hiding the add entry is left to the caller.
        meilDeliveryActivity.mSelectAddressView.setVisibility(View.VISIBLE);

        StringBuilder addressText = new StringBuilder();
        addressText.append(addressBean.getProvince())//省
                .append(addressBean.getCity())//市
                .append(addressBean.getArea())//区县
                .append(addressBean.getAddress());//地址

        meilDeliveryActivity.tvAddress.setText(addressText.toString());//收货地址
        meilDeliveryActivity.tvPhoneNumber.setText(addressBean.getMobile());//电话
        meilDeliveryActivity.tvUserName.setText(addressBean.getName());//姓名
    }


    /**
     * Clicks on these four views reach this method through the listeners attached in the binding
     * class.
     */
    @OnClick({R.id.ll_back, R.id.rl_add_address, R.id.rl_select_address, R.id.meil_submit})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.rl_add_address://添加地址
                // Registers this activity right before opening the add screen; onAddAddress clears
                // the registration on its first call, so one registration serves one save.
                DataUtil.getInstance().setOrderAddAddressLinstener(MeilDeliveryActivity.this);
                intent = new Intent(getApplicationContext(), AddAddressActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_select_address://选择地址
                intent = new Intent(getApplicationContext(), ManageAddressManageActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.meil_submit://确认收货地址
                // Submit is ignored until an address has been loaded, saved or selected.
                if (addressBean == null) {//还没有收货地址
                    break;
                }
                intent = new Intent(this, ComfirmAddressActivity.class);
                // Builds the same unseparated concatenation that showAddress displays.
                intent.putExtra("address", addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());//省
                intent.putExtra("mobile", addressBean.getMobile());//电话
                intent.putExtra("name", addressBean.getName());//姓名
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onAddAddress(String address, String area, String areaId, String city, String cityId, String isDefault, String mobile, String name, String province, String provinceId) {//添加收货地址
        // The listener is cleared before saving, and isSaving also blocks an overlapping save.
        DataUtil.getInstance().setOrderAddAddressLinstener(null);
        addAddress(address, area, areaId, city, cityId, isDefault, mobile, name, province, provinceId);
    }


    //添加收货地址
    private void addAddress(String address, String area, String areaId, String city, String cityId, String isDefault, String mobile, String name, String province, String provinceId) {
        if (isSaving) {
            return;
        }
        isSaving = true;
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            isSaving = false;
            return;
        }
        String requestUrl = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/saveUserExpress";

        // Sends the form fields as given, plus the logged-in user's id.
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
        map.put("userId", userBean.getUserId());

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, map,
                requestUrl, this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String data) {
                        isSaving = false;
                        String showMessage = (code.equals("")) ? "网络不稳定" : data;
                        DataUtil.getInstance().sendToastMsg(meilDeliveryHandler, showMessage);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // Reset before any other work so that a new save can start even when the
                        // result is null.
                        isSaving = false;
                        if (result == null) {
                            return;
                        }

                        LogUtil.i(TAG, "添加收货地址 " + result);

                        // May be null if parsing fails; the handler then ignores the message.
                        AddressBean addressBean = GetJsonDataUtil.getParesBean(result, AddressBean.class);

                        if (meilDeliveryHandler != null) {
                            Message msg = meilDeliveryHandler.obtainMessage(SEND_ADD_ADDRESS_SUCCESSFUL_MSG);
                            msg.obj = addressBean;
                            meilDeliveryHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        isSaving = false;
                        DataUtil.getInstance().sendReLoginMsg(meilDeliveryHandler);
                    }
                });
    }

    @Override
    public void onSelectAddress(AddressBean mAddressBean) {
        LogUtil.i(TAG, "onSelectAddress: " + mAddressBean.toString());

        String expressId = mAddressBean.getExpressId();
        // Example: if sExpressId is "7" and the chosen address also has id "7", nothing changes.
        // Unlike the handler paths, this path neither hides the add entry nor recolors the submit
        // button.
        if (expressId.equals(sExpressId)) {
            return;
        }
        sExpressId = expressId;
        addressBean = mAddressBean;

        //选择新的收货地址
        showAddress(this, mAddressBean);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both listeners, so callbacks from DataUtil no longer reach this destroyed
        // activity.
        DataUtil.getInstance().setOrderAddAddressLinstener(null);
        DataUtil.getInstance().setOrderManageLinstener(null);
    }

    @Override
    protected int getContentResourceId() {
        // The layout for this screen, returned to BaseActivity.
        return R.layout.activity_meil_delivery;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }
}
