/*
 * Drives the screens for the loft's own pigeons against a seeded Backend. They cover the
 * statistics screen and the list of one kind, one pigeon's info and edit form, entering a new
 * pigeon with its ring, a send made before the country list arrived, and the loft introduction.
 * Each test seeds answers, opens or follows screens through the HouseTestBase helpers, then checks
 * the requests that reached each path, the toasts, the results and which screens finish. The
 * inherited seedPigeon is called before any screen opens in the tests that list or show pigeon
 * 501.
 */
package com.elrenix.elrenix.home.mine.pigeonhouse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.mine.AddBloodLineageAty;
import com.elrenix.elrenix.home.mine.DovecotAty;
import com.elrenix.elrenix.home.mine.HouseTestBase;
import com.elrenix.elrenix.home.mine.MyPigeonholeAty;
import com.elrenix.elrenix.home.mine.MyPigeonholeInfoAty;
import com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo.PigeOn_SingleInfo_Edit_aty;
import com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo.GesheIntroduceAty;
import com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo.PigeOn_SingleInfo_aty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My pigeons, from "my loft": the statistics, the pigeons of one kind, one pigeon, editing it. */
public class MyPigeonsJobTest extends HouseTestBase {
    @Test
    public void statisticsOpenTheListOfAKindAndAPigeonIsViewedAndEdited() {
        // The sum of 12 is the figure the loft shows; the other counts feed the statistics tabs.
        backend.seed("/Setting/index", "{\"code\":200,\"message\":\"ok\",\"data\":{\"sum\":\"12\",\"dove\":\"5\",\"race\":\"4\",\"nanny\":\"2\","
                + "\"unknown_type\":\"1\",\"male\":\"6\",\"female\":\"5\",\"unknown_sex\":\"1\",\"grit\":\"3\",\"yellow\":\"3\",\"ox\":\"2\","
                + "\"mandarin\":\"2\",\"unknown_eye\":\"2\",\"normal\":\"8\",\"borrow\":\"1\",\"attorn\":\"1\",\"lose\":\"1\",\"die\":\"1\"}}");
        // Two countries are seeded; the edit later sends country_id 1, the id of the first entry.
        backend.seed("/Country/country_list", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"中国\"},{\"id\":\"2\",\"name\":\"比利时\"}]}}");
        backend.seed("/Pigeon/save_pigeon", "{\"code\":200,\"message\":\"ok\"}");
        seedPigeon();

        MyPigeonholeAty loft = openLoftFromTheMineTab();
        shown(loft, "12");
        tap(loft, R.id.rl_1);
        MyPigeonHouseaty statistics = follow(MyPigeonHouseaty.class);
        shown(statistics, "种类分布");
        shown(statistics, "5 羽");
        // The first row of the kind tab: the breeding pigeons.
        tap(statistics.findViewById(R.id.my_pigeon_house_rlv_item1));
        // The first kind row starts DovecotAty with pigeon_type "2" and an empty sex. The list
        // screen passes that pigeon_type on in its getPigeonList query.
        Intent kind = started(DovecotAty.class);
        assertEquals("2", kind.getStringExtra("pigeon_type"));
        assertEquals("", kind.getStringExtra("sex"));

        DovecotAty pigeons = open(DovecotAty.class, kind);
        assertEquals("2", request("/Pigeon/getPigeonList").query.get("pigeon_type"));
        // The row text is matched exactly, including its two different bar characters.
        shown(pigeons, "Blue | 黄眼 丨 grey");
        RecyclerView rows = pigeons.findViewById(R.id.rv_circle);
        // Tapping the first row's rootView starts the info screen with id 501 and exhibition_count
        // 1.
        tap(rows.getChildAt(0).findViewById(R.id.rootView));
        Intent one = started(MyPigeonholeInfoAty.class);
        assertEquals("501", one.getStringExtra("id"));
        assertEquals("1", one.getStringExtra("exhibition_count"));

        MyPigeonholeInfoAty info = open(MyPigeonholeInfoAty.class, one);
        assertEquals("501", request("/Pigeon/get_pigeon_info").query.get("id"));
        shown(info, "CHN2020-01-0123456");
        shown(info, "Janssen");
        shown(info, "本舍所有");
        // iv_right2 on the info screen opens the edit form, which is filled with the loaded name.
        tap(info, R.id.iv_right2);
        PigeOn_SingleInfo_Edit_aty edit = follow(PigeOn_SingleInfo_Edit_aty.class);
        EditText name = edit.findViewById(R.id.et_pigename);
        assertEquals("Blue", name.getText().toString());
        name.setText("Blue Star");
        tap(edit, R.id.tv_send);

        // The save also sends fields the user did not type: country_id 1, and the ring without its
        // country prefix ("2020-01-0123456" from "CHN2020-01-0123456").
        Backend.Request save = request("/Pigeon/save_pigeon");
        assertEquals("501", save.form.get("id"));
        assertEquals("77", save.form.get("user_id"));
        assertEquals("Blue Star", save.form.get("name"));
        assertEquals("1", save.form.get("country_id"));
        assertEquals("2020-01-0123456", save.form.get("foot_ring"));
        assertEquals("1", save.form.get("sex"));
        assertEquals("Janssen", save.form.get("ancestry"));
        assertToast("修改成功");
        // After the save, both the edit form and the info screen finish, and a new info screen for
        // 501 is started.
        assertTrue(edit.isFinishing());
        assertTrue(info.isFinishing());
        assertEquals("501", started(MyPigeonholeInfoAty.class).getStringExtra("id"));
    }

