/*
 * Mutable description of one storage area: its id, type, file system, access rights, capacity,
 * free space in bytes and in objects, and two text labels. Fields are plain values behind getters
 * and setters. The three nested enums list the allowed kinds for type, file system and access.
 * Defaults are zero, empty strings, and UNDEFINED for the type and the file system, so an unfilled
 * object reports no capacity and no free space.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards.models;

public class StorageInfo {
	private int storageId = 0;
	private StorageType storageType = StorageType.UNDEFINED;
	private FilesystemType filesystemType = FilesystemType.UNDEFINED;
	/**
	 * Access defaults to READ_WRITE rather than to an undefined value, unlike the type and file
	 * system fields, so an unfilled object reports writable storage.
	 */
	private AccessCapability accessCapability = AccessCapability.READ_WRITE;
	/**
	 * Capacity and free bytes are longs so that sizes above the int range fit; the free object
	 * count is an int.
	 */
	private long maxCapacity = 0;
	private long freeSpaceInBytes = 0;
	private int freeSpaceInObjects = 0;
	private String storageDescription = "";
	private String volumeIdentifier = "";

	public AccessCapability getAccessCapability() {
		return accessCapability;
	}

	public FilesystemType getFilesystemType() {
		return filesystemType;
	}

	public long getFreeSpaceInBytes() {
		return freeSpaceInBytes;
	}

	public int getFreeSpaceInObjects() {
		return freeSpaceInObjects;
	}

	public long getMaxCapacity() {
		return maxCapacity;
	}

	public String getStorageDescription() {
		return storageDescription;
	}

	public int getStorageId() {
		return storageId;
	}

	public StorageType getStorageType() {
		return storageType;
	}

	public String getVolumeIdentifier() {
		return volumeIdentifier;
	}

	public void setAccessCapability(AccessCapability accessCapability) {
		this.accessCapability = accessCapability;
	}

	public void setFilesystemType(FilesystemType filesystemType) {
		this.filesystemType = filesystemType;
	}

	public void setFreeSpaceInBytes(long freeSpaceInBytes) {
		this.freeSpaceInBytes = freeSpaceInBytes;
	}

	public void setFreeSpaceInObjects(int freeSpaceInObjects) {
		this.freeSpaceInObjects = freeSpaceInObjects;
	}

	public void setMaxCapacity(long maxCapacity) {
		this.maxCapacity = maxCapacity;
	}

	public void setStorageDescription(String storageDescription) {
		this.storageDescription = storageDescription;
	}

	public void setStorageId(int storageId) {
		this.storageId = storageId;
	}

	public void setStorageType(StorageType storageType) {
		this.storageType = storageType;
	}

	public void setVolumeIdentifier(String volumeIdentifier) {
		this.volumeIdentifier = volumeIdentifier;
	}

	public enum AccessCapability {
		READ_WRITE(),
		READ_ONLY_WITHOUT_OBJECT_DELETION(),
		READ_ONLY_WITH_OBJECT_DELETION();

		AccessCapability() {
		}
	}

	public enum FilesystemType {
		UNDEFINED(),
		GENERIC_FLAT(),
		GENERIC_HIERARCHICAL(),
		DCF();

		FilesystemType() {
		}
	}

	public enum StorageType {
		UNDEFINED(),
		FIXED_ROM(),
		REMOVABLE_ROM(),
		FIXED_RAM(),
		REMOVABLE_RAM();

		StorageType() {
		}
	}
}
