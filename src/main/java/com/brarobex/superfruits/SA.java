package com.brarobex.superfruits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.brarobex.superfruits.util.RemoteLoader;
import com.brarobex.superfruits.util.ResultListener;

public final class SA extends Activity implements ResultListener {

    private final void launchDelayed(Intent intent) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                startActivity(intent);
                finish();
            }

        }, 1650L);
    }

    @Override
    public void onResult(String url) {
        Intent intent = new Intent(this, GA.class);
        intent.putExtra("big", url);
        launchDelayed(intent);
    }

    private LottieAnimationView animationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        LottieAnimationView view = new LottieAnimationView(this);
        view.setLayoutParams(params);
        view.setAnimation("animmm.json");
        view.setScale(1.5f);
        view.setRepeatCount(1);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        animationView = view;
        root.addView(animationView);
        animationView.playAnimation();

        setContentView(root);
        RemoteLoader.instance.load(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }
}
