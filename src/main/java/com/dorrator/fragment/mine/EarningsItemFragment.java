/*
 * Shows one tab of a paged earnings list, asking the server for reward records that match the
 * tab's position and the shared time filter, ten rows at a time, and showing the totals and rows.
 * initData reads the time filter from DataUtil and the position from the fragment arguments, then
 * wires pull-to-refresh and load-more. reloadData resets paging and calls queryData, which posts
 * the request; a successful response is parsed and handed to EarningHandler as message 1005, and
 * the list and footer state are updated there. mRequestGen links each response to the reload that
 * sent it, and isReload pairs each responseLoading(0) with exactly one responseLoading(1). A tab
 * that becomes visible registers itself as the listener for time-filter changes.
 */
package com.dorrator.fragment.mine;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.mine.EarningsAdapter;
import com.dorrator.bean.mine.EarningBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.EarningSelectTimeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.widget.RefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;

public class EarningsItemFragment extends VPBaseFragment implements EarningSelectTimeLinstener {
    private String TAG = EarningsItemFragment.class.getSimpleName();
    /**
     * The tab position is sent as rewardFlag and is also given to the adapter through setType.
     */
    private int mPostion;
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * The value -1 means a custom range, so startTime and endTime are sent; any other value is
     * sent as timeType.
     */
    private int mTimeType = 0;
    RefreshListView mRefreshListView;
    private EarningsAdapter mEarningsAdapter;
    /**
     * This is the next page to request, starting at 1, and it advances on each successful
     * response; once mTotalPage is smaller than it, every page has been loaded.
     */
    private int mCurrentPage = 1;
    private int mTotalPage = 1;
    TextView mTvEarCount, mTvEarTotal;
    private Handler mHandler = new EarningHandler(this);
    /**
     * This is true from a reload until the first handled message, so the shared loading indicator
     * is started once and stopped once per reload.
     */
    private boolean isReload = true;
    /**
     * Bumped by reloadData so responses to requests sent before the reset are ignored.
     */
    private int mRequestGen = 0;
    /**
     * This overlay is shown while a reload runs and hidden by every result message.
     */
    private View mViewWhite;

    @Override
    protected void initView() {

    }

    @Override
    protected View initRootView() {
        View view = View.inflate(getContext(), R.layout.earnings_item_fragment_layout, null);
        mRefreshListView = (RefreshListView) view.findViewById(R.id.lv);
        mTvEarCount = (TextView) view.findViewById(R.id.tv_earnings_count);
        mTvEarTotal = (TextView) view.findViewById(R.id.tv_earnings_total);
        mViewWhite = view.findViewById(R.id.view_white);
        return view;
    }


