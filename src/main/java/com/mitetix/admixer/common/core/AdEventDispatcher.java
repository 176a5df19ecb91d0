/*
 * Base for objects that forward events to one optional AdEventListener. Both methods do nothing
 * while no listener is set, and fireEvent passes 0 and null as the extras.
 */
package com.mitetix.admixer.common.core;

abstract class AdEventDispatcher {
    public AdEventListener listener;

    public void fireEvent(int eventType, int eventSubtype) {
        if (listener == null)
            return;

        listener.onEvent(eventType, eventSubtype, 0, null);
    }

    public void fireEventWith(int eventType, int eventSubtype, int intParam, Object objParam) {
        if (listener == null)
            return;

        listener.onEvent(eventType, eventSubtype, intParam, objParam);
    }
}
