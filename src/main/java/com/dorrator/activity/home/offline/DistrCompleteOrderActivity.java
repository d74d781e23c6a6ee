/*
 * Shows an order-complete screen with a grid of recommended goods loaded page by page, and may
 * later open a sign-in screen whose count is derived from the order price. init reads the goods
 * type, location, distance, area id, type and price from the launching intent, sets up the grid
 * and starts a pull-down refresh that reaches queryLastGoods through onPositiveRefresh. The
 * success callback posts the parsed list to ComHandler as message 1005, and the handler fills the
 * adapter and updates the refresh layout. isGoodRefresh, mGoodsPage and mGoodsTotal are shared
 * between the callback and the handler; they decide between the first page and a later page, and
 * they decide when load-more stops. onDestroy cancels this activity's requests and clears any
 * pending messages.
 */
package com.dorrator.activity.home.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.MainActivity;
import com.dorrator.adapter.home.offline.secdis.DistrRecomGoodsAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.snatch.SnatchSignInActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistrCompleteOrderActivity extends BaseActivity implements IRefreshListener {


    /**
     * Grid of recommended goods; a tap opens the shop of the item at that position.
     */
    @BindView(R.id.gv)
    GridView mGv;
    @BindView(R.id.rl)
    View mViewTop;
    private DistrRecomGoodsAdapter mAdapter;
    private String mGoodType;
    /**
     * Distance from the launching intent, passed on unchanged to the shop screen and the order
     * screen.
     */
    protected String mDinstance;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    /**
     * Next page to ask for on load-more; it is advanced after each response that parses.
     */
    private int mGoodsPage = 1;
    /**
     * Page count from the last parsed response; load-more is turned off once mGoodsPage exceeds
     * it.
     */
    private int mGoodsTotal = 1;
    /**
     * True while a pull-down load is pending; it makes queryLastGoods ask for page 1 and makes the
     * handler use addDataList. Every response, failure or re-login clears it.
     */
    private boolean isGoodRefresh = true;

    private String mAreaID,mLatitude,mLongitude;

    /**
     * Defaults to 3 when the intent has no "type"; the value 0 makes startOrderInfo forward the
     * extra order fields.
     */
    private int mType  ;
    private Handler mHandler = new ComHandler(DistrCompleteOrderActivity.this);

    @Override
    protected int getContentResourceId() {
        return R.layout.distr_complete_order_activity_layout;
    }
    /**
     * Price from the launching intent; only a non-empty value schedules message 1003, which turns
     * it into a sign-in count.
     */
    private String mTotalPrice = "";

    @Override
    protected void init() {
        mGoodType = getIntent().getStringExtra("goodType");
        mLatitude = getIntent().getStringExtra("latitude");
        mLongitude = getIntent().getStringExtra("longitude");
        mDinstance = getIntent().getStringExtra("distance");
        mAreaID = getIntent().getStringExtra("areaId");

        mType = getIntent().getIntExtra("type",3);

        ShowViewtil.goWithBangs(this, mViewTop);

        mAdapter = new DistrRecomGoodsAdapter(getApplicationContext(), R.layout.distr_recom_good_item_layout);
        mGv.setAdapter(mAdapter);

        // The listener is added before the refresh starts so that this first refresh is reported
        // to onPositiveRefresh.
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mRefreshRelativeLayout.startPositiveRefresh();
        // Load-more stays off until a first page arrives; handler case 1005 turns it back on after
        // a refresh.
        mRefreshRelativeLayout.setNegativeEnable(false);


        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the adapter's data list directly, so the list must match
                // the grid's items.
                GoodBean goodBean = mAdapter.getDataList().get(position);
                DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), goodBean.getShopId(),mGoodType,mLatitude,mLongitude,mDinstance,mAreaID);


            }
        });

        mTotalPrice  = getIntent().getStringExtra("price");

        if(!DataUtil.isEmpty(mTotalPrice)){
            // After two seconds, handler case 1003 converts the price into a count and may open
            // the sign-in screen.
            mHandler.sendEmptyMessageDelayed(1003,2000);
        }
    }


    /**
     * Back finishes this screen; home opens MainActivity and leaves this screen on the stack; see
     * opens the order screen and then finishes.
     */
    @OnClick({R.id.tv_go_home, R.id.ll_back,R.id.tv_see})
    void onClikc(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_go_home:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_see:
                startOrderInfo(mGoodType);
                finish();
                break;
        }
    }

    private void startOrderInfo(String goodType) {
        Intent intent = new Intent(getApplicationContext(), DistrOrderActivity.class);
        // Order id, price and pack price go out blank, and type is sent as a string ("3" by
        // default), not as an int.
        intent.putExtra("orderId","");
        intent.putExtra("goodType",goodType);
        intent.putExtra("type",mType+"");
        intent.putExtra("price","");
        intent.putExtra("packPrice","");
        intent.putExtra("latitude",mLatitude);
        intent.putExtra("longitude",mLongitude);
        intent.putExtra("distance",mDinstance);
        intent.putExtra("areaId",mAreaID);

        // For type 0, the blank order id is replaced by the one from the launching intent, and the
        // pack and express prices are forwarded.
        if(mType ==0){

            intent.putExtra("totalPackPrice",getIntent().getStringExtra("totalPackPrice"));
            intent.putExtra("expressPrice",getIntent().getStringExtra("expressPrice"));
            intent.putExtra("orderId",getIntent().getStringExtra("orderId"));

        }

        startActivity(intent);
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除okhttp 中的任务
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Removing all messages also drops a pending 1003, so the sign-in screen cannot open
            // after this screen is destroyed. The null assignment makes the success callback skip
            // posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
    }

    /**
     * 查询获取推荐商品信息
     */
    private void queryLastGoods() {
        int page = mGoodsPage;
        // A pull-down always asks for page 1, whatever mGoodsPage holds.
        if (isGoodRefresh) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        // Distance is sent empty; the location and goods type come from the launching intent.
        map.put("distance", "");
        map.put("latitude",mLatitude);
        map.put("longitude",mLongitude);
        map.put("goodType",mGoodType);

        LogUtil.i(TAG, "queryLastGoods: mLatitude  " + mLatitude +"  mLongitude  "+mLongitude + " mGoodType   "+mGoodType);

        OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL
                + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorType, String errorMsg) {
                // The flag is cleared so that a later load-more asks for mGoodsPage; the next
                // pull-down sets it again.
                isGoodRefresh = false;


                LogUtil.i(TAG, "queryLastGoods onFailure: " + errorMsg);
                DataUtil.getInstance().sendToastMsg(mHandler,
                        errorType.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);

            }

            @Override
            public void onReLogin() {
                isGoodRefresh = false;

                DataUtil.getInstance().sendReLoginMsg(mHandler);

            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, " queryLastGoods onResponse: " + result);
                GoodsList goodsList = GetJsonDataUtil.getPromotionGoods(result);
                if (goodsList != null) {
                    mGoodsTotal = goodsList.getPages();
                    // After a refresh the page is reset to 1 and then advanced, so the next load-more
                    // asks for page 2. With 3 pages in total, loads of pages 2 and 3 leave mGoodsPage
                    // at 4, which is greater than 3 and turns load-more off. A response that did not
                    // parse leaves it unchanged.
                    if (isGoodRefresh) {
                        mGoodsPage = 1;
                    }
                    mGoodsPage++;
                }
                LogUtil.i(TAG, "queryLastGoods onResponseSuccessful: mGoodsTotal " + mGoodsTotal + " " +
                        " mGoodsPage " + mGoodsPage);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1005);
                    // goodsList is null when parsing fails; the handler still ends the refresh
                    // indicators in that case.
                    message.obj = goodsList;
                    mHandler.sendMessage(message);

                }
            }
        });


    }

    @Override
    public void onPositiveRefresh() {
        // Marks the load as a pull-down, so queryLastGoods asks for page 1 and the handler treats
        // the result as the first page.
        isGoodRefresh = true;
        queryLastGoods();
    }

    @Override
    public void onNegativeRefresh() {
        // Load-more leaves the flag false, so the request uses mGoodsPage.
        queryLastGoods();
    }

    /**
     * Both indicators are stopped because the caller does not know which kind of refresh was
     * running.
     */
    private static void loadCompelete(DistrCompleteOrderActivity atv) {
        atv.mRefreshRelativeLayout.positiveRefreshComplete();
        atv.mRefreshRelativeLayout.negativeRefreshComplete();

    }

    static class ComHandler extends ActivityBaseHandler {

        public ComHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The cast holds because this handler is only created with a
            // DistrCompleteOrderActivity.
            DistrCompleteOrderActivity atv = (DistrCompleteOrderActivity) activity;
            switch (msg.what) {
                case 1005:
                    GoodsList goodsList = (GoodsList) msg.obj;
                    if (goodsList != null) {
                        List<GoodBean> recomGoodBeen = goodsList.getList();
                        if (recomGoodBeen != null && atv.mAdapter != null) {
                            // A pull-down result turns load-more on and goes to addDataList; a
                            // load-more result goes to addNewList.
                            if (atv.isGoodRefresh) {
                                atv.mRefreshRelativeLayout.setNegativeEnable(true);
                                atv.mAdapter.addDataList(recomGoodBeen);

                            } else {
                                atv.mAdapter.addNewList(recomGoodBeen);

                            }
                        }

                    }
                    // Once a first page has loaded, pull-down is turned off, so after that only
                    // load-more can add goods.
                    if (atv.isGoodRefresh && goodsList != null && goodsList.getList() != null) {
                        atv.mRefreshRelativeLayout.setPositiveEnable(false);
                    }
                    // The flag is cleared on every 1005, even when goodsList is null.
                    atv.isGoodRefresh = false;
                    loadCompelete(atv);
                    //上拉加载更多 判断当前的页数大于总页数的时候就设置为不可点击状态
                    if (atv.mGoodsPage > atv.mGoodsTotal) {

                        atv.mRefreshRelativeLayout.setNegativeEnable(false);
                    }

                    break;
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), String.valueOf(msg.obj));
                    loadCompelete(atv);
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    loadCompelete(atv);
                    break;
                case 1003:
                    try{
                        // A price of "25.8" gives 12.9 and then 12; a price of "1" gives 0 and
                        // returns without opening anything. A price that is not a number throws,
                        // and the catch ignores it.
                        int fpCouponSignNum = (int) (Double.valueOf(atv.mTotalPrice) / 2);
                        if(fpCouponSignNum<=0){

                            return;
                        }
                        Intent intent = new Intent(activity.getApplicationContext(), SnatchSignInActivity.class);
                        // The sign-in screen receives type 212 together with the computed count.
                        intent.putExtra("type", 212);
                        intent.putExtra("fpCouponSignNum", fpCouponSignNum);
                        activity.startActivity(intent);

                    }catch (Exception e){
                    }

                    break;

            }


        }
    }
}
