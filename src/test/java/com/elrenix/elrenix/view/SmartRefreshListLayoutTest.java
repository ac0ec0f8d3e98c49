/*
 * Drives SmartRefreshListLayout with a factory that answers each page request at once, inside
 * requestApi, with a set number of identical rows. The factory also records every page number it
 * is asked for. rowsPerAnswer is read only when the factory builds rows, so changing it between
 * calls controls what the next load returns.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.os.Looper;


import com.elrenix.elrenix.adapter.NewUserCouponAdp;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.utils.SmartRefreshAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The list pages through SmartRefreshAPIFactory: rows go into the adapter, the page moves only on rows. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class SmartRefreshListLayoutTest {
    /**
     * Page numbers requested from the factory, in the order they were asked.
     */
    private final List<Integer> asked = new ArrayList<>();
    private int rowsPerAnswer;

    /**
     * Triggers load more, then idles so the work it posts runs before the checks.
     */
    private static void loadMore(SmartRefreshListLayout list) {
        list.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshFillsTheListAndLoadMoreAdvancesOnlyWhenRowsCome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshListLayout list = new SmartRefreshListLayout(activity, null);
        activity.setContentView(list);
        SmartRefreshAPIFactory factory = new SmartRefreshAPIFactory() {
            @Override
            public void requestApi(int page) {
                asked.add(page);
                // The answer is delivered synchronously. The empty arguments do not matter, since
                // getBeanClass ignores them and returns rowsPerAnswer rows.
                onComplete(0, "", "", "", null);
            }

            @Override
            public List getBeanClass(String s, String method, String type, Map<String, String> urlParams) {
                // Collections.nCopies gives an immutable list, so it is copied into an ArrayList
                // to hand the layout a list it can change.
                return new ArrayList<>(Collections.nCopies(rowsPerAnswer, Collections.singletonMap("money", "5")));
            }
        };
        list.setSmartRefreshAPIFactory(factory);
        list.setAdapter(new NewUserCouponAdp(activity));

        rowsPerAnswer = 2;
        list.toRefresh();
        assertEquals(2, list.getAdapter().getItemCount());

        loadMore(list);
        // Load more asked for page 2 and appended its rows: 2 + 2 = 4, and the page is now 2.
        assertEquals(4, list.getData().size());
        assertEquals(2, factory.getPage());

        // An empty page leaves the page number where it was, so the next load asks for it again.
        rowsPerAnswer = 0;
        loadMore(list);
        loadMore(list);
        // Trace: the refresh asked for 1 and the first load for 2. With no rows, the next load
        // asks for 3, gets nothing, and the page stays at 2, so the load after it asks for 3
        // again.
        assertEquals(java.util.Arrays.asList(1, 2, 3, 3), asked);
        assertEquals(2, factory.getPage());

        // A refresh without rows shows the empty view.
        list.toRefresh();
        assertEquals(0, list.getData().size());
        // The empty view is the parent of the null text.
        assertEquals(android.view.View.VISIBLE, ((android.view.View) list.getNullText().getParent()).getVisibility());
    }
}
