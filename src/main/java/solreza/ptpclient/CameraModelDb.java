/*
 * getModelInfo ignores the model name and returns one shared ModelInfo whose answers are
 * constants: false for every special-handling flag, zero for the transaction id and buffer size,
 * and true for every get and set capability.
 */
package solreza.ptpclient;

/**
 * What the client knows about a camera model beyond what the camera reports itself. No model has
 * an entry of its own, so every model gets the same info: each setting is allowed (whether the
 * camera supports it is still checked against its device info), with the default transaction id,
 * read buffer size and compression table.
 */
public abstract class CameraModelDb {

    /**
     * ModelInfo holds no fields, so this one instance serves every caller.
     */
    private static final ModelInfo DEFAULT_INFO = new ModelInfo();

    public static ModelInfo getModelInfo(String modelName) {
        // The name is never read, so null, an empty name or an unknown model all get this same
        // info.
        return DEFAULT_INFO;
    }

    public static class ModelInfo {

        public boolean isExtended() {
            return false;
        }

        /**
         * Goes with getTransactionId below: the flag is false and the id is 0.
         */
        public boolean isTransactionIdRequired() {
            return false;
        }

        public int getTransactionId() {
            return 0;
        }

        /**
         * Always false, like needsLiveViewStartDelay below.
         */
        public boolean ignoresOutOfFocus() {
            return false;
        }

        public boolean needsLiveViewStartDelay() {
            return false;
        }

        /**
         * Agrees with getReadBufferSize: no size is given, and the size method returns 0.
         */
        public boolean hasReadBufferSize() {
            return false;
        }

        public int getReadBufferSize() {
            return 0;
        }

        /**
         * From here on every capability query returns true, for both get and set.
         */
        public boolean canGetAfAreaMode() {
            return true;
        }

        public boolean canGetExposureCompensation() {
            return true;
        }

        public boolean canGetFaceDetection() {
            return true;
        }

        public boolean canGetIso() {
            return true;
        }

        public boolean canGetIsoAutoHighLimit() {
            return true;
        }

        public boolean canGetIsoAutoShutterTime() {
            return true;
        }

        public boolean canGetLowLightAf() {
            return true;
        }

        public boolean canGetMovieExposureCompensation() {
            return true;
        }

        public boolean canGetMovieIso() {
            return true;
        }

        public boolean canGetMovieWhiteBalance() {
            return true;
        }

        /**
         * The New variants are also true, so the old and new form of each property are both
         * allowed at once.
         */
        public boolean canGetNewAfAreaMode() {
            return true;
        }

        public boolean canGetNewIsoAutoHighLimit() {
            return true;
        }

        public boolean canGetNewIsoAutoShutterTime() {
            return true;
        }

        public boolean canGetNewNoiseReductionHiIso() {
            return true;
        }

        public boolean canGetNoiseReductionHiIso() {
            return true;
        }

        public boolean canGetWhiteBalance() {
            return true;
        }

        /**
         * The set capabilities mirror the get capabilities one for one, all true.
         */
        public boolean canSetAfAreaMode() {
            return true;
        }

        public boolean canSetExposureCompensation() {
            return true;
        }

        public boolean canSetFaceDetection() {
            return true;
        }

        public boolean canSetIso() {
            return true;
        }

        public boolean canSetIsoAutoHighLimit() {
            return true;
        }

        public boolean canSetIsoAutoShutterTime() {
            return true;
        }

        public boolean canSetLowLightAf() {
            return true;
        }

        public boolean canSetMovieExposureCompensation() {
            return true;
        }

        public boolean canSetMovieIso() {
            return true;
        }

        public boolean canSetMovieWhiteBalance() {
            return true;
        }

        public boolean canSetNewAfAreaMode() {
            return true;
        }

        public boolean canSetNewIsoAutoHighLimit() {
            return true;
        }

        public boolean canSetNewIsoAutoShutterTime() {
            return true;
        }

        public boolean canSetNewNoiseReductionHiIso() {
            return true;
        }

        public boolean canSetNoiseReductionHiIso() {
            return true;
        }

        public boolean canSetWhiteBalance() {
            return true;
        }
    }
}
