/*
 * Collects an event organizer's verification form on one screen and submits it. The form covers
 * business type, name, legal person name and ID number, address text, intro, a four-level region,
 * four single licence and ID photos, and up to three site photos. The type list is fetched from
 * the server, and the region comes from a local address table picked level by level; each opens in
 * a bottom popup wired through getChildView. On submit the form is checked and every picture is
 * uploaded one at a time through FileResource, each finished upload starting the next from
 * onComplete. Once all URLs are gathered, MemberIdentify.add sends the form, while changeBtn
 * recolours the submit button whenever an input changes.
 */
package com.elrenix.elrenix.home.mine.authentication;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.config.PictureConfig;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddressBeans;
import com.elrenix.elrenix.bean.GetBusinessAttr;
import com.elrenix.elrenix.helper.DataHelper;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.http.MemberIdentify;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主办方认证
 */
public class OrganizerAuthenticationAty extends BaseAty implements CommonPopupWindow.ViewInterface{

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Horizontal strip of site photos, drawn from imageList through TrueImageAdapter.
     */
    @ViewInject(R.id.lv_true_image)
    private HorizontalListView lv_true_image;
    /**
     * Tapping each of these four image views opens a single-image picker with its own request code
     * (1 to 4), and onActivityResult loads the chosen file back into the same view.
     */
    @ViewInject(R.id.img_business_licence)
    private ImageView img_business_licence;
    @ViewInject(R.id.img_id_card_front)
    private ImageView img_id_card_front;
    @ViewInject(R.id.img_id_card_back)
    private ImageView img_id_card_back;
    @ViewInject(R.id.img_id_card_hand)
    private ImageView img_id_card_hand;
    @ViewInject(R.id.tv_business_attr)
    private TextView tv_business_attr;
    /**
     * Bound to R.id.tv_area on the form and shows the joined region names; the field tv_area is a
     * different view, the area tab found inside the address popup.
     */
    @ViewInject(R.id.tv_area)
    private TextView tv_area2;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.et_business_name)
    private EditText et_business_name;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_id_card)
    private EditText et_id_card;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    @ViewInject(R.id.et_intro)
    private TextView et_intro;
    /**
     * Tabs and underline views of the address popup; they stay null until getChildView binds them,
     * so choiceType must only run once the popup exists.
     */
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_area;
    private TextView tv_street;
    private View view_01;
    private View view_02;
    private View view_03;
    private View view_04;
    private ListView lv_address;
    /**
     * Address entities split by level (1 province to 4 street) once in initialized and only read
     * afterwards.
     */
    private List<AddressBeans.AddressEntity> provinceList=new ArrayList<>();
    private List<AddressBeans.AddressEntity> cityList=new ArrayList<>();
    private List<AddressBeans.AddressEntity> areaList=new ArrayList<>();
    private List<AddressBeans.AddressEntity> streetList=new ArrayList<>();
    /**
     * Items the address list currently shows; AddressAdapter holds this same list, so each refill
     * must be followed by notifyDataSetChanged.
     */
    private List<AddressBeans.AddressEntity> addressList=new ArrayList<>();

    /**
     * Parent ids that unlock the city, area and street tabs: 0 means the level above has not been
     * picked, and the tab click then does nothing. Each is set to the id of the entity picked one
     * level higher.
     */
    private int cityParentId=0;
    private int areaParentId=0;
    private int streetParentId=0;
    /**
     * Ids of the picked region levels, 0 when unset; picking a level resets every lower id to 0.
     * region, city and area are passed to MemberIdentify.add.
     */
    private int region=0;//省
    private int city=0;//市
    private int area=0;//区
    private int street=0;//街道

    /**
     * Names of the picked levels, joined without a separator into tv_area2, so province "P" and
     * city "C" give "PC".
     */
    private String provinceName="";//省
    private String cityeName="";//市
    private String areaName="";//区
    private String streetName="";//街道

    private CommonPopupWindow popupWindow;
    private AddressAdapter addressAdapter;
    private AddressBeans addressBeans;
    private GetBusinessAttr getBusinessAttr;
    private TrueImageAdapter trueImageAdapter;
    /**
     * Id of the chosen business type; 0 means none chosen, which stops submit and keeps the gray
     * button look.
     */
    private int business_attr=0;
    /**
     * Files for the licence, ID front, ID back and hand-held photos; null until picked, and submit
     * requires each one.
     */
    private File fileBusinessLicence=null;
    private File fileImgIdCardFront=null;
    private File fileImgIdCardBack=null;
    private File fileImgIdCardHand=null;
    /**
     * Site photos, plus a trailing entry with an empty path whenever fewer than three are chosen;
     * the adapter draws that entry as the add tile.
     */
    private List<LocalMedia> imageList=new ArrayList<>();
    /**
     * Upload queue built on submit: entries 0 to 3 are licence, ID front, ID back and hand-held,
     * followed by the site photos in imageList order.
     */
    private List<File> fileList=new ArrayList<>();
    /**
     * URLs returned by the uploads, in fileList order, so index i holds the URL of fileList entry
     * i because uploads run strictly one after another.
     */
    private List<String> picUrl=new ArrayList<>();
    /**
     * Index in fileList of the upload in flight; reset to 0 on each submit.
     */
    private int position=0;
    /**
     * One click handler for the form's tappable views, dispatched by view id; a repeated click on
     * the same id is dropped by ClickUtils.isFastDoubleClick1000 before any dispatch.
     */
    @OnClick({R.id.img_business_licence,R.id.img_id_card_front, R.id.img_id_card_back,
            R.id.img_id_card_hand,R.id.tv_submit,R.id.rel_choice_type,R.id.tv_area})
    @Override
    public void onClick(View view) {
        //避免重复点击
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()){
            case R.id.rel_choice_type:
                // Only requests the type list; the popup opens later from onComplete once the
                // response arrives.
                MemberIdentify.getBusinessAttr("1",OrganizerAuthenticationAty.this);
                break;
            case R.id.tv_area:
                // The tapped view is the popup's anchor.
                showAddress(view);
                break;
            case R.id.img_business_licence:
                // Single image, camera allowed, compressed; the result comes back to
                // onActivityResult with request code 1, which fills fileBusinessLicence.
                PictureSelector.create(OrganizerAuthenticationAty.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .compress(true)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .forResult(1);
                break;
            case R.id.img_id_card_front:
                // Same picker setup, request code 2 fills fileImgIdCardFront.
                PictureSelector.create(OrganizerAuthenticationAty.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .compress(true)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .forResult(2);
                break;
            case R.id.img_id_card_back:
                // Request code 3 fills fileImgIdCardBack.
                PictureSelector.create(OrganizerAuthenticationAty.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .compress(true)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .forResult(3);
                break;
            case R.id.img_id_card_hand:
                // Request code 4 fills fileImgIdCardHand.
                PictureSelector.create(OrganizerAuthenticationAty.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .compress(true)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .forResult(4);
                break;
            case R.id.tv_submit:
                // Checks run in form order and stop at the first failure with a toast, so one tap
                // shows at most one message.
                if (business_attr == 0){
                    showToast("请选择类型");
                    return;
                }
                if (TextUtils.isEmpty(et_business_name.getText().toString())){
                    showToast("请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString())){
                    showToast("请输入法人姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_id_card.getText().toString())){
                    showToast("请输入法人身份证号");
                    return;
                }
                if (TextUtils.isEmpty(et_address.getText().toString())){
                    showToast("请输入地址");
                    return;
                }
                if (TextUtils.isEmpty(et_intro.getText().toString())){
                    showToast("请输入简介");
                    return;
                }
                if (fileBusinessLicence == null){
                    showToast("请上传营业执照");
                    return;
                }
                if (fileImgIdCardFront == null){
                    showToast("请上传法人身份证正面照");
                    return;
                }
                if (fileImgIdCardBack == null){
                    showToast("请上传法人身份证背面照");
                    return;
                }
                if (fileImgIdCardHand == null){
                    showToast("请上传法人手持身份证照");
                    return;
                }
                // Tests the last entry of imageList, which has an empty path whenever the add tile
                // is present; onActivityResult keeps that tile for 0, 1 or 2 photos, so only a
                // full set of three passes. The ternary clamps the index to 0 rather than -1.
                if (TextUtils.isEmpty(imageList.get(imageList.size()-1 < 0 ? 0:imageList.size()-1).getPath())){
                    showToast("请上传3张实景照片");
                    return;
                }
                showProgressDialog();
                // Resets the queue state so a repeated submit starts from index 0 with no old
                // URLs.
                fileList.clear();
                picUrl.clear();
                position=0;
                // This order fixes how onComplete maps picUrl to fields: 0 licence, 1 front, 2
                // back, 3 hand-held.
                fileList.add(fileBusinessLicence);
                fileList.add(fileImgIdCardFront);
                fileList.add(fileImgIdCardBack);
                fileList.add(fileImgIdCardHand);
                for (int i = 0; i < imageList.size(); i++) {
                    // Skips the add tile; the compressed path is used when the picker compressed
                    // the photo, the same choice the thumbnail makes.
                    if (!TextUtils.isEmpty(imageList.get(i).getPath())){
                        File file;
                        if(imageList.get(i).isCompressed()){
                            file=new File(imageList.get(i).getCompressPath());
                        }else {
                            file=new File(imageList.get(i).getPath());
                        }
                        fileList.add(file);
                    }
                }
                // Starts only the first upload; the rest are chained from onComplete. With three
                // site photos, fileList holds 7 files and seven uploads run in sequence.
                FileResource.UploadFile(fileList.get(position),"1","2",OrganizerAuthenticationAty.this);
                break;
        }
    }

    /**
     * Opens the region picker at the bottom of the screen unless a popup is already showing;
     * popupWindow is shared, so an open type popup also blocks it.
     */
    private void showAddress(View view){
        if (popupWindow != null && popupWindow.isShowing()){
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(OrganizerAuthenticationAty.this)
                //加载的布局
                .setView(R.layout.popup_choice_address)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置popwindow弹出窗体动画，
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(OrganizerAuthenticationAty.this,0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    @Override
    protected void initialized() {
        tv_title.setText("主办方认证");
        showStatusBar(R.id.title_re_layout);
        addressAdapter = new AddressAdapter(addressList);
        addressBeans = DataHelper.getAddress(OrganizerAuthenticationAty.this);
        // An entity whose level is outside 1 to 4 goes into no list and never appears in the
        // picker.
        for (AddressBeans.AddressEntity entity:addressBeans.getAddress()){
            switch (entity.getLevel()){
                case 1:
                    provinceList.add(entity);
                    break;
                case 2:
                    cityList.add(entity);
                    break;
                case 3:
                    areaList.add(entity);
                    break;
                case 4:
                    streetList.add(entity);
                    break;
            }
        }
        // Scratch lists the item-click handler uses to keep the shown level after addressList is
        // rebuilt; they must exist before the first address pick.
        cityLists=new ArrayList<>();
        areaLists=new ArrayList<>();
        streetLists=new ArrayList<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_manfacturer_authentication;
    }

    @Override
    protected void requestData() {
        // The empty path marks the add tile; the adapter and the submit checks test getPath() for
        // emptiness to tell it from a real photo.
        imageList.add(new LocalMedia("",0l,0,"",0,0));
        trueImageAdapter=new TrueImageAdapter(imageList);
        lv_true_image.setAdapter(trueImageAdapter);
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
        et_id_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtn();
            }
        });
        et_business_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtn();
            }
        });
        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtn();
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtn();
            }
        });
        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtn();
            }
        });
    }

    /**
     * Opens the business type popup; it is called from onComplete after a 200 response, anchored
     * to tv_title.
     */
    private void showType(View view){
        if (popupWindow != null && popupWindow.isShowing()){
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(OrganizerAuthenticationAty.this)
                //加载的布局
                .setView(R.layout.popup_tel)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置popwindow弹出窗体动画，
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(OrganizerAuthenticationAty.this,0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int posi) {
        switch (layoutResId){
            case R.layout.popup_tel://选择类型
                ListView lv_tel=view.findViewById(R.id.lv_tel);
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Cancel only refreshes the button look and closes the popup;
                        // business_attr keeps any earlier choice.
                        changeBtn();
                        popupWindow.dismiss();
                    }
                });
                lv_tel.setAdapter(new TypeAdapter());
                lv_tel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes getBusinessAttr.getData() directly because
                        // TypeAdapter renders that same list in order.
                        tv_business_attr.setText(getBusinessAttr.getData().get(position).getName());
                        tv_business_attr.setTextColor(getResources().getColor(R.color.red));
                        business_attr=getBusinessAttr.getData().get(position).getId();
                        popupWindow.dismiss();
                        changeBtn();
                    }
                });
                break;
            case R.layout.popup_choice_address://选择地址
                lv_address=view.findViewById(R.id.lv_address);
                lv_address.setAdapter(addressAdapter);
                tv_province=view.findViewById(R.id.tv_province);
                tv_city=view.findViewById(R.id.tv_city);
                tv_area=view.findViewById(R.id.tv_area);
                tv_street=view.findViewById(R.id.tv_street);
                view_01=view.findViewById(R.id.view_01);
                view_02=view.findViewById(R.id.view_02);
                view_03=view.findViewById(R.id.view_03);
                view_04=view.findViewById(R.id.view_04);
                // Province tab is always allowed; it shows all provinces again without clearing
                // earlier picks.
                tv_province.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        addressList.clear();
                        addressList.addAll(provinceList);
                        addressAdapter.notifyDataSetChanged();
                        choiceType(1);
                    }
                });
                tv_city.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // City tab is ignored until a province has been picked, since cityParentId
                        // is still 0.
                        if (cityParentId == 0){
                            return;
                        }
                        addressList.clear();
                        // Filters the full city list by parent id each time rather than reusing an
                        // earlier result.
                        for (AddressBeans.AddressEntity entity:cityList){
                            if (cityParentId == entity.getParent_id()){
                                addressList.add(entity);
                            }
                        }
                        addressAdapter.notifyDataSetChanged();
                        choiceType(2);
                    }
                });
                tv_area.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (areaParentId == 0){
                            return;
                        }
                        addressList.clear();
                        for (AddressBeans.AddressEntity entity:areaList){
                            if (areaParentId == entity.getParent_id()){
                                addressList.add(entity);
                            }
                        }
                        addressAdapter.notifyDataSetChanged();
                        choiceType(3);
                    }
                });
                tv_street.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (streetParentId == 0){
                            return;
                        }
                        addressList.clear();
                        for (AddressBeans.AddressEntity entity:streetList){
                            if (streetParentId == entity.getParent_id()){
                                addressList.add(entity);
                            }
                        }
                        addressAdapter.notifyDataSetChanged();
                        choiceType(4);
                    }
                });
                view.findViewById(R.id.img_close).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Each time the popup opens, the list starts at the provinces, even if a region
                // was picked before.
                addressList.clear();
                addressList.addAll(provinceList);
                addressAdapter.notifyDataSetChanged();
                lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                        // Branches on the level of the tapped entity, not on the active tab, so
                        // tapping a city always advances to its areas.
                        switch (addressList.get(posi).getLevel()){
                            case 1://选择 省
                                // Clears the highlight on every province, then marks the tapped
                                // one.
                                for (AddressBeans.AddressEntity entity:provinceList){
                                    entity.setC(false);
                                }
                                // provinceList.get(posi) matches the tapped row only because
                                // addressList holds the provinces in provinceList order whenever a
                                // level-1 item is tapped; both the initial fill and the province
                                // tab copy provinceList whole.
                                provinceList.get(posi).setC(true);
                                provinceName=addressList.get(posi).getName();
                                cityeName="";
                                areaName="";
                                streetName="";
                                city=0;
                                area=0;
                                street=0;
                                region=addressList.get(posi).getId();
                                // The picked province id becomes cityParentId, enabling the city
                                // tab.
                                cityParentId=addressList.get(posi).getId();
                                choiceType(1,addressList.get(posi).getName());
                                addressList.clear();
                                for (AddressBeans.AddressEntity entity:cityList){
                                    if (entity.getParent_id() == provinceList.get(posi).getId()){
                                        addressList.add(entity);
                                    }
                                }
                                // A province with no cities ends the selection: the popup closes
                                // and the form shows the province name alone, since the lower
                                // names were just cleared.
                                if (addressList.size() == 0){
                                    popupWindow.dismiss();
                                    tv_area2.setText(provinceName+cityeName+areaName+streetName);
                                    break;
                                }
                                addressAdapter.notifyDataSetChanged();
                                break;
                            case 2://选择 市
                                // Entries in addressList are the same objects as in cityList, so
                                // marking by id in cityList also updates the rows on screen.
                                for (AddressBeans.AddressEntity entity:cityList){
                                    if (entity.getId() == addressList.get(posi).getId()){
                                        entity.setC(true);
                                    }else {
                                        entity.setC(false);
                                    }
                                }
                                cityeName=addressList.get(posi).getName();
                                areaName="";
                                streetName="";
                                area=0;
                                street=0;
                                city=addressList.get(posi).getId();
                                areaParentId=addressList.get(posi).getId();
                                choiceType(2,addressList.get(posi).getName());
                                // Copies the visible cities before addressList is cleared, so
                                // cityLists.get(posi) below still finds the tapped city.
                                cityLists.clear();
                                cityLists.addAll(addressList);
                                addressList.clear();
                                for (AddressBeans.AddressEntity entity:areaList){
                                    if (entity.getParent_id() == cityLists.get(posi).getId()){
                                        addressList.add(entity);
                                    }
                                }
                                // A city with no areas closes the popup and shows province and
                                // city names.
                                if (addressList.size() == 0){
                                    popupWindow.dismiss();
                                    tv_area2.setText(provinceName+cityeName+areaName+streetName);
                                    break;
                                }
                                addressAdapter.notifyDataSetChanged();
                                break;
                            case 3://选择 区
                                for (AddressBeans.AddressEntity entity:areaList){
                                    if (entity.getId() == addressList.get(posi).getId()){
                                        entity.setC(true);
                                    }else {
                                        entity.setC(false);
                                    }
                                }
                                areaName=addressList.get(posi).getName();
                                streetName="";
                                street=0;
                                area=addressList.get(posi).getId();
                                streetParentId=addressList.get(posi).getId();
                                choiceType(3,addressList.get(posi).getName());
                                // Keeps the visible areas so areaLists.get(posi) still finds the
                                // tapped area after the clear.
                                areaLists.clear();
                                areaLists.addAll(addressList);
                                addressList.clear();
                                for (AddressBeans.AddressEntity entity:streetList){
                                    if (entity.getParent_id() == areaLists.get(posi).getId()){
                                        addressList.add(entity);
                                    }
                                }
                                addressList.clear();
                                // After the clear above, this branch runs: the popup closes and
                                // the form shows province, city and area names in red.
                                if (addressList.size() == 0){
                                    popupWindow.dismiss();
                                    tv_area2.setText(provinceName+cityeName+areaName);
                                    tv_area2.setTextColor(getResources().getColor(R.color.red));
                                    break;
                                }
                                addressAdapter.notifyDataSetChanged();
                                break;
                            case 4://选择 街道
                                // Marks the match in streetList, then marks by index in
                                // addressList; both reach the same object because addressList was
                                // filtered from streetList.
                                for (AddressBeans.AddressEntity entity:streetList){
                                    if (entity.getId() == addressList.get(posi).getId()){
                                        entity.setC(true);
                                    }else {
                                        entity.setC(false);
                                    }
                                }
                                for (AddressBeans.AddressEntity entity:addressList){
                                    entity.setC(false);
                                }
                                addressList.get(posi).setC(true);
                                streetName=addressList.get(posi).getName();
                                street=addressList.get(posi).getId();
                                choiceType(4,addressList.get(posi).getName());
                                popupWindow.dismiss();
                                tv_area2.setText(provinceName+cityeName+areaName+streetName);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Created in initialized and used by the item-click handler.
     */
    private List<AddressBeans.AddressEntity> cityLists;
    private List<AddressBeans.AddressEntity> areaLists;
    private List<AddressBeans.AddressEntity> streetLists;

    /**
     * Records a pick in the tab row: the picked tab shows its name in gray, the next tab shows the
     * red "请选择" prompt, lower tabs are blanked, and the underline moves to the next tab. Level 4
     * has no next tab, so it only writes the street name in red.
     */
    private void choiceType(int type,String name){
        switch (type){
            case 1:
                tv_province.setText(name);
                tv_city.setText("请选择");
                tv_area.setText("");
                tv_street.setText("");
                tv_province.setTextColor(getResources().getColor(R.color.textGray));
                tv_city.setTextColor(getResources().getColor(R.color.red));
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.VISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_city.setText(name);
                tv_area.setText("请选择");
                tv_street.setText("");
                tv_city.setTextColor(getResources().getColor(R.color.textGray));
                tv_area.setTextColor(getResources().getColor(R.color.red));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.VISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_area.setText(name);
                tv_street.setText("请选择");
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.red));
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_street.setText(name);
                tv_street.setTextColor(getResources().getColor(R.color.red));
                break;
        }
    }

    /**
     * Highlights only the tapped tab: red text and visible underline for it, gray and hidden
     * underline for the other three; tab texts stay unchanged.
     */
    private void choiceType(int type){
        switch (type){
            case 1:
                tv_province.setTextColor(getResources().getColor(R.color.red));
                tv_city.setTextColor(getResources().getColor(R.color.textGray));
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.VISIBLE);
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_province.setTextColor(getResources().getColor(R.color.textGray));
                tv_city.setTextColor(getResources().getColor(R.color.red));
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.VISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_province.setTextColor(getResources().getColor(R.color.textGray));
                tv_city.setTextColor(getResources().getColor(R.color.textGray));
                tv_area.setTextColor(getResources().getColor(R.color.red));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.VISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 4:
                tv_province.setTextColor(getResources().getColor(R.color.textGray));
                tv_city.setTextColor(getResources().getColor(R.color.textGray));
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.red));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Server callback for all three requests, told apart by a substring of url; a url that matches
     * none of them changes nothing here.
     */
    @Override
    public void onComplete(int requestCode, String url,
                           String json, String resultMsg,final Map<String, String> data) {
        // The type list is parsed from json, which carries the JSON body for this call. The
        // popup opens only when its code is 200.
        if (url.contains("/Api/MemberIdentify/getBusinessAttr")){
            super.onComplete(requestCode, url, json, resultMsg, data);
            getBusinessAttr=new Gson().fromJson(json,GetBusinessAttr.class);
            if (getBusinessAttr.getCode() == 200){
                showType(tv_title);
            }
        }
        // Each finished upload stores its URL from data and starts the next file; after the last
        // one, the form is sent.
        if (url.contains("File/upload")){//多张图片
            picUrl.add(data.get("url"));
            position++;
            if (position < fileList.size()){
                FileResource.UploadFile(fileList.get(position),"1","2",OrganizerAuthenticationAty.this);
            }else {
                // Joins the site-photo URLs from index 4 on with commas between them, so picUrl
                // [a,b,c,d,e,f] gives "e,f".
                String imgs="";
                for (int i = 4; i < picUrl.size(); i++) {
                    if (i != 4){
                        imgs+=",";
                    }
                    imgs+=picUrl.get(i);
                }
                // Argument order maps picUrl as 1 front, 2 back, 3 hand-held and 0 licence, with
                // imgs holding the site photos; region, city and area ids go as strings, and the
                // street id is not passed.
                MemberIdentify.add(Config.getInstance().getId(),
                        et_name.getText().toString(),et_id_card.getText().toString(),
                        picUrl.get(1),picUrl.get(2),picUrl.get(3),
                        "2",business_attr+"","1",
                        et_business_name.getText().toString(),et_address.getText().toString(),et_intro.getText().toString(),
                        picUrl.get(0),imgs,region+"",city+"",area+"",
                        OrganizerAuthenticationAty.this);
            }
        }
        if (url.contains("Api/MemberIdentify/add")){
            super.onComplete(requestCode, url, json, resultMsg, data);
            // On code 200 the screen returns result 200 to its caller, opens AuditingAty with
            // isSuccess true, and finishes; other codes leave the screen open.
            if (data.get("code").equals("200")){
                showToast("提交成功");
                setResult(200);
                Bundle bundle=new Bundle();
                bundle.putBoolean("isSuccess",true);
                startActivity(AuditingAty.class,bundle);
                finish();
            }
        }
    }

    /**
     * Only changes how the submit button looks; tv_submit is not disabled here, and onClick runs
     * its own checks. imageList.size() == 1 means only the add tile is present, since one chosen
     * photo is always followed by the tile.
     */
    private void changeBtn(){
        if (business_attr == 0 ||
                fileBusinessLicence == null||
                fileImgIdCardFront == null||
                fileImgIdCardBack == null||
                fileImgIdCardHand == null||
                TextUtils.isEmpty(et_name.getText().toString()) ||
                TextUtils.isEmpty(et_address.getText().toString()) ||
                TextUtils.isEmpty(et_business_name.getText().toString()) ||
                TextUtils.isEmpty(et_id_card.getText().toString()) ||
                imageList.size() == 1
        ){
            tv_submit.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_submit.setBackgroundResource(R.drawable.shape_gray_bg_02);
        }else {
            tv_submit.setTextColor(Color.parseColor("#ffffffff"));
            tv_submit.setBackgroundResource(R.drawable.shape_evaluate_red_btn);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1://营业执照
                    changeBtn();
                    List<LocalMedia> licenceImages = PictureSelector.obtainMultipleResult(data);
                    if(licenceImages.get(0).isCompressed()){
                        fileBusinessLicence=new File(licenceImages.get(0).getCompressPath());
                    }else {
                        fileBusinessLicence=new File(licenceImages.get(0).getPath());
                    }
                    Glide.with(OrganizerAuthenticationAty.this).load(fileBusinessLicence).into(img_business_licence);
                    break;
                case 2://法人身份证正面照
                    changeBtn();
                    List<LocalMedia> frontImages = PictureSelector.obtainMultipleResult(data);
                    if(frontImages.get(0).isCompressed()){
                        fileImgIdCardFront=new File(frontImages.get(0).getCompressPath());
                    }else {
                        fileImgIdCardFront=new File(frontImages.get(0).getPath());
                    }
                    Glide.with(OrganizerAuthenticationAty.this).load(fileImgIdCardFront).into(img_id_card_front);
                    break;
                case 3://法人身份证反面照
                    changeBtn();
                    List<LocalMedia> backImages = PictureSelector.obtainMultipleResult(data);
                    if(backImages.get(0).isCompressed()){
                        fileImgIdCardBack=new File(backImages.get(0).getCompressPath());
                    }else {
                        fileImgIdCardBack=new File(backImages.get(0).getPath());
                    }
                    Glide.with(OrganizerAuthenticationAty.this).load(fileImgIdCardBack).into(img_id_card_back);
                    break;
                case 4://法人手持身份证照
                    changeBtn();
                    List<LocalMedia> handImages = PictureSelector.obtainMultipleResult(data);
                    if(handImages.get(0).isCompressed()){
                        fileImgIdCardHand=new File(handImages.get(0).getCompressPath());
                    }else {
                        fileImgIdCardHand=new File(handImages.get(0).getPath());
                    }
                    Glide.with(OrganizerAuthenticationAty.this).load(fileImgIdCardHand).into(img_id_card_hand);
                    break;
                case 5://多图选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Rebuilds imageList from the full selection: 1 or 2 photos get the add tile
                    // appended, none keeps only the tile, and 3 (the picker maximum) has no tile,
                    // which the submit check on the last entry relies on.
                    switch (selectList.size()){
                        case 2:
                        case 1:
                            imageList.clear();
                            imageList.addAll(selectList);
                            imageList.add(new LocalMedia("",0l,0,"",0,0));
                            break;
                        case 0:
                            imageList.clear();
                            imageList.add(new LocalMedia("",0l,0,"",0,0));
                            break;
                        default:
                            imageList.clear();
                            imageList.addAll(selectList);
                            break;
                    }
                    trueImageAdapter.notifyDataSetChanged();
                    changeBtn();
                    break;
            }
        }
    }

    /**
     * 承办方真实项目图片
     */
    class TrueImageAdapter extends BaseAdapter{
        /**
         * The same list object as imageList, so edits to imageList show after
         * notifyDataSetChanged.
         */
        List<LocalMedia> list;
        public TrueImageAdapter(List<LocalMedia> list){
            this.list=list;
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
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(OrganizerAuthenticationAty.this).inflate(R.layout.item_true_image, null);
                holder.img_true_image=convertView.findViewById(R.id.img_true_image);
                holder.rel_bg=convertView.findViewById(R.id.rel_bg);
                holder.img_x=convertView.findViewById(R.id.img_x);
                holder.img_jia=convertView.findViewById(R.id.img_jia);
                convertView.setTag(holder);

            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            if(TextUtils.isEmpty(list.get(position).getPath())){
                holder.img_jia.setVisibility(View.VISIBLE);
                ((View) holder.img_x.getParent()).setVisibility(View.GONE);
                holder.img_true_image.setVisibility(View.GONE);
                holder.rel_bg.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Passes the current real photos to the picker as preselected, leaving out
                        // empty-path entries.
                        List<LocalMedia> selected = new ArrayList<>();
                        selected.addAll(list);
                        for (int i = 0; i < selected.size(); i++) {
                            if (TextUtils.isEmpty(selected.get(i).getPath())){
                                selected.remove(i);
                            }
                        }
                        // Multi mode with up to three images; the result arrives with request code
                        // 5.
                        PictureSelector.create(OrganizerAuthenticationAty.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .selectionMedia(selected)
                                .previewEggs(true)
                                .minimumCompressSize(100)
                                .synOrAsy(true)
                                .forResult(5);
                    }
                });
            }else {
                holder.img_x.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Removes by the position captured when the row was drawn, drops any
                        // empty-path entry, and appends a fresh add tile, so the tile ends up last
                        // after the remaining photos.
                        imageList.remove(position);
                        for (int i = 0; i < imageList.size(); i++) {
                            if (TextUtils.isEmpty(imageList.get(i).getPath())){
                                imageList.remove(i);
                            }
                        }
                        imageList.add(new LocalMedia("",0l,0,"",0,0));
                        changeBtn();
                        trueImageAdapter.notifyDataSetChanged();
                    }
                });
                holder.img_jia.setVisibility(View.GONE);
                ((View) holder.img_x.getParent()).setVisibility(View.VISIBLE);
                holder.img_true_image.setVisibility(View.VISIBLE);
                File file;
                // Same compressed-or-original choice as the upload queue, so the thumbnail shows
                // the file that will be sent.
                if(list.get(position).isCompressed()){
                    file=new File(list.get(position).getCompressPath());
                }else {
                    file=new File(list.get(position).getPath());
                }
                Glide.with(OrganizerAuthenticationAty.this).load(file).into(holder.img_true_image);
            }
            return convertView;
        }
        class ViewHolder{
            ImageView img_true_image;
            ImageView img_x;
            ImageView img_jia;
            RelativeLayout rel_bg;
        }
    }
    /**
     * 类型选择
     */
    class TypeAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reads getBusinessAttr on every call, so this adapter must only be set after the type
            // response has been parsed, as showType ensures.
            return getBusinessAttr.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return getBusinessAttr.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(OrganizerAuthenticationAty.this).inflate(R.layout.item_tel, null);
                holder.tv_tel=convertView.findViewById(R.id.tv_tel);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_tel.setText(getBusinessAttr.getData().get(position).getName());
            return convertView;
        }
        class ViewHolder{
            private TextView tv_tel;
        }
    }
    /**
     * 地址选择
     */
    class AddressAdapter extends BaseAdapter{
        private List<AddressBeans.AddressEntity> list;
        /**
         * Holds addressList itself; the click handlers refill that list in place.
         */
        public AddressAdapter(List<AddressBeans.AddressEntity> list){
            this.list=list;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(OrganizerAuthenticationAty.this).inflate(R.layout.item_choice_address, null);
                holder.tv_address=convertView.findViewById(R.id.tv_address);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Picked entries (getC true) draw red and the rest gray; the flag is set in the
            // item-click handler.
            if (list.get(position).getC()){
                holder.tv_address.setTextColor(getResources().getColor(R.color.red));
            }else {
                holder.tv_address.setTextColor(getResources().getColor(R.color.textGray));
            }
            holder.tv_address.setText(list.get(position).getName());
            return convertView;
        }
        class ViewHolder{
            private TextView tv_address;
        }
    }
}
