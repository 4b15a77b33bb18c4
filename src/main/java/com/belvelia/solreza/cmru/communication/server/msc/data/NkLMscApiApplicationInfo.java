/*
 * An unchanging holder for the app and OS description passed to the firmware lookup. Its six
 * strings are set once in the constructor and read back through getters, with no checks, so null
 * or empty values pass through as given.
 */
package com.belvelia.solreza.cmru.communication.server.msc.data;

public class NkLMscApiApplicationInfo {
    private String appName;
    private String appVersion;
    private String appLanguage;
    private String osName;
    private String osVersion;
    private String osLocale;

    /**
     * All six parameters are Strings, so the order must be kept at each call site: app name,
     * version and language, then OS name, version and locale.
     */
    public NkLMscApiApplicationInfo(String appName, String appVersion, String appLanguage, String osName, String osVersion, String osLocale) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.appLanguage = appLanguage;
        this.osName = osName;
        this.osVersion = osVersion;
        this.osLocale = osLocale;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getOsLocale() {
        return osLocale;
    }
}
