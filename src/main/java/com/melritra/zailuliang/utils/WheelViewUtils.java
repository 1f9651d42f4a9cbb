/*
 * Produces the label arrays and current-date strings for wheel pickers. Months, days and years are
 * turned into Chinese-suffixed labels such as "1月", "1日" and "2000年". getDaysArray chooses the day
 * count from a zero-based month and the leap-year rule. Each date helper formats the current time
 * with a new SimpleDateFormat in the default time zone.
 */
package com.melritra.zailuliang.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * WhellView 工具类
 *
 */

public class WheelViewUtils {


    /**
     * 28天
     */
    public static final int DAY_28 = 28;
    /**
     * 29天
     */
    public static final int DAY_29 = 29;
    /**
     * 30天
     */
    public static final int DAY_30 = 30;
    /**
     * 31天
     */
    public static final int DAY_31 = 31;

    /**
     * int → String [] (月份为例)
     */
    public static  String [] getMonthsArray(){

        // Produces twelve labels, "1月" through "12月", and index i holds month i+1.
        String  [] months = new String[12];
        for(int i = 0 ; i < 12; i++){
            months[i] = (i+1) +"月";
        }
        return months;
    }
    /**
     * int → String [] (年份为例)
     */
    public static  String [] getYearArray(){

        String nowYear = nowYear();
        // Parses the four-digit year string. If nowYear returns Y, the array runs from Y-99 at
        // index 0 to Y at index 99.
        int lastYear = Integer.valueOf(nowYear);
        String  [] year = new String[100];
        for(int i = 0 ; i < 100; i++){
            year[i] = (lastYear-99+i) +"年";
        }
        return year;
    }
    /**
     * int → String [] (日期为例)
     */
    public static  String [] getDayArray(int count){

        // A count of 0 gives an empty array. A negative count makes the array allocation throw
        // NegativeArraySizeException.
        String  [] date = new String[count];
        for(int i = 0 ; i < count; i++){
            date[i] = (i+1) +"日";
        }
        return date;
    }

    /**
     * 根据年份和月份(从0开始)返回当月的日期数组
     */
    public static String[] getDaysArray(int year, int month) {

        String[] days;
        switch (month) {

            // Months are zero-based, so 3, 5, 8 and 10 are April, June, September and November,
            // the 30-day months.
            case 3:
            case 5:
            case 8:
            case 10:
                days = getDayArray(DAY_30);
                break;
            case 1:
                // Gregorian leap rule. For example, 1900 is divisible by 100 but not by 400, so it
                // gives 28 days, while 2000 is divisible by 400 and gives 29.
                if (((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)) {
                    days = getDayArray(DAY_29);
                } else {
                    days = getDayArray(DAY_28);
                }
                break;
            default:
                // Covers the 31-day months and also any out-of-range month such as 12 or -1, which
                // likewise get 31 days.
                days = getDayArray(DAY_31);
                break;
        }


        return days;

    }

    /**
     * 获取当前年份
     */
    public static String nowYear() {
        Date date = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared across
        // threads.
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }

    /**
     * 获取当前年份
     */
    public static String getCurYear(){
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }

    /**
     * 获取当前月份
     */
    public static String getCurMonth(){
        // The "MM" pattern gives a zero-padded month from "01" to "12". It is one-based, unlike
        // the month argument of getDaysArray.
        SimpleDateFormat sdf =new SimpleDateFormat("MM");
        return sdf.format(new Date());
    }

    /**
     * 获取当前日
     */
    public static String getCurDay(){
        // The "dd" pattern gives a zero-padded day of the month from "01" to "31".
        SimpleDateFormat sdf =new SimpleDateFormat("dd");
        return sdf.format(new Date());
    }
}
