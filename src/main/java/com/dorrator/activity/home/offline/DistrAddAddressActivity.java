/*
 * Lets the user add a delivery address or edit an existing one, and in edit mode delete it, then
 * returns the outcome to the calling activity through setResult. init reads the intent: type 0
 * seeds coordinates and area id from extras, while any other type fills the form from a parcelable
 * bean. Tapping the location row opens AddLocationAddressActivity, and its result replaces the
 * coordinates, area and location name. Submit validates the form and posts it to the save
 * endpoint, and delete posts to the remove endpoint. The success callbacks post messages to
 * AddHandler, which hides the loading view, sets result code 112, 115 or 114 and finishes.
 */
package com.dorrator.activity.home.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.home.offline.OffAddressBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;

/**
 * <P>描述 添加配送收货地址</P>
 */
public class DistrAddAddressActivity extends BaseActivity {

    private static final String TAG = DistrAddAddressActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_set_default)
    View mSetDefaultView;
    @BindView(R.id.cb_is_defualt)
    CheckBox mCb;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.rl)
    View mTopView;
    /**
     * -1 stays in place when no extra, bean or picker result supplies a coordinate.
     */
    private double mLongitude = -1;
    private double mLatitude = -1;
    /**
     * Set only from the picker result; it is 0 until then and is sent as areaId whenever mType is
     * not 1.
     */
    private int mAreaID;
    /**
     * Comes from the bean in edit mode, from extras in add mode and from the picker after a
     * selection; it is sent as areaId only when mType is 1.
     */
    private String mAreaIdString;
    private AddHandler mHandler = new AddHandler(this);
    /**
     * 0 means add; any nonzero value enters edit mode in init, but only 1 changes what addAddress
     * sends.
     */
    private int mType;
    /**
     * Read from the bean; used in the delete URL, in the delete result, and as expressId when
     * saving with type 1.
     */
    private String mExpressId;
    /**
     * Sent after a delete succeeds. Its value 112 also equals the add result code given to
     * setResult.
     */
    private static final int SEND_DELETE_ADDRESS_MSG = 112;

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        initLoadTwoView();
        // 0 is also the default when the extra is absent, so a plain launch opens in add mode.
        mType = getIntent().getIntExtra("type", 0);
        LogUtil.i(TAG, "init: " + mType);
        if (mType != 0) {
            // Edit mode expects a "bean" extra; its values fill the form.
            OffAddressBean bean = getIntent().getParcelableExtra("bean");
            mEtPhone.setText(bean.getMobile());
            mEtName.setText(bean.getName());
            mTvSelect.setText(bean.getLocationName());
            String areaId = getIntent().getStringExtra("areaId");
            mAreaIdString = bean.getAreaId();
            // A non-empty caller area id that differs from the bean's selects the caller's
            // coordinates; otherwise the bean's are used. For example, bean "5" and extra "7" take
            // the intent's latitude and longitude, while extra "5" or empty keeps the bean's.
            // Either way, mAreaIdString stays the bean's value.
            if (!DataUtil.isEmpty(areaId) && !areaId.equals(mAreaIdString)) {
                mLatitude = getIntent().getDoubleExtra("latitude", -1);
                mLongitude = getIntent().getDoubleExtra("longitude", -1);
            } else {
                mLatitude = bean.getLatitude();
                mLongitude = bean.getLongitude();
            }
            mEtDetailAddress.setText(bean.getAddress());
            mExpressId = bean.getExpressId();
            // Any nonzero isDefault ticks the box.
            mCb.setChecked(bean.getIsDefault() != 0);

            mTvTitle.setText("编辑收货地址");
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            // In add mode a missing coordinate extra leaves -1, the same as the field's initial
            // value.
            mLatitude = getIntent().getDoubleExtra("latitude", -1);
            mLongitude = getIntent().getDoubleExtra("longitude", -1);
            mAreaIdString = getIntent().getStringExtra("areaId");
        }
    }

    @OnClick({R.id.ll_back, R.id.rl_select_address, R.id.tv_submit, R.id.tv_delete})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                addAddress();
                break;
            case R.id.rl_select_address:
                // Sends the current coordinates and area id, so the picker receives whatever init
                // or an earlier pick set.
                Intent i = new Intent(getApplicationContext(), AddLocationAddressActivity.class);
                i.putExtra("latitude", mLatitude);
                i.putExtra("longitude", mLongitude);
                i.putExtra("areaId", mAreaIdString);
                // Request code 1200 is the one onActivityResult checks.
                startActivityForResult(i, 1200);
                break;
            case R.id.tv_delete:
                deleteAddress();
                break;
        }
    }

    /**
     * Returns without a request when judgeUser yields null. The express id is appended to the URL
     * path and the body is null.
     */
    private void deleteAddress() {
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) return;
        // Hidden again by AddHandler once a message for this request arrives.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/removeUserExpress/" + mExpressId, this, new NetCallback() {
            @Override
            public void onFailure(String message, String error) {
                // An empty message shows the generic network string resource; otherwise the error
                // text is shown, not the message.
                DataUtil.getInstance().sendToastMsg(mHandler, message.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
            }

            @Override
            public void onResponseSuccessful(String result) {
                // The response body is ignored; success only posts SEND_DELETE_ADDRESS_MSG.
                if (null != mHandler)
                    mHandler.sendEmptyMessage(SEND_DELETE_ADDRESS_MSG);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: name, non-empty phone, phone format, then
     * location name. The detail address may be empty.
     */
    private void addAddress() {
        String userName = mEtName.getText().toString().trim();
        if (DataUtil.isEmpty(userName)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请填写您的姓名");
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (DataUtil.isEmpty(phone)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入您的手机号码！");
            return;
        }
        // Returns without a toast of its own when the phone check fails.
        if (!Utils.isPhoneNum(phone, getApplicationContext())) {
            return;
        }
        String name = mTvSelect.getText().toString().trim();
        if (DataUtil.isEmpty(name)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择收货地址");
            return;
        }
        String address = mEtDetailAddress.getText().toString().trim();
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        // Coordinates become strings by concatenation, so an unset -1 is sent as "-1.0".
        map.put("longitude", "" + mLongitude);
        map.put("latitude", "" + mLatitude);
        String isDefaultStr = mCb.isChecked() ? "1" : "0";
        LogUtil.i(TAG, "addAddress: 默认地址  " + isDefaultStr);
        map.put("isDefault", isDefaultStr);
        map.put("address", address);
        map.put("isOnline", "0");
        map.put("mobile", phone);
        map.put("locationName", name);
        // With type 1 the string area id is sent; otherwise mAreaID is sent, which is "0" if the
        // picker never returned, even when an areaId extra was given.
        if (mType == 1) {
            map.put("areaId", mAreaIdString);
        } else {
            map.put("areaId", "" + mAreaID);
        }
        map.put("name", userName);
        // The existing expressId is included only for type 1.
        if (mType == 1) {
            map.put("expressId", mExpressId);
        }
        LogUtil.i(TAG, "addAddress: userName " + userName + "   mAreaID  " + mAreaID + "  phone1 " + phone + " mLongitude  " + mLongitude + " mLatitude " + mLatitude + "  address1 " + address + " name " + name + "  mAreaIdString-----> " + mAreaIdString);
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/saveUserExpress", this, new NetCallback() {
            @Override
            public void onFailure(String message, String error) {
                DataUtil.getInstance().sendToastMsg(mHandler, message.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "onResponseSuccessful: " + result);
                if (null != mHandler) {
                    // The response is parsed into an OffAddressBean and posted as message 1002,
                    // which the handler returns to the caller.
                    OffAddressBean offAddressBean = GetJsonDataUtil.getParesBean(result, OffAddressBean.class);
                    Message msg = mHandler.obtainMessage(1002);
                    msg.obj = offAddressBean;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK is applied; a cancel leaves the current coordinates
        // and area.
        if (requestCode == 1200 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            // Missing extras default to 0.0 here, unlike the -1 used elsewhere.
            mLongitude = data.getDoubleExtra("longitude", 0.0);
            mLatitude = data.getDoubleExtra("latitude", 0.0);
            // The picker returns the area as an int; edit mode sends it through mAreaIdString.
            mAreaID = data.getIntExtra("areaId", 0);
            // Copying into the string keeps both area fields in step: a pick returning 42 sets
            // mAreaID to 42 and mAreaIdString to "42", so a later type-1 save sends the new area.
            mAreaIdString = "" + mAreaID;
            LogUtil.i(TAG, "onActivityResult: mLongitude " + mLongitude + " mLatitude  " + mLatitude + " mAreaID " + mAreaID + "  " + name);
            mTvSelect.setText(name);
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.distr_add_address_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * Gets the activity through ActivityBaseHandler and acts on it by msg.what; hadleMsg casts it
     * to DistrAddAddressActivity.
     */
    static class AddHandler extends ActivityBaseHandler {
        public AddHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            DistrAddAddressActivity mActicity = ((DistrAddAddressActivity) activity);
            switch (msg.what) {
                // request error with toast text
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    mActicity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // login expired
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    mActicity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1002:
                    mActicity.mLoadViewTwo.setVisibility(View.GONE);
                    // Add returns code 112 and edit returns 115; the saved bean from the response
                    // travels under "bean".
                    int type = mActicity.mType == 0 ? 112 : 115;
                    OffAddressBean obj = (OffAddressBean) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("bean", obj);
                    mActicity.setResult(type, intent);
                    mActicity.finish();
                    break;
                // A delete returns code 114 carrying only the deleted express id, and unlike the
                // other cases it does not hide the loading view before finishing.
                case SEND_DELETE_ADDRESS_MSG:
                    Intent intent1 = new Intent();
                    intent1.putExtra("expressId", mActicity.mExpressId);
                    mActicity.setResult(114, intent1);
                    mActicity.finish();
                    break;
            }
        }
    }
}
