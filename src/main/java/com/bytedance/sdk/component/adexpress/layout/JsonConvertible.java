package com.bytedance.sdk.component.adexpress.layout;

import org.json.JSONObject;

/**
 * 可转换为JSON的接口
 */
public interface JsonConvertible {
    /**
     * 转换为JSON对象
     * @return JSON对象
     */
    JSONObject toJson();
}
