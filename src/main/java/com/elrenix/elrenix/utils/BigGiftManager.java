/*
 * Plays full-view Lottie gift animations one at a time on a single view. Gift codes are looked up
 * in a fixed map of bundled animation asset names. addBigGift starts a gift right away when the
 * view is idle, or appends its code to a FIFO queue while an animation runs. The end listener
 * hides the view and starts the next queued gift, so queued gifts play in arrival order.
 */
package com.elrenix.elrenix.utils;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.LinkedList;

public class BigGiftManager {
    private LottieAnimationView  lottieAnimationView;
    private HashMap<String, String> giftMap;      //礼物编号对应的动画资源
    private LinkedList<String> linkedList; //礼物队列

    public BigGiftManager(LottieAnimationView  animationView){
        this.lottieAnimationView = animationView;
        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the queue is empty, pollFirst returns null, the map lookup yields null, and
                // the view stays hidden, which ends the chain.
                animationView.setVisibility(View.GONE);
                String url = giftMap.get(linkedList.pollFirst());
                if(!TextUtils.isEmpty(url)) {
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setAnimation(url);
                    animationView.playAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        giftMap = new HashMap<>();
        linkedList = new LinkedList<>();
        giftMap.put("10","Gift_Calligraphy.json");    //注册礼物资源
        giftMap.put("13","Gift_Envelope.json");    //红包
        giftMap.put("16","Gift_Lady.json");  //红粉
        giftMap.put("12","Gift_Love.json");  //爱情
        giftMap.put("15","Gift_Rocket.json");   //火箭
        giftMap.put("14","Gift_SportsCar.json");     //跑车
        giftMap.put("11","Gift_Trophy.json");   //奖杯
        giftMap.put("8","Gift_Fireworks.json");    //烟花
    }
    /**
     * Codes with no mapped asset are ignored. Repeated codes are queued separately and each one
     * plays.
     */
    public void addBigGift(String gitFlag){
        String url = giftMap.get(gitFlag);
        if(TextUtils.isEmpty(url)) return;
        if(lottieAnimationView!=null && lottieAnimationView.isAnimating()){   //礼物正在运行，放队列里
            linkedList.offerLast(gitFlag);
        }else{
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.setAnimation(url);
            lottieAnimationView.playAnimation();
        }
    }
    private void relese(){
        lottieAnimationView.cancelAnimation();
        lottieAnimationView = null;
    }
}
