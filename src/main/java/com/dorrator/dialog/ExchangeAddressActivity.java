/*
 * A top-anchored dialog where the user enters a delivery address: name, phone, detailed address
 * and region. Tapping the region row loads the province list once from the district endpoint.
 * requestAddress can also fetch cities (level 1) or districts (level 2) for an id, attach them to
 * the currently clicked province or city, and post a refresh through the handler. On submit,
 * judgeAddress validates the fields and resolves province, city and area beans from the selected
 * names against the loaded list. It then passes the address to any listeners registered in
 * DataUtil and closes. onDestroy drops pending handler messages and the cached region data.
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
import com.dorrator.bean.mine.AreaBean;
import com.dorrator.bean.mine.CityBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 添加地址
 */
public class ExchangeAddressActivity extends BaseDialogActivity implements View.OnClickListener {


    private String TAG = ExchangeAddressActivity.class.getSimpleName();

    private EditText mEtDetailAddress;                  //详细地址
    private TextView mTvArea;                           //地区
    private TextView mEtName;                         //收货人姓名
    private EditText mEtPhone;                          //用户电话

    private int mType;
    private List<RegionBean> mRegionList;               //三级地区列表
    /**
     * Guards only the province request: it is set before the call and reset in every callback, so
     * a second tap while loading returns early.
     */
    private boolean isLoading = false;                  //防止重复请求省级地址
    /**
     * Network callbacks post toast, refresh and re-login messages through this handler; it is
     * nulled in onDestroy after its queue is cleared.
     */
    ExchangeAddressHandler exchangeAddressHandler = new ExchangeAddressHandler(this);
    private int mSelectType;

    private String selectedProvince;            //选中的省份
    private String selectedCity;                //选中的城市
    private String selectedArea;                //选中的地区

    private RegionBean mClickRegion = null;                 //记录当前点击的省
    private CityBean mClickCityBean = null;                 //记录当前点击的市
    private AreaBean mClickAreaBan = null;                  //记录当前点击的区

    /**
     * Holds the latest city or district request so a request for a different id can cancel it; the
     * callbacks null it once a response or failure arrives.
     */
    private Call mCall;
    /**
     * Id of the last city or district query; -1 means none has been made yet.
     */
    private int mCurrentQueryProId = -1;


    @Override
    protected void initView() {
        // Defaults to 0 when the launching intent carries no "type" extra.
        mType = getIntent().getIntExtra("type", 0);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl1).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        mTvArea = findViewById(R.id.tv_area);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtDetailAddress = findViewById(R.id.et_detail_address);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setRootResID() {
        return R.layout.activity_exchange_address;
    }

    @Override
    protected int setWidth() {
        // Anchors the window to the top as a side effect of supplying the width.
        getWindow().setGravity(Gravity.TOP);
        return (int) getResources().getDimension(R.dimen.dimen_300);
    }

    @Override
    protected int setHeight() {
        return (int) getResources().getDimension(R.dimen.plaza_226);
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
    protected float setAlph() {
        return -1;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        // Outside touches don't dismiss the dialog, so typed fields are not lost by a stray tap.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //退出页面
                finish();
                break;

            case R.id.rl1:
                //选择地址
                addAddress();
                // The province list is fetched only while nothing is cached; later taps reuse the
                // stored list.
                if (mRegionList == null) {
                    requestAddress(0, -1);
                }
                break;

            case R.id.tv_submit:
                //提交数据
                judgeAddress();
                break;
        }
    }

