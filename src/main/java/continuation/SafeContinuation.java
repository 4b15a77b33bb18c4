package continuation;

import app.coroutine.CallerFrame;
import app.util.functional.Result;
import suspension.SuspendState;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation<T> implements Continuation<T>, CallerFrame {
    public final Continuation<T> delegate;
    /**
     * States: UNDECIDED at start. It becomes the value if resumed first, or COROUTINE_SUSPENDED if
     * getOrThrow runs first, and then RESUMED.
     */
    private volatile Object result;
    /**
     * The updater gives compare-and-set on the volatile field "result". The name string must match
     * that field.
     */
    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> resultUpdater = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation.class, Object.class, "result");

    public SafeContinuation(Continuation<? super T> delegate) {
        this.delegate = (Continuation<T>) delegate;
        this.result = SuspendState.UNDECIDED;
    }

    /** Returns suspension marker if waiting, or resumed value */
    public final Object getOrThrow() {
        Object obj = this.result;
        SuspendState unk = SuspendState.UNDECIDED;

        // State 1: Start in UNDECIDED. Try to mark as SUSPENDED.
        if (obj == unk) {
            // The CAS is retried only while the state is still UNDECIDED. A concurrent resume ends
            // the loop, and the stored value is then read.
            AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> upd = resultUpdater;
            SuspendState suspend_waiting = SuspendState.COROUTINE_SUSPENDED;

            // State 2: Mark as SUSPENDED unless a value arrived meanwhile.
            do { if (upd.compareAndSet(this, unk, suspend_waiting))
                return SuspendState.COROUTINE_SUSPENDED;
            } while (upd.get(this) == unk);

            // State 3: A value arrived before suspension
            obj = this.result;
        }

        // State 4: Branch on resumed value type
        if (obj == SuspendState.RESUMED) {
            // RESUMED means the value already went to the delegate, so this caller still returns
            // the suspension marker.
            return SuspendState.COROUTINE_SUSPENDED;
        } else if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure)obj).exception);
        }
        return obj;
    }

    // Context of the delegate
    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation<T> cont = this.delegate;
        return cont instanceof CallerFrame ? (CallerFrame)cont : null;
    }

    /**
     * Resumes with a value or failure.
     * @param value resuming value
     */
    @Override
    public final void resumeWith(Object value) {
        Object obj;
        SuspendState suspend_empt;
        // If the value is stored while UNDECIDED, resumeWith returns at once and getOrThrow later
        // returns it directly.
        while (true) {
            obj = this.result;
            suspend_empt = SuspendState.UNDECIDED;
            if (obj == suspend_empt) {
                AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> upd = resultUpdater;
                do { if (upd.compareAndSet(this, suspend_empt, value))
                    return;
                } while (upd.get(this) == suspend_empt);
                // A lost race with getOrThrow re-reads the new state.
                continue;
            }
            // Any state other than UNDECIDED or COROUTINE_SUSPENDED means an earlier resume, which
            // throws.
            SuspendState waiting = SuspendState.COROUTINE_SUSPENDED;
            // Check if suspend path exists, else abnormal usage of
            // multiple resumes
            if (obj != waiting)
                 throw new IllegalStateException("Already resumed");

            // Swap state to RESUMED and resume the delegate continuation
            AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> upd = resultUpdater;
            SuspendState currentResult = SuspendState.RESUMED;
            do { if (upd.compareAndSet(this, waiting, currentResult)) {
                // Only the thread that wins the CAS resumes the delegate, so it is resumed at most
                // once.
                this.delegate.resumeWith(value);
                return; }
            } while (upd.get(this) == waiting);
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    // Unusable constructor; always throws
    public SafeContinuation() {
        throw null;
    }

    // Throws a checked or unchecked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased, so checked throwables propagate undeclared. The return type
        // lets callers write "throw".
        throw (E) thrown;
    }
}
