/*
 * Builds a device id by joining ANDROID_ID, read through WeApplication's content resolver, with
 * Build.SERIAL, then hashing the result as MD5 into 32 lowercase hex characters. If MD5 cannot be
 * obtained, the unhashed join is returned instead.
 */
package com.quatevo.leen_frame.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.quatevo.leen_frame.Application.WeApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {
    public static String getUniqueId(Context context) {
        String ANDROID_ID = Settings.Secure.getString(WeApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        String DEVICE_ID = Build.SERIAL;
        // A null ANDROID_ID joins as the text "null", so a hash is still produced.
        String uniqueId = ANDROID_ID + DEVICE_ID;
        //转换成md5
        try {
            return toMD5(uniqueId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return uniqueId;
    }

    public static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        // Each of the 16 digest bytes becomes two hex digits. Masking with 0xff turns byte -1 into
        // 255 ("ff"), and byte 10 gives "a", which is padded to "0a".
        for (int i = 0; i < digest.length; i++) {
            //循环每个字符 将计算结果转化为正整数;
            int digestInt = digest[i] & 0xff;
            //将10进制转化为较短的16进制
            String hexString = Integer.toHexString(digestInt);
            //转化结果如果是个位数会省略0,因此判断并补0
            if (hexString.length() < 2) {
                sb.append(0);
            }
            //将循环结果添加到缓冲区
            sb.append(hexString);
        }
        //返回整个结果
        return sb.toString();
    }
}
