/*
 * Shows one shop's header and a paged two-column grid of its goods, with keyword search,
 * pull-to-refresh, load-more and a follow toggle. init reads the shop ID from the intent and
 * requests the shop info. Its callback posts message 123 to GoodsHandler, which fills the header
 * and starts a positive refresh; onPositiveRefresh then resets paging and calls queryGoodsList.
 * Network callbacks change fields and post numbered Messages rather than touching views, and
 * GoodsHandler applies the view change for each code. isLoading, mCurrentPage and mTotal are
 * shared by the search box, the refresh callbacks and the handler, and every reset cancels mCall
 * before clearing them.
 */
package com.dorrator.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.itemDecoration.GridSpacingItemDecoration;
import com.dorrator.adapter.task.MerchantsShopAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.detail.ShopBean;
import com.dorrator.bean.home.detail.ShopDimension;
import com.dorrator.bean.home.detail.ShopType;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as its own item-click listener for the adapter and refresh listener for the layout; both
 * registrations are removed again in onDestroy.
 */
public class MerchantsShopActivity extends BaseActivity implements MerchantsShopAdapter.onClickItemLinstener, IRefreshListener {
    private String TAG = MerchantsShopActivity.class.getSimpleName();
    /**
     * Created with the activity; onDestroy clears its queue and sets this field to null, which is
     * why every network callback checks mHandler before posting.
     */
    private GoodsHandler mHandler = new GoodsHandler(this);

    /**
     * Guards queryGoodsList so only one goods request runs at a time; it is set before the request
     * and cleared in each callback, and forced back to false whenever a pending call is cancelled,
     * because a cancelled call may never report back.
     */
    private boolean isLoading = false;

    /**
     * 1-based page to request next; it only advances after a response that parsed into a goods
     * list.
     */
    private int mCurrentPage = 1;
    /**
     * Page count reported by the last parsed goods response; starting at 1 lets the first page
     * load before the real count is known.
     */
    private long mTotal = 1;
    /**
     * Last submitted search text, sent as goodsName on every goods request; it changes only when
     * Enter is pressed in the search box.
     */
    private String mKeyword = "";
    private String mShopID = null;
    /**
     * Set only by showShopDetail, so a null value means the shop info has not arrived yet and the
     * discounts button does nothing.
     */
    private String mShopName = null;

    @BindView(R.id.ll_loading)
    View mLoadingView;

    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;

    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;

    @BindView(R.id.tv_describe)
    TextView mTvDescribe;

    @BindView(R.id.tv_attitude)
    TextView mTvAttitude;

    @BindView(R.id.tv_logistics)
    TextView mTvlogistics;

    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;

