/*
 * Extends the shared object entry with image details: write protection, file size, and the pixel
 * dimensions of the image and of its thumbnail together with the thumbnail's byte size. Every
 * field is a plain value read and written through its own getter and setter, with no checks or
 * derived values.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards.models;

public class ImageObjectInfo extends BaseObjectInfo {
	private boolean protectionStatus = false;
	/**
	 * The file size is a long while the thumbnail size is an int, so only the main file size can
	 * go beyond the int range.
	 */
	private long fileSize = 0;
	private int thumbFileSize = 0;
	private int thumbPixWidth = 0;
	private int thumbPixHeight = 0;
	private int pixWidth = 0;
	/**
	 * This field has no initializer, but as an int field it still starts at zero like the others.
	 */
	private int pixHeight;

	public long getFileSize() {
		return fileSize;
	}

	public int getPixHeight() {
		return pixHeight;
	}

	public int getPixWidth() {
		return pixWidth;
	}

	public int getThumbFileSize() {
		return thumbFileSize;
	}

	public int getThumbPixHeight() {
		return thumbPixHeight;
	}

	public int getThumbPixWidth() {
		return thumbPixWidth;
	}

	public boolean isProtectionStatus() {
		return protectionStatus;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setPixHeight(int pixHeight) {
		this.pixHeight = pixHeight;
	}

	public void setPixWidth(int pixWidth) {
		this.pixWidth = pixWidth;
	}

	public void setProtectionStatus(boolean protectionStatus) {
		this.protectionStatus = protectionStatus;
	}

	public void setThumbFileSize(int thumbFileSize) {
		this.thumbFileSize = thumbFileSize;
	}

	public void setThumbPixHeight(int thumbPixHeight) {
		this.thumbPixHeight = thumbPixHeight;
	}

	public void setThumbPixWidth(int thumbPixWidth) {
		this.thumbPixWidth = thumbPixWidth;
	}
}
