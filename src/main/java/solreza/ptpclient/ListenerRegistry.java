/*
 * Keeps a set of listeners, where duplicates collapse, and notifies through a visitor only those
 * that are instances of a given type. Both methods lock the registry, so an add waits for a
 * running dispatch.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public abstract class ListenerRegistry {

    public interface Visitor {

        void visit(PtpMarker listener);

    }

    private final Set<PtpMarker> listeners = new HashSet<>();

    public synchronized void addListener(final PtpMarker listener) {
        this.listeners.add(listener);
    }

    /**
     * Callbackにイベント内容を通知する。
     *
     * @param filter 呼び出し元providerインタフェースの型
     * @param visitor 通知先Visitorオブジェクト
     */
    public synchronized void dispatchToType(final Class<?> filter, final Visitor visitor) {

        for (final PtpMarker listener : this.listeners) {

            if (filter.isInstance(listener)) {
                visitor.visit(listener);
            }

        }

    }

}
