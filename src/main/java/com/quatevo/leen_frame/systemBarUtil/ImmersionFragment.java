package com.quatevo.leen_frame.systemBarUtil;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the framework's fragments: each time the fragment's view comes into sight (created
 * while visible, selected in a pager, shown again after being hidden) it sets up the status bar
 * for itself through {@link #immersionInit()}, usually with {@link ImmersionBar#with(Fragment)}.
 */
public abstract class ImmersionFragment extends Fragment {

    /** Sets up the status bar for this fragment; called when it comes into sight. */
    protected abstract void immersionInit();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !isHidden()) {
            immersionInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            immersionInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            immersionInit();
        }
    }

    /** The activity this fragment is attached to, or null while detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
