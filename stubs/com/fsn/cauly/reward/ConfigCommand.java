// Stand-in for the Cauly SDK's server configuration request (com.fsn.cauly.reward.ConfigCommand).
package com.fsn.cauly.reward;

import android.content.Context;

public class ConfigCommand extends ResultCommand {
    public final Context context;
    public final String appCode;

    public ConfigCommand(Context context, String appCode, String url) {
        this.context = context;
        this.appCode = appCode;
        this.url = url + "?app_code=" + appCode;
    }
}
