/*
 * Shows a landscape line chart comparing, race by race, one pigeon's speed with a second speed
 * series, using data fetched from the server. initialized picks the pigeon, shed and match ids,
 * and requestData fills the header, configures the chart and sends the request. The reply arrives
 * in onComplete, which stores it in resultInfo, builds the entries and hands them to setData. The
 * x-axis formatter reads resultInfo too, so it shows labels only once the reply is stored. Both
 * share buttons pass screenBitmap's composite image to the share popup.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.BigDataLineBean;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * The text fields are injected from the layout by their ViewInject ids, so they must be used only
 * after BaseAty has bound the views.
 */
public class BigDataLineChartAty extends BaseAty {
    @ViewInject(value = R.id.mLineChar)
    private LineChart mLineChar;
    private LineDataSet set1;
    @ViewInject(value = R.id.tv_distance)
    private TextView tv_distance;//距离
    @ViewInject(value = R.id.tv_speed)
    private TextView tv_speed;//平均分速
    private BigDataLineBean resultInfo;
    @ViewInject(value = R.id.tv_name)
    private TextView tv_name;//会所名字
    @ViewInject(value = R.id.tv_shed_id)
    private TextView tv_shed_id;//会所编号
    private String pigeon_id = "";
    private String shed_id = "";
    private String shed_name = "";
    private String match_id = "";
    @ViewInject(value = R.id.tv_title)
    private TextView tv_title;
    @ViewInject(value = R.id.img_right)
    private ImageView img_right;

    @Override
    protected int getLayoutResId() {
        return R.layout.linechart_info_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showStatusBar(R.id.title_re_layout);
    }

    /**
     * The four ids start as fixed literals and keep them unless the intent carries all four
     * extras. If any extra is absent, only a toast is shown, shed_name stays empty and the literal
     * ids are still requested.
     */
    @Override
    protected void initialized() {
        //临时
        shed_id = "001372";
        match_id = "5983";
        pigeon_id = "2019070231031";
        if (getIntent().hasExtra("pigeon_id")
                && getIntent().hasExtra("shed_id") && getIntent().hasExtra("match_id") &&
                getIntent().hasExtra("shed_name")) {
            pigeon_id = getIntent().getStringExtra("pigeon_id");
            shed_id = getIntent().getStringExtra("shed_id");
            match_id = getIntent().getStringExtra("match_id");
            shed_name = getIntent().getStringExtra("shed_name");
        } else {
            showToast("字段数据缺失");
        }
    }

