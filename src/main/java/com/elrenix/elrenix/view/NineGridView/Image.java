/*
 * Holds a picture's url, width and height, set once in the constructor and never changed by a
 * setter. Being Serializable, it can travel in an Intent or a Bundle.
 */
package com.elrenix.elrenix.view.NineGridView;

import java.io.Serializable;

/** A picture of a nine-picture grid: its address and size. */
public class Image implements Serializable {
    private String url;
    private int width;
    private int height;

    public Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
