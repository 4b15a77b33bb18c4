/*
 * Download callback: progress calls, then either an error status or the final code with its body.
 */
package app.camera.control;

/**
 * Progress and outcome of a firmware file download: bytes read so far, the HTTP status with the
 * whole body, or a negative error status.
 */
public interface FirmwareDownloadListener {
    void onProgress(int size);

    void onError(int status);

    void onCompleted(int code, byte[] data);
}
