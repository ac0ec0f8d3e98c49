/*
 * Shows ViewUtil's progress dialog on two kinds of activity and checks what closes it. On the
 * app's base screen, the screen's own request answer closes it. On a plain activity, a second show
 * reuses the dialog already showing, and only removeProgressDialog closes it.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.app.Dialog;

import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAtyTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ViewUtil's progress dialog for pops and fragments. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class ViewUtilTest {

    @Test
    public void onAScreenOfTheAppTheScreensOwnAnswerClosesIt() {
        // A screen built on the app's base activity, so request answers go through its onComplete.
        BaseAtyTest.Screen screen = Robolectric.buildActivity(BaseAtyTest.Screen.class).setup().get();
        ViewUtil.showProgressDialog(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The request's answer reaches the screen, which closes the same dialog.
        screen.onComplete(0, "https://appphpapi.service.example/Api/x", "{}", "", new HashMap<>());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onAnyOtherActivityItIsKeptUntilRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewUtil.showProgressDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewUtil.showProgressDialog(activity);
        // The check is identity, not equality: a second show on the same activity keeps the dialog
        // already showing instead of opening a new one.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        ViewUtil.removeProgressDialog(activity);
        assertFalse(dialog.isShowing());
    }
}
