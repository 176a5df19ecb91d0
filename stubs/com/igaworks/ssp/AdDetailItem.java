// Stand-in for the AdPopcorn SSP SDK's inspector detail row (com.igaworks.ssp.AdDetailItem): one
// network's answer within an ad request.
package com.igaworks.ssp;

public class AdDetailItem {
    private final String networkName;
    private final String status;
    private final String detail;
    private final String amount;

    public AdDetailItem(String networkName, String status, String detail, String amount) {
        this.networkName = networkName;
        this.status = status;
        this.detail = detail;
        this.amount = amount;
    }

    public String getNetworkName() { return networkName; }
    public String getStatus() { return status; }
    public String getDetail() { return detail; }
    public String getAmount() { return amount; }
}
