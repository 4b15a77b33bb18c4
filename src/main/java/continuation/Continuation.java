/*
 * Resumes a suspended computation with a result, inside its coroutine context.
 */
package continuation;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
