// Stand-in for the outside library.
package com.jiang.common.base;

/** The servers the app talks to; each base URL is a setting in AppConfig. */
public enum ApiType {
    DOMAIN, UPDATE;

    public String getBaseUrl() {
        return this == UPDATE ? AppConfig.UPDATE_URL : AppConfig.DOMAIN_URL;
    }
}
