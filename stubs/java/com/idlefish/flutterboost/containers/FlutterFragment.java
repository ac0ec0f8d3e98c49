// Stand-in for FlutterBoost: a fragment that would show a Flutter page; it keeps the page url and
// parameters and shows an empty view (no Flutter engine draws here).
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class FlutterFragment extends Fragment {
    private static final String ARG_URL = "url";
    private static final String ARG_PARAMS = "params";

    public static class NewEngineFragmentBuilder {
        private String url = "";
        private Map params = new HashMap();

        public NewEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineFragmentBuilder params(Map params) {
            this.params = params;
            return this;
        }

        @SuppressWarnings("unchecked")
        public FlutterFragment build() {
            FlutterFragment f = new FlutterFragment();
            Bundle b = new Bundle();
            b.putString(ARG_URL, url);
            b.putSerializable(ARG_PARAMS, params == null ? new HashMap() : new HashMap(params));
            f.setArguments(b);
            return f;
        }
    }

    public String getUrl() {
        Bundle b = getArguments();
        return b == null ? "" : b.getString(ARG_URL, "");
    }

    public Map getParams() {
        Bundle b = getArguments();
        Object p = b == null ? null : b.getSerializable(ARG_PARAMS);
        return p instanceof Map ? (Map) p : new HashMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
