/*
 * One long test on HouseTestBase that walks the loft. It opens "My loft" from the mine tab, opens
 * a notice as a page, goes to the all-pigeons list and applies a sex and bloodline filter. It then
 * searches by foot ring, which keeps the filter, and opens the pigeon's page to save it as lent
 * out. clearRequests before each action keeps earlier requests to the same path from satisfying
 * the checks, and pastGetMemory lets repeat GETs through.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The dovecot (my pigeons with filters and search) and a pigeon hole's state. */
public class DovecotJobTest extends HouseTestBase {

    /**
     * Clicks the grid item at this position using the child view at the same index, which matches
     * only while the grid shows its items from the first one.
     */
    private static void pick(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    @Test
    public void theDovecotIsFilteredAndSearchedAndAPigeonsStateIsSaved() {
        backend.seed("/Setting/index", "{\"code\":200,\"data\":{\"sum\":\"1\"}}");
        backend.seed("/Pigeon/get_keyword_list", "{\"code\":200,\"data\":[{\"name\":\"Janssen\",\"count\":\"3\"}]}");
        backend.seed("/Pigeon/save_pigeon_api", "{\"code\":200,\"message\":\"ok\"}");
        seedPigeon();

        backend.seed("/Advantage/index", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"3\",\"title\":\"Spring notice\",\"content\":\"Vaccinate now\",\"addtime\":\"2021-03-01\",\"browse\":\"9\"}]}}");
        MyPigeonholeAty loft = openLoftFromTheMineTab();
        // The loft's notices: one opens as a page.
        tap(((android.view.View) shown(loft, "Spring notice").getParent()).findViewById(R.id.content_container));
        Intent notice = started(com.elrenix.elrenix.home.tool.WebAty2.class);
        assertEquals("Spring notice", notice.getStringExtra("title"));
        assertEquals("Vaccinate now", notice.getStringExtra("content"));
        tap(loft, R.id.rl_2);
        Intent all = started(DovecotAty.class);
        // The all-pigeons entry (rl_2) passes an empty pigeon_type.
        assertEquals("", all.getStringExtra("pigeon_type"));
        DovecotAty dovecot = open(DovecotAty.class, all);
        shown(dovecot, "CHN2020-01-0123456");

        // The filter: bloodlines, then breeders are asked for; a sex and a bloodline are chosen.
        tap(dovecot, R.id.img_rightx);
        assertEquals("2", request("/Pigeon/get_keyword_list").query.get("type"));
        assertNotNull(Screens.shownText(dovecot, "Janssen"));
        // Sex position 2 is sent as sex "2"; bloodline position 1 is the seeded Janssen, as the
        // ancestry check below shows.
        pick((GridView) Screens.shownView(dovecot, R.id.gv_sex), 2);
        pick((GridView) Screens.shownView(dovecot, R.id.gv_blood), 1);
        // Without this clear, the getPigeonList sent when the dovecot opened would satisfy the
        // check even if applying the filter sent nothing.
        backend.clearRequests();
        tap(Screens.shownView(dovecot, R.id.tv_sure));
        Backend.Request filtered = request("/Pigeon/getPigeonList");
        assertEquals("2", filtered.query.get("sex"));
        assertEquals("Janssen", filtered.query.get("ancestry"));
        // Applying the filter starts again from page 1.
        assertEquals("1", filtered.query.get("page"));

        // A search by foot ring keeps the filter.
        EditText seek = dovecot.findViewById(R.id.et_seek);
        seek.setText("0123");
        backend.clearRequests();
        seek.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // onEditorAction does not run the looper, so settle lets the search request go out and its
        // answer arrive.
        settle();
        Backend.Request searched = request("/Pigeon/app_get_pigeon_list");
        assertEquals("0123", searched.query.get("keyword"));
        assertEquals("2", searched.query.get("sex"));

        // The pigeon hole: its state is set to lent out.
        tap(((androidx.recyclerview.widget.RecyclerView) dovecot.findViewById(R.id.rv_circle)).getChildAt(0).findViewById(R.id.rootView));
        MyPigeonholeInfoAty hole = follow(MyPigeonholeInfoAty.class);
        tap(hole, R.id.tv_type);
        // Position 3 of the state grid is saved as pigeon_state "4".
        pick((GridView) Screens.shownView(hole, R.id.gridView), 3);
        backend.clearRequests();
        // Lets the get_pigeon_info reload after the save reach the backend, instead of being
        // served from the client's memory of the first load.
        Screens.pastGetMemory();
        tap(Screens.shownView(hole, R.id.tv_ok));
        Backend.Request state = request("/Pigeon/save_pigeon_api");
        assertEquals("501", state.form.get("id"));
        assertEquals("4", state.form.get("pigeon_state"));
        // user_id "77" is the id that HouseTestBase logs in with.
        assertEquals("77", state.form.get("user_id"));
        // Saved: the pigeon is loaded again.
        assertEquals("501", request("/Pigeon/get_pigeon_info").query.get("id"));
    }
}
