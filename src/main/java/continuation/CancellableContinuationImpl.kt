/*
 * Keeps a single volatile state that moves from REGISTERED to a list of waiters and then to a
 * cancelled or completed marker, changed only by compare-and-set through a shared field updater.
 * tryAddWaiter grows the waiter list by swapping in a copy, cancel replaces any non-completed
 * state with the cancelled marker, and invoke routes a Throwable into cancel.
 */
package continuation

import coroutines.AppGlobals
import coroutines.AuthCallback
import coroutines.HomeViewModel
import internals.Node
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class CancellableContinuationImpl<R> : HomeViewModel(), EqualityCheck<R>, AppGlobals {
    
    
    /**
     * Must stay volatile for the field updater to accept it.
     */
    @Volatile
    private var state: Any? = REGISTERED

    companion object {
        
        /**
         * The string must match the field name exactly, or creating the updater fails.
         */
        @JvmField
        val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                CancellableContinuationImpl::class.java,
                Any::class.java,
                "state"
            )
    }

    override fun matches(waiter: Any?, result: Any?): Boolean {
        return tryAddWaiter(waiter) == 0
    }

    override fun onCancellation(u: Node<*>?, i: Int) {
    }

    
    
    /**
     * Returns at once if completed; otherwise it retries the swap while the state is unchanged,
     * and when another thread changed it, re-reads and starts over, so a waiter list is dropped
     * for the cancelled marker.
     */
    override fun cancel(cause: Throwable?) {
        while (true) {
            val o = stateUpdater.get(this)
            if (o === COMPLETED_STATE) {
                return
            }
            val cancelled: Any = CANCELLED_STATE
            do {
                if (stateUpdater.compareAndSet(this, o, cancelled)) {
                    return
                }
            } while (stateUpdater.get(this) === o)
        }
    }

    // Returns 1 when the waiter was stored, 2 when cancelled, 3 when already completed.
    fun tryAddWaiter(waiter: Any?): Int {
        while (true) {
            val o = stateUpdater.get(this)
            if (o !is AuthCallback<*>) {
                // An instance of the inner Cancelled class counts as completed here, not as
                // cancelled.
                if (o == COMPLETED_STATE || o is CancellableContinuationImpl<*>.Cancelled) {
                    return 3
                }
                if (o == CANCELLED_STATE) {
                    return 2
                }
                if (o == REGISTERED) {
                    // The state is never changed in place: a new one-element list is swapped in.
                    val v = listOf(waiter)
                    var i = 0
                    do {
                        if (stateUpdater.compareAndSet(this, o, v)) {
                            i = 1
                            break
                        }
                    } while (stateUpdater.get(this) === o)
                    // A lost swap falls through to the outer loop, which re-reads and classifies
                    // the state again.
                    if (i != 0) {
                        return 1
                    }
                } else if (o is List<*>) {
                    // Builds a new list rather than mutating the shared one, so other readers keep
                    // a stable snapshot; for example [a] plus b gives a fresh [a, b].
                    val v2 = (o as Collection<*>) + waiter
                    var i2 = 0
                    do {
                        if (stateUpdater.compareAndSet(this, o, v2)) {
                            i2 = 1
                            break
                        }
                    } while (stateUpdater.get(this) === o)
                    if (i2 != 0) {
                        return 1
                    }
                } else {
                    // Any state outside these cases throws.
                    throw IllegalStateException("Unexpected state: $o")
                }
            }
        }
    }

    /**
     * The argument must be a Throwable or null, or the cast throws.
     */
    override fun invoke(th: Any?) {
        cancel(th as Throwable?)
    }

    
    inner class Cancelled
}
