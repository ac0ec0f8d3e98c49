/*
 * Maps page or action keys to the Chinese page name used for analytics. Keys are either an
 * activity's fully qualified class name from Class.getName, or a plain event text that maps to
 * itself. The static initializer fills the map once, and getAllPathClass hands it out. Looking up
 * a class name gives that screen's page name, looking up a text such as 登录成功 gives the same text
 * back, and a key that was never put yields null from HashMap.get.
 */
package com.elrenix.elrenix.utils.mtj_event;

import com.elrenix.elrenix.home.knowledge.KnowledgeArticleDetailAty;
import com.elrenix.elrenix.home.knowledge.KnowledgeVideoDetailAty4;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.login.RegisterAty;
import com.elrenix.elrenix.home.mine.MineShopAty;
import com.elrenix.elrenix.home.mine.MyCollectionAty;
import com.elrenix.elrenix.home.shop.aty.FindAlikeAty;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shop.aty.OrderDetailsAty;
import com.elrenix.elrenix.home.shop.aty.PayResultAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingClassifyAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingListAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingSearcyAty;
import com.elrenix.elrenix.home.shop.order.MyOrderAty;
import com.elrenix.elrenix.receiver.JPOpenClickActivity;
import com.elrenix.elrenix.receiver.JpReceiver2;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面
 */
public class EventPathConst {
    public static final String _搜索框 = "搜索框";
    public static final String _分享 = "分享";
    public static final String _取消订单 = "取消订单";
    public static final String _注册 = "注册";
    public static final String _登录 = "登录";
    public static final String _登录成功 = "登录成功";
    public static final String _登录失败 = "登录失败";
    public static final String _注册成功 = "注册成功";
    public static final String _注册失败 = "注册失败";
    public static final String _分类导航页 = "分类导航页";
    public static final String _商城icon = "商城icon";
    public static final String _推送 = "推送";
    public static final String _支付成功 = "支付成功";
    public static final String _支付失败 = "支付失败";
    public static final String _今日特卖 = "今日特卖";
    public static final String _按症找药 = "按症找药";
    public static final String _推荐单品 = "推荐单品";
    public static final String _热门活动 = "热门活动";
    public static final String _完成付款订单 = "完成付款订单";
    public static final String _生成订单 = "生成订单";
    public static final String _确认订单 = "确认订单";
    public static final String _精选专题 = "精选专题";
    public static final String _商品详情 = "商品详情";
    public static final String _热门活动列表页 = "热门活动列表页";
    public static final String _精选专题列表页 = "精选专题列表页";
    public static final String _今日特卖列表页 = "今日特卖列表页";
    public static final String _推荐商品详情页 = "推荐商品详情页";
    public static final String _大家喜欢 = "大家喜欢";
    public static final String _分类商品列表页 = "分类商品列表页";
    public static final String _商城分类 = "商城分类";
    public static final String _我的收藏 = "我的收藏";
    public static final String _购物车 = "购物车";
    public static final String _结束app = "结束app";
    public static final String _活动列表页 = "活动列表页";
    public static final String _订单管理 = "订单管理";
    public static final String _我的 = "我的";
    public static final String _我的商城 = "我的商城";
    public static final String _商城首页 = "商城首页";
    public static final String _找相似页面 = "找相似页面";
    public static final String _banner = "banner";
    public static final String _开屏广告 = "开屏广告";
    public static final String _知识首页 = "知识首页";
    public static final String _社区首页 = "社区首页";
    public static final String _社区直播间 = "社区直播间";
    public static final String _app首页 = "app首页";
    public static final String _文章知识详情 = "文章知识详情";
    public static final String _视频知识详情 = "视频知识详情";
    public static final String _网页广告 = "网页广告";
    public static final String _首页知识广告 = "首页知识广告";
    public static final String _首页轮播广告 = "首页轮播广告";
    public static final String _首页icon = "首页icon";
    /**
     * The constant name and its value differ: it holds 商城订单, without the 我的 prefix, and MyOrderAty
     * is mapped to this value.
     */
    public static final String _我的商城订单 = "商城订单";
    /**
     * This value and the next end in a space, so they equal only strings that carry the same
     * trailing space.
     */
    public static final String _订单列表页 = "订单列表页 ";
    public static final String _订单详情页 = "订单详情页 ";

