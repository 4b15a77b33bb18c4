/*
 * Single-method callback that hands back an int result code.
 */
package app.camera.control;

/**
 * Receives the result code of a dialog, a connection step or another finished operation.
 */
public interface ResultCallback {
    void onResult(int result);
}
