// Stand-in for the X5 web SDK: the X5 core's extra calls (never present: no X5 core here).
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
