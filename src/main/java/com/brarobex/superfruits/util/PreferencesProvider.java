package com.brarobex.superfruits.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

final class PreferencesProvider implements Function0<SharedPreferences> {

    @Override
    public final SharedPreferences invoke() {
        WeakReference<Context> reference = RemoteLoader.getContext();
        Context context = reference != null ? reference.get() : null;
        SharedPreferences preferences;
        if (context != null) {
            preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        } else {
            preferences = null;
        }

        return preferences;
    }

    PreferencesProvider() {}

    public static final PreferencesProvider instance = new PreferencesProvider();
}
