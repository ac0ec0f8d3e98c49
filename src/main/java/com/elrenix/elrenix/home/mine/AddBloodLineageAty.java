/*
 * Shows and edits a pigeon pedigree. The root pigeon in pigeonholeInfo links its parents through
 * F_parent and M_parent, and the tree is drawn in two copies of one item layout: index 0 for the
 * root's F side and 1 for its M side. updataBlood rebuilds both copies, and dataBind fills their
 * slots recursively by switching on the view tag. In edit mode, tapping an empty slot records it
 * in addfather and clickSex and opens a search. Replies arrive in onComplete, and a confirmed pick
 * must pass a sex check before addPigeon links it and saves it. Delete icons carry a side-and-slot
 * tag that deletePigeon uses to cut the matching link.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.PigeonBloodBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.addbloodPop.EventBusBean.EstablishBean;
import com.elrenix.elrenix.home.mine.addbloodPop.PigeonMessageDialogFragment;
import com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo.PigeOn_SingleInfo_aty;
import com.elrenix.elrenix.home.mine.pigeonhouse.bean.SeekPigeon;
import com.elrenix.elrenix.http.BloodLineage;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the popup view callback through getChildView, and is passed as the listener to most
 * Pigeon requests, so their replies land in onComplete and onError below. The initial tree load
 * and the delete request use their own anonymous listeners instead, which keeps them out of the
 * URL checks in onComplete.
 */
public class AddBloodLineageAty extends BaseAty implements CommonPopupWindow.ViewInterface{

    @ViewInject(R.id.tv_nickname)                     private TextView tv_nickname;
    @ViewInject(R.id.tv_hint)                         private TextView tv_hint;
    @ViewInject(R.id.bloodlayout)                     private LinearLayout bloodlayout;

    @ViewInject(R.id.tv_title)                        private TextView tv_title;
    @ViewInject(R.id.tv_right)                        private TextView tv_right;
    @ViewInject(R.id.ll_add_kid_pigeon)               private LinearLayout ll_add_kid_pigeon;
    @ViewInject(R.id.tv_pigeon_info)                  private TextView tv_pigeon_info;
    @ViewInject(R.id.ll_layout)                       private LinearLayout ll_layout;
    @ViewInject(R.id.tv_info)                         private TextView tvIntro;
    @ViewInject(R.id.iv_user_icon)                    private ImageView ivUserIcon;
    @ViewInject(R.id.scroll_ll)                       private LinearLayout scroll_ll;
    @ViewInject(R.id.tv_footid)                       private TextView tv_footid;
    @ViewInject(R.id.iv_sex)                          private ImageView ivSex;
    private TextView tv_country;

    private ImageView ivView;

    /**
     * Search results shown in the result popup. PigeonAdapter keeps this same list object, so
     * onComplete clears and refills it rather than assigning a new list.
     */
    List<SeekPigeon.DataBean> listbean = new ArrayList<>();

    private CommonPopupWindow popupWindow;

    /**
     * Root of the pedigree tree. It starts as an empty bean, so SetData and the add paths can run
     * before any load. The get_ancestry reply in initialized replaces it; otherwise
     * onActivityResult, addPigeon and deletePigeon change it in place.
     */
    private BloodLineage.ListBean           pigeonholeInfo  = new BloodLineage.ListBean();

    boolean isExpandDescripe = false;

