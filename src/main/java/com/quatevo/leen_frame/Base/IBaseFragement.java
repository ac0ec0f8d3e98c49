/*
 * Callbacks a fragment receives when it is shown, left, or returned to, each optionally carrying
 * data.
 */
package com.quatevo.leen_frame.Base;

public interface IBaseFragement {
    /**
     * @param data
     *            不同的Fragment有不同的数据（有的什么都没有）
     */
    public void onComeIn(Object data);

    public void onLeave();

    /**
     * @param data
     *            不同的Fragment有不同的数据（有的什么都没有）
     */
    public void onBack(Object data);
}