    @BindView(R.id.tv_collection)
    TextView mTvCollection;

    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    @BindView(R.id.rlv)
    RecyclerView mRlv;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.rl)
    View mTopView;

    /**
     * Replaced by message 123 and changed in place by a successful follow toggle, which flips
     * isFavorite and adjusts fansNum.
     */
    private ShopBean mShopBean;
    private MerchantsShopAdapter mMerchantsShopAdapter;
    /**
     * Most recent goods-list call, kept so a new search or a pull-to-refresh can cancel a page
     * that is still in flight.
     */
    private Call mCall;

    @Override
    protected int getContentResourceId() {
        return R.layout.merchants_shop_activity_layout;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this,mTopView);

        initLoadTwoView();

        // Both the shop request and the grid setup depend on the intent; the search and refresh
        // listeners below are attached either way.
        if (getIntent() != null) {
            mShopID = getIntent().getStringExtra("shopID");

            queryShopDetail(mShopID);

            GridLayoutManager linearLayoutManager =
                    new GridLayoutManager(getApplicationContext(), 2);
            // Starts with no items; goods pages are appended later through addList in the 1003
            // handler case.
            mMerchantsShopAdapter = new MerchantsShopAdapter(null, getApplicationContext());
            mRlv.setLayoutManager(linearLayoutManager);
            mRlv.setAdapter(mMerchantsShopAdapter);
            mRlv.setAnimation(null);
            // The column count passed here matches the 2 spans of the GridLayoutManager above.
            mRlv.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

            mMerchantsShopAdapter.setOnClickItemLinstener(this);
        }

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a physical Enter key-down triggers a search; editor actions that arrive
                // with a null event skip to hiding the keyboard.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Returning false leaves the key to default handling while a page is already
                    // loading.
                    if (isLoading) {
                        DataUtil.getInstance().showToast(getApplicationContext(), "正在加载中，请稍后再试");
                        return false;
                    }

                    String keyword = mEtSearch.getText().toString().trim();

                    // Re-submitting the same text does nothing and also leaves the keyboard open,
                    // since it returns before the hide call.
                    if (mKeyword.equals(keyword)) {
                        return false;
                    }

                    mKeyword = keyword;

                    // The old query's pending page is cancelled first so its results cannot be
                    // appended to the list of the new keyword.
                    OkHttpUtils.getInstance().cannelRequest(mCall);

                    isLoading = false;
                    mCurrentPage = 1;
                    mTotal = 1;

                    if (mMerchantsShopAdapter != null) {
                        mMerchantsShopAdapter.clearList();
                    }

                    // Load-more may have been disabled after the last page of the previous
                    // keyword, so it is re-enabled for the new result set.
                    mRefreshRelativeLayout.setNegativeEnable(true);
                    queryGoodsList();

                }

                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);

                return false;
            }
        });

        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        mRefreshRelativeLayout.setNegativeOverlayUsed(false);
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        mRefreshRelativeLayout.addRefreshListener(this);

    }

    /**
     * 查询店铺商品列表
     */
    private void queryGoodsList() {
        // Used by search, pull-to-refresh and load-more alike; a second trigger while a page is in
        // flight is dropped, not queued.
        if (isLoading) {
            return;
        }

        isLoading = true;

        // With no logged-in user the screen closes instead of requesting goods.
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean != null) {
            Map<String, String> maps = new HashMap<>();

            maps.put("page", mCurrentPage + "");
            // Pages hold 10 items; with 25 matching goods the server would report 3 pages.
            maps.put("size", "10");
            maps.put("shopId", mShopID);
            maps.put("goodsName", mKeyword);

            mCall = OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                    maps,
                    HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", MerchantsShopActivity.this,
                    new NetCallback() {
                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            isLoading = false;
                            LogUtil.i(TAG, "queryGoodsList onFailure: " + errorMessage);
                            if (mHandler != null) {
                                Message msg = mHandler.obtainMessage(1006);
                                // An empty error code is shown as the localized unstable-network
                                // message; otherwise the server's message is shown.
                                msg.obj = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMessage;
                                mHandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onResponseSuccessful(String response) {
                            isLoading = false;

                            LogUtil.i(TAG, "queryGoodsList onResponse: " + response);
                            GoodsList goodsList = null;
                            if (response != null) {
                                // A null response or an unparseable one leaves goodsList null;
                                // message 1003 is still sent with a null list so the refresh
                                // spinners stop.
                                goodsList = GetJsonDataUtil.getPromotionGoods(response);
                            }
                            if (mHandler != null) {
                                Message msg = mHandler.obtainMessage(1003);
                                Bundle bundle = new Bundle();
                                ArrayList<GoodBean> goodBeanList = null;
                                if (goodsList != null) {
                                    // Example: after page 3 of 3 loads, mTotal is 3 and
                                    // mCurrentPage becomes 4, which the 1003 case uses to turn off
                                    // load-more.
                                    mTotal = goodsList.getPages();
                                    goodBeanList = goodsList.getList();
                                    mCurrentPage++;
                                }
                                bundle.putParcelableArrayList("list", goodBeanList);
                                msg.setData(bundle);
                                mHandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            // Clears the loading flag so a later refresh can proceed once the user
                            // has logged in again.
                            isLoading = false;
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }

                    });

        } else {
            finish();
        }

    }

    @OnClick({R.id.ll_back, R.id.tv_discounts, R.id.ll_collect,R.id.ll_load_failed})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_discounts:
                // Opening discounts needs the shop info to be loaded first, which showShopDetail
                // marks by setting mShopName.
                if (mShopName == null) {
                    return;
                }

                Intent intent = new Intent(getApplicationContext(), DiscountsActivity.class);
                intent.putExtra("shopID", mShopID);
                LogUtil.i(TAG, "onClick:DiscountsActivity    " + mShopID);
                // Builds a join point from the static part prepared in initJoinPoints and passes
                // it with AspectUtil's aspect instance, so the start goes through the double-click
                // check in startActivityAdvice.
                JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, this, this, intent);
                startActivityAdvice(this, this, intent, joinPoint, AspectUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
                // Leaving for the discounts page also clears the search box and hides the
                // keyboard.
                hideEt();
                break;
            case R.id.ll_collect:
                gotoCollection();
                break;
            case R.id.ll_load_failed:
                // Tapping the failure view retries the shop info request; a success then also
                // starts the goods refresh through message 123.
                queryShopDetail(mShopID);
                break;
            default:
                break;
        }

    }

    /**
     * Performs the actual activity start; it is reached only from startActivityAdvice.
     */
    private static final void startActivityBody(MerchantsShopActivity activity, MerchantsShopActivity target,
            Intent intent, JoinPoint joinPoint) {
        target.startActivity(intent);
    }

    /**
     * Logs before and after the check and starts the activity only when AspectUtil.isDoubleClick()
     * is false, so a repeated tap within its window opens nothing; any Throwable from the start is
     * caught and printed, not rethrown.
     */
    private static final void startActivityAdvice(MerchantsShopActivity activity, MerchantsShopActivity target,
            Intent intent, JoinPoint joinPoint, AspectUtil aspect, ProceedingJoinPoint proceedingJoinPoint) {
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspect),
                "onStartBefore: 1111111111111");
        try {
            // 防止重复点击重复打开页面
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspect),
                        "onStartBefore: 00000000000000");
                startActivityBody(activity, target, intent, proceedingJoinPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the text field; mKeyword keeps the last submitted search.
     */
    private void hideEt() {
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
    }

    private void gotoCollection() {
        // Following needs the shop info, because the request uses its shop ID and current
        // isFavorite value.
        if (mShopBean == null) {
            return;
        }

        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }

        // This view stays visible until a handler case hides it (1012, 1110 or 1001).
        mLoadViewTwo.setVisibility(View.VISIBLE);

        Map<String,String> map = new HashMap<>();

        final int collection;

        // Toggles the state: 0 becomes 1 and any other value becomes 0, and the final value is
        // captured for the success callback.
        if (mShopBean.getIsFavorite() == 0) {
            collection = 1;
        } else {
            collection = 0;
        }

        map.put("isFavorite", collection +"");
        map.put("type", "3");
        map.put("userFavoriteId", mShopBean.getShopId());

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite", MerchantsShopActivity.this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMessage);
            }

            @Override
            public void onResponseSuccessful(String response) {
                if (mShopBean != null) {
                    mShopBean.setIsFavorite(collection);
                    long fansNum = mShopBean.getFansNum();

                    // The fans count is adjusted locally instead of being re-fetched: following
                    // 120 fans shows 121, unfollowing shows 119.
                    mShopBean.setFansNum(collection == 1 ? fansNum + 1 : fansNum - 1);
                }

                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1012);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    public void onClickChild(int position, GoodBean goodBean) {
        // Opens goods details with the item's shop and goods IDs and empty strings for the last
        // two arguments.
        DataUtil.getInstance().startGoodsDetail(getApplicationContext(), goodBean.getShopId(), goodBean.getGoodsId(),"","");

        hideEt();
    }

    @Override
    public void onPositiveRefresh() {
        // Any load-more still pending is cancelled, and isLoading is cleared so the refresh is not
        // blocked by it.
        if (mCall != null) {
            OkHttpUtils.getInstance().cannelRequest(mCall);
        }
        // Resets paging to the first page and the single-page default before the list is cleared
        // and reloaded.
        mCurrentPage = 1;
        mTotal = 1;
        isLoading = false;

        if (mRefreshRelativeLayout != null) {
            mMerchantsShopAdapter.clearList();
        }

        // Re-enables load-more in case the previous pass reached the last page.
        mRefreshRelativeLayout.setNegativeEnable(true);
        queryGoodsList();
    }

    /**
     * Load-more asks for mCurrentPage, which the previous success has already advanced; it is
     * ignored while a request is running.
     */
    @Override
    public void onNegativeRefresh() {
        LogUtil.i(TAG, "onNegativeRefresh: .............");
        queryGoodsList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels every request that was given this activity as its tag, covering the goods, shop
        // and follow calls.
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // With the field null, callbacks that still arrive skip posting, because each one
            // checks mHandler first.
            mHandler = null;
        }

        if (mMerchantsShopAdapter != null) {
            mMerchantsShopAdapter.setOnClickItemLinstener(null);
            mMerchantsShopAdapter = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
    }

    /**
     * Fetches the shop info by ID in the URL path; results go to the handler as 1292 on failure or
     * 123 on success.
     */
    private void queryShopDetail(String shopID){
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }

        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(),Contants.APP_VERSION,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopInfo/" + shopID, MerchantsShopActivity.this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtil.i(TAG, "queryShopDetail onFailure: " + errorMessage);
                if (mHandler != null){
                    Message msg = mHandler.obtainMessage(1292);
                    // An empty error code maps to an empty message, which the 1292 case treats as
                    // "show no toast" while still showing the failure view.
                    msg.obj = errorCode.equals("") ? "" : errorMessage;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queryShopDetail onResponse: " + response);
                if (response == null) {
                    return;
                }

                ShopBean shopBean = null;
                if (response != null) {
                    shopBean = GetJsonDataUtil.getShopInfo(response);
                }

                if (mHandler != null){
                    Message msg = mHandler.obtainMessage(123);
                    msg.obj = shopBean;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });

    }

    /**
     * Fills the header from the loaded shop; the three rating lines are set only when both the
     * dimension and type parts are present, otherwise they keep their previous text.
     */
    private void showShopDetail(ShopBean shopBean,MerchantsShopActivity activity){
        mShopName = shopBean.getShopName();

        activity.mTvStoreName.setText(mShopName);
        ShopDimension shopDimension = shopBean.getShopDimension();
        ShopType shopType = shopBean.getShopType();

        if (shopDimension != null && shopType != null){
            activity.mTvDescribe.setText(DataUtil.getInstance().getEvaluate(shopDimension.getDetail(),shopType.getDetailPoint()));
            activity.mTvAttitude.setText(DataUtil.getInstance().getEvaluate(shopDimension.getSever(),shopType.getServerPoint()));
            activity.mTvlogistics.setText(DataUtil.getInstance().getEvaluate(shopDimension.getExpress(),shopType.getExpressPoint()));
        }

        activity.mTvFansCount.setText("粉丝数 " + shopBean.getFansNum());
        // The follow label reads the activity's mShopBean, which the 123 case sets to the same
        // object just before calling this method.
        if (activity.mShopBean.getIsFavorite() == 1) {
            activity.mTvCollection.setText("已关注");
        } else {
            activity.mTvCollection.setText("关注");
        }

    }



    /**
     * Static, so it holds no implicit reference to the outer activity; ActivityBaseHandler hands
     * the activity to hadleMsg, and each message code selects one view update.
     */
    static class GoodsHandler extends ActivityBaseHandler {

        public GoodsHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            final MerchantsShopActivity activity1 = (MerchantsShopActivity) activity;
            switch (msg.what) {
                // Goods request failed: both refresh spinners stop and the error text from msg.obj
                // is shown.
                case 1006:
                    activity1.mRefreshRelativeLayout.negativeRefreshComplete();
                    activity1.mRefreshRelativeLayout.positiveRefreshComplete();
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                // Shop info failed: the loading view is swapped for the failure view, whose click
                // retries queryShopDetail.
                case 1292:
                    String errorMessage = (String) msg.obj;
                    if (!errorMessage.equals("")) {
                        DataUtil.getInstance().showToast(activity1.getApplicationContext(), errorMessage);
                    }

                    activity1.mLoadingView.setVisibility(View.GONE);
                    activity1.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1003:
                    activity1.mRefreshRelativeLayout.negativeRefreshComplete();
                    activity1.mRefreshRelativeLayout.positiveRefreshComplete();

                    Bundle bundle = msg.getData();
                    // The spinners are stopped before this check, so they also end when no bundle
                    // comes back.
                    if (bundle == null) {
                        return;
                    }

                    ArrayList<GoodBean> goodBeanList = bundle.getParcelableArrayList("list");
                    if (activity1 != null && goodBeanList != null) {
                        activity1.mMerchantsShopAdapter.addList(goodBeanList);
                    }

                    // Load-more is turned off once the next page would be past the reported page
                    // count, as in the 3-of-3 example in queryGoodsList.
                    if (activity1.mTotal < activity1.mCurrentPage) {
                        if (activity1.mRefreshRelativeLayout != null) {
                            activity1.mRefreshRelativeLayout.setNegativeEnable(false);
                        }
                    }

                    break;
                // Re-login case: opens the login screen and ends every pending indicator on this
                // page.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    activity1.mLoadViewTwo.setVisibility(View.GONE);
                    activity1.mRefreshRelativeLayout.positiveRefreshComplete();
                    activity1.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                // Follow toggle succeeded: redraws the fans count and follow label from the
                // updated mShopBean.
                case 1012:
                    activity1.mLoadViewTwo.setVisibility(View.GONE);
                    if (activity1.mShopBean != null) {
                        activity1.mTvFansCount.setText("粉丝数 " + activity1.mShopBean.getFansNum());
                        if (activity1.mShopBean.getIsFavorite() == 1) {
                            activity1.mTvCollection.setText("已关注");
                        } else {
                            activity1.mTvCollection.setText("关注");
                        }
                    }
                    break;
                // Shop info arrived: the header is filled only if parsing produced a bean, but the
                // goods refresh is started and both placeholder views are hidden in either case.
                case 123:
                    activity1.mShopBean = (ShopBean) msg.obj;
                    if (activity1.mShopBean != null){
                        activity1.showShopDetail(activity1.mShopBean,activity1);
                    }

                    activity1.mRefreshRelativeLayout.startPositiveRefresh();
                    activity1.mLoadingView.setVisibility(View.GONE);
                    activity1.mLoadFailedView.setVisibility(View.GONE);
                    break;
                // Hides the follow request's loading view and shows the message text from msg.obj.
                case 1001:
                    activity1.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(),(String) msg.obj);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Describes the startActivity call site once per class; onClick combines it with the live
     * intent on each tap.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint = null;

    static {

        // Runs once when the class loads, so startActivityJoinPoint is set before any click
        // handler can use it.
        initJoinPoints();
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("MerchantsShopActivity.java", MerchantsShopActivity.class);
        // The signature names startActivity on this class with a single Intent parameter and a
        // void return.
        startActivityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.dorrator.activity.task.MerchantsShopActivity", "android.content.Intent", "intent", "", "void"), 258);
    }


}
