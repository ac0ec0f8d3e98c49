/*
 * Collects a complaint's text, a contact phone number and up to four gallery images, then submits
 * them along with an optional pigeon_id from the launching intent. picPath drives the image grid,
 * where an entry with an empty URL stands for the "add" tile. Picker results rebuild picPath from
 * scratch. On submit, the existing local files are uploaded in parallel, the returned URLs are
 * gathered in urllist, and addFeedbackPigeon sends the feedback once the completed-upload counter
 * pass matches the file count. A reply on either feedback endpoint closes the screen.
 */
package com.elrenix.elrenix.home.mine.ApplyComplain;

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
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureConfig;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyComplainAty extends BaseAty {

    /**
     * Click handling is bound to tv_sent and several numeric view IDs, but only tv_sent has a
     * case; the other IDs pass the repeat-tap filter and then do nothing.
     */
    @Override
    @OnClick(value={R.id.tv_sent,2131299349,2131299728,2131300243,2131299912})
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()){
            case R.id.tv_sent:
                // Reset at the start of each attempt so that a retry does not upload files
                // collected by an earlier attempt.
                fileList.clear();
                imgList.clear();
                // Both fields are checked after trimming, so text made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(et_opinion.getText().toString().trim())){
                    showToast("请填写意见反馈");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    showToast("请填写联系电话");
                    return;
                }

                // Resetting the counter and the URLs lets a retry after a failed upload count from
                // zero.
                pass=0;
                urllist.clear();
                // A single entry means only the add tile is left, so the feedback is sent with an
                // empty URL list.
                if (picPath.size()==1){ //没有图片
                    showProgressDialog();
                    addFeedbackPigeon();
                }else { //上传图片
                    for (Image image : picPath) {
                        // The placeholder's empty URL gives a File that does not exist, so it is
                        // skipped here, along with any selected path that no longer exists on
                        // disk.
                        File file = new File(image.getUrl());
                        if (file.exists()){
                            fileList.add(file);
                        }
                    }
                    showProgressDialog();
                    // Uploads run in parallel, and the feedback is sent only once pass reaches
                    // fileList.size(). If no file exists, the feedback is sent without images.
                    if (fileList.isEmpty()){
                        addFeedbackPigeon();
                    }
                    for (File file : fileList) {
                        FileResource.UploadFile(file, "1", "10", new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                // Example: with three files, the third callback to arrive raises
                                // pass to 3, which equals fileList.size(), and sends the feedback.
                                // URLs land in urllist in the order the uploads finish, not the
                                // order they were selected.
                                pass++;
                                urllist.add(map.get("url"));
                                if (pass==fileList.size()){
                                    addFeedbackPigeon();
                                }
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                super.onError(url, map);
                                // A failed upload only hides the dialog. pass then never reaches
                                // the file count, so the feedback is not sent; tapping send again
                                // resets the counter and uploads every file again.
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
    protected int getLayoutResId() {
        return R.layout.apply_complain_aty;
    }

    @Override
    protected void initialized() {
        // pigeon_id stays "" when the launching intent carries none.
        tv_title.setText("申请客诉");
        showStatusBar(R.id.title_re_layout);
        if(getIntent().hasExtra("pigeon_id")){
            pigeon_id = getIntent().getStringExtra("pigeon_id");
        }
        // Seeds the grid with the add tile, so even an empty form shows one cell.
        picPath.add(new Image("",0,0));
        picAdapter = new PicAdapter(picPath);
        gv_pic.setAdapter(picAdapter);
    }

    /**
     * Grid entry holding a local image path, or "" for the add tile. The adapter and the submit
     * path read only url.
     */
    class Image implements Serializable {
        /**
         * 图片Url
         */
        private String url;
        private int width;
        private int height;
        private int imageid;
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
    private PicAdapter picAdapter;
    /**
     * Renders picPath directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    class PicAdapter extends BaseAdapter {
        private List<Image> list;

        public PicAdapter(List<Image> list) {
            this.list = list;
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
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ApplyComplainAty.this).inflate(R.layout.item_opinion_pic, null);
                viewHolder.img_cover = (ImageView) convertView.findViewById(R.id.img_cover);
                viewHolder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ViewGroup.LayoutParams layoutParams = viewHolder.img_cover.getLayoutParams();
            // Four square tiles share the screen width minus 60dp. For example, 1080px at 3x
            // density gives (1080 − 180) / 4 = 225px per side.
            layoutParams.width = (ToolKit.getScreenWidth(ApplyComplainAty.this) - ToolKit.dip2px(ApplyComplainAty.this,60))/4;
            layoutParams.height = (ToolKit.getScreenWidth(ApplyComplainAty.this) - ToolKit.dip2px(ApplyComplainAty.this,60))/4;
            viewHolder.img_cover.setLayoutParams(layoutParams);

            // A non-empty URL is a chosen image with a delete button; the empty URL is the add
            // tile.
            if(!list.get(position).getUrl().equals("")){
                //图片
                Glide.with(ApplyComplainAty.this).load(list.get(position).getUrl()).into(viewHolder.img_cover);
                ((View) viewHolder.img_delete.getParent()).setVisibility(View.VISIBLE);
                viewHolder.img_cover.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                    }
                });
                viewHolder.img_delete.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        //删除该图片
                        picPath.remove(position);
                        boolean isAdd = true;
                        for (Image image : picPath) {
                            if(image.getUrl().equals("")){
                                isAdd = false;
                            }
                        }
                        if (isAdd)
                            picPath.add(new Image("",0,0));
                        // Keeps the upload counter from going negative when an image is removed.
                        if (pass>0){
                            pass--;
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                });
            }else {
                //添加的图片按钮
                Glide.with(ApplyComplainAty.this).load(R.mipmap.icon_opinion_add).into(viewHolder.img_cover);
                ((View) viewHolder.img_delete.getParent()).setVisibility(View.INVISIBLE);
                viewHolder.img_cover.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        //添加该图片
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (Image image : picPath) {
                            if(!image.getUrl().equals("")){
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(image.getUrl());
                                selectList.add(localMedia);
                            }
                        }
                        // Opens the gallery for one to four images, with the camera enabled and
                        // compression on; the result arrives in onActivityResult.
                        PictureSelector.create(ApplyComplainAty.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(4)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                                .previewImage(true)
                                .isCamera(true)
                                .imageFormat(".png")
                                .isZoomAnim(true)
                                .sizeMultiplier(0.5f)
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(true)
                                .selectionMedia(selectList)
                                .previewEggs(true)
                                .synOrAsy(true)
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
    /**
     * Number of uploads that have finished successfully in the current send attempt.
     */
    private int pass = 0;
    /**
     * Server URLs of the uploaded images, sent with the feedback.
     */
    private ArrayList<String> urllist = new ArrayList<>();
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
                // Uses the untrimmed length, so text made only of spaces turns the button red here
                // but is still rejected on submit.
                if (et_opinion.getText().toString().length()==0){
                    tv_num.setTextColor(Color.parseColor("#cccccc"));
                    tv_sent.setBackgroundResource(R.drawable.shape_send_opinion_bg);
                }else {
                    tv_num.setTextColor(Color.parseColor("#FF1800"));
                    tv_sent.setBackgroundResource(R.drawable.shape_evaluate_red_btn);
                }
                // Shows the current length over 500; this code does not cap the text itself.
                tv_num.setText(et_opinion.getText().toString().length()+"/500");
            }
        });


    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Replies on either feedback endpoint get the same thank-you toast and close the screen.
        if (url.contains("Feedback/add")){
            showToast("谢谢您的反馈");
            finish();
        }
        if (url.contains("Auction/addFeedback")){
            showToast("谢谢您的反馈");
            finish();
        }

    }

    private void  addFeedbackPigeon(){
        // Sends the trimmed phone number and opinion, the gathered image URLs, and pigeon_id,
        // which is "" when the intent carried none.
        Pigeon.AddFeedback(et_phone.getText().toString().trim(),et_opinion.getText().toString().trim(),urllist,pigeon_id,this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            picPath.clear();
            //这里刷新一下，避免数据重复添加。
            for (LocalMedia localMedia : selectList) {
                picPath.add(new Image(localMedia.getPath(),640,640));
            }

            // Adds the add tile back when one to three images were chosen; four is the picker's
            // maximum, so no tile is shown then.
            int length = picPath.size();
            if (length==1||length==2||length==3){
                picPath.add(new Image("",0,0));
            }

            picAdapter.notifyDataSetChanged();
        }
    }
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_opinion)
    private EditText et_opinion;
    @ViewInject(R.id.tv_num)
    private TextView tv_num;
    @ViewInject(R.id.gv_pic)
    private GridView gv_pic;
    /**
     * Images chosen for the grid; while fewer than four are chosen, the list ends with the
     * empty-URL add tile.
     */
    private List<Image> picPath = new ArrayList<>();
    @ViewInject(R.id.et_phone)
    private TextView et_phone;
    @ViewInject(R.id.tv_sent)
    private TextView tv_sent;
    String images ="";
    /**
     * Passed as-is to Pigeon.AddFeedback.
     */
    String pigeon_id = "";
    /**
     * Local files that exist and are queued for upload; its size is the target the pass counter
     * must reach.
     */
    private List<File> fileList = new ArrayList<>();
    List<String> imgList = new ArrayList<>();
}
