/*
 * Holds a list of NkLSbAttributeDataSet entries in one public field, with no behavior.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

public class NkLSbAttributeListDataSet {
	public ArrayList<NkLSbAttributeDataSet> attribute;
}
