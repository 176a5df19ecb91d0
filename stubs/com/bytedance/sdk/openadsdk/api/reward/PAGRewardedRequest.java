// Stands in for the Pangle rewarded request, written from com.lorrera's PangleAdapter.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
