/*
 * Shows a bottom sheet listing the current user's winning codes for one activity goods id, fetched
 * page by page from getMyCode. A positive (pull-down) refresh resets mPage and mTotal to 1 and
 * loads page 1. A negative (pull-up) refresh loads the next page until mPage passes the page count
 * from the last response. Every response goes through mHandler, which adds codes to the adapter
 * and ends both refresh indicators whatever the outcome. clearData runs from the close button and
 * from onDestroy; it cancels tagged requests and detaches the handler and refresh listener.
 */
package com.dorrator.dialog.snatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.adapter.home.FortuanAdapter;
import com.dorrator.bean.home.snatch.LuckNumberBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中奖码
 */
public class FortunaAcivity extends BaseDialogActivity implements View.OnClickListener,IRefreshListener {
    /**
     * The what-code of the page-loaded message; the response bean travels in msg.obj.
     */
    private static final int LUCK_NUBER_MSG = 111;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    private FortuanAdapter mFortuanAdapter;
    private ListView mLv;
    private String mActivityGoodsId;
    /**
     * mPage is the next 1-based page to request, and mTotal is the page count the server last
     * reported. The page size is fixed at 10.
     */
    private int mPage =1;
    private int mTotal =1;
    private int mSize = 10;

    /**
     * Relies on mLv set in initView. The listener is added before startPositiveRefresh so that the
     * refresh started here can reach onPositiveRefresh, which together with onNegativeRefresh is
     * the only caller of queryFortunas.
     */
    @Override
    protected void initData() {
        mActivityGoodsId = getIntent().getStringExtra("activityGoodsId");
        mFortuanAdapter = new FortuanAdapter(getApplicationContext(),R.layout.fortuna_item_layout);
        mLv.setAdapter(mFortuanAdapter);
        findViewById(R.id.ll_close).setOnClickListener(this);
        mRefreshRelativeLayout.addRefreshListener(this);
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    /**
     * page and size go out as decimal strings. When judgeUser returns null, no request is made and
     * the refresh indicators are left as they are.
     */
    private void queryFortunas() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        Map<String,String> params = new HashMap<>();
        params.put("activityGoodsId",mActivityGoodsId);
        params.put("page",mPage+"");
        params.put("size",mSize+"");
        if(userBean !=null){
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean
                                .getToken(), Contants.APP_VERSION,params, HttpContants.REQUEST_MALL_BASE_HEADER_URL+
                    "/mall/treasure/getMyCode", FortunaAcivity.this,  new NetCallback(){
                @Override
                public void onFailure(String code, String json) {
                    if(code.equals("")){
                        json = getString(R.string.the_network_is_unstable_please_try_again_later);
                    }
                    DataUtil.getInstance().sendToastMsg(mHandler,json);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    LuckNumberBean bean = GetJsonDataUtil.getParesBean(result, LuckNumberBean.class);
                    // mPage advances on every successful response, even when parsing yields null.
                    // For example, with pages = 3, after page 1 mPage becomes 2 and mTotal becomes
                    // 3.
                    mPage++;
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(LUCK_NUBER_MSG);
                        message.obj = bean;
                        if (bean != null) {
                            // A null bean keeps the previous mTotal, so after the first page
                            // (mPage 2, mTotal 1) the next pull-up stops paging.
                            mTotal = bean.getPages();
                        }
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        }
    }

    /**
     * Typed as plain Handler but built as DialogHandler. clearData sets it to null, and the
     * success callback checks for that null.
     */
    private Handler mHandler = new DialogHandler(this);

    static class DialogHandler extends ActivityBaseHandler{
        public DialogHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            FortunaAcivity fa = (FortunaAcivity)activity;
            switch (msg.what){
                case LUCK_NUBER_MSG:
                    LuckNumberBean bean = (LuckNumberBean) msg.obj;
                    // A null bean or an empty list leaves the adapter untouched, but both refresh
                    // indicators are still completed below.
                    if(bean!=null){
                        if(fa.mFortuanAdapter!=null){
                            List<String> list = bean.getList();
                            if(list!=null &&list.size()>0)
                                fa.mFortuanAdapter.addNewList(list);
                        }
                    }
                    // Both indicators are completed because the message does not record whether a
                    // positive or a negative refresh started the query.
                    fa.mRefreshRelativeLayout.negativeRefreshComplete();
                    fa.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                // login expired
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    fa.mRefreshRelativeLayout.negativeRefreshComplete();
                    fa.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                // toast message of a failed request
                case 1001:
                    DataUtil.getInstance().showToast(activity,(String) msg.obj);
                    fa.mRefreshRelativeLayout.negativeRefreshComplete();
                    fa.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
            }
        }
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
        return R.layout.fortuna_dialog_layout;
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
    protected int setWidth() {
        // Besides returning full display width, this anchors the window to the bottom of the
        // screen.
        getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth();
    }

    @Override
    protected int setHeight() {
        // Half the display height, for example 960 on a 1920-pixel display.
        return (int) (mDisplay.getHeight() * 0.5);
    }

    /**
     * mRefreshRelativeLayout must already be bound when this runs, because it is configured here
     * before initData adds the listener.
     */
    @Override
    protected void initView() {
        mLv = (ListView)findViewById(R.id.lv);
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // After finish, clearData runs now and again in onDestroy; on the second run the null
            // checks skip the handler and layout steps.
            case R.id.ll_close:
                finish();
                clearData();
                break;
        }
    }


    @Override
    public void onPositiveRefresh() {
        // Clears the current list first; the negative refresh is enabled again because
        // onNegativeRefresh turns it off after the last page.
        mFortuanAdapter.addDataList(null);
        mTotal = 1;
        mPage=1;
        mRefreshRelativeLayout.setNegativeEnable(true);
        queryFortunas();
    }

    @Override
    public void onNegativeRefresh() {
        // With mTotal 2, a pull-up at mPage 2 fetches page 2 and moves mPage to 3. The next
        // pull-up sees 3 > 2, ends the indicator and disables further pull-ups until a positive
        // refresh.
        if(mPage>mTotal){
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
            return;
        }
        queryFortunas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Both fields end up null, so code that runs later must keep the null checks, as the success
     * callback does for mHandler.
     */
    private void clearData(){
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
        if(mRefreshRelativeLayout!=null){
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout=null;
        }
    }

}
