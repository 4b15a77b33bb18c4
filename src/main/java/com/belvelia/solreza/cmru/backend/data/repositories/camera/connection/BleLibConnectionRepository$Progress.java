package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public enum BleLibConnectionRepository$Progress {
    CONNECTED,
    SERVICES_DISCOVERED
}
