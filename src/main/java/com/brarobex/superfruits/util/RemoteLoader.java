package com.brarobex.superfruits.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brarobex.superfruits.api.ApiService;
import com.google.firebase.iid.FirebaseInstanceId;

import f.s.a_2;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class RemoteLoader {

    private static WeakReference<Context> contextRef;

    public static final RemoteLoader instance = new RemoteLoader();

    private final SharedPreferences getPreferences() {
        return preferencesLazy.getValue();
    }

    private final String getSimCountry() {
        Context context = contextRef != null ? contextRef.get() : null;
        TelephonyManager telephonyManager = (TelephonyManager) (context != null ? context.getSystemService(Context.TELEPHONY_SERVICE) : null);
        String countryIso = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
        String simCountry;
        if (countryIso == null || countryIso.length() == 0) {
            simCountry = a_2.a("g7hifdnl#no_sim", 9);
        } else {
            simCountry = countryIso;
        }
        return simCountry;
    }

    // Formats the current zone offset as "+HH:MM" or "-HH:MM".
    private final String getTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Calendar calendar = GregorianCalendar.getInstance(TimeZone.getDefault());
        int offset = tz.getOffset(calendar.getTimeInMillis());
        String sign = offset >= 0 ? "+" : "-";
        int hours = Math.abs(offset / 3600000);
        int min = Math.abs(offset / 60000 % 60);
        return sign + String.format("%02d:%02d", hours, min);
    }

    public final void load(Context context, ResultListener listener) {
        contextRef = new WeakReference<>(context);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("api.url", a_2.a("fdjyol50https://api.example/", 8)));

        ApiService api = builder.build().create(ApiService.class);

        String deviceName = Build.MANUFACTURER + "_" + Build.DEVICE + "-" + Build.MODEL;
        String simCountry = this.getSimCountry();

        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        String firebaseId = instanceId.getId();
        String refer = null;
        SharedPreferences preferences = this.getPreferences();
        if (preferences != null) {
            String key = a_2.a("kjtyupost", 5);
            String defaultValue = a_2.a("sdbhydefault", 5);
            refer = preferences.getString(key, defaultValue);
        }

        Resources system = Resources.getSystem();
        Locale locale = system.getConfiguration().locale;
        String language = locale.getLanguage();
        String timeOffset = getTimezoneOffset();
        Call<ResponseBody> call = api.fetchInfo(deviceName, simCountry, firebaseId, refer, language, timeOffset);
        call.enqueue(new LoadCallback(listener));
    }

    private RemoteLoader() {}

    public static final WeakReference<Context> getContext() {
        return contextRef;
    }

    static {
        preferencesLazy = LazyKt.lazy(PreferencesProvider.instance);
    }

    private static final Lazy<SharedPreferences> preferencesLazy;
}
