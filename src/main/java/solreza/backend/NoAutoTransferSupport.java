/*
 * Camera adapter variant whose one override always reports auto transfer as unsupported.
 */
package solreza.backend;

public final class NoAutoTransferSupport extends CameraBaseAdapter {

    @Override
    public final boolean isNotSupportedAutoTransfer() {
        return true;
    }
}
