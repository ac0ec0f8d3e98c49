/*
 * Builds a pigeon foot-ring lookup form. The user picks a country from a popup, fills that
 * country's ring fields and taps the search area, which joins the fields into one ring string and
 * posts it on the default EventBus inside an EstablishBean. CountryType is the shared selector:
 * the popup row handlers set it and swap which input panel is visible, and the search handler
 * reads it to choose which fields to check and which prefix to use. The year part of a ring is
 * picked through a date dialog rather than typed, and its callback writes the year both into the
 * panel and into the shared years field. Text watchers and the date callback repaint the search
 * area as active or inactive, depending on whether the panel's fields are filled.
 */
package com.elrenix.elrenix.home.mine.addbloodPop;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.home.mine.addbloodPop.EventBusBean.EstablishBean;
import com.elrenix.elrenix.utils.MaxTextLengthFilter;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.YDatePickerDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that shows the query_fgt form and also acts as the CommonPopupWindow.ViewInterface, so
 * the country popup it builds is handed back to getChildView here to wire its rows.
 */
public class QueryFgt extends BaseFgt implements CommonPopupWindow.ViewInterface {

    /**
     * Argument key under which newInstance stores the title in the fragment's Bundle.
     */
    private static final String KEY = "title";
    @ViewInject(R.id.rl_cuntry)
    RelativeLayout rl_cuntry;

    @ViewInject(R.id.tv_country)
    TextView tv_country;

    @ViewInject(R.id.et_foot_number)
    EditText et_foot_number;
    /**
     * Country picker popup, kept in a field so the row handlers can dismiss it and so CheckCountry
     * can tell whether one is already showing.
     */
    private CommonPopupWindow checkcounypopwindow;
    /**
     * Starts at 1, so the Chinese panel is the one the search handler checks until another country
     * is picked; the same numbers reappear as the strings passed to ShowRingCander.
     */
    int CountryType = 1;//1，中国2，比利时3，荷兰4，德国5，其他6，台湾
    /**
     * Year from the most recent date pick in any panel, sent as the last EstablishBean argument;
     * it starts empty and is not reset when the country changes.
     */
    String years = "";
    @ViewInject(R.id.chn_ed_item1)
    TextView chn_ed_item1;
    @ViewInject(R.id.chn_ed_item2)
    EditText chn_ed_item2;
    @ViewInject(R.id.chn_ed_item3)
    EditText chn_ed_item3;
    @ViewInject(R.id.rl_chn)
    RelativeLayout rl_chn;
    /**
     * Despite its name this is the rl_seek search container; it is both the click target for the
     * search and the view whose background shows whether the form is complete.
     */
    @ViewInject(R.id.rl_seek)
    RelativeLayout textView;
    @ViewInject(R.id.be_ed_item1)
    TextView be_ed_item1;
    @ViewInject(R.id.be_ed_item2)
    EditText be_ed_item2;
    @ViewInject(R.id.rl_be)
    RelativeLayout rl_be;
    @ViewInject(R.id.rl_nl)
    RelativeLayout rl_nl;
    @ViewInject(R.id.nl_ed_item1)
    TextView nl_ed_item1;
    @ViewInject(R.id.nl_ed_item2)
    EditText nl_ed_item2;

    @ViewInject(R.id.tw_ed_item1)
    TextView tw_ed_item1;
    @ViewInject(R.id.tw_ed_item2)
    EditText tw_ed_item2;
    @ViewInject(R.id.rl_tw)
    RelativeLayout rl_tw;
    @ViewInject(R.id.rl_dv)
    RelativeLayout rl_dv;
    @ViewInject(R.id.dv_ed_item2)
    TextView dv_ed_item2;
    @ViewInject(R.id.dv_ed_item1)
    EditText dv_ed_item1;
    @ViewInject(R.id.dv_ed_item3)
    EditText dv_ed_item3;
    @ViewInject(R.id.qt_ed_item1)
    EditText qt_ed_item1;
    @ViewInject(R.id.rl_qt)
    RelativeLayout rl_qt;
    /**
     * Label inside the search container; its text colour is switched together with the container
     * background, white when active and grey otherwise.
     */
    @ViewInject(R.id.tv_seek)
    TextView tv_seek;

