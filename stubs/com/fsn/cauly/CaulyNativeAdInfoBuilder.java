// Stand-in for the Cauly SDK's native settings builder (com.fsn.cauly.CaulyNativeAdInfoBuilder): the
// app's layout and the ids the native ad fills.
package com.fsn.cauly;

import java.util.HashMap;

public class CaulyNativeAdInfoBuilder {
    private final HashMap<String, Object> params = new HashMap<>();

    public CaulyNativeAdInfoBuilder(String appCode) { params.put("appCode", appCode); }

    public CaulyNativeAdInfoBuilder layoutID(int id) { params.put("layoutID", id); return this; }
    public CaulyNativeAdInfoBuilder mainImageID(int id) { params.put("mainImageID", id); return this; }
    public CaulyNativeAdInfoBuilder titleID(int id) { params.put("titleID", id); return this; }
    public CaulyNativeAdInfoBuilder textID(int id) { params.put("textID", id); return this; }
    public CaulyNativeAdInfoBuilder iconImageID(int id) { params.put("iconImageID", id); return this; }
    public CaulyAdInfo build() { return new CaulyAdInfo(new HashMap<>(params)); }
}
