package com.elrenix.elrenix.home.bigdata;

import android.app.Activity;
import android.content.Intent;

import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;

public class ScratchTest extends ShopTestBase {
    private void tryOpen(Class<? extends Activity> cls, String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        try {
            Activity a = open(cls, i);
            System.out.println("OPENED " + cls.getSimpleName() + " " + texts(a));
        } catch (Throwable t) {
            System.out.println("FAILED " + cls.getSimpleName() + " " + t);
            StackTraceElement[] st = t.getStackTrace();
            for (int k = 0; k < Math.min(8, st.length); k++) System.out.println("   at " + st[k]);
            if (t.getCause() != null) System.out.println("  cause " + t.getCause());
        }
    }

    @Test
    public void scratch() {
        logIn("5");
        tryOpen(PubShedSearchAty.class);
        tryOpen(PubShedSelectAty.class, "matchId", "12", "matchName", "Derby");
        tryOpen(PubShedSelect1Aty.class, "matchId", "12", "id", "3");
        tryOpen(PubShedSelect2Aty.class, "matchId", "12", "id", "3");
        tryOpen(NoticeInfoAty.class, "articleId", "9", "match_id", "12", "user_id", "40", "head_image", "", "name", "Blue");
        tryOpen(UserInfoAty2.class, "member_id", "40");
        tryOpen(MyAchievementHorizontalAty.class, "match_id", "12", "shed_id", "A-7", "shed_name", "Lee");
        tryOpen(MyAchievementListAty.class, "match_id", "12", "shed_id", "A-7");
        tryOpen(BindUserInfoAty.class, "match_id", "12", "shed_id", "A-7", "user_nickname", "Lee");
        tryOpen(MyBindSearcyUserAty.class, "match_id", "12", "id", "5");
        tryOpen(com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty.class);
        tryOpen(com.elrenix.elrenix.home.sponsor.SponsorBindSearcyAty.class);
        tryOpen(PubShedBigDataAty.class);
        tryOpen(com.elrenix.elrenix.home.match.NewWeatherMapAty.class, "matchid", "12");
        tryOpen(com.elrenix.elrenix.home.match.NewWeatherMapAtys.class, "matchid", "12");
        tryOpen(com.elrenix.elrenix.home.match.WeatherMapAty.class, "matchid", "12");
    }
}
