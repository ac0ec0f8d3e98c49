package com.quatevo.leen_frame.Base;

/**
 * Describes one fragment switch: how to show cls, the source fragment, the data passed, and
 * whether the back stack is used.
 */
public class FragmentParam {
    public TYPE type = TYPE.ADD;
    public BaseFragment from;
    public Object data;
    public Class<?> cls;
    public boolean addToBackStack = true;

    public static enum TYPE {
        ADD, REPLACE;
    }
}
