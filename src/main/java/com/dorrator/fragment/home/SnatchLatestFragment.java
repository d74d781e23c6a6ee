/*
 * Shows the latest treasure-goods list for the signed-in user, with category tabs, an optional
 * award-date filter, pull-to-refresh and page-by-page load-more. Setup runs as a chain: initData
 * requests sign-in info, the handler's 1111 message shows the coupon count and requests the tabs,
 * the 2122 message stores the first tab's category and requests page one, and each 1003 message
 * appends a page. Network callbacks mostly hand their results to snatchLatesHandler as messages,
 * and the handler applies them to the views. loadCount records how far the chain got, so retry,
 * pull refresh and re-showing the fragment restart at the first unfinished step. Every request is
 * tagged with the fragment, so reloads and onDestroy can cancel pending ones.
 */
package com.dorrator.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.dorrator.R;
import com.dorrator.activity.home.snatch.SnatchDetailActivity;
import com.dorrator.adapter.home.snatch.SnatchLatestAdapter;
import com.dorrator.adapter.home.snatch.SnatchTabsAdapter;
import com.dorrator.bean.home.snatch.SignInInfoBean;
import com.dorrator.bean.home.snatch.SnatchGoodBean;
import com.dorrator.bean.home.snatch.SnatchTabBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.UseFbLinsetener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.SelectEarningItemActivity;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.dorrator.widget.CustomScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own refresh listener, goods-item click listener and coupon-use listener. initData
 * registers the refresh and coupon-use listeners, and onDestroy removes them.
 */
