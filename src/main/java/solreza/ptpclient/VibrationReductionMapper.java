/*
 * Two-way mapping between a byte and VibrationReduction: 0, 1 and 2 pair with OFF, NORMAL and
 * SPORTS, other bytes give UNKNOWN, and other values give -1.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.VibrationReduction;

public abstract class VibrationReductionMapper
{
  public static VibrationReduction toVibrationReduction(byte paramByte)
  {
    VibrationReduction localVibrationReduction = VibrationReduction.UNKNOWN;
    switch (paramByte)
    {
    default:
      return localVibrationReduction;
    case 0:
      return VibrationReduction.OFF;
    case 1:
      return VibrationReduction.NORMAL;
    // Case 2 leaves the switch and reaches the trailing SPORTS return.
    case 2:
    }
    return VibrationReduction.SPORTS;
  }

  public static byte toByte(VibrationReduction paramVibrationReduction)
  {
    switch (paramVibrationReduction)
    {
    default:
      return -1;
    case OFF:
      return 0;
    case NORMAL:
      return 1;
    // SPORTS falls through to the return of 2.
    case SPORTS:
    }
    return 2;
  }
}
