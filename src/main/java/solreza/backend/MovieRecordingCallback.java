package solreza.backend;

/**
 * Callers are told when recording begins and when it ends.
 */
public interface MovieRecordingCallback {
    /**
     * When movie recording is started.
     */
    void onStart();

    /**
     * When movie recording is finished.
     */
    void onFinish();
}
