package com.brarobex.superfruits.ui;

import android.content.Intent;

public interface IntentListener {

    public void handleIntent( Intent intent);
}
