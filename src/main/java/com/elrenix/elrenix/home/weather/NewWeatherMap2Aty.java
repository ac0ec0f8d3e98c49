/*
 * Shows a list of matches for the match_id and user_id passed in the Intent, with a header for the
 * selected match, a seven-day date picker and a share popup. requestData reads the extras and
 * calls getBottomListData, whose callback parses the response "data" into DataEntity, copies
 * match_list into listEntityList and binds the first entry to the header. The adapter reads that
 * same list instance, and tapping a row moves the highlight and rebinds the header. The date
 * picker writes choiceWeatherDayPosition, which getDayBean reads to choose a forecast day from
 * weatherList.
 */
package com.elrenix.elrenix.home.weather;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.match.Weather;
import com.elrenix.elrenix.home.match.Weather2;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 气象地图
 */

public class NewWeatherMap2Aty extends BaseAty {


    @ViewInject(R.id.rv_weather)
    private RecyclerView rv_weather;

    @ViewInject(R.id.tv_info_left_1)
    private TextView tv_info_left_1;


    @ViewInject(R.id.tv_info_center_1)
    private TextView tv_info_center_1;


    @ViewInject(R.id.tv_info_right_1)
    private TextView tv_info_right_1;
    @ViewInject(R.id.tv_info_center_2)
    private TextView tv_info_center_2;

    @ViewInject(R.id.tv_info_right_2)
    private TextView tv_info_right_2;


    @ViewInject(R.id.tv_info_left_2)
    private TextView tv_info_left_3;

    /**
     * Parsed response "data" object, replaced on each successful response in getBottomListData.
     */
    private DataEntity dataEntity;
    private WeatherAdapter weatherAdapter;
    private String match_id;
    private String user_id;
    private Weather weather;
    private Weather2 weather2;
    @ViewInject(R.id.ll_select_weather)
    private LinearLayout ll_select_weather;

