/*
 * Adapts the Pangle ad SDK to the mediation layer for banner, 300x250 banner, interstitial,
 * rewarded video and native ads. The constructor maps the format string to a numeric ad type and
 * starts SDK initialisation. load() then waits for initialisation by re-posting itself every 500
 * ms, and picks a loader from the requested format string. Each loader stores the returned ad
 * object and forwards SDK callbacks to the single MediationAdListener set through setAdListener.
 * show() plays a stored interstitial or rewarded ad once and then drops it, so every display needs
 * a fresh load().
 */
package com.lorrera.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadCallback;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.lorrera.imgmodule.ImageModule;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.CommonUtils;
import com.lorrera.sdk.loader.MMAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PangleAdapter extends AdapterObject {
	/**
	 * Shared by all instances and read only when an instance builds its PAGConfig, so initSDK must
	 * run before the adapter is constructed to affect that instance.
	 */
	public static String pangleAppId = "";
	private final Context mContext;
	private final String mScriptNo;
	private final String mUnitId;
	/**
	 * Counts consecutive load() attempts made while the SDK is not yet initialised; it is reset
	 * once loading proceeds or once the limit is hit.
	 */
	private final AtomicInteger retryCount = new AtomicInteger(0);
	private MediationAdListener mediationAdListener;
	/**
	 * Wrapper that holds the Pangle banner view; getAdView() returns it, and it is null until a
	 * banner loads or after a load error or destroy().
	 */
	private RelativeLayout pangleBannerView;
	private PAGBannerAd mPagBannerAd;
	private PAGRewardedAd mPagRewardedAd;
	private PAGInterstitialAd mPagInterstitialAd;

	private PAGConfig pagConfig;
	private PAGBannerSize pagBannerSize;
	/**
	 * Set only by the PAGSdk.init callback, so it stays false until the asynchronous success
	 * arrives.
	 */
	private boolean isInitialized = false;

	public PangleAdapter(final Context context, final String type, final String adunitID, final String adType, MMAdData appInfoData, boolean isDebug, String scriptNo) {
		super(type, adunitID, adType, null, isDebug);
		mContext = context;
		mUnitId = adunitID;

		mScriptNo = scriptNo;

		// The numeric type drives isLoaded() and show(): 300 and 400 are the only values those
		// methods act on. The banner size is used only by loadAdBanner(). A string not listed here
		// leaves both fields unchanged.
		switch (adType) {
			case "BANNER_320x50":
				mAdType = 200;
				pagBannerSize = PAGBannerSize.BANNER_W_320_H_50;
				break;
			case "BANNER_320x100":
				mAdType = 200;
				pagBannerSize = PAGBannerSize.BANNER_W_320_H_50;
				break;
			case "BANNER_300x250":
				mAdType = 202;
				pagBannerSize = PAGBannerSize.BANNER_W_300_H_250;
				break;
			case "INTERSTITIAL":
				mAdType = 300;
				break;
			case "REWARD_VIDEO":
				mAdType = 400;
				break;
		}

		// Runs with whatever pangleAppId holds at this moment; the config built here is kept, so
		// later calls on this instance do not rebuild it.
		initialize(); //생성자에서 초기화
	}

	public static void initSDK(String appCode) {
		PangleAdapter.pangleAppId = appCode;
	}

	/**
	 * Banner results are delivered through the listener rather than returned. The SDK banner view
	 * is wrapped in a new RelativeLayout so getAdView() always hands out the same container type.
	 */
	private void loadAdBanner() {
		PAGBannerRequest request = new PAGBannerRequest(pagBannerSize);

		PAGBannerAd.loadAd(mUnitId, request, new PAGBannerAdLoadListener() {
			@Override
			public void onAdLoaded(PAGBannerAd pagBannerAd) {
				// A null ad returns silently, so the listener gets neither a loaded nor a failed
				// event in that case.
				if (pagBannerAd == null) return;
				// 배너 광고 로드 완료
				mPagBannerAd = pagBannerAd;
				pangleBannerView = new RelativeLayout(mContext);
				// Interaction callbacks are attached before the view is added, so a show event
				// raised on attach still reaches the listener.
				pagBannerAd.setAdInteractionCallback(new PAGBannerAdInteractionCallback() {
					@Override
					public void onAdShowed() {
						if (mediationAdListener != null) {
							mediationAdListener.onAdDisplayed();
						}
					}

					@Override
					public void onAdClicked() {
						if (mediationAdListener != null) {
							mediationAdListener.onAdClicked();
						}
					}

					@Override
					public void onAdDismissed() {
						if (mediationAdListener != null) {
							mediationAdListener.onAdClosed();
						}
					}

					@Override
					public void onAdShowFailed(PAGErrorModel model) {
						if (mediationAdListener != null) {
							mediationAdListener.onAdFailedToLoad("Pangle 배너 광고 로드 실패" + " - Code : " + model.getErrorCode() + " Message : " + model.getErrorMessage());
						}
					}
				});

				pangleBannerView.addView(pagBannerAd.getBannerView());
				if (mediationAdListener != null)
					mediationAdListener.onAdLoaded();

				// For banners the impression is reported as soon as the ad loads, whereas
				// interstitial and rewarded ads report it in show().
				CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
			}

			@Override
			public void onError(int code, String message) {
				// 배너 광고 로드 실패
				pangleBannerView = null;
				if (mediationAdListener != null)
					mediationAdListener.onAdFailedToLoad("Pangle 배너 광고 로드 실패" + " - Code : " + code + " Message : " + message);
			}
		});
	}

	/**
	 * The loaded ad is kept in mPagInterstitialAd until show() consumes it; isInterstitialAdLoaded
	 * mirrors that for isLoaded().
	 */
	private void loadAdInterstitial() {
		PAGInterstitialRequest request = new PAGInterstitialRequest(); // Create a PAGInterstitialRequest object.

		PAGInterstitialAd.loadAd(mUnitId, request, new PAGInterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
				if (pagInterstitialAd == null) return;
				// 전면 광고 로드 완료
				isInterstitialAdLoaded = true;
				mPagInterstitialAd = pagInterstitialAd;

				mPagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
					@Override
					public void onAdShowed() {
						if (mediationAdListener != null) {
							mediationAdListener.onAdDisplayed();
						}
					}

					@Override
					public void onAdClicked() {
						if (mediationAdListener != null) {
							mediationAdListener.onAdClicked();
						}
					}

					@Override
					public void onAdDismissed() {
						if (mediationAdListener != null) {
							mediationAdListener.onAdClosed();
						}
					}
				});
				// onAdLoaded is signalled only after the interaction listener is attached, so a
				// caller that shows right away still gets display and close events.
				if (mediationAdListener != null)
					mediationAdListener.onAdLoaded();
			}

			@Override
			public void onError(PAGErrorModel pagErrorModel) {
				// 전면 광고 로드 실패
				if (mediationAdListener != null)
					mediationAdListener.onAdFailedToLoad("Pangle 전면 광고 로드 실패" + " Code : " + pagErrorModel.getErrorCode() + " Message : " + pagErrorModel.getErrorMessage());
			}
		});
	}

	private void loadAdRewardedVideo() {
		PAGRewardedRequest request = new PAGRewardedRequest(); // Create a PAGRewardedRequest object.

		PAGRewardedAd.loadAd(mUnitId, request, new PAGRewardedAdLoadListener() {
			@Override
			public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
				// Unlike the other loaders, this path and onError call the listener without a null
				// check, so setAdListener must run before a rewarded load.
				if (pagRewardedAd == null) {
					mediationAdListener.onAdFailedToLoad("리워드 광고 로드 실패 : pagRewardedAd is null");
					return;
				}
				// 리워드 광고 로드 성공
				isRewardedVideoAdLoaded = true;
				mPagRewardedAd = pagRewardedAd;

				mPagRewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
					@Override
					public void onAdShowed() {
						if (mediationAdListener != null) {
							mediationAdListener.onAdDisplayed();
						}
					}

					@Override
					public void onAdClicked() {
						if (mediationAdListener != null) {
							mediationAdListener.onAdClicked();
						}
					}

					@Override
					public void onAdDismissed() {
						if (mediationAdListener != null) {
							mediationAdListener.onAdClosed();
						}
					}

					@Override
					public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
						// The reward event maps to onAdComplete; the reward item's contents are
						// not passed on.
						mediationAdListener.onAdComplete();
					}

					@Override
					public void onUserEarnedRewardFail(int errorCode, String errorMsg) {
						if (mediationAdListener != null) {
							// A reward failure is reported through the listener's load-failure
							// callback, because the listener has no separate reward-failure
							// method.
							mediationAdListener.onAdFailedToLoad("리워드 보상 획득 실패");
						}
					}
				});
				if (mediationAdListener != null)
					mediationAdListener.onAdLoaded();
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				// 리워드 광고 로드 실패
				mediationAdListener.onAdFailedToLoad("리워드 광고 로드 실패" + " - Code : " + errorCode + " Message : " + errorMsg);
			}
		});
	}

	@Override
	public boolean canUseNativeAdView() {
		return true;
	}

	/**
	 * Only the banner owns an SDK object that needs destroy(); interstitial and rewarded
	 * references are simply dropped along with their ready flags.
	 */
	@Override
	public void destroy() {
		if (mPagBannerAd != null) {
			mPagBannerAd.destroy();
			mPagBannerAd = null;
		}
		pangleBannerView = null;
		isInterstitialAdLoaded = false;
		mPagInterstitialAd = null;
		isRewardedVideoAdLoaded = false;
		mPagRewardedAd = null;
		super.destroy();
	}

	@Override
	public Object getAdView() {
		return pangleBannerView;
	}

	public void initialize() {
		// Once pagConfig is set, later calls do nothing even if initialisation failed, so retries
		// in load() only wait for the original init callback.
		if (!isInitialized && pagConfig == null) {
			pagConfig = new PAGConfig.Builder()
					.appId(pangleAppId)
					.debugLog(true)
					.supportMultiProcess(false)
					.build();

			// The callback runs later; callers cannot rely on isInitialized right after this
			// returns.
			PAGSdk.init(mContext, pagConfig, new PAGSdk.PAGInitCallback() {
				@Override
				public void fail(int code, String msg) {
					LogPrint.d("pangle SDK 초기화 실패 : " + msg);
					isInitialized = false;
				}

				@Override
				public void success() {
					isInitialized = true;
				}
			});
		}
	}

	@Override
	public boolean isLoaded() {
		if (mAdType == 300) {
			return isInterstitialAdLoaded;
		}

		if (mAdType == 400) {
			return isRewardedVideoAdLoaded;
		}

		return false;
	}

	/**
	 * Each ready flag is set in its load callback and cleared before a new load, after show(), and
	 * in destroy().
	 */
	private boolean isInterstitialAdLoaded = false;
	private boolean isRewardedVideoAdLoaded = false;

	@Override
	public void load(final String adType) {
		// The dispatch below uses this argument, not the type from the constructor, so a native ad
		// or an "INTERSTITIAL_POPUP" request follows the string given here.
		super.load(adType);
		if (pangleAppId.isEmpty()) {
			if (mediationAdListener != null) {
				mediationAdListener.onAdFailedToLoad("Pangle SDK 초기화 실패(AppId 누락)");
			}
			return;
		} else {
			// The counter is incremented on every call. For example, if init never completes,
			// calls 1 to 10 each schedule a retry 500 ms later. Call 11 sees 11 > 10, resets the
			// counter and reports failure after about five seconds.
			if (retryCount.incrementAndGet() > 10) {
				retryCount.set(0);
				if (mediationAdListener != null) {
					mediationAdListener.onAdFailedToLoad("Pangle SDK 초기화 실패");
				}
				return;
			}

			// initialize() is a no-op after the first call, but the re-post gives the pending init
			// callback time to set the flag.
			if (!isInitialized) {
				initialize();
				// The retry is posted to the main looper, so the delayed load and its SDK calls
				// run on the UI thread whatever thread called load().
				Handler mHandler = new Handler(Looper.getMainLooper());
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 일정 시간(500ms) 후 재호출
						load(adType);
					}
				}, 500);
				return;
			}
			// The counter is reset here so the next uninitialised period gets the full ten retries
			// again.
			retryCount.set(0);
			if (isInitialized) {
				if (TextUtils.equals(adType, "NATIVE_AD")) {
					loadNativeAd();
				} else if (TextUtils.equals(adType, "INTERSTITIAL") || TextUtils.equals(adType, "INTERSTITIAL_POPUP")) {
					// Clearing the previous ad first keeps isLoaded() false until the new load
					// succeeds.
					isInterstitialAdLoaded = false;
					mPagInterstitialAd = null;
					loadAdInterstitial();
				} else if (TextUtils.equals(adType, "REWARD_VIDEO")) {
					isRewardedVideoAdLoaded = false;
					mPagRewardedAd = null;
					loadAdRewardedVideo();
				} else {
					// Any string not matched above, including both banner formats, falls through
					// to the banner loader.
					loadAdBanner();
				}
			} else {
				if (mediationAdListener != null) {
					mediationAdListener.onAdFailedToLoad("Pangle SDK 초기화 실패");
				}
			}
		}
	}

	/**
	 * Needs an Activity, so it returns false when the adapter was built with another Context. In
	 * that case the ad stays stored and can still be shown through show(Activity).
	 */
	@Override
	public boolean show() {
		if (!(mContext instanceof Activity)) {
			return false;
		}
		Activity activityContext = (Activity) mContext;
		if (mAdType == 300) {
			if (mPagInterstitialAd == null) return false;
			mPagInterstitialAd.show(activityContext);
			// The reference is dropped right after show(), so a second show() returns false until
			// another load() completes.
			isInterstitialAdLoaded = false;
			mPagInterstitialAd = null;
		} else if (mAdType == 400) {
			if (mPagRewardedAd == null)
				return false;
			mPagRewardedAd.show(activityContext);
			isRewardedVideoAdLoaded = false;
			mPagRewardedAd = null;
		} else {
			return false;
		}
		// The impression is reported once per successful show call, not from the SDK's onAdShowed
		// callback.
		CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
		return true; //처리 완료
	}

	@Override
	public boolean show(@NonNull Activity activity) {
		if (mAdType == 300) {
			if (mPagInterstitialAd == null) return false;
			mPagInterstitialAd.show(activity);
			isInterstitialAdLoaded = false;
			mPagInterstitialAd = null;
		} else if (mAdType == 400) {
			if (mPagRewardedAd == null)
				return false;
			mPagRewardedAd.show(activity);
			isRewardedVideoAdLoaded = false;
			mPagRewardedAd = null;
		} else {
			return false;
		}
		CommonUtils.sendAdSDKImpression(activity, mScriptNo, getName(), mUnitId);
		return true; //처리 완료
	}

	/**
	 * Renders into the inherited mAdViewItem, which must hold the layout and view IDs and a
	 * container view. Without it, the ad is reported as a failure and nothing is shown.
	 */
	@Override
	public void loadNativeAd() {
		PAGNativeRequest request = new PAGNativeRequest(); // Create a PAGNativeRequest object.
		PAGNativeAd.loadAd(mUnitId, request, new PAGNativeAdLoadListener() {
			@Override
			public void onAdLoaded(PAGNativeAd pagNativeAd) {
				if (mAdViewItem != null && pagNativeAd != null && pagNativeAd.getNativeAdData() != null) {
					try {
						// Each child view is looked up by ID and filled only when both the view
						// and the matching ad field are present, so a layout may leave out any of
						// them.
						View adViewLayout = LayoutInflater.from(mContext).inflate(mAdViewItem.mViewLayoutID, null);

						FrameLayout infoLogoContainer = adViewLayout.findViewById(mAdViewItem.mInfoLogoImageViewContainerID);
						ImageView adLogoImageView = adViewLayout.findViewById(mAdViewItem.mADLogoImageViewID);
						TextView title = adViewLayout.findViewById(mAdViewItem.mTitleViewID);
						TextView description = adViewLayout.findViewById(mAdViewItem.mDescViewID);
						FrameLayout mediaViewContainer = adViewLayout.findViewById(mAdViewItem.mMediaViewContainerID);
						View gotoSiteView = adViewLayout.findViewById(mAdViewItem.mGotoSiteViewID);

						if (title != null && pagNativeAd.getNativeAdData().getTitle() != null) {
							title.setText(pagNativeAd.getNativeAdData().getTitle());
						}

						if (description != null && pagNativeAd.getNativeAdData().getDescription() != null) {
							description.setText(pagNativeAd.getNativeAdData().getDescription());
						}

						if (adLogoImageView != null && pagNativeAd.getNativeAdData().getIcon() != null) {
							ImageModule.with(mContext).load(pagNativeAd.getNativeAdData().getIcon().getImageUrl()).centerCrop().into(adLogoImageView);
						}

						if (gotoSiteView != null && pagNativeAd.getNativeAdData().getButtonText() != null) {
							// Button is tested first, but both branches call setText on a
							// TextView, so any TextView-based CTA view gets the button text.
							if (gotoSiteView instanceof Button) {
								((Button) gotoSiteView).setText(pagNativeAd.getNativeAdData().getButtonText());
							} else if (gotoSiteView instanceof TextView) {
								((TextView) gotoSiteView).setText(pagNativeAd.getNativeAdData().getButtonText());
							}
						}

						if (mediaViewContainer != null && pagNativeAd.getNativeAdData().getMediaView() != null)
							mediaViewContainer.addView(pagNativeAd.getNativeAdData().getMediaView());

						if (infoLogoContainer != null && pagNativeAd.getNativeAdData().getAdLogoView() != null) {
							infoLogoContainer.addView(pagNativeAd.getNativeAdData().getAdLogoView());
						}

						// The whole inflated layout is registered as clickable, while the CTA
						// view, if present, is passed separately as the creative view.
						List<View> clickViewList = new ArrayList<>();
						clickViewList.add(adViewLayout);

						List<View> createViewList = new ArrayList<>();
						if (gotoSiteView != null)
							createViewList.add(gotoSiteView);

						// The cast needs the layout's root to be a ViewGroup; otherwise the
						// ClassCastException is caught below and reported as a load failure.
						pagNativeAd.registerViewForInteraction((ViewGroup) adViewLayout, clickViewList, createViewList, null, new PAGNativeAdInteractionListener() {
							@Override
							public void onAdShowed() {
								if (mediationAdListener != null) {
									mediationAdListener.onAdDisplayed();
								}
							}

							@Override
							public void onAdClicked() {
								if (mediationAdListener != null) {
									mediationAdListener.onAdClicked();
								}
							}

							@Override
							public void onAdDismissed() {
							}
						});

						// Earlier content is removed from the host container so that only the
						// newest native ad is shown.
						mAdViewItem.mContainerView.removeAllViews();
						mAdViewItem.mContainerView.addView(adViewLayout);
						if (mediationAdListener != null)
							mediationAdListener.onAdLoaded();

						CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
					} catch (Exception e) {
						// Any exception from inflating, binding or registering the views ends
						// here. This call has no listener null check.
						mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다. - " + e.getMessage());
					}
				} else {
					if (mediationAdListener != null)
						mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다.");
				}
			}

			@Override
			public void onError(int code, String message) {
				if (mediationAdListener != null)
					mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다 - code : " + code + " Message : " + message);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Replaces the single listener shared by every load and show path; callbacks that arrive while
	 * it is null are mostly dropped.
	 */
	@Override
	public void setAdListener(MediationAdListener mediationAdListener) {
		this.mediationAdListener = mediationAdListener;
	}
}
