/*
 * Wraps a list of attribute descriptions, each a NkLSbAttributeDescDataSet.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

/**
 * このクラスはPTP Attribute Desc Datasetを格納するためのクラスです。
 *
 */
public class NkLSbAttributeDescListDataSet {
    public ArrayList<NkLSbAttributeDescDataSet> attributeDesc;

}
