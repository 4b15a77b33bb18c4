package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;

import java.util.Comparator;

/**
 * Comparator that treats every pair as equal and never reads the owner.
 */
public final class CameraInfoComparator implements Comparator<CameraInfo> {
    public final CameraListProvider owner;

    public CameraInfoComparator(CameraListProvider cameraListProvider) {
        this.owner = cameraListProvider;
    }

    // All cameras compare as equal, so the list keeps its order.
    @Override // java.util.Comparator
    public final int compare(CameraInfo cameraInfo, CameraInfo cameraInfo2) {
        // Stable sorts such as List.sort keep the input order when every compare returns 0.
        return 0;
    }
}
