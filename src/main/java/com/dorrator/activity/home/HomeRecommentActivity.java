/*
 * Shows a searchable, pull-to-refresh, paged list of goods whose sale kind comes from the intent's
 * type extra, titled with its mess extra. queryPromotion posts page mCurrentPage with the current
 * keyword and passes the parsed result to RecommentHandler as LOADED_PROMOTION_MSG. The handler
 * adds the rows, hides the first-load overlays and tells the list whether more pages remain.
 * Refresh and a new search both cancel tagged requests and call reLoadData before fetching page 1
 * again, while load-more just fetches the next page. Once rows arrive, a message redraws the list
 * every minute until the handler's messages are cleared.
 */
package com.dorrator.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.HomeRecommentAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.RefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRecommentActivity extends BaseActivity {

    /**
     * Code for the message that carries a parsed page, or null, from the network callback to the
     * handler.
     */
    private static final int LOADED_PROMOTION_MSG = 117;

    /**
     * Delay in milliseconds between adapter redraws: 60000 ms is one minute.
     */
    private static final int DELAY_REFRESH_TIME = 60000;

    /**
     * Search text sent as goodsName; a search runs only when the entered text differs from it.
     */
    private String mKeyword = "";

    /**
     * Sale kind sent with each request, chosen once in init from the type extra.
     */
    private int goodsSale;

    @BindView(R.id.view_loading)
    View mWhiteView;
    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.lv)
    RefreshListView mLv;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * Next page to request; advanced only when a response parses.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the last parsed response; the handler compares it with mCurrentPage to
     * decide whether loading is finished.
     */
    private int mTotalPage = 1;

    @BindView(R.id.rl1)
    View mViewTop;

    private HomeRecommentAdapter mRecommentAdapter;

    private String TAG = HomeRecommentActivity.class.getSimpleName();

    private Handler mHandler = new RecommentHandler(this);

    @BindView(R.id.tv_title)
    TextView mTv;

    /**
     * True until the first result, failure or re-login message arrives; those messages hide the
     * loading overlays once and clear it, and reLoadData sets it again.
     */
    private boolean isFirst = true;

    @Override
    protected int getContentResourceId() {
        return R.layout.home_comment_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {

        ShowViewtil.goWithBangs(this, mViewTop);

        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("mess");
        mTv.setText(stringExtra);

        mRecommentAdapter = new HomeRecommentAdapter(getApplicationContext(), R.layout.home_recomment_item_layout);

        mLv.setAdapter(mRecommentAdapter);

        // A missing type extra counts as 0, giving goodsSale 3; any other value gives 4. Both
        // paths then request page 1.
        int flag = getIntent().getIntExtra("type",0);

        if( flag == 0 ){

            goodsSale = 3;

            queryPromotion();

        }else{
            goodsSale = 4;
            queryPromotion();
        }

        mLv.setOnRefreshListener(new RefreshListView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancels a load-more still running so its page is not added to the reset list.
                OkHttpUtils.getInstance().cannelRequestTag(HomeRecommentActivity.this);
                reLoadData();
                queryPromotion();
            }

            @Override
            public void onLoadMore() {
                // Requests whatever page mCurrentPage holds; queryPromotion returns at once if the
                // list reports load-more ended.
                queryPromotion();
            }
        });

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list position is one ahead of the adapter index, so tapping position 1 opens
                // the first item in the data list.
                List<?> dataList = mRecommentAdapter.getDataList();
                GoodBean goodBean = (GoodBean) dataList.get(position - 1);

                DataUtil.getInstance().startGoodsDetail(getApplicationContext(), goodBean.getShopId(), goodBean.getGoodsId(), "", "");
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only on an Enter key-down event; other actions and a null event skip the
                // search but still hide the keyboard. An unchanged keyword, including the initial
                // one, returns early and leaves the keyboard up.
                if (null != event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String keyword = mEtSearch.getText().toString();
                        if (keyword.equals(mKeyword)) {
                            return false;
                        }
                        mKeyword = keyword;
                        // Cancels the running request and resets the list's refresh and load state
                        // before page 1 of the new search is fetched.
                        OkHttpUtils.getInstance().cannelRequestTag(HomeRecommentActivity.this);
                        mLv.refreshComplete();
                        mLv.resetStatus();
                        reLoadData();
                        queryPromotion();
                    }
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                // Returning false leaves the action to the default handling as well.
                return false;
            }
        });
    }

    @OnClick(R.id.ll_back)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Puts paging back to its start: clears the load-more end flag so queryPromotion will run,
     * drops every pending handler message including the one-minute redraw, resets both page
     * counters, shows the loading overlays again and passes null to the adapter's addDataList.
     */
    private void reLoadData() {
        mLv.setLoadMoreEnd(false);
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mCurrentPage = 1;
        mTotalPage = 1;
        isFirst = true;
        mLoadingView.setVisibility(View.VISIBLE);
        mWhiteView.setVisibility(View.VISIBLE);
        mRecommentAdapter.addDataList(null);
    }

    /**
     * Builds a request for page mCurrentPage, 10 goods per page, filtered by goodsSale and
     * mKeyword. Nothing here blocks a second call while one is in flight; onRefresh and the search
     * cancel tagged requests before calling it.
     */
    private void queryPromotion() {

        if (mLv.isLoadMoreEnd()) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put("goodsSale", "" + goodsSale);
        params.put("page", "" + mCurrentPage);
        params.put("size", "10");
        params.put("goodsName", mKeyword);

        OkHttpUtils.getInstance().postJson(params,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList",
                Contants.APP_VERSION,
                this,
                new NetCallback() {
                    @Override
                    public void onFailure(String code, String msg) {

                        LogUtil.i(TAG, "queryPromotion onFailure: " + msg);

                        //网络异常
                        String info = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg;

                        // An empty code picks the local unstable-network text; any other code
                        // shows the server's msg.
                        DataUtil.getInstance().sendToastMsg(mHandler, info);

                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        LogUtil.i(TAG, goodsSale+" queryPromotion onResponse: " + response);
                        // Page counters move only when the response parses, but the message is
                        // still sent with a null payload, and the handler then ends the refresh
                        // and hides the overlays.
                        GoodsList recommentGoodList = GetJsonDataUtil.getRecommentGoodList(response);
                        if (null != recommentGoodList) {
                            mCurrentPage++;
                            mTotalPage = recommentGoodList.getPages();
                        }
                        // Skipped once onDestroy has nulled the handler, so a late response
                        // updates nothing on screen.
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(LOADED_PROMOTION_MSG);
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

    /**
     * Casts the context to HomeRecommentActivity and changes its views, so each case leaves the
     * list's refresh state and the overlays settled.
     */
    static class RecommentHandler extends ActivityBaseHandler {

        public RecommentHandler(Activity context) {
            super(context);
        }

        @Override
        protected void hadleMsg(Message msg, Activity context) {

            HomeRecommentActivity activity = (HomeRecommentActivity) context;
            switch (msg.what) {
                // 1110 stops the refresh indicator and hides the first-load overlays before
                // opening re-login, so the list is not left spinning.
                case 1110: {
                    if (activity.isFirst) {
                        activity.mLoadingView.setVisibility(View.GONE);
                        activity.mWhiteView.setVisibility(View.GONE);
                        activity.isFirst = false;
                    }
                    activity.mLv.refreshComplete();
                    DataUtil.getInstance().startReloginActivity(context);
                    break;
                }

                case 1003: {
                    if (null != activity.mRecommentAdapter) {
                        activity.mRecommentAdapter.notifyDataSetChanged();
                        // Redraws the current rows and schedules the next redraw a minute later, a
                        // loop that only message removal ends.
                        sendEmptyMessageDelayed(1003, DELAY_REFRESH_TIME);
                    }
                    break;
                }
                case LOADED_PROMOTION_MSG: {
                    GoodsList recommentGoodList = (GoodsList) msg.obj;
                    // the response may not have been parsable
                    ArrayList<GoodBean> list = recommentGoodList == null ? null : recommentGoodList.getList();
                    if (list != null && list.size() > 0) {
                        if (null != activity.mRecommentAdapter) {
                            // Removing the pending 1003 before re-posting keeps a single redraw
                            // loop however many pages arrive.
                            removeMessages(1003);
                            activity.mRecommentAdapter.addNewList(list);
                            sendEmptyMessageDelayed(1003, DELAY_REFRESH_TIME);
                        }
                    }
                    if (activity.isFirst) {
                        activity.mLoadingView.setVisibility(View.GONE);
                        activity.mWhiteView.setVisibility(View.GONE);
                        activity.isFirst = false;
                    }
                    // All pages are loaded once mCurrentPage has passed mTotalPage: with 2 pages,
                    // page 1 leaves mCurrentPage at 2 (2 < 2 fails, refresh completes) and page 2
                    // leaves it at 3 (2 < 3, LoadFinish). An empty or null list always just
                    // completes the refresh.
                    if (activity.mTotalPage < activity.mCurrentPage && list != null && list.size() > 0) {
                        activity.mLv.LoadFinish();
                    } else {
                        activity.mLv.refreshComplete();
                    }
                    break;
                }
                case 1001: {
                    // 1001 carries a String in obj, shown as a toast before the same overlay and
                    // refresh cleanup.
                    String msgData = (String) msg.obj;
                    DataUtil.getInstance().showToast(context.getApplicationContext(), msgData);

                    if (activity.isFirst) {
                        activity.mLoadingView.setVisibility(View.GONE);
                        activity.mWhiteView.setVisibility(View.GONE);
                        activity.isFirst = false;
                    }
                    activity.mLv.refreshComplete();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, then clears the handler so callbacks that
        // check it post nothing; the adapter's onDestory runs before its reference is dropped.
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (null != mRecommentAdapter) {
            mRecommentAdapter.onDestory();
            mRecommentAdapter = null;
        }
    }
}
