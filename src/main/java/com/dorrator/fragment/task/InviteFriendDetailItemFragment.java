/*
 * Shows a paged list of users in a ListView, either recommended users or users already followed,
 * chosen by the "type" argument. loadData picks the endpoint and posts the current page. The
 * callback takes the total page count from the first reply, advances mCurrentPage and passes the
 * parsed list with mInviteHandler to DataUtil.sendRefreshData. The handler's 1002 case appends a
 * received list to mHotListBeans and refreshes the adapter. Stopping a scroll at the end of the
 * list calls loadData again, and isLoading and isFinish, shared by both request paths, keep one
 * request in flight and stop paging after the last page.
 */
package com.dorrator.fragment.task;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.adapter.task.InviteFriendDetailAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.bean.mine.UserFellowList;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendDetailItemFragment extends VPBaseFragment implements AbsListView.OnScrollListener {
    private ListView mLv;
    private String TAG = InviteFriendDetailItemFragment.class.getSimpleName();

    private InviteFriendDetailAdapter mDetailAdapter;
    /**
     * Any value other than 0 selects the followed-users endpoint, not just 1.
     */
    private int mType; // 0 -推荐好友  其他- 已关注好友
    private List<UserFellowBean> mHotListBeans;
    private InviteHandler mInviteHandler = new InviteHandler(this);
    private boolean isLoading = false;
    /**
     * One-based page number of the next page to request; it advances only after a reply parses to
     * a non-null list object.
     */
    private int mCurrentPage = 1;
    /**
     * Set once mCurrentPage passes mTotalPage. Both load methods then return immediately, so
     * nothing resets it within this fragment.
     */
    private boolean isFinish = false;
    /**
     * Page size sent with every request.
     */
    private int size = 10;
    /**
     * Zero means the page count is still unknown; it is filled from the first successful reply and
     * never updated afterwards.
     */
    private int mTotalPage;

    @Override
    protected void initData() {

        mHotListBeans = new ArrayList<>();

    }

    @Override
    protected void initView() {


    }

    @Override
    protected View initRootView() {
        View view = View.inflate(getContext(), R.layout.gif_item_fragment_layout, null);
        mLv = (ListView) view.findViewById(R.id.lv);
        mLv.setDividerHeight(0);
        Bundle arguments = getArguments();
        // Reads the mode here, in initRootView, so it is set before any loadData call made through
        // scrolling.
        mType = arguments.getInt("type");
        mDetailAdapter = new InviteFriendDetailAdapter(mHotListBeans, getContext(), R.layout.invite_friend_details_item_layout);
        mLv.setAdapter(mDetailAdapter);
        // This fragment is its own scroll listener; only onScrollStateChanged triggers further
        // pages.
        mLv.setOnScrollListener(this);
        return view;
    }

    @Override
    protected void loadData() {

        UserBean user = PkmbApplication.getInstance().getUser_2();
        // Without a logged-in user no request is made, and isLoading stays false, so a later
        // scroll can try again.
        if (user == null) return;
        if (mType == 0) {
            loadRecomment(user);
        } else {
            loadFellowed(user);
        }


    }

    /**
     * 获取已关注的好友
     * @param bean
     */
    private void loadFellowed(UserBean bean) {
        // Both guards run before isLoading is set, so a call during a pending request or after the
        // last page is dropped without side effects.
        if (isLoading) return;
        if (isFinish) return;
        LogUtil.i(TAG,"loadFellowed 。。。。");
        isLoading = true;
        Map map = new HashMap();
        map.put("page", mCurrentPage + "");
        map.put("size", size + "");
        map.put("userId", bean.getUserId());
        String ur1 = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/getFollowList";
        // The fragment is passed as the request tag, which lets onDestroy cancel this request by
        // that tag.
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(),bean.getToken(),Contants.APP_VERSION,map,ur1, this, new NetCallback() {
            @Override
            public void onFailure(String error_code, String error) {

                // Clearing the flag on every callback path (failure, success, re-login) is what
                // allows the next scroll to request again.
                isLoading = false;
                // An empty error code gets a generic network-trouble message in place of the
                // server text before it is toasted.
                if (error_code.equals("")) {
                    error = "网络不稳定，请稍后再试";
                }
                DataUtil.getInstance().sendToastMsg(mInviteHandler, error);

            }

            @Override
            public void onResponseSuccessful(String data) {

                isLoading = false;
                LogUtil.i(TAG, "loadFellowed  " + data);


                try {

                    UserFellowList userFollwedList = GetJsonDataUtil.getUserFollwedList(new JSONObject(data),true);

                    if (mInviteHandler != null)
                        mInviteHandler.sendEmptyMessage(1005);
                    // A null parse returns before mCurrentPage advances, so the same page is
                    // requested on the next scroll.
                    if(userFollwedList == null) return;;
                    if(mTotalPage == 0) {
                        mTotalPage = userFollwedList.getPages();
                    }
                    // Example with 3 pages: after page 1 the counter is 2, after page 3 it is 4,
                    // and 3 < 4 sets isFinish.
                    mCurrentPage++;
                    if(mTotalPage < mCurrentPage) {
                        isFinish = true;
                    }
                    if (userFollwedList != null && userFollwedList.getList() != null) {
                        LogUtil.i(TAG, "onResponse:loadFellowed 刷新 ");
                        DataUtil.getInstance().sendRefreshData(mInviteHandler, userFollwedList.getList());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onReLogin() {
                isLoading = false;
            }
        });
    }

    /**
     * 加载 推荐 好友
     */
    private void loadRecomment(UserBean bean) {
        if (isLoading) return;
        if (isFinish) return;
        isLoading = true;
        LogUtil.i(TAG,"loadRecomment .......");
        Map map = new HashMap();
        map.put("page", mCurrentPage + "");
        map.put("size", size + "");
        map.put("userId", bean.getUserId());
        String ur1 = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/getRecommendFollowList";
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(),bean.getToken(),Contants.APP_VERSION,map,ur1, this, new NetCallback() {
            @Override
            public void onFailure(String error_code, String error) {

                isLoading = false;
                LogUtil.i(TAG, "获取数据失败  " + error);
                if (error_code.equals("")) {
                    error  = "网络不好！";
                }
                DataUtil.getInstance().sendToastMsg(mInviteHandler, error);
                if (error != null)
                    mInviteHandler.sendEmptyMessage(1006);

            }

            @Override
            public void onResponseSuccessful(String data) {
                isLoading = false;
                LogUtil.i(TAG, "onResponse: 获取到的数据  " + data);
                try {

                    // The second argument is false here and true in loadFellowed; it is the only
                    // difference in how the two replies are parsed.
                    UserFellowList userFollwedList = GetJsonDataUtil.getUserFollwedList(new JSONObject(data),false);

                    if (mInviteHandler != null)
                        mInviteHandler.sendEmptyMessage(1005);
                    if(userFollwedList == null) return;;
                    if(mTotalPage == 0) {
                        mTotalPage = userFollwedList.getPages();
                    }
                    mCurrentPage++;
                    // Same end test as in loadFellowed, written the other way round.
                    if(mCurrentPage > mTotalPage) {
                        isFinish = true;
                    }
                    LogUtil.i(TAG, "获取到的数据 11111  " + userFollwedList.toString());

                    DataUtil.getInstance().sendRefreshData(mInviteHandler, userFollwedList.getList());

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onReLogin() {
                isLoading = false;
            }
        });

    }

    /**
     * Acts only when scrolling stops. Example: 25 rows with first visible 12 and last visible 24
     * gives 24 + 1 == 25 and loads the next page.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

            int firstVisibleItem = view.getFirstVisiblePosition();

            int lastVisibleIndex = view.getLastVisiblePosition();

            if (firstVisibleItem > 0 && lastVisibleIndex + 1 == view.getCount()) {
                loadData();
            } else if (firstVisibleItem == 0 && view.getCount() == mHotListBeans.size()) {

                if (lastVisibleIndex + 1 == view.getCount()) {
                    if (!isFinish) {
                        loadData();
                    }

                }
            }


        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels in-flight requests tagged with this fragment before dropping the handler, so
        // later messages go to nothing rather than to a destroyed view.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mInviteHandler != null) {
            // Passing null removes every pending message and callback on the handler.
            mInviteHandler.removeCallbacksAndMessages(null);
            mInviteHandler = null;
        }
    }

    /**
     * Receives the fragment through handleMsg and reaches its fields through the cast, rather than
     * through the enclosing instance.
     */
    class InviteHandler extends FragmentBaseHandler {

        public InviteHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            InviteFriendDetailItemFragment ifdif = (InviteFriendDetailItemFragment) fragment;
            switch (msg.what) {
                case 1001:
                    // Uses the application context for the toast; msg.obj must be a String.
                    DataUtil.getInstance().showToast(ifdif.getContext().getApplicationContext(), (String) msg.obj);
                    break;

                case 1002:

                    // Reads a parcelable list stored under the key "list" in the message bundle,
                    // appends it to the accumulated rows and gives the adapter the whole list.
                    // Each page therefore adds to the rows already shown.
                    if (ifdif.mHotListBeans != null && ifdif.mDetailAdapter != null) {
                        Bundle data1 = msg.getData();
                        ArrayList<UserFellowBean> list1 = data1.getParcelableArrayList("list");
                        ifdif.mHotListBeans.addAll(list1);
                        ifdif.mDetailAdapter.setDataList(ifdif.mHotListBeans);
                        LogUtil.i(TAG, " 邀请好友 刷新数据");
                    }


                    break;
            }

        }


    }
}
