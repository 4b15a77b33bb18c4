/*
 * Abstract Marker6 implementation whose subclasses must supply getSessionInfo, returning a
 * ShortValue.
 */
package solreza.backend;

public abstract class AbstractCameraSession implements Marker6 {
    public abstract ShortValue getSessionInfo();
}
