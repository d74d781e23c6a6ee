/*
 * Lets the user pick a self-pickup address for one goods item and hands it back to the caller.
 * init sets up the list adapter and the refresh layout and starts a refresh, whose listener runs
 * queryAddressList. The request callbacks post results, error texts or relogin requests to
 * TakePriceHandler instead of touching views; the handler then updates the adapter and ends the
 * refresh. Tapping an address sets result code 1002 with the joined address text and its id, then
 * finishes. clearData cancels requests tagged with this activity and drops the handler and
 * adapter, and several exit paths call it.
 */
package com.dorrator.activity.home.snatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.snatch.TakePriceAdapter;
import com.dorrator.bean.home.snatch.TreasureShopAddressVoBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;

/*
* 自提地址选择
* */
public class TakePriceActivity extends BaseActivity implements TakePriceAdapter.OnAddressItemClickLinsenter, View.OnClickListener, ISingleRefreshListener {

    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.lv)
    ListView mLv;
    private TakePriceAdapter mTakePriceAdapter;
    /**
     * Becomes null in clearData; the success callback checks for that before posting.
     */
    TakePriceHandler takePriceHandler = new TakePriceHandler(this);
    /**
     * Read from the "activityGoodsId" extra and appended to the request path unchanged.
     */
    private String activityGoodsId;

    @Override
    protected void init() {
        TextView titleTv = findViewById(R.id.tv_title_name);
        titleTv.setText("自提地址");
        findViewById(R.id.ll_back).setOnClickListener(this);

        activityGoodsId = getIntent().getStringExtra("activityGoodsId");
        mTakePriceAdapter = new TakePriceAdapter(getApplicationContext(), R.layout.tack_price_item_layout);
        mLv.setAdapter(mTakePriceAdapter);
        mTakePriceAdapter.setOnAddressItemClickLinsenter(this);
        // Only positive refresh is used: negative refresh is turned off and the positive
        // refresher's overlay is disabled.
        mRefreshRelativeLayout.setNegativeEnable(false);
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        mRefreshRelativeLayout.addPositiveRefreshListener(this);
        // The listener is registered before the refresh starts, so the first refresh reaches
        // onRefresh and loads the list.
        mRefreshRelativeLayout.startPositiveRefresh();

    }

    private void queryAddressList() {
        UserBean userBean = DataUtil.getInstance().judgeUser(this);
        // With no user, the refresh is ended at once and no request is sent, so the list stays
        // empty.
        if (userBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        String getAddUrl = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getShopAddressList/" + activityGoodsId;
        // The activity is passed as the request tag, which clearData later uses to cancel the
        // request.
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                getAddUrl, TakePriceActivity.this, new NetCallback() {
                    @Override
                    public void onFailure(String statusCode, String msg) {

                        // An empty status code replaces the server message with the local
                        // unstable-network text before it is posted as a toast.
                        if (statusCode.equals("")) {
                            msg = TakePriceActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        DataUtil.getInstance().sendToastMsg(takePriceHandler, msg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {

                        LogUtil.i(TAG, "添加收货地址 " + result);

                        ArrayList<TreasureShopAddressVoBean> treasureShopAddressVoBeans = GetJsonDataUtil.getParseList(result, TreasureShopAddressVoBean.class);

                        // After clearData the handler is null, so a late response is dropped
                        // instead of being posted.
                        if (takePriceHandler != null) {

                            Message msg = takePriceHandler.obtainMessage(TAKE_PRICE_MSG);
                            msg.obj = treasureShopAddressVoBeans;

                            takePriceHandler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(takePriceHandler);
                    }
                });
    }

    @Override
    public void onAddressClick(int position, TreasureShopAddressVoBean addressVo) {

        // The parts are joined with no separator; for example, province "A", city "B", town "C"
        // and address "D" give "ABCD".
        String address = addressVo.getProvince() + addressVo.getCity() + addressVo.getTown() + addressVo.getAddress();

        // Reuses the launching intent, so the extras it carried, such as activityGoodsId, go back
        // to the caller along with the result.
        Intent intent = getIntent();
        intent.putExtra("address", address);
        intent.putExtra("treasureShopAddressId", addressVo.getTreasureShopAddressId());
        setResult(1002, intent);
        finish();
        // clearData runs right after finish so pending requests and handler messages are dropped;
        // onDestroy calls it again, and its null checks allow that.
        clearData();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_back:

                finish();

                clearData();

                break;
        }
    }

    private final static int TAKE_PRICE_MSG = 111;

    @Override
    public void onRefresh() {
        queryAddressList();
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity; the activity
     * arrives in hadleMsg as a parameter.
     */
    static class TakePriceHandler extends ActivityBaseHandler {

        public TakePriceHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {

            TakePriceActivity takePriceActivity = (TakePriceActivity) activity;

            switch (msg.what) {

                // A list result replaces the adapter data when the adapter still exists, and ends
                // the refresh in either case.
                case TAKE_PRICE_MSG:

                    ArrayList<TreasureShopAddressVoBean> treasureShopAddressVoBeans = (ArrayList<TreasureShopAddressVoBean>) msg.obj;

                    if (takePriceActivity.mTakePriceAdapter != null) {
                        takePriceActivity.mTakePriceAdapter.setDataList(treasureShopAddressVoBeans);
                    }

                    takePriceActivity.mRefreshRelativeLayout.positiveRefreshComplete();

                    break;
                // Case 1001 expects a String in obj and shows it as a toast, then ends the refresh
                // so the layout does not stay in its refreshing state.
                case 1001:

                    String msgStr = (String) msg.obj;


                    DataUtil.getInstance().showToast(activity.getApplicationContext(), msgStr);

                    takePriceActivity.mRefreshRelativeLayout.positiveRefreshComplete();

                    break;

                // Case 1110 opens the relogin screen, closes this one and releases its request,
                // handler and adapter.
                case 1110:

                    DataUtil.getInstance().startReloginActivity(activity);
                    activity.finish();
                    takePriceActivity.clearData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Each part is guarded by a null check, so a repeated call only repeats the request cancel.
     */
    private void clearData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (takePriceHandler != null) {
            // Removing all callbacks and messages stops queued results from reaching an activity
            // that is finishing.
            takePriceHandler.removeCallbacksAndMessages(null);
            takePriceHandler = null;
        }

        if (mTakePriceAdapter != null) {
            mTakePriceAdapter.setOnAddressItemClickLinsenter(null);
            mTakePriceAdapter.onDestory();
            mTakePriceAdapter = null;
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_take_price;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }
}
