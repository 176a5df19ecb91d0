/*
 * Runnable that sends impUrl through sendImpression with the adaptee's fields. The call blocks on
 * the network and sleeps between retries, so one run can take several seconds.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

class GNSAdaptee$3 implements Runnable {
    public String impUrl;
    public GNSAdaptee plg;

    @Override
    public void run() {
        GNSAdaptee plg = this.plg;
        GNSAladdinApiUtil.sendImpression(plg.activity, plg.adapteeKey, plg.sourceName, plg.logger, plg.adId, plg.idfa,
                "", "", impUrl);
    }
}
