/*
 * Shows one tab of the user's own snatch records as a paged ListView: tabs 0 and 1 load treasure
 * entries and tab 2 loads coupons. initRootView reads the "position" argument, picks the
 * empty-state image, the text and the adapter, and installs a scroll listener. Scrolling idle to
 * the last row, or an onMineRefresh call, runs loadData, which picks the request by position. Both
 * requests share mPage, mTotal, isLoading and isFinish. A success moves the page on and posts
 * message 1003 to SnatchMineItemHandler, which appends the rows to the adapter and reports whether
 * the last page was reached. onDestroy cancels requests tagged with this fragment and drops the
 * handler and listeners.
 */
package com.dorrator.fragment.home;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.activity.home.snatch.SnatchDetailActivity;
import com.dorrator.adapter.home.DetailAdapter;
import com.dorrator.adapter.home.snatch.SnatchMineAdapter;
import com.dorrator.bean.home.snatch.SnatchGoodBean;
import com.dorrator.bean.home.snatch.SnatchMineItemBean;
import com.dorrator.bean.home.snatch.SnatchTicketDetailBean;
import com.dorrator.bean.home.snatch.TreasureAwardUserVoListBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.OnMineRefreshClickLinsenter;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：我的夺宝
 */

public class SnatchMineItemFragment extends VPBaseFragment implements SnatchMineAdapter.OnClildItemListener, OnMineRefreshClickLinsenter {
    private String TAG = SnatchMineItemFragment.class.getSimpleName();
    private View mTvSumbit;
    private View mEmptyView;
    private TextView mTvMess;
    private ImageView mIvStatus;
    private ListView mLv;
    private SnatchMineAdapter snatchMineAdapter;
    //更多加载
    private int mTotalItemCount = 0;
    private View mFootView;
    /**
     * Set once mPage passes mTotal, and nothing here resets it, so after that loadData sends no
     * more requests.
     */
    private boolean isFinish = false;
    private TextView mTvFoot;
    private View mPb;
    //分页加载
    protected boolean isLoading = false;
    /**
     * Created with the fragment; onDestroy clears its messages and nulls it.
     */
    SnatchMineItemHandler snatchMineItemHandler = new SnatchMineItemHandler(this);
    /**
     * The next page to request, starting at 1 and raised only after a parsed success.
     */
    private int mPage = 1;
    /**
     * Page count from the last response. With pages = 3, the third success makes mPage 4 > 3, so
     * isFinish is set.
     */
    private int mTotal = 1;//总页数
    private int size = 10;//每页条数
    private int position;//0、1：夺宝列表；2：福屏券列表
    /**
     * The accumulated treasure rows; each page is appended and the whole list is handed to the
     * adapter.
     */
    private ArrayList<SnatchMineItemBean.ListBean> listBeans;
    private DetailAdapter detailAdapter;
    /**
     * The accumulated coupon rows for tab 2.
     */
    private ArrayList<SnatchTicketDetailBean.ListBean> arrayList;

