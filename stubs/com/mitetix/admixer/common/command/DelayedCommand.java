// Stands in for the AdMixer SDK timer command, written from its callers: it completes after its delay.
package com.mitetix.admixer.common.command;

public class DelayedCommand extends Command {
    private final long delayMs;
    private final Runnable fire = () -> {
        if (!cancelled && listener != null) listener.onCommandCompleted(this);
    };

    public DelayedCommand(long delayMs, OnCommandCompletedListener listener) {
        super(listener);
        this.delayMs = delayMs;
    }

    @Override
    public void execute() {
        cancelled = false;
        MAIN.removeCallbacks(fire);
        MAIN.postDelayed(fire, delayMs);
    }

    @Override
    public void cancel() {
        super.cancel();
        MAIN.removeCallbacks(fire);
    }
}
