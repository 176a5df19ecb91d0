// Stands in for the Mintegral SDK factory, written from lib.page.core.ad and BaseApplication.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() { return SDK; }
}
