/*
 * Delivers a property change to PtpEventListener markers through dispatchToType, passing each the
 * same op code and value; the instanceof check keeps the cast from failing on other markers.
 */
package solreza.ptpclient;

public class ClientEventNotifier extends ListenerRegistry {
    public void notifyPropertyChanged(final short opCode, final Object value) {
        dispatchToType(PtpEventListener.class, new Visitor() {
            @Override
            public void visit(PtpMarker paramPtpMarker) {
                if ((paramPtpMarker instanceof PtpEventListener))
                    ((PtpEventListener) paramPtpMarker)
                            .onEvent(opCode, value);
            }
        });
    }
}
