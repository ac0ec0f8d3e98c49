/*
 * Tests built on HouseTestBase that open pigeon 501's page and follow two paths from it. The
 * pairings path opens PairAty, loads mate_list, expands a pairing into its young through
 * child_list, and opens a young pigeon's page. The bloodline path opens AddBloodLineageAty,
 * refuses slot taps until edit mode is on, then searches a father by foot ring and saves him. Each
 * step is checked by the query values sent to the seeded backend and by the texts or screens that
 * follow.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** A pigeon's pairings and its bloodline, from the pigeon's page. */
public class BloodlineJobTest extends HouseTestBase {

    /**
     * Seeds the pigeon answers first, then opens pigeon 501's page with the two exhibition extras.
     */
    private MyPigeonholeInfoAty openPigeon() {
        seedPigeon();
        Intent intent = new Intent();
        intent.putExtra("id", "501");
        intent.putExtra("isToExhibition", "2");
        intent.putExtra("exhibition_count", "1");
        return open(MyPigeonholeInfoAty.class, intent);
    }

    @Test
    public void thePairingsOfAPigeonShowTheirYoung() {
        backend.seed("/Pair/mate_list", "{\"code\":200,\"data\":{\"list\":[{\"year\":\"2021\",\"foot_ring\":\"CHN2019-02-111\","
                + "\"name\":\"Red\",\"num\":\"2\",\"f_parent\":\"501\",\"m_parent\":\"502\"}]}}");
        backend.seed("/Pair/child_list", "{\"code\":200,\"data\":[{\"id\":\"610\",\"name\":\"Chick\",\"ring\":\"CHN2021-01-777\",\"sex\":\"2\"}]}");
        MyPigeonholeInfoAty pigeon = openPigeon();
        tap(pigeon, R.id.pigeon_peidui);
        Intent pairing = started(PairAty.class);
        assertEquals("501", pairing.getStringExtra("id"));
        // "1" is the seeded pigeon's sex from PIGEON, handed on to the pairing screen.
        assertEquals("1", pairing.getStringExtra("sex"));

        PairAty pairs = open(PairAty.class, pairing);
        assertEquals("501", request("/Pair/mate_list").query.get("id"));
        shown(pairs, "CHN2019-02-111");
        shown(pairs, "Red");
        RecyclerView rows = pairs.findViewById(R.id.mRecyclerView);
        // Tapping the first pairing's row asks child_list with that row's f_parent "501", m_parent
        // "502" and year "2021".
        tap(rows.getChildAt(0).findViewById(R.id.f_layout));
        Backend.Request young = request("/Pair/child_list");
        assertEquals("501", young.query.get("f_parent"));
        assertEquals("502", young.query.get("m_parent"));
        assertEquals("2021", young.query.get("year"));
        shown(pairs, "CHN2021-01-777");
        // The young pigeon's row comes in as child 1, after the pairing row, and opens its own
        // page with id "610".
        tap(rows.getChildAt(1).findViewById(R.id.child_layout));
        assertEquals("610", started(MyPigeonholeInfoAty.class).getStringExtra("id"));
    }

    @Test
    public void aFatherFoundByFootRingIsAddedToTheBloodline() {
        MyPigeonholeInfoAty pigeon = openPigeon();
        // This seed only has to be in place before the bloodline screen opens, because
        // get_ancestry is asked then.
        backend.seed("/Ancestry/get_ancestry", "{\"code\":200,\"data\":{\"list\":{\"id\":\"501\",\"foot_ring\":\"CHN2020-01-0123456\",\"sex\":\"1\",\"name\":\"Blue\"}}}");
        backend.seed("/Pigeon/search_pigeon_list", "{\"code\":200,\"data\":[{\"id\":\"600\",\"foot_ring\":\"CHN2018-05-999\",\"sex\":\"1\",\"plumage_color\":\"grey\",\"eyed_sand_id\":\"1\"}]}");
        backend.seed("/Ancestry/save_ancestry_pigeon", "{\"code\":200}");
        tap(pigeon, R.id.rl_blood);
        Intent bloodline = started(AddBloodLineageAty.class);
        assertEquals("from_geshe", bloodline.getStringExtra("intent_type"));
        AddBloodLineageAty tree = open(AddBloodLineageAty.class, bloodline);
        assertEquals("501", request("/Ancestry/get_ancestry").query.get("id"));
        // The father's slot is the ll view inside the first child of bloodlayout.
        View fatherSlot = ((ViewGroup) tree.findViewById(R.id.bloodlayout)).getChildAt(0).findViewById(R.id.ll);

        // Slots take pigeons only in edit mode.
        tap(fatherSlot);
        // Outside edit mode, a slot tap only toasts and adds nothing.
        assertToast("请在右上角开启编辑模式，即可开始添加血统");
        tap(tree, R.id.tv_right);
        // The slot is found again after edit mode is switched on, so the tap goes to the view
        // shown now.
        fatherSlot = ((ViewGroup) tree.findViewById(R.id.bloodlayout)).getChildAt(0).findViewById(R.id.ll);
        tap(fatherSlot);
        ((EditText) Screens.shownView(tree, R.id.foot_run_number)).setText("999");
        tap(Screens.shownView(tree, R.id.tv_seek_mh));
        // Only the typed "999" is sent as foot_ring; the search does not need the full ring.
        assertEquals("999", request("/Pigeon/search_pigeon_list").query.get("foot_ring"));
        shown(tree, "CHN2018-05-999");

        // get_ancestry is reseeded so the reload that follows the save returns the father;
        // pastGetMemory lets that repeat GET reach the backend.
        backend.seed("/Ancestry/get_ancestry", "{\"code\":200,\"data\":{\"list\":{\"id\":\"600\",\"foot_ring\":\"CHN2018-05-999\",\"sex\":\"1\",\"name\":\"Old\"}}}");
        Screens.pastGetMemory(); // the tree is asked for again after the save
        tap(Screens.shownView(tree, R.id.tv_sure));
        Backend.Request save = request("/Ancestry/save_ancestry_pigeon");
        // id is the found father, 600; child_id and id_child are both the pigeon 501; sex "1" is
        // the father's.
        assertEquals("600", save.query.get("id"));
        assertEquals("501", save.query.get("child_id"));
        assertEquals("1", save.query.get("sex"));
        assertEquals("501", save.query.get("id_child"));
        shown(tree, "CHN2018-05-999");
    }
}
