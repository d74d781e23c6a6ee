/*
 * Runs the ad-promotion home screen. It loads a notice marquee, the coin balance, the count of
 * selected ad points and a paged, region-filtered list of ad points, and lets the user add points
 * to a cart or remove them. The first load is a chain: each network reply is posted to AdvHandler,
 * and the handler case for it starts the next request, so notices lead to the wallet, then the
 * selected count, then the point list. The callbacks, the handler and the listener methods
 * registered with DataUtil all share fields such as mCount, the paging counters and the region
 * ids. A region popup fetches provinces, cities and districts only when needed and caches them in
 * mRegionList.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Behavior.RecomScrollingBehavior;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.adv.RecoAdvHomeAdapter;
import com.dorrator.bean.RegionBean;
import com.dorrator.bean.mine.AreaBean;
import com.dorrator.bean.mine.CityBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvDevList;
import com.dorrator.bean.mine.adv.PonitBean;
import com.dorrator.bean.mine.adv.PonitList;
import com.dorrator.bean.mine.adv.UserPropertyBean;
import com.dorrator.callback.AdvDevChangeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.address.PopupU;
import com.dorrator.dialog.address.RegionPopupWindow;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenAdapterUtil;
import com.dorrator.widget.SuperRecycler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements both change listeners so that cart changes reported through DataUtil update this list
 * and the selected-count badge.
 */
