/*
 * Continuation base that asks the ContinuationInterceptor in its context to wrap it once and
 * caches the result, falling back to itself when there is no interceptor. On release the wrapper
 * goes back to that interceptor and the cache is set to a completed sentinel, so intercepted()
 * must be called before releaseIntercepted().
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class InterceptedContinuation : BaseContinuation {
    @Transient
    private var intercepted: Continuation<Any?>? = null
    private val _context: CoroutineContext?

    override public val context: CoroutineContext
        get() = _context!!

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
    constructor(completion: Continuation<Any?>?, _context: CoroutineContext?) : super(completion) {
        this._context = _context
    }

    public fun intercepted(): Continuation<Any?> = intercepted
        ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    override public fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            // The interceptor is asserted non-null because a cached value other than this could
            // only have come from an interceptor in the same context.
            context[ContinuationInterceptor]!!
                .releaseInterceptedContinuation(intercepted)
        }
        // marks the intercepted continuation as released
        this.intercepted = CompletedContinuation
    }
}
