/*
 * Start/stop contract; PeriodicTask implements it around a timer.
 */
package solreza.ptpclient;

public interface Startable {
    void start();

    void stop();
}
