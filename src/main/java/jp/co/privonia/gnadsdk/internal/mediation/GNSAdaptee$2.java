/*
 * Runnable that passes the adaptee's key, source name, logger, ad id and idfa to reportEvent,
 * whose body is empty.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

class GNSAdaptee$2 implements Runnable {
    public GNSAdaptee plg;

    @Override
    public void run() {
        GNSAdaptee plg = this.plg;
        GNSAladdinApiUtil.reportEvent(plg.adapteeKey, plg.sourceName, plg.logger, plg.adId, plg.idfa,
                "");
    }
}
