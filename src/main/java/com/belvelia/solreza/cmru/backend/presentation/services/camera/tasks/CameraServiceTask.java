/*
 * Base for camera-service work units run as Callables. Each reports a numeric priority and a name
 * taken from its simple class name, and says whether it can be canceled or restarted. Both are
 * false by default.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks;

import java.util.concurrent.Callable;

public abstract class CameraServiceTask<T> implements Callable<T>{
    public enum Priority {
        HIGHEST(50),
        HIGH(40),
        MIDDLE(30),
        MIDDLE_LOW(20),
        LOW(10),
        LOWEST(0);

        public final int value;
        Priority(int value) {
            this.value = value;
        }
    }

    public boolean started = false;

    public final boolean isStarted() {
        return started;
    }

    public final String getTaskName() {
        return getClass().getSimpleName();
    }

    public boolean isCancelable() {
        return false;
    }

    public abstract int getPriority();

    /**
     * By default a task is not submitted again after a reconnect; subclasses override this to allow it.
     */
    public boolean isRestartable() {
        return false;
    }

    public void onFinish(){}

    /**
     * This method only sets started and returns null, so an override keeps isStarted accurate only
     * if it calls super.call().
     */
    public T call() throws Exception {
        started = true;
        return null;
    }
}
