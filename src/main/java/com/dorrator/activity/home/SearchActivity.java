/*
 * Searches goods by name and pages the results into a pull-to-refresh list. A tapped item opens
 * its detail page or, when the screen was started with type 121, goes back to the caller.
 * queryPromotion posts the current page and keyword, tagged with this activity so the request can
 * be cancelled. Each reply goes to SearchHandler, which appends the goods, hides the first-load
 * overlay and decides whether more pages may load. reLoadData resets the page counters, isFirst
 * and the list's load-more-end flag before a refresh or a new keyword. onDestroy cancels requests
 * and drops the handler.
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
import com.dorrator.adapter.home.SearchAdapter;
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

/**
 * 首页搜索页面
 */
public class SearchActivity extends BaseActivity {
    private static final String TAG = "SearchActivity";
    /**
     * The message code for a finished page request, kept apart from the 1001 and 1110 codes that
     * SearchHandler also handles.
     */
    private static final int LOADED_PROMOTION_MSG = 117;
    @BindView(R.id.lv)
    RefreshListView mLv;
    @BindView(R.id.rl)
    View mTopView;
    @BindView(R.id.view_loading)
    View mWhiteView;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * Replies from queryPromotion reach the screen only through this handler; clearData sets it to
     * null, and the response callback checks for that before posting.
     */
    private Handler mHandler = new SearchHandler(this);
    private SearchAdapter mSearchAdapter;
    private String mKeyword = "";
    /**
     * The page the next queryPromotion asks for; it starts at 1 and advances only when a reply
     * parses, so after a failure the same page is requested again.
     */
    private int mCurrentPage = 1;
    /**
     * Total pages from the last parsed reply; SearchHandler compares it with mCurrentPage to
     * detect the last page.
     */
    private int mTotalPage = 1;
    /**
     * True from a load or reload until its first reply, error or relogin message hides the loading
     * overlays.
     */
    private boolean isFirst = true;

