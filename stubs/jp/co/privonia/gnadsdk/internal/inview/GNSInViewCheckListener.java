// Stands in for the Privonia in-view listener, written from InViewChangeListener.
package jp.co.privonia.gnadsdk.internal.inview;

public interface GNSInViewCheckListener {
    Boolean onChangeInView(Boolean isInView);
}
