/*
 * Renders a pigeon's lineage as up to two tree cards inside a scroll view, one built from the F
 * side and one from the M side of the bound ShowRoomPigeonDataBean. The host calls bindData only
 * after requestData has looked up the ScrollView and its inner LinearLayout. bindData clears that
 * layout and rebuilds it from the bean. Each card picks entries of parent_list by type code and
 * hands each to initSingleLayout, which fills one node and wires a click that can open the edit
 * screen. getScrollableView exposes the ScrollView to HeaderScrollHelper.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomPigeonDataBean;
import com.elrenix.elrenix.home.circle.NicePigeOnCircleFgt;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.PigeonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

public class ShowRoomPigeonInfoFgt1 extends BaseFgt implements HeaderScrollHelper.ScrollableContainer {

    /**
     * The arguments bundle is empty; all data arrives later through bindData.
     */
    public static ShowRoomPigeonInfoFgt1 newInstance() {
        Bundle bundle = new Bundle();
        ShowRoomPigeonInfoFgt1 newInstance = new ShowRoomPigeonInfoFgt1();
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_show_room_pigeon_blood;
    }

    @Override
    protected void immersionInit() {
    }

    private String type = "";
    ShowRoomPigeonDataBean _pigeonDataBean;
    ScrollView sv_fgt;
    private LinearLayout scroll_ll;
    boolean isExpandDescripe = false;
    String fromPage;

    /**
     * Must run after requestData, since scroll_ll is only assigned there. Clearing scroll_ll first
     * keeps repeated calls from stacking duplicate cards, and fromPage is kept for the click check
     * in initSingleLayout.
     */
    public void bindData(ShowRoomPigeonDataBean pigeonDataBean, String fromPage) {
        this._pigeonDataBean = pigeonDataBean;
        this.fromPage = fromPage;
        scroll_ll.removeAllViews();
        bindDataView();
    }

    @Override
    protected void requestData() {
        sv_fgt = getView().findViewById(R.id.sv_fgt);
        scroll_ll = getView().findViewById(R.id.scroll_ll);
    }

    @Override
    protected void initialized() {

    }

    /**
     * A null bean leaves the layout empty. The F card is added before the M card, so it sits on
     * top, and a side whose parent string is null or empty gets no card. Both cards inflate the
     * same layout, so the two binders fill the same slot ids in separate copies.
     */
    private void bindDataView() {
        if (_pigeonDataBean != null) {
            if (!TextUtils.isEmpty(_pigeonDataBean.getData().getF_parent())) {
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_blood_lineage_r2, null);
                scroll_ll.addView(view);
                view.setTag(1);
                dataBindF(view);
            }
            if (!TextUtils.isEmpty(_pigeonDataBean.getData().getM_parent())) {
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_blood_lineage_r2, null);
                scroll_ll.addView(view);
                view.setTag(1);
                dataBindM(view);
            }
        }

    }

    /**
     * Maps type codes 2, 5 and 6 to the blood_level1, blood_level21 and blood_level22 slots. The
     * type is concatenated onto an empty string before comparing, so it matches whether getType
     * returns a number or a string. If several entries share a code, the last one wins, and a code
     * that never appears leaves its slot as inflated.
     */
    private void dataBindM(View rootView) {
        ShowRoomPigeonDataBean.DataBean.ParentListBean pLB1 = null;
        ShowRoomPigeonDataBean.DataBean.ParentListBean pLB2 = null;
        ShowRoomPigeonDataBean.DataBean.ParentListBean pLB3 = null;

        for (int i = 0; i < _pigeonDataBean.getData().getParent_list().size(); i++) {
            if ("2".equals("" + _pigeonDataBean.getData().getParent_list().get(i).getType())) {
                pLB1 = _pigeonDataBean.getData().getParent_list().get(i);
            } else if ("5".equals("" + _pigeonDataBean.getData().getParent_list().get(i).getType())) {
                pLB2 = _pigeonDataBean.getData().getParent_list().get(i);
            } else if ("6".equals("" + _pigeonDataBean.getData().getParent_list().get(i).getType())) {
                pLB3 = _pigeonDataBean.getData().getParent_list().get(i);
            }
        }
        if (pLB1 != null) {
            initSingleLayout(rootView.findViewById(R.id.blood_level1), pLB1);
        }
        if (pLB2 != null) {
            initSingleLayout(rootView.findViewById(R.id.blood_level21), pLB2);
        }
        if (pLB3 != null) {
            initSingleLayout(rootView.findViewById(R.id.blood_level22), pLB3);
        }
    }

    /**
     * Same scan as dataBindM but for codes 1, 3 and 4. For example, types [3, 1, 5] fill
     * blood_level21, then blood_level1, and the 5 is ignored.
     */
    private void dataBindF(View rootView) {
        ShowRoomPigeonDataBean.DataBean.ParentListBean fLB1 = null;
        ShowRoomPigeonDataBean.DataBean.ParentListBean fLB2 = null;
        ShowRoomPigeonDataBean.DataBean.ParentListBean fLB3 = null;

        for (int i = 0; i < _pigeonDataBean.getData().getParent_list().size(); i++) {
            if ("1".equals("" + _pigeonDataBean.getData().getParent_list().get(i).getType())) {
                fLB1 = _pigeonDataBean.getData().getParent_list().get(i);
            } else if ("3".equals("" + _pigeonDataBean.getData().getParent_list().get(i).getType())) {
                fLB2 = _pigeonDataBean.getData().getParent_list().get(i);
            } else if ("4".equals("" + _pigeonDataBean.getData().getParent_list().get(i).getType())) {
                fLB3 = _pigeonDataBean.getData().getParent_list().get(i);
            }
        }
        if (fLB1 != null) {
            initSingleLayout(rootView.findViewById(R.id.blood_level1), fLB1);
        }
        if (fLB2 != null) {
            initSingleLayout(rootView.findViewById(R.id.blood_level21), fLB2);
        }
        if (fLB3 != null) {
            initSingleLayout(rootView.findViewById(R.id.blood_level22), fLB3);
        }
    }

    /**
     * The info line joins ancestry, the eye text from PigeonUtil and plumage colour with " | ".
     * getSex must be non-null, or the equals calls below throw.
     */
    private void initSingleLayout(View view, ShowRoomPigeonDataBean.DataBean.ParentListBean fBean) {
        ((TextView) view.findViewById(R.id.footid)).setText(fBean.getFoot_ring());
        ((TextView) view.findViewById(R.id.nickname)).setText(fBean.getName());
        ((TextView) view.findViewById(R.id.pigeon_info)).setText(fBean.getAncestry() + " | " + PigeonUtil.getPigeonEyeStr(fBean.getEyed_sand_id()) + " | " + fBean.getPlumage_color());
        ((TextView) view.findViewById(R.id.pigeon_hint)).setText(fBean.getExtra());
        PigeonUtil.setPigeonSexSrc(fBean.getSex(), (ImageView) view.findViewById(R.id.iv_sex));
        LinearLayout linearLayout = view.findViewById(R.id.ll_child);
        // A node without an ll_child container gets text only, with no background or click.
        if (linearLayout != null) {
            // Sex "2" and "1" pick the two gendered backgrounds, and any other value falls back to
            // the neutral one.
            if (fBean.getSex().equals("2")) {
                linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_woman));
            } else if (fBean.getSex().equals("1")) {
                linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_man));
            } else {
                linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage));
            }
            linearLayout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The edit screen opens only if the node has a pigeon id and the caller is not
                    // NicePigeOnCircleFgt (a null or empty fromPage counts as another caller). The
                    // bean's user_id must also equal the logged-in id from Config. Otherwise the
                    // click does nothing.
                    if (fBean != null && !TextUtils.isEmpty(fBean.getPigeon_id())) {
                        if (TextUtils.isEmpty(fromPage) || !fromPage.equals(NicePigeOnCircleFgt.class.getSimpleName())) {
                            if (_pigeonDataBean.getData().getUser_id().equals(Config.getInstance().getId())) {
                                IntentUtils.execIntentActivity(MainApplication.getApplication(), ShowRoomPigeonEditAty.class,
                                        new IntentUtils.BundleBuilder()
                                                .putData("data", fBean.getPigeon_id())
                                                .putData("show_title", false).create());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Null until requestData has run.
     */
    @Override
    public View getScrollableView() {
        return sv_fgt;
    }

}
