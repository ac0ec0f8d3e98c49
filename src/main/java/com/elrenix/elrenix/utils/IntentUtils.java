/*
 * Builds and launches Android intents for the app's screens, with a login gate and a chainable
 * bundle helper. Most navigation helpers fill extras through BundleBuilder and pass them to one of
 * the execIntentActivity overloads. Those overloads prefer the top activity tracked by AppManager
 * as the intent's source context. When the bundle carries the INTENT_LOGIN_EVENT key and Config
 * reports no login, they send the intent to LoginAty instead, store the intended class name under
 * "class_name", and record the login source in MtjStatistics. The Runnable-based login helpers run
 * the callback at once when logged in. Otherwise they hand it to BaseAty or BaseFgt and start
 * LoginAty for result with request code 1.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.knowledge.KnowledgeArticleDetailAty;
import com.elrenix.elrenix.home.knowledge.KnowledgeVideoDetailAty4;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.shop.aty.FindAlikeAty;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.user.PersonHomePageAty;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentUtils {
    public static final String CLICK_LOGIN_EVENT = "click_event";
    /**
     * execIntentActivity only checks whether this key is present and never reads its value, so
     * storing false still turns on the login gate.
     */
    public static final String INTENT_LOGIN_EVENT = "login_event";

    public static void execIntentActivityForResult(Activity activity,
                                                   Class class1,
                                                   Bundle bundle, int requestCode) {
        Intent intent;
        // The intent is built from the AppManager top activity, not the passed activity; the
        // passed activity is only the one that receives the result for requestCode.
        intent = new Intent(AppManager.getInstance().getTopActivity(), class1);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Adding the login-event key makes execIntentActivity send the user to LoginAty when not
     * logged in, and a null bundle is replaced by a fresh one. Example: with no login and class1
     * set to PersonHomePageAty, LoginAty starts with class_name set to PersonHomePageAty's full
     * class name.
     */
    public static void execIntentActivityEvent(Context context, Class class1, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean(INTENT_LOGIN_EVENT, false);
        execIntentActivity(context, class1, bundle);
    }
    /**
     * 跳转登录
     *
     * @param context
     */
    public static void execIntentLoginActivity(Context context) {
        Intent intent = new Intent();
        // Does nothing when already logged in. Otherwise it opens LoginAty with startHomeAty
        // false, and records the goods detail page as the login source only when the context is a
        // GoodsDetailsAty.
        if (Config.getInstance().isLogin()) {
            return;
        } else {
            intent.setClass(context, LoginAty.class);
            intent.putExtra("startHomeAty", false);
            if (context != null&&context instanceof GoodsDetailsAty) {
                MtjStatistics.getInstance().getClassifyBean().setFrom_login_register("商品详情页");
            } else {
                MtjStatistics.getInstance().getClassifyBean().setFrom_login_register("其他");
            }
            context.startActivity(intent);
        }
    }

    /**
     * 跳转登录
     *
     * @param context
     */
    public static void execIntentLoginActivity(Context context,int requestCode) {
        Intent intent = new Intent();
        // Same login check as the one-argument variant, but it sets startHomeAty to true and
        // records no statistics.
        if (Config.getInstance().isLogin()) {
            return;
        } else {
            intent.setClass(context, LoginAty.class);
            intent.putExtra("startHomeAty", true);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转登录
     *
     * @param context
     */
    public static void execIntentLoginActivity(Context context, Runnable runnable) {
        // When logged in, the runnable runs straight away on the caller's thread. Otherwise only a
        // BaseAty context receives it through setLoginResult before LoginAty opens.
        if (Config.getInstance().isLogin()) {
            runnable.run();
        } else {
            Intent intent = new Intent();
            if (context instanceof BaseAty) {
                ((BaseAty) context).setLoginResult(runnable);
            }
            intent.setClass(context, LoginAty.class);
            intent.putExtra("startHomeAty", false);
            if (context != null&&context instanceof GoodsDetailsAty) {
                MtjStatistics.getInstance().getClassifyBean().setFrom_login_register("商品详情页");
            } else {
                MtjStatistics.getInstance().getClassifyBean().setFrom_login_register("其他");
            }
            // LoginAty is started for result with request code 1 from the AppManager top activity
            // rather than from the passed context, so the result goes to whichever activity is on
            // top.
            AppManager.getInstance().getTopActivity().startActivityForResult(intent, 1);
        }
    }

    /**
     * 跳转登录
     *
     * @param fragment
     */
    public static void execIntentLoginActivity(Fragment fragment, Runnable runnable) {
        // Fragment counterpart of the method above: a BaseFgt receives the runnable, and the
        // fragment itself starts LoginAty for result with request code 1, so the result is
        // delivered to that fragment.
        if (Config.getInstance().isLogin()) {
            runnable.run();
        } else {
            Intent intent = new Intent();
            if (fragment instanceof BaseFgt) {
                ((BaseFgt) fragment).setLoginResult(runnable);
            }
            intent.setClass(fragment.getActivity(), LoginAty.class);
            intent.putExtra("startHomeAty", false);
            fragment.startActivityForResult(intent, 1);
        }
    }

    /**
     * 页面跳转
     */
    public static void execIntentActivity(Context context, Class class1, Bundle bundle, int flags) {
        Intent intent;
        // The passed context is used as the intent's source only when AppManager has no top
        // activity.
        if (AppManager.getInstance().getTopActivity() == null) {
            intent = new Intent(context, class1);
        } else {
            intent = new Intent(AppManager.getInstance().getTopActivity(), class1);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Login gate: the target becomes LoginAty while every extra stays in the intent.
        // class_name records the original target unless the caller already supplied one.
        if (intent.hasExtra(INTENT_LOGIN_EVENT) && !Config.getInstance().isLogin()) {
            intent.setClass(context, LoginAty.class);
            if (!intent.hasExtra("class_name")) {
                intent.putExtra("class_name", class1.getName());
            }
            if (context != null&&context instanceof GoodsDetailsAty) {
                MtjStatistics.getInstance().getClassifyBean().setFrom_login_register( "商品详情页");
            } else {
                MtjStatistics.getInstance().getClassifyBean().setFrom_login_register("其他");
            }
        }
        // setFlags replaces every flag on the intent with the caller's value rather than adding to
        // them.
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    public static void execIntentHome(Context context, Bundle bundle) {
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing HomeAty2 in the task come forward, and the
        // activities above it are finished.
        execIntentActivity(context, HomeAty2.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * 页面跳转
     */
    public static void execIntentActivity(Context context, Class class1, Bundle bundle) {
        // Works like the four-argument overload, but it always uses FLAG_ACTIVITY_NEW_TASK. When
        // the caller is a GoodsDetailsAty, it also records that caller's class under class_name2.
        Intent intent;
        if (AppManager.getInstance().getTopActivity() == null) {
            intent = new Intent(context, class1);
        } else {
            intent = new Intent(AppManager.getInstance().getTopActivity(), class1);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        if (intent.hasExtra(INTENT_LOGIN_EVENT) && !Config.getInstance().isLogin()) {
            intent.setClass(context, LoginAty.class);
            if (!intent.hasExtra("class_name")) {
                intent.putExtra("class_name", class1.getName());
            }
            if (context != null&&context instanceof GoodsDetailsAty) {
                intent.putExtra("class_name2", (context.getClass().getName()));
                MtjStatistics.getInstance().getClassifyBean().setFrom_login_register( "商品详情页");
            } else {
                MtjStatistics.getInstance().getClassifyBean().setFrom_login_register("其他");
            }
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context is the
        // application rather than an activity, as in the two-argument toGoodsDetailAty.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 前往 文章/视频 详情
     *
     * @param context
     * @param type        0视频， 1文章
     * @param articleId   文章/视频 id
     * @param categoryId  文章/视频 分类 id
     * @param fromSubject 是否来源于专题详情
     * @param backTitle   如果来源于专题详情， 返回名称
     * @param baijia
     */
    public static void toArticleDetailAty(Context context, String type, String articleId, String categoryId, boolean fromSubject, String backTitle, boolean baijia) {
        // Type "0" opens the video detail with all five extras. Type "1" opens the article detail
        // with only articleId and category_id, so fromSubject, backTitle and baijia affect videos
        // alone. Any other type, null included, only logs.
        if ("0".equals(type)) {
            IntentUtils.execIntentActivity(context, KnowledgeVideoDetailAty4.class, new IntentUtils.BundleBuilder()
                    .putData("articleId", articleId)
                    .putData("category_id", categoryId)
                    .putData("fromSubject", fromSubject)
                    .putData("getPast", backTitle)
                    .putData("baijia", baijia)
                    .create());
        } else if ("1".equals(type)) {
            IntentUtils.execIntentActivity(context, KnowledgeArticleDetailAty.class, new IntentUtils.BundleBuilder()
                    .putData("articleId", articleId)
                    .putData("category_id", categoryId)
                    .create());
        } else {
            L.e("未知类型");
        }
    }

    /**
     * 前往 文章/视频 详情
     *
     * @param context
     * @param type       0视频， 1文章
     * @param articleId  文章/视频 id
     * @param categoryId 文章/视频 分类 id
     */
    public static void toArticleDetailAty(Context context, String type, String articleId, String categoryId) {
        // Defaults: not from a subject, an empty back title, and baijia false.
        toArticleDetailAty(context, type, articleId, categoryId, false, "", false);
    }

    /**
     * 前往商品详情
     *
     * @param context
     * @param goodsId 商品id
     */
    public static void toGoodsDetailAty(Context context, String goodsId) {
        // Passes the application object as the context, so the launch depends on the NEW_TASK flag
        // set by execIntentActivity. knowId and liveInfo are empty, so neither optional extra is
        // added.
        toGoodsDetailAty(MainApplication.getApplication(), goodsId, "", "");
    }

    /**
     * 前往商品详情
     *
     * @param context
     * @param goodsId  商品id
     * @param knowId   关联id
     * @param liveInfo 直播的activity
     */
    public static void toGoodsDetailAty(Context context, String goodsId, String knowId, String liveInfo) {
        BundleBuilder bundleBuilder = new BundleBuilder()
                .putData("goods_id", goodsId);
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty id leaves the key out
        // of the bundle entirely.
        if (!TextUtils.isEmpty(knowId)) {
            bundleBuilder.putData("know_id", knowId);
        }
        if (!TextUtils.isEmpty(liveInfo)) {
            bundleBuilder.putData("live_detail", liveInfo);
        }
        execIntentActivity(context, GoodsDetailsAty.class, bundleBuilder.create());
    }


    /**
     * 前往商品详情
     *
     * @param context
     * @param goodsId   商品id
     * @param fromClass 来源
     */
    public static void toGoodsDetailAty(Context context, String goodsId, String fromClass) {
        // Delegates with empty knowId and liveInfo, so only goods_id and the from-class tag end up
        // in the bundle.
        toGoodsDetailAty(context, goodsId, "", "", fromClass);
    }

    /**
     * 前往商品详情
     *
     * @param context
     * @param goodsId   商品id
     * @param fromClass 来源
     */
    public static void toGoodsDetailAtyWithActive(Context context, String goodsId, String fromClass, String fromActive) {
        BundleBuilder bundleBuilder = new BundleBuilder()
                .putData("goods_id", goodsId);
        // The keys come from GodEnum tags, and both values are stored even when null or empty.
        bundleBuilder.putData(GodEnum.CodeTag.Tag_FromClass.getTag(), fromClass);
        bundleBuilder.putData(GodEnum.CodeTag.Tag_FromActive.getTag(), fromActive);
        execIntentActivity(context, GoodsDetailsAty.class, bundleBuilder.create());
    }


    /**
     * 前往商品详情
     *
     * @param context
     * @param goodsId   商品id
     * @param fromClass 来源
     * @param goodsType
     */
    public static void toGoodsDetailAtyWithActive(Context context, String goodsId, String fromClass, String fromActive, String goodsType) {
        BundleBuilder bundleBuilder = new BundleBuilder()
                .putData("goods_id", goodsId)
                .putData("goods_type", goodsType);
        bundleBuilder.putData(GodEnum.CodeTag.Tag_FromClass.getTag(), fromClass);
        bundleBuilder.putData(GodEnum.CodeTag.Tag_FromActive.getTag(), fromActive);
        execIntentActivity(context, GoodsDetailsAty.class, bundleBuilder.create());
    }

    /**
     * 前往商品详情
     *
     * @param context
     * @param goodsId   商品id
     * @param knowId    关联id
     * @param liveInfo  直播的activity
     * @param fromClass 来源
     */
    public static void toGoodsDetailAty(Context context, String goodsId, String knowId, String liveInfo, String fromClass) {
        BundleBuilder bundleBuilder = new BundleBuilder()
                .putData("goods_id", goodsId);
        // The from-class tag is stored every time, unlike know_id and live_detail, which are left
        // out when empty.
        bundleBuilder.putData(GodEnum.CodeTag.Tag_FromClass.getTag(), fromClass);
        if (!TextUtils.isEmpty(knowId)) {
            bundleBuilder.putData("know_id", knowId);
        }
        if (!TextUtils.isEmpty(liveInfo)) {
            bundleBuilder.putData("live_detail", liveInfo);
        }
        execIntentActivity(context, GoodsDetailsAty.class, bundleBuilder.create());
    }
    /**
     * 前往商品详情
     *
     * @param context
     * @param goodsId  商品id
     * @param knowId   关联id
     * @param liveInfo 直播的activity
     */
    public static void toGoodsDetailAty(Context context, String goodsId, String knowId, String liveInfo, String fromClass, String goods_type) {
        BundleBuilder bundleBuilder = new BundleBuilder()
                .putData("goods_id", goodsId)
                .putData("goods_type", goods_type);
        // Same bundle as the five-argument overload, plus an unconditional goods_type.
        bundleBuilder.putData(GodEnum.CodeTag.Tag_FromClass.getTag(), fromClass);
        if (!TextUtils.isEmpty(knowId)) {
            bundleBuilder.putData("know_id", knowId);
        }
        if (!TextUtils.isEmpty(liveInfo)) {
            bundleBuilder.putData("live_detail", liveInfo);
        }
        execIntentActivity(context, GoodsDetailsAty.class, bundleBuilder.create());
    }


    /**
     *  商品从页面跳转商品列表，再点进去后点寻觅同款，跳转出来的界面
     * @param context
     * @param bean
     */
    public static void toGoodsAlikeAty(Context context, ShopV2ListBean bean) {
        BundleBuilder bundleBuilder = new BundleBuilder()
                .putData("data", bean);
        execIntentActivity(context, FindAlikeAty.class, bundleBuilder.create());
    }
    /**
     * 前往个人主页
     * @param context
     * @param userId 用户id
     */

    public static void toUserDetailAty(Context context, String userId) {
        execIntentActivity(context, PersonHomePageAty.class, new BundleBuilder()
                .putData("userId", userId)
                .create());
    }

    public static void toUserDetailAty(Context context, Bundle bundle) {
        // The caller's bundle is forwarded unchanged. A null bundle starts the screen without
        // extras, and a login_event key in it turns on the login gate.
        execIntentActivity(context, PersonHomePageAty.class, bundle);
    }


    public static void toUserDetailAtyCode(Activity activity, Bundle bundle,int requestCode) {
        // Unlike toUserDetailAty, no login check or flags are applied; the screen starts for
        // result, and the result returns to activity under requestCode.
        execIntentActivityForResult(activity,PersonHomePageAty.class, bundle,requestCode);
    }
    /**
     * Fluent wrapper over a single Bundle. Each put writes straight into it and returns this.
     * create hands back that same instance, so later puts on the builder still change a bundle
     * already created.
     */
    public static class BundleBuilder {
        private Bundle bundle;

        public BundleBuilder() {
            bundle = new Bundle();
        }

        /**
         * The Bundle setter is chosen from the argument's compile-time type. A later put with the
         * same key overwrites the earlier value, whatever its type.
         */
        public BundleBuilder putData(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public BundleBuilder putData(String key, Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        public BundleBuilder putData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public BundleBuilder putData(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public BundleBuilder putData(String key, ArrayList<? extends Parcelable> value) {
            bundle.putParcelableArrayList(key, value);
            return this;
        }
        /**
         * A separate name is needed because putData(String, ArrayList<String>) would have the same
         * erasure as the Parcelable list overload and would not compile.
         */
        public BundleBuilder putDataStringList(String key, ArrayList<String> value) {
            bundle.putStringArrayList(key, value);
            return this;
        }

        public BundleBuilder putData(String key, Parcelable parcelable) {
            bundle.putParcelable(key, parcelable);
            return this;
        }

        public Bundle create() {
            return bundle;
        }
    }
}
