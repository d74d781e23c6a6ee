/*
 * Hosts three snatch tabs (mine, latest, day) in the ll_fragment container. On opening, it asks
 * the mall server for prizes the signed-in user has not yet received. Tab rows call
 * switchFragment, which hides the current fragment, shows or lazily adds the chosen one, and moves
 * the selected state to the matching icon and label. The parsed prize list reaches
 * SnatchPrizeHandler, which opens the prize dialog. The user-ticket listener and the handler live
 * from init until onDestroy.
 */
package com.dorrator.activity.home.snatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.home.snatch.PrizeListBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.UserTicketLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.snatch.PrizeListDialogActivity;
import com.dorrator.fragment.home.SnatchDayFragment;
import com.dorrator.fragment.home.SnatchLatestFragment;
import com.dorrator.fragment.home.SnatchMineFragment;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;

public class SnatchActivity extends BaseActivity implements UserTicketLinstener {

    /**
     * The what code of the message that carries the parsed prize list from the network callback to
     * the handler.
     */
    private static final int PRIZE_LIST_MSG = 111;
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    /**
     * The tab now shown, in switchFragment's 0/1/2 coding. It starts at 2 because init opens the
     * day tab.
     */
    private int currentID;
    private ImageView mCurrentIv;
    private TextView mCurrentTv;
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    @BindView(R.id.iv_latest)
    ImageView mIvLatest;
    @BindView(R.id.iv_day)
    ImageView mIvDay;
    @BindView(R.id.tv_latest)
    TextView mTvLatest;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    /**
     * The fragment the next switch hides. It starts as the day fragment, which init adds.
     */
    private Fragment mCurrentFragment;
    private SnatchMineFragment mSnatchMineFragment;
    private SnatchLatestFragment mSnatchLatestFragment;
    private SnatchDayFragment mSnatchDayFragment;
    /**
     * Set to null in onDestroy, so late network callbacks test it before posting.
     */
    SnatchPrizeHandler snatchPrizeHandler = new SnatchPrizeHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dropping the saved fragment state keeps old tab fragments from being restored on
        // re-creation. init adds a new day fragment and the fragment fields start empty, so
        // restored ones would sit in the container with nothing pointing to them.
        if (outState != null){
            outState.remove(BUNDLE_FRAGMENTS_KEY);
        }
    }

    @Override
    protected void init() {
        mCurrentIv = mIvDay;
        mCurrentTv = mTvDay;
        currentID = 2;
        mCurrentIv.setSelected(true);
        mCurrentTv.setSelected(true);
        // Created eagerly because switchFragment's case 2 only shows the day fragment and never
        // adds it.
        mSnatchDayFragment = new SnatchDayFragment();
        mCurrentFragment = mSnatchDayFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ll_fragment, mSnatchDayFragment);
        transaction.commit();
        DataUtil.getInstance().setUserTicketLinstener(this);
        initData();
    }

    private void initData() {
        // When judgeUser gives no user, no request is sent and no prize dialog can appear.
        UserBean userBean = DataUtil.judgeUser(this);
        if (userBean != null){
            // The activity is passed as the request tag, so clearData can cancel this call with
            // cannelRequestTag(this).
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getOrderNoReceive", this, new NetCallback() {
                @Override
                public void onResponseSuccessful(String result) {
                    ArrayList<PrizeListBean> parseList = GetJsonDataUtil.getParseList(result, PrizeListBean.class);
                    if (parseList != null){
                        // The handler is null once onDestroy has run, so a response that arrives
                        // after that is discarded.
                        if (snatchPrizeHandler == null){
                            return;
                        }
                        Message message = snatchPrizeHandler.obtainMessage(PRIZE_LIST_MSG);
                        message.obj = parseList;
                        snatchPrizeHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(snatchPrizeHandler);
                }

                @Override
                public void onFailure(String error, String msg) {

                }
            });
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.snatch_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @OnClick({R.id.ll_mine, R.id.ll_day, R.id.ll_latest})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine:
                switchFragment(0);
                break;
            case R.id.ll_day:
                switchFragment(2);
                break;
            case R.id.ll_latest:
                switchFragment(1);
                break;
        }
    }

    /**
     * @param type 0 -mine,1-latest,2-day
     */
    private void switchFragment(int type) {
        // Tapping the tab already shown does nothing, so no transaction is built and no fragment
        // is added twice.
        if (currentID == type) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding rather than removing keeps each tab fragment and its state alive for the next
        // visit.
        transaction.hide(mCurrentFragment);
        mCurrentTv.setSelected(false);
        mCurrentIv.setSelected(false);
        switch (type) {
            case 0:
                mCurrentIv = mIvMine;
                mCurrentTv = mTvMine;
                // On the first visit the mine fragment is added; on later visits it is only shown.
                // For example, day to mine adds it, mine to day hides it, and day to mine again
                // takes the show branch.
                if (mSnatchMineFragment == null) {
                    mSnatchMineFragment = new SnatchMineFragment();
                    transaction.add(R.id.ll_fragment, mSnatchMineFragment);
                }else {
                    transaction.show(mSnatchMineFragment);
                }
                mCurrentFragment = mSnatchMineFragment;
                break;
            case 1:
                mCurrentIv = mIvLatest;
                mCurrentTv = mTvLatest;
                if (mSnatchLatestFragment == null) {
                    mSnatchLatestFragment = new SnatchLatestFragment();
                    transaction.add(R.id.ll_fragment, mSnatchLatestFragment);
                }else {
                    transaction.show(mSnatchLatestFragment);
                }
                mCurrentFragment = mSnatchLatestFragment;
                break;
            case 2:
                mCurrentIv = mIvDay;
                mCurrentTv = mTvDay;
                transaction.show(mSnatchDayFragment);
                mCurrentFragment = mSnatchDayFragment;
                break;
            default:
                break;
        }
        mCurrentTv.setSelected(true);
        mCurrentIv.setSelected(true);
        currentID = type;
        // commitAllowingStateLoss lets a switch go through after the state has been saved, for
        // example when onUserTicket arrives in the background. A switch made then is not kept in
        // the saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onUserTicket() {
        // Any user-ticket event brings the day tab forward. If the day tab is already shown,
        // switchFragment returns early.
        switchFragment(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {
        // Cancels the requests tagged with this activity, then removes queued messages and clears
        // the handler, so nothing pending reaches the destroyed activity.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (snatchPrizeHandler != null){
            snatchPrizeHandler.removeCallbacksAndMessages(null);
            snatchPrizeHandler = null;
        }
        // Clears the listener set in init so DataUtil no longer calls onUserTicket on this
        // destroyed activity.
        DataUtil.getInstance().setUserTicketLinstener(null);
    }

    /**
     * Shows the dialog with unreceived prizes, or opens the re-login screen.
     */
    static class SnatchPrizeHandler extends ActivityBaseHandler {

        public SnatchPrizeHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The cast relies on the handler being built with a SnatchActivity, as the field
            // initializer does.
            final SnatchActivity snatchActivity = (SnatchActivity) activity;
            switch (msg.what) {
                case PRIZE_LIST_MSG:{
                    ArrayList<PrizeListBean> prizeListBeans = (ArrayList<PrizeListBean>) msg.obj;
                    // A cleared handler field means onDestroy has run, so no dialog is opened for
                    // a finished activity.
                    if (prizeListBeans == null || snatchActivity.snatchPrizeHandler == null){
                        return;
                    }
                    // An empty list opens nothing. A list of, say, two prizes is wrapped in a
                    // Bundle under "prizeListBeans", and that Bundle goes into the intent as the
                    // "name" extra.
                    if (prizeListBeans != null && prizeListBeans.size() != 0){
                        Intent intent = new Intent(snatchActivity.getApplicationContext(), PrizeListDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("prizeListBeans", prizeListBeans);
                        intent.putExtra("name", bundle);
                        snatchActivity.startActivity(intent);
                    }
                }
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }
}
