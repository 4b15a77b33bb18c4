/*
 * Holds one attribute's current value together with its ID and data type.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * このクラスはPTP Attribute Data Datasetを格納するためのクラスです。
 *
 */
public class NkLSbAttributeDataSet {

    public short attributeID;
    public short dataType;
    public NkLDts current;
}
