// Replacement of SmartSwipe's SwipeConsumerExclusiveGroup: of its consumers only one is open at a time.
package com.billy.android.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumerExclusiveGroup {
    private final List<SwipeConsumer> members = new ArrayList<>();
    private final boolean closeOthersSmoothly;

    public SwipeConsumerExclusiveGroup(boolean smooth) {
        this.closeOthersSmoothly = smooth;
    }

    public void add(SwipeConsumer consumer) {
        members.add(consumer);
        consumer.group = this;
    }

    void opened(SwipeConsumer consumer) {
        for (SwipeConsumer other : members) {
            if (other != consumer) {
                other.close(closeOthersSmoothly);
            }
        }
    }
}
