/*
 * Relays adaptee events and load status to the app's GNSRewardVideoAdListener, posting each app
 * callback onto the UI thread of the mediator's activity. WorkerListener turns adaptee load and
 * show events into playback-started and closed callbacks. It hands failures to the mediator
 * callback instead of to the app. onNotify turns SUCCESS and FAIL into the loaded and load-failed
 * callbacks.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdMediator;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;

public class GNSVideoMediator extends GNSAdMediator {


	public GNSRewardVideoAdListener rewardVideoAdListener;


	/**
	 * Lets GrantRewardRunnable reach the mediator's logger through its WorkerListener.
	 */
	public static GNAdLogger getLogger(GNSVideoMediator mediator) {
		return mediator.logger;
	}


	public class WorkerListener implements GNSAdaptee.GNSRewardVideoAdapteeListener
	{
		/**
		 * Must be set before any callback arrives, because every method dereferences it.
		 */
		public GNSVideoMediator mediator;

		/**
		 * The adaptee's loaded event is reported to the app as playback start; the app's loaded
		 * callback comes from onNotify instead.
		 */
		@Override
		public void onAdLoaded(final GNSAdaptee adaptee, final Object rewardData) {
			mediator.logger.debug("Mediator", "Video reword playback start "+ adaptee.getAdapteeName());
			// The listener is checked before posting, so nothing is queued when no listener is
			// set.
			if (mediator.rewardVideoAdListener != null){
				mediator.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mediator.logger.info("Mediator", adaptee.getAdapteeName() + ":Video reword playback start and Notify app");
						mediator.rewardVideoAdListener.onRewardPlaybackStarted((GNSVideoRewardData)rewardData);
					}
				});
			}
		}


		/**
		 * Likewise, the adaptee's shown event is reported to the app as the reward screen closing.
		 */
		@Override
		public void onAdShown(final GNSAdaptee adaptee, final Object rewardData) {
			mediator.logger.debug("Mediator", "When a video reword is closed " + adaptee.getAdapteeName());
			if (mediator.rewardVideoAdListener != null){
				mediator.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mediator.logger.info("Mediator", adaptee.getAdapteeName() + ":When a video reword is closed and Notify app");
						mediator.rewardVideoAdListener.onRewardClosed((GNSVideoRewardData)rewardData);
					}
				});
			}
		}

		@Override
		public void onAdFailed(GNSException error) {
			mediator.logger.debug("Mediator", "Video reword loading failed "+ error.getSource());
			// Failures are not posted to the app from here; they go to the mediator callback.
			mediator.mediatorCallback.onError(error);
		}
	}


	@Override
	public void onNotify(MediatorNotifyStatus status, final GNSException exception) {
		// The base handling runs first; any status other than SUCCESS or FAIL reaches only the
		// base class.
		super.onNotify(status, exception);
		if (status == MediatorNotifyStatus.SUCCESS) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					logger.info("Mediator", "Video reword load success Successful application side notification");
					if (rewardVideoAdListener != null) {
						rewardVideoAdListener.onRewardLoaded();
					}
				}
			});
		} else if (status == MediatorNotifyStatus.FAIL) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					logger.info("Mediator", exception.getSource() +":Video reword load failed Notify the application side " + exception.getCode() + ":" + exception.getMessage());
					// The source, code and message are copied into the public
					// GNSVideoRewardException type before reaching the app.
					GNSVideoRewardException e = new GNSVideoRewardException(exception.getSource(), exception.getCode(), exception.getMessage());
					if (rewardVideoAdListener != null) {
						rewardVideoAdListener.onRewardLoadFailed(e);
					}
				}
			});
		}
	}

}
