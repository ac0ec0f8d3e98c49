/*
 * Fetches search suggestions for a keyword and shows them either in a RecyclerView the caller
 * supplies or in a bottom popup. netShopSearchKey requests tips and, on a "200" code, refills the
 * list and binds a fresh adapter; it hides the list when there are no results. showSearchLayout
 * takes a list the caller already has, creates the popup once, reuses it afterwards, and binds a
 * new adapter on each call. Choosing a tip reports the chosen name through onNetBackListener or
 * onSelectListener.
 */
package com.elrenix.elrenix.a_v2021.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.SearchTipsAdapter;
import com.elrenix.elrenix.a_v2021.api.entity.SearchTipsEntity;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All state is static and shared by the inline tips list and the popup: both fill the same
 * listData and share one adapter field.
 */
public class SearchTipsNetUtils {
    private static List listData = new ArrayList();
    private static SearchTipsAdapter adapter;
    /**
     * Created once by showSearchLayout and kept. dissPopWindow only dismisses it, so later calls
     * reuse the same window.
     */
    private static PopupWindow popupWindow;


    public static void netShopSearchKey(Context context,EditText editText,String key,RecyclerView rv,onNetBackListener onNetBackListener) {
        // An empty key sends no request and leaves the current list as it is.
        if (key.isEmpty()) return;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("keyword", key);
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6" + Api.apiTips, params, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                SearchTipsEntity entity = M.getEntity(strResult, SearchTipsEntity.class);
                // Any code other than "200" leaves the list, the adapter and the visibility
                // unchanged.
                if ("200".equals(entity.getCode())) {
                    listData.clear();
                    listData.addAll(entity.getList());
                    if(!entity.getList().isEmpty()) {
                        rv.setVisibility(View.VISIBLE);
                        // The adapter is rebuilt on each call, so it carries the current key
                        // and callbacks.
                        adapter = new SearchTipsAdapter(context, listData, key, new SearchTipsAdapter.OnClickItemListener() {
                            @Override
                            public void onItemClick(String goodName) {
                                // The chosen tip is written into the edit text before the caller
                                // is notified.
                                editText.setText(goodName);
                                onNetBackListener.onNetBackListener(goodName);
                            }

                        });
                        rv.setAdapter(adapter);
                    }else{
                        rv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }



    public interface onNetBackListener{
        void onNetBackListener(String key);
    }

    public interface onSelectListener{
        void onClickSelect(PopupWindow popupWindow,String shopName);
    }

    private static void setPopupAdapter(Context context, RecyclerView rvContent, String key, onSelectListener listener) {
        adapter = new SearchTipsAdapter(context, listData, key, new SearchTipsAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(String goodName) {
                // Passes the shared popup along so the caller can dismiss it.
                listener.onClickSelect(popupWindow,goodName);
            }

        });
        rvContent.setAdapter(adapter);
    }
    public static void showSearchLayout(Context context,View rootView,String key,List list,onSelectListener listener) {
        // An empty list dismisses an existing popup and returns early. The list and adapter keep
        // their previous contents.
        if(list.isEmpty() && popupWindow!=null){
            popupWindow.dismiss();
            return;
        }
        // The list is refilled before either branch, so the adapter built below sees the new
        // items.
        listData.clear();
        listData.addAll(list);
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            View view = View.inflate(context, R.layout.pop_shopcenter_yhj, null);
            RecyclerView rvContent = view.findViewById(R.id.rv_content);
            // The adapter is built with the current key and select callback.
            setPopupAdapter(context, rvContent, key, listener);
            popupWindow.setContentView(view);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Asks for input-method interaction and pan mode, so the popup can stay open alongside
            // the soft keyboard.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }else{
            // For an existing popup the adapter is rebuilt with the current key and callback;
            // the list was already refilled above.
            setPopupAdapter(context, (RecyclerView) popupWindow.getContentView().findViewById(R.id.rv_content), key, listener);
            adapter.addNewKey(key);
        }
        // Shows the popup at the bottom of rootView's window only if it is not already showing, so
        // repeat calls just refresh its content.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }
    /**
     * Hides the popup without clearing the field, so the next showSearchLayout call reuses this
     * window.
     */
    public static void dissPopWindow(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
