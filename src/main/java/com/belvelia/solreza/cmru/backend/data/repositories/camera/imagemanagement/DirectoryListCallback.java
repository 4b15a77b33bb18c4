/*
 * Receives either an untyped list of directory entries or a directory error code.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement;

import java.util.ArrayList;

public interface DirectoryListCallback {
    void onDirectoryListed(ArrayList arrayList);

    void onError(CameraImageManagementRepository.DirectoryErrorCode directoryErrorCode);
}
