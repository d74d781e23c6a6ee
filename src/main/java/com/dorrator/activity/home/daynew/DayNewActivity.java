/*
 * Shows a searchable, paged list of goods: sale goods when the "position" extra is 3 (the
 * default), group goods for any other value. Pulling down (positive refresh) resets paging and
 * reloads through reloadData, while pulling up (negative refresh) fetches the next page through
 * initData. Network callbacks post messages to DayNewHandler, which appends results and completes
 * the refresh indicators. After each page it also starts a one-minute timer that redraws the list.
 * clearData cancels requests, empties the adapter and handler, and detaches the refresh listener;
 * both the back button and onDestroy call it.
 */
package com.dorrator.activity.home.daynew;

import android.app.Activity;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.DayNewAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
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
import java.util.Map;

public class DayNewActivity extends BaseActivity implements DayNewAdapter.OnClickListener,IRefreshListener {
    /**
     * 60 * 1000 = 60000 ms, so the list is redrawn once a minute after a page loads.
     */
    private static final int DELAY_REFRESH_TIME=60*1000;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartl)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rl)
    View mTopView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private DayNewAdapter mDayNewAdapter;
    /**
     * page is the next page to request; mTotal is the page count the server last reported. With 3
     * pages, after the third load page is 4, so 3 < 4 stops further loading.
     */
    private int page = 1;
    private int mTotal = 1;
    private int size = 10;
    private int mType; // 4：每日拼团进入，默认3（区分标题和请求参数）

    /**
     * Last searched text, sent as goodsName; an empty value means no filter.
     */
    private String mKeyword="";
    @BindView(R.id.rl1)
    View mViewTop;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    @OnClick(R.id.ll_back)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                clearData();
                break;
        }
    }

    /**
     * The handler is cleared to null in clearData, and the network callbacks and the 1028 case
     * check for that before using it.
     */
    DayNewHandler dayNewHandler=new DayNewHandler(this);
    /**
     * 功能描述:初始化View
     */
    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mViewTop);
        mType = getIntent().getIntExtra("position", 3);
        if (mType == 4) {
            mTopView.setBackgroundResource(R.drawable.new_group_top_bg);
            mTvTitle.setText("每日拼团");
        }
        mDayNewAdapter = new DayNewAdapter(this, mType);
        mDayNewAdapter.setOnClickListener(this);
        recycler.setAdapter(mDayNewAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down starts a search; any other editor action, including one
                // with a null event, just hides the keyboard.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        String keyword=mEtSearch.getText().toString();
                        // Repeating the same keyword skips the reload.
                        if(keyword.equals(mKeyword)){
                            ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                            return false;
                        }
                        mKeyword=keyword;
                        // Drops in-flight requests tagged with this activity, so a response for
                        // the old keyword can't be appended after the list is reset.
                        // startPositiveRefresh then reaches onPositiveRefresh and reloadData.
                        OkHttpUtils.getInstance().cannelRequestTag(DayNewActivity.this);
                        mRefreshRelativeLayout.startPositiveRefresh();
                    }
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                return false;

            }
        });

        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        mRefreshRelativeLayout.setNegativeOverlayUsed(false);
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    /**
     * Resets paging so initData's end-of-list guard passes again. It also empties the list, stops
     * the pending 1003 redraw, and re-enables pull-up, which initData disables once pages run out.
     */
    private void reloadData(){
        page = 1;
        mTotal=1;
        OkHttpUtils.getInstance().cannelRequestTag(this);
        mRefreshRelativeLayout.negativeRefreshComplete();
        mRefreshRelativeLayout.positiveRefreshComplete();
        if (mDayNewAdapter!=null) {
            mDayNewAdapter.clearList();
        }
        if (dayNewHandler!=null) {
            dayNewHandler.removeMessages(1003);
        }
        mRefreshRelativeLayout.setNegativeEnable(true);
        initData();
    }

    private void initData() {
        // Without a user, no request is sent; both indicators are just stopped.
        UserBean userBean = DataUtil.getInstance().judgeUser(this);
        if (userBean == null) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }

        if(mTotal<page){
            DataUtil.getInstance().showToast(getApplicationContext(),"已经没有更多了~");
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        // Type 3 asks for sale goods; every other type asks for group goods.
        if (mType == 3) {
            map.put("goodsSale", "1");
        } else {
            map.put("beGroup", "1");
        }
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        map.put("goodsName",mKeyword);
        // The activity is the request tag, which lets reloadData, clearData and a new search
        // cancel it.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList",
                DayNewActivity.this, new NetCallback() {
                    @Override
                    public void onFailure(String apiCode, String msg) {
                        LogUtil.i(TAG, "onFailure" + msg);
                        // An empty apiCode shows the generic unstable-network text instead of the
                        // server message.
                        DataUtil.getInstance().sendToastMsg(dayNewHandler, apiCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        GoodsList goodsList = GetJsonDataUtil.getRecommentGoodList(response);
                        if (goodsList != null) {
                            if (dayNewHandler != null) {
                                // page only advances on a parsed response, so a failed or
                                // unparsable load retries the same page on the next pull-up.
                                page++;
                                mTotal = goodsList.getPages();
                                Message msg = dayNewHandler.obtainMessage(1028);
                                msg.obj = goodsList.getList();
                                dayNewHandler.sendMessage(msg);
                            }
                        } else if (dayNewHandler != null) {
                            // An empty 1028 only completes the refresh indicators.
                            dayNewHandler.sendEmptyMessage(1028);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(dayNewHandler);
                    }
                }
        );
    }



    /**
     * Opens the detail page from the tapped item's shop and goods ids; the last two arguments are
     * passed empty.
     */
    @Override
    public void onClick(int position, GoodBean mGoodBean) {
    //跳转商品详情
        DataUtil.getInstance().startGoodsDetail(this,mGoodBean.getShopId(),mGoodBean.getGoodsId(),"","");
    }

    @Override
    public void onPositiveRefresh() {
        reloadData();
    }

    @Override
    public void onNegativeRefresh() {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();

    }

    /**
     * Every step is null-checked, so a second call after the back button has already run it does
     * nothing harmful.
     */
    private void clearData(){
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if(mDayNewAdapter!=null) {
            mDayNewAdapter.clearList();
            mDayNewAdapter = null;
        }
        if(dayNewHandler!=null) {
            dayNewHandler.removeCallbacksAndMessages(null);
            dayNewHandler = null;
        }
        if(mRefreshRelativeLayout!=null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout=null;
        }
    }
    /**
     * Static handler that reaches the activity through ActivityBaseHandler. 1001 shows an error
     * toast, 1028 appends a page, 1003 redraws the list periodically, and 1110 opens re-login;
     * each case except 1003 completes both refresh indicators.
     */
    static class DayNewHandler extends ActivityBaseHandler {
        public DayNewHandler(Activity mActivity) {
            super(mActivity);
        }
        @Override
        protected void hadleMsg(Message msg, Activity mActivity) {
           DayNewActivity mDayNewActivity=(DayNewActivity)mActivity;
            switch (msg.what){
                case 1001:
                    mDayNewActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    mDayNewActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    String errMsg = (String) msg.obj;
                    DataUtil.getInstance().showToast(mActivity, errMsg);
                    break;
                case 1028://获取成功
                    // A null list comes from the empty 1028 sent when parsing fails; nothing is
                    // appended then.
                    ArrayList<GoodBean> list= (ArrayList<GoodBean>) msg.obj;
                    if(list!=null) {
                        if(mDayNewActivity.dayNewHandler!=null) {
                            // Clears any pending redraw before scheduling a new one, so only one
                            // 1003 chain runs at a time.
                            removeMessages(1003);
                            if (mDayNewActivity.mDayNewAdapter != null) {
                                mDayNewActivity.mDayNewAdapter.addNewList(list);
                            }
                            sendEmptyMessageDelayed(1003, DELAY_REFRESH_TIME);
                        }
                    }
                    mDayNewActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    mDayNewActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
            case 1003:
                if (mDayNewActivity.mDayNewAdapter != null) {
                    mDayNewActivity.mDayNewAdapter.notifyDataSetChanged();
                    // Reschedules itself while the adapter exists, so redraws repeat every minute
                    // until reloadData or clearData removes message 1003.
                    sendEmptyMessageDelayed(1003,DELAY_REFRESH_TIME);
                }
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(mActivity);
                    mDayNewActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    mDayNewActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;

            }
        }
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.activity_day_new;
    }


    @Override
    protected boolean isSarkColor() {
        return false;
    }

}
