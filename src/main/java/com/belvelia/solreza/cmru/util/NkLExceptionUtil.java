/*
 * Static helpers for throwables. getExceptionName maps a throwable to its runtime class name. The
 * log overloads return early on a null tag; otherwise they render the arguments and the stack
 * trace as text.
 */
package com.belvelia.solreza.cmru.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Utility class for logging exceptions and throwables.
 */
public class NkLExceptionUtil {
    private NkLExceptionUtil() {}

    /**
     * Null input gives null. Otherwise the result is Class.getName() of the runtime class, not of
     * the declared type.
     */
    public static String getExceptionName(Throwable throwable) {
        if(throwable == null) {
            return null;
        }else {
            Class cls = throwable.getClass();
            return cls.getName();
        }
    }


	public static void log(String tag, Throwable throwable) {
		// A bare null fits both three-argument overloads. Java picks the more specific Object[]
		// one, so that overload is the one reached here.
		log(tag, throwable, null);
	}

	// The message parts are built, but no log output is written.
	public static void log(String tag, Throwable throwable, Object args) {
		if (tag == null) {
        	return;
        }
        
        if(args != null) {
        	args.toString();
        }

        Log.getStackTraceString(throwable);
	}
    /**
     * Same steps as the Object overload, but the array is rendered element by element through
     * Arrays.toString.
     */
    public static void log(String tag, Throwable throwable, Object[] args) {
        if (tag == null) {
            return;
        }

        if(args != null) {
            Arrays.toString(args);
        }

        Log.getStackTraceString(throwable);
    }
}