public class SnatchLatestFragment extends SnatchBaseFragment implements IRefreshListener, SnatchLatestAdapter.OnItemClickLinstener, UseFbLinsetener {
    /**
     * Set to null in onDestroy. Success callbacks check it for null before posting, so a response
     * that arrives late posts nothing.
     */
    SnatchLatesHandler snatchLatesHandler = new SnatchLatesHandler(this);
    private String TAG = SnatchLatestFragment.class.getSimpleName();
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.sv)
    CustomScrollView mSv;
    @BindView(R.id.rl)
    View mTopView;
    @BindView(R.id.tv_time1)
    TextView mTvData;
    private SnatchLatestAdapter mSnatchLatestAdapter;
    /**
     * Progress of the setup chain. 0 means sign-in info has not loaded yet, 1 means it has, 2 means
     * the tabs have loaded too. Retry and refresh use it to restart at the first unfinished step.
     */
    private int loadCount = 0;
    /**
     * 1-based number of the next page to request. Reset to 1 by reloadData and onHiddenChanged,
     * and raised by one on each parsed goods response.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Page count from the last goods response. It starts at 1 so that the first load-more check
     * passes before any response has arrived.
     */
    private int mTotal = 1;
    /**
     * Category sent with each goods request. It is set from the first tab on setup, from a tapped
     * tab, or from mDefaultGoodsID on pull refresh.
     */
    private String treasureGoodsCategoryId;
    /**
     * Id of the first tab's category, kept so that pull refresh can return to it.
     */
    private String mDefaultGoodsID;
    /**
     * Award-date filter sent as awardDate. It is an empty string when no date is picked.
     */
    private String mTime = "";


    @Override
    protected int getLayoutId() {
        return R.layout.snatch_lastest_fragment_layout;
    }

    @Override
    protected void initData() {
        // initView must run first so the goods adapter and the tab listener exist before any
        // response reaches the handler.
        initView();
        mRefreshRelativeLayout.addRefreshListener(this);
        DataUtil.getInstance().addUseFbLinstener(this);
        querySignInfoUser();
    }

    /**
     * Second step of the chain. It does nothing when there is no signed-in user. A parsed tab list
     * is posted as message 2122, and a failure passes 0 to sendLoadFailed, the same as the sign-in
     * step.
     */
    private void queryTab() {
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getContext());
        if (userBean != null) {
            OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getTreasureCategory/1", SnatchLatestFragment.this, new NetCallback() {
                @Override
                public void onFailure(String code, String msg) {
                    sendLoadFailed(0, snatchLatesHandler);
                }

                @Override
                public void onResponseSuccessful(String json) {
                    ArrayList<SnatchTabBean> snatchTabBean = GetJsonDataUtil.getSnatchTabBean(json);
                    if (snatchTabBean != null && snatchLatesHandler != null) {
                        Message message = snatchLatesHandler.obtainMessage(2122);
                        message.obj = snatchTabBean;
                        snatchLatesHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(snatchLatesHandler);
                }
            });
        }
    }

    /**
     * First step of the chain. With no signed-in user it only ends the pull indicator, so
     * loadCount stays 0 and the next retry starts here again.
     */
    private void querySignInfoUser() {
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getContext());
        if (userBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getTreasureInfo", SnatchLatestFragment.this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "onFailure" + msg);
                sendLoadFailed(0, snatchLatesHandler);
            }

            @Override
            public void onResponseSuccessful(String json) {
                SignInInfoBean bean = GetJsonDataUtil.getParesBean(json, SignInInfoBean.class);
                // Set only when parsing succeeds. A retry then skips to the tab request.
                if (bean != null) {
                    loadCount = 1;
                    String methodPic = bean.getMethodPic();
                    // Stores the method picture's width, height and URL in fields inherited from
                    // SnatchBaseFragment.
                    int[] imgWH = Utils.getImgWH(methodPic);
                    mWith = imgWH[0];
                    mHeight = imgWH[1];
                    mImgUrl = methodPic;
                } else {
                    sendLoadFailed(0, snatchLatesHandler);
                }
                if (bean != null && snatchLatesHandler != null) {
                    Message message = snatchLatesHandler.obtainMessage(1111);
                    message.obj = bean;
                    snatchLatesHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(snatchLatesHandler);
            }
        });
    }

    /**
     * A static nested class holds no implicit reference to the fragment. It receives the fragment
     * as an argument in handleMsg and casts it.
     */
    static class SnatchLatesHandler extends FragmentBaseHandler {

        public SnatchLatesHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            SnatchLatestFragment snatchLatestFragment = (SnatchLatestFragment) fragment;
            switch (msg.what) {
                case 1001:
                    //刷新数据失败
                    snatchLatestFragment.mLoadView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(snatchLatestFragment.getActivity(), (String) msg.obj);
                    break;
                case 1006:
                    //加载默认数据失败
                    if (msg.arg1 == 0) {
                        snatchLatestFragment.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    snatchLatestFragment.mLoadView.setVisibility(View.GONE);
                    snatchLatestFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    snatchLatestFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                case 1111:
                    SignInInfoBean bean = (SignInInfoBean) msg.obj;
                    // The coupon count written here is the number that onUseFb later parses and
                    // decreases.
                    snatchLatestFragment.tvCount.setText(bean.getFpCouponNum() + "");
                    // The tab request is started only after sign-in info has been shown, which
                    // keeps the chain in order.
                    snatchLatestFragment.queryTab();
                    break;

                case 2122:
                    //加载默认数据回调
                    ArrayList<SnatchTabBean> list = (ArrayList<SnatchTabBean>) msg.obj;
                    // With an empty or missing list, the indicators stop but loadCount stays 1, so
                    // the next retry requests the tabs again.
                    if (list != null && list.size() > 0) {
                        //加载Tab数据成功
                        snatchLatestFragment.mAdapter.addList(list, 0);
                        snatchLatestFragment.loadCount = 2;
                        String treasureGoodsCategoryId = list.get(0).getTreasureGoodsCategoryId();
                        snatchLatestFragment.mDefaultGoodsID = treasureGoodsCategoryId;
                        snatchLatestFragment.treasureGoodsCategoryId = treasureGoodsCategoryId;
                        // mPage is still 1 at this point during first setup, so this fetches page
                        // one of the first tab.
                        snatchLatestFragment.loadGoodsList();
                    } else {
                        snatchLatestFragment.mLoadView.setVisibility(View.GONE);
                        snatchLatestFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                        snatchLatestFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    }
                    break;
                // On re-login, the failure view is shown and the indicators stop before the login
                // screen opens. loadCount is unchanged, so a later retry resumes at the same step.
                case 1110:
                    snatchLatestFragment.mLoadFailedView.setVisibility(View.VISIBLE);
                    snatchLatestFragment.mLoadView.setVisibility(View.GONE);
                    snatchLatestFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    snatchLatestFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;
                case 1003:
                    ArrayList<SnatchGoodBean.ListBean> list1 = (ArrayList<SnatchGoodBean.ListBean>) msg.obj;
                    if (list1 != null && list1.size() > 0 && snatchLatestFragment.mSnatchLatestAdapter != null) {
                        snatchLatestFragment.mSnatchLatestAdapter.addNewList(list1);
                    }
                    snatchLatestFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    snatchLatestFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    snatchLatestFragment.mLoadView.setVisibility(View.GONE);
                    // loadGoodsList raises mPage on every parsed page, so a value of 2 means page
                    // one has just arrived. Load-more, which reloadData turned off, is switched
                    // back on here.
                    if (snatchLatestFragment.mPage == 2) {
                        snatchLatestFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                    }
                    break;
            }
        }
    }


    /**
     * The tab listener stores the tapped category and calls reloadData with the tab position.
     * mTime is left as it is, so a picked date stays in force across tab changes.
     */
    private void initView() {
        //刘海机型处理
        ShowViewtil.goWithBangs(getActivity(), mTopView);
        //搭建 mSnatchLatestAdapter
        mSnatchLatestAdapter = new SnatchLatestAdapter(getContext(), R.layout.snatch_latest_item_layout);
        mSnatchLatestAdapter.setOnItemClickLinstener(this);
        mLv.setAdapter(mSnatchLatestAdapter);
        mAdapter.setOnSelectTabLinstener(new SnatchTabsAdapter.onSelectTabLinstener() {
            @Override
            public void onSelectTab(int position, SnatchTabBean bean) {
                treasureGoodsCategoryId = bean.getTreasureGoodsCategoryId();
                reloadData(position);
            }
        });
    }


    @OnClick({R.id.snatch_iv_back, R.id.ll_select, R.id.ll_load_failed})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.snatch_iv_back:
                getActivity().finish();
                break;
            // Retry hides the failure view and resumes at the first unfinished step. Once setup is
            // done, it reloads the current tab and date without changing the tab highlight.
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                if (loadCount == 0) {
                    querySignInfoUser();
                } else if (loadCount == 1) {
                    queryTab();
                } else {
                    reloadData(-1);
                }
                break;
            case R.id.ll_select:
                // The label text serves as the filter state. It shows the clear label only after
                // onActivityResult has stored a date, so a click then drops the date and reloads.
                // Otherwise the click opens the date picker with request code 1001.
                if (mTvData.getText().toString().equals("清除日期")) {
                    mTvData.setText("选择日期");
                    mTime = "";
                    reloadData(-1);
                } else {
                    Intent intent = new Intent(getActivity(), SelectEarningItemActivity.class);
                    startActivityForResult(intent, 1001);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code used by ll_select. When data is null, the label and filter
            // stay as they were. The "mess" extra becomes mTime.
            case 1001:
                if (data != null) {
                    mTvData.setText("清除日期");
                    mTime = data.getStringExtra("mess");
                    reloadData(-1);
                }
                break;
        }
    }

    /**
     * Pull refresh turns load-more back on. Once setup is done, it returns to the first tab's
     * category and selects tab 0, but it keeps the date filter.
     */
    @Override
    public void onPositiveRefresh() {
        mRefreshRelativeLayout.setNegativeEnable(true);
        if (loadCount == 0) {
            querySignInfoUser();
        } else if (loadCount == 1) {
            queryTab();
        } else {
            treasureGoodsCategoryId = mDefaultGoodsID;
            reloadData(0);
        }
    }

    /**
     * A value of -1 keeps the current tab highlight, and any other value selects that tab. The
     * list is cleared and load-more stays off until the first page arrives in message 1003.
     */
    private void reloadData(int postion) {
        // Responses for the previous category or date must not append to the fresh list.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        mPage = 1;
        mTotal = 1;
        if (postion > -1) {
            mAdapter.setSelectPostion(postion);
        }
        mSnatchLatestAdapter.addDataList(null);
        mRefreshRelativeLayout.setNegativeEnable(false);
        mLoadView.setVisibility(View.VISIBLE);
        loadGoodsList();
    }

    /**
     * Example: page one arrives with 3 pages, leaving mPage 2 and mTotal 3. Pages 2 and 3 then
     * load, and the next pull sees 4 > 3 and turns load-more off. A response reporting 0 pages
     * stops after page one.
     */
    @Override
    public void onNegativeRefresh() {
        if (mPage > mTotal) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
            return;
        }
        loadGoodsList();
    }

    @Override
    public void onItemClick(int position, SnatchGoodBean.ListBean listBean) {
        Intent intent = new Intent(getActivity(), SnatchDetailActivity.class);
        intent.putExtra("activityGoodsId", listBean.getActivityGoodsId());
        Context context = getContext();
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Subtracts the used coupons from the count shown in tvCount, which is the only place the
     * balance is kept. For example, 10 shown and count 3 gives 7.
     */
    @Override
    public void onUseFb(int count) {
        int usedFb = Integer.valueOf(tvCount.getText().toString()) - count;
        tvCount.setText(usedFb + "");
    }

    /**
     * Posts page, size, awardDate and category as JSON, and does nothing without a signed-in user.
     * The request uses the current mPage, so callers reset it first when they want page one.
     */
    private void loadGoodsList() {
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getContext());
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("size", String.valueOf(mSize));
        map.put("awardDate", mTime);
        map.put("treasureGoodsCategoryId", treasureGoodsCategoryId);
        if (userBean != null) {
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getNewTreasureGoodsList", SnatchLatestFragment.this, new NetCallback() {
                @Override
                public void onFailure(String code, String msg) {
                    // An empty error code shows the generic unstable-network message instead of
                    // the server's msg.
                    if (code.equals("")) {
                        msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                    }
                    DataUtil.getInstance().sendToastMsg(snatchLatesHandler, msg);
                    sendLoadFailed(1, snatchLatesHandler);
                }

                @Override
                public void onResponseSuccessful(String json) {
                    SnatchGoodBean bean = GetJsonDataUtil.getParesBean(json, SnatchGoodBean.class);
                    // Advances on every parsed response, so the next load-more asks for the
                    // following page.
                    if (bean != null && snatchLatesHandler != null) {
                        mPage++;
                        // The page count feeds the stop check in onNegativeRefresh. After
                        // onDestroy the handler is null, so a parsed response changes nothing.
                        mTotal = bean.getPages();
                        Message message = snatchLatesHandler.obtainMessage(1003);
                        message.obj = bean.getList();
                        snatchLatesHandler.sendMessage(message);
                    } else if (bean == null) {
                        sendLoadFailed(1, snatchLatesHandler);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(snatchLatesHandler);
                }
            });
        }
    }

    /**
     * Cancels this fragment's tagged requests, drops any queued messages and nulls the handler, so
     * callbacks that arrive late post nothing. It also unregisters both listeners added in
     * initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataUtil.getInstance().removeUseFbLinstener(this);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (snatchLatesHandler != null) {
            snatchLatesHandler.removeCallbacksAndMessages(null);
            snatchLatesHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout = null;
        }
    }

    /**
     * Runs only when the fragment becomes visible again and initView has built the adapter. It
     * cancels requests still in flight and resumes the chain. Once setup is done, it restarts
     * paging with the current category and date without changing the tab highlight.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mSnatchLatestAdapter != null) {
                OkHttpUtils.getInstance().cannelRequestTag(this);
                mLoadFailedView.setVisibility(View.GONE);
                mLoadView.setVisibility(View.VISIBLE);
                mRefreshRelativeLayout.setNegativeEnable(true);
                if (loadCount == 0) {
                    querySignInfoUser();
                } else if (loadCount == 1) {
                    queryTab();
                } else {
                    mPage = 1;
                    mTotal = 1;
                    mSnatchLatestAdapter.addDataList(null);
                    mRefreshRelativeLayout.setNegativeEnable(false);
                    mLoadView.setVisibility(View.VISIBLE);
                    loadGoodsList();
                }
            }
        }
    }
}
