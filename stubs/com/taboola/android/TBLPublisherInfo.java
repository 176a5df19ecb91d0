// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android;

public class TBLPublisherInfo {
    private final String publisherName;
    private String apiKey;
    public TBLPublisherInfo(String publisherName) { this.publisherName = publisherName; }
    public TBLPublisherInfo setApiKey(String apiKey) { this.apiKey = apiKey; return this; }
    public String getPublisherName() { return publisherName; }
    public String getApiKey() { return apiKey; }
}
