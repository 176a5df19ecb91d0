// Stands in for the Mintegral bid listener, written from lib.page.core.ad.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String message);

    void onSuccessed(BidResponsed response);
}
