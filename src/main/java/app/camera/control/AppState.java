package app.camera.control;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * State the app's views share: the application context, the screen's scale, the interpolators
 * of their show and hide animations, and the main and background threads they post to.
 */
public final class AppState {
    /** Set by the app when it starts. */
    public static Context context;
    /** Scaled density of the screen: text and bitmap sizes in dp are multiplied by it. */
    public static float density = Resources.getSystem().getDisplayMetrics().scaledDensity;
    /** Pixels per dp of the screen: drawn sizes in dp are multiplied by it. */
    public static float unit = Resources.getSystem().getDisplayMetrics().density;

    /** True once the running show or hide animation has ended. */
    public static boolean idle;
    /** True once the camera has answered the last setting sent to it. */
    public static boolean operationDone;

    public static final TimeInterpolator showInterpolator = new DecelerateInterpolator();
    public static final TimeInterpolator hideInterpolator = new AccelerateInterpolator();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    private AppState() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isOnMainThread() {
        return isMainThread();
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void runOnMain(Runnable task) {
        post(task);
    }

    /** Runs the task on the background thread, one task after the other. */
    public static void postTask(Runnable task) {
        background.execute(task);
    }

    /** Waits the given milliseconds on the calling thread; an interrupt ends the wait early. */
    public static void tick(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
