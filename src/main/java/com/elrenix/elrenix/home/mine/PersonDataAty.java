/*
 * Lets a signed-in member edit a basic profile: avatar, nickname, sex, birthday, region and intro.
 * requestData splits a bundled address table into four level lists and asks Member.detail for the
 * profile, and onComplete fills the views from that reply. onComplete also handles the upload,
 * update and logout replies, matching on URL substrings. A new avatar goes through a choice popup,
 * TakePhoto capture or gallery, a UCrop pass and a FileResource upload, and the url that comes
 * back becomes picurl. One popupWindow field is shared by the sex, address and picture popups, and
 * getChildView wires whichever layout was built. Saving checks nickname, uploaded avatar and sex
 * before calling User.updateUserInfoById.
 */
package com.elrenix.elrenix.home.mine;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.tools.PictureFileUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.utils.CroupManangerUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddressBeans;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.helper.DataHelper;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 基本资料
 */
public class PersonDataAty extends BaseAty implements CommonPopupWindow.ViewInterface, TakePhoto.TakeResultListener, InvokeListener {
    //根布局
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    //标题布局
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Title-bar action that initialized labels "保存" and makes visible; its click runs the save
     * branch of onClick.
     */
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    /**
     * Avatar view, loaded circle-cropped from the profile url and replaced by the local cropped
     * file as soon as a crop returns.
     */
    @ViewInject(R.id.img_header)
    private ImageView img_header;
    @ViewInject(R.id.tv_nick)
    private TextView tv_nick;
    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;
    /**
     * Shows the profile's sg_num value as received.
     */
    @ViewInject(R.id.tv_sgnum)
    private TextView tv_sgnum;
    /**
     * Shows "已绑定" when the profile's is_shed equals 2, otherwise "未绑定" in grey.
     */
    @ViewInject(R.id.tv_is_shed)
    private TextView tv_is_shed;
    /**
     * Holds either the grey "请选择" placeholder or a date string, and its text is what save sends.
     */
    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    /**
     * Intro input; its length drives the counter in tv_number through the watcher set in
     * requestData.
     */
    @ViewInject(R.id.et_intro)
    private EditText et_intro;
    /**
     * Shows the intro length over 120, for example "35/120" after 35 characters.
     */
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    /**
     * Binding row, shown only when the profile's identify value is non-zero; view_line below it
     * follows the same visibility.
     */
    @ViewInject(R.id.rel_binding)
    private RelativeLayout rel_binding;
    @ViewInject(R.id.view_line)
    private View view_line;

    /**
     * Kept by invoke when the permission check answers WAIT, then handed to
     * handlePermissionsResult once the system reports the grant result.
     */
    private InvokeParam invokeParam;
    /**
     * Comes from the "userDetail" intent extra and is replaced by every detail reply; the binding
     * click reads shed info and real name from it, so it must be set by then.
     */
    private UserDetail userDetail;

    //是否拍照
    private boolean isTakePhoto = true;
    /**
     * Avatar url sent on save. It is taken from the profile, cleared while a new crop uploads, and
     * set from the upload reply, so save refuses while an upload is pending.
     */
    private String picurl = "";

    //弹窗
    private CommonPopupWindow popupWindow;
    /**
     * Views of the address popup, reassigned each time that popup is built; choiceType writes to
     * them, so they are only valid after the address popup has been created once.
     */
    private ListView lv_address;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_area;
    private TextView tv_street;
    private View view_01;
    private View view_02;
    private View view_03;
    private View view_04;

    /**
     * Full address table from DataHelper; requestData sorts its entries into the four level lists
     * below.
     */
    private AddressBeans addressBeans;
    /*省份列表*/
    private List<AddressBeans.AddressEntity> provinceList = new ArrayList<>();
    /*城市列表*/
    private List<AddressBeans.AddressEntity> cityList = new ArrayList<>();
    /*县区列表*/
    private List<AddressBeans.AddressEntity> areaList = new ArrayList<>();
    /*街道列表*/
    private List<AddressBeans.AddressEntity> streetList = new ArrayList<>();

