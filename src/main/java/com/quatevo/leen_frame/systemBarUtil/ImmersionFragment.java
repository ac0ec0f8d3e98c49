package com.quatevo.leen_frame.systemBarUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the framework's fragments, whose status bar is set up through
 * {@link ImmersionBar#with(Fragment)}.
 */
public abstract class ImmersionFragment extends Fragment {

    /** The activity this fragment is attached to, or null while detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
