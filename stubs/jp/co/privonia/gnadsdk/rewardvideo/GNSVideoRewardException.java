// Stands in for the Privonia reward-video error, written from GNSVideoMediator.
package jp.co.privonia.gnadsdk.rewardvideo;

public class GNSVideoRewardException extends Exception {
    private final String source;
    private final int code;

    public GNSVideoRewardException(String source, int code, String message) {
        super(message);
        this.source = source;
        this.code = code;
    }

    public String getAdnetworkName() { return source; }

    public int getCode() { return code; }
}
