/*
 * Builds an avatar from head_layout whose certification badge is driven by the showIdentify and
 * showIdentifyPos attributes: position 1 picks the small badge set and 2 the normal one.
 * setHeadIdentify stores the code and shows or hides the badge, delegating drawable choice to one
 * of two mapping methods. Type 0 only hides the VIP marker. Types 1 and 2 post reComputeView,
 * which waits for layout params, styles the marker, and can switch badges on. Unlike
 * ElrenixHeadImageView, type 2 here shrinks the picture inside the existing bounds rather than
 * enlarging the view.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.elrenix.elrenix.utils.GlideUtils;

/*头像view
* 1.showIdentify 是否显示身份图标
* 2.showIdentifyPos 身份图标的显示模式
* */
public class ElrenixHeadImageView2 extends RelativeLayout {
    private ImageView user_head_image;
    private ImageView img_authentication_type;
    private ImageView iv_head_vip;
    private boolean changeDrawable;
    //0 隐藏vip图标, 1 和 2 为不同的vip样式
    private int type = 0;
    private Context context;
    private String identify;
    //是否显示身份图标; 显示模式 1.小图标  2.普通图标
    private boolean showIdentify = false;
    /**
     * Only 1 and 2 pick a drawable set; any other value shows the badge view without changing its
     * image.
     */
    private int showIdentifyPos = 1;

    public ElrenixHeadImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs,context);
        init();
    }

    public ElrenixHeadImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs,context);
        init();
    }

    public ElrenixHeadImageView2(Context context) {
        super(context);
        // With no attributes, the defaults stay: type 0, badges off and position 1.
        initAttrs(null,context);
        init();
    }

    private void initAttrs(AttributeSet attrs, Context context) {
        this.context = context;
        if(null!=attrs){
            TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.ElrenixHeadImageView);
            // Same styleable as ElrenixHeadImageView: index 0 is showIdentify, 1 is showIdentifyPos
            // and 2 is type.
            type=typedArray.getInteger(R.styleable.ElrenixHeadImageView_ehiv_type,0);
            showIdentify = typedArray.getBoolean(R.styleable.ElrenixHeadImageView_ehiv_showIdentify,false);
            showIdentifyPos = typedArray.getInt(R.styleable.ElrenixHeadImageView_ehiv_showIdentifyPos,1);
        }
    }

    private void init() {
        inflate(this.context, R.layout.head_layout, this);
        user_head_image=this.findViewById(R.id.user_head_image);
        img_authentication_type=this.findViewById(R.id.img_authentication_type);
        iv_head_vip=this.findViewById(R.id.iv_head_vip);

        // Runs after initAttrs because it branches on type.
        layoutChildView();
    }
    //是否显示vip图标
    public void showVip(boolean showVip){
        if(showVip){
            iv_head_vip.setVisibility(VISIBLE);
        }else {
            iv_head_vip.setVisibility(INVISIBLE);
        }

    }

    /*设置头像图*/
    public void setHeadUrl(String url){
        GlideUtils.loadImageViewSourceX1(null,url,user_head_image);
    }
    /*设置头像图*/
    public void setHeadUrl(int resId){
        // Sets the picture from a resource id directly, without the Glide helper.
        user_head_image.setImageResource(resId);
    }
    /*设置头像图*/
    public void setHeadUrl(Bitmap bitmap){
        user_head_image.setImageBitmap(bitmap);
    }

    public void setHeadUrl(String url,String identify){
        setHeadUrl(url);
        setHeadIdentify(identify);
    }

    /**
     * 设置认证
     */
    public void setHeadIdentify(String identify){
        this.identify=identify;
        // When badges are off, GONE hides the badge and frees its space.
        if(showIdentify){
            img_authentication_type.setVisibility(VISIBLE);
            //模式一
            if(1 == showIdentifyPos){
                setShowIdentifyView1();
                //模式二
            }else if(2 == showIdentifyPos){
                setShowIdentifyView2();
            }
        }else {
            img_authentication_type.setVisibility(GONE);
        }
    }

    private void setShowIdentifyView1(){
        // Null or empty codes return early and keep the previous image, while "0" or an unknown
        // code clears it.
        if(TextUtils.isEmpty(this.identify))return;
        switch (this.identify) {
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
                img_authentication_type.setImageResource(0);
                break;
        }
    }

    private void setShowIdentifyView2(){
        if(TextUtils.isEmpty(this.identify))return;
        switch (this.identify) {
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

    /**
     * 设置类型
     * @param type
     */
    public void setType(int type,boolean changeDrawable){
        this.type=type;
        this.changeDrawable=changeDrawable;
        layoutChildView();
    }

    private void layoutChildView(){
        // Type 0 posts nothing, so the picture keeps its inflated size and margins.
        if(type==0){
            iv_head_vip.setVisibility(GONE);
        }else {
            reComputeView();
        }
    }

    private void reComputeView(){
        // Deferred so getLayoutParams().width is read once this view has layout params.
        post(new Runnable() {
            @Override
            public void run() {
                int widthHeight = getLayoutParams().width;
                //VIP
                if(type==1){
                    if(!changeDrawable){
                        iv_head_vip.setBackgroundResource(R.drawable.vip_go_bg4);
                        iv_head_vip.setImageDrawable(null);
                    }else {
                        iv_head_vip.setBackgroundResource(R.drawable.vip_go_bg8);
                        iv_head_vip.setImageDrawable(null);
                    }
                }else if(type==2){
                    // Only type 2 makes the marker visible; type 1 relies on its existing
                    // visibility or on showVip.
                    showVip(true);
                    iv_head_vip.setBackgroundResource(0);
                    iv_head_vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_vip_level));
                }

                //VIP样式的显示范围
                if(type==1){
                    // Same 30dp threshold as the other avatar. The badge becomes a square a third
                    // of the width, and badges are turned on while keeping the current position
                    // mode.
                    if(widthHeight<=IndicatorUtils.dp2px(context,30)){
                        if(!changeDrawable){
                            iv_head_vip.setBackgroundResource(R.drawable.vip_go_bg7);
                            iv_head_vip.setImageDrawable(null);

                        }else {
                            iv_head_vip.setBackgroundResource(R.drawable.vip_go_bg8);
                            iv_head_vip.setImageDrawable(null);

                        }
                        //重设置用户身份图标区域
                        LayoutParams badgeParams = (LayoutParams) img_authentication_type.getLayoutParams();
                        badgeParams.height=badgeParams.width=widthHeight/3;
                        img_authentication_type.setLayoutParams(badgeParams);
                        if(!showIdentify){
                            showIdentify = true;
                            setHeadIdentify(identify);
                        }
                    }
                    //类型2的头像尺寸
                }else if(type==2){
                    LayoutParams layoutParams = (LayoutParams) user_head_image.getLayoutParams();
                    // 头像左侧和上侧留出宽度1/10的边距
                    int margin = widthHeight/10;
                    layoutParams.height = widthHeight - margin;
                    layoutParams.width = widthHeight - margin;
                    layoutParams.leftMargin = margin;
                    layoutParams.topMargin = margin;
                    user_head_image.setLayoutParams(layoutParams);

                    // Only forces the normal badge set when badges were off; if they were already
                    // on, the position from XML is kept.
                    if(!showIdentify){
                        showIdentify = true;
                        showIdentifyPos = 2;
                        setHeadIdentify(identify);
                    }
                }

                // Redraws the badge after sizing, whether or not a branch above already did.
                if(!TextUtils.isEmpty(identify)){
                    setHeadIdentify(identify);
                }

            }
        });
    }



}
