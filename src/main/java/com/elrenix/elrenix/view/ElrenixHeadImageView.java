/*
 * Builds an avatar from the inflated head_layout with three image children: the picture, a
 * certification badge and a VIP marker. The type value, read from XML or set by setType, picks the
 * VIP style, and layoutChildView posts a runnable so sizing waits until the view's layout params
 * can be read. That runnable makes the picture a square matching this view's layout width, picks
 * VIP drawables, and for type 2 enlarges the whole view around the picture. For a small type 1
 * avatar it sets smallIcon and re-applies the stored identify, so the badge set matches the final
 * size.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.elrenix.elrenix.utils.GlideUtils;

public class ElrenixHeadImageView extends RelativeLayout {
    private ImageView user_head_image;
    private ImageView img_authentication_type;
    private ImageView iv_head_vip;
    /**
     * Chooses between the vip_go_bg4 and vip_go_bg8 backgrounds for type 1.
     */
    private boolean changeDrawable;
    //0 隐藏vip图标, 1 和 2 为不同的vip样式
    private int type = 0;
    private Context context;
    private String identify;
    //小图标
    private boolean smallIcon = false;
    // Type 2 container width before and after it was enlarged around the avatar.
    private int vipBaseWidth;
    /**
     * vipGrownWidth is the enlarged width written to this view's params; it is set only by a type
     * 2 pass.
     */
    private int vipGrownWidth = -1;

    public ElrenixHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(null!=attrs){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElrenixHeadImageView);
            // Third attribute of the ElrenixHeadImageView styleable; 0 when absent.
            type=typedArray.getInteger(R.styleable.ElrenixHeadImageView_ehiv_type,0);
        }

        // init calls layoutChildView, which reads type, so type must be read from the attributes
        // first.
        init(context);
    }

    public ElrenixHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(null!=attrs){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElrenixHeadImageView);
            type=typedArray.getInteger(R.styleable.ElrenixHeadImageView_ehiv_type,0);
        }
        init(context);
    }

    public ElrenixHeadImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Stored for the posted runnable, which loads resources and converts dp later.
        this.context = context;
        inflate(this.context, R.layout.head_layout, this);
        user_head_image=this.findViewById(R.id.user_head_image);
        img_authentication_type=this.findViewById(R.id.img_authentication_type);
        iv_head_vip=this.findViewById(R.id.iv_head_vip);

        // Runs once at construction with whatever type the attributes gave.
        layoutChildView();
    }
    //是否显示vip图标
    public void showVip(boolean showVip){
        if(showVip){
            iv_head_vip.setVisibility(VISIBLE);
        }else {
            // INVISIBLE keeps the marker's space in the layout; layoutChildView uses GONE for type
            // 0, which frees it.
            iv_head_vip.setVisibility(INVISIBLE);
        }

    }

    /*设置头像图*/
    public void setHeadUrl(String url){
        GlideUtils.loadImageViewSourceX1(null,url,user_head_image);
    }
    /*设置头像图*/
    public void setHeadUrl(Bitmap bitmap){
        user_head_image.setImageBitmap(bitmap);
    }

    /*设置头像图为默认图*/
    public void setHeadUrl(){
        user_head_image.setImageResource(R.mipmap.icon_userhead);
    }
    /**
     * The badge set depends on smallIcon at call time; the posted layout re-applies identify if
     * smallIcon changes afterwards.
     */
    public void setHeadUrl(String url,String identify){
        setHeadUrl(url);
        setHeadIdentify(identify);
    }

    /**
     * 设置认证
     * 1 实名认证
     * 2 主办方认证
     * 3 厂商认证
     * 4 官方认证
     */
    public void setHeadIdentify(String identify){
        // Kept so the posted layout runnable can redraw the badge after it resizes things.
        this.identify=identify;

        // smallIcon is only set by the type 1 layout at 30dp or less, and nothing here resets it
        // to false.
        if(smallIcon){
            // A null identify is treated as "0", because switching on a null String throws.
            switch (identify == null ? "0" : identify) {
                case "1":
                    img_authentication_type.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case "2":
                    img_authentication_type.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case "3":
                    img_authentication_type.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case "4":
                    img_authentication_type.setImageResource(R.mipmap.tag_guanfang);
                    break;
                case "0":
                default:
                    // Resource 0 clears the badge image for "0", null or any unknown code.
                    img_authentication_type.setImageResource(0);
                    break;
            }
        }else{
            switch (identify == null ? "0" : identify) {
                case "1":
                    img_authentication_type.setImageResource(R.mipmap.icon_auth_name);
                    break;
                case "2":
                    img_authentication_type.setImageResource(R.mipmap.icon_auth_zhu);
                    break;
                case "3":
                    img_authentication_type.setImageResource(R.mipmap.icon_changshang_renzheng);
                    break;
                case "4":
                    img_authentication_type.setImageResource(R.mipmap.guanfang);
                    break;
                case "0":
                default:
                    img_authentication_type.setImageResource(0);
                    break;
            }
        }



    }

    /**
     * 设置类型
     * @param type
     */
    public void setType(int type,boolean changeDrawable){
        // Each call posts another layout pass, and its changeDrawable applies to type 1 styling.
        this.type=type;
        this.changeDrawable=changeDrawable;
        layoutChildView();
    }

    private void layoutChildView(){
        if(type==0){
            // Other types leave the marker's current visibility as it is.
            iv_head_vip.setVisibility(GONE);
        }

        // post defers the work to the UI message queue, so getLayoutParams is read after the view
        // has params.
        post(new Runnable() {
            @Override
            public void run() {
                int widthHeight = getLayoutParams().width;
                // A width equal to the grown width means a type 2 pass already enlarged this view.
                // For example, 100 grows to 115, and the next pass maps 115 back to 100, so the
                // view does not grow again.
                if(widthHeight==vipGrownWidth){
                    widthHeight=vipBaseWidth;
                }
                if(type==1){
                    if(!changeDrawable){
                        iv_head_vip.setBackgroundResource(R.drawable.vip_go_bg4);
                        iv_head_vip.setImageDrawable(null);
                    }else {
                        iv_head_vip.setBackgroundResource(R.drawable.vip_go_bg8);
                        iv_head_vip.setImageDrawable(null);

                    }
                }
                if(type==2){
                    iv_head_vip.setBackgroundResource(0);
                    // Type 2 drops the background and shows the icon_vip_level image instead.
                    iv_head_vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_vip_level));
                }
                LayoutParams layoutParams = (LayoutParams) user_head_image.getLayoutParams();
                layoutParams.height=widthHeight;
                layoutParams.width=widthHeight;
                if(type==2){
                    layoutParams.bottomMargin= IndicatorUtils.dp2px(context,1);
                    layoutParams.rightMargin= IndicatorUtils.dp2px(context,1);

                }
                if(type==1){
                    // For a type 1 avatar of 30dp or less, the marker switches to its small
                    // variant and the badge becomes a square a third of the picture's side (90px
                    // gives 30px).
                    if(widthHeight<=IndicatorUtils.dp2px(context,30)){
                        if(!changeDrawable){
                            iv_head_vip.setBackgroundResource(R.drawable.vip_go_bg7);
                            iv_head_vip.setImageDrawable(null);

                        }else {
                            iv_head_vip.setBackgroundResource(R.drawable.vip_go_bg8);
                            iv_head_vip.setImageDrawable(null);

                        }

                        LayoutParams badgeParams = (LayoutParams) img_authentication_type.getLayoutParams();
                        badgeParams.height=badgeParams.width=widthHeight/3;
                        img_authentication_type.setLayoutParams(badgeParams);
                        smallIcon=true;
                    }
                }


                user_head_image.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams params = getLayoutParams();
                if(type==2){
                    // For example, 100px becomes 115 by 116, and both sizes are recorded for the
                    // next pass.
                    params.width= (int) (widthHeight*1.15);
                    params.height= (int) (widthHeight*1.16);
                    vipBaseWidth=widthHeight;
                    vipGrownWidth=params.width;
                    setLayoutParams(params);
                }

                LayoutParams iconLayoutParams = (LayoutParams) img_authentication_type.getLayoutParams();
                if(!smallIcon){
                    // The normal-size badge gets a negative bottom margin of 20 pixels, not dp.
                    iconLayoutParams.bottomMargin=-20;
                    img_authentication_type.setLayoutParams(iconLayoutParams);
                }
                img_authentication_type.setVisibility(VISIBLE);
                // Redraws the badge because smallIcon may have just changed which drawable set
                // applies.
                if(!TextUtils.isEmpty(identify)){
                    setHeadIdentify(identify);
                }

            }
        });
    }



}
