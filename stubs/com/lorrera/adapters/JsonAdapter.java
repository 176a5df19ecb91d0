// Stand-in for the Lorrera mediation SDK's JSON adapter (com.lorrera.adapters.JsonAdapter): an ad
// that Lorrera's own server serves as JSON (MMAdData.jsonData) and the SDK's views render.
package com.lorrera.adapters;

import com.lorrera.sdk.loader.MMAdData;

public class JsonAdapter extends AdapterObject {
    /** Whether the sort list asked for parallel loading ("sortListParallelYn"). */
    public boolean useParallel;

    public JsonAdapter(String name, String unitId, String adFormat, MMAdData adData, boolean useParallel) {
        super(name, unitId, adFormat, adData, useParallel);
        this.useParallel = useParallel;
    }

    @Override
    public boolean isLoaded() {
        return getAdData() != null && getAdData().jsonData != null && !getAdData().jsonData.isEmpty();
    }
}
