// Stand-in for the AdPopcorn SSP SDK's banner transitions (com.igaworks.ssp.BannerAnimType).
package com.igaworks.ssp;

public enum BannerAnimType { NONE, FADE_IN, SLIDE_LEFT, SLIDE_RIGHT }
