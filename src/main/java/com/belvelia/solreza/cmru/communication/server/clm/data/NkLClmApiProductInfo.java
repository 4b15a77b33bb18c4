/*
 * Immutable pair of a model number and a serial number for one product. The products list response
 * fills an array of these, and the sign-in request reads one to build its body.
 */
package com.belvelia.solreza.cmru.communication.server.clm.data;

public class NkLClmApiProductInfo {
	private final String modelNumber;
	private final String serialNumber;

	public NkLClmApiProductInfo(String modelNumber, String serialNumber) {
		this.modelNumber = modelNumber;
		this.serialNumber = serialNumber;
	}
	/**
	 * 
	 * @return 型番を返す
	 */
	public String getModelNumber() {
		return modelNumber;
	}
	/**
	 * 
	 * @return シリアルナンバーを返す
	 */
	public String getSerialNumber() {
		return serialNumber;
	}
}
