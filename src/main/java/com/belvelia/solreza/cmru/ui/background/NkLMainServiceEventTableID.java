/*
 * Lists the service kinds, each bound once at class load to one event table instance. Every caller
 * of getTable for a kind therefore receives that same table object.
 */
package com.belvelia.solreza.cmru.ui.background;

public enum NkLMainServiceEventTableID {
    // service kind
    NKL_PTPSERVICE(new NkLMainPTPServiceEventTbl()),
    NKL_BLESERVICE(new NkLMainBLEServiceEventTbl()),
    NKL_NISSERVICE(new NkLMainNISServiceEventTbl());

    private final NkLMainServiceEventTable table;
    NkLMainServiceEventTableID(NkLMainServiceEventTable table) {
        this.table = table;
    }
    public final NkLMainServiceEventTable getTable(){
        return table;
    }
}
