/*
 * Abstract base that implements BackendTag2 and leaves each subclass to supply the SettingsMarker
 * returned by getDetail.
 */
package solreza.backend;

public abstract class BaseDetailHolder implements BackendTag2 {
    public abstract SettingsMarker getDetail();
}
