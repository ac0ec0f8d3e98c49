/*
 * Shows one image per sign-in entry, choosing the image through getDayImg and loading it with
 * GlideUtils into the day_flag view.
 */
package com.elrenix.elrenix.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.SignResultBean;
import com.elrenix.elrenix.utils.GlideUtils;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SignResultBean.ListBean, BaseViewHolder> {
    public SignAdapter(@Nullable List<SignResultBean.ListBean> data) {
        super(R.layout.item_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignResultBean.ListBean item) {
        GlideUtils.loadImageViewSource(MainApplication.getApplication(), getDayImg(item), (ImageView) helper.getView(R.id.day_flag));
    }


    /**
     * A true is_daily picks background_did_img and a false one picks background_img; the chosen
     * string goes to GlideUtils unchanged.
     */
    public String getDayImg(SignResultBean.ListBean item) {
        return item.isIs_daily() ? item.getBackground_did_img() : item.getBackground_img();
    }
}
