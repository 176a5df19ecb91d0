// Stands in for the Privonia zone API request, written from the mediator's retry task. There is
// no zone server here: execute answers that the zone data cannot be had.
package jp.co.privonia.gnadsdk.internal.mediation;

public class GNSZoneGetCommand {
    public interface GNSZoneGetCommandListener {
        void onZoneInfoReceived(GNSZoneInfo zoneInfo);

        void onZoneInfoFailed(int statusCode, String errMsg, Exception e);
    }

    private final GNSZoneGetCommandListener listener;

    public GNSZoneGetCommand(GNSZoneGetCommandListener listener) {
        this.listener = listener;
    }

    public void execute() {
        if (listener != null) listener.onZoneInfoFailed(503, "zone server unavailable", null);
    }
}
