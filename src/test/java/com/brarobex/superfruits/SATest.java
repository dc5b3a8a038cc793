package com.brarobex.superfruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

// Launches the app as its host does: SA, with the stand-in server running and api.url pointing at it.
@RunWith(RobolectricTestRunner.class)
public class SATest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        System.setProperty("api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.url");
    }

    @Test
    public void splashPlaysAsksTheServerAndStartsGaWithItsAnswer() throws Exception {
        // keeps the clock still while the animation runs, so that only the test moves it
        ShadowChoreographer.setPaused(true);
        ActivityController<SA> controller = Robolectric.buildActivity(SA.class).setup();
        SA splash = controller.get();
        ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        LottieAnimationView animation = (LottieAnimationView) root.getChildAt(0);
        assertNotNull(animation.getComposition());
        assertTrue(animation.isAnimating());

        // the answer comes on OkHttp's thread; SA then posts GA's start to the main looper
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 200 && looper.getLastScheduledTaskTime().toMillis() < now + 1650; i++) {
            Thread.sleep(50);
        }
        assertEquals(now + 1650, looper.getLastScheduledTaskTime().toMillis());
        looper.idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(GA.class.getName(), started.getComponent().getClassName());
        Uri big = Uri.parse(started.getStringExtra("big"));
        assertTrue(big.toString().startsWith(server.url()));
        assertEquals(FirebaseInstanceId.getInstance().getId(), big.getQueryParameter("uid"));
        assertTrue(splash.isFinishing());

        controller.pause();
        assertFalse(animation.isAnimating());
    }
}
