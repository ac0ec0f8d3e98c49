/*
 * Drives the address screens against seeded backend answers, checking both the requests they send
 * and what they show. The first test goes from the shop hub to the list, then to the editor, then
 * saves an edited field. The second checks the editor's refusal toasts and that no save request
 * goes out. The last two check which list rows hand an address back to the caller, and with which
 * result code. Each test logs a member in and seeds the endpoints before opening a screen, because
 * the requests are checked right after the screen opens.
 */
package com.elrenix.elrenix.home.shop.address;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.mine.MineShopAty;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses, from the shop hub: the list, editing one and saving it. */
public class AddressJobTest extends ShopTestBase {
    /**
     * A find answer holding one address, id 31, marked default. Here code is the number 200, while
     * the detail answer below sends it as the string "200".
     */
    static final String FIND = "{\"code\":200,\"data\":[{\"address_id\":\"31\",\"name\":\"Li Lei\",\"mobile\":\"13800000001\","
            + "\"address\":\"8 Dove Road\",\"is_default\":\"1\"}]}";
    /**
     * Detail of address 31 with region, city, area and street ids 1 to 4. Its full address string
     * starts with the region names, which the editor splits from the house number.
     */
    static final String DETAIL = "{\"code\":\"200\",\"data\":{\"address_id\":\"31\",\"region\":\"1\",\"city\":\"2\",\"area\":\"3\","
            + "\"street\":\"4\",\"name\":\"Li Lei\",\"mobile\":\"13800000001\",\"is_default\":\"1\","
            + "\"address\":\"北京市北京市东城区东华门街道8号\"}}";

    @Test
    public void addressListShowsTheMembersAddressesAndSavesAnEditedOne() {
        // The member id given here comes back as user_id in the find and save requests checked
        // below.
        logIn("7");
        backend.seed("/v6/MemberAddress/find", FIND);
        backend.seed("/v6/MemberAddress/detail", DETAIL);
        backend.seed("/v6/MemberAddress/save", "{\"code\":\"200\",\"msg\":\"ok\"}");
        MineShopAty hub = open(MineShopAty.class, null);
        hub.findViewById(R.id.tv_address).performClick();
        Activity list = follow(hub);
        assertTrue(list instanceof AddressListAty);

        // The find request is checked right after the list opens, with no settle in between.
        assertEquals("7", request("/v6/MemberAddress/find").query.get("user_id"));
        assertTrue(texts(list).toString(), texts(list).contains("8 Dove Road"));
        assertTrue(texts(list).contains("Li Lei"));

        ListView lv = list.findViewById(R.id.lv_address);
        // Position 1, not 0, is the one address. The list's rows are offset by one, and the last
        // test shows that positions 0 and 2 pick nothing.
        shadowOf(lv).performItemClick(1);
        Activity edit = follow(list);
        // The tapped row's address_id reaches the editor first as an intent extra and then as the
        // detail request's query.
        assertEquals("31", edit.getIntent().getExtras().getString("address_id"));
        assertEquals("31", request("/v6/MemberAddress/detail").query.get("address_id"));
        // The region names are taken off the stored address and shown apart.
        assertEquals("北京市北京市东城区东华门街道", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        // With the seeded address, everything up to the street name goes to the region label and
        // only the trailing "8号" stays editable.
        assertEquals("8号", ((EditText) edit.findViewById(R.id.et_address)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_mobile)).setText("13900000002");
        // settle lets the save round trip finish before its form, toast and the editor's state are
        // read.
        tap(edit.findViewById(R.id.tv_right));
        settle();
        Backend.Request save = request("/v6/MemberAddress/save");
        // The save form merges the detail's ids (region 1, street 4), the rejoined full address
        // and the one edited field, the new mobile. is_default keeps the detail's "1".
        assertEquals("31", save.form.get("address_id"));
        assertEquals("7", save.form.get("user_id"));
        assertEquals("1", save.form.get("region"));
        assertEquals("4", save.form.get("street"));
        assertEquals("北京市北京市东城区东华门街道8号", save.form.get("address"));
        assertEquals("13900000002", save.form.get("mobile"));
        assertEquals("1", save.form.get("is_default"));
        // A successful save shows its toast and closes the editor.
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void savingRefusesAMissingRegionAndEmptyFieldsWithTheirMessages() {
        logIn("7");
        // With no address_id extra the editor starts blank and has no region, so the
        // missing-region toast comes first.
        AddAddressAty fresh = open(AddAddressAty.class, null);
        fresh.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        backend.seed("/v6/MemberAddress/detail", DETAIL);
        AddAddressAty edit = open(AddAddressAty.class, new Intent().putExtra("address_id", "31"));
        ((EditText) edit.findViewById(R.id.et_address)).setText("");
        // Opened for address 31 the region is filled, so an emptied detailed address is now what
        // gets refused.
        tap(edit.findViewById(R.id.tv_right));
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) edit.findViewById(R.id.et_address)).setText("8号");
        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        // With the address restored but the name cleared, the refusal moves on to the name check.
        tap(edit.findViewById(R.id.tv_right));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        // None of the three refused saves may reach the save endpoint.
        for (Backend.Request r : backend.requests()) assertTrue(!r.path.endsWith("/save"));
    }

    @Test
    public void aRowTapHandsTheAddressBackWhenTheCallerPicksOne() {
        logIn("7");
        backend.seed("/v6/MemberAddress/find", FIND);
        // The order screen picks: the whole address comes back with result 1.
        AddressListAty pick = open(AddressListAty.class, new Intent().putExtra("isEditAddress", false));
        shadowOf((ListView) pick.findViewById(R.id.lv_address)).performItemClick(1);
        assertTrue(pick.isFinishing());
        // Picking returns result code 1 and a parcelable DataBean under "address".
        assertEquals(1, shadowOf(pick).getResultCode());
        com.elrenix.elrenix.bean.DefaultAddress.DataBean picked = (com.elrenix.elrenix.bean.DefaultAddress.DataBean)
                shadowOf(pick).getResultIntent().getParcelableExtra("address");
        assertEquals("31", picked.getAddress_id());

        // Shipping asks for the three strings only, with result 24.
        AddressListAty ship = open(AddressListAty.class, new Intent().putExtra("Flag", "ship"));
        shadowOf((ListView) ship.findViewById(R.id.lv_address)).performItemClick(1);
        // The "ship" Flag returns code 24 with the name and address as plain strings instead of
        // the bean.
        assertEquals(24, shadowOf(ship).getResultCode());
        assertEquals("Li Lei", shadowOf(ship).getResultIntent().getStringExtra("name"));
        assertEquals("8 Dove Road", shadowOf(ship).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void aTapOnTheHeaderOrFooterOfThePickListPicksNothing() {
        logIn("7");
        backend.seed("/v6/MemberAddress/find", FIND);
        AddressListAty pick = open(AddressListAty.class, new Intent().putExtra("isEditAddress", false));
        ListView lv = pick.findViewById(R.id.lv_address);
        // Positions 0 and 2 lie on either side of the single address row, so neither click picks
        // and the list stays open.
        shadowOf(lv).performItemClick(0);
        shadowOf(lv).performItemClick(2);
        assertTrue(!pick.isFinishing());
    }
}
