/*
 * Singleton helpers that turn epoch milliseconds into formatted strings and parse a few string
 * formats back. getTime, getYMDTime and getHourTime share one Date object that each call
 * overwrites before formatting. The static formatTime and formatChinessTime, like getFormatTime,
 * turn a duration into clock-style or Chinese unit text. Local-time fields are used throughout,
 * through SimpleDateFormat and Calendar.
 */
package com.dorrator.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具类
 */

public class DateUtil {

    private final static String TAG = "DateUtil";

    private SimpleDateFormat mSp=null;

    private SimpleDateFormat mHourSp=null;

    private  final SimpleDateFormat mFormat;

    private SimpleDateFormat mSp1=null;

    private final SimpleDateFormat mQuerySp;

    private Date mDate = null;

    private static final int ONE_SECOND = 1000;

    private static final int ONE_MIN = 60 * ONE_SECOND;

    private static final int ONE_HOUR = 60 * ONE_MIN;

    private static final int ONE_DAY = 24 * ONE_HOUR;
    private static DateUtil mDataUtil=new DateUtil();

    @SuppressLint("SimpleDateFormat")
    private DateUtil(){
        mQuerySp=new SimpleDateFormat("yyyy-MM");
        // Colon separators let getYMDTime split the result on ":".
        mFormat=new SimpleDateFormat("yyyy:MM:dd");
        mHourSp=new SimpleDateFormat("HH:mm:ss");
        // The pattern has two spaces between the date and the time, so getTime output keeps that
        // gap.
        mSp=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        mSp1=new SimpleDateFormat("yyyyMMdd");
        mDate=new Date();
    }

    public SimpleDateFormat getSp1() { return mSp1;}

    public static DateUtil getInstance(){
        return mDataUtil;
    }


    /**
     * 根据时间戳返回时间 yyyy-MM-dd  HH:mm:ss 格式
     * @param millisecond
     * @return
     */
    public String getTime(long millisecond) {
        mDate.setTime(millisecond);
        return mSp.format(mDate);
    }

    /**
     * 返回时间戳对应的年、月、日
     */
    public int[] getYMDTime(long time){
        // The month comes back 1-based, because MM formats it that way. Example: March 5 of year Y
        // formats as Y:03:05 and yields {Y, 3, 5}.
        mDate.setTime(time);
        String s = mFormat.format(mDate);
        String[] split = s.split(":");
        int[] timeInt=new int[3];
        for (int i = 0; i < split.length; i++) {
            timeInt[i]=Integer.valueOf(split[i]);
        }
        return timeInt;
    }
    
    /**
     * Places an H:m:s close time on today's local date and returns epoch milliseconds, or -1 when
     * the text has no colon. Example: "22:30:00" gives today at 22:30:00, and "22:30" leaves
     * seconds at 0. More than three parts overflow timeInt, and non-digits make Integer.valueOf
     * throw.
     */
    public long getCloseShopTime(String closeTime){
        if (closeTime.contains(":")){
            int[] ymdTime = getYMDTime(System.currentTimeMillis());
            String[] split = closeTime.split(":");
            int[] timeInt=new int[3];
            for (int i = 0; i < split.length; i++) {
                timeInt[i]=Integer.valueOf(split[i]);
            }
            Calendar calendar=Calendar.getInstance();
            // clear() zeroes milliseconds and all other fields, so the result falls on a whole
            // second.
            calendar.clear();
            // The month is reduced by one because Calendar months are zero-based while
            // getYMDTime's are 1-based.
            calendar.set(ymdTime[0], ymdTime[1] - 1, ymdTime[2],timeInt[0],timeInt[1],timeInt[2]);
            return calendar.getTimeInMillis();
        }else {
            return -1;
        }
    }


    public String getHourTime(long millisecond) {
        mDate.setTime(millisecond);
        return mHourSp.format(mDate);
    }







    //---------------多种时间类型转换-----------------------



