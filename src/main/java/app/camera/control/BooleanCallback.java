/*
 * Single-method callback whose answer arrives as a plain Object.
 */
package app.camera.control;

/**
 * Receives a yes/no answer.
 */
public interface BooleanCallback {
    void onResult(Object result);
}
