/*
 * Draws a promotional overlay on a goods image: a cover picture plus a box holding a caption and a
 * price, filled by one of four bindData overloads that each take a different goods model. The
 * layout is inflated once in init, and a task posted from there scales the box, its margins and
 * its three font sizes from the view's measured width and height. Each overload shows the overlay
 * only when the launch flag equals "2", loads the cover through GlideUtils, hides the box when the
 * caption is empty or the text "null", and otherwise picks a price by the model's own rules. When
 * the box is shown, each overload ends by calling setColor, which parses a colour string and
 * applies it to the three texts.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShopCartFind;
import com.elrenix.elrenix.bean.ShopV2GoodsBgBean;
import com.elrenix.elrenix.bean.SuperVipGoodsBean;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.Util;

public class GoodsBgView extends RelativeLayout {
    /**
     * The context and every view reference below stay null when the view is built in the layout
     * editor, because init returns before setting them.
     */
    private Context mContext;
    private ImageView goods_cover_iv;
    private RelativeLayout goods_cover_rl_left;
    private TextView goods_cover_tv_ltop;
    private TextView goods_cover_tv_lbottom0;
    private TextView goods_cover_tv_lbottom;
    private LinearLayout goods_cover_tv_ll;

    /**
     * Every constructor ends in init, so the layout is inflated whichever one the framework or
     * calling code uses.
     */
    public GoodsBgView(Context context) {
        super(context);
        init(context);
    }

    public GoodsBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GoodsBgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates layout_goods_bg into this view, looks up the children and queues the sizing task;
     * in edit mode it stops at once.
     */
    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        inflate(mContext, R.layout.layout_goods_bg, this);
        goods_cover_iv = findViewById(R.id.goods_cover_iv);
        goods_cover_rl_left = findViewById(R.id.goods_cover_rl_left);
        goods_cover_tv_ltop = findViewById(R.id.goods_cover_tv_ltop);
        goods_cover_tv_ll = findViewById(R.id.goods_cover_tv_ll);
        goods_cover_tv_lbottom0 = findViewById(R.id.goods_cover_tv_lbottom0);
        goods_cover_tv_lbottom = findViewById(R.id.goods_cover_tv_lbottom);
        // Size the label box and its fonts relative to the measured view size
        this.post(() -> {
            RelativeLayout.LayoutParams params0 = (LayoutParams) goods_cover_rl_left.getLayoutParams();
            float rw = 0.44133332f;
            float rh = 0.236f;
            float topfontH = 0.19393939f;
            float bottom0fontH = 0.24242425f;
            float bottomfontH = 0.46060607f;
            params0.width = (int) (getWidth() * rw);
            params0.height = (int) (getHeight() * rh);
            goods_cover_rl_left.setLayoutParams(params0);
            RelativeLayout.LayoutParams params1 = (LayoutParams) goods_cover_tv_ll.getLayoutParams();
            float rLeft = 0.036f;
            params1.leftMargin = (int) (rLeft * getWidth());
            goods_cover_tv_ll.setLayoutParams(params1);
            RelativeLayout.LayoutParams params0top = (LayoutParams) goods_cover_tv_ltop.getLayoutParams();
            float rLeft0 = 0.045333333f;
            params0top.leftMargin = (int) (rLeft0 * getWidth());
            // Takes the height left after the caption and price font heights and puts three fifths
            // of it above the caption: with a 59 px box, 59 - 11.44 - 27.18 = 20.38, times 3/5
            // gives 12 after truncation.
            params0top.topMargin = (int) ((params0.height - params0.height * bottomfontH - params0.height * topfontH) * 3.0f / 5.0f);
            L.e("params0.topMargin " + params0top.topMargin);
            goods_cover_tv_ltop.setLayoutParams(params0top);
            // Font sizes are raw pixels taken as fractions of the box height, not the view height;
            // at 59 px they come to about 11.4, 14.3 and 27.2.
            goods_cover_tv_ltop.setTextSize(TypedValue.COMPLEX_UNIT_PX, params0.height * topfontH);
            goods_cover_tv_lbottom0.setTextSize(TypedValue.COMPLEX_UNIT_PX, params0.height * bottom0fontH);
            goods_cover_tv_lbottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, params0.height * bottomfontH);
            L.e("GoodsBgView" + getWidth() + "--" + params0.height + "--" + params0.height * topfontH + "--" + params0.height * bottom0fontH + "--" + params0.height * bottomfontH + "--");
        });
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * A null model leaves the view as it was. Any flag other than "2", null included, makes the
     * view INVISIBLE, which keeps its space in the parent, unlike GONE.
     */
    public void bindData(ShopV2GoodsBgBean shopV2GoodsBgBean) {
        if (shopV2GoodsBgBean == null) return;
        if ("2".equals(shopV2GoodsBgBean.getGoods_is_launch())) {
            this.setVisibility(VISIBLE);
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), shopV2GoodsBgBean.getGoods_launch_img(), goods_cover_iv);
            // When the box is hidden, neither price nor colour is written, so both keep whatever
            // an earlier bind left.
            if (TextUtils.isEmpty(shopV2GoodsBgBean.getGoods_launch_img_text()) || "null".equals(shopV2GoodsBgBean.getGoods_launch_img_text())) {
                goods_cover_rl_left.setVisibility(GONE);
            } else {
                goods_cover_rl_left.setVisibility(VISIBLE);
                // Special goods show the special price, others the regular goods price; both pass
                // through Util.changTVsize.
                if (shopV2GoodsBgBean.isSpecialGoods()) {
                    goods_cover_tv_lbottom.setText(Util.changTVsize(shopV2GoodsBgBean.getSpecial_price()));
                } else {
                    goods_cover_tv_lbottom.setText(Util.changTVsize(shopV2GoodsBgBean.getGoods_price()));
                }
                if (!TextUtils.isEmpty(shopV2GoodsBgBean.getGoods_launch_img_text())) {
                    goods_cover_tv_ltop.setText(shopV2GoodsBgBean.getGoods_launch_img_text());
                } else {
                    goods_cover_tv_ltop.setText("");
                }
                setColor(shopV2GoodsBgBean.getGoods_launch_font_color());
            }
        } else {
            this.setVisibility(INVISIBLE);
        }
    }

    /**
     * Null or empty input gives opaque white. A value of any length other than seven goes to
     * Color.parseColor unchanged, so "#80ff0000" keeps its alpha. If parsing throws, the first
     * setTextColor never runs, so all three texts keep their previous colours.
     */
    private void setColor(String color) {
        String defaultColor = "#ffffffff";
        String getColor;
        try {
            if (TextUtils.isEmpty(color)) {
                getColor = defaultColor;
                goods_cover_tv_lbottom0.setTextColor(Color.parseColor(getColor));
                goods_cover_tv_lbottom.setTextColor(Color.parseColor(getColor));
                goods_cover_tv_ltop.setTextColor(Color.parseColor(getColor));
            } else {
                // "#rrggbb" gets a full alpha channel prepended
                getColor = color.length() == 7 ? "#ff" + color.substring(1) : color;
                try {
                    L.e("color" + getColor);
                    goods_cover_tv_lbottom0.setTextColor(Color.parseColor(getColor));
                    goods_cover_tv_lbottom.setTextColor(Color.parseColor(getColor));
                    goods_cover_tv_ltop.setTextColor(Color.parseColor(getColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes plain strings instead of a model, so there is no null check; the price is always
     * member_price through Util.changTVsize.
     */
    public void bindData(String goods_is_launch, String member_price, String goods_launch_img, String goods_launch_img_text, String goods_launch_font_color) {
        if ("2".equals(goods_is_launch)) {
            this.setVisibility(VISIBLE);
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), goods_launch_img, goods_cover_iv);
            if (TextUtils.isEmpty(goods_launch_img_text) || "null".equals(goods_launch_img_text)) {
                goods_cover_rl_left.setVisibility(GONE);
            } else {
                goods_cover_rl_left.setVisibility(VISIBLE);
                goods_cover_tv_lbottom.setText(Util.changTVsize(member_price));

                if (!TextUtils.isEmpty(goods_launch_img_text)) {
                    goods_cover_tv_ltop.setText(goods_launch_img_text);
                } else {
                    goods_cover_tv_ltop.setText("");
                }
                setColor(goods_launch_font_color);
            }
        } else {
            this.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the special price when getSpecial_price is non-empty and the goods price otherwise,
     * both through Util.changTVsize.
     */
    public void bindData(ShopCartFind.DataBean shopCartFind) {
        if (shopCartFind == null) return;
        if ("2".equals(shopCartFind.goods_is_launch)) {
            this.setVisibility(VISIBLE);
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), shopCartFind.goods_launch_img, goods_cover_iv);
            if (TextUtils.isEmpty(shopCartFind.goods_launch_img_text) || "null".equals(shopCartFind.goods_launch_img_text)) {
                goods_cover_rl_left.setVisibility(GONE);
            } else {
                goods_cover_rl_left.setVisibility(VISIBLE);
                if (TextUtils.isEmpty(shopCartFind.getSpecial_price())) {
                    goods_cover_tv_lbottom.setText(Util.changTVsize(shopCartFind.goods_price));
                } else {
                    goods_cover_tv_lbottom.setText(Util.changTVsize(shopCartFind.special_price));
                }
                if (!TextUtils.isEmpty(shopCartFind.goods_launch_img_text)) {
                    goods_cover_tv_ltop.setText(shopCartFind.goods_launch_img_text);
                } else {
                    goods_cover_tv_ltop.setText("");
                }
                setColor(shopCartFind.goods_launch_font_color);
            }
        } else {
            this.setVisibility(INVISIBLE);
        }
    }


    /**
     * Price follows goods_type: "1" shows special_price; "0" shows active_price unless it is empty
     * or the text "null", then member price; any other type shows member price. These are set as
     * plain strings, without Util.changTVsize.
     */
    public void bindData(SuperVipGoodsBean.DataBean shopCartFind) {
        if (shopCartFind == null) return;
        if ("2".equals(shopCartFind.getGoods_is_launch())) {
            this.setVisibility(VISIBLE);
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), shopCartFind.getGoods_launch_img(), goods_cover_iv);
            if (TextUtils.isEmpty(shopCartFind.getGoods_launch_img_text()) || "null".equals(shopCartFind.getGoods_launch_img_text())) {
                goods_cover_rl_left.setVisibility(GONE);
            } else {
                goods_cover_rl_left.setVisibility(VISIBLE);
                if ("1".equals(shopCartFind.getGoods_type())) {
                    goods_cover_tv_lbottom.setText(shopCartFind.special_price);
                } else if ("0".equals(shopCartFind.getGoods_type())) {
                    if (TextUtils.isEmpty(shopCartFind.active_price) || "null".equals(shopCartFind.active_price)) {
                        goods_cover_tv_lbottom.setText(shopCartFind.getMember_price());
                    } else {
                        goods_cover_tv_lbottom.setText(shopCartFind.active_price);
                    }
                } else {
                    goods_cover_tv_lbottom.setText(shopCartFind.getMember_price());
                }
                if (!TextUtils.isEmpty(shopCartFind.getGoods_launch_img_text())) {
                    goods_cover_tv_ltop.setText(shopCartFind.getGoods_launch_img_text());
                } else {
                    goods_cover_tv_ltop.setText("");
                }
                setColor(shopCartFind.getGoods_launch_font_color());
            }
        } else {
            this.setVisibility(INVISIBLE);
        }
    }

}
