/*
 * Handler that passes every message to the BaseAdView in its field, which must be set first.
 */
package com.mitetix.admixer.ads;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    public BaseAdView baseAdView;

    @Override
    public void handleMessage(Message message) {
        baseAdView.handleMessage(message);
    }
}
