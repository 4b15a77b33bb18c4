/*
 * Wraps one final, public reference to a StartBulbShootingTask.
 */
package solreza.backend;

public final class ServiceContextHolder {
    public final StartBulbShootingTask target;
    public ServiceContextHolder(final StartBulbShootingTask target) {
        this.target = target;
    }
}
