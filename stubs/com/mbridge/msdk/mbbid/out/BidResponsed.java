// Stands in for the Mintegral bid response, written from lib.page.core.ad.
package com.mbridge.msdk.mbbid.out;

public class BidResponsed {
    private final String bidToken;
    private final String price;

    public BidResponsed(String bidToken, String price) {
        this.bidToken = bidToken;
        this.price = price;
    }

    public String getBidToken() { return bidToken; }

    public String getPrice() { return price; }
}
