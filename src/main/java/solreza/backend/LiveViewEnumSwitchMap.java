/*
 * Tables that map live-view enum constants to small case numbers starting at 1, with one int array
 * per enum indexed by ordinal. Each array is sized by its enum's values().length, so every ordinal
 * is a valid index, and any constant not listed keeps 0. For example, reading
 * focusStateSwitchMap[FocusState.MATCH.ordinal()] gives 2, and reading it for UNKNOWN gives 3.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfo;

public abstract class LiveViewEnumSwitchMap
{
  /**
   * Sizes come from the enum as loaded at run time, not from a fixed count.
   */
  public static final int[] syncRecordStatusSwitchMap = new int[LiveViewInfo.SyncRecordStatus.values().length];
  public static final int[] spotWhiteBalanceSwitchMap;
  public static final int[] focusStateSwitchMap;
  public static final int[] focusDriveSwitchMap;
  public static final int[] rotationDirectionSwitchMap;

  /**
   * Each later array is allocated just before its own entries are filled.
   */
  static
  {
    try {
      // Each store has its own NoSuchFieldError catch. If the loaded enum lacks that constant,
      // only its slot stays 0 and class initialization still succeeds.
      syncRecordStatusSwitchMap[LiveViewInfo.SyncRecordStatus.NO_SYNC_RECORD.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      syncRecordStatusSwitchMap[LiveViewInfo.SyncRecordStatus.WAITING_SYNC_RECORDING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      syncRecordStatusSwitchMap[LiveViewInfo.SyncRecordStatus.SYNC_RECORDING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    // SpotWhiteBalance numbers run 1 to 5 in the order OFF, WAITING, GETTING, SUCCESS, FAILED.
    spotWhiteBalanceSwitchMap = new int[LiveViewInfo.SpotWhiteBalance.values().length];
    try {
      spotWhiteBalanceSwitchMap[LiveViewInfo.SpotWhiteBalance.OFF.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      spotWhiteBalanceSwitchMap[LiveViewInfo.SpotWhiteBalance.WAITING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      spotWhiteBalanceSwitchMap[LiveViewInfo.SpotWhiteBalance.GETTING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      spotWhiteBalanceSwitchMap[LiveViewInfo.SpotWhiteBalance.SUCCESS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      spotWhiteBalanceSwitchMap[LiveViewInfo.SpotWhiteBalance.FAILED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    focusStateSwitchMap = new int[LiveViewInfo.FocusState.values().length];
    try {
      focusStateSwitchMap[LiveViewInfo.FocusState.DEVIATED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      focusStateSwitchMap[LiveViewInfo.FocusState.MATCH.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      focusStateSwitchMap[LiveViewInfo.FocusState.UNKNOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    // FocusDrive has two entries: DRIVING is 1 and STILL is 2.
    focusDriveSwitchMap = new int[LiveViewInfo.FocusDrive.values().length];
    try {
      focusDriveSwitchMap[LiveViewInfo.FocusDrive.DRIVING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      focusDriveSwitchMap[LiveViewInfo.FocusDrive.STILL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    // RotationDirection numbers run 1 to 4, ending with UPSIDE_DOWN as 4.
    rotationDirectionSwitchMap = new int[LiveViewInfo.RotationDirection.values().length];
    try {
      rotationDirectionSwitchMap[LiveViewInfo.RotationDirection.NO_ROTATION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      rotationDirectionSwitchMap[LiveViewInfo.RotationDirection.COUNTER_CLOCKWISE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      rotationDirectionSwitchMap[LiveViewInfo.RotationDirection.CLOCKWISE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      rotationDirectionSwitchMap[LiveViewInfo.RotationDirection.UPSIDE_DOWN.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
