// Stand-in for the Cauly SDK's ad dialog callback (com.fsn.cauly.reward.AdDialogCallback).
package com.fsn.cauly.reward;

public interface AdDialogCallback {
    void onAdDismissed();
}