    @Override
    protected int getContentResourceId() {
        return R.layout.search_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        mSearchAdapter = new SearchAdapter(getApplicationContext(),R.layout.search_lv_item_layout);
        mLv.setAdapter(mSearchAdapter);
        // The keyword comes from the "mess" extra and "type" defaults to 0; the first page is
        // requested at once with that keyword.
        mKeyword = getIntent().getStringExtra("mess");
        final int type = getIntent().getIntExtra("type",0);
        mEtSearch.setText(mKeyword);
        queryPromotion();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click position is one ahead of the adapter's list index, hence position-1.
                GoodBean goodBean =  (GoodBean) mSearchAdapter.getDataList().get(position-1);
                // 选择商品并返回结果
                if(type == 121){
                    Intent intent = new Intent();
                    String origialPrice = "";
                    if(goodBean.getBeGroup() == 1){
                        origialPrice = goodBean.getOriginalGroupPrice()+"";
                        if(origialPrice.equals("")){
                            origialPrice = ""+goodBean.getOriginalPrice()+"";
                        }
                    }else{
                        origialPrice = ""+goodBean.getOriginalPrice()+"";
                    }
                    intent.putExtra("goodsId",goodBean.getGoodsId());
                    intent.putExtra("img_url",goodBean.getGoodsThumb());
                    intent.putExtra("price",origialPrice);
                    intent.putExtra("name",goodBean.getGoodsName());
                    setResult(100,intent);
                    finish();
                }else {
                    // Any other type opens the detail page, then empties the search box and hides
                    // the keyboard; mKeyword keeps the old value.
                    DataUtil.getInstance().startGoodsDetail(getApplicationContext(), goodBean.getShopId(), goodBean.getGoodsId(), "", "");
                    hideEt();
                }

            }
        });
        mLv.setOnRefreshListener(new RefreshListView.onRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新是要重新算页码
                OkHttpUtils.getInstance().cannelRequestTag(SearchActivity.this);
                reLoadData();
                queryPromotion();
            }

            @Override
            public void onLoadMore() {
                // No reset here: queryPromotion asks for mCurrentPage, already advanced by the
                // last parsed reply, and returns at once when the list is marked at its end.
                queryPromotion();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down starts a new search. An editor action that comes without
                // a KeyEvent, such as a soft-keyboard action button, only hides the keyboard.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {//键盘按下执行
                        String newKeyword = mEtSearch.getText().toString();
                        // When the text equals the current keyword, this returns before the
                        // keyboard is hidden and sends no request.
                        if (newKeyword.equals(mKeyword))
                            return false;
                        mKeyword = newKeyword;
                        OkHttpUtils.getInstance().cannelRequestTag(SearchActivity.this);
                        // Ends any running refresh or load-more state on the list before the
                        // paging reset.
                        mLv.refreshComplete();
                        mLv.resetStatus();
                        reLoadData();
                        queryPromotion();
                    }
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                return false;
            }
        });
    }

    private void hideEt(){
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
    }
    /**
     * Prepares for a fresh first page. It clears the end flag so queryPromotion will run again,
     * and removes queued handler messages so an old reply already posted is not appended. It then
     * shows both loading overlays until the next reply.
     */
    private void reLoadData() {
        mLv.setLoadMoreEnd(false);
        mHandler.removeCallbacksAndMessages(null);
        mCurrentPage = 1;
        mTotalPage = 1;
        isFirst = true;
        mLoadingView.setVisibility(View.VISIBLE);
        mWhiteView.setVisibility(View.VISIBLE);
        mSearchAdapter.addDataList(null);
    }

    /**
     * 推广商品
     */
    private void queryPromotion() {
        // Once SearchHandler marks the list at its end, no request is sent until reLoadData clears
        // that flag.
        if (mLv.isLoadMoreEnd())
            return;
        HashMap<String, String> hashMap = new HashMap<>();
        // For example, the first call after a reset sends page "1", size "10" and the keyword as
        // goodsName.
        hashMap.put("page", "" + mCurrentPage);
        hashMap.put("size", "10");
        hashMap.put("goodsName", mKeyword);
        OkHttpUtils.getInstance().postJson(hashMap, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                LogUtil.i(TAG, "queryPromotion onFailure: " + message);
                // An empty code falls back to the generic unstable-network string; otherwise the
                // server's message is used. The page counter is left unchanged.
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
            }

            @Override
            public void onResponseSuccessful(String s) {
                LogUtil.i(TAG, " queryPromotion onResponse: " + s);
                GoodsList promotionList = GetJsonDataUtil.getRecommentGoodList(s);
                // Only a parsed list advances the page: a reply with 3 pages, for page 1, leaves
                // mCurrentPage 2 and mTotalPage 3. A null parse still posts the message, so the
                // handler can end the loading state.
                if (promotionList != null) {
                    mCurrentPage++;
                    mTotalPage = promotionList.getPages();
                }
                // mHandler is null after clearData, so a reply that outlives the activity is
                // dropped.
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(LOADED_PROMOTION_MSG);
                    message.obj = promotionList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @OnClick({R.id.ll_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    static class SearchHandler extends ActivityBaseHandler {
        public SearchHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SearchActivity searchActivity = (SearchActivity) activity;
            switch (msg.what) {
                case LOADED_PROMOTION_MSG:
                    GoodsList promotionList = (GoodsList) msg.obj;
                    ArrayList<GoodBean> goodList = promotionList != null ? promotionList.getList() : null;
                    // An empty or missing page adds nothing but still goes through the overlay and
                    // end-state steps below.
                    if (goodList != null && goodList.size() > 0) {
                        if(searchActivity.mSearchAdapter!=null)
                        searchActivity.mSearchAdapter.addNewList(goodList);
                    }
                    if (searchActivity.isFirst) {
                        searchActivity.mLoadingView.setVisibility(View.GONE);
                        searchActivity.mWhiteView.setVisibility(View.GONE);
                        searchActivity.isFirst = false;
                    }
                    // With fewer than 4 items in the whole list, the list is marked ended and no
                    // further page is requested. Otherwise the last page has loaded once
                    // mTotalPage is below mCurrentPage and this page had items: with 3 pages,
                    // loading page 3 leaves mCurrentPage 4, so LoadFinish runs. Any other case
                    // just completes the refresh.
                    if(searchActivity.mSearchAdapter!=null&&searchActivity.mSearchAdapter.getDataList()!=null&&searchActivity.mSearchAdapter.getDataList().size()<4){
                        searchActivity.mLv.setLoadMoreEnd(true);
                        searchActivity.mLv.refreshComplete();
                    }else if (searchActivity.mTotalPage<searchActivity.mCurrentPage&&goodList!=null&&goodList.size()>0){
                        searchActivity.mLv.LoadFinish();
                    }else{
                        searchActivity.mLv.refreshComplete();
                    }
                    break;
                case 1001: // 提示信息
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    // Errors also end the first-load overlay, so a failed first request does not
                    // leave the screen covered.
                    if (searchActivity.isFirst) {
                        searchActivity.mLoadingView.setVisibility(View.GONE);
                        searchActivity.mWhiteView.setVisibility(View.GONE);
                        searchActivity.isFirst = false;
                    }
                    searchActivity.mLv.refreshComplete();
                    break;
                case 1110: // 重新登录
                    if (searchActivity.isFirst) {
                        searchActivity.mLoadingView.setVisibility(View.GONE);
                        searchActivity.mWhiteView.setVisibility(View.GONE);
                        searchActivity.isFirst = false;
                    }
                    searchActivity.mLv.refreshComplete();
                    // Hides the overlay and stops the refresh before the relogin screen starts.
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {
        // Cancels every request tagged with this activity, then clears the handler's queue and
        // nulls it so late callbacks find no handler; the adapter's onDestory runs last.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mSearchAdapter != null) {
            mSearchAdapter.onDestory();
            mSearchAdapter = null;
        }
    }
}
