/*
 * Activity that lists subject catalogs handed over in the Intent's "subjectCatalogList" extra, one
 * row per entry showing its cover, name and count. Tapping a row routes on getIsPigeon: "2" and
 * "3" open BaijiatanAty with fixed catalog names, and any other value opens SubjectListAty with
 * the entry's own name. Each route passes the entry's catalogId. The adapter reads
 * subjectCatalogList directly, so the list must be set before the adapter is installed.
 */
package com.elrenix.elrenix.home.knowledge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.ChildCatalogList;
import com.elrenix.elrenix.view.Round15ImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PigeonSubjectAty extends BaseAty {

    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    @ViewInject(R.id.lv_subject)
    private ListView lv_subject;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    private SubjectAdapter adapter;

    private String catalogName = "";
    /**
     * Replaced in requestData by the list from the Intent before the adapter is created.
     */
    private List<ChildCatalogList.DataBean> subjectCatalogList = new ArrayList<>();//知识的分类
    /**
     * Screen width in pixels, read again each time a new row view is inflated.
     */
    private int screenWidth;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pigeon_subject;
    }

    @Override
    protected void initialized() {
        tv_title.setText("专题");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // The launcher must supply this extra: without it the result is null and the size() call
        // below throws.
        subjectCatalogList = (List<ChildCatalogList.DataBean>) getIntent().getSerializableExtra("subjectCatalogList");
        if (subjectCatalogList.size() == 0) {
            iv_null.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the image's space from the layout.
            iv_null.setVisibility(View.GONE);
        }

        adapter = new SubjectAdapter();
        lv_subject.setAdapter(adapter);
        lv_subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Both "2" and "3" open the same activity and differ only in the fixed catalogName
                // they pass.
                if ("2".equals(subjectCatalogList.get(position).getIsPigeon())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("catalogId", subjectCatalogList.get(position).getCatalogId());
                    bundle.putString("catalogName", "百家谈");
                    startActivity(BaijiatanAty.class, bundle);

                } else if ("3".equals(subjectCatalogList.get(position).getIsPigeon())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("catalogId", subjectCatalogList.get(position).getCatalogId());
                    bundle.putString("catalogName", "搜鸽去哪儿");
                    startActivity(BaijiatanAty.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("catalogId", subjectCatalogList.get(position).getCatalogId());
                    bundle.putString("catalogName", subjectCatalogList.get(position).getCatalogName());
                    startActivity(SubjectListAty.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private class SubjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subjectCatalogList.size();
        }

        @Override
        public Object getItem(int position) {
            return subjectCatalogList.get(position);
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
                view = LayoutInflater.from(PigeonSubjectAty.this).inflate(R.layout.item_pigeon_subject, null);
                viewHolder.iv_cover = view.findViewById(R.id.iv_cover);
                viewHolder.tv_subject_title = view.findViewById(R.id.tv_subject_title);
                viewHolder.tv_count = view.findViewById(R.id.tv_count);

                screenWidth = ToolKit.getScreenWidth(PigeonSubjectAty.this);

                ViewGroup.LayoutParams lp = viewHolder.tv_count.getLayoutParams();
                // Example: on a 1080 px wide screen where dip2px gives 96 for 32 dp, the width is
                // 984.
                lp.width = screenWidth - ToolKit.dip2px(PigeonSubjectAty.this, 32);
                // The BigDecimal rounds the constant to two places, HALF_UP, giving 0.35. The
                // height is then the int part of 0.35 times the same width: 984 gives 344. This
                // sizing runs only when a row is inflated, and recycled rows keep it.
                lp.height = (int) (new BigDecimal(0.34908136725425719892134).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * (screenWidth - ToolKit.dip2px(PigeonSubjectAty.this, 32)));

                viewHolder.tv_count.setLayoutParams(lp);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_subject_title.setText(subjectCatalogList.get(position).getCatalogName());
            // The count is shown with the unit character appended, e.g. 5 becomes "5个".
            viewHolder.tv_count.setText(subjectCatalogList.get(position).getVcount() + "个");
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(PigeonSubjectAty.this).load(subjectCatalogList.get(position).getCover())
                    .apply(options)
                    .into(viewHolder.iv_cover);
            return view;
        }

        private class ViewHolder {
            private Round15ImageView iv_cover;
            private TextView tv_subject_title;
            private TextView tv_count;
        }
    }
}
