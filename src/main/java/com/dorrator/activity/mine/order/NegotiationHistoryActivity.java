/*
 * Shows the negotiation log for one return as an expandable list, loaded through a pull-to-refresh
 * layout whose refresh starts automatically in init. onRefresh calls queryHistory, which sends a
 * GET carrying the user's id and token for the return id from the intent. The network callbacks
 * post results to NegHisHandler instead of touching views. The handler fills the adapter, expands
 * every group and ends the refresh on the main thread. The bottom row passes the intent's
 * "img_url" to DataUtil.sweepVerification. onDestroy cancels requests tagged with this activity
 * and drops pending handler messages.
 */
package com.dorrator.activity.mine.order;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.NegotiationHistoryAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.OrderNegHistory;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.List;

//协商历史
public class NegotiationHistoryActivity extends BaseTitleActivity implements ISingleRefreshListener {
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.exl)
    ExpandableListView mExView;
    /**
     * Read from the intent's "orderReturnId" and appended to the request path.
     */
    private String mReturnID;
    /**
     * Created with the activity on the main thread and nulled in onDestroy, which is why the
     * callbacks check it before posting.
     */
    private Handler mHandler = new NegHisHandler(this);
    private NegotiationHistoryAdapter mAdapter;
    /**
     * Read from the intent's "img_url" and used only by the bottom row.
     */
    private String mQr;

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.negotiate_history_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "协商历史";
    }

    @OnClick({R.id.ll_bottom, R.id.ll_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_bottom:
                DataUtil.sweepVerification(getApplicationContext(), mQr, 404);
                break;
        }
    }

    @Override
    protected void init() {
        mExView.setGroupIndicator(null);
        mQr = getIntent().getStringExtra("img_url");
        mReturnID = getIntent().getStringExtra("orderReturnId");
        mAdapter = new NegotiationHistoryAdapter(getApplicationContext());
        mExView.setAdapter(mAdapter);
        // Only the top (positive) refresh is enabled, so the list has no load-more.
        mRefreshRelativeLayout.setNegativeEnable(false);
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.addPositiveRefreshListener(this);
        // Fires onRefresh at once, so the first load needs no pull from the user.
        mRefreshRelativeLayout.startPositiveRefresh();
        mExView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so tapping cannot collapse the groups the
                // handler expands.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged with this activity, matching the tag passed in
        // queryHistory.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // A null token removes every pending message and callback.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
            mRefreshRelativeLayout = null;
        }
    }

    @Override
    public void onRefresh() {
        queryHistory();
    }

    private void queryHistory() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        // With no logged-in user the refresh is ended so the indicator does not spin forever, and
        // no request is sent.
        if (userBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/returnOrder/returnOrderLogList/" + mReturnID, this, new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String body) {
                        // Parsing runs in the callback. Only the resulting list crosses to the
                        // handler, as the obj of message 1002.
                        List<OrderNegHistory> list = GetJsonDataUtil.getParseList(body, OrderNegHistory.class);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = list;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(String onFailure, String msg) {
                        // An empty first argument shows the generic network-unstable text;
                        // otherwise msg is shown.
                        DataUtil.getInstance().sendToastMsg(mHandler, onFailure.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity arrives as
     * hadleMsg's argument.
     */
    static class NegHisHandler extends ActivityBaseHandler {
        public NegHisHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            NegotiationHistoryActivity his = (NegotiationHistoryActivity) activity;
            switch (msg.what) {
                // 1001 carries toast text as a String. The refresh is ended here too so the
                // indicator stops after a failure.
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    if (his.mRefreshRelativeLayout != null) {
                        his.mRefreshRelativeLayout.positiveRefreshComplete();
                    }
                    break;
                case 1002:
                    List<OrderNegHistory> list = (List<OrderNegHistory>) msg.obj;
                    // A null or empty list leaves the current entries in place, and only the
                    // refresh is ended.
                    if (list != null && list.size() > 0 && his.mAdapter != null) {
                        his.mAdapter.setList(list);
                        // Each group is expanded. For example, three log entries expand groups 0,
                        // 1 and 2, and they stay open because group clicks are consumed.
                        for (int i = 0; i < list.size(); i++) {
                            his.mExView.expandGroup(i);
                        }
                    }
                    if (his.mRefreshRelativeLayout != null) {
                        his.mRefreshRelativeLayout.positiveRefreshComplete();
                    }
                    break;
                // 1110 opens the re-login screen and still ends the refresh.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    if (his.mRefreshRelativeLayout != null) {
                        his.mRefreshRelativeLayout.positiveRefreshComplete();
                    }
                    break;
            }
        }
    }
}
