/*
 * Converts between a byte and NoiseReductionHiIso: 0 to 3 pair with NOT, WEAKENING, STANDARD and
 * STRENGTHENING, other bytes give UNKNOWN, and other values give -1.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReductionHiIso;

public abstract class NoiseReductionHiIsoMapper
{
  public static NoiseReductionHiIso toNoiseReductionHiIso(byte paramByte)
  {
    NoiseReductionHiIso localNoiseReductionHiIso = NoiseReductionHiIso.UNKNOWN;
    switch (paramByte)
    {
    default:
      return localNoiseReductionHiIso;
    case 0:
      return NoiseReductionHiIso.NOT;
    case 1:
      return NoiseReductionHiIso.WEAKENING;
    case 2:
      return NoiseReductionHiIso.STANDARD;
    // Case 3 breaks out of the switch to the final return, which only that case reaches.
    case 3:
    }
    return NoiseReductionHiIso.STRENGTHENING;
  }

  public static byte toByte(NoiseReductionHiIso paramNoiseReductionHiIso)
  {
    switch (paramNoiseReductionHiIso)
    {
    default:
      return -1;
    case NOT:
      return 0;
    case STANDARD:
      return 2;
    case STRENGTHENING:
      return 3;
    // WEAKENING falls through to the return of 1 below.
    case WEAKENING:
    }
    return 1;
  }
}
