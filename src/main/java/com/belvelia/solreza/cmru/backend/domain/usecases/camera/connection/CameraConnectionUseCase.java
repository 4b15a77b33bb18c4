package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

/**
 * Camera connection use case type; its users cast it to the implementing class for every call.
 */
public interface CameraConnectionUseCase {
}
