// Stand-in for the outside library.
package com.jiang.common.base;

/** App-wide settings. The base URLs point at the backend stand-in on this machine. */
public class AppConfig {
    public static String DOMAIN_URL = "http://127.0.0.1:8091/";
    public static String UPDATE_URL = "http://127.0.0.1:8091/";
    /** the store channel, read from the manifest's UPDATE_CHANNEL */
    public static String ST_UNIQUEID = "";
    public static String versionV = "1.0.0";
}
