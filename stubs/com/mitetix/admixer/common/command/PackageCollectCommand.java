// Stands in for the AdMixer SDK installed-package report, written from AdMixer. The report goes to
// the SDK's server, which cannot be had: this completes without collecting or sending anything.
package com.mitetix.admixer.common.command;

import android.content.Context;

public class PackageCollectCommand extends Command {
    private final String mediaKey;

    public PackageCollectCommand(Context context, String mediaKey) {
        super(null);
        this.mediaKey = mediaKey;
    }

    @Override
    public void execute() {
        complete();
    }
}
