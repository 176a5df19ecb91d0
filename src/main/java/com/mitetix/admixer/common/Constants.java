/*
 * Shared endpoint URLs and timing defaults; the log, config and ad request URLs are built from
 * BASE_URL when the class initialises.
 */
package com.mitetix.admixer.common;

public abstract class Constants {
    /**
     * The derived URLs are computed once, so assigning BASE_URL later does not change them.
     */
    public static String BASE_URL = "https://adn.example";
    public static String LOG_URL = BASE_URL + "/sdk/v3/log";
    public static String CONFIG_URL = BASE_URL + "/sdk/v3/media_conf";
    public static String GA_URL = "https://adn.example/sdk/ga";
    public static String AD_REQUEST_URL = BASE_URL + "/sdk/v3/ad_req";

    /**
     * Ad refresh fallback in ms for a unit with no config.
     */
    public static long DEFAULT_INTERVAL = 20000L;
    /**
     * Five minutes, or 300000 ms: the config reload delay after a normal fetch.
     */
    public static int CONFIG_RELOAD_INTERVAL = 1000 * 60 * 5;
    public static int DEFAULT_TIMEOUT = 1000 * 20;

    public static String[] PACKAGE_PREFIXES = {"com.mitetix.admixer.core", "com.admixer", "com.admixer.core"};
}
