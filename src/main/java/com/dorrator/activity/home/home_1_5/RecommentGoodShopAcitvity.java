/*
 * Shows a paged list of recommended shops near a location passed in the launching intent, loading
 * 10 per page from the nearby-shop endpoint. Pull-down refresh reloads page 1 and pull-up appends
 * the next page. The network callback advances the page counter and posts the parsed list to
 * RecoHandler. On the main thread the handler replaces or appends the adapter data, clears the
 * refresh flag, stops the spinners and disables pull-up once the counter passes the total page
 * count. A tap on a shop, through the adapter listener or the listener registered with DataUtil,
 * opens the shop detail using the stored coordinates and area id.
 */
package com.dorrator.activity.home.home_1_5;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.h1_5.RecommentShopAdapter;
import com.dorrator.bean.home.offline.NearShopBean;
import com.dorrator.bean.home.offline.NearShopList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.OnRecomGoodShopLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

public class RecommentGoodShopAcitvity extends BaseActivity implements IRefreshListener {
    private static final String TAG = RecommentGoodShopAcitvity.class.getSimpleName();
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    // 是否刷新商家数据
    private boolean isRefreshShop = true;
    /**
     * Set to null in onDestroy; the success callback checks for null before posting, so a response
     * arriving after destroy posts nothing.
     */
    private Handler mHandler = new RecoHandler(this);
    /**
     * Next page to request on append; becomes 2 after any successful refresh because a refresh
     * always loads page 1.
     */
    private int mCurrentShopPage = 1;
    /**
     * Total page count from the last parsed response; stays 0 until the first one arrives.
     */
    private int mShopTotalPage;
    private static final int SEND_LOAD_NEAR_SHOP = 0x0071;

    /**
     * Both coordinates fall back to 0.0 when the intent lacks them, and queryNearList then sends
     * them as empty strings.
     */
    private double longtitude;
    private double latitude;
    private RecommentShopAdapter mAdapter;

