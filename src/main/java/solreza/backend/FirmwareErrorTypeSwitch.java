/*
 * Translates firmware-information ErrorType ordinals into switch case numbers. Communication
 * failure maps to 1, server error to 2, missing parameters to 3, and any other constant to 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.nms.NmsGetFirmwareInformationRepository;

public abstract class FirmwareErrorTypeSwitch {
  public static final int[] errorTypeSwitchMap = new int[NmsGetFirmwareInformationRepository.ErrorType.values().length];

  static {
    // Each assignment has its own try, so one constant missing at runtime does not stop the
    // remaining entries from being filled.
    try {
      errorTypeSwitchMap[NmsGetFirmwareInformationRepository.ErrorType.FAILED_COMMUNICATION_TO_SERVER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // constant absent at runtime
    }
    try {
      errorTypeSwitchMap[NmsGetFirmwareInformationRepository.ErrorType.SERVER_ERROR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
      // constant absent at runtime
    }
    try {
      errorTypeSwitchMap[NmsGetFirmwareInformationRepository.ErrorType.PARAMETERS_MISSING_ERROR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
      // constant absent at runtime
    }
  }
}
