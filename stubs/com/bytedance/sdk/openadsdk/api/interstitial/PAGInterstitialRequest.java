// Stands in for the Pangle interstitial request, written from lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
