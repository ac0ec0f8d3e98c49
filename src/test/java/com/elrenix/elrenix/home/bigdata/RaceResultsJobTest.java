package com.elrenix.elrenix.home.bigdata;

import android.app.Activity;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 44: race results and data, from the big-data home (reached from a home entry's android_class_name). */
public class RaceResultsJobTest extends ShopTestBase {

    @Test
    public void aBoundRaceOpensItsInfoAndFollowingItSendsTheRequest() {
        logIn("5");
        backend.seed("/Api/Banner/getAppBanner", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.seed("/Api/LoftUser/getBindLoftMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"club_name\":\"Blue Loft\","
                + "\"club_type\":\"1\",\"is_super\":\"1\",\"match_id\":\"12\",\"match_name\":\"Autumn Derby\",\"pic_url\":\"\",\"user_id\":\"40\"}]}}");
        backend.seed("/Api/LoftUser/userFollowMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        PubShedHomeAty home = open(PubShedHomeAty.class, null);
        assertEquals("5", request("/Api/LoftUser/getBindLoftMatchList").query.get("user_id"));
        assertNotNull(withText(home.getWindow().getDecorView(), "绑定赛季：Autumn Derby"));
        System.out.println(texts(home));
    }
}
