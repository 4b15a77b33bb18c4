package platform;

import android.os.Build;

/**
 * Facts about the platform the app runs on.
 */
public final class PlatformSupport {
    public static final class SdkVersionHolder {
        public static final Integer sdkVersion = Build.VERSION.SDK_INT;
    }
}
