// Replacement of SmartSwipe (com.billy.android.swipe.SmartSwipe): wraps a view, or an activity's content,
// in a SmartSwipeWrapper that swipe consumers are added to.
package com.billy.android.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SmartSwipe {
    public static SmartSwipeWrapper wrap(View view) {
        if (view.getParent() instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) view.getParent();
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(wrapper, index, lp);
        } else if (lp != null) {
            wrapper.setLayoutParams(lp);
        }
        wrapper.setContentView(view);
        return wrapper;
    }

    /** Wraps the activity's content view. */
    public static SmartSwipeWrapper wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return wrap(content.getChildAt(0));
    }
}
