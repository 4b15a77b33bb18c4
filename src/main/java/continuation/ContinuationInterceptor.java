/*
 * Context element that wraps an intercepted continuation into a dispatched task and later releases
 * continuations; the Key singleton identifies it within a context.
 */
package continuation;

import app.coroutine.InterceptedContinuation;
import dispatch.DispatchedTask;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    DispatchedTask intercept(InterceptedContinuation continuation);
    void release(Continuation<?> continuation);

    /** Context key of the interceptor */
    final class Key implements CoroutineContext.ContextKey<ContinuationInterceptor> {
        public static final Key instance = new Key();
    }
}
