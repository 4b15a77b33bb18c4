/*
 * Holds one FindCameraStoragesTask reference in a final field and adds no behavior.
 */
package solreza.backend;

final public class StorageTaskHolder {
    public final FindCameraStoragesTask wrapped;

    public StorageTaskHolder(FindCameraStoragesTask wrapped) {
        this.wrapped = wrapped;
    }
}
