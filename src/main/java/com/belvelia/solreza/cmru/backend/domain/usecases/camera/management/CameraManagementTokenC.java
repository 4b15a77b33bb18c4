/*
 * Empty interface with no methods, so it can only serve as a type.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.management;

public interface CameraManagementTokenC {
}
