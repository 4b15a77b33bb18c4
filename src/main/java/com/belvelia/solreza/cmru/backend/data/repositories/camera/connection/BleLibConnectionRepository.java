/*
 * Declares two constant sets: the error codes for a connection attempt and the progress steps it
 * reports.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface BleLibConnectionRepository {
    public enum ErrorCode {
        CONNECT_CALL_ERROR,
        DISCONNECT,
        CANCEL,
        SYSTEM_ERROR
    }

    public enum Progress {
        CONNECTED,
        SERVICES_DISCOVERED
    }
}
