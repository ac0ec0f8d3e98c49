/*
 * Tests shop search reached from the home screen's shop tab. Hot words load as the search screen
 * opens, typed text asks for tips, and the search button opens results for the typed word. The
 * second test opens search directly. It checks the empty-input refusal and how the shop_history
 * preference collects words, each ending in a comma, with a repeated word not added again.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.app.Activity;
import android.widget.EditText;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.quatevo.leen_frame.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop search from the shop tab: hot words, tips, the result list and the history kept. */
public class ShopSearchJobTest extends ShopTestBase {
    static final String HOT = "{\"code\":200,\"data\":[{\"content\":\"vitamins\",\"show_icon\":\"1\"}]}";
    /**
     * Each tip carries a plain goods_name and a highlighted form; the list is expected to show the
     * plain name.
     */
    static final String TIPS = "{\"code\":\"200\",\"list\":[{\"goods_name\":\"feed mix\",\"highlight\":\"<b>feed</b> mix\"}]}";
    /**
     * One search hit, goods 9.
     */
    static final String RESULT = "{\"code\":\"1\",\"data\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_price\":\"44.00\"}]}";

    @Test
    public void searchShowsHotWordsAndTipsAndOpensTheResultsOfTheWordTyped() {
        // An index answer with an empty layout and banner is seeded for the shop tab.
        backend.seed("/v6/Shop/new_index", "{\"code\":\"1\",\"data\":{\"layout\":[],\"active_banner\":{}}}");
        backend.seed("/v6/ShopSearch/findHot", HOT);
        backend.seed("/v6/ShopGoods/tips", TIPS);
        backend.seed("/v6/ShopGoods/search", RESULT);
        HomeAty2 home = openShopTab("7");
        tap(home.findViewById(R.id.tv_search));
        Activity search = follow(home);
        assertTrue(search instanceof ShoppingSearcyAty);
        assertTrue(texts(search).toString(), texts(search).contains("vitamins"));

        ((EditText) search.findViewById(R.id.et_search)).setText("feed");
        // Setting the text sends the tips request with it as keyword. settle lets the answer fill
        // the suggestion list.
        settle();
        assertEquals("feed", request("/v6/ShopGoods/tips").query.get("keyword"));
        assertTrue(texts(search).toString(), texts(search).contains("feed mix"));

        // With text in the field, tv_cancel opens the results screen.
        tap(search.findViewById(R.id.tv_cancel));
        Activity result = follow(search);
        assertTrue(result instanceof ShoppingSearcyResultAty);
        assertEquals("feed", result.getIntent().getStringExtra("content"));
        // Type 3 for a typed word travels both as an intent extra and as the search query's
        // key_word_type.
        assertEquals(3, result.getIntent().getIntExtra(GodEnum.CodeTag.Tag_Key_Word_Type.getTag(), 0));
        assertEquals("feed", firstRequest("/v6/ShopGoods/search").query.get("content"));
        assertEquals("3", firstRequest("/v6/ShopGoods/search").query.get("key_word_type"));
        assertTrue(texts(result).toString(), texts(result).contains("Racing feed"));
        // The word is stored with a trailing comma.
        assertEquals("feed,", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "shop_history", ""));
    }

    @Test
    public void anEmptySearchIsRefusedAndAWordIsKeptInTheHistoryOnce() {
        ShoppingSearcyAty search = open(ShoppingSearcyAty.class, null);
        // With an empty field the tap shows a toast and starts nothing.
        tap(search.findViewById(R.id.tv_cancel));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        EditText et = search.findViewById(R.id.et_search);
        et.setText("feed");
        tap(search.findViewById(R.id.tv_cancel));
        et.setText("grit");
        tap(search.findViewById(R.id.tv_cancel));
        et.setText("feed");
        tap(search.findViewById(R.id.tv_cancel));
        // Searching feed, grit and then feed again leaves "feed,grit,", so the repeat changes
        // neither the content nor the order.
        assertEquals("feed,grit,", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "shop_history", ""));
    }
}
