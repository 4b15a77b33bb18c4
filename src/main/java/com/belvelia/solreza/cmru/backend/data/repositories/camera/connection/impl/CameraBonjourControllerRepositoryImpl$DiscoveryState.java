/*
 * Lists the states of a discovery run, from NONE through START_CALLED, STARTED and STOP_CALLED to
 * STOPPED.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.impl;

enum CameraBonjourControllerRepositoryImpl$DiscoveryState {
    NONE,
    START_CALLED,
    STARTED,
    STOP_CALLED,
    STOPPED
}
