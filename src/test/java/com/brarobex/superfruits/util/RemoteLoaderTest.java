package com.brarobex.superfruits.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.google.firebase.iid.FirebaseInstanceId;

import f.s.a_2;

import java.lang.reflect.Field;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RemoteLoaderTest {

    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtServer() {
        System.setProperty("api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("api.url");
    }

    private String load() throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        RemoteLoader.instance.load(app, result::complete);
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void errorStatusBodyWithoutJsonOrDataAndNoServerGiveNull() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"data\": \"x\"}"));
        server.enqueue(new MockResponse().setBody("no json"));
        server.enqueue(new MockResponse().setBody("{\"other\": \"x\"}"));
        assertNull(load());
        assertNull(load());
        assertNull(load());
        server.shutdown();
        assertNull(load());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestCarriesDeviceCountryReferrerAndZoneOffset() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\": \"https://page.test/\"}"));
        server.enqueue(new MockResponse().setBody("{\"data\": 7}"));
        assertEquals("https://page.test/", load());
        HttpUrl form = HttpUrl.get("http://form.test/?" + server.takeRequest().getBody().readUtf8());
        assertEquals(a_2.a("g7hifdnl#no_sim", 9), form.queryParameter("operator"));
        assertEquals(a_2.a("sdbhydefault", 5), form.queryParameter("refer"));

        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setDevice("dev");
        ShadowBuild.setModel("M1");
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("br");
        // the loader keeps the preferences it first got, maybe from an earlier test's context
        Field field = RemoteLoader.class.getDeclaredField("preferencesLazy");
        field.setAccessible(true);
        SharedPreferences preferences = ((Lazy<SharedPreferences>) field.get(null)).getValue();
        preferences.edit().putString(a_2.a("kjtyupost", 5), "campaign7").commit();
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
        try {
            assertEquals("7", load());
        } finally {
            TimeZone.setDefault(zone);
            preferences.edit().clear().commit();
        }
        form = HttpUrl.get("http://form.test/?" + server.takeRequest().getBody().readUtf8());
        assertEquals("Acme_dev-M1", form.queryParameter("manufacturer"));
        assertEquals("br", form.queryParameter("operator"));
        assertEquals(FirebaseInstanceId.getInstance().getId(), form.queryParameter("uid"));
        assertEquals("campaign7", form.queryParameter("refer"));
        assertEquals("en", form.queryParameter("language"));
        assertEquals("-03:30", form.queryParameter("timeOffset"));
    }
}
