/*
 * Reads the bundled address.json asset once, parses it with Gson into an AddressBeans and keeps it
 * in a static cache, so later calls return the same object without touching the assets again. If
 * reading fails, the error is printed and null comes back, and the next call tries again.
 */
package com.elrenix.elrenix.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.elrenix.elrenix.bean.AddressBeans;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class DataHelper {

    private static AddressBeans beans;

    // 获取地址数据
    public static AddressBeans getAddress(Context context) {
        if (beans == null) {
            try {
                InputStreamReader inputReader = new InputStreamReader(context
                        .getAssets().open("address.json"),
                        StandardCharsets.UTF_8 // 转换为utf-8的编码
                );
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line;
                StringBuilder result = new StringBuilder();
                // readLine drops line breaks, so the lines are joined with no separator; JSON
                // needs none between its tokens.
                while ((line = bufReader.readLine()) != null)
                    result.append(line);
                inputReader.close();
                bufReader.close();
                beans = new Gson().fromJson(result.toString(), AddressBeans.class);
                return beans;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            return beans;
        }
        return beans;
    }
}
