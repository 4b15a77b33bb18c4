/*
 * Mutable holder for the attributes shared by every card object entry: the storage it sits on, its
 * format, its parent handle, its file name and its two timestamps. Subclasses add their own
 * fields, and FolderObjectInfo fixes the format in its constructor. All values start at zero, an
 * empty string, null or UNDEFINED until a setter runs.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards.models;

import java.util.Date;

public class BaseObjectInfo {
	private int storageId = 0;
	private ObjectFormats objectFormat = ObjectFormats.UNDEFINED;
	private int parentObjectHandle = 0;
	private String fileName = "";
	/**
	 * Both dates stay null until set, so readers must handle null.
	 */
	private Date createDate = null;
	private Date modificationDate = null;

	public Date getCreateDate() {
		return createDate;
	}

	public String getFileName() {
		return fileName;
	}

	public Date getModificationDate() {
		return modificationDate;
	}

	public ObjectFormats getObjectFormats() {
		return objectFormat;
	}

	public int getParentObjectHandle() {
		return parentObjectHandle;
	}

	public int getStorageId() {
		return storageId;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setModificationDate(Date modificationDate) {
		this.modificationDate = modificationDate;
	}

	public void setObjectFormats(ObjectFormats objectFormat) {
		this.objectFormat = objectFormat;
	}

	public void setParentObjectHandle(int parentObjectHandle) {
		this.parentObjectHandle = parentObjectHandle;
	}

	public void setStorageId(int storageId) {
		this.storageId = storageId;
	}
}
