// Stand-in for the Cauly SDK's ad configuration (com.fsn.cauly.reward.AdConfig2).
package com.fsn.cauly.reward;

import android.content.Context;

import java.util.HashMap;

public class AdConfig2 {
    public Context context;
    public HashMap<String, Object> requestConfig = new HashMap<>();
    public NetworkSettings networkSettings;
}
