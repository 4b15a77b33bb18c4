/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.management;

public interface CameraManagementCallback {
}
