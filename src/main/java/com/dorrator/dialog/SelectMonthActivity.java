/*
 * Shows a bottom-anchored dialog with a year wheel and a month wheel, and returns the chosen pair
 * to the caller as string extras. Both wheels report to onItemSelected, which records the picked
 * values. When the year changes, it also gives the month wheel the month list for that year. OK
 * packs the recorded year and month into a result Intent, while Cancel closes with no result set.
 */
package com.dorrator.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.adapter.mine.SelectMonthAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectMonthActivity extends BaseDialogActivity implements WheelView.OnWheelItemSelectedListener<Integer> {

    private String TAG = SelectMonthActivity.class.getSimpleName();

    @BindView(R.id.wh_year)
    WheelView mWhYear;
    @BindView(R.id.wh_month)
    WheelView mWhMonth;

    private int mCurrentYear;
    private int mCurrentMonth;
    private List<Integer> mMonthList;
    private List<Integer> mCurrentMonthList;
    /**
     * These stay 0 unless onItemSelected has run for that wheel, and OK sends whatever value they
     * hold.
     */
    private int mSelectYear = 0;
    private int mSelectMoth = 0;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private int mType;

    @Override
    protected void initView() {

    }

    @Override
    protected int setRootResID() {
        return R.layout.select_month_dialog_activity;
    }

    @Override
    protected int setWidth() {
        // Anchors the window to the bottom edge as a side effect, and returns the full display
        // width.
        getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth();
    }

    @Override
    protected int setHeight() {
        return 0;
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
    protected float setAlph() {
        return -1;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected void initData() {
        mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding one gives 1 for January through 12 for
        // December.
        mCurrentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        //初始化年月选择数据
        initWheelView(mWhYear, 0, createYearData());
        initWheelView(mWhMonth, 1, getMonthList(2019));
    }

    /**
     * Gives months 1 to the current month for the current year, and 1 to 12 for any other year;
     * with a current month of 5 the list is 1 to 5. Each list is built once, and the same instance
     * is returned on later calls.
     */
    private List<Integer> getMonthList(int year) {
        if (year == mCurrentYear) {
            if (mCurrentMonthList == null) {
                mCurrentMonthList = new ArrayList<>();
                for (int i = 1; i < mCurrentMonth + 1; i++) {
                    mCurrentMonthList.add(i);
                }
            }
            return mCurrentMonthList;
        } else {
            if (mMonthList == null) {
                mMonthList = new ArrayList<>();
                for (int i = 1; i < 13; i++) {
                    mMonthList.add(i);
                }
            }
            return mMonthList;
        }
    }

    private void initWheelView(WheelView wheelView, int type, List<Integer> wheelDate) {
        SelectMonthAdapter selectMonthAdapter = new SelectMonthAdapter(getApplicationContext());
        selectMonthAdapter.setType(type);
        wheelView.setWheelAdapter(selectMonthAdapter);
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelData(wheelDate);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.WHITE;
        style.textColor = getResources().getColor(R.color.color_B3B3B3);
        style.selectedTextColor = getResources().getColor(R.color.color_1A1A1A);
        style.selectedTextSize = 20;
        style.holoBorderColor = getResources().getColor(R.color.line_gray);
        style.textSize = 16;
        wheelView.setStyle(style);
        wheelView.setOnWheelItemSelectedListener(this);
    }

    /**
     * Builds 2019, then every year strictly between 2019 and the current year, then the current
     * year. When the current year is three past 2019, the loop runs for i equal to 1 and 2, so the
     * list holds four consecutive years.
     */
    private List createYearData() {
        List<Integer> dateList = new ArrayList<>();
        dateList.add(2019);
        for (int i = 1; i < mCurrentYear - 2019; i++) {
            dateList.add(2019 + i);
        }
        dateList.add(mCurrentYear);
        return dateList;
    }

    @Override
    public void onItemSelected(int position, Integer item, WheelView view) {
        if (view.getId() == R.id.wh_year) {
            mSelectYear = item;
            // A year pick replaces the month wheel's data, so the wheel only offers the months
            // that getMonthList allows for that year.
            mWhMonth.setWheelData(getMonthList(item));
        } else if (view.getId() == R.id.wh_month) {
            mSelectMoth = item;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                Intent resultIntent = new Intent();
                // Both values go out as strings under the keys month and year, with result code
                // 400.
                resultIntent.putExtra("month", "" + mSelectMoth);
                resultIntent.putExtra("year", "" + mSelectYear);
                this.setResult(400, resultIntent);
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
