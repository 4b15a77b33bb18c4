package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfo;

/**
 * Lookup tables from LiveViewInfo enum ordinals to small case numbers starting at 1. Entries left
 * at 0 stand for constants that have no case.
 */
public abstract class LiveViewEnumSwitchMap
{
  public static final int[] $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SyncRecordStatus = new int[LiveViewInfo.SyncRecordStatus.values().length];
  public static final int[] $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SpotWhiteBalance;
  public static final int[] $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$FocusState;
  public static final int[] $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$FocusDrive;
  public static final int[] $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$RotationDirection;

  static
  {
    // Each store is guarded on its own, so a constant missing from the enum at runtime leaves only
    // that entry at 0, and the other entries are still filled.
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SyncRecordStatus[LiveViewInfo.SyncRecordStatus.NO_SYNC_RECORD.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SyncRecordStatus[LiveViewInfo.SyncRecordStatus.WAITING_SYNC_RECORDING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SyncRecordStatus[LiveViewInfo.SyncRecordStatus.SYNC_RECORDING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    // Every array is sized from values().length, so its ordinals stay in range even if the enum
    // gains constants.
    $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SpotWhiteBalance = new int[LiveViewInfo.SpotWhiteBalance.values().length];
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SpotWhiteBalance[LiveViewInfo.SpotWhiteBalance.OFF.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SpotWhiteBalance[LiveViewInfo.SpotWhiteBalance.WAITING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SpotWhiteBalance[LiveViewInfo.SpotWhiteBalance.GETTING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SpotWhiteBalance[LiveViewInfo.SpotWhiteBalance.SUCCESS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$SpotWhiteBalance[LiveViewInfo.SpotWhiteBalance.FAILED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$FocusState = new int[LiveViewInfo.FocusState.values().length];
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$FocusState[LiveViewInfo.FocusState.DEVIATED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$FocusState[LiveViewInfo.FocusState.MATCH.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$FocusState[LiveViewInfo.FocusState.UNKNOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$FocusDrive = new int[LiveViewInfo.FocusDrive.values().length];
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$FocusDrive[LiveViewInfo.FocusDrive.DRIVING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$FocusDrive[LiveViewInfo.FocusDrive.STILL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$RotationDirection = new int[LiveViewInfo.RotationDirection.values().length];
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$RotationDirection[LiveViewInfo.RotationDirection.NO_ROTATION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$RotationDirection[LiveViewInfo.RotationDirection.COUNTER_CLOCKWISE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$RotationDirection[LiveViewInfo.RotationDirection.CLOCKWISE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$liveview$models$LiveViewInfo$RotationDirection[LiveViewInfo.RotationDirection.UPSIDE_DOWN.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
