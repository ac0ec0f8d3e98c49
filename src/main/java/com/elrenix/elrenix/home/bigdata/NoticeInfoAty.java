/*
 * Shows one notice in full: a header with avatar and name, the title and date, an HTML body in a
 * WebView, and a share action built from a screen capture. initialized copies the intent extras
 * into fields. requestData chooses which request to send based on whether an article id arrived.
 * onComplete takes the "data" object from the reply, decodes HTML entities in its content, makes
 * every image fit the width with Jsoup, and loads the result. Links tapped in the body, and
 * windows it opens, are sent to WebAty instead of loading in place.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.RegexUtil;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NoticeInfoAty extends BaseAty {

    @ViewInject(R.id.elrenix_head_image_view)
    private ElrenixHeadImageView elrenix_head_image_view;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_article_title)
    private TextView tv_article_title;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.webview)
    private WebView webview;
    private CommonPopupWindow popupWindow;

    /**
     * Each field stays null when its extra is absent. NoticeFgt supplies articleId, head_image and
     * name.
     */
    private String articleId, head_image, name,user_id,match_id;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_notice_info_detail;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        img_right.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("articleId")) {
            articleId = getIntent().getStringExtra("articleId");
        }
        if (getIntent().hasExtra("head_image")) {
            head_image = getIntent().getStringExtra("head_image");
        }
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("user_id")) {
            user_id = getIntent().getStringExtra("user_id");
        }
        if (getIntent().hasExtra("match_id")) {
            match_id = getIntent().getStringExtra("match_id");
        }
    }

    @Override
    protected void requestData() {
        // A null or empty articleId selects the lookup by match_id and user_id. Otherwise the
        // notice is fetched by its id.
        if (TextUtils.isEmpty(articleId)){
            BigData.getLoftNoticeInfo(match_id,user_id, NoticeInfoAty.this);
        }else {
            BigData.getNoticeInfo(articleId, NoticeInfoAty.this);
        }
        elrenix_head_image_view.setHeadUrl(head_image);
        tv_title.setText(name);
        showProgressDialog();
        // Refresh and load-more are both turned off, and their listeners do nothing.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @OnClick({R.id.rl_left, R.id.fl_right, R.id.tv_null})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_right:
                // The share pop-up receives the bitmap from screenBitmap(). All four of its
                // callbacks are empty.
                WannengAlertPop.newInstance().showImageShare(screenBitmap(), new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void settingView(View view) {
                    }

                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void dissmis() {

                    }
                });
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Dismissed for every reply, before the URL is checked.
        removeProgressDialog();
        // Only a browsing-count reply with code "1" is logged. Other codes are ignored.
        if (url.contains("addBrowsing") && "1".equals(map.get("code"))) {
            L.e("+1");
        }
        if (url.contains("getLoftNoticeInfo")||url.contains("getNoticeInfo")) {
            // A missing, empty or array-valued "data" counts as no content. For example, "[]"
            // shows the placeholder text and returns before any WebView setup.
            if (RegexUtil.isEmpty(map.get("data"))||map.get("data").startsWith("[")) {
                tv_null.setVisibility(View.VISIBLE);
                tv_null.setLineSpacing(ToolKit.dip2px(this, 10), 1);
                tv_null.setText("暂无信息");
                return;
            } else {
                tv_null.setVisibility(View.VISIBLE);
                // Turns the "data" object into a flat map. The title, add_time and content keys
                // are read from it.
                Map<String, String> newMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                tv_article_title.setText(newMap.get("title"));
                String time = newMap.get("add_time");
                tv_date.setText(time);

                // JavaScript is enabled before the content is loaded, so scripts in the notice
                // body run.
                webview.getSettings().setJavaScriptEnabled(true);
                webview.setWebViewClient(new WebViewClient() {
                    /**
                     * @param view WebView控件
                     * @param url 网页链接
                     *
                     * WebView控件是否加载并显示网页
                     * return true为自己加载并显示链接网页，false为不加载链接网页(例如自己跳转到其他页面了)
                     */
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // The same link goes into both the "url" and "fileurl" extras.
                        Intent intent=new Intent(NoticeInfoAty.this, WebAty.class);
                        intent.putExtra("url",url);
                        intent.putExtra("fileurl",url);
                        intent.putExtra("title","网页");
                        startActivity(intent);
                        // Returning true stops this WebView from navigating itself, so the body
                        // stays on screen.
                        return true;
                    }

                    /**
                     * 页面是否加载完成
                     */
                    @Override
                    public void onPageFinished(WebView view, String url) {

                    }
                });

                /**
                 * 设置新窗口跳转
                 */
                webview.setWebChromeClient(new WebChromeClient() {
                    /**
                     * @param view WebView控件
                     * @param isDialog 是否弹窗显示网页
                     * @param isUserGesture 是否由用户操作触发
                     * @param resultMsg 用于传回新窗口WebView的消息
                     *
                     * 是否开启新窗口加载链接
                     */
                    @Override
                    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, final Message resultMsg) {
                        // The child WebView is handed back through the WebViewTransport carried in
                        // resultMsg.obj. sendToTarget() delivers it to the WebView that asked for
                        // the window. Returning true confirms that a window was created.
                        final WebView childView=new WebView(NoticeInfoAty.this);
                        //初始化设置
                        WebSettings childWs = childView.getSettings();
                        //新窗口中的链接交给WebAty打开
                        childView.setWebViewClient(new WebViewClient(){
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url)
                            {
                                Bundle strResult=new Bundle();
                                strResult.putString("title","");
                                strResult.putString("url",url);
                                Intent intent = new Intent().setClass(NoticeInfoAty.this, WebAty.class);
                                intent.putExtras(strResult);
                                startActivity(intent);
                                return true;
                            }
                        });

                        //设置网页是否可被执行操作
                        childWs.setJavaScriptEnabled(true);
                        // The child reuses this chrome client, so windows opened from the child
                        // are handled the same way.
                        childView.setWebChromeClient(this);

                        //设置网页跳转
                        childView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                        transport.setWebView(childView);
                        resultMsg.sendToTarget();
                        return true;
                    }

                });

                // SINGLE_COLUMN lays text out to the view's width.
                webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webview.getSettings().setDefaultTextEncodingName("utf-8");

                // The content is entity-decoded first and then its images are resized. It is
                // loaded with no base URL, so any relative link in it has nothing to resolve
                // against.
                webview.loadDataWithBaseURL(null, getNewContent(translation(newMap.get("content"))), "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Decodes one level only, because "&amp;" is replaced last. For example, "&lt;p&gt;a &amp;amp;
     * b&lt;/p&gt;" becomes "<p>a &amp; b</p>". Entities other than these five are left as they
     * are.
     */
    private String translation(String value) {
        return value.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace("&quot;", "\"").replace("&copy;", "©");
    }

    /**
     * Jsoup wraps the fragment in a full html/head/body document and gives every img width="100%"
     * and height="auto". For example, <img src="a.png" width="800"> comes out as <img src="a.png"
     * width="100%" height="auto">. The whole document string is returned.
     */
    private String getNewContent(String htmltext){
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width","100%").attr("height","auto");
        }
        return doc.toString();
    }

    /**
     * Draws the scaled logo over the bottom of the capture so their bottom edges meet, covering
     * the capture's last logo-height rows. Drawing through Canvas requires captureScreen to return
     * a mutable bitmap. The result is then passed through imageScale with a width 10 pixels
     * smaller and through qualityCompress1 before sharing.
     */
    private Bitmap screenBitmap() {
        Bitmap bitmap = WannengUtils.captureScreen(this);

        Bitmap logo = WannengUtils.imageScale(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_bottom),bitmap.getWidth());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(logo, 0, bitmap.getHeight() - logo.getHeight(), null);
        bitmap = WannengUtils.imageScale(bitmap, bitmap.getWidth() - 10);
        bitmap = WannengUtils.qualityCompress1(bitmap, 100);
        return bitmap;
    }

}
