/*
 * Shows one treasure-draw item, chosen by the "activityGoodsId" intent extra, together with a
 * paged list of the users who joined it. A pull-down refresh resets paging and calls
 * queryGoodsDetail. Its parsed result goes through SnatchDetailHandler, which fills the price,
 * status, progress, banner, HTML content and winner list and then calls queryJoinList. Each
 * participant page returned is posted to the same handler, which adds it to the adapter and ends
 * both refresh indicators. Pull-up loads further pages until the page counter passes the server's
 * page total. Coming back from the join screen with request 1102 reloads everything, and clearData
 * cancels requests, drops queued messages and destroys the WebView.
 */
package com.dorrator.activity.home.snatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.snatch.SnatchDetailAdapter;
import com.dorrator.adapter.home.snatch.SnatchWinnerAdapter;
import com.dorrator.bean.home.snatch.JoinSnatchUserList;
import com.dorrator.bean.home.snatch.SnatchDetailBean;
import com.dorrator.bean.home.snatch.TreasureAwardUserVoListBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.dialog.snatch.FortunaAcivity;
import com.dorrator.dialog.snatch.JoinSnatchActivity;
import com.dorrator.dialog.snatch.JoinSnatchNullActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideImageLoader;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pull-down refresh reloads the detail and restarts the participant list at page 1; pull-up asks
 * for the next participant page.
 */
public class SnatchDetailActivity extends BaseActivity implements IRefreshListener {

