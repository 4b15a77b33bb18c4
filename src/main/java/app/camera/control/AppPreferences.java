/*
 * Holds app settings both as public fields and in a SharedPreferences store, writing each change
 * through an editor with apply(). Setters that mirror a field update it first and then persist
 * that same value. The publish-date and firmware-flag setters write only to the store and leave
 * the fields as they are. Every method reads or edits prefs, so it must be assigned before any
 * call, or a NullPointerException follows.
 */
package app.camera.control;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.camera.dialog.CameraDialogAction;
import app.resources.BitmapUtils;
import app.tasks.CameraActionCallback;
import app.util.EnumIndexConverter;

public final class AppPreferences {
    /**
     * Passes a fixed prefix and the caller's key to CameraActionCallback.concat to form a separate
     * preference key for each item.
     */
    public static String importantNoticeKey(String key) {
        return CameraActionCallback.concat("ImportantNoticeDataGettingDay_", key);
    }

    public SharedPreferences prefs;

    public long lastTimestamp;
    public int launchCount;
    public int runCount;
    public int dismissCount;
    public boolean migrated;
    public boolean introShown;
    public boolean tutorialShown;
    public boolean checkedFlag;
    public boolean syncEnabled;
    public boolean updatePauseEnabled;
    public boolean updateNotifyEnabled;
    public boolean firmwareUpdatePaused;
    public int publishDateCache;
    public boolean firmwareUpdateNotify;
    public String imagePath;
    public int selectedRemoteMode;
    public int remoteModeCache;
    public boolean noticeShown;
    public boolean pendingNotice;
    public String noticeText;

    public final Bitmap loadImage() {
        String path = imagePath;
        if (path == null) {
            return null;
        }

        if (path.equals("")) {
            return null;
        }

        Bitmap bitmap = BitmapUtils.decodeFile(imagePath);
        // When decoding fails, the stored path is cleared to an empty string, so later calls
        // return null at once instead of retrying the same file.
        if (bitmap == null) {
            setImagePath("");
        }
        return bitmap;
    }

    public final String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return prefs.getString(key, "");
    }

    public final void setUserCheckedPublishDate(Long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("FirmwareUserCheckedPublishDate", value);
        editor.apply();
    }

    public final void setImagePath(String value) {
        // Null is stored as an empty string, so imagePath and the stored value are never null
        // after this call, and loadImage treats both cases alike.
        if (value == null) {
            value = "";
        }

        imagePath = value;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("5", imagePath);
        editor.apply();
    }

    public final void setPublishDate(Long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("FirmwarePublishDate", value);
        editor.apply();
    }

    public final void setFirmwareUpdateNotify(boolean enabled) {
        CameraDialogAction.putBooleanPref(prefs, "FirmwareUpdateNotify", enabled);
    }

    public final void setFirmwareUpdatePause(boolean paused) {
        CameraDialogAction.putBooleanPref(prefs, "FirmwareUpdatePause", paused);
    }

    public final void setLastTimestamp(long value) {
        lastTimestamp = value;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("14", lastTimestamp);
        editor.apply();
    }

    public final void setBoolean(String key, boolean value) {
        CameraDialogAction.putBooleanPref(prefs, key, value);
    }

    public final void setString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public final void setSelectedRemoteMode(int value) {
        selectedRemoteMode = value;

        SharedPreferences.Editor editor = prefs.edit();
        // The raw value is kept in the field, but the store receives the index produced by
        // EnumIndexConverter.toIndex.
        editor.putInt("SelectedRemoteMode", EnumIndexConverter.toIndex(selectedRemoteMode));
        editor.apply();
    }

    public final void setChecked(boolean value) {
        checkedFlag = value;
        CameraDialogAction.putBooleanPref(prefs, "4", checkedFlag);
    }

    public final void resetRunCount() {
        // The count restarts at 1 rather than 0.
        runCount = 1;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("12", runCount);
        editor.apply();
    }

    public final void clearNoticeShown() {
        noticeShown = false;
        CameraDialogAction.putBooleanPref(prefs, "11", noticeShown);
    }

    public final void clearPendingNotice() {
        pendingNotice = false;
        CameraDialogAction.putBooleanPref(prefs, "24", pendingNotice);
    }
}
