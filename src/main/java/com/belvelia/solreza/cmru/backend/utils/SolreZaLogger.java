package com.belvelia.solreza.cmru.backend.utils;

import android.util.Log;

/**
 * Log calls are made only when the call's Android priority (2 verbose to 6 error) is less than or
 * equal to level. A higher level therefore logs more.
 */
public class SolreZaLogger
{
    public final int level;
    public final String prefix;
    public final String tag;

    public SolreZaLogger(Class cls, int i, String str)
    {
        this.tag = cls.getSimpleName();
        this.level = i;
        this.prefix = str;
    }

    public final String formatMessage(String str, Object... objArr)
    {
        // Produces "[prefix] message".
        return "[" + this.prefix + "]" + " " + StringUtil.format(str, objArr);
    }

    public void d(Throwable th, String str, Object... objArr)
    {
        if (3 <= this.level)
        {
            Log.d(this.tag, formatMessage(str, objArr), th);
        }
    }

    public void e(Throwable th, String str, Object... objArr)
    {
        if (6 <= this.level)
        {
            Log.e(this.tag, formatMessage(str, objArr), th);
        }
    }

    public void i(Throwable th, String str, Object... objArr)
    {
        if (4 <= this.level)
        {
            Log.i(this.tag, formatMessage(str, objArr), th);
        }
    }

    public void v(Throwable th, String str, Object... objArr)
    {
        if (2 <= this.level)
        {
            Log.v(this.tag, formatMessage(str, objArr), th);
        }
    }

    public void w(Throwable th, String str, Object... objArr)
    {
        if (5 <= this.level)
        {
            Log.w(this.tag, formatMessage(str, objArr), th);
        }
    }

    public void d(String str, Object... objArr)
    {
        if (3 <= this.level)
        {
            Log.d(this.tag, formatMessage(str, objArr));
        }
    }

    public void e( String str, Object... objArr)
    {
        if (6 <= this.level)
        {
            Log.e(this.tag, formatMessage(str, objArr));
        }
    }

    public void i(String str, Object... objArr)
    {
        if (4 <= this.level)
        {
            Log.i(this.tag, formatMessage(str, objArr));
        }
    }

    public void v(String str, Object... objArr)
    {
        if (2 <= this.level)
        {
            Log.v(this.tag, formatMessage(str, objArr));
        }
    }

    public void w(String str, Object... objArr)
    {
        if (5 <= this.level)
        {
            Log.w(this.tag, formatMessage(str, objArr));
        }
    }

    /**
     * Trace output goes to verbose level with a <TRACE> marker.
     */
    public void t(String str, Object... objArr)
    {
        if (2 <= this.level)
        {
            Log.v(this.tag, "[" + this.prefix + "]" + " <TRACE> " + StringUtil.format(str, objArr));
        }
    }
}