    private static final String TAG = SnatchDetailActivity.class.getSimpleName();
    /**
     * Message codes for the detail result and the participant-page result; they must not collide
     * with 1110 and 1001, which the same handler switch also handles.
     */
    private static final int SNATCH_DETAI_HANDLER_MSG = 111;
    private static final int SNATCH_SETAIL_ITEM_HANDLER_MSG = 222;
    @BindView(R.id.iv_details)
    ImageView mIvDetails;
    @BindView(R.id.ll_top)
    View mTopView;
    boolean isShowDetails = false;
    /**
     * Created together with the activity and set to null in clearData, which is why every network
     * callback checks it before posting.
     */
    SnatchDetailHandler snatchDetailHandler = new SnatchDetailHandler(this);
    @BindView(R.id.lv)
    ListView mLv;
    /**
     * Read once in init and reused both in the detail URL path and in the join-list request body.
     */
    private String activityGoodsId;
    private SnatchDetailAdapter mSnatchDetailAdapter;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.sb)
    SeekBar mSeekBar;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.lv_winner)
    ListView mLvWinner;
    @BindView(R.id.rl_dont_attend)
    View mNotAttendView;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_title)
    TextView mTvStatusTitle;
    @BindView(R.id.tv_not_lottery)
    TextView mTvNotLottery;
    private SnatchWinnerAdapter mWinnerAdapter;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.detail_enjoy)
    ImageView detailEnjoy;

    @Override
    protected void init() {
        // The whole scroll view stays invisible until the first participant-page message reaches
        // the handler, which is what reveals it.
        ShowViewtil.goWithBangs(SnatchDetailActivity.this,mTopView);
        initwebView();
        mSv.setVisibility(View.INVISIBLE);
        activityGoodsId = getIntent().getStringExtra("activityGoodsId");
        mSnatchDetailAdapter = new SnatchDetailAdapter(getApplicationContext(), R.layout.snatch_detail_item_layout);
        mLv.setAdapter(mSnatchDetailAdapter);
        mWinnerAdapter = new SnatchWinnerAdapter(getApplicationContext(), R.layout.snatch_detail_winner_item_layout);
        mLvWinner.setAdapter(mWinnerAdapter);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        // The listener is added before the refresh is started, so the first load goes through the
        // same onPositiveRefresh path as a manual pull.
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mRefreshRelativeLayout.startPositiveRefresh();

    }

    /**
     * JavaScript, zoom and automatic image loading are enabled for the goods HTML that the handler
     * later loads; the error overrides only delegate to the default behaviour.
     */
    private void initwebView() {
        WebSettings settings = mWebView.getSettings();
        //允许JavaScript
        settings.setJavaScriptEnabled(true);
        //允许缩放
        settings.setSupportZoom(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps links opened from the goods content inside this WebView.
                return false;//交给当前的WebView加载url,不再交给系统去处理
            }
        });
    }

    /**
     * Fetches the goods detail with the logged-in user's id and token in the headers. With no user
     * it only ends the pull-down indicator and sends no request, so no handler message follows and
     * the content stays hidden.
     */
    private void queryGoodsDetail() {
        UserBean loginBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (loginBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(loginBean.getUserId(), loginBean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getTreasureGoodsInfo/" + activityGoodsId,
                SnatchDetailActivity.this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String message) {
                        // An empty code is treated as a network-level failure and shown as the
                        // generic unstable-network text; otherwise the server's own message is
                        // shown.
                        String msg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message;
                        DataUtil.getInstance().sendToastMsg(snatchDetailHandler, msg);

                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // The parsed bean may be null; it is posted anyway, and the handler still
                        // goes on to request the participant list.
                        SnatchDetailBean paresBean = GetJsonDataUtil.getParesBean(result, SnatchDetailBean.class);
                        if (snatchDetailHandler != null) {
                            Message obtainMessage = snatchDetailHandler.obtainMessage(SNATCH_DETAI_HANDLER_MSG);
                            obtainMessage.obj = paresBean;
                            snatchDetailHandler.sendMessage(obtainMessage);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(snatchDetailHandler);
                    }
                });
    }

    /**
     * Posts page and size for the current goods id. With no user, both indicators are ended here
     * because no response will arrive to end them.
     */
    private void queryJoinList() {
        UserBean loginBean = DataUtil.getInstance().judgeUser(SnatchDetailActivity.this);
        if (loginBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        HashMap<String, String> params = new HashMap();
        params.put("activityGoodsId", activityGoodsId);
        params.put("page", String.valueOf(mPage));
        params.put("size", String.valueOf(mSize));
        if (loginBean != null) {
            OkHttpUtils.getInstance().postHeaderJson(loginBean.getUserId(), loginBean.getToken(), Contants.APP_VERSION, params,
                    HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getJoinList",
                    SnatchDetailActivity.this, new NetCallback() {
                        @Override
                        public void onFailure(String code, String message) {
                            DataUtil.getInstance().sendToastMsg(snatchDetailHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);

                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            JoinSnatchUserList jsUserRecyclerViewList = GetJsonDataUtil.getParesBean(result, JoinSnatchUserList.class);
                            // The counter is bumped on every successful response, even an
                            // unparsable one, so it always holds the next page to request. After
                            // page 1 arrives it is 2, which the handler uses to scroll back to the
                            // top.
                            mPage++;
                            if (jsUserRecyclerViewList != null) {
                                // The server's page count becomes the upper bound for pull-up;
                                // with pages = 3, pages 1, 2 and 3 are fetched, and then mPage 4 >
                                // 3 stops further requests.
                                mTotal = jsUserRecyclerViewList.getPages();
                                if (snatchDetailHandler != null) {
                                    Message obtainMessage = snatchDetailHandler.obtainMessage(SNATCH_SETAIL_ITEM_HANDLER_MSG);
                                    obtainMessage.obj = jsUserRecyclerViewList.getList();
                                    snatchDetailHandler.sendMessage(obtainMessage);
                                }
                            } else if (snatchDetailHandler != null) {
                                // An empty message leaves msg.obj null; the handler still hides
                                // the loading view, ends both refresh indicators and shows the
                                // content.
                                snatchDetailHandler.sendEmptyMessage(SNATCH_SETAIL_ITEM_HANDLER_MSG);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(snatchDetailHandler);
                        }
                    });
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.snatch_detail_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * When true, the next participant page goes to addDataList instead of addNewList; the handler
     * clears it once that page is applied.
     */
    private boolean isResfresh = false;

    /**
     * mPage is the 1-based page to request next and mSize is the page size. mTotal starts at 1 so
     * that the bound check in onNegativeRefresh lets page 1 through before the real total is
     * known.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotal = 1;

    /**
     * Receives the activity in hadleMsg and casts it back, so all view updates for network results
     * happen here rather than in the callbacks.
     */
    static class SnatchDetailHandler extends ActivityBaseHandler {
        public SnatchDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SnatchDetailActivity snatchDetailActivity = (SnatchDetailActivity) activity;
            switch (msg.what) {
                case SNATCH_DETAI_HANDLER_MSG:
                    SnatchDetailBean snatchDetailBean = (SnatchDetailBean) msg.obj;
                    if (snatchDetailBean != null && snatchDetailActivity.snatchDetailHandler != null) {
                        // The two nested small tags shrink the currency sign relative to the price
                        // digits that follow it.
                        snatchDetailActivity.mTvRmb.setText(Html.fromHtml("<small><small>" + "¥" + "</small></small>" + snatchDetailBean.getOriginalPrice()));
                        snatchDetailActivity.snatchDetailBean = snatchDetailBean;
                        // Zero means the draw is still open; any other value is handled as already
                        // drawn.
                        int isAward = snatchDetailBean.getIsAward();
                        if (isAward == 0) {
                            snatchDetailActivity.mTvStatusTitle.setText("活动正在火热进行中");
                             snatchDetailActivity.mLvWinner.setVisibility(View.GONE);
                            snatchDetailActivity.mNotAttendView.setVisibility(View.VISIBLE);
                            snatchDetailActivity.mTvStatus.setText("进行中");
                            snatchDetailActivity.mTvStatus.setBackgroundResource(R.drawable.tab_background_selected);
                            int isJoin = snatchDetailBean.getIsJoin();
                            // For a user who has not joined, the message depends on coupons held:
                            // zero shows the earn-more hint, and any other count shows the join
                            // invitation.
                            if (isJoin == 0) { //要是没有参与
                                int myFpCouponNum = snatchDetailBean.getMyFpCouponNum();
                                if (myFpCouponNum==0){
                                    snatchDetailActivity.mTvNotLottery.setText(Html.fromHtml("您的福屏券为 <font color=#FF5300>0 </font><br>每天签到后参与邀好友和购物都可以获得更多福屏券哦！"));
                                }else {
                                    snatchDetailActivity.mTvNotLottery.setText("您还没有参与本次夺宝，快来参与吧！");
                                }

                            } else {
                                // onClick for rl_dont_attend searches this text for "幸运号码" before
                                // opening the lucky-number screen, so rewording it changes that
                                // behaviour.
                                snatchDetailActivity.mTvNotLottery.setText(Html.fromHtml("您已使用 <font color=#FF5300>" + snatchDetailBean.getJoinFpCouponNum() + "</font>张福屏券，" + "查看 <font color=#FF5300><u>幸运号码</u></font>"));
                            }

                        } else {
                            // onClick for ll_join compares the title against this exact string to
                            // decide between leaving the screen and joining, so both places must
                            // change together.
                            snatchDetailActivity.mTvStatusTitle.setText("查看别的商品吧");
                            snatchDetailActivity.mTvStatus.setText("已开奖");
                            snatchDetailActivity.mTvStatus.setBackgroundResource(R.drawable.snatch_detail_lottery_bg);
                            List<TreasureAwardUserVoListBean> treasureAwardUserVoList = snatchDetailBean.getTreasureAwardUserVoList();
                            // The winner list is shown only when the server sent at least one
                            // winner. Otherwise it is hidden and the adapter receives null.
                            if (treasureAwardUserVoList != null && treasureAwardUserVoList.size() != 0) {
                                snatchDetailActivity.mLvWinner.setVisibility(View.VISIBLE);
                                if (snatchDetailActivity.mWinnerAdapter != null) {
                                    snatchDetailActivity.mWinnerAdapter.addDataList(treasureAwardUserVoList);
                                }
                            } else {
                                snatchDetailActivity.mLvWinner.setVisibility(View.GONE);
                                if (snatchDetailActivity.mWinnerAdapter != null) {
                                    snatchDetailActivity.mWinnerAdapter.addDataList(null);
                                }
                            }
                            snatchDetailActivity.mNotAttendView.setVisibility(View.GONE);
                        }
                        //title
                        snatchDetailActivity.mTvTitle.setText(snatchDetailBean.getGoodsName());
                        //详情
                        snatchDetailActivity.mTvDetail.setText("满" + snatchDetailBean.getAwardCouponNum() + "张券即可开奖");
                        //进度
                        int nowCouponNum = snatchDetailBean.getNowCouponNum(); //当前数量
                        // The required count is also the SeekBar maximum. For example, 50 required
                        // and 20 collected gives a bar with max 50 and progress 20, and the same
                        // two numbers go to getProgress for the percentage label.
                        float awardCount = snatchDetailBean.getAwardCouponNum(); //需要的总数量
                        snatchDetailActivity.mTvProgress.setText("进度" + ShowViewtil.getProgress(awardCount, nowCouponNum)+"%");
                        //进度条
                        snatchDetailActivity.mSeekBar.setMax(snatchDetailBean.getAwardCouponNum());
                        snatchDetailActivity.mSeekBar.setProgress(snatchDetailBean.getNowCouponNum());
                        //奖品数量
                        snatchDetailActivity.mTvCount.setText("奖品数量：" + snatchDetailBean.getAwardNum());
                        //banner
                        List<String> picList = snatchDetailBean.getPicList();


                        //图文详情
                        String goodsContent = snatchDetailBean.getGoodsContent();
                        // Empty content leaves the WebView as it was. The content is passed
                        // through Utils.getNewContent and loaded with a null base URL as UTF-8
                        // HTML.
                        if (!DataUtil.isEmpty(goodsContent)&&snatchDetailActivity.mWebView!=null) {
                            String newContent = Utils.getNewContent(goodsContent);
                            //加载webView的内容
                            snatchDetailActivity.mWebView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);

                        }

                        // The banner is restarted with the new picture list on each detail load
                        // and hidden when the list is null or empty.
                        if (picList != null && picList.size() != 0) {
                            snatchDetailActivity.mBanner.setVisibility(View.VISIBLE);
                            snatchDetailActivity.mBanner.update(picList);
                            snatchDetailActivity.mBanner.start();

                        } else {
                            snatchDetailActivity.mBanner.setVisibility(View.GONE);
                        }

                    }
                    // Sits outside the null check, so even a failed parse still leads to a
                    // participant request and so to the end of the refresh indicators.
                    snatchDetailActivity.queryJoinList();
                    break;
                case SNATCH_SETAIL_ITEM_HANDLER_MSG:
                    // The list message is where the loading view shown in onActivityResult is
                    // hidden again.
                    snatchDetailActivity.mLoadingView.setVisibility(View.GONE);
                    ArrayList jsUserRecyclerViewList = (ArrayList) msg.obj;
                    if (jsUserRecyclerViewList != null && snatchDetailActivity.mSnatchDetailAdapter != null) {
                        // Only the first page after a reset takes the addDataList path; later
                        // pages, including every pull-up, use addNewList.
                        if (snatchDetailActivity.isResfresh) {
                            snatchDetailActivity.isResfresh = false;
                            snatchDetailActivity.mSnatchDetailAdapter.addDataList(jsUserRecyclerViewList);
                        } else {
                            snatchDetailActivity.mSnatchDetailAdapter.addNewList(jsUserRecyclerViewList);
                        }
                    }
                    // Both indicators are ended whatever the outcome, since either kind of refresh
                    // can lead to this message.
                    snatchDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    snatchDetailActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    snatchDetailActivity.mSv.setVisibility(View.VISIBLE);
                    // mPage is 2 only right after page 1 has been applied, so the view returns to
                    // the top after a fresh load but not after pull-up pages.
                    if (snatchDetailActivity.mPage==2){
                        snatchDetailActivity.mSv.smoothScrollTo(0,0);
                    }

                    break;
                case 1110: // 重新登录
                    // The indicators are ended before moving to the re-login screen so that
                    // neither stays spinning.
                    snatchDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    snatchDetailActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1001: // 提示信息
                    // A failure ends the loading view and both indicators here, because no list
                    // message will follow it.
                    snatchDetailActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    snatchDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    snatchDetailActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1102 is the request code used for JoinSnatchActivity in onClick. Only a non-null result
        // data triggers the reload; resultCode is not checked.
        if (requestCode == 1102 && data != null) {
            //从服务器拉起一次数据
            mTotal = 1;
            mPage = 1;
            isResfresh = true;
            mRefreshRelativeLayout.setNegativeEnable(true);
            isResfresh = true;
            // Hidden again when the list response or a failure message reaches the handler.
            mLoadingView.setVisibility(View.VISIBLE);
            // Does the same paging reset as onPositiveRefresh, but calls queryGoodsDetail directly
            // with the loading view in place of the pull-down animation.
            queryGoodsDetail();
        }
    }

    @Override
    public void onPositiveRefresh() {
        mTotal = 1;
        mPage = 1;
        isResfresh = true;
        mRefreshRelativeLayout.setNegativeEnable(true);
        queryGoodsDetail();

    }

    @Override
    public void onNegativeRefresh() {

        // Once every page has been loaded, pull-up is ended and disabled until the next reset.
        if (mPage > mTotal) {  //当前正在请求的页数，大于了总页数，不在查询
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
            return;
        }
        queryJoinList();
    }
    /**
     * Holds the last detail shown. It stays null until a detail response parses, and the click
     * branches that need it return early while it is null.
     */
    private SnatchDetailBean snatchDetailBean;

    @OnClick({R.id.ll_join, R.id.ll_back, R.id.rl_dont_attend,R.id.detail_enjoy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_enjoy: {
                UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
                // Sharing needs both a logged-in user and a loaded detail; otherwise the tap does
                // nothing.
                if (userBean != null&&snatchDetailBean!=null) {
                    Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
                    intent.putExtra("isShowPoster", 1);
                    intent.putExtra("goodsPrice", ""+ snatchDetailBean.getOriginalPrice());
                    intent.putExtra("title",snatchDetailBean.getGoodsName());
                    intent.putExtra("description",snatchDetailBean.getGoodsName());
                    intent.putExtra("thumbString",snatchDetailBean.getGoodsThumb());
                    // The invite number and goods id are appended with "&" straight onto the
                    // user's treasure-detail URL.
                    intent.putExtra("urlString", userBean.getTreasureDetailUrl()+ "&inviteNum=" + userBean.getInviteNumber()+"&activityGoodsId="+ snatchDetailBean.getActivityGoodsId()); //分享的链接地址    邀请码
                    startActivity(intent);
                }
                break;
            }
            case R.id.ll_back:
                finish();
                // clearData runs again from onDestroy; the null checks inside it make the second
                // run skip the handler, refresh layout and WebView teardown.
                clearData();
                break;
            case R.id.ll_join:
                if (snatchDetailBean == null) {
                    return;
                }
                // Which action applies is read back from the title text set by the handler rather
                // than from the bean's award flag.
                String s = mTvStatusTitle.getText().toString();
                if (s.equals("查看别的商品吧")){
                    // For a finished draw, any registered ticket listener is notified before the
                    // screen closes.
                    if (DataUtil.getInstance().getUserTicketLinstener()!=null){
                        DataUtil.getInstance().getUserTicketLinstener().onUserTicket();
                    }
                    finish();
                }else {
                    int myFpCouponNum = snatchDetailBean.getMyFpCouponNum();
                    // With no coupons the empty-join screen is opened without a result, so
                    // returning from it does not reload.
                    if (myFpCouponNum==0){
                        Intent intent = new Intent(getApplicationContext(), JoinSnatchNullActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getApplicationContext(), JoinSnatchActivity.class);
                        intent.putExtra("activityGoodsId", snatchDetailBean.getActivityGoodsId());
                        int limitBuy = snatchDetailBean.getLimitBuy();
                        int joinFpCouponNum = snatchDetailBean.getJoinFpCouponNum();
                        // Passes the remaining allowance. For example, a limit of 10 with 3
                        // coupons already used sends limitNum 7.
                        intent.putExtra("limitNum", limitBuy - joinFpCouponNum);
                        int myFpCouponNum1 = snatchDetailBean.getMyFpCouponNum();
                        intent.putExtra("myFpCouponNum", myFpCouponNum1);
                        // The 1102 result is handled in onActivityResult, which reloads the detail
                        // and the list.
                        startActivityForResult(intent, 1102);
                    }

                }
                break;
            case R.id.rl_dont_attend:
                if (snatchDetailBean == null) {
                    return;
                }
                String s1 = mTvNotLottery.getText().toString();
                // The lucky-number screen opens only when the status text is the joined-user
                // message built by the handler.
                if (s1.contains("幸运号码")) {
                    Intent intent = new Intent(getApplicationContext(), FortunaAcivity.class);
                    String activityGoodsId = snatchDetailBean.getActivityGoodsId();
                    intent.putExtra("activityGoodsId", activityGoodsId);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Cancels requests tagged with this activity, drops queued handler messages and then nulls the
     * handler so that late callbacks post nothing.
     */
    private void clearData() {
        //移除http请求实例
        OkHttpUtils.getInstance().cannelRequestTag(SnatchDetailActivity.this);
        //移除handler消息
        if (snatchDetailHandler != null) {
            snatchDetailHandler.removeCallbacksAndMessages(null);
            snatchDetailHandler = null;
        }
        //移除下拉刷新实例
        if (mRefreshRelativeLayout != null) {
            // The listener is removed before the field is nulled, so the layout no longer calls
            // back into this activity.
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout = null;
        }
        //移除webView
        try {
            // The WebView is stopped, emptied and detached from its client before destroy; any
            // exception raised during this teardown is ignored.
            if (mWebView!=null){
                mWebView.stopLoading();
                mWebView.clearHistory();
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setWebViewClient(null);
                mWebView.destroy();
                mWebView = null;
            }

        } catch (Exception e) {
        }



    }
}
