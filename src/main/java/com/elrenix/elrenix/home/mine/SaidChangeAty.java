/*
 * Edits an existing seller introduction that arrives as the serialized "objlist" extra.
 * requestData fills the title and description fields and loads the entry's files into
 * MultimediaRecyclerView, mapping file type "1" to bean type 0 and every other type to bean type
 * 1. Text watchers keep the character count and the submit button's colour up to date. On submit
 * it calls upFile, and once no upload is pending it turns bean types 0 and 1 back into "1" and "2"
 * and builds an AddSaidBean that carries the original intro id. getNull then checks the two fields
 * before Save.addsaid sends the bean. A "200" save reply finishes the screen and posts the
 * MessageEvent that SaidDetailsAty listens for.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddSaidBean;
import com.elrenix.elrenix.bean.SellerSaidListBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.Save;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.MultimediaRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SaidChangeAty extends BaseAty {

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
     * Media beans built from the intro's files, in file order, and handed to mrvpic.initAdapter.
     */
    List<MultimediaRecyclerView.MultimediaBean> dataList = new ArrayList<>();
    SellerSaidListBean.DataBean listObj;
    AddSaidBean bean;
    /**
     * Rebuilt from mrvpic's current data on every submit, so removed or added media are reflected.
     */
    List<AddSaidBean.file> files = new ArrayList<>();
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("修改卖家介绍");
    }

    @Override
    protected void requestData() {
        // Requires an extras bundle holding "objlist"; SaidDetailsAty supplies it when it opens
        // this screen.
        listObj = (SellerSaidListBean.DataBean) getIntent().getExtras().getSerializable("objlist");
        tvtitle1.setText(listObj.getTitle());
        tvcontent.setText(listObj.getDescription());
        // The count is set here because the field is filled before its watcher is added below, so
        // that first setText does not reach afterTextChanged.
        tvnumber.setText(listObj.getDescription().length() + "");
        for(int i = 0;i < listObj.getFiles().size();i++){
            if(listObj.getFiles().get(i).getType().equals("1")){
                MultimediaRecyclerView.MultimediaBean multimediaBeanS = mrvpic.createBean().setType(0)
                        .setUrl(listObj.getFiles().get(i).getUrl()).getMultimediaBean();
                // Each pass adds exactly one bean, so index i always equals the current size and
                // the insert appends in file order.
                dataList.add(i, multimediaBeanS);
            }else{
                MultimediaRecyclerView.MultimediaBean multimediaBeanS = mrvpic.createBean().setType(1)
                        .setUrl(listObj.getFiles().get(i).getUrl()).getMultimediaBean();
                dataList.add(i, multimediaBeanS);
            }
        }
        mrvpic.addMode(true);
        mrvpic.setEditMode(true);
        mrvpic.initAdapter(dataList);
        // The button starts in the red state whatever the fields hold; changeButtonColor only runs
        // after a later edit.
        tvadd.setBackgroundResource(R.drawable.shape_red_next_bg);
        tvadd.setTextColor(Color.parseColor("#ffffff"));
        tvcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
                changeButtonColor();
            }
        });
    }

    @OnClick({R.id.tv_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // getUpState is checked after upFile is started; true means an upload is still
                // running, so the toast asks the user to wait and nothing is sent.
                mrvpic.upFile("3");
                if (!mrvpic.getUpState()) {
                    List<MultimediaRecyclerView.MultimediaBean> list = new ArrayList<>();
                    list.addAll(mrvpic.getData());
                    files.clear();
                    Log.d("abcd", "长度: " + list.size());
                    // Bean type 0 becomes file type "1" and type 1 becomes "2", the reverse of the
                    // mapping in requestData. Beans of any other type are left out.
                    for(int i = 0;i < list.size();i++){
                        if(list.get(i).getType() == 0){
                            AddSaidBean.file file = new AddSaidBean.file(
                                    "1",
                                    list.get(i).getUrl());
                            files.add(file);
                        }else if(list.get(i).getType() == 1){
                            AddSaidBean.file file = new AddSaidBean.file(
                                    "2",
                                    list.get(i).getUrl());
                            files.add(file);
                        }
                    }
                    // The intro id from the passed object makes the request update that entry; the
                    // fifth argument is passed as an empty string.
                    bean = new AddSaidBean(listObj.getIntro_id(),
                            Config.getInstance().getId(),
                            tvtitle1.getText().toString(),
                            tvcontent.getText().toString(),
                            "",
                            files);

                    // Validation runs after the bean is built, so an empty title or description
                    // only shows a toast and sends nothing.
                    getNull();
                } else {
                    ToastUtils.showToast(this, "视频还未上传完毕，请稍等");
                }
                break;
        }
    }

    /**
     * Red only when both title and description are non-empty. For example, title "a" with an empty
     * description turns the button grey.
     */
    private void changeButtonColor() {
        if (tvtitle1.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        } else {
            if (!tvcontent.getText().toString().equals("")) {
                tvadd.setBackgroundResource(R.drawable.shape_red_next_bg);
                tvadd.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
                tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            }

        }
    }
    private void getNull(){
        if(tvtitle1.getText().toString().equals("")){
            ToastUtils.showToast(this,"请输入标题");
        }else{
            if(tvcontent.getText().toString().equals("")){
                ToastUtils.showToast(this,"请输入描述");
            }else{
                Save.addsaid(bean,SaidChangeAty.this);
            }
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // This activity is the listener given to Save.addsaid, so the reply is matched by the save
        // endpoint path before any action.
        if(url.contains("/Api/AuctionSellerIntro/save")){
            if(map.get("code").equals("200")){
                finish();
                // The event is posted after finish() has been called; SaidDetailsAty closes itself
                // on this exact message.
                EventBus.getDefault().post(new MessageEvent("关闭介绍信息"));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to mrvpic before the base class, so media picked or recorded from
        // the view's own requests reach it.
        mrvpic.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_said;
    }
}
