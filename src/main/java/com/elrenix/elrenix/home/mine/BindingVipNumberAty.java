/*
 * Runs the screen for binding a member or loft number to the current user, together with a
 * location, a holder name and a bell choice. requestData loads the full address table and, when an
 * existing binding arrives in the intent, fills the fields and locks them until the edit button is
 * tapped. The address popup walks the user through province, city and area lists, storing the
 * chosen ids in region, city and area. The done button checks those ids and both text fields, then
 * sends Member.saveShed. onComplete closes the screen on a 200 reply, and changeColor keeps the
 * done button's look in step with whether saving would pass validation.
 */
package com.elrenix.elrenix.home.mine;

import android.graphics.Color;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddressBeans;
import com.elrenix.elrenix.bean.PigeonBellBean;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.helper.DataHelper;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengAlertPop2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BindingVipNumberAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_done)
    private TextView tv_done;
    @ViewInject(R.id.et_number)
    private EditText et_number;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    /**
     * Built anew by showAddress each time the picker opens; the picker's row and close listeners
     * read this field to dismiss whichever popup is current.
     */
    private CommonPopupWindow popupWindow;
    @ViewInject(R.id.tv_clock)
    private TextView tv_clock;
    @ViewInject(R.id.rl_mask)
    private View rl_mask;

    /**
     * Full address table read from DataHelper in requestData; its entries are split by level into
     * the four lists below.
     */
    private AddressBeans addressBeans;

    /**
     * Level 1 to 4 entries, split out once in requestData. The picker shows these same objects, so
     * setting the C flag on an entry here also changes how it is drawn in addressList.
     */
    private List<AddressBeans.AddressEntity> provinceList = new ArrayList<>();
    private List<AddressBeans.AddressEntity> cityList = new ArrayList<>();
    private List<AddressBeans.AddressEntity> areaList = new ArrayList<>();
    private List<AddressBeans.AddressEntity> streetList = new ArrayList<>();

    /**
     * Copies of addressList taken just before it is refilled, so the clicked position can still
     * index the list the user actually saw.
     */
    private List<AddressBeans.AddressEntity> cityLists;
    private List<AddressBeans.AddressEntity> areaLists;
    private List<AddressBeans.AddressEntity> streetLists;

    /**
     * The only list behind AddressAdapter, which keeps this exact reference; contents are swapped
     * with clear and add followed by notifyDataSetChanged, never by assigning a new list.
     */
    private List<AddressBeans.AddressEntity> addressList = new ArrayList<>();

    /**
     * Id of the entry chosen one level up, whose children the matching tab lists; 0 means nothing
     * has been chosen above yet, and tapping that tab then does nothing.
     */
    private int cityParentId = 0;
    private int areaParentId = 0;
    private int streetParentId = 0;

    /**
     * Chosen location ids, with 0 meaning unset. region, city and area must all be nonzero before
     * saving; street is never sent.
     */
    private int region = 0;
    private int city = 0;
    private int area = 0;
    private int street = 0;

    /**
     * Names joined into tv_address when the picker closes; each choice blanks the names below it.
     */
    private String provinceName = "";
    private String cityeName = "";
    private String areaName = "";
    private String streetName = "";

    /**
     * Bell id kept as a string, taken from the existing binding or from the bell popup, and sent
     * as-is with saveShed; empty until one of those sets it.
     */
    private String pigeon_clock = "";

    private AddressAdapter addressAdapter;
    private ListView lv_address;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_area;
    private TextView tv_street;

    @ViewInject(R.id.tv_address)
    private TextView tv_address;

    /**
     * Underline markers under the four picker tabs; the choiceType methods keep exactly one of
     * them visible to show the active tab.
     */
    private View view_01;
    private View view_02;
    private View view_03;
    private View view_04;

    /**
     * Existing binding passed in the intent; when present the screen starts read-only.
     */
    private UserDetail.DataEntity.Shed_infoEntity shed_infoEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_binding_vip_number;
    }

    @Override
    protected void initialized() {
        // Pre-fills the name from the intent; requestData replaces it with the stored name when an
        // existing binding is shown.
        et_name.setText(getIntent().getStringExtra("identify_true_name"));
        cityLists = new ArrayList<>();
        areaLists = new ArrayList<>();
        streetLists = new ArrayList<>();
        tv_title.setText("绑定会员号或棚号");
        showStatusBar(R.id.title_re_layout);

    }

    /**
     * When this holds "1", requestData clicks the edit button so the screen opens already
     * editable.
     */
    String isEdit;

    @Override
    protected void requestData() {
        // An existing binding puts the screen in read-only mode: fields are filled, text is grey,
        // inputs are disabled and only the edit button is offered.
        if (getIntent().hasExtra("shed_info") && getIntent().getSerializableExtra("shed_info") != null) {
            shed_infoEntity = (UserDetail.DataEntity.Shed_infoEntity) getIntent().getSerializableExtra("shed_info");
            // The three ids are parsed in order, so a non-numeric region id skips the city and
            // area parses too; those ids stay 0 and the done check then asks for a location.
            try {
                region = Integer.parseInt(shed_infoEntity.getRegion_id());
                city = Integer.parseInt(shed_infoEntity.getCity_id());
                area = Integer.parseInt(shed_infoEntity.getArea_id());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Only the region and city names are shown, joined by "-", even though the area id is
            // loaded as well.
            tv_address.setText(shed_infoEntity.getRegion() + "-" + shed_infoEntity.getCity());
            et_number.setText(shed_infoEntity.getNumber());
            et_name.setText(shed_infoEntity.getName());
            tv_address.setTextColor(Color.parseColor("#A1A1A1"));
            et_number.setTextColor(Color.parseColor("#A1A1A1"));
            et_name.setTextColor(Color.parseColor("#A1A1A1"));

            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("编辑");
            tv_done.setVisibility(View.GONE);
            pigeon_clock = shed_infoEntity.getPigeon_clock();
            tv_clock.setTextColor(Color.parseColor("#A1A1A1"));
            // 获取对应铃铛名称
            GameDetails.getBellList(new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // The reply's bell list is scanned for the first entry whose id, as a string,
                    // equals pigeon_clock, and that entry's name is shown; with no match or an
                    // empty list tv_clock keeps its text.
                    PigeonBellBean bean = GsonUtil.GsonToBean(strResult, PigeonBellBean.class);
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    } else {
                        return;
                    }
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        if (("" + bean.getData().getList().get(i).getId()).equals(pigeon_clock)) {
                            tv_clock.setText(bean.getData().getList().get(i).getName());
                            return;
                        }
                    }
                }
            });

            // Locked until the edit branch of onClick enables them again.
            et_name.setEnabled(false);
            et_number.setEnabled(false);
        } else {
            tv_right.setVisibility(View.GONE);
            et_name.setEnabled(true);
            et_number.setEnabled(true);
        }

        if (getIntent().hasExtra("isEdit")){
            isEdit = getIntent().getStringExtra("isEdit");
        }
        // Comparing from the literal side keeps a missing extra, where isEdit stays null, from
        // throwing.
        if ("1".equals(isEdit)){
            // Fires tv_right's click listener, which is the edit-mode branch of onClick when
            // @OnClick has bound it.
            tv_right.performClick();
        }


        // The adapter keeps this list reference, so every later change to the picker rows must
        // mutate addressList in place.
        addressAdapter = new AddressAdapter(addressList);
        addressBeans = DataHelper.getAddress(this);
        // Entries whose level is not 1 to 4 fall through the switch and are dropped.
        for (AddressBeans.AddressEntity address : addressBeans.getAddress()) {
            switch (address.getLevel()) {
                case 1:
                    provinceList.add(address);
                    break;
                case 2:
                    cityList.add(address);
                    break;
                case 3:
                    areaList.add(address);
                    break;
                case 4:
                    streetList.add(address);
                    break;
            }
        }

        // Both watchers recompute the done button's look on each edit, so it follows the fields as
        // the user types.
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeColor();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeColor();
            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeColor();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeColor();
            }
        });
    }

    @Override
    @OnClick({R.id.tv_done, R.id.rel_address, R.id.rel_clock, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_address:
                showAddress(v);
                break;
            case R.id.rel_clock:
                // The dimming mask is shown before the bell popup opens and hidden again by its
                // dismiss listener.
                rl_mask.setVisibility(View.VISIBLE);
                WannengAlertPop2.newInstance().showPigeoClockPop(this, new WannengAlertPop2.OnPigeoClockClick() {
                    @Override
                    public void onClick(PigeonBellBean.DataBean.ListBean bean) {
                        // Stored as a string so it matches the format read from the existing
                        // binding and can be sent unchanged.
                        pigeon_clock = "" + bean.getId();
                        tv_clock.setText(bean.getName());
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_mask.setVisibility(View.INVISIBLE);
                    }
                });
                break;
            case R.id.tv_right:
                // Edit mode: shows the save button, hides the edit button, turns the text red and
                // unlocks both inputs. changeColor runs right after the red background is set, so
                // an incomplete form turns it grey again.
                tv_done.setVisibility(View.VISIBLE);
                tv_done.setText("保存");
                tv_done.setBackgroundResource(R.drawable.shape_evaluate_red_btn);
                changeColor();
                tv_right.setVisibility(View.GONE);
                tv_address.setTextColor(getResources().getColor(R.color.red));
                et_number.setTextColor(getResources().getColor(R.color.red));
                et_name.setTextColor(getResources().getColor(R.color.red));
                tv_clock.setTextColor(getResources().getColor(R.color.red));
                et_name.setEnabled(true);
                et_number.setEnabled(true);
                break;
            case R.id.tv_done:
                // Checks run in order location, number, then name; the first failure shows a toast
                // and nothing is sent. The number is trimmed before sending, the name is not.
                if (region == 0 || city == 0 || area == 0) {
                    showToast("请选择所在地");
                    return;
                }
                if (TextUtils.isEmpty(et_number.getText().toString())) {
                    showToast("请输入会员号或棚号");
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    showToast("请输入会员姓名");
                    return;
                }
                Member.saveShed(Config.getInstance().getId(), "" + region, "" + city, "" + area, et_number.getText().toString().trim(),
                        et_name.getText().toString(),pigeon_clock,this);
                showProgressDialog();
                break;
        }
    }

    /**
     * A 200 reply to the name and loft check resends saveShed with whatever the fields hold when
     * the reply arrives.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The request is identified by the method name contained in url. A non-200 code gets no
        // handling here.
        if (url.contains("saveShed")) {
            if (map.get("code").equals("200")) {
                showToast("绑定成功");
                finish();
            }
        } else if (url.contains("verfiyNameAndLoftId")) {
            if (map.get("code").equals("200")) {
                Member.saveShed(Config.getInstance().getId(), "" + region, "" + city, "" + area, et_number.getText().toString().trim(),
                        et_name.getText().toString(),pigeon_clock,this);
                showProgressDialog();
            }
        }
    }

    //显示地址
    private void showAddress(View v) {
        // Stops a second picker from opening over one that is already showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Passing this activity to setViewOnclickListener is what routes the popup's view to
        // getChildView, which wires the tabs and rows each time a popup is built.
        popupWindow = new CommonPopupWindow.Builder(this)
                //设置PopupWindow布局
                .setView(R.layout.popup_choice_address)
                .setBackGroundLevel(0.7f)
                //设置宽高
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.popup_animbottom)
                //设置PopupWindow的View点击事件
                .setViewOnclickListener(this, 0).create();
        //设置popupWindow的位置（相对于某个控件）
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only the address picker layout is handled; each call rebinds the tab, marker and list views
     * to the new popup's view.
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

            // The province tab always reloads every province, with no parent check, because level
            // 1 has no parent.
            tv_province.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    addressList.clear();
                    addressList.addAll(provinceList);
                    addressAdapter.notifyDataSetChanged();
                    choiceType(1);
                }
            });

            // The city, area and street tabs rebuild the list from the children of the entry last
            // chosen one level up, then highlight their own tab through choiceType(int).
            tv_city.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (cityParentId == 0) {
                        return;
                    }
                    addressList.clear();
                    for (AddressBeans.AddressEntity address : cityList) {
                        if (cityParentId == address.getParent_id()) {
                            addressList.add(address);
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
                    for (AddressBeans.AddressEntity address : areaList) {
                        if (areaParentId == address.getParent_id()) {
                            addressList.add(address);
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
                    for (AddressBeans.AddressEntity address : streetList) {
                        if (streetParentId == address.getParent_id()) {
                            addressList.add(address);
                        }
                    }
                    addressAdapter.notifyDataSetChanged();
                    choiceType(4);
                }
            });

            // Closing drops the popup without changing any chosen id or name.
            view.findViewById(R.id.img_close).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Each opening starts at the province list, whatever was chosen before; C flags left
            // from earlier choices still draw those entries in red.
            addressList.clear();
            addressList.addAll(provinceList);
            addressAdapter.notifyDataSetChanged();
            // The level of the tapped entry, not the active tab, picks the branch, so a tap always
            // acts on the kind of row it hit.
            lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    switch (addressList.get(position).getLevel()) {
                        case 1:
                            // position indexes provinceList directly. This holds only because
                            // level-1 rows are always shown as a full, ordered copy of
                            // provinceList.
                            for (AddressBeans.AddressEntity entity : provinceList) {
                                entity.setC(false);
                            }
                            provinceList.get(position).setC(true);
                            provinceName = addressList.get(position).getName();
                            cityeName = "";
                            areaName = "";
                            streetName = "";

                            // Picking a province clears every lower id and name so an earlier city
                            // or area cannot stay paired with a new province. Example: tapping a
                            // province with id 5 gives region 5, city, area and street 0,
                            // cityParentId 5, and the list becomes the cities whose parent_id is
                            // 5.
                            city = 0;
                            area = 0;
                            street = 0;

                            region = addressList.get(position).getId();
                            cityParentId = addressList.get(position).getId();
                            choiceType(1, addressList.get(position).getName());

                            addressList.clear();
                            for (AddressBeans.AddressEntity address : cityList) {
                                if (address.getParent_id() == provinceList.get(position).getId()) {
                                    addressList.add(address);
                                }
                            }
                            // A province with no cities ends the pick here: the picker closes and
                            // tv_address gets the province name alone, with no separator.
                            if (addressList.size() == 0) {
                                popupWindow.dismiss();
                                tv_address.setText(provinceName + cityeName + areaName + streetName);
                                return;
                            }
                            addressAdapter.notifyDataSetChanged();
                            break;
                        case 2:
                            // Here addressList holds only the filtered cities, so positions do not
                            // line up with cityList; the flag is set by matching the id instead.
                            for (AddressBeans.AddressEntity entity : cityList) {
                                if (entity.getId() == addressList.get(position).getId()) {
                                    entity.setC(true);
                                } else {
                                    entity.setC(false);
                                }
                            }

                            cityeName = addressList.get(position).getName();
                            areaName = "";
                            streetName = "";

                            // The reset clears area and street; city is set again just below from
                            // the tapped entry.
                            city = 0;
                            area = 0;
                            street = 0;

                            city = addressList.get(position).getId();
                            areaParentId = addressList.get(position).getId();
                            choiceType(2, addressList.get(position).getName());

                            // cityLists keeps the tapped level before addressList is refilled, so
                            // cityLists.get(position) below still names the city the user chose.
                            cityLists.clear();
                            cityLists.addAll(addressList);

                            addressList.clear();
                            for (AddressBeans.AddressEntity address : areaList) {
                                if (address.getParent_id() == cityLists.get(position).getId()) {
                                    addressList.add(address);
                                }
                            }
                            if (addressList.size() == 0) {
                                popupWindow.dismiss();
                                tv_address.setText(provinceName + cityeName + areaName + streetName);
                                return;
                            }
                            addressAdapter.notifyDataSetChanged();
                            break;
                        case 3:
                            // Same id-matching as for cities; picking an area clears only the
                            // street choice, keeping province and city.
                            for (AddressBeans.AddressEntity entity : areaList) {
                                if (entity.getId() == addressList.get(position).getId()) {
                                    entity.setC(true);
                                } else {
                                    entity.setC(false);
                                }
                            }

                            areaName = addressList.get(position).getName();

                            streetName = "";
                            street = 0;

                            area = addressList.get(position).getId();
                            streetParentId = addressList.get(position).getId();
                            choiceType(3, addressList.get(position).getName());

                            // Snapshot of the area rows so areaLists.get(position) still refers to
                            // the tapped area after the refill.
                            areaLists.clear();
                            areaLists.addAll(addressList);

                            addressList.clear();
                            for (AddressBeans.AddressEntity address : streetList) {
                                if (address.getParent_id() == areaLists.get(position).getId()) {
                                    addressList.add(address);
                                }
                            }
                            // 不选择街道，选完区县即结束
                            addressList.clear();
                            // addressList was just cleared, so this check passes: the picker
                            // closes after the area pick and tv_address shows province, city and
                            // area names joined with no separator.
                            if (addressList.size() == 0) {
                                popupWindow.dismiss();
                                tv_address.setText(provinceName + cityeName + areaName + streetName);
                                return;
                            }
                            addressAdapter.notifyDataSetChanged();
                            break;
                        case 4:
                            // Flags are cleared in both streetList and the shown rows before
                            // marking the tapped one, so only one street is drawn red.
                            for (AddressBeans.AddressEntity entity : streetList) {
                                if (entity.getId() == addressList.get(position).getId()) {
                                    entity.setC(true);
                                } else {
                                    entity.setC(false);
                                }
                            }

                            for (AddressBeans.AddressEntity entity : addressList) {
                                entity.setC(false);
                            }
                            addressList.get(position).setC(true);
                            streetName = addressList.get(position).getName();
                            street = addressList.get(position).getId();

                            choiceType(4, addressList.get(position).getName());
                            popupWindow.dismiss();
                            // Unlike the earlier branches, this text joins all four names with
                            // "-", and changeColor runs so the done button picks up the completed
                            // location.
                            tv_address.setText(provinceName + "-" + cityeName + "-" + areaName + "-" + streetName);

                            changeColor();
                            break;
                    }
                }
            });

        }
    }

    /**
     * Called after a pick at level n: tab n shows the chosen name in grey, tab n+1 shows the
     * prompt in red with its marker visible, and tabs below that are blanked. Example:
     * choiceType(2, name) puts the name on the city tab, the prompt on the area tab and clears the
     * street tab. Level 4 only sets the street text and keeps it red.
     */
    private void choiceType(int position, String text) {
        switch (position) {
            case 1:
                tv_province.setText(text);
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
     * Called when a tab is tapped to go back: tab n turns red with its marker shown, while the
     * other three tabs turn grey and lose their markers. Tab text and chosen ids are left as they
     * are.
     */
    private void choiceType(int position) {
        switch (position) {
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
     * Lists picker rows from the list it was built with; rows whose entry has C set are drawn in
     * red, all others in grey.
     */
    class AddressAdapter extends BaseAdapter {
        private List<AddressBeans.AddressEntity> list;

        public AddressAdapter(List<AddressBeans.AddressEntity> addressEntities) {
            list = addressEntities;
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
            // The row position is the id; nothing in this screen reads item ids.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder h;
            // A new row is inflated only when no recycled view is passed in; the holder stored in
            // the tag saves the findViewById call when a view is reused.
            if (view == null) {
                h = new ViewHolder();
                view = LayoutInflater.from(BindingVipNumberAty.this).inflate(R.layout.item_choice_address, null);
                h.tv_address = view.findViewById(R.id.tv_address);
                view.setTag(h);
            } else {
                h = (ViewHolder) view.getTag();
            }
            if (list.get(position).getC()) {
                h.tv_address.setTextColor(getResources().getColor(R.color.red));
            } else {
                h.tv_address.setTextColor(getResources().getColor(R.color.textGray));
            }
            h.tv_address.setText(list.get(position).getName());
            return view;
        }

        class ViewHolder {
            private TextView tv_address;
        }
    }

    /**
     * Uses the same conditions as the done-button check, so a red button means saving will pass
     * validation. Example: region 3, city 30, area 0 with both fields filled still gives the grey
     * look, because area is 0.
     */
    private void changeColor() {
        if ((region == 0 || city == 0 || area == 0) || TextUtils.isEmpty(et_number.getText().toString()) || TextUtils.isEmpty(et_name.getText().toString())) {
            tv_done.setTextColor(Color.parseColor("#a1a1a1"));
            tv_done.setBackgroundResource(R.drawable.shape_gray_bg_02);
        } else {
            tv_done.setTextColor(Color.parseColor("#ffffff"));
            tv_done.setBackgroundResource(R.drawable.shape_evaluate_red_btn);
        }
    }

}
