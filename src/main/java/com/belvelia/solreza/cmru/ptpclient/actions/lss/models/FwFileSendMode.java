/*
 * Names three steps of a firmware file send: START, COMPLETE and CANCEL.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss.models;

public enum FwFileSendMode {
  START, COMPLETE, CANCEL,
}
