/*
 * Drives the shop tab of HomeAty2 and the ShoppingClassifyAty category screen against answers
 * seeded into ShopTestBase's backend. The first test opens the tab as user 7, follows a nav icon
 * into ShoppingListAty, and taps a goods row to start GoodsDetailsAty. It then taps the N-choose
 * tile and sends a search from that tile's screen. The other two tests seed a two-level category
 * tree and check which second-level name the floating title over the right list shows, after a
 * scroll or after a tap on a first-level category.
 */
package com.elrenix.elrenix.a_v2021.ui.home2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingClassifyAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingListAty;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab of the native home, its icon area leading to a category list; the category screen. */
public class ShopHomeJobTest extends ShopTestBase {
    /**
     * Shop home answer. Its layout lists an n_choose block and a nav_symptom block. The Feed nav
     * entry names ShoppingListAty as android_class_name with category_id 12. The active_banner
     * n_choose entry carries active_id 5, which the N-choose request must send later.
     */
    static final String HOME = "{\"code\":\"1\",\"data\":{\"layout\":[{\"n_choose\":\"1\"},{\"nav_symptom\":\"1\"}],\"category\":[],\"banner\":[],"
            + "\"nav_symptom\":[{\"name\":\"Canker\",\"image\":\"\",\"is_login\":\"1\",\"android_class_name\":\"\",\"android_param\":{}}],"
            + "\"nav\":[{\"name\":\"Feed\",\"image\":\"\",\"is_login\":\"1\","
            + "\"android_class_name\":\"com.elrenix.elrenix.home.shop.aty.ShoppingListAty\","
            + "\"android_param\":{\"category_id\":\"12\",\"name\":\"Feed\"}}],"
            + "\"active_banner\":{\"n_choose\":[{\"active_id\":\"5\",\"active_image\":\"\"}]}}}";

    /**
     * N-choose answer with two goods; goods_id 9 and its title match the row used by the list and
     * detail steps.
     */
    static final String N_CHOOSE = "{\"code\":1,\"count\":\"2\",\"active_info\":{\"name\":\"Any 3\",\"rule_info\":{\"condition\":\"99\",\"num\":\"3\"}},"
            + "\"cart_has_goods\":[],\"data\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_price\":\"44.00\"},"
            + "{\"goods_id\":\"10\",\"goods_title\":\"Grit\",\"goods_price\":\"38.00\"}]}";

    /**
     * Goods list answer with a single row, goods 9. The list must show its title and the detail
     * intent must carry its id.
     */
    static final String GOODS = "{\"code\":\"1\",\"count\":\"1\",\"data\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\","
            + "\"goods_price\":\"44.00\",\"goods_is_sell_out\":\"1\"}],\"all_category_info\":{},\"tag_list\":[]}";

    @Test
    public void shopTabShowsItsIconsAndAnIconOpensItsCategoryList() {
        backend.seed("/v6/Shop/new_index", HOME);
        backend.seed("/v6/shopGoodsCategory/findGoods", GOODS);
        HomeAty2 home = openShopTab("7");
        // The id passed to openShopTab has to reach the shop home request as its user_id query.
        assertEquals("7", request("/v6/Shop/new_index").query.get("user_id"));
        Screens.waitFor("the shop tab's icons", () -> Screens.shownText(home, "Feed") != null);
        assertTrue(texts(home).toString(), texts(home).contains("Canker")); // the symptom nav's tile

        // The icon's route opens the category list with the icon's parameters.
        tap(clickable(withText(home.getWindow().getDecorView(), "Feed")));
        Activity list = follow(home);
        assertTrue(list instanceof ShoppingListAty);
        assertEquals("12", list.getIntent().getStringExtra("category_id"));
        assertEquals("12", request("/v6/shopGoodsCategory/findGoods").query.get("category_id"));
        // category_id is read from request(...), but page is read from firstRequest(...), so the
        // opening load of the list must ask for page 1.
        assertEquals("1", firstRequest("/v6/shopGoodsCategory/findGoods").query.get("page"));
        assertTrue(texts(list).toString(), texts(list).contains("Racing feed"));

        // A goods row opens its detail.
        View row = withText(list.getWindow().getDecorView(), "Racing feed");
        while (row.findViewById(R.id.ll_layout) == null) row = (View) row.getParent();
        // The loop above climbs from the title TextView to the first ancestor containing
        // ll_layout, and that view is tapped, not the title.
        tap(row.findViewById(R.id.ll_layout));
        // getNextStartedActivity returns the intent the tap started; null here means the row
        // started nothing.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(GoodsDetailsAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("goods_id"));

        // The N-choose tile opens its activity's goods list, its goods drawn as rows.
        backend.seed("/v6/ShopActive/nChooseActivity", N_CHOOSE);
        logIn("7"); // the home's unseeded token check signed the member out
        View tile = home.findViewById(R.id.iv_n_select_desc);
        while (tile.findViewById(R.id.layout) == null) tile = (View) tile.getParent();
        // Same climb as for the goods row: from the iv_n_select_desc image up to the ancestor
        // holding the tile's layout view.
        tap(tile.findViewById(R.id.layout));
        Activity nChoose = follow(home);
        // active_id 5 comes from HOME's active_banner n_choose entry.
        assertEquals("5", request("/v6/ShopActive/nChooseActivity").query.get("active_id"));
        assertTrue(texts(nChoose).toString(), texts(nChoose).contains("Racing feed"));

        // A word typed in its search field and the keyboard's action key send the search.
        EditText search = nChoose.findViewById(R.id.tv_search);
        search.setText("grit");
        // Masking getImeOptions with IME_MASK_ACTION gives the action id configured on the field,
        // so onEditorAction receives the code the keyboard's action key would send.
        search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // settle gives the new request time to be made before its search query is read.
        settle();
        assertEquals("grit", request("/v6/ShopActive/nChooseActivity").query.get("search"));
    }