    /**
     * The chart request is sent before the chart is configured. This works because the reply is
     * handled later in onComplete, so setData always runs on an already configured chart.
     */
    @Override
    protected void requestData() {
        tv_title.setText(pigeon_id + "数据分析");
        tv_name.setText(shed_name);
        tv_shed_id.setText(shed_id);
        // Tapping the top-right image shares a fresh capture, the same action as the fl_right
        // click handler below.
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WannengAlertPop.newInstance().showImageShare(screenBitmap(), new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void settingView(View v) {

                    }

                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void dissmis() {

                    }
                });
            }
        });
        // The response is delivered to this activity's onComplete and matched there by URL.
        BigData.getPigeonResultInfo(pigeon_id, shed_id, match_id, this);
        mLineChar.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        mLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // no description text
        mLineChar.getDescription().setEnabled(false);
        // enable touch gestures
        mLineChar.setTouchEnabled(true);
        // enable scaling and dragging
        mLineChar.setDragEnabled(true);
        mLineChar.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChar.setPinchZoom(true);
        //Y轴不缩放
        mLineChar.setScaleYEnabled(false);
        mLineChar.setDrawGridBackground(false);
        mLineChar.setDrawBorders(false);
        XAxis xAxis = mLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#97A4BA"));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        // A granularity of 1 keeps labels on whole x values, and each whole value is one race,
        // since onComplete places races at x = 1, 2, 3 and so on.
        xAxis.setGranularity(1f);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Casting truncates the axis value to a race position. Position 0 is the origin
                // point added in onComplete and gets no label, and position n reads
                // match_list[n-1]. For example, with ullage "512.7" and rank 4 at match_list[2],
                // value 3 becomes "512公里(4)".
                int index = (int) value;
                if (index == 0) {
                    return "";
                }
                // Before the reply arrives, or when it lacks a match list, every label is blank
                // instead of failing.
                if (resultInfo == null ||
                        resultInfo.getData() == null ||
                        resultInfo.getData().getMatch_list() == null) {
                    return "";
                }
                return (int) Float.parseFloat(resultInfo.getData().getMatch_list().get(index - 1).getUllage()) + "公里" + "(" + resultInfo.getData().getMatch_list().get(index - 1).getRank() + ")";
            }
        });
        YAxis rightAxis = mLineChar.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = mLineChar.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#97A4BA"));
        leftAxis.setDrawZeroLine(true);
        // With no bottom padding, the axis starts at the lowest value, which is 0 because both
        // series begin at the origin.
        leftAxis.setSpaceBottom(0);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Y labels drop the fraction by truncation, so 37.9 shows as 37.
                return (int) value + "";
            }
        });
        // The zoom is reset first and then the x reveal is animated over 2.5 seconds.
        mLineChar.fitScreen();
        mLineChar.animateX(2500);
        Legend l = mLineChar.getLegend();
        l.setEnabled(false);
        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        // Tapping a point shows this marker above it with the point's speed.
        MyMarkerView mv = new MyMarkerView(this);

        mLineChar.setMarker(mv);
        // This text is shown until setData supplies data.
        mLineChar.setNoDataText("正在加载...");
        mLineChar.setNoDataTextColor(Color.BLACK);
        mLineChar.invalidate();
    }

    @Override
    @OnClick(value = {R.id.fl_right})
    public void onClick(View view) {
        if (view.getId() == R.id.fl_right) {
            // 正常截屏
            WannengAlertPop.newInstance().showImageShare(screenBitmap(), new WannengAlertPop.AlertClickListener() {
                @Override
                public void settingView(View v) {

                }

                @Override
                public void confirm() {

                }

                @Override
                public void cancle() {

                }

                @Override
                public void dissmis() {

                }
            });
        }
    }

    /**
     * MarkerView可以用来显示关于某一项dataset的自定义信息（当用户点击某一项时）
     */
    public class MyMarkerView extends MarkerView {
        /**
         * Popup shown over a highlighted point, built from the custom_marker_view layout.
         */
        private TextView tvContent;

        public MyMarkerView(Context context) {
            super(context, R.layout.custom_marker_view);

            tvContent = findViewById(R.id.tvContent);
        }

        // 每次重画时调用，来更新数据内容
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The y value is formatted with no decimals and digit grouping on.
            tvContent.setText("分速:" + Utils.formatNumber(e.getY(), 0, true));

            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // The marker is centred horizontally on the point and raised by its own height plus 30
            // px, so it sits just above the point.
            return new MPPointF(-(getWidth() / 2), -getHeight() - 30);
        }
    }

    /**
     * values1 becomes the purple first dataset and values2 the blue second one, each with its own
     * fill drawable. If the chart already holds data, only dataset 0 is given values1 and the
     * chart is told to recompute.
     */
    private void setData(ArrayList<Entry> values1, ArrayList<Entry> values2) {

        if (mLineChar.getData() != null && mLineChar.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChar.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            mLineChar.getData().notifyDataChanged();
            mLineChar.notifyDataSetChanged();

        } else {

            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values1, "");
            set1.setColor(Color.parseColor("#9D60FB"));
            set1.setDrawValues(false);
            set1.setDrawCircleHole(true);
            set1.setCircleRadius(4f);
            set1.setCircleHoleColor(Color.WHITE);
            set1.setCircleColor(Color.parseColor("#9D60FB"));
            set1.setLineWidth(WannengUtils.dp2px(this, 0.8f));
            set1.setValueTextSize(9f);
            set1.setFormLineWidth(10f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setDrawFilled(true);

            // Drawable fills need API 18 or later, so older devices fall back to a solid black
            // fill.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_sidebar2);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            LineDataSet set2 = new LineDataSet(values2, "");
            set2.setColor(Color.parseColor("#3A96FD"));
            //设置是否显示值
            set2.setDrawValues(false);
            set2.setDrawCircleHole(true);
            set2.setCircleRadius(4f);
            set2.setCircleHoleColor(Color.WHITE);
            set2.setCircleColor(Color.parseColor("#3A96FD"));
            set2.setLineWidth(WannengUtils.dp2px(this, 0.8f));
            set2.setValueTextSize(9f);
            set2.setFormLineWidth(10f);
            set2.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set2.setFormSize(15.f);
            set2.setDrawFilled(true);
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_sidebar3);
                set2.setFillDrawable(drawable);
            } else {
                set2.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            dataSets.add(set2); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            mLineChar.setData(data);
        }
    }

    /**
     * The reply is matched by URL and parsed into resultInfo. Distance gets a "KM" suffix and
     * speed is shown as sent.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("LoftUser/getPigeonResultInfo")) {
            resultInfo = GsonUtil.GsonToBean(strResult, BigDataLineBean.class);
            tv_distance.setText(resultInfo.getData().getDistance() + "KM");
            tv_speed.setText(resultInfo.getData().getSpeed());
            ArrayList<Entry> values = new ArrayList<>();
            ArrayList<Entry> values1 = new ArrayList<>();
            // The loop runs over match_list and reads the same index from getList(), so the reply
            // must have at least as many list items as matches. Both speeds are parsed with
            // Float.parseFloat and must be numeric text.
            for (int i = 0; i < resultInfo.getData().getMatch_list().size(); i++) {
                float sd = Float.parseFloat(resultInfo.getData().getList().get(i).getList().getFirst_speed());
                float fd = Float.parseFloat(resultInfo.getData().getList().get(i).getList().getPigeon_speed());
                float wfd = Float.parseFloat(resultInfo.getData().getMatch_list().get(i).getUllage());
                // Before the first race, both series get a point at (0,0), so the lines rise from
                // the origin. For example, two races give x = 0, 1, 2.
                if (i == 0) {
                    values.add(new Entry(0, 0));
                    values1.add(new Entry(0, 0));
                }
                values.add(new Entry((i + 1), sd));
                values1.add(new Entry((i + 1), fd));
            }
            // Pigeon speeds (fd) go first and first speeds (sd) second, so the pigeon's line is
            // the purple set.
            setData(values1, values);
            mLineChar.invalidate();
        }
    }

    /**
     * 截屏并在底部拼接图片
     */
    private Bitmap screenBitmap() {
        // The screen capture sets the width. The bottom image is scaled to that width and stacked
        // under the capture in a new ARGB_8888 bitmap whose height is the sum of both.
        Bitmap basicBitmap = WannengUtils.captureScreen(BigDataLineChartAty.this);
        Bitmap mixBitmap = WannengUtils.imageScale(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_bottom), basicBitmap.getWidth());
        Bitmap doubleBitmap = Bitmap.createBitmap(//用来创建合成后的图片
                basicBitmap.getWidth(),
                basicBitmap.getHeight() + mixBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(doubleBitmap);//canvas 在bitmap上作画的画布
        canvas.drawBitmap(basicBitmap, 0, 0, null);
        canvas.drawBitmap(mixBitmap, 0, basicBitmap.getHeight(), null);
        // The composite is then scaled to the capture width minus 10 and passed through
        // qualityCompress1 at quality 100.
        doubleBitmap = WannengUtils.qualityCompress1(WannengUtils.imageScale(doubleBitmap, basicBitmap.getWidth() - 10), 100);
        return doubleBitmap;
    }
}
