/*
 * Request that carries a sequence number and passes -1 to the ObjectIdRequest constructor.
 */
package solreza.backend;

public final class SequencedEvent extends ObjectIdRequest {
    public long sequenceNumber;

    public SequencedEvent() {
    }

    public SequencedEvent(long sequenceNumber) {
        super(-1L);
        this.sequenceNumber = sequenceNumber;
    }
}
