/*
 * Holds the sentinel object both lazy classes compare against by identity, factories for the
 * locked and unlocked variants, and a helper that records suppressed exceptions.
 */
package app.util.functional

import app.shared.SharedInstances

/**
 * Compared by identity, so no stored value, null included, can be mistaken for unset.
 */
val UNINITIALIZED_VALUEplus: Any = Any()

/**
 * Does nothing when both arguments are the same object; otherwise it delegates to SharedInstances.
 */
fun addSuppressed(e: Throwable, exception: Throwable) {
    if (e !== exception) SharedInstances.instance.addSuppressed(e, exception)
}

fun <T
> lazyUnsafe(
    initializer: () -> T
): Lazy<T> = UnsafeLazyImpl(initializer)

public fun <T> lazySynchronized(initializer: () -> T): SynchronizedLazyImpl<T> = SynchronizedLazyImpl(initializer)

// Converts [value], read as an unsigned 64-bit value, to a Double.
fun bitsToDouble(value: Long): Double =
    (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
