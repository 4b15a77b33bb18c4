/*
 * Holds the WiFiStationRegistry given to its constructor and nothing else.
 */
package solreza.backend;

public final class ServiceHolder3 {
    public final WiFiStationRegistry service;

    public ServiceHolder3(WiFiStationRegistry registry) {
        this.service = registry;
    }
}
