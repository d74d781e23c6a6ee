/*
 * Runs a prize-draw page in three chained network stages: sign-in info first, then category tabs,
 * then paged goods for the selected tab. Each request callback only parses the response and posts
 * a message to SnatchDayHandler, which updates the views and starts the next stage, so 1111 leads
 * to queryTab and 2122 leads to loadGoodsList. loadCount records how far the chain got, and the
 * retry view, pull-down refresh and re-showing the fragment all restart from that stage. Paging
 * state lives in mPage, mTotal and mLoadGeneration, which reloadData resets when a tab is tapped
 * or a search runs.
 */
package com.dorrator.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.dorrator.R;
import com.dorrator.activity.home.snatch.SnatchDetailActivity;
import com.dorrator.adapter.home.snatch.SnatchDayAdapter;
import com.dorrator.adapter.home.snatch.SnatchSingAdapter;
import com.dorrator.adapter.home.snatch.SnatchTabsAdapter;
import com.dorrator.bean.home.snatch.SignInInfoBean;
import com.dorrator.bean.home.snatch.SingBean;
import com.dorrator.bean.home.snatch.SnatchDayItemBean;
import com.dorrator.bean.home.snatch.SnatchTabBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.UseFbLinsetener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.snatch.SnatchSignInActivity;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.dorrator.widget.MarqueeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 天天夺宝
 */
public class SnatchDayFragment extends SnatchBaseFragment implements IRefreshListener, SnatchDayAdapter.OnDataClickLinstener, UseFbLinsetener {

    private String       TAG                 = SnatchDayFragment.class.getSimpleName();
    @BindView(R.id.iv_sign_in)
    ImageView            mIvSignIn;
    /**
     * Set only when a handled response says today is signed, either getIsSign() == 1 in the sign
     * info or a successful sign-in. It is not set when the request is sent. While it is true,
     * tapping the sign-in icon only shows a toast.
     */
    private boolean      isSignIned          = false;
    @BindView(R.id.tv_show_user)
    MarqueeView          mTvShowUserInfo;
    @BindView(R.id.sing_count)
    TextView             mTvSingCount;
    @BindView(R.id.tv_sign_day)
    TextView             tvSignDay;
    @BindView(R.id.tv_count)
    TextView             tvCount;
    @BindView(R.id.rlv)
    RecyclerView         mRlv;
    @BindView(R.id.tv_pay_info)
    TextView             mTvPayInfo;
    @BindView(R.id.tv_invite_info)
    TextView             mTvInviteInfo;
    @BindView(R.id.rl)
    View                 mTopView;
    @BindView(R.id.snatch_edtext_keyword)
    EditText mEtSearch;
    @BindView(R.id.snatch_iv_back)
    ImageView            snatchIvBack;
    /**
     * Category sent with every goods request. It is set to the first tab after tabs load, to a
     * tapped tab's category, or back to mDefaultGoodsID by pull-down refresh.
     */
    private String       treasureGoodsCategoryId;

    private SnatchSingAdapter snatchSingAdapter;
    /**
     * Every network callback posts its result here. onDestroy empties the queue and sets this to
     * null, and the success callbacks check for null before they post.
     */
    SnatchDayHandler                   mSnatchDayHandler   = new SnatchDayHandler(this);
    private SnatchDayAdapter           mDayAdapter;
    /**
     * Search term sent as goodsName. It is compared with the box text so that pressing Enter on an
     * unchanged term does not reload, and pull-down refresh clears it.
     */
    private String                     mKeyword            = "";
    /**
     * Stage reached in the load chain. It is 0 until sign info parses, 1 after sign info but
     * before the tabs answer, and 2 once the tab request has any successful response, even an
     * empty one.
     */
    private int                        loadCount           = 0;
    /**
     * Next page number to request. It starts at 1, grows by one on each goods response that
     * parses, and reloadData and onHiddenChanged set it back to 1.
     */
    private int                        mPage               = 1;
    /**
     * Page count from the last parsed goods response. Load-more stops once mPage is above it: with
     * 3 pages, after page 3 arrives mPage is 4, which is above 3.
     */
    private int                        mTotal              = 1;
    private int mSize = 10;
    /**
     * Bumped by reloadData, so goods pages requested before a reload are dropped when they arrive.
     */
    private int mLoadGeneration = 0;
    /**
     * Category of the first tab in the last tab response. Pull-down refresh restores it when the
     * chain has already reached stage 2.
     */
    private String mDefaultGoodsID;

