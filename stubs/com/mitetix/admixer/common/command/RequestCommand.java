// Stands in for the AdMixer SDK device-info request, written from AdMixer and BaseAdView: it
// gathers the device info (DeviceInfo) off the main thread and completes.
package com.mitetix.admixer.common.command;

import android.content.Context;
import com.mitetix.admixer.common.util.DeviceInfo;

public class RequestCommand extends Command {
    private final Context context;

    public RequestCommand(Context context, OnCommandCompletedListener listener) {
        super(listener);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void execute() {
        cancelled = false;
        new Thread(() -> {
            data = DeviceInfo.collect(context);
            complete();
        }, "AdMixerInfo").start();
    }
}
