/*
 * Describes the running app and its operating system in six strings: app name, version and
 * language, and OS name, version and locale. The values are fixed at construction and can be sent
 * through an Android Parcel. writeToParcel and the Parcel constructor share one field sequence,
 * and CREATOR connects the reading side to that constructor.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  アプリケーション情報.
 */
public class WebNmsAppInfo implements Parcelable {

    public final String appName;

    public final String appVersion;

    public final String appLanguage;

    public final String osName;

    public final String osVersion;

    public final String osLocale;

    /**
     * All six strings are kept as given; nothing checks them for null or format.
     */
    public WebNmsAppInfo(String appName, String appVersion, String appLanguage, String osName, String osVersion, String osLocale) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings are written in a fixed order and the Parcel constructor reads them back by
        // position, so reordering either side mixes up, for example, osName and osVersion.
        dest.writeString(this.appName);
        dest.writeString(this.appVersion);
        dest.writeString(this.appLanguage);
        dest.writeString(this.osName);
        dest.writeString(this.osVersion);
        dest.writeString(this.osLocale);
    }

    public WebNmsAppInfo(Parcel in) {
        this.appName = in.readString();
        this.appVersion = in.readString();
        this.appLanguage = in.readString();
        this.osName = in.readString();
        this.osVersion = in.readString();
        this.osLocale = in.readString();
    }

    public static final Creator<WebNmsAppInfo> CREATOR = new Creator<WebNmsAppInfo>() {
        @Override
        public WebNmsAppInfo createFromParcel(Parcel source) {
            return new WebNmsAppInfo(source);
        }

        @Override
        public WebNmsAppInfo[] newArray(int size) {
            return new WebNmsAppInfo[size];
        }
    };
}
