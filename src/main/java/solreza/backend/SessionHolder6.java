/*
 * Holds a single CameraSetWhiteBalanceTask in a final field set by the constructor.
 */
package solreza.backend;

public final class SessionHolder6 {
    public final CameraSetWhiteBalanceTask session;

    public SessionHolder6(CameraSetWhiteBalanceTask session) {
        this.session = session;
    }
}
