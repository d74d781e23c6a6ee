/*
 * Shows the signed-in user's favourited goods in a two-column grid, loaded page by page from the
 * mall favourites endpoint, with keyword search, pull-to-refresh and load-more. queryCollection
 * builds the request from mKeyword, mSize and either page 1 or mCurrentPage. Its callback updates
 * the page counters, then posts message 141 to CollectionHandler, which passes the list to the
 * adapter and ends the loading state. The isRefresh flag links these steps: it picks page 1 and
 * addLists over addNewLists, and it blocks new searches until the handler clears it. Tapping a
 * good opens AdvTemplateActivity with that good and the screen type.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.adapter.mine.adv.AdvSelectGoodAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvCollectionActivity extends BaseActivity implements IRefreshListener {
    private String TAG = AdvCollectionActivity.class.getSimpleName();


    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.rl_search1)
    RelativeLayout mRlSearch1View;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearchView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_top)
    View mTopView;

    private AdvSelectGoodAdapter mAdapter;

    /**
     * Read from the launching intent's "attrType" extra (default 1) and passed on unchanged to
     * AdvTemplateActivity.
     */
    private int mScreenType;

    /**
     * True while a first-page load is requested or pending. It starts true, so the load from init
     * asks for page 1 and search input is ignored until the handler sets it false.
     */
    private boolean isRefresh = true;
    private int mSize = 10;
    /**
     * Next page to request on load-more. It is set to 2 after a first-page success and incremented
     * after each later success, so it stays one ahead of the last page received.
     */
    private int mCurrentPage;
    /**
     * Page count from the last parsed response; the handler disables load-more once mCurrentPage
     * exceeds it.
     */
    private int mTotalPage = 1;
    /**
     * Sent as "content"; empty until a search is submitted, then kept for later refreshes and
     * load-more requests.
     */
    private String mKeyword = "";

    private SoftKeyBoardListener mSoftKeyBoardListener;

    /**
     * Set to null in onDestroy; the success callback checks it before posting, so a late response
     * is dropped.
     */
    private Handler mHandler = new CollectionHandler(this);

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_collection_activity_layout;
    }


    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this,mTopView);
        initLoadTwoView();
        mScreenType = getIntent().getIntExtra("attrType",1);
        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        // The activity receives both pull-down (onPositiveRefresh) and load-more
        // (onNegativeRefresh) events.
        mRefreshRelativeLayout.addRefreshListener(this);


        mRlv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // 10dp converted to pixels for the current screen density, used for both spacing values of
        // the grid.
        int decoration = DataUtil.getDpValue(10F, getApplicationContext());
        mRlv.addItemDecoration(new CommonItemDecoration(decoration, decoration));
        // Starts with no list; rows arrive only through the handler's addLists and addNewLists
        // calls.
        mAdapter = new AdvSelectGoodAdapter(getApplicationContext(),null);
        mAdapter.setHasStableIds(true);
        mRlv.setItemAnimator(null);
        mRlv.setAdapter(mAdapter);

        // Only the tapped good is sent, under "bean", together with the screen type.
        mAdapter.setOnSelectGoodLinstener(new AdvSelectGoodAdapter.onSelectGoodLinstener() {
            @Override
            public void onSelectGood(GoodBean bean) {
                Intent intent = new Intent(getApplicationContext(), AdvTemplateActivity.class);
                List<GoodBean> selectedGoods = new ArrayList<>();
                selectedGoods.add(bean);
                intent.putExtra("attrType",mScreenType);
                intent.putExtra("bean",bean);
                startActivity(intent);
            }
        });

        // The loading overlay is shown at once for the query that ends init.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for IME action buttons, so only an Enter key-down starts a search;
                // every path returns false, so the editor still runs its default handling.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Ignored while a first-page load is pending, including the initial one.
                        if (isRefresh)
                            return false;
                        String keyword = mEtSearch.getText().toString().trim();
                        // A new search always restarts from page 1.
                        isRefresh = true;
                        mKeyword = keyword;
                        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                        queryCollection();
                    }
                }
                return false;
            }
        });

        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mEtSearch.setCursorVisible(true);
            }

            // Hiding the keyboard collapses the search field back to the title bar, the reverse of
            // the rl_search click.
            @Override
            public void keyBoardHide(int height) {
                mEtSearch.setCursorVisible(false);
                mRlSearchView.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.VISIBLE);
                mRlSearch1View.setVisibility(View.GONE);
            }
        });
        queryCollection();
    }

    @Override
    public void onPositiveRefresh() {
        // Pull-down reloads page 1 with the current keyword.
        isRefresh = true;
        queryCollection();
    }

    @Override
    public void onNegativeRefresh() {
        // Load-more leaves isRefresh false, so the request uses mCurrentPage and the handler calls
        // addNewLists.
        queryCollection();
    }

    @OnClick({R.id.ll_back, R.id.rl_search, R.id.tv_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_search:
                // Swaps the title and search icon for the editable search field.
                mRlSearch1View.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.GONE);
                mRlSearchView.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                String keyword = mEtSearch.getText().toString().trim();
                // Same guard and steps as the Enter key in the editor listener.
                if (isRefresh)
                    return;
                isRefresh = true;
                mKeyword = keyword;
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                queryCollection();
                break;
        }
    }


    private void queryCollection() {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        // With no signed-in user, both refresh indicators are stopped and no request is sent.
        if (userBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        if (isRefresh)
            mLoadViewTwo.setVisibility(View.VISIBLE);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("content", mKeyword);
        paramsMap.put("size", "" + mSize);
        // Example: after a refresh succeeds mCurrentPage is 2, so the next load-more sends page 2,
        // then page 3.
        paramsMap.put("page", isRefresh ? "1" : "" + mCurrentPage);

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(),
                userBean.getToken(), Contants.APP_VERSION, paramsMap,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goodsFavorite/goodsFavoriteList",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorNet, String errorServer) {
                        // Clearing the flag lets search and refresh run again after a failed
                        // request.
                        isRefresh = false;
                        DataUtil.getInstance().sendToastMsg(mHandler, errorNet.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorServer);
                    }

                    @Override
                    public void onResponseSuccessful(String t) {
                        LogUtil.i(TAG, "queryCollection   onResponseSuccessful: " + t);
                        GoodsList data = GetJsonDataUtil.getParesBean(t, GoodsList.class);

                        // This must run before the handler clears isRefresh, since both read it. A
                        // refresh success sets page 2; each load-more success adds 1.
                        if (isRefresh)
                            mCurrentPage = 2;
                        else
                            mCurrentPage++;

                        // A null parse leaves mTotalPage unchanged but still posts the message, so
                        // the handler still stops the indicators.
                        if (data != null)
                            mTotalPage = data.getPages();

                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(141);
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        // Clearing the flag here allows a retry after the user signs in again.
                        isRefresh = false;
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests started with this activity, so no callback runs for a closed screen;
        // queued handler messages are then discarded and the handler nulled.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mAdapter != null) {
            mAdapter.onDestory();
            mAdapter = null;
        }
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity; it gets the
     * activity through hadleMsg and reads its fields directly.
     */
    static class CollectionHandler extends ActivityBaseHandler {

        public CollectionHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity ac) {
            AdvCollectionActivity activity = (AdvCollectionActivity) ac;
            switch (msg.what) {
                case 141:
                    GoodsList list = (GoodsList) msg.obj;
                    if (list != null && activity.mAdapter != null) {
                        // A refresh re-enables load-more, which may have been turned off at the
                        // end of a previous page sequence.
                        if (activity.isRefresh) {
                            activity.mRefreshRelativeLayout.setNegativeEnable(true);
                            activity.mAdapter.addLists(list.getList());
                        } else {
                            activity.mAdapter.addNewLists(list.getList());
                        }
                    }
                    // Afterwards the loading state ends. Load-more is disabled once mCurrentPage
                    // passes mTotalPage: with 2 pages, loading page 2 makes mCurrentPage 3, and 2
                    // < 3 turns it off.
                    activity.isRefresh = false;
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mRefreshRelativeLayout.positiveRefreshComplete();
                    activity.mRefreshRelativeLayout.negativeRefreshComplete();
                    if (activity.mTotalPage < activity.mCurrentPage) {
                        activity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;
                // Hides the overlay and opens the re-login screen.
                case 1110:
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // Shows msg.obj as a toast and ends all loading indicators.
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mRefreshRelativeLayout.positiveRefreshComplete();
                    activity.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;

            }
        }
    }
}
