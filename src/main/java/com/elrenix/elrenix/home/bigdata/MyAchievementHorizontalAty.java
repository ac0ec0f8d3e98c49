/*
 * Shows, in landscape, one loft's pigeon race results for a match as a two-part grid. lv1 holds a
 * fixed column of pigeon descriptions and lv2 holds one column per race distance, and both lists
 * read the same PigeonResultListBean. requestData takes match_id and shed_id from the intent and
 * sends the list request. onComplete parses the reply and only then attaches both adapters,
 * because their getCount reads that bean. Row 0 of each list is a header and row n shows
 * match_list entry n-1. Tapping a data row opens BigDataLineChartAty for that pigeon, and the
 * share button builds an image from a screenshot plus a bottom banner.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.LoftMemberBean;
import com.elrenix.elrenix.bean.PigeonResultListBean;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAchievementHorizontalAty extends BaseAty {
    @ViewInject(R.id.lv1)
    private ListView lv1;
    @ViewInject(R.id.lv2)
    private ListView lv2;
    @ViewInject(R.id.root)
    private ScrollView root;
    @ViewInject(R.id.hs)
    private HorizontalScrollView hs;
    @ViewInject(R.id.tv_name_id)
    private TextView tv_name_id;



    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_null)
    TextView tv_null;


    @ViewInject(R.id.games_shape_bg)
    private View games_shape_bg;

    @ViewInject(R.id.view_bg3)
    private View view_bg3;

    @ViewInject(R.id.title_re_layout)
    private View title_re_layout;
    private PigeonResultListBean pigeonResultListBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces landscape orientation before the status bar is styled for the title bar.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showStatusBar(R.id.title_re_layout);
    }
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);

    }

    /**
     * Members offered in the tv_name_id popup; its size sets the popup's row count, and confirm
     * ignores any position past its end.
     */
    private List<LoftMemberBean> loftMemberBeanList=new ArrayList<>();
    /**
     * Popup row whose text is drawn red (#FF4D45); every other row uses #222222.
     */
    private int checkPosition=0;
    /**
     * Empty until requestData copies them from the intent. If either the match_id or the shed_id
     * extra is missing they stay empty, and the request is still sent with those empty values.
     */
    private String match_id="";
    private String shed_id="";
    private String shed_name="";
    @Override
    protected void requestData() {
        if (getIntent().hasExtra("match_id")&&getIntent().hasExtra("shed_id")){
            match_id=getIntent().getStringExtra("match_id");
            shed_id=getIntent().getStringExtra("shed_id");
            shed_name=getIntent().getStringExtra("shed_name");
        }else{
            showToast("缺少比赛ID");
        }
        tv_title.setText("我的成绩单");

        // Shows games_shape_bg while a finger is down or moving on the horizontal scroller and
        // hides it on up or cancel. Returning false leaves the event to the HorizontalScrollView,
        // so scrolling still works.
        hs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        games_shape_bg.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        games_shape_bg.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        games_shape_bg.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        games_shape_bg.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
        // The response arrives in onComplete, because this activity is passed as the callback.
        BigData.userMatchPigeonResultList(match_id,shed_id,this);
        tv_null.setText("暂无赛事");
        tv_null.setTextColor(Color.parseColor("#ffbbbbbb"));
        // Builds the empty-state hint with an icon as the top compound drawable over grey text.
        // setBounds is required because setCompoundDrawables uses the drawable's own bounds,
        // unlike the WithIntrinsicBounds variant.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_empty_match);
        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0],drawable,tv_null.getCompoundDrawables()[2],tv_null.getCompoundDrawables()[0]);
    }

    @Override
    public void onComplete(int what, String url, String result, String msg, Map<String, String> map) {
        super.onComplete(what, url, result, msg, map);
        // Matched by URL substring, so any response whose URL contains this path is handled here.
        if (url.contains("LoftUser/userMatchPigeonResultList")) {
            // The payload is read from the "data" entry of map, not from result.
            pigeonResultListBean = GsonUtil.GsonToBean(map.get("data"), PigeonResultListBean.class);

            // The adapters are created only at this point because their getCount dereferences
            // pigeonResultListBean, which is null before the parse. The empty lists passed in are
            // what getItem reads; rows are drawn from the bean.
            Adapter1 adapter1 = new Adapter1(new ArrayList(), this);
            Adapter2 adapter2 = new Adapter2(new ArrayList(), this);
            lv1.setAdapter(adapter1);
            lv2.setAdapter(adapter2);

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.myachievement_layout_horizontal;
    }

    @Override
    @OnClick({R.id.fl_right,R.id.tv_name_id,R.id.tv_look,2131297430})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_right:
                // screenBitmap runs synchronously at tap time, so the shared image is whatever is
                // on screen then; the popup callbacks do nothing.
                WannengAlertPop.newInstance().showImageShare(screenBitmap(), new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void settingView(View view) {

                    }

                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void dissmis() {

                    }
                });
                break;
                case R.id.tv_look:
                    Bundle bundle=new Bundle();
                    bundle.putString("match_id",match_id);
                    bundle.putString("shed_id",shed_id);
                    IntentUtils.execIntentActivityEvent(MyAchievementHorizontalAty.this,MyAchievementListAty.class,bundle);
                    break;
            case R.id.tv_name_id:
                    // view_bg3 is shown while the picker is open, and the dismiss listener below
                    // hides it again however the popup closes.
                    view_bg3.setVisibility(View.VISIBLE);
                    new WannengAlertPop().showPopList(tv_name_id, loftMemberBeanList.size(), true, new WannengAlertPop.PopListClickListener() {
                        @Override
                        public void getView(View view) {
                            RelativeLayout layout=view.findViewById(R.id.layout_bg);
                            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)layout.getLayoutParams();
                            // Widens the popup's background layout to 281dp.
                            params.width= WannengUtils.dp2px(MyAchievementHorizontalAty.this,281);
                            layout.setLayoutParams(params);
                        }

                        @Override
                        public void setData(int position, @NonNull View rootView, ImageView imageView, TextView textView) {
                            if(checkPosition==position) {
                                textView.setTextColor(Color.parseColor("#FF4D45"));
                            }else{
                                textView.setTextColor(Color.parseColor("#222222"));
                            }
                            textView.setText(loftMemberBeanList.get(position).getUser_nickname());

                        }

                        @Override
                        public void confirm(int position) {
                            // Guards against a position past the end: for example, position 3 with
                            // 3 members (last index 2) returns without any change.
                            if(loftMemberBeanList.size()-1<position){
                                return;
                            }
                            tv_name_id.setText(loftMemberBeanList.get(position).getUser_nickname());
                            // Requests results for the chosen member's shed under the same
                            // match_id; the activity's own shed_id field is left as it was.
                            BigData.userMatchPigeonResult(match_id,loftMemberBeanList.get(position).getShed_id(),MyAchievementHorizontalAty.this);
                        }
                    }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            view_bg3.setVisibility(View.GONE);
                        }
                    });
                break;
            default:
                break;
        }
    }
    /**
     * Fixed first column: one TextView per row, with a header in row 0 and, below it, each
     * pigeon's colour/sex/eye and ring number.
     */
    public class Adapter1 extends BaseAdapter {
        private List sourceDataList;
        private Context context;
        private int itemSize;
        public Adapter1(List list, Context context) {
            this.sourceDataList = list;
            this.context = context;
        }
        @Override
        public int getCount() {
            // Adds one row for the header. With 4 pigeons this returns 5, and position p>0 shows
            // match_list entry p-1. Adapter2 uses the same count, so the two lists line up row for
            // row.
            return pigeonResultListBean.getMatch_list().size() + 1;
        }
        @Override
        public Object getItem(int position) {
            return sourceDataList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            View v = null;
            if (view == null) {
                vh = new ViewHolder();
                // Builds a one-cell row, and caches its cells in the ViewHolder so that recycled
                // rows skip the child lookup.
                v = initAdapterLayout(1);//动态生成布局
                vh.textViews = new ArrayList<>();
                for (int j = 0; j < ((LinearLayout) v).getChildCount(); j++) {
                    //把TextView添加到VIew维护集合中去
                    vh.textViews.add((TextView) ((LinearLayout) v).getChildAt(j));
                }
                v.setTag(vh);//将ViewHolder存储在View中（即将控件的引用存储在View中）
            } else {
                v = view;
                vh = (ViewHolder) v.getTag();
            }
            //对数据进行背景颜色不同处理
            if (position % 2 == 0) {
                // Even rows, including header row 0, are white and odd rows are #F7F7F7, the same
                // rule Adapter2 uses, so the stripes match across both lists.
                v.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                v.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
            if (position == 0) {
                vh.textViews.get(0).setText("参赛足环号");
                // The header gets a no-op click listener, which replaces any detail listener left
                // on a recycled data row.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                Map maps = pigeonResultListBean.getMatch_list().get(position - 1);
                String info = maps.get("color") + "/" + maps.get("sex") + "/" + maps.get("eye") + "\n" + maps.get("pigeon_id");  //颜色/性别/瞳色

                SpannableString spannableString = new SpannableString(info);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#919191"));  //设置颜色/性别/瞳色部分的颜色
                // The two spans split the text at the end of the colour/sex/eye prefix. For
                // example, with values A, B, C the prefix "A/B/C" is 5 chars long, so chars 0–5
                // are #919191 and the newline plus pigeon_id from 5 to the end are #555454.
                spannableString.setSpan(foregroundColorSpan1, 0, (maps.get("color") + "/" + maps.get("sex") + "/" + maps.get("eye")).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#555454"));  //设置剩下的字符的颜色
                spannableString.setSpan(foregroundColorSpan2, (maps.get("color") + "/" + maps.get("sex") + "/" + maps.get("eye")).length(), info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                vh.textViews.get(0).setText(spannableString);
                // A new listener is set on each bind and captures this row's Map, so a recycled
                // row opens the chart for the pigeon it currently shows.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pigeon_id = (String) maps.get("pigeon_id"); //鸽子编号
                        String shed_id = MyAchievementHorizontalAty.this.shed_id;  //备案鸽舍id
                        String shed_name = MyAchievementHorizontalAty.this.shed_name;
                        String match_id = MyAchievementHorizontalAty.this.match_id;
                        Bundle bundle = new Bundle();
                        bundle.putString("pigeon_id", pigeon_id);
                        bundle.putString("shed_id", shed_id);
                        bundle.putString("shed_name", shed_name);
                        bundle.putString("match_id", match_id);  //赛事id
                        IntentUtils.execIntentActivityEvent(MyAchievementHorizontalAty.this, BigDataLineChartAty.class, bundle);
                    }
                });
            }
            return v;
        }
        class ViewHolder {
            List<TextView> textViews;   //每一行的TextView集合
        }
    }
    /**
     * Scrollable distance columns: one TextView per entry of match_ullage_list. The header row
     * shows the distances, and each data row shows that pigeon's value for each race.
     */
    public class Adapter2 extends BaseAdapter {
        private List sourceDataList;
        private Context context;
        public Adapter2(List list, Context context) {
            this.sourceDataList = list;
            this.context = context;
        }
        @Override
        public int getCount() {
            // Must stay equal to Adapter1's count, or the two lists stop lining up.
            return pigeonResultListBean.getMatch_list().size() + 1;
        }
        @Override
        public Object getItem(int position) {
            return sourceDataList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder2 vh = null;
            View v = null;
            if (view == null) {
                vh = new ViewHolder2();
                // The column count is fixed when a row is first built, and recycled rows keep it,
                // so the cell loops below assume match_ullage_list keeps that size.
                v = initAdapterLayout(pigeonResultListBean.getMatch_ullage_list().size());
                vh.textViews = new ArrayList<>();
                for (int j = 0; j < ((LinearLayout) v).getChildCount(); j++) {
                    //把TextView添加到VIew维护集合中去
                    vh.textViews.add((TextView) ((LinearLayout) v).getChildAt(j));
                }
                v.setTag(vh);
            } else {
                v = view;
                vh = (ViewHolder2) v.getTag();
            }
            //对数据进行背景颜色不同处理
            if (position % 2 == 0) {
                v.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                v.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
            if (position == 0) {
                for (int j = 0; j < vh.textViews.size(); j++) {
                    // Header cell: for example, ullage "352.7" is cut to 352 and shown as "352公里".
                    // Double.parseDouble throws on a non-numeric string.
                    int ullage = (int) Double.parseDouble(pigeonResultListBean.getMatch_ullage_list().get(j).getUllage());  //公里数只取整数
                    vh.textViews.get(j).setText(ullage + "公里");
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                // Column j's value is looked up under the key "match" plus the id of ullage entry
                // j; for example, id 12 reads "match12".
                Map maps = pigeonResultListBean.getMatch_list().get(position - 1);
                for (int j = 0; j < vh.textViews.size(); j++) {
                    // Only an exact "0" is shown as "--". Any other value, including an empty or
                    // absent one, is passed to setText unchanged.
                    if (!TextUtils.isEmpty((String) maps.get("match" + pigeonResultListBean.getMatch_ullage_list().get(j).getId())) && "0".equals((String) maps.get("match" + pigeonResultListBean.getMatch_ullage_list().get(j).getId()))) {
                        vh.textViews.get(j).setText("--");
                    } else {
                        vh.textViews.get(j).setText((String) maps.get("match" + pigeonResultListBean.getMatch_ullage_list().get(j).getId()));
                    }

                }
                // Opens the same chart as Adapter1's row, so a tap on either side of a row has the
                // same effect.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pigeon_id = (String) maps.get("pigeon_id"); //鸽子编号
                        String shed_id = MyAchievementHorizontalAty.this.shed_id;  //备案鸽舍id
                        String shed_name = MyAchievementHorizontalAty.this.shed_name;
                        String match_id = MyAchievementHorizontalAty.this.match_id;
                        Bundle bundle = new Bundle();
                        bundle.putString("pigeon_id", pigeon_id);
                        bundle.putString("shed_id", shed_id);
                        bundle.putString("shed_name", shed_name);
                        bundle.putString("match_id", match_id);  //赛事id
                        IntentUtils.execIntentActivityEvent(MyAchievementHorizontalAty.this, BigDataLineChartAty.class, bundle);
                    }
                });

            }
            return v;
        }

        private class ViewHolder2 {
            List<TextView> textViews;
        }
    }

    /**
     * 动态生成布局
     *
     * @param num 该布局下的TextView个数
     * @return LinearLayout
     */
    private LinearLayout initAdapterLayout(int num) {
        ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll = new LinearLayout(MyAchievementHorizontalAty.this);
        ll.setLayoutParams(vp);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < num; i++) {
            TextView tv = new TextView(MyAchievementHorizontalAty.this);
            // Every cell is 116dp by 50dp, which keeps rows in both lists the same height and
            // aligned. A num of 0 gives a row with no cells.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(WannengUtils.dp2px(MyAchievementHorizontalAty.this, 116), WannengUtils.dp2px(MyAchievementHorizontalAty.this, 50));
            linearParams.gravity = Gravity.CENTER;
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(WannengUtils.dp2px(MyAchievementHorizontalAty.this, 10), 0, WannengUtils.dp2px(MyAchievementHorizontalAty.this, 10), 0);
            tv.setLayoutParams(linearParams);
            tv.setTextColor(Color.parseColor("#ff9b9b9b"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ll.addView(tv);  //将TextView控件加入到LinearLayout中
        }
        return ll;
    }
    private Bitmap screenBitmap(){
        Bitmap screen= WannengUtils.captureScreen(this);
        Bitmap bitmapBottomView = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_bottom);
        bitmapBottomView=WannengUtils.imageScale(bitmapBottomView,screen.getWidth());
        // The new bitmap is tall enough for the screenshot plus the banner. For example, a
        // 1080x1920 screen with a 200px-tall scaled banner gives 1080x2120, and the banner is
        // drawn starting at y=1920.
        Bitmap bitmapNew= Bitmap.createBitmap(screen.getWidth(),screen.getHeight()+bitmapBottomView.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapNew);
        canvas.drawBitmap(screen, 0f, 0f, null);
        canvas.drawBitmap(bitmapBottomView, 0f, screen.getHeight(), null);
        // The result is scaled with a target 10px below the screen width, then passed through
        // qualityCompress1 at 100.
        Bitmap scaled= WannengUtils.imageScale(bitmapNew,screen.getWidth()-10);//修改图片大小
        scaled=WannengUtils.qualityCompress1(scaled,100);
        return scaled;
    }
}
