/*
 * Mutable set of seven integer beauty strengths; toString prints every field by name.
 */
package com.elrenix.elrenix.home.live.bean;

public class BeautyParams {

    public int beautyWhite = 0;        //美白
    public int beautyBuffing = 0;      //磨皮
    public int beautyRuddy = 0;        //红润

    /**
     * Unlike the three values above, which start at 0, these face-shape values start nonzero at
     * 15, 40, 50 and 30 on each new instance.
     */
    public int beautyCheekPink = 15;   //腮红
    public int beautySlimFace = 40;    //瘦脸
    public int beautyShortenFace = 50; //大下巴
    public int beautyBigEye = 30;      //大眼

    @Override
    public String toString() {
        return "BeautyParams{" +
                "beautyWhite=" + beautyWhite +
                ", beautyBuffing=" + beautyBuffing +
                ", beautyRuddy=" + beautyRuddy +
                ", beautyCheekPink=" + beautyCheekPink +
                ", beautySlimFace=" + beautySlimFace +
                ", beautyShortenFace=" + beautyShortenFace +
                ", beautyBigEye=" + beautyBigEye +
                '}';
    }
}