    @ViewInject(R.id.ll_share)
    private RelativeLayout ll_share;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.iv_share)
    private ImageView iv_share;

    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;

    @ViewInject(R.id.bottom_layout)
    private LinearLayout bottom_layout;
    /**
     * On a message with what == 1, msg.obj must be an Integer index into weatherList, or the cast
     * or get throws. That Weather2 is passed to WeatherDetailsAty under the key "weather".
     * Returning false lets the Handler's own handleMessage run too, which does nothing for a plain
     * Handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = new Bundle();
                //weather 传递到详情页
                bundle.putSerializable("weather", (Serializable) weatherList.get((Integer) msg.obj));
                startActivity(WeatherDetailsAty.class, bundle);
            }
            return false;
        }
    });
    /**
     * Weather entries indexed by position, read by the handler and by getDayBean.
     */
    private List<Weather2> weatherList = new ArrayList<>();
    private String url = Config.getInstance().getMojiurl();
    private int num = 1;
    private int dis_km = 50;
    private List<String> distanceList = new ArrayList<>();
    /**
     * Index of the highlighted row in the match list; the adapter compares each bound position
     * with it.
     */
    private int choiceWeatherPosition = 0;
    /**
     * Day offset chosen in the picker, 0 for the first listed day up to 6; getDayBean maps it to a
     * forecast field.
     */
    private int choiceWeatherDayPosition = 0;
    /**
     * Last position the wheel reported. It is kept across popups so that a second report of the
     * same position can commit it.
     */
    private int sourceSelectedWheelItem = 0;
    @ViewInject(R.id.tv_share)
    private TextView tv_share;
    @ViewInject(R.id.tv_map_type)
    private TextView tv_map_type;
    /**
     * Date picker popup; separate from popupWindow so each has its own "already showing" guard.
     */
    private CommonPopupWindow commonPopupWindow;
    private CommonPopupWindow popupWindow;
    int i = 0;
    /**
     * The adapter holds this same instance, so clear and addAll here change the adapter's data
     * directly.
     */
    private List<DataEntity.ListEntity> listEntityList = new ArrayList<>();

    @Override
    @OnClick({2131297149, 2131297105, R.id.tv_map_type, 2131299648, R.id.tv_share, R.id.ll_share, R.id.ll_select_weather})
    public void onClick(View view) {
        // A click that ClickUtils reports as a fast repeat for the same view id is dropped before
        // any case runs. Ids in the annotation with no case below do nothing after this check.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            // No break, so the top share layout and tv_share open the same share popup.
            case R.id.ll_share://顶上的分享
            case R.id.tv_share:
                showShareView(getRootView());
                break;
            //天气情况
            case R.id.ll_select_weather:
                List<String> dateList = generateDateList();
                showNameListPop(dateList);
                break;

            case R.id.tv_map_type:
                break;
        }
    }

    /**
     * Builds seven labels formatted "MM月dd日", starting with today.
     */
    private List<String> generateDateList() {
        List<String> dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 7; i++) {
            // Each pass sets the day from the fixed start day rather than stepping, so entry i is
            // always today plus i. The lenient Calendar carries overflow into the next month: on
            // the 30th of a 30-day month, i = 1 gives day 31, which becomes the 1st of the next
            // month.
            calendar.set(Calendar.DAY_OF_MONTH, day + i);
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            dateList.add(sdf.format(calendar.getTime()));
        }
        return dateList;
    }

    /**
     * 日期选择
     *
     * @param dateList
     */
    private void showNameListPop(List<String> dateList) {

        // Returns while a picker is still open, so a second tap cannot stack popups.
        if (null != commonPopupWindow && commonPopupWindow.isShowing()) return;
        View upView = LayoutInflater.from(this).inflate(R.layout.popup_games_name, null);
        final WheelPicker wheel_picker = (WheelPicker) upView.findViewById(R.id.wheel_picker);
        // A first report of a position only records it. A report equal to the recorded position
        // commits it: the popup closes, the day offset and title update, and i goes back to 0.
        wheel_picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (sourceSelectedWheelItem != position) {
                    sourceSelectedWheelItem = position;
                } else {
                    commonPopupWindow.dismiss();
                    choiceWeatherDayPosition = sourceSelectedWheelItem;
                    Log.e("choiceWeatherDay", "" + choiceWeatherDayPosition);
                    tv_title.setText(dateList.get(choiceWeatherDayPosition));
                    i = 0;
                }

            }
        });
        TextView tv_cancel = upView.findViewById(R.id.tv_cancel);
        TextView tv_sure = upView.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                commonPopupWindow.dismiss();
            }
        });

        // Confirm commits whatever position the wheel shows, whether or not it was reported twice.
        // The >= 0 check keeps a negative position from reaching dateList.get.
        tv_sure.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                commonPopupWindow.dismiss();
                int selectIndex = wheel_picker.getCurrentItemPosition();
                if (selectIndex >= 0) {
                    i = 0;
                    // The committed day is the position the wheel currently shows.
                    choiceWeatherDayPosition = selectIndex;
                    Log.e("choiceWeatherDay", "" + choiceWeatherDayPosition);
                    tv_title.setText(dateList.get(choiceWeatherDayPosition));
                }
            }
        });
        // Data is set after the listeners are attached, so the wheel's first selection callback
        // can already see them.
        wheel_picker.setData(dateList);
        //创建并显示popWindow
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    // Left empty because the picker's views were wired on upView before the popup
                    // was built.
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {

                    }
                }, 0)
                .create();
        // Anchored to the window's decor view at the bottom edge, full width, with the background
        // dimmed to 0.7.
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_weather_map2;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Opens the bottom share sheet at most once at a time. It hides the follow, delete and source
     * entries and leaves two share entries plus cancel.
     */
    private void showShareView(View view) {
        if (null != popupWindow && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        LinearLayout lin_wechat = view.findViewById(R.id.lin_wechat);
                        LinearLayout lin_follow = view.findViewById(R.id.lin_follow);
                        LinearLayout lin_delete = view.findViewById(R.id.lin_delete);
                        LinearLayout lin_from = view.findViewById(R.id.lin_from);
                        lin_follow.setVisibility(View.GONE);
                        lin_delete.setVisibility(View.GONE);
                        lin_from.setVisibility(View.GONE);
                        lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                // Both share entries only show the progress dialog and close the
                                // sheet.
                                showProgressDialog();
                                popupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_wechat_moment = view.findViewById(R.id.lin_wechat_moment);
                        lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                showProgressDialog();
                                popupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                }, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads the decor view's drawing cache as the screenshot. Returns null when no cache bitmap
     * could be built, otherwise marks it opaque and prepares it for drawing.
     */
    @SuppressLint("NewApi")
    private Bitmap captureScreen() {
        View cv = getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        if (bmp == null) {
            return null;
        }
        bmp.setHasAlpha(false);
        bmp.prepareToDraw();
        return bmp;
    }

    /**
     * drawBitmap shows the given bitmap while the screen is captured and is hidden again
     * afterwards. A footer image, scaled to the given bitmap's width, is painted onto the capture,
     * and the result is shrunk and run through WannengUtils.qualityCompress1 with 100.
     */
    private Bitmap screenBitmap(Bitmap bitmap) {
        drawBitmap.setVisibility(View.VISIBLE);
        drawBitmap.setImageBitmap(bitmap);

        Bitmap footer = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_map_bottom);
        footer = imageScale(footer, bitmap.getWidth());
        Bitmap screen = captureScreen();

        Canvas canvas = new Canvas(screen);
        // The footer's top sits at screen height minus footer height, so its bottom edge lines up
        // with the capture's bottom: a 1920-pixel capture with a 200-pixel footer draws it at y =
        // 1720.
        canvas.drawBitmap(footer, 0, screen.getHeight() - footer.getHeight(), null);

        drawBitmap.setVisibility(View.GONE);

        // Width drops by 10 pixels and height follows the same ratio: 1080 wide becomes 1070, a
        // rate of about 0.9907.
        Bitmap resultBitmap = imageScale(screen, screen.getWidth() - 10);
        resultBitmap = WannengUtils.qualityCompress1(resultBitmap, 100);

        return resultBitmap;

    }

    @ViewInject(R.id.drawBitmap)
    private ImageView drawBitmap;

    /**
     * 按照指定的宽度，进行等比例放大缩放
     */
    public Bitmap imageScale(Bitmap originBitmap, int newWidth) {
        // One rate, newWidth / oldWidth, scales both axes, so the aspect ratio is kept. A 540x300
        // bitmap scaled to 1080 gets rate 2.0 and comes out 1080x600. The float cast matters:
        // integer division would give 0 for any shrink.
        int oriWidth = originBitmap.getWidth();
        int oriHeight = originBitmap.getHeight();
        float scaleRate = newWidth / (float) oriWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleRate, scaleRate);
        return Bitmap.createBitmap(originBitmap, 0, 0, oriWidth,
                oriHeight, matrix, true);
    }

    /**
     * Sets up the status bar, then shows the top share layout with its animated icon instead of
     * tv_share; both open the same popup.
     */
    @Override
    protected void initialized() {
        showStatusBar(R.id.view_top);
        tv_share.setVisibility(View.GONE);
        ll_share.setVisibility(View.VISIBLE);
        GlideUtils.loadGifImageView(NewWeatherMap2Aty.this, R.mipmap.icon_gif_share, iv_share);
    }

    /**
     * The extras are passed to the request as read, null included when the Intent lacks them.
     */
    @Override
    protected void requestData() {
        match_id = getIntent().getStringExtra("match_id");
        user_id = getIntent().getStringExtra("user_id");
        getBottomListData();
    }

    /**
     * 获取列表
     */
    private void getBottomListData() {
        // The progress dialog is removed before parsing. Nothing is bound unless the response has
        // a "data" object.
        BigData.getWeatherMatchList(match_id, user_id, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                if (jsonObject.getJSONObject("data") != null) {
                    dataEntity = GsonUtil.GsonToBean(jsonObject.getJSONObject("data").toString(), DataEntity.class);
                    dataEntity.getLongitude();
                    dataEntity.getLatitude();
                    bottom_layout.setVisibility(View.VISIBLE);
                    // An empty or missing match_list leaves the previous list and adapter in
                    // place. Otherwise the shared list is refilled, a fresh adapter is set and the
                    // first match is bound.
                    if (dataEntity.getMatch_list() != null && dataEntity.getMatch_list().size() > 0) {
                        listEntityList.clear();
                        listEntityList.addAll(dataEntity.getMatch_list());
                        weatherAdapter = new WeatherAdapter();
                        rv_weather.setAdapter(weatherAdapter);
                        i = 0;
                        bindData(listEntityList.get(i));
                    }
                }
            }
        });
    }

    /**
     * Fills the header from one match: place, ullage followed by "公里" (kilometres), and match
     * date.
     */
    private void bindData(DataEntity.ListEntity listEntity) {
        tv_info_left_1.setText(listEntity.getMaster_place());
        tv_info_center_1.setText(listEntity.getUllage() + "公里");
        tv_info_right_1.setText(listEntity.getMatch_date());
    }

    /**
     * Chooses the forecast for the entry at position by day offset: 0 gives getF1 and 6 gives
     * getF7, so an offset of 2 reads getF3. Any other offset returns null.
     */
    private Weather2.ShowapiResBodyBean.F1Bean getDayBean(int position) {
        Weather2.ShowapiResBodyBean.F1Bean f1Bean = null;
        Log.e("ShowapiResBodyBean", "" + choiceWeatherDayPosition);
        switch (choiceWeatherDayPosition) {
            case 0://今天
                f1Bean = weatherList.get(position).getShowapi_res_body().getF1();
                break;
            case 1://明天
                f1Bean = weatherList.get(position).getShowapi_res_body().getF2();
                break;
            case 2://后天
                f1Bean = weatherList.get(position).getShowapi_res_body().getF3();
                break;
            case 3:
                f1Bean = weatherList.get(position).getShowapi_res_body().getF4();
                break;
            case 4:
                f1Bean = weatherList.get(position).getShowapi_res_body().getF5();
                break;
            case 5:
                f1Bean = weatherList.get(position).getShowapi_res_body().getF6();
                break;
            case 6:
                f1Bean = weatherList.get(position).getShowapi_res_body().getF7();
                break;
        }
        return f1Bean;
    }

    /**
     * 赛事列表
     */
    class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {
        /**
         * Same instance as listEntityList, so refills in getBottomListData show up here after a
         * notify.
         */
        private List<DataEntity.ListEntity> list = listEntityList;

        public WeatherAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(NewWeatherMap2Aty.this).inflate(R.layout.item_weather2, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Only the row equal to choiceWeatherPosition gets the highlighted background and white
         * text; every other row is reset to white with gray text, because recycled holders keep
         * old styling.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_date.setText(list.get(position).getMatch_name());

            if (choiceWeatherPosition == position) {
                holder.lin_bg.setBackgroundResource(R.mipmap.icon_date_bg);
                holder.tv_date.setTextColor(Color.WHITE);
            } else {
                holder.lin_bg.setBackgroundColor(Color.WHITE);
                holder.tv_date.setTextColor(Color.GRAY);
            }

            holder.tv_date.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    i = 0;
                    // The header is rebound first, then every row is redrawn so the previous
                    // highlight clears.
                    choiceWeatherPosition = position;
                    bindData(list.get(position));
                    weatherAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the row's label and the layout that carries the highlight background.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_date;
            LinearLayout lin_bg;

            public ViewHolder(View view) {
                super(view);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                lin_bg = (LinearLayout) view.findViewById(R.id.lin_bg);
            }
        }
    }

    /**
     * Gson target for the response "data" object; its field names match the JSON keys latitude,
     * longitude and match_list.
     */
    class DataEntity {

        private String latitude;

        private String longitude;

        private List<ListEntity> match_list;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }


        public List<ListEntity> getMatch_list() {
            return match_list;
        }

        public void setMatch_list(List<ListEntity> match_list) {
            this.match_list = match_list;
        }

        /**
         * One match row from match_list. Every field, coordinates and ullage included, is kept as
         * a String and shown as received.
         */
        class ListEntity {
            private String id;
            private String match_name;
            private String master_place;
            private String ullage;
            private String match_date;
            private String longitude;
            private String latitude;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMatch_name() {
                return match_name;
            }

            public void setMatch_name(String match_name) {
                this.match_name = match_name;
            }

            public String getMaster_place() {
                return master_place;
            }

            public void setMaster_place(String master_place) {
                this.master_place = master_place;
            }

            public String getUllage() {
                return ullage;
            }

            public void setUllage(String ullage) {
                this.ullage = ullage;
            }

            public String getMatch_date() {
                return match_date;
            }

            public void setMatch_date(String match_date) {
                this.match_date = match_date;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }
        }
    }

}
