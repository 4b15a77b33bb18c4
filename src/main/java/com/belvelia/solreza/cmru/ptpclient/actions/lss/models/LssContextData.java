/*
 * Keeps a fixed set of byte, long and int buffers that are exchanged with a SecretCreator. save
 * asks the SecretCreator to fill them, and load passes them back to it. The buffers are allocated
 * once and never replaced, so one instance carries a single snapshot from a save to a later load.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss.models;

import com.belvelia.solreza.cmru.ptpclient.actions.connections.ConnectBluetoothAction;

import solreza.ptpclient.PtpLogger;

public class LssContextData {
  private static final String LOG_TAG = "LssContextData";

  private final byte[] authBlockA = new byte[8];
  private final byte[] authBlockB = new byte[8];
  private final byte[] authBlockC = new byte[8];
  private final byte[] contextBlock = new byte[40];
  private final long[] counterArray = new long[18];
  private final long[] tableBuffer = new long[1024];
  /**
   * A one-element array lets getContextData write a length back. load passes only its current
   * value, which stays 0 until a save has run.
   */
  private final int[] resultLength = new int[1];

  /**
   * Passes the stored context buffers to the SecretCreator.
   */
  public void load(final ConnectBluetoothAction.SecretCreator secretCreator) {
    // The trailing false flag is passed the same way here and in save.
    final int result = secretCreator.setContextData(
        this.authBlockA,
        this.authBlockB,
        this.authBlockC,
        this.contextBlock,
        this.counterArray,
        this.tableBuffer,
        this.resultLength[0],
        false);
    PtpLogger.warn(LOG_TAG, "SecretCreator.setContextData result = " + result);
  }

  /**
   * Reads the context buffers back from the SecretCreator.
   */
  public void save(final ConnectBluetoothAction.SecretCreator secretCreator) {
    final int result = secretCreator.getContextData(
        this.authBlockA,
        this.authBlockB,
        this.authBlockC,
        this.contextBlock,
        this.counterArray,
        this.tableBuffer,
        this.resultLength,
        false);
    PtpLogger.warn(LOG_TAG, "SecretCreator.getContextData result = " + result);
  }
}
