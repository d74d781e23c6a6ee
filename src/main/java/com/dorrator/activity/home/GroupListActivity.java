/*
 * Shows a paged list of group entries for the goods whose id arrives in the intent's goodsId
 * extra. init fetches page 1, and a scroll listener asks for the next page when the list comes to
 * rest on its last row. queryGroupInfo posts the request with the logged-in user's id and token,
 * appends each page to mList and sends messages to GroupListHandler, which hands mList to the
 * adapter on the handler's looper. The isLoading flag keeps one request in flight at a time, and
 * onDestroy cancels requests tagged with the activity and drops the handler.
 */
package com.dorrator.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.GroupGoodsAdapter;
import com.dorrator.bean.home.detail.GroupInfoBean;
import com.dorrator.bean.home.detail.GroupList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupListActivity extends BaseActivity {

    private String TAG = GroupListActivity.class.getSimpleName();

    @BindView(R.id.lv_group)
    ListView mLvGroup;

    /**
     * Set to null in onDestroy; the success callback checks for null before posting, so a late
     * response sends nothing.
     */
    private Handler mHandler = new GroupListHandler(this);


    private List<GroupInfoBean> mList;

    private GroupGoodsAdapter mGroupGoodsAdapter;

    /**
     * True while a request is in flight; the no-user exit and every callback clear it, and if it
     * stayed true all further paging would stop.
     */
    private boolean isLoading = false;

    /**
     * Next page to request, starting at 1 and advanced only after a page with a non-null list has
     * been added.
     */
    private int mCurrentPage = 1;
    private int mSize = 10;

    /**
     * Page count from the last response; starting at 1 lets the first scroll check pass before any
     * response. Paging stops once mCurrentPage exceeds it: with 3 pages, after page 3 mCurrentPage
     * is 4 and 4 <= 3 fails.
     */
    private int mTotal = 1;

    /**
     * Item count from the last onScroll call, used to tell whether the last row is visible.
     */
    private int mTotalItemCount = 0;

    @BindView(R.id.rl)
    View mTopView;

    @Override
    protected void init() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("拼团列表");

        ShowViewtil.goWithBangs(this, mTopView);

        mGroupGoodsAdapter = new GroupGoodsAdapter(getApplicationContext(), R.layout.detail_group_goods_item_layout);
        mLvGroup.setAdapter(mGroupGoodsAdapter);

        mList = new ArrayList<>();

        Intent intent = getIntent();
        String goodsId = intent.getStringExtra("goodsId");

        // goodsId is sent as read from the intent; a missing extra puts a null value in the
        // parameter map.
        queryGroupInfo(goodsId);

        mLvGroup.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling has stopped, no request is running, pages remain
                // and the last row is visible: with 20 items loaded, position 19 must be the last
                // visible one.
                if (!isLoading) {
                    if (scrollState == SCROLL_STATE_IDLE && mCurrentPage <= mTotal) {
                        int lastVisiblePosition = view.getLastVisiblePosition();
                        if (lastVisiblePosition == (mTotalItemCount - 1)) {
                            queryGroupInfo(goodsId);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mTotalItemCount = totalItemCount;
            }
        });
    }

    /**
     * Requests page mCurrentPage of mSize entries. The flag is set before the user check so a
     * re-entrant call returns at once, and it is reset when no user is logged in, otherwise no
     * later call could load.
     */
    private void queryGroupInfo(String goodsId) {
        if (isLoading) {
            return;
        }
        isLoading = true;

        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (null == userBean) {
            isLoading = false;
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put("goodsId", goodsId);
        params.put("page", "" + mCurrentPage);
        params.put("size", "" + mSize);

        OkHttpUtils.getInstance()
                .postHeaderJson(userBean.getUserId(),
                        userBean.getToken(),
                        Contants.APP_VERSION,
                        params,
                        HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getOrderGroupList",
                        this,
                        new NetCallback() {
                            @Override
                            public void onFailure(String code, String msg) {
                                isLoading = false;
                                LogUtil.i(TAG, "queryGroupInfo onFailure: " + msg);
                            }

                            @Override
                            public void onResponseSuccessful(String response) {
                                isLoading = false;
                                LogUtil.i(TAG, "queryGroupInfoonResponseSuccessful: " + response);
                                if (null == response) {
                                    return;
                                }
                                // A parse failure gives null and the page is skipped; a response
                                // whose list is null still updates mTotal but leaves mCurrentPage
                                // unchanged, so the same page is asked for on the next scroll.
                                GroupList list = GetJsonDataUtil.getParesBean(response, GroupList.class);
                                if (null != list) {

                                    mTotal = list.getPages();
                                    if (null == list.getList()) {
                                        return;
                                    }
                                    mList.addAll(list.getList());
                                    if (null != mHandler) {
                                        // 125 hands the whole accumulated mList to the adapter;
                                        // 1003 starts a redraw that then repeats each second, and
                                        // each successful page schedules another 1003.
                                        mHandler.sendEmptyMessage(125);
                                        mHandler.sendEmptyMessageDelayed(1003, 2000);
                                    }
                                    mCurrentPage++;
                                }
                            }

                            @Override
                            public void onReLogin() {
                                isLoading = false;
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.group_list_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests were tagged with this activity in queryGroupInfo, so this cancels any still
        // running.
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (null != mHandler) {
            // Removing every pending message ends the self-rescheduling 1003 loop; nulling the
            // field makes the success callback skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Casts the context it is given back to GroupListActivity, so it must only be built with that
     * activity.
     */
    static class GroupListHandler extends ActivityBaseHandler {

        public GroupListHandler(Activity context) {
            super(context);
        }

        @Override
        protected void hadleMsg(Message msg, Activity context) {

            GroupListActivity activity = (GroupListActivity) context;
            switch (msg.what) {
                // 1110 opens the re-login screen.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(context);
                    break;
                case 125: {
                    if (null != activity.mGroupGoodsAdapter) {
                        if( null != activity.mList ) {
                            activity.mGroupGoodsAdapter.addDataList(activity.mList);
                        }
                    }
                    break;
                }

                case 1003: {
                    if (null != activity.mGroupGoodsAdapter) {
                        activity.mGroupGoodsAdapter.notifyDataSetChanged();
                        // Reschedules itself every 1000 ms for as long as the adapter exists; only
                        // the message removal in onDestroy stops it.
                        sendEmptyMessageDelayed(1003, 1000);
                    }
                    break;
                }
            }
        }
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
}
