// Stands in for the OpenWrap SDK configuration, written from lib.page.core.ad.
package com.pubmatic.sdk.common;

import java.util.ArrayList;
import java.util.List;

public class OpenWrapSDKConfig {
    private final String publisherId;
    private final List<Integer> profileIds;

    OpenWrapSDKConfig(String publisherId, List<Integer> profileIds) {
        this.publisherId = publisherId;
        this.profileIds = profileIds;
    }

    public String getPublisherId() { return publisherId; }

    public List<Integer> getProfileIds() { return profileIds; }

    public static class Builder {
        private final String publisherId;
        private final List<Integer> profileIds;

        public Builder(String publisherId, List<Integer> profileIds) {
            this.publisherId = publisherId;
            this.profileIds = new ArrayList<>(profileIds);
        }

        public OpenWrapSDKConfig build() { return new OpenWrapSDKConfig(publisherId, profileIds); }
    }
}
