package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public enum BleLibConnectionRepository$ErrorCode {
    CONNECT_CALL_ERROR,
    DISCONNECT,
    CANCEL,
    SYSTEM_ERROR
}