    /**
     * Feed holds Grain (Corn, Wheat) and Grit (Shell grit); Health holds Vitamins with ten
     * generated items, ids 21 to 30.
     */
    static final String CATEGORIES = "{\"code\":\"1\",\"data\":["
            + "{\"id\":\"1\",\"name\":\"Feed\",\"second_categories\":["
            + "{\"name\":\"Grain\",\"category_list\":[{\"id\":\"11\",\"name\":\"Corn\"},{\"id\":\"12\",\"name\":\"Wheat\"}]},"
            + "{\"name\":\"Grit\",\"category_list\":[{\"id\":\"13\",\"name\":\"Shell grit\"}]}]},"
            + "{\"id\":\"2\",\"name\":\"Health\",\"second_categories\":["
            + "{\"name\":\"Vitamins\",\"category_list\":[" + items(21, 30) + "]}]}]}";

    /**
     * Builds count JSON objects with consecutive ids, putting a comma before every object except
     * the first. For example, items(21, 3) gives ids 21, 22 and 23, named Item 21 to Item 23; a
     * count of 0 gives an empty string.
     */
    static String items(int from, int count) {
        StringBuilder out = new StringBuilder();
        for (int i = from; i < from + count; i++) out.append(i > from ? "," : "").append("{\"id\":\"").append(i).append("\",\"name\":\"Item ").append(i).append("\"}");
        return out.toString();
    }

    /** The category screen's floating title above the right list (the header rows hold one of that id too). */
    static TextView floatingTitle(ShoppingClassifyAty classify) {
        // Relies on the floating title being the child at index 1 of rec_right's parent; looking
        // it up by id could return a header row's view instead.
        return (TextView) ((android.view.ViewGroup) classify.findViewById(R.id.rec_right).getParent()).getChildAt(1);
    }

    @Test
    public void theCategoryScreensFloatingTitleNamesTheSecondLevelCategoryAtTheTop() {
        backend.seed("/v6/ShopGoodsCategory/allCategory", CATEGORIES);
        ShoppingClassifyAty classify = open(ShoppingClassifyAty.class, null);
        // On open the Grain header is the top row, so Grain is the title.
        assertEquals("Grain", floatingTitle(classify).getText().toString());

        // Scrolled on until the next second-level header is the first row.
        RecyclerView right = classify.findViewById(R.id.rec_right);
        ((GridLayoutManager) right.getLayoutManager()).scrollToPositionWithOffset(3, 0);
        // Assuming the right list runs Grain header (0), Corn (1), Wheat (2), Grit header (3),
        // scrolling position 3 to offset 0 puts the Grit header on top, and the title must follow
        // once the scroll is laid out.
        Screens.waitFor("the list laid out again", () -> "Grit".equals(floatingTitle(classify).getText().toString()));
    }

    @Test
    public void aFirstLevelCategoryTappedOnTheLeftBringsItsFirstHeaderToTheTop() {
        backend.seed("/v6/ShopGoodsCategory/allCategory", CATEGORIES);
        ShoppingClassifyAty classify = open(ShoppingClassifyAty.class, null);
        // Feed holds two second-level categories, so Health's header is the third one.
        tap((View) withText(classify.findViewById(R.id.rec_left), "Health").getParent());
        // The wait ends as soon as the title leaves Grain; it must then be Vitamins, Health's only
        // second-level name.
        Screens.waitFor("the list laid out again", () -> !"Grain".equals(floatingTitle(classify).getText().toString()));
        assertEquals("Vitamins", floatingTitle(classify).getText().toString());
    }
}
