/*
 * Shows a dialog anchored to the top of the screen for entering a delivery address. The user
 * enters a name, a phone number and a detail line, and picks a province, city and district through
 * the PopupU region popup. Tapping the area row opens the popup and, on first use, fetches the
 * province list. Picking a province or city in the popup calls back into requestAddress, which
 * fetches the next level only when that level is not loaded yet, then attaches it to the clicked
 * bean. Network callbacks post to AddressHandler, which refreshes the popup, shows toasts or
 * starts re-login. On submit, the picked names are matched back to beans in mRegionList and passed
 * to each address listener registered in DataUtil, and then the dialog closes.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.bean.RegionBean;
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
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class AddAddressActivity extends BaseDialogActivity implements View.OnClickListener {
    private String                   TAG                  = AddAddressActivity.class.getSimpleName();
    private EditText                 mEtPhone, mEtDetailAddress;
    private TextView                 mTvArea,mEtName;
    /**
     * Display names returned by the popup. They are empty until the first pick. They are used to
     * preselect entries when the popup reopens and to look up the matching beans on submit.
     */
    private String                   selectedProvince, selectedCity, selectedArea;
    private Call                     mCall;
    private int                      mSelectType;
    /**
     * Guards only the province-level request. City and district requests are not gated by this
     * flag.
     */
    private boolean                  isLoading            = false;
    /**
     * Province tree. It stays null until the province response arrives, and cities and districts
     * are then filled into its beans one click at a time. While it is null, each tap on the area
     * row sends a province request.
     */
    private List<RegionBean>         mRegionList;
    private AddressHandler           mAddressHandler      = new AddressHandler(this);
    /**
     * Last province, city and district clicked in the popup. Request methods capture these to know
     * which bean should receive the next level.
     */
    private RegionBean               mClickRegion         = null;
    private CityBean                 mClickCityBean       = null;
    private AreaBean                 mClickAreaBan        = null;
    /**
     * Id of the last city or district request. A new request with a different id cancels the call
     * held in mCall first.
     */
    private int mCurrentQueryProId=-1;


    @Override
    protected int setHeight() {
        // Fixed, non-zero height, so the base class uses this value instead of WRAP_CONTENT.
        return (int) getResources().getDimension(R.dimen.plaza_226);
    }

    @Override
    protected int setX() {
        // The base class applies only positive offsets, so x stays at the window default.
        return 0;
    }

    @Override
    protected int setY() {
        return (int) getResources().getDimension(R.dimen.dimen_106);
    }

    @Override
    protected int setRootResID() {
        return R.layout.add_address_dialog_layout;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setWidth() {
        // Gravity is set here as a side effect, because the base class calls setWidth during
        // onCreate before applying the window attributes. With TOP gravity, the setY offset is
        // counted down from the top edge.
        getWindow().setGravity(Gravity.TOP);
        return (int) getResources().getDimension(R.dimen.dimen_300);
    }

    @Override
    protected float setAlph() {
        // -1 is not positive, so the base class leaves the keep-screen-on flag unset.
        return -1;
    }


    @Override
    protected void initView() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl1).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        mTvArea = (TextView) findViewById(R.id.tv_area);
        // Declared as a TextView, but its text is still read and trimmed as the user name on
        // submit.
        mEtName = findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtDetailAddress = (EditText) findViewById(R.id.et_detail_address);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so that responses arriving after destroy cannot refresh
        // the popup or show toasts.
        if(mAddressHandler!=null)
        {
            mAddressHandler.removeCallbacksAndMessages(null); mAddressHandler=null;
        }
        if(mRegionList!=null)
        {
            mRegionList.clear(); mRegionList=null;
        }
        mClickAreaBan=null;
        mClickCityBean=null;
        mClickRegion=null;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: {
                finish();
            }
            break;

            case R.id.rl1: {
                // The popup opens first with whatever mRegionList holds, possibly null. The
                // province request then runs only if the list is still missing, and its result
                // reaches the open popup later through the handler.
                addAddress();
                if(mRegionList==null) requestAddress(0,-1);
            }
            break;

            case R.id.tv_submit: {
                judgeAddress();
            }
            break;
        }
    }

    /**
     * Checks in order that the name and phone are non-empty, that the phone is valid per
     * Utils.isPhoneNum, and that the detail and area text are non-empty. It stops at the first
     * failure, and the format check returns without a toast of its own here.
     */
    private void judgeAddress() {
        String name = mEtName.getText().toString().trim();
        if (DataUtil.isEmpty(name)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "用户名不能为空");
            return;
        }

        String phone = mEtPhone.getText().toString().trim();
        if (DataUtil.isEmpty(phone)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "电话号码不能为空");
            return;
        }
        boolean phoneNum = Utils.isPhoneNum(phone, getApplicationContext());
        if (!phoneNum) {
            return;
        }
        String detailAddress = mEtDetailAddress.getText().toString().trim();
        String area = mTvArea.getText().toString().trim();
        if (DataUtil.isEmpty(detailAddress) || DataUtil.isEmpty(area)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "地址不能为空");
            return;
        }
        // Resolves the names province first, then city, then district. A miss at any level leaves
        // the later beans null, so no listener is called, but the dialog still finishes.
        RegionBean province = DataUtil.getInstance().getProvince(selectedProvince, mRegionList);
        CityBean city = null;
        AreaBean areaBean = null;
        if (province != null) {
            city = DataUtil.getInstance().getCity(selectedCity, province.getCity());
            if (city != null) {
                areaBean = DataUtil.getInstance().getArea(city.getArea(), selectedArea);
            }
        }
        if (DataUtil.getInstance().getUserAddressManageLinstener() != null) {
            if (province != null && areaBean != null && city != null) {
                // Ids are turned into strings by concatenation, and the same fixed "0" goes in the
                // same argument position for all three listeners.
                DataUtil.getInstance().getUserAddressManageLinstener().onAddAddress(detailAddress, areaBean.getExtName(), ""+areaBean.getId(),
                        city.getExtName(), ""+city.getId(), "0", phone, name, province.getExtName(), ""+province.getId());
            }
        }

        if (DataUtil.getInstance().getOrderAddAddressLinstener() != null) {
            if (province != null && areaBean != null && city != null) {
                DataUtil.getInstance().getOrderAddAddressLinstener().onAddAddress(detailAddress, areaBean.getExtName(), ""+areaBean.getId(),
                        city.getExtName(), ""+city.getId(), "0", phone, name, province.getExtName(), ""+province.getId());
            }
        }

        if(DataUtil.getInstance().getSnatchAddressClickLinsenter()!=null)
        {
            if (province != null && areaBean != null && city != null) {
                DataUtil.getInstance().getSnatchAddressClickLinsenter().onAddAddress(detailAddress, areaBean.getExtName(), ""+areaBean.getId(),
                        city.getExtName(), ""+city.getId(), "0", phone, name, province.getExtName(), ""+province.getId());
            }
        }

        finish();
    }

    /**
     * type 0 loads provinces, type 1 loads the cities of province id, and type 2 loads the
     * districts of city id. The id is appended to the URL, so type 1 with id 11 requests
     * ".../getDistrictList/11". Whenever mRegionList is null, the province branch runs regardless
     * of type.
     */
    private void requestAddress(final int type, final int id) {
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getDistrictList/";
        UserBean user = PkmbApplication.getInstance().getUser_2();
        // Without a logged-in user, nothing is requested and nothing is shown.
        if(user==null) return;

        LogUtil.i(TAG, "请求省级地址" + "  getUserId " + user.getUserId());
        if (mRegionList == null) {
            // Blocks a second province request while one is in flight. The flag is cleared on
            // success, on failure and on re-login.
            if (isLoading) return;
            isLoading = true;
            // The province request always ends the URL with 0.
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                    url + 0, this, new NetCallback() {
                        @Override
                        public void onFailure(String requestCode, String result) {
                            isLoading = false;
                            LogUtil.i(TAG, "onFailure:" + "请求省级地址 ----> onFailure  " + result);
                            DataUtil.getInstance().sendToastMsg(mAddressHandler, "网络开小差了，请稍后再试");
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            isLoading = false;
                            if (result == null) return;
                            LogUtil.i(TAG, "请求省级地址 ----> onResponse: " + result);
                            // Once the list is non-null, later calls take the city or district
                            // branch instead.
                            mRegionList = GetJsonDataUtil.getProvincialData(result);
                            DataUtil.getInstance().sendRefreshData(mAddressHandler);
                        }

                        @Override
                        public void onReLogin() {
                            isLoading = false;
                            DataUtil.getInstance().sendReLoginMsg(mAddressHandler);
                        }
                    });
        } else {
            if (type == 1) {
                // Captured at request time, so a later click on another province cannot receive
                // this response.
                final RegionBean requestRegion = mClickRegion;
                // With a different id, the previous call is cancelled. With the same id, a second
                // request is still sent and the earlier one keeps running.
                if(mCurrentQueryProId!=id)
                {
                    OkHttpUtils.getInstance().cannelRequest(mCall);
                }
                mCurrentQueryProId=id;
                mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                        url + id, this, new NetCallback() {
                            @Override
                            public void onFailure(String requestCode, String result) {
                                mCall=null;
                                // An empty request code swaps the message for a generic network
                                // notice. Otherwise, the result text from the failure is shown.
                                result=requestCode.equals("")?"网络开小差了，请稍后再试":result;
                                LogUtil.i(TAG, "onFailure:" + "请求市级地址 ----> onFailure  " + result);
                                DataUtil.getInstance().sendToastMsg(mAddressHandler, result);

                            }

                            @Override
                            public void onResponseSuccessful(String result) {
                                mCall=null;
                                LogUtil.i(TAG, "请求市级地址 ----> onResponse: " + result);
                                try {
                                    JSONArray jsonArray = new JSONArray(result);
                                    List<CityBean> citys = GetJsonDataUtil.getCity(jsonArray);
                                    // Cities attach to the province that was selected when the
                                    // request was made.
                                    if (mRegionList != null && requestRegion != null) {
                                        // An empty city list leaves the province's city list null,
                                        // so the next click on that province requests it again.
                                        if (citys.size() > 0) {
                                            requestRegion.setCity(citys);
                                            DataUtil.getInstance().sendRefreshData(mAddressHandler);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mAddressHandler);
                            }
                        });
            } else if (type == 2) {
                // The city is captured at request time in the same way as the province above, so
                // the districts land on the city that was clicked.
                final CityBean requestCity = mClickCityBean;
                if(mCurrentQueryProId!=id)
                {
                    OkHttpUtils.getInstance().cannelRequest(mCall);
                }
                mCurrentQueryProId=id;
                mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                        url + id, this, new NetCallback() {
                            @Override
                            public void onFailure(String requestCode, String result) {
                                mCall=null;
                                result=requestCode.equals("")?"网络开小差了，请稍后再试":result;
                                LogUtil.i(TAG, "onFailure:" + "请求区县地址 ----> onFailure  " + result);
                                DataUtil.getInstance().sendToastMsg(mAddressHandler, result);

                            }

                            @Override
                            public void onResponseSuccessful(String result) {
                                mCall=null;
                                LogUtil.i(TAG,id+"   " + "请求区县地址 ----> onResponse: " + result);
                                if(result==null) return;
                                try {
                                    // The null checks read the current click fields, but the
                                    // districts are written into requestCity, captured when the
                                    // request was made.
                                    if (mRegionList != null && mClickRegion != null && mClickCityBean != null) {
                                            JSONArray jsonArray = new JSONArray(result);
                                            List<AreaBean> areaBeanList = GetJsonDataUtil.getAreaList(jsonArray);
                                            // As with cities, an empty result leaves the area list
                                            // null, so the city is fetched again on its next
                                            // click.
                                            if (areaBeanList.size() > 0) {
                                                requestCity.setArea(areaBeanList);
                                                DataUtil.getInstance().sendRefreshData(mAddressHandler);
                                            }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mAddressHandler);
                            }
                        });
            }

        }


    }


    private void addAddress() {
        checkType();
        // checkType runs first so the popup receives the mode that matches whether anything has
        // been picked yet.
        PopupU.getInstance().showRegionView("配送至", false, this, mSelectType, selectedProvince, selectedCity, selectedArea, mRegionList,
                new PopupU.OnRegionListener() {
                    @Override
                    public void onRegionListener(String province, String city, String area) {
                        AddAddressActivity.this.selectedProvince = province;
                        AddAddressActivity.this.selectedCity = city;
                        AddAddressActivity.this.selectedArea = area;
                        // The names are joined with no separator, so picks "A", "B", "C" show
                        // "ABC".
                        mTvArea.setText(AddAddressActivity.this.selectedProvince +
                                AddAddressActivity.this.selectedCity + AddAddressActivity.this.selectedArea);
                    }

                    @Override
                    public void onSelectAddressInfo(int type, int index) {
                        int id = -1;
                        if (type == 1) {
                            if (mRegionList != null && mRegionList.size() > index) {
                                mClickRegion = mRegionList.get(index);
                                if (mClickRegion.getCity() != null) {
                                    return;
                                }
                                id = mClickRegion.getId();
                            }
                        } else if(type == 2){
                            if (mClickRegion != null && mClickRegion.getCity().size() > index) {
                                mClickCityBean = mClickRegion.getCity().get(index);
                                if (mClickCityBean.getArea() != null)
                                    return;
                                id = mClickCityBean.getId();
                            }
                        }else if(type == 3)
                        {
                            if(mClickCityBean!=null&&mClickCityBean.getArea()!=null)
                            {
                                if (mClickCityBean.getArea().size() > index) {
                                    mClickAreaBan=mClickCityBean.getArea().get(index);
                                }
                            }
                            // A district has no further level, so a district click only records
                            // the bean and never sends a request.
                            return;
                        }
                        requestAddress(type, id);

                    }
                }, null);
    }

    /**
     * Returns 0 when none of the three names is set, and 1 once any of them has a value.
     */
    private void checkType() {
        if (TextUtils.isEmpty(selectedProvince) && TextUtils.isEmpty(selectedCity) && TextUtils.isEmpty(selectedArea)) {
            mSelectType = 0;
        } else {
            mSelectType = 1;
        }
    }

    /**
     * Created in a field initialiser while the activity is constructed on the main thread, so its
     * messages are handled on the main looper.
     */
    private static class AddressHandler extends ActivityBaseHandler {

        public AddressHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AddAddressActivity addAddressActivity = (AddAddressActivity) activity;
            switch (msg.what) {
                case 1003:
                    // Passes the whole tree again, so the popup sees cities or districts just
                    // attached to a bean.
                    PopupU.getInstance().refreshData(addAddressActivity.mRegionList);
                    break;

                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;

                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }

    }

}
