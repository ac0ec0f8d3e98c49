/*
 * Screen listing discovery tools and links. requestData starts three FindMatchPartner requests,
 * and onComplete tells their responses apart by URL. Two of the responses fill the grids gv_datas
 * and gv_url through LiveAdapters, and the third fills the image banner from a BannerBean list.
 * Tapping a grid cell or a banner image opens WebAty with a url/title bundle. The fixed buttons
 * open other screens, and the scan button starts CaptureActivity with request code 1, whose result
 * onActivityResult shows as a web page or a dialog.
 */
package com.elrenix.elrenix.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.Widget.view.GridViewForScrollView;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MatchPartnerFind;
import com.elrenix.elrenix.home.live.utils.GlideRoundTransform;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.tool.FootIdAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.home.tool.search_pigeon.ToolSearchAty;
import com.elrenix.elrenix.home.training.TrainingAssistantAty;
import com.elrenix.elrenix.http.FindMatchPartner;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewToolAty extends BaseAty {
    /**
     * Items behind gv_datas. Each "find" response replaces this list outright rather than
     * appending to it; datass does the same for gv_url.
     */
    private List<MatchPartnerFind.DataBean> datas = new ArrayList<>();
    private List<MatchPartnerFind.DataBean> datass = new ArrayList<>();
    @ViewInject(R.id.gv_datas)
    private GridViewForScrollView gv_datas;
    @ViewInject(R.id.gv_url)
    private GridViewForScrollView gv_url;
    @ViewInject(R.id.img_left)
    private ImageView img_left;
    //图片轮播控件
    @ViewInject(R.id.banner)
    private Banner banner;
    /**
     * Stays null until a banner response with code "200" is parsed. The banner click listener
     * indexes it by position, so its order must match the image list handed to the banner.
     */
    private List<BannerBean> bannerBeans;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // The title is set here rather than in initialized, just before the three requests go out.
        tv_title.setText("发现");
        // onComplete tells these responses apart by URL rather than by the order of these calls.
        FindMatchPartner.find(this);
        FindMatchPartner.findWebsite(this);
        FindMatchPartner.findBanner(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_new_tool;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @OnClick({R.id.tv_course,
            R.id.tv_patrol,
            R.id.tv_foot_id,
            R.id.tv_scanning})
    @Override
    public void onClick(View v) {
        // Drops a tap that ClickUtils reports as too soon after the last one on the same view id,
        // so a double tap does not open a screen twice.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_course://搜鸽
                startActivity(ToolSearchAty.class, null);
                break;
            case R.id.tv_foot_id://脚环归宗
                startActivity(FootIdAty.class, null);
                break;
            case R.id.tv_patrol://查鸽
                // Only a logged-in user reaches TrainingAssistantAty. Anyone else is sent to
                // LoginAty with "startHomeAty" false.
                if (!Config.getInstance().isLogin()) {
                    Bundle b = new Bundle();
                    b.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, b);
                } else {
                    startActivity(TrainingAssistantAty.class, null);
                }
                break;
            case R.id.tv_scanning://二维码扫描
                Intent intent = new Intent(NewToolAty.this, CaptureActivity.class);
                // Request code 1 is the value onActivityResult checks for to pick up the scan
                // result.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Runs for every response, whichever URL it belongs to.
        removeProgressDialog();
        // Each check compares the full URL, develop base plus path. A response matching none of
        // the three checks gets only the super call and the dialog removal above.
        if (url.equals(Config.getInstance().getDevelopUrl() + "/Api/FindMatchPartner/find")) {
            MatchPartnerFind m = new Gson().fromJson(strResult, MatchPartnerFind.class);
            datas = m.getData();
            // A new adapter is built on each response instead of refreshing an existing one, so
            // the grid always shows exactly the latest list.
            LiveAdapters adapter = new LiveAdapters(datas);
            gv_datas.setAdapter(adapter);
        }
        if (url.equals(Config.getInstance().getDevelopUrl() + "/Api/FindMatchPartner/findWebsite")) {
            MatchPartnerFind m = new Gson().fromJson(strResult, MatchPartnerFind.class);
            datass = m.getData();
            LiveAdapters adapter = new LiveAdapters(datass);
            gv_url.setAdapter(adapter);
        }
        if (url.equals(Config.getInstance().getDevelopUrl() + "/Api/FindMatchPartner/findBanners")) {
            // Unlike the two grid branches, this one reads "code" and "data" from map rather than
            // parsing strResult. The banner is built only when code is "200".
            if (map.get("code").equals("200")) {
                List<String> list = new ArrayList<>();
                bannerBeans = new Gson().fromJson(map.get("data"), new TypeToken<List<BannerBean>>() {
                }.getType());
                // The image URLs are collected in the same order as bannerBeans, so banner
                // position n maps to bannerBeans entry n in the click handler.
                for (int i = 0; i < bannerBeans.size(); i++) {
                    list.add(bannerBeans.get(i).getUrl());
                }
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(list);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Bundle b = new Bundle();
                        b.putString("url", bannerBeans.get(position).getHerf());
                        b.putString("title", bannerBeans.get(position).getName());
                        // Uses herf as the page to open and name as its title. The url field is
                        // only the picture shown in the banner.
                        startActivity(WebAty.class, b);
                    }
                });
                //开始轮播
                banner.start();
            }
        }
    }

    /**
     * Loads each banner image with Glide, caching on disk with DiskCacheStrategy.ALL, rounding
     * corners through GlideRoundTransform with 6, and encoding at quality 90. FIT_XY stretches the
     * image to fill the view.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(NewToolAty.this, 6))
                    .encodeQuality(90);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A scan cancelled without result data, or result data without extras, leaves this
            // method without doing anything.
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type: 1 = decoded, 2 = failed
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Bundle b = new Bundle();
                    b.putString("title", "扫描结果");
                    b.putString("url", result);
                    if (result.contains("http")) {
                        startActivity(WebAty.class, b);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                        builder.setTitle("扫描结果");
                        builder.setMessage(result);
                        builder.setPositiveButton("确定", null);
                        builder.show();
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    // Any result_type other than 1 or 2 is ignored.
                    showToast("解析二维码失败");
                }
            }
        }

    }

    /**
     * Gson fills these fields by name from the banner "data" JSON. url holds the image address,
     * and herf holds the page opened on tap.
     */
    class BannerBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHerf() {
            return herf;
        }

        public void setHerf(String herf) {
            this.herf = herf;
        }

        private String name;
        private String url;
        private String herf;
    }

    /**
     * Used by both grids. Each instance keeps the list it was given and reads it on every
     * getCount, getItem and getView call.
     */
    private class LiveAdapters extends BaseAdapter {

        private List<MatchPartnerFind.DataBean> datas;

        public LiveAdapters(List<MatchPartnerFind.DataBean> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the items carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and looks up the child views once per new row, keeping them in a tagged
            // ViewHolder. A recycled convertView reuses the holder from its tag instead of calling
            // findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(NewToolAty.this).inflate(R.layout.item_discovers, null);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.rel_bg = convertView.findViewById(R.id.rel_bg);
                holder.imageView = convertView.findViewById(R.id.imageView);
                holder.view = convertView.findViewById(R.id.view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(datas.get(position).getName());
            // Styling cycles through eight looks by position. Position 9 gives 9 % 8 = 1, the
            // second look, so items 1 and 9 match. Cases 5 and 6 share a text color but use
            // different backgrounds and icons.
            switch (position % 8) {
                case 0:
                    holder.tv_title.setTextColor(Color.parseColor("#e96b56"));
                    holder.view.setBackgroundResource(R.drawable.shape_web_bottom_bg1);
                    holder.rel_bg.setBackgroundResource(R.drawable.shape_web_bg1);
                    holder.imageView.setImageResource(R.mipmap.icon_web_dove_1);
                    break;
                case 1:
                    holder.tv_title.setTextColor(Color.parseColor("#ec8152"));
                    holder.view.setBackgroundResource(R.drawable.shape_web_bottom_bg2);
                    holder.rel_bg.setBackgroundResource(R.drawable.shape_web_bg2);
                    holder.imageView.setImageResource(R.mipmap.icon_web_dove_2);
                    break;
                case 2:
                    holder.tv_title.setTextColor(Color.parseColor("#f5c759"));
                    holder.view.setBackgroundResource(R.drawable.shape_web_bottom_bg3);
                    holder.rel_bg.setBackgroundResource(R.drawable.shape_web_bg3);
                    holder.imageView.setImageResource(R.mipmap.icon_web_dove_3);
                    break;
                case 3:
                    holder.tv_title.setTextColor(Color.parseColor("#8cce55"));
                    holder.view.setBackgroundResource(R.drawable.shape_web_bottom_bg4);
                    holder.rel_bg.setBackgroundResource(R.drawable.shape_web_bg4);
                    holder.imageView.setImageResource(R.mipmap.icon_web_dove_4);
                    break;
                case 4:
                    holder.tv_title.setTextColor(Color.parseColor("#6eccc8"));
                    holder.view.setBackgroundResource(R.drawable.shape_web_bottom_bg5);
                    holder.rel_bg.setBackgroundResource(R.drawable.shape_web_bg5);
                    holder.imageView.setImageResource(R.mipmap.icon_web_dove_5);
                    break;
                case 5:
                    holder.tv_title.setTextColor(Color.parseColor("#62a8f8"));
                    holder.view.setBackgroundResource(R.drawable.shape_web_bottom_bg6);
                    holder.rel_bg.setBackgroundResource(R.drawable.shape_web_bg6);
                    holder.imageView.setImageResource(R.mipmap.icon_web_dove_6);
                    break;
                case 6:
                    holder.tv_title.setTextColor(Color.parseColor("#62a8f8"));
                    holder.view.setBackgroundResource(R.drawable.shape_web_bottom_bg7);
                    holder.rel_bg.setBackgroundResource(R.drawable.shape_web_bg7);
                    holder.imageView.setImageResource(R.mipmap.icon_web_dove_7);
                    break;
                case 7:
                    holder.tv_title.setTextColor(Color.parseColor("#e265a9"));
                    holder.view.setBackgroundResource(R.drawable.shape_web_bottom_bg8);
                    holder.rel_bg.setBackgroundResource(R.drawable.shape_web_bg8);
                    holder.imageView.setImageResource(R.mipmap.icon_web_dove_8);
                    break;
            }
            // A fresh listener is set on every bind and captures the current position. A recycled
            // row therefore opens the item it now shows, not the one it was first built for.
            convertView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("url", datas.get(position).getUrl());
                    b.putString("title", datas.get(position).getName());
                    // is_refresh is passed through unchanged for WebAty to read alongside url and
                    // title.
                    b.putString("is_refresh", datas.get(position).getIs_refresh());
                    startActivity(WebAty.class, b);
                }
            });
            return convertView;
        }

        /**
         * Holds the four child views of item_discovers so getView can restyle a recycled row
         * without looking them up again.
         */
        class ViewHolder {
            private TextView tv_title;
            private RelativeLayout rel_bg;
            private ImageView imageView;
            private View view;
        }
    }
}
