/*
 * Shows a second-level distribution page with the nearest shops and a paged grid of recommended
 * goods. Both are filtered by category, distance and sort, chosen from a dropdown popup, around a
 * location that comes from the intent, the location SDK or an address picker. At startup it
 * fetches three filter lists in turn (types 0, 1, 2), each success starting the next. The last one
 * picks the default sort and loads shops, and a shop success then loads goods. Network and
 * location callbacks post results to SecDistrHandler, which updates the adapters and refresh
 * state. The filter and coordinate fields are shared by every request and by the search and
 * shop-info screens started here.
 */
package com.dorrator.activity.home.offline;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.offline.secdis.DistrRecomGoodsAdapter;
import com.dorrator.adapter.home.offline.secdis.SecShopAdapter;
import com.dorrator.adapter.task.TaskListPwAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.offline.NearShopBean;
import com.dorrator.bean.home.offline.NearShopList;
import com.dorrator.bean.home.offline.NearTypeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.offline.DistrMoreSelectActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.service.LocationService;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the refresh listener of its pull layout and as the item-click listener of the filter
 * popup's list; the shop list and goods grid use their own anonymous click listeners instead.
 */
public class SecDistributionActivity extends BaseActivity implements IRefreshListener, AdapterView.OnItemClickListener {
    private static final String TAG = SecDistributionActivity.class.getSimpleName();
    @BindView(R.id.ll_one)
    View mViewTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll)
    View mTypeView;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_type1)
    TextView mTvType1;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.tv_type2)
    TextView mTvType2;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.tv_type3)
    TextView mTvType3;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.gv)
    GridView mGv;
    @BindView(R.id.ll_shadow)
    View mShadowView;
    private DistrRecomGoodsAdapter mRecomGoodsAdapter;
    /**
     * The three filter option lists stay null until their getSearchParam request succeeds; onClick
     * ignores a filter tab while its list is still null.
     */
    private List<NearTypeBean> mAllTypeLists;//点击全部的
    private ArrayList<NearTypeBean> mNearTypeLists;//附近
    private ArrayList<NearTypeBean> mSortTypeList;//智能排序
    /**
     * Starts from the "areaId" extra and is replaced by the ad code from each usable location fix;
     * it is passed on to shop info, search and the address picker.
     */
    private String mAreaID;
    private LocationService locationService;
    private String city;
    private double mLongitude;
    private double mLatitude;
    private String mPositionAddr;

    private PopupWindow mPw;
    private ListView mPwLv;
    /**
     * Request code for the location permission dialog, matched again in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_CODE = 9000;
    private String mName;
    private SecShopAdapter mShopAdapter;
    private MyLocationListener mListener = new MyLocationListener();
    private String mGoodType;
    private Handler mHandler = new SecDistrHandler(this);
    /**
     * Decides which of the three lists the popup shows and which filter onItemClick changes, so
     * showType must set it before the popup opens.
     */
    private int mSelectTypePosition = 0;//当前弹窗对应的类型 0全部 1附近 2排序
    /**
     * Row last chosen in each popup list, handed to the adapter so that row is highlighted when
     * that list is shown again; only onItemClick changes these, so they survive switching tabs.
     */
    private int mSelectAllPosition = 0;
    private int mSelectNearPosition = 0;
    private int mSelectSortPosition = 0;
    /**
     * Incremented after each successful filter-list request; onPositiveRefresh uses it to resume
     * at the first list not yet loaded, and 3 or more means all three are in place.
     */
    private int mLoadCount = 0;//要加载类型数 (全部 附近 智能排序)三个数 全部显示后显示智能排序选中哪个   需要发三个请求
    /**
     * Current filter values sent with the shop and goods requests; mCategoryId is overwritten from
     * the "pid" extra in init, and mSort and mSortName from the first sort option once that list
     * arrives.
     */
    private String mDistance = "";
    private String mCategoryId = "0";
    private String mID = "";
    private String mSortName = "智能排序";
    private String mSort = "";
    private boolean isLoading = true;
    private TaskListPwAdapter mTaskListPwAdapter;
    /**
     * Handler message codes; SecDistrHandler also handles the literal codes 1001, 1002 and 1110.
     */
    private static final int SHOW_BACKGROUND_MSG = 0;
    private static final int SEND_LOAD_SHOP_MSG = 112;
    private static final int SEND_LOCATION_MSG = 1123;


    /**
     * Goods paging state: mCurrentPage holds the next page to ask for, and while isRefresh is true
     * the next goods request asks for page 1 and its result replaces the grid.
     */
    private int mTotalPage = 1;
    private int mCurrentPage = 1;
    private boolean isRefresh = true;
    private int mSize = 10;

    @Override
    protected void init() {
        // Registered with ActivityUtils here and removed again in clearData.
        ActivityUtils.getInstance().addActivity(this);
        locationService = PkmbApplication.getInstance().locationService;
        initLoadTwoView();
        ShowViewtil.goWithBangs(this, mViewTop);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        // The loading overlay stays visible until loadComplete hides it after the first handler
        // result.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mName = getIntent().getStringExtra("name");
        // Both coordinates read 0 when the extra is absent.
        mLongitude = getIntent().getDoubleExtra("longitude", 0);// 经度
        mLatitude = getIntent().getDoubleExtra("latitude", 0);// 纬度
        mPositionAddr = getIntent().getStringExtra("position");// 位置
        mAreaID = getIntent().getStringExtra("areaId");

        // Double.MIN_VALUE is the smallest positive double, used here as the marker for unknown
        // coordinates; an absent extra reads as 0 and takes the else branch.
        if (mLongitude == Double.MIN_VALUE || mLatitude == Double.MIN_VALUE) {
            if (!Utils.isLocationEnabled(getApplicationContext())) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请开启定位服务或者开启定位权限");
                mTvLocation.setText("定位中......");
            } else {
                mTvLocation.setText(mPositionAddr);
            }
        } else {
            mTvLocation.setText(mPositionAddr);
        }

        // mID keeps the initial "pid" for the filter-list requests and for search, while
        // mCategoryId later follows the category chosen in the popup.
        mCategoryId = getIntent().getStringExtra("pid");
        mID = mCategoryId;

        mGoodType = getIntent().getStringExtra("goodType");
        city = getIntent().getStringExtra("city");

        mTvTitle.setText(mName);
        mShopAdapter = new SecShopAdapter(getApplicationContext(), R.layout.sec_shop_lv_item_layout);
        mLv.setAdapter(mShopAdapter);

        mRecomGoodsAdapter = new DistrRecomGoodsAdapter(getApplicationContext(), R.layout.distr_recom_good_item_layout);
        mGv.setAdapter(mRecomGoodsAdapter);

        // Opens the tapped shop with the current goods type, coordinates, distance filter and area
        // id, then clears the search box.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NearShopBean nearShopBean = (NearShopBean) mShopAdapter.getDataList().get(position);
                DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), nearShopBean.getShopId(), mGoodType, mLatitude + "", mLongitude + "", mDistance, mAreaID);
                hideEt();

            }
        });
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodBean recomGood = mRecomGoodsAdapter.getDataList().get(position);
                DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), recomGood.getShopId(), mGoodType, mLatitude + "", mLongitude + "", mDistance, mAreaID);
                hideEt();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down event starts a search; a callback with a null event, as
                // editor actions can deliver, is ignored.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String trim = mEtSearch.getText().toString().trim();
                    LogUtil.i(TAG, "DistrSearchActivity onEditorAction: " + trim);
                    // Blank input is not searched, but the box is still cleared and the keyboard
                    // hidden.
                    if (!DataUtil.isEmpty(trim)) {
                        startSearch(trim);
                    }
                    hideEt();
                }
                // Returning false lets the editor's default handling run as well.
                return false;
            }
        });
        // The popup must exist before any tab can open it; queryNearTypes(0) then starts the chain
        // of filter, shop and goods requests.
        initPw();
        checkPermission();
        queryNearTypes(0);
    }

    private void hideEt() {
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
    }


    /**
     * Below Android M the permissions come from the manifest, so the listener is registered at
     * once; otherwise it is registered only when both location permissions are already granted.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    stringList.add(permission[i]);
                }
            }
            if (stringList.size() > 0) {
                // Asks for the full two-item array, not just the missing entries, so
                // onRequestPermissionsResult can read grant results at indexes 0 and 1 in this
                // order.
                requestPermissions(permission, LOCATION_CODE);
            } else {
                locationService.registerListener(mListener);
            }
        } else {
            locationService.registerListener(mListener);
        }
    }

    private void initPw() {
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.task_pw_layout, null);
        mPwLv = inflate.findViewById(R.id.lv);
        // A full-width popup created with focusable set to false, so the search field and tabs
        // stay usable under it.
        mPw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPw.setBackgroundDrawable(getResources().getDrawable(R.drawable.pw_bg));
        // Combined with the background drawable, this lets a touch outside the popup dismiss it,
        // which in turn hides the shadow.
        mPw.setOutsideTouchable(true);
        mTaskListPwAdapter = new TaskListPwAdapter(getApplicationContext(), R.layout.distr_pw_item_layout, 1);
        // -1 leaves no row highlighted until changePwData passes a real selection.
        mTaskListPwAdapter.setSelectPostion(-1);
        mPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the dim shadow that SHOW_BACKGROUND_MSG showed when the popup opened.
                if (mShadowView != null) {
                    mShadowView.setVisibility(View.GONE);
                }
            }
        });
        // Popup row taps go to this activity's onItemClick.
        mPwLv.setOnItemClickListener(this);
    }

    @OnClick({R.id.iv_type, R.id.tv_location, R.id.ll_back, R.id.cl1, R.id.cl2, R.id.rl3})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_type: {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvType.getLayoutParams();
                // Bottom edge of the type icon from its layout params, for example a topMargin of
                // 20 and a height of 40 give 60, passed as "y" to the more-select screen.
                int y = layoutParams.topMargin + layoutParams.height;
                Intent intent = new Intent(getApplicationContext(), DistrMoreSelectActivity.class);
                intent.putExtra("y", y);
                startActivity(intent);
                hideEt();
            }
            break;
            case R.id.ll_back:
                // clearData runs here and again in onDestroy; its null checks make the second pass
                // skip the listener, handler and popup.
                finish();
                clearData();
                break;
            case R.id.cl1:
                // Filter tabs do nothing until their option list has loaded.
                if (mAllTypeLists == null) {
                    return;
                }
                showType(true, false, false);
                break;
            case R.id.cl2: {
                if (mNearTypeLists == null) {
                    return;
                }
                showType(false, true, false);
            }
            break;
            case R.id.rl3:
                if (mSortTypeList == null) {
                    return;
                }
                showType(false, false, true);
                break;
            case R.id.tv_location: {
                // The address picker gets the current location; the "longtitude" key is spelled
                // the same way when the result is read in onActivityResult.
                Intent intent = new Intent(this, SelectShippingAddressActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("longtitude", mLongitude);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("positionAddr", mPositionAddr);
                intent.putExtra("areaId", mAreaID);
                // Request code 1201 is matched in onActivityResult.
                startActivityForResult(intent, 1201);
                LogUtil.i(TAG, "onClick:   city   " + city + "  longtitude  " + mLongitude + " latitude  " + mLatitude + "  positionAddr " + mPositionAddr);
                hideEt();
            }
            break;
        }
    }

    /**
     * Hands the current coordinates, filters and keyword to the search screen, with the sort's
     * display name under "name".
     */
    private void startSearch(String content) {
        Intent intent = new Intent(getApplicationContext(), DistrSearchShopGoodAcitivity.class);
        intent.putExtra("latitude", mLatitude);
        intent.putExtra("longitude", mLongitude);
        intent.putExtra("position", mPositionAddr);
        intent.putExtra("city", city);
        intent.putExtra("id", mID);
        intent.putExtra("goodType", mGoodType);
        intent.putExtra("distance", mDistance);
        intent.putExtra("sort", mSort);
        intent.putExtra("name", mSortName);
        intent.putExtra("areaId", mAreaID);
        intent.putExtra("keyWord", content);
        startActivity(intent);
        hideEt();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.sec_distribution_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
        // Cancels every request tagged with this activity; all requests here use that tag.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (locationService != null && mListener != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            // Nulling the listener also stops onRequestPermissionsResult and a second clearData
            // from touching it.
            mListener = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Network and location callbacks check mHandler for null before posting, so results
            // that arrive after this are dropped.
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
        ActivityUtils.getInstance().removeActivity(this);
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
        // The dismiss listener is removed first so onDismiss does not run during teardown; the
        // popup is nulled only when it was showing.
        if (mPw != null && mPw.isShowing()) {
            mPw.setOnDismissListener(null);
            mPw.dismiss();
            mPw = null;
        }
    }

    /**
     * Callers pass exactly one true flag; that tab turns red and sets mSelectTypePosition, the
     * other two go back to gray, and the popup then opens or switches to that list.
     */
    private void showType(boolean flag1, boolean flag2, boolean flag3) {
        if (flag1) {
            mSelectTypePosition = 0;
            mTvType1.setTextColor(getResources().getColor(R.color.color_D82D11));
            mIv1.setImageResource(R.drawable.icon_red_down);
        } else {
            mTvType1.setTextColor(getResources().getColor(R.color.color_333333));
            mIv1.setImageResource(R.drawable.icon_back_down);
        }
        if (flag2) {
            mSelectTypePosition = 1;
            mTvType2.setTextColor(getResources().getColor(R.color.color_D82D11));
            mIv2.setImageResource(R.drawable.icon_red_down);
        } else {
            mTvType2.setTextColor(getResources().getColor(R.color.color_333333));
            mIv2.setImageResource(R.drawable.icon_back_down);
        }
        if (flag3) {
            mSelectTypePosition = 2;
            mTvType3.setTextColor(getResources().getColor(R.color.color_D82D11));
            mIv3.setImageResource(R.drawable.icon_red_down);
        } else {
            mTvType3.setTextColor(getResources().getColor(R.color.color_333333));
            mIv3.setImageResource(R.drawable.icon_back_down);
        }
        startPw();
    }

    @Override
    public void onPositiveRefresh() {
        if (mLoadCount == 0) {
            queryNearTypes(0);
        } else if (mLoadCount == 1) {
            queryNearTypes(1);
        } else if (mLoadCount == 2) {
            queryNearTypes(2);
        } else {
            isRefresh = true;
            querNearShopList();
        }
    }

    @Override
    public void onNegativeRefresh() {
        queryGoods();
    }

    /**
     * 请求附近店铺数据
     */
    private void querNearShopList() {
        // Without a logged-in user only a toast is posted and no request is made.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "登陆失效");
            return;
        }
        // Cancelling everything tagged with this activity lets a new filter choice or location
        // replace any older shop or goods load still in flight.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        HashMap<String, String> parms = new HashMap<>();
        String value = "";
        // A coordinate of 0 or Double.MIN_VALUE is sent as an empty string; otherwise it is sent
        // as its decimal text, such as "116.4".
        if (mLongitude != 0 && mLongitude != Double.MIN_VALUE) {
            value = mLongitude + "";
        }
        parms.put("longitude", value);
        String value1 = "";
        if (mLatitude != 0 && mLatitude != Double.MIN_VALUE) {
            value1 = mLatitude + "";
        }
        parms.put("latitude", value1);
        parms.put("page", 1 + "");//只获取第一页 三条
        parms.put("size", 3 + "");
        parms.put("distance", mDistance);
        parms.put("goodType", mGoodType);
        // categoryId is left out when null or empty, while queryGoods sends it as an empty string
        // in that case.
        if (!TextUtils.isEmpty(mCategoryId)) {
            parms.put("categoryId", mCategoryId);
        }
        parms.put("sort", mSort);
        LogUtil.i(TAG, "querNearShopList: mDistance " + mDistance + "     SORT " + mSort + "  mCategoryFid  " + mCategoryId + "  value " + value + "  value1  " + value1 + "  mGoodType  " + mGoodType);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, parms, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getNearbyShopInfoList", this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                String errorMsg = "";

                // An empty code gets the generic unstable-network text; any other code shows the
                // server's own message.
                if (code.equals("")) {
                    errorMsg = getString(R.string.the_network_is_unstable_please_try_again_later);
                } else {
                    errorMsg = msg;
                }
                DataUtil.getInstance().sendToastMsg(mHandler, errorMsg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "onResponseSuccessful:querNearShopList  " + result);
                NearShopList nearShopList = GetJsonDataUtil.getParesBean(result, NearShopList.class);
                // Goods are reloaded only after the shop request succeeds, using whatever
                // isRefresh the caller set, so a filter change restarts the grid at page 1.
                queryGoods();
                // mHandler is null once clearData has run, so a late response is dropped.
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_LOAD_SHOP_MSG);
                    message.obj = nearShopList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * @param types 0 : 全部类型   1  附近   2  智能排序
     */
    private void queryNearTypes(int types) {

        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            return;
        }
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/getSearchParam/";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("id", mID);
        LogUtil.i(TAG, "queryNearTypes:----------> mid  " + mID);
        parms.put("type", types + "");
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, parms, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                String errorMsg = "";
                LogUtil.i(TAG, "onFailure: queryNearTypes  " + msg);
                if (code.equals("")) {
                    errorMsg = getString(R.string.the_network_is_unstable_please_try_again_later);
                } else {
                    errorMsg = msg;
                }
                DataUtil.getInstance().sendToastMsg(mHandler, errorMsg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "queryNearTypes onResponseSuccessful: " + result);
                // types is captured by the callback, so each response is stored in the list for
                // the type it asked for.
                if (types == 0) {
                    mAllTypeLists = GetJsonDataUtil.getParseList(result, NearTypeBean.class);
                    queryNearTypes(1);
                } else if (types == 1) {
                    mNearTypeLists = GetJsonDataUtil.getParseList(result, NearTypeBean.class);
                    queryNearTypes(2);
                } else {

                    isLoading = false;
                    mSortTypeList = GetJsonDataUtil.getParseList(result, NearTypeBean.class);
                    // An empty or unparsed sort list keeps the empty mSort and the initial display
                    // name.
                    if (mSortTypeList != null && mSortTypeList.size() > 0) {
                        mSort = mSortTypeList.get(0).getParam();
                        mSortName = mSortTypeList.get(0).getName();
                    }
                    querNearShopList();
                }
                // Counts successful responses; it runs after the next request has been sent.
                mLoadCount++;
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 0表示点击的是全部
     * 1表示点击的是附近
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mSelectTypePosition == 0) {
            mSelectAllPosition = position;
            NearTypeBean distrTypesBean = mAllTypeLists.get(position);
            mCategoryId = distrTypesBean.getParam();
            LogUtil.i(TAG, "onItemClick: " + distrTypesBean.getParam() + "    ");
            mTvType1.setText(distrTypesBean.getName());
        } else if (mSelectTypePosition == 1) {
            mSelectNearPosition = position;
            NearTypeBean nearTypeBean = mNearTypeLists.get(position);
            mTvType2.setText(nearTypeBean.getName());
            mDistance = nearTypeBean.getParam();
        } else if (mSelectTypePosition == 2) {
            mSelectSortPosition = position;
            NearTypeBean nearTypeBean = mSortTypeList.get(position);
            mSort = nearTypeBean.getParam();
            mSortName = nearTypeBean.getName();
            mTvType3.setText(nearTypeBean.getName());
        }
        mPw.dismiss();
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // isRefresh is set to true so the goods load chained after the shop load starts again at
        // page 1 and replaces the grid.
        isRefresh = true;
        querNearShopList();
    }

    private void startPw() {
        if (mPw == null) {
            return;
        }
        // When the popup is already open, switching tabs only swaps its list; otherwise it is
        // shown below the filter bar.
        if (mPw.isShowing()) {
            changePwData();
        } else {
            mPwLv.setAdapter(mTaskListPwAdapter);
            changePwData();
            mPw.showAsDropDown(mTypeView);
            if (mHandler != null) {
                // The shadow appears 150 ms after the popup opens, posted through the handler, and
                // this is skipped after clearData.
                mHandler.sendEmptyMessageDelayed(SHOW_BACKGROUND_MSG, 150);
            }
        }

    }

    /**
     * Hands the adapter the list for the active tab together with that tab's remembered selection.
     */
    private void changePwData() {
        if (mSelectTypePosition == 0) {
            mTaskListPwAdapter.setDataList(mAllTypeLists, mSelectAllPosition);
        } else if (mSelectTypePosition == 1) {
            mTaskListPwAdapter.setDataList(mNearTypeLists, mSelectNearPosition);
        } else if (mSelectTypePosition == 2) {
            mTaskListPwAdapter.setDataList(mSortTypeList, mSelectSortPosition);
        }
    }

    /**
     * 请求推荐商品数据
     */
    private void queryGoods() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            // Without a user this path posts a relogin message instead of the toast used by the
            // other requests.
            DataUtil.getInstance().sendReLoginMsg(mHandler);
            return;
        }
        // For example, a refresh asks for page 1, and a pull-up after pages 1 and 2 have loaded
        // asks for mCurrentPage 3.
        int page = isRefresh ? 1 : mCurrentPage;
        HashMap<String, String> parms = new HashMap<>();
        parms.put("page", page + "");
        parms.put("size", mSize + "");
        parms.put("longitude", mLongitude != 0 && mLongitude != Double.MIN_VALUE ? mLongitude + "" : "");
        parms.put("latitude", mLatitude != 0 && mLatitude != Double.MIN_VALUE ? mLatitude + "" : "");
        parms.put("goodType", mGoodType);
        parms.put("distance", mDistance);
        parms.put("categoryId", mCategoryId != null ? mCategoryId : "");
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, parms, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                // A failed refresh clears isRefresh, so the next load uses mCurrentPage instead of
                // page 1.
                isRefresh = false;
                String errorMsg = "";
                if (code.equals("")) {
                    errorMsg = getString(R.string.the_network_is_unstable_please_try_again_later);
                } else {
                    errorMsg = msg;
                }
                DataUtil.getInstance().sendToastMsg(mHandler, errorMsg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "onResponseSuccessful:queryGoods  " + result);
                GoodsList goodsList = GetJsonDataUtil.getParesBean(result, GoodsList.class);
                if (goodsList != null) {
                    // mTotalPage is the server's page count, compared with mCurrentPage in the
                    // handler to decide whether more pages remain.
                    mTotalPage = goodsList.getPages();
                    // mCurrentPage holds the next page to request. A response that did not parse
                    // leaves it unchanged.
                    if (isRefresh) {
                        mCurrentPage = 2;
                    } else {
                        mCurrentPage++;
                    }
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1002);
                    message.obj = goodsList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                isRefresh = false;
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }


    /**
     * Receives fixes from the shared location service once registered, through checkPermission or
     * after the permission result.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil.i(TAG, "onReceiveLocation: ..................");
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            if (bdLocation == null || bdLocation.getLocType() == 167) {
                mTvLocation.setText("定位失败");
                DataUtil.getInstance().sendToastMsg(mHandler, "定位失败");
            } else {
                // mAreaID changes here in the callback, before the handler applies the rest of the
                // fix.
                mAreaID = bdLocation.getAdCode();
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_LOCATION_MSG);
                    message.obj = bdLocation;
                    mHandler.sendMessage(message);
                }
                //经度
                double longitude = bdLocation.getLongitude();
                //纬度
                double latitude = bdLocation.getLatitude();
                LogUtil.e(TAG, "Longitude=" + longitude + " Latitude=" + latitude);

            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            LogUtil.i(TAG, "onConnectHotSpotMessage: .................");
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

            LogUtil.i(TAG, "onLocDiagnosticMessage: ");

            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (locType == 161) {
                // 网络定位结果
                if (diagnosticType == 1) {
                    // 网络定位成功，没有开启GPS，建议打开GPS会更好
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    // 网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 67) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 62) {
                if (diagnosticType == 4) {
                    // 定位失败，无法获取任何有效定位依据
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    // 定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    // 定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    // 定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    // 定位失败，无法获取任何有效定位依据
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 167) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }

            LogUtil.e(TAG, sb.toString());
        }

    }

    /**
     * Each message arrives together with the activity, and the handler casts it to reach this
     * screen's fields and views.
     */
    static class SecDistrHandler extends ActivityBaseHandler {
        public SecDistrHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SecDistributionActivity secDistributionActivity = (SecDistributionActivity) activity;
            switch (msg.what) {
                case SHOW_BACKGROUND_MSG:
                    secDistributionActivity.mShadowView.setVisibility(View.VISIBLE);
                    break;
                case SEND_LOCATION_MSG:
                    BDLocation bdLocation = (BDLocation) msg.obj;
                    if (bdLocation == null) {
                        return;
                    }
                    // A fix is ignored only when a coordinate equals Double.MIN_VALUE and location
                    // services are off; otherwise setData applies it.
                    if (bdLocation.getLatitude() == Double.MIN_VALUE || bdLocation.getLongitude() == Double.MIN_VALUE) {
                        if (!Utils.isLocationEnabled(activity)) {
                            DataUtil.getInstance().showToast(activity, "请开启定位服务或者开启定位权限");
                        } else {
                            setData(secDistributionActivity, bdLocation);
                        }
                    } else {
                        setData(secDistributionActivity, bdLocation);
                    }

                    break;
                case SEND_LOAD_SHOP_MSG:
                    NearShopList nearShopList = (NearShopList) msg.obj;
                    if (nearShopList == null || nearShopList.getList() == null || secDistributionActivity.mShopAdapter == null) {
                        return;
                    }
                    // Passing null first empties the adapter, so the new shops replace the old
                    // ones rather than being appended.
                    secDistributionActivity.mShopAdapter.addDataList(null);
                    secDistributionActivity.mShopAdapter.addDataList(nearShopList.getList());
                    break;
                // Shows msg.obj as a toast and stops the refresh indicators and loading view.
                case 1001:
                    loadComplete(secDistributionActivity);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                // Stops the indicators and opens the login screen.
                case 1110:
                    loadComplete(secDistributionActivity);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1002:
                    GoodsList goodsList = (GoodsList) msg.obj;
                    if (goodsList != null) {
                        // A refresh result empties the grid first and turns pull-up back on, which
                        // the last-page check below may have turned off earlier.
                        if (secDistributionActivity.isRefresh) {
                            if (secDistributionActivity.mRecomGoodsAdapter != null) {
                                secDistributionActivity.mRecomGoodsAdapter.addDataList(null);//清空一下数据
                            }
                            secDistributionActivity.mRefreshRelativeLayout.setNegativeEnable(true);
                        }
                        if (secDistributionActivity.mRecomGoodsAdapter != null) {
                            secDistributionActivity.mRecomGoodsAdapter.addNewList(goodsList.getList());
                        }
                        secDistributionActivity.isRefresh = false;
                    }
                    // With 2 pages, a refresh sets mCurrentPage to 2 and pull-up stays on; after
                    // page 2 loads it is 3, which is greater than 2, so pull-up is turned off.
                    // With 1 page it turns off right after the refresh.
                    if (secDistributionActivity.mTotalPage < secDistributionActivity.mCurrentPage) {
                        loadComplete(secDistributionActivity);
                        secDistributionActivity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    loadComplete(secDistributionActivity);
                    break;

            }
        }
    }

    /**
     * Copies a fix into the activity, shows its address, and starts a pull-down refresh so
     * onPositiveRefresh reloads data for the new coordinates.
     */
    private static void setData(SecDistributionActivity secDistributionActivity, BDLocation bdLocation) {
        secDistributionActivity.city = bdLocation.getCity();
        secDistributionActivity.mLongitude = bdLocation.getLongitude();
        secDistributionActivity.mLatitude = bdLocation.getLatitude();
        secDistributionActivity.mPositionAddr = bdLocation.getDistrict() +
                bdLocation.getTown() + bdLocation.getStreet() + bdLocation.getStreetNumber();
        secDistributionActivity.mTvLocation.setText(secDistributionActivity.mPositionAddr);
        secDistributionActivity.mRefreshRelativeLayout.startPositiveRefresh();
    }

    /**
     * Stops both refresh indicators and hides the loading view, whichever load just finished.
     */
    private static void loadComplete(SecDistributionActivity secDistributionActivity) {
        secDistributionActivity.mRefreshRelativeLayout.positiveRefreshComplete();
        secDistributionActivity.mRefreshRelativeLayout.negativeRefreshComplete();
        secDistributionActivity.mLoadViewTwo.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1201) {//返回
            if (resultCode == 8000) {
                if (locationService != null) {
                    locationService.start();
                }
            } else if (resultCode == 8001) {
                mLongitude = data.getDoubleExtra("longtitude", 0);
                mLatitude = data.getDoubleExtra("latitude", 0);
                mPositionAddr = data.getStringExtra("positionAddr");
                mTvLocation.setText(mPositionAddr);
                // isRefresh is set so the shop and goods reload restart at page 1 and replace the
                // current lists.
                isRefresh = true;
                mLoadViewTwo.setVisibility(View.VISIBLE);
                mRefreshRelativeLayout.startPositiveRefresh();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "onRequestPermissionsResult: adadadadasda");
        if (requestCode == LOCATION_CODE) {
            // Both location permissions must be granted before the service is started and the
            // listener registered.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (locationService != null && mListener != null) {
                    locationService.start();
                    locationService.registerListener(mListener);
                }
                LogUtil.i(TAG, "onRequestPermissionsResult: ..........同意了");

            } else {
                // When the rationale can still be shown for both permissions nothing more happens;
                // in every other case the user is told to enable the permissions in Settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(SecDistributionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        && ActivityCompat.shouldShowRequestPermissionRationale(SecDistributionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                } else {
                    DataUtil.getInstance().showToast(SecDistributionActivity.this, "请前往设置界面打开权限");

                }
            }
        }
    }
}
