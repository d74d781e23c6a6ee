/*
 * Bottom-anchored dialog with year, month and day wheels that lets the user pick one date and
 * returns it as a year-month-day string. initData reads the launch extras and fills the wheels in
 * one of two modes: selectType 5 offers dates from today forward, and any other value offers dates
 * from 2019 up to today. Each wheel change goes to onItemSelected, which stores the value and
 * reloads the dependent month or day wheel through helpers that cache their lists in fields.
 * Confirming sends the stored values back with result code 400 for a start time or 300 for an end
 * time.
 */
package com.dorrator.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.adapter.mine.SelectMonthAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择器,选择年月日
 */
public class SelectEarningItemActivity extends BaseDialogActivity implements WheelView.OnWheelItemSelectedListener<Integer> {

    private String TAG = SelectEarningItemActivity.class.getSimpleName();

    @BindView(R.id.wh_year)
    WheelView mWhYear;
    @BindView(R.id.wh_month)
    WheelView mWhMonth;
    @BindView(R.id.wh_day)
    WheelView mWhDay;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private int mCurrentYear;  //当前年
    private int mCurrentMonth;
    private int mCurrentDay;

    /**
     * Shared by getMonthList and getMonthList1 and built only on the first call, so its contents
     * follow whichever mode made that first call.
     */
    private List<Integer> mCurrentMonthList; //从当前或到当前月份
    private List<Integer> mMonthList;
    private List<Integer> mCurrentDayList; //从当前或到当前日期
    /**
     * These four day lists are cached by month length, built once each and returned for any month
     * that is not the current one.
     */
    private List<Integer> m30DayList;
    private List<Integer> m31DayList;
    private List<Integer> m28DayList;
    private List<Integer> m29DayList;

    private int mType;  //0: 开始时间 1：结束时间
    private int mSelectType; //5: 从当前时间开始 其他：不能超过当前时间
    /**
     * Selections start at 0 and change only in onItemSelected, so a part the wheels never report
     * is sent as 0 on confirm.
     */
    private int mSelectYear = 0;
    private int mSelectMoth = 0;
    private int mSelectDay = 0;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // type sets the title here and the result code in onClick.
        mType = getIntent().getIntExtra("type", 0);

        if (mType == 0) {

            mTvTitle.setText("开始时间");


        } else if (mType == 1) {

            mTvTitle.setText("结束时间");

        }

        // The launcher in this package passes only type, so when opened from there this reads 0
        // and the up-to-today mode is used.
        mSelectType = getIntent().getIntExtra("selectType", 0);

        mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);  //当前年份
        mCurrentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;   //当前月份
        mCurrentDay = Calendar.getInstance().get(Calendar.DATE);   //当前日期

        if (mSelectType!=5){

            initWheelView(mWhYear, 0, createYearData());
            // The first month and day wheels are built for January 2019, the first entry on the
            // year wheel; onItemSelected rebuilds them once a year or month is reported.
            initWheelView(mWhMonth, 1, getMonthList(2019));
            initWheelView(mWhDay, 2, getDayList(2019, 1));
        }else {

            // The forward mode starts at the current year and month, so the first date offered is
            // today.
            initWheelView(mWhYear, 0, createYearData1());
            List<Integer> monthList1 = getMonthList1(mCurrentYear);
            initWheelView(mWhMonth, 1, monthList1);
            List<Integer> dayList1 = getDayList1(mCurrentYear, mCurrentMonth);
            initWheelView(mWhDay, 2, dayList1);
        }

    }

    /**
     * Returns the months from the current month through December for the current year and all
     * twelve for any other year; with August current, the current year gives 8 to 12.
     */
    private List<Integer> getMonthList1(int year) {


        if (year == mCurrentYear) {


            if (mCurrentMonthList == null) {

                mCurrentMonthList = new ArrayList<Integer>();

                for (int i = mCurrentMonth;i < 13; i++) {
                    mCurrentMonthList.add(i);
                }
            }

            return mCurrentMonthList;


        } else {

            if (mMonthList == null) {

                mMonthList = new ArrayList<Integer>();

                for (int i = 1; i < 13; i++) {
                    mMonthList.add(i);
                }
            }
            return mMonthList;
        }

    }

    private List<Integer> createYearData1() {

        ArrayList<Integer> strArr = new ArrayList<>();
        strArr.add(mCurrentYear);

        int y = 1;

        // The bound reduces to 100, so with current year Y the list runs from Y to Y+99, 100
        // entries in all.
        for (int i = y; i < ((mCurrentYear + 100) - mCurrentYear); i++) {

            strArr.add(mCurrentYear + i);

        }

        return strArr;
    }


    /**
     * 初始化刻度盘
     *
     * @param wheelview
     */
    private void initWheelView(WheelView wheelview, int type, List li) {

        SelectMonthAdapter selectMonthAdapter = new SelectMonthAdapter(getApplicationContext());
        selectMonthAdapter.setType(type);
        wheelview.setWheelAdapter(selectMonthAdapter);
        wheelview.setSkin(WheelView.Skin.Holo);
        wheelview.setWheelData(li);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.WHITE;
        style.textColor = getResources().getColor(R.color.color_B3B3B3);
        style.selectedTextColor = getResources().getColor(R.color.color_1A1A1A);
        style.selectedTextSize = 20;
        style.holoBorderColor = getResources().getColor(R.color.line_gray);
        style.textSize = 16;
        wheelview.setStyle(style);

        wheelview.setOnWheelItemSelectedListener(this);
    }

    private List createYearData() {

        ArrayList<Integer> strArr = new ArrayList<>();
        strArr.add(2019);

        int y = 1;


        // With current year 2019+k and k at least 1, the list gets 2019 above, 2020 to 2018+k from
        // this loop and 2019+k below, k+1 entries.
        for (int i = y; i < (mCurrentYear - 2019); i++) {

            strArr.add(2019 + i);

        }
        strArr.add(mCurrentYear);

        return strArr;

    }


    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_ok:

                // Parts are joined without zero padding, so year Y, month 3, day 5 gives "Y-3-5".
                String mess = mSelectYear + "-" + mSelectMoth + "-" + mSelectDay;
                Intent intent = new Intent();
                intent.putExtra("mess", mess);

                // A start time (type 0) returns 400 and anything else 300; the caller tells the
                // two apart by this code.
                int resultCode = 300;
                if (mType == 0) {

                    resultCode = 400;
                }


                setResult(resultCode, intent);
                finish();

                break;
            case R.id.tv_cancel:

                // Finishing without setResult delivers a cancelled result with no data to the
                // caller.
                finish();
                break;
        }


    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return -1.0f;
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

        // Besides returning the full display width, this anchors the window to the bottom of the
        // screen.
        Window window = getWindow();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        //设置dialog宽度
        return mDisplay.getWidth();
    }


    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setRootResID() {
        return R.layout.select_earning_item_dialog_layout;
    }

    /**
     * 设置每个月
     *
     * @param year
     * @return
     */
    private List<Integer> getMonthList(int year) {

        if (year == mCurrentYear) {

            if (mCurrentMonthList == null) {

                mCurrentMonthList = new ArrayList<Integer>();

                for (int i = 1; i < mCurrentMonth + 1; i++) {
                    mCurrentMonthList.add(i);
                }
            }

            return mCurrentMonthList;


        } else {

            if (mMonthList == null) {

                mMonthList = new ArrayList<Integer>();

                for (int i = 1; i < 13; i++) {
                    mMonthList.add(i);
                }
            }
            return mMonthList;
        }

    }

    /**
     * Takes the month length from getDay; for the current month the list runs from today to month
     * end, so day 10 of a 30-day month gives 10 to 30. Other months get 1 to the month length from
     * the cached list of that length. A length of 0 from an out-of-range month matches no branch
     * and returns null.
     */
    private List<Integer> getDayList1(int year, int month) {

        int day = getDay(month, year);

        if (year == mCurrentYear && month == mCurrentMonth) {

            if (mCurrentDayList == null) {

                mCurrentDayList = new ArrayList<>();

                for (int i = mCurrentDay; i <= day; i++) {
                    mCurrentDayList.add(i);

                }
            }

            return mCurrentDayList;

        } else {

            if (day == 30) {

                if (m30DayList == null) {

                    m30DayList = new ArrayList<>();

                    for (int i = 1; i <= 30; i++) {

                        m30DayList.add(i);
                    }
                }
                return m30DayList;

            } else if (day == 31) {

                if (m31DayList == null) {

                    m31DayList = new ArrayList<>();
                    for (int i = 1; i <= 31; i++) {
                        m31DayList.add(i);
                    }
                }
                return m31DayList;

            } else if (day == 28) {

                if (m28DayList == null) {

                    m28DayList = new ArrayList<>();
                    for (int i = 1; i <= 28; i++) {

                        m28DayList.add(i);
                    }
                }
                return m28DayList;

            } else if (day == 29) {

                if (m29DayList == null) {

                    m29DayList = new ArrayList<>();
                    for (int i = 1; i <= 29; i++) {
                        m29DayList.add(i);
                    }
                }
                return m29DayList;
            }
        }

        return null;
    }

    /**
     * Same as getDayList1 except that the current month runs from 1 to today, so day 10 gives 1 to
     * 10.
     */
    private List<Integer> getDayList(int year, int month) {

        int day = getDay(month, year);

        if (year == mCurrentYear && month == mCurrentMonth) {

            if (mCurrentDayList == null) {

                mCurrentDayList = new ArrayList<>();

                for (int i = 1; i <= mCurrentDay; i++) {
                    mCurrentDayList.add(i);

                }
            }

            return mCurrentDayList;

        } else {

            if (day == 30) {

                if (m30DayList == null) {

                    m30DayList = new ArrayList<>();

                    for (int i = 1; i <= 30; i++) {

                        m30DayList.add(i);
                    }
                }
                return m30DayList;

            } else if (day == 31) {

                if (m31DayList == null) {

                    m31DayList = new ArrayList<>();
                    for (int i = 1; i <= 31; i++) {
                        m31DayList.add(i);
                    }
                }
                return m31DayList;

            } else if (day == 28) {

                if (m28DayList == null) {

                    m28DayList = new ArrayList<>();
                    for (int i = 1; i <= 28; i++) {

                        m28DayList.add(i);
                    }
                }
                return m28DayList;

            } else if (day == 29) {

                if (m29DayList == null) {

                    m29DayList = new ArrayList<>();
                    for (int i = 1; i <= 29; i++) {
                        m29DayList.add(i);
                    }
                }
                return m29DayList;
            }
        }


        return null;
    }

    /**
     * 闰年
     *
     * @param year
     * @return
     */
    private boolean isLeapYear(int year) {

        // A year is leap if divisible by 4 and not by 100, or divisible by 400: 2024 and 2000 are
        // leap, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }


    /**
     * 某年某月的天数
     *
     * @param month
     * @return
     */
    private int getDay(int month, int year) {

        // Takes the month first and the year second; only February uses the year, and a month
        // outside 1 to 12 returns 0.
        switch (month) {

            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;


            case 4:
            case 6:
            case 9:
            case 11:

                return 30;

            case 2:

                if (isLeapYear(year)) {

                    return 29;

                } else {

                    return 28;
                }

        }

        return 0;

    }


    @Override
    public void onItemSelected(int position, Integer o, WheelView wheelView) {

        // Routes by wheel id. A new year reloads the month wheel, and the day wheel only when the
        // stored month is the current month or February, because only those day lists change with
        // the year.
        if (wheelView.getId() == R.id.wh_year) {


            mSelectYear = o;

            if (mSelectType == 5) {

                List<Integer> monthList1 = getMonthList1(o);
                mWhMonth.setWheelData(monthList1);

                // The month-not-2 check keeps February from being reloaded twice, since the next
                // branch already handles it.
                if (mCurrentMonth == mSelectMoth&&mSelectMoth!=2) {

                    List<Integer> dayList1 = getDayList1(o, mSelectMoth);
                    mWhDay.setWheelData(dayList1);
                }
                
                if (mSelectMoth == 2) {

                    List<Integer> dayList1 = getDayList1(o, 2);
                    mWhDay.setWheelData(dayList1);

                }

            } else {

                List<Integer> monthList = getMonthList(o);
                mWhMonth.setWheelData(monthList);

                if (mCurrentMonth == mSelectMoth&&mSelectMoth!=2) {

                    List<Integer> dayList = getDayList(o, mSelectMoth);
                    mWhDay.setWheelData(dayList);
                }

                if (mSelectMoth == 2) {

                    List<Integer> dayList = getDayList(o, 2);
                    mWhDay.setWheelData(dayList);

                }

            }

        } else if (wheelView.getId() == R.id.wh_month) {

            // A month change reloads the days for the stored year; in the forward mode the stored
            // day is also reset to 1.
            mSelectMoth = o;
            List<Integer> dayList;
            if (mSelectType == 5) {

                dayList = getDayList1(mSelectYear, o);
                mSelectDay = 1;

            } else {

                dayList = getDayList(mSelectYear, o);
            }
            mWhDay.setWheelData(dayList);

        } else if (wheelView.getId() == R.id.wh_day) {

            mSelectDay = o;
        }
    }
}
