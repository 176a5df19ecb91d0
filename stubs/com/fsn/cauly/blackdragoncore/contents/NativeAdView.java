// Stand-in for the Cauly SDK's native content view (com.fsn.cauly.blackdragoncore.contents): renders
// the "Cauly" placeholder; a click dismisses it.
package com.fsn.cauly.blackdragoncore.contents;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.fsn.cauly.Placeholder;
import com.fsn.cauly.reward.AdConfig2;
import com.fsn.cauly.reward.AdInfo;

public class NativeAdView extends FrameLayout {
    public interface NativeAdListener {
        void onAdDismissed();
    }

    public final AdContentView.LayoutType layoutType;
    public AdInfo adInfo;
    private NativeAdListener listener;

    public NativeAdView(AdConfig2 config, AdContentView.LayoutType layoutType) {
        super(config.context);
        this.layoutType = layoutType;
    }

    public void setNativeAdListener(NativeAdListener listener) { this.listener = listener; }

    public void render() {
        removeAllViews();
        TextView view = Placeholder.create(getContext());
        view.setOnClickListener(v -> { if (listener != null) listener.onAdDismissed(); });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void release() {
        removeAllViews();
        listener = null;
    }
}
