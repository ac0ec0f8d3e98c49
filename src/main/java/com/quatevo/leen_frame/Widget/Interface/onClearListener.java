package com.quatevo.leen_frame.Widget.Interface;

/**
 * Told when the clear icon of a ClearEditText has emptied it.
 */
public interface onClearListener {
    void onClick();
}
