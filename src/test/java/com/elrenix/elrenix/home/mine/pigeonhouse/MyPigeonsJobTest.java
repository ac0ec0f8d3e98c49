package com.elrenix.elrenix.home.mine.pigeonhouse;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.mine.DovecotAty;
import com.elrenix.elrenix.home.mine.HouseTestBase;
import com.elrenix.elrenix.home.mine.MyPigeonholeAty;
import com.elrenix.elrenix.home.mine.MyPigeonholeInfoAty;
import com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo.PigeOn_SingleInfo_Edit_aty;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 48: my pigeons, from "my loft": the statistics, the pigeons of one kind, one pigeon, editing it. */
public class MyPigeonsJobTest extends HouseTestBase {
    @Test
    public void statisticsOpenTheListOfAKindAndAPigeonIsViewedAndEdited() {
        backend.seed("/Setting/index", "{\"code\":200,\"message\":\"ok\",\"data\":{\"sum\":\"12\",\"dove\":\"5\",\"race\":\"4\",\"nanny\":\"2\","
                + "\"unknown_type\":\"1\",\"male\":\"6\",\"female\":\"5\",\"unknown_sex\":\"1\",\"grit\":\"3\",\"yellow\":\"3\",\"ox\":\"2\","
                + "\"mandarin\":\"2\",\"unknown_eye\":\"2\",\"normal\":\"8\",\"borrow\":\"1\",\"attorn\":\"1\",\"lose\":\"1\",\"die\":\"1\"}}");
        backend.seed("/Country/country_list", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"中国\"},{\"id\":\"2\",\"name\":\"比利时\"}]}}");
        backend.seed("/Pigeon/save_pigeon", "{\"code\":200,\"message\":\"ok\"}");
        seedPigeon();

        MyPigeonholeAty loft = open(MyPigeonholeAty.class, null);
        shown(loft, "12");
        tap(loft, R.id.rl_1);
        MyPigeonHouseaty statistics = follow(MyPigeonHouseaty.class);
        shown(statistics, "种类分布");
        shown(statistics, "5 羽");
        // The first row of the kind tab: the breeding pigeons.
        tap(statistics.findViewById(R.id.my_pigeon_house_rlv_item1));
        Intent kind = started(DovecotAty.class);
        assertEquals("2", kind.getStringExtra("pigeon_type"));
        assertEquals("", kind.getStringExtra("sex"));

        DovecotAty pigeons = open(DovecotAty.class, kind);
        assertEquals("2", request("/Pigeon/getPigeonList").query.get("pigeon_type"));
        shown(pigeons, "Blue | 黄眼 丨 grey");
        RecyclerView rows = pigeons.findViewById(R.id.rv_circle);
        tap(rows.getChildAt(0).findViewById(R.id.rootView));
        Intent one = started(MyPigeonholeInfoAty.class);
        assertEquals("501", one.getStringExtra("id"));
        assertEquals("1", one.getStringExtra("exhibition_count"));

        MyPigeonholeInfoAty info = open(MyPigeonholeInfoAty.class, one);
        assertEquals("501", request("/Pigeon/get_pigeon_info").query.get("id"));
        shown(info, "CHN2020-01-0123456");
        shown(info, "Janssen");
        shown(info, "本舍所有");
        tap(info, R.id.iv_right2);
        PigeOn_SingleInfo_Edit_aty edit = follow(PigeOn_SingleInfo_Edit_aty.class);
        EditText name = edit.findViewById(R.id.et_pigename);
        assertEquals("Blue", name.getText().toString());
        name.setText("Blue Star");
        tap(edit, R.id.tv_send);

        Backend.Request save = request("/Pigeon/save_pigeon");
        assertEquals("501", save.form.get("id"));
        assertEquals("77", save.form.get("user_id"));
        assertEquals("Blue Star", save.form.get("name"));
        assertEquals("1", save.form.get("country_id"));
        assertEquals("2020-01-0123456", save.form.get("foot_ring"));
        assertEquals("1", save.form.get("sex"));
        assertEquals("Janssen", save.form.get("ancestry"));
        assertToast("修改成功");
        assertTrue(edit.isFinishing());
        assertTrue(info.isFinishing());
        assertEquals("501", started(MyPigeonholeInfoAty.class).getStringExtra("id"));
    }
}
