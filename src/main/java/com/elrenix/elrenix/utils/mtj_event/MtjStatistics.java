/*
 * Keeps one shared navigation trail for analytics event names, plus one mutable set of "from"
 * origin strings. recordPathAppend decides whether each new PathBean clears the trail, replaces
 * its last entry or extends it. The remove methods pop entries again as the user goes back.
 * generateEventPath joins the trail values into a dash-separated path. The recordSource* methods
 * fill ClassifyBean fields, append their source to the trail, and then pass the built path and an
 * origin map to recordEventHasClassify. All state lives in the single instance, so every caller
 * sees and changes the same trail.
 */
package com.elrenix.elrenix.utils.mtj_event;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.shop.aty.ShoppingListAty;
import com.elrenix.elrenix.utils.BannerIntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MtjStatistics {
    /**
     * Eagerly created singleton; every caller reads and mutates the same pathBeanList and
     * classifyBean through it.
     */
    private static MtjStatistics instance = new MtjStatistics();
    /**
     * Created on first use by getClassifyBean; the recordSource* methods mutate that same instance
     * in place.
     */
    private ClassifyBean classifyBean;
    /**
     * 路径集合：记录父子级关系
     */
    private List<PathBean> pathBeanList = new ArrayList<>();

    public static MtjStatistics getInstance() {
        return instance;
    }

    /**
     * 记录普通事件
     *
     * @param eventId   控件Id or KEY
     * @param eventName 对控件功能的描述
     */
    public void recordEvent(String eventId, String eventName) {
        L.e("recordEvent:" + eventId + " " + eventName);
        recordEvent(eventId, eventName, 1);
    }

    /**
     * 记录事件-业务带分类
     */
    public void recordEventHasClassify(String eventId, String eventName, Map<String, String> classifyMap) {
        // classifyMap must be non-null, because entrySet() is called on it for the log line before
        // anything is forwarded.
        L.e("recordEvent:" + eventId + " " + eventName + "\nclassifyMap:" + classifyMap.entrySet().toString());
        recordEventHasClassify(eventId, eventName, 1, classifyMap);
    }

    /**
     * Lazily creates the bean once and then always returns that same object, so changes made
     * through any caller stay visible to all later readers.
     */
    public ClassifyBean getClassifyBean() {
        if (classifyBean == null) {
            classifyBean = new ClassifyBean();
        }
        return classifyBean;
    }

    private void recordEvent(String eventId, String eventName, int value) {
        // 空实现，不上报
    }

    private void recordEventHasClassify(String eventId, String eventName,
                                        int value, Map<String, String> classifyMap) {
        // 空实现，不上报
    }

    /**
     * 记录业务字段
     */
    private void recordBusinessClassify(Class atyClass, ClassifyBean classifyBean) {
        // atyClass is ignored; only the bean reference is stored, and the recordSource* callers
        // pass the object they got from getClassifyBean anyway.
        this.classifyBean = classifyBean;
    }

    /**
     * Keys that start a new journey; when one is appended, recordPathAppend first clears the whole
     * trail. A null path throws NullPointerException in the string switch.
     */
    private boolean isSourcePath(String path) {
        boolean result = false;
        switch (path) {
            case "商城首页":
            case "知识首页":
            case "我的":
            case "app首页":
            case "社区首页":
            case "推送":
            case "开屏广告":
                result = true;
                break;
        }
        return result;
    }

    /**
     * 是否为商城首页入口路径
     */
    private boolean isShopHomePath(String path) {
        // The same eleven keys are repeated in resetShopHomePath and setShopHomeClassify, so
        // adding an entry here means adding it in both places too.
        boolean result = false;
        switch (path) {
            case "商城分类":
            case "搜索框":
            case "banner":
            case "商城icon":
            case "热门活动":
            case "今日特卖":
            case "按症找药":
            case "精选专题":
            case "推荐单品":
            case "大家喜欢":
            case "购物车":
                result = true;
                break;
        }
        return result;
    }

    /**
     * 上一个路径也是商城首页入口时替换它，否则追加
     */
    private void resetShopHomePath(PathBean bean) {
        // On an empty trail this returns "", which falls to default and appends, so set(size - 1)
        // is only reached when a last element exists. Example: trail [商城首页, banner] plus 搜索框 gives
        // [商城首页, 搜索框], because sibling shop-home entries replace each other rather than stacking.
        String lastElementPathMap = getLastElementPathMap();
        switch (lastElementPathMap) {
            case "商城分类":
            case "搜索框":
            case "banner":
            case "商城icon":
            case "热门活动":
            case "今日特卖":
            case "按症找药":
            case "精选专题":
            case "推荐单品":
            case "大家喜欢":
            case "购物车":
                pathBeanList.set(pathBeanList.size() - 1, bean);
                break;
            default:
                pathBeanList.add(bean);
                break;
        }
    }

    private boolean isAppHomePath(String path) {
        // i stays -1 for any other key, so only the four app-home entry keys return true.
        int i = -1;
        switch (path) {
            case "首页icon":
                i = 0;
                break;
            case "首页轮播广告":
                i = 1;
                break;
            case "首页知识广告":
                i = 2;
                break;
            case "网页广告":
                i = 3;
                break;
        }
        return i == 0 || i == 1 ||
                i == 2 || i == 3;
    }

    private void resetAppHomePath(PathBean bean) {
        // Only app-home keys count as the previous element here. If the last key is a shop-home
        // entry such as banner, a new 首页icon is appended after it rather than replacing it.
        String lastElementPathMap = getLastElementPathMap();
        int i = -1;
        // 记录类型
        switch (lastElementPathMap) {
            case "首页icon":
                i = 0;
                break;
            case "首页轮播广告":
                i = 1;
                break;
            case "首页知识广告":
                i = 2;
                break;
            case "网页广告":
                i = 3;
                break;
        }
        // 类型满足条件
        if (i == 0 || i == 1 ||
                i == 2 || i == 3) {
            // Replaces the previous app-home entry so that switching between home widgets keeps
            // just one of them on the trail.
            pathBeanList.set(pathBeanList.size() - 1, bean);
        } else {
            pathBeanList.add(bean);
        }
    }

    /**
     * Writes path into from_goods_detail3 only for the shop-home entry keys; any other path leaves
     * the field as it was.
     */
    public void setShopHomeClassify(String path) {
        boolean include = false;
        switch (path) {
            case "商城分类":
            case "搜索框":
            case "banner":
            case "商城icon":
            case "热门活动":
            case "今日特卖":
            case "按症找药":
            case "精选专题":
            case "推荐单品":
            case "大家喜欢":
            case "购物车":
                include = true;
                break;
        }
        if (include) {
            getClassifyBean().setFrom_goods_detail3(path);
        }
    }

    /**
     * 判断路由是否包含路由group内
     */
    private boolean isIncludePath(String path) {
        // Linear scan over the keys of EventPathConst's map; a path counts only if it matches a
        // key exactly, not a value.
        boolean flag = false;
        Map<String, String> pathClass = EventPathConst.getAllPathClass();
        Set<String> pathList = pathClass.keySet();
        for (String key : pathList) {
            if (key.equals(path)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 记录路由path
     *
     * @param bean 增加的路径配置
     */
    public void recordPathAppend(PathBean bean) {
        // Order matters: a source key clears the trail first, and the bean is then added only if
        // EventPathConst knows its key. A source key missing from that map therefore leaves the
        // trail empty.
        if (isSourcePath(bean.getPathKey())) {
            resetPath();
        }
        if (isIncludePath(bean.getPathKey())) {
            if (isShopHomePath(bean.getPathKey())) {
                resetShopHomePath(bean);
            } else if (isAppHomePath(bean.getPathKey())) {
                resetAppHomePath(bean);
            } else {
                // Ordinary keys are deduplicated only against the last element. Example: trail
                // [app首页, X] plus X stays unchanged, while [X, Y] plus X becomes [X, Y, X].
                if (!getLastElementPathMap().equals(bean.pathKey)) {
                    pathBeanList.add(bean);
                }
            }
        }
        L.e("recordPathAppend" + pathBeanList.size());
    }

    /**
     * 生成eventPath
     *
     * @param tail 最后的tag字段
     */
    public String generateEventPath(String tail) {
        // Each value is followed by the separator. Example: values [商城首页, banner] with tail ""
        // give "商城首页-banner", and with tail "T" they give "商城首页-banner-T". An empty trail gives ""
        // or just the tail.
        String eventPath = "";
        for (int i = 0; i < pathBeanList.size(); i++) {
            eventPath += pathBeanList.get(i).getPathValue() + BUNDLE_KEY_PATH_SEPARATOR;
        }
        if (TextUtils.isEmpty(tail)) {
            // Strips exactly one character, which is correct only while BUNDLE_KEY_PATH_SEPARATOR
            // is a single character.
            if (eventPath.endsWith(BUNDLE_KEY_PATH_SEPARATOR)) {
                eventPath = eventPath.substring(0, eventPath.length() - 1);
            }
        } else {
            eventPath += tail;
        }
        return eventPath;
    }

    /**
     * 按key记录path值
     *
     * @param key 填充此值
     */
    public void recordPathBaseAty(String key) {
        // Null or empty keys return before the lookup; keys found in the map but with an empty
        // value are also skipped, without the log line.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (EventPathConst.getAllPathClass().containsKey(key)) {
            String value = EventPathConst.getAllPathClass().get(key);
            if (!TextUtils.isEmpty(value)) {
                // Goes through recordPathAppend, so the source-reset, replace and dedupe rules all
                // apply to keys recorded this way.
                MtjStatistics.getInstance().recordPathAppend(new PathBean(key, value));
            }
        } else {
            L.e("不在路径集合中");
        }
    }

    /**
     * 最后一位是该key时删除
     */
    public void recordPathRemove(String key) {
        // Pops only when key matches the current last element; a null key or any other key leaves
        // the trail untouched.
        if (getLastElementPathMap().equals(key)) {
            pathBeanList.remove(pathBeanList.size() - 1);
        }
    }

    /**
     * 删除最后一位；若新的最后一位是商城首页入口，一并删除
     */
    public void recordPathBaseAtyRemove(String key) {
        // Pops the last entry if it matches. If the new last entry is a shop-home entry, that is
        // popped too, because recordPathRemove matches its own key. Example: [商城首页, banner, X]
        // after removing X becomes [商城首页]. At most one extra level is removed.
        if (getLastElementPathMap().equals(key)) {
            pathBeanList.remove(pathBeanList.size() - 1);
        }
        if (pathBeanList.size() > 0) {
            PathBean pathBean = pathBeanList.get(pathBeanList.size() - 1);
            if (isShopHomePath(pathBean.getPathKey())) {
                recordPathRemove(pathBean.getPathKey());
            }
        }
    }

    /**
     * 获取集合最后一位
     */
    public String getLastElementPathMap() {
        // Returns "" for an empty trail, so callers can call equals on the result without a null
        // check.
        String key = "";
        if (pathBeanList.size() > 0) {
            key = pathBeanList.get(pathBeanList.size() - 1).getPathKey();
        }
        return key;
    }

    /**
     * 重置path
     */
    public void resetPath() {
        pathBeanList.clear();
    }

    /**
     * Resets the origin fields to the shop-home state, with the two classify fields and
     * from_goods_detail3 cleared to "". The remaining six fields are set to 商城首页.
     */
    public void recordSourceShopHome(Class atyClass) {
        ClassifyBean classifyBean = getClassifyBean();

        classifyBean.setFrom_classify("");
        classifyBean.setFrom_classify2("");
        classifyBean.setFrom_search("商城首页");
        classifyBean.setFrom_shop_activity("商城首页");
        classifyBean.setFrom_shop_home("商城首页");
        classifyBean.setFrom_goods_detail1("商城首页");
        classifyBean.setFrom_goods_detail2("商城首页");
        classifyBean.setFrom_goods_detail3("");
        classifyBean.setFrom_shop_car("商城首页");
        classifyBean.setFrom_find_alike("商城首页");

        MtjStatistics.getInstance().recordBusinessClassify(atyClass, classifyBean);
        // 商城首页 is a source key, so the trail is cleared first. If EventPathConst lists it, the
        // trail becomes just [商城首页] and the event path below is "商城首页".
        MtjStatistics.getInstance().recordPathAppend(new PathBean("商城首页",
                "商城首页"));

        Map<String, String> map = new HashMap<>();
        // The origin map always carries from_shop_home under 来源1, which here is the 商城首页 just set
        // above.
        map.put(BUNDLE_KEY_ORIGIN1, MtjStatistics.getInstance().getClassifyBean().getFrom_shop_home());
        MtjStatistics.getInstance().recordEventHasClassify("ShopHomePage",
                MtjStatistics.getInstance().generateEventPath(""), map);
    }

    /**
     * from is used as both key and value of the appended PathBean, so the trail text shows the
     * source name itself. It must be non-null, because from.equals is called later.
     */
    public void recordSourceBannerBean_v2(BannerBean_v2 bannerBean, Class atyClass, String from) {
        ClassifyBean classifyBean = getClassifyBean();
        classifyBean.setFrom_classify("");
        classifyBean.setFrom_classify2("");
        classifyBean.setFrom_shop_activity(from);
        classifyBean.setFrom_shop_home(from);
        classifyBean.setFrom_goods_detail1(from);
        // goods_detail2 is cleared here and set again below only for a PushType banner whose
        // bundle has type "shop".
        classifyBean.setFrom_goods_detail2("");
        classifyBean.setFrom_goods_detail3("");
        MtjStatistics.getInstance().recordBusinessClassify(atyClass, classifyBean);
        MtjStatistics.getInstance().recordPathAppend(new PathBean(from,
                from));

        // For the knowledge banner, the event and PushType handling run only when the top activity
        // is a HomeAty2 whose type is "home". Otherwise this method only updates the origins and
        // the trail.
        if (from.equals("首页知识广告")) {
            Activity topActivity = AppManager.getInstance().getTopActivity();
            if (topActivity != null && topActivity instanceof HomeAty2 && ((HomeAty2) topActivity).getType().equals("home")) {
                // Tail example: a banner named N gives the path "...-N活动列表页"; an empty name gives
                // an empty tail, so the path ends at the last trail value.
                if (bannerBean.getAndroid_class_name().equals(ShoppingListAty.class.getName())) {
                    Map<String, String> map = new HashMap<>();
                    map.put(BUNDLE_KEY_ORIGIN1, MtjStatistics.getInstance().getClassifyBean().getFrom_shop_activity());
                    MtjStatistics.getInstance().recordEventHasClassify(
                            "HomePageADList",
                            MtjStatistics.getInstance().generateEventPath(!TextUtils.isEmpty(bannerBean.getName()) ? bannerBean.getName() + "活动列表页" : ""), map);
                } else if (bannerBean.getAndroid_class_name().equals("PushType")) {
                    // The banner's android_param is turned into a Bundle; a null bundle or a type
                    // other than "shop" leaves from_goods_detail2 as "".
                    Bundle bundle = BannerIntentUtils.getDirectBundle(bannerBean.getAndroid_param());
                    if (bundle != null) {
                        Object msgType = bundle.get("type");
                        // Calling equals on the literal tolerates a missing "type" entry, where
                        // bundle.get returns null.
                        if ("shop".equals(msgType)) {
                            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2(from);
                        }
                    }
                }
            }
        } else {
            // Every source other than 首页知识广告 takes this branch without checking the top activity;
            // the steps match the knowledge-banner branch above.
            if (bannerBean.getAndroid_class_name().equals(ShoppingListAty.class.getName())) {
                Map<String, String> map = new HashMap<>();
                map.put(BUNDLE_KEY_ORIGIN1, MtjStatistics.getInstance().getClassifyBean().getFrom_shop_activity());
                MtjStatistics.getInstance().recordEventHasClassify(
                        "HomePageADList",
                        MtjStatistics.getInstance().generateEventPath(!TextUtils.isEmpty(bannerBean.getName()) ? bannerBean.getName() + "活动列表页" : ""), map);
            } else if (bannerBean.getAndroid_class_name().equals("PushType")) {
                Bundle bundle = BannerIntentUtils.getDirectBundle(bannerBean.getAndroid_param());
                if (bundle != null) {
                    Object msgType = bundle.get("type");
                    if ("shop".equals(msgType)) {
                        MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2(from);
                    }
                }
            }
        }
    }

    /**
     * Same origin and trail handling as the non-knowledge banner branch, but for a navigation
     * item, with no top-activity check.
     */
    public void recordSourceNavListBean(NewHome2Bean.DataBean.NavListBean bannerBean, Class atyClass, String from) {
        ClassifyBean classifyBean = getClassifyBean();
        classifyBean.setFrom_classify("");
        classifyBean.setFrom_classify2("");
        classifyBean.setFrom_shop_activity(from);
        classifyBean.setFrom_shop_home(from);
        classifyBean.setFrom_goods_detail1(from);
        classifyBean.setFrom_goods_detail2("");
        classifyBean.setFrom_goods_detail3("");
        MtjStatistics.getInstance().recordBusinessClassify(atyClass, classifyBean);
        MtjStatistics.getInstance().recordPathAppend(new PathBean(from,
                from));

        if (bannerBean.getAndroid_class_name().equals(ShoppingListAty.class.getName())) {
            Map<String, String> map = new HashMap<>();
            map.put(BUNDLE_KEY_ORIGIN1, MtjStatistics.getInstance().getClassifyBean().getFrom_shop_activity());
            MtjStatistics.getInstance().recordEventHasClassify(
                    "HomePageADList",
                    MtjStatistics.getInstance().generateEventPath(bannerBean.getNav_name() + "活动列表页"), map);
        } else if (bannerBean.getAndroid_class_name().equals("PushType")) {
            Bundle bundle = BannerIntentUtils.getDirectBundle(bannerBean.getAndroid_param());
            if (bundle != null) {
                Object msgType = bundle.get("type");
                if ("shop".equals(msgType)) {
                    MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2(from);
                }
            }
        }
    }

    /**
     * Immutable pair: pathKey is matched by the classification switches and the dedupe check, and
     * pathValue is the text that generateEventPath joins.
     */
    public static class PathBean {
        private String pathKey;
        private String pathValue;

        public PathBean(String pathKey, String pathValue) {
            this.pathKey = pathKey;
            this.pathValue = pathValue;
        }

        public String getPathKey() {
            return pathKey;
        }

        public String getPathValue() {
            return pathValue;
        }

        @Override
        public String toString() {
            return "PathBean{" +
                    "pathKey='" + pathKey + '\'' +
                    ", pathValue='" + pathValue + '\'' +
                    '}';
        }
    }

    /**
     * Mutable holder pairing an event id with its display name; toString prints only those two
     * fields.
     */
    public static class EventBean {
        private String eventId;
        private String eventName;
        private String className;

        public EventBean(String eventId, String eventName) {
            this.eventId = eventId;
            this.eventName = eventName;
        }

        public EventBean(String eventId, String eventName, String className) {
            this.eventId = eventId;
            this.eventName = eventName;
            this.className = className;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        @Override
        public String toString() {
            return "EventBean{" +
                    "eventId='" + eventId + '\'' +
                    ", eventName='" + eventName + '\'' +
                    '}';
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }
    }

    /**
     * Every field starts as "", so getters return a non-null string unless a caller explicitly
     * sets null.
     */
    public static class ClassifyBean {
        private String from_search = "";
        private String from_classify = "";
        private String from_classify2 = "";
        private String from_shop_activity = "";
        private String from_shop_home = "";
        private String from_wait_pay = "";
        private String from_cancel_order = "";
        private String from_finish_pay = "";
        private String from_knowledge = "";
        private String from_goods_detail1 = "";
        private String from_goods_detail2 = "";
        private String from_goods_detail3 = "";
        private String from_find_alike = "";
        private String from_shop_car = "";
        private String from_login_register = "";

        public String getFrom_search() {
            return from_search;
        }

        public void setFrom_search(String from_search) {
            this.from_search = from_search;
        }

        public String getFrom_classify() {
            return from_classify;
        }

        public void setFrom_classify(String from_classify) {
            this.from_classify = from_classify;
        }

        public String getFrom_classify2() {
            return from_classify2;
        }

        public void setFrom_classify2(String from_classify2) {
            this.from_classify2 = from_classify2;
        }

        public String getFrom_shop_activity() {
            return from_shop_activity;
        }

        public void setFrom_shop_activity(String from_shop_activity) {
            this.from_shop_activity = from_shop_activity;
        }

        public String getFrom_shop_home() {
            return from_shop_home;
        }

        public void setFrom_shop_home(String from_shop_home) {
            this.from_shop_home = from_shop_home;
        }

        public String getFrom_wait_pay() {
            return from_wait_pay;
        }

        public void setFrom_wait_pay(String from_wait_pay) {
            this.from_wait_pay = from_wait_pay;
        }

        public String getFrom_cancel_order() {
            return from_cancel_order;
        }

        public void setFrom_cancel_order(String from_cancel_order) {
            this.from_cancel_order = from_cancel_order;
        }

        public String getFrom_finish_pay() {
            return from_finish_pay;
        }

        public void setFrom_finish_pay(String from_finish_pay) {
            this.from_finish_pay = from_finish_pay;
        }

        public String getFrom_knowledge() {
            return from_knowledge;
        }

        public void setFrom_knowledge(String from_knowledge) {
            this.from_knowledge = from_knowledge;
        }

        public String getFrom_goods_detail1() {
            return from_goods_detail1;
        }

        public void setFrom_goods_detail1(String from_goods_detail1) {
            this.from_goods_detail1 = from_goods_detail1;
        }

        public String getFrom_goods_detail2() {
            return from_goods_detail2;
        }

        public void setFrom_goods_detail2(String from_goods_detail2) {
            this.from_goods_detail2 = from_goods_detail2;
        }

        public String getFrom_goods_detail3() {
            return from_goods_detail3;
        }

        public void setFrom_goods_detail3(String from_goods_detail3) {
            this.from_goods_detail3 = from_goods_detail3;
        }

        public String getFrom_find_alike() {
            return from_find_alike;
        }

        public void setFrom_find_alike(String from_find_alike) {
            this.from_find_alike = from_find_alike;
        }

        public String getFrom_shop_car() {
            return from_shop_car;
        }

        public void setFrom_shop_car(String from_shop_car) {
            this.from_shop_car = from_shop_car;
        }

        public String getFrom_login_register() {
            return from_login_register;
        }

        public void setFrom_login_register(String from_login_register) {
            this.from_login_register = from_login_register;
        }
    }

    private void initFloatView() {
    }

    /**
     * Map key under which the recordSource* methods pass the chosen origin field to
     * recordEventHasClassify.
     */
    public static final String BUNDLE_KEY_ORIGIN1 = "来源1";
    public static final String BUNDLE_KEY_ORIGIN2 = "来源2";
    public static final String BUNDLE_KEY_ORIGIN3 = "来源3";
    /**
     * Joins trail values in generateEventPath, which trims its trailing copy by length 1.
     */
    public static final String BUNDLE_KEY_PATH_SEPARATOR = "-";
}
