/*
 * Lookup table from DorvoLioType ordinals to case numbers 1 to 6, filled once when the class
 * loads.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;

public abstract class DorvoLioSwitchMap {
  // Maps DorvoLioType ordinals to switch case indices.
  public static final int[] dorvoLioTypeSwitchMap = new int[DorvoLioType.values().length];

  static {
    // Each entry has its own try, so a constant missing from the enum at run time is skipped and
    // its slot keeps the default 0.
    try {
      dorvoLioTypeSwitchMap[DorvoLioType.CAPTURE_INFORMATION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      dorvoLioTypeSwitchMap[DorvoLioType.COPYRIGHT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      dorvoLioTypeSwitchMap[DorvoLioType.EXIF_COMMENT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      dorvoLioTypeSwitchMap[DorvoLioType.CAPTURE_DATE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      dorvoLioTypeSwitchMap[DorvoLioType.FREE_COMMENT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      dorvoLioTypeSwitchMap[DorvoLioType.LOGO.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
