// Stand-in for the Cauly SDK's request settings (com.fsn.cauly.CaulyAdInfo): the builder's values.
package com.fsn.cauly;

import java.util.HashMap;

public class CaulyAdInfo {
    public enum Effect { None, LeftSlide, RightSlide, TopSlide, BottomSlide, Circle, FadeIn }

    public final HashMap<String, Object> params;

    CaulyAdInfo(HashMap<String, Object> params) {
        this.params = params;
    }

    public String getAppCode() { return (String) params.get("appCode"); }
}
