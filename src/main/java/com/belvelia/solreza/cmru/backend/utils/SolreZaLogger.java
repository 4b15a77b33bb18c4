/*
 * Wraps android.util.Log, tagging each message with the simple name of the class passed in and a
 * bracketed prefix, and filtering by a numeric level fixed at construction. A call at Log priority
 * P is written only when P is less than or equal to level, so a higher level admits more severe
 * messages as well. Level 6 (Log.ERROR) admits every call; level 4 admits verbose, debug and info
 * but not warn or error; level 0 admits none.
 */
package com.belvelia.solreza.cmru.backend.utils;

import android.util.Log;

public class SolreZaLogger
{
    /**
     * Highest Log priority that is written; calls with a higher priority are dropped.
     */
    public final int level;
    public final String prefix;
    /**
     * Simple name of the class given to the constructor, used as the Log tag.
     */
    public final String tag;

    public SolreZaLogger(Class cls, int level, String prefix)
    {
        this.tag = cls.getSimpleName();
        this.level = level;
        this.prefix = prefix;
    }

    public final String formatMessage(String format, Object... args)
    {
        return "[" + this.prefix + "]" + " " + StringUtil.format(format, args);
    }

    public void d(Throwable throwable, String format, Object... args)
    {
        // The level check comes before formatMessage, so calls that are filtered out do no
        // formatting work.
        if (Log.DEBUG <= this.level)
        {
            Log.d(this.tag, formatMessage(format, args), throwable);
        }
    }

    public void e(Throwable throwable, String format, Object... args)
    {
        if (Log.ERROR <= this.level)
        {
            Log.e(this.tag, formatMessage(format, args), throwable);
        }
    }

    public void i(Throwable throwable, String format, Object... args)
    {
        if (Log.INFO <= this.level)
        {
            Log.i(this.tag, formatMessage(format, args), throwable);
        }
    }

    public void v(Throwable throwable, String format, Object... args)
    {
        if (Log.VERBOSE <= this.level)
        {
            Log.v(this.tag, formatMessage(format, args), throwable);
        }
    }

    public void w(Throwable throwable, String format, Object... args)
    {
        if (Log.WARN <= this.level)
        {
            Log.w(this.tag, formatMessage(format, args), throwable);
        }
    }

    public void d(String format, Object... args)
    {
        if (Log.DEBUG <= this.level)
        {
            Log.d(this.tag, formatMessage(format, args));
        }
    }

    public void e( String format, Object... args)
    {
        if (Log.ERROR <= this.level)
        {
            Log.e(this.tag, formatMessage(format, args));
        }
    }

    public void i(String format, Object... args)
    {
        if (Log.INFO <= this.level)
        {
            Log.i(this.tag, formatMessage(format, args));
        }
    }

    public void v(String format, Object... args)
    {
        if (Log.VERBOSE <= this.level)
        {
            Log.v(this.tag, formatMessage(format, args));
        }
    }

    public void w(String format, Object... args)
    {
        if (Log.WARN <= this.level)
        {
            Log.w(this.tag, formatMessage(format, args));
        }
    }

    /**
     * Trace output goes to Log.v under the same check as v(), with a <TRACE> marker after the
     * prefix instead of formatMessage's single space.
     */
    public void t(String format, Object... args)
    {
        if (Log.VERBOSE <= this.level)
        {
            Log.v(this.tag, "[" + this.prefix + "]" + " <TRACE> " + StringUtil.format(format, args));
        }
    }
}
