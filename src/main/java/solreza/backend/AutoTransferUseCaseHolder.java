/*
 * Holds a CameraImageRepository and a CameraAutoTransferImageRepository as final fields, set once
 * in the constructor, so the two can be handed to other code as one object.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

public final class AutoTransferUseCaseHolder {
   public final CameraImageRepository autoTransferUseCase;
   public final CameraAutoTransferImageRepository transferSettingUseCase;

   public AutoTransferUseCaseHolder(CameraImageRepository autoTransferUseCase, CameraAutoTransferImageRepository transferSettingUseCase) {
      this.autoTransferUseCase = autoTransferUseCase;
      this.transferSettingUseCase = transferSettingUseCase;
   }
}
