/*
 * Lists program modes; UNKNOWN is declared first, giving it ordinal 0.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

public enum ProgramMode {
    UNKNOWN,
    AUTO,
    M,
    P,
    A,
    S
}
