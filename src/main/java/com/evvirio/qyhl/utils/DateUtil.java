/*
 * Date and duration text helpers. Three methods parse yyyyMMdd text with SimpleDateFormat and
 * reformat it into another pattern. They return a fallback text for null, and the unchanged input
 * if parsing fails. The others split milliseconds into units or format the current time.
 */
package com.evvirio.qyhl.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
  /**
   * 将yyyyMMdd格式的日期转换为yyyy-MM-dd格式
   */
  public static String getformatDay(String sTime) {
    if (sTime != null) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
      Date date;
      try {
        // Parsing is lenient by default, so out-of-range fields roll over and trailing text is
        // ignored instead of failing.
        date = sdf.parse(sTime);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        sTime = sdf2.format(date);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      sTime = "--";
    }
    return sTime;
  }

  public static String upDay(String time2) {
    if (time2 != null) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
      Date date;
      try {
        date = sdf.parse(time2);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        time2 = sdf2.format(date);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      time2 = "无数据";
    }
    return time2;
  }
  /**
   * 将yyyyMMdd格式的日期转换为yyyy.MM.dd格式
   */
  public static String formatDay(String sTime) {
    if (sTime != null) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
      Date date;
      try {
        date = sdf.parse(sTime);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
        sTime = sdf2.format(date);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      sTime = "无数据";
    }
    return sTime;
  }

  /**
   * 根据时间差  计算连续时长  eg. 2天23时10分12秒
   */
  public static String formatDuring(long mss) {
    // Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second. Leftover milliseconds are
    // dropped.
    long days = mss / (1000 * 60 * 60 * 24);
    long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
    long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
    long seconds = (mss % (1000 * 60)) / 1000;
    return days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
  }

  public static String formatMin(long mss) {
    // Integer division truncates, so 1999 ms gives "1".
    long seconds = (mss / (1000));
    return seconds + "";
  }

  public static String getNowTime() {
    Date date = new Date();
    // Uses the default time zone and locale, giving 14 digits.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    return sdf.format(date);
  }
}
