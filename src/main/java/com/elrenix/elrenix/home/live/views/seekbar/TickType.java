/*
 * Integer codes for tick styles: NONE is 0, REC is 1 and OVAL is 2.
 */
package com.elrenix.elrenix.home.live.views.seekbar;

public interface TickType {
    int NONE = 0;
    int REC = 1;
    int OVAL = 2;
}
