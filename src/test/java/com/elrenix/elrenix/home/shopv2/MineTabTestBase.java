package com.elrenix.elrenix.home.shopv2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.fgt.MineFgt2;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.rn.MainActivity;


import static org.junit.Assert.assertNotNull;

/** The wallet, cash-out, share and friends tests: a member on the Mine tab of the React Native home. */
public abstract class MineTabTestBase extends ShopTestBase {
    /** The home, its Mine tab shown (MineFgt2 mounted by the host). */
    protected MineFgt2 mineTab() {
        MainActivity main = open(MainActivity.class, null);
        Screens.waitFor("the tabs", () -> Screens.shownText(main, "Mine") != null);
        Screens.shownText(main, "Mine").performClick();
        Screens.waitFor("MineFgt2 mounted", () -> mine(main) != null && mine(main).getView() != null);
        settle();
        return mine(main);
    }

    /** Taps an entry of the Mine tab and gives the intent it started. */
    protected Intent tapEntry(MineFgt2 mine, int id) {
        View entry = mine.getView().findViewById(id);
        assertNotNull(entry);
        tap(entry);
        Intent next = Screens.nextStarted();
        assertNotNull("nothing started", next);
        return next;
    }

    private static MineFgt2 mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFgt2) return (MineFgt2) f;
        }
        return null;
    }
}
