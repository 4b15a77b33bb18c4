/*
 * Holds an object property description: code, data type, get/set flag, default value, group code,
 * form flag and form.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * このクラスはPTP Object Property Desc Datasetを格納するためのクラスです。
 *
 */
public class NkLObjectPropDescDataSet {
    public short objectPropCode;
    public short dataType;
    public byte getSet;
    public NkLDts defaults;
    public int groupCode;
    public byte formFlag;
    public NkLForm form;
}
