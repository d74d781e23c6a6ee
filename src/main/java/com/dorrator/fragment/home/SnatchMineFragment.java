/*
 * Shows the signed-in user's own treasure entries in three tabs, loading each page by page from
 * the mall server. Loading starts with a treasure-info request. Once that reply parses, the
 * handler shows the coupon count and loads the first goods page. Later tab switches, pulls and
 * re-shows go through reloadData. Every network callback hands its parsed list or its failure to
 * SnatchMineHandler as a Message, and the handler updates the adapters, the empty view and the
 * refresh state. The paging counters mPage and mTotal are shared by all tabs, so reloadData resets
 * them before a tab loads.
 */
package com.dorrator.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.dorrator.R;
import com.dorrator.activity.home.offline.SelectShippingAddressActivity;
import com.dorrator.activity.home.snatch.SnatchDetailActivity;
import com.dorrator.activity.home.snatch.SnatchExchangeActivity;
import com.dorrator.activity.home.snatch.SnatchMailWriteDetailActivity;
import com.dorrator.adapter.home.DetailAdapter;
import com.dorrator.adapter.home.snatch.SnatchMineAdapter;
import com.dorrator.adapter.home.snatch.SnatchTabsAdapter;
import com.dorrator.bean.home.snatch.SignInInfoBean;
import com.dorrator.bean.home.snatch.SnatchGoodBean;
import com.dorrator.bean.home.snatch.SnatchTabBean;
import com.dorrator.bean.home.snatch.SnatchTicketDetailBean;
import com.dorrator.bean.home.snatch.TreasureAwardUserVoListBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.UseFbLinsetener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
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
import java.util.List;

/**
 * Acts as the listener for pulls in both directions, for item taps from SnatchMineAdapter, and for
 * coupon use reported through DataUtil, which lowers the shown count.
 */
public class SnatchMineFragment extends SnatchBaseFragment implements IRefreshListener, SnatchMineAdapter.OnClildItemListener, UseFbLinsetener {

    private String TAG = SnatchMineFragment.class.getSimpleName();
    /**
     * loadCount stays 0 until a treasure-info reply parses and then becomes 1. mPage is the next
     * page to request and mTotal is the page count from the last reply. mPostion is the selected
     * tab: 0 or 1 for goods lists, anything else for the coupon ledger.
     */
    private int loadCount = 0, mPage = 1, mSize = 10, mTotal = 1, mPostion = 0;
    /**
     * This is the handler code for a parsed coupon-ledger page. It sits beside the literal codes
     * 1003, 1006, 1111, 1001 and 1110 handled in SnatchMineHandler.
     */
    private static final int SEND_DETAIL_MSG = 141;
    private DetailAdapter mDetailAdapter;
    private SnatchMineAdapter mSnatchMineAdapter;
    /**
     * The location strings are passed to the address picker and refreshed from its result.
     * positionAddr is also the text of mTvLocated.
     */
    private String mUserID = "", latitude, longtitude, mCity, positionAddr = "";
    /**
     * These hold the layout size of the status image at start-up. reloadData restores them because
     * the ledger tab enlarges that image.
     */
    private int mStatusWidth, mStatusHeight;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;

    @BindView(R.id.tv_shop_role)
    TextView mTvInfo;

