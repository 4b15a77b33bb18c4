/*
 * Holds an attribute description: ID, data type, get/set flag, default value, form flag, form and
 * current value.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * このクラスはPTP Attribute Desc Datasetを格納するためのクラスです。
 *
 */
public class NkLSbAttributeDescDataSet {
    public short attributeID;
    public short dataType;
    public byte getSet;
    public NkLDts defaults;
    public byte formFlag;
    public NkLForm form;
    public NkLDts current;

}
