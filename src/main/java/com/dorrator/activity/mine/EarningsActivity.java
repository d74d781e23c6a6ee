/*
 * Shows the earnings screen: the total from the application's second user, four tab pages of
 * EarningsItemFragment in a ViewPager, and a row of time filters for today, this month, last month
 * and a custom range. Picking a filter moves the selected state to its text view and writes the
 * time type and range into the DataUtil singleton. It then calls the singleton's earning-time
 * listener, if one is registered. The custom range comes back from SelectEarningTimeActivity under
 * request code 200. The activity also registers itself as DataUtil's loading listener until
 * onDestroy, so those callbacks show and hide the loading view.
 */
package com.dorrator.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.dialog.SelectEarningTimeActivity;
import com.dorrator.fragment.mine.EarningsItemFragment;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;

//收益界面
public class EarningsActivity extends BaseTitleActivity implements LoadingLinstener, View.OnClickListener {
    private String TAG = EarningsActivity.class.getSimpleName();
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_earnings)
    TextView mTvEarnings;
    @BindView(R.id.loading_view)
    View mLoadingView;


    @BindView(R.id.tv_today)
    TextView mTvToday;
    @BindView(R.id.tv_this_month)
    TextView mTvMonth;
    @BindView(R.id.tv_last_month)
    TextView mTvLastMonth;


    /**
     * The filter view now marked selected; it stays null until init sets it to mTvToday, and
     * showTvColor relies on that.
     */
    TextView mTvCurrent = null;
    /**
     * Tab pages, one per title, filled in init.
     */
    private ArrayList<Fragment> mFragments;


    @Override
    protected int getContentResourceId() {
        return R.layout.earnings_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected String getTitleMess() {
        return "收益";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Each preset clears the stored custom range and records its type (0 today, 1 this
            // month, 2 last month). It passes that type with empty times to the listener and
            // resets the custom-date label.
            case R.id.tv_today:
                showTvColor(mTvToday);
                DataUtil.getInstance().setSelectEaringStartTime("");
                DataUtil.getInstance().setSelectEaringEndTime("");
                DataUtil.getInstance().setSelectEarningTimeType(0);
                // The listener is optional; when none is registered, only the stored values
                // change.
                if(DataUtil.getInstance().getEarningSelectTimeLinstener() != null){
                    DataUtil.getInstance().getEarningSelectTimeLinstener().onSelectEarningSelectTime(0,"","");
                }
                mTvTime.setText("自定义日期");
                break;
            case R.id.tv_this_month:
                mTvTime.setText("自定义日期");
                DataUtil.getInstance().setSelectEaringStartTime("");
                DataUtil.getInstance().setSelectEaringEndTime("");
                showTvColor(mTvMonth);
                DataUtil.getInstance().setSelectEarningTimeType(1);
                if(DataUtil.getInstance().getEarningSelectTimeLinstener() != null){
                    DataUtil.getInstance().getEarningSelectTimeLinstener().onSelectEarningSelectTime(1,"","");
                }
                break;
            case R.id.tv_last_month:
                mTvTime.setText("自定义日期");
                DataUtil.getInstance().setSelectEaringStartTime("");
                DataUtil.getInstance().setSelectEaringEndTime("");
                showTvColor(mTvLastMonth);
                DataUtil.getInstance().setSelectEarningTimeType(2);
                if(DataUtil.getInstance().getEarningSelectTimeLinstener() != null){
                    DataUtil.getInstance().getEarningSelectTimeLinstener().onSelectEarningSelectTime(2,"","");
                }
                break;
            // Opens the range picker; its answer is handled in onActivityResult under request code
            // 200.
            case R.id.tv_time:
                Intent intent = new Intent(getApplicationContext(), SelectEarningTimeActivity.class);
                startActivityForResult(intent,200);
                break;
        }
    }

    /**
     * Moves the selected state from the previous filter view to the given one and remembers it;
     * mTvCurrent must already be non-null, which init ensures.
     */
    private void showTvColor(TextView tvCurrent) {
        mTvCurrent.setSelected(false);
        tvCurrent.setSelected(true);
        mTvCurrent = tvCurrent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 is handled, and the range is applied whenever data is non-null,
        // whatever resultCode is.
        switch (requestCode){
            case 200:
                if (data != null){
                    String startTime = data.getStringExtra("startTime");
                    String endTime = data.getStringExtra("endTime");
                    mTvTime.setText(startTime + " 至 " + endTime );
                    showTvColor(mTvTime);
                    // Type -1 marks a custom range; it is stored with the two times and sent to
                    // the listener together with them.
                    DataUtil.getInstance().setSelectEarningTimeType(-1);
                    DataUtil.getInstance().setSelectEaringStartTime(startTime);
                    DataUtil.getInstance().setSelectEaringEndTime(endTime);
                    if(DataUtil.getInstance().getEarningSelectTimeLinstener() != null){
                        DataUtil.getInstance().getEarningSelectTimeLinstener().onSelectEarningSelectTime(-1,startTime,endTime);
                    }
                }
                break;
        }


    }

    @Override
    protected void init() {
        // Set up front so loading callbacks reach this activity; onDestroy clears it again.
        DataUtil.getInstance().setLoadingLinstener(this);
        // The total is written only when a user is present; otherwise the layout's own text stays.
        UserBean user_2 = PkmbApplication.getInstance().getUser_2();
        if (user_2 != null) {
            mTvEarnings.setText(user_2.getRewardMoneyTotal());
        }
        // Today is the initial filter, and mTvCurrent must be set here before any showTvColor
        // call.
        mTvCurrent = mTvToday;
        mTvToday.setSelected(true);

        findViewById(R.id.tv_today).setOnClickListener(this);
        findViewById(R.id.tv_this_month).setOnClickListener(this);
        findViewById(R.id.tv_last_month).setOnClickListener(this);
        findViewById(R.id.tv_time).setOnClickListener(this);

        findViewById(R.id.ll_back).setOnClickListener(this);


        // The singleton's values outlive any one screen, so they are reset to "today, no range" to
        // match the selected view.
        DataUtil.getInstance().setSelectEaringStartTime("");
        DataUtil.getInstance().setSelectEaringEndTime("");
        DataUtil.getInstance().setSelectEarningTimeType(0);


        ArrayList<String> titles = new ArrayList<>();
        mFragments = new ArrayList<>();
        titles.add("销售收益");
        titles.add("推荐收益");
        titles.add("奖金收益");
        titles.add("预计收益");
        // One fragment per title, with its index (0 to 3) passed as "position", so page order
        // matches title order.
        for (int i = 0; i < titles.size(); i++) {
            EarningsItemFragment earningsItemFragment = new EarningsItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            earningsItemFragment.setArguments(bundle);
            mFragments.add(earningsItemFragment);
        }
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        mVp.setAdapter(tabFragmentAdapter);
        // The limit equals the page count, so all four pages stay alive while swiping.
        mVp.setOffscreenPageLimit(mFragments.size());
        // Tab labels come from the titles handed to the adapter.
        mTab.setupWithViewPager(mVp);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the singleton's reference so it no longer points at a destroyed activity.
        DataUtil.getInstance().setLoadingLinstener(null);
    }


    @Override
    public void onLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadedFinish() {
        mLoadingView.setVisibility(View.GONE);
    }
}
