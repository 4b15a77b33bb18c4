/*
 * Gives CameraServiceTask four overridable hooks with inert defaults and keeps no state, so a
 * subclass overrides only the hooks it needs.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks;

/**
 * Camera service task that may be cancelled before it runs and may be marked exclusive or required.
 * By default it is neither, and cancel and prepare do nothing.
 */
public abstract class BaseCameraServiceTask<T> extends CameraServiceTask<T> {
    public boolean isExclusive() {
        return false;
    }

    public boolean isRequired() {
        return false;
    }

    public void prepare() {
    }

    public void cancel() {
    }
}
