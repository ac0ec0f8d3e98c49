// Replacement of SmartSwipe's SpaceConsumer: the content itself moves with the drag, leaving space behind;
// once opened it tells its listeners and moves back.
package com.billy.android.swipe.consumer;

import com.billy.android.swipe.SwipeConsumer;

public class SpaceConsumer extends SwipeConsumer {
    @Override
    protected void onDisplacement(int offset) {
        if (wrapper.getChildCount() > 0) {
            wrapper.getChildAt(0).setTranslationX(offset);
        }
    }

    @Override
    protected void opened(int direction) {
        super.opened(direction);
        wrapper.post(() -> {
            offset = 0;
            onDisplacement(0);
        });
    }
}
