/*
 * Callback receiving the running total of bytes written so far, as ProgressRequestBody reports it
 * after each chunk.
 */
package com.belvelia.solreza.cmru.webclient.commons;

public interface FileTransferProgressListener {
    void onProgress(final long uploaded);
}
