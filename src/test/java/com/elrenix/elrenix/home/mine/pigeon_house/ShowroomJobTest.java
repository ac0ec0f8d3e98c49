/*
 * Drives the loft showroom screens against a seeded Backend. Each test seeds JSON answers for the
 * paths the screens call, then opens or follows screens with the HouseTestBase helpers and taps
 * views. It checks what each screen shows and the query or form fields that reached each path.
 * openShowroom seeds the paths the loft and showroom load as they open, and the tests add their
 * own seeds for the paths their taps reach. One test each covers recommending a shown pigeon,
 * editing its page, its pedigree card, creating a category and creating a pair.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.mine.HouseTestBase;
import com.elrenix.elrenix.home.mine.MyPigeonholeAty;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The showroom of my loft: its pigeons, recommending one, editing its page, its categories. */
public class ShowroomJobTest extends HouseTestBase {

    /**
     * Seeds the loft summary, one category (id 7, "Sprinters"), one shown pigeon (exhibition id
     * 900, pigeon id 501, is_top 0) and an empty pair list. It then opens the loft, either through
     * the mine tab or directly, taps rl_3 and follows into the showroom. The seeds go in before
     * the loft opens because the screens ask for these paths while they open.
     */
    private ShowRoomManagerAty openShowroom(boolean fromTheMineTab) {
        backend.seed("/Setting/index", "{\"code\":200,\"data\":{\"sum\":\"1\"}}");
        backend.seed("/PigeonClassify/get_pigeon_classify_list", "{\"code\":200,\"data\":[{\"id\":\"7\",\"name\":\"Sprinters\",\"count\":\"1\"}]}");
        backend.seed("/PigeonExhibition/get_pigeon_exhibition_list", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"900\",\"pigeon_id\":\"501\","
                + "\"foot_ring\":\"CHN2020-01-0123456\",\"pigeon_exhibition_title\":\"Blue the sprinter\",\"sex\":\"1\",\"browse_num\":\"5\",\"is_top\":0}]}}");
        backend.seed("/PairExhibition/get_pair_exhibition_list", "{\"code\":200,\"data\":{\"list\":[]}}");
        MyPigeonholeAty loft = fromTheMineTab ? openLoftFromTheMineTab() : open(MyPigeonholeAty.class, null);
        tap(loft, R.id.rl_3);
        return follow(ShowRoomManagerAty.class);
    }