    @Test
    public void aPigeonIsEnteredFromTheDovecotOnceItsOwnershipAndRingAreGiven() {
        // get_ring answers code 200 with no data, and add_pigeon answers with the new id 777,
        // which the form hands back as its result.
        backend.seed("/Country/country_list", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"中国\"}]}}");
        backend.seed("/Pigeon/get_ring", "{\"code\":200,\"message\":\"暂无数据\"}");
        backend.seed("/Pigeon/add_pigeon", "{\"code\":200,\"data\":{\"id\":\"777\"}}");
        seedPigeon();
        Intent all = new Intent();
        // Every filter extra the list reads is given as an empty string.
        for (String filter : new String[]{"pigeon_type", "sex", "zt", "xt", "zyz", "eyed_sand_id"}) all.putExtra(filter, "");
        DovecotAty pigeons = open(DovecotAty.class, all);
        tap(pigeons, R.id.tv_right);
        AddBloodLineageAty tree = follow(AddBloodLineageAty.class);
        tap(tree, R.id.ll_add_kid_pigeon);
        // The bloodline form starts the entry form for a result, so the intent comes from
        // getNextStartedActivityForResult. It carries the "booldflag" extra with that same value.
        Intent entry = shadowOf(tree).getNextStartedActivityForResult().intent;
        assertEquals("booldflag", entry.getStringExtra("booldflag"));
        PigeOn_SingleInfo_aty form = open(PigeOn_SingleInfo_aty.class, entry);

        // A send before any ownership is chosen shows only the toast; the first add request comes
        // later.
        tap(form, R.id.tv_send);
        assertToast("请选择归属");
        // rl_home opens the ownership choice and rl_bs picks the entry that the add later sends as
        // attach 1.
        tap(form, R.id.rl_home);
        tap(Screens.shownView(form, R.id.rl_bs));
        // A Dutch ring: the year picked, the number typed.
        tap(form, R.id.rl_city);
        // For the Dutch ring, ed_item1 opens a date dialog; picking 1 January 2018 fills the year.
        // With the number 1234567, tv_add checks "NL2018-1234567" through get_ring.
        tap(Screens.shownView(form, R.id.rl_helan));
        tap(Screens.shownView(form, R.id.ed_item1));
        DatePickerDialog year = (DatePickerDialog) ShadowDialog.getLatestDialog();
        year.updateDate(2018, 0, 1);
        year.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((android.widget.TextView) Screens.shownView(form, R.id.ed_item2)).setText("1234567");
        tap(Screens.shownView(form, R.id.tv_add));
        assertEquals("NL2018-1234567", request("/Pigeon/get_ring").query.get("foot_ring"));
        // Switching to the Chinese format gives three fields, joined as CHN2019-03-555 for the
        // ring check.
        tap(form, R.id.rl_city);
        tap(Screens.shownView(form, R.id.rl_china));
        ((android.widget.TextView) Screens.shownView(form, R.id.ed_item1)).setText("2019");
        ((android.widget.TextView) Screens.shownView(form, R.id.ed_item2)).setText("03");
        ((android.widget.TextView) Screens.shownView(form, R.id.ed_item3)).setText("555");
        tap(Screens.shownView(form, R.id.tv_add));
        assertEquals("CHN2019-03-555", request("/Pigeon/get_ring").query.get("foot_ring"));
        // Checking rings through get_ring does not add the pigeon.
        assertNull(last("/Pigeon/add_pigeon"));

        tap(form, R.id.tv_send);
        Backend.Request add = request("/Pigeon/add_pigeon");
        assertEquals("77", add.form.get("user_id"));
        assertEquals("1", add.form.get("country_id"));
        // The ring goes to add_pigeon without its CHN prefix, together with country_id 1.
        assertEquals("2019-03-555", add.form.get("foot_ring"));
        assertEquals("1", add.form.get("attach"));
        // Back to the bloodline form with the new pigeon as its root.
        assertTrue(form.isFinishing());
        // The form returns result code 1, with the id 777 from the add answer and the full ring
        // with its prefix.
        assertEquals(1, shadowOf(form).getResultCode());
        assertEquals("777", shadowOf(form).getResultIntent().getStringExtra("id"));
        assertEquals("CHN2019-03-555", shadowOf(form).getResultIntent().getStringExtra("foot_ring"));
    }