    @BindView(R.id.tv_mess)
    TextView mTvMess;
    @BindView(R.id.tv_located)
    TextView mTvLocated;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.ll_select)
    View mSelectDataView;

    @BindView(R.id.rl_empty)
    View mEmptyView;
    @BindView(R.id.sv)
    CustomScrollView mSv;
    @BindView(R.id.it)
    LinearLayout it;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_strategy)
    ImageView ivStrategy;

    @BindView(R.id.rl)
    View mTopView;

    @BindView(R.id.tv_title)
    TextView tvTitle;



    @Override
    protected void initData() {
        // initView must run first because it creates both adapters. The treasure-info reply later
        // reaches the handler, which uses them.
        initView();
        // This registration is undone in onDestroy. Otherwise DataUtil would keep calling onUseFb
        // on a destroyed fragment.
        DataUtil.getInstance().addUseFbLinstener(this);
        querySignInfoUser();
        positionAddr =  DataUtil.getInstance().getDefaultAddress();
        // With no stored default address, a placeholder text is shown until the user picks a
        // location.
        if (DataUtil.isEmpty(positionAddr)){
            positionAddr = "定位中";
        }
        mCity = DataUtil.getInstance().getCity();
        longtitude = DataUtil.getInstance().getLongitude();
        latitude = DataUtil.getInstance().getLatitude();

        mTvLocated.setText(positionAddr);
    }

    private void initView() {
       // Without a user the method returns before any adapter is created or any listener is
       // attached.
       UserBean userBean= DataUtil.getInstance().judgeUser(getContext());
       if (userBean==null){return;}
        ShowViewtil.goWithBangs(getActivity(), mTopView);
        mStatusWidth = mIvStatus.getLayoutParams().width;
        mStatusHeight = mIvStatus.getLayoutParams().height;
        mSelectDataView.setVisibility(View.GONE);
        mTvInfo.setText("我的夺宝");
        // The list order fixes the tab positions. 0 and 1 are sent as the type of the goods-list
        // request, and 2 selects the coupon ledger in reloadData.
        ArrayList<SnatchTabBean> list = new ArrayList<>();
        list.add(new SnatchTabBean("夺宝记录"));
        list.add(new SnatchTabBean("夺宝成功"));
        list.add(new SnatchTabBean("福屏券明细"));

        mAdapter.setOnSelectTabLinstener(new SnatchTabsAdapter.onSelectTabLinstener() {
            @Override
            public void onSelectTab(int position, SnatchTabBean mSnatchTabBean) {
                reloadData(position);
            }
        });
        // Passing 0 appears to mark the first tab, which matches mPostion starting at 0. The first
        // goods load comes from the 1111 handler case, not from reloadData.
        mAdapter.addList(list, 0);
        mRefreshRelativeLayout.addRefreshListener(this);
        // The goods adapter receives the user id here. The 1003 case also sets it again from
        // mUserID before adding rows.
        mSnatchMineAdapter = new SnatchMineAdapter(getContext(), R.layout.snatch_mine_item_layout, userBean.getUserId());
        // The ledger adapter is created now but only attached to mLv when tab 2 is chosen.
        mDetailAdapter = new DetailAdapter(getContext(), R.layout.snatch_mine_item2_layout);
        mLv.setAdapter(mSnatchMineAdapter);
        mSnatchMineAdapter.setOnClildItemListener(this);

    }


    @OnClick({R.id.ll_load_failed, R.id.snatch_iv_back, R.id.rl_location, R.id.tv_submit})

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.snatch_iv_back:
                getActivity().finish();
                break;

            // Retrying from the failure view restarts the whole chain, beginning with treasure
            // info.
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                querySignInfoUser();

                break;

            case R.id.rl_location:
                startSelectCity();
                break;

            case R.id.tv_submit:
                // The ticket listener is optional. The tap does nothing when none is registered
                // with DataUtil.
                if (DataUtil.getInstance().getUserTicketLinstener()!=null){
                    DataUtil.getInstance().getUserTicketLinstener().onUserTicket();
                }
                break;
        }

    }


    /**
     * Passes the current location to the address picker with type 2 and request code 1201. It also
     * hides the keyboard.
     */
    private void startSelectCity() {
        Intent intent = new Intent(getContext(),SelectShippingAddressActivity.class);
        intent.putExtra("city", mCity);
        intent.putExtra("longtitude", longtitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("positionAddr",  positionAddr);
        intent.putExtra("type", 2);
        // The same request code, 1201, is checked in onActivityResult, so a change here must be
        // made in both places.
        startActivityForResult(intent, 1201);
        ShowViewtil.hideSoftKeyboard(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.snatch_lastest_fragment_layout;
    }


    /**
     * Until the treasure info has loaded once, a pull re-runs the whole chain. After that it
     * reloads the tab in mPostion.
     */
    @Override
    public void onPositiveRefresh() {
        // A fresh pull re-allows loading more. reloadData later turns it off, and the handler
        // turns it back on after the first page with rows.
        mRefreshRelativeLayout.setNegativeEnable(true);
        if (loadCount == 0) {
            querySignInfoUser();
        } else {
            reloadData(mPostion);
        }

    }

    @Override
    public void onNegativeRefresh() {
        // mPage has advanced past the reported page count, so nothing more can be loaded. Example:
        // with pages = 3, three successful loads leave mPage at 4, and 4 > 3 stops paging.
        if (mPage > mTotal) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
        } else {
            // Tabs 0 and 1 share the goods endpoint, and the tab index is sent as its type.
            if (mPostion == 0 || mPostion == 1) {
                loadGoodsList(mPostion);
            } else {
                loadDetail();
            }
        }
    }


    @Override
    public void onItemClick(int position, SnatchGoodBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), SnatchDetailActivity.class);
        intent.putExtra("activityGoodsId", bean.getActivityGoodsId());

        // Context.startActivity calls are woven by AspectUtil, which drops double clicks
        Context context = getContext();
        if (context != null) {
            context.startActivity(intent);
        }

    }

    @Override
    public void onSelectWinner(int position, TreasureAwardUserVoListBean mTreasureAwardUserVoListBean) {
        // sendType 0 opens the mail-detail screen and 1 opens the exchange screen. Either way the
        // order id is passed as treasureOrderId.
        int sendType = mTreasureAwardUserVoListBean.getSendType();
        Class activityClass = null;
        if (sendType==0){
            activityClass = SnatchMailWriteDetailActivity.class;
        }else if (sendType == 1 ){
            activityClass = SnatchExchangeActivity.class;
        }
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("treasureOrderId", mTreasureAwardUserVoListBean.getTreasureOrderId());
        startActivity(intent);

    }

    @Override
    public void onUseFb(int count) {
        int i = 0;
        i = Integer.valueOf(tvCount.getText().toString());
        i -= count;
        tvCount.setText(i+"");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DataUtil.getInstance().removeUseFbLinstener(this);
        // This cancels every request tagged with this fragment, which every call here passes as
        // its tag.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        // Pending messages are dropped and the handler is nulled. Success callbacks check
        // snatchMineHandler for null, so late replies post nothing.
        if (snatchMineHandler != null) {
            snatchMineHandler.removeCallbacksAndMessages(null);
            snatchMineHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout = null;
        }

        if (mSnatchMineAdapter != null) {
            mSnatchMineAdapter.setOnClildItemListener(null);
            // The adapter's data is cleared and its listener detached before the reference is
            // dropped.
            mSnatchMineAdapter.addDataList(null);
            mSnatchMineAdapter = null;
        }

    }

    private void querySignInfoUser() {
        UserBean userBean= DataUtil.getInstance().judgeUser(getContext());
        if (userBean==null){return;}
        // The request is a GET with user id, token and app version in the header, tagged with this
        // fragment so it can be cancelled.
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getTreasureInfo", SnatchMineFragment.this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String json) {
                SignInInfoBean signInfoBean = GetJsonDataUtil.getParesBean(json, SignInInfoBean.class);
                if (signInfoBean!=null){
                    // loadCount becomes 1 only when the reply parses. Until then, pulls and
                    // re-shows repeat this request instead of reloading a tab.
                    loadCount = 1;
                    String mp = signInfoBean.getMethodPic();
                    // getImgWH returns width at index 0 and height at index 1. They are stored
                    // with the picture URL in the inherited mWith, mHeight and mImgUrl fields.
                    int[] mWHs = Utils.getImgWH(mp);
                    mWith = mWHs[0];
                    mHeight = mWHs[1];
                    mImgUrl = mp;
                } else {
                    sendLoadFailed(0, snatchMineHandler);
                }
                // On success the 1111 message carries the bean. The handler then sets the count
                // and starts the tab-0 goods load.
                if (signInfoBean != null && snatchMineHandler != null) {
                    Message msg = snatchMineHandler.obtainMessage(1111);
                    msg.obj = signInfoBean;
                    snatchMineHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                LogUtil.i(TAG, "onFailure" + errorMsg);
                sendLoadFailed(0, snatchMineHandler);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(snatchMineHandler);
            }
        });
    }


    private void reloadData(int position) {
        // Cancelling first keeps a late reply from the previous tab from adding its rows, or
        // advancing mPage, after the reset below.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        // Every tab restarts at page 1, and mTotal = 1 lets the first page load before a real page
        // count arrives.
        mPage = 1;
        mTotal = 1;
        mPostion = position;
        // Both adapters are cleared, whichever tab was shown, so the newly attached one starts
        // empty.
        mSnatchMineAdapter.addDataList(null);
        mDetailAdapter.addDataList(null);
        mEmptyView.setVisibility(View.GONE);
        // The saved start-up size is restored before any branch, so leaving tab 2 undoes its
        // larger 208 by 147 dp image.
        ViewGroup.LayoutParams mStatusParams = mIvStatus.getLayoutParams();
        mStatusParams.width = mStatusWidth;
        mStatusParams.height = mStatusHeight;
        mIvStatus.setLayoutParams(mStatusParams);
        if (position == 0) {
            mIvStatus.setImageResource(R.drawable.record);
            mTvMess.setText("还没有夺宝数据，快去参加吧!");
            mLv.setAdapter(mSnatchMineAdapter);
            loadGoodsList(0);
        } else if (position == 1) {
            mIvStatus.setImageResource(R.drawable.pray);
            mTvMess.setText("天灵灵地灵灵我的福屏券快显灵，快去参加吧！");
            mLv.setAdapter(mSnatchMineAdapter);
            loadGoodsList(1);
        } else {
            mLv.setAdapter(mDetailAdapter);
            mTvMess.setText("还没有福屏券，先去签到吧!");
            // Only the ledger tab resizes the status image, to 208 by 147 dp converted for the
            // device.
            ViewGroup.LayoutParams mLayoutParams = mIvStatus.getLayoutParams();
            mLayoutParams.width = DataUtil.getDpValue(208, getContext());
            mLayoutParams.height = DataUtil.getDpValue(147, getContext());
            mIvStatus.setLayoutParams(mLayoutParams);
            mIvStatus.setImageResource(R.drawable.voucherlist);
            loadDetail();
        }

        if (position>-1){
            mAdapter.setSelectPostion(position);
        }
        // Loading more stays off until the handler receives a first page with rows, which happens
        // when mPage reaches 2.
        mRefreshRelativeLayout.setNegativeEnable(false);
        mLoadView.setVisibility(View.VISIBLE);

    }

    private void loadDetail() {
        // Unlike loadGoodsList, this method does not return early on a missing user. The request
        // is simply skipped, leaving the loading view as it was.
        UserBean userBean= DataUtil.getInstance().judgeUser(getContext());
        HashMap<String, String> para = new HashMap<>();
        // Only page and size are sent, without a type, because the ledger has a single list.
        para.put("page", String.valueOf(mPage));
        para.put("size", String.valueOf(mSize));
        if (userBean!=null){
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, para, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getFpCouponList", this, new NetCallback() {
                @Override
                public void onResponseSuccessful(String json) {
                    LogUtil.i(TAG, "onResponseSuccessful: ticket " + json);
                    SnatchTicketDetailBean myTicketBean = GetJsonDataUtil.getParesBean(json, SnatchTicketDetailBean.class);
                    // The page advances only when the reply parses; otherwise the load ends as
                    // failed.

                    if (myTicketBean != null && snatchMineHandler != null) {
                        mPage++;
                        // mTotal takes the reported page count, and onNegativeRefresh compares it
                        // with mPage.
                        mTotal = myTicketBean.getPages();
                        Message msg = snatchMineHandler.obtainMessage(SEND_DETAIL_MSG);
                        msg.obj = myTicketBean.getList();
                        snatchMineHandler.sendMessage(msg);
                    } else if (myTicketBean == null) {
                        sendLoadFailed(1, snatchMineHandler);
                    }
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    // An empty code swaps in the network-unstable string resource as the toast
                    // text.
                    if (code.equals("")) {
                        errorMsg = getString(R.string.the_network_is_unstable_please_try_again_later);
                    }
                    // A failure shows a toast and then goes through the failure path with 1 as its
                    // first argument. In that path the handler's 1006 case keeps the full failure
                    // view hidden.
                    DataUtil.getInstance().sendToastMsg(snatchMineHandler, errorMsg);
                    sendLoadFailed(1, snatchMineHandler);
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(snatchMineHandler);
                }
            });
        }

    }

    private void loadGoodsList(int type) {
        UserBean userBean= DataUtil.getInstance().judgeUser(getContext());
        if (userBean==null){return;}
        // mUserID is stored for the 1003 handler case, which hands it to the goods adapter.
        mUserID = userBean.getUserId();
        HashMap<String, String> para = new HashMap<>();
        para.put("page", String.valueOf(mPage));
        para.put("size", String.valueOf(mSize));
        // type is the tab index: 0 for records and 1 for wins.
        para.put("type", type + "");
        if (userBean!=null){
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, para, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getMyTreasureGoodsList", this, new NetCallback() {
                @Override
                public void onResponseSuccessful(final String json) {
                    SnatchGoodBean myTicketBean = GetJsonDataUtil.getParesBean(json, SnatchGoodBean.class);

                    if (myTicketBean != null && snatchMineHandler != null) {
                        mPage++;
                        mTotal = myTicketBean.getPages();
                        // The same code 1003 serves both goods tabs, because the adapter and view
                        // are shared.
                        Message msg = snatchMineHandler.obtainMessage(1003);
                        msg.obj = myTicketBean.getList();

                        snatchMineHandler.sendMessage(msg);
                    } else if (myTicketBean == null) {
                        sendLoadFailed(1, snatchMineHandler);
                    }
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    if (code.equals("")) {
                        errorMsg = getString(R.string.the_network_is_unstable_please_try_again_later);
                    }
                    DataUtil.getInstance().sendToastMsg(snatchMineHandler, errorMsg);
                    sendLoadFailed(1, snatchMineHandler);
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(snatchMineHandler);
                }
            });
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When shown again, any pending request is cancelled and the failure view is hidden
            // before reloading. Whether the chain restarts or only the current tab reloads follows
            // loadCount.
            OkHttpUtils.getInstance().cannelRequestTag(this);
            mLoadFailedView.setVisibility(View.GONE);
            if (loadCount == 0) {
                querySignInfoUser();
            } else {
                reloadData(mPostion);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8001 is the result code the picker must return. Only the coordinates and address are
        // taken, and mCity keeps its old value.
        if (requestCode == 1201 && resultCode == 8001) {
            // The coordinates arrive as doubles and are stored as strings. A missing extra becomes
            // 0, giving "0.0".
            longtitude = String.valueOf(data.getDoubleExtra("longtitude", 0));
            latitude = String.valueOf(data.getDoubleExtra("latitude", 0));
            positionAddr = data.getStringExtra("positionAddr");
            mTvLocated.setText(positionAddr);
        }
    }

    /**
     * The handler is created with the fragment and nulled in onDestroy. Callers check it for null
     * before posting.
     */
    SnatchMineHandler snatchMineHandler = new SnatchMineHandler(this);

    /**
     * This handler receives every network result as a Message and applies it to the fragment
     * passed in, which it casts back to SnatchMineFragment.
     */
    static class SnatchMineHandler extends FragmentBaseHandler {
        public SnatchMineHandler(Fragment pFragment) {
            super(pFragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment pFragment) {
            SnatchMineFragment mSnatchMineFragment = (SnatchMineFragment) pFragment;
            switch (msg.what) {
                // goods list loaded
                case 1003:
                    ArrayList<SnatchGoodBean.ListBean >list = (ArrayList<SnatchGoodBean.ListBean >) msg.obj;
                    if (mSnatchMineFragment.mSnatchMineAdapter != null) {
                        mSnatchMineFragment.mSnatchMineAdapter.setUserID(mSnatchMineFragment.mUserID);

                        if (list != null && list.size() > 0) {
                            mSnatchMineFragment.mSnatchMineAdapter.addNewList(list);
                            // mPage is 2 only after the first page with rows, so loading more is
                            // re-enabled once per tab load.
                            if (mSnatchMineFragment.mPage == 2) {
                                mSnatchMineFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                            }
                        } else {
                            // An empty page shows the empty view only when the adapter has no
                            // earlier rows. An empty later page leaves the existing rows shown.
                            List<SnatchGoodBean.ListBean > dataList = mSnatchMineFragment.mSnatchMineAdapter.getDataList();
                            if (dataList == null || dataList.size() == 0) {
                                mSnatchMineFragment.mEmptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Both refresh directions are completed whatever the outcome, so neither
                    // spinner is left running.
                    mSnatchMineFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    mSnatchMineFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    mSnatchMineFragment.mLoadView.setVisibility(View.GONE);


                    break;
                case SEND_DETAIL_MSG:
                    List signInList = (ArrayList) msg.obj;
                    if (mSnatchMineFragment.mDetailAdapter != null) {
                        if (signInList != null && signInList.size() > 0) {
                            mSnatchMineFragment.mDetailAdapter.addNewList(signInList);
                            if (mSnatchMineFragment.mPage == 2) {
                                mSnatchMineFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                            }
                        } else {
                            List dataList = mSnatchMineFragment.mDetailAdapter.getDataList();
                            if (dataList == null || dataList.size() == 0) {
                                mSnatchMineFragment.mEmptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    mSnatchMineFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    mSnatchMineFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    mSnatchMineFragment.mLoadView.setVisibility(View.GONE);

                    break;
                // load failed
                case 1006:
                    // arg1 of 0 shows the full failure view. Any other value only stops the
                    // loading indicators, leaving rows already shown.
                    if (msg.arg1 == 0) {
                        mSnatchMineFragment.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    mSnatchMineFragment.mLoadView.setVisibility(View.GONE);
                    mSnatchMineFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    mSnatchMineFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;

                // treasure info loaded
                case 1111:
                    SignInInfoBean signInInfoBean = (SignInInfoBean) msg.obj;
                    mSnatchMineFragment.tvCount.setText("" + signInInfoBean.getFpCouponNum());
                    // Treasure info comes first, and only then does the first goods page load.
                    // This is the start-up path, and it skips reloadData.
                    mSnatchMineFragment.loadGoodsList(0);
                    break;
                // toast message
                case 1001:
                    mSnatchMineFragment.mLoadView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(mSnatchMineFragment.getActivity(), (String) msg.obj);
                    break;
                // login expired
                case 1110:
                    mSnatchMineFragment.mLoadFailedView.setVisibility(View.VISIBLE);
                    mSnatchMineFragment.mLoadView.setVisibility(View.GONE);
                    mSnatchMineFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    mSnatchMineFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    // After stopping all indicators, the hosting activity is sent to the login
                    // screen.
                    DataUtil.getInstance().startReloginActivity(pFragment.getActivity());
                    break;

            }
        }
    }


}
