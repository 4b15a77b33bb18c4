/*
 * Two-valued switch with DISABLE and ENABLE, carrying no extra data.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss.models;

public enum BtcCooperationMode {
  DISABLE, ENABLE,
}
