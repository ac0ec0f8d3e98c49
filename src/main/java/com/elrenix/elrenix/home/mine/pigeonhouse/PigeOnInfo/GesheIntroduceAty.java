/*
 * Shows and edits a pigeon house profile: its name, introduction, contact name, phone, region,
 * street address, and a set of photos and a video. requestData sends a fetch for the stored
 * profile and builds the address tables, and onComplete then fills the form and the media widget
 * from the get_house_info reply. A bottom popup walks a province, city, area and street cascade
 * over one shared addressList and records the chosen ids in region, city, area and street.
 * SendPigeonInfo checks the form, asks the media widget to upload, and posts the save; the
 * save_house_info reply closes the screen.
 */
package com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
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
import com.elrenix.elrenix.bean.AddressBeans;
import com.elrenix.elrenix.bean.ExhibitionIntroduceInfo;
import com.elrenix.elrenix.bean.MvmPigonAddInfo;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.helper.DataHelper;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.GeSheIntroduiceRecyclerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the ViewInterface of the address popup, so CommonPopupWindow hands the inflated popup
 * layout to getChildView for wiring each time showAddress builds one. Network replies reach this
 * class through onComplete, since the call sites pass this as the callback.
 */
public class GesheIntroduceAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_sent)
    private TextView tv_sent;
    @ViewInject(R.id.ed_geshe_name)
    private EditText ed_geshe_name;
    @ViewInject(R.id.et_intro)
    private EditText et_intro;
    @ViewInject(R.id.ed_container_name)
    private EditText ed_container_name;
    @ViewInject(R.id.et_phone)
    private TextView et_phone;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.mrv_pic)
    private GeSheIntroduiceRecyclerView mrvpic;
    @ViewInject(R.id.tv_select_city)
    private TextView tv_select_city;
    @ViewInject(R.id.ed_phone)
    private EditText ed_phone;
    @ViewInject(R.id.ed_address)
    private EditText ed_address;
    @ViewInject(R.id.et_opinion)
    private EditText et_opinion;
    @ViewInject(R.id.tv_num)
    private TextView tv_num;

    private int pass = 0;

    private ArrayList<String> urllist = new ArrayList<>();

    /**
     * Backs PicAdapter. An entry whose url is the empty string stands for the add tile rather than
     * a photo, and the list holds at most one such entry.
     */
    private List<Image> picPath = new ArrayList<>();
    private PicAdapter picAdapter;
    /**
     * Address picker popup. showAddress replaces it with a new instance on each open unless the
     * current one is showing, and the last-level pick, the no-children cases and the close button
     * dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Wraps addressList itself, not a copy, so every clear and addAll on addressList shows up once
     * notifyDataSetChanged is called.
     */
    private AddressAdapter addressAdapter;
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
     * Full address table from DataHelper; InitView splits its entries into the four level lists
     * below.
     */
    private AddressBeans addressBeans;
    String images = "";
    String pigeon_id = "";

    private List<File> fileList = new ArrayList<>();
    private ExhibitionIntroduceInfo exhibitionIntroduceInfo;
    List<String> imgList = new ArrayList<>();
    /**
     * Media beans rebuilt from the loaded profile, video first and then images, and handed to the
     * media widget's initAdapter.
     */
    List<GeSheIntroduiceRecyclerView.MultimediaBean> dataList = new ArrayList<>();

    /**
     * Ids of the province, city and area last picked in the popup. The city, area and street tabs
     * filter their rows by these as parent ids, and a value of 0 means nothing has been picked
     * yet, so the matching tab ignores taps.
     */
    private int cityParentId = 0;
    private int areaParentId = 0;
    private int streetParentId = 0;

    /**
     * Address entries split by level: 1 province, 2 city, 3 area, 4 street. Their selection flags
     * drive the red text in AddressAdapter and persist across popup openings.
     */
    private List<AddressBeans.AddressEntity> provinceList = new ArrayList<>();
    private List<AddressBeans.AddressEntity> cityList = new ArrayList<>();
    private List<AddressBeans.AddressEntity> areaList = new ArrayList<>();
    private List<AddressBeans.AddressEntity> streetList = new ArrayList<>();
    /**
     * Rows currently shown in the popup. Every level reuses this one list, clearing and refilling
     * it on each tab tap and row tap.
     */
    private List<AddressBeans.AddressEntity> addressList = new ArrayList<>();
    /**
     * Snapshots of the city and area rows taken just before addressList is cleared, so the tapped
     * row can still be read by its position afterwards.
     */
    private List<AddressBeans.AddressEntity> cityLists = new ArrayList<>();
    private List<AddressBeans.AddressEntity> areaLists = new ArrayList<>();
    private List<AddressBeans.AddressEntity> streetLists = new ArrayList<>();

    private String address_id = "";

    /**
     * Ids chosen per level. Region, city and area are seeded from the loaded profile and then
     * overwritten by the popup, and picking a level zeroes every level below it. On save, region,
     * city and area are sent as decimal strings.
     */
    private int region = 0;
    private int city = 0;
    private int area = 0;
    private int street = 0;

    /**
     * Names per level, joined with no separator into the tv_select_city label when the cascade
     * ends; for example, province P, city C and area A with no street give PCA.
     */
    private String provinceName = "";
    private String cityeName = "";
    private String areaName = "";
    private String streetName = "";
    /**
     * Save payload and its image list. Both live across submits, so SendPigeonInfo clears the
     * image list before refilling it.
     */
    private ArrayList<MvmPigonAddInfo.Image> mvmPigonAddInfo_image = new ArrayList<>();
    private MvmPigonAddInfo mvmPigonAddInfo = new MvmPigonAddInfo();

    /**
     * Handles clicks bound by the OnClick annotation. Ids listed there with no case below only
     * pass through the repeat-tap filter and then do nothing.
     */
    @Override
    @OnClick({R.id.tv_sent, 2131299349, 2131299728, 2131300243, 2131299912, R.id.tv_select_city})
    public void onClick(View view) {
        // ClickUtils decides whether this tap on the same view id comes too soon after the
        // previous one; such a tap is logged and dropped, so a quick double tap does not run the
        // action twice.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sent:
                SendPigeonInfo();
                break;
            case R.id.tv_select_city:
                // The keyboard is hidden before the popup opens, since the popup is anchored to
                // the bottom of the window where the keyboard sits.
                hideKeyboard();
                showAddress(view);
                break;
        }
    }

    /**
     * Sets the title and reads the optional pigeon_id extra. It then seeds picPath with one add
     * tile, so the photo grid starts with a single tappable add slot.
     */
    @Override
    protected void initialized() {
        tv_title.setText("鸽舍介绍");
        showStatusBar(R.id.title_re_layout);

        if (getIntent().hasExtra("pigeon_id")) {
            pigeon_id = getIntent().getStringExtra("pigeon_id");
        }


        // An Image with an empty url is the add tile, which PicAdapter draws with the add icon and
        // uses to open the picker.
        picPath.add(new Image("", 0, 0));
        picAdapter = new PicAdapter(picPath);
    }

    @Override
    protected void requestData() {
        // The fetch is sent first and its reply arrives later through onComplete; InitView
        // meanwhile builds the address lists and the name watcher.
        InitData();
        InitView();
    }

    private void InitView() {

        addressAdapter = new AddressAdapter(addressList);

        // Entries with a level outside 1 to 4 match no case and are dropped. Each level list keeps
        // the table's order, and the popup shows rows in that order.
        addressBeans = DataHelper.getAddress(this);
        for (AddressBeans.AddressEntity addressEntity : addressBeans.getAddress()) {
            switch (addressEntity.getLevel()) {
                case 1:
                    provinceList.add(addressEntity);
                    break;
                case 2:
                    cityList.add(addressEntity);
                    break;
                case 3:
                    areaList.add(addressEntity);
                    break;
                case 4:
                    streetList.add(addressEntity);
                    break;
            }
        }


        // Only recolours the send button: red with white text when the name has text, grey
        // otherwise. It does not disable the button, so SendPigeonInfo still checks the name
        // itself. The setText in onComplete also fires this watcher, so a loaded name turns the
        // button red.
        ed_geshe_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    tv_sent.setBackgroundResource(R.drawable.shape_send_opinion_bg_red);
                    tv_sent.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_sent.setBackgroundResource(R.drawable.shape_send_opinion_bg);
                    tv_sent.setTextColor(getResources().getColor(R.color.tvgray));
                }
            }
        });


    }

    private void InitData() {
        // Asks for the house info of the id held in Config, then shows the progress dialog; the
        // reply comes back to onComplete with a url containing get_house_info.
        PigeonHouse.GetExhibitionInfo(Config.getInstance().getId(), this);
        showProgressDialog();
    }


    /**
     * Routes replies by url substring after the base class has handled them. The two checks are
     * independent, and a url matching neither is ignored here.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // A save reply shows a toast and closes the screen; it answers the request posted by
        // SendPigeonInfo.
        if (url.contains("save_house_info")) {
            showToast("保存成功");
            finish();
        }

        if (url.contains("get_house_info")) {
            // The parsed reply is kept in exhibitionIntroduceInfo because SendPigeonInfo needs its
            // house id; until this runs, a save attempt returns without sending anything.
            exhibitionIntroduceInfo = new Gson().fromJson(strResult, ExhibitionIntroduceInfo.class);
            // The name is written only when it is non-empty, so an empty stored name leaves the
            // field and the send button in their initial state.
            if (exhibitionIntroduceInfo.getData().getName() != null && !TextUtils.isEmpty(exhibitionIntroduceInfo.getData().getName())) {
                ed_geshe_name.setText(exhibitionIntroduceInfo.getData().getName());
            }

            et_intro.setText(exhibitionIntroduceInfo.getData().getExtra());
            ed_container_name.setText(exhibitionIntroduceInfo.getData().getLink_name());
            ed_phone.setText(exhibitionIntroduceInfo.getData().getMobile());
            ed_address.setText(exhibitionIntroduceInfo.getData().getAddress());

            // The region label is shown only when all three names are present, joined without
            // separators; the street name is not part of it here.
            if (exhibitionIntroduceInfo.getData().getProvince_name() != null &&
                    exhibitionIntroduceInfo.getData().getCity_name() != null &&
                    exhibitionIntroduceInfo.getData().getArea_name() != null) {
                tv_select_city.setText(exhibitionIntroduceInfo.getData().getProvince_name() +
                        exhibitionIntroduceInfo.getData().getCity_name() +
                        exhibitionIntroduceInfo.getData().getArea_name());
            }

            // A null or empty id is taken as 0, meaning not chosen; any other id must be a numeric
            // string. They seed the values sent on save when the user never opens the picker.
            region = parseId(exhibitionIntroduceInfo.getData().getProvince_id());
            city = parseId(exhibitionIntroduceInfo.getData().getCity_id());
            area = parseId(exhibitionIntroduceInfo.getData().getArea_id());

            // The stored video, if any, becomes a type 1 bean added ahead of the images, so it is
            // the first item in dataList.
            if (exhibitionIntroduceInfo.getData().getHouse_video() != null && !TextUtils.isEmpty(exhibitionIntroduceInfo.getData().getHouse_video())) {
                GeSheIntroduiceRecyclerView.MultimediaBean multimediaBean =
                        mrvpic.createBean().setType(1).setUrl(exhibitionIntroduceInfo.getData().getHouse_video()).getMultimediaBean();
                dataList.add(multimediaBean);
            }

            // Each stored image url becomes a type 0 bean, in the reply's order.
            if (exhibitionIntroduceInfo.getData().getHouse_image() != null) {
                for (int i = 0; i < exhibitionIntroduceInfo.getData().getHouse_image().size(); i++) {
                    GeSheIntroduiceRecyclerView.MultimediaBean multimediaBean =
                            mrvpic.createBean().setType(0).setUrl(exhibitionIntroduceInfo.getData().getHouse_image().get(i).getImg_url()).getMultimediaBean();
                    dataList.add(multimediaBean);
                }
            }

            // Both branches set up the media widget the same way, with add mode, shown image types
            // and edit mode. They differ only in passing the loaded beans or null to initAdapter.
            if (dataList.size() != 0) {
                mrvpic.addMode(true);
                mrvpic.setShowImageType(true);
                mrvpic.initAdapter(dataList);
                mrvpic.setEditMode(true);
                mrvpic.getData().clear();
            } else {
                mrvpic.addMode(true);
                mrvpic.setShowImageType(true);
                mrvpic.initAdapter(null);
                mrvpic.setEditMode(true);
                mrvpic.getData().clear();

            }

        }
    }

    /**
     * Maps a null or empty id to 0 and any other string to its int value; for example, "12" gives
     * 12, and a non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    private int parseId(String id) {
        return TextUtils.isEmpty(id) ? 0 : Integer.valueOf(id);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_geshe_introduce;
    }

    /**
     * Wires a freshly built address popup. It runs for each new popup, so the list is reset to
     * provinces on every open, while the picked ids and names held in fields are kept.
     */
    @Override
    public void getChildView(View view, int layoutResId, int position) {
        if (layoutResId == R.layout.popup_choice_address) {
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
            // Tab taps only change what the list shows and which tab is highlighted; they never
            // change a picked id. The province tab has no parent, so it always reloads the full
            // province list.
            tv_province.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    addressList.clear();
                    addressList.addAll(provinceList);
                    addressAdapter.notifyDataSetChanged();
                    choiceType(1);
                }
            });
            // The city, area and street tabs rebuild the list from their level list, filtered by
            // the parent id picked one level up, and do nothing while that id is 0.
            tv_city.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (cityParentId == 0) {
                        return;
                    }
                    addressList.clear();
                    for (AddressBeans.AddressEntity addressEntity : cityList) {
                        if (cityParentId == addressEntity.getParent_id()) {
                            addressList.add(addressEntity);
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
                    for (AddressBeans.AddressEntity addressEntity : areaList) {
                        if (areaParentId == addressEntity.getParent_id()) {
                            addressList.add(addressEntity);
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
                    for (AddressBeans.AddressEntity addressEntity : streetList) {
                        if (streetParentId == addressEntity.getParent_id()) {
                            addressList.add(addressEntity);
                        }
                    }
                    addressAdapter.notifyDataSetChanged();
                    choiceType(4);
                }
            });
            // Closing only dismisses the popup; choices already made stay in the fields and in the
            // label.
            view.findViewById(R.id.img_close).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // The list opens on the province level, whatever level it showed when the last popup
            // closed.
            addressList.clear();
            addressList.addAll(provinceList);
            addressAdapter.notifyDataSetChanged();

            // Each tap records the row at its level, clears the choices below it and moves the
            // list one level down. When the tapped row has no children, the popup closes and the
            // label is written from the names picked so far.
            lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The level is read from the tapped row itself, since addressList holds one
                    // level at a time.
                    switch (addressList.get(position).getLevel()) {
                        case 1:
                            // Every province mark is cleared before one is set, so at most one
                            // province shows red.
                            for (AddressBeans.AddressEntity addressEntity : provinceList) {
                                addressEntity.setC(false);
                            }
                            // Case 1 only runs while the list shows provinces, which is always
                            // provinceList copied in order, so index position in addressList is the same
                            // as index position in provinceList.
                            provinceList.get(position).setC(true);
                            // Picking a province blanks the city, area and street names and zeroes
                            // their ids, so old lower choices never carry over to a new province.
                            provinceName = addressList.get(position).getName();
                            cityeName = "";
                            areaName = "";
                            streetName = "";
                            city = 0;
                            area = 0;
                            street = 0;

                            // The province id serves both as the saved region and as the parent id
                            // the city tab filters by.
                            region = addressList.get(position).getId();
                            cityParentId = addressList.get(position).getId();
                            choiceType(1, addressList.get(position).getName());
                            // The list is refilled with the cities whose parent is the tapped
                            // province, which is read through provinceList at the same position,
                            // as explained above.
                            addressList.clear();
                            for (AddressBeans.AddressEntity addressEntity : cityList) {
                                if (addressEntity.getParent_id() == provinceList.get(position).getId()) {
                                    addressList.add(addressEntity);
                                }
                            }
                            // A province without cities ends the cascade here: the popup closes
                            // and the label shows only the province name, since the lower names
                            // were blanked above.
                            if (addressList.size() == 0) {
                                popupWindow.dismiss();
                                tv_select_city.setText(provinceName + cityeName + areaName + streetName);
                                return;
                            }
                            addressAdapter.notifyDataSetChanged();
                            break;
                        case 2:
                            // City marks are set by matching ids across all of cityList, so the
                            // tapped city turns red and every other city is cleared, including
                            // cities under other provinces.
                            for (AddressBeans.AddressEntity addressEntity : cityList) {
                                if (addressEntity.getId() == addressList.get(position).getId()) {

                                    addressEntity.setC(true);
                                } else {
                                    addressEntity.setC(false);
                                }
                            }

                            // Same pattern one level down: the city name and id are stored, area
                            // and street are reset, and the city id becomes the parent the area
                            // tab filters by.
                            cityeName = addressList.get(position).getName();
                            areaName = "";
                            streetName = "";
                            area = 0;
                            street = 0;
                            city = addressList.get(position).getId();
                            areaParentId = addressList.get(position).getId();
                            choiceType(2, addressList.get(position).getName());
                            // addressList is about to be cleared, so the current city rows are
                            // copied into cityLists first; index position still points at the tapped city
                            // when its areas are looked up below.
                            cityLists.clear();
                            cityLists.addAll(addressList);
                            addressList.clear();
                            for (AddressBeans.AddressEntity addressEntity : areaList) {
                                if (addressEntity.getParent_id() == cityLists.get(position).getId()) {
                                    addressList.add(addressEntity);
                                }
                            }
                            // A city with no areas closes the popup; the label becomes province
                            // plus city, so for example P and C give PC.
                            if (addressList.size() == 0) {
                                popupWindow.dismiss();
                                tv_select_city.setText(provinceName + cityeName + areaName + streetName);
                                return;
                            }
                            addressAdapter.notifyDataSetChanged();
                            break;
                        case 3:
                            // An area pick works like a city pick: it marks by id, stores the name
                            // and id, clears the street, and makes the area id the street parent.
                            for (AddressBeans.AddressEntity addressEntity : areaList) {
                                if (addressEntity.getId() == addressList.get(position).getId()) {
                                    addressEntity.setC(true);
                                } else {
                                    addressEntity.setC(false);
                                }
                            }
                            areaName = addressList.get(position).getName();
                            streetName = "";
                            street = 0;
                            area = addressList.get(position).getId();
                            streetParentId = addressList.get(position).getId();
                            choiceType(3, addressList.get(position).getName());
                            // areaLists plays the role cityLists plays above, keeping the tapped
                            // area readable by position after addressList is cleared.
                            areaLists.clear();
                            areaLists.addAll(addressList);
                            addressList.clear();
                            for (AddressBeans.AddressEntity addressEntity : streetList) {
                                if (addressEntity.getParent_id() == areaLists.get(position).getId()) {
                                    addressList.add(addressEntity);
                                }
                            }
                            if (addressList.size() == 0) {
                                popupWindow.dismiss();
                                tv_select_city.setText(provinceName + cityeName + areaName + streetName);
                                return;
                            }
                            addressAdapter.notifyDataSetChanged();
                            break;
                        case 4:
                            for (AddressBeans.AddressEntity addressEntity : streetList) {
                                if (addressEntity.getId() == addressList.get(position).getId()) {
                                    addressEntity.setC(true);
                                } else {
                                    addressEntity.setC(false);
                                }
                            }
                            // Street is the last level. The tapped street is marked both through
                            // streetList by id and directly in the shown rows, and the list is not
                            // refilled.
                            for (AddressBeans.AddressEntity addressEntity : addressList) {
                                addressEntity.setC(false);
                            }
                            addressList.get(position).setC(true);

                            streetName = addressList.get(position).getName();
                            street = addressList.get(position).getId();
                            choiceType(4, addressList.get(position).getName());
                            // A street pick always ends the cascade, with the label made of all
                            // four names.
                            popupWindow.dismiss();
                            tv_select_city.setText(provinceName + cityeName + areaName + streetName);
                            break;

                    }
                }
            });
        }
    }

    /**
     * Picked photo entry for PicAdapter: a url (empty for the add tile) or a drawable id, plus a
     * display size. Entries here are made with the url constructor, at 640 by 640 for picked
     * photos and 0 by 0 for the add tile.
     */
    class Image implements Serializable {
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

    /**
     * Gives the media widget first look at every result so it can handle its own picks. Then, when
     * data is present, it rebuilds picPath from PictureSelector's result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mrvpic.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data rebuilds picPath. The picker's list replaces picPath rather
        // than being appended to it, which holds the full set because the picker is opened with
        // the current photos preselected.
        if (data != null) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            picPath.clear();
            for (LocalMedia localMedia : result) {
                picPath.add(new Image(localMedia.getPath(), 640, 640));
            }
            // An add tile is appended for 1 to 3 photos. Four is the picker's maximum, so a full
            // set gets no add tile, and an empty result leaves no tiles at all. For example,
            // picking 2 gives 2 photos plus the add tile, 3 tiles in all.
            if (picPath.size() == 1 || picPath.size() == 2 || picPath.size() == 3) {
                picPath.add(new Image("", 0, 0));
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter over picPath, holding the same list by reference. Each row is either a square
     * photo tile with a delete control or the add tile.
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(GesheIntroduceAty.this).inflate(R.layout.item_opinion_pic, null);
                viewHolder.img_cover = view.findViewById(R.id.img_cover);
                viewHolder.img_delete = view.findViewById(R.id.img_delete);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The tile side is the screen width minus dip2px of 60, split four ways. On a 1080 px
            // wide screen where that gives 180 px, each side is (1080 - 180) / 4 = 225 px.
            ViewGroup.LayoutParams layoutParams = viewHolder.img_cover.getLayoutParams();
            layoutParams.width = (ToolKit.getScreenWidth(GesheIntroduceAty.this)-
                    ToolKit.dip2px(GesheIntroduceAty.this,60))/4;
            layoutParams.height = (ToolKit.getScreenWidth(GesheIntroduceAty.this)-
                    ToolKit.dip2px(GesheIntroduceAty.this,60))/4;
            viewHolder.img_cover.setLayoutParams(layoutParams);
            // A non-empty url is a photo, loaded with Glide and shown with its delete control; the
            // empty-url branch below draws the add tile.
            if (!list.get(position).getUrl().equals("")) {
                Glide.with(GesheIntroduceAty.this).load(list.get(position).getUrl()).into(viewHolder.img_cover);
                ((View) viewHolder.img_delete.getParent()).setVisibility(View.VISIBLE);
                viewHolder.img_cover.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                    }
                });
                viewHolder.img_delete.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Removes the photo at the position bound when this view was last filled,
                        // then re-adds an add tile if none is left; for example, 4 photos with no
                        // add tile become 3 photos plus the add tile.
                        picPath.remove(position);
                        boolean add = true;
                        for (Image image : picPath) {
                            if (image.getUrl().equals("")) {
                                add = false;
                            }
                        }
                        if (add) {
                            picPath.add(new Image("", 0, 0));
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                // The add tile sets the delete control's parent to INVISIBLE, which hides it but
                // keeps its layout space.
                Glide.with(GesheIntroduceAty.this).load(R.mipmap.icon_opinion_add).into(viewHolder.img_cover);
                ((View) viewHolder.img_delete.getParent()).setVisibility(View.INVISIBLE);
                viewHolder.img_cover.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        // The current photo paths go to the picker as preselected media, so the
                        // returned result holds the full set and onActivityResult can replace
                        // picPath with it.
                        List<LocalMedia> selectMedias = new ArrayList<>();
                        for (Image image : picPath) {
                            if (!image.getUrl().equals("")) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(image.getUrl());
                                selectMedias.add(localMedia);
                            }
                        }

                        //图片选择器使用
                        PictureSelector.create(GesheIntroduceAty.this)
                                .openGallery(PictureMimeType.ofImage())  //只选图片
                                .maxSelectNum(4)  //最大图片选择数量
                                .minSelectNum(1) //最小选择数量
                                .imageSpanCount(3)  //每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)  // 多选
                                .previewImage(true)  //是否可预览图片
                                . isCamera(true)  //是否显示拍照按钮
                                .imageFormat(".png")    //拍照保存图片格式后缀
                                .isZoomAnim(true)   //图片列表点击 缩放效果
                                .sizeMultiplier(0.5f)  // glide 加载图片大小 0~1之间
                                .enableCrop(false)
                                .compress(true)
                                .selectionMedia(selectMedias)  //图片选择集合
                                .previewEggs(true)
                                .synOrAsy(true) //裁剪压缩同步、异步
                                .forResult(PictureConfig.CHOOSE_REQUEST);  //结果回调onActivityResult code
                    }
                });
            }

            return view;
        }

        class ViewHolder {
            ImageView img_cover;
            ImageView img_delete;
        }
    }

    /**
     * Opens the address popup at the bottom of the window, with the background dimmed to 0.7; a
     * call made while it is showing does nothing. A new popup is built each time, and passing this
     * as the view interface makes it call getChildView to wire the views.
     */
    private void showAddress(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(GesheIntroduceAty.this).setView(R.layout.popup_choice_address)
                .setBackGroundLevel(0.7f).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Updates the tab row after a row is picked at the given level: that tab takes the name, the
     * next tab shows the select prompt in red, and the underline moves to the next tab. Level 4
     * has no next tab, so only the street tab's text and colour change.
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
     * Updates the tab row after a tab is tapped: that tab turns red, the others turn grey, and
     * only its underline shows. The tab texts stay as they are.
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
     * List adapter over addressList; a row is red when its entry's selection flag is set and grey
     * otherwise.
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(GesheIntroduceAty.this).inflate(R.layout.item_choice_address, null);
                viewHolder.tv_address = view.findViewById(R.id.tv_address);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Both colours are set on every bind because a recycled row view keeps the colour of
            // the row it showed before.
            if (list.get(position).getC()) {
                viewHolder.tv_address.setTextColor(getResources().getColor(R.color.red));
            } else {
                viewHolder.tv_address.setTextColor(getResources().getColor(R.color.textGray));
            }
            viewHolder.tv_address.setText(list.get(position).getName());
            return view;
        }

        class ViewHolder {
            private TextView tv_address;
        }
    }

    //鸽舍介绍
    private void SendPigeonInfo() {
        // A name that is empty after trimming stops the save with a toast.
        if (TextUtils.isEmpty(ed_geshe_name.getText().toString().trim())) {
            showToast("请填写鸽舍名称");
            return;
        }
        // The save needs the house id from the loaded profile, so nothing is sent until the
        // get_house_info reply has been parsed.
        if (exhibitionIntroduceInfo == null) {
            return;
        }
        // Asks the media widget to upload its items, then reads its upload state at once; a true
        // state skips the save and shows a toast asking the user to wait.
        mrvpic.upFile("3");
        if (!mrvpic.getUpState()) {
            //把字段定义成局部变量
            List<MyAuctionListBean.DataBean.PigeonBean.FilesBeanX> filesBeanXList = new ArrayList();
            List<MvmPigonAddInfo.Image> imageList = new ArrayList<>();
            List<GeSheIntroduiceRecyclerView.MultimediaBean> myAuctionBeans = new ArrayList();

            filesBeanXList.clear();
            imageList.clear();
            myAuctionBeans.clear();
            myAuctionBeans.addAll(mrvpic.getData());
            for (int i = 0; i < myAuctionBeans.size(); i++) {
                Log.d("abcd", "鸽子图片: " + myAuctionBeans.get(i).getUrl());
                if (myAuctionBeans.get(i).getType() == 1) {
                    filesBeanXList.add(new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX("", "", "2", myAuctionBeans.get(i).getUrl(), ""));
                } else if (myAuctionBeans.get(i).getType() == 0) {
                    filesBeanXList.add(new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX("", "", "1", myAuctionBeans.get(i).getUrl(), ""));
                }

            }

            // 每次提交重新收集图片，避免重复提交时累积
            mvmPigonAddInfo_image.clear();
            // Type 0 items become image entries, in order. A type 1 item sets the video url, and
            // if there are several, the last one wins.
            for (int i = 0; i < mrvpic.getData().size(); i++) {
                MvmPigonAddInfo.Image image = new MvmPigonAddInfo.Image();
                if (mrvpic.getData().get(i).getType() == 0) {
                    image.setValue(mrvpic.getData().get(i).getUrl());
                    mvmPigonAddInfo_image.add(image);
                } else if (mrvpic.getData().get(i).getType() == 1) {
                    mvmPigonAddInfo.setPigeon_video(mrvpic.getData().get(i).getUrl());
                }
            }
            mvmPigonAddInfo.setImagelst(mvmPigonAddInfo_image);

            // Ids are sent as decimal strings, so an unpicked level goes as "0"; for example,
            // region 11, city 0 and area 0 send "11", "0" and "0". The reply returns to onComplete
            // under save_house_info.
            PigeonHouse.SaveExhibition(exhibitionIntroduceInfo.getData().getId(), ed_geshe_name.getText().toString().trim(), et_intro.getText().toString().trim(),
                    ed_container_name.getText().toString().trim(), ed_phone.getText().toString().trim(),
                    region + "", city + "", area + "", ed_address.getText().toString().trim(), mvmPigonAddInfo, this);
            showProgressDialog();
        } else {
            ToastUtils.showToast(this, "视频或照片还未上传成功，请稍等");
        }
    }


}
