package com.welterix.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
常用模式字母及含义:
（区分大小写）
G 年代标志符 1
y 年 1996 ; 96
M 月 July ; Jul ; 07
w 年中的周数 27
W 月中的周数 2
D 年中的天数 189
d 月中的天数 10
F 月中的星期 2
E 星期中的天数 Tuesday ; Tue
a Am/pm 标记 PM
H 一天中的小时数（0-23） 0
k 一天中的小时数（1-24） 24
K am/pm 中的小时数（0-11） 0
h am/pm 中的小时数（1-12） 12
m 小时中的分钟数 30
s 分钟中的秒数 55
S 毫秒数 978
z 时区 Pacific Standard Time ; PST ; GMT-08:00
Z 时区 -0800
例句:
?	代码	结果
01	String pattern = "yyyy-MM-dd";
SimpleDateFormat sdf = new SimpleDateFormat(pattern);
Date date = new Date();
str = sdf.format(date);	2006-07-10
02	String pattern = "yyyy-MM-dd HH:mm:ss a";
SimpleDateFormat sdf = new SimpleDateFormat(pattern);
Date date = new Date();
str = sdf.format(date);	2006-07-10 15:05:18 PM
04	String pattern = "K:mm a,z";
SimpleDateFormat sdf = new SimpleDateFormat(pattern);
Date date = new Date();
str = sdf.format(date);	3:00 下午,CST
05	String pattern = "h:mm a";	下午 6:00
06	String pattern = "H:mm";	18:00
07	String pattern = "yyyy.MMMMM.dd GGG hh:mm aaa";
SimpleDateFormat sdf = new SimpleDateFormat(pattern);
Date date = new Date();
str = sdf.format(date);	2006.七月.10 公元 12:05 下午
09	String pattern = "h:mm a";
SimpleDateFormat sdf = new SimpleDateFormat(pattern);
Date date = new Date();
str = sdf.format(date);	12:00 下午
10	String pattern = "hh 'o''clock' a, zzzz";
SimpleDateFormat sdf = new SimpleDateFormat(pattern);
Date date = new Date();
str = sdf.format(date);	12 o'clock 下午, 中国标准时间
*/

public class DateUtils {

    public static String format(String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date());
    }

    /**
     * 将当前日期按默认样式和默认区域格式化
     */
    public static String formatDateInstance(){
        return DateFormat.getDateInstance().format(new Date());
    }

    public static String formatDateInstance(int style){
        return DateFormat.getDateInstance(style).format(new Date());
    }

    public static String formatDateInstance(int style, Locale locale){
        DateFormat dateFormat = DateFormat.getDateInstance(style,locale);
        return dateFormat.format(new Date());
    }


    /**
     * 将当前日期和时间按默认样式和默认区域格式化
     */
    public static String formatDateTimeInstance(){
        return DateFormat.getDateTimeInstance().format(new Date());
    }

    public static String formatDateTimeInstance(int dateStyle, int timeStyle){
        DateFormat dateFormat = DateFormat.getDateTimeInstance(dateStyle, timeStyle);
        return dateFormat.format(new Date());
    }

    public static String formatDateTimeInstance(int dateStyle, int timeStyle, Locale locale){
        DateFormat dateFormat = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
        return dateFormat.format(new Date());
    }

    /**
     * 将日期字符串转化成另一种格式的日期字符串
     *
     * @param dateStr    将要转换日期字符串
     * @param inPattern  输入的日期格式
     * @param outPattern 输出的日期格式
     * @return 返回转换好的日期字符串
     */
    public static String dateStr2Str(String dateStr, String inPattern, String outPattern) {
        long date = dateStr2Long(dateStr, inPattern);
        return dateLong2Str(date, outPattern);
    }

    /**
     * 将日期字符串转化成另一种格式的日期字符串
     *
     * @param dateStr    将要转换日期字符串
     * @param outPattern 输出的日期格式
     * @return 返回转换好的日期字符串
     */
    public static String dateStr2Str(String dateStr, String outPattern) {
        long date = dateStr2Long(dateStr);
        return dateLong2Str(date, outPattern);
    }

    /**
     * 将日期字符串转化成的长整型日期
     *
     * @param dateStr 日期字符串,默认格式(yyyy-MM-dd HH:mm:ss)
     * @return 返回转换后的日期
     */
    public static long dateStr2Long(String dateStr) {
        long dateL = -1;
        try {
            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = dataFormat.parse(dateStr);
            dateL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateL;
    }

    /**
     * 将日期字符串转化成的长整型日期
     *
     * @param dateStr 日期字符串
     * @param pattern 字符串日期的格式
     * @return 返回转换后的日期
     */
    public static long dateStr2Long(String dateStr, String pattern) {
        long dateL = -1;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = simpleDateFormat.parse(dateStr);
            dateL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateL;
    }

    /**
     * 将长整型日期转化成的字符串日期
     *
     * @param dateL   将长整型转化为指定格式的日期字符串
     * @param pattern 默认 yyyy-MM-dd HH:mm:ss
     * @return 返回字符串日期
     */
    public static String dateLong2Str(long dateL, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(dateL));
    }

    public static String getWeek(Calendar c) {
        String[] weeks = new String[]{"周日","周一","周二","周三","周四","周五","周六"};
        return weeks[c.get(Calendar.DAY_OF_WEEK)-1];
    }

    /**
     * 判断两个日期是否为同一天
     */
    public static boolean calendarIsSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }
    public static String getarriveTime(String time) {
        String timeStr="";
        try {
            long timeLong = dateStr2Long(time);
            long dayStart = dateStr2Long(time, "yyyy-MM-dd");
            if(dayStart<=System.currentTimeMillis()&&System.currentTimeMillis()<(dayStart+(24*60*60*1000))){
                timeStr = dateLong2Str(timeLong,"HH:mm");
            }else if((dayStart-(24*60*60*1000))<=System.currentTimeMillis()&&System.currentTimeMillis()<dayStart){
                timeStr = "明天"+dateLong2Str(timeLong,"HH:mm");
            }else if((dayStart-(2*24*60*60*1000))<=System.currentTimeMillis()&&System.currentTimeMillis()<(dayStart-(24*60*60*1000))){
                timeStr = "后天"+dateLong2Str(timeLong,"HH:mm");
            }else{
                timeStr = dateLong2Str(timeLong,"yyyy-MM-dd HH:mm");
            }
        }catch (Exception e){

        }
        return timeStr;

    }

}
