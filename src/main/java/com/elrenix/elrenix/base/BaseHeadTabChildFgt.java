/*
 * Base for header-pager child fragments whose refreshComplete callback does nothing.
 */
package com.elrenix.elrenix.base;

import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

public abstract class BaseHeadTabChildFgt extends BaseFgt implements HeaderScrollHelper.ScrollableContainer,IRefreshListener {

    @Override
    public void refreshComplete() {

    }
}
