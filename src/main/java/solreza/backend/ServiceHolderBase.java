/*
 * Abstract base that requires subclasses to supply an IntValue through getService, and declares
 * the Marker6 interface for them.
 */
package solreza.backend;

public abstract class ServiceHolderBase implements Marker6 {

    public abstract IntValue getService();

}