    /**
     * Fragment factory: the title travels in the arguments Bundle, so it survives the framework
     * recreating the fragment through the no-argument constructor.
     */
    public static QueryFgt newInstance(String title) {
        QueryFgt fragment = new QueryFgt();
        Bundle args = new Bundle();
        args.putString(KEY, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.query_fgt;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    /**
     * All listeners are attached here, and every line below dereferences the injected views, so
     * those views must already be bound when this runs.
     */
    @Override
    protected void requestData() {
        // MyOnClickListenerer delivers clicks through onMyClick; the country row opens the picker
        // popup anchored on the tapped view.
        rl_cuntry.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                CheckCountry(v);
            }
        });
        textView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Each branch requires every field of the chosen panel to be non-blank; otherwise
                // it shows the same incomplete-ring toast and posts nothing. There is no default
                // branch, so a CountryType outside 1 to 6 makes the click do nothing.
                switch (CountryType) {
                    case 1:
                        // The checks use trim, so a field holding only spaces counts as empty, and
                        // the joined ring is built from the trimmed text as well.
                        if (chn_ed_item1.getText().toString().trim().length() > 0 && chn_ed_item2.getText().toString().trim().length() > 0 && chn_ed_item3.getText().toString().trim().length() > 0) {
                           // Joins prefix, year and the two typed parts with hyphens, e.g. year
                           // 2023 with "01" and "1234567" gives "CHN2023-01-1234567".
                           String foot = "CHN"+chn_ed_item1.getText().toString().trim()+"-"+chn_ed_item2.getText().toString().trim()+"-"+chn_ed_item3.getText().toString().trim();
                            // The bean carries the ring string, the constant 2, the country name
                            // and the last picked year; what happens next depends on whichever
                            // subscriber receives EstablishBean.
                            EventBus.getDefault().post(new EstablishBean(foot,2,"中国",years));
                        } else {
                            ToastUtils.showToast(getContext(), "请输入完整的足环号");
                        }
                        break;
                    case 2:
                        if (be_ed_item1.getText().toString().trim().length() > 0 && be_ed_item2.getText().toString().trim().length() > 0) {
                            // Belgium has two fields: year 2021 and "123456" give "BE2021-123456".
                            String foot = "BE"+be_ed_item1.getText().toString().trim()+"-"+be_ed_item2.getText().toString().trim();
                            EventBus.getDefault().post(new EstablishBean(foot,2,"比利时",years));
                        } else {
                            ToastUtils.showToast(getContext(), "请输入完整的足环号");
                        }
                        break;
                    case 3:
                        if (nl_ed_item1.getText().toString().trim().length() > 0 && nl_ed_item2.getText().toString().trim().length() > 0) {
                            // The Netherlands follows the same shape: year 2019 and "5555" give
                            // "NL2019-5555".
                            String foot = "NL"+nl_ed_item1.getText().toString().trim()+"-"+nl_ed_item2.getText().toString().trim();
                            EventBus.getDefault().post(new EstablishBean(foot,2,"荷兰",years));
                        } else {
                            ToastUtils.showToast(getContext(), "请输入完整的足环号");
                        }
                        break;
                    case 4:
                        if (dv_ed_item1.getText().toString().trim().length() > 0 && dv_ed_item2.getText().toString().trim().length() > 0 && dv_ed_item3.getText().toString().trim().length() > 0) {
                            // Germany's year sits in dv_ed_item2, the middle field, so it lands
                            // between the two typed parts: "12", 2022 and "345" give
                            // "DV12-2022-345".
                            String foot = "DV"+dv_ed_item1.getText().toString().trim()+"-"+dv_ed_item2.getText().toString().trim()+"-"+dv_ed_item3.getText().toString().trim();
                            EventBus.getDefault().post(new EstablishBean(foot,2,"德国",years));
                        } else {
                            ToastUtils.showToast(getContext(), "请输入完整的足环号");
                        }
                        break;
                    case 5:
                        if (qt_ed_item1.getText().toString().trim().length() > 0) {
                            // The other-country option has a single free-form field and no prefix,
                            // so the trimmed text is sent as is; years may still hold a year
                            // picked in another panel.
                            String foot = qt_ed_item1.getText().toString().trim();
                            EventBus.getDefault().post(new EstablishBean(foot,2,"其他",years));
                        } else {
                            ToastUtils.showToast(getContext(), "请输入完整的足环号");
                        }
                        break;
                    case 6:
                        if (tw_ed_item1.getText().toString().trim().length() > 0 && tw_ed_item2.getText().toString().trim().length() > 0) {
                            // Taiwan mirrors Belgium with the TW prefix: 2020 and "98765" give
                            // "TW2020-98765".
                            String foot = "TW"+tw_ed_item1.getText().toString().trim()+"-"+tw_ed_item2.getText().toString().trim();
                            EventBus.getDefault().post(new EstablishBean(foot,2,"台湾",years));
                        } else {
                            ToastUtils.showToast(getContext(), "请输入完整的足环号");
                        }
                        break;
                }
            }
        });
        // The middle Chinese part gets a limit of 2 through MaxTextLengthFilter, while the longer
        // ring parts below get 20; setFilters replaces the whole filter array of the field.
        chn_ed_item2.setFilters(new InputFilter[]{new MaxTextLengthFilter(getLifecycleActivity(), 2)});
        chn_ed_item2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Active only when all three Chinese parts are non-blank. This watcher fires only
                // for edits to chn_ed_item2, so the other two fields are read directly, and the
                // date callback repeats the check when the year changes.
                if (chn_ed_item1.getText().toString().trim().length() > 0 && s.toString().trim().length() > 0 && chn_ed_item3.getText().toString().trim().length() > 0) {
                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }
        });
        chn_ed_item3.setFilters(new InputFilter[]{new MaxTextLengthFilter(getLifecycleActivity(), 20)});
        chn_ed_item3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same completeness rule as the watcher above, seen from the third field, so
                // typing in either editable part keeps the button state current.
                if (chn_ed_item1.getText().toString().trim().length() > 0 && s.toString().trim().length() > 0 && chn_ed_item2.getText().toString().trim().length() > 0) {
                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }
        });
        be_ed_item2.setFilters(new InputFilter[]{new MaxTextLengthFilter(getLifecycleActivity(), 20)});
        be_ed_item2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Belgium counts as complete when both the picked year and the typed number are
                // non-blank.
                if (be_ed_item1.getText().toString().trim().length() > 0 && s.toString().trim().length() > 0) {
                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }
        });
        nl_ed_item2.setFilters(new InputFilter[]{new MaxTextLengthFilter(getLifecycleActivity(), 20)});
        nl_ed_item2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The state here is decided from the Netherlands year field nl_ed_item1 alone; the
                // date callback is where both Netherlands fields are checked together.
                if (nl_ed_item1.getText().toString().trim().length() > 0) {
                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }
        });
        tw_ed_item2.setFilters(new InputFilter[]{new MaxTextLengthFilter(getLifecycleActivity(), 20)});
        tw_ed_item2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the Netherlands, the state here follows the Taiwan year field only.
                if (tw_ed_item1.getText().toString().trim().length() > 0) {
                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }
        });
        // Germany needs all three fields; this watcher covers the first typed part and reads the
        // year and the third part directly.
        dv_ed_item1.setFilters(new InputFilter[]{new MaxTextLengthFilter(getLifecycleActivity(), 20)});
        dv_ed_item1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (dv_ed_item2.getText().toString().trim().length() > 0&&dv_ed_item3.getText().toString().trim().length() > 0 && s.toString().trim().length() > 0) {
                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }
        });
        // Counterpart for the third German field, reading the first part and the year.
        dv_ed_item3.setFilters(new InputFilter[]{new MaxTextLengthFilter(getLifecycleActivity(), 20)});
        dv_ed_item3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (dv_ed_item1.getText().toString().trim().length() > 0&&dv_ed_item2.getText().toString().trim().length() > 0 && s.toString().trim().length() > 0) {
                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }
        });
        // No length filter is set on the free-form field; any non-blank text makes the search area
        // active.
        qt_ed_item1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }
        });
    }

    /**
     * Opens the country popup unless one is already on screen, so repeated taps cannot stack
     * popups.
     */
    private void CheckCountry(View view) {
        if (checkcounypopwindow != null) {
            // While the popup is visible a tap on the row does nothing.
            if (checkcounypopwindow.isShowing()) {

            } else {
                // A dismissed popup is rebuilt rather than reshown: 0.7 background level, full
                // width, content height, bottom animation, with this fragment passed as the view
                // interface so the rows are wired again.
                checkcounypopwindow = new CommonPopupWindow.Builder(getContext())
                        .setView(R.layout.pop_pigeonifo_city1)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                checkcounypopwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        } else {
            // First open, built with the same settings as the rebuild branch above.
            checkcounypopwindow = new CommonPopupWindow.Builder(getContext())
                    .setView(R.layout.pop_pigeonifo_city1)
                    .setBackGroundLevel(0.7f)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.popup_animbottom)
                    .setViewOnclickListener(this, 0)
                    .create();
            checkcounypopwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Callback for the popup's inflated view; only the country layout is handled, and other layout
     * ids are ignored. Each country row sets CountryType and the label, switches the visible
     * panel, then closes the popup.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        if (layoutResId == R.layout.pop_pigeonifo_city1) {
            AutoRelativeLayout rl_china = (AutoRelativeLayout) view.findViewById(R.id.rl_china);
            AutoRelativeLayout rl_bilishi = (AutoRelativeLayout) view.findViewById(R.id.rl_bilishi);
            AutoRelativeLayout rl_helan = (AutoRelativeLayout) view.findViewById(R.id.rl_helan);
            AutoRelativeLayout rl_deguo = (AutoRelativeLayout) view.findViewById(R.id.rl_deguo);
            AutoRelativeLayout rl_taiwan = (AutoRelativeLayout) view.findViewById(R.id.rl_tw);
            AutoRelativeLayout rl_other = (AutoRelativeLayout) view.findViewById(R.id.rl_other);
            AutoRelativeLayout rl_cancle = (AutoRelativeLayout) view.findViewById(R.id.rl_cancle);
            rl_china.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // These codes must match the search switch and the type strings passed to
                    // ShowRingCander; for example, Germany is 4 and Taiwan is 6.
                    CountryType = 1;
                    tv_country.setText("中国");
                    // Order matters: visibilitychange hides all six panels first and the chosen
                    // one is shown after, so the two calls cannot be swapped.
                    visibilitychange();
                    rl_chn.setVisibility(View.VISIBLE);
                    checkcounypopwindow.dismiss();
                }
            });
            rl_bilishi.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    CountryType = 2;
                    tv_country.setText("比利时");
                    visibilitychange();
                    rl_be.setVisibility(View.VISIBLE);
                    checkcounypopwindow.dismiss();
                }
            });
            rl_helan.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    CountryType = 3;
                    tv_country.setText("荷兰");
                    visibilitychange();
                    rl_nl.setVisibility(View.VISIBLE);
                    checkcounypopwindow.dismiss();
                }
            });
            rl_taiwan.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Taiwan is 6 even though its row is wired before Germany's; 5 belongs to the
                    // other option.
                    CountryType = 6;
                    tv_country.setText("台湾");
                    visibilitychange();
                    rl_tw.setVisibility(View.VISIBLE);
                    checkcounypopwindow.dismiss();
                }
            });
            rl_deguo.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    CountryType = 4;
                    tv_country.setText("德国");
                    visibilitychange();
                    rl_dv.setVisibility(View.VISIBLE);
                    checkcounypopwindow.dismiss();
                }
            });
            rl_other.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    CountryType = 5;
                    tv_country.setText("其他");
                    visibilitychange();
                    rl_qt.setVisibility(View.VISIBLE);
                    checkcounypopwindow.dismiss();
                }

            });
            // Cancel only closes the popup, leaving CountryType, the label and the visible panel
            // as they were.
            rl_cancle.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    checkcounypopwindow.dismiss();
                }
            });
        }
    }

    /**
     * Hides every country panel; callers then show the selected one, so exactly one panel ends up
     * visible.
     */
    private void visibilitychange() {
        rl_chn.setVisibility(View.GONE);
        rl_be.setVisibility(View.GONE);
        rl_dv.setVisibility(View.GONE);
        rl_nl.setVisibility(View.GONE);
        rl_tw.setVisibility(View.GONE);
        rl_qt.setVisibility(View.GONE);
    }

    /**
     * The xUtils annotation binds these year views to onClick; each opens the date dialog with its
     * country's code. The other-country panel has no year view, so code "5" is never passed.
     */
    @OnClick({R.id.nl_ed_item1,R.id.tw_ed_item1,R.id.chn_ed_item1, R.id.be_ed_item1, R.id.dv_ed_item2})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nl_ed_item1:
                ShowRingCander("3");
                break;
                case R.id.tw_ed_item1:
                ShowRingCander("6");
                break;
            case R.id.chn_ed_item1:
                ShowRingCander("1");
                break;
            case R.id.be_ed_item1:
                ShowRingCander("2");
                break;
            case R.id.dv_ed_item2:
                ShowRingCander("4");
                break;

        }
    }

    /**
     * Only the year of the confirmed date is used; month and day are ignored.
     */
    private void ShowRingCander(String type) {//弹出日期
        // Today's year, month and day become the dialog's initial selection.
        Calendar c = Calendar.getInstance();
        // 设置Style显示效果
        YDatePickerDialog dialog = new YDatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        final long maxDays = view.getMaxDate();
                        final int selectYear = view.getYear();
                        final int selectMonth = view.getMonth();
                        final int selectDay = view.getDayOfMonth();
                        // type is the parameter captured by the anonymous listener; its value is
                        // the CountryType number of the panel whose year view was tapped.
                        switch (type) {
                            case "1":
                                // The year goes both into years for the search event and into the
                                // panel's year view, e.g. a date in 2023 sets years to "2023".
                                years = year + "";
                                chn_ed_item1.setText(year + "");
                                // The year views are plain TextViews with no watcher, so
                                // completeness is checked again here after the year is written.
                                if (chn_ed_item2.getText().toString().trim().length() > 0 && chn_ed_item1.getText().toString().trim().length() > 0&& chn_ed_item3.getText().toString().trim().length() > 0) {
                                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                                } else {
                                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                                }
                                break;
                            case "2":
                                years = year + "";
                                be_ed_item1.setText(year + "");
                                if (be_ed_item1.getText().toString().trim().length() > 0 && be_ed_item2.getText().toString().trim().length() > 0) {
                                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                                } else {
                                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                                }
                                break;
                            case "3":
                                years = year + "";
                                nl_ed_item1.setText(year + "");
                                if (nl_ed_item1.getText().toString().trim().length() > 0 && nl_ed_item2.getText().toString().trim().length() > 0) {
                                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                                } else {
                                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                                }
                                break;
                            case "4":
                                years = year + "";
                                // For Germany the year fills the middle field dv_ed_item2,
                                // matching the order used when the ring is joined.
                                dv_ed_item2.setText(year + "");
                                if (dv_ed_item1.getText().toString().trim().length() > 0 && dv_ed_item2.getText().toString().trim().length() > 0&&dv_ed_item3.getText().toString().trim().length() > 0) {
                                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                                } else {
                                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                                }
                                break;
                            // There is no "5" case, since the free-form panel never opens the
                            // dialog.
                            case "6":
                                years = year + "";
                                tw_ed_item1.setText(year + "");
                                if (tw_ed_item1.getText().toString().trim().length() > 0 && tw_ed_item2.getText().toString().trim().length() > 0) {
                                    textView.setBackgroundResource(R.drawable.shape_blue_10_bg);
                                    tv_seek.setTextColor(Color.parseColor("#ffffff"));
                                } else {
                                    textView.setBackgroundResource(R.drawable.shape_white_b_10);
                                    tv_seek.setTextColor(Color.parseColor("#A1A1A1"));
                                }
                                break;

                        }

                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // No reference to the dialog is kept; onDateSet runs only when the user confirms a date.
        dialog.show();
    }
}
