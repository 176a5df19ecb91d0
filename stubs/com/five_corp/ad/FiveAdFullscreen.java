// Stands in for the shared part of the FiveAd full-screen ads (interstitial and rewarded video),
// written from the Pangle mediation adapter for LINE: loadAdAsync answers a fill or the load error;
// showAd covers the activity with a placeholder naming the network, which reports a click, the
// view-through and the close when tapped.
package com.five_corp.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Unlike the FiveAd SDK, no ad server is asked: loadAdAsync takes its outcome from
 * FiveAd.loadError, and showAd covers the activity with a green text view instead of playing a
 * creative.
 */
abstract class FiveAdFullscreen implements FiveAdInterface {
    private final String slotId;
    private FiveAdState state = FiveAdState.NOT_LOADED;
    private FiveAdLoadListener loadListener;
    private FiveAdViewEventListener viewEventListener;
    private boolean sound = true;

    FiveAdFullscreen(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    @Override
    public String getSlotId() { return slotId; }

    @Override
    public FiveAdState getState() { return state; }

    @Override
    public void setLoadListener(FiveAdLoadListener listener) { loadListener = listener; }

    public void setViewEventListener(FiveAdViewEventListener listener) { viewEventListener = listener; }

    /**
     * The flag is stored but never read, as the placeholder plays no sound.
     */
    @Override
    public void enableSound(boolean enable) { sound = enable; }

    public void loadAdAsync() {
        state = FiveAdState.LOADING;
        FiveAd.post(() -> {
            FiveAdErrorCode error = FiveAd.loadError(slotId);
            state = error == null ? FiveAdState.LOADED : FiveAdState.ERROR;
            if (loadListener == null) return;
            if (error == null) loadListener.onFiveAdLoad(this);
            else loadListener.onFiveAdLoadError(this, error);
        });
    }

    public boolean showAd(Activity activity) {
        if (state != FiveAdState.LOADED || activity == null) {
            if (viewEventListener != null) viewEventListener.onFiveAdViewError(this, FiveAdErrorCode.INVALID_STATE);
            return false;
        }
        state = FiveAdState.SHOWING;
        ViewGroup root = activity.findViewById(android.R.id.content);
        TextView view = new TextView(activity);
        view.setText("LINE Ads");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x06, 0xC7, 0x55));
        view.setOnClickListener(v -> {
            root.removeView(v);
            state = FiveAdState.CLOSED;
            if (viewEventListener != null) {
                viewEventListener.onFiveAdClick(this);
                viewEventListener.onFiveAdViewThrough(this);
                viewEventListener.onFiveAdClose(this);
            }
        });
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewEventListener != null) {
            viewEventListener.onFiveAdStart(this);
            viewEventListener.onFiveAdImpression(this);
        }
        return true;
    }
}
