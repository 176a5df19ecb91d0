// Stand-in for the Cauly SDK's application context holder (com.fsn.cauly.reward.ContextHolder).
package com.fsn.cauly.reward;

import android.content.Context;

public final class ContextHolder {
    public static Context context;

    private ContextHolder() {}

    public static void setContext(Context c) {
        if (c != null) context = c.getApplicationContext();
    }
}
