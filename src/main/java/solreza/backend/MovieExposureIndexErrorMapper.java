/*
 * Holds two static lookup tables that translate movie exposure index error codes from the
 * repository layer into the use case layer's codes, one table for get and one for set. Each
 * repository code maps to the use case constant of the same name, so a lookup keeps the meaning
 * and only changes the enum type. The tables are shared by every instance. Each instance also
 * carries its own RemoteProgramCallback reference.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteProgramCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteMovieExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;

public final class MovieExposureIndexErrorMapper implements RemoteMovieExposureIndexUseCase {
  /**
   * Get errors cover communication failure, unsupported action and system error; looking up any
   * other key returns null from HashMap.get.
   */
  public static final HashMap getErrorMap = MapUtil.newHashMap(Arrays.asList(
      MapUtil.newEntry(

          MovieExposureIndexRepository.CameraGetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA,


          MovieExposureIndexUseCase.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
      MapUtil.newEntry(

          MovieExposureIndexRepository.CameraGetMovieExposureIndexErrorCode.UNSUPPORTED_ACTION,


          MovieExposureIndexUseCase.GetterErrorCode.UNSUPPORTED_ACTION),
      MapUtil.newEntry(
          MovieExposureIndexRepository.CameraGetMovieExposureIndexErrorCode.SYSTEM_ERROR,
          MovieExposureIndexUseCase.GetterErrorCode.SYSTEM_ERROR)));
  /**
   * Set errors add DEVICE_BUSY to the three get cases, giving four entries; for example,
   * CameraSetMovieExposureIndexErrorCode.DEVICE_BUSY resolves to SetterErrorCode.DEVICE_BUSY.
   */
  public static final HashMap setErrorMap = MapUtil.newHashMap(Arrays.asList(
      MapUtil.newEntry(

          MovieExposureIndexRepository.CameraSetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA,


          MovieExposureIndexUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
      MapUtil.newEntry(
          MovieExposureIndexRepository.CameraSetMovieExposureIndexErrorCode.DEVICE_BUSY,
          MovieExposureIndexUseCase.SetterErrorCode.DEVICE_BUSY),
      MapUtil.newEntry(

          MovieExposureIndexRepository.CameraSetMovieExposureIndexErrorCode.UNSUPPORTED_ACTION,


          MovieExposureIndexUseCase.SetterErrorCode.UNSUPPORTED_ACTION),
      MapUtil.newEntry(
          MovieExposureIndexRepository.CameraSetMovieExposureIndexErrorCode.SYSTEM_ERROR,
          MovieExposureIndexUseCase.SetterErrorCode.SYSTEM_ERROR)));

  public final RemoteProgramCallback repository;

  public MovieExposureIndexErrorMapper(RemoteProgramCallback repository) {
    this.repository = repository;
  }
}
