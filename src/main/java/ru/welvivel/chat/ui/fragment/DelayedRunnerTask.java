/*
 * Runs the owner's onTick, then reposts itself on the owner's handler using the owner's current
 * delay, so it repeats until the callbacks are removed.
 */
package ru.welvivel.chat.ui.fragment;

class DelayedRunnerTask implements Runnable {

    final DelayedRunner owner;

    DelayedRunnerTask(DelayedRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onTick();
        owner.handler.postDelayed(this, owner.delay);
    }
}
