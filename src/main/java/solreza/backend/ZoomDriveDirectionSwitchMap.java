/*
 * Maps each ZZoomDriveDirection ordinal to a case number for switch statements: WIDE is 1, TELE is
 * 2, UNKNOWN is 3, and any other constant is 0. Each assignment catches NoSuchFieldError, so a
 * missing constant leaves its slot at 0 instead of breaking class initialization.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.ZZoomDriveDirection;

public abstract class ZoomDriveDirectionSwitchMap {
  public static final int[] zZoomDriveDirectionSwitchMap = new int[ZZoomDriveDirection.values().length];

  static {
    try {
      zZoomDriveDirectionSwitchMap[ZZoomDriveDirection.WIDE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      zZoomDriveDirectionSwitchMap[ZZoomDriveDirection.TELE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      zZoomDriveDirectionSwitchMap[ZZoomDriveDirection.UNKNOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
