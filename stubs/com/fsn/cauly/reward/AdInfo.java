// Stand-in for the Cauly SDK's served ad description (com.fsn.cauly.reward.AdInfo).
package com.fsn.cauly.reward;

public class AdInfo {
    public String serial;
}
