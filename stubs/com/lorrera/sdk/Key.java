// Stand-in for the Lorrera mediation SDK's constants (com.lorrera.sdk.Key).
package com.lorrera.sdk;

public final class Key {
    private Key() {}

    public enum INTERSTITIAL_TYPE { FULL, MODAL, RANDOM }

    public enum INTERSTITIAL_KEYCODE { ADCLICK, CLOSE_AD, CLOSE_APP, SKIP_AD }
}
