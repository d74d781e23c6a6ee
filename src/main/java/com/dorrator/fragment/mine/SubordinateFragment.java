/*
 * Shows a paged list of a user's subordinates as a tab, and opens LookLowerActivity when the
 * adapter calls onEarningsClick. loadData posts the current page, size, user id and optional role
 * grade to the getChildren endpoint. The callback bumps the page counter, parses the result and
 * passes it through SubordinateHandler, which appends to the adapter and stops the refresh layout.
 * A positive refresh, or the tab becoming visible again, resets paging and fetches from page 1,
 * while a negative refresh loads the next page until the reported page count is passed. Requests
 * are tagged with the fragment so that reloads and onDestroy can cancel them.
 */
package com.dorrator.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.adapter.mine.SubordinateAdapter;
import com.dorrator.bean.mine.SubordinateBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.LookLowerActivity;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

public class SubordinateFragment extends VPBaseFragment implements SubordinateAdapter.onEarningsDetatilsLinstener,IRefreshListener {

    /**
     * Not bound by Butter Knife; it is assigned by hand in initRootView, so it is null until the
     * view exists, which is why loadComplete checks it.
     */
    RefreshRelativeLayout mRefreshRelativeLayout;
    private static final String TAG = "SubordinateFragment";

    private SubordinateAdapter mAdapter;
    private int mSize = 10;//每次请求的数量
    /**
     * Incremented on every successful response, even one whose body fails to parse.
     */
    private int mPage = 1;//下一次请求的页数
    private int mTotalPages = 1;//总页数

    private String mUserID;
    private ListView mLv;
    private int mRoleGrade = -1;//按角色等级筛选，-1 表示不筛选


