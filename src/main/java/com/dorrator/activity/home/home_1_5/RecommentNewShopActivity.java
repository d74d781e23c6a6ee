/*
 * Lists online shops in a two-column grid, 10 per page, optionally filtered by a shop-name keyword
 * typed into a search field that can be shown or hidden. Pull-down refresh and a new keyword both
 * reload page 1, and pull-up appends the next page. The network callback advances the page counter
 * and posts the parsed list to RecNewShopHandler. The handler replaces or appends the adapter
 * data, ends the spinners and disables pull-up past the last page. clearData cancels requests,
 * drops the handler, hides the keyboard and removes the refresh listener; it runs on back and
 * again in onDestroy.
 */
package com.dorrator.activity.home.home_1_5;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.task.MerchantsShopActivity;
import com.dorrator.adapter.home.h1_5.RecNewShopAdapter;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.bean.home.ShopList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

public class RecommentNewShopActivity extends BaseActivity implements IRefreshListener {
    private static final String TAG = RecommentNewShopActivity.class.getSimpleName();
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    private RecNewShopAdapter mRecNewShopAdapter;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    /**
     * Next page to request on append; any successful callback after a refresh sets it to 2.
     */
    private int mCurrentPage = 1;
    private boolean isRefresh = true;
    /**
     * Starts at 1 and is reset to 1 on each new search, before the response supplies the real
     * count.
     */
    private int mTotalPage = 1;
    private static final int SEND_NEW_SHOP_LIST_MSG = 1450;
    private Handler mHandler = new RecNewShopHandler(this);
    @BindView(R.id.ll_et)
    View mLlEtView;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * Last keyword actually searched, sent as shopName. It starts empty, so the first load is
     * unfiltered.
     */
    private String mKeyword = "";

