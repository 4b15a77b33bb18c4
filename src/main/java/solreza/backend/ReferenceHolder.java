/*
 * Holds a fixed reference to one SaveProductTask, set at construction.
 */
package solreza.backend;

public final class ReferenceHolder {

    public final SaveProductTask task;

    public ReferenceHolder(SaveProductTask saveProductTask) {
        this.task = saveProductTask;
    }
}
