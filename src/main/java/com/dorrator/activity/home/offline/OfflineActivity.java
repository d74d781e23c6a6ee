/*
 * Shows a searchable, paged list of shops in a RecyclerView, with pull-to-refresh at the top and
 * load-more at the bottom. Both refresh directions call queryOfflineLists, which posts the page,
 * page size, keyword and onLineShop flag. Its network callback advances mPage and mTotalPage, then
 * sends the parsed ShopList to OfflineHandler as message 1003. The handler runs on the main
 * thread, feeds the adapter and ends both refresh animations. The isRefresh flag is shared by the
 * refresh trigger, the callback and the handler, so it must stay set until the handler has read
 * it.
 */
package com.dorrator.activity.home.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dorrator.activity.task.MerchantsShopActivity;
import com.dorrator.adapter.home.OfflineAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineActivity extends BaseActivity implements OfflineAdapter.OnItemClickLinstener,IRefreshListener {
    private String TAG = OfflineActivity.class.getSimpleName();

    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * Sent unchanged as the onLineShop request parameter on every query.
     */
    private int onLineShop = 1;
    /**
     * mPage is the page the next load-more asks for; the callback moves it forward, and it becomes
     * 2 after any refresh.
     */
    private int mPage = 1;//第几页
    private int mSize = 10;//每页多少
    /**
     * Holds the server's page count; once mPage passes it, load-more is switched off.
     */
    private int mTotalPage = 1;//总页
    private ArrayList<ShopList.ShopBean> mShopBeans;
    private OfflineAdapter mOfflineAdapter;
    OfflineHandler mOfflineHandler = new OfflineHandler(this);
    /**
     * Last submitted search text, sent as shopName; it starts empty, so the first load is not
     * filtered by name.
     */
    private String mKeyword = "";
    /**
     * Set only by onPositiveRefresh; cleared by the handler after a 1003 message, or by the
     * failure and re-login callbacks.
     */
    private boolean isRefresh = false;

    /**
     * Static nested class, so it holds no implicit reference to the activity; the activity arrives
     * as a parameter of hadleMsg.
     */
    static class OfflineHandler extends ActivityBaseHandler {
        public OfflineHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message mgs, final Activity activity) {
            final OfflineActivity offlineActivity = (OfflineActivity) activity;
            switch (mgs.what) {
                case 1003://查询商家列表
                    ShopList shopList = (ShopList) mgs.obj;
                    if (shopList != null) {
                        List<ShopList.ShopBean> list = shopList.getList();
                        if (list != null && offlineActivity.mOfflineAdapter != null) {
                            // A refresh hands the list to addDatas and turns load-more back on,
                            // because paging restarts at page 1; load-more results go to
                            // addNewData.
                            if (offlineActivity.isRefresh) {
                                offlineActivity.mOfflineAdapter.addDatas(list);
                                offlineActivity.mRefreshRelativeLayout.setNegativeEnable(true);
                            } else {
                                offlineActivity.mOfflineAdapter.addNewData(list);
                            }
                        }
                    }

                    offlineActivity.isRefresh = false;
                    // mPage was already advanced in the callback before the message was sent. With
                    // 3 pages, loading page 3 makes mPage 4 > 3, so load-more is disabled.
                    if (offlineActivity.mPage > offlineActivity.mTotalPage) {
                        loadCompelete(offlineActivity);
                        offlineActivity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }

                    loadCompelete(offlineActivity);

                    break;
                // Stops both spinners before opening the re-login screen.
                case 1110:
                    loadCompelete(offlineActivity);
                    //重新登录
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // The message obj is the toast text as a String.
                case 1001://toast

                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) mgs.obj);

                    loadCompelete(offlineActivity);

                    break;
            }


        }
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.activity_offline;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this,mRlTop);//全面屏
        // The cursor stays hidden until the search box is tapped, which shows it in onClick.
        mEtSearch.setCursorVisible(false);
        mOfflineAdapter = new OfflineAdapter(this);
        rlv.setAdapter(mOfflineAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(OfflineActivity.this);
        rlv.setLayoutManager(manager);
        mOfflineAdapter.setOnItemClickLinstener(this);

        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        // The listener must be added before startPositiveRefresh so that the automatic first
        // refresh reaches onPositiveRefresh and loads page 1.
        mRefreshRelativeLayout.addRefreshListener(this);
        //自动刷新
        mRefreshRelativeLayout.startPositiveRefresh();

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search starts only on an Enter key-down event; an action without a KeyEvent
                // just hides the cursor and keyboard.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String newKeyword = mEtSearch.getText().toString();
                        // Pressing Enter again with the same text does not reload.
                        if (!newKeyword.equals(mKeyword)) {
                            mKeyword = newKeyword;
                            if (mOfflineAdapter != null) {
                                // Resets the paging state so the new keyword starts at page 1 with
                                // load-more enabled.
                                mOfflineAdapter.addDatas(null);
                            }
                            mRefreshRelativeLayout.setNegativeEnable(true);
                            mTotalPage = 1;
                            mPage=1;
                            //自动刷新
                            mRefreshRelativeLayout.startPositiveRefresh();
                        }
                    }
                }
                mEtSearch.setCursorVisible(false);
                ShowViewtil.hideSoftKeyboard(OfflineActivity.this.getApplicationContext(), mEtSearch);
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Ends both refresh directions, because the handler does not track which one started. The null
     * check covers the view field being cleared by unbind.
     */
    private static void loadCompelete(OfflineActivity offlineActivity) {
        if (offlineActivity.mRefreshRelativeLayout != null) {
            //拉取完毕
            offlineActivity.mRefreshRelativeLayout.positiveRefreshComplete();
            offlineActivity.mRefreshRelativeLayout.negativeRefreshComplete();
        }
    }

    /**
     * 请求商家列表
     */

    private void queryOfflineLists() {
        // When judgeUser gives no user, only a toast message is sent and no request is made.
        UserBean userInfo = DataUtil.getInstance().judgeUser(this);
        if (userInfo == null) {
            DataUtil.getInstance().sendToastMsg(mOfflineHandler, getString(R.string.logon_failure));
            return;
        }
        // A refresh always asks for page 1, while load-more asks for mPage; for example, after two
        // pages have loaded, load-more sends page=3.
        int pn = mPage;
        if (isRefresh)
            pn = 1;
        HashMap<String, String> param = new HashMap<>();
        param.put("onLineShop", onLineShop + "");
        param.put("page", pn + "");
        param.put("size", mSize + "");
        param.put("shopName", mKeyword);
        if (userInfo != null) {
            // The request is tagged with this activity.
            OkHttpUtils.getInstance().postHeaderJson(userInfo.getUserId(), userInfo.getToken(), Contants.APP_VERSION, param, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopInfoList", this, new NetCallback() {
                @Override
                public void onResponseSuccessful(String json) {
                    // mPage moves on only when the response parses.
                    ShopList shopList = GetJsonDataUtil.getParesBean(json, ShopList.class);
                    if (shopList != null) {
                        // After a refresh, page 1 has arrived, so the next load-more must fetch
                        // page 2.
                        if (isRefresh)
                            mPage = 2;//刷新从第1页开始，那下一页就是第二页
                        else mPage++;//没刷新就要加一
                        mTotalPage = shopList.getPages();
                    }

                    // The message is sent even when shopList is null, so the handler still resets
                    // isRefresh and stops the spinners.
                    if (mOfflineHandler!= null) {
                        Message message = mOfflineHandler.obtainMessage(1003);
                        message.obj = shopList;
                        mOfflineHandler.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(String info, String code) {
                    // The 1003 path that normally clears the flag is not reached on failure, so it
                    // is cleared here.
                    isRefresh = false;
                    String responseTip = info.equals("") ? OfflineActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later) : code;
                    DataUtil.getInstance().sendToastMsg(mOfflineHandler, responseTip);
                }

                @Override
                public void onReLogin() {
                    isRefresh = false;
                    DataUtil.getInstance().sendReLoginMsg(mOfflineHandler);
                }
            });
        }

    }

    /**
     * Tapping the search box only shows its cursor; the search itself starts from the Enter key in
     * init.
     */
    @OnClick({R.id.ll_back, R.id.et_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.et_search://搜索栏
                mEtSearch.setCursorVisible(true);
                break;

        }
    }


    @Override
    public void onItemClick(int position, ShopList.ShopBean data) {
        Intent intent = new Intent(this, MerchantsShopActivity.class);
        intent.putExtra("shopID", data.getShopId());
        startActivity(intent);
    }

    @Override
    public void onPositiveRefresh() {
        isRefresh = true;
        queryOfflineLists();
    }

    @Override
    public void onNegativeRefresh() {
        queryOfflineLists();
    }
}
