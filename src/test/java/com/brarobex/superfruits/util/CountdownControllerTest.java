package com.brarobex.superfruits.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownControllerTest {

    private static final class Recorder implements CountdownController.TimerListener {
        final List<Long> ticks = new ArrayList<>();
        int finishes;

        @Override
        public void onTick(long timeLeft) {
            ticks.add(timeLeft);
        }

        @Override
        public void onFinish() {
            finishes++;
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksEachIntervalWithTimeLeftThenFinishesAtZero() {
        Recorder recorder = new Recorder();
        CountdownController.instance.start(3000, 1000, recorder);
        idle(2999);
        assertEquals(List.of(3000L, 2000L, 1000L), recorder.ticks);
        assertEquals(0, recorder.finishes);
        idle(1);
        assertEquals(1, recorder.finishes);
        assertEquals(3000, CountdownController.instance.getElapsed());
    }

    @Test
    public void pauseKeepsTheTimeLeft() {
        Recorder recorder = new Recorder();
        CountdownController.instance.start(3000, 1000, recorder);
        idle(1500);
        CountdownController.instance.pause();
        idle(5000);
        assertEquals(List.of(3000L, 2000L), recorder.ticks);
        assertEquals(0, recorder.finishes);
        assertEquals(1500, CountdownController.instance.getElapsed());
    }

    @Test
    public void aNewStartCancelsTheOldTimer() {
        Recorder old = new Recorder();
        Recorder recorder = new Recorder();
        CountdownController.instance.start(3000, 1000, old);
        idle(500);
        CountdownController.instance.start(1000, 1000, recorder);
        idle(5000);
        assertEquals(List.of(3000L), old.ticks);
        assertEquals(0, old.finishes);
        assertEquals(List.of(1000L), recorder.ticks);
        assertEquals(1, recorder.finishes);
    }
}
