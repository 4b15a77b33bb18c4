/*
 * Holds one 8-byte entry from the LSS list: object ID, data size and object class.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * LSS List Data Dataset の see below を格納するクラスです。
 *
 */
public class NkLLssEntryData {
    public int objectID;
    public short dataSize;
    public byte objectClass;
}
