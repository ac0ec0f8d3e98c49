// Stand-in for the Tencent player component: what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public int appId;
    public String url = "";
    public String title = "";
}
