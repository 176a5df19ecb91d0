// Stand-in for the MAN ad SDK (com.mmc.man); see stubs/standin/ads/StandIn.java.
package com.mmc.man;

public interface AdListener {
    void onAdSuccessCode(Object view, String id, String type, String status, String message);
    void onAdFailCode(Object view, String id, String type, String status, String message);
    void onAdErrorCode(Object view, String id, String type, String status, String message);
    void onAdEvent(Object view, String id, String type, String status, String message);
    void onPermissionSetting(Object view, String id);
}
