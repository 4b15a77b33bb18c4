/*
 * Keeps the bound service references that AppState exposes under four names, and maps camera error
 * code names to display text and severity. getErrorText looks the name up as a string resource,
 * and isRecoverable and its aliases sort the names into fatal and non-fatal.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;

/**
 * Holds the app's bound camera and web services, and turns the name of an error code the camera
 * service reports into the text shown and the kind of message it is.
 */
public final class CameraServiceHolder {
    /** The bound camera service, null while not bound; callers read it under either name. */
    public ICameraService service;
    public ICameraService cameraService;
    /** The bound web service, null while not bound. */
    public IWebService webService;

    /**
     * The text shown for the error code name: the app's string resource of that name when there is
     * one, else the name itself.
     */
    public static String getErrorText(String errorName) {
        if (errorName == null)
            return null;
        // For example, POWER_OFF looks up the string resource power_off in the app's package;
        // Locale.US keeps the lowercasing the same in every device locale.
        int id = AppState.context.getResources().getIdentifier(errorName.toLowerCase(java.util.Locale.US), "string", AppState.context.getPackageName());
        // getIdentifier returns 0 when no such resource exists, so an unknown name is shown as it
        // is.
        return id != 0 ? AppState.context.getString(id) : errorName;
    }

    public static String messageOf(String errorName) {
        return getErrorText(errorName);
    }

    public static String getErrorMessage(String errorName) {
        return getErrorText(errorName);
    }

    /**
     * False for the errors after which the camera is no longer reachable (communication failed,
     * camera powered off or not found), true for the others.
     */
    public static boolean isRecoverable(String errorName) {
        // A null or unknown name counts as recoverable, since it equals none of the listed codes.
        return !("FAILED_COMMUNICATION_TO_CAMERA".equals(errorName) || "POWER_OFF".equals(errorName)
                || "ACTIVE_CAMERA_NOT_FOUND".equals(errorName));
    }

    public static boolean showsShutter(String errorName) {
        return isRecoverable(errorName);
    }

    public static boolean isRetryable(String errorName) {
        return isRecoverable(errorName);
    }

    public static boolean isFatalError(String errorName) {
        return !isRecoverable(errorName);
    }
}
