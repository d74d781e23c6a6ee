/*
 * Edits one saved delivery address inside a dialog-styled activity: initData fills the name,
 * phone, detail and region fields from the AddressBean passed as the "bean" extra and remembers
 * the starting region text. Tapping the region row opens the PopupU region picker and, on the
 * first tap, loads the region tree from the server level by level: provinces, then the cities of
 * the address's province, then that city's districts, each list stored on its parent bean. Network
 * callbacks report back through EditAddressHandler, which refreshes the picker, shows toasts or
 * starts re-login. Submitting validates the fields, hands the result to the address listener held
 * by DataUtil and closes.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.bean.RegionBean;
import com.dorrator.bean.mine.AddressBean;
import com.dorrator.bean.mine.AreaBean;
import com.dorrator.bean.mine.CityBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.address.PopupU;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 编辑地址页面
 */

public class EditAddressActivity extends BaseDialogActivity implements View.OnClickListener {


    /**
     * Message code posted once the province, city and district of the edited address have all been
     * loaded, which makes the handler call PopupU.refreshInitEditData with the loaded tree.
     */
    private static final int REFRESH_INIT_DATA_MSG = 110;

    private String TAG = EditAddressActivity.class.getSimpleName();
    private TextView mTvArea;
    private EditText mEtUserName;
    private EditText mEtPhoneNumber;
    private EditText mEtDetailAddress;
    /**
     * Created in the field initialiser so every network callback can post to it; onDestroy empties
     * its queue and sets it to null.
     */
    private EditAddressHandler mEditAddressHandler = new EditAddressHandler(this);
    /**
     * 选择的默认地址信息
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;
    /**
     * Region text built from the bean in initData; judgeAddress compares the current selection
     * with it to decide whether ids must be looked up again.
     */
    private String defaultArea;

    /**
     * 所有省市县数据
     */
    private List<RegionBean> mRegionList;
    /**
     * The province, city and district last chosen in the picker or matched during the initial
     * load; responses attach child lists to these beans.
     */
    private RegionBean mSelectRegion = null;
    private CityBean mSelectCityBean = null;
    private AreaBean mSelectAreaBan = null;
    private AddressBean mAddressBean;
    /**
     * Id sent in the latest level 1 or level 2 request, shared by both levels; a new request
     * cancels mCall only when its id differs from this one.
     */
    private int mCurrentQueryProId = -1;
    /**
     * Handle of the outstanding request, cancelled before a newer one with a different id starts
     * and set to null in several callbacks.
     */
    private Call mCall;

    @Override
    protected int setRootResID() {
        return R.layout.edit_address_dialog_layout;
    }

    @Override
    protected void initData() {
        // Requires a parcelable AddressBean under "bean"; without it getMobile throws
        // NullPointerException.
        mAddressBean = getIntent().getParcelableExtra("bean");
        String mobile = mAddressBean.getMobile();

        selectedCity = mAddressBean.getCity();
        selectedArea = mAddressBean.getArea();
        selectedProvince = mAddressBean.getProvince();
        String address = mAddressBean.getAddress();
        String name = mAddressBean.getName();

        mEtDetailAddress.setText(address);
        mEtPhoneNumber.setText(mobile);
        // Example: province P, city C and area A give "P C A"; the same string is shown in the
        // region row and kept for the change check on submit.
        defaultArea = getAreaInfo(mAddressBean.getProvince(), mAddressBean.getCity(), mAddressBean.getArea());

        mTvArea.setText(defaultArea);
        mEtUserName.setText(name);
    }

    /**
     * Joins the three names with single spaces; a null name becomes the text "null" through string
     * concatenation.
     */
    private String getAreaInfo(String province, String city, String area) {
        return province + " " + city + " " + area;
    }

