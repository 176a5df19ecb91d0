// Stands in for the FiveAd banner layout, written from lib.page.core.ad and the Pangle mediation
// adapter for LINE: loadAdAsync fills it with a placeholder naming the network (or reports the load
// error); it reports the impression when attached and a click when tapped.
package com.five_corp.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FiveAdCustomLayout extends FrameLayout implements FiveAdInterface {
    private final String slotId;
    private FiveAdState state = FiveAdState.NOT_LOADED;
    private FiveAdLoadListener loadListener;
    private FiveAdViewEventListener viewEventListener;
    private FiveAdCustomLayoutEventListener eventListener;
    private boolean sound = true;

    public FiveAdCustomLayout(Context context, String slotId) {
        super(context);
        this.slotId = slotId;
    }

    @Override
    public String getSlotId() { return slotId; }

    @Override
    public FiveAdState getState() { return state; }

    @Override
    public void setLoadListener(FiveAdLoadListener listener) { loadListener = listener; }

    public void setViewEventListener(FiveAdViewEventListener listener) { viewEventListener = listener; }

    public void setEventListener(FiveAdCustomLayoutEventListener listener) { eventListener = listener; }

    /**
     * The flag is stored but never read; in FiveAd it mutes or unmutes video creatives.
     */
    @Override
    public void enableSound(boolean enable) { sound = enable; }

    public void loadAdAsync() {
        state = FiveAdState.LOADING;
        FiveAd.post(() -> {
            FiveAdErrorCode error = FiveAd.loadError(slotId);
            if (error != null) {
                state = FiveAdState.ERROR;
                if (loadListener != null) loadListener.onFiveAdLoadError(this, error);
                return;
            }
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("LINE Ads");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0x06, 0xC7, 0x55));
            ad.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onClick(this);
                if (viewEventListener != null) viewEventListener.onFiveAdClick(this);
            });
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            state = FiveAdState.LOADED;
            if (loadListener != null) loadListener.onFiveAdLoad(this);
            if (isAttachedToWindow()) reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (state == FiveAdState.LOADED) reportImpression();
    }

    private void reportImpression() {
        state = FiveAdState.SHOWING;
        if (eventListener != null) eventListener.onImpression(this);
        if (viewEventListener != null) viewEventListener.onFiveAdImpression(this);
    }
}
