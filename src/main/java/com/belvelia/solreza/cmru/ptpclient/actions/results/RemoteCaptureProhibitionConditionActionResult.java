/*
 * Decodes a 32-bit remote-capture prohibition value into a set of named conditions, one per bit
 * position. The static initializer builds the bit-to-type table once from the enum.
 * generateActionResult creates a fresh result and decodes all 32 bits into it. The raw value is
 * kept alongside the decoded set, which is exposed read-only.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

import android.util.SparseArray;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RemoteCaptureProhibitionConditionActionResult implements FailedActionResult {

  public static enum RemoteCaptureProhibitionType {

    SHOOTING_INTERVAL_TIMER             (0),
    SHOOTING_TIME_LAPSE                 (1),
    SHOOTING_FOCUS_SHIFT                (2),
    INCOMPATIBLE_EXPOSURE_MODE          (31),;

    private final int bitShift;

    private RemoteCaptureProhibitionType(final int bitShift) {
      this.bitShift = bitShift;
    }

    public int getBitShift() {
      return this.bitShift;
    }

  }

  /**
   * Keyed by bit position. get returns null for positions with no constant, and decodeBits skips
   * those.
   */
  private static final SparseArray<RemoteCaptureProhibitionType> typesByBitShift;

  static {

    typesByBitShift = new SparseArray<>();

    for (final RemoteCaptureProhibitionType type: RemoteCaptureProhibitionType.values()) {

      RemoteCaptureProhibitionConditionActionResult.typesByBitShift.put(type.getBitShift(), type);
    }
  }

  public static RemoteCaptureProhibitionConditionActionResult generateActionResult(
      final int remoteCaptureProhibitionValue) {

    final RemoteCaptureProhibitionConditionActionResult remoteCaptureProhibitionConditionActionResult =
        new RemoteCaptureProhibitionConditionActionResult();

    remoteCaptureProhibitionConditionActionResult.decodeBits(remoteCaptureProhibitionValue);

    return remoteCaptureProhibitionConditionActionResult;
  }

  private final Set<RemoteCaptureProhibitionType>     remoteCaptureProhibitionTypes  =
                                                                                         new HashSet<>();

  /**
   * Raw input value, including bits with no matching type.
   */
  private int                                         remoteCaptureProhibitionValue  = 0;

  private RemoteCaptureProhibitionConditionActionResult() {}

  private void decodeBits(final int remoteCaptureProhibitionValue) {

    this.remoteCaptureProhibitionTypes.clear();

    this.remoteCaptureProhibitionValue = remoteCaptureProhibitionValue;

    // Example: 0x80000005 sets bits 0, 2 and 31, giving SHOOTING_INTERVAL_TIMER,
    // SHOOTING_FOCUS_SHIFT and INCOMPATIBLE_EXPOSURE_MODE. Bit 1 is clear, so SHOOTING_TIME_LAPSE
    // is left out.
    for (int i = 0; i < 32; i++) {

      final int bitValue = 1 << i;

      if ((bitValue & remoteCaptureProhibitionValue) != 0) {

        final RemoteCaptureProhibitionType remoteCaptureProhibitionType =
            RemoteCaptureProhibitionConditionActionResult.typesByBitShift.get(i);

        if (remoteCaptureProhibitionType != null) {

          this.remoteCaptureProhibitionTypes.add(remoteCaptureProhibitionType);
        }
      }
    }

  }

  public Set<RemoteCaptureProhibitionType> getRemoteCaptureProhibitionTypes() {
    return Collections.unmodifiableSet(this.remoteCaptureProhibitionTypes);
  }

  public int getRemoteCaptureProhibitionValue() {
    return this.remoteCaptureProhibitionValue;
  }
}
