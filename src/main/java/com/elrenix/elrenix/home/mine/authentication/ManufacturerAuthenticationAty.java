/*
 * Collects a manufacturer's verification form (business type, names, ID number, address, intro,
 * four document photos and up to three on-site photos), checks it, uploads every photo one at a
 * time and then submits the form. Business types come from a MemberIdentify request whose reply
 * opens a popup list. Addresses are picked in a four-level popup that filters lists bucketed by
 * level from DataHelper.getAddress. Photo picks return through onActivityResult under request
 * codes 1 to 5, and changeBtn repaints the submit button after each edit. On submit, onClick fills
 * fileList and starts the first upload; onComplete chains each following upload, then sends
 * MemberIdentify.add with the returned URLs, and on a 200 reply opens AuditingAty and finishes.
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
 * @describe 厂商认证
 */

public class ManufacturerAuthenticationAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_business_attr)
    private TextView tv_business_attr;
    @ViewInject(R.id.et_business_name)
    private EditText et_business_name;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_id_card)
    private EditText et_id_card;
    /**
     * The on-page address field; the name tv_area is reused below for the popup's district tab, so
     * the two must not be mixed up.
     */
    @ViewInject(R.id.tv_area)
    private TextView tv_area2;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    /**
     * Declared as TextView although it takes input; only getText and addTextChangedListener are
     * used on it here.
     */
    @ViewInject(R.id.et_intro)
    private TextView et_intro;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.img_business_licence)
    private ImageView img_business_licence; // 营业执照
    @ViewInject(R.id.img_id_card_front)
    private ImageView img_id_card_front; // 身份证正面照
    @ViewInject(R.id.img_id_card_back)
    private ImageView img_id_card_back;  // 身份证反面照
    @ViewInject(R.id.img_id_card_hand)
    private ImageView img_id_card_hand;  // 身份证手持照
    /**
     * Its adapter draws from imageList, whose last entry is an empty-path placeholder while fewer
     * than three photos are chosen.
     */
    @ViewInject(R.id.lv_true_image)
    private HorizontalListView lv_true_image; // 实景照片
    private TrueImageAdapter trueImageAdapter;
    /**
     * Filled by the business-type reply in onComplete; TypeAdapter and the type list's click
     * handler read it, so the type popup opens only after it is set.
     */
    private GetBusinessAttr getBusinessAttr;

    /**
     * Snapshots of the shown tier taken before addressList is rebuilt, so a tapped position can
     * still be resolved after addressList changes.
     */
    private List<AddressBeans.AddressEntity> areaLists, streetLists, cityLists;
    /**
     * Entries from DataHelper.getAddress bucketed by level 1 to 4 in initialized; each tier keeps
     * the source order.
     */
    private List<AddressBeans.AddressEntity> provinceList = new ArrayList<>();
    private List<AddressBeans.AddressEntity> cityList = new ArrayList<>();
    private List<AddressBeans.AddressEntity> areaList = new ArrayList<>();
    private List<AddressBeans.AddressEntity> streetList = new ArrayList<>();
    /**
     * The tier the address popup currently shows; AddressAdapter holds this same instance, so it
     * is cleared and refilled in place and then notifyDataSetChanged is called.
     */
    private List<AddressBeans.AddressEntity> addressList = new ArrayList<>();

    private AddressBeans addressBeans;
    /**
     * Shared by the type and address popups; each show method returns early while the current one
     * is showing, so only one is open at a time.
     */
    private CommonPopupWindow popupWindow;
    private ListView lv_address;
    private AddressAdapter addressAdapter;
    private View view_01, view_02, view_03, view_04;

    private TextView tv_province, tv_city, tv_area, tv_street;

    /**
     * Id of the entry picked at the level above each tab; 0 means nothing picked yet and makes
     * that tab ignore taps.
     */
    private int cityParentId = 0, areaParentId = 0, streetParentId = 0;
    /**
     * Ids of the picked region, city, area and street, 0 meaning unset; region, city and area are
     * sent with MemberIdentify.add.
     */
    private int region = 0, city = 0, area = 0, street = 0;
    /**
     * Display names joined into tv_area2; a pick at a higher level resets the lower names to
     * empty.
     */
    private String provinceName = "", cityeName = "", areaName = "", streetName = "";
    /**
     * Id of the chosen business type; 0 means none and blocks submit.
     */
    private int business_attr = 0;
    /**
     * Files for the four single document slots, set from request codes 1 to 4; each stays null
     * until its photo is picked.
     */
    private File fileBusinessLicence = null;
    private File fileImgIdCardFront = null;
    private File fileImgIdCardBack = null;
    private File fileImgIdCardHand = null;
    /**
     * Scene photos as picked, plus a trailing LocalMedia with an empty path that the adapter draws
     * as the add tile while fewer than three are chosen.
     */
    private List<LocalMedia> imageList = new ArrayList<>();
    /**
     * Upload queue built on submit: licence, ID front, ID back, ID in hand, then each scene photo.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Returned URLs in upload order, so index i matches fileList index i because each upload
     * starts only after the previous reply.
     */
    private List<String> picUrl = new ArrayList<>();
    /**
     * Index in fileList of the file now uploading; onComplete advances it after each upload reply.
     */
    private int position = 0;// 上传图片到哪了

    /**
     * Bound through the OnClick annotation to the listed ids; each tap first passes ClickUtils'
     * repeat filter keyed on the view id, and a filtered tap only logs.
     */
    @Override
    @OnClick({R.id.img_business_licence, R.id.img_id_card_front, R.id.img_id_card_back, R.id.img_id_card_hand, R.id.rel_choice_type, R.id.tv_area,R.id.tv_submit})
    public void onClick(View view) {
        if (!ClickUtils.isFastDoubleClick1000(view.getId())) {//过滤重复点击
            switch (view.getId()) {
                case R.id.img_business_licence:// 营业执照
                    // Request codes 1 to 4 tell onActivityResult which slot to fill; each pick is
                    // a single image with the camera allowed and compression on.
                    PictureSelector.create(ManufacturerAuthenticationAty.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).previewImage(true).isCamera(true).isZoomAnim(true).sizeMultiplier(0.5f).compress(true).minimumCompressSize(100)
                            .synOrAsy(true)//同步true或异步false 压缩
                            .forResult(1);
                    break;
                case R.id.img_id_card_front:// 身份证正面照
                    PictureSelector.create(ManufacturerAuthenticationAty.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).previewImage(true).isCamera(true).isZoomAnim(true).sizeMultiplier(0.5f).compress(true).minimumCompressSize(100)
                            .synOrAsy(true)//同步true或异步false 压缩
                            .forResult(2);
                    break;
                case R.id.img_id_card_back:// 身份证反面照
                    PictureSelector.create(ManufacturerAuthenticationAty.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).previewImage(true).isCamera(true).isZoomAnim(true).sizeMultiplier(0.5f).compress(true).minimumCompressSize(100)
                            .synOrAsy(true)//同步true或异步false 压缩
                            .forResult(3);
                    break;
                case R.id.img_id_card_hand:// 身份证手持照
                    PictureSelector.create(ManufacturerAuthenticationAty.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).previewImage(true).isCamera(true).isZoomAnim(true).sizeMultiplier(0.5f).compress(true).minimumCompressSize(100)
                            .synOrAsy(true)//同步true或异步false 压缩
                            .forResult(4);
                    break;
                case R.id.rel_choice_type:// 选择类型
                    // The reply arrives in onComplete, which opens the type popup only when its
                    // code is 200.
                    MemberIdentify.getBusinessAttr("2", this);
                    break;
                case R.id.tv_area:// 地址信息
                    showAddress(view);
                    break;
                case R.id.tv_submit:
                    // Checks run in form order and stop at the first gap, so the user sees one
                    // toast per tap.
                    if (business_attr == 0) {
                        showToast("请选择类型");
                        return;
                    }
                    if (TextUtils.isEmpty(et_business_name.getText().toString())) {
                        showToast("请输入名称");
                        return;
                    }
                    if (TextUtils.isEmpty(et_name.getText().toString())) {
                        showToast("请输入法人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(et_id_card.getText().toString())) {
                        showToast("请输入法人身份证号");
                        return;
                    }
                    if (TextUtils.isEmpty(et_address.getText().toString())) {
                        showToast("请输入地址");
                        return;
                    }
                    if (TextUtils.isEmpty(et_intro.getText().toString())) {
                        showToast("请输入简介");
                        return;
                    }
                    if (fileBusinessLicence == null) {
                        showToast("请上传营业执照");
                        return;
                    }
                    if (fileImgIdCardFront == null) {
                        showToast("请上传法人身份证正面照");
                        return;
                    }
                    if (fileImgIdCardBack == null) {
                        showToast("请上传法人身份证背面照");
                        return;
                    }
                    if (fileImgIdCardHand == null) {
                        showToast("请上传法人手持身份证照");
                        return;
                    }
                    // While fewer than three scene photos are chosen the last entry is the empty
                    // placeholder, so this requires three. Example: two photos give [p1, p2,
                    // placeholder] and the toast shows; three give [p1, p2, p3] and the check
                    // passes.
                    if (TextUtils.isEmpty(imageList.get(imageList.size() - 1 < 0 ? 0 : imageList.size() - 1).getPath())) {
                        showToast("请上传3张实景照片");
                        return;
                    }

                    // Resetting queue, URLs and index lets a repeated submit start over instead of
                    // appending to the previous run.
                    fileList.clear();
                    picUrl.clear();
                    position = 0;
                    fileList.add(fileBusinessLicence);
                    fileList.add(fileImgIdCardFront);
                    fileList.add(fileImgIdCardBack);
                    fileList.add(fileImgIdCardHand);
                    // Skips the placeholder and prefers the compressed copy when the picker made
                    // one.
                    for (int i = 0; i < imageList.size(); i++) {
                        if (!TextUtils.isEmpty(imageList.get(i).getPath())) {
                            File file = imageList.get(i).isCompressed() ? new File(imageList.get(i).getCompressPath()) : new File(imageList.get(i).getPath());
                            fileList.add(file);
                        }
                    }
                    // Starts only the first upload; onComplete sends each following file after the
                    // previous reply. Example: three scene photos give seven files and seven
                    // chained uploads.
                    FileResource.UploadFile(fileList.get(position), "1", "2", ManufacturerAuthenticationAty.this);

                    showProgressDialog();
                    break;
            }
        }else{
            L.e("重复点击过滤成功");
        }
    }

    /**
     * Opens the address picker from the bottom; its views are wired in getChildView under
     * popup_choice_address.
     */
    private void showAddress(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_choice_address)
                .setBackGroundLevel(0.7f)  //取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_manfacturer_authentication;
    }

    /**
     * Buckets every address entry by level so each tab can filter its tier by parent id; entries
     * with any level other than 1 to 4 are dropped.
     */
    @Override
    protected void initialized() {
        tv_title.setText("厂商认证");
        showStatusBar(R.id.title_re_layout);
        addressAdapter = new AddressAdapter(addressList);

        addressBeans = DataHelper.getAddress(this);
        for (AddressBeans.AddressEntity a : addressBeans.getAddress()) {
            int level = a.getLevel();
            switch (level) {
                case 1:
                    provinceList.add(a);
                    break;
                case 2:
                    cityList.add(a);
                    break;
                case 3:
                    areaList.add(a);
                    break;
                case 4:
                    streetList.add(a);
                    break;
            }
        }
        cityLists = new ArrayList<>();
        areaLists = new ArrayList<>();
        streetLists = new ArrayList<>();
    }

    /**
     * Seeds imageList with the placeholder before the adapter is set, so the add tile shows from
     * the start, then makes five text fields repaint the submit button after each edit.
     */
    @Override
    protected void requestData() {
        // An empty path and zero values mark this entry as the placeholder.
        LocalMedia localMedia = new LocalMedia("", 0, 0, "", 0, 0);
        imageList.add(localMedia);
        trueImageAdapter = new TrueImageAdapter(imageList);
        lv_true_image.setAdapter(trueImageAdapter);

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
     * Opens the type list from the bottom; it is called only from onComplete after the type data
     * has loaded, since TypeAdapter reads getBusinessAttr.
     */
    private void showType(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_tel)
                .setBackGroundLevel(0.7f)  //取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Callback from CommonPopupWindow once a popup's layout is inflated; layoutResId says which
     * popup it is, so each case wires that popup's views.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.popup_tel:
                ListView lv_tel = view.findViewById(R.id.lv_tel);
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Closing the type list also repaints the submit button.
                        changeBtn();
                        popupWindow.dismiss();
                    }
                });
                lv_tel.setAdapter(new TypeAdapter());
                lv_tel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position indexes getBusinessAttr's data directly because TypeAdapter
                        // shows that list unchanged. business_attr is set before changeBtn runs,
                        // so the button turns red if this was the last missing item.
                        tv_business_attr.setText(getBusinessAttr.getData().get(position).getName());
                        tv_business_attr.setTextColor(getResources().getColor(R.color.red));
                        business_attr = getBusinessAttr.getData().get(position).getId();
                        popupWindow.dismiss();
                        changeBtn();
                    }
                });
                break;
            case R.layout.popup_choice_address:
                // These tab and underline views are kept in fields because choiceType updates them
                // later from click handlers.
                lv_address = view.findViewById(R.id.lv_address);
                lv_address.setAdapter(addressAdapter);
                tv_province = view.findViewById(R.id.tv_province);
                tv_city = view.findViewById(R.id.tv_city);
                tv_area = view.findViewById(R.id.tv_area);
                tv_street = view.findViewById(R.id.tv_street);
                view_01 = view.findViewById(R.id.view_01);
                view_02 = view.findViewById(R.id.view_02);
                view_03 = view.findViewById(R.id.view_03);
                view_04 = view.findViewById(R.id.view_04);
                // Each tab reloads its tier into addressList; tabs below province show only
                // children of the parent id recorded when the level above was picked, and return
                // while that id is 0.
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
                        if (cityParentId == 0) {
                            return;
                        }
                        addressList.clear();
                        for (AddressBeans.AddressEntity a : cityList) {
                            if (cityParentId == a.getParent_id()) {
                                addressList.add(a);
                            }
                        }
                        addressAdapter.notifyDataSetChanged();
                        choiceType(2);
                    }
                });
                tv_area.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (areaParentId == 0) {
                            return;
                        }
                        addressList.clear();
                        for (AddressBeans.AddressEntity a : areaList) {
                            if (areaParentId == a.getParent_id()) {
                                addressList.add(a);
                            }
                        }
                        addressAdapter.notifyDataSetChanged();
                        choiceType(3);
                    }
                });
                tv_street.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (streetParentId == 0) {
                            return;
                        }
                        addressList.clear();
                        for (AddressBeans.AddressEntity a : streetList) {
                            if (streetParentId == a.getParent_id()) {
                                addressList.add(a);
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
                // The popup opens on the province tier every time, whatever was picked before.
                addressList.clear();
                addressList.addAll(provinceList);
                addressAdapter.notifyDataSetChanged();

                // The tapped entry's level decides the step: mark and record it, clear deeper
                // picks, label the tab, then load its children. When a tier has no children the
                // popup closes and tv_area2 shows the joined names.
                lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (addressList.get(position).getLevel()) {
                            case 1:
                                // Position doubles as an index into provinceList, which holds
                                // because the province tier is always shown as a full copy of
                                // provinceList in the same order.
                                for (AddressBeans.AddressEntity c : provinceList) {
                                    c.setC(false);
                                }
                                provinceList.get(position).setC(true);
                                provinceName = addressList.get(position).getName();
                                // Clearing lower names and ids keeps an older city, area or street
                                // from being joined into the text or sent with the new province.
                                cityeName = "";
                                areaName = "";
                                streetName = "";
                                city = 0;
                                area = 0;
                                street = 0;
                                // region and cityParentId both take the province id: the first is
                                // submitted, the second filters the city tab.
                                region = addressList.get(position).getId();
                                cityParentId = addressList.get(position).getId();
                                choiceType(1, addressList.get(position).getName());
                                addressList.clear();
                                for (AddressBeans.AddressEntity b : cityList) {
                                    if (b.getParent_id() == provinceList.get(position).getId()) {
                                        addressList.add(b);
                                    }
                                }
                                // Example: a province with no level-2 children leaves addressList
                                // empty, so the popup closes with tv_area2 showing just the
                                // province name.
                                if (addressList.size() == 0) {
                                    popupWindow.dismiss();
                                    tv_area2.setText(provinceName + cityeName + areaName + streetName);
                                    return;
                                }
                                addressAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                // Marks the chosen city in cityList and unmarks the rest, so
                                // AddressAdapter paints only it red if that tier is shown again.
                                for (AddressBeans.AddressEntity c : cityList) {
                                    if (c.getId() == addressList.get(position).getId()) {
                                        c.setC(true);
                                    } else {
                                        c.setC(false);
                                    }
                                }
                                cityeName = addressList.get(position).getName();
                                areaName = "";
                                streetName = "";
                                // city is submitted; areaParentId filters the area tab.
                                city = addressList.get(position).getId();
                                area = 0;
                                street = 0;
                                areaParentId = addressList.get(position).getId();
                                choiceType(2, addressList.get(position).getName());
                                // Copies the shown cities before addressList is refilled, so
                                // cityLists.get(position) still gives the tapped city inside the
                                // loop below.
                                cityLists.clear();
                                cityLists.addAll(addressList);
                                addressList.clear();
                                for (AddressBeans.AddressEntity b : areaList) {
                                    if (b.getParent_id() == cityLists.get(position).getId()) {
                                        addressList.add(b);
                                    }
                                }
                                if (addressList.size() == 0) {
                                    popupWindow.dismiss();
                                    tv_area2.setText(provinceName + cityeName + areaName + streetName);
                                    return;
                                }
                                addressAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                // Same marking for areas; the snapshot into areaLists plays the
                                // same role as cityLists.
                                for (AddressBeans.AddressEntity a : areaList) {
                                    if (a.getId() == addressList.get(position).getId()) {
                                        a.setC(true);
                                    } else {
                                        a.setC(false);
                                    }
                                }
                                areaName = addressList.get(position).getName();
                                streetName = "";
                                street = 0;
                                // area is submitted; streetParentId filters the street tab.
                                area = addressList.get(position).getId();
                                streetParentId = addressList.get(position).getId();
                                choiceType(3, addressList.get(position).getName());
                                areaLists.clear();
                                areaLists.addAll(addressList);
                                addressList.clear();
                                for (AddressBeans.AddressEntity b : streetList) {
                                    if (b.getParent_id() == areaLists.get(position).getId()) {
                                        addressList.add(b);
                                    }
                                }
                                addressList.clear();

                                if (addressList.size() == 0) {
                                    popupWindow.dismiss();
                                    tv_area2.setText(provinceName + cityeName + areaName);
                                    tv_area2.setTextColor(getResources().getColor(R.color.red));
                                    return;
                                }
                                addressAdapter.notifyDataSetChanged();

                                break;
                            case 4:

                                // Level 4 is the last tier: the street is marked, its name and id
                                // stored, and the popup closes with all four names joined.
                                for (AddressBeans.AddressEntity a : streetList) {
                                    if (a.getId() == addressList.get(position).getId()) {
                                        a.setC(true);
                                    } else {
                                        a.setC(false);
                                    }
                                }
                                // Flags are reset on the shown entries too; they are the same
                                // objects added from streetList, so the tapped one ends up marked.
                                for (AddressBeans.AddressEntity b : addressList) {
                                    b.setC(false);
                                }
                                addressList.get(position).setC(true);
                                streetName = addressList.get(position).getName();
                                street = addressList.get(position).getId();
                                choiceType(4, addressList.get(position).getName());
                                popupWindow.dismiss();
                                tv_area2.setText(provinceName + cityeName + areaName + streetName);
                                break;
                        }

                    }
                });
                break;
        }
    }

    /**
     * Runs after a pick at level type: writes name on that tab, puts 请选择 on the next tab in red,
     * blanks deeper tabs and moves the visible underline to the next tab. Level 4 has no next tab,
     * so it only writes the street tab and colours it red.
     */
    private void choiceType(int type, String name) {
        switch (type) {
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
     * Runs when the user taps a tab to go back: colours that tab red, greys the others and shows
     * only its underline, without changing tab texts or stored picks.
     */
    private void choiceType(int type) {
        switch (type) {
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
     * Single callback for every request this screen starts; the URL decides the branch, and only
     * the upload branch touches the queue.
     */
    @Override
    public void onComplete(int code, String url, String all, String time, Map<String, String> map) {
        if (url.contains("/Api/MemberIdentify/getBusinessAttr")) {
            super.onComplete(code, url, all, time, map);
            // Stored in a field so TypeAdapter and the item click can read it after showType opens
            // the popup.
            getBusinessAttr = new Gson().fromJson(all, GetBusinessAttr.class);
            if (getBusinessAttr.getCode() == 200) {
                showType(tv_title);
            }
        }
        if (url.contains("File/upload")) {
            // Reads the file's address from the reply map under url; it is stored before position
            // advances so picUrl stays aligned with fileList.
            picUrl.add(map.get("url"));
            position = position + 1;
            // Example: with seven files, replies 1 to 6 each start the next upload and reply 7
            // falls through to the submit.
            if (position < fileList.size()) {
                FileResource.UploadFile(fileList.get(position), "1", "2", ManufacturerAuthenticationAty.this);
            } else {
                // Entries from index 4 onward are the scene photos, joined with commas and no
                // comma before the first. Example: URLs a, b, c at indexes 4 to 6 give a,b,c.
                String path = "";
                for (int i = 4; i < picUrl.size(); i++) {
                    if (i != 4) {
                        path = path + ",";
                    }
                    path = path + picUrl.get(i);
                }
                // Indexes 0 to 3 follow fileList order: 0 licence, 1 ID front, 2 ID back, 3 ID in
                // hand; the ids region, city and area are sent as strings.
                MemberIdentify.add(Config.getInstance().getId(), et_name.getText().toString(), et_id_card.getText().toString(),
                        picUrl.get(1), picUrl.get(2), picUrl.get(3), "2", business_attr + "", "2",
                        et_business_name.getText().toString(), et_address.getText().toString(), et_intro.getText().toString(),
                        picUrl.get(0), path, region + "", city + "", area + "", this);
            }
        }
        if (url.contains("Api/MemberIdentify/add")) {
            super.onComplete(code, url, all, time, map);
            // On a 200 code in the reply map, result 200 goes back to the caller, AuditingAty
            // opens with isSuccess true, and this screen finishes.
            if (map.get("code").equals("200")) {
                showToast("提交成功");
                setResult(200);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSuccess", true);
                startActivity(AuditingAty.class,bundle);
                finish();
            }

        }
    }

    /**
     * Only repaints the submit button, red when the listed fields and photos are filled and grey
     * otherwise; onClick does not read this state and runs its own checks. imageList.size() != 1
     * means at least one scene photo, because a list of one is just the placeholder.
     */
    private void changeBtn() {
        if (business_attr != 0 && fileBusinessLicence != null && fileImgIdCardFront != null &&
                fileImgIdCardBack != null && fileImgIdCardHand != null && !TextUtils.isEmpty(et_name.getText().toString()) &&
                !TextUtils.isEmpty(et_address.getText().toString()) && !TextUtils.isEmpty(et_business_name.getText().toString()) &&
                !TextUtils.isEmpty(et_id_card.getText().toString()) && imageList.size()!=1) {
            tv_submit.setTextColor(Color.WHITE);
            tv_submit.setBackgroundResource(R.drawable.shape_evaluate_red_btn);
        } else {
            tv_submit.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_submit.setBackgroundResource(R.drawable.shape_gray_bg_02);
        }
    }

    /**
     * Cancelled picks return early and keep the previous files. Codes 1 to 4 each store the single
     * pick in their File field, preferring the compressed path, and load it into that slot's
     * ImageView with Glide.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                changeBtn();
                List<LocalMedia> licenceImages = PictureSelector.obtainMultipleResult(data);
                if (licenceImages.get(0).isCompressed()) {
                    fileBusinessLicence = new File(licenceImages.get(0).getCompressPath());
                } else {
                    fileBusinessLicence = new File(licenceImages.get(0).getPath());
                }
                Glide.with(ManufacturerAuthenticationAty.this).load(fileBusinessLicence).into(img_business_licence);
                break;
            case 2:
                changeBtn();
                List<LocalMedia> frontImages = PictureSelector.obtainMultipleResult(data);
                if (frontImages.get(0).isCompressed()) {
                    fileImgIdCardFront = new File(frontImages.get(0).getCompressPath());
                } else {
                    fileImgIdCardFront = new File(frontImages.get(0).getPath());
                }
                Glide.with(ManufacturerAuthenticationAty.this).load(fileImgIdCardFront).into(img_id_card_front);
                break;
            case 3:
                changeBtn();
                List<LocalMedia> backImages = PictureSelector.obtainMultipleResult(data);
                if (backImages.get(0).isCompressed()) {
                    fileImgIdCardBack = new File(backImages.get(0).getCompressPath());
                } else {
                    fileImgIdCardBack = new File(backImages.get(0).getPath());
                }
                Glide.with(ManufacturerAuthenticationAty.this).load(fileImgIdCardBack).into(img_id_card_back);
                break;
            case 4:
                changeBtn();
                List<LocalMedia> handImages = PictureSelector.obtainMultipleResult(data);
                if (handImages.get(0).isCompressed()) {
                    fileImgIdCardHand = new File(handImages.get(0).getCompressPath());
                } else {
                    fileImgIdCardHand = new File(handImages.get(0).getPath());
                }
                Glide.with(ManufacturerAuthenticationAty.this).load(fileImgIdCardHand).into(img_id_card_hand);
                break;
            case 5:
                // Code 5 replaces the whole scene list with the picker's result, since the picker
                // was opened with the current photos preselected.
                List<LocalMedia> sceneImages = PictureSelector.obtainMultipleResult(data);
                int size = sceneImages.size();
                // Example: zero picks leave just the placeholder; two give [p1, p2, placeholder];
                // three reach the limit set by maxSelectNum(3) and drop the placeholder.
                if (size == 0) {
                    imageList.clear();
                    imageList.add(new LocalMedia("", 0, 0, "", 0, 0));
                } else {
                    if (size == 1 || size == 2) {
                        imageList.clear();
                        imageList.addAll(sceneImages);
                        imageList.add(new LocalMedia("", 0, 0, "", 0, 0));
                    } else {// 到达上限了
                        imageList.clear();
                        imageList.addAll(sceneImages);
                    }
                }
                trueImageAdapter.notifyDataSetChanged();
                changeBtn();
                break;
        }
    }

    /**
     * Lists business type names from getBusinessAttr, which must be loaded before the adapter is
     * attached; rows are reused through a ViewHolder tag.
     */
    class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ManufacturerAuthenticationAty.this).inflate(R.layout.item_tel, null);
                holder.tv_tel = convertView.findViewById(R.id.tv_tel);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_tel.setText(getBusinessAttr.getData().get(position).getName());
            return convertView;
        }

        class ViewHolder {
            private TextView tv_tel;
        }
    }

    /**
     * Draws names from the list it was given, which is addressList itself, so changes there show
     * after notifyDataSetChanged; each entry's getC flag picks red or grey.
     */
    class AddressAdapter extends BaseAdapter {
        private List<AddressBeans.AddressEntity> list;

        public AddressAdapter(List<AddressBeans.AddressEntity> list) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ManufacturerAuthenticationAty.this).inflate(R.layout.item_choice_address, null);
                holder.tv_address = convertView.findViewById(R.id.tv_address);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (list.get(position).getC()) {
                holder.tv_address.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.tv_address.setTextColor(getResources().getColor(R.color.textGray));
            }
            holder.tv_address.setText(list.get(position).getName());

            return convertView;
        }

        class ViewHolder {
            private TextView tv_address;
        }
    }

    /**
     * Draws imageList: an entry with an empty path is the add tile, any other shows its photo with
     * a delete control.
     */
    class TrueImageAdapter extends BaseAdapter {
        List<LocalMedia> list;

        public TrueImageAdapter(List<LocalMedia> list) {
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ManufacturerAuthenticationAty.this).inflate(R.layout.item_true_image, null);
                holder = new ViewHolder();
                holder.img_true_image = convertView.findViewById(R.id.img_true_image);
                holder.rel_bg = convertView.findViewById(R.id.rel_bg);
                holder.img_x = convertView.findViewById(R.id.img_x);
                holder.img_jia = convertView.findViewById(R.id.img_jia);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (TextUtils.isEmpty(list.get(position).getPath())) {// 为空 即显示加号
                holder.img_jia.setVisibility(View.VISIBLE);
                ((View) holder.img_x.getParent()).setVisibility(View.GONE);
                holder.img_true_image.setVisibility(View.GONE);
                // Opens a multi-select for up to three images with the current real photos
                // preselected; the result comes back as request code 5.
                holder.rel_bg.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The copy leaves out the placeholder so it is not handed to the picker as
                        // a selection.
                        List<LocalMedia> selected = new ArrayList<>();
                        selected.addAll(list);
                        for (int i = 0; i < selected.size(); i++) {
                            if(TextUtils.isEmpty(selected.get(i).getPath())){
                                selected.remove(i);
                            }
                        }
                        PictureSelector.create(ManufacturerAuthenticationAty.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(3).selectionMode(PictureConfig.MULTIPLE).previewImage(true).isCamera(true).isZoomAnim(true).compress(true).selectionMedia(selected)
                                .previewEggs(true)
                                .minimumCompressSize(100)
                                .synOrAsy(true)//同步true或异步false 压缩
                                .forResult(5);
                    }
                });
            } else {
                // Deleting removes the tapped photo, strips the placeholder and appends a fresh
                // one at the end, so the add tile ends up last. Example: [p1, p2, p3] minus p2
                // becomes [p1, p3, placeholder].
                holder.img_x.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        imageList.remove(position);
                        for (int i=0;i<imageList.size();i++){
                            if(TextUtils.isEmpty(imageList.get(i).getPath())){
                                imageList.remove(i);
                            }
                        }
                        imageList.add(new LocalMedia("",0,0,"",0,0));
                        changeBtn();
                        trueImageAdapter.notifyDataSetChanged();
                    }
                });
                holder.img_jia.setVisibility(View.GONE);
                ((View) holder.img_x.getParent()).setVisibility(View.VISIBLE);
                holder.img_true_image.setVisibility(View.VISIBLE);
                // Shows the compressed copy when there is one, matching the file that submit will
                // upload.
                File file = list.get(position).isCompressed() ? new File(list.get(position).getCompressPath()) : new File(list.get(position).getPath());
                Glide.with(ManufacturerAuthenticationAty.this).load(file).into(holder.img_true_image);
            }

            return convertView;
        }

        class ViewHolder {
            ImageView img_true_image, img_x, img_jia;
            RelativeLayout rel_bg;
        }
    }
}
