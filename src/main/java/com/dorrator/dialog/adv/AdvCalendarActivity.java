/*
 * Shows a month calendar in a dialog-styled activity where the user picks a start and end date,
 * either by tapping days or through week, month, quarter and year presets, and returns the range
 * to the caller. initData builds the opening month's grid and moreTimeAction rebuilds it for the
 * previous or next month; each grid is a Sunday-first list of DayBean padded with days of the
 * neighbouring months to whole weeks of seven. The chosen range lives in the cStart and cEnd
 * fields, with cStartY == 0 meaning nothing is chosen, and every change pushes it to the adapter
 * and refreshes the day count. makeSure sends the range back and closes.
 */
package com.dorrator.dialog.adv;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.adapter.mine.adv.AdvCalendarAdapter;
import com.dorrator.bean.mine.adv.calendar.DayBean;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AdvCalendarActivity extends BaseDialogActivity {

    private String TAG = AdvCalendarActivity.class.getSimpleName();

    @BindView(R.id.rlv)
    RecyclerView mRlv;
    private AdvCalendarAdapter mAdapter;


    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_quarter)
    TextView mTvQuarter;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    /**
     * The preset label currently highlighted, or null; a day tap or a clear resets its colour and
     * drops it.
     */
    private TextView mSelectTv;
    /**
     * Today's date with a 1-based month, set once in initData and used to flag past days.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    private Calendar mCalendar;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * Lists keyed by year, then 1-based month, whose select flags moreTimeAction copies onto a
     * rebuilt month.
     */
    private Map<Integer, Map<Integer, List<DayBean>>> mSelectDays = new TreeMap<>();
    private int mSelectCount = 0;


    /**
     * Together with the year and day fields below, the month on screen; moreTimeAction reads them
     * to find the neighbour month, then overwrites them.
     */
    private int mSelectCurrentMonth;

    /**
     * End and start of the chosen range as year, 1-based month and day; cStartY == 0 marks no
     * range, as the day listener and makeSure check.
     */
    private int cEndY  = 0;
    private int cEndM  = 0;
    private int cEndD  = 0;
    private int cStartY  = 0;
    private int cStartM  = 0;
    private int cStartD  = 0;
    private int mCurrentTime;
    private int mSelectCurrentYear;
    private int mSelectCurrentDay;
    /**
     * Parses the strings getSelectDay builds, which follow the same year-month-day pattern.
     */
    SimpleDateFormat mSp = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected void initData() {
        mCalendar = Calendar.getInstance();
        mCurrentYear = mCalendar.get(Calendar.YEAR);
        mCurrentMonth = mCalendar.get(Calendar.MONTH) + 1; //注意：西方的月份从0开始，所以加一
        mCurrentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        mSelectCurrentYear = mCurrentYear;
        mSelectCurrentMonth = mCurrentMonth;
        mSelectCurrentDay = mCurrentDay;
        mCurrentTime = mCurrentYear + mCurrentMonth + mCurrentDay;

        mAdapter = new AdvCalendarAdapter(getApplicationContext());
        // Seven columns give one row per week, so each list handed to the adapter must start on a
        // Sunday and hold whole weeks.
        mRlv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 7));
        mRlv.setAdapter(mAdapter);

        mAdapter.setToday(mCurrentYear, mCurrentMonth, mCurrentDay);

        // Each tap on a day either starts a new range or moves one end of the current range.
        mAdapter.setOnSelectDayListener(new AdvCalendarAdapter.onSelectDayListener() {
            @Override
            public void onSelectDay(DayBean data) {
                //初始化选中
                if (mSelectTv != null) {
                    // A tap after a preset drops the preset's highlight and the whole range, so
                    // the tap falls through to start a new one-day range below.
                    mSelectTv.setTextColor(getResources().getColor(R.color.color_333333));

                    mSelectTv = null;
                    cStartY = 0;
                    cStartM = 0;
                    cStartD = 0;
                    cEndY = 0;
                    cEndM = 0;
                    cEndD = 0;
                }


                // First tap: start and end are the same day, so getSelectDay gives 1.
                if (cStartY == 0) {
                    cStartY = data.getYear();
                    cStartM = data.getMonth();
                    cStartD = data.getDay();
                    cEndY = data.getYear();
                    cEndM = data.getMonth();
                    cEndD = data.getDay();
                    mAdapter.setcStartDay(cStartY, cStartM, cStartD);
                    mAdapter.setEndDay(cEndY, cEndM, cEndD);
                } else {
                    // i compares the tapped day with the end and i1 with the start; the return
                    // codes of Utils.compareTime choose the branch below.
                    int i = Utils.compareTime(data.getYear(), data.getMonth(), data.getDay(), cEndY, cEndM, cEndD);
                    int i1 = Utils.compareTime(data.getYear(), data.getMonth(), data.getDay(), cStartY, cStartM, cStartD);
                    // Either comparison returning 1002 leaves the range unchanged and skips the
                    // refresh and recount.
                    if (i1 == 1002 || i == 1002) return;

                    // 1001 against the start, or 1003 against the start with 1001 against the end,
                    // moves the start to the tapped day and keeps the end.
                    if (i1 == 1001) {
                        cStartY = data.getYear();
                        cStartM = data.getMonth();
                        cStartD = data.getDay();
                        mAdapter.setcStartDay(cStartY, cStartM, cStartD);
                    } else if (i1 == 1003 && i == 1001) {
                        cStartY = data.getYear();
                        cStartM = data.getMonth();
                        cStartD = data.getDay();
                        mAdapter.setcStartDay(cStartY, cStartM, cStartD);
                    } else if (i1 == 1003 && i == 1003){
                        cEndY = data.getYear();
                        cEndM = data.getMonth();
                        cEndD = data.getDay();
                        mAdapter.setEndDay(cEndY, cEndM, cEndD);
                    }
                }

                // Reached after any accepted tap; a code pair that matches no branch still redraws
                // and recounts with the range as it was.
                mAdapter.notifyDataSetChanged();
                mTvCount.setText("共" + getSelectDay() + "天");
            }
        });

        // Number of days in the current month, used as the loop bound below.
        int actualMaximum = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LogUtil.i(TAG, "initData: " + actualMaximum);
        mTvDay.setText(mCurrentYear + "年" + mCurrentMonth + "月");
        // A separate calendar, so moving it to the first of the month leaves mCalendar on today.
        Calendar calendar = Calendar.getInstance();

        // 获取本月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //Calendar.DAY_OF_WEEK：1：周日；2：周一；3：周二；4：周三…… ；7：周六

        //获取本月第一天的星期几
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        List<DayBean> dataList = new ArrayList<>();
        //每月第一天
        if (week != 1) {//从周日开始
            // Pads the first row with days of the previous month; a month starting on Sunday (1)
            // needs none.
            getCurrentMonthDayList(calendar.get(calendar.DAY_OF_WEEK), dataList);
        }
        //获取刚好在今个月内的数据
        int dayNumber = 1;
        for (int i2 = dayNumber; i2 <= actualMaximum; i2++) {

            // Days before today get the true flag, today and later false; e.g. with today the
            // 10th, days 1 to 9 are true.
            if (i2 < mCurrentDay) {
                // 比今天小
                dataList.add(new DayBean(i2, true, mCurrentYear, mCurrentMonth));
            } else {
                // 今天及以后
                dataList.add(new DayBean(i2, false, mCurrentYear, mCurrentMonth));
            }

        }
        // Weekday of the current month's last day, from getWeek's false branch.
        int week1 = getWeek(false, null);
        // Trailing days belong to the next month, with December wrapping to January of the next
        // year.
        getEndNextDay(week1, dataList, mCurrentMonth == 12 ? (mCurrentYear + 1) : mCurrentYear, mCurrentMonth == 12 ? 1 : (mCurrentMonth + 1));
        mAdapter.setDataList(dataList);

    }

    /**
     * Appends 7 minus the last day's weekday days of the given month, numbered from 1 and flagged
     * true, so the last row is full; e.g. a month ending on Thursday (5) gets days 1 and 2. A
     * weekday outside 1..7 adds nothing.
     */
    private void getEndNextDay(int week, List<DayBean> dataList, int year, int month) {
        int endIndex = 0;//补齐最后一行，添加下个月几天
        switch (week) {
            case 1://最后一天是周日
                //需要补充 6天
                endIndex = 6;
                break;
            case 2:
                endIndex = 5;
                break;
            case 3:
                endIndex = 4;
                break;
            case 4:
                endIndex = 3;
                break;
            case 5:
                endIndex = 2;
                break;
            case 6:
                endIndex = 1;
                break;
            case 7:
                endIndex = 0;
                break;
        }
        for (int i = 1; i <= endIndex; i++) {
            dataList.add(new DayBean(i, true, year, month));
        }
    }

    /**
     * With false it returns the weekday of the month's last day by going to day 1, adding a month
     * and stepping back a day; e.g. from any day in February 2024 it lands on February 29. With
     * true it returns the weekday of day 1. A null calendar means today's month, and a passed
     * calendar is changed in place.
     */
    private int getWeek(boolean isLastDay, Calendar calendar) {
        int w = 0;
        if (isLastDay) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            w = calendar.get(Calendar.DAY_OF_WEEK);
        } else {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DATE, -1);
            w = calendar.get(Calendar.DAY_OF_WEEK);
        }
        return w;

    }

    /**
     * Appends the last week minus 1 days of the month before today's month, flagged true; e.g. a
     * first day on Wednesday (4) after a 31-day month adds 29, 30 and 31. It always starts from
     * today's date, so it fits only the opening month, and moreTimeAction pads other months
     * itself.
     */
    private void getCurrentMonthDayList(int week, List<DayBean> dataList) {
        //根据获取的第一天星期几，添加上个月的天数
        int endIndex = 0;//添加上个月几天
        switch (week) {
            case 1://周日开始
                endIndex = 0;
                break;
            case 2:
                endIndex = 1;
                break;
            case 3:
                endIndex = 2;
                break;
            case 4:
                endIndex = 3;
                break;
            case 5:
                endIndex = 4;
                break;
            case 6:
                endIndex = 5;
                break;
            case 7:
                endIndex = 6;
                break;
        }
        Calendar calendar = Calendar.getInstance();     //得到日历

        calendar.set(Calendar.DAY_OF_MONTH, 1);                //把日期设为当月第一天

        calendar.add(Calendar.DATE, -1);                    //日期回滚一天，也就是上个月最后一天

        int maxDay = calendar.getActualMaximum(Calendar.DATE);   //获得最大天数
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        for (int i = maxDay - endIndex; i < maxDay; i++) {
            dataList.add(new DayBean(i + 1, true, year, month));
        }
    }


    /**
     * 初始化
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int setRootResID() {
        return R.layout.adv_calendar_dialog_activity_layout;
    }

    @Override
    protected int setWidth() {
        return 0;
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
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    /**
     * Butter Knife routes all listed views here; each preset sets the range before its label is
     * highlighted, so onTopSelectDay can reset the previous label first.
     */
    @OnClick({R.id.ll_pre, R.id.tv_year, R.id.tv_clear, R.id.tv_month, R.id.tv_ok, R.id.ll_next, R.id.tv_quarter, R.id.tv_week})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_year://最近一年
                onTopSelectDay(365);
                mTvYear.setTextColor(getResources().getColor(R.color.color_FDBE36));
                mSelectTv = mTvYear;
                break;
            case R.id.tv_month://最近一个月
                onTopSelectDay(30);
                mTvMonth.setTextColor(getResources().getColor(R.color.color_FDBE36));
                mSelectTv = mTvMonth;
                break;
            case R.id.tv_quarter://最近一个季度
                onTopSelectDay(90);
                mTvQuarter.setTextColor(getResources().getColor(R.color.color_FDBE36));
                mSelectTv = mTvQuarter;
                break;
            case R.id.tv_week://最近一周
                onTopSelectDay(7);
                mTvWeek.setTextColor(getResources().getColor(R.color.color_FDBE36));
                mSelectTv = mTvWeek;
                break;
            case R.id.tv_clear:
                clearData();
                break;
            case R.id.tv_ok:
                makeSure();
                break;
            case R.id.ll_pre:
                moreTimeAction(true);
            break;
            case R.id.ll_next:
                moreTimeAction(false);
                break;
        }

    }

    /**
     * Zeroes the range, which the adapter also receives, and removes any preset highlight;
     * makeSure then refuses to close until a new range is picked.
     */
    private void clearData() {
        if (mSelectTv != null) {
            mSelectTv.setTextColor(getResources().getColor(R.color.color_333333));
            mSelectTv = null;
        }
        cStartY = 0;
        cStartM = 0;
        cStartD = 0;
        cEndY = 0;
        cEndM = 0;
        cEndD = 0;
        mAdapter.setcStartDay(cStartY, cStartM, cStartD);
        mAdapter.setEndDay(cEndY, cEndM, cEndD);
        mAdapter.notifyDataSetChanged();
        mTvCount.setText("共0天");
    }

    /**
     * @param preOrNext 是否向前，ture：上一月，false：下一月
     */
    private void moreTimeAction(boolean preOrNext) {
        // A fresh calendar on today, so only its year, month and day fields are replaced below.
        Calendar calendar = Calendar.getInstance();
        if (preOrNext) {
            // mSelectCurrentMonth is 1-based but Calendar months are 0-based, so month - 2 is the
            // previous month and month itself the next; the lenient Calendar rolls -1 and 12 into
            // the neighbouring year, e.g. January 2024 going back becomes December 2023.
            calendar.set(mSelectCurrentYear, mSelectCurrentMonth - 2, 1);
        } else {
            calendar.set(mSelectCurrentYear, mSelectCurrentMonth, 1);
        }
        //第一天是星期几
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        List<DayBean> dataList = new ArrayList<>();
        //每月第一天
        mSelectCurrentYear = calendar.get(Calendar.YEAR);
        mSelectCurrentMonth = calendar.get(Calendar.MONTH) + 1; //注意：西方的月份从0开始，所以加一
        if ((mSelectCurrentMonth + mSelectCurrentYear) == (mCurrentYear + mCurrentMonth)) {
            mSelectCurrentDay = mCurrentDay;
        } else {
            mSelectCurrentDay = 1;
        }
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Same leading padding as getCurrentMonthDayList, but sized with getDay for the shown
        // month's predecessor, with January wrapping to December of the previous year.
        if (week != 1) {//从周日开始
            int sDay = 0;
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 2:
                    sDay = 1;
                    break;
                case 3:
                    sDay = 2;
                    break;
                case 4:
                    sDay = 3;
                    break;
                case 5:
                    sDay = 4;
                    break;
                case 6:
                    sDay = 5;
                    break;
                case 7:
                    sDay = 6;
                    break;
            }
            int day = getDay((mSelectCurrentMonth == 1 ? 12 : (mSelectCurrentMonth - 1)), mSelectCurrentYear);

            // e.g. a first day on Tuesday (3) after a 30-day month adds days 29 and 30.
            for (int i1 = day - sDay; i1 < day; i1++) {
                dataList.add(new DayBean(i1 + 1, true, (mSelectCurrentMonth == 1 ? (mSelectCurrentYear - 1) : mSelectCurrentYear), (mSelectCurrentMonth == 1 ? 12 : (mSelectCurrentMonth - 1))));
            }


        }

        // Compares today with the shown month's chosen day; the code picks the flags below: 1002
        // flags days before today true, 1001 flags every day false, any other code flags every day
        // true.
        int currentIsYesOrNo = Utils.compareTime(mCurrentYear, mCurrentMonth, mCurrentDay, mSelectCurrentYear, mSelectCurrentMonth, mSelectCurrentDay);

        //获取当前天
        int nowTianDay = mCurrentDay;
        //获取刚好在今个月内的数据
        List<DayBean> timeBeans = new ArrayList<>();
        for (int i = 1; i <= actualMaximum; i++) {
            if (currentIsYesOrNo == 1002) {
                if (i < nowTianDay) {
                    // 比今天小
                    timeBeans.add(new DayBean(i, true, mSelectCurrentYear, mSelectCurrentMonth));
                } else {
                    // 今天及以后
                    timeBeans.add(new DayBean(i, false, mSelectCurrentYear, mSelectCurrentMonth));
                }
            } else if (currentIsYesOrNo == 1001) {
                timeBeans.add(new DayBean(i, false, mSelectCurrentYear, mSelectCurrentMonth));
            } else {
                timeBeans.add(new DayBean(i, true, mSelectCurrentYear, mSelectCurrentMonth));
            }
        }

        // Copies the select flag from stored beans of this year and month onto beans with the same
        // day number.
        if (mSelectDays != null && mSelectDays.get(mSelectCurrentYear) != null) {

            List<DayBean> list = mSelectDays.get(mSelectCurrentYear).get(mSelectCurrentMonth);

            if (list != null) {

                for (DayBean bean : list) {

                    for (DayBean bean1 : timeBeans) {

                        if (bean.getDay() == bean1.getDay()) {

                            bean1.setSelect(bean.isSelect());

                        }
                    }
                }
            }
        }
        dataList.addAll(timeBeans);

        mTvDay.setText(mSelectCurrentYear + "年" + mSelectCurrentMonth + "月");

        // Passing calendar makes getWeek work on the shown month; it moves calendar to that
        // month's last day.
        int week1 = getWeek(false, calendar);
        getEndNextDay(week1, dataList, mSelectCurrentMonth == 12 ? (mSelectCurrentYear + 1) : mSelectCurrentYear, mSelectCurrentMonth == 12 ? 1 : (mSelectCurrentMonth + 1));
        mAdapter.setDataList(dataList);
    }

    /**
     * Days in a 1-based month, taking leap years into account for February; a month outside 1..12
     * gives 0.
     */
    private int getDay(int attributeMonth, int mSelectCurrentYear) {
        int day = 0;
        switch (attributeMonth) {//月份为1到12
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                //如果这一年是闰年
                if (isLeapYear(mSelectCurrentYear)) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
        }
        return day;
    }

    private boolean isLeapYear(int year) {
        // Divisible by 4 and not by 100, or divisible by 400; e.g. 1900 is not a leap year, 2000
        // is.
        if (((year % 4 == 0) & (year % 100 != 0)) | (year % 400 == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the range to i days counting today as the first, so the end is today plus i - 1; e.g. i
     * = 7 on the 10th ends on the 16th. The count label shows i directly instead of calling
     * getSelectDay.
     */
    private void onTopSelectDay(int i) {
        mTvCount.setText("共" + i + "天");
        //结束日期为从今天起的第i天
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DAY_OF_MONTH, i - 1);

        cEndY = endCalendar.get(Calendar.YEAR);
        cEndM = endCalendar.get(Calendar.MONTH) + 1; //注意：西方的月份从0开始，所以加一
        cEndD = endCalendar.get(Calendar.DAY_OF_MONTH);

        Calendar startCalendar = Calendar.getInstance();
        cStartY = startCalendar.get(Calendar.YEAR);
        cStartM = startCalendar.get(Calendar.MONTH) + 1; //注意：西方的月份从0开始，所以加一
        cStartD = startCalendar.get(Calendar.DAY_OF_MONTH);

        mAdapter.setcStartDay(cStartY, cStartM, cStartD);
        mAdapter.setEndDay(cEndY, cEndM, cEndD);
        mAdapter.notifyDataSetChanged();

        // Resets the previous preset's colour; the caller highlights the new label after this
        // returns.
        if (mSelectTv != null) {
            mSelectTv.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Counts the days in the range inclusively: both ends are formatted in mSp's pattern, parsed,
     * and the millisecond gap divided by one day; e.g. the 5th to the 7th gives 2 + 1 = 3.
     * Rounding stops a 23- or 25-hour day at a clock change from cutting the count short. A parse
     * failure returns 0.
     */
    private long getSelectDay() {
        String cdStart = cStartY + "年" + cStartM + "月" + cStartD + "日";
        String cdEnd = cEndY + "年" + cEndM + "月" + cEndD + "日";

        long l = 0L;
        try {
            l = Math.round((mSp.parse(cdEnd).getTime() - (mSp.parse(cdStart).getTime())) / (1000.0 * 3600 * 24)) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    private void makeSure() {//确定
        // With no range chosen it shows a toast and stays open.
        if (cStartY == 0) {
            DataUtil.getInstance().showToast(getApplicationContext(), "您未选中日期哦~");
            return;
        }
        // Dates go out as year-month-day without zero padding, e.g. 2024-3-5.
        String s = cStartY + "-" + cStartM + "-" + cStartD;
        String s1 = cEndY + "-" + cEndM + "-" + cEndD;
        Intent intent = new Intent();
        intent.putExtra("endTime", s1);
        intent.putExtra("startTime", s);
        // The caller reads startTime and endTime from this intent under result code 1899.
        setResult(1899, intent);
        finish();
    }

}
