// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public final class FlowLog {
    public enum Level { V, D, I, W, E, WTF }

    /**
     * Every level is printed here, while DBFlow's FlowLog drops levels below its minimum, which is
     * E by default.
     */
    public static void log(Level level, String message, Throwable throwable) {
        int priority = level == Level.V ? Log.VERBOSE : level == Level.D ? Log.DEBUG : level == Level.I ? Log.INFO
                : level == Level.W ? Log.WARN : Log.ERROR;
        Log.println(priority, "FlowLog", throwable == null ? String.valueOf(message) : message + '\n' + Log.getStackTraceString(throwable));
    }
}
