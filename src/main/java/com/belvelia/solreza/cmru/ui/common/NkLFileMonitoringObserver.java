/*
 * Callbacks an observer receives when a watched file is created or deleted.
 */
package com.belvelia.solreza.cmru.ui.common;

public interface NkLFileMonitoringObserver {
    void notifyCreateFile();

    void notifyDeleteFile();
}
