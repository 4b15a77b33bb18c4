/*
 * Receives a camera storage's directory listing. In mode 0 it finds the DCIM folder and starts a
 * second lookup inside it; in any other mode it passes the listing straight to the callback. In
 * mode 0 the result is left to MoreDirectoriesListener, which shares this listener's finder and
 * callback. Repository errors are logged and mapped to use-case codes through
 * CameraDirectoryErrorMapper.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDirectory;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraDirectoriesListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

import java.util.ArrayList;

public final class DcimDirectoryListener implements CameraDirectoriesListener {
    public final CameraDirectoryCallbackAdapter callback;
    public final CameraDirectoryErrorMapper directoryFinder;
    public final int mode;
    public final int storageId;

    public DcimDirectoryListener(CameraDirectoryErrorMapper cameraDirectoryFinder, int mode, int storageId, CameraDirectoryCallbackAdapter cameraDirectoryCallback) {
        this.directoryFinder = cameraDirectoryFinder;
        this.mode = mode;
        this.storageId = storageId;
        this.callback = cameraDirectoryCallback;
    }

    @Override
    public final void onDirectoriesListed(ArrayList list) {
        // Mode 0 is the top-level pass; any other mode value treats the list as the final result.
        if (this.mode == 0) {
            // Look for the DCIM directory and continue the search inside it
            for (CameraDirectory directory : (ArrayList<CameraDirectory>) list) {
                // The match is exact and case-sensitive, and only the first DCIM entry is used.
                // For example, [MISC, DCIM] uses the DCIM handle, while an empty list or one
                // holding only dcim ends in NOT_EXIST_DCIM_DIRECTORY.
                if (directory.getName().equals("DCIM")) {
                    int handle = directory.getHandle();
                    CameraDirectoryErrorMapper.logger.t("moreFindCameraDirectories.");
                    CameraImageRepository repository = this.directoryFinder.repository;
                    MoreDirectoriesListener moreListener = new MoreDirectoriesListener(this.directoryFinder, this.callback);
                    ((CameraImageRepositoryImpl) repository).findCameraDirectories(this.storageId, handle, moreListener);
                    // This path calls neither onCompleted nor onError here.
                    return;
                }
            }
            this.callback.onError(CameraDirectoryErrorMapper.toUseCaseErrorCode(CameraImageManagementRepository.DirectoryErrorCode.NOT_EXIST_DCIM_DIRECTORY));
        } else {
            this.callback.onCompleted(list);
        }
    }

    @Override
    public final void onDirectoryError(CameraImageManagementRepository.DirectoryErrorCode directoryErrorCode) {
        CameraDirectoryErrorMapper.logger.e("onError : %s", directoryErrorCode.toString());
        this.callback.onError(CameraDirectoryErrorMapper.toUseCaseErrorCode(directoryErrorCode));
    }
}
