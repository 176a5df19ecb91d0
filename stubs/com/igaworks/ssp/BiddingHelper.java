// Stand-in for the AdPopcorn SSP SDK's schedule and bidding helpers (com.igaworks.ssp.BiddingHelper).
package com.igaworks.ssp;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.igaworks.ssp.common.AdPopcornSSPConstant;
import com.igaworks.ssp.common.model.NetworkResponseModel;

import java.util.Map;

public final class BiddingHelper {
    private BiddingHelper() {}

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info != null ? context.getPackageManager().getApplicationLabel(info) : null;
        return label != null ? label.toString() : context.getPackageName();
    }

    public static boolean hasMediationSchedule(NetworkResponseModel model) {
        return model != null && model.getMediation() != null
                && model.getMediation().getMediationScheduleModelArrayList() != null
                && !model.getMediation().getMediationScheduleModelArrayList().isEmpty();
    }

    public static boolean hasValidCampaign(NetworkResponseModel model) {
        return model != null && model.getCampaignList() != null && !model.getCampaignList().isEmpty();
    }

    /** Bidding needs the network's adapter: cached, or installed. */
    public static boolean isBiddingAvailable(AdPopcornSSPConstant.AD_NETWORK network, Map adapterCache) {
        return (adapterCache != null && adapterCache.get(network) != null) || network.makeAdapter() != null;
    }

    /** Nothing to prepare: the schedule is walked as the server sent it. */
    public static void prepareSchedule(String placementId, NetworkResponseModel model, Map adapterCache, String requestId) {
        InspectorReporter.logEvent(requestId, "schedule of " + model.getMediation().getMediationScheduleModelArrayList().size() + " for " + placementId);
    }
}
