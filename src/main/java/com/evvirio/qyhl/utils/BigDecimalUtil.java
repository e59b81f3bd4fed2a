/*
 * Amount helpers that take display strings, strip commas and the ￥ sign, trim, parse to double,
 * then compare, add, subtract or hand the value on. When anything throws, the string methods
 * return a fixed fallback text, or false for the comparison. The double methods do the arithmetic
 * through BigDecimal. add and sub build operands with BigDecimal.valueOf, while mul and div use
 * the exact-binary BigDecimal(double) constructor. Every result is converted back to double.
 */
package com.evvirio.qyhl.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @Description: BigDecimal 比较
 */

public class BigDecimalUtil {

  /**
   * @Description: BigDecimal比较大小 是否不相等
   */
  public static boolean getContrast(String value1, String value2) {
    boolean result;
    try {
      String amount1 = value1.replace(",", "").replace("￥", "").trim();
      String amount2 = value2.replace(",", "").replace("￥", "").trim();
      // An exactly empty value2 counts as 0. A null argument already throws in the replace calls,
      // and the method returns false.
      if ("".equals(value2) || value2 == null) {
        amount2 = "0";
      }
      double zjeLimit = Double.valueOf(amount1);
      double balance = Double.valueOf(amount2);
      // Compares the parsed doubles, so "1,000" and "1000.00" count as equal and give false.
      result = zjeLimit != balance;
    } catch (Exception e) {
      result = false;
    }
    return result;
  }


  /**
   * @Description: 两个金额相加
   */
  public static String getZJE(String value1, String value2) {
    String result = "数据异常";
    try {
      String wjje = value1.replace(",", "").replace("￥", "").trim();
      String fwf = value2.replace(",", "").replace("￥", "").trim();
      if ("".equals(value2) || value2 == null) {
        fwf = "0";
      }
      double zjeLimit = Double.valueOf(wjje);
      double balance = Double.valueOf(fwf);
      // Example: "1,000.50" and "￥20" give 1000.5 + 20, so the result is "1020.5". A null or
      // unparsable input keeps the fallback text.
      result = String.valueOf(add(zjeLimit, balance));
    } catch (Exception e) {
    }
    return result;
  }

  public static String getReverseZJE(String value1, String value2) {
    String result = "数据异常";
    try {
      String wjje = value1.replace(",", "").replace("￥", "").trim();
      String jjfd = value2.replace(",", "").replace("￥", "").trim();
      if ("".equals(value2) || value2 == null) {
        jjfd = "0";
      }
      double zjeLimit = Double.valueOf(wjje);
      double balance = Double.valueOf(jjfd);
      // Computes value1 minus value2; for example, "100" and "0.3" become 99.7 through sub.
      result = String.valueOf(sub(zjeLimit, balance));
    } catch (Exception e) {
    }
    return result;
  }

  public static String getZJEBIG(String value1) {
    String result = "数据异常";
    try {
      String wjje = value1.replace(",", "").replace("￥", "").trim();
      double zjeLimit = Double.valueOf(wjje);
      // Returns whatever TextUtil.parseUpper produces for the parsed amount. A failure keeps the
      // fallback text.
      result = TextUtil.parseUpper(zjeLimit);
    } catch (Exception e) {
    }
    return result;
  }

  /**
   * 提供精确的加法运算。
   *
   * @param value1 被加数
   * @param value2 加数
   * @return 两个参数的和
   */
  public static double add(double value1, double value2) {
    // 进行加法运算
    BigDecimal b1 = BigDecimal.valueOf(value1);
    // BigDecimal.valueOf uses the double's canonical decimal string, so 0.1 enters as 0.1;
    // the result is still a double.
    BigDecimal b2 = BigDecimal.valueOf(value2);
    return b1.add(b2).doubleValue();
  }

  /**
   * 提供精确的减法运算。
   *
   * @param value1 被减数
   * @param value2 减数
   * @return 两个参数的差
   */
  public static double sub(double value1, double value2) {
    BigDecimal b1 = BigDecimal.valueOf(value1);
    BigDecimal b2 = BigDecimal.valueOf(value2);
    return b1.subtract(b2).doubleValue();
  }

  /**
   * 提供精确的乘法运算。
   *
   * @param value1 被乘数
   * @param value2 乘数
   * @return 两个参数的积
   */
  public static double mul(double value1, double value2) {
    // Double.valueOf only boxes the value. new BigDecimal(double) then keeps the exact binary
    // value, so 0.1 enters as 0.1000000000000000055511151231257827021181583404541015625, unlike in
    // add and sub.
    BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
    BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
    return b1.multiply(b2).doubleValue();
  }


  /**
   * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
   *
   * @param value1 被除数
   * @param value2 除数
   * @param scale 表示需要精确到小数点以后几位。
   * @return 两个参数的商
   */
  public static double div(double value1, double value2, int scale)
      throws IllegalAccessException {
    // A negative scale is rejected with IllegalAccessException before any division.
    if (scale < 0) {
      throw new IllegalAccessException("精确度不能小于0");
    }
    BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
    BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
    // Rounds the quotient HALF_UP to scale decimals, so div(2, 3, 2) gives 0.67. A zero divisor
    // makes divide throw ArithmeticException.
    return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
  }

}
