// Stands in for the Unity Ads SDK entry point (initialize, load, show), written from the Pangle
// mediation adapters for Unity and com.lorrera's UnityAdapter: loads answer a fill on the main
// thread after initialize (or no-fill when noFill is set); show covers the activity with a
// placeholder naming the network, which reports a click and completion when tapped.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    /** A test sets this to make every load answer NO_FILL. */
    public static volatile boolean noFill = false;

    public static final int BACKGROUND = Color.rgb(0x21, 0x21, 0x21);

    private static volatile boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * testMode and context are ignored here, unlike Unity Ads, which serves test creatives when
     * testMode is true.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                if (listener != null) listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "game id is empty");
                return;
            }
            initialized = true;
            if (listener != null) listener.onInitializationComplete();
        });
    }

    public static boolean isInitialized() { return initialized; }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        load(placementId, new UnityAdsLoadOptions(), listener);
    }

    public static void load(String placementId, UnityAdsLoadOptions options, IUnityAdsLoadListener listener) {
        post(() -> {
            if (!initialized) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "not initialized");
            } else if (placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "placement id is empty");
            } else if (noFill) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "no fill");
            } else {
                synchronized (loaded) {
                    loaded.add(placementId);
                }
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /**
     * options are ignored, and the placeholder is laid over the activity's content view and
     * reports completion on a tap, unlike Unity Ads, which plays the ad in its own activity.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        boolean ready;
        synchronized (loaded) {
            ready = loaded.remove(placementId);
        }
        if (!initialized) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "not initialized");
            return;
        }
        if (!ready || activity == null) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "placement is not ready");
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        TextView view = new TextView(activity);
        view.setText("Unity Ads");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(BACKGROUND);
        view.setOnClickListener(v -> {
            listener.onUnityAdsShowClick(placementId);
            root.removeView(v);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onUnityAdsShowStart(placementId);
    }
}
