/*
 * Each static method fills a HashMap with the caller's values and calls requestApi on a new
 * ApiTool, using a URL built from the static Config.BASE_PHP_URL plus a v6 path. Unlike the other
 * request classes, the base URL here is a constant, not read from the Config instance. requestApi
 * gets mode 1, except in the three methods that carry pay_password, which pass 2. No state is
 * shared, so calls can be made in any order.
 */
package com.elrenix.elrenix.http;

import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class Capital {
    public static void getMemberBalanceBag(String user_id, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        // Only user_id is sent.
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberBalance/bag", params, 1, listener);
    }

    public static void getMemberBalanceIncome(String user_id,String date_type,int page, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("date_type", date_type);
        // page is turned into text, so page 3 is sent as "3"; the income and income-rank calls
        // send the same three keys and differ only in path.
        params.put("page", page+"");
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberBalance/findIncome", params, 1, listener);
    }
    public static void getMemberBalanceIncomeRank(String user_id,String date_type,int page, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("date_type", date_type);
        params.put("page", page+"");
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberBalance/findIncomeRank", params, 1, listener);
    }
    public static void getMemberBalanceLog(String user_id,String type, int page, String action, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("type", type);
        params.put("page", page+"");
        // action is put even when null, since HashMap accepts null values; what requestApi does
        // with a null value is decided inside ApiTool.
        params.put("action", action );
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberBalance/findLog", params, 1, listener);
    }
    public static void getMemberBalanceDetail(String user_id,String id,String type, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("id", id);
        // The id and type pair selects one log entry, presumably one returned by
        // getMemberBalanceLog, so the caller passes both values from that entry.
        params.put("type", type );
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberBalance/detail", params, 1, listener);
    }

    public static void getMemberCashList(String user_id, int page, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", page+"");
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberCash/find", params, 1, listener);
    }

    public static void getMemberCashInit(String user_id, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberCash/init", params, 1, listener);
    }
    public static void getMemberCashApply(String user_id,String amount,String payPassword, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("amount", amount);
        // The payPassword argument goes out under the key pay_password, and amount stays as the
        // caller's string, with no parsing or range check here.
        params.put("pay_password", payPassword);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberCash/cash", params, 2, listener);
    }

    public static void getMemberCashPwdSave(String user_id,String payPassword, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("pay_password", payPassword);
        // The save and validate calls send identical keys with mode 2 and differ only in the
        // endpoint path.
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberPayPassword/save", params, 2, listener);
    }
    public static void getMemberCashPwdValidate(String user_id,String payPassword, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("pay_password", payPassword);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberPayPassword/validate", params, 2, listener);
    }



    public static void getMemberElrenixCurrencyList(String user_id, String month, String cost_type, int page, String sort, String sort_mode, ApiListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", user_id);

        // TextUtils.isEmpty is true for both null and "", so month is left out entirely in either
        // case rather than sent as an empty value; cost_type is handled the same way.
        if(!TextUtils.isEmpty(month)) {
            params.put("month", month);
        }
        if(!TextUtils.isEmpty(cost_type)) {
            params.put("cost_type", cost_type);
        }
        params.put("page", page+"");
        // sort and sort_mode are already Strings, so + "" changes nothing except that a null
        // becomes the text "null"; both are always sent, unlike month and cost_type.
        params.put("sort", sort+"");
        params.put("sort_mode", sort_mode+"");
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberSougeCurrency/find", params, 1, listener);
    }


}
