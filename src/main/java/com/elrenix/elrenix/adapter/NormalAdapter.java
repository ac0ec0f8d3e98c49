/*
 * Binds a list of T2 wrappers to item_normal rows. It writes a business name into tv_name when the
 * wrapped value is a SponsorRecommendBean and leaves the row untouched for any other type.
 */
package com.elrenix.elrenix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.SponsorRecommendBean;

import java.util.List;

public class NormalAdapter extends BaseQuickAdapter<NormalAdapter.T2, BaseViewHolder> {

    public NormalAdapter(@Nullable List<T2> data) {
        super(R.layout.item_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T2 dataWrapper) {
        Object data = dataWrapper.data;
        if (data instanceof SponsorRecommendBean) {
            helper.setText(R.id.tv_name, ((SponsorRecommendBean)data).getBusiness_name());
        }
    }

    /**
     * Generic holder whose value is set through setT; the adapter reads the private data field
     * directly, which Java allows because T2 is a nested class.
     */
    public static class T2<T> {
        private T data;

        public void setT(T t){
            data = t;
        }
    }
}
