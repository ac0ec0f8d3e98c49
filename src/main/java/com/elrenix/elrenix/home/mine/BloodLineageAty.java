/*
 * Shows the pedigree of one pigeon: the subject's name, ring, traits and sex in a header, then one
 * card for each known parent, with up to two more generations inside it. The "id" extra names the
 * pigeon. The optional "intent_type" extra, kept in type, selects both the ancestry endpoint
 * called in initialized and the detail screen opened when an ancestor is tapped. onComplete parses
 * the reply, fills the header, inflates a card for the father and one for the mother, and passes
 * each to dataBind. dataBind fills one slot of a card per call, picks the slot from an integer tag
 * on the card, and recurses into that ancestor's parents by changing the tag. An optional
 * description starts collapsed to two lines by toggleEllipsize, with a tappable action that
 * expands it.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.ExhibitionRoom.PigeonholeInfoForBloodAty;
import com.elrenix.elrenix.http.BloodLineage;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.Map;

public class BloodLineageAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_user_icon)
    private ImageView ivUserIcon;
    @ViewInject(R.id.tv_nickname)
    private TextView tv_nickname;
    @ViewInject(R.id.iv_sex)
    private ImageView ivSex;
    @ViewInject(R.id.tv_footid)
    private TextView tv_footid;
    @ViewInject(R.id.tv_pigeon_info)
    private TextView tv_pigeon_info;
    @ViewInject(R.id.tv_info)
    private TextView tvIntro;
    @ViewInject(R.id.scroll_ll)
    private LinearLayout scroll_ll;
    @ViewInject(R.id.ll_layout)
    private LinearLayout ll_layout;

    private ImageView ivView;
    /**
     * Pigeon id taken from the "id" extra; it stays null when the extra is absent.
     */
    private String id;
    /**
     * Defaults to "" so the equals checks work when no "intent_type" extra is passed;
     * "from_exhibition" switches both the endpoint and the click target.
     */
    private String type = "";

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("血统信息");
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("intent_type")) {
            type = getIntent().getStringExtra("intent_type");
        }
        // The request is sent here rather than in requestData, which is empty.
        if (type.equals("from_exhibition")) {
            Pigeon.getAncestry2(id,this);
        } else {
            Pigeon.getAncestry(id,this);
        }
        tvIntro.setClickable(true);
        // LinkMovementMethod is what routes taps to the ClickableSpan that toggleEllipsize places
        // on the action text.
        tvIntro.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void requestData() {

    }

    boolean isExpandDescripe = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_blood_lineage;
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The pedigree is read from the "data" entry of map, not from strResult; a code other than
        // "200" only shows the server message.
        if (url.contains("get_ancestry")) {
            if ("200".equals(map.get("code"))){
                L.e("aaaaaaaaa", strResult);
                BloodLineage bloodLineage = new Gson().fromJson(map.get("data"), BloodLineage.class);
                BloodLineage.ListBean list = bloodLineage.getList();
                // A null list leaves both the header and the cards empty.
                if (list!=null){
                    // The description block stays hidden unless extra has text; when it does, it
                    // starts collapsed to two lines with the action text in blue.
                    if (!TextUtils.isEmpty(list.getExtra())){
                        ll_layout.setVisibility(View.VISIBLE);
                        toggleEllipsize(this, tvIntro, 2, list.getExtra(), "展开", "#1790FF", false);
                    }
                    tv_pigeon_info.setText(list.getAncestry() + " | " + list.getEyed_sand() + " | " + list.getPlumage_color());
                    tv_footid.setText(list.getFoot_ring());
                    tv_nickname.setText(list.getName());
                    // Sex "1" gets the male icon and a blue ring colour; any other value gets the
                    // female icon and red.
                    if (list.getSex().equals("1")) {
                        ivSex.setImageResource(R.mipmap.icon_sex_man);
                        tv_footid.setTextColor(Color.parseColor("#0099FF"));
                    } else {
                        ivSex.setImageResource(R.mipmap.icon_sex_woman);
                        tv_footid.setTextColor(Color.parseColor("#FF4D45"));
                    }
                    // Each parent gets its own card tagged 1, the slot code dataBind reads for the
                    // top of a card; the father's card is added before the mother's.
                    if (list.getF_parent()!=null){
                        View card = LayoutInflater.from(this).inflate(R.layout.item_blood_lineage_r, null);
                        scroll_ll.addView(card);
                        card.setTag(1);
                        // Re-serialising the parent bean lets dataBind parse it as FParentBean,
                        // whatever class the getter returns.
                        dataBind(new Gson().toJson(list.getF_parent()),card);
                    }
                    if (list.getM_parent()!=null){
                        View card = LayoutInflater.from(this).inflate(R.layout.item_blood_lineage_r, null);
                        scroll_ll.addView(card);
                        card.setTag(1);
                        dataBind(new Gson().toJson(list.getM_parent()),card);
                    }
                }
            }else {
                showToast(map.get("message"));
            }
        }
    }

    @Override
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Tag codes map to slots in one card: 1 is the card's main ancestor, 2 and 22 are its father
     * and mother, 3 and 32 are the parents of 2, and 33 and 34 are the parents of 22. Slots 3, 32,
     * 33 and 34 do not recurse, so a card spans at most three generations.
     */
    private void dataBind(String json,View view){//只能跟BloodLineage.ListBean.FParentBean  这个对象匹配使用
        BloodLineage.ListBean.FParentBean fParentBean;
        try {
            // A malformed JSON string leaves this slot unfilled and returns without touching the
            // tag.
            fParentBean = new Gson().fromJson(json, BloodLineage.ListBean.FParentBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        LinearLayout  currentLayout = null;
        // The tag is read once here, so overwriting it below before each recursive call does not
        // change which slot this call fills. The cast needs an Integer tag, which every caller
        // sets beforehand.
        switch ((Integer) view.getTag()) {
            case 1: {
                ((TextView) view.findViewById(R.id.footid)).setText(fParentBean.getFoot_ring());
                ((TextView) view.findViewById(R.id.nickname)).setText(fParentBean.getName());
                ((TextView) view.findViewById(R.id.pigeon_info)).setText(fParentBean.getAncestry() + " | " + fParentBean.getEyed_sand() + " | " + fParentBean.getPlumage_color());
                ((TextView) view.findViewById(R.id.pigeon_hint)).setText(fParentBean.getExtra());
                // Only "1" and "2" set an icon; any other value leaves the layout's default image.
                if (fParentBean.getSex().equals("1")) {
                    ((ImageView) view.findViewById(R.id.iv_sex)).setImageDrawable(getResources().getDrawable(R.mipmap.icon_xsex_man));
                }
                if (fParentBean.getSex().equals("2")) {
                    ((ImageView) view.findViewById(R.id.iv_sex)).setImageDrawable(getResources().getDrawable(R.mipmap.icon_xsex_woman));
                }
                currentLayout = (LinearLayout) view.findViewById(R.id.ll);
                // The father is filled first, then the mother. With both parents present, slot 1
                // sets tag 2 and fills the father slot (and its own 3 and 32), then sets 22 for
                // the mother; afterwards the tag holds the last code set.
                if (fParentBean.getF_parent() != null) {
                    view.setTag(2);
                    dataBind(new Gson().toJson(fParentBean.getF_parent()), view);
                }
                if (fParentBean.getM_parent() != null) {
                    view.setTag(22);
                    dataBind(new Gson().toJson(fParentBean.getM_parent()), view);
                }
                break;
            }
            case 2: {
                ((TextView) view.findViewById(R.id.footid2)).setText(fParentBean.getFoot_ring());
                ((TextView) view.findViewById(R.id.nickname2)).setText(fParentBean.getName());
                ((TextView) view.findViewById(R.id.pigeon_info2)).setText(fParentBean.getAncestry() + " | " + fParentBean.getEyed_sand() + " | " + fParentBean.getPlumage_color());
                currentLayout = (LinearLayout) view.findViewById(R.id.ll2);
                if (fParentBean.getF_parent() != null) {
                    view.setTag(3);
                    dataBind(new Gson().toJson(fParentBean.getF_parent()), view);
                }
                if (fParentBean.getM_parent() != null) {
                    view.setTag(32);
                    dataBind(new Gson().toJson(fParentBean.getM_parent()), view);
                }
                break;
            }
            // Third-generation slots show only the ring number.
            case 3: {
                ((TextView) view.findViewById(R.id.foot3)).setText(fParentBean.getFoot_ring());
                currentLayout = (LinearLayout) view.findViewById(R.id.ll3);
                break;
            }
            case 22: {
                ((TextView) view.findViewById(R.id.footid22)).setText(fParentBean.getFoot_ring());
                ((TextView) view.findViewById(R.id.nickname22)).setText(fParentBean.getName());
                ((TextView) view.findViewById(R.id.pigeon_info22)).setText(fParentBean.getAncestry() + " | " + fParentBean.getEyed_sand() + " | " + fParentBean.getPlumage_color());
                currentLayout = (LinearLayout) view.findViewById(R.id.ll22);
                if (fParentBean.getF_parent() != null) {
                    view.setTag(33);
                    dataBind(new Gson().toJson(fParentBean.getF_parent()), view);
                }
                if (fParentBean.getM_parent() != null) {
                    view.setTag(34);
                    dataBind(new Gson().toJson(fParentBean.getM_parent()), view);
                }
                break;
            }
            case 32: {
                ((TextView) view.findViewById(R.id.foot32)).setText(fParentBean.getFoot_ring());
                currentLayout = (LinearLayout) view.findViewById(R.id.ll32);
                break;
            }
            case 33: {
                ((TextView) view.findViewById(R.id.foot33)).setText(fParentBean.getFoot_ring());
                currentLayout = (LinearLayout) view.findViewById(R.id.ll33);
                break;
            }
            case 34: {
                ((TextView) view.findViewById(R.id.foot34)).setText(fParentBean.getFoot_ring());
                currentLayout = (LinearLayout) view.findViewById(R.id.ll34);
                break;
            }
        }

        // Each filled slot opens its ancestor's detail screen with the ancestor id and an empty
        // child value; from_exhibition also passes the id as PigeOn_id and uses the exhibition
        // screen.
        if (currentLayout != null) {
            currentLayout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    //点击item
                    Bundle bundle = new Bundle();
                    bundle.putString("id", fParentBean.getId());
                    bundle.putString("child", "");
                    if (type.equals("from_exhibition")) {
                        bundle.putString("PigeOn_id", fParentBean.getId());
                        startActivity(PigeonholeInfoForBloodAty.class, bundle);
                    } else {
                        startActivity(MyPigeonholeInfoAty.class, bundle);
                    }

                }
            });
        }
        // The slot background follows sex: "2" gets the woman shape, "1" the man shape, and any
        // other value keeps the layout's background.
        if (currentLayout != null) {
            if (fParentBean.getSex().equals("2"))
                currentLayout.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_woman));
        }
        if (currentLayout != null) {
            if (fParentBean.getSex().equals("1"))
                currentLayout.setBackground(getResources().getDrawable(R.drawable.shape_blood_lineage_man));
        }
    }

    /**
     * 伸展文本
     */
    public void toggleEllipsize(final Context context, final TextView textView, final int MAX_LINE_COUNT, final String originText, final String actionText,
                                final String endColorID, final boolean isExpand) {
        // Empty or null text leaves the TextView unchanged and registers no listener.
        if (TextUtils.isEmpty(originText)) return;
        // Measuring waits for a global layout pass, because getWidth returns 0 until the view has
        // been laid out.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // When isExpand is true, the full text is set and the measuring is skipped.
                if (isExpand) {
                    textView.setText(originText);
                } else {
                    int padding = textView.getPaddingLeft() + textView.getPaddingRight();
                    TextPaint textPaint = textView.getPaint();
                    // The action text's width is estimated as one text size per character rather
                    // than measured with the paint.
                    float moreWidth = textView.getTextSize() * actionText.length();
                    // 计算sortWidth
                    float sortWidth = (textView.getWidth() - padding) * MAX_LINE_COUNT - moreWidth;

                    // TextUtils.ellipsize returns the text unchanged when it fits in sortWidth,
                    // and otherwise a shorter copy ending in an ellipsis character, so a shorter
                    // length means truncation happened.
                    CharSequence ellipsisString = TextUtils.ellipsize(originText, textPaint, sortWidth, TextUtils.TruncateAt.END);
                    if (ellipsisString.length() < originText.length()) {
                        //省略之后的文字=省略的内容+“...”+actionText
                        CharSequence spanStr = ellipsisString.subSequence(0, ellipsisString.length() - 4) + "..." + actionText;

                        // The last four characters, including the ellipsis, were dropped to make
                        // room for the three dots; the span below covers only the action text at
                        // the end.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanStr);
                        spannableStringBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Expanding clears the ellipsize and the line limit, then calls
                                // toggleEllipsize with isExpand true so the next layout pass sets
                                // the full text.
                                tvIntro.setEllipsize(null);
                                tvIntro.setMaxLines(Integer.MAX_VALUE);
                                //需要再调用一次，不过这次isExpand传需要为true
                                toggleEllipsize(BloodLineageAty.this, tvIntro, 2, originText,
                                        "收起", "#1790FF", true);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Colours the action text and removes the underline that
                                // ClickableSpan draws by default.
                                ds.setColor(Color.parseColor(endColorID));
                                ds.setUnderlineText(false);
                            }
                        }, spanStr.length() - actionText.length(), spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        textView.setText(spannableStringBuilder);
                    } else {
                        textView.setText(originText);
                    }
                }

                // The listener removes itself after its first run, so each toggleEllipsize call
                // acts once; removeOnGlobalLayoutListener exists from JELLY_BEAN, and earlier
                // versions only have removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });
    }
}
