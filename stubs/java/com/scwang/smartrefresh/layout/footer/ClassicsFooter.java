// Replacement of SmartRefreshLayout 1.x's ClassicsFooter: a text line below the content telling of load-more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Unlike the library's footer, which is a layout holding an arrow, a progress image and a title,
 * this stub is one TextView showing only text.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    private boolean loading, noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        showState();
    }

    private void showState() {
        setText(noMoreData ? "No more data" : loading ? "Loading..." : "Pull up to load more");
    }

    @Override
    public void onMoving(int offset, int height) {
    }

    @Override
    public void onLoading(boolean loading) {
        this.loading = loading;
        showState();
    }

    @Override
    public void onNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showState();
    }
}
