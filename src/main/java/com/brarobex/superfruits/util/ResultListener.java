package com.brarobex.superfruits.util;

public interface ResultListener {

    void onResult(String url);
}
