/*
 * Shows a ranking picker with four category tabs above a list of seven time periods. The starting
 * tab and checked row come from the intent extras "type" and "select". Tapping a tab only changes
 * which tab is highlighted and unchecks the opened row. Tapping a row reports the current tab and
 * the row position to the listener held in DataUtil, then closes.
 */
package com.dorrator.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.rank.RankSelectAdapter;
import com.dorrator.bean.rank.RankSelectBean;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;

public class RankDialogActivity extends BaseDialogActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private String TAG = RankDialogActivity.class.getSimpleName();
    private ListView mLv;
    private ArrayList<RankSelectBean> mList;
    private RankSelectAdapter mRankSelectAdapter;
    private TextView mTvTime;
    private TextView mTvSex;
    private TextView mTvType;
    private TextView mTvArea;
    /**
     * Tab index: 0 tv_time, 1 tv_area, 2 tv_type, 3 tv_sex, following the checks in showType and
     * onClick.
     */
    private int mSelectType = 0;
    /**
     * Row index that was checked when the dialog opened; it is set only from the intent, so
     * onItemClick and resetData always uncheck this row.
     */
    private int mSelectPostion = 0;

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setRootResID() {
        return R.layout.rank_dialog_activity_layout;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected int setHeight() {
        // Height comes from a dimension resource in pixels, truncated to int.
        return (int) getResources().getDimension(R.dimen.dimen_366);
    }

    @Override
    protected int setWidth() {
        return mDisplay.getWidth() * 1;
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
    protected void initView() {
        mLv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        // Both extras default to 0, which opens on the first tab with the first row checked.
        int index = getIntent().getIntExtra("select", 0);
        int currentIndex = getIntent().getIntExtra("type", 0);
        //修改类型背景
        showType(currentIndex);
        //初始化列表数据
        initData(index);
        // These are set after the list is built; onItemClick and the tab handlers read them later.
        mSelectType = currentIndex;
        mSelectPostion = index;
        // The adapter is created after initData(index) because it takes mList as its data.
        mRankSelectAdapter = new RankSelectAdapter(mList, getApplicationContext(), R.layout.rank_select_item_layout);
        mLv.setAdapter(mRankSelectAdapter);
        mLv.setOnItemClickListener(this);
    }

    /**
     * Builds the seven fixed period rows in display order, so list positions 0..6 are the values
     * reported to the listener.
     */
    private void initData(int index) {
        mList = new ArrayList<>();
        RankSelectBean rankSelectBean = new RankSelectBean("总排行");
        mList.add(rankSelectBean);
        rankSelectBean = new RankSelectBean("昨天排行");
        mList.add(rankSelectBean);
        rankSelectBean = new RankSelectBean("三天内排行");
        mList.add(rankSelectBean);
        rankSelectBean = new RankSelectBean("本周排行");
        mList.add(rankSelectBean);
        rankSelectBean = new RankSelectBean("本月排行");
        mList.add(rankSelectBean);
        rankSelectBean = new RankSelectBean("本季度排行");
        mList.add(rankSelectBean);
        rankSelectBean = new RankSelectBean("本年度排行");
        mList.add(rankSelectBean);
        // Each branch checks the row at the same index; a value outside 0..6 leaves every row
        // unchecked instead of throwing.
        if (index == 0)
            mList.get(0).setSelect(true);
        else if (index == 1)
            mList.get(1).setSelect(true);
        else if (index == 2)
            mList.get(2).setSelect(true);
        else if (index == 3)
            mList.get(3).setSelect(true);
        else if (index == 4)
            mList.get(4).setSelect(true);
        else if (index == 5)
            mList.get(5).setSelect(true);
        else if (index == 6)
            mList.get(6).setSelect(true);
    }

    /**
     * Looks up the tab views and registers this activity as their click listener, so it must run
     * before any tab can be clicked; it paints only the chosen tab and leaves the others with
     * their layout background.
     */
    private void showType(int type) {
        mTvTime = findViewById(R.id.tv_time);
        mTvTime.setOnClickListener(this);
        mTvSex = findViewById(R.id.tv_sex);
        mTvSex.setOnClickListener(this);
        mTvType = findViewById(R.id.tv_type);
        mTvType.setOnClickListener(this);
        mTvArea = findViewById(R.id.tv_area);
        mTvArea.setOnClickListener(this);
        if (type == 0)
            mTvTime.setBackgroundResource(R.drawable.infornation_red_bg);
        else if (type == 1)
            mTvArea.setBackgroundResource(R.drawable.infornation_red_bg);
        else if (type == 2)
            mTvType.setBackgroundResource(R.drawable.infornation_red_bg);
        else if (type == 3)
            mTvSex.setBackgroundResource(R.drawable.infornation_red_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is cleared and dropped here so the activity stops holding the row beans after
        // it is destroyed.
        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //改变选中状态
        mList.get(mSelectPostion).setSelect(false);
        mList.get(position).setSelect(true);
        mRankSelectAdapter.notifyDataSetChanged();
        // With no listener registered, the dialog still closes but reports nothing.
        if (DataUtil.getInstance().getSelectRankTypeLinstener() != null)
            DataUtil.getInstance().getSelectRankTypeLinstener().onSelectRankType(mSelectType, position);
        finish();
    }

    /**
     * Unlike showType(int), this repaints all four tabs, red for the selected one and orange for
     * the rest, so switching tabs leaves no old highlight behind.
     */
    private void showType() {
        if (mSelectType == 0) {
            setSelectBackground(true, mTvTime);
            setSelectBackground(false, mTvArea);
            setSelectBackground(false, mTvSex);
            setSelectBackground(false, mTvType);
        } else if (mSelectType == 1) {
            setSelectBackground(false, mTvTime);
            setSelectBackground(true, mTvArea);
            setSelectBackground(false, mTvSex);
            setSelectBackground(false, mTvType);
        } else if (mSelectType == 2) {
            setSelectBackground(false, mTvTime);
            setSelectBackground(false, mTvArea);
            setSelectBackground(false, mTvSex);
            setSelectBackground(true, mTvType);
        } else if (mSelectType == 3) {
            setSelectBackground(false, mTvTime);
            setSelectBackground(false, mTvArea);
            setSelectBackground(true, mTvSex);
            setSelectBackground(false, mTvType);
        }
    }

    private void setSelectBackground(boolean select, TextView textView) {
        if (select)
            textView.setBackgroundResource(R.drawable.infornation_red_bg);
        else
            textView.setBackgroundResource(R.drawable.task_orange_bg);
    }

    /**
     * Clicking the tab that is already active returns early, so the list keeps its check mark. A
     * new tab is recorded only in mSelectType and reaches the listener only when a row is then
     * tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                if (mSelectType == 0)
                    return;
                mSelectType = 0;
                showType();
                resetData();
                break;
            case R.id.tv_area:
                if (mSelectType == 1)
                    return;
                mSelectType = 1;
                showType();
                resetData();
                break;
            case R.id.tv_type:
                if (mSelectType == 2)
                    return;
                mSelectType = 2;
                showType();
                resetData();
                break;
            case R.id.tv_sex:
                if (mSelectType == 3)
                    return;
                mSelectType = 3;
                showType();
                resetData();
                break;
        }
    }

    /**
     * Unchecks the opened row, so after a tab change no row looks selected until the user taps
     * one.
     */
    private void resetData() {
        mList.get(mSelectPostion).setSelect(false);
        mRankSelectAdapter.notifyDataSetChanged();
    }
}
