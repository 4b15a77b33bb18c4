/*
 * Object entry for a folder, whose format is set to ASSOCIATION on construction.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards.models;

public class FolderObjectInfo extends BaseObjectInfo {

	public FolderObjectInfo() {
		setObjectFormats(ObjectFormats.ASSOCIATION);
	}
}