    @Override
    protected int getLayoutId() {
        return R.layout.snatch_day_fragment_layout;
    }

    //请求夺宝商品列表
    protected void loadGoodsList() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        HashMap<String, String> requsetMap = new HashMap<>();
        // Page and size are sent as strings. Only the 1003 case advances mPage, so a page that
        // fails is requested again with the same number on the next pull.
        requsetMap.put("page", String.valueOf(mPage));
        requsetMap.put("size", String.valueOf(mSize));
        requsetMap.put("goodsName", mKeyword);
        requsetMap.put("treasureGoodsCategoryId", treasureGoodsCategoryId);
        // Captured now so the 1003 case can compare it with mLoadGeneration when the page arrives,
        // and drop the page if reloadData ran in between.
        final int generation = mLoadGeneration;
        // Without a user from judgeUser no request is sent, and the loading views are left as they
        // are.
        if (userBean != null) {
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, requsetMap, HttpContants.REQUEST_MALL_BASE_HEADER_URL
                    + "/mall/treasure/getTreasureGoodsList", this, new NetCallback() {
                @Override
                public void onFailure(String message, String error) {
                    // An empty message shows the generic unstable-network text, otherwise the
                    // error text is shown. sendLoadFailed gets 1 here, where the sign-info and tab
                    // stages pass 0.
                    String msg = message.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error;
                    DataUtil.getInstance().sendToastMsg(mSnatchDayHandler, msg);
                    sendLoadFailed(1, mSnatchDayHandler);
                }

                @Override
                public void onResponseSuccessful(String response) {
                    // The parse result may be null and is still posted, so the handler stops the
                    // spinners while leaving page and total unchanged.
                    SnatchDayItemBean snatchDayItemBean = GetJsonDataUtil.getParesBean(response, SnatchDayItemBean.class);
                    if (mSnatchDayHandler != null) {
                        Message msg = mSnatchDayHandler.obtainMessage(1003);
                        msg.arg1 = generation;
                        msg.obj = snatchDayItemBean;
                        mSnatchDayHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mSnatchDayHandler);
                }
            });

        }
    }

    private void initView() {
        // Hands the search box to the inherited mEditText field.
        mEditText = mEtSearch;
        ShowViewtil.goWithBangs(getActivity(), mTopView);
        // Tapping a tab switches the category and restarts paging at page 1 through reloadData,
        // passing the tab position so that tab is marked selected.
        mAdapter.setOnSelectTabLinstener(new SnatchTabsAdapter.onSelectTabLinstener() {
            @Override
            public void onSelectTab(int p, SnatchTabBean bean) {
                treasureGoodsCategoryId = bean.getTreasureGoodsCategoryId();
                mLoadView.setVisibility(View.VISIBLE);
                reloadData(p);
            }
        });
        mDayAdapter = new SnatchDayAdapter(getContext(), R.layout.snatch_day_item_layout);
        mLv.setAdapter(mDayAdapter);
        mEtSearch.setCursorVisible(false);
        // Only an Enter key-down event starts a search. Other actions, including IME actions that
        // arrive with a null KeyEvent, just hide the keyboard. Returning false lets the default
        // editor handling still run.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int p, KeyEvent k) {

                if (k != null && k.getKeyCode() == KeyEvent.KEYCODE_ENTER && k.getAction() == KeyEvent.ACTION_DOWN) {
                    String trim = mEtSearch.getText().toString();
                    mEtSearch.setCursorVisible(false);
                    // Same text as the current keyword: there is no reload, so repeated Enter
                    // presses do not refetch page 1.
                    if (mKeyword.equals(trim)) {
                        ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);
                        return false;
                    }
                    mKeyword = trim;
                    // Passing -1 keeps the selected tab and category, so the search runs within
                    // the current category.
                    reloadData(-1);

                }
                ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);

                return false;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlv.setLayoutManager(manager);
        // Horizontal strip of sign-in day cells. The 1111 and 2222 cases move its highlighted
        // position using the continuous sign-in count.
        snatchSingAdapter = new SnatchSingAdapter(getContext(), DataUtil.getInstance().getTestDatas());
        mRlv.setAdapter(snatchSingAdapter);

        // Html.fromHtml colours the numbers inside the fixed promotion texts.
        mTvPayInfo.setText(Html.fromHtml("全平台下单每满<font color=#FF5300>2</font>元可得<font color=#FF5300>1</font>张"));
        mTvInviteInfo.setText(Html.fromHtml("每成功邀请<font color=#FF5300>2</font>位朋友可得<font color=#FF5300>2</font>张"));
        // Pull-down and pull-up gestures arrive in onPositiveRefresh and onNegativeRefresh.
        mRefreshRelativeLayout.addRefreshListener(this);
        mDayAdapter.setOnDataClickLinstener(this);
    }

    /**
     * Starts a fresh goods listing at page 1. A position above -1 also marks that tab selected;
     * searches pass -1.
     */
    private void reloadData(int position) {
        // Incrementing first makes any page already in flight stale, so its 1003 message is
        // ignored and cannot add old-category items to the new list.
        mLoadGeneration++;
        mPage = 1;
        mTotal = 1;
        if (position > -1) {
            mAdapter.setSelectPostion(position);
        }
        mDayAdapter.addDataList(null);
        // Load-more is hidden and disabled until the first page arrives. The 1003 case turns it
        // back on when mPage becomes 2.
        mRefreshRelativeLayout.setNegativeVisibility(View.INVISIBLE);
        mLoadView.setVisibility(View.VISIBLE);
        mRefreshRelativeLayout.setNegativeEnable(false);
        loadGoodsList();
    }

    @OnClick({R.id.iv_sign_in, R.id.ll_load_failed, R.id.snatch_iv_back, R.id.tv_go_to_pay, R.id.tv_invite, R.id.snatch_edtext_keyword})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.snatch_edtext_keyword://输入框
                // Tapping the box shows the cursor. Searching and the sign-in result hide it
                // again.
                mEtSearch.setCursorVisible(true);
                break;
            case R.id.iv_sign_in://签到
                if (isSignIned) {
                    DataUtil.getInstance().showToast(getContext(), "今天已经签到了！");
                    return;
                }
                signIn();
                break;
            // The retry view resumes the chain. Stage 0 refetches sign info; stage 1 or 2
            // refetches tabs, whose handler then requests goods for the first tab.
            case R.id.ll_load_failed:
                mLoadView.setVisibility(View.VISIBLE);
                mLoadFailedView.setVisibility(View.GONE);
                if (loadCount == 0) {
                    querySignInfoUser();/**查询签到信息**/
                } else {
                    queryTab();
                }
                break;
            case R.id.snatch_iv_back:
                getActivity().finish();
                break;
            // The pay button and the back arrow both just close the host activity.
            case R.id.tv_go_to_pay:
                getActivity().finish();
                break;
            case R.id.tv_invite://邀请注册
                String title = "邀请注册";
                String content = "示例应用,进入我们的江湖";
                shareIndex(title, content);
                break;
        }
    }

    /**
     * Sends the sign-in POST with no body parameters. The loading view shown here is hidden by the
     * 2222 case when it succeeds; a failure only posts a toast message.
     */
    private void signIn() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        if (userBean == null) {
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_MALL_BASE_HEADER_URL
                + "/mall/treasure/treasureSign", this, new NetCallback() {
            @Override
            public void onFailure(String message, String error) {
                String msg = message.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error;
                DataUtil.getInstance().sendToastMsg(mSnatchDayHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponseSuccessful: " + response);
                // A null response ends here without posting, and the 2222 message is sent only
                // when the body parses into a SingBean.
                if (response == null) {
                    return;
                }
                LogUtil.i(TAG, "onResponseSuccessful: " + response);
                SingBean singBean = GetJsonDataUtil.getParesBean(response, SingBean.class);
                if (singBean != null && mSnatchDayHandler != null) {
                    Message message = mSnatchDayHandler.obtainMessage(2222);
                    message.obj = singBean;
                    mSnatchDayHandler.sendMessage(message);
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mSnatchDayHandler);
            }
        });
    }

    @Override
    protected void initData() {
        // initView creates the goods adapter and registers the listeners before querySignInfoUser
        // starts the chain.
        initView();
        querySignInfoUser();/**查询签到信息**/
        // Registering lets onUseFb receive coupon spending; onDestroy removes the registration.
        DataUtil.getInstance().addUseFbLinstener(this);
    }

    //请求标签和 商品列表
    private void queryTab() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        // Without a user the chain stops here, hiding the spinner and ending any pull-down
        // refresh.
        if (userBean == null) {
            mLoadView.setVisibility(View.GONE);
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getTreasureCategory/0",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String message, String error) {
                        sendLoadFailed(0, mSnatchDayHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        // Stage 2 is set before parsing, so even an empty or unparsable tab list
                        // counts as reached, and later refreshes go straight to reloadData.
                        loadCount = 2;
                        List<SnatchTabBean> snatchTabBeans = GetJsonDataUtil.getParseList(response, SnatchTabBean.class);

                        if (mSnatchDayHandler != null) {
                            Message message = mSnatchDayHandler.obtainMessage(2122);
                            // The 2122 case casts this object back to ArrayList<SnatchTabBean>, so
                            // the list is sent as an ArrayList.
                            message.obj = (ArrayList) snatchTabBeans;
                            mSnatchDayHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mSnatchDayHandler);
                    }
                });

    }

    //查询签到的信息
    private void querySignInfoUser() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        if (userBean == null) {
            mLoadView.setVisibility(View.GONE);
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getTreasureInfo",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String message, String error) {
                        LogUtil.i(TAG, "onFailure" + error);
                        sendLoadFailed(0, mSnatchDayHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        SignInInfoBean signInfoBean = GetJsonDataUtil.getParesBean(response, SignInInfoBean.class);
                        // Stage 1 is set only when parsing gave a bean. Otherwise the retry view
                        // is shown.
                        if (signInfoBean != null) {
                            loadCount = 1;
                            String methodPic = signInfoBean.getMethodPic();
                            // Index 0 is stored as the width and index 1 as the height. The image
                            // size and URL are kept for the reward screen that the 2222 case opens
                            // after sign-in.
                            int[] imgWH = Utils.getImgWH(methodPic);
                            mWith = imgWH[0];
                            mHeight = imgWH[1];
                            mImgUrl = methodPic;
                        } else {
                            sendLoadFailed(0, mSnatchDayHandler);
                        }
                        if (signInfoBean != null && mSnatchDayHandler != null) {
                            Message message = mSnatchDayHandler.obtainMessage(1111);
                            message.obj = signInfoBean;
                            mSnatchDayHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mSnatchDayHandler);
                    }
                });

    }


    @Override
    public void onPositiveRefresh() {
        // Pull-down clears the search and resumes from the stage reached. At stage 2 it also
        // returns to the default first-tab category and to page 1.
        mKeyword = "";
        mEtSearch.setText("");
        mLoadView.setVisibility(View.VISIBLE);
        // Load-more is switched on here. At stage 2, reloadData turns it off again until its first
        // page arrives.
        mRefreshRelativeLayout.setNegativeEnable(true);
        if (loadCount == 0) {
            querySignInfoUser();/**查询签到信息**/
        } else if (loadCount == 1) {
            queryTab();
        } else {
            treasureGoodsCategoryId = mDefaultGoodsID;
            reloadData(0);
        }
    }

    @Override
    public void onNegativeRefresh() {
        // Example: once both pages of a 2-page listing have arrived, mPage is 3 and mTotal is 2.
        // The gesture is then ended and load-more switched off instead of asking for page 3.
        if (mPage > mTotal) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
            return;
        }
        // Otherwise the next page is requested with the current keyword and category, and the 1003
        // case appends it.
        loadGoodsList();
    }

    @Override
    public void onJoinClick(int p, SnatchDayItemBean.ListBean bean) {

        // Opens the detail screen for the tapped item, keyed by its activityGoodsId. Nothing
        // starts when the fragment has no context.
        Intent intent = new Intent(getActivity(), SnatchDetailActivity.class);
        intent.putExtra("activityGoodsId", bean.getActivityGoodsId());
        Context context = getContext();
        if (context != null) {
            // AspectUtil weaves a double-click guard around this call
            context.startActivity(intent);
        }
    }

    @Override
    public void onUseFb(int cost) {
        // Lowers the shown coupon count by cost: "12" with cost 3 becomes 9. The text must hold an
        // integer, as written by the 1111 and 2222 cases, and nothing happens while tvCount is
        // null.
        if (tvCount == null) {
            return;
        }
        int count = Integer.valueOf(tvCount.getText().toString().trim()) - cost;
        tvCount.setText("" + count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown unregisters from DataUtil and cancels the requests tagged with this fragment.
        // It also empties the handler queue, so no late response touches released views.
        DataUtil.getInstance().removeUseFbLinstener(this);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        DataUtil.getInstance().setSnatchRefreshTwoClickLinsenter(null);
        if (mSnatchDayHandler != null) {
            mSnatchDayHandler.removeCallbacksAndMessages(null);
            mSnatchDayHandler = null;
        }

        if (mRefreshRelativeLayout != null) {
            // The refresh layout drops this listener, so gestures no longer reach a destroyed
            // fragment.
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout = null;
        }

        if (mDayAdapter != null) {
            // The adapter is emptied and its click listener removed, so it keeps no reference back
            // to this fragment.
            mDayAdapter.addDataList(null);
            mDayAdapter.setOnDataClickLinstener(null);
            mDayAdapter = null;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "onHiddenChanged: ...............");
        // Acts only when the fragment is shown again. A non-null mDayAdapter means initView has
        // run and onDestroy has not.
        if (!hidden && mDayAdapter != null) {
            // Pending requests are cancelled first, and the chain then resumes from loadCount.
            OkHttpUtils.getInstance().cannelRequestTag(this);
            mLoadFailedView.setVisibility(View.GONE);
            mLoadView.setVisibility(View.VISIBLE);
            mRefreshRelativeLayout.setNegativeEnable(true);
            if (loadCount == 0) {
                querySignInfoUser();/**查询签到信息**/
            } else if (loadCount == 1) {
                queryTab();
            } else {
                // At stage 2, page 1 is refetched with the current keyword and category, unlike
                // pull-down refresh, which clears both back to defaults.
                mPage = 1;
                mTotal = 1;
                mDayAdapter.addDataList(null);
                mRefreshRelativeLayout.setNegativeVisibility(View.INVISIBLE);
                mRefreshRelativeLayout.setNegativeEnable(false);
                loadGoodsList();
            }
        }
    }

    /**
     * Turns the fragment's message codes into view updates and next requests: 1111 sign info, 2122
     * tabs, 1003 a goods page, 2222 a sign-in result, 1006 a load failure, 1001 a toast and 1110
     * re-login. FragmentBaseHandler passes the fragment into handleMsg, where it is cast back to
     * SnatchDayFragment.
     */
    static class SnatchDayHandler extends FragmentBaseHandler {

        public SnatchDayHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {


            SnatchDayFragment snatchDayFragment = (SnatchDayFragment) fragment;
            switch (msg.what) {

                case 1110://重新登录
                    // Re-login shows the retry view, ends both refresh gestures and opens the
                    // login screen.
                    snatchDayFragment.mLoadFailedView.setVisibility(View.VISIBLE);
                    snatchDayFragment.mLoadView.setVisibility(View.GONE);
                    snatchDayFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    snatchDayFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;
                case 1111://签到信息
                    SignInInfoBean singInfoBean = (SignInInfoBean) msg.obj;
                    List<String> rewardInfo = singInfoBean.getRewardInfo();
                    // The marquee starts only for a non-empty reward list.
                    if (snatchDayFragment.mTvShowUserInfo != null&&rewardInfo != null&&rewardInfo.size()>0) {
                        snatchDayFragment.mTvShowUserInfo.startWithList(rewardInfo);
                    }
                    int signContinueNum = singInfoBean.getSignContinueNum();
                    // Counts above 5 are capped, so 7 days and 5 days both pass index 4, while 0
                    // days passes -1.
                    if (signContinueNum>5){
                        signContinueNum = 5;
                    }
                    if(snatchDayFragment.snatchSingAdapter!=null){
                        snatchDayFragment.snatchSingAdapter.setPositio(signContinueNum - 1);
                    }

                    snatchDayFragment.tvCount.setText("" + singInfoBean.getFpCouponNum());
                    // The day text shows the uncapped count.
                    snatchDayFragment.tvSignDay.setText("" + singInfoBean.getSignContinueNum());
                    snatchDayFragment.mTvSingCount.setText("" + singInfoBean.getSignTomorrowNum());
                    if (singInfoBean.getIsSign()==1) {
                        snatchDayFragment.isSignIned = true;
                        snatchDayFragment.mIvSignIn.setImageResource(R.drawable.indiana_btn__sign_s);
                    }
                    // With sign info handled, the chain moves on to the tabs.
                    snatchDayFragment.queryTab();
                    break;
                case 2122:/**标签**/
                    ArrayList<SnatchTabBean> tabBeanList = (ArrayList<SnatchTabBean>) msg.obj;
                    if (tabBeanList != null && tabBeanList.size() > 0) {
                        // The first tab's category becomes both the default and the current
                        // category before its goods are requested.
                        snatchDayFragment.mAdapter.addList(tabBeanList, 0);
                        String treasureGoodsCategoryId = tabBeanList.get(0).getTreasureGoodsCategoryId();
                        snatchDayFragment.mDefaultGoodsID = treasureGoodsCategoryId;
                        snatchDayFragment.treasureGoodsCategoryId = treasureGoodsCategoryId;
                        snatchDayFragment.loadGoodsList();
                    } else {
                        // With no tabs there is nothing more to load, so the spinners stop without
                        // a goods request.
                        snatchDayFragment.mLoadView.setVisibility(View.GONE);
                        snatchDayFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                        snatchDayFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    }

                    break;
                case 1003://夺宝商品列表
                    // A page requested before the last reloadData is dropped, leaving paging and
                    // spinners to the newer request.
                    if (msg.arg1 != snatchDayFragment.mLoadGeneration) {
                        break;
                    }
                    SnatchDayItemBean dayItemBean = (SnatchDayItemBean) msg.obj;
                    ArrayList<SnatchDayItemBean.ListBean> beans = null;
                    if (dayItemBean != null) {
                        // mTotal comes from the response's page count, and mPage moves to the next
                        // page only when parsing succeeded.
                        snatchDayFragment.mTotal = dayItemBean.getPages();
                        snatchDayFragment.mPage++;
                        beans = (ArrayList<SnatchDayItemBean.ListBean>) dayItemBean.getList();
                    }
                    if (beans != null && beans.size() > 0&& snatchDayFragment.mDayAdapter!=null) {
                        snatchDayFragment.mDayAdapter.addNewList(beans);
                    }
                    // Spinners end and the load-more footer shows even when the page was empty or
                    // did not parse.
                    snatchDayFragment.mRefreshRelativeLayout.setNegativeVisibility(View.VISIBLE);
                    snatchDayFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    snatchDayFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    snatchDayFragment.mLoadView.setVisibility(View.GONE);
                    // mPage equal to 2 means the first page of this listing has just arrived,
                    // which is when load-more, turned off by reloadData, comes back on.
                    if (snatchDayFragment.mPage == 2) {
                        snatchDayFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                    }
                    break;
                case 1006:
                    // An arg1 of 0 shows the retry view. Any other value only stops the spinners,
                    // so a failed load-more keeps the current list visible.
                    if (msg.arg1 == 0) {
                        snatchDayFragment.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    snatchDayFragment.mLoadView.setVisibility(View.GONE);
                    snatchDayFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    snatchDayFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                case 1001:
                    // Hides the spinner and shows the text carried in obj as a toast.
                    snatchDayFragment.mLoadView.setVisibility(View.GONE);
                    String str = (String) msg.obj;
                    DataUtil.getInstance().showToast(snatchDayFragment.getActivity(), str);
                    break;
                case 2222:
                    // Copies the same counters as the 1111 case from the sign-in response, with
                    // the same cap of 5 on the strip position.
                    snatchDayFragment.mLoadView.setVisibility(View.GONE);
                    SingBean singBean = (SingBean) msg.obj;
                    int continueNum = singBean.getSignContinueNum();
                    if (continueNum>5){
                        continueNum = 5;
                    }
                    if(snatchDayFragment.snatchSingAdapter!=null) {
                        snatchDayFragment.snatchSingAdapter.setPositio(continueNum - 1);
                    }
                    snatchDayFragment.tvCount.setText("" + singBean.getFpCouponNum());
                    snatchDayFragment.tvSignDay.setText("" + singBean.getSignContinueNum());
                    snatchDayFragment.mTvSingCount.setText("" + singBean.getSignTomorrowNum());
                    // The icon switches to its signed state, and later taps only toast.
                    snatchDayFragment.mIvSignIn.setImageResource(R.drawable.indiana_btn__sign_s);
                    snatchDayFragment.isSignIned = true;
                    // The reward screen gets the coupon count from this response, plus the image
                    // URL and size stored when the sign info was parsed.
                    Intent intent = new Intent(snatchDayFragment.getContext(), SnatchSignInActivity.class);
                    intent.putExtra("fpCouponSignNum", singBean.getFpCouponSignNum());
                    intent.putExtra("img_url", snatchDayFragment.mImgUrl);
                    intent.putExtra("w", snatchDayFragment.mWith);
                    intent.putExtra("h", snatchDayFragment.mHeight);
                    snatchDayFragment.startActivity(intent);
                    // The search box is emptied and the keyboard hidden. mKeyword is left
                    // unchanged.
                    snatchDayFragment.mEtSearch.setText("");
                    ShowViewtil.hideSoftKeyboard(snatchDayFragment.getContext(), snatchDayFragment.mEtSearch);
                    break;
            }
        }
    }
}
