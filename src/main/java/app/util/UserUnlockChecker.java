/*
 * Reports whether the current user's storage is unlocked by asking the UserManager system service.
 */
package app.util;

import android.app.Application;
import android.os.UserManager;

public final class UserUnlockChecker {
    public static boolean isUserUnlocked2(Application application) {
        return application.getSystemService(UserManager.class).isUserUnlocked();
    }
}
