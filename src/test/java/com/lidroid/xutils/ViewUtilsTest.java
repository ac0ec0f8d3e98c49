package com.lidroid.xutils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.elrenix.elrenix.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** ViewUtils.inject on a layout: an injected field and a clicked method. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    static class Holder {
        @ViewInject(android.R.id.button1)
        Button positive;
        @ViewInject(android.R.id.text1)
        View absent;
        View clicked;

        @OnClick({android.R.id.button2, android.R.id.button3})
        private void onButton(View v) {
            clicked = v;
        }
    }

    @Test
    public void fillsFieldsAndWiresClicks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.abc_alert_dialog_button_bar_material, null);
        Holder holder = new Holder();

        ViewUtils.inject(holder, root);

        assertSame(root.findViewById(android.R.id.button1), holder.positive);
        assertNull(holder.absent);
        root.findViewById(android.R.id.button3).performClick();
        assertSame(root.findViewById(android.R.id.button3), holder.clicked);
        root.findViewById(android.R.id.button2).performClick();
        assertEquals(android.R.id.button2, holder.clicked.getId());
    }
}
