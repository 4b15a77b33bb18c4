/*
 * Thread-safe lazy value built on double-checked locking. A volatile field holds the shared
 * sentinel until the first successful read stores the initializer's result, after which reads
 * never lock.
 */
package app.util.functional

import java.io.Serializable

class SynchronizedLazyImpl<out T>(
    initializer: () -> T
) : Lazy<T>, Serializable {

    /**
     * Dropped after a successful run so captured objects can be released; if the initializer
     * throws, it is kept and the next read tries again.
     */
    private var initializer: (() -> T)? = initializer

    @Volatile var _value: Any? = UNINITIALIZED_VALUEplus

    /**
     * The instance itself is the monitor, so outside code synchronizing on this object contends
     * with initialization.
     */
    val lock: Any = this

    /**
     * The fast path reads the volatile field without locking. Only an unset value takes the lock,
     * where the field is checked again so a thread that waited does not run the initializer a
     * second time.
     */
    override val value: T
        get() {
            val current = _value
            if (current !== UNINITIALIZED_VALUEplus) {
                @Suppress("UNCHECKED_CAST")
                return current as T
            }
            val result: Any?
            synchronized(lock) {
                var locked = _value
                if (locked === UNINITIALIZED_VALUEplus) {
                    locked = initializer!!()
                    _value = locked
                    initializer = null
                }
                result = locked
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUEplus

    /**
     * Reads value only once it is set, so printing never runs the initializer.
     */
    override fun toString(): String =
        if (_value !== UNINITIALIZED_VALUEplus) value.toString() else "Lazy value not initialized yet."
}
