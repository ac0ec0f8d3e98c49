package com.elrenix.elrenix.home.bigdata;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 45: the fancier's achievements, from a bound race's info (GamesInfoAty, with the match_id its list row puts). */
public class AchievementJobTest extends ShopTestBase {
    static final String MEMBERS = "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"shed_id\":\"A-7\",\"user_nickname\":\"Lee\"}]}";
    static final String RESULT = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"match_name\":\"Autumn Derby\",\"pigeon_count\":\"12\","
            + "\"pigeon_result_count\":\"9\",\"pigeon_ratio\":\"75%\",\"max_rank\":\"3\"}}";
    static final String RESULT_LIST = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"match_ullage_list\":[{\"id\":\"7\",\"ullage\":\"152.8\"}],"
            + "\"match_list\":[{\"pigeon_id\":\"2026-01-1234\",\"color\":\"Blue\",\"sex\":\"Cock\",\"eye\":\"Yellow\",\"match7\":\"3\"}]}}";

    @Test
    public void aBoundMemberSeesTheResultsAndAPigeonsSpeedChart() {
        logIn("5");
        backend.seed("/Api/LoftMatch/getLoftMatchInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"member_id\":\"40\",\"match_name\":\"Autumn Derby\","
                + "\"club_name\":\"Blue Loft\",\"sg_num\":\"S-88\",\"pic_url\":\"\",\"pigeon_count\":\"320\",\"is_bind\":\"1\",\"follow\":\"1\",\"train_list\":[]}}");
        backend.seed("/Api/LoftUser/userLoftMemberList", MEMBERS);
        backend.seed("/Api/LoftUser/userMatchPigeonResult", RESULT);
        backend.seed("/Api/LoftUser/userMatchPigeonResultList", RESULT_LIST);
        Intent intent = new Intent();
        intent.putExtra("match_id", "12");
        Activity info = open(GamesInfoAty.class, intent);
        tap(info.findViewById(R.id.tv_looking));
        Activity mine = follow(info);
        assertTrue(mine instanceof MyAchievementAty);
        assertEquals("12", request("/Api/LoftUser/userLoftMemberList").query.get("match_id"));
        assertEquals("A-7", request("/Api/LoftUser/userMatchPigeonResultList").query.get("shed_id"));
        assertEquals("Lee", ((TextView) mine.findViewById(R.id.tv_name_id)).getText().toString());
        assertEquals("Autumn Derby", ((TextView) mine.findViewById(R.id.se_name)).getText().toString());
        assertEquals("75%", ((TextView) mine.findViewById(R.id.tv_cunpenglv)).getText().toString());
        ListView results = mine.findViewById(R.id.lv2);
        assertEquals("152公里", texts(results.getAdapter().getView(0, null, results)).get(0));
        assertEquals("3", texts(results.getAdapter().getView(1, null, results)).get(0));

        backend.seed("/Api/LoftUser/getPigeonResultInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"distance\":\"152.8\",\"speed\":\"1320.5\","
                + "\"match_list\":[{\"ullage\":\"152.8\",\"rank\":\"3\"}],\"list\":[{\"list\":{\"first_speed\":\"1400\",\"pigeon_speed\":\"1320.5\"}}]}}");
        tap(results.getAdapter().getView(1, null, results));
        Activity chart = follow(mine);
        assertTrue(chart instanceof BigDataLineChartAty);
        assertEquals("2026-01-1234", request("/Api/LoftUser/getPigeonResultInfo").query.get("pigeon_id"));
        assertEquals("2026-01-1234数据分析", ((TextView) chart.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("152.8KM", ((TextView) chart.findViewById(R.id.tv_distance)).getText().toString());
        LineChart line = chart.findViewById(R.id.mLineChar);
        assertEquals(2, line.getData().getDataSetCount());
        assertEquals(1320.5f, line.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
    }
}
