/*
 * Holds HTTP status code sets: 408, 504 and 503 count as retryable, and 200 through 299 inclusive
 * (100 codes) count as success.
 */
package net.torbeto;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import java.util.Collection;

public final class RetryStatusCodes {
    public static final int[] retryStatusCodes = new int[]{408, 504, 503};
    public static final int[] successStatusCodes = CollectionsKt.toIntArray((Collection) CollectionsKt.toList(new IntRange(200, 299)));
}
