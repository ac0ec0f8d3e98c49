/*
 * Shows a pull-to-refresh list of showroom pigeons for one user and lets the user delete, move up
 * or recommend entries. The classId argument picks the mode: "-2" loads a single unpaged
 * recommended list into ShowRoomPigeon2Adapter, "-3" loads a paged hot list, and any other value
 * loads the paged exhibition list filtered by class, recommend flag and keyword. Both adapters
 * show sourceDataList, which request callbacks fill in place: page 1 replaces it and later pages
 * append to it. Each row action calls the server and then reloads from page 1. Deletion first
 * queries pair data to choose the confirm text, and a successful recommend shows a popup that a
 * timer closes.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ShowRoomPigeon2Adapter;
import com.elrenix.elrenix.adapter.ShowRoomPigeonAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomPigeonBean;
import com.elrenix.elrenix.bean.ShowRoomPigeonRecommendBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout must contain the freshlayout, rv_circle and tv_null views, because requestData looks
 * them up from getView().
 */
public class ShowRoomPigeonFgt2 extends BaseFgt {
    /**
     * Holds either ShowRoomPigeon2Adapter or ShowRoomPigeonAdapter, chosen once in initAdapter;
     * the request callbacks call notifyDataSetChanged on it after changing sourceDataList.
     */
    private BaseQuickAdapter quickAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rv_circle;
    /**
     * One-based page index sent with paged requests; any request made while it is 1 replaces the
     * list instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * Mode selector read from the "id" argument; equals is called on it directly, so the argument
     * must be non-null.
     */
    private String classId;
    private String keyword;
    /**
     * Raw list passed to the adapter by reference; the callbacks change its contents with clear
     * and addAll so the adapter sees the update.
     */
    private List sourceDataList;
    private TextView tv_null;
    private String user_id;
    /**
     * Stays true unless the five-argument newInstance supplied a value.
     */
    private boolean canOperate = true;
    /**
     * Stays empty unless the five-argument newInstance supplied a value; it is only forwarded to
     * the adapters.
     */
    private String fromPage = "";

    /**
     * Leaves the canOperate and fromPage keys unset, so requestData keeps their field defaults
     * (true and "").
     */
    public static ShowRoomPigeonFgt2 newInstance(String id, String keyword,String userId) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("keyword", keyword);
        args.putString("user_id",userId);
        ShowRoomPigeonFgt2 fragment = new ShowRoomPigeonFgt2();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as the short factory, but also stores canOperate and fromPage; requestData copies them
     * only when their keys are present.
     */
    public static ShowRoomPigeonFgt2 newInstance(String id, String keyword,String userId,boolean canOperate,String fromPage) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("keyword", keyword);
        args.putString("user_id",userId);
        args.putBoolean("canOperate",canOperate);
        args.putString("fromPage",fromPage);
        ShowRoomPigeonFgt2 fragment = new ShowRoomPigeonFgt2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null until requestData has run initAdapter.
     */
    public RecyclerView getRv_circle() {
        return rv_circle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fgt_list;
    }

    @Override
    protected void initialized() {

    }

