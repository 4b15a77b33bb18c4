/*
 * A plain record with public fields and no methods, so whatever drives a looped transfer reads and
 * updates these fields directly. Nothing here keeps offset, partSize and receivedSize consistent
 * with one another.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import java.io.File;
import java.io.OutputStream;

/**
 * State of one looped (partial) object transfer, kept under the transaction ID of the request in
 * flight: what was asked for, how much has arrived, and where it is held.
 */
public class NkLPartialParam {
    public int transactionId;
    public short opCode;
    public int objectHandle;
    public int param1;
    public int param2;
    public int offset;
    public int partSize;
    public int receivedSize;
    public byte[] buffer;
    public File tempFile;
    public OutputStream tempStream;
    public boolean failed;
    public boolean complete;
    public boolean canceled;
    public boolean specificSize;

    /**
     * Only the request side is filled in. receivedSize, buffer, tempFile, tempStream and the four
     * flags keep the Java defaults of 0, null and false. offset and partSize come before param2 in
     * the argument list.
     */
    public NkLPartialParam(int transactionId, short opCode, int objectHandle, int offset, int partSize, int param2) {
        this.transactionId = transactionId;
        this.opCode = opCode;
        this.objectHandle = objectHandle;
        // param1 starts equal to objectHandle, but the two are separate fields and differ if
        // either is reassigned.
        this.param1 = objectHandle;
        this.param2 = param2;
        this.offset = offset;
        this.partSize = partSize;
    }
}
