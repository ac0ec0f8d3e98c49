/*
 * Robolectric tests, built on the shop test base, for the pigeon warehouse, the typed-address
 * picker and the image page of the tools. The warehouse tests seed a user's lofts and a loft's
 * pigeons. They check which loft is shown, what the pigeon request sends, how row taps and
 * select-all set the check boxes, and what the page hands back on commit. The address and image
 * tests check the result code and extras a caller gets, and the image request the page makes.
 */
package com.elrenix.elrenix.home.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.LoftPigeon;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pigeon warehouse, the address picker and the image page of the tools. */
public class ToolScreensTest extends ShopTestBase {
    @Test
    public void theWarehouseHandsBackTheCheckedPigeonsOfTheChosenLoft() {
        logIn("41");
        // Two lofts, each with an id (5, 6) and a loftId (L5, L6); the first one is shown when the
        // page opens.
        backend.seed("/api/user/getUserLoft", "{\"code\":\"1\",\"data\":[{\"id\":\"5\",\"loftId\":\"L5\",\"loftName\":\"East loft\"},"
                + "{\"id\":\"6\",\"loftId\":\"L6\",\"loftName\":\"West loft\"}]}");
        // Two pigeons; row 1, the second, is the one picked below.
        backend.seed("/api/user/getLoftPigeon", "{\"code\":\"1\",\"data\":[{\"footId\":\"2024-01-000001\"},{\"footId\":\"2024-01-000002\"}]}");
        MyWarehouseAty warehouse = open(MyWarehouseAty.class, null);
        assertEquals("41", request("/api/user/getUserLoft").form.get("userId"));
        assertEquals("East loft", ((TextView) warehouse.findViewById(R.id.tv_loft)).getText().toString());
        // The first loft's pigeons are requested by its id 5, while the commit below hands back
        // its loftId L5.
        assertEquals("5", request("/api/user/getLoftPigeon").form.get("id"));
        ListView pigeons = warehouse.findViewById(R.id.lv_foot_num);
        // Row views are rebuilt from the adapter each time they are read, so a check box shows the
        // adapter's current state.
        View row = pigeons.getAdapter().getView(1, null, pigeons);
        assertEquals("足环号:2024-01-000002", ((TextView) row.findViewById(R.id.tv_foot_num)).getText().toString());

        // A tapped row is checked; select-all checks every row, a second tap clears them.
        pigeons.performItemClick(row, 1, 1);
        assertTrue(((CheckBox) pigeons.getAdapter().getView(1, null, pigeons).findViewById(R.id.checkbox_match)).isChecked());
        tap(warehouse.findViewById(R.id.tv_select_all));
        tap(warehouse.findViewById(R.id.tv_select_all));
        assertFalse(((CheckBox) pigeons.getAdapter().getView(1, null, pigeons).findViewById(R.id.checkbox_match)).isChecked());
        // Tapping row 1 again after the clear leaves exactly one pigeon checked.
        pigeons.performItemClick(row, 1, 1);

        // Commit finishes the page with result code 1, the loft's loftId and a serializable list
        // of only the checked pigeons.
        tap(warehouse.findViewById(R.id.btn_commit));
        assertTrue(warehouse.isFinishing());
        assertEquals(1, shadowOf(warehouse).getResultCode());
        Intent result = shadowOf(warehouse).getResultIntent();
        assertEquals("L5", result.getStringExtra("loftID"));
        @SuppressWarnings("unchecked")
        List<LoftPigeon.DataBean> chosen = (List<LoftPigeon.DataBean>) result.getSerializableExtra("LoftPigeon");
        assertEquals(1, chosen.size());
        assertEquals("2024-01-000002", chosen.get(0).getFootId());
    }

    @Test
    public void aUserWithoutLoftsMayTapSelectAllAndCommit() {
        logIn("43");
        // With no lofts at all, select-all and commit must still go through, and the empty notice
        // stays visible.
        backend.seed("/api/user/getUserLoft", "{\"code\":\"1\",\"data\":[]}");
        MyWarehouseAty warehouse = open(MyWarehouseAty.class, null);
        tap(warehouse.findViewById(R.id.tv_select_all));
        tap(warehouse.findViewById(R.id.btn_commit));
        assertEquals(View.VISIBLE, warehouse.findViewById(R.id.tv_null).getVisibility());
    }

    @Test
    public void anotherLoftIsChosenFromItsList() {
        logIn("42");
        backend.seed("/api/user/getUserLoft", "{\"code\":\"1\",\"data\":[{\"id\":\"5\",\"loftId\":\"L5\",\"loftName\":\"East loft\"},"
                + "{\"id\":\"6\",\"loftId\":\"L6\",\"loftName\":\"West loft\"}]}");
        backend.seed("/api/user/getLoftPigeon", "{\"code\":\"1\",\"data\":[]}");
        MyWarehouseAty warehouse = open(MyWarehouseAty.class, null);
        // The empty pigeon list of the first loft shows the empty notice.
        assertEquals(View.VISIBLE, warehouse.findViewById(R.id.tv_null).getVisibility());
        tap(warehouse.findViewById(R.id.rl_choose_loft));
        // The loft chooser opens as a popup, and its content view holds the loft list.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView lofts = pop.findViewById(R.id.lv_choose_loft);
        assertEquals(2, lofts.getAdapter().getCount());
        // Picking row 1 shows West loft, reloads the pigeons for it and closes the popup.
        lofts.performItemClick(lofts.getAdapter().getView(1, null, lofts), 1, 1);
        settle();
        assertEquals("West loft", ((TextView) warehouse.findViewById(R.id.tv_loft)).getText().toString());
        assertEquals("L6", request("/api/user/getLoftPigeon").form.get("id"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theTypedAddressIsHandedBackAndAnEmptyOneIsNot() {
        FindAddressAty find = open(FindAddressAty.class, null);
        assertEquals("位置选择", ((TextView) find.findViewById(R.id.tv_title)).getText().toString());
        // With no address typed, submitting leaves the page open.
        tap(find.findViewById(R.id.tv_submit));
        assertFalse(find.isFinishing());

        ((EditText) find.findViewById(R.id.et_address)).setText("8 Dove Road");
        tap(find.findViewById(R.id.tv_submit));
        assertTrue(find.isFinishing());
        // A typed address comes back with result code 2 under the address extra.
        assertEquals(2, shadowOf(find).getResultCode());
        assertEquals("8 Dove Road", shadowOf(find).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void theImagePageShowsItsTitleLoadsItsImageAndCloses() {
        Activity page = open(ImageViewAty.class, new Intent().putExtra("name", "Race rules")
                .putExtra("article_image", "https://appphpapi.service.example/img/rules.png"));
        // The title comes from the name extra.
        assertEquals("Race rules", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The image is fetched from the address the caller gives.
        settle();
        assertEquals("GET", request("/img/rules.png").method);
        ((ImageViewAty) page).finish(page.findViewById(R.id.tv_title));
        assertTrue(page.isFinishing());
    }
}
