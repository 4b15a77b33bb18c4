/*
 * Base contract: each event exposes a short code and int parameters.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.events;

public abstract class PtpEvent {
    public abstract short getCode();
    public abstract int[] getParams();
}
