package com.elrenix.elrenix.home.shop.address;

import android.app.Activity;
import android.widget.ListView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.mine.MineShopAty;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: addresses, from the shop hub. */
public class AddressJobTest extends ShopTestBase {
    static final String FIND = "{\"code\":200,\"data\":[{\"address_id\":\"31\",\"name\":\"Li Lei\",\"mobile\":\"13800000001\","
            + "\"address\":\"8 Dove Road\",\"is_default\":\"1\"}]}";

    @Test
    public void addressListShowsTheMembersAddressesAndOpensOneToEdit() {
        logIn("7");
        backend.seed("/Api/MemberAddress/find", FIND);
        MineShopAty hub = open(MineShopAty.class, null);
        hub.findViewById(R.id.tv_address).performClick();
        Activity list = follow(hub);
        assertTrue(list instanceof AddressListAty);

        assertEquals("7", request("/Api/MemberAddress/find").query.get("user_id"));
        assertTrue(texts(list).toString(), texts(list).contains("8 Dove Road"));
        assertTrue(texts(list).contains("Li Lei"));

        ListView lv = list.findViewById(R.id.lv_address);
        shadowOf(lv).performItemClick(1);
        android.content.Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAddressAty.class.getName(), edit.getComponent().getClassName());
        assertEquals("31", edit.getExtras().getString("address_id"));
    }
}
