/*
 * Processes the result of a zone-info request for the mediator in the shared mediator field, which
 * must be set before either callback runs. On success it records the zone type, applies the
 * view-limit check and then either reports a failure or passes the zone info to the mediator
 * callback. On failure it posts the mediator's retry task with a delay that grows by one second
 * per attempt. After the sixth retry fails it reports a failure instead.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * Zone情報取得のコールバック
 */
class GNSAdMediator$1 implements GNSZoneGetCommand.GNSZoneGetCommandListener {

    public GNSAdMediator mediator;

    /**
     * 取得したZone情報の視聴制限と内容を確認し、コールバックへ通知する。
     */
    @Override
    public void onZoneInfoReceived(GNSZoneInfo zInfo) {

        // A null result is dropped silently: no failure is reported and no retry is posted.
        if (zInfo == null) {
            return;
        }
        mediator.zoneType = zInfo.zoneType;
        if (!GNSMediationAdTerm.isLimitReached(mediator.activity, zInfo)) {
            // In the case of an abnormal Zone information list
            if (zInfo.sourceCount == 0) {
                try {
                    // The exception is thrown and caught at once only to build error 1201 for a
                    // zone that lists no sources and hand it to notifyResult.
                    throw new GNSException("Privonia", 1201);
                } catch (GNSException e) {
                    mediator.notifyResult(GNSAdMediator.MediatorNotifyStatus.FAIL, e);
                }
                return;
            }

            //Zone Info
            if (mediator.mediatorCallback != null) {
                // The zone info is stored only when a callback exists to receive it.
                mediator.zoneInfo = zInfo;


                mediator.logger.debug("Mediator", "Get ZoneInfo from API");
                mediator.mediatorCallback.onZoneInfo(mediator.zoneInfo);
            }
        } else {
            try {
                // Error 10531 is reported when the view limit for this zone type has been reached.
                throw new GNSException("Privonia", 10531);
            } catch (GNSException e) {
                mediator.notifyResult(GNSAdMediator.MediatorNotifyStatus.FAIL, e);
            }
        }
    }

    /**
     * Zone情報の取得に失敗した際に再取得を予約する。
     */
    @Override
    public void onZoneInfoFailed(int statusCode, String errMsg, Exception e) {
        mediator.logger.info("Mediator", "Zone data is missing " + mediator.retryCount + " " + errMsg);
        // Counts 0 to 5 each allow one more retry, and the count is raised before posting, so the
        // delays run 1000 ms, 2000 ms, up to 6000 ms. A stopped mediator gets neither a retry nor
        // a failure report.
        if (mediator.retryCount <= 5) { // 6 times
            if( !mediator.isStopped() ){
                mediator.logger.info("Mediator", "Start re-acquiring ZoneInfo");
                mediator.retryCount++;
                // 1 seconds × acquisition count
                mediator.handler.postDelayed(mediator.retryTask, 1000 * mediator.retryCount);
            }
        } else {
            try {
                // Reached when a failure arrives with retryCount already at 6.
                throw new GNSException("Privonia", 1101);
            } catch (GNSException exception) {
                mediator.notifyResult(GNSAdMediator.MediatorNotifyStatus.FAIL, exception);
            }
        }
    }
}