    /*区域列表*/
    private List<AddressBeans.AddressEntity> addressList = new ArrayList<>();
    /*城市列表*/
    private List<AddressBeans.AddressEntity> cityLists;
    /*落地区域列表*/
    private List<AddressBeans.AddressEntity> areaLists;
    /*落地街道列表*/
    private List<AddressBeans.AddressEntity> streetLists;

    /*区域类型 市级*/
    private int cityParentId = 0;
    /*区域类型 县级*/
    private int areaParentId = 0;
    /*区域类型 街道级*/
    private int streetParentId = 0;
    //区域选择器的初始状态
    private int region = 0;//省
    /**
     * Chosen city id sent on save; 0 means no city chosen or matched.
     */
    private int city = 0;
    private int area = 0;
    private int street = 0;

    //区域选择器的名字
    private String provinceName = "";
    /**
     * Chosen level names, joined in order to build the tv_address text after a pick.
     */
    private String cityeName = "";
    private String areaName = "";
    private String streetName = "";

    /**
     * Built over addressList itself, so any change to addressList shows once notifyDataSetChanged
     * is called.
     */
    private AddressAdapter addressAdapter;

    /**
     * "1" or "2" when valid. It is set from the profile and overwritten from tv_sex text on save.
     */
    private String sex = "";

    //图片处理
    private TakePhoto takePhoto;
    /**
     * File path the camera writes to, set when "take photo" is tapped and read by takeSuccess to
     * crop the capture.
     */
    private String dirPath;

    /**
     * Square crop options (1:1 aspect, own crop), built in requestData.
     */
    private CropOptions cropOptions;

