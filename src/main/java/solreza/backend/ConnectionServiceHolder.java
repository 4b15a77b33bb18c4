/*
 * Holds one WebRegisterProductTask, set at construction and never replaced.
 */
package solreza.backend;

public final class ConnectionServiceHolder {

    public final WebRegisterProductTask task;

    public ConnectionServiceHolder(WebRegisterProductTask task) {
        this.task = task;
    }
}
