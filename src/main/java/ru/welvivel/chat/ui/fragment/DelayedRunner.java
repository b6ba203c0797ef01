/*
 * Calls onTick every delay milliseconds while its fragment is started. onVisible begins the cycle
 * and onHidden cancels it. The first tick comes one full delay after onVisible, not at once.
 */
package ru.welvivel.chat.ui.fragment;

import android.os.Handler;

public class DelayedRunner implements LifecycleListener {

    private long startTime;

    /**
     * Defaults to five seconds. The field is package-visible so DelayedRunnerTask can read it each
     * time it reposts.
     */
    int delay =  5000;
    Handler handler = new Handler();
    private Runnable task = new DelayedRunnerTask(this);

    protected void onTick() {}

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void setDelay(int delay) { // In milliseconds
        // Applies from the next reposting onward; a tick already queued keeps its old delay.
        this.delay = delay;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onVisible() {
        // A nonzero startTime means a chain is already running, so repeated onVisible calls do not
        // start a second chain.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            handler.removeCallbacks(task);
            handler.postDelayed(task, delay);
        }
    }

    @Override
    public void onHidden() {
        // Resetting startTime to zero lets the next onVisible restart the chain.
        handler.removeCallbacks(task);
        startTime = 0;
    }
}
