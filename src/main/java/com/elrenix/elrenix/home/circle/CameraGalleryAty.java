/*
 * Hosts a gallery screen: on data request it adds a new CircleGalleryFgt into content_container of
 * the aty_photo layout, committing even after state has been saved.
 */
package com.elrenix.elrenix.home.circle;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.circle.fgt.CircleGalleryFgt;

public class CameraGalleryAty extends BaseAty {
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_photo;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, CircleGalleryFgt.newInstance()).commitAllowingStateLoss();
    }
}