    @Test
    public void aShownPigeonIsRecommendedAndItsPageEdited() {
        // These seeds go in before openShowroom so they are in place when the taps reach them. The
        // info answer's user_id 77 and pigeon_classify 7 are the values the later asserts expect
        // to be sent back.
        backend.seed("/PigeonExhibition/save_recommend", "{\"code\":200}");
        backend.seed("/PigeonExhibition/get_pigeon_exhibition_info", "{\"code\":200,\"data\":{\"pigeon_id\":\"501\",\"id\":\"900\",\"user_id\":\"77\","
                + "\"name\":\"Blue\",\"foot_ring\":\"CHN2020-01-0123456\",\"sex\":\"1\",\"eyed_sand_id\":\"3\",\"plumage_color\":\"grey\","
                + "\"ancestry\":\"Janssen\",\"educator\":\"Ann\",\"pigeon_classify\":\"7\",\"pigeon_exhibition_title\":\"Blue the sprinter\",\"pigeon_image\":[]}}");
        backend.seed("/PigeonExhibition/save_pigeon", "{\"code\":200,\"message\":\"ok\"}");
        ShowRoomManagerAty showroom = openShowroom(true);
        shown(showroom, "Sprinters");
        // The title sits in nested layouts inside its list row, so the loop climbs parents until
        // it reaches a view that holds the recommend button; that ancestor is the row used for
        // both taps.
        View row = (View) shown(showroom, "Blue the sprinter").getParent();
        while (row.findViewById(R.id.item_show_room_recommend) == null) row = (View) row.getParent();

        // Recommending a pigeon whose is_top is 0 sends state 1, with the exhibition id 900 (not
        // the pigeon id 501) and the owner's id 77.
        tap(row.findViewById(R.id.item_show_room_recommend));
        Backend.Request recommend = request("/PigeonExhibition/save_recommend");
        assertEquals("900", recommend.query.get("id"));
        assertEquals("1", recommend.query.get("state"));
        assertEquals("77", recommend.query.get("user_id"));

        // The row opens the pigeon page with the pigeon id 501, not the exhibition id, and the
        // page then asks for its info by that same id.
        tap(row.findViewById(R.id.rl_pigeonry));
        Intent page = started(ShowRoomPigeonAty.class);
        assertEquals("501", page.getStringExtra("id"));
        assertEquals("77", page.getStringExtra("user_id"));
        // The intent is already in hand from started, so the page is opened with it directly
        // instead of followed.
        ShowRoomPigeonAty pigeon = open(ShowRoomPigeonAty.class, page);
        assertEquals("501", request("/PigeonExhibition/get_pigeon_exhibition_info").query.get("id"));
        // The owner sees the edit entry.
        tap(pigeon, R.id.rl_right);
        ShowRoomPigeonEditAty edit = follow(ShowRoomPigeonEditAty.class);
        EditText title = edit.findViewById(R.id.et_pigeon_title);
        assertEquals("Blue the sprinter", title.getText().toString());
        title.setText("Blue, winner of 2021");
        // 性别: 雌性 picked on the wheel; a changed sex is saved once its alert is confirmed.
        tap(edit, R.id.rl_sex);
        ((WheelPicker) Screens.shownView(edit, R.id.wheel_picker)).setSelectedItemPosition(1, false);
        tap(Screens.shownView(edit, R.id.tv_sure));
        assertEquals("雌性", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());
        tap(edit, R.id.tv_send);
        tap(Screens.shownView(edit, R.id.tv_go_dredge));
        Backend.Request save = request("/PigeonExhibition/save_pigeon");
        // The second wheel item is sent as sex "2", while the loaded answer had "1". Fields left
        // untouched on the screen, such as ancestry Janssen and classify 7, go back exactly as
        // loaded.
        assertEquals("2", save.form.get("sex"));
        assertEquals("501", save.form.get("id"));
        assertEquals("Blue, winner of 2021", save.form.get("pigeon_exhibition_title"));
        assertEquals("Janssen", save.form.get("ancestry"));
        assertEquals("7", save.form.get("pigeon_classify"));
        assertToast("修改成功");
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aPageWithoutAnImageListIsSaved() {
        // This info answer has no pigeon_image key and no user_id. The test checks that the edit
        // screen still fills its title and saves.
        backend.seed("/PigeonExhibition/get_pigeon_exhibition_info", "{\"code\":200,\"data\":{\"pigeon_id\":\"501\",\"id\":\"900\","
                + "\"name\":\"Blue\",\"sex\":\"1\",\"eyed_sand_id\":\"3\",\"ancestry\":\"Janssen\",\"pigeon_exhibition_title\":\"Blue the sprinter\"}}");
        backend.seed("/PigeonExhibition/save_pigeon", "{\"code\":200,\"message\":\"ok\"}");
        // The edit screen is opened on its own, with the pigeon id under the "data" extra, so the
        // showroom is skipped.
        ShowRoomPigeonEditAty edit = open(ShowRoomPigeonEditAty.class, new Intent().putExtra("data", "501"));
        assertEquals("Blue the sprinter", ((EditText) edit.findViewById(R.id.et_pigeon_title)).getText().toString());
        // The sex is unchanged here, so tv_send saves at once; no confirm alert is tapped, unlike
        // in the test above.
        tap(edit, R.id.tv_send);
        assertEquals("501", request("/PigeonExhibition/save_pigeon").form.get("id"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aShownPigeonsPedigreeCardShowsItsParents() {
        // parent_list holds the father (type 1, id 601, the same as f_parent) and the mother (type
        // 2, id 602, the same as m_parent). The card is expected to show the father's ring and
        // name.
        backend.seed("/PigeonExhibition/get_pigeon_exhibition_info", "{\"code\":200,\"data\":{\"pigeon_id\":\"501\",\"id\":\"900\",\"user_id\":\"77\","
                + "\"name\":\"Blue\",\"foot_ring\":\"CHN2020-01-0123456\",\"sex\":\"1\",\"eyed_sand_id\":\"3\",\"plumage_color\":\"grey\",\"ancestry\":\"Janssen\","
                + "\"pigeon_exhibition_title\":\"Blue the sprinter\",\"pigeon_image\":[],\"f_parent\":\"601\",\"m_parent\":\"602\",\"parent_list\":["
                + "{\"pigeon_id\":\"601\",\"type\":1,\"name\":\"Old Red\",\"foot_ring\":\"CHN2018-01-0011111\",\"sex\":\"1\",\"eyed_sand_id\":\"1\",\"plumage_color\":\"red\",\"ancestry\":\"Janssen\"},"
                + "{\"pigeon_id\":\"602\",\"type\":2,\"name\":\"Grey Lady\",\"foot_ring\":\"CHN2018-01-0022222\",\"sex\":\"2\",\"eyed_sand_id\":\"2\",\"plumage_color\":\"grey\",\"ancestry\":\"Gaby\"}]}}");
        // Here the showroom is reached from the loft opened directly, not through the mine tab.
        ShowRoomManagerAty showroom = openShowroom(false);
        View row = (View) shown(showroom, "Blue the sprinter").getParent();
        while (row.findViewById(R.id.rl_pigeonry) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.rl_pigeonry));
        ShowRoomPigeonAty pigeon = follow(ShowRoomPigeonAty.class);
        tap(pigeon, R.id.iv_show_position_1); // 血统书
        // If a view showing the retry text covers the page, the assert fails and its message lists
        // every text on the screen.
        assertNull("an error view covers the page: " + texts(pigeon.getWindow().getDecorView()), Screens.shownText(pigeon, "重试"));
        View cards = Screens.shownView(pigeon, R.id.scroll_ll);
        View father = cards.findViewById(R.id.blood_level1);
        assertNotNull("no parent on the pedigree card: " + texts(cards), father);
        assertEquals("CHN2018-01-0011111", ((TextView) father.findViewById(R.id.footid)).getText().toString());
        assertEquals("Old Red", ((TextView) father.findViewById(R.id.nickname)).getText().toString());
        // getGlobalVisibleRect returns false when no part of the view is visible on screen, so
        // this checks that the ring is laid out in view, not only that it exists.
        assertTrue("the father's ring is off the screen", father.findViewById(R.id.footid).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void aCategoryNeedsANameAndIsCreatedWithIt() {
        backend.seed("/PigeonClassify/add_pigeon_classify", "{\"code\":200}");
        ShowRoomManagerAty showroom = openShowroom(false);
        // rl_02 switches to the category tab. tv_right opens a menu, and the item_layout of its
        // create entry opens the name popup.
        tap(showroom, R.id.rl_02);
        tap(showroom, R.id.tv_right);
        tap(((View) shown(showroom, "创建分类").getParent()).findViewById(R.id.item_layout));
        EditText name = (EditText) Screens.shownView(showroom, R.id.et_name);
        // Confirming with an empty name only shows the toast; last returning null shows that no
        // add request was sent.
        tap(Screens.shownView(showroom, R.id.tv_sure));
        assertToast("请输入分类名称");
        assertNull(last("/PigeonClassify/add_pigeon_classify"));

        // The name goes into the same popup, which is still open after the refused tap.
        name.setText("Distance");
        tap(Screens.shownView(showroom, R.id.tv_sure));
        Backend.Request add = request("/PigeonClassify/add_pigeon_classify");
        assertEquals("Distance", add.form.get("name"));
        assertEquals("77", add.form.get("user_id"));
    }

    /** Picks the first pigeon the search popup finds for this keyword. */
    private void pickPigeon(ShowRoomManagerAty showroom, int side, String keyword) {
        tap(Screens.shownView(showroom, side));
        ((EditText) Screens.shownView(showroom, R.id.et_name)).setText(keyword);
        tap(Screens.shownView(showroom, R.id.tv_sure));
        // The first tv_sure ran the search for the keyword. Tapping the first result row's
        // ll_child picks that pigeon, and the second tv_sure confirms the pick.
        androidx.recyclerview.widget.RecyclerView found = (androidx.recyclerview.widget.RecyclerView) Screens.shownView(showroom, R.id.rv_circle);
        tap(found.getChildAt(0).findViewById(R.id.ll_child));
        tap(Screens.shownView(showroom, R.id.tv_sure));
    }

    @Test
    public void aPairNeedsANameAndAPigeonOfEachSex() {
        backend.seed("/PairExhibition/add_pair_exhibition", "{\"code\":200}");
        ShowRoomManagerAty showroom = openShowroom(false);
        // rl_03 switches to the pair tab, where tv_right opens the new pair popup.
        tap(showroom, R.id.rl_03);
        shown(showroom, "新增配对");
        tap(showroom, R.id.tv_right);
        // With no name, the name toast shows; with a name but no pigeons, the pigeon toast shows.
        // So the name is checked first.
        tap(Screens.shownView(showroom, R.id.tv_sure));
        assertToast("请输入配对名称");
        EditText name = (EditText) Screens.shownView(showroom, R.id.et_name);
        name.setText("Spring pair");
        tap(Screens.shownView(showroom, R.id.tv_sure));
        assertToast("请选择配对鸽");

        // The sex search path is seeded again before each pick, because the female pick needs its
        // own answer (id 902, sex 2).
        backend.seed("/PigeonExhibition/get_pigeon_exhibition_list_sex", "{\"code\":200,\"data\":[{\"id\":\"901\",\"pigeon_id\":\"501\",\"foot_ring\":\"CHN2020-01-0123456\",\"sex\":\"1\",\"eyed_sand_id\":\"3\",\"plumage_color\":\"grey\",\"ancestry\":\"Janssen\"}]}");
        // The ll_male side searches with sex 1 and the typed keyword, and its pick is shown by
        // ring.
        pickPigeon(showroom, R.id.ll_male, "CHN");
        Backend.Request male = request("/PigeonExhibition/get_pigeon_exhibition_list_sex");
        assertEquals("1", male.query.get("sex"));
        assertEquals("CHN", male.query.get("keyword"));
        shown(showroom, "CHN2020-01-0123456");
        backend.seed("/PigeonExhibition/get_pigeon_exhibition_list_sex", "{\"code\":200,\"data\":[{\"id\":\"902\",\"pigeon_id\":\"502\",\"foot_ring\":\"CHN2020-01-0777\",\"sex\":\"2\",\"eyed_sand_id\":\"1\",\"plumage_color\":\"red\",\"ancestry\":\"Gaby\"}]}");
        pickPigeon(showroom, R.id.ll_female, "0777");
        assertEquals("2", request("/PigeonExhibition/get_pigeon_exhibition_list_sex").query.get("sex"));

        tap(Screens.shownView(showroom, R.id.tv_sure));
        Backend.Request pair = request("/PairExhibition/add_pair_exhibition");
        assertEquals("Spring pair", pair.form.get("pair_name"));
        // The exhibition ids of the picks are sent: 901 from the ll_male side as f_pigeon_id and
        // 902 from the ll_female side as m_pigeon_id.
        assertEquals("901", pair.form.get("f_pigeon_id"));
        assertEquals("902", pair.form.get("m_pigeon_id"));
        assertEquals("77", pair.form.get("user_id"));
    }
}
