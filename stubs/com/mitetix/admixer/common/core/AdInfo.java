// Stands in for the AdMixer SDK core ad info types, written from AdRequestUrl.
package com.mitetix.admixer.common.core;

public class AdInfo {
    public enum FullscreenType { Basic, Popup }
}
