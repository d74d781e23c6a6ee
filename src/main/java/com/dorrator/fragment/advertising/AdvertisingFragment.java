/*
 * Drives the advertising home screen: a scrolling notice, the coin balance, a badge counting cart
 * entries and a paged list of advertising points filtered by region. Loading runs as a chain
 * through the handler: queryNotice, then queryCoinInfo, then querySelectDevList, then
 * queryPointList, with each successful callback posting a message whose handling starts the next
 * request. mLoadCount records the current stage so the failed-load view can retry it. Callbacks
 * and listener methods write shared state such as mCount, the paging fields and the region IDs,
 * and the handler reads it when it updates views. Cart changes made here, or reported through
 * DataUtil listeners from other screens, adjust mCount and the affected point's cart id, while a
 * region popup loads provinces, cities and districts into mRegionList only as they are needed.
 */
package com.dorrator.fragment.advertising;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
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
import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.mine.adv.AdvCoinDetailActivity;
import com.dorrator.activity.mine.adv.AdvEarningsActivity;
import com.dorrator.activity.mine.adv.AdvFlowActivity;
import com.dorrator.activity.mine.adv.AdvMaterialActivity;
import com.dorrator.activity.mine.adv.AdvOrderListActivity;
import com.dorrator.activity.mine.adv.AdvPointDetailActivity;
import com.dorrator.activity.mine.adv.AdvPointNoticeActivity;
import com.dorrator.activity.mine.adv.AdvRechargeActivity;
import com.dorrator.activity.mine.adv.AdvSearchPointActivity;
import com.dorrator.activity.mine.adv.AdvSelectPointActivity;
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
import com.dorrator.callback.AdvertisingUserChangeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.address.PopupU;
import com.dorrator.dialog.address.RegionPopupWindow;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenAdapterUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.SuperRecycler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself with DataUtil for cart and search changes in init and for user changes in
 * onHiddenChanged, and clears all three registrations in onDestroy.
 */