    /**
     * 判断地址是否填写对
     */
    private void judgeAddress() {

        // Checks run in order: name, then phone, then detail with region. The first empty one
        // shows its toast and stops the submit.
        String name = mEtName.getText().toString().trim();                  //获取用户姓名
        if (DataUtil.isEmpty(name)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "用户名不能为空");
            return;
        }
        String phone = mEtPhone.getText().toString().trim();          //获取用户电话
        if (DataUtil.isEmpty(phone)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "电话号码不能为空");
            return;
        }

        String detail = mEtDetailAddress.getText().toString().trim();          //获取详细地址
        String region = mTvArea.getText().toString().trim();                 //获取地区城市
        // The region text is only checked for emptiness here; the beans sent on come from the
        // selected names below.
        if (DataUtil.isEmpty(detail) || DataUtil.isEmpty(region)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "地址不能为空");
            return;
        }
        // Looks up province, city and area by the selected names. If any lookup finds nothing, a
        // toast is shown and the dialog stays open.
        RegionBean regionBean = DataUtil.getInstance().getProvince(selectedProvince, mRegionList);
        CityBean cityBean = null;
        AreaBean areaBean = null;
        if (regionBean != null) {
            //说明点击了省份
            cityBean = DataUtil.getInstance().getCity(selectedCity, regionBean.getCity());
            if (cityBean != null) {
                areaBean = DataUtil.getInstance().getArea(cityBean.getArea(), selectedArea);
            }

        }
        if (regionBean == null || cityBean == null || areaBean == null) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择地区");
            return;
        }

        //地址
        if (DataUtil.getInstance().getUserAddressManageLinstener() != null && regionBean != null && areaBean != null && cityBean != null) {
            // Both listener calls pass the same arguments, with ids turned into strings by
            // concatenation. Either, both or neither listener may be registered.
            DataUtil.getInstance().getUserAddressManageLinstener().onAddAddress(detail, areaBean.getExtName(), areaBean.getId() + "", cityBean.getExtName(), cityBean.getId() + "", "0"
                    , phone, name, regionBean.getExtName(), regionBean.getId() + "");
        }

        if (DataUtil.getInstance().getOrderAddAddressLinstener() != null && regionBean != null && areaBean != null && cityBean != null) {
            DataUtil.getInstance().getOrderAddAddressLinstener().onAddAddress(detail, areaBean.getExtName(), areaBean.getId() + "", cityBean.getExtName(), cityBean.getId() + "", "0"
                    , phone, name, regionBean.getExtName(), regionBean.getId() + "");
        }
        // Closes even when no listener is registered, in which case the entered address goes
        // nowhere.
        finish();
    }


    /**
     * 地区
     */

    private void addAddress() {
    }

    /**
     * 请求地区数据
     */
    private void requestAddress(final int level, final int id) {
        // The query id is appended to this base: 0 for provinces, otherwise the parent id, e.g. id
        // 12 gives ".../getDistrictList/12".
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getDistrictList/";
        UserBean userBean = PkmbApplication.getInstance().getUser_2();
        // With no logged-in user nothing is requested and no message is shown.
        if (userBean == null) return;
        LogUtil.i(TAG, "请求省级地址  getUserId " + userBean.getUserId());
        // The branch depends on the cache, not on level. While mRegionList is null, any call
        // fetches provinces and ignores level and id. Once the list is loaded, level 1 or 2 picks
        // the request, and any other level does nothing.
        if (mRegionList == null) {
            //请求省级地址
            if (isLoading) return;
            isLoading = true;
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                    url + "0", this, new NetCallback() {
                        @Override
                        public void onFailure(String e, String msg) {
                            isLoading = false;
                            LogUtil.i(TAG, "onFailure:请求省级地址 ----> onFailure  " + msg);
                            DataUtil.getInstance().sendToastMsg(exchangeAddressHandler, "网络开小差了，请稍后再试");
                        }

                        @Override
                        public void onResponseSuccessful(String response) {
                            isLoading = false;
                            // A null body leaves mRegionList null, so the next tap on the region
                            // row retries.
                            if (response == null) return;
                            LogUtil.i(TAG, "请求省级地址 ----> onResponse: " + response);

                            mRegionList = GetJsonDataUtil.getProvincialData(response);
                            // Sends the refresh through the handler, since this callback may not
                            // run on the UI thread.
                            DataUtil.getInstance().sendRefreshData(exchangeAddressHandler);
                        }

                        @Override
                        public void onReLogin() {
                            isLoading = false;
                            DataUtil.getInstance().sendReLoginMsg(exchangeAddressHandler);
                        }
                    });
        } else {
            if (level == 1) {
                //请求市级地址  需要根据 省份地址获取
                if (mCurrentQueryProId != id) {
                    OkHttpUtils.getInstance().cannelRequest(mCall);
                }
                mCurrentQueryProId = id;
                mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                        url + id, this, new NetCallback() {
                            @Override
                            public void onFailure(String e, String msg) {
                                mCall = null;
                                // An empty error code is replaced by a generic network message;
                                // otherwise the server's message is shown.
                                if (e.equals("")) msg = "网络开小差了，请稍后再试";
                                LogUtil.i(TAG, "onFailure:请求市级地址 ----> onFailure  " + msg);
                                DataUtil.getInstance().sendToastMsg(exchangeAddressHandler, msg);
                            }

                            @Override
                            public void onResponseSuccessful(String response) {
                                mCall = null;
                                LogUtil.i(TAG, "请求市级地址 ----> onResponse: " + response);
                                try {
                                    JSONArray jsonArray = new JSONArray(response);
                                    List<CityBean> cityBeanList = GetJsonDataUtil.getCity(jsonArray);
                                    // Parsed cities go to mClickRegion, not looked up by the
                                    // requested id. With no clicked province the result is
                                    // dropped.
                                    if (mRegionList == null || mClickRegion == null) return;

                                    // An empty city list leaves any earlier cities on the province
                                    // untouched.
                                    if (cityBeanList.size() > 0) {
                                        mClickRegion.setCity(cityBeanList);
                                        DataUtil.getInstance().sendRefreshData(exchangeAddressHandler);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(exchangeAddressHandler);
                            }
                        });
            } else if (level == 2) {
                //请求区县级地址  需要根据 地区地址获取
                if (mCurrentQueryProId != id) {
                    OkHttpUtils.getInstance().cannelRequest(mCall);
                }
                mCurrentQueryProId = id;
                mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                        url + id, this, new NetCallback() {
                            @Override
                            public void onFailure(String e, String msg) {
                                mCall = null;
                                if (e.equals("")) msg = "网络开小差了，请稍后再试";
                                LogUtil.i(TAG, "onFailure:请求区县地址 ----> onFailure  " + msg);
                                DataUtil.getInstance().sendToastMsg(exchangeAddressHandler, msg);
                            }

                            @Override
                            public void onResponseSuccessful(String response) {
                                mCall = null;
                                LogUtil.i(TAG, id + "   请求区县地址 ----> onResponse: " + response);
                                if (response == null) return;
                                try {
                                    // Districts attach to mClickCityBean, so the result is
                                    // discarded unless a province and a city have both been
                                    // clicked.
                                    if (mRegionList == null || mClickRegion == null || mClickCityBean == null) {
                                        return;
                                    }
                                    JSONArray array = new JSONArray(response);
                                    List<AreaBean> areaBeanList = GetJsonDataUtil.getAreaList(array);
                                    // An empty district list keeps the city's existing areas and
                                    // sends no refresh.
                                    if (areaBeanList.size() > 0) {
                                        mClickCityBean.setArea(areaBeanList);
                                        DataUtil.getInstance().sendRefreshData(exchangeAddressHandler);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(exchangeAddressHandler);
                            }
                        });
            }
        }


    }

    /**
     * Handler tied to this activity through ActivityBaseHandler; messages from sendToastMsg,
     * sendRefreshData and sendReLoginMsg arrive in hadleMsg.
     */
    class ExchangeAddressHandler extends ActivityBaseHandler {

        public ExchangeAddressHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exchangeAddressHandler != null) {
            // Removes queued messages so none is delivered to the activity after it is destroyed.
            exchangeAddressHandler.removeCallbacksAndMessages(null);
            exchangeAddressHandler = null;
        }
        if (mRegionList != null) {
            // Empties the list object itself before dropping the reference, which also clears the
            // provinces and their attached cities.
            mRegionList.clear();
            mRegionList = null;
        }
        mClickAreaBan = null;
        mClickCityBean = null;
        mClickRegion = null;

    }
}
