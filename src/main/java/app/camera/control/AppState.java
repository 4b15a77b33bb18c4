/*
 * Static hub the rest of the app reads instead of passing references around. AppDelegate.onCreate
 * fills context and the five activity fields, and every helper that uses context or activity needs
 * that to have run first. The screen fields start from Resources.getSystem() values read when the
 * class loads. Work goes either to the main thread through one Handler or to one background
 * thread, where tasks run in the order they were given. Most public methods after the first of
 * each kind are aliases that forward to it, so both names behave the same.
 */
package app.camera.control;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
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
    /** The app's main activity, set when it is created; callers read it under each of these names. */
    public static AppDelegate activity;
    /**
     * All five activity fields hold the same AppDelegate once its onCreate has run, and null
     * before that.
     */
    public static AppDelegate appDelegate;
    public static AppDelegate mainActivity;
    public static AppDelegate app;
    public static AppDelegate appContext;
    /** The app's bound camera and web services; callers read the one holder under each of these names. */
    public static final CameraServiceHolder cameraServiceHolder = new CameraServiceHolder();
    /**
     * All four names point at one holder instance, so a service set through any of them is seen
     * through the others.
     */
    public static final CameraServiceHolder cameraService = cameraServiceHolder;
    public static final CameraServiceHolder cameraServices = cameraServiceHolder;
    public static final CameraServiceHolder serviceHolder = cameraServiceHolder;
    /** Locks held while a file is decoded and while a video thumbnail is made, one at a time each. */
    public static final Object SYNC_FILE = new Object();
    public static final Object SYNC_VIDEO = new Object();
    /** Scaled density of the screen: text and bitmap sizes in dp are multiplied by it. */
    public static float density = Resources.getSystem().getDisplayMetrics().scaledDensity;
    /** Pixels per dp of the screen: drawn sizes in dp are multiplied by it. */
    public static float unit = Resources.getSystem().getDisplayMetrics().density;

    /** True once the running show or hide animation has ended. */
    public static boolean idle;
    /** True once the camera has answered the last setting sent to it. */
    public static boolean operationDone;

    /**
     * Decelerate starts fast and slows into place, which suits a panel coming in; the accelerate
     * one below starts slow and speeds out, which suits a panel leaving.
     */
    public static final TimeInterpolator showInterpolator = new DecelerateInterpolator();
    public static final TimeInterpolator hideInterpolator = new AccelerateInterpolator();
    /** Panels animate in with the show interpolator and out with the hide interpolator. */
    public static final TimeInterpolator primaryInterpolator = showInterpolator;
    public static final TimeInterpolator secondaryInterpolator = hideInterpolator;
    /**
     * This is a separate instance from hideInterpolator with the same default curve; interpolator
     * and accelerate below alias it.
     */
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public static final AccelerateInterpolator interpolator = accelerateInterpolator;
    public static final AccelerateInterpolator accelerate = accelerateInterpolator;

    /** Size of the screen in pixels, set by the app when it starts and when the screen turns. */
    public static Point screenSize = new Point(Resources.getSystem().getDisplayMetrics().widthPixels,
            Resources.getSystem().getDisplayMetrics().heightPixels);
    /** False while a panel animates: touches are ignored until it ends. */
    public static boolean interactionEnabled = true;
    /** True while a connection check waits to go on on the UI thread. */
    public static boolean connectionCheckPending;
    /** True once the camera's live view shows frames again. */
    public static boolean liveViewReady;
    /** True once the Wi-Fi utility app has been started from here. */
    public static boolean wmauLaunched;

    /**
     * Bound to the main looper when the class loads, so post works from any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread: background tasks never overlap and run in submission order, so one slow
     * task delays all later ones.
     */
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    private AppState() {
    }

    public static boolean isMainThread() {
        // A thread without a looper gets null from myLooper, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isUiThread() {
        return isMainThread();
    }

    public static boolean isOnMainThread() {
        return isMainThread();
    }

    /** Hides the soft keyboard from the main activity's window. */
    public static void hideIme() {
        // Needs both context and activity set by AppDelegate.onCreate; the decor view's window
        // token names the activity's window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void post(Runnable task) {
        // Always queues, even when called on the main thread, so the task never runs inside the
        // caller.
        mainHandler.post(task);
    }

    public static void runOnMain(Runnable task) {
        post(task);
    }

    public static void runOnUiThread(Runnable task) {
        post(task);
    }

    /** Runs the task on the background thread, one task after the other. */
    public static void postTask(Runnable task) {
        background.execute(task);
    }

    public static void runInBackground(Runnable task) {
        postTask(task);
    }

    /** VISIBLE when shown, GONE when not. */
    public static int toVisibility(boolean shown) {
        return shown ? View.VISIBLE : View.GONE;
    }

    /** The drawable as a bitmap (its own for a bitmap drawable, else drawn at its size); null for none. */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A bitmap drawable needs no drawing, so its bitmap is returned directly.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a color, report -1; Math.max turns that
        // into a 1 by 1 bitmap, since createBitmap rejects sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // Drawing uses the bounds, so they are set to the full bitmap first; a drawable with empty
        // bounds would draw nothing.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Shows the view, or hides it (GONE). */
    public static void setViewVisible(View view, boolean shown) {
        view.setVisibility(toVisibility(shown));
    }

    /** True when the phone has a connected network. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    public static int visibilityFor(boolean shown) {
        return toVisibility(shown);
    }

    public static int visibilityOf(boolean shown) {
        return toVisibility(shown);
    }

    /** Inflates the layout with the app's context, without a parent. */
    public static View inflate(int layoutId) {
        // With no parent, the root element's layout attributes are not applied to the returned
        // view.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View inflateLayout(int layoutId) {
        return inflate(layoutId);
    }

    public static void sleep(long millis) {
        tick(millis);
    }

    public static void waitMillis(long millis) {
        tick(millis);
    }

    /** Opens the address in the browser. */
    public static void openUrl(String url) {
        // The flag is required because context is the application context, not an activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the store's page of the app with the given package name. */
    public static void openStorePage(String packageName) {
        openUrl("market://details?id=" + packageName);
    }

    /** True when the app with the given package name is installed and can be launched. */
    public static boolean isPackageInstalled(String packageName) {
        // An installed app with no launcher activity also gives null here, so it counts as not
        // installed.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    public static boolean isAppInstalled(String packageName) {
        return isPackageInstalled(packageName);
    }

    /** Starts the app with the given package name; nothing happens when it is not installed. */
    public static void launchPackage(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The same null check decides whether anything starts, so a missing app is skipped without
        // an error.
        if (intent != null)
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void launchApp(String packageName) {
        launchPackage(packageName);
    }

    /** Waits the given milliseconds on the calling thread; an interrupt ends the wait early. */
    public static void tick(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared, so code further up the thread can
            // still see it.
            Thread.currentThread().interrupt();
        }
    }
}