    @OnClick({R.id.ll_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        initLoadTwoView();
        longtitude = getIntent().getDoubleExtra("longitude", 0.0);
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        final String mAdCode = getIntent().getStringExtra("areaId");

        ShowViewtil.goWithBangs(this, mTopView);

        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, true);
        mAdapter = new RecommentShopAdapter(getApplicationContext(), R.layout.recom_shop_item_layout);
        // Registered on the shared DataUtil singleton and set back to null in onDestroy, so the
        // singleton stops referring to this activity afterwards.
        DataUtil.getInstance().setOnRecomGoodShopLinstener(new OnRecomGoodShopLinstener() {
            @Override
            public void onSelectGoodShop(int location, NearShopBean bean) {
                if (bean == null) {
                    return;
                }
                // Coordinates are turned into strings by concatenation, so a missing location
                // arrives here as "0.0", although the list query sent it as "".
                DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), bean.getShopId(), "2", latitude + "", longtitude + "", "", mAdCode);
            }
        });
        mLv.setAdapter(mAdapter);

        mAdapter.setOnSelectHomeShopLinstener(new RecommentShopAdapter.onSelectHomeShopLinstener() {
            @Override
            public void onSelectHomeShop(int location, NearShopBean bean) {
                DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), bean.getShopId(), "2", latitude + "", longtitude + "", "", mAdCode);
            }
        });

        // The loading view stays up until loadCompelete hides it, whether the request succeeds or
        // fails or no user is found.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        queryNearList();
        mRefreshRelativeLayout.addRefreshListener(this);
    }

    /**
     * Fetches one page of 10 shops. When no user is logged in it returns at once, after hiding the
     * loading view and ending the spinners.
     */
    private void queryNearList() {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            loadCompelete(this);
            return;
        }
        // Drops a queued list message and cancels requests tagged with this activity, so a page
        // from an earlier call cannot be applied after this one.
        if (mHandler != null) {
            mHandler.removeMessages(SEND_LOAD_NEAR_SHOP);
        }
        OkHttpUtils.getInstance().cannelRequestTag(this);
        // A refresh always asks for page 1 whatever the counter holds; for example, after three
        // appends the counter is 4 but a refresh still requests page 1.
        int page = mCurrentShopPage;
        if (isRefreshShop) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        // A zero coordinate counts as unknown and is sent as an empty string rather than "0.0".
        map.put("longitude", longtitude == 0.0 ? "" : longtitude + "");
        map.put("latitude", latitude == 0.0 ? "" : latitude + "");
        map.put("page", "" + page);
        map.put("size", "10");
        map.put("goodType", "2");
        map.put("isGood", "1");

        map.put("isGoodsList", "1");

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, map,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getNearbyShopInfoList", this, new NetCallback() {
                    @Override
                    public void onFailure(String errorString, String errorMsg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, errorString.equals("") ?
                                getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String responseString) {
                        LogUtil.i(TAG, "queryNearList onResponseSuccessful: " + responseString);
                        NearShopList mNearShopList = GetJsonDataUtil.getParesBean(responseString, NearShopList.class);
                        // The counter moves here on the network callback, before the handler
                        // applies the list, and only when parsing succeeds. For
                        // example, a refresh loads page 1 and sets the counter to 2; the next
                        // append requests page 2 and sets it to 3.
                        // On an unparseable response mShopTotalPage and the counter keep their
                        // previous values.
                        if (mNearShopList != null) {
                            if (isRefreshShop) {
                                mCurrentShopPage = 2;
                            } else {
                                mCurrentShopPage++;
                            }
                            mShopTotalPage = mNearShopList.getPages();
                        }
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(SEND_LOAD_NEAR_SHOP);
                            msg.obj = mNearShopList;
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
    public void onPositiveRefresh() {
        // Pull-up is enabled again because the handler may have disabled it after the last page of
        // the previous list.
        isRefreshShop = true;
        mRefreshRelativeLayout.setNegativeEnable(true);
        queryNearList();
    }

    @Override
    public void onNegativeRefresh() {
        // Leaves isRefreshShop as it is; the handler clears it after every message it handles, so
        // this normally appends the page named by mCurrentShopPage.
        queryNearList();
    }

    /**
     * Applies network results on the main thread. Every case clears the refresh flag and ends the
     * spinners, so the next pull-up appends.
     */
    static class RecoHandler extends ActivityBaseHandler {

        public RecoHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            RecommentGoodShopAcitvity acitvity = (RecommentGoodShopAcitvity) activity;
            switch (msg.what) {
                case SEND_LOAD_NEAR_SHOP:
                    NearShopList mNearShopList = (NearShopList) msg.obj;
                    // A null parsed list leaves the adapter untouched but still falls through to
                    // reset the flag and stop the spinners.
                    if (acitvity.mAdapter != null && mNearShopList != null) {
                        if (acitvity.isRefreshShop) {
                            acitvity.mAdapter.addDataList(mNearShopList.getList());
                        } else {
                            acitvity.mAdapter.addNewList(mNearShopList.getList());
                        }
                    }
                    acitvity.isRefreshShop = false;
                    loadCompelete(acitvity);
                    // With 3 total pages, loading page 3 sets the counter to 4, and 4 > 3 disables
                    // pull-up. An unparseable response changes neither value, so this check
                    // repeats the previous outcome.
                    if (acitvity.mCurrentShopPage > acitvity.mShopTotalPage) {
                        acitvity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;
                // request failed
                case 1001:
                    acitvity.isRefreshShop = false;
                    loadCompelete(acitvity);
                    break;
                // login expired
                case 1110:
                    acitvity.isRefreshShop = false;
                    loadCompelete(acitvity);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;

            }
        }
    }

    /**
     * Shared end step for every handler case and for the no-user path. It hides the loading view
     * and ends both refresh directions, because either one may have started the request.
     */
    private static void loadCompelete(RecommentGoodShopAcitvity acitvity) {
        acitvity.mLoadViewTwo.setVisibility(View.GONE);
        acitvity.mRefreshRelativeLayout.positiveRefreshComplete();
        acitvity.mRefreshRelativeLayout.negativeRefreshComplete();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.recomment_shop_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels in-flight requests tagged with this activity before the listener and handler are
        // released.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        DataUtil.getInstance().setOnRecomGoodShopLinstener(null);

        if (mHandler != null) {
            // A null token removes every pending message and callback, including queued list
            // results.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
