// Stands in for the FiveAd native ad, written from lib.page.core.ad: loadAdAsync answers placeholder
// assets naming the network (or the load error); registered views report a click when tapped and
// the impression when the root is attached.
package com.five_corp.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import java.util.List;

/**
 * Unlike the FiveAd SDK, no ad is fetched: the outcome comes from FiveAd.loadError, and the title,
 * button text, description and images are fixed placeholder values.
 */
public class FiveAdNative implements FiveAdInterface {
    public interface BitmapCallback {
        void onBitmapLoad(Bitmap bitmap);
    }

    private final Context context;
    private final String slotId;
    private FiveAdState state = FiveAdState.NOT_LOADED;
    private FiveAdLoadListener loadListener;
    private FiveAdNativeEventListener eventListener;
    private View mainView;
    private boolean sound = true;

    public FiveAdNative(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    @Override
    public String getSlotId() { return slotId; }

    @Override
    public FiveAdState getState() { return state; }

    @Override
    public void setLoadListener(FiveAdLoadListener listener) { loadListener = listener; }

    public void setEventListener(FiveAdNativeEventListener listener) { eventListener = listener; }

    @Override
    public void enableSound(boolean enable) { sound = enable; }

    public void loadAdAsync() {
        state = FiveAdState.LOADING;
        FiveAd.post(() -> {
            FiveAdErrorCode error = FiveAd.loadError(slotId);
            if (error == null) {
                mainView = new View(context);
                mainView.setBackgroundColor(Color.rgb(0x06, 0xC7, 0x55));
                state = FiveAdState.LOADED;
            } else {
                state = FiveAdState.ERROR;
            }
            if (loadListener == null) return;
            if (error == null) loadListener.onFiveAdLoad(this);
            else loadListener.onFiveAdLoadError(this, error);
        });
    }

    public View getAdMainView() { return mainView; }

    public String getAdTitle() { return "LINE Ads"; }

    public String getButtonText() { return "Open"; }

    public String getDescriptionText() { return "Placeholder ad"; }

    /**
     * The icon is an 8 by 8 solid bitmap, not a downloaded image.
     */
    public void loadIconImageAsync(BitmapCallback callback) {
        FiveAd.post(() -> callback.onBitmapLoad(solidBitmap(Color.rgb(0x06, 0xC7, 0x55))));
    }

    public void loadInformationIconImageAsync(BitmapCallback callback) {
        FiveAd.post(() -> callback.onBitmapLoad(solidBitmap(Color.GRAY)));
    }

    public void registerViews(View root, View informationIconView, List<View> clickableViews) {
        for (View v : clickableViews) {
            v.setOnClickListener(x -> {
                if (eventListener != null) eventListener.onClick(this);
            });
        }
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                state = FiveAdState.SHOWING;
                if (eventListener != null) eventListener.onImpression(FiveAdNative.this);
                v.removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    private static Bitmap solidBitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
