/*
 * When run, logs the grant and calls onRewardGranted on the mediator's app listener, passing the
 * stored reward data cast to GNSVideoRewardData. All three fields must be set before run.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;

/**
 * 報酬付与をアプリ側に通知する処理です。<br/>
 *
 */
class GrantRewardRunnable implements Runnable {

	public GNSAdaptee adaptee;
	public Object rewardData;
	public GNSVideoMediator.WorkerListener workerListener;

	@Override
	public void run() {
		GNSVideoMediator.getLogger(workerListener.mediator).info("Mediator", adaptee.getAdapteeName() + ":Grant rewards to users and Notify app");
		workerListener.mediator.rewardVideoAdListener.onRewardGranted((GNSVideoRewardData) rewardData);
	}
}
