/*
 * Groups callback interfaces and plain data holders shared by the shop list screens; beyond
 * toString formatting it holds no logic. RecommendShopFgt implements DataListener to route refresh
 * and load-more into its own paging.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.view.View;

import com.elrenix.elrenix.bean.ShopV2ListBean;

import java.util.List;

public class ShopAdapterUtil {
    //一个一个添加
    public interface ChooseShopCarListener {
        void onAddCarFinish(ShopV2ListBean shopListBean);
    }

    //购物车一次全加
    public interface ChooseShopCarListener2 {
        /**
         * Same callback as above, plus a logistic type string and the view the add came from.
         */
        void onAddCarFinish(ShopV2ListBean shopListBean,String logistic_type,View view);
    }

    public static class GoodsComputeInfo {
        public int totalNum;
        public int totalNChooseNum;//n选m所在的商品总件数
        public List<GoodsComputeNChoose> goodsComputeNChooses;

        @Override
        public String toString() {
            // Builds the summary, then appends each entry prefixed by its index and a dash, for
            // example "0-GoodsComputeNChoose{...}1-GoodsComputeNChoose{...}". goodsComputeNChooses
            // must not be null.
            String stringBuilder = "GoodsComputeInfo{" +
                    "totalNum=" + totalNum +
                    ", totalNChooseNum=" + totalNChooseNum +
                    ", goodsComputeNChooses=" + goodsComputeNChooses.size() +
                    '}';
            for (int i = 0; i < goodsComputeNChooses.size(); i++) {
                stringBuilder += "" + i + "-" + goodsComputeNChooses.get(i).toString();
            }
            return stringBuilder;
        }
    }

    /**
     * Plain holder with public fields filled by callers; toString prints every field.
     */
    public static class GoodsComputeNChoose {
        public int nChooseTotalNum;
        public int nChooseBuyNum;
        public int nChooseStartPos;
        public int nChooseEndPos;
        public double totalMoney;//总金额,满减前

        public String rule_condition;
        public int rule_value;
        public String name, meta, id;

        @Override
        public String toString() {
            return "GoodsComputeNChoose{" +
                    "nChooseTotalNum=" + nChooseTotalNum +
                    ", nChooseBuyNum=" + nChooseBuyNum +
                    ", nChooseStartPos=" + nChooseStartPos +
                    ", nChooseEndPos=" + nChooseEndPos +
                    ", totalMoney=" + totalMoney +
                    ", rule_condition='" + rule_condition + '\'' +
                    ", rule_value=" + rule_value +
                    ", name='" + name + '\'' +
                    ", meta='" + meta + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Each call is expected to trigger a request: onRefresh restarts at page 1 and onLoadMore
     * fetches the next page.
     */
    public interface DataListener {
        void onLoadMore();

        void onRefresh();
    }
}
