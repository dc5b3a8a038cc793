package com.brarobex.superfruits.util;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoadCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            String source;
            try {
                source = body != null ? body.string() : null;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            try {
                if (source == null) {
                    throw new JSONException("");
                }

                JSONObject json = new JSONObject(source);
                String jsonResult = json.get("data").toString();
                this.listener.onResult(jsonResult);
                return;
            } catch (JSONException jsonException) {
                // a missing or malformed body is reported as no result below
            }
        }

        this.listener.onResult(null);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.listener.onResult(null);
    }

    LoadCallback(ResultListener listener) {
        this.listener = listener;
    }

    final ResultListener listener;
}
