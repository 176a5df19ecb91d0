/*
 * Callback that receives an event type, a subtype, an integer payload and an object payload.
 */
package com.mitetix.admixer.common.core;

public interface AdEventListener {
    void onEvent(int eventType, int eventSubtype, int intParam, Object objParam);
}
