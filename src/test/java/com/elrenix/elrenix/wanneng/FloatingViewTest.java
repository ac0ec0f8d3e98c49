package com.elrenix.elrenix.wanneng;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.application.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The floating layer follows the screen it is attached to and goes with remove(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FloatingViewTest {

    @Test
    public void theLayerMovesToTheAttachedScreenShowsItsViewAndIsRemoved() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        TextView progress = new TextView(RuntimeEnvironment.getApplication());
        progress.setText("上传中");

        FloatingView floating = FloatingView.get();
        floating.setWindowView(progress);
        floating.add().attach(first);
        View layer = floating.getView();
        assertSame(first.findViewById(android.R.id.content), layer.getParent());
        assertSame(layer, progress.getParent());
        // Without the wave view of an upload the layer tells no upload is running.
        assertFalse(floating.isUp());

        floating.attach(second);
        assertSame(second.findViewById(android.R.id.content), layer.getParent());
        assertEquals(-1, ((android.view.ViewGroup) first.findViewById(android.R.id.content)).indexOfChild(layer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, layer.getVisibility());

        floating.remove();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(layer.getParent());
        assertNull(floating.getView());
    }
}
