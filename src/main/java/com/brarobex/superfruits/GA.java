package com.brarobex.superfruits;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarobex.superfruits.ui.FlipImageView;
import com.brarobex.superfruits.util.CountdownController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GA extends Activity implements CountdownController.TimerListener, View.OnClickListener {

    private static final int[] FRUITS = {R.drawable.ic_1, R.drawable.ic_2, R.drawable.ic_3,
            R.drawable.ic_4, R.drawable.ic_5, R.drawable.ic_6};

    private TextView status;
    private FlipImageView first;
    private FlipImageView second;
    private int pairsLeft = FRUITS.length;
    private boolean timeUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("big");
        if (url != null) {
            WebView webView = new WebView(this);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
            setContentView(webView);
            return;
        }

        List<Integer> fronts = new ArrayList<>();
        for (int fruit : FRUITS) {
            fronts.add(fruit);
            fronts.add(fruit);
        }
        Collections.shuffle(fronts);

        GridLayout board = new GridLayout(this);
        board.setColumnCount(3);
        for (int front : fronts) {
            FlipImageView card = new FlipImageView(this, null, front, 2, null);
            card.setOnClickListener(this);
            board.addView(card);
        }

        status = new TextView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(status);
        root.addView(board);
        setContentView(root);

        CountdownController.instance.start(60000L, 1000L, this);
    }

    @Override
    public void onClick(View view) {
        FlipImageView card = (FlipImageView) view;
        if (timeUp || second != null || card == first || !card.isEnabled()) {
            return;
        }
        card.toggle();
        if (first == null) {
            first = card;
        } else if (first.getTag().equals(card.getTag())) {
            first.setEnabled(false);
            card.setEnabled(false);
            first = null;
            if (--pairsLeft == 0) {
                CountdownController.instance.pause();
                status.setText(getString(R.string.time_taken, CountdownController.instance.getElapsed() / 1000));
            }
        } else {
            second = card;
            card.getFlipAnimation().addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeListener(this);
                    // turned back once this end callback is over, as the animator resets itself after it
                    card.post(() -> {
                        first.toggle();
                        second.toggle();
                        first = null;
                        second = null;
                    });
                }
            });
        }
    }

    @Override
    public void onTick(long timeLeft) {
        status.setText(getString(R.string.time_left, timeLeft / 1000));
    }

    @Override
    public void onFinish() {
        timeUp = true;
        status.setText(R.string.time_up);
    }
}
