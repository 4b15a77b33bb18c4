/*
 * Sends screen views, button actions and app lifecycle changes to the mobile analytics SDK through
 * MobileCore, and registers the SDK extensions once. Every send path first asks isTrackingAllowed,
 * which caches a country id in shared preferences and combines it with the backend's analytics
 * switch. It then checks the shared initPending flag, so nothing is sent until initTracker2 has
 * cleared it. logEvent1 turns a numeric option code into a label and hands off to logEvent2, which
 * builds a versioned action name; sendScreen builds the matching screen name. lifecycleStart2 and
 * lifecyclePause2 share inForeground so that start and pause events alternate.
 */
package app.camera.control;

import android.app.Application;
import android.content.SharedPreferences;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension;
import com.adobe.marketing.mobile.assurance.AssuranceExtension;
import com.adobe.marketing.mobile.identity.IdentityExtension;
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension;
import com.adobe.marketing.mobile.signal.internal.SignalExtension;
import com.adobe.marketing.mobile.userprofile.UserProfileExtension;

import app.camera.dialog.CameraDialogAction;
import app.logging.AppLogger;
import app.registry.Logger2;
import app.sharedstate.ExtensionRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsTracker {

    /**
     * Stays true until initTracker2 gets past its guards, and every send method returns early
     * while it is true. It is never set back to true, so initialisation runs at most once per
     * process.
     */
    public static boolean initPending = true;

    /**
     * Set by lifecycleStart2 and cleared by lifecyclePause2. A repeated start or pause in the same
     * state is dropped, so the SDK only ever sees start, pause, start and so on.
     */
    public static boolean inForeground = false;

    // "x.y.z" を "vXXYYZZ" 形式に変換する
    public static String formatVersion(String version) {
        String[] split = version.split("\\.");
        if (split.length < 3) {
            throw new IllegalArgumentException("入力形式が正しくありません");
        } else {
            return "v" +
                    String.format("%02d", Integer.parseInt(split[0])) +
                    String.format("%02d", Integer.parseInt(split[1])) +
                    String.format("%02d", Integer.parseInt(split[2]));
        }
    }

    /**
     * Each constant carries the lower-case label that is written into the action name by
     * logEvent2. The label, not the constant name, is what reaches analytics, so renaming a
     * constant changes nothing that is sent but editing a label does.
     */
    public enum TrackedButton {
        ADD_CAMERA_BTN("add_camera_btn"),
        APPSETTINGS_BTN("appsettings_btn"),
        AUTODOWNLOAD_BTN("autodownload_btn"),
        AUTODL_BTN("autodl_btn"),
        AUTODL_SIZE("autodl_size"),
        BACK_FROM_FOLDER_SETTEINGS_BTN("back_from_folder_setteings_btn"),
        BACK_FROM_SETTINGTIME_BTN("back_from_settingtime_time_btn"),
        CAMERA_AUTODL_BTN("camera_autodl_btn"),
        CAMERA_AUTODLSETTINGS_BTN("camera_autodlsettings_btn"),
        CAMERA_MODE_BTN("camera_mode_btn"),
        CAMERA_POWERSAVE_BTN("camera_powersave_btn"),
        CAMERA_SYNCCLOCK_BTN("camera_syncclock_btn"),
        CAMERA_SYNCGPS_BTN("camera_syncgps_btn"),
        CANCEL_BTN("cancel_btn"),
        CHANGE_CAMERA_BTN("change_camera_btn"),
        COMMENT_BTN("comment_btn"),
        COMPLETE_SETTEINGS_BTN("comp_set_btn"),
        CONNECT_CHECK_BTN("connect_check_btn"),
        CONNECTION_SELECT_PARING_BTN("con_select_paring_btn"),
        CONNECTION_SELECT_WIFI_BTN("con_select_WiFi_btn"),
        CREDIT_BTN("credit_btn"),
        CREDIT_COLOR_BTN("credit_color_btn"),
        CREDIT_FONTSTYLE_BTN("credit_fontstyle_btn"),
        CREDIT_POSITION_BTN("credit_position_btn"),
        CREDIT_SIZE_BTN("credit_size_btn"),
        CREDIT_TYPE_BTN("credit_type_btn"),
        DELETE_CAMERA_BTN("delete_camera_btn"),
        SETTING_BTN("setting_btn"),
        DLSELECTED_BTN("dlselected_btn"),
        EXPOSURE_BTN("exposure_btn"),
        FNUMBER_BTN("fnumber_btn"),
        FOLDER_BTN("folder_btn"),
        GPSTIMES_BTN("gpstimes_btn"),
        HASHTAG_BTN("hashtag_btn"),
        HASHTAG_NIKON_BTN("hashtag_acme_btn"),
        HASHTAG_SOLREZA_BTN("hashtag_solreza_btn"),
        HELP_BTN("help_btn"),
        IMPORTANT_NOTICE_BTN("important_news_btn"),
        U2110_BTN("u2110_btn"),
        INSTAGRAM_BTN("instagram_btn"),
        ISO_BTN("iso_btn"),
        LINK_MODE("link_mode"),
        LOCATION_BTN("location_btn"),
        LOCATION_FREQUENCY("location_frequency"),
        LOCATION_POWER_SAVE("location_power_save"),
        MENU_BTN("menu_btn"),
        MODE_BTN("mode_btn"),
        ON_BTN("on_btn"),
        REMOTE_BTN("remote_btn"),
        SAVEFOLDER_BTN("savefolder_btn"),
        SHUTTER_BTN("shutter_btn"),
        SHUTTERSPEED_BTN("shutterspeed_btn"),
        SYNCCLOCK_BTN("syncclock_btn"),
        TAB_CAMERA_BTN("tab_camera_btn"),
        TAB_CLOUD_BTN("tab_cloud_btn"),
        TAB_GALLERY_BTN("tab_gallery_btn"),
        VIDEO("video"),
        RAW("raw"),
        WHITEBALANCE_BTN("whitebalance_btn"),
        WIFI_ACCESS_CONNECT_BTN("wifi_access_connect_btn"),
        WIFI_STATION_CONNECT_BTN("wifi_station_connect_btn"),
        SETTINGS_BTN("settings_btn"),
        CONNECTION_SELECT_WIFI_STATION_BTN("connection_select_wifi_station_btn"),
        EASY_SHOOTING_BTN("easy_shooting_btn"),
        SHOOTING_TIPS_BTN("shooting_tips_btn"),
        SEND_SETTINGS_BTN("send_settings_btn"),
        START_BTN("start_btn"),
        RECORD_BTN("record_btn"),
        PERSON_BTN("person_btn"),
        LANDSCAPE_BTN("landscape_btn"),
        NIGHTVIEWING_BTN("nightviewing_btn"),
        FLOWERS_BTN("flowers_btn"),
        COOKING_BTN("cooking_btn"),
        PET_BTN("pet_btn"),
        STILLLIFE_BTN("stilllife_btn"),
        PORTRAIT_BTN("portrait_btn"),
        SELFY_BTN("selfy_btn"),
        RELATIVES_BTN("relatives_btn"),
        PERSON_NIGHT_BTN("person_night_btn"),
        SPORTS_OUTDOOR_BTN("sports_outdoor_btn"),
        SPORTS_INDOOR_BTN("sports_indoor_btn"),
        NATURE_BTN("nature_btn"),
        STREET_BTN("street_btn"),
        RIVER_BTN("river_btn"),
        MAGIC_HOUR_BTN("magic_hour_btn"),
        NIGHT_BTN("night_btn"),
        STARS_BTN("stars_btn"),
        AMUSEMENT_PARK_NIGHT_BTN("amusement_park_night_btn"),
        TREE_VIEWING_BTN("tree_viewing_btn"),
        FOODS_RESTAURANT_BTN("foods_restaurant_btn"),
        MEAL_SCENE_BTN("meal_scene_btn"),
        PET_OUTDOOR_BTN("pet_outdoor_btn"),
        PET_INDOOR_BTN("pet_indoor_btn"),
        AUCTION_BTN("auction_btn"),
        SMALL_OBJECTS_BTN("small_objects_btn"),
        RECORDS_BTN("records_btn"),
        PERSONNIGHT_BTN("personnight_btn"),
        SPORTSOUTDOOR_BTN("sportsoutdoor_btn"),
        SPORTSINDOOR_BTN("sportsindoor_btn"),
        MAGICHOUR_BTN("magichour_btn"),
        AMUSEMENTPARKNIGHT_BTN("amusementparknight_btn"),
        TREEVIEWING_BTN("treeviewing_btn"),
        FOODSRESTAURANT_BTN("foodsrestaurant_btn"),
        MEALSCENE_BTN("mealscene_btn"),
        PETOUTDOOR_BTN("petoutdoor_btn"),
        PETINDOOR_BTN("petindoor_btn"),
        SMALLOBJECTS_BTN("smallobjects_btn"),
        BOKE_ON("boke_on"),
        BOKE_OFF("boke_off"),
        BLUR_EMPH("blur_emph"),
        BLUR_MOTION("blur_motion"),
        BLUR_OFF("blur_off"),
        GIVENAME_SAVE_BTN("givename_save_btn");

        /**
         * Used verbatim as the third segment of the action string.
         */
        public final String label;

        TrackedButton(String label) {
            this.label = label;
        }
    }

    /**
     * Sends one track action for a button on a screen. Zero screen or category codes, a null
     * button or a null label are dropped silently, after the tracking and init checks.
     */
    public static void logEvent2(int screen, int category, TrackedButton button, String label) {
        if (!isTrackingAllowed(false) || initPending) {
            return;
        }

        if (screen == 0 || category == 0 || button == null || label == null) {
            return;
        }

        AppLogger.debug(
                "send() logEvent2 screen :" + CameraDialogAction.screenConstantName(screen)
                        + " category :" + CameraDialogAction.screenEnumName(category)
                        + " action :" + button + " label :" + label);

        // Version text comes from AppState.getAppVersion, so it must have at least three
        // dot-separated numeric parts or formatVersion throws here, before anything is sent.
        String versionText = formatVersion(AppState.getAppVersion());
        String screenName = "release_" + CameraDialogAction.screenName(screen) + "_" + versionText;

        String category_str;
        // Maps the numeric category to the text used in the action name; codes 1 to 23 are mapped.
        // Any other code throws at the default branch, so nothing is sent for it.
        switch (category) {
            case 1:
                category_str  = "camera";
                break;
            case 2:
                category_str  = "camera_menu";
                break;
            case 3:
                category_str  = "cloud";
                break;
            case 4:
                category_str  = "first_settings";
                break;
            case 5:
                category_str  = "gallery";
                break;
            case 6:
                category_str  = "dlselected_list";
                break;
            case 7:
                category_str  = "dlselected_detail";
                break;
            case 8:
                category_str  = "remote";
                break;
            case 9:
                category_str  = "review";
                break;
            case 10:
                category_str  = "settings";
                break;
            case 11:
                category_str  = "WiFi_access_connect";
                break;
            case 12:
                category_str  = "wmu_camera";
                break;
            case 13:
                category_str  = "WiFi_station_connect";
                break;
            case 14:
                category_str  = "top";
                break;
            case 15:
                category_str  = "catrgory";
                break;
            case 16:
                category_str  = "person";
                break;
            case 17:
                category_str  = "landscape";
                break;
            case 18:
                category_str  = "nightviewing";
                break;
            case 19:
                category_str  = "flowers";
                break;
            case 20:
                category_str  = "cooking";
                break;
            case 21:
                category_str  = "pet";
                break;
            case 22:
                category_str  = "stilllife";
                break;
            case 23:
                category_str  = "changedial";
                break;

            default:
                throw null;
        }
        // For example, category 1, SHUTTER_BTN, label "on" and version "1.2.3" give
        // "release_camera_shutter_btn_on_v010203".
        String actionName = "release_" + category_str + "_" + button.label + "_" + label + "_" + versionText;

        MobileCore.e(screenName);
        // Every character outside letters, digits and underscore becomes an underscore, so a label
        // such as "a-b" is sent as "a_b".
        String name = actionName.replaceAll("[^0-9a-zA-Z_]", "_");
        Event.Builder builder = new Event.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent");
        HashMap<String, Object> map = new HashMap<>();

        map.put("action", (name == null) ? "" : name);
        // An empty context map is sent along with the action, so no extra key/value data goes with
        // the event.
        map.put("contextdata", new HashMap<>());

        builder.d(map);
        MobileCore.a(builder.a());
    }

    /**
     * Variant of logEvent2 that takes a numeric option code in arg2 instead of a label string. It
     * applies the same tracking and init checks, and it also drops an arg2 of zero.
     */
    public static void logEvent1(int screen, int category, TrackedButton button, int arg2) {
        if (!isTrackingAllowed(false) || initPending) {
            return;
        }
        if (screen == 0 || category == 0 || button == null || arg2 == 0) {
            return;
        }
        String action_str;
        // This first mapping only feeds the debug log below; unknown codes print as "null" instead
        // of failing.
        switch (arg2) {
            case 1: action_str = "A"; break;
            case 2: action_str = "ALL"; break;
            case 3: action_str = "AUTODL_OFF"; break;
            case 4: action_str = "AUTODL_ON"; break;
            case 5: action_str = "BG"; break;
            case 6: action_str = "BIG"; break;
            case 7: action_str = "BLACK"; break;
            case 8: action_str = "BLUE"; break;
            case 9: action_str = "BROWN"; break;
            case 10: action_str = "CAMERACOMMENT"; break;
            case 11: action_str = "CANCEL"; break;
            case 12: action_str = "COMPLETION"; break;
            case 13: action_str = "COPYRIGHT"; break;
            case 14: action_str = "DARKGREY"; break;
            case 15: action_str = "DATE"; break;
            case 16: action_str = "DISPLAY_NEXTTIME"; break;
            case 17: action_str = "FAILURE"; break;
            case 18: action_str = "FALSE"; break;
            case 19: action_str = "FG"; break;
            case 20: action_str = "FOLDER"; break;
            case 21: action_str = "HIGH"; break;
            case 22: action_str = "ITALIC"; break;
            case 23: action_str = "LOGO"; break;
            case 24: action_str = "LOW"; break;
            case 25: action_str = "LOWERLEFT"; break;
            case 26: action_str = "LOWERRIGHT"; break;
            case 27: action_str = "M"; break;
            case 28: action_str = "MIDDLE"; break;
            case 29: action_str = "NML"; break;
            case 30: action_str = "NOMAL"; break;
            case 31: action_str = "NONE"; break;
            case 32: action_str = "NOT_DISPLAY_NEXTTIME"; break;
            case 33: action_str = "OFF"; break;
            case 34: action_str = "ON"; break;
            case 35: action_str = "OPEN"; break;
            case 36: action_str = "P"; break;
            case 37: action_str = "PHOTOINFO"; break;
            case 38: action_str = "S"; break;
            case 39: action_str = "SIZE2M"; break;
            case 40: action_str = "SIZE8M"; break;
            case 41: action_str = "SMALL"; break;
            case 42: action_str = "TRUE"; break;
            case 43: action_str = "UPPERLEFT"; break;
            case 44: action_str = "UPPERRIGHT"; break;
            case 45: action_str = "USERCOMMENT"; break;
            case 46: action_str = "WEIGHT"; break;
            case 47: action_str = "WHITE"; break;

            default:
                action_str = "null";
                break;
        }
        AppLogger.debug(
                "send() logEvent1 " +
                        "screen :" + CameraDialogAction.screenConstantName(screen) +
                        " category :" + CameraDialogAction.screenEnumName(category) +
                        " action :" + button +
                        " label :" + action_str);
        String label_str;
        // This second mapping produces the label that is actually sent and uses mostly lower-case
        // forms. A few differ from the logged text: 16 becomes "disp_next", 39 becomes "2MP" and
        // 40 becomes "8MP". Codes outside 1 to 47 throw at the default branch.
        switch (arg2) {
            case 1:label_str = "a";break;
            case 2:label_str = "all";break;
            case 3:label_str = "autodl_off";break;
            case 4:label_str = "autodl_on";break;
            case 5:label_str = "bg";break;
            case 6:label_str = "big";break;
            case 7:label_str = "black";break;
            case 8:label_str = "blue";break;
            case 9:label_str = "brown";break;
            case 10:label_str = "cameracomment";break;
            case 11:label_str = "cancel";break;
            case 12:label_str = "completion";break;
            case 13:label_str = "copyright";break;
            case 14:label_str = "darkgrey";break;
            case 15:label_str = "date";break;
            case 16:label_str = "disp_next";break;
            case 17:label_str = "failure";break;
            case 18:label_str = "false";break;
            case 19:label_str = "fg";break;
            case 20:label_str = "folder";break;
            case 21:label_str = "high";break;
            case 22:label_str = "italic";break;
            case 23:label_str = "logo";break;
            case 24:label_str = "low";break;
            case 25:label_str = "lowerleft";break;
            case 26:label_str = "lowerright";break;
            case 27:label_str = "m";break;
            case 28:label_str = "middle";break;
            case 29:label_str = "nml";break;
            case 30:label_str = "nomal";break;
            case 31:label_str = "none";break;
            case 32:label_str = "not_disp_next";break;
            case 33:label_str = "off";break;
            case 34:label_str = "on";break;
            case 35:label_str = "open";break;
            case 36:label_str = "p";break;
            case 37:label_str = "photoinfo";break;
            case 38:label_str = "s";break;
            case 39:label_str = "2MP";break;
            case 40:label_str = "8MP";break;
            case 41:label_str = "small";break;
            case 42:label_str = "true";break;
            case 43:label_str = "upperleft";break;
            case 44:label_str = "upperright";break;
            case 45:label_str = "usercomment";break;
            case 46:label_str = "weight";break;
            case 47:label_str = "white";break;
            default:
                throw null;
        }
        // logEvent2 repeats the tracking and init checks, then appends this label to the action
        // name.
        logEvent2(screen, category, button, label_str);
    }

    /**
     * Reports a screen view named "release_<screen>_<version>", with the same character cleanup as
     * logEvent2's action name. A screen code of zero is dropped.
     */
    public static void sendScreen(int screen) {
        if (!isTrackingAllowed(false) || initPending) {
            return;
        }
        if (screen == 0) {
            return;
        }
        AppLogger.debug("send() screenName screen :".concat(CameraDialogAction.screenConstantName(screen)));
        String versionText = formatVersion(AppState.getAppVersion());
        MobileCore.e(("release_" + CameraDialogAction.screenName(screen) + "_" + versionText).replaceAll("[^0-9a-zA-Z_]", "_"));
    }

    /**
     * Decides whether analytics may be sent. The backend's country id is fetched only while the
     * "CountryId" key is absent. Once stored, it is never refreshed.
     */
    public static boolean isTrackingAllowed(boolean force) {
        AppPreferences appPreferences = AppState.preferences;
        SharedPreferences preferences = appPreferences.prefs;
        if (!preferences.contains("CountryId")) {
            // If getCountryId throws a RuntimeException, nothing is stored and the lookup is tried
            // again on the next call.
            try {
                int id = AppState.backend.getCountryId();
                SharedPreferences.Editor editor = preferences.edit();
                preferences.edit().putInt("CountryId", id).apply();
                editor.apply();
            } catch (RuntimeException runtimeException) {
                // 取得できない場合は未保存のまま続行
            }
        }
        // 国IDが 108 または 999 の場合は送信しない
        int countryId = preferences.getInt("CountryId", -1);
        // force only stands in for the backend's analytics switch. It never overrides an excluded
        // country id.
        if (countryId != 108 && countryId != 999 && (AppState.backend.isAnalyticsEnabled() || force)) {
            return true;
        }
        return false;
    }

    /**
     * The only caller path that can pass force as true. It is ignored unless a start has been
     * recorded since the last pause.
     */
    public static void lifecyclePause2(boolean force) {
        if (!isTrackingAllowed(force) || initPending) {
            return;
        }
        if (!inForeground) {
            return;
        }
        // Cleared before the event is built, so a second pause arriving before the next start is
        // dropped.
        inForeground = false;

        AppLogger.debug("lifecyclePause() enter.");
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "pause");
        Event.Builder builder = new Event.Builder("LifecyclePause", "com.adobe.eventType.generic.lifecycle", "com.adobe.eventSource.requestContent");
        builder.d(map);
        MobileCore.a(builder.a());
    }

    /**
     * Sends the lifecycle start event only when the app is not already marked as in the
     * foreground. The application is handed to MobileCore.d before the event is dispatched.
     */
    public static void lifecycleStart2(Application context) {
        if (!isTrackingAllowed(false) || initPending) {
            return;
        }
        if (inForeground) {
            return;
        }
        inForeground = true;

        AppLogger.debug("lifecycleStart() enter.");
        MobileCore.d(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "start");
        // The key is present but holds null, so no additional context data goes with the start.
        map.put("additionalcontextdata", null);
        Event.Builder builder = new Event.Builder("LifecycleResume", "com.adobe.eventType.generic.lifecycle", "com.adobe.eventSource.requestContent");
        builder.d(map);
        MobileCore.a(builder.a());
    }

    /**
     * Sets up the analytics SDK and registers its extensions, at most once per process.
     */
    public static void initTracker2(Application application) {
        if (!isTrackingAllowed(false)) {
            return;
        }
        // Returns early without touching initPending when MobileCore.c() is non-null, so the send
        // methods then stay blocked.
        if (MobileCore.c() != null) {
            return;
        }

        AppLogger.debug("initTracker() enter.");

        if (!initPending) {
            return;
        }
        // Cleared before registration is attempted. If the check below fails and nothing is
        // registered, later calls still stop at the initPending test and do not retry.
        initPending = false;

        MobileCore.d(application);
        LoggingMode mode = LoggingMode.DEBUG;
        if (mode == null) {
            Logger2.error("MobileCore", "MobileCore", "setLogLevel failed - mode is null");
        } else {
            Logger2.logLevel = mode;
        }

        // Six extensions are registered in this order. Entries that are null are filtered out
        // before registration.
        List<Class> list = Arrays.asList(
                IdentityExtension.class,
                LifecycleExtension.class,
                SignalExtension.class,
                UserProfileExtension.class,
                AssuranceExtension.class,
                AnalyticsExtension.class
        );
        // When invoked, dispatches a configuration event carrying config.appId to MobileCore.
        AdobeCallback adobeCallback = new AdobeCallback<Object>() {
            @Override
            public final void call(Object object) {
                HashMap hashMap = new HashMap();
                hashMap.put("config.appId", "YOUR_ADOBE_LAUNCH_APP_ID");
                Event.Builder builder = new Event.Builder("Configure with AppID", "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent");
                builder.d(hashMap);
                MobileCore.a(builder.a());
            }
        };

        if (!MobileCore.a.get()) {
            Logger2.error("MobileCore", "MobileCore", "Failed to registerExtensions - setApplication not called");
        } else {
            ArrayList<Class> arrayList = new ArrayList<>();
            if (list != null) {
                for (Class cls : list) {
                    if (cls != null)
                        arrayList.add(cls);
                }
            }
            // One counter, the full extension list and the configuration callback are shared by
            // every registration callback created in the loop.
            AtomicInteger atomicInteger = new AtomicInteger(0);
            for (Class cls : arrayList) {
                com.adobe.marketing.mobile.d_2 registrationCallback = new com.adobe.marketing.mobile.d_2(atomicInteger, arrayList, adobeCallback);

                ExtensionRegistry extensionRegistry = ExtensionRegistry.instance;
                extensionRegistry.registerExtension(cls, registrationCallback);
            }
        }
    }
}
