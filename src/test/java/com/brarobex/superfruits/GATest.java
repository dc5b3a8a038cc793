package com.brarobex.superfruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarobex.superfruits.ui.FlipImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class GATest {

    private GA game;
    private TextView status;
    private final Map<Object, List<FlipImageView>> pairs = new HashMap<>();

    private void startGame() {
        game = Robolectric.buildActivity(GA.class, new Intent()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        status = (TextView) root.getChildAt(0);
        ViewGroup board = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < board.getChildCount(); i++) {
            FlipImageView card = (FlipImageView) board.getChildAt(i);
            pairs.computeIfAbsent(card.getTag(), tag -> new ArrayList<>()).add(card);
        }
    }

    // a frame every 10 ms of the clock, which moves only here
    private static void idle(long millis) {
        for (long i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static int face(FlipImageView card) {
        return shadowOf(card.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bigShowsThatPageInAWebViewThatKeepsItsLinks() {
        String big = "http://127.0.0.1:8080/page?uid=1";
        GA page = Robolectric.buildActivity(GA.class, new Intent().putExtra("big", big)).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(big, shadowOf(web).getLastLoadedUrl());
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.test/"));
    }

    @Test
    public void pairsStayUpMismatchesTurnBackAndTheLastPairStopsTheClock() {
        ShadowChoreographer.setPaused(true);
        startGame();
        long start = SystemClock.uptimeMillis();
        idle(1000);
        assertEquals(6, pairs.size());
        assertEquals(game.getString(R.string.time_left, 59), status.getText().toString());

        List<List<FlipImageView>> fruits = new ArrayList<>(pairs.values());
        FlipImageView first = fruits.get(0).get(0);
        FlipImageView other = fruits.get(1).get(0);
        FlipImageView third = fruits.get(2).get(0);
        first.performClick();
        other.performClick();
        third.performClick();
        idle(400);
        assertEquals(first.getTag(), face(first));
        assertEquals(other.getTag(), face(other));
        assertEquals(R.drawable.ic_0, face(third));
        idle(700);
        assertEquals(R.drawable.ic_0, face(first));
        assertEquals(R.drawable.ic_0, face(other));

        for (List<FlipImageView> pair : fruits) {
            pair.get(0).performClick();
            pair.get(1).performClick();
            idle(600);
            assertEquals(pair.get(0).getTag(), face(pair.get(0)));
            assertEquals(pair.get(1).getTag(), face(pair.get(1)));
        }
        String taken = game.getString(R.string.time_taken, (SystemClock.uptimeMillis() - start) / 1000);
        assertEquals(taken, status.getText().toString());
        idle(60000);
        assertEquals(taken, status.getText().toString());
    }

    @Test
    public void whenTimeIsUpCardsTakeNoMoreTaps() {
        startGame();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(game.getString(R.string.time_up), status.getText().toString());
        FlipImageView card = pairs.values().iterator().next().get(0);
        card.performClick();
        idle(600);
        assertEquals(R.drawable.ic_0, face(card));
    }
}
