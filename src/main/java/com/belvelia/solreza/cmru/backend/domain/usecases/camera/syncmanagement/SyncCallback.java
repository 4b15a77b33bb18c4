/*
 * Declares a two-way outcome callback: success with no payload, or failure carrying a
 * LocationSyncUseCase error code.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement;

public interface SyncCallback {

  void onSuccess();

  void onError(LocationSyncUseCase.ErrorCode errorCode);

}
