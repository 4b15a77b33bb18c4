package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;

public abstract class DorvoLioSwitchMap {
  // Maps DorvoLioType ordinals to switch case indices.
  public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$dorvolio$DorvoLioType = new int[DorvoLioType.values().length];

  static {
    // Each assignment is wrapped separately, so a constant missing at runtime raises
    // NoSuchFieldError and leaves only its own slot at 0.
    try {
      $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$dorvolio$DorvoLioType[DorvoLioType.CAPTURE_INFORMATION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$dorvolio$DorvoLioType[DorvoLioType.COPYRIGHT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$dorvolio$DorvoLioType[DorvoLioType.EXIF_COMMENT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$dorvolio$DorvoLioType[DorvoLioType.CAPTURE_DATE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$dorvolio$DorvoLioType[DorvoLioType.FREE_COMMENT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$dorvolio$DorvoLioType[DorvoLioType.LOGO.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
