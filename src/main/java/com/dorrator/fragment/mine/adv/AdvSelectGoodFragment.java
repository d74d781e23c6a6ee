/*
 * Shows a two-column, paged grid of goods fetched by POST from the mall goods-list endpoint,
 * filtered by the keyword and city held in DataUtil and optionally sorted by tab position.
 * Pull-down and load-more gestures both call queryGoods, whose callback updates the paging state
 * and posts message 141 to GoodHandler, which fills the adapter. Keyword and sort changes arrive
 * through the two listener interfaces and go through resetData, which bumps mQueryGen so that
 * responses from older requests are dropped.
 */
package com.dorrator.fragment.mine.adv;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.mine.adv.AdvTemplateActivity;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.adapter.mine.adv.AdvSelectGoodAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.callback.AdvPriceShortLinstener;
import com.dorrator.callback.NavItemSearchLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

public class AdvSelectGoodFragment extends VPBaseFragment implements IRefreshListener, NavItemSearchLinstener, AdvPriceShortLinstener {

    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    @BindView(R.id.rlv)
    RecyclerView mRlv;
    /**
     * Cleared on the first visible call to setUserVisibleHint; only later visible calls reload
     * through resetData.
     */
    private boolean isFirst = true;


    /**
     * Next page to request for load-more; it becomes 2 after a refresh and grows by one per
     * successful load-more.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the last parsed response; load-more is disabled once mCurrentPage exceeds
     * it.
     */
    private int mTotalPage = 1;
    private AdvSelectGoodAdapter mAdapter;
    /**
     * True while the next result should replace the list rather than append to it; the handler
     * clears it after any result, error or relogin.
     */
    private boolean isRefresh = true;
    /**
     * Nulled in onDestroy, which makes the success callback skip posting its message.
     */
    private Handler mHandler = new GoodHandler(this);
    private static final String TAG = "AdvSelectGoodFragment";
    /**
     * Tab position from the arguments; 1 and 2 select a sort order in queryGoods, and any other
     * value sends no sort.
     */
    private int mPosition;
    private String mKeyword;
    /**
     * Generation counter captured by each request; resetData increments it so that callbacks of
     * earlier requests return early.
     */
    private int mQueryGen;
    @Override
    protected View initRootView() {
        return View.inflate(getContext(), R.layout.adv_select_good_fragment_layout, null);
    }

