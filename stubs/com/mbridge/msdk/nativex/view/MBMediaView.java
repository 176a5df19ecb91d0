// Stands in for the Mintegral native media view, written from lib.page.core.ad: it shows a solid
// area for the campaign.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBStandIn;

public class MBMediaView extends FrameLayout {
    private Campaign campaign;

    public MBMediaView(Context context) {
        super(context);
    }

    public MBMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
        setBackgroundColor(MBStandIn.BACKGROUND);
    }

    public Campaign getCampaign() { return campaign; }
}
