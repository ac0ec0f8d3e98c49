/*
 * Shows how a pigeon loft's birds divide up by kind, sex, eye type or loft status, chosen by the
 * status string "1" to "4" passed to the constructor with the loaded data. requestData drives
 * everything in a fixed order. InitmParties builds the legend labels and, through setData, the pie
 * entries and colours. InitUI fills the five title/count rows and makes each row open DovecotAty
 * with one filter set. InitPie then styles the chart that setData has already filled. Every branch
 * reads the same MyPigeonHouseAlDate, and a status outside "1" to "4" leaves the chart empty and
 * the rows untouched.
 */
package com.elrenix.elrenix.home.mine.pigeonhouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.MyPigeonHouseAlDate;
import com.elrenix.elrenix.home.mine.DovecotAty;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;

/**
 * 根据状态（1 种类、2 性别、3 眼砂、4 存棚状态）展示对应的饼图及数据描述。
 */

@SuppressLint("ValidFragment")
public class MyPigeonHouseFgt extends BaseFgt implements CommonPopupWindow.ViewInterface
        , SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {
    /**
     * Legend labels, one per pie slice, in the same order as the values handed to setData. Only
     * indexes 0 to 4 are ever filled; setData indexes with i % 10, so it cannot run past the
     * array.
     */
    protected String[] mParties = new String[10];
    /**
     * Picks the breakdown: "1" kind, "2" sex, "3" eye type, "4" loft status. It selects branches
     * in InitmParties, InitUI, setData's colour choice and the centre text.
     */
    private String status = "";
    /**
     * Source of every count shown. The getters return strings, which are displayed directly and
     * parsed as floats only inside setData.
     */
    private MyPigeonHouseAlDate myPigeonHouseAlDate;

    /**
     * The data object must be non-null: its code and message are logged here at once. Arguments
     * come through the constructor rather than a Bundle, which is why ValidFragment is suppressed
     * on the class.
     */
    public MyPigeonHouseFgt(String status, MyPigeonHouseAlDate myPigeonHouseAlDate) {
        this.status = status;
        this.myPigeonHouseAlDate = myPigeonHouseAlDate;
        L.i("MyPigeonHouseFgt——>Code:" + myPigeonHouseAlDate.getCode());
        L.i("MyPigeonHouseFgt——>Message:" + myPigeonHouseAlDate.getMessage());
    }

    /**
     * Turns a hex colour string into an opaque Android colour. For example, "#FF755E" becomes
     * 0xFF755E, which splits into r=255, g=117 and b=94.
     */
    public static int rgb(String hex) {
        // Parsing as a long lets eight-digit strings with a high first byte parse without overflow
        // before the cast to int.
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        // Color.rgb forces alpha to 255, so any alpha byte in an eight-digit string is discarded
        // by the masks above.
        return Color.rgb(r, g, b);
    }

    /**
     * For the current status, fills mParties with "label + count" strings and passes the raw count
     * strings, in the same order, to setData. The count given to setData equals the number of
     * labels filled, so each slice gets its own label and colour.
     */
    private void InitmParties() {
        switch (status) {
            case "1":
                // 种类分布
                mParties[0] = "种鸽数量  " + myPigeonHouseAlDate.getData().getDove();
                mParties[1] = "赛鸽数量  " + myPigeonHouseAlDate.getData().getRace();
                mParties[2] = "保姆鸽数  " + myPigeonHouseAlDate.getData().getNanny();
                mParties[3] = "未        知  " + myPigeonHouseAlDate.getData().getUnknown_type();
                // Slot order here must match the mParties order above and the colour array order
                // for status "1", or slices would carry the wrong label or colour.
                String[] dds3_ = new String[4];
                dds3_[0] = myPigeonHouseAlDate.getData().getDove();
                dds3_[1] = myPigeonHouseAlDate.getData().getRace();
                dds3_[2] = myPigeonHouseAlDate.getData().getNanny();
                dds3_[3] = myPigeonHouseAlDate.getData().getUnknown_type();
                setData(4, 100, dds3_);
                break;
            case "2":
                // 性别分布
                mParties[0] = "雄鸽数  " + myPigeonHouseAlDate.getData().getMale();
                mParties[1] = "雌鸽数  " + myPigeonHouseAlDate.getData().getFemale();
                mParties[2] = "未    知  " + myPigeonHouseAlDate.getData().getUnknown_sex();
                String[] dds1 = new String[3];
                dds1[0] = myPigeonHouseAlDate.getData().getMale();
                dds1[1] = myPigeonHouseAlDate.getData().getFemale();
                dds1[2] = myPigeonHouseAlDate.getData().getUnknown_sex();
                setData(3, 100, dds1);
                break;
            case "3":
                // 眼砂分布
                mParties[0] = "砂    眼  " + myPigeonHouseAlDate.getData().getGrit();
                mParties[1] = "黄    眼  " + myPigeonHouseAlDate.getData().getYellow();
                mParties[2] = "牛    眼  " + myPigeonHouseAlDate.getData().getOx();
                mParties[3] = "鸳鸯眼  " + myPigeonHouseAlDate.getData().getMandarin();
                mParties[4] = "未    知  " + myPigeonHouseAlDate.getData().getUnknown_eye();
                String[] dds = new String[5];
                dds[0] = myPigeonHouseAlDate.getData().getGrit();
                dds[1] = myPigeonHouseAlDate.getData().getYellow();
                dds[2] = myPigeonHouseAlDate.getData().getOx();
                dds[3] = myPigeonHouseAlDate.getData().getMandarin();
                dds[4] = myPigeonHouseAlDate.getData().getUnknown_eye();
                setData(5, 100, dds);
                break;
            case "4":
                // 存棚状态分布
                mParties[0] = generateCenterSpannableText_legel("存    棚  ") + myPigeonHouseAlDate.getData().getNormal();
                mParties[1] = generateCenterSpannableText_legel("外    借  ") + myPigeonHouseAlDate.getData().getBorrow();
                mParties[2] = generateCenterSpannableText_legel("转    让  ") + myPigeonHouseAlDate.getData().getAttorn();
                mParties[3] = generateCenterSpannableText_legel("丢    失  ") + myPigeonHouseAlDate.getData().getLose();
                mParties[4] = generateCenterSpannableText_legel("死    亡  ") + myPigeonHouseAlDate.getData().getDie();
                String[] dds3 = new String[5];
                dds3[0] = myPigeonHouseAlDate.getData().getNormal();
                dds3[1] = myPigeonHouseAlDate.getData().getBorrow();
                dds3[2] = myPigeonHouseAlDate.getData().getAttorn();
                dds3[3] = myPigeonHouseAlDate.getData().getLose();
                dds3[4] = myPigeonHouseAlDate.getData().getDie();
                setData(5, 100, dds3);

                break;
        }
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {
        // Loads the light and regular fonts from assets; setData and InitPie later use them for
        // value text, centre text and entry labels.
        mTfRegular = Typeface.createFromAsset(getLifecycleActivity().getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(getLifecycleActivity().getAssets(), "OpenSans-Light.ttf");

    }

    /**
     * Sets the heading, row titles and "N 羽" counts, and attaches one click target per visible
     * row. Rows with no category are hidden with GONE, so the layout closes up. The image and line
     * are made INVISIBLE, so they keep their space.
     */
    private void InitUI() {
        switch (status) {
            case "1":

                // 种类分布
                piechart_img.setVisibility(View.INVISIBLE);
                piechart_line.setVisibility(View.INVISIBLE);
                tv_my_pigeon_house_information_status.setText("种类分布");
                // Kind has four categories, so the fifth row is removed.
                my_pigeon_house_rlv_item5.setVisibility(View.GONE);
                rlv_item1_tittle.setText("种鸽数量");
                rlv_item2_tittle.setText("赛鸽数量");
                rlv_item3_tittle.setText("保姆鸽数量");
                rlv_item4_tittle.setText("未知");

                rlv_item1_content.setText(myPigeonHouseAlDate.getData().getDove() + " 羽");
                rlv_item2_content.setText(myPigeonHouseAlDate.getData().getRace() + " 羽");
                rlv_item3_content.setText(myPigeonHouseAlDate.getData().getNanny() + " 羽");
                rlv_item4_content.setText(myPigeonHouseAlDate.getData().getUnknown_type() + " 羽");

                // The filter value sent does not follow row order. Row 1 (种鸽) sends pigeon_type
                // "2" and row 2 (赛鸽) sends "1", so keep these pairs together if rows are
                // reordered.
                RlvClick(my_pigeon_house_rlv_item1, "2", "", "", "", "", "");
                RlvClick(my_pigeon_house_rlv_item2, "1", "", "", "", "", "");
                RlvClick(my_pigeon_house_rlv_item3, "3", "", "", "", "", "");
                RlvClick(my_pigeon_house_rlv_item4, "4", "", "", "", "", "");
                break;
            case "2":

                // 性别分布
                piechart_img.setVisibility(View.INVISIBLE);
                piechart_line.setVisibility(View.INVISIBLE);
                tv_my_pigeon_house_information_status.setText("性别分布");
                // Sex has only three categories, so rows 4 and 5 are both hidden.
                my_pigeon_house_rlv_item4.setVisibility(View.GONE);
                my_pigeon_house_rlv_item5.setVisibility(View.GONE);
                rlv_item1_tittle.setText("雄鸽数量");
                rlv_item2_tittle.setText("雌鸽数量");
                rlv_item3_tittle.setText("未知");

                rlv_item1_content.setText(myPigeonHouseAlDate.getData().getMale() + " 羽");
                rlv_item2_content.setText(myPigeonHouseAlDate.getData().getFemale() + " 羽");
                rlv_item3_content.setText(myPigeonHouseAlDate.getData().getUnknown_sex() + " 羽");

                RlvClick(my_pigeon_house_rlv_item1, "", "1", "", "", "", "");
                RlvClick(my_pigeon_house_rlv_item2, "", "2", "", "", "", "");
                RlvClick(my_pigeon_house_rlv_item3, "", "3", "", "", "", "");
                break;
            case "3":

                // 眼砂分布
                piechart_img.setVisibility(View.INVISIBLE);
                piechart_line.setVisibility(View.INVISIBLE);
                tv_my_pigeon_house_information_status.setText("眼砂分布");
                rlv_item1_tittle.setText("砂眼");
                rlv_item2_tittle.setText("黄眼");
                rlv_item3_tittle.setText("牛眼");
                rlv_item4_tittle.setText("鸳鸯眼");
                rlv_item5_tittle.setText("未知");

                rlv_item1_content.setText(myPigeonHouseAlDate.getData().getGrit() + " 羽");
                rlv_item2_content.setText(myPigeonHouseAlDate.getData().getYellow() + " 羽");
                rlv_item3_content.setText(myPigeonHouseAlDate.getData().getOx() + " 羽");
                rlv_item4_content.setText(myPigeonHouseAlDate.getData().getMandarin() + " 羽");
                rlv_item5_content.setText(myPigeonHouseAlDate.getData().getUnknown_eye() + " 羽");

                // Eye rows send eyed_sand_id values 1, 3, 4, 2 and 5 in row order. These pairs are
                // not sequential.
                RlvClick(my_pigeon_house_rlv_item1, "", "", "", "", "", "1");
                RlvClick(my_pigeon_house_rlv_item2, "", "", "", "", "", "3");
                RlvClick(my_pigeon_house_rlv_item3, "", "", "", "", "", "4");
                RlvClick(my_pigeon_house_rlv_item4, "", "", "", "", "", "2");
                RlvClick(my_pigeon_house_rlv_item5, "", "", "", "", "", "5");
                break;
            case "4":

                // 存棚状态分布
                tv_my_pigeon_house_information_status.setText("状态分布");
                piechart_img.setVisibility(View.INVISIBLE);
                piechart_line.setVisibility(View.INVISIBLE);
                rlv_item1_tittle.setText("存棚");
                rlv_item2_tittle.setText("外借");
                rlv_item3_tittle.setText("转让");
                rlv_item4_tittle.setText("丢失");
                rlv_item5_tittle.setText("死亡");

                rlv_item1_content.setText(myPigeonHouseAlDate.getData().getNormal() + " 羽");
                rlv_item2_content.setText(myPigeonHouseAlDate.getData().getBorrow() + " 羽");
                rlv_item3_content.setText(myPigeonHouseAlDate.getData().getAttorn() + " 羽");
                rlv_item4_content.setText(myPigeonHouseAlDate.getData().getLose() + " 羽");
                rlv_item5_content.setText(myPigeonHouseAlDate.getData().getDie() + " 羽");


                // Status rows send zt values 1, 4, 5, 3 and 2 in row order.
                RlvClick(my_pigeon_house_rlv_item1, "", "", "1", "", "", "");
                RlvClick(my_pigeon_house_rlv_item2, "", "", "4", "", "", "");
                RlvClick(my_pigeon_house_rlv_item3, "", "", "5", "", "", "");
                RlvClick(my_pigeon_house_rlv_item4, "", "", "3", "", "", "");
                RlvClick(my_pigeon_house_rlv_item5, "", "", "2", "", "", "");
                break;
        }
    }

    @ViewInject(R.id.piechart)
    private PieChart mChart;
    @ViewInject(R.id.piechart_img)
    private ImageView piechart_img;
    @ViewInject(R.id.piechart_line)
    private View piechart_line;

    @ViewInject(R.id.rlv_item1_tittle)
    private TextView rlv_item1_tittle;
    @ViewInject(R.id.rlv_item1_content)
    private TextView rlv_item1_content;
    @ViewInject(R.id.rlv_item2_tittle)
    private TextView rlv_item2_tittle;
    @ViewInject(R.id.rlv_item2_content)
    private TextView rlv_item2_content;
    @ViewInject(R.id.rlv_item3_tittle)
    private TextView rlv_item3_tittle;
    @ViewInject(R.id.rlv_item3_content)
    private TextView rlv_item3_content;
    @ViewInject(R.id.rlv_item4_tittle)
    private TextView rlv_item4_tittle;
    @ViewInject(R.id.rlv_item4_content)
    private TextView rlv_item4_content;
    @ViewInject(R.id.rlv_item5_tittle)
    private TextView rlv_item5_tittle;
    @ViewInject(R.id.rlv_item5_content)
    private TextView rlv_item5_content;

    @ViewInject(R.id.my_pigeon_house_rlv_item1)
    private RelativeLayout my_pigeon_house_rlv_item1;
    @ViewInject(R.id.my_pigeon_house_rlv_item2)
    private RelativeLayout my_pigeon_house_rlv_item2;
    @ViewInject(R.id.my_pigeon_house_rlv_item3)
    private RelativeLayout my_pigeon_house_rlv_item3;
    @ViewInject(R.id.my_pigeon_house_rlv_item4)
    private RelativeLayout my_pigeon_house_rlv_item4;
    @ViewInject(R.id.my_pigeon_house_rlv_item5)
    private RelativeLayout my_pigeon_house_rlv_item5;


    @ViewInject(R.id.tv_my_pigeon_house_information_status)
    private TextView tv_my_pigeon_house_information_status;

    /**
     * Binds a click that opens DovecotAty with all six filter extras, always present, most of them
     * empty. From InitUI exactly one of pigeon_type, sex, zt or eyed_sand_id is non-empty, and xt
     * and zyz are always empty. The parameter named status shadows the field and is sent as
     * pigeon_type.
     */
    private void RlvClick(View view, String status, String sex, String zt, String xt, String zyz, String eyed_sand_id) {
        view.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                Intent intent = new Intent(getContext(), DovecotAty.class);
                intent.putExtra("pigeon_type", status);
                intent.putExtra("sex", sex);
                intent.putExtra("zt", zt);
                intent.putExtra("xt", xt);
                intent.putExtra("zyz", zyz);
                intent.putExtra("eyed_sand_id", eyed_sand_id);
                startActivity(intent);

            }
        });
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_pigeonhouse_information;
    }

    @Override
    protected void requestData() {
        // InitmParties must run before InitUI and InitPie, because it is the only step that calls
        // setData and loads entries into mChart. InitPie then only restyles the chart that already
        // holds data.
        InitmParties();
        InitUI();
        InitPie();
    }

    private void InitPie() {
        // Percent mode makes each slice's angle its share of the entry total, so the offset that
        // setData adds to each value changes the visible proportions.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(0, 5, 10, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterTextTypeface(mTfLight);
        mChart.setCenterText(generateCenterSpannableText());

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // The hole is 58% and the translucent circle 61% of the radius, which leaves a 3% white
        // ring at alpha 110 around the centre text.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mChart.setRotationEnabled(false);
        // Tapping a slice highlights it and calls onValueSelected on this fragment. Rotation by
        // touch is off, so drags do not spin the pie.
        mChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        mChart.setOnChartValueSelectedListener(this);

        // The legend is stacked vertically to the right of the pie and outside it. It is the only
        // place the category names and counts appear, because slice labels are sized to zero
        // below.
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setXOffset(25f);
        l.setYOffset(-20f);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextSize(13f);
        l.setTextColor(Color.GRAY);

        // entry label styling
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTypeface(mTfRegular);
        // Size zero hides the label text on the slices themselves.
        mChart.setEntryLabelTextSize(0f);
    }

    /**
     * Builds one PieEntry per category from values[0..count-1], labelled from mParties. Each
     * non-zero value v becomes v*range + range/5. With range 100, counts "3" and "1" become 320
     * and 120, so percent mode draws about 72.7% and 27.3% instead of 75% and 25%. Every non-empty
     * category therefore gets a visible slice.
     */
    private void setData(int count, float range, String[] values) {

        float mult = range;

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();


        for (int i = 0; i < count; i++) {
            // Only the exact string "0" yields an empty slice. Any other text goes to
            // Float.valueOf, which throws NumberFormatException if it is not numeric, and a null
            // value fails at equals.
            if (values[i].equals("0")) {
                entries.add(new PieEntry(0,
                        mParties[i % mParties.length], ""));
            } else {
                entries.add(new PieEntry(Float.valueOf(values[i]) * mult + mult / 5,
                        mParties[i % mParties.length], ""));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 100));
        dataSet.setSelectionShift(5f);


        // setColors below replaces this single grey, so the per-status palette is what is drawn.
        dataSet.setColor(Color.GRAY);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Palette lengths match the slice counts: 4, 3, 5 and 5 for statuses "1" to "4". Slice i
        // takes colour i.
        if (status.equals("1")) {
            for (int c : ONE_COLORS) {
                colors.add(c);
            }
        } else if (status.equals("2")) {
            for (int c : TWO_COLORS) {
                colors.add(c);
            }
        } else if (status.equals("3")) {
            for (int c : THREE_COLORS) {
                colors.add(c);
            }
        } else if (status.equals("4")) {
            for (int c : OFOUR_COLORS) {
                colors.add(c);
            }
        }

        dataSet.setColors(colors);
        // This later call overrides the earlier shift of 5, so a highlighted slice stays in place.
        dataSet.setSelectionShift(0f);


        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        // Value text size zero hides the percentages on the slices, so the red colour and the
        // typeface have no visible effect.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.RED);
        data.setValueTypeface(mTfLight);
        // Any highlight from earlier data is then cleared, and invalidate redraws with the new
        // entries.
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }


    /**
     * Slice colours for kind, in the order dove, race, nanny, unknown. The grey E3E3E3 is used for
     * the unknown slice in the first three palettes.
     */
    public static final int[] ONE_COLORS = {
            rgb("#FF755E"),
            rgb("#5B9AFB"),
            rgb("#79D8D9"),
            rgb("#E3E3E3"),
    };

    public static final int[] TWO_COLORS = {
            rgb("#40A9FF"),
            rgb("#F3647C"),
            rgb("#E3E3E3"),
    };

    public static final int[] THREE_COLORS = {
            rgb("#0050B3"),
            rgb("#1790FF"),
            rgb("#69BFFF"),
            rgb("#BAE7FF"),
            rgb("#E3E3E3"),
    };

    public static final int[] OFOUR_COLORS = {
            rgb("#1790FF"),
            rgb("#13C2C2"),
            rgb("#4ECC74"),
            rgb("#FBD438"),
            rgb("#F3647C"),
    };

    /**
     * Called on slice taps because InitPie registers this fragment. The body is empty, so a tap
     * changes only the chart's own highlight.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Builds the centre label: the count in bold at 1.5x, then a newline and 总羽数 at 1.2x in grey.
     * Status "4" shows getSum; every other status shows getNormal. For "12", the text "12\n总羽数"
     * has length 6: 0–2 are bold, 3–6 are enlarged and 2–6 are grey.
     */
    private SpannableString generateCenterSpannableText() {
        // 状态分布显示总数，其余显示存棚数
        String centerText = "";
        if ("4".equals(status)) {
            // 总数
            centerText = myPigeonHouseAlDate.getData().getSum();
        } else {
            centerText = myPigeonHouseAlDate.getData().getNormal();
        }

        // The count string must be non-null. A null would print "null" here and then fail on
        // centerText.length().
        SpannableString s = new SpannableString(centerText + "\n总羽数");
        s.setSpan(new RelativeSizeSpan(1.5f), 0, centerText.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, centerText.length(), 0);
        s.setSpan(new RelativeSizeSpan(1.2f), centerText.length() + 1, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), centerText.length() + 1, s.length(), 0);
        // The grey starts at centerText.length(), one character earlier than the size span, so it
        // also covers the newline.
        s.setSpan(new ForegroundColorSpan(Color.GRAY), centerText.length(), s.length(), 0);

        return s;
    }

    /**
     * Greys every character of the label except the last one. The label must be non-empty, or the
     * span end becomes -1.
     */
    private SpannableString generateCenterSpannableText_legel(String label) {
        SpannableString s = new SpannableString(label);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, label.length() - 1, 0);
        return s;
    }

}
