// Stands in for the LINE adapter's media-extra helper of the Pangle mediation, written from the
// LINE ads: the extra info reported for an ad is its slot.
package com.bytedance.sdk.openadsdk.mediation.adapter.line.ad;

import com.five_corp.ad.FiveAdInterface;
import java.util.HashMap;
import java.util.Map;

class MediaExtra {
    static Map<String, Object> extra(FiveAdInterface ad) {
        Map<String, Object> map = new HashMap<>();
        if (ad != null) map.put("adn_slot_id", ad.getSlotId());
        return map;
    }
}
