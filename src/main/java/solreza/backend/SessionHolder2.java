/*
 * Holds one GallerySession, set at construction and exposed through a final field.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class SessionHolder2 {
    public final GallerySession session;

    static {
        new BackendLogger(SessionHolder2.class);
    }

public SessionHolder2(GallerySession rContentsGallerySession) {
        this.session = rContentsGallerySession;
    }
}
