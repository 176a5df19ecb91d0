// Stand-in for the Cauly SDK's network settings (com.fsn.cauly.reward.NetworkSettings).
package com.fsn.cauly.reward;

public class NetworkSettings {
    public boolean useHttps = true;
}
