/*
 * Routes data by string key from a sender to at most one registered receiver, through a single
 * shared instance created when the class loads. A caller registers an IDataListener under a key. A
 * later sendData with that key hands the object straight to that listener's receive, on the
 * sender's thread, before sendData returns. removeListener and clearAllListeners drop
 * registrations. The string constants are predefined keys, each equal to its own field name.
 */
package com.elrenix.elrenix.utils.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一数据传输入口
 * 注意：keyword(第一个参数) 不能相同
 * 不用的时候尽量删除避免持有对象,尤其要注意本身就是常驻内存的对象
 */
public class DataManager {

    public static final String Key_Refresh_House_List = "Key_Refresh_House_List";
    public static final String Key_Refresh_House_List2 = "Key_Refresh_House_List2";
    public static final String Key_Refresh_House_info = "Key_Refresh_House_info";
    public static final String Key_Open_Chat = "Key_Open_Chat";
    public static final String Key_Refresh_Home_Pop_info = "Key_Refresh_Home_Pop_info";
    public static final String Key_Refresh_Home_info = "Key_Refresh_Home_info";
    public static final String Key_Cash = "Key_Cash";
    public static final String Key_Cash_Info = "Key_Cash_Info";
    public static final String Key_Refresh_Device = "Key_Refresh_Device";

    public static final String Key_Live_Deposit = "Key_Live_Deposit";
    public static final String Key_Exchange_Top = "Key_Exchange_Top";
    public static final String Key_Coupon_Use = "Key_Coupon_Use";
    public static final String Key_Goods_Pos = "Key_Goods_Pos";
    public static final String Key_Circle_ = "Key_Circle_";
    public static final String Key_Map_Pos = "Key_Map_Pos";
    public static final String Key_Login_Shop = "Key_Login_Shop";
    public static final String Key_LiveGame_KnowTag = "Key_LiveGame_KnowTag";
    public static final String Key_LiveGame_Club = "Key_LiveGame_Club";
    public static final String Key_LiveGame_PubShed = "Key_LiveGame_PubShed";

    // 数据容器
    private Map<String, IDataListener> dataListenerList = new HashMap<>();
    // 单例对象
    private static DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * 添加数据监听
     *
     * @param keyword  数据标识KEY
     * @param listener 数据回调接口
     */
    public void addListener(String keyword, IDataListener listener) {
        // A second listener added under the same keyword replaces the first without warning, so
        // only the latest registration receives data for that key.
        dataListenerList.put(keyword, listener);
    }

    /**
     * 删除数据监听
     *
     * @param keyword 数据标识KEY
     */
    public void removeListener(String keyword) {
        // Removing a keyword that was never added leaves the map unchanged.
        dataListenerList.remove(keyword);
    }

    /**
     * 发送数据
     *
     * @param keyword 数据标识KEY
     * @param object  数据
     */
    public <T> void sendData(String keyword, T object) {
        dataListenerList.keySet();
        // When no listener is registered for the keyword, the object is simply dropped; nothing is
        // kept for a listener added later.
        if (dataListenerList.containsKey(keyword)) {
            dataListenerList.get(keyword).receive(object);
        }
    }

    /**
     * 清除所有监听
     */
    public void clearAllListeners() {
        dataListenerList.clear();
    }
}
