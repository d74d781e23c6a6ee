/*
 * Shows a searchable, paged list of goods near a location, with a drop-down for choosing the sort
 * order. init reads the location, keyword, filters and sort from the launching Intent. It then
 * calls queryNearTypes, which fetches the sort options and, on success, chains into queryGoods for
 * the first page. Network callbacks pass their results to DisSearchHandler as numbered messages,
 * and the handler updates the list, the paging limits and the loading views. Searching,
 * pull-to-refresh, load-more and picking a sort each call queryGoods again, or queryNearTypes
 * while no sort list has loaded yet.
 */
package com.dorrator.activity.home.offline;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.offline.secdis.DistrSearchAdapter;
import com.dorrator.adapter.task.TaskListPwAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.offline.NearTypeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 配送搜索页商品所属商家
 */

public class DistrSearchShopGoodAcitivity extends BaseActivity implements IRefreshListener, AdapterView.OnItemClickListener {

    private static final String TAG = DistrSearchShopGoodAcitivity.class.getSimpleName();
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.rl_offline_top)
    View mTopView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_shadow)
    View mShadowView;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.cl1)
    View mClView;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ll_shop)
    View mShopView;
    @BindView(R.id.tv_go_shop)
    View mGoShopView;
    @BindView(R.id.ll_goods)
    View mLlGoodView;
    /**
     * Receives the numbered messages posted by the network callbacks and startPw. clearData sets
     * it to null, and the callbacks check for null before posting, so late responses are dropped.
     */
    private Handler mHandler = new DisSearchHandler(this);
    private static final int SHOW_BACKGROUND_MSG = 0;
    private String mAreaID;//区域id
    private String mSort = "";//排序参数
    private String mGoodsKeyword = "";//商品关键词
    private PopupWindow mPw;
    private ListView mPwLv;
    private TaskListPwAdapter mTaskListPwAdapter;
    /**
     * Page count reported by the last parsed goods response; the handler compares it with
     * mCurrentPage to turn off load-more.
     */
    private int mTotalPage = 1;
    /**
     * Number of the next page to request when loading more; a successful refresh sets it to 2.
     */
    private int mCurrentPage = 1;
    /**
     * When true, queryGoods asks for page 1 and the handler resets the list before adding the new
     * items; it is set back to false after a parsed response or a failure.
     */
    private boolean isRefresh = true;
    private int mSize = 10;
    /**
     * Set before each request and cleared by handler messages; while true, the search box ignores
     * Enter.
     */
    private boolean isLoading = false;
    /**
     * Counts successful sort-type loads; while it is 0, a refresh or search calls queryNearTypes
     * again instead of only queryGoods.
     */
    private int mLoadCount = 0;
    private DistrSearchAdapter mAdapter;
    private ArrayList<NearTypeBean> mSortTypeList;
    /**
     * Index of the chosen sort in mSortTypeList, or -1 when none is chosen (the default sort).
     */
    private int mSelectSortPosition = -1;
    private SoftKeyBoardListener mSoftKeyBoardListener;
    private double mLongitude;
    private double mLatitude;
    private String mPositionAddr;
    private String mDistance = "";
    private String mSortName = "智能排序";
    private String mGoodType;
    private String mID = "";

    @Override
    protected int getContentResourceId() {
        return R.layout.distr_search_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        initLoadTwoView();
        mAreaID = getIntent().getStringExtra("areaId");
        mAdapter = new DistrSearchAdapter(getApplicationContext(), R.layout.distr_search_lv_item_layout);
        mLv.setAdapter(mAdapter);

        // Both coordinates fall back to 0 when the Intent lacks them; queryGoods then sends them
        // as empty strings.
        mLongitude = getIntent().getDoubleExtra("longitude", 0d);
        mLatitude = getIntent().getDoubleExtra("latitude", 0d);
        mPositionAddr = getIntent().getStringExtra("position");
        mGoodType = getIntent().getStringExtra("goodType");
        mID = getIntent().getStringExtra("id");
        mDistance = getIntent().getStringExtra("distance");
        mSort = getIntent().getStringExtra("sort");
        mSortName = getIntent().getStringExtra("name");

        mGoodsKeyword = getIntent().getStringExtra("keyWord");
        // The location-service check runs only when a coordinate equals Double.MIN_VALUE.
        // Otherwise the passed address is shown as it is.
        if (mLongitude ==  Double.MIN_VALUE||mLatitude ==  Double.MIN_VALUE){
            if (!Utils.isLocationEnabled(getApplicationContext())){
                DataUtil.getInstance().showToast(getApplicationContext(),"请开启定位服务或者开启定位权限");
                mTvLocation.setText("定位中......");
            }else {
                mTvLocation.setText(mPositionAddr);
            }
        }else {
            mTvLocation.setText(mPositionAddr);
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mEtSearch.setText(mGoodsKeyword);
        // Loading the sort types comes first because its success callback starts the first goods
        // query.
        queryNearTypes();
        mSv.setVisibility(View.GONE);
        mClView.setVisibility(View.GONE);
        mShopView.setVisibility(View.GONE);
        mGoShopView.setVisibility(View.GONE);
        // These views stay hidden until data arrives; mClView is shown by message 1005 and mSv by
        // message 1002.
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the key-down of Enter with a non-null event. A search is skipped
                // while a request is running or when the text equals the current keyword.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isLoading) return false;
                    String trim = mEtSearch.getText().toString();
                    if (mGoodsKeyword.equals(trim)) return false;
                    ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                    mGoodsKeyword = trim;
                    // Cancels in-flight requests tagged with this activity so an older response
                    // cannot overwrite the new search results.
                    OkHttpUtils.getInstance().cannelRequestTag(DistrSearchShopGoodAcitivity.this);
                    mLoadViewTwo.setVisibility(View.VISIBLE);
                    isRefresh = true;
                    // If the sort types never loaded, it retries them, and that success then
                    // queries the goods.
                    if (mLoadCount == 0) {
                        queryNearTypes();
                    } else {
                        queryGoods();
                    }
                }
                return false;
            }
        });
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mEtSearch.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                mEtSearch.setCursorVisible(false);
            }
        });
        initPw();

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's GoodBean supplies the shop id; the current type, coordinates,
                // distance and area id go along with it.
                GoodBean bean = (GoodBean) mAdapter.getDataList().get(position);
                DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), bean.getShopId(), mGoodType, mLatitude + "", mLongitude + "", mDistance,mAreaID);
            }
        });
    }

    private void initPw() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.task_pw_layout, null);
        mPwLv = view.findViewById(R.id.lv);
        // A width of -1 is MATCH_PARENT, and false keeps the popup from taking focus. With a
        // background set and outside touches allowed, a tap outside the popup dismisses it.
        mPw = new PopupWindow(view, -1, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPw.setBackgroundDrawable(getResources().getDrawable(R.drawable.pw_bg));
        mPw.setOutsideTouchable(true);
        mTaskListPwAdapter = new TaskListPwAdapter(getApplicationContext(), R.layout.distr_pw_item_layout, 1);
        mTaskListPwAdapter.setSelectPostion(-1);
        // Hides the shadow that startPw shows 150 ms after opening, whichever way the popup
        // closes.
        mPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mShadowView.setVisibility(View.GONE);
            }
        });
        mPwLv.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_type, R.id.ll_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                startPw();
                break;
            case R.id.ll_back://返回
                // Cancels requests and detaches the handler before finishing, so no callback
                // touches views after that.
                clearData();
                finish();
                break;
        }
    }

    private void queryGoods() {
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            DataUtil.getInstance().sendReLoginMsg(mHandler);
            return;
        }
        isLoading = true;
        // Despite its name, this holds the page number. A refresh sends page 1, a load-more sends
        // mCurrentPage. Example: a refresh returns, mCurrentPage becomes 2, the next load-more
        // asks for page 2, and mCurrentPage becomes 3.
        int pageSize = isRefresh ? 1 : mCurrentPage;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageSize + "");
        params.put("size", mSize + "");
        // A coordinate of 0 or Double.MIN_VALUE counts as unknown and is sent as an empty string.
        params.put("longitude", mLongitude != 0d && mLongitude !=  Double.MIN_VALUE ? mLongitude + "" : "");
        params.put("latitude", mLatitude != 0d && mLatitude !=  Double.MIN_VALUE ? mLatitude + "" : "");
        params.put("goodType", mGoodType);
        params.put("distance", mDistance);
        params.put("goodsName", mGoodsKeyword);
        params.put("sort", mSort);
        Log.i(TAG, "queryGoods:   "+mSort);
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", this, new NetCallback() {
            @Override
            public void onFailure(String code, String failureMsg) {
                // Clearing isRefresh here means the next pull-up asks for mCurrentPage, which is
                // still unchanged.
                isRefresh = false;
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : failureMsg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "onResponseSuccessful:queryGoods  " + result);
                GoodsList paresBean = GetJsonDataUtil.getParesBean(result, GoodsList.class);
                // If parsing fails, mTotalPage and the page counter keep their old values.
                if (paresBean != null) {
                    mTotalPage = paresBean.getPages();
                    // After a refresh, page 1 has been loaded, so the next page is 2. Otherwise
                    // the page just loaded was mCurrentPage, so it moves up by one.
                    if (isRefresh) mCurrentPage = 2;
                    else mCurrentPage++;
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1002);
                    // The parsed object may be null. The handler still stops the loading views and
                    // updates list visibility in that case.
                    message.obj = paresBean;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Used on back and in onDestroy. It hides the keyboard, cancels requests tagged with this
     * activity, and drops the handler and keyboard listener so that no further messages or
     * callbacks are delivered.
     */
    private void clearData() {
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
    }

    @Override
    public void onPositiveRefresh() {
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
        if (mLoadCount == 0) {
            queryNearTypes();
        } else {
            // A pull-down always restarts from page 1.
            isRefresh = true;
            queryGoods();
        }
    }

    @Override
    public void onNegativeRefresh() {
        // Load-more leaves isRefresh as it is, normally false after a loaded page, so mCurrentPage
        // is requested.
        queryGoods();
    }

    private void queryNearTypes() {
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            // With no stored user, this shows a login-failure toast instead of sending the
            // re-login message that queryGoods uses.
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            return;
        }
        isLoading = true;
        String urls = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/getSearchParam/";

        HashMap<String, String> params = new HashMap<>();
        params.put("id", mID);
        LogUtil.i(TAG, "queryNearTypes:----------> mid  " + mID);
        // The request sends the id from the Intent and the fixed type "2" to get the sort options.
        params.put("type", "2");
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, params, urls, this, new NetCallback() {
            @Override
            public void onFailure(String code, String failureMsg) {
                LogUtil.i(TAG, "onFailure: queryNearTypes  " + failureMsg);
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : failureMsg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "queryNearTypes onResponseSuccessful: " + result);
                mSortTypeList = GetJsonDataUtil.getParseList(result, NearTypeBean.class);
                for (int i = 0; mSortTypeList != null && i < mSortTypeList.size(); i++) {
                    NearTypeBean bean = mSortTypeList.get(i);
                    // The initial selection needs both the passed sort param and the display
                    // name to match.
                    if (mSort.equals(bean.getParam()) && bean.getName().equals(mSortName)) {
                        mSelectSortPosition = i;
                        break;
                    }
                }
                // Message 1005 shows the sort bar with mSortName as its label.
                if (mHandler != null) mHandler.sendEmptyMessage(1005);
                mLoadCount++;
                // Goods are queried only after the sort types load successfully; a failure here
                // stops the chain.
                queryGoods();
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a new entry applies its param and name. Tapping the current entry again clears
        // the choice, going back to an empty sort and the default label.
        if (mSelectSortPosition != position) {
            mSelectSortPosition = position;
            NearTypeBean nearTypeBean = mSortTypeList.get(position);
            mSort = nearTypeBean.getParam();
            mTvType.setText(nearTypeBean.getName());
        } else {
            mSelectSortPosition = -1;
            mSort = "";
            mTvType.setText("智能排序");
        }
        // Any change of sort reloads from page 1 and closes the popup.
        isRefresh = true;
        mPw.dismiss();
        mLoadViewTwo.setVisibility(View.VISIBLE);
        queryGoods();
    }

    private void startPw() {
        // If the popup is already open, only the list and selection are refreshed. Otherwise the
        // adapter is attached, the popup opens below the sort bar, and the shadow is posted after
        // a delay.
        if (mPw.isShowing()) {
            mTaskListPwAdapter.setDataList(mSortTypeList, mSelectSortPosition);
        } else {
            mPwLv.setAdapter(mTaskListPwAdapter);
            mTaskListPwAdapter.setDataList(mSortTypeList, mSelectSortPosition);
            mPw.showAsDropDown(mClView);
            //延迟一段时间显示阴影背景
            if (mHandler == null) return;
            mHandler.sendEmptyMessageDelayed(SHOW_BACKGROUND_MSG, 150);
        }
    }

    /**
     * Runs the UI updates for messages 0 (show shadow), 1002 (goods page), 1001 (toast text in
     * obj), 1110 (re-login) and 1005 (sort types ready).
     */
    static class DisSearchHandler extends ActivityBaseHandler {
        public DisSearchHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            DistrSearchShopGoodAcitivity acitivity = (DistrSearchShopGoodAcitivity) activity;
            switch (msg.what) {
                case SHOW_BACKGROUND_MSG:
                    acitivity.mShadowView.setVisibility(View.VISIBLE);
                    break;
                case 1002://商品列表返回
                    loadComplete(acitivity);
                    acitivity.isLoading = false;
                    GoodsList obj = (GoodsList) msg.obj;
                    acitivity.mSv.setVisibility(View.VISIBLE);
                    if (obj != null) {
                        // On a refresh, addDataList(null) is called before the new page is
                        // appended, and load-more is enabled again.
                        if (acitivity.isRefresh) {
                            if (acitivity.mAdapter != null) {
                                acitivity.mAdapter.addDataList(null);
                            }
                            acitivity.mRefreshRelativeLayout.setNegativeEnable(true);
                        }
                        if (acitivity.mAdapter != null) {
                            acitivity.mAdapter.addNewList(obj.getList());
                        }
                        // After any parsed page, later load-mores ask for mCurrentPage instead of
                        // page 1.
                        acitivity.isRefresh = false;
                    }
                    if (acitivity.mAdapter != null) {
                        List dataList = acitivity.mAdapter.getDataList();
                        if (null != dataList && dataList.size() > 0) {
                            acitivity.mLlGoodView.setVisibility(View.VISIBLE);
                        } else {
                            acitivity.mLlGoodView.setVisibility(View.GONE);
                        }
                    }
                    // Load-more is switched off once the next page would pass the total. Example:
                    // with 2 pages, loading page 2 sets mCurrentPage to 3, and 2 < 3 disables it.
                    if (acitivity.mTotalPage < acitivity.mCurrentPage) {
                        acitivity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;
                case 1001://提示信息
                    acitivity.isLoading = false;
                    loadComplete(acitivity);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110://重新登录
                    acitivity.isLoading = false;
                    loadComplete(acitivity);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1005://排序类型返回
                    acitivity.mClView.setVisibility(View.VISIBLE);
                    acitivity.mTvType.setText(acitivity.mSortName);
                    break;
            }
        }
    }

    /**
     * Ends both refresh animations and hides the loading view; every message that finishes a
     * request calls it.
     */
    private static void loadComplete(DistrSearchShopGoodAcitivity acitivity) {
        acitivity.mRefreshRelativeLayout.positiveRefreshComplete();
        acitivity.mRefreshRelativeLayout.negativeRefreshComplete();
        acitivity.mLoadViewTwo.setVisibility(View.GONE);
    }
}
