package com.elrenix.elrenix.helper;

public class StringNumberUtils {


    public static String strFromatFiveNumber(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        if (str.length() == 4) {
            try {
                String substring = str.substring(0, 1);
                stringBuffer.append(substring);
                stringBuffer.append(".");
                String s = str.charAt(str.length() - 3) + "";
                stringBuffer.append(s);
                stringBuffer.append("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(str.length()>=5){
            try {
                String substring = str.substring(0, str.length()-4);
                stringBuffer.append(substring);
                stringBuffer.append(".");
                String s = str.charAt(str.length() - 4) + "";
                stringBuffer.append(s);
                stringBuffer.append("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            stringBuffer.append(str + "");
        }
        return stringBuffer.toString();
    }
}
