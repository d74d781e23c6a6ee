/*
 * Shows a bottom-anchored dialog that loads the industry list from the order service and returns
 * the one the user taps. initData sets up pull-to-refresh, the adapter and the item click, then
 * starts the first request. The network callback parses the reply and posts it to IndustryHandler,
 * which fills the adapter on the main thread and stops the refresh spinner. onDestroy cancels
 * requests tagged with this activity and drops the handler, so late callbacks find it null.
 */
package com.dorrator.dialog.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.adapter.mine.adv.AdvSelectIndustryAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.IndustryBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.List;

public class AdvSelectIndustryActivity extends BaseDialogActivity {

    private String TAG = AdvSelectIndustryActivity.class.getSimpleName();

    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    private AdvSelectIndustryAdapter mAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setRootResID() {
        return R.layout.adv_select_industry_dialog_layout;
    }

    @Override
    protected int setHeight() {
        // Height is 70% of the display, truncated to an int: a 1920-pixel-tall display gives 1344.
        return (int) (mDisplay.getHeight() * 0.7);
    }

    @Override
    protected int setWidth() {
        // Setting the gravity here as a side effect anchors the full-width window to the bottom of
        // the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth();
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected void initData() {
        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addPositiveRefreshListener(new ISingleRefreshListener() {
            @Override
            public void onRefresh() {
                queryIndustry();
            }
        });

        mAdapter = new AdvSelectIndustryAdapter(getApplicationContext(), R.layout.adv_select_industry_item_layout);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes straight into the adapter's data list, so the list must not
                // change between display and tap.
                IndustryBean bean = (IndustryBean) mAdapter.getDataList().get(position);
                intent.putExtra("name", bean.getName());
                intent.putExtra("industryId", bean.getId());
                // The caller reads the "name" and "industryId" extras for result code 200. Closing
                // through the back button sets no result.
                setResult(200, intent);
                finish();
            }
        });
        // Loads the list at once rather than waiting for the user to pull.
        queryIndustry();
    }

    private void queryIndustry() {
        // With no user from judgeUser, no request is sent. The spinner is still stopped so it does
        // not spin forever.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        // The user id and token go out as headers. Tagging the request with this lets onDestroy
        // cancel it.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/order/listIndustry",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        String error;
                        // With no error code, the failure is reported as an unstable network.
                        // Otherwise the server's own message is shown.
                        if (errorCode.equals("")) {
                            error = getString(R.string.the_network_is_unstable_please_try_again_later);
                        } else {
                            error = errorMsg;
                        }
                        DataUtil.getInstance().sendToastMsg(mHandler, error);
                    }

                    @Override
                    public void onResponseSuccessful(String t) {
                        Log.i(TAG, "onResponseSuccessful: " + t);
                        List<IndustryBean> industryBeans = GetJsonDataUtil.getParseList(t, IndustryBean.class);
                        // The handler is null once onDestroy has run, so a reply that arrives
                        // after the dialog closes is dropped.
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = industryBeans;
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
     * IndustryHandler is static and receives the activity through its constructor, so it holds no
     * implicit reference to the outer instance.
     */
    private Handler mHandler = new IndustryHandler(this);

    static class IndustryHandler extends ActivityBaseHandler {

        public IndustryHandler(Activity activity) {
            super(activity);
        }

        // 1002: industry list loaded, 1001: request failed, toast message, 1110: login expired
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The handler is only ever built with this activity, which makes the cast hold.
            AdvSelectIndustryActivity rootActivity = (AdvSelectIndustryActivity) activity;
            switch (msg.what) {
                case 1002:
                    List<IndustryBean> list = (List<IndustryBean>) msg.obj;
                    if (rootActivity.mAdapter != null) {
                        rootActivity.mAdapter.addDataList(list);
                    }
                    if (rootActivity.mRefreshRelativeLayout != null) {
                        rootActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                        // After a successful load, pull-to-refresh is switched off. The list is
                        // fetched at most once per successful open.
                        rootActivity.mRefreshRelativeLayout.setPositiveEnable(false);
                    }
                    break;
                case 1001:
                    // The view check guards against messages handled after the bindings were
                    // cleared.
                    if (rootActivity.mRefreshRelativeLayout != null) {
                        rootActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    }
                    DataUtil.getInstance().showToast(rootActivity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(rootActivity);
                    break;
            }
        }
    }

    @OnClick(R.id.ll_back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are cancelled first, and queued messages are then removed. Neither a pending
        // reply nor a queued message can touch the finished activity.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
