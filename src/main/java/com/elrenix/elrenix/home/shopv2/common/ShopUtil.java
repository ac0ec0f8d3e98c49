/*
 * Helpers for the shop screens: they style price text, read coupon and goods status codes, total a
 * cart's N-item activity groups, pick VIP level icons, shorten numbers and dates, set number
 * fonts, draw QR code bitmaps and gate a one-time guide. computeGoodsTotal drives the cart math:
 * isGoodsValid filters items, isNChooseComputed and setGoodsComputeInfoListData keep one group per
 * activity id, and getNChooseTotalMoney prices each group. The QR helpers build a ZXing BitMatrix
 * and copy it into an ARGB_8888 bitmap, and createQRImage hands a scaled logo to cretaeBitmap to
 * paint over the center. Fonts, the clipboard and preferences are reached through the
 * MainApplication instance.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.king.zxing.util.CodeUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ThreadUtil;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShopV2CouponBean;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.utils.BitmapTool;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 商城项目里用到的一些工具类
 */
public class ShopUtil {

    public static String Symbol_Sub = "-";
    public static String Currency_Symbol = "¥";//货币符号
    /**
     * These fields are static but not final; this one is built once at class load, so later
     * changes to Currency_Symbol do not reach it.
     */
    public static String Currency_Symbol_Space = Currency_Symbol + " ";

