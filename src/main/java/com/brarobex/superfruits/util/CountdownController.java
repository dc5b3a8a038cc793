package com.brarobex.superfruits.util;

public final class CountdownController {

    public interface TimerListener {

        void onTick(long timeLeft);

        void onFinish();
    }

    public final long getElapsed() {
        return timer != null ? timer.getElapsed() : 0L;
    }

    public final void start(long time, long interval, TimerListener listener) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountdownTimerImpl(time, interval, true, listener);
        timer.start();
    }

    public final void pause() {
        if (timer != null) {
            timer.pause();
        }
    }

    private static CountdownTimerImpl timer;

    public static final CountdownController instance = new CountdownController();

    private CountdownController() {}

    public static final class CountdownTimerImpl extends CountdownTimer {

        @Override
        public void onTick(long timeLeft) {
            if (listener != null) {
                listener.onTick(timeLeft);
            }
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onFinish();
            }
        }

        public CountdownTimerImpl(long startTime, long interval, boolean autoStart,  TimerListener listener) {
            super(startTime, interval, autoStart);
            this.listener = listener;
        }

        private final TimerListener listener;
    }
}
