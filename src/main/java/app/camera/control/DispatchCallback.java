/*
 * Multipurpose callback whose behaviour comes from kind and three untyped slots: first, second and
 * flag. As a result callback, complete switches on kind. It either cancels connections and reports
 * 1, posts a CallbackTask to the main thread, forwards to a BulbShutterListener's owner, or, for
 * any other kind, shows a message dialog or reports to a chained callback. As the AdobeCallback,
 * call builds and dispatches an application launch event after a lifecycle start, and it saves the
 * start time and the last app version in persistent stores. Callers must fill the slots with the
 * types the chosen path casts to, or a ClassCastException follows.
 */
package app.camera.control;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;

import app.camera.shooting.BulbShutterListener;
import app.ui.ActionCallback;
import app.util.LocaleListHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DispatchCallback implements ResultCallback, AdobeCallback {
    /**
     * Selects the branch in complete. The method call ignores it and always casts first to Z0.j_2
     * and second to Event.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Passed to cancelConnections for kind 0, to CallbackTask for kind 1 and to handleResult for
     * kind 2, and used as the dialog flag otherwise. In call, true skips the stamp comparison and
     * sets field d of the application data.
     */
    public final boolean flag;

    public DispatchCallback(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void call(Object value) {
        // Unboxing throws NullPointerException on a null value; a false value does nothing at all.
        Boolean isReady = (Boolean) value;
        Z0.j_2 extension = (Z0.j_2) this.first;
        if (isReady) {
            Event lifecycleStartEvent = (Event) this.second;
            Z0.k_2 v2MetricsBuilder = extension.c;
            boolean isInstall = this.flag;
            Z0.i_2 lifecycleState = extension.a;
            // When flag is false, the stored start and pause stamps are compared. If the start
            // stamp is 0 or less, or later than the pause stamp (start 5000, pause 4000),
            // extension.a gets data built from the previous start and a time 1000 ms before this
            // event's f. With start 5000 and pause 6000 this step is skipped.
            if (!isInstall) {
                long lastStartTimestamp = lifecycleState.a();
                b1.n_2 lifecycleDataStore = lifecycleState.a;
                // A missing store reads as 0, so any positive start stamp then counts as later.
                long lastPauseTimestamp = lifecycleDataStore != null ? ((b1.v_2) lifecycleDataStore).a.getLong("v2AppPauseTimestampMillis", 0L) : 0L;
                if (lastStartTimestamp <= 0L || lastStartTimestamp > lastPauseTimestamp) {
                    long previousStartTimestamp = lifecycleState.a();
                    long currentLifecycleTimestamp = lifecycleStartEvent.f - 1000L;
                    extension.a(Z0.k_2.a(previousStartTimestamp, lifecycleState.b, currentLifecycleTimestamp, true), lifecycleStartEvent);
                }
            }
            // This launch's time is stored under v2AppStartTimestampMillis only after the
            // comparison above, and only when the store exists.
            long timestampMillis = lifecycleStartEvent.f;
            b1.n_2 lifecycleDataStore2 = lifecycleState.a;
            if (lifecycleDataStore2 != null) {
                ((b1.v_2) lifecycleDataStore2).c("v2AppStartTimestampMillis", timestampMillis);
            }
            b1.n_2 v2DataStore = extension.d;
            String string;
            // A missing store gives the same empty string as a missing key.
            if (v2DataStore != null) {
                string = ((b1.v_2) v2DataStore).a.getString("v2LastAppVersion", "");
            } else {
                string = "";
            }
            b1.e_2 deviceInfo = extension.e;
            // isUpgrade needs device info, a stored version for which i1.e_2.d is false, and a
            // stored version that differs, ignoring case, from the current one. For example,
            // stored 1.2 against current 1.3 is an upgrade, while 1.2 against 1.2 is not.
            boolean isUpgrade = deviceInfo != null && !i1.e_2.d(string) && !string.equalsIgnoreCase(((b1.d_2) deviceInfo).d());
            Z0.p_2 v2MetaData = new Z0.p_2();
            Z0.m_2 appDetailsV2Data = new Z0.m_2();
            // Field e is always set; the install flag wins over upgrade, so at most one of d and f
            // is set.
            appDetailsV2Data.e = true;
            if (isInstall) {
                appDetailsV2Data.d = true;
            } else if (isUpgrade) {
                appDetailsV2Data.f = true;
            }
            b1.e_2 deviceInfo2 = v2MetricsBuilder.a;
            // Without device info, the application block keeps only its flags, and the launch
            // event is still built.
            if (deviceInfo2 == null) {
                b1.m_2.a("Lifecycle", "LifecycleV2MetricsBuilder",
                        "Unable to add XDM Application data for app launch due to DeviceInfoService being not initialized.");
            } else {
                b1.d_2 deviceInfoService = (b1.d_2) deviceInfo2;
                appDetailsV2Data.h = deviceInfoService.c();
                Context c = b1.d_2.b();
                appDetailsV2Data.b = c == null ? null : c.getPackageName();
                String appName = deviceInfoService.d();
                String appVersion = deviceInfoService.e();
                // Joins appName with the version that concatThree wraps in " (" and ")". Either
                // part becomes empty when i1.e_2.d returns true for it.
                appDetailsV2Data.j = (!i1.e_2.d(appName) ? "" + appName : "")
                        .concat(!i1.e_2.d(appVersion) ? ActionCallback.concatThree(" (", appVersion, ")") : "");
                Context context = b1.d_2.b();
                Locale locale;
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        Configuration configuration = resources.getConfiguration();
                        if (configuration != null) {
                            // Before API 24 the single locale field is read; from 24 on, the first
                            // entry of getLocales is used. A missing context, resources or
                            // configuration leaves the locale null.
                            if (Build.VERSION.SDK_INT < 24) {
                                locale = configuration.locale;
                            } else {
                                locale = LocaleListHelper.firstLocale(configuration.getLocales());
                            }
                        } else {
                            locale = null;
                        }
                    } else {
                        locale = null;
                    }
                } else {
                    locale = null;
                }
                String languageTag;
                if (locale == null) {
                    languageTag = null;
                } else {
                    languageTag = locale.toLanguageTag();
                }
                // If the constructor rejects the tag, the rejection is logged and g stays unset,
                // so the launch data goes out without a language.
                try {
                    appDetailsV2Data.g = new F0.a_2(languageTag, 1);
                } catch (IllegalArgumentException e) {
                    b1.m_2.d("Lifecycle", "XDMLifecycleApplication",
                            "Language tag '%s' failed validation and will be dropped. Values for XDM field 'application._dc.language' must conform to BCP 47.",
                            languageTag);
                }
            }
            v2MetaData.b = appDetailsV2Data;
            Z0.n_2 v2DeviceData = v2MetricsBuilder.b;
            // Device data is built once and cached in v2MetricsBuilder.b, so later launches reuse
            // the screen size, device type and build values from the first one.
            if (v2DeviceData == null) {
                if (deviceInfo2 == null) {
                    b1.m_2.a("Lifecycle", "LifecycleV2MetricsBuilder",
                            "Unable to add XDM Device data due to DeviceInfoService being not initialized.");
                    v2DeviceData = null;
                } else {
                    v2MetricsBuilder.b = new Z0.n_2();
                    Context context = b1.d_2.b();
                    C.b_2 metricsHolder;
                    Resources resources;
                    if (context != null && (resources = context.getResources()) != null) {
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        metricsHolder = new C.b_2(22, false);
                        metricsHolder.b = displayMetrics;
                    } else {
                        metricsHolder = null;
                    }
                    if (metricsHolder != null) {
                        Z0.n_2 screenData = v2MetricsBuilder.b;
                        DisplayMetrics metrics = (DisplayMetrics) metricsHolder.b;
                        screenData.e = metrics.widthPixels;
                        screenData.d = metrics.heightPixels;
                    }
                    Z0.n_2 v2DeviceData2 = v2MetricsBuilder.b;
                    Context context2 = b1.d_2.b();
                    b1.e_2.a_2 deviceType = b1.e_2.a_2.UNKNOWN;
                    b1.e_2.a_2 tablet = b1.e_2.a_2.TABLET;
                    if (context2 != null) {
                        Resources resources2 = context2.getResources();
                        if (resources2 != null) {
                            // The low four bits of uiMode hold the UI mode type, and 6 is
                            // Configuration.UI_MODE_TYPE_WATCH.
                            if ((resources2.getConfiguration().uiMode & 0xf) == 6) {
                                deviceType = b1.e_2.a_2.WATCH;
                            } else {
                                // screens with a diagonal of 6.5 inches or more count as tablets
                                DisplayMetrics displayMetrics = resources2.getDisplayMetrics();
                                // For example, 1080 by 2400 pixels at 400 dpi gives 2.7 by 6.0
                                // inches, a diagonal of about 6.58, so the device counts as a
                                // tablet.
                                float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
                                float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
                                deviceType = Math.sqrt(heightInches * heightInches + widthInches * widthInches) >= 6.5 ? tablet : b1.e_2.a_2.PHONE;
                            }
                        }
                    }
                    // Only tablet maps to 2; phone, watch and unknown all map to 1.
                    v2DeviceData2.f = deviceType == tablet ? 2 : 1;
                    v2DeviceData = v2MetricsBuilder.b;
                    v2DeviceData.c = Build.MODEL;
                    v2DeviceData.b = Build.ID;
                    v2DeviceData.a = Build.MANUFACTURER;
                }
            }
            v2MetaData.c = v2DeviceData;
            Z0.o_2 environmentData = v2MetricsBuilder.c;
            // Environment data is cached the same way in v2MetricsBuilder.c, so the carrier name
            // read below is the one from the first launch.
            if (environmentData == null) {
                if (deviceInfo2 == null) {
                    b1.m_2.a("Lifecycle", "LifecycleV2MetricsBuilder",
                            "Unable to add XDM Environment data due to DeviceInfoService being not initialized.");
                    environmentData = null;
                } else {
                    Z0.o_2 newEnvironment = v2MetricsBuilder.c = new Z0.o_2();
                    Context context = b1.d_2.b();
                    String networkOperatorName;
                    TelephonyManager telephonyManager;
                    if (context != null
                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null) {
                        networkOperatorName = telephonyManager.getNetworkOperatorName();
                    } else {
                        networkOperatorName = null;
                    }
                    newEnvironment.b = networkOperatorName;
                    v2MetricsBuilder.c.a = !i1.e_2.d("Application") ? 1 : 0;
                    Z0.o_2 v2Env = v2MetricsBuilder.c;
                    v2Env.c = "Android";
                    v2Env.d = Build.VERSION.RELEASE;
                    // The environment language comes from the system-wide Resources, not from the
                    // app context used for the application block, so the two languages can differ.
                    Resources system = Resources.getSystem();
                    Locale locale;
                    if (system != null) {
                        Configuration configuration = system.getConfiguration();
                        if (configuration != null) {
                            if (Build.VERSION.SDK_INT < 24) {
                                locale = configuration.locale;
                            } else {
                                locale = LocaleListHelper.firstLocale(configuration.getLocales());
                            }
                        } else {
                            locale = null;
                        }
                    } else {
                        locale = null;
                    }
                    String languageTag;
                    if (locale == null) {
                        languageTag = null;
                    } else {
                        languageTag = locale.toLanguageTag();
                    }
                    try {
                        v2Env.e = new F0.a_2(languageTag, 1);
                    } catch (IllegalArgumentException e) {
                        b1.m_2.d("Lifecycle", "XDMLifecycleEnvironment",
                                "Language tag '%s' failed validation and will be dropped. Values for XDM field 'environment._dc.language' must conform to BCP 47.",
                                languageTag);
                    }
                    environmentData = v2MetricsBuilder.c;
                }
            }
            v2MetaData.d = environmentData;
            v2MetaData.e = "application.launch";
            v2MetaData.f = new Date(timestampMillis);
            // An empty map stops the event from being sent, but the stored version below is still
            // updated.
            HashMap xdmDataMap = v2MetaData.b();
            // Reads additionalcontextdata from the start event's e through i1.b_2.k, with null as
            // the fallback. It is attached under data only when it is non-empty.
            Map contextData = i1.b_2.k(String.class, lifecycleStartEvent.e, "additionalcontextdata", null);
            if (xdmDataMap.isEmpty()) {
                b1.m_2.c("Lifecycle", "LifecycleV2Extension",
                        "Not dispatching application launch event as xdm data was null");
            } else {
                HashMap xdmMap = new HashMap<>();
                xdmMap.put("xdm", xdmDataMap);
                if (contextData != null && !contextData.isEmpty()) {
                    xdmMap.put("data", contextData);
                }
                Event.Builder builder = new Event.Builder("Application Launch (Foreground)",
                        "com.adobe.eventType.lifecycle", "com.adobe.eventSource.applicationLaunch");
                builder.d(xdmMap);
                builder.b(lifecycleStartEvent);
                Event launchEvent = builder.a();
                extension.f.c(launchEvent);
            }
            // The current version is written after the upgrade test, so the next launch compares
            // against it. Nothing is saved unless both the store and the device info exist.
            if (v2DataStore != null && deviceInfo != null) {
                String currentVersion = ((b1.d_2) deviceInfo).d();
                ((b1.v_2) v2DataStore).e("v2LastAppVersion", currentVersion);
            }
        }
    }

    @Override
    public void complete(int result) {
        // Only the default branch reads result; kinds 0, 1 and 2 ignore it.
        switch (kind) {
            // Cancels connections with flag, then reports 1 to the optional chained callback in
            // second.
            case 0: {
                ((AppDelegate) this.first).cancelConnections(this.flag);
                ResultCallback callback = (ResultCallback) this.second;
                if (callback == null) {
                    return;
                }
                callback.complete(1);
                return;
            }
            // first must be a Runnable and second the camera model string; both are posted to the
            // main thread in a CallbackTask of kind 2.
            case 1: {
                String cameraModel = (String) this.second;
                Runnable runnable = (Runnable) this.first;
                AppState.postToMain(new CallbackTask(runnable, cameraModel, this.flag, 2));
                return;
            }
            // Runs handleResult on the caller's thread, not posted.
            case 2:
                ((BulbShutterListener) this.first).owner.handleResult((String) this.second, this.flag);
                return;
            // Used with kind 4 by the sign-in, terms and image list listeners: first is the
            // message and second is the next callback.
            default: {
                String message = (String) this.first;
                ResultCallback callback3 = (ResultCallback) this.second;
                // With no message there is nothing to show, so the chain continues with 1 straight
                // away.
                if (message == null) {
                    if (callback3 == null) {
                        return;
                    }
                    callback3.complete(1);
                    return;
                }
                // Only result 1 shows the dialog, with flag passed through and the chained
                // callback wrapped in a ResultForwarder of kind 2. Any other result skips the
                // dialog and reports 0.
                if (result == 1) {
                    AppState.showMessageDialog(message, this.flag, new ResultForwarder(callback3, 2));
                    return;
                } else if (callback3 == null) {
                    return;
                } else {
                    callback3.complete(0);
                    return;
                }
            }
        }
    }

    /**
     * Sets the same fields as the other constructor, but with flag and second swapped in the
     * parameter list, so only argument order tells the two apart.
     */
    public DispatchCallback(Object first, boolean flag, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }
}
