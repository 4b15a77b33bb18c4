package com.belvelia.solreza.cmru.bleclient;

/**
 * The constant order matters: ordinal 0, 1 and 2 match the listed scan modes.
 */
public enum BleScanSetting {
  /**         0 Perform Bluetooth LE scan in low power mode.  */
  SCAN_MODE_LOW_POWER,
  /**         1 Perform Bluetooth LE scan in balanced power mode.  */
  SCAN_MODE_BALANCED,
  /**         2 Scan using highest duty cycle.         */
  SCAN_MODE_LOW_LATENCY;
}