    /**
     * 将字符串转为时间戳
     * @param user_time
     * @return
     */
    public long getMill(String user_time) {
        // Stays 0 when parsing fails.
        long l = 0;
        try {
            // Only the yyyy-MM prefix is read, since DateFormat.parse(String) need not consume all
            // the text. The result is midnight on the first day of that month, in local time.
            Date d = mQuerySp.parse(user_time);
            l = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return l;

    }




    //---------------时间自动转换-----------------------


    /**
     * 毫秒转换时间
     * @param ms
     * @return
     */
    public static String formatTime(long ms, boolean isWHour) {
        // Splits a duration into whole hours, minutes and seconds and drops leftover milliseconds.
        // Example: 3725000 ms gives "01:02:05", but with isWHour false it gives "02:05", because
        // the hour is not folded into the minutes.
        int ss = ONE_SECOND;
        int mi = ss * 60;
        int hh = mi * 60;

        long hour = ms / hh;
        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;
        StringBuilder sb = new StringBuilder();

        if (isWHour) {
            if (hour == 0) {
                sb.append("00:");
            } else {
                if (hour < 10) {
                    sb.append("0").append(hour).append(":");
                } else {
                    sb.append(hour).append(":");
                }
            }
        }
        if (minute == 0) {
            sb.append("00:");
        } else {
            if (minute < 10) {
                sb.append("0").append(minute).append(":");
            } else {
                sb.append(minute).append(":");
            }
        }
        if (second == 0) {
            sb.append("00");
        } else {
            if (second < 10) {
                sb.append("0").append(second);
            } else {
                sb.append(second);
            }
        }
        return sb.toString();
    }

    /**
     * 时间戳转为中文格式
     * @param ms
     * @return
     */
    public static String formatChinessTime(long ms) {
        // Days and hours are shown only when needed, minutes always, and seconds are dropped.
        // Example: 90060000 ms is 1 day plus 3660000 ms, giving "01天01小时01分", while 300000 ms
        // gives just "05分".
        if (ms<=0){
            return "00小时00分";
        }
        StringBuilder sb = new StringBuilder();
        long day = (int) (ms / ONE_DAY);
        if (day > 0 && ms > 0) {
            ms -= (day * ONE_DAY);
        }
        int hour = (int) (ms / ONE_HOUR);
        int minute = (int) (ms % ONE_HOUR / ONE_MIN);
        if (day > 0) {
            if (day < 10) {
                sb.append(0).append(day).append("天");
            } else {
                sb.append(day).append("天");
            }
        }
        if (hour == 0) {
            // Zero hours are written only after a day count, so "01天00小时05分" keeps its middle
            // unit.
            if (day > 0) {
                sb.append(0).append(hour).append("小时");
            }
        } else {
            if (hour < 10) {
                sb.append(0).append(hour).append("小时");
            } else {
                sb.append(hour).append("小时");
            }
        }
        if (minute == 0) {
            sb.append(0).append(minute).append("分");
        } else {
            if (minute < 10) {
                sb.append(0).append(minute).append("分");
            } else {
                sb.append(minute).append("分");
            }
        }
        return sb.toString();
    }



    /**
     * 毫秒转换时间
     * @param ms
     * @return
     */
    public String getFormatTime(long ms) {
        // Gives the same H:mm:ss text as formatTime with hours shown. Example: 59000 ms becomes
        // "00:00:59", and hours above 99 print in full.
        int ss = ONE_SECOND;
        int mi = ss * 60;
        int hh = mi * 60;
        long hour = ms / hh;
        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;

        String hou = null;
        String min = null;
        String sec = null;

        if (hour <= 0) {
            hou = "" + "00:";

        } else {
            if (hour > 9) {
                hou = hour + ":";
            } else {
                hou = "0" + hour + ":";
            }
        }

        if (minute < 10) {
            min = hou + "0" + minute + ":";
        } else {
            min = hou + minute + ":";
        }
        if (second < 10) {
            sec = min + "0" + second;
        } else {
            sec = min + second;
        }
        return sec;
    }
}
