/*
 * Shows a NativeAdView inside a transparent dialog with no title, and undoes that setup when the
 * dialog is dismissed. showAd stores the config and ad info, builds the view, saves and locks the
 * host Activity's orientation, shows the dialog and then renders. onDialogDismissed restores the
 * saved orientation, releases and detaches the view, and dismisses the dialog.
 */
package com.fsn.cauly.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fsn.cauly.blackdragoncore.contents.AdContentView;
import com.fsn.cauly.blackdragoncore.contents.NativeAdView;
import com.fsn.cauly.blackdragoncore.utils.DeviceUtils;

public class AdRewardDialog extends BaseAdDialog implements AdDialogCallback, View.OnClickListener, BaseAdDialog.AdDialogListener, NativeAdView.NativeAdListener {
	public NativeAdView adView;
	public AdConfig2 adConfig;
	public AdInfo adInfo;
	/**
	 * Assigned only when the config's context is an Activity, and onDialogDismissed applies the
	 * same Activity check before writing it back.
	 */
	public int savedOrientation;

	public AdRewardDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
	}

	@Override
	public void onDialogDismissed(Dialog dialog) {
		if(adConfig != null && adConfig.context != null && adConfig.context instanceof Activity) {
			((Activity) adConfig.context).setRequestedOrientation(savedOrientation);
		}

		if(adView != null) {
			adView.release();
			ViewUtils.removeFromParent(adView);
		}

		dialog.dismiss();
	}

	@Override
	public void onClick(View view) {

	} // end of onClick

	@Override
	public void onAdDismissed() {
		dismiss();
	}

	public void showAd(AdConfig2 ac, AdInfo ai) {
		adConfig = ac;
		adInfo = ai;
		adView = new NativeAdView(ac, AdContentView.LayoutType.Custom);
		adView.setNativeAdListener(this);

		setDialogListener(this);

		Window window = getWindow();
		// Window features must be requested before the setContentView call below, because Android
		// throws if they are requested afterwards.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ViewGroup layout = ViewUtils.createLayout(ac.context, ViewUtils.layoutParams());
		layout.addView(adView, ViewUtils.contentParams());
		setContentView(layout);

		if(ac.context instanceof Activity) {
			savedOrientation = ((Activity) ac.context).getRequestedOrientation();
			DeviceUtils.lockOrientation(ac.context);
		}

		show();

		// Rendering happens after show(), and only when ad info was passed in and the view has
		// none yet.
		if(ai != null) {
			if(adView.adInfo == null) {
				adView.adInfo = ai;
				adView.render();
			}
		}
	}
}