    /**
     * Handles every bound click, but only once the fast-click filter has passed. Each branch
     * either opens a picker or popup, or validates and sends the profile.
     */
    @Override
    @OnClick({R.id.rel_edit_header, R.id.rel_sex, 2131298401, R.id.rel_binding, R.id.rel_birthday, R.id.rel_address, R.id.tv_right})
    public void onClick(View v) {
        // A click the repeat-click check flags for this view id is logged and dropped.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.rel_edit_header://编辑头像
                // The lambda that opens the picture chooser is passed together with the storage
                // and camera permission names.
                M.getPermissions(this, () -> {
                    showChoicePicture(v);
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.tv_right://右边点击
                // An empty nickname stops the save before any other check.
                if (TextUtils.isEmpty(tv_nick.getText().toString())) {
                    showToast("请输入昵称");
                    return;
                }
                // picurl is empty while a new avatar upload is still in flight, so this blocks
                // saving with an unsent avatar.
                if (TextUtils.isEmpty(picurl)){
                    showToast("头像未上传成功，请重试");
                    return;
                }
                // Maps the shown sex label to its code; any other label leaves sex at its profile
                // value, which the next check then rejects unless it is "1" or "2".
                if (tv_sex.getText().toString().equals("男")) {
                    sex = "1";
                } else if (tv_sex.getText().toString().equals("女")) {
                    sex = "2";
                }
                if (!"1".equals(sex) && !"2".equals(sex)) {
                    showToast("请选择性别");
                    return;
                }
                // Keyboard is hidden before the request so the progress dialog is not covered.
                hideKeyboard();
                // Trimmed intro; an empty string is sent as is.
                String intro = et_intro.getText().toString().trim();
                // region, city and area are sent as decimal strings, "0" for a level never chosen
                // or matched. The birthday is sent as displayed, e.g. "1990.5.9", or empty while
                // the "请选择" placeholder shows.
                String birthday = tv_birthday.getText().toString();
                if ("请选择".equals(birthday)) {
                    birthday = "";
                }
                // The reply comes back to onComplete under "updateUserById", and a success there
                // reloads the profile.
                User.updateUserInfoById(Config.getInstance().getId(), tv_nick.getText().toString().trim(), sex, birthday, region + "", city + "", area + "", intro, picurl, this);
                showProgressDialog();
                break;
            case R.id.rel_sex://选择性别
                showSex(v);
                break;
            case R.id.rel_address://选择地区
                showAddress(v);
                break;
            case R.id.rel_birthday://选择生日
                // DatePickerDialog months are zero-based, so the start arguments open it at 1
                // March 1950. The shown text adds 1 to the month: picking 31 December 2000 gives
                // monthOfYear 11 and the text "2000.12.31".
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        long days = view.getMaxDate();//这里对应三个参数也有相应的get、set方法
                        int y = view.getYear();
                        int m = view.getMonth();
                        int d = view.getDayOfMonth();
                        tv_birthday.setText(year + "." + (monthOfYear + 1) + "." + dayOfMonth);
                        tv_birthday.setTextColor(getResources().getColor(R.color.red));
                    }
                }, 1950, 2, 1).show();
                break;
            case R.id.rel_binding://绑定会员
                // Passes the profile's shed info and real name. Request code 239 makes
                // onActivityResult reload the profile when that screen returns.
                Bundle data = new Bundle();
                data.putSerializable("shed_info", userDetail.getData().getShed_info());
                data.putString("identify_true_name", userDetail.getData().getIdentify_true_name());
                startActivityForResult(BindingVipNumberAty.class, data, 239);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_person_data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // takePhoto must already exist here. Its only assignment is in getTakePhoto, called from
        // requestData, so that must have run during super.onCreate.
        super.onCreate(savedInstanceState);
        takePhoto.onCreate(savedInstanceState);
    }

    @Override
    protected void initialized() {
        // The level snapshot lists start empty and are refilled on each city or area pick in the
        // address popup.
        cityLists = new ArrayList<>();
        areaLists = new ArrayList<>();
        streetLists = new ArrayList<>();
        tv_title.setText("基本资料");
        showStatusBar(R.id.title_re_layout);
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // The profile passed in by the caller is used only until the detail reply replaces it.
        if (getIntent().hasExtra("userDetail")) {
            userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void requestData() {
        // Only afterTextChanged does work, refreshing the length counter after each edit.
        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_intro.length() >= 0) {
                    tv_number.setText(et_intro.length() + "/120");
                }
            }
        });
        // addressList is empty at this point; the popup fills it with provinces when it is built.
        addressAdapter = new AddressAdapter(addressList);
        // Each entry is sorted by level 1 to 4 into the province, city, area and street lists;
        // entries with any other level are dropped.
        addressBeans = DataHelper.getAddress(this);
        //将省市乡镇数据加入对应的
        for (AddressBeans.AddressEntity datum : addressBeans.getAddress()) {
            switch (datum.getLevel()) {
                case 1:
                    provinceList.add(datum);
                    break;
                case 2:
                    cityList.add(datum);
                    break;
                case 3:
                    areaList.add(datum);
                    break;
                case 4:
                    streetList.add(datum);
                    break;
            }
        }

        // The profile request; its reply arrives in onComplete as "Api/Member/detail" and fills
        // every field.
        Member.detail(Config.getInstance().getId(), this);
        showProgressDialog();

        //获取TakePhoto实例
        getTakePhoto();

        //配置裁剪参数
        cropOptions = new CropOptions.Builder()
                .setAspectX(1).setAspectY(1)
                .setWithOwnCrop(true).create();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // A reply with code "200" stores the trimmed nickname in Config and closes the screen.
        if (url.contains("/Api/Member/edit")) {
            if (map.get("code").equals("200")) {
                Config.getInstance().setName(tv_nick.getText().toString().trim());
                showToast("修改成功");
                finish();
            }
        }
        //图片处理
        if (url.contains("File/upload")) {
            removeProgressDialog();
            picurl = map.get("url");
        }
        // Update reply with code "1": the profile is fetched again so the views show what the
        // server stored. Any other code shows the message.
        if (url.contains("updateUserById")) {
            if (map.containsKey("code") && "1".equals(map.get("code"))) {
                showToast("修改成功");
                Member.detail(Config.getInstance().getId(), this);
                showProgressDialog();
            } else {
                showToast(msg);
            }
        }
        // Logout reply with code "1" posts the close message, then clears the stored login values
        // and login state before finishing.
        if (url.contains("userLogout")) {//退出登录
            if (map.get("code").equals("1")) {
                try {
                    sendLogoutMsg();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                showToast(map.get("message"));
                // Each stored session value is overwritten with an empty string, and Config is
                // then marked logged out and synced.
                PreferencesUtils.putString(this, "token", "");
                PreferencesUtils.putString(this, "id", "");
                PreferencesUtils.putString(this, "picUrl", "");
                PreferencesUtils.putString(this, "userName", "");
                PreferencesUtils.putString(this, "phone", "");
                PreferencesUtils.putString(this, "sgNum", "");
                Config.getInstance().setLoginState(false);
                Config.getInstance().syncRnStorage();
                finish();
            }
        }
        // Detail reply: parsed with Gson into userDetail, and the views are filled only when its
        // code is 200.
        if (url.contains("Api/Member/detail")) {
            Gson gson = new Gson();
            userDetail = gson.fromJson(strResult, UserDetail.class);
            if (userDetail.getCode() == 200) {
                Config.getInstance().setUserCover(userDetail.getData().getPic_url());
                //异步加载图片到header中
                // Round crop with the user icon as placeholder, cached on disk for both source and
                // transformed images. encodeQuality sets the quality used when encoding cached
                // images.
                RequestOptions options = RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.icon_user)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);
                Glide.with(this)
                        .load(userDetail.getData().getPic_url())
                        .apply(options)
                        .into(img_header);
                // picurl takes the stored avatar url, so a save without a new avatar passes the
                // empty check.
                picurl = userDetail.getData().getPic_url();
                Config.getInstance().setUserCover(userDetail.getData().getPic_url());
                sex = userDetail.getData().getSex();
                tv_sgnum.setText(userDetail.getData().getSg_num());
                tv_nick.setText(userDetail.getData().getNickname());

                //绑定料号
                if (userDetail.getData().getIdentify() == 0) {
                    rel_binding.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                } else {
                    rel_binding.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                }
                //region-省
                for (AddressBeans.AddressEntity datum : provinceList) {
                    if (datum.getId() == Integer.parseInt(userDetail.getData().getRegion_id() == null ? "-1" : userDetail.getData().getRegion_id())) {
                        provinceName = datum.getName();
                        region = datum.getId();
                        break;
                    }
                }
                //city - 市
                for (AddressBeans.AddressEntity datum : cityList) {
                    if (datum.getId() == Integer.parseInt(userDetail.getData().getCity_id() == null ? "-1" : userDetail.getData().getCity_id())) {
                        cityeName = datum.getName();
                        city = datum.getId();
                        break;
                    }
                }
                //area - 区/县
                for (AddressBeans.AddressEntity datum : areaList) {
                    if (datum.getId() == Integer.parseInt(userDetail.getData().getArea_id() == null ? "-1" : userDetail.getData().getArea_id())) {
                        areaName = datum.getName();
                        area = datum.getId();
                        break;
                    }
                }
                // The shown address joins the region and city names the server sent, not the names
                // matched above.
                tv_address.setText(userDetail.getData().getRegion() + userDetail.getData().getCity());
                et_intro.setText(userDetail.getData().getIntro());
                // A null sex shows as male; "2" shows female; any other value leaves the "请选择"
                // prompt.
                if (userDetail.getData().getSex() == null || userDetail.getData().getSex().equals("1")) {
                    tv_sex.setText("男");
                    tv_sex.setTextColor(getResources().getColor(R.color.red));
                } else if (userDetail.getData().getSex().equals("2")) {
                    tv_sex.setText("女");
                    tv_sex.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tv_sex.setText("请选择");
                }

                // An empty or null birthday shows the grey placeholder, which save turns back into
                // an empty string.
                if (TextUtils.isEmpty(userDetail.getData().getBirthday())) {
                    tv_birthday.setText("请选择");
                    tv_birthday.setTextColor(Color.parseColor("#cccccc"));
                } else {
                    tv_birthday.setText(userDetail.getData().getBirthday());
                    tv_birthday.setTextColor(getResources().getColor(R.color.red));
                }

                if (userDetail.getData().getIs_shed() == 2) {
                    tv_is_shed.setText("已绑定");
                    tv_is_shed.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tv_is_shed.setText("未绑定");
                    tv_is_shed.setTextColor(Color.parseColor("#cccccc"));
                }

            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // For a camera capture the crop starts from dirPath, the file handed to capture. For a
        // gallery pick it starts from the original path in the result.
        File file = new File(result.getImage().getOriginalPath());
        M.log("文件路径", file.getPath() + "  ~~");
        if (isTakePhoto) {
            CroupManangerUtils.mUCropWithActivity(dirPath, this);
        } else {
            CroupManangerUtils.mUCropWithActivity(file.getPath(), this);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Creates the TakePhotoImpl once and binds it through TakePhotoInvocationHandler with this
     * activity as listener, so its calls pass the permission check in invoke.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    //选择拍照方式
    public void showChoicePicture(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_choice_picture_type)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置popupwindow的宽和高
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)//设置popupwindow里的item的点击事件
                .create();
        // Anchored to the bottom of the window and full width.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //显示地区选择
    private void showAddress(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_choice_address)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置popupwindow的宽和高
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)//设置popupwindow里的item的点击事件
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //显示性别选择
    private void showSex(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_authentication)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置popupwindow的宽和高
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)//设置popupwindow里的item的点击事件
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            // Sex reuses a layout with eight rows: only the first two are labelled and kept, and
            // the other rows and most dividers are hidden.
            case R.layout.popup_authentication: {
                TextView tv_01 = view.findViewById(R.id.tv_01);
                TextView tv_02 = view.findViewById(R.id.tv_02);
                TextView tv_03 = view.findViewById(R.id.tv_03);
                TextView tv_04 = view.findViewById(R.id.tv_04);
                TextView tv_05 = view.findViewById(R.id.tv_05);
                TextView tv_06 = view.findViewById(R.id.tv_06);
                TextView tv_07 = view.findViewById(R.id.tv_07);
                TextView tv_08 = view.findViewById(R.id.tv_08);
                view.findViewById(R.id.view_01);
                View view_02 = view.findViewById(R.id.view_02);
                View view_03 = view.findViewById(R.id.view_03);
                View view_04 = view.findViewById(R.id.view_04);
                View view_05 = view.findViewById(R.id.view_05);
                View view_06 = view.findViewById(R.id.view_06);
                View view_07 = view.findViewById(R.id.view_07);
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                tv_01.setText("男性");
                tv_01.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Only the label changes here; the code is derived from this text on save.
                        tv_sex.setText("男");
                        popupWindow.dismiss();
                    }
                });
                tv_02.setText("女性");
                tv_02.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_sex.setText("女");
                        popupWindow.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                tv_03.setVisibility(View.GONE);
                tv_04.setVisibility(View.GONE);
                tv_05.setVisibility(View.GONE);
                tv_06.setVisibility(View.GONE);
                tv_07.setVisibility(View.GONE);
                tv_08.setVisibility(View.GONE);
                view_02.setVisibility(View.GONE);
                view_03.setVisibility(View.GONE);
                view_04.setVisibility(View.GONE);
                view_05.setVisibility(View.GONE);
                view_06.setVisibility(View.GONE);
                view_07.setVisibility(View.GONE);
                break;
            }
            case R.layout.popup_choice_picture_type:
                TextView tv_take_photo = view.findViewById(R.id.tv_take_photo);
                TextView tv_gallery = view.findViewById(R.id.tv_gallery);
                TextView tv_cancel_gallery = view.findViewById(R.id.tv_cancel);
                tv_take_photo.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Marks the pick as a capture so takeSuccess crops dirPath rather than the
                        // result path.
                        isTakePhoto = true;
                        try {
                            // Timestamped png under the app's "save_cache" external files dir. If
                            // getExternalFilesDir returns null, getPath throws and the catch
                            // builds the path through PictureFileUtils instead.
                            dirPath = getExternalFilesDir("save_cache").getPath() + File.separator + System.currentTimeMillis() + ".png";
                        } catch (Exception e) {
                            dirPath = PictureFileUtils.createDir(PersonDataAty.this, System.currentTimeMillis() + ".png", "");
                        }
                        M.log("文件路径—拍照", dirPath);
                        // The capture goes to the fixed file path, whose result is handled in
                        // takeSuccess.
                        takePhoto.onPickFromCapture(Uri.fromFile(new File(dirPath)));
                        popupWindow.dismiss();
                    }
                });
                tv_gallery.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Marks the pick as gallery so takeSuccess crops the path the gallery
                        // returned.
                        isTakePhoto = false;
                        takePhoto.onPickFromGallery();
                        popupWindow.dismiss();
                    }
                });
                tv_cancel_gallery.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.layout.popup_choice_address:
                View img_close = view.findViewById(R.id.img_close);

                lv_address = view.findViewById(R.id.lv_address);
                // The adapter is reattached to each new list view, and addressList is reset to
                // provinces below, so every opening starts at the province level.
                lv_address.setAdapter(addressAdapter);
                //四个控件
                tv_province = view.findViewById(R.id.tv_province);
                tv_city = view.findViewById(R.id.tv_city);
                tv_area = view.findViewById(R.id.tv_area);
                tv_street = view.findViewById(R.id.tv_street);
                view_01 = view.findViewById(R.id.view_01);
                view_02 = view.findViewById(R.id.view_02);
                view_03 = view.findViewById(R.id.view_03);
                view_04 = view.findViewById(R.id.view_04);

                tv_province.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Going back to the province tab lists all provinces and highlights that
                        // tab without clearing earlier picks.
                        addressList.clear();
                        addressList.addAll(provinceList);
                        addressAdapter.notifyDataSetChanged();
                        choiceType(1);
                    }
                });
                //城市
                tv_city.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Nothing happens until a province has been picked and cityParentId set;
                        // the area and street tabs guard the same way.
                        if (cityParentId == 0) {
                            return;
                        } else {
                            addressList.clear();
                            // Lists only cities whose parent is the picked province.
                            for (AddressBeans.AddressEntity datum : cityList) {
                                if (cityParentId == datum.getParent_id()) {
                                    addressList.add(datum);
                                }
                            }
                            addressAdapter.notifyDataSetChanged();
                            choiceType(2);
                        }
                    }
                });
                //区县
                tv_area.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (areaParentId == 0) {
                            return;
                        } else {
                            addressList.clear();
                            for (AddressBeans.AddressEntity datum : areaList) {
                                if (areaParentId == datum.getParent_id()) {
                                    addressList.add(datum);
                                }
                            }
                            addressAdapter.notifyDataSetChanged();
                            choiceType(3);
                        }
                    }
                });
                //乡镇
                tv_street.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (streetParentId == 0) {
                            return;
                        } else {
                            addressList.clear();
                            for (AddressBeans.AddressEntity datum : streetList) {
                                if (streetParentId == datum.getParent_id()) {
                                    addressList.add(datum);
                                }
                            }
                            addressAdapter.notifyDataSetChanged();
                            choiceType(4);
                        }
                    }
                });
                img_close.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                //默认显示省份
                addressList.clear();
                addressList.addAll(provinceList);
                addressAdapter.notifyDataSetChanged();
                lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked entry's level decides the step. Each pick resets deeper
                        // names and ids, then lists the next level or closes the popup.
                        switch (addressList.get(position).getLevel()) {
                            case 1:
                                for (AddressBeans.AddressEntity datum : provinceList) {
                                    datum.setC(false);
                                }
                                // position indexes provinceList directly. This holds because
                                // level-1 entries only appear in addressList as a full copy of
                                // provinceList in the same order.
                                provinceList.get(position).setC(true);
                                provinceName = addressList.get(position).getName();
                                // Deeper names and ids are cleared so an earlier city or area
                                // never outlives a new province.
                                cityeName = "";
                                areaName = "";
                                streetName = "";
                                city = 0;
                                area = 0;
                                street = 0;
                                region = addressList.get(position).getId();
                                //得到城市Id，显示下来
                                cityParentId = addressList.get(position).getId();
                                choiceType(1, addressList.get(position).getName());
                                addressList.clear();
                                for (AddressBeans.AddressEntity datum : cityList) {
                                    if (datum.getParent_id() == provinceList.get(position).getId()) {
                                        addressList.add(datum);
                                    }
                                }
                                // A province with no cities closes the popup and shows the
                                // province name alone.
                                if (addressList.size() == 0) {
                                    popupWindow.dismiss();
                                    tv_address.setText(provinceName + cityeName + areaName + streetName);
                                } else {
                                    addressAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 2:
                                // Marks only the picked city as selected, matching by id across
                                // the whole city list.
                                for (AddressBeans.AddressEntity datum : cityList) {
                                    datum.setC(false);
                                    if (datum.getId() == addressList.get(position).getId()) {
                                        datum.setC(true);
                                    }
                                }
                                cityeName = addressList.get(position).getName();
                                areaName = "";
                                streetName = "";
                                area = 0;
                                street = 0;
                                city = addressList.get(position).getId();
                                //得到县区的级别ID
                                areaParentId = addressList.get(position).getId();
                                choiceType(2, addressList.get(position).getName());
                                // The current list is copied before addressList is cleared,
                                // because the child lookup still needs the entry at position.
                                cityLists.clear();
                                cityLists.addAll(addressList);

                                addressList.clear();
                                for (AddressBeans.AddressEntity datum : areaList) {
                                    if (datum.getParent_id() == cityLists.get(position).getId()) {
                                        addressList.add(datum);
                                    }
                                }
                                // Streets whose parent is the city itself are added too. For
                                // example, a city with id 7, no level-3 children and level-4
                                // children with parent 7 lists those streets, and tapping one goes
                                // to the level-4 branch.
                                for (AddressBeans.AddressEntity datum : streetList) {
                                    if (datum.getParent_id() == cityLists.get(position).getId()) {
                                        addressList.add(datum);
                                    }
                                }
                                // A city with neither areas nor streets closes the popup and shows
                                // province plus city.
                                if (addressList.size() == 0) {
                                    popupWindow.dismiss();
                                    tv_address.setText(provinceName + cityeName + areaName + streetName);
                                } else {
                                    addressAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 3:
                                // Marks only the picked area as selected, matching by id.
                                for (AddressBeans.AddressEntity datum : areaList) {
                                    datum.setC(false);
                                    if (datum.getId() == addressList.get(position).getId()) {
                                        datum.setC(true);
                                    }
                                }
                                areaName = addressList.get(position).getName();
                                streetName = "";
                                street = 0;
                                area = addressList.get(position).getId();
                                //得到乡镇的级别ID
                                streetParentId = addressList.get(position).getId();
                                choiceType(3, addressList.get(position).getName());
                                // Snapshot taken for the same reason as cityLists: addressList is
                                // cleared before the lookup by position.
                                areaLists.clear();
                                areaLists.addAll(addressList);
                                addressList.clear();
                                for (AddressBeans.AddressEntity datum : streetList) {
                                    if (datum.getParent_id() == areaLists.get(position).getId()) {
                                        addressList.add(datum);
                                    }
                                }
                                // After an area pick the popup closes and the shown address stops
                                // at the area name.
                                popupWindow.dismiss();
                                tv_address.setText(provinceName + cityeName + areaName);
                                break;
                            case 4:
                                // The pick is marked selected both in streetList and in the list
                                // on screen.
                                for (AddressBeans.AddressEntity datum : streetList) {
                                    datum.setC(false);
                                    if (datum.getId() == addressList.get(position).getId()) {
                                        datum.setC(true);
                                    }
                                }
                                for (AddressBeans.AddressEntity datum : addressList) {
                                    datum.setC(false);
                                }
                                addressList.get(position).setC(true);
                                streetName = addressList.get(position).getName();
                                street = addressList.get(position).getId();
                                choiceType(4, addressList.get(position).getName());
                                popupWindow.dismiss();
                                tv_address.setText(provinceName + cityeName + areaName + streetName);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Marks the given level as chosen with the name text, puts "请选择" on the next tab and highlights it,
     * and blanks the deeper tabs. Level 4 has no next tab and only shows the street.
     */
    private void choiceType(int level, String text) {
        switch (level) {
            case 1:
                tv_province.setText(text);
                tv_city.setText("请选择");
                tv_area.setText("");
                tv_street.setText("");

                tv_province.setTextColor(getResources().getColor(R.color.textGray));
                tv_city.setTextColor(getResources().getColor(R.color.red));
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));

                // view_01 to view_04 are the underlines of the four tabs; only the tab awaiting a
                // choice keeps its underline visible.
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.VISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_city.setText(text);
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
                tv_area.setText(text);
                tv_street.setText("请选择");

                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.red));

                // Province and city colors are left as the earlier steps set them.
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_street.setText(text);
                tv_street.setTextColor(getResources().getColor(R.color.red));
                break;
        }
    }

    /**
     * Highlights the tab of that level when the user goes back to it, without changing any text.
     */
    private void choiceType(int level) {
        switch (level) {
            // Each case colors its own tab red and all others grey, and shows only its own
            // underline.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 238) {
            // Finishes only when the "toMain" extra is present and true.
            if (data != null && data.hasExtra("toMain")) {
                boolean toMain = data.getBooleanExtra("toMain", false);
                if (toMain) {
                    finish();
                }
            }
        } else if (requestCode == 239) {
            // Profile is reloaded after the binding screen returns, so the bound state refreshes.
            Member.detail(Config.getInstance().getId(), this);
        } else if (requestCode == UCrop.REQUEST_CROP) {//裁剪的回调
            // A crop result without an intent is ignored.
            if (data == null) {
                return;
            }
            Uri output = UCrop.getOutput(data);
            if (output != null) {
                // The cropped URI is turned into a file path so Glide and the upload both read the
                // same file.
                File cropImageFile = new File(CroupManangerUtils.getRealPathFromURI(PersonDataAty.this, output));
                RequestOptions options = RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.icon_user)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);
                Glide.with(this)
                        .load(cropImageFile)
                        .apply(options)
                        .into(img_header);
                // picurl is cleared before the upload so save stays blocked until the upload reply
                // sets the new url.
                picurl = "";
                String fileName = "1";
                FileResource.UploadFile(cropImageFile, fileName, "1", this);
                showProgressDialog();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                showToast("剪裁失败，请更换图片重试");
            }
        } else {
            // Capture and gallery results go to TakePhoto, which reports back through takeSuccess,
            // takeFail or takeCancel.
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*发送退出登录消息*/
    private void sendLogoutMsg() throws JSONException, NoSuchAlgorithmException {
        // The message is a JSON object with type "close", the Config uuid as send_uuid and the
        // device value as given. It is posted on EventBus as a MessageEvent whose text starts with
        // the "客服消息发送~" prefix.
        JSONObject dataObj = new JSONObject();
        dataObj.put("type", "close");
        dataObj.put("send_uuid", Config.getInstance().getUuId());
        dataObj.put("device", "3");
        EventBus.getDefault().post(new MessageEvent("客服消息发送~" + dataObj.toString()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // TakePhoto keeps its own state in the same bundle; takePhoto must be set, as in onCreate.
        takePhoto.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Renders address entry names, red when the entry's selected flag is set and grey otherwise.
     */
    class AddressAdapter extends BaseAdapter {

        /**
         * Holds the list given to the constructor, which is addressList, so edits to addressList
         * change what it shows.
         */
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
            // Row id is the position, since entries are not looked up by id here.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            View v;
            if (view == null) {
                viewHolder = new ViewHolder();
                // Inflated without a parent, so the row uses default layout params.
                v = LayoutInflater.from(PersonDataAty.this).inflate(R.layout.item_choice_address, null);
                viewHolder.tv_address = (TextView) v.findViewById(R.id.tv_address);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
                v = view;
            }
            if (list.get(position).getC()) {
                viewHolder.tv_address.setTextColor(getResources().getColor(R.color.red));
            } else {
                viewHolder.tv_address.setTextColor(getResources().getColor(R.color.textGray));
            }
            viewHolder.tv_address.setText(list.get(position).getName());
            return v;
        }

        class ViewHolder {
            private TextView tv_address;
        }
    }
}
