/*
 * Runnable that delivers onAdShown for adaptee and adapteeObj to the owner's listener, read at run
 * time. It does nothing when that listener is null.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

class GNSAdaptee$4 implements Runnable {
    public Object adapteeObj;
    public GNSAdaptee adaptee;
    public GNSAdaptee owner;

    @Override
    public void run() {
        GNSAdaptee.GNSAdapteeListener listener = owner.listener;
        if (listener != null) {
            listener.onAdShown(adaptee, adapteeObj);
        }
    }
}
