/*
 * Starts authentication and upload requests on the shared callback. Authentication requests are
 * not kept. The latest upload object is stored so that abortUpload can reach it, and each new
 * upload replaces that reference, so only the most recent upload can be aborted.
 */
package com.belvelia.solreza.cmru.communication.server.nis;

import com.belvelia.solreza.cmru.communication.server.nis.data.NkLNisApiItemInfo;
import com.belvelia.solreza.cmru.communication.server.nis.func.NkLNisApiAbstract;
import com.belvelia.solreza.cmru.communication.server.nis.func.NkLNisApiAuthentication;
import com.belvelia.solreza.cmru.communication.server.nis.func.NkLNisApiUpload;

/**
 * Photo upload server API. The running upload is kept so that it can be aborted.
 */
public class NkLNisApi {

    private final NkLNisApiAbstract.NklNisApiCallback callback;
    private NkLNisApiUpload upload;

    public NkLNisApi(NkLNisApiAbstract.NklNisApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns false without doing anything when no upload has ever been started. Otherwise it
     * returns the stored upload's own abort result.
     */
    public boolean abortUpload() {
        return upload != null && upload.abort();
    }

    public boolean authentication(String mdata) {
        return new NkLNisApiAuthentication(callback).call(mdata);
    }

    public boolean uploadFile(String tokenId, NkLNisApiItemInfo item) {
        // Stored before call starts, so abortUpload refers to this upload both during and after
        // the call.
        upload = new NkLNisApiUpload(callback);
        return upload.call(tokenId, item);
    }
}
