/*
 * Unchecked exception marking a GA maintenance response; GaApi.maintenanceErrorHandler matches it
 * by type and turns it into an HTTP 503 response.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

public class GaMaintenanceException extends RuntimeException {

    public GaMaintenanceException() {
        super();
    }
    public GaMaintenanceException(String message) {
        super(message);
    }

    public GaMaintenanceException(String message, Throwable cause) {
        super(message, cause);
    }

    public GaMaintenanceException(Throwable cause) {
        super(cause);
    }
}
