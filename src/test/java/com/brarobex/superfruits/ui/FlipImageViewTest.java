package com.brarobex.superfruits.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarobex.superfruits.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class FlipImageViewTest {

    // a frame every 10 ms of the clock, which moves only here
    private static void idle(long millis) {
        for (long i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static void assertFace(FlipImageView card, int image, int background) {
        assertEquals(image, shadowOf(card.getDrawable()).getCreatedFromResId());
        assertEquals(background, shadowOf(card.getBackground()).getCreatedFromResId());
    }

    @Test
    public void appearsThenTogglesToItsFrontAtHalfTurnAndBack() {
        ShadowChoreographer.setPaused(true);
        FlipImageView card = new FlipImageView(RuntimeEnvironment.getApplication(), null, R.drawable.ic_1);
        assertEquals(0.6f, card.getScaleX(), 0.01f);
        idle(1000);
        assertEquals(1f, card.getScaleX(), 0.01f);
        assertFace(card, R.drawable.ic_0, R.drawable.bg_back);

        card.toggle();
        idle(200);
        assertTrue(card.getRotationY() > 0f && card.getScaleX() < 1f);
        assertFace(card, R.drawable.ic_0, R.drawable.bg_back);
        idle(100);
        assertFace(card, R.drawable.ic_1, R.drawable.bg_front);
        idle(300);
        assertEquals(1f, card.getScaleX(), 0.01f);

        card.toggle();
        idle(500);
        assertFace(card, R.drawable.ic_0, R.drawable.bg_back);
    }
}