    @Override
    protected void initView() {
        // ll_back closes, rl1 opens the region picker, ll_delete clears the detail address and
        // tv_submit saves; all of them go to onClick.
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl1).setOnClickListener(this);
        mTvArea = (TextView) findViewById(R.id.tv_area);
        mEtUserName = (EditText) findViewById(R.id.et_name);
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone);
        mEtDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        findViewById(R.id.ll_delete).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

    }

    @Override
    protected int setWidth() {
        // Besides returning the width, this override also pins the dialog window to the top of the
        // screen.
        getWindow().setGravity(Gravity.TOP);
        return (int) getResources().getDimension(R.dimen.dimen_300);
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return (int) getResources().getDimension(R.dimen.dimen_106);
    }

    @Override
    protected int setHeight() {
        return (int) getResources().getDimension(R.dimen.plaza_226);
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return -1f;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back: //返回
                finish();
                break;
            case R.id.ll_delete: //清空详细地址
                mEtDetailAddress.setText("");
                break;
            case R.id.rl1:
                // The picker opens first, with mRegionList still null on the first tap; the data
                // requested next reaches the picker later through the handler.
                addAddress();
                // Only a tap made before the province response has arrived starts the load.
                if (mRegionList == null) {
                    initEditRegionData();
                }
                break;
            case R.id.tv_submit: //提交编辑
                judgeAddress();
                break;
        }
    }

    /**
     * 编辑地址的判断
     */
    private void judgeAddress() {
        // Checks run in order name, phone, address; the first empty one shows a toast and returns
        // without closing, so the user can correct it.
        String userName = mEtUserName.getText().toString().trim();
        if (DataUtil.isEmpty(userName)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "用户名不能为空");
            return;
        }
        String phone = mEtPhoneNumber.getText().toString().trim();
        if (DataUtil.isEmpty(phone)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "电话号码不能为空");
            return;
        }
        String detailAddress = mEtDetailAddress.getText().toString().trim();
        String areaText = mTvArea.getText().toString().trim();
        // Both the typed detail text and the region row text must be non-empty.
        if (DataUtil.isEmpty(detailAddress) || DataUtil.isEmpty(areaText)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "地址不能为空");
            return;
        }
        // Index of the edited entry in the caller's list, passed back to the listener; 0 when the
        // extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        // If the picked region text still equals the original, the bean's stored names and ids are
        // reused; otherwise the picked names are resolved to beans in mRegionList to get their
        // ids.
        if (!(getAreaInfo(selectedProvince, selectedCity, selectedArea).equals(defaultArea))) {
            LogUtil.i(TAG, "编辑收货地址 方式2 ");
            RegionBean region = null;
            CityBean city = null;
            AreaBean area = null;
            // Lookups go province, then city within it, then district within that city; a failed
            // step leaves the later ones null.
            region = DataUtil.getInstance().getProvince(selectedProvince, mRegionList);
            if (region != null) {
                LogUtil.i(TAG, "编辑 省 " + region.toString());
                city = DataUtil.getInstance().getCity(selectedCity, region.getCity());
                if (city != null) {
                    LogUtil.i(TAG, "编辑 市 " + city.toString());
                    area = DataUtil.getInstance().getArea(city.getArea(), selectedArea);
                    if (area != null) {
                        LogUtil.i(TAG, " 编辑 区 " + area.toString());
                    }
                }
            }
            // If any lookup found nothing or no listener is registered, no edit is reported, yet
            // the dialog still closes below.
            if (DataUtil.getInstance().getUserAddressManageLinstener() != null && region != null && area != null && city != null) {
                // Ids are passed as strings; expressId and the default flag come unchanged from
                // the original bean.
                DataUtil.getInstance().getUserAddressManageLinstener().onEditAddress(position, detailAddress, area.getExtName(), area.getId() + "", city.getExtName(), city.getId() + "", mAddressBean.getExpressId(), mAddressBean.getIsDefault() + "", phone, userName, region.getExtName(), region.getId() + "");
            }
        } else {
            LogUtil.i(TAG, "编辑收货地址 方式1 ");
            if (DataUtil.getInstance().getUserAddressManageLinstener() != null) {
                // Reuses the original names and ids, so an unchanged region needs no region data
                // loaded at all.
                DataUtil.getInstance().getUserAddressManageLinstener().onEditAddress(position, detailAddress, mAddressBean.getArea(), mAddressBean.getAreaId() + "", mAddressBean.getCity(), mAddressBean.getCityId() + "", mAddressBean.getExpressId(), mAddressBean.getIsDefault() + "", phone, userName, mAddressBean.getProvince(), mAddressBean.getProvinceId() + "");
            }
        }
        finish();
    }

    /**
     * 初始化带编辑地址的基本地址数据 ----> 为了最后一项的地址管理 -------> 点击的位置能定位
     */
    private void initEditRegionData() {
        // Requests need the logged-in user's id and token; with no user nothing is loaded.
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null)
            return;
        //获取地址接口
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getDistrictList/";
        // Cancels any outstanding request before the province request starts.
        OkHttpUtils.getInstance().cannelRequest(mCall);
        if (mRegionList == null) {
            // The path ends in 0 and the response is parsed as province data.
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(),
                    Contants.APP_VERSION, url + 0, EditAddressActivity.this, new NetCallback() {

                        @Override
                        public void onResponseSuccessful(String response) {
                            LogUtil.i(TAG, "请求省级地址 ----> onResponse: " + response);
                            if (response == null)
                                return;
                            // Replaces the region tree, then selects the province whose id matches
                            // the address's provinceId and requests its cities with isInit true,
                            // starting the chain toward the saved address.
                            mRegionList = GetJsonDataUtil.getProvincialData(response);
                            if (mAddressBean != null) {
                                for (RegionBean region : mRegionList) {
                                    if (region.getId() == mAddressBean.getProvinceId()) {
                                        mSelectRegion = region;
                                        requestAddress(1, region.getId(), true);
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String tip, String errorMsg) {
                            LogUtil.i(TAG, "onFailure:请求省级地址 ----> onFailure  " + errorMsg);
                            // An empty tip swaps errorMsg for a fixed network-error message before
                            // it is posted as a toast.
                            if (tip.equals("")) {
                                errorMsg = "网络开小差了，请稍后再试";
                            }
                            DataUtil.getInstance().sendToastMsg(mEditAddressHandler, errorMsg);
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mEditAddressHandler);
                        }
                    });
        } else {
            //请求市级地址
            if (mSelectRegion != null && mSelectRegion.getCity() == null) {
                requestAddress(1, mSelectRegion.getId(), true);
            } else {
                //请求区县级别地址
                if (mSelectCityBean != null && mSelectCityBean.getArea() == null) {
                    requestAddress(2, mSelectCityBean.getId(), true);
                }
            }
        }
    }

    /**
     * 请求相应级别地址
     */
    private void requestAddress(final int level, int id, boolean isInit) {
        // Fetches the children of a province (level 1) or a city (level 2) from one endpoint with
        // the parent id appended; isInit true continues the chain toward the saved address, false
        // only asks the handler to refresh the picker. Any other level sends nothing.
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getDistrictList/";
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null)
            return;
        LogUtil.i(TAG, "请求省级地址  getUserId " + user.getUserId());
        if (level == 1) {
            // The province is captured now, so the cities are stored on the one selected when the
            // request left, even if the selection changes before the reply.
            final RegionBean requestRegion = mSelectRegion;
            // Repeating the same id keeps the earlier call alive; a different id cancels it.
            // Example: province 11 is requested, then 12 is picked, so the request for 11 is
            // cancelled.
            if (mCurrentQueryProId != id) {
                OkHttpUtils.getInstance().cannelRequest(mCall);
            }
            mCurrentQueryProId = id;
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(),
                    Contants.APP_VERSION, url + id, EditAddressActivity.this, new NetCallback() {

                        @Override
                        public void onResponseSuccessful(String response) {
                            mCall = null;
                            if (response == null)
                                return;
                            LogUtil.i(TAG, "请求市级地址 ----> onResponse: " + response);
                            try {
                                List<CityBean> cityList = GetJsonDataUtil.getCity(new JSONArray(response));
                                // Nothing is stored once onDestroy has cleared mRegionList, and an
                                // empty city list leaves getCity as it was, so a later pick of a
                                // province still lacking cities asks again.
                                if (mRegionList != null && requestRegion != null) {
                                    if (cityList.size() > 0) {
                                        requestRegion.setCity(cityList);
                                        if (isInit) {
                                            if (mAddressBean != null) {
                                                for (CityBean city : cityList) {
                                                    // Picks the city matching the address's cityId and
                                                    // goes on to its districts; with no match the chain
                                                    // stops here without refreshing the picker.
                                                    if (city.getId() == mAddressBean.getCityId()) {
                                                        mSelectCityBean = city;
                                                        requestAddress(2, city.getId(), true);
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            DataUtil.getInstance().sendRefreshData(mEditAddressHandler);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String tip, String errorMsg) {
                            mCall = null;
                            if (tip.equals("")) {
                                errorMsg = "网络开小差了，请稍后再试";
                            }
                            LogUtil.i(TAG, "onFailure:请求市级地址 ----> onFailure  " + errorMsg);
                            DataUtil.getInstance().sendToastMsg(mEditAddressHandler, errorMsg);
                        }

                        @Override
                        public void onReLogin() {
                            mCall = null;
                            DataUtil.getInstance().sendReLoginMsg(mEditAddressHandler);
                        }
                    });
        } else if (level == 2) {
            // Same capture as level 1, using the city selected when the request left.
            final CityBean requestCity = mSelectCityBean;
            if (mCurrentQueryProId != id) {
                OkHttpUtils.getInstance().cannelRequest(mCall);
            }
            mCurrentQueryProId = id;
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(),
                    Contants.APP_VERSION, url + id, EditAddressActivity.this, new NetCallback() {

                        @Override
                        public void onResponseSuccessful(String response) {
                            mCall = null;
                            LogUtil.i(TAG, id + "   请求区县地址 ----> onResponse: " + response);
                            if (response == null)
                                return;
                            try {
                                List<AreaBean> areaList = GetJsonDataUtil.getAreaList(new JSONArray(response));
                                // An empty list stores nothing and posts no message.
                                if (areaList.size() > 0) {
                                    // The areas are cached on the city they were requested for,
                                    // so selecting it again in the popup sends no request.
                                    requestCity.setArea(areaList);
                                    if (isInit) {
                                        if (mAddressBean != null) {
                                            for (AreaBean area : areaList) {
                                                // When the saved district is found,
                                                // REFRESH_INIT_DATA_MSG is posted so the picker is
                                                // refreshed with the loaded chain; the handler is
                                                // null-checked because onDestroy clears it.
                                                if (area.getId() == mAddressBean.getAreaId()) {
                                                    mSelectAreaBan = area;
                                                    if (mEditAddressHandler != null) {
                                                        Message msg = mEditAddressHandler.obtainMessage(REFRESH_INIT_DATA_MSG);
                                                        mEditAddressHandler.sendMessage(msg);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        DataUtil.getInstance().sendRefreshData(mEditAddressHandler);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String tip, String errorMsg) {
                            mCall = null;
                            if (tip.equals("")) {
                                errorMsg = "网络开小差了，请稍后再试";
                            }
                            LogUtil.i(TAG, "onFailure:请求区县地址 ----> onFailure  " + errorMsg);
                            DataUtil.getInstance().sendToastMsg(mEditAddressHandler, errorMsg);
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mEditAddressHandler);
                        }
                    });
        }
    }

    /**
     * 弹出地区选择框
     */
    private void addAddress() {
        // Opens the picker with the current selection and the region tree, which is null until the
        // province response arrives; onRegionListener receives the final names,
        // onSelectAddressInfo each tap by level and list index.
        PopupU.getInstance().showRegionView("编辑收货地址", false, EditAddressActivity.this, 1, selectedProvince, selectedCity, selectedArea, mRegionList, new PopupU.OnRegionListener() {

            @Override
            public void onRegionListener(String province, String city, String area) {
                // Only the names and the row text change here; ids are resolved from these names
                // in judgeAddress.
                selectedProvince = province;
                selectedCity = city;
                selectedArea = area;
                mTvArea.setText(selectedProvince + " " + selectedCity + " " + selectedArea);
            }

            @Override
            public void onSelectAddressInfo(int level, int proId) {
                // Stays -1 if the list check below fails and is then passed on to requestAddress
                // as is.
                int pro_id = -1;
                // A level whose children are already cached returns without a request; level 3
                // only records the district, since districts have no children to load.
                if (level == 1) {
                    if (mRegionList != null && mRegionList.size() > proId) {
                        mSelectRegion = mRegionList.get(proId);
                        if (mSelectRegion.getCity() == null) {
                            pro_id = mSelectRegion.getId();
                        } else {
                            return;
                        }
                    }
                } else if (level == 2) {
                    if (mSelectRegion != null && mSelectRegion.getCity().size() > proId) {
                        mSelectCityBean = mSelectRegion.getCity().get(proId);
                        if (mSelectCityBean.getArea() == null) {
                            pro_id = mSelectCityBean.getId();
                        } else {
                            return;
                        }
                    }
                } else if (level == 3) {
                    if (mSelectCityBean != null && mSelectCityBean.getArea() != null && mSelectCityBean.getArea().size() > proId) {
                        mSelectAreaBan = mSelectCityBean.getArea().get(proId);
                    }
                    return;
                }
                // isInit is false here, so a reply refreshes the picker instead of continuing the
                // initial chain.
                requestAddress(level, pro_id, false);
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages first so no queued toast or refresh runs on the finished
        // activity, then clears the region tree.
        if (mEditAddressHandler != null) {
            mEditAddressHandler.removeCallbacksAndMessages(null);
            mEditAddressHandler = null;
        }
        if (mRegionList != null) {
            mRegionList.clear();
            mRegionList = null;
        }
    }

    /**
     * Receives the activity through ActivityBaseHandler and acts on it by msg.what; each case
     * reads the activity's mRegionList at the time the message is handled.
     */
    static class EditAddressHandler extends ActivityBaseHandler {

        public EditAddressHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity cx) {
            EditAddressActivity editAddressActivity = (EditAddressActivity) cx;
            switch (msg.what) {
                case REFRESH_INIT_DATA_MSG:
                    PopupU.getInstance().refreshInitEditData(editAddressActivity.mRegionList);
                    break;
                case 1001:
                    // 系统异常（非业务异常--->业务里的逻辑）
                    DataUtil.getInstance().showToast(editAddressActivity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(cx);
                    break;
                case 1003:
                    // 更新省级、市级、区级的列表信息
                    PopupU.getInstance().refreshData(editAddressActivity.mRegionList);
                    break;
            }
        }
    }
}
