// Stand-in for the Bidmad SDK's start callback (ad.helper.openbidding.initialize).
package ad.helper.openbidding.initialize;

public interface BidmadInitializeListener {
    void OnCompleted();
    void OnFailed();
}
