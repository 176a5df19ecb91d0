// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    /**
     * Only four codes exist here, fewer than the InMobi SDK's enum offers.
     */
    public enum StatusCode { NO_ERROR, NO_FILL, NETWORK_UNREACHABLE, INTERNAL_ERROR }
    private final StatusCode statusCode;
    private final String message;
    public InMobiAdRequestStatus(StatusCode statusCode, String message) { this.statusCode = statusCode; this.message = message; }
    public StatusCode getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    static InMobiAdRequestStatus noFill() { return new InMobiAdRequestStatus(StatusCode.NO_FILL, "No fill"); }
}