    @Override
    protected View initRootView() {
        //更多加载
        mFootView = View.inflate(getContext(), R.layout.loading_layout, null);
        mPb = mFootView.findViewById(R.id.progressbar);
        mTvFoot = (TextView) mFootView.findViewById(R.id.update_info);
        View  mRootView = LayoutInflater.from(mContext).inflate(R.layout.snatch_fragment_layout, null);
        mLv = (ListView) mRootView.findViewById(R.id.lv);
        DataUtil.getInstance().getTestDatas();
        mTvMess = (TextView) mRootView.findViewById(R.id.tv_mess);
        mIvStatus = (ImageView) mRootView.findViewById(R.id.iv_status);
        mEmptyView = mRootView.findViewById(R.id.rl_empty);
        mTvSumbit = mRootView.findViewById(R.id.tv_submit);
        // Needs the arguments Bundle; a missing "position" key reads as 0, which gives the first
        // tab.
        position = getArguments().getInt("position");
        if (position == 0) {
            mIvStatus.setImageResource(R.drawable.record);
            mTvMess.setText("还没有夺宝数据，快去参加吧!");
        } else if (position == 1) {
            mIvStatus.setImageResource(R.drawable.pray);
            mTvMess.setText("天灵灵地灵灵我的福屏券快显灵，快去参加吧！");
        } else {
            mTvMess.setText("还没有福屏券，先去签到吧!");
            ViewGroup.LayoutParams layoutParams = mIvStatus.getLayoutParams();
            // Resizes the coupon image to 208 by 147 dp, converted to pixels.
            layoutParams.width = DataUtil.getDpValue(208.0F, getContext());
            layoutParams.height = DataUtil.getDpValue(147.0F, getContext());
            mIvStatus.setLayoutParams(layoutParams);
            mIvStatus.setImageResource(R.drawable.voucherlist);
        }
        // Tab 2 uses DetailAdapter; every other tab uses SnatchMineAdapter with this fragment as
        // its item listener.
        if (position == 2) {
            detailAdapter = new DetailAdapter(getContext(), R.layout.snatch_mine_item2_layout);
            mLv.setAdapter(detailAdapter);
        } else {
            snatchMineAdapter = new SnatchMineAdapter(getContext(), R.layout.snatch_mine_item_layout, "");
            mLv.setAdapter(snatchMineAdapter);
            snatchMineAdapter.setOnClildItemListener(this);
        }
        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A page loads only when no request is running, scrolling has stopped and pages
                // remain. The last visible row must also be the final one: with 10 rows,
                // getLastVisiblePosition must be 9.
                if (!isLoading) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (!isFinish) {
                            if (view.getLastVisiblePosition() == mTotalItemCount - 1) {
                                loadData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Caches the row count so that onScrollStateChanged, which does not receive it,
                // can use it.
                mTotalItemCount = totalItemCount;
            }
        });
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible tab registers in the shared DataUtil slot, so a refresh reaches the tab
        // on screen.
        if (isVisibleToUser) {
            DataUtil.getInstance().setOnMineRefreshClickLinsenter(this);
        }
    }

    @Override
    protected void initData() {
        // Both lists start empty, and the handler appends each page to them.
        listBeans = new ArrayList<>();
        arrayList = new ArrayList<>();
    }

    /**
     * Requests the next treasure page for tabs 0 and 1; the position value is sent as "type", so
     * both tabs share one endpoint.
     */
    private void queryType() {
        // Stops overlapping requests and stops requests after the last page.
        if (isFinish || isLoading) {
            return;
        }
        isLoading = true;
        // With no user, no request is sent and isLoading is reset at once.
        UserBean entity = DataUtil.getInstance().judgeUser(getContext());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(mPage));
        params.put("size", String.valueOf(size));
        params.put("type", position + "");
        LogUtil.i(TAG, "queryType:  mPage  " +mPage+"  position  "+position);
        if (entity != null) {
            // The request carries the user id, token and app version, and is tagged with this
            // fragment so onDestroy can cancel it.
            OkHttpUtils
                    .getInstance()
                    .postHeaderJson(entity.getUserId(), entity.getToken(),
                            Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getMyTreasureGoodsList", this,
                            new NetCallback() {
                                @Override
                                public void onFailure(String errorCode,
                                                      String errorMsg) {
                                    isLoading = false;
                                    String errorMsge = errorMsg;
                                    // An empty error code is replaced by the generic network
                                    // message; errorCode must be non-null for this check.
                                    if (errorCode.equals("")) {
                                        errorMsge = getString(R.string.the_network_is_unstable_please_try_again_later);
                                    }
                                    DataUtil.getInstance().sendToastMsg(snatchMineItemHandler, errorMsge);
                                }

                                @Override
                                public void onResponseSuccessful(String result) {
                                    LogUtil.i(TAG, "成功了" + result);
                                    isLoading = false;
                                    // If parsing fails, nothing changes: mPage and isFinish stay
                                    // the same, so the next scroll retries the same page.
                                    SnatchMineItemBean paresBean = GetJsonDataUtil.getParesBean(result, SnatchMineItemBean.class);
                                    if (paresBean != null) {
                                        if (snatchMineItemHandler != null) {
                                                mTotal =paresBean.getPages();
                                                mPage++;
                                                if (mPage > mTotal) {
                                                    isFinish = true;
                                                }
                                            LogUtil.i(TAG, "onResponseSuccessful: mTotal  "+mTotal +"  mPage  "+mPage);
                                                // The rows go to the handler under code 1003, which
                                                // appends them to listBeans.
                                                Message message = snatchMineItemHandler.obtainMessage(1003);
                                                message.obj = paresBean.getList();
                                                snatchMineItemHandler.sendMessage(message);

                                        }

                                    }

                                }

                                @Override
                                public void onReLogin() {
                                    // A re-login response only clears the loading flag; the page
                                    // is not advanced.
                                    isLoading = false;
                                }
                            });

        } else {
            isLoading = false;
        }
    }

    //查询优惠券明细
    private void ticket() {
        if (isFinish || isLoading) {
            return;
        }
        isLoading = true;
        LogUtil.i(TAG, "ticket: ................");
        // With no user, no request is sent and the else branch resets isLoading.
        UserBean entity = DataUtil.getInstance().judgeUser(getContext());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mPage", String.valueOf(mPage));
        params.put("mSize", String.valueOf(size));
        if (entity != null) {
            OkHttpUtils
                    .getInstance()
                    .postHeaderJson(entity.getUserId(), entity.getToken(),
                            Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getFpCouponList", this,
                            new NetCallback() {
                                @Override
                                public void onFailure(String errorCode,
                                                      String errorMsg) {
                                    isLoading = false;
                                    String errorMsge = errorMsg;
                                    if (errorCode.equals("")) {
                                        errorMsge = getString(R.string.the_network_is_unstable_please_try_again_later);
                                    }
                                    DataUtil.getInstance().sendToastMsg(snatchMineItemHandler, errorMsge);
                                }

                                @Override
                                public void onResponseSuccessful(String result) {
                                    LogUtil.i(TAG, "onResponseSuccessful: ticket " + result);
                                    isLoading = false;
                                    // A successful parse advances mPage and may set isFinish,
                                    // exactly as in queryType.
                                    SnatchTicketDetailBean paresBean = GetJsonDataUtil.getParesBean(result, SnatchTicketDetailBean.class);
                                    if (paresBean != null) {
                                        if (snatchMineItemHandler != null) {
                                            mTotal =paresBean.getPages();
                                            mPage++;
                                            if (mPage > mTotal) {
                                                isFinish = true;
                                            }
                                            Message message = snatchMineItemHandler.obtainMessage(1003);
                                            message.obj = paresBean.getList();
                                            snatchMineItemHandler.sendMessage(message);

                                        }

                                    }

                                }

                                @Override
                                public void onReLogin() {
                                    isLoading = false;
                                }
                            });

        } else {
            isLoading = false;
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * 数据分页加载
     */
    @Override
    protected void loadData() {
        // Positions below 2 go to the treasure list and 2 goes to the coupons; any other value
        // loads nothing.
        if (position < 2) {
            queryType();
        } else if (position == 2) {
            ticket();
        }
    }

    /**
     * 夺宝
     */
    @Override
    public void onItemClick(int position, SnatchGoodBean.ListBean message) {
        // Opens the detail screen for the tapped item, identified only by its activityGoodsId.
        Intent intent = new Intent(getActivity(), SnatchDetailActivity.class);
        intent.putExtra("activityGoodsId", message.getActivityGoodsId());
        startActivity(intent);
    }

    @Override
    public void onSelectWinner(int position, TreasureAwardUserVoListBean entity) {

    }

    /**
     * Fetches the next page rather than reloading from page 1, and does nothing once isFinish is
     * set.
     */
    @Override
    public void onMineRefresh() {
        loadData();
    }


    /**
     * A static nested class holds no implicit reference to the fragment; the fragment is passed to
     * the base class instead.
     */
    static class SnatchMineItemHandler extends FragmentBaseHandler {
        public SnatchMineItemHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message message, Fragment fragment) {
            SnatchMineItemFragment fragment1 = (SnatchMineItemFragment) fragment;
            switch (message.what) {
                //更新适配器
                case 1003:
                    // The new page is appended to listBeans, then the whole accumulated list is
                    // set on the adapter.
                    if (fragment1.position < 2) {
                        ArrayList<SnatchMineItemBean.ListBean> list = (ArrayList<SnatchMineItemBean.ListBean>) message.obj;
                        if (list != null && fragment1.listBeans != null) {
                            fragment1.listBeans.addAll(list);
                            if (fragment1.snatchMineAdapter != null) {
                                fragment1.snatchMineAdapter.setDataList(fragment1.listBeans);
                            }
                        }

                    } else if (fragment1.position == 2) {
                        // The coupon rows are appended to arrayList, which is then passed to the
                        // adapter's addDataList.
                        ArrayList<SnatchTicketDetailBean.ListBean> list = (ArrayList<SnatchTicketDetailBean.ListBean>) message.obj;
                        if (list != null && fragment1.listBeans != null) {
                            fragment1.arrayList.addAll(list);
                            if (fragment1.detailAdapter != null) {
                                fragment1.detailAdapter.addDataList(fragment1.arrayList);
                            }
                        }
                    }
                    // Tells the second refresh listener, if one is set, whether mPage >= mTotal;
                    // with mTotal 3 and mPage 4 after the last page, it gets true.
                    if (DataUtil.getInstance().getOnMineRefreshTwoClickLinsenter() != null) {
                        DataUtil.getInstance().getOnMineRefreshTwoClickLinsenter().onMineTwo(fragment1.mPage >= fragment1.mTotal);
                    }


                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged with this fragment.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        // The shared slot is cleared only if this tab was the one that registered as visible, so
        // another tab's registration is kept.
        if (getUserVisibleHint()) {
            DataUtil.getInstance().setOnMineRefreshClickLinsenter(null);
        }
        if (snatchMineItemHandler != null) {
            // Pending messages are dropped before the handler is nulled; the success callbacks
            // check for null before they post.
            snatchMineItemHandler.removeCallbacksAndMessages(null);
            snatchMineItemHandler = null;
        }
        if (snatchMineAdapter != null) {
            // Detaches this fragment from the adapter's item clicks before the adapter is
            // released.
            snatchMineAdapter.setOnClildItemListener(null);
            snatchMineAdapter = null;
        }

    }


}