    /**
     * A HashMap, so iteration order does not follow the put calls, and a repeated key keeps only
     * the last value put.
     */
    private static Map<String,String> allPathClass= new HashMap<>();
    static {
        allPathClass.put(ShoppingSearcyAty.class.getName(), _搜索框);
        // Class.getName gives the full package path, e.g.
        // com.elrenix.elrenix.home.shop.aty.ShoppingClassifyAty, so a key built from getSimpleName
        // would not match.
        allPathClass.put(ShoppingClassifyAty.class.getName(), _分类导航页);//分类
        allPathClass.put(ShoppingListAty.class.getName(), _分类商品列表页);
        allPathClass.put(KnowledgeVideoDetailAty4.class.getName(), _视频知识详情);
        allPathClass.put(KnowledgeArticleDetailAty.class.getName(), _文章知识详情);
        allPathClass.put(MyCollectionAty.class.getName(), _我的收藏);
        allPathClass.put(MineShopAty.class.getName(), _我的商城);
        allPathClass.put(MyOrderAty.class.getName(), _我的商城订单);
        allPathClass.put(GoodsDetailsAty.class.getName(), _商品详情);
        // PayResultAty always maps to 支付成功; the 支付失败 page name is reachable only through the plain
        // text key 支付失败 below.
        allPathClass.put(PayResultAty.class.getName(), _支付成功);
        allPathClass.put(OrderDetailsAty.class.getName(), _订单详情页);
        allPathClass.put(FindAlikeAty.class.getName(), _找相似页面);
        allPathClass.put(LoginAty.class.getName(), _登录);
        allPathClass.put(RegisterAty.class.getName(), _注册);
        // These literal keys equal the values of the matching constants, so each entry maps a text
        // to itself.
        allPathClass.put("登录成功", _登录成功);
        allPathClass.put("登录失败", _登录失败);
        allPathClass.put("注册成功", _注册成功);
        allPathClass.put("注册失败", _注册失败);



        // Two different classes share the 推送 page name, and the text key 推送 below maps to it as
        // well.
        allPathClass.put(JPOpenClickActivity.class.getName(), _推送);
        allPathClass.put(JpReceiver2.class.getName(), _推送);

        allPathClass.put("生成订单", _生成订单);
        allPathClass.put("支付失败", _支付失败);
        allPathClass.put("取消订单", _取消订单);
        allPathClass.put("完成付款订单", _完成付款订单);
        allPathClass.put("推荐商品详情页", _推荐商品详情页);
        allPathClass.put("分享", _分享);
        // The key 商城首页 is put again later with the same value, which leaves the entry unchanged.
        allPathClass.put("商城首页", _商城首页);
        allPathClass.put("首页icon", _首页icon);
        allPathClass.put("首页轮播广告", _首页轮播广告);
        allPathClass.put("首页知识广告", _首页知识广告);
        allPathClass.put(_网页广告, _网页广告);
        allPathClass.put(_推送, _推送);
        allPathClass.put(_开屏广告, _开屏广告);
        allPathClass.put(_banner, _banner);
        allPathClass.put(_商城icon, _商城icon);
        allPathClass.put(_热门活动, _热门活动);
        allPathClass.put(_今日特卖, _今日特卖);
        allPathClass.put(_按症找药, _按症找药);
        allPathClass.put(_精选专题, _精选专题);
        allPathClass.put(_推荐单品, _推荐单品);
        allPathClass.put(_大家喜欢, _大家喜欢);
        allPathClass.put(_商城分类, _商城分类);
        allPathClass.put(_结束app, _结束app);




        // The live room activity is the only class key whose page name is 社区直播间.
        allPathClass.put(LiveRoomPlayActivity.class.getName(), _社区直播间);


        allPathClass.put(_订单管理, _订单管理);
        allPathClass.put(_我的, _我的);
        allPathClass.put(_商城首页, _商城首页);
        allPathClass.put(_app首页, _app首页);
        allPathClass.put(_社区首页, _社区首页);
        allPathClass.put(_知识首页, _知识首页);
    }

    /**
     * Returns the map itself rather than a copy, so a put or remove through the result changes
     * lookups for every caller.
     */
    public static Map<String, String> getAllPathClass() {
        return allPathClass;
    }
}
