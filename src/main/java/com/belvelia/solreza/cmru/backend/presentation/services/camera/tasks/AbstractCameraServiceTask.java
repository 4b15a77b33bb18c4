/*
 * Extends CameraServiceTask with one overridable hook and keeps no state of its own.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks;

/**
 * Camera service task that may be cancelled before it runs; by default cancel does nothing.
 */
public abstract class AbstractCameraServiceTask<T> extends CameraServiceTask<T> {
    public void cancel() {
    }
}
