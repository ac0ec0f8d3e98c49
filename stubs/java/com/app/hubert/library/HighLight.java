// Replacement of NewbieGuide's HighLight: a view the guide leaves uncovered, and the shape of the hole.
package com.app.hubert.library;

import android.view.View;

public class HighLight {
    public enum Type {
        RECTANGLE
    }

    final View view;
    final Type type;

    HighLight(View view, Type type) {
        this.view = view;
        this.type = type;
    }
}
