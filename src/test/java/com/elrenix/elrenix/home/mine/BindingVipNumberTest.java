/*
 * Tests of the club-number binding screen, given a shed as the "shed_info" extra or no extras at
 * all. With a shed, the place shows and the number stays locked until tv_right is tapped. A bell
 * is then picked from the pigeonBells list, and tv_done posts saveShed with the edited number, the
 * shed's own city id, the name and the picked bell's id, then toasts and finishes. Without a shed,
 * tv_done is refused with a toast and no save request goes out.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.utils.GsonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Binding the member's club number (BindingVipNumberAty), as the mine tab hands it the bound shed. */
public class BindingVipNumberTest extends ShopTestBase {
    @Test
    public void aBoundNumberIsEditedAndSaved() throws InterruptedException {
        logIn("7");
        backend.seed("/match_live/api/pigeonBells", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"3\",\"name\":\"Bell A\"},{\"id\":\"5\",\"name\":\"Bell B\"}]}}");
        backend.seed("/v6/Member/saveShed", "{\"code\":200,\"msg\":\"ok\"}");
        // The shed is built from JSON; its pigeon_clock is empty, so the only bell id the save can
        // carry is one picked on the screen.
        UserDetail.DataEntity.Shed_infoEntity shed = GsonUtil.GsonToBean("{\"region_id\":\"11\",\"city_id\":\"1101\",\"area_id\":\"110101\","
                + "\"region\":\"Beijing\",\"city\":\"Dongcheng\",\"number\":\"A-100\",\"name\":\"Li\",\"pigeon_clock\":\"\"}", UserDetail.DataEntity.Shed_infoEntity.class);
        BindingVipNumberAty bind = open(BindingVipNumberAty.class, new Intent().putExtra("shed_info", shed).putExtra("identify_true_name", "Li"));
        // The address is the shed's region and city joined by a dash: "Beijing" and "Dongcheng"
        // give "Beijing-Dongcheng".
        assertEquals("Beijing-Dongcheng", ((TextView) bind.findViewById(R.id.tv_address)).getText().toString());
        EditText number = bind.findViewById(R.id.et_number);
        // The number stays read-only until the edit button is tapped.
        assertFalse(number.isEnabled());

        tap(bind.findViewById(R.id.tv_right));
        assertTrue(number.isEnabled());
        number.setText("A-200");
        // The bell row opens the bell list (WannengAlertPop2), which lists both bells; the
        // chosen one's name is shown and its id saved. The list's GET waits past the client's cache.
        Screens.pastGetMemory();
        tap(bind.findViewById(R.id.rel_clock));
        settle();
        assertNotNull(Screens.shownText(bind, "Bell A"));
        // This taps the row holding "Bell B" rather than the bare text view.
        tap(clickable(Screens.shownText(bind, "Bell B")));
        assertEquals("Bell B", ((TextView) bind.findViewById(R.id.tv_clock)).getText().toString());
        tap(bind.findViewById(R.id.tv_done));
        settle();
        java.util.Map<String, String> form = request("/v6/Member/saveShed").form;
        assertEquals("A-200", form.get("number"));
        // city_id comes unchanged from the shed passed in; editing the number does not touch it.
        assertEquals("1101", form.get("city_id"));
        assertEquals("Li", form.get("name"));
        // "5" is Bell B's id from the seeded list, while the label shows its name.
        assertEquals("5", form.get("pigeon_clock"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aNewBindingIsRefusedWithoutAPlace() {
        logIn("7");
        // A null intent gives no shed, so no place has been chosen.
        BindingVipNumberAty bind = open(BindingVipNumberAty.class, null);
        tap(bind.findViewById(R.id.tv_done));
        assertEquals("请选择所在地", ShadowToast.getTextOfLatestToast());
        // No request of any kind may reach a path ending in saveShed.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.endsWith("/Member/saveShed")));
    }
}