    @OnClick({R.id.ll_back, R.id.ll_search, 2131296948})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // onDestroy calls clearData again; by then mHandler is already null, so the
                // handler step is skipped the second time.
                clearData();
                finish();
                break;
            case R.id.ll_search:
                Log.i(TAG, "onClick: " + mLlEtView.getVisibility());
                if (mLlEtView.getVisibility() == View.VISIBLE) {
                    // Hiding the field clears its text but not mKeyword, so the list stays
                    // filtered by the last searched keyword.
                    hideEt();
                    mLlEtView.setVisibility(View.GONE);
                } else {
                    mLlEtView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void hideEt() {
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
    }

    @Override
    protected void init() {
        initLoadTwoView();
        ShowViewtil.goWithBangs(this, mTopView);

        mRecNewShopAdapter = new RecNewShopAdapter(getApplicationContext());
        mRecNewShopAdapter.setOnSelectNewShopLinstener(new RecNewShopAdapter.onSelectNewShopLinstener() {
            @Override
            public void onSelectNewShop(int location, ShopList.ShopBean shopBean) {
                Intent intent = new Intent(getApplicationContext(), MerchantsShopActivity.class);
                intent.putExtra("shopID", shopBean.getShopId());
                startActivity(intent);
                // Clears the search text after starting the shop page; mKeyword and the loaded
                // list are unchanged.
                hideEt();
            }
        });
        mRlv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // Two columns with a 10dp spacing converted to pixels for this device.
        mRlv.addItemDecoration(new CommonItemDecoration(DataUtil.getDpValue(10f, getApplicationContext()), 0));
        mRlv.setAdapter(mRecNewShopAdapter);

        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, true);
        mRefreshRelativeLayout.addRefreshListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event with the codes checked here starts a search. Editor actions
                // with a null event just hide the keyboard, and every path returns false.
                if (event != null) {
                    if (event.getKeyCode() == 66 && event.getAction() == 0) {
                        String searchKey = mEtSearch.getText().toString().trim();
                        // Re-entering the current keyword sends no request. For example, pressing
                        // the key on an empty field before any search compares "" with the initial
                        // "", and only the keyboard is hidden.
                        if (searchKey.equals(mKeyword)) {
                            ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                            return false;
                        }
                        mLoadViewTwo.setVisibility(View.VISIBLE);

                        // The counters, the refresh flag and the adapter contents are reset before
                        // the query, so the results replace the old list from page 1.
                        mTotalPage = 1;
                        mCurrentPage = 1;
                        isRefresh = true;
                        mKeyword = searchKey;
                        mRecNewShopAdapter.addDataList(null);
                        queryNewShop();
                    }
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                return false;
            }
        });
        queryNewShop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {

        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mEtSearch != null) {
            ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
        }

        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
    }

    private void queryNewShop() {
        UserBean userBean = DataUtil.judgeUser(this);
        if (userBean == null) {
            // With no user, no request is made; the message is only passed to the handler.
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            return;
        }

        int page = mCurrentPage;
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("onLineShop", "1");
        map.put("page", page + "");
        map.put("size", "10");
        map.put("isGood", "1");
        // An empty keyword is sent as an empty shopName.
        map.put("shopName", mKeyword);
        if (userBean != null) {
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants
                            .APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL +
                            "/mall/shop/getShopInfoList"
                    , this, new NetCallback() {
                        @Override
                        public void onFailure(String errorString, String errorMsg) {
                            DataUtil.getInstance().sendToastMsg(mHandler, errorString.equals("") ? getString
                                    (R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                        }

                        @Override
                        public void onResponseSuccessful(String responseString) {
                            ShopList mShopList = GetJsonDataUtil.getParesBean(responseString, ShopList.class);
                            // The counter moves on every success callback, even if parsing fails.
                            // The total updates only for a parsed list, so an unparseable append
                            // still moves to the next page number.
                            if (isRefresh) {
                                mCurrentPage = 2;
                            } else {
                                mCurrentPage++;
                            }

                            if (mShopList != null) {
                                mTotalPage = mShopList.getPages();
                            }

                            if (mHandler != null) {
                                Message msg = mHandler.obtainMessage(SEND_NEW_SHOP_LIST_MSG);
                                msg.obj = mShopList;
                                mHandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        }
    }

    @Override
    public void onPositiveRefresh() {
        // Pull-up is not re-enabled here; the handler does that only when a refresh result parses.
        isRefresh = true;
        queryNewShop();
    }

    @Override
    public void onNegativeRefresh() {
        // Appends the page in mCurrentPage unless a refresh or search is still pending, in which
        // case page 1 is requested.
        queryNewShop();
    }

    static class RecNewShopHandler extends ActivityBaseHandler {

        public RecNewShopHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            RecommentNewShopActivity newShopActivity = (RecommentNewShopActivity) activity;
            switch (msg.what) {
                case SEND_NEW_SHOP_LIST_MSG:
                    ShopList mShopList = (ShopList) msg.obj;
                    if (newShopActivity.mRecNewShopAdapter != null && mShopList != null) {
                        if (newShopActivity.isRefresh) {
                            // Re-enabled because the page-end check for the previous list may have
                            // disabled pull-up.
                            newShopActivity.mRefreshRelativeLayout.setNegativeEnable(true);
                            newShopActivity.mRecNewShopAdapter.addDataList(mShopList.getList());
                        } else {
                            newShopActivity.mRecNewShopAdapter.addNewList(mShopList.getList());
                        }
                    }
                    loadComplete(newShopActivity);

                    // With 2 total pages, loading page 2 sets the counter to 3, and 2 < 3 disables
                    // pull-up.
                    if (newShopActivity.mTotalPage < newShopActivity.mCurrentPage) {
                        newShopActivity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }

                    // The flag is cleared only for a list message. The failure and relogin cases
                    // leave it set, so a retry after a failed refresh asks for page 1 again.
                    newShopActivity.isRefresh = false;
                    break;
                // request failed, obj carries the toast text
                case 1001:
                    // For this case obj is cast to the String shown in the toast.
                    DataUtil.getInstance().showToast(newShopActivity.getApplicationContext(), (String) msg.obj);
                    loadComplete(newShopActivity);
                    break;
                // login expired
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    loadComplete(newShopActivity);
                    break;
            }
        }
    }

    private static void loadComplete(RecommentNewShopActivity activity) {
        // The refresh layout is null-checked before its spinners are ended, but the loading view
        // below is not.
        if (activity.mRefreshRelativeLayout != null) {
            activity.mRefreshRelativeLayout.positiveRefreshComplete();
            activity.mRefreshRelativeLayout.negativeRefreshComplete();
        }
        activity.mLoadViewTwo.setVisibility(View.GONE);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.rec_new_shop_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

}
