/*
 * Holds two static tables that convert white balance error codes from the repository layer into
 * the matching use case codes, one for reading and one for writing. Every entry pairs constants
 * with the same name, so a lookup only changes the enum type. The tables are shared across all
 * instances; each instance also keeps a RemoteLensCallback reference.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteLensCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenT;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.WhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;

public final class WhiteBalanceErrorMapper implements RemoteShootingTokenT {
  /**
   * Three read errors are mapped; any other key gives null from HashMap.get.
   */
  public static final HashMap getErrorMap = MapUtil.newHashMap(Arrays.asList(
      MapUtil.newEntry(

          WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA,


          WhiteBalanceUseCase.CameraGetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
      MapUtil.newEntry(

          WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode.UNSUPPORTED_ACTION,


          WhiteBalanceUseCase.CameraGetWhiteBalanceErrorCode.UNSUPPORTED_ACTION),
      MapUtil.newEntry(
          WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode.SYSTEM_ERROR,
          WhiteBalanceUseCase.CameraGetWhiteBalanceErrorCode.SYSTEM_ERROR)));
  /**
   * Write errors also map DEVICE_BUSY, so this table has four entries against three for reads. For
   * example, the repository's SYSTEM_ERROR resolves to
   * CameraSetWhiteBalanceErrorCode.SYSTEM_ERROR.
   */
  public static final HashMap setErrorMap = MapUtil.newHashMap(Arrays.asList(
      MapUtil.newEntry(

          WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA,


          WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
      MapUtil.newEntry(
          WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.DEVICE_BUSY,
          WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode.DEVICE_BUSY),
      MapUtil.newEntry(

          WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.UNSUPPORTED_ACTION,


          WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode.UNSUPPORTED_ACTION),
      MapUtil.newEntry(
          WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.SYSTEM_ERROR,
          WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode.SYSTEM_ERROR)));

  public final RemoteLensCallback repository;

  public WhiteBalanceErrorMapper(RemoteLensCallback repository) {
    this.repository = repository;
  }
}
