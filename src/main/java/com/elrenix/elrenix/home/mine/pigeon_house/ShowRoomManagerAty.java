/*
 * Runs a screen with three fixed pages in a pager: a pigeon list with a search box, a category
 * list, and a pair list. Tapping a tab calls setSelectPos, which switches the page, rewrites the
 * header and right-hand button, and asks that page's fragment to reload. What the right-hand
 * button does depends on the current page: it opens DovecotAty, opens a small manage menu, or
 * opens the pair dialog. Pop-up dialogs create, edit and batch-delete categories and pairs through
 * PigeonHouse requests, and each finished request refreshes the matching fragment. The view_bg2
 * overlay is shown while a dialog is open and hidden by each dismiss path.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomClassifyBean;
import com.elrenix.elrenix.bean.ShowRoomPairBean;
import com.elrenix.elrenix.bean.ShowRoomPigeonSearchBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.DovecotAty;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.PigeonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.NoSrcollViewPage;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 展示间管理
 */
public class ShowRoomManagerAty extends BaseAty implements View.OnClickListener {
    RelativeLayout rl_title, rl_01, rl_02, rl_03, rl_search;
    LinearLayout ll_bottom_delete;
    RelativeLayout ll_bottom;
    ImageView iv_01, iv_02, iv_03;
    TextView tv_title, tv_01, tv_02, tv_03;
    /**
     * Page indexes 0, 1 and 2 match the order of fragmentList, and onClick, toSearchAll,
     * setSelectPos and showDelAlert cast fragmentList entries by that fixed index, so the order
     * built in requestData must not change.
     */
    NoSrcollViewPage vp;
    ArrayList<Fragment> fragmentList;
    /**
     * Holds the manage menu so that a second tap on the right-hand button finds it showing and
     * closes it instead of opening another one.
     */
    private CommonPopupWindow commonPopupWindow;
    View view_bg2;
    /**
     * Shared by the pair dialog and the category dialog, so it always points at whichever one was
     * opened last; the sure and cancel handlers dismiss it through this field.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Holds the bottom pigeon-search popup opened from inside the pair dialog, so its own handlers
     * can dismiss it.
     */
    private CommonPopupWindow popupWindow2;
    ClearEditText clearEditText;
    TextView tv_right, tv_cancel, tv_delete;
    /**
     * Set when "create category" is picked from the manage menu, so the menu's dismiss listener
     * leaves view_bg2 visible for the dialog that replaces it.
     */
    boolean isShowCreate = false;
    /**
     * Tracks whether the batch-delete bar is showing; tv_cancel and the delete confirmation clear
     * it, and the menu's delete entry sets it.
     */
    boolean isShowDelete = false;
    /**
     * Pigeons picked in the search popup for the pair dialog. Both are reset to null each time
     * that dialog opens; createPair needs both, and editPair falls back to the edited item's
     * values for any that is still null.
     */
    ShowRoomPigeonSearchBean.DataBean femaleDataBean = null;
    ShowRoomPigeonSearchBean.DataBean maleDataBean = null;
    /**
     * Results of the latest pigeon search. Null or empty means the popup is in query mode, where
     * the sure button runs a search; a non-empty list means result mode, where the same button
     * confirms the ticked row.
     */
    List<ShowRoomPigeonSearchBean.DataBean> searchListBeanData = null;

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
    }

    @Override
    protected void requestData() {
        // Binds the views, builds the three pages, wires the click handlers and the search box,
        // and ends by selecting page 0, which also makes the pigeon fragment load its data.
        rl_title = findViewById(R.id.rl_title);
        view_bg2 = findViewById(R.id.view_bg2);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        vp = findViewById(R.id.vp);
        // A limit of 3 covers every page, so the fragments can be reached and refreshed through
        // fragmentList whichever page is current.
        vp.setOffscreenPageLimit(3);
        fragmentList = new ArrayList<>();
        // The string arguments "0", "1" and "2" match each fragment's page index; the category
        // fragment is also given the current user id from Config.
        fragmentList.add(ShowRoomPigeonFgt.newInstance("0"));
        fragmentList.add(ShowRoomClassifyFgt.newInstance("1", Config.getInstance().getId()));
        fragmentList.add(ShowRoomPairFgt.newInstance("2"));
        // The title list is empty because the tabs are the custom rl_01..rl_03 views and not
        // adapter titles.
        VpAdapter adapter = new VpAdapter(getSupportFragmentManager(), new ArrayList<>(), fragmentList);
        vp.setAdapter(adapter);
        rl_01 = findViewById(R.id.rl_01);
        rl_02 = findViewById(R.id.rl_02);
        rl_03 = findViewById(R.id.rl_03);
        iv_01 = findViewById(R.id.iv_1);
        iv_02 = findViewById(R.id.iv_2);
        iv_03 = findViewById(R.id.iv_3);
        tv_01 = findViewById(R.id.tv_1);
        tv_02 = findViewById(R.id.tv_2);
        tv_03 = findViewById(R.id.tv_3);
        rl_01.setOnClickListener(this);
        rl_02.setOnClickListener(this);
        rl_03.setOnClickListener(this);

        ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom_delete = findViewById(R.id.ll_bottom_delete);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_delete = findViewById(R.id.tv_delete);
        tv_cancel.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        view_bg2.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        rl_search = findViewById(R.id.rl_search);
        clearEditText = findViewById(R.id.et_search);
        // Must run after clearEditText is bound just above, otherwise initEdittext only logs and
        // returns.
        initEdittext();
        // Selecting page 0 here sets the header and right-hand button and starts the first data
        // load.
        setSelectPos(0);
    }

    /**
     * Searches in two cases: when the keyboard's search action is pressed, using the current text,
     * and whenever the text becomes empty, which reloads the unfiltered list with an empty
     * keyword. Typing alone never starts a search.
     */
    private void initEdittext() {
        if (clearEditText == null) {
            L.e("et_search not init");
            return;
        }
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearchAll(clearEditText.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // editor action still runs after the search.
                return false;
            }
        });
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the empty case searches. For example, clearing "ab" to "" reloads the full
                // list, while typing "abc" does nothing until the search key is pressed.
                String key = clearEditText.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    toSearchAll(key);
                }
            }
        });
    }

    /**
     * Acts only while page 0 is current; on the other pages the keyword is ignored. If the pigeon
     * fragment's current sub-fragment has class id "-1", the keyword is reset on that sub-fragment
     * in place; otherwise the keyword is handed to onClickItem with index 0.
     */
    private void toSearchAll(String keyWord) {
        if (vp.getCurrentItem() == 0) {
            ShowRoomPigeonFgt showRoomPigeonFgt = (ShowRoomPigeonFgt) fragmentList.get(0);
            // The null check comes first, so getClassId is only called when a sub-fragment exists.
            if (showRoomPigeonFgt.currentShowRoomPigeonFgt2 != null && showRoomPigeonFgt.currentShowRoomPigeonFgt2.getClassId().equals("-1")) {
                showRoomPigeonFgt.currentShowRoomPigeonFgt2.resetKeyword(keyWord);
            } else {
                showRoomPigeonFgt.onClickItem(0, keyWord);
            }
        }
    }

    /**
     * Returns the search field bound in requestData; it is null before requestData has run.
     */
    public ClearEditText getClearEditText() {
        return clearEditText;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch handles this screen's own view
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_01:
                setSelectPos(0);
                break;
            case R.id.rl_02:
                setSelectPos(1);
                break;
            case R.id.rl_03:
                setSelectPos(2);
                break;
            // Leaves batch-delete mode without deleting anything: the delete bar hides, the
            // category page leaves edit mode if it is current, and the normal bottom bar comes
            // back.
            case R.id.tv_cancel:
                isShowDelete = false;
                ll_bottom_delete.setVisibility(View.GONE);
                if (vp.getCurrentItem() == 1) {
                    ((ShowRoomClassifyFgt) fragmentList.get(1)).changeEditMode(false);
                }
                ll_bottom.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_delete:
                showDelAlert();
                break;
            // Tapping the overlay only hides it; it does not dismiss any open popup.
            case R.id.view_bg2:
                view_bg2.setVisibility(View.GONE);
                break;
            case R.id.tv_right:
                // The right-hand button's label is set per page in setSelectPos, and this branch
                // matches it: page 0 imports pigeons, page 1 opens the manage menu, and page 2
                // adds a pair.
                if (vp.getCurrentItem() == 0) {
                    //导入铭鸽
                    Intent intent = new Intent(this, DovecotAty.class);
                    // Every filter extra is sent empty, so DovecotAty gets no preset filter
                    // values.
                    intent.putExtra("pigeon_type", "");
                    intent.putExtra("sex", "");
                    intent.putExtra("zt", "");
                    intent.putExtra("xt", "");
                    intent.putExtra("zyz", "");
                    intent.putExtra("eyed_sand_id", "");
                    intent.putExtra("eyed_sand_id", "");
                    startActivity(intent);
                } else if (vp.getCurrentItem() == 1) {
                    //管理
                    showRightBtn(v);
                } else {
                    //添加配对
                    showDialogCreatePair(rl_title, null);
                    // Hidden while the pair dialog is open; the dialog's dismiss listener makes it
                    // visible again.
                    tv_right.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Opens the category dialog in edit mode, filled in from the given item.
     */
    public void onEdit(ShowRoomClassifyBean.DataBean item) {
        //编辑分类
        showDialogCreateClassify(rl_title, item);
    }

    /**
     * Opens the pair dialog in edit mode, filled in from the given item.
     */
    public void onEditPair(ShowRoomPairBean.DataBean.ListBean item) {
        //编辑配对
        showDialogCreatePair(rl_title, item);

    }

    /**
     * A null item means "create a new pair" and a non-null item means "edit that pair". Earlier
     * pigeon picks are cleared first, so an edit only replaces a pigeon that the user picks again
     * in this dialog.
     */
    void showDialogCreatePair(View rootView, ShowRoomPairBean.DataBean.ListBean item) {
        femaleDataBean = null;
        maleDataBean = null;
        view_bg2.setVisibility(View.VISIBLE);
        // The layout is shown as a top window anchored on rootView; settingView receives the
        // inflated content, so every handler below is wired on that content view.
        popupWindow = WannengAlertPop.newInstance().showTopWindow(this, rootView, R.layout.layout_show_room_pair_create, new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                EditText et_name = view.findViewById(R.id.et_name);
                LinearLayout ll_male = view.findViewById(R.id.ll_male);
                LinearLayout ll_female = view.findViewById(R.id.ll_female);
                TextView tv_male = view.findViewById(R.id.tv_male);
                TextView tv_female = view.findViewById(R.id.tv_female);
                EditText et_opinion = view.findViewById(R.id.et_opinion);
                ll_female.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the search popup over the activity's content root and filters by
                        // sex "2"; the male row below uses "1". The pick goes into the matching
                        // field and its foot ring is shown in the row.
                        showPigeonSearch(findViewById(android.R.id.content), new OnPigeonSelect() {
                            @Override
                            public void onSelected(ShowRoomPigeonSearchBean.DataBean dataBean) {
                                femaleDataBean = dataBean;
                                tv_female.setText(dataBean.getFoot_ring());
                            }
                        }, "2");
                    }
                });
                ll_male.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPigeonSearch(findViewById(android.R.id.content), new OnPigeonSelect() {
                            @Override
                            public void onSelected(ShowRoomPigeonSearchBean.DataBean dataBean) {
                                maleDataBean = dataBean;
                                tv_male.setText(dataBean.getFoot_ring());
                            }
                        }, "1");
                    }
                });
                TextView cancel_view = view.findViewById(R.id.tv_cancel);
                TextView sure_view = view.findViewById(R.id.tv_sure);
                // In edit mode the rows show the item's stored foot rings, but femaleDataBean and
                // maleDataBean stay null, so editPair sends the stored pigeons unless new ones are
                // picked.
                if (item != null) {
                    et_name.setText(item.getPair_name());
                    tv_male.setText(item.getF_foot_ring());
                    tv_female.setText(item.getM_foot_ring());
                    et_opinion.setText(item.getExtra());
                } else {
                    et_name.setText("");
                    et_opinion.setText("");
                }
                sure_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_bg2.setVisibility(View.GONE);
                        String name = et_name.getText().toString().trim();
                        // A blank or whitespace-only name shows a toast and keeps the dialog open.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showToast(MainApplication.getApplication(), "请输入配对名称");
                            return;
                        }
                        // Only a new pair needs both pigeons picked, because createPair reads both
                        // picks; an edit can keep the stored pigeons.
                        if (item == null) {
                            if (femaleDataBean == null || maleDataBean == null) {
                                ToastUtils.showToast(MainApplication.getApplication(), "请选择配对鸽");
                                return;
                            }
                        }
                        //创建或编辑配对
                        hideKeyboard11(et_name);
                        // The dialog is dismissed before the request is sent, so its dismiss
                        // listener restores the overlay and the right-hand button straight away.
                        if (popupWindow != null) popupWindow.dismiss();
                        if (item != null) {
                            editPair(name, et_opinion.getText().toString(), item.getId(), item);
                        } else {
                            createPair(name, et_opinion.getText().toString());
                        }
                    }
                });
                cancel_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_bg2.setVisibility(View.GONE);
                        hideKeyboard11(et_name);
                        if (popupWindow != null) popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void cancle() {
                view_bg2.setVisibility(View.GONE);
            }

            @Override
            public void confirm() {
                view_bg2.setVisibility(View.GONE);
            }

            @Override
            public void dissmis() {
                view_bg2.setVisibility(View.GONE);
            }
        });
        // Every way of closing the dialog ends here, so this listener is the one place that shows
        // tv_right again after the pair branch of onClick hid it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_bg2.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Works as a toggle: if the menu is already showing it is closed and nothing else happens.
     * Otherwise a two-row menu is built and placed under rootView.
     */
    void showRightBtn(View rootView) {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            commonPopupWindow.dismiss();
            return;
        }
        view_bg2.setVisibility(View.VISIBLE);
        // Row 0 opens the create-category dialog and row 1 starts batch delete; setData gives the
        // two rows their labels by the same positions.
        commonPopupWindow = WannengAlertPop.newInstance().showPopList2(rootView, 2, false, new WannengAlertPop.PopListClickListener() {
            @Override
            public void setData(int position, View rootView, ImageView iv, TextView tv) {
                tv.setTextColor(Color.BLACK);
                if (position == 0) {
                    tv.setText("创建分类");
                } else if (position == 1) {
                    tv.setText("批量删除");
                }
            }

            @Override
            public void confirm(int position) {
                if (position == 0) {
                    // Set before the dialog opens, so that when the menu closes its dismiss
                    // listener keeps the overlay visible for the dialog.
                    isShowCreate = true;
                    showDialogCreateClassify(rl_title, null);
                } else if (position == 1) {
                    isShowCreate = false;
                    // Edit mode and the delete bar are only switched on while the category page is
                    // current, but the normal bottom bar is hidden either way.
                    if (vp.getCurrentItem() == 1) {
                        isShowDelete = true;
                        ll_bottom_delete.setVisibility(View.VISIBLE);
                        ((ShowRoomClassifyFgt) fragmentList.get(1)).changeEditMode(true);
                    }
                    ll_bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void getView(View view) {
                // The arrow is pinned to the right edge with a 10 dp margin, so it points back up
                // at the right-hand button.
                ImageView ivArrow = view.findViewById(R.id.bottom_arrow);
                ivArrow.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = WannengUtils.dp2px(MainApplication.getApplication(), 10);
            }
        });
        // Taps outside close the menu, and because it is not focusable the window behind it keeps
        // input focus.
        commonPopupWindow.setOutsideTouchable(true);
        commonPopupWindow.setFocusable(false);
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isShowCreate) {
                    view_bg2.setVisibility(View.GONE);
                }
            }
        });
        // Places the menu's left edge half its width to the left of the anchor's x, and its top 10
        // px below the anchor's bottom edge. For example, an anchor at (900, 80) that is 60 tall
        // with a 300-wide menu gives (750, 150).
        int[] location = new int[2];
        rootView.getLocationInWindow(location);
        commonPopupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, location[0] - commonPopupWindow.getWidth() / 2, location[1] + rootView.getHeight() + 10);
    }

    /**
     * Same pattern as the pair dialog: a null item creates a category and a non-null item renames
     * it. Unlike the pair dialog, it leaves tv_right untouched and its dismiss listener only hides
     * the overlay.
     */
    void showDialogCreateClassify(View rootView, ShowRoomClassifyBean.DataBean item) {
        view_bg2.setVisibility(View.VISIBLE);
        popupWindow = WannengAlertPop.newInstance().showTopWindow(this, rootView, R.layout.layout_show_room_create, new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView title_view = view.findViewById(R.id.tv_title);
                TextView cancel_view = view.findViewById(R.id.tv_cancel);
                TextView sure_view = view.findViewById(R.id.tv_sure);
                EditText et_name = view.findViewById(R.id.et_name);
                if (item != null) {
                    et_name.setText(item.getName());
                    title_view.setText("编辑分类");
                } else {
                    et_name.setText("");
                    title_view.setText("创建分类");
                }
                sure_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_bg2.setVisibility(View.GONE);
                        String name = et_name.getText().toString().trim();
                        // A blank or whitespace-only name shows a toast and keeps the dialog open,
                        // so nothing is sent.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showToast(MainApplication.getApplication(), "请输入分类名称");
                            return;
                        }
                        //创建或编辑分类
                        hideKeyboard11(et_name);
                        if (popupWindow != null) popupWindow.dismiss();
                        if (item != null) {
                            editClassify(item.getId(), name);
                        } else {
                            createClassify(name);
                        }
                    }
                });
                cancel_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_bg2.setVisibility(View.GONE);
                        hideKeyboard11(et_name);
                        if (popupWindow != null) popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void cancle() {
                view_bg2.setVisibility(View.GONE);
            }

            @Override
            public void confirm() {
                view_bg2.setVisibility(View.GONE);
            }

            @Override
            public void dissmis() {
                view_bg2.setVisibility(View.GONE);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_bg2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing for a null field; otherwise it closes the soft keyboard attached to the field's
     * window.
     */
    private void hideKeyboard11(EditText et) {
        if (et == null)
            return;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Switches the page without animation, then sets the header, the visibility of the search box,
     * the right-hand label, the tab icons and the tab colours for that page, and reloads that
     * page's fragment. Any pos outside 0..2 only moves the pager. For example, pos 1 shows a
     * title, hides the search box and labels the right-hand button for the manage menu.
     */
    void setSelectPos(int pos) {
        vp.setCurrentItem(pos, false);
        if (pos == 0) {
            tv_title.setVisibility(View.GONE);
            rl_search.setVisibility(View.VISIBLE);
            tv_right.setText("导入铭鸽");
            iv_01.setImageResource(R.mipmap.icon_show_room_tab1_s);
            iv_02.setImageResource(R.mipmap.icon_show_room_tab2_n);
            iv_03.setImageResource(R.mipmap.icon_show_room_tab3_n);
            // The selected tab gets one colour and the other two share a second colour; every
            // branch below repeats the same split.
            tv_01.setTextColor(Color.parseColor("#ff2f9afd"));
            tv_02.setTextColor(Color.parseColor("#ffa1afc3"));
            tv_03.setTextColor(Color.parseColor("#ffa1afc3"));
            ((ShowRoomPigeonFgt) fragmentList.get(0)).toRefreshAllData();
        } else if (pos == 1) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("分类管理");
            rl_search.setVisibility(View.GONE);
            tv_right.setText("管理");
            iv_01.setImageResource(R.mipmap.icon_show_room_tab1_n);
            iv_02.setImageResource(R.mipmap.icon_show_room_tab2_s);
            iv_03.setImageResource(R.mipmap.icon_show_room_tab3_n);
            tv_01.setTextColor(Color.parseColor("#ffa1afc3"));
            tv_02.setTextColor(Color.parseColor("#ff2f9afd"));
            tv_03.setTextColor(Color.parseColor("#ffa1afc3"));
            ((ShowRoomClassifyFgt) fragmentList.get(1)).toRefreshAllData();

        } else if (pos == 2) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("推荐配对");
            rl_search.setVisibility(View.GONE);
            tv_right.setText("新增配对");
            iv_01.setImageResource(R.mipmap.icon_show_room_tab1_n);
            iv_02.setImageResource(R.mipmap.icon_show_room_tab2_n);
            iv_03.setImageResource(R.mipmap.icon_show_room_tab3_s);
            tv_01.setTextColor(Color.parseColor("#ffa1afc3"));
            tv_02.setTextColor(Color.parseColor("#ffa1afc3"));
            tv_03.setTextColor(Color.parseColor("#ff2f9afd"));
            ((ShowRoomPairFgt) fragmentList.get(2)).toRefreshAllData();
        }
    }

    /**
     * Callback that delivers the row the user ticked and confirmed in the pigeon-search popup.
     */
    interface OnPigeonSelect {
        void onSelected(ShowRoomPigeonSearchBean.DataBean dataBean);
    }

    /**
     * Shows a bottom popup with two modes, chosen by searchListBeanData: query mode takes text and
     * runs a search filtered by sex; result mode lists the matches for single selection. The old
     * results are cleared on entry, so each opening starts in query mode.
     */
    void showPigeonSearch(View rootView, OnPigeonSelect onPigeonSelect, String sex) {
        searchListBeanData = null;
        popupWindow2 = WannengAlertPop.newInstance().showButtomWindow(this, rootView, R.layout.layout_show_room_pigeon_search, new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View content_view) {
                RelativeLayout rl_close = content_view.findViewById(R.id.rl_close);
                RelativeLayout rl_back = content_view.findViewById(R.id.rl_back);
                TextView tv_search = content_view.findViewById(R.id.tv_search);
                EditText et_name = content_view.findViewById(R.id.et_name);
                LinearLayout ll_search = content_view.findViewById(R.id.ll_search);
                RecyclerView rv_cl = content_view.findViewById(R.id.rv_circle);
                TextView tv_sure = content_view.findViewById(R.id.tv_sure);
                rl_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow2.dismiss();
                    }
                });
                rl_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns to query mode and clears the results, so the next press of the
                        // sure button runs a new search instead of confirming.
                        rl_back.setVisibility(View.GONE);
                        rv_cl.setVisibility(View.GONE);
                        ll_search.setVisibility(View.VISIBLE);
                        tv_search.setText("查询");
                        tv_sure.setText("查询");
                        searchListBeanData = null;
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (searchListBeanData == null || searchListBeanData.size() == 0) {
                            String name = et_name.getText().toString();
                            // At least two characters are needed: "a" is rejected with a toast,
                            // and "ab" is sent.
                            if (TextUtils.isEmpty(name) || name.length() < 2) {
                                ToastUtils.showToast(MainApplication.getApplication(), "请输入2位以上足环号或鸽名");
                                return;
                            }
                            showProgressDialog();
                            // Searches the current user's pigeons by the given sex and the entered
                            // text; the progress dialog shown above is removed on every callback
                            // path below.
                            PigeonHouse.getPigeonExhibitionPigeonListSex(Config.getInstance().getId(), sex, name, new LiveApiListener() {
                                @Override
                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                    super.onComplete(id, url, strResult, msg, map);
                                    ShowRoomPigeonSearchBean bean = GsonUtil.GsonToBean(strResult, ShowRoomPigeonSearchBean.class);
                                    // An empty or unparsable reply shows a toast and leaves the
                                    // popup in query mode with searchListBeanData still null.
                                    if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                        searchListBeanData = new ArrayList<>();
                                        searchListBeanData.addAll(bean.getData());
                                        if (searchListBeanData.size() > 0) {
                                            tv_search.setText("查询到以下结果");
                                            rv_cl.setVisibility(View.VISIBLE);
                                            ll_search.setVisibility(View.GONE);
                                            // A new layout manager and adapter are set on each
                                            // search, so the list always shows only the latest
                                            // results.
                                            rv_cl.setLayoutManager(new MyLayoutManager_Linear(ShowRoomManagerAty.this, RecyclerView.VERTICAL, false));
                                            rv_cl.setAdapter(new PigeonSearchAdapter(searchListBeanData));
                                            rl_back.setVisibility(View.VISIBLE);
                                            // Switching the button label marks result mode; the
                                            // next press goes to the else branch and confirms a
                                            // pick.
                                            tv_sure.setText("确定");
                                        }
                                    } else {
                                        ToastUtils.showToast(MainApplication.getApplication(), "搜索不到对应的铭鸽");
                                    }
                                    removeProgressDialog();
                                }

                                @Override
                                public void onError(String url, Map<String, String> map) {
                                    super.onError(url, map);
                                    removeProgressDialog();
                                }

                                @Override
                                public void onException(Exception e, String msg) {
                                    super.onException(e, msg);
                                    removeProgressDialog();
                                }
                            });
                        } else {
                            //获取选中某条数据
                            if (searchListBeanData != null && searchListBeanData.size() != 0) {
                                // The first ticked row is handed to the callback and the popup
                                // closes. If no row is ticked, nothing happens and the popup stays
                                // open.
                                for (int i = 0; i < searchListBeanData.size(); i++) {
                                    if (searchListBeanData.get(i).isSelected()) {
                                        onPigeonSelect.onSelected(searchListBeanData.get(i));
                                        popupWindow2.dismiss();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void cancle() {

            }

            @Override
            public void confirm() {

            }

            @Override
            public void dissmis() {

            }
        });
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Both pigeon picks must be non-null here; the sure handler only calls this for a new pair
     * after checking both. On completion the pair page reloads, whatever the reply says.
     */
    void createPair(String pair_name, String remark) {
        showProgressDialog();
        PigeonHouse.getPigeonPairCreate(Config.getInstance().getId(), pair_name, maleDataBean.getId(), femaleDataBean.getId(), remark, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                ((ShowRoomPairFgt) fragmentList.get(2)).toRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }
        });
    }

    /**
     * Each pigeon value sent comes from a fresh pick if there is one, otherwise from the edited
     * item: a male pick replaces the item's F_ values and a female pick replaces its M_ values.
     * With no new picks, the stored ids, foot rings and names are sent back unchanged along with
     * the new name and remark.
     */
    void editPair(String pair_name, String remark, String pair_id, ShowRoomPairBean.DataBean.ListBean item) {
        showProgressDialog();
        PigeonHouse.getPigeonPairEdit(Config.getInstance().getId(), pair_name,
                maleDataBean != null ? maleDataBean.getId() : item.getF_pigeon_id(),
                femaleDataBean != null ? femaleDataBean.getId() : item.getM_pigeon_id(),
                remark, pair_id,
                maleDataBean != null ? maleDataBean.getFoot_ring() : item.getF_foot_ring(),
                maleDataBean != null ? maleDataBean.getName() : item.getF_name(),
                femaleDataBean != null ? femaleDataBean.getFoot_ring() : item.getM_foot_ring(),
                femaleDataBean != null ? femaleDataBean.getName() : item.getM_name(),
                new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        removeProgressDialog();
                        super.onComplete(id, url, strResult, msg, map);
                        ((ShowRoomPairFgt) fragmentList.get(2)).toRefresh();
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        removeProgressDialog();
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        removeProgressDialog();
                    }
                });
    }

    /**
     * Adds a category for the current user, then reloads the category page when the request
     * completes.
     */
    void createClassify(String name) {
        showProgressDialog();
        PigeonHouse.getPigeonClassifyAdd(Config.getInstance().getId(), name, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                ((ShowRoomClassifyFgt) fragmentList.get(1)).toRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }
        });
    }

    /**
     * Renames the category with the given id, then reloads the category page when the request
     * completes.
     */
    void editClassify(String classifyId, String name) {
        showProgressDialog();
        PigeonHouse.getPigeonClassifyEdit(Config.getInstance().getId(), classifyId, name, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                removeProgressDialog();
                super.onComplete(id, url, strResult, msg, map);
                ((ShowRoomClassifyFgt) fragmentList.get(1)).toRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }
        });
    }

    /**
     * Sends all the selected category ids in one request, then reloads the category page when it
     * completes; showDelAlert only calls this with a non-empty list.
     */
    void deleteClassify(List<String> itemList) {
        showProgressDialog();
        PigeonHouse.getPigeonClassifyDelete(Config.getInstance().getId(), itemList, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                ((ShowRoomClassifyFgt) fragmentList.get(1)).toRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }
        });
    }

    /**
     * Asks for confirmation. On confirm it leaves batch-delete mode, then gathers the ids of the
     * ticked rows on the category page and deletes them. The normal bottom bar comes back whether
     * or not anything was deleted.
     */
    private void showDelAlert() {
        WannengAlertPop.newInstance().showAlert("提示", "您确定删除吗？", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_back = view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("确定");
                tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                tv_back.setText("取消");
            }

            @Override
            public void confirm() {
                isShowDelete = false;
                ll_bottom_delete.setVisibility(View.GONE);
                if (vp.getCurrentItem() == 1) {
                    ShowRoomClassifyFgt classifyFgt = (ShowRoomClassifyFgt) fragmentList.get(1);
                    // Edit mode is switched off before the loop, and the loop still reads each
                    // row's isSelected flag from sourceDataList.
                    classifyFgt.changeEditMode(false);
                    List<String> itemList = new ArrayList<>();
                    for (int i = 0; i < classifyFgt.sourceDataList.size(); i++) {
                        // Every entry of sourceDataList is cast to ShowRoomClassifyBean.DataBean,
                        // so that list must hold only that type.
                        ShowRoomClassifyBean.DataBean dataBean = (ShowRoomClassifyBean.DataBean) classifyFgt.sourceDataList.get(i);
                        if (dataBean.isSelected()) {
                            itemList.add(dataBean.getId());
                        }
                    }
                    // With no ticked rows no request is sent, but batch-delete mode has already
                    // ended above.
                    if (itemList.size() > 0) {
                        deleteClassify(itemList);
                    }
                }
                ll_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void cancle() {

            }

            @Override
            public void dissmis() {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_show_room;
    }

    /**
     * Shows search results as a list with at most one ticked row; the search popup's sure button
     * reads those flags to find the pick.
     */
    class PigeonSearchAdapter extends BaseQuickAdapter<ShowRoomPigeonSearchBean.DataBean, BaseViewHolder> {
        /**
         * Separator between the fields of the info line, e.g. plumage + " / " + eye + " / " +
         * ancestry.
         */
        String divider_x = " / ";

        public PigeonSearchAdapter(@Nullable List<ShowRoomPigeonSearchBean.DataBean> data) {
            super(R.layout.item_show_room_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowRoomPigeonSearchBean.DataBean item) {
            helper.setImageResource(R.id.iv_check, item.isSelected() ? R.mipmap.icon_show_room_s : R.mipmap.icon_show_room_n);
            helper.setText(R.id.tv_ring_number, item.getFoot_ring());
            // The eye id is turned into display text by PigeonUtil before it is joined with the
            // other two fields.
            helper.setText(R.id.tv_info, item.getPlumage_color() + divider_x + PigeonUtil.getPigeonEyeStr(item.getEyed_sand_id()
            ) + divider_x + item.getAncestry());
            helper.getView(R.id.ll_child).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The row whose pigeon id matches the tapped item flips its flag and every
                    // other row is cleared. Tapping an unticked row ticks only that row, and
                    // tapping the ticked row leaves none ticked.
                    for (int i = 0; i < getData().size(); i++) {
                        if (item.getPigeon_id() == getData().get(i).getPigeon_id()) {
                            getData().get(i).setSelected(!item.isSelected());
                        } else {
                            getData().get(i).setSelected(false);
                        }
                    }
                    // Rebinds the whole list, because the tap can change the flags of other rows
                    // as well as the tapped one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
