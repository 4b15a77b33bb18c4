/*
 * Decodes a 32-bit prohibition value into a set of named conditions, one enum constant per bit
 * position. generateActionResult builds the bit-to-type map on its first call, then picks a
 * decoder by session class. Bluetooth sessions read bits 0 to 30, and IP sessions read all 32
 * bits. Each result keeps the raw value together with the decoded set, and exposes the set only as
 * a read-only view.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.BluetoothConnection;
import solreza.ptpclient.IpConnection;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;

public class ProhibitionConditionActionResult implements FailedActionResult {

  public static enum ProhibitionType {

    SEQUENCE_ERROR                      (2),
    MINIMUM_APERTURE_WARNING            (5),
    BATTERY_SHORTAGE                    (8),
    TTL_ERROR                           (9),
    CPU_LENS_NOT_MOUNTED                (11),
    IMAGE_IN_SDRAM                      (12),
    NO_CARD_RELEASE_DISABLED            (14),
    DURING_SHOOTING_COMMAND             (15),
    TEMPERATURE_RISE                    (17),
    CARD_PROTECTED                      (18),
    CARD_ERROR                          (19),
    CARD_UNFORMATTED                    (20),
    SHUTTER_SPEED_IS_TIME_SHOOTING      (21),
    DURING_MIRROR_UP                    (22),
    POWER_OFF                           (23),
    LENS_IN_THE_RETRACTED               (24),
    INCOMPATIBLE_EXPOSURE_MODE          (31);

    /**
     * Bit position inside the prohibition value, used as the map key. Values must be unique, or
     * later constants overwrite earlier ones in the map.
     */
    private final int bitShift;

    private ProhibitionType(final int bitShift) {
      this.bitShift = bitShift;
    }

    public int getBitShift() {
      return this.bitShift;
    }

  }

  private static final HashMap<Integer, ProhibitionType> typesByBitShift;

  private static final String                           TAG;

  static {

    TAG = "ProhibitionConditionActionResult";

    typesByBitShift = new HashMap<>();
  }

  public static ProhibitionConditionActionResult generateActionResult(final int prohibitionValue,
      final PtpSession ptpSession) {

    // The map is filled only while empty, so the loop runs on the first call. It cannot stay empty
    // afterwards because the enum has constants.
    if (ProhibitionConditionActionResult.typesByBitShift.isEmpty()) {

      for (final ProhibitionType type: ProhibitionType.values()) {

        ProhibitionConditionActionResult.typesByBitShift.put(type.getBitShift(), type);
      }
    }

    final ProhibitionConditionActionResult prohibitionConditionActionResult =
        new ProhibitionConditionActionResult();

    // The Bluetooth path skips bit 31, so INCOMPATIBLE_EXPOSURE_MODE is never reported there even
    // when that bit is set.
    if (ptpSession instanceof BluetoothConnection) {

      prohibitionConditionActionResult.decodeBitsExcludingTop(prohibitionValue);
    }

    else if (ptpSession instanceof IpConnection) {

      prohibitionConditionActionResult.decodeBits(prohibitionValue);
    }

    else {

      // When the session is neither connection type, nothing is decoded. The result then has an
      // empty set and a prohibition value of 0, not the input.
      PtpLogger.debug(ProhibitionConditionActionResult.TAG, "Invalid connection...");

    }

    return prohibitionConditionActionResult;
  }

  private final Set<ProhibitionType>     prohibitionTypes     = new HashSet<>();

  /**
   * Raw value as given, including bits that map to no type and bits the decoder skipped.
   */
  private int                            prohibitionValue     = 0;

  private ProhibitionConditionActionResult() {}

  private void decodeBits(final int prohibitionValue) {

    this.prohibitionTypes.clear();

    this.prohibitionValue = prohibitionValue;

    // Example: 260 is bits 2 and 8, giving SEQUENCE_ERROR and BATTERY_SHORTAGE. A set bit 0 or 1
    // has no type and is dropped. At i = 31 the mask is negative, but the AND test still isolates
    // the bit.
    for (int i = 0; i < 32; i++) {

      final int bitValue = 1 << i;

      if ((bitValue & prohibitionValue) != 0) {

        final ProhibitionType prohibitionType =
            ProhibitionConditionActionResult.typesByBitShift.get(i);

        if (prohibitionType != null) {

          this.prohibitionTypes.add(prohibitionType);
        }
      }
    }
  }

  private void decodeBitsExcludingTop(final int prohibitionValue) {

    this.prohibitionTypes.clear();

    this.prohibitionValue = prohibitionValue;

    // Same as decodeBits but stops at bit 30. The stored raw value still keeps bit 31.
    for (int i = 0; i < 31; i++) {

      final int bitValue = 1 << i;

      if ((bitValue & prohibitionValue) != 0) {

        final ProhibitionType prohibitionType =
            ProhibitionConditionActionResult.typesByBitShift.get(i);

        if (prohibitionType != null) {

          this.prohibitionTypes.add(prohibitionType);
        }
      }
    }
  }

  public Set<ProhibitionType> getProhibitionTypes() {
    return Collections.unmodifiableSet(this.prohibitionTypes);
  }

  public int getProhibitionValue() {
    return this.prohibitionValue;
  }
}