    /**
     * Shrinks everything from the first "." to the end to 85% size, so in "99.90" only ".90" is
     * smaller; text with no dot is returned unstyled, and null or empty gives "".
     */
    public static CharSequence getSpanRelativeSize12_14(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        SpannableString spannableString = new SpannableString(s);
        if (s.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.85f), s.indexOf("."), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Same as above at 75% of the normal size.
     */
    public static CharSequence getSpanRelativeSize12_16(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        SpannableString spannableString = new SpannableString(s);
        if (s.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.75f), s.indexOf("."), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Same shrink at 66%, but s must be non-null because it goes straight to SpannableString and
     * contains.
     */
    public static CharSequence getSpanRelativeSize12_18(String s) {
        SpannableString spannableString = new SpannableString(s);
        if (s.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.66f), s.indexOf("."), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    //类型为2的是会员专享券
    public static boolean isVip(ShopV2CouponBean data){
        // Concatenating with "" turns the type into text, so both a numeric 2 and the string "2"
        // match; a null type becomes "null" and gives false.
        return "2".equals(""+data.getType());
    }

    /**
    *@Description:     type 消费券类型 1全量 2会员专享 3部分商品
    */
    public static String getCouponTypeStr(String type){
      if(TextUtils.isEmpty(type)){
          return "";
      }
        // A null or empty type gives "", while any code other than "2" or "3" gets the same label
        // as "1".
        switch(type){
            case "1":
                return "全场通用";
            case "2":
                return "会员专享券";
            case "3":
                return "部分商品";
        }
        return "全场通用";
    }


    /**
     * 展示在Textview中间加一条线
     *
     * @param textView
     */
    public static void setCenterStrike(TextView textView) {
        // 设置中划线并加清晰
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // setFlags replaces every flag on the paint with just these two, so other paint flags set
        // earlier are cleared.
        textView.getPaint().setAntiAlias(true);
    }
    //上架且未售罄的商品视为有效
    public static boolean isGoodsValid(ShopV2ListBean bean){
        // Valid means on sale and not marked "2" (sold out); a null sell-out field counts as not
        // sold out.
        if(bean.goods_is_on()){
            if(!"2".equals(bean.goods_is_sell_out)){
                return true;
            }
        }
       return false;
    }
    public static boolean isGoodsValid(GoodsDetailEntity_v2.DataBean bean){
        // Same rule for detail data, where on sale is the literal string "1".
        if("1".equals(bean.getGoods_is_on_sale())){
            if(!"2".equals(bean.getGoods_is_sell_out())){
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule on raw fields; a null or any non-"1" on-sale value is invalid whatever the
     * sell-out value.
     */
    public static boolean isGoodsValid(String is_on_sale,String is_sell_out){
        if("1".equals(is_on_sale)){
            if(!"2".equals(is_sell_out)){
                return true;
            }
        }
        return false;
    }
    /***
     * @Description:  计算商品总件数及N件M折活动信息
     */
    public static ShopAdapterUtil.GoodsComputeInfo computeGoodsTotal(List<ShopV2ListBean> list) {
        // Two passes over the list: the first sums counts, the second builds one activity group
        // per N-item activity id.
        ShopAdapterUtil.GoodsComputeInfo goodsComputeInfo = new ShopAdapterUtil.GoodsComputeInfo();
        int totalNum = 0;
        int totalNChooseNum = 0;
        for (int i = 0; i < list.size(); i++) {
            ShopV2ListBean bean = list.get(i);
            // Blank counts are written back into the caller's bean as "0", so the list is changed
            // in place and later parses of goods_num cannot hit an empty string.
            if (TextUtils.isEmpty(bean.getGoods_num())) {
                bean.setGoods_num("0");
            }
            //只统计有效商品
            if (isGoodsValid(bean)) {
                // Only non-numeric text can throw here, since blanks were normalized above.
                int goods_num = Integer.parseInt(bean.getGoods_num());
                //件数总计
                totalNum += goods_num;
                //N件M折活动商品件数
                if (bean.getActive() != null) {
                    // This first pass counts valid activity items whether or not they are
                    // selected; the per-group totals below count only selected ones.
                    if (bean.getActive().isNChoose()) {//是否为N件选的活动中的商品
                        totalNChooseNum += goods_num;
                    }
                }

            }
        }
        goodsComputeInfo.totalNum = totalNum;
        goodsComputeInfo.totalNChooseNum = totalNChooseNum;
        goodsComputeInfo.goodsComputeNChooses = new ArrayList<>();
        //按活动分组计算N件M折

        for (int i = 0; i < list.size(); i++) {
            ShopV2ListBean bean = list.get(i);
            if (isGoodsValid(bean)) {
                // The group is built at the first valid item of its activity; the
                // isNChooseComputed check keeps later items of the same id from starting a new
                // group.
                if (bean.getActive() != null && bean.getActive().isNChoose() && !isNChooseComputed(goodsComputeInfo, bean.getActive().getId())) {//是否为N件选的活动中的商品
                    ShopAdapterUtil.GoodsComputeNChoose computeNChoose = new ShopAdapterUtil.GoodsComputeNChoose();
                    computeNChoose.id = bean.getActive().getId();
                    computeNChoose.name = bean.getActive().getName();
                    computeNChoose.meta = bean.getActive().getMeta();
                    // rule_value must parse to a positive integer, since it is used as a divisor
                    // and modulus below.
                    computeNChoose.rule_value = Integer.parseInt(bean.getActive().getRule_value());
                    computeNChoose.rule_condition = bean.getActive().getRule_condition();
                    computeNChoose.nChooseTotalNum = 0;
                    // Start and end are indices into the caller's list; end becomes the last valid
                    // item of this activity, selected or not.
                    computeNChoose.nChooseStartPos = i;
                    computeNChoose.nChooseEndPos = i;

                    computeNChoose.totalMoney = 0;
                    int endPos = i;
                    // Scans from the group's first item to the list end, so items of one activity
                    // need not be adjacent.
                    for (int j = i; j < list.size(); j++) {
                        ShopV2ListBean beanInner = list.get(j);
                        if (isGoodsValid(beanInner)) {
                            if (beanInner.getActive() != null && beanInner.getActive().isNChoose()) {//是否为N件选的活动中的商品
                                if (bean.getActive().getId().equals(beanInner.getActive().getId())) {
                                    if (beanInner.isSelected()) {
                                        computeNChoose.nChooseTotalNum += Integer.parseInt(beanInner.getGoods_num());
                                    }
                                    // Items still needed to fill the next full group, e.g.
                                    // rule_value 3 with 4 selected gives 3 - 1 = 2; a total that
                                    // is an exact multiple gives 3, never 0.
                                    computeNChoose.nChooseBuyNum = computeNChoose.rule_value - computeNChoose.nChooseTotalNum % computeNChoose.rule_value;
                                    endPos = j;
                                }
                            }
                        }
                    }
                    L.e("endPos" + endPos);
                    computeNChoose.nChooseEndPos = endPos;
                    // Runs after the inner loop so the money uses the finished selected count.
                    computeNChoose.totalMoney = getNChooseTotalMoney(computeNChoose, list);
                    // The id was just checked to be absent, so in this flow the group is appended
                    // in first-seen order.
                    setGoodsComputeInfoListData(goodsComputeInfo, computeNChoose);
                    // Later items of an activity already computed are passed over, so each
                    // activity's group is built once from its first valid item.
                }
            }
        }


        return goodsComputeInfo;
    }

    /**
     * Linear search by activity id; each stored id must be non-null, since equals is called on it.
     */
    private static boolean isNChooseComputed(ShopAdapterUtil.GoodsComputeInfo goodsComputeInfo, Object id) {
        for (int k = 0; k < goodsComputeInfo.goodsComputeNChooses.size(); k++) {
            if (goodsComputeInfo.goodsComputeNChooses.get(k).id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts or updates by id: a match is replaced at its index so order is kept, otherwise the
     * group goes at the end.
     */
    private static void setGoodsComputeInfoListData(ShopAdapterUtil.GoodsComputeInfo goodsComputeInfo, ShopAdapterUtil.GoodsComputeNChoose computeNChoose) {
        boolean isExist = false;
        int pos = -1;
        for (int i = 0; i < goodsComputeInfo.goodsComputeNChooses.size(); i++) {
            if (goodsComputeInfo.goodsComputeNChooses.get(i).id.equals(computeNChoose.id)) {
                isExist = true;
                pos = i;
                break;
            }
        }
        if (isExist) {
            goodsComputeInfo.goodsComputeNChooses.set(pos, computeNChoose);
        } else {
            goodsComputeInfo.goodsComputeNChooses.add(computeNChoose);
        }
    }

    /**
     * 返回一个N件M折活动的总价：凑满的整组按活动价计算，
     * 剩余的件数从单价低的商品开始按原价累加
     *
     * @param computeNChoose
     * @return
     */
    private static double getNChooseTotalMoney(ShopAdapterUtil.GoodsComputeNChoose computeNChoose, List<ShopV2ListBean> list) {
        // Example: rule_value 3, rule_condition "100", 7 selected gives md 2 and remainder 1, so
        // 200 plus the price of the cheapest eligible item.
        double result = 0;
        int md = computeNChoose.nChooseTotalNum / computeNChoose.rule_value;
        int integer = computeNChoose.nChooseTotalNum % computeNChoose.rule_value;
        // rule_condition must parse as a number; it is charged once per full group.
        result = md * Double.parseDouble(computeNChoose.rule_condition);
        //除开满足的条件作为整比例之外还剩下的
        if (integer != 0) {
            List<ShopV2ListBean> newList = new ArrayList<>();
            int leftPickNum = 0;//已按原价计算的件数
            for (int i = 0; i < list.size(); i++) {
                ShopV2ListBean bean = list.get(i);
                if (isGoodsValid(bean)) {//是否失效状态
                    // Special-price goods are left out of the remainder, although selected ones
                    // still count toward nChooseTotalNum.
                    if (!bean.isSpecialGoods() && bean.isSelected() && bean.getActive() != null && bean.getActive().getId().equals(computeNChoose.id) && isGoodsValid(bean)) { //不是特价商品，并且勾选了，是该活动的商品
                        newList.add(bean);
                    }
                }
            }
            // Sorts by price high to low; the loop below walks from the end, so the cheapest items
            // are taken first. A price that does not parse throws here, outside the try blocks
            // below.
            Collections.sort(newList, new Comparator<ShopV2ListBean>() {
                @Override
                public int compare(ShopV2ListBean o1, ShopV2ListBean o2) {
                    return Double.compare(Double.parseDouble(o2.getGoods_price()), Double.parseDouble(o1.getGoods_price()));
                }
            });
            for (int i = newList.size() - 1; i >= 0; i--) {
                // Stops taking items once the remainder is covered, e.g. remainder 2 with a
                // 1-piece item at 10 then a 3-piece item at 15 adds 10 + 15 = 25.
                if (leftPickNum < integer) {
                    ShopV2ListBean bean = newList.get(i);
                    if (!bean.isSpecialGoods() && bean.getActive().getId().equals(computeNChoose.id) && isGoodsValid(bean) && bean.isSelected()) {
                        int current_goods_num = Integer.parseInt(bean.getGoods_num());
                        // Pieces still uncovered; only that many pieces of a larger line are
                        // charged.
                        int leftNum = integer - leftPickNum;
                        if (leftNum > 0) {
                            if (current_goods_num <= leftNum) {//这个商品的数量不超过剩余件数，全部算上
                                try {
                                    result += Double.parseDouble(bean.getGoods_price()) * current_goods_num;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                leftPickNum += current_goods_num;
                            } else {//这个商品的数量超过剩余件数，只算剩余的件数
                                try {
                                    result += Double.parseDouble(bean.getGoods_price()) * leftNum;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                leftPickNum += leftNum;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /****
     *@param     label 剪贴内容的标签
     *@param     text 复制的内容
     *@Description:  复制到粘贴板
     */
    public static void setClipboard(String label, String text) {
        // Uses the application context, so this works without an Activity.
        ClipboardManager cm = (ClipboardManager) MainApplication.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, text);
        cm.setPrimaryClip(clipData);
    }


    /**
     * @param level 是一个0-5的字符串
     * @return 返回会员等级小图标对应的id
     */
    public static int getLevelImgSmall(String level) {
        // Null, empty, "0", "1" and any unknown value all map to the level-1 small icon.
        if (TextUtils.isEmpty(level)) {
            return R.mipmap.icon_vip_level_s1;
        }
        switch (level) {
            case "0":
            case "1":
                return R.mipmap.icon_vip_level_s1;
            case "2":
                return R.mipmap.icon_vip_level_s2;
            case "3":
                return R.mipmap.icon_vip_level_s3;
            case "4":
                return R.mipmap.icon_vip_level_s4;
            case "5":
                return R.mipmap.icon_vip_level_s5;
        }
        return R.mipmap.icon_vip_level_s1;
    }

    /**
     * @param level 是一个0-5的字符串
     * @return 返回会员等级正常的图标
     */

    public static int getLevelImgNormal(String level) {
        // Same mapping as the small icons, using the normal-size set.
        if (TextUtils.isEmpty(level)) {
            return R.mipmap.icon_vip_level_n1;
        }
        switch (level) {
            case "0":
            case "1":
                return R.mipmap.icon_vip_level_n1;
            case "2":
                return R.mipmap.icon_vip_level_n2;
            case "3":
                return R.mipmap.icon_vip_level_n3;
            case "4":
                return R.mipmap.icon_vip_level_n4;
            case "5":
                return R.mipmap.icon_vip_level_n5;
        }
        return R.mipmap.icon_vip_level_n1;
    }


    /**
     * 根据不同的号码返回个格式
     *
     * @param amount          需要修改的数字
     * @param showDownPointer 是否需要保留带小数
     * @return
     */
    public static String getShortNumDesc(double amount, boolean showDownPointer) {
        // Example: 123456 gives "12.3w", 25000000 gives "2.5千万", 1500 gives "1.5k"; exactly
        // 100000000 is not above the first bound and gives "10.0千万", and 1000 or less falls
        // through to getResultValue.
        if (amount > 100000000) {
            return amount % 100000000 != 0 ? valueFormatWithOne(amount / 100000000) + "亿" : valueFormatWithOne(amount / 100000000) + "亿";
        } else if (amount >= 10000) {
            if (amount < 10000000) {
                return amount % 10000 != 0 ? valueFormatWithOne(amount / 10000) + "w" : valueFormatWithOne(amount / 10000) + "w";
            } else {
                return amount % 10000000 != 0 ? valueFormatWithOne(amount / 10000000) + "千万" : valueFormatWithOne(amount / 10000000) + "千万";
            }
        } else if (amount > 1000) {
            return amount % 1000 != 0 ? valueFormatWithOne(amount / 1000) + "k" : valueFormatWithOne(amount / 1000) + "k";
        } else {
            return getResultValue(amount, showDownPointer);
        }
    }

    /**
     * With decimals, 999.99 gives "999.9"; without, intValue truncates toward zero and gives
     * "999".
     */
    private static String getResultValue(double amount, boolean showDownPointer) {
        if (showDownPointer) {
            return valueFormatWithOne(amount) + "";
        } else {
            BigDecimal decimal = new BigDecimal(amount);
            return decimal.intValue() + "";
        }
    }

    public static String valueFormatWithOne(double i) {
        // Going through the double's string form gives BigDecimal the short decimal text, and
        // ROUND_DOWN truncates, so 12.99 becomes "12.9".
        BigDecimal decimal = new BigDecimal(i + "").setScale(1, BigDecimal.ROUND_DOWN);
        // "#0.0" always prints one decimal and at least one integer digit, e.g. 0.05 gives "0.0";
        // the separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(decimal);
    }

    /**
     * @param time
     * @return
     * @Description: 时间格式的数据2020-08-01 14:55:03这种返回2020.08.01这种格式
     */
    public static String getShortTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            // Keeps the text before the first space and turns "-" into ".", so "yyyy-MM-dd
            // HH:mm:ss" becomes "yyyy.MM.dd"; text without a space is used whole.
            String orderTime1 = time.split(" ")[0];
            return orderTime1.replaceAll("-", ".");
        }
    }
    public static String getShortTime2(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            String orderTime1 = time.split(" ")[0];
            // Same as getShortTime for slash-separated dates.
            return orderTime1.replaceAll("/", ".");
        }
    }

    public static String getShortTime3(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            // Returns the date part unchanged, whatever its separators.
            return time.split(" ")[0];
        }
    }




    public static void showTvNumFont(TextView tv) {
        // Typefaces are held on the application instance; when one is null the TextView keeps its
        // current font.
        if (MainApplication.getApplication().num_typeface != null) {
            tv.setTypeface(MainApplication.getApplication().num_typeface);
        }

    }
    public static void showTvNumFontBold(TextView tv) {
        if (MainApplication.getApplication().num_typeface_bold != null) {
            tv.setTypeface(MainApplication.getApplication().num_typeface_bold);
        }

    }

    public static void showTvNumFontMedium(TextView tv) {
        if (MainApplication.getApplication().num_typeface_medium != null) {
            tv.setTypeface(MainApplication.getApplication().num_typeface_medium);
        }

    }


    public static Bitmap generateQrcode(String content, int width, int height, int marginVal) {//生成二维码
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // 参数类型, 编码类型, 生成图像宽度, 生成图像高度
            String encoding = getEncoding(content);
            Map<EncodeHintType, String> hints = null;
            // A charset hint is set only when getEncoding finds a character above 0xFF; otherwise
            // ZXing uses its default QR charset.
            if (encoding != null) {
                hints = new EnumMap<EncodeHintType, String>(
                        EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, encoding);
            }
            BitMatrix bitMatrix = multiFormatWriter.encode(content,
                    BarcodeFormat.QR_CODE, width, height, hints);
            // Sizes come from the returned matrix, not from the width and height passed in.
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Pixels are stored row by row, so index y * w + x matches setPixels with stride
                // w; set modules are opaque black, the rest opaque white.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    // 下面这里按照二维码的算法，逐个生成二维码的图片，
                    // 两个for循环是图片横列扫描的结果
                    pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000
                            : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, so callers must handle a null bitmap.
        return null;
    }


    public static Bitmap createQRImage2(String url, final int sizeWidth,
                                        final int sizeHeight, Bitmap bitmap, Context context, int margin) {
        // Hands the logo, given a 3dp rounded border, to the library's createQRCode with
        // sizeHeight as the code size.
        return CodeUtils.createQRCode(url, sizeHeight, BitmapTool.getInstance().addRoundRectBorder(bitmap, ToolKit.dip2px(MainApplication.getApplication(), 3.0f)));
    }

    private static Bitmap createQRImage(String url, final int sizeWidth,
                                        final int sizeHeight, Bitmap qrPic, Context context, int over) {
        try {
            // 把中间的图片缩放到边长为over的两倍
            Matrix m = new Matrix();
            // Scales the logo to a 2 * over square so it exactly fills the center window cut out
            // in cretaeBitmap.
            float size = over * 2.0f;
            m.setScale(size / qrPic.getWidth(), size / qrPic.getHeight());
            qrPic = Bitmap.createBitmap(qrPic, 0, 0, qrPic.getWidth(),
                    qrPic.getHeight(), m, false);


            String font = new String(url.getBytes(), StandardCharsets.UTF_8);
            return cretaeBitmap(qrPic, font, context, sizeWidth, sizeHeight, over);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only on a WriterException, and then returns the scaled logo instead of a QR
        // code.
        return qrPic;
    }

    /**
     * 生成中间带小图片的二维码
     *
     * @throws WriterException
     */
    private static Bitmap cretaeBitmap(Bitmap logoBitmap, String url, Context
            context, int sizeWidth, int sizeHeight, int over) throws WriterException {
        // Error correction level H lets the code still be read with the center hidden under the
        // logo; margin 1 keeps a one-module white border.
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        //设置二维码纠错级别，不设置会有黑块图片
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        //设置字符集
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //设置白边大小 取值范围0~4
        hst.put(EncodeHintType.MARGIN, 1);
        BitMatrix encode = new MultiFormatWriter().encode(url,
                BarcodeFormat.QR_CODE, sizeWidth, sizeHeight, hst);
        int width = encode.getWidth();
        int height = encode.getHeight();
        // 居中部分修改,否则显示不出来
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (x > halfW - over && x < halfW + over
                        && y > halfH - over
                        && y < halfH + over) {//这部分的数值根据自己想要的二维码图片大小设置
                    // The logo must be at least 2 * over on each side, or getPixel fails for
                    // pixels near the window's edge.
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW
                            + over, y - halfH + over);
                } else {
                    if (encode.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns "UTF-8" as soon as any character lies outside the 0 to 0xFF range, e.g. any CJK
     * character, and null for plain Latin-1 text.
     */
    private static String getEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); ++i) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }


    /**
     * Keyed per classStr under "isFirstIn"; the first call shows the guide once, and later calls
     * run the other runnable at once on the calling thread.
     */
    public static void setGuide(String classStr, Runnable showRun, Runnable runnable) {
        boolean isFirstIn = PreferencesUtils.getBoolean(MainApplication.getApplication(), "isFirstIn" + classStr, true);
        if (isFirstIn) {
            ThreadUtil.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared inside the delayed task, just before showing the guide,
                    // not at the moment it is scheduled.
                    PreferencesUtils.putBoolean(MainApplication.getApplication(), "isFirstIn" + classStr, false);
                    showRun.run();
                }
            }, 100L);
        } else {
            runnable.run();
        }
    }


}
