/*
 * Shortens a digit string by cutting off its last four characters and showing the next one as a
 * single decimal, without rounding: "123456" becomes "12.3". A four-character string gives its
 * first and second characters, so "1234" becomes "1.2", and shorter strings come back unchanged.
 */
package com.elrenix.elrenix.helper;

public class StringNumberUtils {


    public static String strFromatFiveNumber(String number) {
        StringBuffer stringBuffer = new StringBuffer();
        if (number.length() == 4) {
            try {
                stringBuffer.append(number.substring(0, 1));
                stringBuffer.append(".");
                stringBuffer.append(number.charAt(number.length() - 3) + "");
                stringBuffer.append("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(number.length()>=5){
            try {
                stringBuffer.append(number.substring(0, number.length()-4));
                stringBuffer.append(".");
                stringBuffer.append(number.charAt(number.length() - 4) + "");
                stringBuffer.append("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            stringBuffer.append(number + "");
        }
        return stringBuffer.toString();
    }
}
