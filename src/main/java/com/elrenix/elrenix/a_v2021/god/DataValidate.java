/*
 * Static checks that decide whether a string looks like an integer, a decimal or a number.
 * getNumer first passes the string through M.toDecimalInt, then uses these checks to return an
 * Integer, a Double or null.
 */
package com.elrenix.elrenix.a_v2021.god;

import com.elrenix.elrenix.app_v2021.M;

import java.util.regex.Pattern;

public class DataValidate {
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[+-]?[0-9]+$");
        return pattern.matcher(str).find();
    }

    public static boolean isDouble(String str) {
        Pattern pattern = Pattern.compile("^[+-]?[0-9.]+$");
        return pattern.matcher(str).find();
    }

   /**
    * Strips every '-' and '.', then requires a non-empty rest made only of digits; for example
    * "-12.5" becomes "125" and passes, while "-" becomes empty and fails.
    */
   public static boolean isNumeric(String str){
        { if (str == null){
            return false;
        }
            //去除负号标记
            str = str.replaceAll("-", "");
            //去除小数点
            str = str.replaceAll("\\.", "");
            if ("".equals(str)){
                return false;
            }
            for (int i = str.length(); --i >= 0; ) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }


    }

    public static Object getNumer(String str) {
        str = M.toDecimalInt(str);
        if (isInteger(str)) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return Double.parseDouble(str);
            }
        } else if (isDouble(str)) {
            return Double.parseDouble(str);
        } else {
            return null;
        }
    }
}
