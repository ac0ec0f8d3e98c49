/*
 * Wraps a list of ImBean chat records behind one getter and setter; the list is null until set.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ImCacheList {

    private List<ImBean> im;

    public void setIm(List<ImBean> im) {
        this.im = im;
    }

    public List<ImBean> getIm() {
        return im;
    }


}
