/*
 * Collects a feedback entry, made of a category, text, a phone number and up to four local
 * pictures, and submits it after uploading the pictures. picPath backs the picture grid and ends
 * with an empty-url add tile whenever it holds fewer than four pictures. Tapping that tile opens
 * the picture selector, and onActivityResult replaces picPath with the selector's result. On send,
 * each picture file that exists is uploaded, the returned urls are joined with commas and passed
 * to Feedback.add, whose reply reaches onComplete and closes the screen on code 200. The type and
 * module fields, set by the chips and the launch intent, go with every submission.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.config.PictureConfig;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Feedback;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */
public class OpinionAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_other)
    private TextView tv_other;

    @ViewInject(R.id.tv_tucao)
    private TextView tv_tucao;

    @ViewInject(R.id.tv_jianyi)
    private TextView tv_jianyi;

    @ViewInject(R.id.tv_bug)
    private TextView tv_bug;

    @ViewInject(R.id.et_opinion)
    private EditText et_opinion;

    @ViewInject(R.id.tv_num)
    private TextView tv_num;

    @ViewInject(R.id.tv_sent)
    private TextView tv_sent;

    @ViewInject(R.id.gv_pic)
    private GridView gv_pic;

    @ViewInject(R.id.et_mobile)
    private EditText et_mobile;

    /**
     * Backing list shared by reference with PicAdapter; an Image with an empty url is the add
     * tile, and any other url is a local file path.
     */
    private List<Image> picPath = new ArrayList<>();
    /**
     * Comma-joined uploaded urls, rebuilt from imgList on each send.
     */
    String images = "";
    /**
     * Files found on disk for the current send; its size is the number of upload replies to wait
     * for.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Urls returned by the uploads of the current send, in the order their replies come back.
     */
    List<String> imgList = new ArrayList<>();
    private PicAdapter picAdapter;

    @Override
    @OnClick({R.id.tv_bug,R.id.tv_jianyi,R.id.tv_other,R.id.tv_tucao,R.id.tv_sent})
    public void onClick(View v) {
        // The category chips map to type codes 1 to 4 through changeType; the send button runs the
        // submission.
        switch (v.getId()){
            case R.id.tv_bug:
                changeType(1);
                break;
            case R.id.tv_jianyi:
                changeType(2);
                break;
            case R.id.tv_tucao:
                changeType(3);
                break;
            case R.id.tv_other:
                changeType(4);
                break;
            case R.id.tv_sent:
                // Clears the previous attempt first, because the upload callback compares imgList
                // against fileList and appends to images.
                fileList.clear();
                imgList.clear();
                images = "";
                //发送
                if (TextUtils.isEmpty(et_opinion.getText().toString().trim())){
                    showToast("请填写意见反馈");
                    return;
                }
                if (TextUtils.isEmpty(et_mobile.getText().toString().trim())){
                    showToast("请填写手机号");
                    return;
                }
                // A one-item list holds only the add tile, so the feedback goes out at once with
                // an empty image string.
                if (picPath.size() == 1){
                    Feedback.add(Config.getInstance().getId(),et_opinion.getText().toString().trim(),et_mobile.getText().toString().trim(),"",module,type,this);
                    showProgressDialog();
                }else {
                    // Only paths whose file exists are kept; if none remain, the feedback is sent
                    // right away with an empty image string.
                    for (Image image : picPath) {
                        File file = new File(image.getUrl());
                        if (file.exists()){
                            fileList.add(file);
                        }
                    }
                    showProgressDialog();
                    if (fileList.isEmpty()){
                        Feedback.add(Config.getInstance().getId(),et_opinion.getText().toString().trim(),et_mobile.getText().toString().trim(),"",module,type,this);
                    }
                    for (File file : fileList) {
                        // Each file is uploaded on its own, and every reply runs this same
                        // callback body against the shared lists.
                        FileResource.UploadFile(file, "1", "10", new LiveApiListener(){
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                // Each successful reply adds its url, and only the reply that
                                // brings the count up to fileList's size builds images and
                                // submits; for example, with three files the third reply joins a,
                                // b and c into "a,b,c".
                                imgList.add(map.get("url"));
                                if (imgList.size() == fileList.size()){
                                    for (int i = 0; i < imgList.size(); i++) {
                                        if (i == 0){
                                            images += imgList.get(i);
                                        }else {
                                            images += ",";
                                            images += imgList.get(i);
                                        }
                                    }
                                    Feedback.add(Config.getInstance().getId(),et_opinion.getText().toString().trim(),et_mobile.getText().toString().trim(),images,module,type,OpinionAty.this);
                                }
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                // A failed or throwing upload only dismisses the dialog; its url
                                // is never added, so imgList cannot reach fileList's size and no
                                // feedback is sent for this tap.
                                super.onError(url, map);
                                removeProgressDialog();
                            }

                            @Override
                            public void onException(Exception e, String msg) {
                                super.onException(e, msg);
                                removeProgressDialog();
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void initialized() {
        tv_title.setText("意见反馈");

        showStatusBar(R.id.title_re_layout);
        // Starts the grid with just the add tile, which a later send treats as having no pictures.
        picPath.add(new Image("", 0, 0));
        picAdapter = new PicAdapter(picPath);
        gv_pic.setAdapter(picAdapter);

        // module keeps its default "1" unless the launching intent carries a module extra.
        if (getIntent().hasExtra("module")){
            module = getIntent().getStringExtra("module");
        }
    }

    @Override
    protected void requestData() {

        et_opinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text gives a grey counter and the inactive send background, and any text
                // turns both red; the counter reads length/200, so 37 characters show "37/200".
                if (et_opinion.getText().toString().length() == 0){
                    tv_num.setTextColor(Color.parseColor("#cccccc"));
                    tv_sent.setBackgroundResource(R.drawable.shape_send_opinion_bg);
                }else {
                    tv_num.setTextColor(Color.parseColor("#FF1800"));
                    tv_sent.setBackgroundResource(R.drawable.shape_evaluate_red_btn);
                }
                tv_num.setText(et_opinion.getText().toString().length() + "/200");
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_opinion;
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only the Feedback/add reply is handled here, because the uploads report to their own
        // listeners; a code other than 200 keeps the screen open.
        if (url.contains("Feedback/add")){
            if (map.get("code").equals("200")){
                showToast("谢谢您的反馈");
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片、视频、音频选择结果回调
        if (data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            picPath.clear();
            for (LocalMedia localMedia : selectList) {
                picPath.add(new Image(localMedia.getPath(), 640, 640));
            }
            int size = picPath.size();
            // The add tile comes back only while fewer than four pictures are held, matching the
            // selector's limit of four; two picks give [p1, p2, tile], while four give no tile.
            if (size == 1 || size == 2 || size == 3){
                picPath.add(new Image("", 0, 0));
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The default category is 4, the same code the tv_other chip sets.
     */
    private String type = "4";
    private String module = "1";
    /**
     * Sets the type code sent with the feedback and highlights the chosen chip in white on red,
     * turning the other three grey with the grey outline; codes outside 1 to 4 change nothing.
     */
    private void changeType(int type){
        switch (type){
            case 1:
                this.type = "1";
                tv_bug.setTextColor(Color.WHITE);
                tv_jianyi.setTextColor(Color.parseColor("#a1a1a1"));
                tv_tucao.setTextColor(Color.parseColor("#a1a1a1"));
                tv_other.setTextColor(Color.parseColor("#a1a1a1"));

                tv_bug.setBackgroundResource(R.drawable.shape_follow_red_bg);
                tv_jianyi.setBackgroundResource(R.drawable.shape_search_gray_line);
                tv_tucao.setBackgroundResource(R.drawable.shape_search_gray_line);
                tv_other.setBackgroundResource(R.drawable.shape_search_gray_line);

                break;
            case 2:
                this.type = "2";
                tv_jianyi.setTextColor(Color.WHITE);
                tv_bug.setTextColor(Color.parseColor("#a1a1a1"));
                tv_tucao.setTextColor(Color.parseColor("#a1a1a1"));
                tv_other.setTextColor(Color.parseColor("#a1a1a1"));


                tv_jianyi.setBackgroundResource(R.drawable.shape_follow_red_bg);
                tv_bug.setBackgroundResource(R.drawable.shape_search_gray_line);
                tv_tucao.setBackgroundResource(R.drawable.shape_search_gray_line);
                tv_other.setBackgroundResource(R.drawable.shape_search_gray_line);
                break;
            case 3:
                this.type = "3";
                tv_tucao.setTextColor(Color.WHITE);
                tv_jianyi.setTextColor(Color.parseColor("#a1a1a1"));
                tv_bug.setTextColor(Color.parseColor("#a1a1a1"));
                tv_other.setTextColor(Color.parseColor("#a1a1a1"));

                tv_tucao.setBackgroundResource(R.drawable.shape_follow_red_bg);
                tv_jianyi.setBackgroundResource(R.drawable.shape_search_gray_line);
                tv_bug.setBackgroundResource(R.drawable.shape_search_gray_line);
                tv_other.setBackgroundResource(R.drawable.shape_search_gray_line);
                break;
            case 4:
                this.type = "4";
                tv_other.setTextColor(Color.WHITE);
                tv_jianyi.setTextColor(Color.parseColor("#a1a1a1"));
                tv_tucao.setTextColor(Color.parseColor("#a1a1a1"));
                tv_bug.setTextColor(Color.parseColor("#a1a1a1"));

                tv_other.setBackgroundResource(R.drawable.shape_follow_red_bg);
                tv_jianyi.setBackgroundResource(R.drawable.shape_search_gray_line);
                tv_tucao.setBackgroundResource(R.drawable.shape_search_gray_line);
                tv_bug.setBackgroundResource(R.drawable.shape_search_gray_line);
                break;
        }
    }

    /**
     * Grid item whose url is the local picture path, or empty for the add tile; the adapter reads
     * only the url, not the stored width and height.
     */
    class Image implements Serializable {
        private int imageid;
        private String url;
        private int width;
        private int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public Image(int imageid, int width, int height) {
            this.imageid = imageid;
            this.width = width;
            this.height = height;
        }

        public int getImageid() {
            return imageid;
        }

        public void setImageid(int imageid) {
            this.imageid = imageid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public String toString() {
            return "image---->>url=" + url + "width=" + width + "height" + height;
        }
    }

    /**
     * Wraps the same list object as picPath, so changes to picPath appear after
     * notifyDataSetChanged.
     */
    class PicAdapter extends BaseAdapter {

        private List<Image> list;

        public PicAdapter(List<Image> picPath) {
            this.list = picPath;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(OpinionAty.this).inflate(R.layout.item_opinion_pic, null);
                holder.img_cover = (ImageView) convertView.findViewById(R.id.img_cover);
                holder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ViewGroup.LayoutParams layoutParams = holder.img_cover.getLayoutParams();
            // Each cell is square, taking the screen width less 60dp split four ways; a 1080 px
            // screen at 3x density loses 180 px, leaving 900 / 4 = 225 px a side.
            layoutParams.width = (ToolKit.getScreenWidth(OpinionAty.this) - ToolKit.dip2px(OpinionAty.this, 60)) / 4;
            layoutParams.height = (ToolKit.getScreenWidth(OpinionAty.this) - ToolKit.dip2px(OpinionAty.this, 60)) / 4;

            holder.img_cover.setLayoutParams(layoutParams);
            // Picture cells show the image and the delete button's parent; the add tile shows the
            // add icon and hides that parent with INVISIBLE, so the cell still keeps its space.
            if (!list.get(position).getUrl().equals("")){
                Glide.with(OpinionAty.this).load(list.get(position).getUrl()).into(holder.img_cover);
                ((View) holder.img_delete.getParent()).setVisibility(View.VISIBLE);
                holder.img_cover.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                    }
                });
                holder.img_delete.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Removes the item at the position captured when this row was bound, then
                        // appends an add tile if none is left; deleting one of four pictures
                        // leaves three plus the tile.
                        picPath.remove(position);
                        boolean hid = true;
                        for (Image image : picPath) {
                            if (image.getUrl().equals("")){
                                hid = false;
                            }
                        }
                        if (hid){
                            picPath.add(new Image("", 0, 0));
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                });
            }else {
                Glide.with(OpinionAty.this).load(R.mipmap.icon_opinion_add).into(holder.img_cover);
                ((View) holder.img_delete.getParent()).setVisibility(View.INVISIBLE);
                holder.img_cover.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // 进入相册
                        List<LocalMedia> selList = new ArrayList<>();
                        // Passes the current pictures, without the add tile, as the preselection,
                        // so the result in onActivityResult is the whole new set.
                        for (Image image : picPath) {
                            if (!image.getUrl().equals("")){
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(image.getUrl());
                                selList.add(localMedia);
                            }
                        }
                        // The result comes back through onActivityResult under
                        // PictureConfig.CHOOSE_REQUEST, with at most four images and with the
                        // camera and compression enabled.
                        PictureSelector.create(OpinionAty.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(4)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .selectionMedia(selList)// 是否传入已选图片
                                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .forResult(PictureConfig.CHOOSE_REQUEST);

                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            ImageView img_cover;
            ImageView img_delete;
        }
    }
}
