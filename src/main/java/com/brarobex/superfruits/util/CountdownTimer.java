package com.brarobex.superfruits.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

@SuppressLint({"HandlerLeak"})
public abstract class CountdownTimer {

    public abstract void onTick(long timeLeft);

    public final void cancel() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public final synchronized CountdownTimer start() {
        if (this.millisLeft <= 0L) {
            this.onFinish();
        } else {
            this.pausedTime = this.millisLeft;
        }

        if (this.autoStart) {
            this.resume();
        }

        return this;
    }

    public final boolean isPaused() {
        return this.pausedTime > 0L;
    }

    public final boolean isRunning() {
        return !this.isPaused();
    }

    public abstract void onFinish();

    public final void pause() {
        if (this.isRunning()) {
            this.pausedTime = this.getMillisLeft();
            this.cancel();
        }

    }

    public final void resume() {
        if (this.isPaused()) {
            this.millisLeft = this.pausedTime;
            this.endTime = this.millisLeft + SystemClock.elapsedRealtime();
            this.handler.sendMessage(this.handler.obtainMessage(1));
            this.pausedTime = 0L;
        }
    }

    public final long getMillisLeft() {
        long millis;

        if (this.isPaused()) {
            millis = this.pausedTime;
        } else {
            millis = this.endTime - SystemClock.elapsedRealtime();
            if (millis < 0L) {
                millis = 0L;
            }
        }
        return millis;
    }


    public final long getElapsed() {
        return this.totalTime - this.getMillisLeft();
    }

    public CountdownTimer(long startTime, long interval, boolean autoStart) {
        this.autoStart = autoStart;
        this.millisLeft = startTime;
        this.totalTime = startTime;
        this.countDownInterval = interval;
        this.handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                synchronized (CountdownTimer.this) {
                    long millisLeft = CountdownTimer.this.getMillisLeft();

                    if (millisLeft <= 0L) {
                        CountdownTimer.this.cancel();
                        CountdownTimer.this.onFinish();
                    } else if (millisLeft < CountdownTimer.this.countDownInterval) {
                        Message message = this.obtainMessage(1);
                        this.sendMessageDelayed(message, millisLeft);
                    } else {
                        long tickStart = SystemClock.elapsedRealtime();
                        CountdownTimer.this.onTick(millisLeft);
                        // next tick one interval later, minus the time onTick took, skipping missed intervals
                        long delay = CountdownTimer.this.countDownInterval - (SystemClock.elapsedRealtime() - tickStart);

                        while (delay < 0L) {
                            delay += CountdownTimer.this.countDownInterval;
                        }

                        Message message = this.obtainMessage(1);
                        this.sendMessageDelayed(message, delay);
                    }

                }
            }
        };
    }

    private final long totalTime;
    private final long countDownInterval;
    private final boolean autoStart;
    private final Handler handler;
    private long millisLeft;
    private long endTime;
    private long pausedTime;

}