public class AdvertisingFragment extends BaseFragment implements AdvDevChangeLinstener, AdvDevChangeLinstener.AdvSearchChangeLinstener, AdvertisingUserChangeLinstener {
    @BindView(R.id.marview)
    TextView mNoticeMarView;
    @BindView(R.id.iv)
    ImageView mIvLocation;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_select_count)
    TextView mTvSelectCount;
    @BindView(R.id.rl_top)
    View mTopView;
    protected View mLoadView;
    @BindView(R.id.ll_loading_two)
    protected View mLoadViewTwo;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.rlv)
    SuperRecycler mRlv;
    @BindView(R.id.cl_content)
    CoordinatorLayout mClContent;
    @BindView(R.id.linearLayout)
    LinearLayout mLlContent;
    /**
     * Taken from mLlContent's CoordinatorLayout params in init; it reports slide changes that
     * enable or disable pull-to-refresh, and scrollToTop resets the header together with the list.
     */
    private RecomScrollingBehavior mBehavior;
    private RecoAdvHomeAdapter mAdapter;
    /**
     * Number of cart entries shown on the badge. querySelectDevList sets it from the cart total,
     * and single adds or removes then move it by one locally until the next querySelectDevList
     * sets it again.
     */
    private int mCount = 0;
    private static final String TAG = "AdvertisingFragment";
    private boolean isFrist = true;

    @Override
    protected int getContentResourceId() {
        return R.layout.advertising_fragment_layout;
    }

    @Override
    protected void init() {
        // On notched screens the top bar grows by dp_10 and mLl is moved to a fixed dp_74 top
        // margin to match the taller bar.
        if (ScreenAdapterUtil.hasNotchInScreen(getActivity())) {
            ViewGroup.LayoutParams layoutParams = mTopView.getLayoutParams();
            // The float dimension is added through a compound assignment, which narrows the sum
            // back to an int and drops any fraction.
            layoutParams.height += getResources().getDimension(R.dimen.dp_10);
            mTopView.setLayoutParams(layoutParams);


            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLl.getLayoutParams();
            layoutParams1.topMargin = (int) getResources().getDimension(R.dimen.dp_74);
            mLl.setLayoutParams(layoutParams1);

        }

        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addPositiveRefreshListener(new ISingleRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh sets isLoadingTop so onBottom cannot start a page load until
                // loadComplete clears it, then restarts the whole chain from the notices.
                isLoadingTop = true;
                resetData();
            }
        });

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mLlContent.getLayoutParams();
        mBehavior = (RecomScrollingBehavior) params.getBehavior();
        mBehavior.setSlideLinstener(new RecomScrollingBehavior.SlideLinstener() {
            @Override
            public void onSlideChange(boolean isEnable) {
                // While the loading overlay is visible the slide state is ignored, so
                // pull-to-refresh keeps its current enable state and no second refresh starts in
                // the middle of a load.
                if (mLoadViewTwo.getVisibility() == View.VISIBLE) {
                    return;
                }
                mRefreshRelativeLayout.setPositiveEnable(isEnable);
            }
        });

        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecoAdvHomeAdapter(getContext(), true);
        mRlv.setAdapter(mAdapter);
        mAdapter.setOnSelectGoodsLinstener(new RecoAdvHomeAdapter.onSelectGoodsLinstener() {


            @Override
            public void onSumbitWx(String wxId) {

            }

            @Override
            public void onSelectGoods(int selectPosition, PonitBean mSelect) {

                // The clicked point is remembered so that later cart callbacks, including
                // onDveChange from other screens, can update its cart id in place.
                mSelectPonitBean = mSelect;

                Intent intent = new Intent(getContext(), AdvPointDetailActivity.class);
                intent.putExtra("adScreenPointId", mSelect.getId());
                startActivity(intent);


            }

            @Override
            public void onAddOrSubDev(int selectPosition, PonitBean mSelect) {
                mSelectPonitBean = mSelect;
                // An empty cart id marks a point that is not in the cart, so the toggle adds it;
                // any other value is the id that removeDev puts in its URL.
                if (mSelect.getCartId().equals("")) {
                    addDev();
                } else {
                    removeDev();
                }
            }

            @Override
            public void onSeeNotice(PonitBean mSelect, int selectPosition) {
                Intent intent = new Intent(getContext(), AdvPointNoticeActivity.class);
                intent.putExtra("pid", mSelect.getPointId());
                startActivity(intent);
            }
        });
        mRlv.setOnBottomCallback(new SuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                // Loads the next page only while pages remain and no pull refresh is running. For
                // example, with mTotal 3, pages 2 and 3 load, and then mCurrentPage 4 stops
                // further requests.
                if (mCurrentPage <= mTotal && !isLoadingTop) {
                    mLoadViewTwo.setVisibility(View.VISIBLE);
                    queryPointList();
                }
            }
        });
        // Shows the loading overlay and starts the first load chain.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        queryNotice();

        DataUtil.getInstance().setAdvDevChangeLinstener(this);
        DataUtil.getInstance().setAdvSearchChangeLinstener(this);


    }

    /**
     * Starts a fresh load. It cancels every request tagged with this fragment and drops pending
     * handler messages so no stale result continues the old chain, then marks the point list to be
     * replaced from page 1.
     */
    private void resetData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        isRefresh = true;
        // isLoading guards the province request, which is also tagged with this fragment and so is
        // cancelled above; clearing the flag lets requestAddress load provinces again.
        isLoading = false;
        queryNotice();
    }


    /**
     * First step of the chain. It records stage 2 for retry and asks for up to 50 notices on page
     * 1; on success the handler writes them into the notice view and calls queryCoinInfo.
     */
    private void queryNotice() {
        mLoadCount = 2;
        UserBean mUserBean = DataUtil.getInstance().judgeUser(getContext());
        // Without a user no request is sent and the retry view is shown at once; the loading
        // overlay is not hidden on this path.
        if (mUserBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("page", "1");
        body.put("size", "50");

        OkHttpUtils.getInstance().postHeaderJson(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, body, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/redPackNotice/redPackNoticeList",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        LogUtil.i(TAG, "onFailure: queryNotice " + strMsg);
                        String msg = "";
                        // An empty errorNo is treated as a transport failure and shown as the
                        // generic unstable-network string; otherwise the server's message is
                        // shown. Most requests below repeat this choice.
                        if (errorNo.equals("")) {
                            msg = AdvertisingFragment.this.getString(R.string.the_network_is_unstable_please_try_again_later);
                        } else {
                            msg = strMsg;
                        }
                        DataUtil.getInstance().sendToastMsg(mHandler, msg);
                        DataUtil.getInstance().sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "onResponseSuccessful:  queryNotice  " + result);

                        List<String> advHomeNotices = GetJsonDataUtil.getAdvHomeNotices(result);
                        // mHandler is set to null in onDestroy, so a response that arrives after
                        // that is dropped here.
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(SEND_QUERY_RED_PACK_NOTICE_MSG);
                            msg.obj = advHomeNotices;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        LogUtil.i(TAG, "onReLogin: queryNotice ");
                        DataUtil.getInstance().sendLoadFailed(mHandler);
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Fetches the user's property record for the coin balance and records stage 0 for retry. The
     * handler then either ends the load when mIsQueryCoin is set, which happens after a recharge
     * result or a cart change passed with isQueryCoin, or continues the chain with
     * querySelectDevList.
     */
    private void queryCoinInfo() {
        mLoadCount = 0;
        UserBean mUserBean = DataUtil.getInstance().judgeUser(getContext());
        if (mUserBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        } else {
            mLoadViewTwo.setVisibility(View.VISIBLE);

        }


        OkHttpUtils.getInstance().requestGetWayAddHeader(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getUserProperty",
                AdvertisingFragment.this, new NetCallback() {
                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        String msg = "";
                        if (errorNo.equals("")) {
                            msg = AdvertisingFragment.this.getString(R.string.the_network_is_unstable_please_try_again_later);
                        } else {
                            msg = strMsg;
                        }
                        DataUtil.getInstance().sendToastMsg(mHandler, msg);
                        DataUtil.getInstance().sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "queryCoinInfo  onResponseSuccessful: ");

                        UserPropertyBean mUserPropertyBean = GetJsonDataUtil.getParesBean(result, UserPropertyBean.class);
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(SEND_COIN_MSG);
                            msg.obj = mUserPropertyBean;
                            mHandler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendLoadFailed(mHandler);
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Last point clicked in the list; addDev and removeDev act on it, and onDveChange assigns or
     * clears its cart id.
     */
    private PonitBean mSelectPonitBean;

    /**
     * Removes the selected point's cart entry by its cart id. On success the count drops by one
     * and the point's cart id is emptied before the handler refreshes the badge and rows, so the
     * next toggle on that row calls addDev.
     */
    private void removeDev() {
        UserBean mUserBean = DataUtil.getInstance().judgeUser(getContext());
        if (mUserBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        } else {
            mLoadViewTwo.setVisibility(View.VISIBLE);
        }
        String url = (HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/remove/" + mSelectPonitBean.getCartId());
        OkHttpUtils.getInstance().postHeaderJson(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, null, url,
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorNo, String strMsg) {

                        LogUtil.i(TAG, "onFailure: removeDev  ");
                        String msg = "";
                        if (errorNo.equals("")) {
                            msg = AdvertisingFragment.this.getString(R.string.the_network_is_unstable_please_try_again_later);
                        } else {
                            msg = strMsg;
                        }
                        // Failures here only post a toast; no load-failed message is sent, so the
                        // retry view is not shown for cart toggles.
                        DataUtil.getInstance().sendToastMsg(mHandler, msg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "removeDev  onResponseSuccessful: " + result);
                        mCount--;
                        if (mSelectPonitBean != null) {
                            mSelectPonitBean.setCartId("");
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SEND_QUERY_RED_PACK_DEL_DEV);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    private void addDev() {
        UserBean mUserBean = DataUtil.getInstance().judgeUser(getContext());
        if (mUserBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        } else {
            mLoadViewTwo.setVisibility(View.VISIBLE);
        }
        // The cart is addressed by the point id here, while removal uses the cart id returned by
        // this call.
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/save/" + mSelectPonitBean.getId();
        OkHttpUtils.getInstance().postHeaderJson(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, null, url,
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorNo, String strMsg) {


                        String msg = "";
                        if (errorNo.equals("")) {
                            msg = AdvertisingFragment.this.getString(R.string.the_network_is_unstable_please_try_again_later);
                        } else {
                            msg = strMsg;
                        }
                        DataUtil.getInstance().sendToastMsg(mHandler, msg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        mCount++;
                        if (mSelectPonitBean != null) {
                            // The response body is kept as it is as the point's new cart id, which
                            // removeDev later puts in its URL.
                            mSelectPonitBean.setCartId(result);
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SEND_QUERY_RED_PACK_ADD_DEV);
                        }
                        LogUtil.i(TAG, "addDev  onResponseSuccessful: " + result);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Reads the cart list only for its total, which becomes mCount; a response that does not parse
     * gives 0, which hides the badge. Stage 1 is recorded for retry, and the handler continues the
     * chain with queryPointList.
     */
    private void querySelectDevList() {
        mLoadCount = 1;
        UserBean mUserBean = DataUtil.getInstance().judgeUser(getContext());
        if (mUserBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        LogUtil.i(TAG, "querySelectDevList: " + HttpContants.REQUEST_ORDER_BASE_HEADER_URL);


        OkHttpUtils.getInstance().postHeaderJson(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/listPage/1/1",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorNo, String strMsg) {

                        LogUtil.i(TAG, "onFailure: querySelectDevList     " + strMsg);

                        String msg = "";
                        if (errorNo.equals("")) {
                            msg = AdvertisingFragment.this.getString(R.string.the_network_is_unstable_please_try_again_later);
                        } else {
                            msg = strMsg;
                        }
                        DataUtil.getInstance().sendToastMsg(mHandler, msg);
                        DataUtil.getInstance().sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {

                        LogUtil.i(TAG, "querySelectDevList  onResponseSuccessful: " + result);
                        AdvDevList mAdvDevList = GetJsonDataUtil.getParesBean(result, AdvDevList.class);
                        if (mHandler != null) {
                            // mCount is only written while the handler exists, so a response after
                            // onDestroy leaves it unchanged.
                            mCount = mAdvDevList == null ? 0 : mAdvDevList.getTotal();
                            LogUtil.i(TAG, "querySelectDevList  onResponseSuccessful: " + mCount);
                            mHandler.sendEmptyMessage(SEND_QUERY_DEV_LIST_MSG);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendLoadFailed(mHandler);
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Next page to request when appending. It starts at 1, becomes 2 after a refresh load and
     * grows by one for each appended page.
     */
    private int mCurrentPage = 1;
    /**
     * When true, the next point list request asks for page 1 and the handler replaces the adapter
     * data instead of appending; the handler clears it once a refreshed list is bound.
     */
    private boolean isRefresh = true;

    /**
     * Last step of the chain: requests 10 points for the current region IDs and keyword. It does
     * not change mLoadCount, so a retry after its failure reruns the stage last recorded, which
     * then leads back here.
     */
    private void queryPointList() {


        UserBean mUserBean = DataUtil.getInstance().judgeUser(getContext());
        if (mUserBean == null) {
            mLoadViewTwo.setVisibility(View.GONE);
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        int page = isRefresh ? 1 : mCurrentPage;
        // When appending, a page beyond mTotal returns without a request. For example, after a
        // first load with one page, mCurrentPage 2 is greater than mTotal 1, so nothing more is
        // fetched.
        if (!isRefresh) {
            if (page > mTotal) {
                return;
            }
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        HashMap<String, String> body = new HashMap<>();
        // Empty region IDs are sent as empty strings; this is how both the nationwide choice and
        // the initial state reach the server.
        body.put("areaId", mAreaID);
        body.put("cityId", mCityID);
        body.put("provinceId", mProvinceID);
        body.put("page", page + "");
        body.put("size", "10");
        body.put("name", mKeyword);


        OkHttpUtils.getInstance().postHeaderJson(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, body, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/point/listPage",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        LogUtil.i(TAG, "queryPointList   " + strMsg);

                        DataUtil.getInstance().sendLoadFailed(mHandler);
                        String msg = "";
                        if (errorNo.equals("")) {
                            msg = AdvertisingFragment.this.getString(R.string.the_network_is_unstable_please_try_again_later);
                        } else {
                            msg = strMsg;
                        }
                        DataUtil.getInstance().sendToastMsg(mHandler, msg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "queryPointList  onResponseSuccessful: " + result);

                        PonitList mPonitList = GetJsonDataUtil.getParesBean(result, PonitList.class);

                        // Paging advances in the network callback, before the handler binds the
                        // rows. For example, a refresh answered with 5 pages leaves mCurrentPage 2
                        // and mTotal 5.
                        if (isRefresh) {
                            mCurrentPage = 2;
                        } else {
                            mCurrentPage++;
                        }
                        // A response that does not parse keeps the old mTotal, but mCurrentPage
                        // has already advanced above.
                        if (mPonitList != null) {
                            mTotal = mPonitList.getPages();
                        }

                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(ADD_HOMW_POINT_LIST_MSG);
                            msg.obj = mPonitList;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);

                    }
                });
    }


    @OnClick({R.id.iv_top, R.id.ll, R.id.tv_recharge, R.id.ll_material, R.id.ll_select_dev, R.id.ll_adv_order, R.id.ll_adv_earnings, R.id.ll_see,
            R.id.ll_search, R.id.ll_load_failed, R.id.rl_location})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll://点击搜索的回调
                startActivity(new Intent(getContext(), AdvSearchPointActivity.class));
                break;
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                // The retry view reruns the stage recorded in mLoadCount: 0 is coin info, 1 the
                // cart list, 2 the notices, and any other value the point list; each stage then
                // continues the chain as usual.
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
            case R.id.tv_recharge:// 点击充值的回调
                // Uses request code 9445; onActivityResult reacts when the result code equals 9445
                // and refreshes only the coin balance.
                startActivityForResult(new Intent(getContext(), AdvRechargeActivity.class), 9445);
                break;
            case R.id.ll_material://点击视频的回调
                startActivity(new Intent(getContext(), AdvMaterialActivity.class));
                break;
            case R.id.ll_adv_earnings://点击查看明细的回调
                startActivity(new Intent(getContext(), AdvEarningsActivity.class));
                break;
            case R.id.ll_see://点击查看我的红包的回调
                startActivity(new Intent(getContext(), AdvCoinDetailActivity.class));

                break;
            case R.id.ll_adv_order://点击查看我的订单的回调
                startActivity(new Intent(getContext(), AdvOrderListActivity.class));
                break;
            case R.id.ll_select_dev://点击查看已选资源的回调
                startActivity(new Intent(getContext(), AdvSelectPointActivity.class));

                break;
            case R.id.ll_search://点击查看我的流量的回调
                startActivity(new Intent(getContext(), AdvFlowActivity.class));
                break;
            case R.id.rl_location:
                // The popup is shown first. When no province list is cached yet, it is requested
                // and pushed into the open popup once loaded.
                addAddress();
                if (mRegionList == null) {
                    requestAddress(0, -1);
                }
                break;
            case R.id.iv_top:
                // Jumps only while the list is in scroll state 0, then scrolls both the list and
                // the collapsing header so they reach the top together.
                if (mRlv.getScrollState() != 0) {
                    return;
                }
                mRlv.scrollToPosition(0);


                mBehavior.scrollToTop(0);


                break;
        }
    }


    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;
    /**
     * Province tree cached after the first load, with a nationwide entry of id -1 at index 0.
     * Cities and districts are filled into it as the user selects each level, and onDestroy clears
     * it.
     */
    private List<RegionBean> mRegionList;
    /**
     * Province, city and area last touched in the popup; onRegionListener reads the ids of all
     * three.
     */
    private RegionBean mClickRegion = null;
    private CityBean mClickCityBean = null;
    private AreaBean mClickAreaBan = null;
    /**
     * True while the province request is pending; it blocks a duplicate request and is cleared by
     * every callback of that request.
     */
    private boolean isLoading = false;
    /**
     * Passes network results to handleMsg. onDestroy sets it to null, and the success callbacks
     * that post messages directly check it first.
     */
    private Handler mHandler = new AdvHandler(this);
    private static final int SEND_COIN_MSG = 4588;
    private static final int SEND_QUERY_DEV_LIST_MSG = 455;
    private static final int SEND_QUERY_RED_PACK_ADD_DEV = 456;
    private static final int SEND_QUERY_RED_PACK_DEL_DEV = 457;
    private static final int SEND_QUERY_RED_PACK_NOTICE_MSG = 555;
    private static final int ADD_HOMW_POINT_LIST_MSG = 1002;

    /**
     * Moves posted results back onto the fragment's views and drives the load chain. Each message
     * that ends a load hides the loading overlay and, through loadComplete, finishes any pull
     * refresh.
     */
    static class AdvHandler extends FragmentBaseHandler {

        public AdvHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            AdvertisingFragment activity = (AdvertisingFragment) fragment;
            switch (msg.what) {
                // Code 1006 ends a load as failed: it finishes the refresh, hides the overlay and
                // shows the retry view.
                case 1006:
                    loadComplete(activity);
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case SEND_QUERY_DEV_LIST_MSG://查询已选设备列表
                    // A total of zero hides the badge; any other count is written to it and shown
                    // before the point list is requested.
                    if (activity.mCount == 0) {
                        activity.mTvSelectCount.setVisibility(View.GONE);
                    } else {
                        activity.mTvSelectCount.setText(activity.mCount + "");
                        activity.mTvSelectCount.setVisibility(View.VISIBLE);
                    }
                    activity.queryPointList();
                    break;
                case SEND_QUERY_RED_PACK_ADD_DEV://勾选广告点
                    if (activity.mAdapter != null) {
                        activity.mAdapter.notifyDataSetChanged();
                    }
                    // The badge is made visible only when the count reaches 1, since it is hidden
                    // at 0; its text is updated on every add.
                    if (activity.mCount == 1) {
                        activity.mTvSelectCount.setVisibility(View.VISIBLE);
                    }
                    activity.mTvSelectCount.setText(activity.mCount + "");
                    loadComplete(activity);
                    activity.mLoadViewTwo.setVisibility(View.GONE);

                    break;
                case SEND_QUERY_RED_PACK_DEL_DEV:
                    if (activity.mCount == 0) {
                        activity.mTvSelectCount.setVisibility(View.GONE);
                    } else {
                        activity.mTvSelectCount.setText(activity.mCount + "");
                    }
                    if (activity.mAdapter != null) {
                        activity.mAdapter.notifyDataSetChanged();
                    }
                    activity.mLoadViewTwo.setVisibility(View.GONE);

                    break;
                case ADD_HOMW_POINT_LIST_MSG:
                    // When mIsQueryCoin is set, the coin balance is refreshed after the list and
                    // the chain ends in SEND_COIN_MSG; otherwise the load ends here.
                    if (activity.mIsQueryCoin) {
                        activity.queryCoinInfo();
                    } else {
                        activity.mLoadViewTwo.setVisibility(View.GONE);
                        AdvertisingFragment.loadComplete(activity);
                    }

                    if (activity.mAdapter != null) {
                        PonitList mPonitList = (PonitList) msg.obj;
                        // A null list leaves isRefresh set, so the next request still asks for
                        // page 1 and replaces the rows.
                        if (mPonitList != null) {
                            if (activity.isRefresh) {
                                activity.isRefresh = false;
                                activity.mAdapter.setDataList(mPonitList.getList());
                            } else {
                                activity.mAdapter.addNewList(mPonitList.getList());
                            }
                        }
                    }
                    break;
                // Code 1110 is handled like 1006 and also opens the relogin screen.
                case 1110:
                    loadComplete(activity);
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mLoadFailedView.setVisibility(View.VISIBLE);
                    DataUtil.getInstance().startReloginActivity(activity.getActivity());
                    break;

                //广告头部相关
                case SEND_QUERY_RED_PACK_NOTICE_MSG:

                    // Notices are joined into one string with a long run of spaces after each one;
                    // an empty or missing list keeps the previous text. The coin query follows in
                    // either case.
                    List<String> advHomeNotice = (List<String>) msg.obj;
                    if (advHomeNotice != null && advHomeNotice.size() > 0) {
                        StringBuffer mStringBuffer = new StringBuffer();
                        for (String mNoticeBean : advHomeNotice) {
                            mStringBuffer.append(mNoticeBean);
                            mStringBuffer.append("                                 ");
                        }

                        activity.mNoticeMarView.setText(mStringBuffer.toString());
                    }


                    activity.queryCoinInfo();
                    break;
                case SEND_COIN_MSG:


                    UserPropertyBean mUserPropertyBean = (UserPropertyBean) msg.obj;
                    if (mUserPropertyBean != null) {
                        activity.mTvCoin.setText(mUserPropertyBean.getCoin());
                    }
                    // After a recharge or a change passed with isQueryCoin, the flag is cleared
                    // and the load ends with the balance; otherwise the chain goes on to the cart
                    // count.
                    if (activity.mIsQueryCoin) {
                        activity.mIsQueryCoin=false;
                        activity.mLoadViewTwo.setVisibility(View.GONE);
                        AdvertisingFragment.loadComplete(activity);
                    } else {
                        activity.querySelectDevList();

                    }


                    break;
                // Code 1001 carries a message string, which is shown as a toast, and hides the
                // overlay.
                case 1001:
                    DataUtil.getInstance().showToast(activity.getContext(), (String) msg.obj);
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // Code 1003 pushes the current region tree into the popup after a level has been
                // loaded into it.
                case 1003:
                    PopupU.getInstance().refreshData(activity.mRegionList);
                    break;
            }
        }
    }

    /**
     * Shows the region popup over the cached tree and wires up its callbacks. Level clicks load
     * missing children through requestAddress, and both confirm callbacks store the IDs, update
     * the address label and reload the point list from page 1.
     */
    private void addAddress() {


        checkType();
        PopupU.getInstance().showRegionView("", true, getContext(), 0, "", "", "", mRegionList, new PopupU.OnRegionListener() {

            @Override
            public void onRegionListener(String provice, String city, String area) {

                selectedProvince = provice;
                selectedCity = city;
                selectedArea = area;
                if (selectedProvince.equals("全国")) {
                    mTvAddress.setText("全国");
                } else {
                    mTvAddress.setText(selectedProvince + "/" + selectedCity + "/" + selectedArea);
                }
                // The -1 id of the nationwide entries maps to an empty string; for example,
                // choosing the nationwide province, city and area sends all three IDs empty.
                mAreaID = mClickAreaBan.getId() == -1 ? "" : "" + mClickAreaBan.getId();
                mProvinceID = mClickRegion.getId() == -1 ? "" : "" + mClickRegion.getId();
                mCityID = mClickCityBean.getId() == -1 ? "" : "" + mClickCityBean.getId();
                DataUtil.getInstance().setAdvCityID(mCityID);
                LogUtil.i(TAG, "onRegionListener: mAreaID  " + mAreaID + "  mProvinceID " + mProvinceID + "  mCityID " + mCityID);
                mIvLocation.setImageResource(R.drawable.common_icon_positioning_n_yellow);
                mLoadViewTwo.setVisibility(View.VISIBLE);
                isRefresh = true;
                // Paging is reset and the adapter emptied before the request, so the new region's
                // first page does not mix with old rows.
                mTotal = 1;
                mCurrentPage = 1;
                if (mAdapter != null) {
                    mAdapter.setDataList(null);
                }
                queryPointList();
            }

            @Override
            public void onSelectAddressInfo(int type, int location) {
                // Holds the id of whichever level needs its children loaded. If it stays -1,
                // requestAddress cancels any pending request for a different parent and returns.
                int proveinceId = -1;
                // 1: province, 2: city, 3: area
                if (type == 1) {

                    if (mRegionList != null && mRegionList.size() > location) {
                        mClickRegion = mRegionList.get(location);
                        // A province whose city list is already set needs no request; this
                        // includes the nationwide entry, whose city is built in.
                        if (mClickRegion.getCity() != null) {
                            return;
                        }

                        proveinceId = mClickRegion.getId();
                    }
                } else if (type == 2) {
                    if (mClickRegion != null && mClickRegion.getCity().size() > location) {
                        mClickCityBean = mClickRegion.getCity().get(location);

                        if (mClickCityBean.getArea() != null) {
                            return;
                        }
                        proveinceId = mClickCityBean.getId();
                    }


                } else if (type == 3) {

                    // Area is the last level, so it is only recorded and nothing is requested.
                    if (mClickCityBean != null && mClickCityBean.getArea() != null && mClickCityBean.getArea().size() > location) {
                        mClickAreaBan = mClickCityBean.getArea().get(location);
                    }
                    return;
                }
                requestAddress(type, proveinceId);
            }
        }, new RegionPopupWindow.onMakeSureLinstener() {
            @Override
            public void onMakeSure(String selectedProvince, String selectedCity, String selectedArea, int provinceId, int cityId, int areaId) {
                AdvertisingFragment.this.selectedProvince = selectedProvince;
                AdvertisingFragment.this.selectedCity = selectedCity;
                AdvertisingFragment.this.selectedArea = selectedArea;

                // An empty province puts the placeholder path back on the label.
                if (selectedProvince.equals("")) {
                    mTvAddress.setText("省   /   市   /   区");
                } else if (selectedProvince.equals("全国")) {
                    mTvAddress.setText("全国");

                } else {
                    if (selectedCity.equals("")) {
                        mTvAddress.setText(selectedProvince);
                    } else if (selectedArea.equals("")) {
                        mTvAddress.setText(selectedProvince + "/" + selectedCity);
                    } else {
                        mTvAddress.setText(selectedProvince + "/" + selectedCity + "/" + selectedArea);
                    }
                }

                LogUtil.i(TAG, "onRegionListener:selectedProvince= " + AdvertisingFragment.this.selectedProvince + ",selectedCity=" + AdvertisingFragment.this.selectedCity
                        + ",selectedArea= " + AdvertisingFragment.this.selectedArea);

                // The -1 ids map to empty strings here too.
                mAreaID = areaId == -1 ? "" : "" + areaId;
                mProvinceID = provinceId == -1 ? "" : "" + provinceId;
                mCityID = cityId == -1 ? "" : "" + cityId;

                DataUtil.getInstance().setAdvCityID(mCityID);
                LogUtil.i(TAG, "onRegionListener: mAreaID  " + mAreaID + "  mProvinceID " + mProvinceID + "  mCityID " + mCityID);
                mIvLocation.setImageResource(R.drawable.common_icon_positioning_n_yellow);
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

    private int mSelectType;

    private void checkType() {
        if (TextUtils.isEmpty(selectedProvince) && TextUtils.isEmpty(selectedCity) && TextUtils.isEmpty(selectedArea)) {
            mSelectType = 0;
        } else {
            mSelectType = 1;
        }
    }

    /**
     * Latest city or district request, kept so a click on a different parent can cancel it; its
     * callbacks set it back to null when they finish.
     */
    private Call mCall;

    /**
     * Loads one level of the region tree from getDistrictList, with the parent id as the last path
     * segment. With no tree cached it loads provinces with parent 0 whatever the type; otherwise
     * type 1 loads a province's cities and type 2 a city's districts.
     */
    private void requestAddress(int type, int proveinceId) {

        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getDistrictList/";

        // Reads the user from the application instead of judgeUser, and returns silently when
        // there is none.
        UserBean mUserBean = PkmbApplication.getInstance().getUser_2();

        if (mUserBean == null) {
            return;
        }
        LogUtil.i(TAG, "请求省级地址  getUserId " + mUserBean.getUserId());
        if (mRegionList == null) {

            // Repeated taps cannot start a second province request while one is pending.
            if (isLoading) {
                return;
            }
            isLoading = true;
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, url + "0", this, new NetCallback() {
                @Override
                public void onFailure(String errorNo, String strMsg) {
                    AdvertisingFragment.this.isLoading = false;
                    LogUtil.i(TAG, "onFailure:请求省级地址 ----> onFailure  " + strMsg);
                    DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                }

                @Override
                public void onResponseSuccessful(String result) {
                    AdvertisingFragment.this.isLoading = false;
                    if (result == null) {
                        return;
                    }
                    mRegionList = GetJsonDataUtil.getProvincialData(result);
                    RegionBean regionBean = mRegionList.get(0);
                    // The nationwide entry gets exactly one city and one area, all with id -1, so
                    // the popup can step through three levels on it without a request and the
                    // confirm paths turn it into empty IDs.
                    RegionBean regionBeanAll = new RegionBean();
                    regionBeanAll.setExtName("全国");
                    regionBeanAll.setId(-1);
                    regionBeanAll.setName("全国");


                    ArrayList<CityBean> mCityBeens = new ArrayList<>();
                    CityBean mCityBean = new CityBean();
                    mCityBean.setExtName("全国");
                    mCityBean.setId(-1);
                    mCityBean.setName("全国");
                    mCityBean.setPid(-1);
                    ArrayList<AreaBean> mAreBeanList = new ArrayList<>();
                    AreaBean mAreBean = new AreaBean();
                    mAreBean.setExtName("全国");
                    mAreBean.setId(-1);
                    mAreBean.setName("全国");
                    mAreBeanList.add(mAreBean);
                    mCityBean.setArea(mAreBeanList);
                    mCityBeens.add(mCityBean);
                    regionBeanAll.setCity(mCityBeens);

                    // Inserted at index 0 so it is the first choice in the province column.
                    mRegionList.add(0, regionBeanAll);


                    DataUtil.getInstance().sendRefreshData(mHandler);

                }

                @Override
                public void onReLogin() {
                    AdvertisingFragment.this.isLoading = false;
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        } else if (type == 1) {
            // The clicked province is captured now, so cities from a late response go to the
            // province that was requested, even if another one has been clicked since.
            final RegionBean requestRegion = mClickRegion;
            // A request for a different parent cancels the pending one; a repeated click on the
            // same parent leaves the old request running and starts another one.
            if (mCurrentQueryProId != proveinceId) {
                OkHttpUtils.getInstance().cannelRequest(mCall);
            }
            mCurrentQueryProId = proveinceId;
            // -1 is the nationwide entry, whose children are built in, so nothing is fetched.
            if (proveinceId == -1) {
                return;
            }
            String url1 = url + proveinceId;
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, url1, this, new NetCallback() {
                @Override
                public void onFailure(String errorNo, String strMsg) {
                    mCall = null;
                    String msg = strMsg;
                    if (errorNo.equals("")) {
                        msg = "网络开小差了，请稍后再试";
                    } else {
                        msg = strMsg;
                    }
                    LogUtil.i(TAG, "onFailure:请求市级地址 ----> onFailure  " + msg);
                    DataUtil.getInstance().sendToastMsg(mHandler, msg);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    mCall = null;
                    LogUtil.i(TAG, "请求市级地址 ----> onResponse: " + result);
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        List<CityBean> listBean = GetJsonDataUtil.getCity(jsonArray);
                        if (mRegionList != null) {
                            if (requestRegion != null) {
                                // An empty result leaves the province without cities, so the next
                                // click on it requests them again.
                                if (listBean.size() > 0) {

                                    requestRegion.setCity(listBean);
                                    DataUtil.getInstance().sendRefreshData(mHandler);

                                }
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
            });
        } else if (type == 2) {
            // Unlike the city branch, this branch writes the districts into mClickCityBean as it
            // stands when the response arrives.
            if (mCurrentQueryProId != proveinceId) {
                OkHttpUtils.getInstance().cannelRequest(mCall);
            }
            mCurrentQueryProId = proveinceId;
            if (proveinceId == -1) {
                return;
            }
            String url2 = url + proveinceId;
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, url2, this, new NetCallback() {
                @Override
                public void onFailure(String errorNo, String strMsg) {
                    mCall = null;
                    String msg = strMsg;
                    if (errorNo.equals("")) {
                        msg = "网络开小差了，请稍后再试";
                    } else {
                        msg = strMsg;
                    }
                    LogUtil.i(TAG, "onFailure:请求区县地址 ----> onFailure  " + msg);
                    DataUtil.getInstance().sendToastMsg(mHandler, msg);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    mCall = null;
                    LogUtil.i(TAG, proveinceId + "   请求区县地址 ----> onResponse: " + result);
                    if (result == null) {
                        return;
                    }
                    try {
                        JSONArray jsonArray = new JSONArray(result);


                        List<AreaBean> listBean = GetJsonDataUtil.getAreaList(jsonArray);
                        if (mRegionList != null) {
                            if (mClickRegion != null) {
                                if (mClickCityBean != null) {
                                    // An empty result leaves the city without areas, so selecting
                                    // it again requests them again.
                                    if (listBean.size() > 0) {

                                        mClickCityBean.setArea(listBean);
                                        DataUtil.getInstance().sendRefreshData(mHandler);

                                    }
                                }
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
            });
        }
    }


    /**
     * Parent id of the latest level request, starting at -1; requestAddress compares against it to
     * decide whether to cancel mCall.
     */
    private int mCurrentQueryProId = -1;
    /**
     * Page count from the last point list response; it starts at 1 and is set back to 1 on every
     * region change.
     */
    private int mTotal = 1;
    private String mAreaID = "";
    private String mCityID = "";
    private String mProvinceID = "";
    /**
     * Stage the retry view reruns: 0 coin info, 1 cart list, 2 notices.
     */
    private int mLoadCount = 0;
    private String mKeyword = "";
    /**
     * Set during a pull refresh so that reaching the bottom does not load another page.
     */
    private boolean isLoadingTop = false;
    @Override
    public void onDveChange(boolean isAdd, String cartId, boolean isQueryCoin) {
        mIsQueryCoin=isQueryCoin;
        LogUtil.i(TAG, "onDveChange: AdvSearchActivity " + isQueryCoin+"   "+cartId);
        if (isAdd) {
            mCount++;
            if (mCount == 1) {
                mTvSelectCount.setVisibility(View.VISIBLE);
            }
            mTvSelectCount.setText(mCount + "");

            if (mSelectPonitBean != null) {
                mSelectPonitBean.setCartId(cartId);
                mAdapter.notifyDataSetChanged();
            }
        } else {

            // Without isQueryCoin, the chain started below runs through to the point list, so that
            // list must replace its rows from page 1.
            if (!isQueryCoin) {
                isRefresh =true;
            }
            if(mSelectPonitBean != null &&mSelectPonitBean.getCartId().equals(cartId)){
                mSelectPonitBean.setCartId("");
                mAdapter.notifyDataSetChanged();

                mCount--;
                if (mCount == 0) {
                    mTvSelectCount.setVisibility(View.GONE);
                }
                mTvSelectCount.setText(mCount + "");
                // With isQueryCoin this stops after the balance; without it, the chain continues
                // through the cart count and a page 1 reload.
                queryCoinInfo();
            }else {
                // Paging is reset, the adapter cleared and the chain restarted at the cart count;
                // the list request follows from SEND_QUERY_DEV_LIST_MSG, and when isQueryCoin is
                // set the coin balance comes after it.
                mCurrentPage=1;
                mTotal=1;
                if(mAdapter!=null){
                    mAdapter.setDataList(null);
                }
                isRefresh =true;
                querySelectDevList();
            }
        }
    }

    @Override
    public void onSearchDveChange(boolean isAdd, String pointId, String cartId) {
        if (mAdapter.getList() != null) {
            List<PonitBean> list = mAdapter.getList();
            for (PonitBean mBean : list) {
                if (mBean.getId().equals(pointId)) {

                    if (isAdd) {
                        mCount++;
                        if (mCount == 1) {
                            mTvSelectCount.setVisibility(View.VISIBLE);
                        }
                        mTvSelectCount.setText(mCount + "");
                        mBean.setCartId(cartId);
                        mAdapter.notifyDataSetChanged();
                    } else {

                        mBean.setCartId("");
                        mAdapter.notifyDataSetChanged();
                        mCount--;
                        if (mCount == 0) {
                            mTvSelectCount.setVisibility(View.GONE);
                        }
                        mTvSelectCount.setText(mCount + "");
                    }


                    return;
                }
            }
        }
    }
    /**
     * Clears isLoadingTop so bottom paging works again, and ends the pull-to-refresh animation.
     */
    private static void loadComplete(AdvertisingFragment activity) {
        activity.isLoadingTop = false;
        activity.mRefreshRelativeLayout.positiveRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataUtil.getInstance().setAdvDevChangeLinstener(null);
        DataUtil.getInstance().setAdvSearchChangeLinstener(null);
        DataUtil.getInstance().setAdvertisingUserChangeLinstener(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRegionList != null) {
            mRegionList.clear();

        }
        mCall = null;
        OkHttpUtils.getInstance().cannelRequestTag(this);
    }

    @Override
    public void AdvertisingUserChange() {
        if (mRlv != null) {
            mRlv.scrollToPosition(0);
        }
        if (mBehavior != null) {
            mBehavior.scrollToTop(0);
        }
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        isRefresh = true;
        isLoading = false;
        queryNotice();
    }

    /**
     * When set, the next chain stops after the coin balance: the SEND_COIN_MSG step clears it and
     * ends the load, and a point list result starts queryCoinInfo instead of ending.
     */
    private boolean mIsQueryCoin=false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code, with 9445, and then refreshes only the
        // balance.
        if (resultCode == 9445) {
            LogUtil.i(TAG, "onActivityResult:  AdvRechargeActivity ");
            mIsQueryCoin = true;
            queryCoinInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DataUtil.getInstance().setAdvertisingUserChangeLinstener(this);
    }
}
