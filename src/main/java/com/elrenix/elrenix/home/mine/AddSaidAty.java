/*
 * Lets the user fill in a title and a description and attach media, then sends them as one intro.
 * Text watchers on both fields recolour the add button, and the description's watcher also updates
 * the character counter. Tapping add first asks mrvpic to upload pending media. Once no upload is
 * running, the tap builds the shared bean from the media list and both fields, and getNull checks
 * the fields before sending. onComplete closes the screen only when the save answers with code
 * 200.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddSaidBean;
import com.elrenix.elrenix.http.Save;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.MultimediaRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds a new seller intro: title, description and pictures or videos. It saves through the same
 * request as SaidChangeAty, with an empty intro id, and closes on success; SellerSaidAty reloads
 * its list when it comes back to the front.
 */
public class AddSaidAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.et_title)
    private EditText tvtitle1;
    @ViewInject(R.id.et_referral)
    private EditText tvcontent;
    @ViewInject(R.id.mrv_pic)
    private MultimediaRecyclerView mrvpic;
    @ViewInject(R.id.tv_add)
    private TextView tvadd;
    @ViewInject(R.id.tv_number)
    private TextView tvnumber;
    /**
     * Empty list handed to mrvpic as its starting data; the media chosen later are read back
     * through mrvpic.getData(), not from here.
     */
    List<MultimediaRecyclerView.MultimediaBean> dataList = new ArrayList<>();
    /**
     * Rebuilt on every add tap and read by getNull right after, so it always holds the field
     * values of that tap.
     */
    AddSaidBean bean;
    /**
     * Cleared and refilled on each tap, so tapping add twice does not send each file twice.
     */
    List<AddSaidBean.file> files = new ArrayList<>();

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("添加卖家介绍");
    }

    @Override
    protected void requestData() {
        mrvpic.addMode(true);
        mrvpic.setEditMode(true);
        mrvpic.initAdapter(dataList);
        // The counter starts at "0" to match the empty description; only the description's watcher
        // changes it.
        tvnumber.setText("0");
        // Nothing is filled in yet, so the button starts grey.
        changeButtonColor();
        tvcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts Java chars of the description, so "你好" shows 2 and "ab c" shows 4, spaces
                // included.
                tvnumber.setText(s.toString().length() + "");
                changeButtonColor();
            }
        });
        tvtitle1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Title edits only recolour the button; the counter follows the description alone.
                changeButtonColor();
            }
        });
    }

    @OnClick({R.id.tv_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Pending media are uploaded first; nothing is saved while an upload runs.
                mrvpic.upFile("3");
                // A true state means media are still uploading, so this tap only shows the wait
                // message; the user must tap again once it ends.
                if (!mrvpic.getUpState()) {
                    // Works on a separate list filled from the view's current data.
                    List<MultimediaRecyclerView.MultimediaBean> list = new ArrayList<>();
                    list.addAll(mrvpic.getData());
                    files.clear();
                    // Bean type 0 (picture) is sent as "1", type 1 (video) as "2".
                    for (int i = 0; i < list.size(); i++) {
                        // Items whose type is neither 0 nor 1 are left out of the request.
                        if (list.get(i).getType() == 0) {
                            files.add(new AddSaidBean.file("1", list.get(i).getUrl()));
                        } else if (list.get(i).getType() == 1) {
                            files.add(new AddSaidBean.file("2", list.get(i).getUrl()));
                        }
                    }
                    // The user id comes from Config; title and description are read now, the same
                    // values getNull checks a moment later.
                    bean = new AddSaidBean("",
                            Config.getInstance().getId(),
                            tvtitle1.getText().toString(),
                            tvcontent.getText().toString(),
                            "",
                            files);
                    // Validation runs after the bean is built, so an empty field still starts the
                    // upload but sends no request.
                    getNull();
                } else {
                    ToastUtils.showToast(this, "视频还未上传完毕，请稍等");
                }
                break;
        }
    }

    /**
     * Red only when both title and description are filled in, grey otherwise.
     */
    private void changeButtonColor() {
        // Only the empty string counts as missing, so a title of spaces turns the button red and
        // passes getNull. The grey button still reacts to taps.
        if (!tvtitle1.getText().toString().equals("") && !tvcontent.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_red_next_bg);
            tvadd.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        }
    }

    private void getNull() {
        // The title is checked before the description, so with both empty only the title message
        // shows.
        if (tvtitle1.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入标题");
        } else if (tvcontent.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入描述");
        } else {
            Save.addsaid(bean, AddSaidAty.this);
            // The dialog is removed in onComplete.
            showProgressDialog();
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Removed on every completion, whatever the url or result code.
        removeProgressDialog();
        if (url.contains("/Api/AuctionSellerIntro/save")) {
            // Any other code leaves the screen open with the entries kept, so the user can tap add
            // again.
            if ("200".equals(map.get("code"))) {
                showToast("添加成功");
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The media picker result goes to mrvpic first.
        mrvpic.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_said;
    }
}
