/*
 * Holds one StartPowerZoomTask, fixed at construction, in the field session.
 */
package solreza.backend;

public final class SessionHolder5 {
    public final StartPowerZoomTask session;

    public SessionHolder5(StartPowerZoomTask startPowerZoomTask) {
        this.session = startPowerZoomTask;
    }
}