    /**
     * The order matters: the arguments must be read before initRefreshLayout and initAdapter,
     * which both test classId. The views and adapter must exist before toRequestData, whose
     * callbacks use them.
     */
    @Override
    protected void requestData() {
        classId = getArguments().getString("id");
        if (getArguments().containsKey("keyword")) {
            keyword = getArguments().getString("keyword");
        }
        user_id = getArguments().getString("user_id");
        if(getArguments().containsKey("canOperate")){
            canOperate = getArguments().getBoolean("canOperate");
        }
        if(getArguments().containsKey("fromPage")){
            fromPage = getArguments().getString("fromPage");
        }
        // Created before initAdapter because both adapters are built with this list reference.
        sourceDataList = new ArrayList();

        initRefreshLayout();
        initAdapter();
        tv_null = getView().findViewById(R.id.tv_null);
        // Adds 10dp of extra line spacing between the two lines of the empty-state text.
        tv_null.setLineSpacing(ToolKit.dip2px(getLifecycleActivity(), 10),1);
        SpannableString spannableString=new SpannableString("暂无铭鸽\n快去添加铭鸽吧！");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffa1a1a1"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff222222"));
        // The first four characters (the first line) are drawn dark; the span from index 4 to the
        // end greys the newline and the second line.
        spannableString.setSpan(colorSpan,4,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2,0,4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_null.setText(spannableString);
        // Bounds must be set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws nothing for a drawable with empty bounds.
        Drawable dra = getResources().getDrawable(R.mipmap.icon_noorder);
        dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());
        // Places the icon in the top slot so it appears above the text, keeping whatever left and
        // right drawables the layout already had.
        tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], dra, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);
        // Forces the first load to replace rather than append.
        pageNum = 1;
        toRequestData();
    }

    private void initAdapter() {
        rv_circle = getView().findViewById(R.id.rv_circle);
        // Recommend mode uses the second adapter; its delete action still goes through the pair
        // check before any prompt appears.
        if (classId.equals("-2")) {
            quickAdapter = new ShowRoomPigeon2Adapter(sourceDataList, new ShowRoomPigeon2Adapter.EditCallback() {
                @Override
                public void onDelete(ShowRoomPigeonRecommendBean.DataBean bean) {
                    pairPigeon(bean.getId(), bean.getSex());
                }
                @Override
                public void onRecommend(ShowRoomPigeonRecommendBean.DataBean bean) {
                    // Toggles the flag: an item with is_top 1 sends type "2", and any other value
                    // sends "1", which also triggers the success popup.
                    recommendPigeon(bean.getId(), 1 == bean.getIs_top() ? "2" : "1");
                }
            }, true, canOperate ,user_id,fromPage);
        } else {
            // Every mode other than "-2", including hot ("-3"), uses this adapter.
            quickAdapter = new ShowRoomPigeonAdapter(sourceDataList, new ShowRoomPigeonAdapter.EditCallback() {
                @Override
                public void onDelete(ShowRoomPigeonBean.DataBean.ListBean bean) {
                    showDelAlert(bean);
                }
                @Override
                public void onUp(ShowRoomPigeonBean.DataBean.ListBean bean) {
                    upPigeon(bean.getId());
                }

                @Override
                public void onRecommend(ShowRoomPigeonBean.DataBean.ListBean bean) {
                    recommendPigeon(bean.getId(), 1 == bean.getIs_top() ? "2" : "1");
                }
            }, true, canOperate,classId.equals("-1"),user_id,fromPage);
        }
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        rv_circle.setAdapter(quickAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.freshlayout);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more is off in recommend mode because that request sends no page number, so a
        // second page would load the same data again.
        mRefreshLayout.setEnableLoadMore(!classId.equals("-2"));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, so the callback clears the old rows.
                pageNum = 1;
                toRequestData();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, so the callback appends because pageNum
                // is no longer 1.
                pageNum++;
                toRequestData();

            }
        });

    }

    /**
     * Sends no class filter for "-1" and "-2"; any other id is passed through, so "7" is sent as
     * "7".
     */
    String getPigeonClassify() {
        if (classId.equals("-1") || classId.equals("-2")) {
            return "";
        }
        return classId;
    }

    /**
     * Sends the recommend flag "1" only when classId is "-2"; every other mode sends "".
     */
    String getPigeonRecommend() {
        if (classId.equals("-2")) {
            return "1";
        }
        return "";
    }

    /**
     * A keyword is sent only in the "-1" mode and only when it is non-empty; in every other mode
     * the stored keyword is ignored.
     */
    String getKeyword() {
        if (classId.equals("-1") && !TextUtils.isEmpty(keyword)) {
            return keyword;
        }
        return "";
    }

    /**
     * Picks one of three endpoints by classId. All three callbacks follow the same steps: stop
     * both refresh animations, parse the body, replace or append rows, toggle the empty view,
     * notify the adapter and remove the progress dialog.
     */
    private void toRequestData() {
        if (classId.equals("-2")) {
            PigeonHouse.getPigeonExhibitionPigeonListRecommend(user_id, new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // Both animations are finished because the callback does not know whether a
                    // refresh or a load-more started the request.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    ShowRoomPigeonRecommendBean baseDataBeanInvestment = GsonUtil.GsonToBean(strResult, ShowRoomPigeonRecommendBean.class);
                    // If the body fails to parse or has no data, the list and empty view stay as
                    // they were and only the spinners and dialog are cleared.
                    if (baseDataBeanInvestment != null && baseDataBeanInvestment.getData() != null) {
                        if (pageNum == 1) {
                            sourceDataList.clear();
                        }
                        if (baseDataBeanInvestment.getData() != null) {
                            sourceDataList.addAll(baseDataBeanInvestment.getData());
                        }
                        if (sourceDataList != null && sourceDataList.size() > 0) {
                            tv_null.setVisibility(View.GONE);
                        } else {
                            tv_null.setVisibility(View.VISIBLE);
                        }
                        quickAdapter.notifyDataSetChanged();
                    }
                    // This also closes the dialog that upPigeon and recommendPigeon leave open,
                    // because those actions rely on this reload to remove it.
                    removeProgressDialog();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    removeProgressDialog();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    removeProgressDialog();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            });
        }
      else if (classId.equals("-3")) {
            // Hot mode is paged, so the current page number is sent as a string.
            PigeonHouse.getPigeonExhibitionPigeonListHot(user_id, "" + pageNum,new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    ShowRoomPigeonBean baseDataBeanInvestment = GsonUtil.GsonToBean(strResult, ShowRoomPigeonBean.class);
                    // The nested list must also be non-null here; otherwise the response is
                    // ignored just like an unparsable body.
                    if (baseDataBeanInvestment != null && baseDataBeanInvestment.getData() != null
                            && baseDataBeanInvestment.getData().getList() != null) {
                        if (pageNum == 1) {
                            sourceDataList.clear();
                        }
                        if (baseDataBeanInvestment.getData().getList() != null) {
                            sourceDataList.addAll(baseDataBeanInvestment.getData().getList());
                        }
                        if (sourceDataList != null && sourceDataList.size() > 0) {
                            tv_null.setVisibility(View.GONE);
                        } else {
                            tv_null.setVisibility(View.VISIBLE);
                        }
                        quickAdapter.notifyDataSetChanged();
                    }
                    removeProgressDialog();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    removeProgressDialog();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    removeProgressDialog();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            });
        }
        else {
            // The sixth argument is always the literal "sort", and the filter values come from the
            // three getters above.
            PigeonHouse.getExhibitionPigeonList(user_id,getPigeonClassify(), "" + pageNum, getPigeonRecommend(), getKeyword(), "sort", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    ShowRoomPigeonBean baseDataBeanInvestment = GsonUtil.GsonToBean(strResult, ShowRoomPigeonBean.class);
                    if (baseDataBeanInvestment != null && baseDataBeanInvestment.getData() != null
                            && baseDataBeanInvestment.getData().getList() != null) {
                        // On page 1 the list is cleared only after a usable response arrives, so a
                        // failed refresh keeps the old rows visible.
                        if (pageNum == 1) {
                            sourceDataList.clear();
                        }
                        if (baseDataBeanInvestment.getData().getList() != null) {
                            sourceDataList.addAll(baseDataBeanInvestment.getData().getList());
                        }
                        if (sourceDataList != null && sourceDataList.size() > 0) {
                            tv_null.setVisibility(View.GONE);
                        } else {
                            tv_null.setVisibility(View.VISIBLE);
                        }
                        quickAdapter.notifyDataSetChanged();
                    }
                    removeProgressDialog();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    removeProgressDialog();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    removeProgressDialog();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            });
        }
    }

    /**
     * Deletes the given ids and, once the server completes, closes the dialog and reloads from
     * page 1. On an error or exception only the dialog is closed and the list is left unchanged.
     */
    private void delPigeon(List<String> pigeonIds) {
        showProgressDialog();
        PigeonHouse.getPigeonExhibitionPigeonDel(user_id, pigeonIds, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                pageNum = 1;
                toRequestData();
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
    }

    /**
     * On success the progress dialog is not removed here; it stays up until the page-1 reload
     * callback removes it.
     */
    private void upPigeon(String pigeonId) {
        showProgressDialog();
        PigeonHouse.getPigeonExhibitionPigeonUp(user_id, pigeonId, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                pageNum = 1;
                toRequestData();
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
    }

    /**
     * No prompt is shown yet; pairPigeon decides which confirm text to use before the alert
     * appears.
     */
    private void showDelAlert(ShowRoomPigeonBean.DataBean.ListBean bean) {
        pairPigeon(bean.getId(), bean.getSex());
    }

   /**
    * hasPair chooses between the longer text, which also mentions the pairing data, and a plain
    * delete confirmation. Only the confirm button starts a deletion.
    */
   private  void showDelAlert(String id,String sex,boolean hasPair){
        WannengAlertPop.newInstance().showAlert("提示", hasPair?"您确认删除当前信鸽信息，及配对信息吗？":"您确定删除吗？", new WannengAlertPop
                .AlertClickListener() {
            @Override
            public void settingView(View view) {
                // Relabels the shared alert layout's two buttons as cancel and confirm and colours
                // the confirm button red.
                TextView cancle = view.findViewById(R.id.tv_back);
                TextView confirm = view.findViewById(R.id.tv_go_dredge);
                confirm.setText("确定");
                confirm.setTextColor(Color.parseColor("#ffff4d45"));
                cancle.setText("取消");
            }
            @Override
            public void confirm() {
                // The delete endpoint takes a list, so the single id is wrapped in a one-element
                // list.
                List<String> dels = new ArrayList<>();
                dels.add(id);
                delPigeon(dels);
            }

            @Override
            public void cancle() {

            }

            @Override
            public void dissmis() {

            }
        });
    }



    /**
     * Sends the id from Config.getInstance() rather than the fragment's user_id, along with the
     * pigeon's id and sex. The response only selects which delete prompt to show; nothing is
     * deleted here.
     */
    private void pairPigeon(String id, String sex) {
        showProgressDialog();
        PigeonHouse.getPigeonExhibitionPigeonPair(Config.getInstance().getId(), id, sex, new LiveApiListener() {
            @Override
            public void onComplete(int requestId, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(requestId, url, strResult, msg, map);
                removeProgressDialog();
                try {
                    // The choice of prompt depends only on whether "data" is a JSON object. If
                    // response is not JSON or has no "data" key, JSONException is caught and no delete
                    // prompt appears at all.
                    JSONObject json = new JSONObject(strResult);
                    Object listObj = json.get("data");
                    if (listObj != null && listObj instanceof JSONObject) {
                        // Logs that a paired pigeon was found before asking for the combined
                        // deletion.
                        L.e("有配对鸽");
                        showDelAlert(id,sex,true);
                    } else {
                        showDelAlert(id,sex,false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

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
    }

    /**
     * The popup currently on screen, or null when none is shown; both the dismiss listener and the
     * timer clear it.
     */
    CommonPopupWindow commonPopupWindow;

    /**
     * type is "1" when the item's is_top is not 1 and "2" when it is. Only "1" shows the success
     * popup. Every completion reloads page 1, and that reload removes the progress dialog.
     */
    private void recommendPigeon(String pigeonId, String type) {
        showProgressDialog();
        PigeonHouse.getPigeonExhibitionPigeonRecommend(user_id, pigeonId, type, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                if (type.equals("1")) {
                    showErrorAlert("推荐成功");
                }
                pageNum = 1;
                toRequestData();
            }

            // This override does not call super; it closes the dialog and, for code "400", shows
            // the server text from "message", or from "msg" when "message" is empty.
            @Override
            public void onError(String url, Map<String, String> map) {
                removeProgressDialog();
                if (map.get("code").equals("400")) {
                    showErrorAlert(map.get(TextUtils.isEmpty(map.get("message")) ? "msg" : "message"));
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }
        });
    }

    /**
     * The exact success text picks the success layout; any other string is shown as the title of
     * the error layout. Either popup spans the screen width, is centered on the top activity's
     * decor view, dims the background to 0.7 and is scheduled to close.
     */
    private void showErrorAlert(String description) {
        View inflate;
        if (description.equals("推荐成功")) {
            inflate = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout
                            .popwindow_show_room_recommend,
                    null);
        } else {
            inflate = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.popwindow_show_room_recommend_error,
                    null);
            TextView textView = inflate.findViewById(R.id.tv_title);
            textView.setText(description);
        }
        // The popup is built on the top activity from AppManager, not this fragment's activity, so
        // it still shows if another screen is in front.
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(inflate)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Clearing the reference on manual dismissal stops the timer from dismissing a popup that
        // is already gone.
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                commonPopupWindow = null;
            }
        });
        commonPopupWindow.showAtLocation(AppManager.getInstance().getTopActivity().getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
        execTimer();
    }

    /**
     * Always reloads from page 1, but the new keyword reaches the server only when classId is
     * "-1", because getKeyword ignores it otherwise.
     */
    public void resetKeyword(String keyword) {
        this.keyword = keyword;
        pageNum = 1;
        toRequestData();
    }

    /**
     * Lets the host tell which mode this page shows, for example to route a keyword search to the
     * "-1" page.
     */
    public String getClassId() {
        return classId;
    }

    @Override
    protected void immersionInit() {
    }

    /**
     * Single pending auto-dismiss timer, or null when nothing is scheduled.
     */
    private Timer timer;

    /**
     * The timer is cancelled so no dismissal is posted after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseTimer();
    }

    /**
     * cancel drops the pending task, and nulling the field lets execTimer create a fresh Timer,
     * since a cancelled Timer cannot schedule again.
     */
    private void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // Dismisses the recommend popup automatically after two seconds
    private void execTimer() {
        // Any earlier pending dismissal is cancelled first, so a popup shown within two seconds of
        // another gets its own full delay; after this call timer is always null.
        releaseTimer();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the dismissal is posted
                    // to the main thread, where view work must happen.
                    HandleUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The popup may already have been closed by an outside touch, which
                            // clears this reference through the dismiss listener.
                            if (commonPopupWindow != null) {
                                commonPopupWindow.dismiss();
                                commonPopupWindow = null;
                            }
                        }
                    });
                }
            }, 2000);
        }
    }
}
