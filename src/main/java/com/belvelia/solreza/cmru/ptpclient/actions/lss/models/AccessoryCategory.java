/*
 * Lists the accessory kinds as plain enum constants with no attached values.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss.models;

public enum AccessoryCategory {
  CAMERA_BODY,
  LENS,
  MOUNT_ADAPTER,
  SPEED_LIGHT,
  WIRELESS_REMOTE_CONTROL,
  WT7,
}
