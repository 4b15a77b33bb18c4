/*
 * Empty interface with no methods, usable only as a type.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

public interface RemoteShootingTokenE {
}
