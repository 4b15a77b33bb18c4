/*
 * Holds one HeldService reference, fixed once at construction.
 */
package solreza.backend;

public final class ServiceHolder4 {
    public final HeldService target;

    public ServiceHolder4(HeldService service) {
        this.target = service;
    }
}
