/*
 * Ties each service to its event table; every constant builds its table once when the enum loads,
 * and getTable returns that same instance.
 */
package com.belvelia.solreza.cmru.ui.background;

public enum NkLServiceEventTableID {
    NKL_PTPSERVICE (new NkLPTPServiceEventTbl()),
    NKL_BLESERVICE (new NkLBLEServiceEventTbl()),
    NKL_NISSERVICE (new NkLNISServiceEventTbl());
    private final NkLServiceEventTable table;
    private NkLServiceEventTableID(NkLServiceEventTable table) {
        this.table = table;
    }
    public final NkLServiceEventTable getTable() {
        return table;
    }
}
