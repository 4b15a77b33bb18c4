/*
 * Immutable holder for one SmartDeviceIdCallbackHolder reference, which is set once in the
 * constructor and never replaced.
 */
package solreza.backend;

public final class ImageInfoHolder {

    public final SmartDeviceIdCallbackHolder info;

    /**
     * コンストラクタ.
     *
     * @param info SmartDeviceIdCallbackHolder
     */
    public ImageInfoHolder(final SmartDeviceIdCallbackHolder info) {
        super();

        this.info = info;
    }
}
