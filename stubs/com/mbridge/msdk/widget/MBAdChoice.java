// Stands in for the Mintegral ad-choice badge, written from lib.page.core.ad.
package com.mbridge.msdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends ImageView {
    private Campaign campaign;

    public MBAdChoice(Context context) {
        super(context);
    }

    public MBAdChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only paints a light grey background here, where Mintegral's view shows the campaign's
     * AdChoices icon.
     */
    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
        setBackgroundColor(Color.LTGRAY);
    }

    public Campaign getCampaign() { return campaign; }
}
