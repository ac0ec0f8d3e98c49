/*
 * Fragment that lists one catalog's knowledge items, fetched page by page with
 * KnowLedge.knowledgeList in newest or hottest order. requestData sends the page-1 request and
 * installs the adapter and the row click handler. onComplete parses each reply with Gson: a page-1
 * reply replaces dataList and a later page is appended to it, then the empty image is toggled and
 * the adapter redraws. loadData asks for the next page while pages remain. reLoad, the return from
 * the detail screen (request 997) and the two EventBus messages each reset to page 1. The fragment
 * registers with EventBus in initialized and unregisters in onDestroy.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.KnowledgeList;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.KnowLedge;
import com.elrenix.elrenix.view.scrollViewpagerListview.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyListViewFragment extends BaseFgt {

    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    @ViewInject(R.id.listView)
    private MyListView myListView;
    private MyListAdapter adapter;

    /**
     * Sent as the first argument of every list request.
     */
    private String catalogId = "";
    /**
     * Last page requested; onComplete compares it with 1 to choose between replacing and
     * appending.
     */
    private int pageNum = 1;// 页码
    /**
     * Taken from each successful reply's page count. It starts at 1, so loadData sends nothing
     * until a reply raises it.
     */
    private int totalPage = 1;

    private List<KnowledgeList.DataBean> dataList = new ArrayList<>();

    /**
     * Chooses the badge drawn on the first row. Set from the ordering a page is built with, and
     * changed by onMessageEvent.
     */
    private boolean isHot = false;

    /**
     * Sent as the ordering argument of every request; "1" also sets isHot.
     */
    private String orderings;//最新0最热1

    /**
     * The catalog and ordering go in the arguments, which the system keeps when it recreates the
     * fragment through the no-arg constructor; initialized reads them back once per instance.
     */
    public MyListViewFragment(String catalogId, String orderings) {
        this.catalogId = catalogId;
        this.orderings = orderings;
        this.isHot = "1".equals(orderings);
        Bundle args = new Bundle();
        args.putString("catalogId", catalogId);
        args.putString("orderings", orderings);
        setArguments(args);
    }

    public MyListViewFragment() {
    }

    @Override
    protected void initialized() {
        // Expects arguments to be present, as the two-argument constructor sets them.
        catalogId = getArguments().getString("catalogId");
        orderings = getArguments().getString("orderings");
        isHot = "1".equals(orderings);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mylistview;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void requestData() {
        // The page number goes as a string, e.g. "" + 1 gives "1".
        KnowLedge.knowledgeList(catalogId, "" + pageNum, "0", orderings, "0", "", this);
        // Removed in onComplete when any reply arrives.
        showProgressDialog();

        adapter = new MyListAdapter();
        myListView.setAdapter(adapter);

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each extra is read from the clicked row's item, using the row position as the
                // index into dataList.
                Intent intent = new Intent(getLifecycleActivity(), KnowledgeVideoDetailAty4.class);
                intent.putExtra("articleId", dataList.get(position).getKnowledgeId());
                intent.putExtra("fromSubject", true);
                intent.putExtra("getPast", catalogId);
                intent.putExtra("image_url", dataList.get(position).getCover());

                // The 997 code is matched in onActivityResult to trigger the reload.
                startActivityForResult(intent, 997);
            }
        });
    }

    public void loadData() {
        // Example: with totalPage 3, successive calls request pages 2 and 3, and after that they
        // do nothing.
        if (pageNum < totalPage) {
            pageNum++;
            KnowLedge.knowledgeList(catalogId, "" + pageNum, "0", orderings, "0", "", this);
        }
    }

    public void reLoad() {
        // Page 1 makes onComplete clear the list, so the reply replaces it instead of appending.
        pageNum = 1;
        KnowLedge.knowledgeList(catalogId, "" + pageNum, "0", orderings, "0", "", this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Replies whose URL lacks "knowledgeList" reach only super and the dialog removal.
        if (url.contains("knowledgeList")) {
            KnowledgeList knowledgeList = new Gson().fromJson(strResult, KnowledgeList.class);
            // Any other code leaves dataList, totalPage and the empty image unchanged.
            if ("1".equals(knowledgeList.getCode())) {
                // Integer.valueOf throws NumberFormatException if pages is not a number.
                totalPage = Integer.valueOf(knowledgeList.getPages());
                // Clearing first keeps a reload from duplicating rows already shown.
                if (pageNum == 1) {
                    dataList.clear();
                    dataList.addAll(knowledgeList.getData());
                } else {
                    dataList.addAll(knowledgeList.getData());
                }
                // The empty image depends on the whole list, not on the latest page; INVISIBLE
                // keeps its space in the layout.
                if (dataList.size() == 0) {
                    iv_null.setVisibility(View.VISIBLE);
                } else {
                    iv_null.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1, so the reply replaces the list.
        if (requestCode == 997) {
            // This runs for any resultCode, including a cancelled return.
            pageNum = 1;
            KnowLedge.knowledgeList(catalogId, "" + pageNum, "0", orderings, "0", "", this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering messages to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        // Messages are matched by substring. A message containing both texts sends two requests
        // and leaves ordering "0" and isHot false.
        if (msg.contains("最热刷新")) {
            isHot = true;
            orderings = "1";
            pageNum = 1;
            KnowLedge.knowledgeList(catalogId, "" + pageNum, "0", orderings, "0", "", this);
        }
        if (msg.contains("最新刷新")) {
            isHot = false;
            orderings = "0";
            pageNum = 1;
            KnowLedge.knowledgeList(catalogId, "" + pageNum, "0", orderings, "0", "", this);
        }
    }

    private class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_subject, null);
                viewHolder.iv_cover = view.findViewById(R.id.iv_cover);
                viewHolder.tv_name = view.findViewById(R.id.tv_name);
                viewHolder.tv_course = view.findViewById(R.id.tv_course);
                viewHolder.tv_browse = view.findViewById(R.id.tv_browse);
                viewHolder.iv_flag = view.findViewById(R.id.iv_flag);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The badge goes on the first row only. Other rows are set INVISIBLE explicitly
            // because a recycled view could still show it from an earlier first row.
            if (position == 0) {
                viewHolder.iv_flag.setVisibility(View.VISIBLE);
                // isHot changes as soon as a message arrives, but the badge is redrawn only on the
                // next getView.
                if (!isHot) {
                    viewHolder.iv_flag.setImageResource(R.mipmap.icon_new);
                } else {
                    viewHolder.iv_flag.setImageResource(R.mipmap.icon_hot);
                }
            } else {
                viewHolder.iv_flag.setVisibility(View.INVISIBLE);
            }

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            // Glide cancels any earlier request on the recycled ImageView, so a cover from an
            // earlier row is not left on it.
            Glide.with(getLifecycleActivity()).load(dataList.get(position).getCover())
                    .apply(options)
                    .into(viewHolder.iv_cover);
            viewHolder.tv_name.setText(dataList.get(position).getTitle());
            viewHolder.tv_course.setText(dataList.get(position).getVideoTime());
            viewHolder.tv_browse.setText(dataList.get(position).getBrowseCount());
            return view;
        }

        private class ViewHolder {
            private ImageView iv_cover;
            private TextView tv_name;
            private TextView tv_course;
            private TextView tv_browse;
            private ImageView iv_flag;
        }
    }
}
