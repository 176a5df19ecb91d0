// Stand-in for the Lorrera mediation SDK's interstitial (com.lorrera.sdk.InterstitialDialog): load()
// answers with a placeholder ad (or no fill when setNoFill(true)); show() opens it full screen.
package com.lorrera.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.lorrera.sdk.callback.iInterstitialCallback;

public class InterstitialDialog {
    private final Context mContext;
    private String mUnitId;
    private boolean mBackCancel;
    private iInterstitialCallback mCallback;
    private boolean mLoaded;

    public InterstitialDialog(Context context) {
        mContext = context;
    }

    /** When true, every Lorrera stand-in load answers with no fill. */
    public static void setNoFill(boolean noFill) {
        Placeholder.noFill = noFill;
    }

    public InterstitialDialog setUnitId(String unitId) { mUnitId = unitId; return this; }
    public InterstitialDialog setBackCancel(boolean backCancel) { mBackCancel = backCancel; return this; }
    public InterstitialDialog build() { return this; }
    public String getUnitId() { return mUnitId; }

    public void setAdListener(iInterstitialCallback callback) { mCallback = callback; }

    public boolean isLoaded() { return mLoaded; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mUnitId == null || mUnitId.isEmpty()) {
                if (mCallback != null) mCallback.onLoadedAdInfo(false, "unit id is empty");
                return;
            }
            mLoaded = !Placeholder.noFill;
            if (mCallback != null) mCallback.onLoadedAdInfo(mLoaded, mLoaded ? null : "no fill");
        });
    }

    public void show(Activity activity) {
        if (!mLoaded) {
            if (mCallback != null) mCallback.onFailOpened();
            return;
        }
        mLoaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = Placeholder.create(activity);
        view.setOnClickListener(v -> {
            if (mCallback != null) mCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
        });
        dialog.setContentView(view);
        dialog.setCancelable(mBackCancel);
        dialog.setOnShowListener(d -> { if (mCallback != null) mCallback.onOpened(); });
        dialog.setOnCancelListener(d -> { if (mCallback != null) mCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.CLOSE_AD); });
        dialog.setOnDismissListener(d -> { if (mCallback != null) mCallback.onClosed(); });
        dialog.show();
    }
}
