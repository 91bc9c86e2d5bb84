/*
 * Number helpers for display and money-like arithmetic: rounding doubles to one or two decimals as
 * text or as double, parsing strings leniently, and thin wrappers over BigDecimal compare,
 * subtract, add and integer rounding.
 */
package com.welterix.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DoubleUtils {

    /**
     * 双精度转化
     */
    public static String toTwoDouble(double value) {
        if (value == 0) {
            return "0";
        }
        // Locale.US fixes the decimal separator as '.', so the formatted text can be parsed back
        // with Double.parseDouble; rounding uses DecimalFormat's default half-even mode.
        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
        value =Double.parseDouble(df.format(value));
        // Example: 2.004 formats to "2.00", parses to 2.0 and prints as "2"; 1.499 becomes 1.5 and
        // prints as "1.5", so trailing zeros are dropped.
        if (isInteger(value)){
            return (int) value + "";
        }else{

            return  value+"";
        }
    }

    public static String toTwoDouble(String value) {
        if (StringUtils.isEmpt(value)) {
            return "0";
        }
        // Text that is not empty but is not a number makes Double.parseDouble throw
        // NumberFormatException.
        return toTwoDouble(Double.parseDouble(value));
    }

    public static double toTwoDouble2d(String value) {
        if (StringUtils.isEmpt(value)) {
            return 0;
        }
        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(Double.parseDouble(value)));
    }



    /**
     * BD number1<number2 -1 number1>number2 1 number1==number2 0
     */
    public static int bdCompareTo(String num1,String num2){
        BigDecimal num1BD = new BigDecimal(num1);
        BigDecimal num2BD  = new BigDecimal(num2);
        // compareTo ignores scale, so "1.0" and "1.00" compare as 0; strings that are not valid
        // decimals throw NumberFormatException.
        return num1BD.compareTo(num2BD);
    }
    /**
     * BD number1-number2
     */
    public static String bdDel(String number1,String number2){
        BigDecimal num1BD = new BigDecimal(number1);
        BigDecimal num2BD  = new BigDecimal(number2);
        // The result keeps the larger scale: "5.00" minus "1.5" gives "3.50".
        return num1BD.subtract(num2BD).toString();
    }

    /**
     * BD number1+number2
     */
    public static BigDecimal bdAdd(BigDecimal number1,BigDecimal number2){
        return number1.add(number2);
    }


    public static String toOneDouble(double value) {//保留一位小数
        if (value == 0) {
            return "0.0";
        }
        // Unlike the two-place methods, this pattern uses the default locale's symbols, so the
        // separator may be a comma.
        DecimalFormat df = new DecimalFormat("######0.0");
        return df.format(value);
    }

    public static double parseDouble(String value){
        // The regex rejects forms that Double.parseDouble would accept, such as "5.", "+5" or
        // "1e3", and these return 0.
        if (value ==null||value .equals("")||!isNumeric(value)){
            return 0;
        }
        return Double.parseDouble(value);
    }
    /**
     * BD转long向上取整
     */
    public static long getUpLong(BigDecimal value) {
        if (value != null) {
            // ROUND_UP rounds away from zero (2.1 to 3, -2.1 to -3); ROUND_DOWN below cuts toward
            // zero (2.9 to 2, -2.9 to -2).
            return value.setScale(0,BigDecimal.ROUND_UP).longValue();
        }
        return 0;
    }
    /**
     * BD转long向下取整
     */
    public static long getDownLong(BigDecimal value) {
        if (value != null) {
            return value.setScale(0,BigDecimal.ROUND_DOWN).longValue();
        }
        return 0;
    }

    public static double toTwoDouble2d(double value) {
        if (value == 0) {
            return 0;
        }
        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(value));
    }



    public static boolean isInteger(double num)
    {
        // Values outside the int range fail this test, because the cast clamps them to the int
        // limits.
        return (int) num == num;
    }

    /**
     * BD判空
     */
    public static boolean isEmptBd(BigDecimal bigDecimal) {
            // The check goes through doubleValue, so a zero at any scale, such as "0.00", counts
            // as empty.
            return bigDecimal == null || bigDecimal.doubleValue() == 0;
    }



    /**
     * BD转toString
     */
    public static String getDoubleValue(BigDecimal value) {
        if (value != null) {
            return value.toString();
        }
        return "0";
    }

    public static boolean  isNumeric(String string) {
        Pattern pattern = Pattern.compile("-?[0-9]*\\.?[0-9]+");
        Matcher isNum = pattern.matcher(string);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

}
