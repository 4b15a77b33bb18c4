/*
 * A plain holder whose public fields are first filled by its constructors, with opCode and
 * operationCode starting equal.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

/**
 * One entry of the command thread's queue: the request id, its transaction, up to six parameters
 * and the data to send. param6 is the data type of that data, and a data of Boolean.TRUE asks for
 * a looped transfer into a temp file instead of memory.
 */
public class NkLCommandQueue {
    public int transactionId;
    public int operationCode;
    public int opCode;
    public int param1;
    public int param2;
    public int param3;
    public int param4;
    public int param5;
    public int dataSize;
    public Object data;
    public boolean useFile;

    public NkLCommandQueue(int operationCode) {
        // Short form: transaction 0, all parameters and dataSize 0, and data null, so useFile is
        // false.
        this(0, operationCode, 0, 0, 0, 0, 0, 0, null);
    }

    public NkLCommandQueue(int transactionId, int operationCode, int param1, int param2, int param3,
                           int param4, int param5, int param6, Object data) {
        this.transactionId = transactionId;
        this.operationCode = operationCode;
        this.opCode = operationCode;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        // The sixth parameter is stored as dataSize; there is no param6 field.
        this.dataSize = param6;
        this.data = data;
        // Only the Boolean.TRUE object counts here; null, Boolean.FALSE or a byte array leave
        // useFile false.
        this.useFile = Boolean.TRUE.equals(data);
    }
}