    /**
     * addkid and addfather are set together when an empty slot is tapped; addfather holds the slot
     * code that addPigeon switches on.
     */
    private String  addkid   =  "";
    /**
     * Slot code: the side index (0 or 1) followed by the slot part. For example, side 0 with slot
     * ll2 gives "021" and side 1 with slot ll34 gives "134", while the top slot ll gives just "0"
     * or "1".
     */
    private String  addfather =  "";
    /**
     * Root pigeon id from the intent extra "id". When it is absent no tree is fetched, and the
     * screen keeps its empty placeholder slots.
     */
    private String  id;
    /**
     * Id of the row currently drawn as selected in the result list. getView in PigeonAdapter
     * writes it, and the confirm button sends it to get_ancestry.
     */
    private String  pigeonId = "";
    /**
     * Set to "1" by SetData once a root pigeon exists. After that, the header card opens the
     * root's info page instead of the pigeon picker.
     */
    private String TopCard_flag = "";
    private PigeonBloodBean        bloodBean;
    private List<PigeonBloodBean.DataBean> listblood ;
    private CommonPopupWindow hasedatapopwindow;
    private CommonPopupWindow nidatapopwindow;
    private CommonPopupWindow seekPopwindow;
    ListView lv_pigeon;
    private CommonPopupWindow checkcounypopwindow;
    RelativeLayout rl_seek;
    /**
     * footnumber, country and years are cached from a type 2 search event, so that onError can
     * prefill manual entry when the single search fails.
     */
    String footnumber;
    String country;
    EditText etfootnumber;
    PigeonMessageDialogFragment editNameDialog;
    SeekPigeon bean;
    PigeonAdapter adapter;
    /**
     * Outputs of deletePigeon, read by the delete request: the id of the pigeon whose parent link
     * is cut, and the sex of the removed parent.
     */
    String deleteId = "";
    String deletsex = "";
    private  CommonPopupWindow deletPopwindow;
    private ArrayList<String> listTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_blood_lineage;
    }

    @Override
    protected void requestData() {

    }

    /**
     * Handles the title bar clicks bound by the annotation; only tv_right has a case here.
     */
    @OnClick({R.id.tv_right, R.id.tv_back})
      @Override
      public void onClick(View view) {
          // 防止快速点击
          if (!ClickUtils.isFastDoubleClick1000(view.getId())) {
              switch (view.getId()) {
                  case R.id.tv_right:
                      // Hiding the edit button is what switches edit mode on, because the slot and
                      // delete listeners refuse to act while tv_right is still visible.
                      tv_right.setVisibility(View.GONE);
                      break;
              }
          }else{
              L.e("重复点击过滤成功");
          }
      }



    /**
     * Sets up the screen. It draws two empty pedigree blocks so every slot shows its placeholder
     * and wires the header card. When an id was passed, it fetches the stored tree and redraws
     * from it.
     */
    @Override
    protected void initialized() {
        // Paired with unregister in onDestroy. onEstablishEvent receives the foot-ring search events.
        EventBus.getDefault().register(this);
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("血统表录入");
        if (getIntent().hasExtra("id")){
            this.id = getIntent().getStringExtra("id");
        }
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        tvIntro.setClickable(true);
        tvIntro.setMovementMethod(LinkMovementMethod.getInstance());
        // Each item view starts with tag 1, so dataBind enters at the top slot. With empty JSON
        // the bean is null, and every slot of the block gets the add placeholder.
        View    view = LayoutInflater.from(this).inflate(R.layout.item_blood_lineage, null);
        bloodlayout.addView(view);
        view.findViewById(R.id.ll).setTag(1);
        view.setTag(1);
        // Position 0 marks the F side and the second block uses 1. The click handlers use this to
        // choose between F and M lookups on the root.
        dataBind("",view,0);
        View    secondView = LayoutInflater.from(this).inflate(R.layout.item_blood_lineage, null);
        bloodlayout.addView(secondView);
        secondView.setTag(1);
        secondView.findViewById(R.id.ll).setTag(2);
        dataBind("",secondView,1);
        //设置布局背景色
        secondView.findViewById(R.id.ll).setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_woman));
        view.findViewById(R.id.ll).setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_man));
        // Header card: before a root exists it opens the pigeon picker for a result; afterwards it
        // opens the root's info page with the root id.
        ll_add_kid_pigeon.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if(TopCard_flag.equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(AddBloodLineageAty.this, MyPigeonholeInfoAty.class);
                    intent.putExtra("id",pigeonholeInfo.getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(AddBloodLineageAty.this, PigeOn_SingleInfo_aty.class);
                    // This path sends "booldflag"; the no-data popup and the failed single search
                    // send "booldflag1" together with the expected sex.
                    intent.putExtra("booldflag", "booldflag");
                    startActivityForResult(intent, 0);
                }
            }
        });
        // Uses its own listener, so this load skips the sex check that onComplete applies to other
        // get_ancestry replies.
        if(!TextUtils.isEmpty(id)){
            Pigeon.get_ancestry(id,"4", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // The "data" entry of the reply map is parsed. Its list becomes the new root,
                    // replacing the empty bean, and the tree is redrawn before the header card is
                    // filled.
                    BloodLineage  ancestryBean = new Gson().fromJson(map.get("data"), BloodLineage.class);
                    pigeonholeInfo = ancestryBean.getList();
                    updataBlood(pigeonholeInfo);
                    SetData();
                }
            });
        }

    }

    /**
     * Rebuilds both pedigree blocks from scratch. Each side's parent is serialized back to JSON so
     * dataBind can parse it. A missing parent serializes to "null", which parses back to null, so
     * that block is drawn as empty placeholders.
     */
    private void updataBlood(BloodLineage.ListBean list){
        bloodlayout.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.item_blood_lineage, null);
        bloodlayout.addView(view);
        view.setTag(1);
        String blood = new Gson().toJson(list.getF_parent());
        dataBind(blood,view,0);
        View secondView = LayoutInflater.from(this).inflate(R.layout.item_blood_lineage, null);
        bloodlayout.addView(secondView);
        secondView.setTag(1);
        String bloodyW = new Gson().toJson(list.getM_parent());
        dataBind(bloodyW,secondView,1);
        //设置布局背景色
        secondView.findViewById(R.id.ll).setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_woman));
        view.findViewById(R.id.ll).setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_man));
    }

    /**
     * Year from the last type 2 search event, passed on to manual entry together with footnumber
     * and country.
     */
    String years = "";
    /**
     * Delete icon tag split on "-%-": index 0 is the side (0 or 1) and index 1 is the slot code of
     * the tapped pigeon.
     */
    private String[] posiPige = null;
    /**
     * 根据传递的位置删除对应鸽子
     */
    private void deletePigeon(String pigeonPosi , String child , BloodLineage.ListBean pigeon) {
        // pigeonPosi is the side and child is the slot code of the pigeon to remove. Each listed
        // code nulls one link. deleteId becomes the id of the pigeon that loses the link, and
        // deletsex the removed parent's sex. For example, side 0 with slot "22" clears M_parent of
        // the root's F parent, and deleteId is that F parent's id. Slot "1" clears the root's own
        // parent link, so deleteId is the root id. Unknown codes change nothing.
        if ("0".equals(pigeonPosi)) {
            switch (child) {
                case "1":
                    deleteId = pigeon.getId();
                    deletsex = getPigeonholeF(pigeon).getSex();
                    pigeon.setF_parent(null);
                    break;
                case "2":
                    // Grandparent slots go through the F parent. getPigeonholeF stores it back as
                    // a ListBean, so the null written here lands in the same tree that updataBlood
                    // redraws.
                    deleteId = getPigeonholeF(pigeon).getId();
                    deletsex = getPigeonholeF(getPigeonholeF(pigeon)).getSex();
                    getPigeonholeF(pigeon).setF_parent(null);
                    break;
                case "22":
                    deleteId = getPigeonholeF(pigeon).getId();
                    deletsex = getPigeonholeM(getPigeonholeF(pigeon)).getSex();
                    getPigeonholeF(pigeon).setM_parent(null);
                    break;
                case "3":
                    // Third-level slots "3" and "32" hang off the F parent's F parent, while "33"
                    // and "34" hang off the F parent's M parent.
                    deleteId = getPigeonholeF(getPigeonholeF(pigeon)).getId();
                    deletsex = getPigeonholeF(getPigeonholeF(getPigeonholeF(pigeon))).getSex();
                    getPigeonholeF(getPigeonholeF(pigeon)).setF_parent(null);
                    break;
                case "32":
                    deleteId = getPigeonholeF(getPigeonholeF(pigeon)).getId();
                    deletsex = getPigeonholeM(getPigeonholeF(getPigeonholeF(pigeon))).getSex();
                    getPigeonholeF(getPigeonholeF(pigeon)).setM_parent(null);
                    break;
                case "33":
                    deleteId = getPigeonholeM(getPigeonholeF(pigeon)).getId();
                    deletsex = getPigeonholeF(getPigeonholeM(getPigeonholeF(pigeon))).getSex();
                    getPigeonholeM(getPigeonholeF(pigeon)).setF_parent(null);
                    break;
                case "34":
                    deleteId = getPigeonholeM(getPigeonholeF(pigeon)).getId();
                    deletsex = getPigeonholeM(getPigeonholeM(getPigeonholeF(pigeon))).getSex();
                    getPigeonholeM(getPigeonholeF(pigeon)).setM_parent(null);
                    break;
                default:
                    break;
            }
        } else {
            // The M side reads the slot code from posiPige[1], the same value getChildView passes
            // in as child. It mirrors the F side, with the root's M parent as the first step.
            switch (posiPige[1]) {
                case "1":
                    deleteId = pigeon.getId();
                    deletsex = getPigeonholeM(pigeon).getSex();
                    pigeon.setM_parent(null);
                    break;
                case "2":
                    deleteId = getPigeonholeM(pigeon).getId();
                    deletsex = getPigeonholeF(getPigeonholeM(pigeon)).getSex();
                    getPigeonholeM(pigeon).setF_parent(null);;
                    break;
                case "22":
                    deleteId = getPigeonholeM(pigeon).getId();
                    deletsex = getPigeonholeM(getPigeonholeM(pigeon)).getSex();
                    getPigeonholeM(pigeon).setM_parent(null);
                    break;
                case "3":
                    deleteId = getPigeonholeF(getPigeonholeM(pigeon)).getId();
                    deletsex = getPigeonholeF(getPigeonholeF(getPigeonholeM(pigeon))).getSex();
                    getPigeonholeF(getPigeonholeM(pigeon)).setF_parent(null);
                    break;
                case "32":
                    deleteId = getPigeonholeF(getPigeonholeM(pigeon)).getId();
                    deletsex = getPigeonholeM(getPigeonholeF(getPigeonholeM(pigeon))).getSex();
                    getPigeonholeF(getPigeonholeM(pigeon)).setM_parent(null);
                    break;
                case "33":
                    deleteId = getPigeonholeM(getPigeonholeM(pigeon)).getId();
                    deletsex = getPigeonholeF(getPigeonholeM(getPigeonholeM(pigeon))).getSex();
                    getPigeonholeM(getPigeonholeM(pigeon)).setF_parent(null);
                    break;
                case "34":
                    deleteId = getPigeonholeM(getPigeonholeM(pigeon)).getId();
                    deletsex = getPigeonholeM(getPigeonholeM(getPigeonholeM(pigeon))).getSex();
                    getPigeonholeM(getPigeonholeM(pigeon)).setM_parent(null);
                    break;
                default:
                    break;
            }
        }
        // Redraws at once, before the delete request has replied.
        updataBlood(pigeonholeInfo);
    }

    /**
     * Binds one slot of an item view and, for the upper slots, recurses into that pigeon's
     * parents. The slot comes from rootView's tag: 1 is the top slot ll, 2 and 22 are its F and M
     * parents (ll2, ll22), 3 and 32 are the parents of ll2, and 33 and 34 are the parents of ll22.
     * position is the side; it is carried unchanged into every recursive call and click listener.
     */
    private void dataBind(String jsonData,View rootView,int position) {
        BloodLineage.ListBean.FParentBean parentListBean;
        try {
            // Gson returns null for empty input, so both "" and "null" mean an empty slot.
            // Malformed JSON is logged, and this slot and every slot below it stay unbound.
            parentListBean = new Gson().fromJson(jsonData, BloodLineage.ListBean.FParentBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        LinearLayout fContainer = null;
        ImageView deleteImageView = null;
        // Read once, before the recursion re-tags rootView, so this call keeps its own slot while
        // the child calls change the tag. After a full bind from tag 1, the tag is left at 34.
        int tag = (int) rootView.getTag();
        switch (tag) {
            case 1:
                if (parentListBean != null) {
                    ((TextView) rootView.findViewById(R.id.footid)).setText(parentListBean.getFoot_ring());
                    ((TextView) rootView.findViewById(R.id.nickname)).setText(parentListBean.getName());
                    // Eye ids "1" to "5" map to fixed labels; any other id, null or empty, leaves
                    // the label empty. For ancestry A and colour C that gives an info line of "A |
                    // | C". Sex "1" and "2" then pick the two icons.
                    String eyeMessage = "";
                    if (parentListBean.getEyed_sand_id() != null && !parentListBean.getEyed_sand_id().equals("")) {
                        switch (parentListBean.getEyed_sand_id()) {
                            case "1":
                                eyeMessage = "砂眼";
                                break;
                            case "2":
                                eyeMessage = "鸳鸯眼 ";
                                break;
                            case "3":
                                eyeMessage = "黄眼";
                                break;
                            case "4":
                                eyeMessage = "牛眼";
                                break;case "5":
                                eyeMessage = "未知";
                                break;
                        }
                    }
                    ((TextView) rootView.findViewById(R.id.pigeon_info)).setText(parentListBean.getAncestry()+" | "+eyeMessage+" | "+parentListBean.getPlumage_color());
                    ((TextView) rootView.findViewById(R.id.pigeon_hint)).setText(parentListBean.getExtra());

                    //根据性别改变图标
                    if(parentListBean.getSex().equals("1")) {
                        ((ImageView) rootView.findViewById(R.id.iv_sex)).setImageDrawable(getResources().getDrawable(R.mipmap.icon_xsex_man));
                    }if(parentListBean.getSex().equals("2")){
                        ((ImageView) rootView.findViewById(R.id.iv_sex)).setImageDrawable(getResources().getDrawable(R.mipmap.icon_xsex_woman));
                    }
                    // 雄
                    if (parentListBean.getF_parent() != null) {
                        // Re-tagging before the recursive call selects the ll2 slot, and the M
                        // parent below uses 22. Both parent slots are bound even when a parent is
                        // missing (with ""), so their placeholders and delete buttons are reset on
                        // every redraw.
                        rootView.setTag(2);
                        String blood = new Gson().toJson(parentListBean.getF_parent());
                        dataBind(blood, rootView, position);
                    }else {
                        rootView.setTag(2);
                        dataBind("", rootView, position);
                    }
                    // 雌
                    if (parentListBean.getM_parent() != null) {
                        rootView.setTag(22);
                        String blood = new Gson().toJson(parentListBean.getM_parent());
                        dataBind(blood, rootView, position);
                    }else {
                        rootView.setTag(22);
                        dataBind("", rootView, position);
                    }

                }else {
                    ((TextView) rootView.findViewById(R.id.footid)).setText("添加");
                    // Empty top slot: it shows the add placeholder and still binds both child
                    // slots empty, so the whole block shows placeholders.
                    rootView.setTag(2);
                    dataBind("", rootView, position);
                    rootView.setTag(22);
                    dataBind("", rootView, position);
                }
                // fContainer and deleteImageView are chosen per slot and wired after the switch.
                // The top slot gets its final background from the caller.
                fContainer = rootView.findViewById(R.id.ll);
                deleteImageView = rootView.findViewById(R.id.d1);
                break;
            // Second-level slots mirror the top slot without the hint line and sex icon. ll2
            // recurses into 3 and 32, and ll22 into 33 and 34.
            case 2:
                if (parentListBean != null) {
                    ((TextView) rootView.findViewById(R.id.footid2)).setText(parentListBean.getFoot_ring());
                    ((TextView) rootView.findViewById(R.id.nickname2)).setText(parentListBean.getName());
                    String eyeMessage = "";
                    if (parentListBean.getEyed_sand_id() != null && !parentListBean.getEyed_sand_id().equals("")) {
                        switch (parentListBean.getEyed_sand_id()) {
                            case "1":
                                eyeMessage = "砂眼";
                                break;
                            case "2":
                                eyeMessage = "鸳鸯眼 ";
                                break;
                            case "3":
                                eyeMessage = "黄眼";
                                break;
                            case "4":
                                eyeMessage = "牛眼";
                                break;case "5":
                                eyeMessage = "未知";
                                break;
                        }
                    }
                    ((TextView) rootView.findViewById(R.id.pigeon_info2)).setText(parentListBean.getAncestry()+" | "+eyeMessage+" | "+parentListBean.getPlumage_color());

                    // 雄
                    if (parentListBean.getF_parent() != null) {
                        rootView.setTag(3);
                        String blood = new Gson().toJson(parentListBean.getF_parent());
                        dataBind(blood, rootView, position);
                    }else {
                        rootView.setTag(3);
                        dataBind("", rootView, position);
                    }
                    // 雌
                    if (parentListBean.getM_parent() != null) {
                        rootView.setTag(32);
                        String blood = new Gson().toJson(parentListBean.getM_parent());
                        dataBind(blood, rootView, position);
                    }else {
                        rootView.setTag(32);
                        dataBind("", rootView, position);
                    }
                }else {
                    ((TextView) rootView.findViewById(R.id.footid2)).setText("添加");
                    rootView.setTag(3);
                    dataBind("", rootView, position);
                    rootView.setTag(32);
                    dataBind("", rootView, position);
                }
                fContainer = rootView.findViewById(R.id.ll2);
                deleteImageView = rootView.findViewById(R.id.d21);
                // Default colour for the slot, replaced below by the pigeon's own sex when a
                // pigeon is bound.
                fContainer.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_man));
                break;
            case 22:
                if (parentListBean != null) {

                    ((TextView) rootView.findViewById(R.id.footid22)).setText(parentListBean.getFoot_ring());
                    ((TextView) rootView.findViewById(R.id.nickname22)).setText(parentListBean.getName());
                    String eyeMessage = "";
                    if (parentListBean.getEyed_sand_id() != null && !parentListBean.getEyed_sand_id().equals("")) {
                        switch (parentListBean.getEyed_sand_id()) {
                            case "1":
                                eyeMessage = "砂眼";
                                break;
                            case "2":
                                eyeMessage = "鸳鸯眼 ";
                                break;
                            case "3":
                                eyeMessage = "黄眼";
                                break;
                            case "4":
                                eyeMessage = "牛眼";
                                break;case "5":
                                eyeMessage = "未知";
                                break;
                        }
                    }
                    ((TextView) rootView.findViewById(R.id.pigeon_info22)).setText(parentListBean.getAncestry()+" | "+eyeMessage+" | "+parentListBean.getPlumage_color());

                    // 雄
                    if (parentListBean.getF_parent() != null) {
                        rootView.setTag(33);
                        String blood = new Gson().toJson(parentListBean.getF_parent());
                        dataBind(blood, rootView, position);
                    }else {
                        rootView.setTag(33);
                        dataBind("", rootView, position);
                    }
                    // 雌
                    if (parentListBean.getM_parent() != null) {
                        rootView.setTag(34);
                        String blood = new Gson().toJson(parentListBean.getM_parent());
                        dataBind(blood, rootView, position);
                    }else {
                        rootView.setTag(34);
                        dataBind("", rootView, position);
                    }
                }else {
                    ((TextView) rootView.findViewById(R.id.footid22)).setText("添加");
                    rootView.setTag(33);
                    dataBind("", rootView, position);
                    rootView.setTag(34);
                    dataBind("", rootView, position);
                }
                fContainer = rootView.findViewById(R.id.ll22);
                deleteImageView = rootView.findViewById(R.id.d22);
                fContainer.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_woman));
                break;
            // Leaf slots show only the foot ring or the add placeholder and do not recurse, so the
            // drawn tree stops three levels under the root.
            case 3:
                if (parentListBean != null) {
                    ((TextView) rootView.findViewById(R.id.foot3)).setText(parentListBean.getFoot_ring());
                }else {
                    ((TextView) rootView.findViewById(R.id.foot3)).setText("添加");
                }
                fContainer = rootView.findViewById(R.id.ll3);
                deleteImageView = rootView.findViewById(R.id.d31);
                fContainer.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_man));
                break;
            case 32:
                if (parentListBean != null) {
                    ((TextView) rootView.findViewById(R.id.foot32)).setText(parentListBean.getFoot_ring());
                }else {
                    ((TextView) rootView.findViewById(R.id.foot32)).setText("添加");
                }
                fContainer = rootView.findViewById(R.id.ll32);
                deleteImageView = rootView.findViewById(R.id.d32);
                fContainer.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_woman));
                break;
            case 33:
                if (parentListBean != null) {
                    ((TextView) rootView.findViewById(R.id.foot33)).setText(parentListBean.getFoot_ring());
                }else {
                    ((TextView) rootView.findViewById(R.id.foot33)).setText("添加");
                }
                fContainer = rootView.findViewById(R.id.ll33);
                deleteImageView = rootView.findViewById(R.id.d33);
                fContainer.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_man));
                break;
            case 34:
                if (parentListBean != null) {
                    ((TextView) rootView.findViewById(R.id.foot34)).setText(parentListBean.getFoot_ring());
                }else {
                    ((TextView) rootView.findViewById(R.id.foot34)).setText("添加");
                }
                fContainer = rootView.findViewById(R.id.ll34);
                deleteImageView = rootView.findViewById(R.id.d34);
                fContainer.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_woman));
                break;
            default:
                break;
        }
        // The delete icon's parent is shown only for filled slots. Its tag "side-%-slot", for
        // example "0-%-22", is what deleteListener splits into posiPige.
        if (deleteImageView != null){
            if(parentListBean != null) {
                ((View) deleteImageView.getParent()).setVisibility(View.VISIBLE);
                deleteImageView.setOnClickListener(deleteListener);
                deleteImageView.setTag(position+"-%-"+tag);
            }else {
                ((View) deleteImageView.getParent()).setVisibility(View.GONE);
            }
        }
        if (fContainer != null) {
            // Captured for the listener: a null bean means a tap adds a pigeon, otherwise the tap
            // opens that pigeon's info page.
            final BloodLineage.ListBean.FParentBean finalFParentBean = parentListBean;
            fContainer.setOnClickListener(new MyOnClickListenerer(){
                @Override
                public void onMyClick(View v) {
                    // Edit mode guard; the toast asks the user to switch on edit mode at the top
                    // right first.
                    if(tv_right.getVisibility() == View.VISIBLE) {
                        showToast("请在右上角开启编辑模式，即可开始添加血统");
                        return;
                    }
                    if(finalFParentBean == null) {
                        switch (v.getId()) {
                            // Top slot: adding needs a root with a non-empty id. Side 0 expects
                            // sex "1" and side 1 expects sex "2", and addfather becomes just "0"
                            // or "1".
                            case R.id.ll:
                                if (pigeonholeInfo.getId() != null && !pigeonholeInfo.getId().equals("")) {
                                    if (position == 0) {
                                        addkid = "2";
                                        addfather = position+"";
                                        clickSex = "1";
                                        showpigeonentering(v);
                                    } else {
                                        addkid = "3";
                                        addfather = position+"";
                                        clickSex = "2";
                                        showpigeonentering(v);
                                    }
                                } else {
                                    ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                }
                                break;
                            case R.id.ll2:
                                // The slot's child in the tree must already exist. A missing one
                                // either fails the null check or makes the chained lookups throw,
                                // and both show the same toast asking to add levels in order.
                                try {
                                    // For example, ll2 on side 1 checks the root's M parent, then
                                    // sets addfather to "121" and the expected sex to "1".
                                    if (position == 0) {
                                        if (getPigeonholeF(pigeonholeInfo) != null) {
                                            addkid = "2";
                                            addfather = position + "21";
                                            clickSex = "1";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    } else {
                                        if (getPigeonholeM(pigeonholeInfo) != null) {
                                            addkid = "2";
                                            addfather = position + "21";
                                            clickSex = "1";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    }
                                }catch (Exception e){
                                    ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                }
                                break;
                            // ll22 needs the same child as ll2 but expects sex "2" and sets
                            // addfather to "022" or "122".
                            case R.id.ll22:
                                try {
                                    if (position == 0) {
                                        if (getPigeonholeF(pigeonholeInfo) != null) {
                                            addkid = "3";
                                            clickSex = "2";
                                            addfather = position + "22";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    } else {
                                        if (getPigeonholeM(pigeonholeInfo) != null) {
                                            addkid = "3";
                                            clickSex = "2";
                                            addfather = position + "22";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    }
                                }catch (Exception e){
                                    ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                }
                                break;
                            // ll3 needs the side's ll2 pigeon, that is, the F parent of the root's
                            // parent on that side. ll32 checks the same pigeon, while ll33 and
                            // ll34 check that parent's M parent.
                            case R.id.ll3:
                                try {
                                    if (position == 0) {
                                        if (getPigeonholeF(getPigeonholeF(pigeonholeInfo)) != null) {
                                            addkid = "2";
                                            clickSex = "1";
                                            addfather = position + "31";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    } else {
                                        if (getPigeonholeF(getPigeonholeM(pigeonholeInfo)) != null) {
                                            addkid = "2";
                                            clickSex = "1";
                                            addfather = position + "31";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    }
                                }catch (Exception e){
                                    ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                }
                                break;
                            case R.id.ll32:
                                try {
                                    if (position == 0) {
                                        if (getPigeonholeF(getPigeonholeF(pigeonholeInfo)) != null) {
                                            addkid = "3";
                                            clickSex = "2";
                                            addfather = position + "32";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    } else {
                                        if (getPigeonholeF(getPigeonholeM(pigeonholeInfo)) != null) {
                                            addkid = "3";
                                            clickSex = "2";
                                            addfather = position + "32";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    }
                                }catch (Exception e){
                                    ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                }
                                break;
                            case R.id.ll33:
                                try {
                                    if (position == 0) {
                                        if (getPigeonholeM(getPigeonholeF(pigeonholeInfo)) != null) {
                                            addkid = "2";
                                            clickSex = "1";
                                            addfather = position + "33";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    } else {
                                        if (getPigeonholeM(getPigeonholeM(pigeonholeInfo)) != null) {
                                            addkid = "2";
                                            clickSex = "1";
                                            addfather = position + "33";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    }
                                }catch (Exception e){
                                    ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                }
                                break;
                            case R.id.ll34:
                                try {
                                    if (position == 0) {
                                        if (getPigeonholeM(getPigeonholeF(pigeonholeInfo)) != null) {
                                            addkid = "3";
                                            clickSex = "2";
                                            addfather = position + "34";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    } else {
                                        if (getPigeonholeM(getPigeonholeM(pigeonholeInfo)) != null) {
                                            addkid = "3";
                                            clickSex = "2";
                                            addfather = position + "34";
                                            showpigeonentering(v);
                                        } else {
                                            ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                        }
                                    }
                                }catch (Exception e){
                                    ToastUtils.showToast(AddBloodLineageAty.this, "不可跨层级添加，请按顺序添加血统。");
                                }
                                break;
                        }
                    // 编辑跳转
                    }else{
                        // Filled slot: the slot and side select the same path dataBind used. For
                        // example, ll33 on side 0 resolves to the F parent, then its M parent,
                        // then that pigeon's F parent; that pigeon's id opens its info page with
                        // an empty child extra.
                        String newid = "";
                        switch (v.getId()) {
                            case R.id.ll:
                                if(position == 0) {
                                    newid = getPigeonholeF(pigeonholeInfo).getId();
                                }else {
                                    newid = getPigeonholeM(pigeonholeInfo).getId();
                                }
                                break;
                            case R.id.ll2:
                                if(position == 0) {
                                    newid = getPigeonholeF(getPigeonholeF(pigeonholeInfo)).getId();
                                }else {
                                    newid = getPigeonholeF(getPigeonholeM(pigeonholeInfo)).getId();
                                }
                                break;
                            case R.id.ll22:
                                if(position == 0) {
                                    newid = getPigeonholeM(getPigeonholeF(pigeonholeInfo)).getId();
                                }else {
                                    newid = getPigeonholeM(getPigeonholeM(pigeonholeInfo)).getId();
                                }
                                break;
                            case R.id.ll3:
                                if(position == 0) {
                                    newid = getPigeonholeF(getPigeonholeF(getPigeonholeF(pigeonholeInfo))).getId();
                                }else {
                                    newid = getPigeonholeF(getPigeonholeF(getPigeonholeM(pigeonholeInfo))).getId();
                                }
                                break;
                            case R.id.ll32:
                                if(position == 0) {
                                    newid = getPigeonholeM(getPigeonholeF(getPigeonholeF(pigeonholeInfo))).getId();
                                }else {
                                    newid = getPigeonholeM(getPigeonholeF(getPigeonholeM(pigeonholeInfo))).getId();
                                }
                                break;
                            case R.id.ll33:
                                if(position == 0) {
                                    newid = getPigeonholeF(getPigeonholeM(getPigeonholeF(pigeonholeInfo))).getId();
                                }else {
                                    newid = getPigeonholeF(getPigeonholeM(getPigeonholeM(pigeonholeInfo))).getId();
                                }
                                break;
                            case R.id.ll34:
                                if(position == 0) {
                                    newid = getPigeonholeM(getPigeonholeM(getPigeonholeF(pigeonholeInfo))).getId();
                                }else {
                                    newid = getPigeonholeM(getPigeonholeM(getPigeonholeM(pigeonholeInfo))).getId();
                                }

                                break;
                        }
                        Log.d("abcd", "onClick: "+newid);
                        Intent intent = new Intent(AddBloodLineageAty.this, MyPigeonholeInfoAty.class);
                        intent.putExtra("id",newid);
                        intent.putExtra("child","");
                        startActivity(intent);
                    }
                    }

            });
            // Only bound slots with a known sex get the sex colour: "2" gets the woman shape and
            // "1" the man shape. Other values keep the default colour set in the switch.
            if(!TextUtils.isEmpty(jsonData) && finalFParentBean != null) {
                if(finalFParentBean.getSex().equals("2")){
                    fContainer.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_woman));
                }
                if(finalFParentBean.getSex().equals("1")){
                    fContainer.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_man));
                }
            }
        }
    }

    /**
     * Shared by every delete icon. It only remembers which icon was tapped and opens the confirm
     * popup; the removal itself happens when that popup is confirmed.
     */
    private View.OnClickListener deleteListener = new MyOnClickListenerer(){
        @Override
        public void onMyClick(View view) {
            if(tv_right.getVisibility() == View.VISIBLE) {
                showToast("请在右上角开启编辑模式，即可开始添加血统");
                return;
            }
            // Example: tag "1-%-3" gives posiPige {"1", "3"}, meaning side 1 and slot ll3.
            String tagStr = (String) view.getTag();
            posiPige = tagStr.split("-%-");
            // The header view is only the anchor; the popup is centred.
            delpopwindow(ll_add_kid_pigeon);
        }
    };


    /**
     * Returns the F parent as a ListBean, converting it on first access. If Gson left it as
     * another type, a JSON round trip builds a ListBean and stores it back, so later calls and
     * mutations reach the same object. A missing parent serializes to "null" and comes back null,
     * so the result can be null, and chained calls on it then throw.
     */
    private BloodLineage.ListBean getPigeonholeF(BloodLineage.ListBean pigeonholeInfo){
        if(!(pigeonholeInfo.getF_parent() instanceof BloodLineage.ListBean)) {
            Gson gson = new Gson();
            pigeonholeInfo.setF_parent(gson.fromJson(gson.toJson(pigeonholeInfo.getF_parent()), BloodLineage.ListBean.class));
        }

        return (BloodLineage.ListBean) pigeonholeInfo.getF_parent();
    }

    /**
     * Same as getPigeonholeF, for the M parent.
     */
    private BloodLineage.ListBean getPigeonholeM(BloodLineage.ListBean pigeonholeInfo){
        if(!(pigeonholeInfo.getM_parent() instanceof BloodLineage.ListBean)) {
            Gson gson = new Gson();
            pigeonholeInfo.setM_parent(gson.fromJson(gson.toJson(pigeonholeInfo.getM_parent()), BloodLineage.ListBean.class));
        }

        return  (BloodLineage.ListBean) pigeonholeInfo.getM_parent();
    }

    /**
     * Sex the tapped slot expects, "1" or "2". A pigeon picked from search must match it, and
     * manual entry receives it as the Sex extra.
     */
    private String clickSex = "";

    /**
     * Shows originText cut to about the given number of lines with endText appended as a coloured
     * link, or shows it in full when isExpand is true. It waits for the next global layout so the
     * TextView width is known.
     */
    public void toggleEllipsize(Context context ,final TextView textView, final int lines,
                                final String originText, final String endText, final String endColorID, final boolean isExpand) {
        if (TextUtils.isEmpty(originText))
            return;

        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand) {
                    textView.setText(originText);
                } else {
                    int paddingLeft = textView.getPaddingLeft();
                    int paddingRight = textView.getPaddingRight();
                    TextPaint paint = textView.getPaint();
                    float endTextSize = textView.getTextSize() * endText.length();
                    // The room for text is the inner width times lines, minus an estimate of
                    // endText's width at one text size per character. For example, width 500,
                    // padding 20 on each side, 2 lines, text size 40 and a two-character endText
                    // give 460 * 2 - 80 = 840 px.
                    float dControlWidth = (textView.getWidth() - paddingLeft - paddingRight) * lines - endTextSize;
                    CharSequence str = TextUtils.ellipsize(originText, paint, dControlWidth, TextUtils.TruncateAt.END);
                    if (str.length() < originText.length()) {
                        // When ellipsize shortened the text, its last four characters are dropped
                        // and replaced with "..." plus endText, which leaves room for the link.
                        str = str.subSequence(0, str.length() - 4) + "..." + endText;

                        SpannableStringBuilder builder = new SpannableStringBuilder(str);
                        // The span covers exactly the endText at the end. Tapping it lifts the
                        // line limit and calls this method again in expanded mode on tvIntro.
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                tvIntro.setEllipsize(null);
                                tvIntro.setMaxLines(Integer.MAX_VALUE);
                                toggleEllipsize(AddBloodLineageAty.this,tvIntro, 2, "打大厦大数据科大手机打卡拉萨京东卡时间看到拉萨宽带连接奥斯卡来得及sad杰卡斯的克拉斯京东卡", "收起", "#1790FF", true);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // The colour comes from parsing endColorID as a colour string such
                                // as "#1790FF", and the underline is turned off.
                                ds.setColor(Color.parseColor(endColorID));

                                ds.setUnderlineText(false);
                            }
                        }, str.length() - endText.length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    } else {
                        textView.setText(originText);
                    }
                }
                // The listener removes itself after the first layout pass, using the call that
                // matches the API level, so each call formats the text once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }


    /**
     * Creates a fresh dialog each time and keeps it in editNameDialog, which the search callbacks
     * dismiss when results or a failed single search arrive.
     */
    private void showpigeonentering(View view){

        editNameDialog = new PigeonMessageDialogFragment();
        editNameDialog.show(getSupportFragmentManager(), "EditNameDialog");
    }


    /**
     * Builds the loading popup; getChildView starts its animation.
     */
    private void ShowPigeonSeek(View view){
        // Each popup method returns early while its popup is showing, so repeated triggers do not
        // stack copies.
        if (seekPopwindow != null && seekPopwindow.isShowing()) return;
        seekPopwindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_seek_pigeon)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        seekPopwindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Popup offered when a search finds nothing; its buttons are wired in getChildView.
     */
    private void ShowNoDate(View view){
        if (nidatapopwindow != null && nidatapopwindow.isShowing()) return;
        nidatapopwindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_seek_pigeon_no_data)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        nidatapopwindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Result list popup. Unlike the other popups, it is anchored at the bottom.
     */
    private void ShowHaseDate(View view){
        if (hasedatapopwindow != null && hasedatapopwindow.isShowing()) return;
        hasedatapopwindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_hase_date)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        hasedatapopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Delete confirm popup. getChildView reads posiPige while building it, which is why
     * deleteListener sets posiPige before calling this.
     */
    private void delpopwindow(View view){
        if (deletPopwindow != null && deletPopwindow.isShowing()) return;
        deletPopwindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popwindow_del)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        deletPopwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }




    /**
     * Called by CommonPopupWindow for each popup built with setViewOnclickListener(this, ...),
     * with the inflated view and its layout id; each case wires the buttons of one layout.
     */
    @Override
    public void getChildView(View view, int layoutResId,int value) {
        switch (layoutResId) {
            case R.layout.dialog_hase_date:
                ImageView iv_back = (ImageView)view.findViewById(R.id.iv_back);
                ImageView iv_close = (ImageView)view.findViewById(R.id.iv_close);
                // Stored in a field because onComplete sets the adapter on it after the popup has
                // been built.
                lv_pigeon = (ListView)view.findViewById(R.id.lv_pigeon);

                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
                // Back returns to the search dialog; close and cancel only dismiss the popup.
                iv_back.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        hasedatapopwindow.dismiss();
                        showpigeonentering(tv_title);
                    }
                });
                iv_close.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        hasedatapopwindow.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        hasedatapopwindow.dismiss();
                    }
                });

                // Confirm fetches the ancestry of the selected row's pigeon with this activity as
                // listener. The reply therefore goes through the sex check in onComplete, and
                // addPigeon closes this popup after a successful add.
                tv_sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        Pigeon.get_ancestry(pigeonId,"4", AddBloodLineageAty.this);
                    }
                });
                // Selecting a row redraws the list, and getView for that row updates pigeonId.
                lv_pigeon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.setDefSelect(position);
                    }
                });
                break;
            case R.layout.dialog_seek_pigeon:
                LottieAnimationView loading = (LottieAnimationView) view.findViewById(R.id.loading);
                // Plays the loading animation from the named asset in a loop while the popup is
                // open.
                loading.setAnimation("Loading_Active.json");
                ImageView iv_close_seek = (ImageView)view.findViewById(R.id.iv_close);
                loading.playAnimation();
                loading.loop(true);
                iv_close_seek.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        seekPopwindow.dismiss();
                    }
                });
                break;
            case R.layout.dialog_seek_pigeon_no_data:
                 // Reuses the locals declared in the first case. Java scopes them to the whole
                 // switch, but each case must assign them before use.
                 iv_back = (ImageView)view.findViewById(R.id.iv_back);
                 iv_close = (ImageView)view.findViewById(R.id.iv_close);
                 RelativeLayout rl_seek = (RelativeLayout)view.findViewById(R.id.rl_seek);
                iv_back.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        nidatapopwindow.dismiss();
                        showpigeonentering(tv_title);
                    }
                });
                iv_close.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        nidatapopwindow.dismiss();
                    }
                });
                // The search row switches to manual entry, passing the slot's expected sex; the
                // result comes back through onActivityResult.
                rl_seek.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        Intent intent = new Intent(AddBloodLineageAty.this, PigeOn_SingleInfo_aty.class);
                        intent.putExtra("booldflag", "booldflag1");
                        intent.putExtra("Sex",clickSex);
                        startActivityForResult(intent, 0);
                        nidatapopwindow.dismiss();
                    }
                });
                break;
            case R.layout.popwindow_del:
                 tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                 tv_sure = (TextView) view.findViewById(R.id.tv_sure);
                 // Captured when the popup is built: the side from posiPige[0] and the slot code
                 // from posiPige[1], passed to deletePigeon in that order.
                 String sex = posiPige[0];
                 String pigePosi = posiPige[1];
                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        deletPopwindow.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        BloodLineage.ListBean pigeonCrrent = pigeonholeInfo;
                        // Cuts the link in memory and sets deleteId and deletsex, which the
                        // request on the next line reads, so this order must stay.
                        deletePigeon(sex,pigePosi, pigeonCrrent);
                        Pigeon.del_ancestry_pigeon(deleteId,deletsex,new LiveApiListener(){

                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                // Success closes the popup and redraws. On error only the popup
                                // closes, and the link cut in memory stays cut.
                                deletPopwindow.dismiss();
                                updataBlood(pigeonholeInfo);
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                super.onError(url, map);
                                deletPopwindow.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Receives replies for requests sent with this activity as listener, and dispatches on the
     * request path in url.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // url carries the request path here. Both search replies are handled alike.
        // ShowHaseDate must come first, because lv_pigeon is assigned only when getChildView
        // builds dialog_hase_date. The adapter keeps listbean itself, so the list is cleared and
        // refilled rather than replaced.
        if((url.contains("/Pigeon/search_pigeon_list") && map.get("code").equals("200"))) {
            editNameDialog.dismiss();
            listbean.clear();
            ShowHaseDate(tv_title);
            // Parsed from the raw reply text strResult, not from the "data" map entry that the
            // ancestry replies use.
            bean = new Gson().fromJson(strResult, SeekPigeon.class);
            listbean.addAll(bean.getData());
            adapter = new PigeonAdapter(listbean);
            lv_pigeon.setAdapter(adapter);
            if (listbean.size()>0) adapter.setDefSelect(0);
        }
        if((url.contains("/Pigeon/search_pigeon_one") && map.get("code").equals("200"))) {
            editNameDialog.dismiss();
            listbean.clear();
            ShowHaseDate(tv_title);
            bean = new Gson().fromJson(strResult, SeekPigeon.class);
            listbean.addAll(bean.getData());
            adapter = new PigeonAdapter(listbean);
            lv_pigeon.setAdapter(adapter);
            if (listbean.size()>0) adapter.setDefSelect(0);
        }

        // Save replies are only logged; the tree was already updated in memory before the request.
        if (url.contains("/Ancestry/save_ancestry_pigeon")) {
            Log.d("abcd","添加血统: "+msg);
        }

        // Reply to the confirm button's fetch. The pigeon is added only if its sex equals
        // clickSex. For example, picking a pigeon with sex "2" for ll2 (which expects "1") shows
        // the mismatch toast and changes nothing.
        if (url.contains("/Ancestry/get_ancestry")) {
            BloodLineage ancestry = new Gson().fromJson(map.get("data"), BloodLineage.class);
            BloodLineage.ListBean list = ancestry.getList();
           if(list.getSex().equals(clickSex)) {
               addPigeon(list);
           }else{
             showToast("鸽子性别不符！不能录入");
            }
        }

    }

    @Override
    public void onError(String url, Map<String, String> map) {
        // A failed single search is not passed to the base handler; every other failure is.
        if (url.contains("/Pigeon/search_pigeon_one")){

        }else {
            super.onError(url, map);
        }
        // A failed list search posts a type 3 event carrying a no-data message; this class's own
        // subscriber handles only types 1 and 2.
        if (url.contains("/Pigeon/search_pigeon_list")){
            EventBus.getDefault().post(new EstablishBean("该足环号没有数据",3,"",""));
        }
        // A failed single search closes the dialog and opens manual entry, prefilled with the
        // cached foot ring, country and year plus the expected sex.
        if (url.contains("/Pigeon/search_pigeon_one")){
            editNameDialog.dismiss();
            Intent intent = new Intent(this, PigeOn_SingleInfo_aty.class);
            intent.putExtra("booldflag", "booldflag1");
            intent.putExtra("Sex",clickSex);
            intent.putExtra("footnumber",footnumber);
            intent.putExtra("country",country);
            intent.putExtra("years",years);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Attaches dataBean under pigeonholeInfo according to dataBean's own sex: "1" as the F parent
     * and "2" as the M parent. Any other sex leaves the tree unchanged. The slot within the target
     * is therefore chosen by sex, not by which slot was tapped.
     */
    private void setBloodLineage(BloodLineage.ListBean pigeonholeInfo, BloodLineage.ListBean dataBean) {
        if(dataBean.getSex().equals("1")) {
            pigeonholeInfo.setF_parent(dataBean);
        }else if(dataBean.getSex().equals("2")){
            pigeonholeInfo.setM_parent(dataBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 fills the root in place and refreshes the header card. Result code 2
        // carries a pigeon for the tapped slot and goes straight to addPigeon, without the sex
        // check that search picks go through. Other codes do nothing.
        if (resultCode == 1) {
            //一级
            String id = data.getStringExtra("id");
            String foot_ring = data.getStringExtra("foot_ring");
            String eye = data.getStringExtra("eye");
            String sex = data.getStringExtra("sex");
            String name = data.getStringExtra("name");
            String ancestry = data.getStringExtra("ancestry");
            String plumage_color = data.getStringExtra("plumage_color");
            String extra = data.getStringExtra("extra");

            //一级的数据
            pigeonholeInfo.setId(id);
            pigeonholeInfo.setFoot_ring(foot_ring);
            pigeonholeInfo.setSex(sex);
            pigeonholeInfo.setName(name);
            pigeonholeInfo.setAncestry(ancestry);
            pigeonholeInfo.setPlumage_color(plumage_color);
            pigeonholeInfo.setExtra(extra);
            pigeonholeInfo.setEyed_sand_id(eye);
            SetData();

        }else if (resultCode == 2){
            // Built fresh from the extras, so the new pigeon has no parents of its own when it is
            // linked.
            BloodLineage.ListBean pigeon = new BloodLineage.ListBean();
            String id = data.getStringExtra("id");
            String foot_ring = data.getStringExtra("foot_ring");
            String eye = data.getStringExtra("eye");
            String sex = data.getStringExtra("sex");
            String name = data.getStringExtra("name");
            String ancestry = data.getStringExtra("ancestry");
            String plumage_color = data.getStringExtra("plumage_color");
            String extra = data.getStringExtra("extra");

            pigeon.setId(id);
            pigeon.setFoot_ring(foot_ring);
            pigeon.setSex(sex);
            pigeon.setName(name);
            pigeon.setAncestry(ancestry);
            pigeon.setPlumage_color(plumage_color);
            pigeon.setExtra(extra);
            pigeon.setEyed_sand_id(eye);
            addPigeon(pigeon);
        }

    }

    /**
     * Links dataBean under the target that addfather names and saves the link. Each branch
     * resolves the target, and shows a toast instead when one of its id comparisons matches.
     * Otherwise it attaches dataBean with setBloodLineage, then calls save_ancestry_pigeon with
     * the new id, the target's id, a sex and the root id, then closes the result popup.
     */
    private void addPigeon(BloodLineage.ListBean dataBean) {
        // "0" and "1" both target the root itself; setBloodLineage then picks F or M by the
        // pigeon's sex.
        if(addfather.equals("0")) {
            if(pigeonholeInfo.getId().equals(dataBean.getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
                setBloodLineage(pigeonholeInfo, dataBean);
                Pigeon.save_ancestry_pigeon(dataBean.getId(), pigeonholeInfo.getId(), dataBean.getSex(), pigeonholeInfo.getId(), this);
                closehasedatapopwindow();
            }
        }else if(addfather.equals("1")) {
            if(pigeonholeInfo.getId().equals(dataBean.getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
                setBloodLineage(pigeonholeInfo, dataBean);
                Pigeon.save_ancestry_pigeon(dataBean.getId(), pigeonholeInfo.getId(), dataBean.getSex(), pigeonholeInfo.getId(), this);
                closehasedatapopwindow();
            }
        }else if (addfather.equals("021")){
            if(pigeonholeInfo.getId().equals(dataBean.getId())||dataBean.getId().equals(getPigeonholeF(pigeonholeInfo).getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
                setBloodLineage(getPigeonholeF(pigeonholeInfo), dataBean);
                // The cast is valid because getPigeonholeF in the check above has already stored
                // the F parent as a ListBean.
                Pigeon.save_ancestry_pigeon(dataBean.getId(), ((BloodLineage.ListBean) pigeonholeInfo.getF_parent()).getId(), dataBean.getSex(), pigeonholeInfo.getId(), this);
                closehasedatapopwindow();
            }
        }else if (addfather.equals("022")){//将要增加的是22雌二
            // The target here is the root's F parent; its id is both compared and sent as the
            // target id.
            String mid = getPigeonholeF(pigeonholeInfo).getId();
            if(pigeonholeInfo.getId().equals(mid)||mid.equals(dataBean.getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
                setBloodLineage(getPigeonholeF(pigeonholeInfo), dataBean);
                Pigeon.save_ancestry_pigeon(dataBean.getId(), mid, dataBean.getSex(), pigeonholeInfo.getId(), this);
                closehasedatapopwindow();
            }
        }else if (addfather.equals("121")){
            String fid = getPigeonholeM(pigeonholeInfo).getId();
            String sex = dataBean.getSex();
            if(dataBean.getId().equals(pigeonholeInfo.getId())||dataBean.getId().equals(fid)){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
                setBloodLineage(getPigeonholeM(pigeonholeInfo), dataBean);
                Pigeon.save_ancestry_pigeon(dataBean.getId(), fid, sex, pigeonholeInfo.getId(), this);
                closehasedatapopwindow();
            }
        }else if (addfather.equals("122")){
            String fid = getPigeonholeM(pigeonholeInfo).getId();
            String sex = dataBean.getSex();
            if(dataBean.getId().equals(pigeonholeInfo.getId())||dataBean.getId().equals(fid)){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
                setBloodLineage(getPigeonholeM(pigeonholeInfo), dataBean);
                Pigeon.save_ancestry_pigeon(dataBean.getId(), fid, sex, pigeonholeInfo.getId(), this);
                closehasedatapopwindow();
            }
        }else if (addfather.equals("031")) {
            String grandparentId = getPigeonholeF(getPigeonholeF((pigeonholeInfo))).getId();
            String fatherId = getPigeonholeF(pigeonholeInfo).getId();
            if (dataBean.getId().equals(grandparentId) || dataBean.getId().equals(fatherId) || dataBean.getId().equals(pigeonholeInfo.getId())) {
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            } else {
                BloodLineage.ListBean pigeonF = getPigeonholeF(pigeonholeInfo);
                // A plain cast, valid because the getPigeonholeF chain above has already converted
                // and stored this pigeon.
                BloodLineage.ListBean pigeonholeFF = (BloodLineage.ListBean) pigeonF.getF_parent();
                setBloodLineage(pigeonholeFF, dataBean);
                Pigeon.save_ancestry_pigeon(dataBean.getId(),
                        grandparentId, dataBean.getSex(), pigeonholeInfo.getId(), this);
                closehasedatapopwindow();
            }
        }else if (addfather.equals("032")) {
            String grandparentId = getPigeonholeF(getPigeonholeF((pigeonholeInfo))).getId();
            String fatherId = getPigeonholeF(pigeonholeInfo).getId();
            if (dataBean.getId().equals(grandparentId) || dataBean.getId().equals(fatherId) || dataBean.getId().equals(pigeonholeInfo.getId())) {
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            } else {
                BloodLineage.ListBean pigeonF = getPigeonholeF(pigeonholeInfo);
                BloodLineage.ListBean pigeonholeFM = getPigeonholeF(pigeonF);
                setBloodLineage(pigeonholeFM, dataBean);
                Pigeon.save_ancestry_pigeon(dataBean.getId(),
                        grandparentId, dataBean.getSex(), pigeonholeInfo.getId(), this);

                closehasedatapopwindow();
            }

        }else if (addfather.equals("033")) {
            String grandparentId = getPigeonholeM(getPigeonholeF((pigeonholeInfo))).getId();
            String fatherId = getPigeonholeF(pigeonholeInfo).getId();
            if (dataBean.getId().equals(grandparentId)||dataBean.getId().equals(fatherId)||dataBean.getId().equals(pigeonholeInfo.getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
            BloodLineage.ListBean pigeonF = getPigeonholeF(pigeonholeInfo);
            BloodLineage.ListBean pigeonholeM = getPigeonholeM(pigeonF);
            setBloodLineage(pigeonholeM, dataBean);
            Pigeon.save_ancestry_pigeon(dataBean.getId(),
                    grandparentId, dataBean.getSex(), pigeonholeInfo.getId(), this);

            closehasedatapopwindow();
            }

        }else if (addfather.equals("034")) {
            String grandparentId = getPigeonholeM(getPigeonholeF((pigeonholeInfo))).getId();
            String fatherId = getPigeonholeF(pigeonholeInfo).getId();
            if (dataBean.getId().equals(grandparentId)||dataBean.getId().equals(fatherId)||dataBean.getId().equals(pigeonholeInfo.getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
            BloodLineage.ListBean pigeonF = getPigeonholeF(pigeonholeInfo);
            BloodLineage.ListBean pigeonholeMM = getPigeonholeM(pigeonF);
            setBloodLineage(pigeonholeMM, dataBean);
            Pigeon.save_ancestry_pigeon(dataBean.getId(),
                    grandparentId, dataBean.getSex(), pigeonholeInfo.getId(), this);

            closehasedatapopwindow();
            }

        }else if (addfather.equals("131")) {
            String grandparentId = getPigeonholeF(getPigeonholeM((pigeonholeInfo))).getId();
            String fatherId = getPigeonholeM(pigeonholeInfo).getId();
            if (dataBean.getId().equals(grandparentId)||dataBean.getId().equals(fatherId)||dataBean.getId().equals(pigeonholeInfo.getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
            BloodLineage.ListBean pigeonM = getPigeonholeM(pigeonholeInfo);
            BloodLineage.ListBean pigeonFM = getPigeonholeF(pigeonM);
            setBloodLineage(pigeonFM, dataBean);
            Pigeon.save_ancestry_pigeon(dataBean.getId(),
                    grandparentId, dataBean.getSex(), pigeonholeInfo.getId(), this);

            closehasedatapopwindow();
            }
        } else if (addfather.equals("132")) {
            String grandparentId = getPigeonholeF(getPigeonholeM((pigeonholeInfo))).getId();
            String fatherId = getPigeonholeM(pigeonholeInfo).getId();
            if (dataBean.getId().equals(grandparentId)||dataBean.getId().equals(fatherId)||dataBean.getId().equals(pigeonholeInfo.getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
                BloodLineage.ListBean pigeonM = getPigeonholeM(pigeonholeInfo);
                BloodLineage.ListBean pigeonFM = getPigeonholeF(pigeonM);
                setBloodLineage(pigeonFM, dataBean);
                Pigeon.save_ancestry_pigeon(dataBean.getId(),
                        grandparentId, dataBean.getSex(), pigeonholeInfo.getId(), this);

                closehasedatapopwindow();
            }
        } else if (addfather.equals("133")) {
            String grandparentId = getPigeonholeM(getPigeonholeM((pigeonholeInfo))).getId();
            String fatherId = getPigeonholeM(pigeonholeInfo).getId();
            if (dataBean.getId().equals(grandparentId)||dataBean.getId().equals(fatherId)||dataBean.getId().equals(pigeonholeInfo.getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
            BloodLineage.ListBean pigeonM = getPigeonholeM(pigeonholeInfo);
            BloodLineage.ListBean pigeonMM = getPigeonholeM(pigeonM);
            setBloodLineage(pigeonMM, dataBean);
            Pigeon.save_ancestry_pigeon(dataBean.getId(),
                    grandparentId, dataBean.getSex(), pigeonholeInfo.getId(), this);

            closehasedatapopwindow();
            }
        } else if (addfather.equals("134")) {
            String grandparentId = getPigeonholeM(getPigeonholeM((pigeonholeInfo))).getId();
            String fatherId = getPigeonholeM(pigeonholeInfo).getId();
            if (dataBean.getId().equals(grandparentId)||dataBean.getId().equals(fatherId)||dataBean.getId().equals(pigeonholeInfo.getId())){
                ToastUtils.showToast(this, "您要添加的鸽子已经存在于该血统树的血统支线，请您重新选择鸽子添加");
            }else {
            BloodLineage.ListBean pigeonM = getPigeonholeM(pigeonholeInfo);
            BloodLineage.ListBean pigeonMM = getPigeonholeM(pigeonM);
            setBloodLineage(pigeonMM, dataBean);
            Pigeon.save_ancestry_pigeon(dataBean.getId(),
                    grandparentId, "2", pigeonholeInfo.getId(), this);

            closehasedatapopwindow();
            }
        }
        // Runs even when no branch matched or the pigeon was rejected, so the view always matches
        // the in-memory tree.
        updataBlood(pigeonholeInfo);
    }

    /**
     * Fills the header card from the root, and sets TopCard_flag so the card now opens the root's
     * info page.
     */
    private void SetData() {
        TopCard_flag = "1";
        tv_hint.setVisibility(View.GONE);
        tv_nickname.setText(pigeonholeInfo.getName());
        // Sex "1" and "2" choose the header icon; "3" hides it, and any other value keeps the
        // current icon.
        if (pigeonholeInfo.getSex() != null && !pigeonholeInfo.equals("")) {
            //判断性别
            if (pigeonholeInfo.getSex().equals("1")) {
                ivSex.setBackgroundResource(R.mipmap.icon_xiong);
            } else if (pigeonholeInfo.getSex().equals("2")) {
                ivSex.setBackgroundResource(R.mipmap.icon_ci);
            } else if (pigeonholeInfo.getSex().equals("3")) {
                ivSex.setVisibility(View.GONE);
            }
        }
        tv_footid.setText(pigeonholeInfo.getFoot_ring());
        // Joins ancestry, eye label and colour into one line, prefixing the last two with "| "
        // only when present. For example, ancestry A, eye id "4" and colour C give "A| 牛眼| C".
        String eyeMessage = "";
        if (pigeonholeInfo.getEyed_sand_id() != null && !pigeonholeInfo.getEyed_sand_id().equals("")) {
            if (pigeonholeInfo.getEyed_sand_id().equals("1")) {
                eyeMessage = "| 砂眼";
            }else if (pigeonholeInfo.getEyed_sand_id().equals("2")) {
                eyeMessage = "| 鸳鸯眼";
            }else if (pigeonholeInfo.getEyed_sand_id().equals("3")) {
                eyeMessage = "| 黄眼";
            }else if (pigeonholeInfo.getEyed_sand_id().equals("4")) {
                eyeMessage = "| 牛眼";
            }else if (pigeonholeInfo.getEyed_sand_id().equals("5")) {
                eyeMessage = "| 未知";
            }
        }
        String fostermother = "";
        if (pigeonholeInfo.getAncestry() != null && !pigeonholeInfo.getAncestry().equals("")) {
            fostermother = pigeonholeInfo.getAncestry();
        }
        String colour = "";
        if (pigeonholeInfo.getPlumage_color() != null && !pigeonholeInfo.getPlumage_color().equals("")) {
            colour = "| "+ pigeonholeInfo.getPlumage_color();
        }
        tv_pigeon_info.setText(fostermother+eyeMessage+colour);
        ll_layout.setVisibility(View.VISIBLE);
        tvIntro.setText(pigeonholeInfo.getExtra());

    }



    /**
     * Dismisses the result popup only if it exists and is showing, so addPigeon can call it after
     * a manual entry even when that popup was never built.
     */
    private void closehasedatapopwindow(){
        if (hasedatapopwindow != null && hasedatapopwindow.isShowing()){
            hasedatapopwindow.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread. Type 1 starts a list search by foot ring. Type 2 first caches
     * foot ring, country and year for the failed-search fallback, then starts the single search.
     * Other types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEstablishEvent(EstablishBean event) {
        switch (event.getType()){
            case 1:
                Pigeon.search_pigeon_list(event.getFootrunnumber(),this);
                break;
            case 2:
                footnumber = event.getFootrunnumber();
                country = event.getConutry();
                years = event.getYears();
                Pigeon.searchpigeon(event.getFootrunnumber(),this);
                break;

        }
    }

    /**
     * List adapter for search results with a single selected row. Drawing the selected row writes
     * its id into the activity's pigeonId, which the confirm button sends.
     */
    private class PigeonAdapter extends BaseAdapter {

        List<SeekPigeon.DataBean> list;
        /**
         * Index of the selected row. It starts at 0, and onComplete also selects row 0 when there
         * are results.
         */
        int defItem;

        /**
         * Keeps the caller's list itself, so later changes to listbean show up after a redraw.
         */
        private PigeonAdapter(List<SeekPigeon.DataBean> list){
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



        /**
         * Moves the selection and redraws the rows so the check icons and pigeonId follow it.
         */
        public void setDefSelect(int position){
            this.defItem = position;
            notifyDataSetChanged();
        }

        /**
         * Reuses row views through ViewHolder; a recycled row is fully rebound below, including
         * the check icon.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View cv = convertView;
            if (convertView == null){
                holder = new ViewHolder();
                cv = LayoutInflater.from(AddBloodLineageAty.this).inflate(R.layout.item_seek_pigeon, null);
                holder.iv_check = (ImageView)cv.findViewById(R.id.iv_check);
                holder.tv_footnumber = (TextView)cv.findViewById(R.id.tv_footnumber);
                holder.tv_detail = (TextView)cv.findViewById(R.id.tv_detail);
                cv.setTag(holder);
            }else {
                holder = (ViewHolder)cv.getTag();
            }
            holder.tv_footnumber.setText(list.get(position).getFoot_ring());
            // Row detail is colour, eye label, a slash, then " / ancestry". For example, colour C,
            // eye id "1" and ancestry A give "C / 砂眼/ / A", and all fields empty give "/".
            String eye = "";
            if (list.get(position).getEyed_sand_id() != null && !list.get(position).getEyed_sand_id().equals("")){
                switch (list.get(position).getEyed_sand_id()){
                    case "1":
                        eye = " / 砂眼";
                        break;case "2":
                        eye = " / 鸳鸯眼 ";
                        break;case "3":
                        eye = " / 黄眼";
                        break;case "4":
                        eye = " / 牛眼";
                        break;case "5":
                        eye = " / 未知";
                        break;
                }
            }
            String pgColor = "";
            if (list.get(position).getPlumage_color() != null && !list.get(position).getPlumage_color().equals("")){
                pgColor = list.get(position).getPlumage_color();
            }
            String mather = "";
            if (list.get(position).getAncestry() != null && !list.get(position).getAncestry().equals("")){
                mather = " / " + list.get(position).getAncestry();
            }
            holder.tv_detail.setText(pgColor+eye+"/"+mather);
            // pigeonId follows the selected row only when that row is drawn, so it updates after
            // notifyDataSetChanged redraws the list.
            if (defItem == position){
                holder.iv_check.setBackgroundResource(R.mipmap.icon_check_yes);
                pigeonId = list.get(position).getId();
            }else {
                holder.iv_check.setBackgroundResource(R.mipmap.icon_check_no);
            }
            return cv;
        }
        /**
         * Holds the three row views so getView can skip findViewById on recycled rows.
         */
        class ViewHolder{
            ImageView iv_check;
            TextView tv_footnumber,tv_detail;
        }
    }
}
