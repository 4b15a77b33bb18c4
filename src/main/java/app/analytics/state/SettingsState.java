/*
 * Holds analytics settings and session data in public mutable fields, with a raw map for extra
 * values. The privacy status starts from AfAreaModeMapper.Defaults. hasIdentifiers reports whether
 * the two identifiers the code checks are both present.
 */
package app.analytics.state;

import app.util.StringUtils;

import com.adobe.marketing.mobile.MobilePrivacyStatus;

import java.util.HashMap;

public final class SettingsState {
    public String appKey;
    public boolean consentGiven;
    public boolean enabled;
    public String country;
    public String deviceId;
    public String locale;
    public String region;
    public String sessionId;
    public long startTime;
    public long endTime;
    public boolean isReady;
    public boolean isLoaded;
    public String token;
    public long lastUpdated;
    public int version;
    public int retryCount;
    public String userId;
    public MobilePrivacyStatus privacyStatus = AfAreaModeMapper.Defaults.PRIVACY_STATUS;
    public final HashMap values = new HashMap<>();

    /**
     * Returns true only when StringUtils.isNullOrEmpty rejects neither deviceId nor appKey, so a
     * missing device id or app key is enough to give false.
     */
    public final boolean hasIdentifiers() {
        return !StringUtils.isNullOrEmpty(deviceId) && !StringUtils.isNullOrEmpty(appKey);
    }
}
