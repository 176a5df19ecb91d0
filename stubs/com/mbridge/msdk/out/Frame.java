// Stands in for the Mintegral native frame, written from lib.page.core.ad (never filled here).
package com.mbridge.msdk.out;

import java.util.ArrayList;
import java.util.List;

public class Frame {
    private final List<Campaign> campaigns = new ArrayList<>();

    public List<Campaign> getCampaigns() { return campaigns; }
}