    @Override
    protected void initView() {
        ShowViewtil.setRefreshLayout(true,true,mRefreshRelativeLayout,false);
        mRefreshRelativeLayout.addRefreshListener(this);
        // Load-more stays off until onPositiveRefresh enables it.
        mRefreshRelativeLayout.setNegativeEnable(false);
        mRlv.setLayoutManager(new GridLayoutManager(getContext(),2));
        int dpValue = DataUtil.getDpValue(10f, getContext());
        mRlv.addItemDecoration(new CommonItemDecoration(dpValue,dpValue));
        mAdapter = new AdvSelectGoodAdapter(getContext(),null);
        mAdapter.setHasStableIds(true);
        mRlv.setAdapter(mAdapter);
        mRlv.setAnimation(null);
        ShowViewtil.closeDefaultAnimator(mRlv);
        // getArguments() must be non-null here; "attrType" defaults to 1 and is forwarded to the
        // template screen on selection.
        mPosition = getArguments().getInt("position");
        mScreenType = getArguments().getInt("attrType",1);
        // Re-read on every setUserVisibleHint call so the latest shared keyword and sort direction
        // are used.
        mKeyword = DataUtil.getInstance().getAdvKeyword();
        mIsUp = DataUtil.getInstance().isUp();
        mAdapter.setOnSelectGoodLinstener(new AdvSelectGoodAdapter.onSelectGoodLinstener() {
            @Override
            public void onSelectGood(GoodBean bean) {
                Intent intent = new Intent(getContext(), AdvTemplateActivity.class);
                intent.putExtra("bean",bean);
                intent.putExtra("attrType",mScreenType);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // The header is hidden before the refresh starts and is shown again by the handler once a
        // result, error or relogin message arrives.
        mRefreshRelativeLayout.setPositiveVisibility(View.INVISIBLE);
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPositiveRefresh() {
        isRefresh = true;
        mRefreshRelativeLayout.setNegativeEnable(true);
        queryGoods();
    }

    private void queryGoods() {
        // A refresh always asks for page 1; load-more asks for mCurrentPage.
        int page = isRefresh ? 1 : mCurrentPage;
        final int gen = mQueryGen;
        Map<String,String> map = new HashMap<>();
        map.put("page",page+"");
        map.put("size","10");
        map.put("goodsName",mKeyword);
        map.put("goodType","5");
        map.put("shopCityId",DataUtil.getInstance().getAdvCityID());
        // Position 1 sends sort 1; position 2 sends 4 when mIsUp is true and 3 otherwise, so with
        // mIsUp false the request carries sort 3.
        if (mPosition==1){
            map.put("sort","1");
        }
        if (mPosition==2){
            map.put("sort",mIsUp?"4":"3");

        }
        OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList",Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtil.i(TAG,"queryGoods onFailure: "+ errorMsg);
                // Stale failures are dropped after logging, so a superseded request shows no
                // toast.
                if (gen != mQueryGen) {
                    return;
                }
                // An empty error code falls back to the generic unstable-network string; otherwise
                // the server's message is shown.
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                if (gen != mQueryGen) {
                    return;
                }
                GoodsList recommentGoodList = GetJsonDataUtil.getRecommentGoodList(result);
                // Example: with pages = 3, a refresh sets mCurrentPage to 2, two load-more calls
                // take it to 3 and then 4, and the handler then sees 3 < 4 and disables load-more.
                if (isRefresh) {
                    mCurrentPage = 2;
                } else {
                    mCurrentPage++;
                }
                // A null parse result keeps the previous mTotalPage and is still posted; the
                // handler then skips the adapter update.
                if (recommentGoodList != null) {
                    mTotalPage = recommentGoodList.getPages();
                }

                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(141);
                    message.obj = recommentGoodList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    public void onNegativeRefresh() {
        queryGoods();
    }

    /**
     * Starts over at page 1: clears the grid, turns off load-more, invalidates in-flight callbacks
     * through mQueryGen, cancels requests tagged with this fragment and drops any queued result
     * message, so no old page is appended after the clear.
     */
    private void resetData(){
        isRefresh = true;
        mCurrentPage = 1;
        mAdapter.addLists(null);
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.setNegativeEnable(false);
        }
        mQueryGen++;
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeMessages(141);
        }
        queryGoods();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs when the page is shown and when it is hidden, so the shared listeners point at
        // whichever instance was called last; the loading state is set to 0 each time.
        super.setUserVisibleHint(isVisibleToUser);
        mKeyword = DataUtil.getInstance().getAdvKeyword();
        mIsUp = DataUtil.getInstance().isUp();
        DataUtil.getInstance().responseLoading(0);
        DataUtil.getInstance().setNavItemSearchLinstener(this);
        DataUtil.getInstance().setAdvPriceShortLinstener(this);
        if (isVisibleToUser){
            if (isFirst){
                isFirst = false;
            }else{
               resetData();
            }
        }
    }

    @Override
    public void onStartSearck(String keyWord) {
        mKeyword = keyWord;
        DataUtil.getInstance().responseLoading(0);
        resetData();
    }

    @Override
    public void onShort(boolean isUp) {
        mIsUp = isUp;
        DataUtil.getInstance().responseLoading(0);
        resetData();
    }

    /**
     * Ends both refresh animations and reports loading state 1, the counterpart of the 0 sent
     * before reloads.
     */
    private static void loadCompelete(AdvSelectGoodFragment fragment) {
        fragment.mRefreshRelativeLayout.negativeRefreshComplete();
        fragment.mRefreshRelativeLayout.positiveRefreshComplete();
        DataUtil.getInstance().responseLoading(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataUtil.getInstance().setNavItemSearchLinstener(null);
        DataUtil.getInstance().setAdvPriceShortLinstener(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
    /**
     * Attribute type from the arguments, passed to AdvTemplateActivity when a good is selected.
     */
    private int mScreenType;
    /**
     * Price sort direction, read from DataUtil or set by onShort; true sends sort 4 at position 2.
     */
    private boolean mIsUp = true;
    /**
     * Applies request results on the handler's looper to the fragment supplied by
     * FragmentBaseHandler, keyed by message code.
     */
    static class GoodHandler extends FragmentBaseHandler {

        public GoodHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            AdvSelectGoodFragment advGoodFragment = (AdvSelectGoodFragment) fragment;
            switch (msg.what) {
                case 141://商品列表
                    GoodsList list = (GoodsList) msg.obj;
                    loadCompelete(advGoodFragment);
                    // A refresh replaces the list and re-enables load-more, and message 1003 shows
                    // the header again one second later.
                    if (advGoodFragment.isRefresh) {
                        advGoodFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                        if (list!=null)
                            advGoodFragment.mAdapter.addLists(list.getList());
                        sendEmptyMessageDelayed(1003, 1000);
                    } else {
                        if (list!=null)
                            advGoodFragment.mAdapter.addNewLists(list.getList());
                    }
                    // Whatever came back, later results append until the next refresh or reset.
                    advGoodFragment.isRefresh = false;
                    if (advGoodFragment.mTotalPage < advGoodFragment.mCurrentPage) {
                        advGoodFragment.mRefreshRelativeLayout.setNegativeEnable(false);
                    } else {
                        if (!advGoodFragment.mRefreshRelativeLayout.isNegativeEnable()) {
                            advGoodFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                        }
                    }
                    advGoodFragment.mRefreshRelativeLayout.setPositiveVisibility(View.VISIBLE);
                    break;
                // The relogin and error cases restore the header only if it was hidden for a
                // refresh, then end the loading state.
                case 1110://重登陆
                    if (advGoodFragment.isRefresh) {
                        advGoodFragment.mRefreshRelativeLayout.setPositiveVisibility(View.VISIBLE);
                    }
                    advGoodFragment.isRefresh = false;
                    DataUtil.getInstance().startReloginActivity(advGoodFragment.getActivity());
                    loadCompelete(advGoodFragment);
                    break;
                case 1001:
                    if (advGoodFragment.isRefresh) {
                        advGoodFragment.mRefreshRelativeLayout.setPositiveVisibility(View.VISIBLE);
                    }
                    advGoodFragment.isRefresh = false;
                    DataUtil.getInstance().showToast(advGoodFragment.getContext(), (String) msg.obj);
                    loadCompelete(advGoodFragment);
                    break;
                case 1003:
                    // Guards against the view field being null when this delayed message runs.
                    if (advGoodFragment.mRefreshRelativeLayout != null) {
                        advGoodFragment.mRefreshRelativeLayout.setPositiveVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }
}
