/*
 * Holds a per-instance ExifGetter and a static class-tagged logger; it declares no methods itself.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.image.exif.ExifGetter;

public final class ExifInfoReader implements MarkerInterface7 {
    public static final BackendLogger LOGGER = new BackendLogger(ExifInfoReader.class);
    public final ExifGetter exifGetter = new ExifGetter();

}