    /**
     * True while the loading indicator started by loadData should be closed; the first handler
     * message turns it off, so later load-more requests show no indicator until reloadData sets it
     * again.
     */
    private boolean isReload = true;
    /**
     * Created with the fragment; onDestroy removes its pending messages and nulls it, and the
     * success callback checks for null so a response arriving after destroy is dropped.
     */
    private SubordinateHandler mSubordinateHandler = new SubordinateHandler(this);

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        UserBean user = DataUtil.getInstance().judgeUser(getContext());
        // Without a logged-in user nothing is requested, but the refresh indicators are still
        // stopped.
        if (user == null) {
            loadComplete(this);
            return;
        }
        if (isReload) DataUtil.getInstance().responseLoading(0);
        Map<String, String> maps = new HashMap<>();
        maps.put("page", "" + mPage);
        maps.put("size", "" + mSize);
        maps.put("userId", mUserID);
        // With type 0 in the arguments mRoleGrade is -1 and the filter is left out; with type 3,
        // roleGrade=2 is sent.
        if (mRoleGrade != -1) maps.put("roleGrade", "" + mRoleGrade);
        // Passing this as the tag lets cannelRequestTag(this) cancel the call on reload and on
        // destroy.
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(),user.getToken(),Contants.APP_VERSION, maps, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/userSales/getChildren", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // An empty error code is replaced with a fixed network-error message; any other
                // code keeps the server's message.
                errorMsg = errorCode.equals("") ? "网络不好，请稍后再试" : errorMsg;
                DataUtil.getInstance().sendToastMsg(mSubordinateHandler, errorMsg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "onResponseSuccessful: " + result);
                // Example: with 3 pages, successes move mPage 1→2→3→4; after the third,
                // mTotalPages 3 < mPage 4, and the handler disables further load-more.
                mPage += 1;
                SubordinateBean bean = null;
                if (result != null) {
                    bean = GetJsonDataUtil.getParesBean(result, SubordinateBean.class);
                    if (bean != null) {
                        mTotalPages = bean.getPages();
                    }
                }
                if (mSubordinateHandler != null) {
                    Message message = mSubordinateHandler.obtainMessage(1005);
                    message.obj = bean;
                    mSubordinateHandler.sendMessage(message);
                }


            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mSubordinateHandler);
            }
        });
    }

    @Override
    protected View initRootView() {
        View view = View.inflate(getContext(), R.layout.gif_item_fragment_layout, null);
        mLv = view.findViewById(R.id.lv);
        mRefreshRelativeLayout=view.findViewById(R.id.refresh_layout);
        mAdapter = new SubordinateAdapter(getContext(), R.layout.subordinate_lv_item_layout);
        mAdapter.setOnEarningsDetatilsLinstener(this);
        mLv.setAdapter(mAdapter);
        ShowViewtil.setRefreshLayout(true,true,mRefreshRelativeLayout,false);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Registered here and removed in onDestroy; a positive refresh resets and reloads, and a
        // negative refresh fetches the next page.
        mRefreshRelativeLayout.addRefreshListener(this);
        return view;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        mUserID = bundle.getString("userID");
        mRoleGrade = bundle.getInt("type") - 1;
    }

    @Override
    public void onEarningsClick(int position, SubordinateBean.ListBean listBean) {
        //跳转个人信息页面
        Intent intent = new Intent(getContext(), LookLowerActivity.class);
        intent.putExtra("userID", listBean.getUserId());
        intent.putExtra("img_url", listBean.getHeadPortrait());
        intent.putExtra("userName", listBean.getNickName());
        startActivity(intent);
    }
    private boolean isFirst = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //对用户可见时加载数据
        if (isVisibleToUser) {
            if(isFirst){
                isFirst=false;
            }else {
                reloadData();
            }
        }
    }
    /**
     * Ends any running refresh animations, re-enables the load-more that a last page may have
     * disabled, cancels requests tagged with this fragment, resets paging, and hands null to the
     * adapter before fetching page 1 with the loading indicator.
     */
    private void reloadData(){
        mRefreshRelativeLayout.setNegativeEnable(true);
        mRefreshRelativeLayout.positiveRefreshComplete();
        mRefreshRelativeLayout.negativeRefreshComplete();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        mPage = 1;
        mTotalPages = 1;
        isReload=true;
        mAdapter.addDataList(null);
        loadData();
    }
    @Override
    public void onPositiveRefresh() {
        reloadData();
    }

    @Override
    public void onNegativeRefresh() {
        loadData();
    }

    /**
     * Receives the fragment from FragmentBaseHandler with each message; every branch closes the
     * loading indicator once per reload and stops the refresh layout.
     */
    static class SubordinateHandler extends FragmentBaseHandler {

        public SubordinateHandler(Fragment fragment) {
            super(fragment);
        }


        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            SubordinateFragment subordinateFragment = (SubordinateFragment) fragment;
            switch (msg.what) {
                case 1110://重新登陆
                    if(subordinateFragment.isReload){
                        subordinateFragment.isReload=false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    loadComplete(subordinateFragment);
                    break;
                // Treated as an error whose text is carried in msg.obj.
                case 1001:
                    if(subordinateFragment.isReload){
                        subordinateFragment.isReload=false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    String errorMsg = (String) msg.obj;
                    DataUtil.getInstance().showToast(fragment.getContext(), errorMsg);
                    loadComplete(subordinateFragment);
                    break;
                case 1005:
                    if(subordinateFragment.isReload){
                        subordinateFragment.isReload=false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    SubordinateBean bean = (SubordinateBean) msg.obj;
                    // A null bean, from a null or unparseable body, still ends the refresh but
                    // adds nothing.
                    if (bean != null && subordinateFragment.mAdapter != null) {
                        if(bean.getList()!=null) subordinateFragment.mAdapter.addNewList(bean.getList());
                        if (subordinateFragment.mTotalPages < subordinateFragment.mPage) {
                            //没有更多数据了
                            loadComplete(subordinateFragment);
                            if(subordinateFragment.mRefreshRelativeLayout!=null) subordinateFragment.mRefreshRelativeLayout.setNegativeEnable(false);
                        } else {
                            loadComplete(subordinateFragment);
                        }
                    }else {
                        loadComplete(subordinateFragment);
                    }
                    break;

            }
        }
    }
    /**
     * Stops both refresh directions together, so callers need not know which one started the
     * request.
     */
    private static void loadComplete(SubordinateFragment subordinateFragment) {
        if(subordinateFragment.mRefreshRelativeLayout!=null){
            subordinateFragment.mRefreshRelativeLayout.negativeRefreshComplete();
            subordinateFragment.mRefreshRelativeLayout.positiveRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mSubordinateHandler != null) {
            mSubordinateHandler.removeCallbacksAndMessages(null);
            mSubordinateHandler = null;
        }
        if(mRefreshRelativeLayout!=null) mRefreshRelativeLayout.reomoveRefreshLinstener(this);
    }
}
