/*
 * Lazy value without locking: the first read runs the initializer, caches its result in place of
 * the sentinel and drops the initializer.
 */
package app.util.functional

import java.io.Serializable

class UnsafeLazyImpl<out T>(private var initializer: (() -> T)?) : Lazy<T>,
    Serializable {

    var _value: Any? = UNINITIALIZED_VALUEplus

    /**
     * Nothing here is synchronized, so concurrent first reads are not coordinated; if the
     * initializer throws, the value stays unset and the next read retries.
     */
    override val value: T
        get() {
            if (_value === UNINITIALIZED_VALUEplus) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUEplus

    override fun toString(): String =
        if (_value !== UNINITIALIZED_VALUEplus) value.toString() else "Lazy value not initialized yet."
}