public class AdvPromotionHomeActivity extends BaseActivity implements AdvDevChangeLinstener, AdvDevChangeLinstener.AdvSearchChangeLinstener {
    private static final String TAG = AdvPromotionHomeActivity.class.getSimpleName();
    /**
     * Shows the coin value from the wallet reply and is written only in the SEND_COIN_MSG handler
     * case.
     */
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.ll)
    LinearLayout mLl;  //广告位搜索
    @BindView(R.id.rlv)
    SuperRecycler mRlv;
    /**
     * Badge with the number of selected points; every path that updates it hides it when mCount is
     * 0.
     */
    @BindView(R.id.tv_select_count)
    TextView mTvSelectCount;

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Switched to the yellow positioning drawable once a region has been confirmed in the popup.
     */
    @BindView(R.id.iv)
    ImageView mIvLocation;

    @BindView(R.id.marview)
    TextView mNoticeMarView;      //公告
    @BindView(R.id.linearLayout)
    LinearLayout mLlContent;      //  头部内容
    @BindView(R.id.cl_content)
    CoordinatorLayout mClContent;  //内容

    /**
     * Top bar whose height is enlarged in init on notched screens.
     */
    @BindView(R.id.rl_top)   //适配刘海屏
    View mTopView;

    /**
     * Set from the cart total by querySelectDevList, then moved up or down by one on each add or
     * remove, so the badge follows without a reload.
     */
    private int mCount = 0;                //已选广告位个数
    private boolean isFrist = true;                //是否第一次加载数据
    /**
     * Stays null until the first province request succeeds; city and area lists are later stored
     * inside its beans, so the whole tree acts as a cache for the popup.
     */
    private List<RegionBean> mRegionList;   //地址联动
    /**
     * The last province, city and area tapped in the popup; onRegionListener reads their ids to
     * build the filters.
     */
    private RegionBean mClickRegion = null;  //记录点击的省份
    private CityBean mClickCityBean = null;  //记录点击的市信息
    private AreaBean mClickAreaBan = null;   //记录点击的区域信息
    /**
     * Prevents a second province request while one is still in flight; every outcome of that
     * request resets it.
     */
    private boolean isLoading = false;   //地址是否请求中
    /**
     * The point tapped most recently in the list; addDev, removeDev and onDveChange update its
     * cart id.
     */
    private PonitBean mSelectPonitBean;
    /**
     * Taken from the header's layout params in init and used by the back-to-top button.
     */
    private RecomScrollingBehavior mBehavior;

    private String selectedProvince; // 选择的省份
    private String selectedCity;     // 选择的城市
    private String selectedArea;     // 选择的区域
    /**
     * 0 when no province, city or area name is stored, otherwise 1; checkType sets it.
     */
    private int mSelectType;
    /**
     * The pending city or district request, cancelled when the user moves to another parent
     * region.
     */
    private Call mCall;
    private RecoAdvHomeAdapter mAdapter;

    private static final int SEND_QUERY_DEV_LIST_MSG = 455;
    private static final int SEND_QUERY_RED_PACK_NOTICE_MSG = 555;
    private static final int SEND_COIN_MSG = 4588;  //发送币的消息
    /**
     * Set to null in onDestroy, which is why every network callback checks it before posting.
     */
    private Handler mHandler = new AdvHandler(this);
    /**
     * Parent id of the last city or district request; a new request with a different id cancels
     * mCall first. The province and district levels share this value.
     */
    private int mCurrentQueryProId = -1;
    /**
     * mTotal is the page count from the server and mCurrentPage the next page to ask for. Starting
     * both at 1 lets the first page load, and loading more stops once mCurrentPage passes mTotal.
     */
    private int mTotal = 1;
    private int mCurrentPage = 1;
    /**
     * True when the next point-list reply must replace the list instead of appending to it; the
     * handler clears it after replacing.
     */
    private boolean isRefresh = true;
    /**
     * Region filters sent with the point list. An empty string sets no filter, and the -1 id of
     * the 全国 entry maps to an empty string.
     */
    private String mAreaID = "";
    private String mCityID = "";
    private String mProvinceID = "";
    /**
     * Chooses what the load-failed view retries: 0 the wallet, 1 the selected count, 2 the
     * notices, any other value the point list.
     */
    private int mLoadCount = 0;
    private String mKeyword = "";
    /**
     * When true, a wallet reply ends the chain instead of going on to the selected count. It is
     * set after a recharge or a removal reported by another screen.
     */
    private boolean mIsQueryCoin= false;   //是否需要重新获取币种
    @Override
    protected void init() {
        // On notched screens the top bar grows by dp_10 and the search bar's top margin becomes
        // dp_74, so the header clears the notch.
        if (ScreenAdapterUtil.hasNotchInScreen(this)) {    //适配刘海屏
            ViewGroup.LayoutParams layoutParams = mTopView.getLayoutParams();
            layoutParams.height += getResources().getDimension(R.dimen.dp_10);
            mTopView.setLayoutParams(layoutParams);


            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mLl.getLayoutParams();
            p.topMargin = (int) getResources().getDimension(R.dimen.dp_74);
            mLl.setLayoutParams(p);

        }
        initLoadTwoView();   //初始化二级加载动画
        initLoadFailedView();   //初始化加载失败页面
        // The cast requires the layout to give the header a RecomScrollingBehavior; the instance
        // is kept for scrollToTop.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mLlContent.getLayoutParams();
        mBehavior = (RecomScrollingBehavior) lp.getBehavior();
        mRlv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new RecoAdvHomeAdapter(getApplicationContext(), true);
        mRlv.setAdapter(mAdapter);

        mAdapter.setOnSelectGoodsLinstener(new RecoAdvHomeAdapter.onSelectGoodsLinstener() {
            @Override
            public void onSelectGoods(int index, PonitBean bean) {
                mSelectPonitBean = bean;
                Intent intent = new Intent(getApplicationContext(), AdvPointDetailActivity.class);
                intent.putExtra("adScreenPointId", bean.getId());
                startActivity(intent);   //查看广告位详情
            }

            @Override
            public void onAddOrSubDev(int index, PonitBean bean) {
                mSelectPonitBean = bean;
                // An empty cart id means the point is not in the cart, so the tap adds it;
                // otherwise the tap removes it by that cart id.
                if (bean.getCartId().equals("")) {
                    addDev();   // 添加广告位
                } else {
                    removeDev();   //移除广告位
                }

            }

            @Override
            public void onSumbitWx(String content) {

            }

            @Override
            public void onSeeNotice(PonitBean bean, int index) {   //点击广告位公告
                Intent intent = new Intent(getApplicationContext(), AdvPointNoticeActivity.class);
                // The notice screen receives the bean's point id, not the id the detail screen
                // receives.
                intent.putExtra("pid", bean.getPointId());
                startActivity(intent);
            }
        });

        // Loads more when the list reaches bottom, unless every page has been fetched. For
        // example, with 3 pages, bottoms after the first load fetch pages 2 and 3, then
        // mCurrentPage is 4 and the check returns.
        mRlv.setOnBottomCallback(new SuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                if (mCurrentPage > mTotal) {
                    return;
                }
                mLoadViewTwo.setVisibility(View.VISIBLE);
                queryPointList();     //加载更多
            }
        });
        // Starts the first-load chain; a later step of the chain hides the loader.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        queryNotice();
        // Registers this screen for cart changes from other screens; onDestroy clears both
        // registrations.
        DataUtil.getInstance().setAdvDevChangeLinstener(this);
        DataUtil.getInstance().setAdvSearchChangeLinstener(this);
    }

    // 查询消息
    private void queryNotice() {
        // Sets the retry target to the notice request, so a retry restarts the whole first-load
        // chain.
        mLoadCount = 2;
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        // Without a logged-in user nothing is requested and only the failure view is shown; every
        // request method here follows the same rule.
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        Map <String, String> map = new HashMap <>();
        map.put("page", "1");
        // Asks for one page of up to 50 notices; the handler joins them all into a single marquee
        // text.
        map.put("size", "50");
        OkHttpUtils.getInstance().postHeaderJson(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                map,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/redPackNotice/redPackNoticeList",
                this,
                new NetCallback() {
                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "onFailure: queryNotice " + msg);
                        // An empty code means no server answer arrived, so the generic
                        // unstable-network text replaces the message.
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                        DataUtil.sendLoadFailed(mHandler);   //告诉首页网络出错
                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        LogUtil.i(TAG, "onResponseSuccessful:  queryNotice  " + data);
                        List<String> datas = GetJsonDataUtil.getAdvHomeNotices(data);
                        // The handler shows the notices and then requests the wallet, so this step
                        // must succeed for the chain to go on.
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(SEND_QUERY_RED_PACK_NOTICE_MSG);
                            message.obj = datas;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        LogUtil.i(TAG, "onReLogin: queryNotice ");
                        DataUtil.sendLoadFailed(mHandler);
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                }
        );
    }

