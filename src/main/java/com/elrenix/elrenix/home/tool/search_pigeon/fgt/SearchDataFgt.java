/*
 * Supplies the layout for a fragment and binds its list view by annotation. The data request,
 * immersion and initialization hooks from BaseFgt are left empty, so nothing fills the list.
 */
package com.elrenix.elrenix.home.tool.search_pigeon.fgt;

import com.quatevo.leen_frame.Widget.view.ListViewForScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;

public class SearchDataFgt extends BaseFgt {
    @ViewInject(R.id.lv_data)
    private ListViewForScrollView lv_data;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_search_data;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }
}
