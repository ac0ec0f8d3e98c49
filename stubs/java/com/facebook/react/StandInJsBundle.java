// Stand-in for the app's JS bundle (component "taroApp"), which is not in the tree. It does the JS
// side's part of mounting the native tab views: a content area and a row of tabs for the
// HomeView, CommunityView, KnowledgeView and MineView components. A tab's view is created the
// first time it is shown and sent the manager's "create" command with its id and the content
// size, as the JS components do, once the content area has been laid out with its size.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.uimanager.ViewManager;

import java.util.HashMap;
import java.util.Map;

final class StandInJsBundle {
    private static final String[] TABS = {"HomeView", "CommunityView", "KnowledgeView", "MineView"};

    private StandInJsBundle() {
    }

    static ReactInstanceManager.JsApp forKey(String appKey) {
        return "taroApp".equals(appKey) ? StandInJsBundle::runTaroApp : null;
    }

    private static void runTaroApp(final ReactInstanceManager manager, ReactRootView root, Bundle props) {
        Context c = root.getContext();
        LinearLayout column = new LinearLayout(c);
        column.setOrientation(LinearLayout.VERTICAL);
        final FrameLayout content = new FrameLayout(c);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(c);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final Map<String, View> shown = new HashMap<>();
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        for (final String name : TABS) {
            if (manager.getViewManager(name) == null) continue;
            TextView tab = new TextView(c);
            tab.setText(name.substring(0, name.length() - "View".length()));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(v -> show(manager, content, shown, name));
            bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        show(manager, content, shown, TABS[0]);
    }

    private static void show(ReactInstanceManager manager, FrameLayout content, Map<String, View> shown, String name) {
        ViewManager vm = manager.getViewManager(name);
        if (vm == null) return;
        for (View v : shown.values()) v.setVisibility(View.GONE);
        View view = shown.get(name);
        if (view == null) {
            view = manager.createView(content, name);
            shown.put(name, view);
            Map<String, Integer> commands = vm.getCommandsMap();
            Integer create = commands == null ? null : commands.get("create");
            if (create != null) sendCreate(manager, content, view, String.valueOf(create));
        }
        view.setVisibility(View.VISIBLE);
    }

    // "create" carries the content area's size, so it goes out once the area is laid out with a
    // size (the first tab is created before the root view's first layout).
    private static void sendCreate(final ReactInstanceManager manager, FrameLayout content, final View view, final String create) {
        if (content.getWidth() > 0 && content.getHeight() > 0) {
            manager.dispatchViewManagerCommand(view, create, JavaOnlyArray.of(view.getId(), content.getWidth(), content.getHeight()));
            return;
        }
        content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l <= 0 || b - t <= 0) return;
                v.removeOnLayoutChangeListener(this);
                manager.dispatchViewManagerCommand(view, create, JavaOnlyArray.of(view.getId(), r - l, b - t));
            }
        });
    }
}