// 查询钱包
    private void queryCoinInfo() {
        // Retry target 0, so a tap on the failure view repeats only this wallet request, and its
        // reply continues the chain.
        mLoadCount = 0;
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().requestGetWayAddHeader(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getUserProperty",
                this,
                new NetCallback() {
                    @Override
                    public void onFailure(String code, String msg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                        DataUtil.sendLoadFailed(mHandler);   //告诉首页网络出错
                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        LogUtil.i(TAG, "queryCoinInfo  onResponseSuccessful: ");
                        // The parsed bean can be null; the handler then leaves the coin text
                        // unchanged but still takes the next step.
                        UserPropertyBean propertyBean = GetJsonDataUtil.getParesBean(data, UserPropertyBean.class);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(SEND_COIN_MSG);
                            message.obj = propertyBean;
                            mHandler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.sendLoadFailed(mHandler);
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                }
        );
    }

    private void removeDev() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Removal is addressed by the cart id stored on the tapped point, not by the point id.
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/remove/" + mSelectPonitBean.getCartId();
        OkHttpUtils.getInstance().postHeaderJson(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                null,
                url,
                this,
                new NetCallback() {
                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "onFailure: removeDev  ");
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        LogUtil.i(TAG, "removeDev  onResponseSuccessful: " + data);
                        // On success the count and the bean change here, and message 457 lets the
                        // handler update the badge and redraw the list.
                        mCount--;
                        if (mSelectPonitBean != null) {
                            mSelectPonitBean.setCartId("");
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(457);
                        }

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                }
        );
    }

    private void addDev() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Adding is addressed by point id. The reply body becomes the point's cart id, and a
        // non-empty cart id is what later turns a tap into a removal.
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/save/" + mSelectPonitBean.getId();
        OkHttpUtils.getInstance().postHeaderJson(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                null,
                url,
                this,
                new NetCallback() {
                    @Override
                    public void onFailure(String code, String msg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        mCount++;
                        if (mSelectPonitBean != null) {
                            mSelectPonitBean.setCartId(data);
                        }
                        if (mHandler != null) {
                            // Message 456 shows the badge when the count has just reached 1,
                            // redraws the list and hides the loader.
                            mHandler.sendEmptyMessage(456);
                        }
                        LogUtil.i(TAG, "addDev  onResponseSuccessful: " + data);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                }
        );
    }

    private void querySelectDevList() {
        // Retry target is 2 here as well, so a retry after this step fails restarts from the
        // notices.
        mLoadCount = 2;
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        LogUtil.i(TAG, "querySelectDevList: " + HttpContants.REQUEST_ORDER_BASE_HEADER_URL);
        OkHttpUtils.getInstance().postHeaderJson(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                null,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/listPage/1/1",
                this,
                new NetCallback() {
                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "onFailure: querySelectDevList     " + msg);
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                        DataUtil.sendLoadFailed(mHandler);   //告诉首页网络出错
                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        LogUtil.i(TAG, "querySelectDevList  onResponseSuccessful: " + data);
                        // Only the total of the parsed cart list is used, as the selected count. A
                        // reply that does not parse gives 0, which hides the badge.
                        AdvDevList advDevList = GetJsonDataUtil.getParesBean(data, AdvDevList.class);
                        if (mHandler != null) {
                            mCount = advDevList == null ? 0 : advDevList.getTotal();
                            LogUtil.i(TAG, "querySelectDevList  onResponseSuccessful: " + mCount);
                            // The handler shows the count and then requests the point list, the
                            // last step of the first load.
                            mHandler.sendEmptyMessage(SEND_QUERY_DEV_LIST_MSG);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.sendLoadFailed(mHandler);
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                }
        );
    }

    /**
     * Shows the failure view and hides the loader when no user is logged in.
     */
    private void queryPointList() {   //设备列表
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            mLoadViewTwo.setVisibility(View.GONE);
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        // A refresh always asks for page 1. A load-more asks for mCurrentPage and does nothing
        // once that is past mTotal.
        int page = 1;
        if (!isRefresh) {
            if (mCurrentPage <= mTotal) {
                page = mCurrentPage;
            } else {
                return;
            }
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        Map <String, String> map = new HashMap <>();
        // The filters are the region ids from the popup and the name keyword; empty strings leave
        // a filter unset.
        map.put("areaId", mAreaID); //全国 -1 默认为空
        map.put("cityId", mCityID);
        map.put("provinceId", mProvinceID);
        map.put("page", "" + page);
        // Ten points per page.
        map.put("size", "10");
        map.put("name", mKeyword); //广告位名称
        OkHttpUtils.getInstance().postHeaderJson(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                map,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/point/listPage",
                this,
                new NetCallback() {
                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "queryPointList   " + msg);
                        DataUtil.sendLoadFailed(mHandler);
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        LogUtil.i(TAG, "queryPointList  onResponseSuccessful: " + data);
                        PonitList ponitList = GetJsonDataUtil.getParesBean(data, PonitList.class);
                        // The page counter moves here, using the value of isRefresh when the reply
                        // arrives. A refresh leaves 2 as the next page, and a load-more adds one.
                        // Example: pages = 3, one refresh and two load-mores leave mCurrentPage at
                        // 4.
                        if (isRefresh) {
                            mCurrentPage = 2;
                        } else {
                            mCurrentPage++;
                        }
                        if (ponitList != null) {
                            // mTotal changes only when the reply parses; otherwise the old page
                            // count stays.
                            mTotal = ponitList.getPages();
                        }
                        if (mHandler != null) {
                            // Code 1002 lets the handler replace or append the list and decide
                            // whether to refresh the wallet.
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = ponitList;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                }
        );
    }

    @OnClick({R.id.ll_back, R.id.ll_search, R.id.ll_see, R.id.ll_select_dev, R.id.ll_adv_order,
            R.id.ll_adv_earnings, R.id.ll_material, R.id.tv_recharge, R.id.ll,
            R.id.iv_top, R.id.ll_load_failed, R.id.rl_location})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_location:  // 点击地址
                // The popup opens at once. If provinces are not cached they are requested now;
                // while mRegionList is null the arguments are ignored and the province list is
                // always fetched.
                addAddress();   // 弹出地址选择
                if (mRegionList == null) {
                    requestAddress(0, -1);   //请求省级列表
                }
                break;
            case R.id.iv_top:  //置顶
                // Scrolls the header behavior back to the top so the header shows again.
                mBehavior.scrollToTop(0);   //下滑显示头部
                break;
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                // Retries only the step recorded in mLoadCount; that step's reply continues the
                // chain from there.
                if (mLoadCount == 0) {
                    queryCoinInfo();
                } else if (mLoadCount == 1) {
                    querySelectDevList();
                } else if (mLoadCount == 2) {
                    queryNotice();
                } else {
                    queryPointList();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case    R.id.tv_recharge://充值
                    Intent inte=new Intent(getApplicationContext(),AdvRechargeActivity.class);
                    // Recharge is started for a result; onActivityResult compares the result code
                    // with 9445 to refresh the wallet.
                    startActivityForResult(inte,9445);
                break;
            case R.id.ll_search:   //搜索流水
                Intent intent = new Intent(getApplicationContext(), AdvFlowActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_see:  //广告金币
                Intent intent1 = new Intent(getApplicationContext(), AdvCoinDetailActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_select_dev:  //已选设备
                Intent intent2 = new Intent(getApplicationContext(), AdvSelectPointActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_adv_earnings:  //广告收益
                Intent intent3 = new Intent(getApplicationContext(), AdvEarningsActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_adv_order:  //广告订单
                Intent intent4 = new Intent(getApplicationContext(), AdvOrderListActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_material: //素材
                Intent intent5 = new Intent(getApplicationContext(), AdvMaterialActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll:  //广告位搜索
                Intent intent6 = new Intent(getApplicationContext(), AdvSearchPointActivity.class);
                startActivity(intent6);
                break;
        }
    }

    // 加载地址联动
    private void addAddress() {
        // checkType only records whether any region name is stored. The popup opens with an empty
        // preset and the cached list.
        checkType();   //重置地址联动状态
        PopupU.getInstance().showRegionView("", true,
                AdvPromotionHomeActivity.this, 0, "", "", "", mRegionList, new PopupU.OnRegionListener() {
                    @Override
                    public void onRegionListener(String provinceName, String cityName, String countryName) {
                        selectedProvince = provinceName;
                        selectedCity = cityName;
                        selectedArea = countryName;
                        // Choosing 全国 shows just that word; any other choice shows
                        // province/city/area.
                        if (selectedProvince.equals("全国")) {
                            mTvAddress.setText("全国");   //显示已选的地址
                        } else {
                            mTvAddress.setText(selectedProvince + "/" + selectedCity + "/" + selectedArea);   //显示已选的地址
                        }

                        // The ids come from the beans tapped last, not from the names passed in.
                        // An id of -1, as on the 全国 entries, becomes an empty filter.
                        mAreaID = mClickAreaBan.getId() == -1 ? "" : "" + mClickAreaBan.getId();
                        mProvinceID = mClickRegion.getId() == -1 ? "" : "" + mClickRegion.getId();
                        mCityID = mClickCityBean.getId() == -1 ? "" : "" + mClickCityBean.getId();
                        DataUtil.getInstance().setAdvCityID(mCityID);  //   记录选择的地址id
                        LogUtil.i(TAG, "onRegionListener: mAreaID  " + mAreaID + "  mProvinceID " + mProvinceID + "  mCityID " + mCityID);
                        mIvLocation.setImageResource(R.drawable.common_icon_positioning_n_yellow);  //已选地址的定位图标
                        mLoadViewTwo.setVisibility(View.VISIBLE);
                        // A new region restarts paging at page 1 and empties the list before the
                        // query, so the reply replaces the list.
                        isRefresh = true;
                        mTotal = 1;
                        mCurrentPage = 1;
                        if (mAdapter != null) {
                            mAdapter.setDataList(null);
                        }
                        queryPointList();
                    }

                    @Override
                    public void onSelectAddressInfo(int type, int parentID) {   // 请求地址数据 第几级地址(1=省级，2=市级，3=区县级)
                        // code stays -1 when the tapped index is out of range. requestAddress then
                        // treats it like the 全国 entry and fetches nothing.
                        int code = -1;
                        if (type == 1) {
                            if (mRegionList != null && mRegionList.size() > parentID) {
                                // parentID is a list index here, not an id; the region's real id
                                // is the one sent to requestAddress.
                                mClickRegion = mRegionList.get(parentID);
                                // Cities are already cached, so the pending request for another
                                // province is cancelled and nothing new is fetched.
                                if (mClickRegion.getCity() != null) {   //已加载下一级地址
                                    OkHttpUtils.getInstance().cannelRequest(mCall);   //切换请求
                                    return;
                                }
                                code = mClickRegion.getId();
                            }
                        } else if (type == 2) {  //点击了市级
                            if (mClickRegion != null && mClickRegion.getCity().size() > parentID) {
                                mClickCityBean = mClickRegion.getCity().get(parentID);
                                // Districts are already cached, so no request is needed.
                                if (mClickCityBean.getArea() != null) {
                                    return;
                                }
                                code = mClickCityBean.getId();
                            }
                        } else if (type == 3) {   //点击了县级
                            // The district level is the last one. The tap is only recorded here,
                            // for onRegionListener to read its id.
                            if (mClickCityBean != null && mClickCityBean.getArea() != null && mClickCityBean.getArea().size() > parentID) {
                                mClickAreaBan = mClickCityBean.getArea().get(parentID);
                            }
                            return;
                        }
                        requestAddress(type, code);
                    }
                }, new RegionPopupWindow.onMakeSureLinstener() {
                    @Override
                    public void onMakeSure(String provinceName, String cityName, String countryName, int province_id, int city_id, int country_id) {
                        selectedProvince = provinceName;
                        selectedCity = cityName;
                        selectedArea = countryName;

                        // The text shows only the levels that were picked: an empty province shows
                        // the placeholder, an empty city shows only the province, and an empty
                        // area shows province/city.
                        if (provinceName.equals("")) {
                            mTvAddress.setText("省   /   市   /   区");   //显示省、市、区
                        } else if (provinceName.equals("全国")) {
                            mTvAddress.setText("全国");   //显示已选的地址
                        } else {
                            if (cityName.equals("")) {
                                mTvAddress.setText(provinceName);
                            } else {
                                if (countryName.equals("")) {
                                    mTvAddress.setText(provinceName + "/" + cityName);
                                } else {
                                    mTvAddress.setText(provinceName + "/" + cityName + "/" + countryName);
                                }
                            }
                        }
                        LogUtil.i(TAG, "onRegionListener:selectedProvince= " + selectedProvince + ",selectedCity=" + selectedCity + ",selectedArea= " + selectedArea);
                        // Here the ids come straight from the popup arguments; -1 again becomes an
                        // empty filter.
                        mAreaID = country_id == -1 ? "" : "" + country_id;
                        mProvinceID = province_id == -1 ? "" : "" + province_id;
                        mCityID = city_id == -1 ? "" : "" + city_id;
                        DataUtil.getInstance().setAdvCityID(mCityID);  //   记录选择的地址id
                        LogUtil.i(TAG, "onRegionListener: mAreaID  " + mAreaID + "  mProvinceID " + mProvinceID + "  mCityID " + mCityID);
                        mIvLocation.setImageResource(R.drawable.common_icon_positioning_n_yellow);  //已选地址的定位图标
                        mLoadViewTwo.setVisibility(View.VISIBLE);
                        isRefresh = true;
                        mTotal = 1;
                        mCurrentPage = 1;
                        if (mAdapter != null) {
                            mAdapter.setDataList(null);
                        }
                        queryPointList();
                    }
                });
    }

    // 选择地址操作
    private void checkType() {
        // For example, empty names for all three levels give 0, and any stored name gives 1.
        if (TextUtils.isEmpty(selectedProvince) && TextUtils.isEmpty(selectedCity) && TextUtils.isEmpty(selectedArea)) {
            mSelectType = 0;
        } else {
            mSelectType = 1;
        }
    }

    // 请求地址
    private void requestAddress(int type, int parentID) {
        // All three levels use this one endpoint with the parent id appended; the province list
        // uses 0.
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getDistrictList/";         // 请求省级地址
        UserBean user = PkmbApplication.getInstance().getUser_2();
        // Takes the user from the application object instead of judgeUser; without one the request
        // is skipped and nothing is shown.
        if (user == null) {
            return;
        }
        LogUtil.i(TAG, "请求省级地址  getUserId " + user.getUserId());
        // With no province cache, only the province list is requested, whatever type and parentID
        // say.
        if (mRegionList == null) {
            if (!isLoading) {
                isLoading = true;
                mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(
                        user.getUserId(),
                        user.getToken(),
                        Contants.APP_VERSION,
                        url + "0",
                        this,
                        new NetCallback() {
                            @Override
                            public void onFailure(String code, String msg) {
                                isLoading = false;
                                LogUtil.i(TAG, "onFailure:请求省级地址 ----> onFailure  " + msg);
                                DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                            }

                            @Override
                            public void onResponseSuccessful(String data) {
                                isLoading = false;
                                if (data == null) {
                                    return;
                                }
                                // A synthetic 全国 entry with id -1 is put at index 0 of the parsed
                                // provinces. It holds one city and one area, also named 全国 with id
                                // -1, so picking it at any level yields empty filters.
                                mRegionList = GetJsonDataUtil.getProvincialData(data);
                                RegionBean regionBean = mRegionList.get(0);
                                RegionBean regionBean1 = new RegionBean();
                                regionBean1.setExtName("全国");
                                regionBean1.setId(-1);
                                regionBean1.setName("全国");
                                ArrayList <CityBean> citys = new ArrayList <>();
                                CityBean cityBean = new CityBean();
                                cityBean.setExtName("全国");
                                cityBean.setId(-1);
                                cityBean.setName("全国");
                                cityBean.setPid(-1);
                                ArrayList <AreaBean> areaBeans = new ArrayList <>();
                                AreaBean areaBean = new AreaBean();
                                areaBean.setExtName("全国");
                                areaBean.setId(-1);
                                areaBean.setName("全国");
                                areaBeans.add(areaBean);
                                cityBean.setArea(areaBeans);
                                citys.add(cityBean);
                                regionBean1.setCity(citys);
                                mRegionList.add(0, regionBean1);
                                DataUtil.getInstance().sendRefreshData(mHandler);
                            }

                            @Override
                            public void onReLogin() {
                                isLoading = false;
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        }
                );
            }
        } else {
            if (type == 1) {
                // The province is captured now, so a late reply fills the province it was
                // requested for even if the user has tapped another one since.
                final RegionBean requestRegion = mClickRegion;
                // Only a request for a different parent cancels the pending call; a repeat for the
                // same parent leaves it running.
                if (mCurrentQueryProId != parentID) {
                    OkHttpUtils.getInstance().cannelRequest(mCall);   //切换请求
                }
                mCurrentQueryProId = parentID;
                // The 全国 entry already has its single city, so no request is sent for it.
                if (parentID == -1) {  //点了全国，不再请求城市
                    return;
                }
                mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(
                        user.getUserId(),
                        user.getToken(),
                        Contants.APP_VERSION,
                        url + parentID,
                        this,
                        new NetCallback() {
                            @Override
                            public void onFailure(String code, String msg) {
                                // mCall is cleared once the request ends, so a later switch has no
                                // finished call to cancel.
                                mCall = null;
                                if (code.equals("")) {
                                    msg = "网络开小差了，请稍后再试";
                                }
                                LogUtil.i(TAG, "onFailure:请求市级地址 ----> onFailure  " + msg);
                                DataUtil.getInstance().sendToastMsg(mHandler, msg);
                            }

                            @Override
                            public void onResponseSuccessful(String data) {
                                mCall = null;
                                LogUtil.i(TAG, "请求市级地址 ----> onResponse: " + data);
                                try {
                                    List <CityBean> datas = GetJsonDataUtil.getCity(new JSONArray(data));
                                    if (mRegionList != null && requestRegion != null) {
                                        // An empty city list leaves the province without a cache,
                                        // so the next tap requests it again.
                                        if (datas.size() > 0) {
                                            requestRegion.setCity(datas);
                                            DataUtil.getInstance().sendRefreshData(mHandler);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        }
                );
            } else if (type == 2) {
                // The city is captured for the same reason as the province above, and the reply is
                // written into it.
                final CityBean requestCity = mClickCityBean;
                if (mCurrentQueryProId != parentID) {
                    OkHttpUtils.getInstance().cannelRequest(mCall);   //切换请求
                }
                mCurrentQueryProId = parentID;

                if (parentID == -1) {  //点了全国，不再请求城市区县
                    return;
                }
                mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(
                        user.getUserId(),
                        user.getToken(),
                        Contants.APP_VERSION,
                        url + parentID,
                        this,
                        new NetCallback() {
                            @Override
                            public void onFailure(String code, String msg) {
                                mCall = null;
                                if (code.equals("")) {
                                    msg = "网络开小差了，请稍后再试";
                                }
                                LogUtil.i(TAG, "onFailure:请求区县地址 ----> onFailure  " + msg);
                                DataUtil.getInstance().sendToastMsg(mHandler, msg);
                            }

                            @Override
                            public void onResponseSuccessful(String data) {
                                mCall = null;
                                LogUtil.i(TAG, parentID + "   请求区县地址 ----> onResponse: " + data);
                                // A null body stores nothing and the popup is not refreshed.
                                if (data == null) {
                                    return;
                                }
                                try {
                                    // The reply is written into the city it was requested for,
                                    // even when another one has been tapped since.
                                    if (mRegionList != null && mClickRegion != null && mClickCityBean != null) {
                                        List <AreaBean> datas = GetJsonDataUtil.getAreaList(new JSONArray(data));
                                        if (datas.size() > 0) {
                                            requestCity.setArea(datas);
                                            DataUtil.getInstance().sendRefreshData(mHandler);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        }
                );
            }
        }
    }

    /**
     * Does the UI work and starts the next step of each chain. ActivityBaseHandler passes the
     * activity as the second argument of hadleMsg, and it is cast back to this screen.
     */
    static class AdvHandler extends ActivityBaseHandler {

        public AdvHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity softReference) {
            AdvPromotionHomeActivity activity = (AdvPromotionHomeActivity) softReference;
            switch (msg.what) {
                case 1003:   //刷新地址联动
                    // Pushes the cached region tree into the popup.
                    PopupU.getInstance().refreshData(activity.mRegionList);
                    break;
                case SEND_QUERY_RED_PACK_NOTICE_MSG:      //公告  //  查询消息通知
                    List <String> data = (List <String>) msg.obj;
                    if (data != null && data.size() > 0) {
                        StringBuffer buffer = new StringBuffer();
                        for (String s : data) {
                            // Notices are joined with a long run of spaces so they stay apart in
                            // the scrolling text.
                            buffer.append(s).append("                                 ");
                        }
                        activity.mNoticeMarView.setText(buffer.toString());
                    }
                    // The chain goes on to the wallet even when the notice list is empty.
                    activity.queryCoinInfo();    // 获取钱包
                    break;
                case SEND_QUERY_DEV_LIST_MSG:  //  查询已选设备数
                    if (activity.mCount == 0) {
                        activity.mTvSelectCount.setVisibility(View.GONE);
                    } else {
                        activity.mTvSelectCount.setText("" + activity.mCount);
                        activity.mTvSelectCount.setVisibility(View.VISIBLE);
                    }
                    // The point list is requested even when the selected count is 0.
                    activity.queryPointList();   //获取广告位信息
                    break;
                case 1002:   //  获取点位信息
                    // After a change that set mIsQueryCoin, the wallet is read again and the
                    // SEND_COIN_MSG case hides the loader; otherwise the loader is hidden now.
                    if (activity.mIsQueryCoin){
                         activity.queryCoinInfo();   //更新钱包金额
                    }else{
                        activity.mLoadViewTwo.setVisibility(View.GONE);
                    }

                    if (activity.mAdapter != null) {
                        PonitList ponitList = (PonitList) msg.obj;
                        if (ponitList != null) {
                            // The first reply after a refresh replaces the list and clears
                            // isRefresh, so later pages are appended.
                            if (activity.isRefresh) {
                                activity.isRefresh = false;
                                activity.mAdapter.setDataList(ponitList.getList());
                            } else {
                                activity.mAdapter.addNewList(ponitList.getList());
                            }
                        }
                    }
                    break;
                case 456:   //添加广告位成功
                    if (activity.mAdapter != null) {
                        activity.mAdapter.notifyDataSetChanged();
                    }
                    // The badge is hidden at 0, so reaching 1 must show it again before the text
                    // is set.
                    if (activity.mCount == 1) {
                        activity.mTvSelectCount.setVisibility(View.VISIBLE);
                    }
                    activity.mTvSelectCount.setText("" + activity.mCount);
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 457:   //移除广告位成功
                    // Reaching 0 hides the badge instead of showing 0.
                    if (activity.mCount == 0) {
                        activity.mTvSelectCount.setVisibility(View.GONE);
                    } else {
                        activity.mTvSelectCount.setText("" + activity.mCount);
                    }
                    if (activity.mAdapter != null) {
                        activity.mAdapter.notifyDataSetChanged();
                    }
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1001:   //加载提示信息
                    // Shows the text carried in the message and ends the loading state.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);   //显示吐司
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1110:   //跳转到登陆
                    // Re-login case: the loader is hidden, the failure view shown and the login
                    // screen started.
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mLoadFailedView.setVisibility(View.VISIBLE);   //网络出错了
                    DataUtil.getInstance().startReloginActivity(softReference);
                    break;
                case 1006:   //加载失败
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case SEND_COIN_MSG:     //获取钱包
                    UserPropertyBean propertyBean = (UserPropertyBean) msg.obj;
                    if (propertyBean != null) {
                        activity.mTvCoin.setText(propertyBean.getCoin());
                    }
                    // With mIsQueryCoin set only the balance was wanted, so the flag is cleared
                    // and the chain ends. Otherwise the first load goes on to the selected count.
                    if (activity.mIsQueryCoin){
                        activity.mIsQueryCoin=false;
                        activity.mLoadViewTwo.setVisibility(View.GONE);
                    }else{
                        activity.querySelectDevList();
                    }
                        break;
            }
        }
    }

    @Override
    public void onDveChange(boolean isAdd, String cartID, boolean isQueryCoin) {  //添加或者删除当前列表广告位
        // Stored so the wallet step knows whether to stop after reading the balance.
        mIsQueryCoin=isQueryCoin;
                LogUtil.i(TAG, "onDveChange: AdvSearchActivity "+isQueryCoin+"   "+cartID);
        if (isAdd) {
            mCount++;
            if (mCount == 1) {
                mTvSelectCount.setVisibility(View.VISIBLE);
            }
            mTvSelectCount.setText("" + mCount);
            // The addition is written onto the point tapped last on this screen, and only that
            // point is redrawn.
            if (mSelectPonitBean != null) {
                mSelectPonitBean.setCartId(cartID);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (!isQueryCoin) {
                isRefresh = true;
            }
            // A removal that matches the point tapped last is applied in place, and then the
            // wallet is refreshed. When isQueryCoin is false that refresh goes on through the
            // selected count to a page-1 reload, because isRefresh was set above.
            if (mSelectPonitBean != null && mSelectPonitBean.getCartId().equals(cartID)) {
                mSelectPonitBean.setCartId("");
                mAdapter.notifyDataSetChanged();
                mCount--;
                if (mCount == 0) {
                    mTvSelectCount.setVisibility(View.GONE);
                }
                mTvSelectCount.setText("" + mCount);
                queryCoinInfo();    //需要重新获取币
                return;
            }
            // Any other removal reloads from scratch: paging is reset, the list emptied, and the
            // chain restarted at the selected count, which then loads page 1.
            mCurrentPage = 1;
            mTotal = 1;
            if (mAdapter != null) {
                mAdapter.setDataList(null);
            }
            isRefresh = true;
          querySelectDevList();   //查询已选列表数
        }
    }

    @Override
    public void onSearchDveChange(boolean isAdd, String pointID, String cartID) {   //同步搜索页的选择状态
        // Finds the first loaded point with the given id and applies the add or remove to it. A
        // point that is not on the loaded pages changes nothing, not even the count.
        if (mAdapter.getList() != null) {
            for (PonitBean bean : mAdapter.getList()) {
                if (bean.getId().equals(pointID)) {
                    if (isAdd) {
                        mCount++;
                        if (mCount == 1) {
                            mTvSelectCount.setVisibility(View.VISIBLE);
                        }
                        mTvSelectCount.setText("" + mCount);
                        bean.setCartId(cartID);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        bean.setCartId("");
                        mAdapter.notifyDataSetChanged();
                        mCount--;
                        if (mCount == 0) {
                            mTvSelectCount.setVisibility(View.GONE);
                        }
                        mTvSelectCount.setText("" + mCount);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are cleared so DataUtil no longer calls into this finished screen.
        DataUtil.getInstance().setAdvDevChangeLinstener(null);       //取消数据监听
        DataUtil.getInstance().setAdvSearchChangeLinstener(null);       //取消数据监听
        if (mHandler!=null){
            // Pending messages are dropped and the handler set to null; callbacks that arrive
            // later see null and post nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mRegionList!=null){
            mRegionList.clear();
        }

        mCall = null;
        // Cancels the requests that were passed this activity as an argument when they were made.
        OkHttpUtils.getInstance().cannelRequestTag(this);    
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      // Compares the result code, not the request code, with 9445. Setting mIsQueryCoin makes the
      // wallet step end the chain, so only the balance is refreshed.
      if (resultCode==9445){  //充值成功 直接刷新钱包
           LogUtil.i(TAG, "onActivityResult:  AdvRechargeActivity ");
          mIsQueryCoin=true;
          queryCoinInfo();   //更新钱包金额
      }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_promo_home_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }
}
