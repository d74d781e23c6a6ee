/*
 * Lists the members under a given parent user in four tabs. init shows a white cover and a loading
 * view, sets the title and the group count from the stored user, then requests per-grade counts
 * for the parent id from the intent. The callback parses the counts and posts them to
 * SubordinateHandler, which builds one SubordinateFragment per tab and hides the cover; failures
 * show a tap-to-retry view. Loading signals arrive through the LoadingLinstener registered on
 * DataUtil, which this screen registers again on every resume.
 */
package com.dorrator.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.bean.mine.GradeNumBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.mine.SubordinateFragment;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;

public class SubordinateActivity extends BaseActivity implements LoadingLinstener {

    private String TAG = SubordinateActivity.class.getSimpleName();
    @BindView(R.id.tab) TabLayout mTab;
    @BindView(R.id.vp) ViewPager mVp;
    @BindView(R.id.loading_view) View mLoadingView;
    @BindView(R.id.view_white) View mWhiteView;
    @BindView(R.id.ll_load_failed) View mLoadFailedView;
    @BindView(R.id.tv_count) TextView mTvCount;
    /**
     * Nulled in onDestroy; the success and 1292 paths check for null before posting.
     */
    private Handler mHandler = new SubordinateHandler(this);
    /**
     * Taken from the userID extra, appended to the URL and passed to every fragment; a missing
     * extra is null and makes the URL end in "null".
     */
    private String mParentId;

    @Override
    protected int getContentResourceId() {
        return R.layout.subordinate_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        // Shows the white cover with the loading view; a 1005 reply removes the cover and
        // onLoadedFinish hides both.
        showLoadFailed(mWhiteView, View.VISIBLE, mLoadingView);
        DataUtil.getInstance().setLoadingLinstener(this);
        // The title is replaced only when a non-empty mess extra is given; otherwise the layout's
        // text stays.
        String mess = getIntent().getStringExtra("mess");
        if(!TextUtils.isEmpty(mess)){
            TextView tvToolbarTitle = (TextView) findViewById(R.id.tv_title);
            tvToolbarTitle.setText(mess);
        }
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if(userBean != null) {
            // The header count comes from the cached user, not from the grade request; for
            // example, groupNum 12 shows "12人".
            mTvCount.setText(userBean.getGroupNum() + "人");
        }
        mParentId = getIntent().getStringExtra("userID");
        queryGradeNum();
    }

    private void queryGradeNum() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        // With no stored user, the request is not sent and the retry view shows at once; tapping
        // it repeats this check.
        if (userBean == null) {
            showLoadFailed(mLoadingView, View.GONE, mLoadFailedView);
            return;
        }
        // GET with user id, token and app version as headers, tagged with this activity so
        // onDestroy can cancel it.
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants
                .REQUEST_USER_BASE_HEADER_URL +
                "/user/userSales/getGradeNum/" + mParentId, this, new NetCallback() {
            @Override
            public void onFailure(String state, String message) {
                // An empty state counts as no network and shows only the retry view; a non-empty
                // state passes the server message through sendToastMsg.
                if (state.equals("")) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1292);
                    }
                } else {
                    DataUtil.getInstance().sendToastMsg(mHandler, message);
                }
            }

            @Override
            public void onResponseSuccessful(String data) {
                if (data != null) {
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(1005);
                        // Parsing happens in the callback, so the handler only receives the
                        // finished bean.
                        GradeNumBean gradeNumBean = GetJsonDataUtil.getParesBean(data, GradeNumBean.class);
                        msg.obj = gradeNumBean;
                        mHandler.sendMessage(msg);
                    }
                }else {
                    // A null body is handled the same way as a network failure.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1292);
                    }
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Builds four tab titles with their counts, so allNum 30 gives "全部(30)". Each title gets one
     * fragment whose type argument is the tab index, 0 to 3, and every fragment gets the same
     * parent id.
     */
    private void initTab(GradeNumBean gradeNumBean) {
        ArrayList<String> tabs = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        tabs.add("全部(" + gradeNumBean.getAllNum() + ")");
        tabs.add("新秀(" + gradeNumBean.getMemberNum() + ")");
        tabs.add("屏客(" + gradeNumBean.getScreedGuestNum() + ")");
        tabs.add("屏侠(" + gradeNumBean.getScreedManNum() + ")");
        for (int i = 0; i < tabs.size(); i++) {
            SubordinateFragment subordinateFragment = new SubordinateFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putString("userID", mParentId);
            subordinateFragment.setArguments(bundle);
            fragments.add(subordinateFragment);
        }
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabs);
        mVp.setAdapter(fragmentAdapter);
        // The offscreen limit equals the tab count, so all four pages stay loaded while the user
        // switches tabs.
        mVp.setOffscreenPageLimit(tabs.size());
        mTab.setupWithViewPager(mVp); // 将TabLayout和ViewPager关联
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume, not only in init, so the listener points at this screen
        // whenever it is in front.
        DataUtil.getInstance().setLoadingLinstener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler queue is emptied before the handler is nulled, so no queued message runs
        // against the destroyed activity.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Retry re-runs the grade query without showing the loading view again, so the failed view
     * stays until a reply arrives.
     */
    @OnClick({R.id.ll_back, R.id.ll_load_failed})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_load_failed:
                queryGradeNum();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadedFinish() {
        mWhiteView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Sets view1 to value1 and always makes view2 visible. init uses it to show the cover and the
     * spinner; every other caller hides the spinner and shows the failed view.
     */
    private void showLoadFailed(View view1, int value1, View view2) {
        view1.setVisibility(value1);
        view2.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the replies posted by the network callback; the cast in hadleMsg relies on the handler
     * being built with this activity.
     */
    static class SubordinateHandler extends ActivityBaseHandler {

        public SubordinateHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SubordinateActivity subordinateActivity = (SubordinateActivity) activity;
            switch (msg.what) {
                case 1005:
                    GradeNumBean gradeNumBean = (GradeNumBean) msg.obj;
                    // Only the cover and the failed view are hidden here; the loading view stays
                    // until onLoadedFinish.
                    subordinateActivity.initTab(gradeNumBean);
                    subordinateActivity.mWhiteView.setVisibility(View.GONE);
                    subordinateActivity.mLoadFailedView.setVisibility(View.GONE);
                    break;
                case 1110:   // 重新登录
                    subordinateActivity.showLoadFailed(subordinateActivity.mLoadingView, View.GONE, subordinateActivity.mLoadFailedView);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1001:
                    subordinateActivity.showLoadFailed(subordinateActivity.mLoadingView, View.GONE, subordinateActivity.mLoadFailedView);
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    break;
                // 1292 is the plain failure from an empty state or a null body. Like 1110 and
                // 1001, it hides the spinner and shows the retry view, but it adds no toast and no
                // re-login screen.
                case 1292:
                    subordinateActivity.showLoadFailed(subordinateActivity.mLoadingView, View.GONE, subordinateActivity.mLoadFailedView);
                    break;
                default:
                    break;
            }
        }
    }
}
