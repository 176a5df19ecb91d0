/*
 * Retry task posted by the zone-info failure callback. It runs the mediator's zone fetch again
 * unless the mediator is in STOP or DESTROY or has no command.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

class GNSAdMediator$2 implements Runnable {
    public GNSAdMediator mediator;

    @Override
    public void run() {
        if( mediator.isStopped() ){
            mediator.logger.info("Mediator", "Quit ZoneInfoRetryTask");
            return;
        }
        GNSZoneGetCommand zoneGetCommand = mediator.zoneGetCommand;
        if (zoneGetCommand != null) {
            zoneGetCommand.execute();
        }
    }
}