    @Override
    protected void initData() {
        setBaseData(DataUtil.getInstance().getSelectEarningTimeType(),
                DataUtil.getInstance().getSelectEaringStartTime(),
                DataUtil.getInstance().getSelectEaringEndTime());
        // The position defaults to 0 when the argument is absent.
        mPostion = getArguments().getInt("position", 0);
        mEarningsAdapter = new EarningsAdapter(getContext(), R.layout.earnings_lv_item_layout);
        mRefreshListView.setAdapter(mEarningsAdapter);
        mRefreshListView.setOnRefreshListener(new RefreshListView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // queryData passes this fragment with each request, so calling cannelRequestTag
                // with this fragment drops requests still in flight before the list starts over.
                OkHttpUtils.getInstance().cannelRequestTag(EarningsItemFragment.this);
                reloadData();
            }

            @Override
            public void onLoadMore() {
                // The page sent here is mCurrentPage, which the last successful response has
                // already advanced.
                queryData();
            }
        });
        // The visible tab got its hint before its view existed, so it loads here.
        if (getUserVisibleHint()) reloadData();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Without a user no request is sent, and the overlay and refresh state are cleared so the list
     * does not stay in a loading state.
     */
    private void queryData() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        if (userBean == null) {
            mViewWhite.setVisibility(View.GONE);
            mRefreshListView.refreshComplete();
            return;
        }
        // The generation is captured now, so if a reload runs before the response arrives, the
        // counter no longer matches and the response is discarded.
        final int requestGen = mRequestGen;

        // Only the first request after a reload starts the shared loading indicator; load-more
        // requests leave it alone.
        if (isReload) {
            DataUtil.getInstance().responseLoading(0);
        }
        HashMap<String, String> params = new HashMap<>();
        // For example, mTimeType -1 sends the two dates, while mTimeType 2 sends timeType "2" and
        // no dates.
        if (mTimeType == -1) {
            params.put("startTime", mStartTime);
            params.put("endTime", mEndTime);
            LogUtil.i(TAG, "loadGoodsList: 之定义时间  " + mStartTime + "    " + mEndTime);
        } else {
            params.put("timeType", "" + mTimeType);
            LogUtil.i(TAG, "loadGoodsList: mTimeType  " + mTimeType);
        }

        LogUtil.i(TAG, "loadGoodsList:REWARD_FLAG " + mPostion);
        params.put("rewardFlag", "" + mPostion);
        // The page size is fixed at 10, which is why the handler treats more than 9 rows as a full
        // page.
        params.put("size", "10");
        params.put("page", "" + mCurrentPage);
        OkHttpUtils.getInstance()
                .postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/reward/getRewardList",
                        this, new NetCallback() {
                            @Override
                            public void onFailure(String errCode, String errMsg) {
                                LogUtil.i(TAG, "loadData onFailure: " + errMsg);
                                // An empty errCode is replaced with the generic unstable-network
                                // text; otherwise the server's errMsg is shown. Failures skip the
                                // generation check.
                                DataUtil.getInstance().sendToastMsg(mHandler, errCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errMsg);
                            }

                            @Override
                            public void onResponseSuccessful(String json) {
                                // A stale response is dropped before it can change the page
                                // counters or reach the handler.
                                if (requestGen != mRequestGen) {
                                    return;
                                }
                                EarningBean earningBean = null;
                                // A null json leaves earningBean null, yet the page still advances
                                // and the message is still sent, and the handler then skips the
                                // totals and rows.
                                if (json != null) {
                                    earningBean = GetJsonDataUtil.getParesBean(json, EarningBean.class);
                                    if (earningBean.getOrderListVoResultPage() != null) {
                                        // mTotalPage is updated only when the response contains a
                                        // page object; otherwise the previous value stays.
                                        mTotalPage = earningBean.getOrderListVoResultPage().getPages();
                                    }
                                }
                                mCurrentPage += 1;
                                if (mHandler != null) {
                                    Message message = mHandler.obtainMessage(1005);
                                    message.obj = earningBean;
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onReLogin() {
                                LogUtil.i(TAG, "onReLogin: ");
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    /**
     * Before initData has run, mEarningsAdapter is null and reloadData does nothing, so the first
     * load for the visible tab happens in initData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the tab that most recently became visible is registered, so a filter change
            // reloads that tab only.
            DataUtil.getInstance().setEarningSelectTimeLinstener(this);
            // The filter is read again because another tab may have changed it while this tab was
            // hidden.
            setBaseData(DataUtil.getInstance().getSelectEarningTimeType(),
                    DataUtil.getInstance().getSelectEaringStartTime(),
                    DataUtil.getInstance().getSelectEaringEndTime());
            reloadData();
        }

    }

    private void setBaseData(int timeType, String startTime, String endTime) {
        mTimeType = timeType;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    /**
     * DataUtil calls this when the user picks a new time filter; the new values are stored before
     * the reload so queryData sends them.
     */
    @Override
    public void onSelectEarningSelectTime(int timeType, String startTime, String endTime) {
        setBaseData(timeType, startTime, endTime);
        reloadData();
    }

    /**
     * The check on the adapter skips the reload until initData has created the list.
     */
    private void reloadData() {
        if (mEarningsAdapter != null) {
            LogUtil.i(TAG, "reloadData: ..............");
            mViewWhite.setVisibility(View.VISIBLE);
            // Increasing the generation invalidates responses to earlier requests that are still
            // in flight.
            mRequestGen++;
            if (mHandler != null) {
                // A result already queued from an older request is removed so it cannot be applied
                // on top of the reset list; only 1005 is removed.
                mHandler.removeMessages(1005);
            }
            mCurrentPage = 1;
            mTotalPage = 1;
            isReload = true;
            // This turns load-more back on in case an earlier pass had reached the last page.
            mRefreshListView.setLoadMoreEnd(false);
            mEarningsAdapter.addDataList(null);
            queryData();
        }
    }

    /**
     * The listener is unregistered, requests are cancelled and the message queue is cleared, so no
     * callback reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataUtil.getInstance().setEarningSelectTimeLinstener(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The handler is static and gets the fragment from FragmentBaseHandler, then casts it to reach
     * the private fields.
     */
    public static class EarningHandler extends FragmentBaseHandler {

        public EarningHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            EarningsItemFragment earningsFragment = (EarningsItemFragment) fragment;
            switch (msg.what) {
                // request failed, msg.obj holds the toast text
                case 1001:
                    if (earningsFragment.isReload) {
                        earningsFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    earningsFragment.mRefreshListView.refreshComplete();
                    DataUtil.getInstance().showToast(fragment.getContext(), (String) msg.obj);
                    earningsFragment.mViewWhite.setVisibility(View.GONE);
                    break;
                // earnings page loaded
                case 1005:
                    earningsFragment.mViewWhite.setVisibility(View.GONE);
                    if (earningsFragment.isReload) {
                        earningsFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(1);
                    }

                    // For example, with 3 pages in total, loading page 3 moves mCurrentPage to 4,
                    // and 3 < 4 ends load-more.
                    if (earningsFragment.mTotalPage < earningsFragment.mCurrentPage) {
                        earningsFragment.mRefreshListView.setLoadMoreEnd(true);
                    } else {
                        earningsFragment.mRefreshListView.refreshComplete();
                    }
                    EarningBean earningBean = (EarningBean) msg.obj;

                    if (earningBean != null && earningsFragment.mEarningsAdapter != null) {
                        // The count and money totals are taken from each response, so the latest
                        // page decides what is shown.
                        earningsFragment.mTvEarCount.setText("" + earningBean.getTotal());
                        earningsFragment.mTvEarTotal.setText("" + earningBean.getTotalMoney());
                        EarningBean.OrderListVoResultPageBean orderListVoResultPage = earningBean.getOrderListVoResultPage();
                        if (orderListVoResultPage != null) {
                            List<EarningBean.OrderListVoResultPageBean.ListBean> list = orderListVoResultPage.getList();
                            if (list != null) {
                                // The row type is set from the tab position before the new rows
                                // are added, so they are drawn for this tab.
                                earningsFragment.mEarningsAdapter.setType(earningsFragment.mPostion);
                                earningsFragment.mEarningsAdapter.addNewList(orderListVoResultPage.getList());
                            }
                            // On the last page, a full page of 10 rows calls LoadFinish and a
                            // shorter page calls refreshComplete; for example, 2 pages in total
                            // with 10 rows on page 2 calls LoadFinish.
                            if (earningsFragment.mTotalPage < earningsFragment.mCurrentPage) {
                                if (list != null && list.size() > 9) {
                                    earningsFragment.mRefreshListView.LoadFinish();
                                } else {
                                    earningsFragment.mRefreshListView.refreshComplete();
                                }
                            } else {
                                earningsFragment.mRefreshListView.refreshComplete();
                            }
                        } else {
                            earningsFragment.mRefreshListView.refreshComplete();
                        }
                    }
                    break;
                // session expired, log in again
                case 1110:
                    // An expired session stops the loading state the same way as a result does,
                    // then opens the re-login screen.
                    earningsFragment.mViewWhite.setVisibility(View.GONE);
                    if (earningsFragment.isReload) {
                        earningsFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    earningsFragment.mRefreshListView.refreshComplete();
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;
            }
        }
    }

}
