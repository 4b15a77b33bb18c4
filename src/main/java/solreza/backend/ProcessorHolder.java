/*
 * Wraps one SetFNumberTask reference, set once at construction.
 */
package solreza.backend;

public final class ProcessorHolder {
    public final SetFNumberTask processor;

    public ProcessorHolder(SetFNumberTask processor) {
        this.processor = processor;
    }

}
