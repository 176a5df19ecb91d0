// Stands in for the Pangle native request, written from lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