    @Test
    public void aPigeonSentBeforeTheCountryListCameWaitsForIt() throws InterruptedException {
        // The first country list request gets the stand-in's error answer.
        PigeOn_SingleInfo_aty form = open(PigeOn_SingleInfo_aty.class, new Intent().putExtra("booldflag", "booldflag"));
        // The seed goes in only after the form has opened, so only a later request for the list
        // can get it.
        backend.seed("/Country/country_list", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"中国\"}]}}");
        Thread.sleep(1100); // past the second the HTTP client answers a repeated GET from memory
        // The first send finds no country list and shows the wait toast. By the second send the
        // list has arrived, since that send stops only at the ownership check.
        tap(form, R.id.tv_send);
        assertToast("国家列表加载中，请稍后再试");
        tap(form, R.id.tv_send);
        assertToast("请选择归属");
    }

    @Test
    public void theLoftIntroductionNeedsANameAndIsSavedWithTheLoadedRegion() {
        backend.seed("/Setting/index", "{\"code\":200,\"data\":{\"sum\":\"1\"}}");
        // The loaded name is empty, so the first send is refused. The province, city and area
        // names show joined as "PCA", and their ids are kept for the save.
        backend.seed("/Setting/get_house_info", "{\"code\":200,\"data\":{\"id\":\"31\",\"name\":\"\",\"extra\":\"Since 1990\","
                + "\"link_name\":\"Ann\",\"mobile\":\"13800000000\",\"address\":\"1 Loft Lane\",\"province_name\":\"P\",\"city_name\":\"C\","
                + "\"area_name\":\"A\",\"province_id\":\"11\",\"city_id\":\"1101\",\"area_id\":\"110101\"}}");
        backend.seed("/Setting/save_house_info", "{\"code\":200,\"message\":\"ok\"}");
        // The loft is opened directly; its tv_right opens the introduction screen.
        MyPigeonholeAty loft = open(MyPigeonholeAty.class, null);
        tap(loft, R.id.tv_right);
        GesheIntroduceAty intro = follow(GesheIntroduceAty.class);
        shown(intro, "Since 1990");
        shown(intro, "PCA");

        tap(intro, R.id.tv_sent);
        assertToast("请填写鸽舍名称");
        assertNull(last("/Setting/save_house_info"));

        ((EditText) intro.findViewById(R.id.ed_geshe_name)).setText("Blue Loft");
        // Once a name is typed, the save sends the loaded id 31, the typed name, the loaded extra
        // and the three region ids unchanged.
        tap(intro, R.id.tv_sent);
        Backend.Request save = request("/Setting/save_house_info");
        assertEquals("31", save.form.get("id"));
        assertEquals("Blue Loft", save.form.get("name"));
        assertEquals("Since 1990", save.form.get("extra"));
        assertEquals("11", save.form.get("province_id"));
        assertEquals("1101", save.form.get("city_id"));
        assertEquals("110101", save.form.get("area_id"));
        assertToast("保存成功");
        assertTrue(intro.isFinishing());
    }
}
