/*
 * Tests the input and error rules of three loft screens through the open, tap, request, last and
 * assertToast helpers of HouseTestBase. AddPigeonAty refuses a three-character ring without
 * sending anything, then posts a ten-digit ring with its first four digits as the year and
 * finishes on success. ChangePigeonAty, given a LoftPigeon.DataBean, resends that pigeon's ring
 * and year with the new status and stays open, toasting the server's message, on an error code.
 * MyPigeonholeAty shows no toast for a 402 answer from /Setting/index but toasts the message of a
 * 500 answer.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.bean.LoftPigeon;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the pigeon-house jobs rest on: a loft pigeon's ring, its status change, the loft's error answers. */
public class PigeonHouseRulesTest extends HouseTestBase {

    @Test
    public void aLoftPigeonNeedsARingOfFourCharactersWhoseFirstFourAreItsYear() {
        backend.seed("/api/user/saveLoftPigeon", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Intent intent = new Intent();
        intent.putExtra("loftId", "12");
        // loftId 12 is passed through to the save form under the same name.
        AddPigeonAty add = open(AddPigeonAty.class, intent);
        ((EditText) add.findViewById(R.id.et_foot_id)).setText("123");
        // With the three-character ring the tap toasts, and the null last() shows nothing was
        // sent.
        tap(add, R.id.btn_add_pigeon);
        assertToast("足环号输入不正确!!!");
        assertNull(last("/api/user/saveLoftPigeon"));

        ((EditText) add.findViewById(R.id.et_foot_id)).setText("2020123456");
        ((EditText) add.findViewById(R.id.et_status)).setText("in loft");
        ((EditText) add.findViewById(R.id.et_foot_type)).setText("CHN");
        tap(add, R.id.btn_add_pigeon);
        Backend.Request save = request("/api/user/saveLoftPigeon");
        assertEquals("12", save.form.get("loftId"));
        assertEquals("2020123456", save.form.get("footId"));
        // year comes from the ring: the first four characters of 2020123456 give 2020.
        assertEquals("2020", save.form.get("year"));
        assertEquals("in loft", save.form.get("status"));
        assertEquals("CHN", save.form.get("footType"));
        assertToast("添加成功!");
        // A success reply finishes the screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aChangedStatusResendsTheRingAndStaysOpenOnAnError() {
        // Code 3 is an error answer; its msg is what the screen toasts.
        backend.seed("/api/user/saveLoftPigeon", "{\"code\":\"3\",\"msg\":\"loft full\"}");
        // Built with Gson and passed as the changePigeon extra, so the screen takes ring, year and
        // old status from it.
        LoftPigeon.DataBean pigeon = new com.google.gson.Gson().fromJson(
                "{\"footId\":\"2020123456\",\"year\":\"2020\",\"footType\":\"CHN\",\"status\":\"in loft\"}", LoftPigeon.DataBean.class);
        Intent intent = new Intent();
        intent.putExtra("loftId", "12");
        intent.putExtra("changePigeon", pigeon);
        ChangePigeonAty change = open(ChangePigeonAty.class, intent);
        assertEquals("原状态:in loft", ((TextView) change.findViewById(R.id.tv_old_status)).getText().toString());
        ((EditText) change.findViewById(R.id.et_change_pigeon)).setText("lent");
        tap(change, R.id.btn_change);
        Backend.Request save = request("/api/user/saveLoftPigeon");
        // Only the status is new; ring and year are resent as they came in the extra.
        assertEquals("lent", save.form.get("status"));
        assertEquals("2020123456", save.form.get("footId"));
        assertEquals("2020", save.form.get("year"));
        assertToast("loft full");
        assertFalse(change.isFinishing());
    }

    @Test
    public void theLoftShowsTheServersMessageButNotItsNoDataAnswer() {
        backend.seed("/Advantage/index", "{\"code\":200,\"data\":{\"list\":[]}}");
        // 402 is the no-data answer, which gets no toast.
        backend.seed("/Setting/index", "{\"code\":\"402\",\"message\":\"no loft yet\"}");
        // Clears earlier toasts so the null check sees only this screen's.
        ShadowToast.reset();
        MyPigeonholeAty loft = open(MyPigeonholeAty.class, null);
        assertNull(ShadowToast.getTextOfLatestToast());

        backend.seed("/Setting/index", "{\"code\":\"500\",\"message\":\"loft closed\"}");
        // Moves past the GET cache window, without which the second open would be answered with
        // the cached 402.
        Screens.pastGetMemory();
        open(MyPigeonholeAty.class, null);
        assertToast("loft closed");
        // The first screen is still open after the second one reports the error.
        assertFalse(loft.isFinishing());
    }
}
